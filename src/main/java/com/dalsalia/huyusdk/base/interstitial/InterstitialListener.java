/*
 * Interstitial events without the ad itself: dismissed, clicked and presented.
 */
package com.dalsalia.huyusdk.base.interstitial;

import com.dalsalia.huyusdk.base.IADListener;

public interface InterstitialListener extends IADListener {
    void onADDismissed();

    void onADClicked();

    void onADPresent();
}
