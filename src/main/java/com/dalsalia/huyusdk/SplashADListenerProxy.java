/*
 * Sits between a splash loader and the caller, forwarding each callback to the SplashADListener.
 * Show and click also upload stats and raise the mid's daily counters. onADLoaded is swallowed, so
 * the caller hears nothing until the ad presents.
 */
package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;

/**
 * Wraps the caller's SplashADListener and records show and click stats and daily counts for the
 * mid. The portrait splash reports with a null ad, for which only the per-ad stats are skipped.
 */
class SplashADListenerProxy implements SplashADListenerWithAD {

    private SplashADListener splashADListener;
    private boolean showed = false;
    private String mid;

    public SplashADListenerProxy(SplashADListener splashADListener, String mid) {
        this.splashADListener = splashADListener;
        this.mid = mid;
    }

    @Override
    public void onADLoaded(IAD splashAD, String costMillis) {
    }

    @Override
    public void onADPresent(IAD splashAD) {
        // A second present reaches neither the caller nor the daily show count.
        if (!showed) {
            showed = true;
            if (splashAD != null) {
                StatController.uploadShowStat(splashAD);
            }
            splashADListener.onADPresent();
            DayPreferenceHelper.incrementShowCount(mid);
            // Recorded right after the count rises, so both reflect the same show.
            DayPreferenceHelper.setLastShowTime(mid, System.currentTimeMillis());
        }
    }

    @Override
    public void onADClicked(IAD splashAD) {
        // Each click counts; there is no first-only guard as there is for present.
        if (splashAD != null) {
            StatController.uploadClickStat(splashAD);
        }
        splashADListener.onADClicked();
        DayPreferenceHelper.incrementClickCount(mid);
    }

    @Override
    public void onADDismissed() {
        splashADListener.onADDismissed();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Passed through unchanged, so the caller can drive its own countdown.
        splashADListener.onADTick(millisUntilFinished);
    }

    @Override
    public void onNoAD(ADError error) {
        splashADListener.onNoAD(error);
    }
}
