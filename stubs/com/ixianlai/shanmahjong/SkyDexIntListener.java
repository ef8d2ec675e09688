package com.ixianlai.shanmahjong;

/**
 * Stand-in for the SkyDex ad SDK's interstitial listener.
 */
public interface SkyDexIntListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);
}
