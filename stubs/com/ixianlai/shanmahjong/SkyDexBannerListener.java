package com.ixianlai.shanmahjong;

/**
 * Stand-in for the SkyDex ad SDK's banner listener.
 */
public interface SkyDexBannerListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String reason);
}
