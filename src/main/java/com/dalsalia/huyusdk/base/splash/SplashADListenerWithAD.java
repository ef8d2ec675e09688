package com.dalsalia.huyusdk.base.splash;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;

/**
 * Internal splash listener: events carry the ad, and a load reports its cost as a string.
 */
public interface SplashADListenerWithAD extends IADListener {
    /**
     * Called when a source has loaded, with the time the load took in milliseconds.
     */
    void onADLoaded(IAD ad, String costMillis);

    void onADPresent(IAD ad);

    void onADClicked(IAD ad);

    void onADDismissed();

    void onADTick(long millisUntilFinished);
}
