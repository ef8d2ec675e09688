/*
 * Wraps a loaded YouDaoVideo so that it can be handed out as an IVideoAD. Only showVideoAD has any
 * behaviour. The pause, resume, back-press and download-bar hooks do nothing, and the listener
 * passed to setVideoADListener is not kept.
 */
package com.dalsalia.huyusdk.youdao.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.youdao.sdk.video.YouDaoVideo;

public class YouDaoVideoADImpl extends BaseAD implements IVideoAD {

    YouDaoVideo mYouDaoVideo;

    public YouDaoVideoADImpl(YouDaoVideo youDaoVideo) {
        this.mYouDaoVideo = youDaoVideo;
    }

    @Override
    public void setShowDownLoadBar(boolean showDownLoadBar) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    @Override
    public void showVideoAD(Activity activity) {
        // If the video is not ready yet, the call does nothing and reports no error.
        if (mYouDaoVideo.isReady()) {
            mYouDaoVideo.play();
        }
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD iVideoADListener) {

    }
}
