package com.qq.e.ads.banner;

/**
 * Stand-in for the com.qq.e ad SDK's banner sizes.
 */
public enum ADSize {
    BANNER
}
