/*
 * Wraps the caller's InterstitialListener and records statistics and daily per-slot counters
 * before forwarding each event. It also clears InterstitialAD.mShowingAD when the ad is dismissed.
 */
package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListener;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;

class InterstitialADListenerProxy implements InterstitialListenerWithAD {

    private InterstitialListener interstitialListener;
    /**
     * Makes onADPresent record the show stat, show count and last show time only once per proxy,
     * even if the present event arrives more than once.
     */
    private boolean showed = false;
    private String mid;

    public InterstitialADListenerProxy(InterstitialListener interstitialListener, String mid) {
        this.interstitialListener = interstitialListener;
        this.mid = mid;
    }

    @Override
    public void onADPresent(IAD interstitialAD) {
        if (!showed){
            showed = true;
            StatController.uploadThirdADStat8(interstitialAD.getExtra(),"1","1","100");
            StatController.uploadShowStat(interstitialAD);
            interstitialListener.onADPresent();
            DayPreferenceHelper.incrementShowCount(mid);
            DayPreferenceHelper.setLastShowTime(mid, System.currentTimeMillis());
        }
    }

    @Override
    public void onADDismissed() {
        interstitialListener.onADDismissed();
        InterstitialAD.mShowingAD = null;
    }

    @Override
    public void onNoAD(ADError error) {
        interstitialListener.onNoAD(error);
    }

    /**
     * Clicks are not deduplicated as presents are: every click uploads a stat and increments the
     * day's click count.
     */
    @Override
    public void onADClicked(IAD interstitialAD) {
        StatController.uploadClickStat(interstitialAD);
        interstitialListener.onADClicked();
        DayPreferenceHelper.incrementClickCount(mid);
    }

}
