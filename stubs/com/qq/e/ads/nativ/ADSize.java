package com.qq.e.ads.nativ;

/**
 * Stand-in for the com.qq.e ad SDK's native ad size. The stand-in's views fill their parent, so
 * it keeps no size.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
