/*
 * Splash events without the ad, plus a countdown tick in milliseconds.
 */
package com.dalsalia.huyusdk.base.splash;

import com.dalsalia.huyusdk.base.IADListener;

public interface SplashADListener extends IADListener {
    void onADDismissed();

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
