/*
 * Forwards every reward-video callback to the caller's listener. Apart from onADLoaded, it drops
 * the ad argument, since those IVideoADListener methods take none. Show and bar clicks also upload
 * stats and raise the mid's daily counters.
 */
package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;

/**
 * Wraps the caller's IVideoADListener and records show and click stats and daily counts for the
 * mid. Some SDKs report with a null ad, for which only the per-ad stats are skipped.
 */
class VideoADListenerProxy implements IVideoADListenerWithAD {

    private IVideoADListener videoADListener;
    private String mid;

    public VideoADListenerProxy(IVideoADListener videoADListener, String mid) {
        this.videoADListener = videoADListener;
        this.mid = mid;
    }

    @Override
    public void onADLoaded(IVideoAD videoAD) {
        videoADListener.onADLoaded(videoAD);
    }

    @Override
    public void onADCached() {
        videoADListener.onADCached();
    }

    @Override
    public void onAdShow(IAD videoAD) {
        // No showed guard here: every onAdShow raises the show count and updates the last show
        // time.
        if (videoAD != null) {
            StatController.uploadShowStat(videoAD);
        }
        videoADListener.onAdShow();
        DayPreferenceHelper.incrementShowCount(mid);
        DayPreferenceHelper.setLastShowTime(mid, System.currentTimeMillis());
    }

    @Override
    public void onAdVideoBarClick(IAD videoAD) {
        if (videoAD != null) {
            // Each bar click is uploaded and counted, with no once-only guard.
            StatController.uploadClickStat(videoAD);
        }
        videoADListener.onAdVideoBarClick();
        DayPreferenceHelper.incrementClickCount(mid);
    }

    @Override
    public void onAdClose() {
        videoADListener.onAdClose();
    }

    @Override
    public void onVideoComplete(IAD videoAD) {
        // Completion uploads no stats, so the ad argument is simply dropped.
        videoADListener.onVideoComplete();
    }

    @Override
    public void onRewardVerify(IAD videoAD, boolean verified, int amount, String rewardName) {
        // verified, amount and rewardName pass through unchanged; the proxy neither checks them
        // nor counts them.
        videoADListener.onRewardVerify(verified, amount, rewardName);
    }

    @Override
    public void onNoAD(ADError error) {
        videoADListener.onNoAD(error);
    }
}
