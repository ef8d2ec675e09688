package com.youdao.sdk.natives;

/**
 * Stand-in for the Youdao ad SDK's interstitial listener.
 */
public interface InterstitialAdListener {
    void onInterstitialLoaded(YouDaoInterstitial interstitial);

    void onInterstitialFailed(YouDaoInterstitial interstitial, NativeErrorCode errorCode);

    void onInterstitialShown(YouDaoInterstitial interstitial);

    void onInterstitialClicked(YouDaoInterstitial interstitial);

    void onInterstitialDismissed(YouDaoInterstitial interstitial);

    void onConfirmDialogClicked(YouDaoInterstitial interstitial);

    void onInterstitialBackPressed(YouDaoInterstitial interstitial);
}
