/*
 * Loaded interstitial ad: takes an event listener, shows on an activity, and is released by
 * destroy.
 */
package com.dalsalia.huyusdk.base.interstitial;

import android.app.Activity;

import com.dalsalia.huyusdk.base.IAD;

public interface IInterstitialAD extends IAD {
    void setInterstitialListener(InterstitialListenerWithAD listener);

    void showAD(Activity activity);

    void destroy();
}
