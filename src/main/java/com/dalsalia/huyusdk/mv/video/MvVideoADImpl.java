/*
 * Wraps an already loaded MTGRewardVideoHandler as the IVideoAD given to loader callbacks. Showing
 * calls playVideoMute on the handler before show, and the listener, download bar, pause, resume
 * and back hooks do nothing.
 */
package com.dalsalia.huyusdk.mv.video;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

public class MvVideoADImpl extends BaseAD implements IVideoAD {
    /**
     * Public and shared with MvVideoADLoader, whose listener reports this handler's events.
     */
    public MTGRewardVideoHandler rewardVideoHandler;

    public MvVideoADImpl(MTGRewardVideoHandler rewardVideoHandler) {
        this.rewardVideoHandler = rewardVideoHandler;
    }

    @Override
    public void showVideoAD(Activity activity) {
        rewardVideoHandler.playVideoMute(1);
        rewardVideoHandler.show("");
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD adListenerWithAD) {

    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; close and other playback events reach callers only through the
        // RewardVideoListener set up in MvVideoADLoader.
        return false;
    }
}
