package com.ixianlai.shanmahjong;

/**
 * Stand-in for the SkyDex ad SDK's splash listener (the name is spelled as the code uses it).
 */
public interface SkyDexSplashListenr {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
