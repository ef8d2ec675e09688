/*
 * Loads an interstitial ad for an activity and slot, reporting the outcome through
 * IADLoaderCallback.
 */
package com.dalsalia.huyusdk.base.interstitial;

import android.app.Activity;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

public interface IInterstitialADLoader {
    void loadInterstitialAD(Activity activity, ADSlot adSlot, IADLoaderCallback callback);
}
