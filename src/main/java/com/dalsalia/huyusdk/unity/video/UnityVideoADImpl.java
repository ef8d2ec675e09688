/*
 * Wraps a Unity Ads placement id so it can be shown through the IVideoAD interface. Showing calls
 * UnityAds.show only when that placement is ready, and the wrapper never reports itself expired.
 * The inner UnityAdsListener maps Unity's ready, start, finish and error events onto the stored
 * video listener. It completes the load through the stored loader callback.
 */
package com.dalsalia.huyusdk.unity.video;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

public class UnityVideoADImpl extends BaseAD implements IVideoAD {
    public String zoneId;
    private IVideoADListenerWithAD videoADListener;
    private IADLoaderCallback iadLoaderCallback;

    public UnityVideoADImpl(String zoneId, IVideoADListenerWithAD videoADListener,IADLoaderCallback iadLoaderCallback) {
        this.zoneId = zoneId;
        this.videoADListener = videoADListener;
        this.iadLoaderCallback = iadLoaderCallback;
    }

    /**
     * Leaves the video listener and loader callback null; loadFinish skips a null callback.
     */
    public UnityVideoADImpl(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD listener) {

    }


    @Override
    public void showVideoAD(Activity activity) {

        // If the placement is not ready, the call does nothing and no event is raised.
        if (UnityAds.isReady(zoneId)) {
            UnityAds.show(activity, zoneId);
        }
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }

    class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
            // The zone id check and the load completion run on the UI thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ready events for other placements are ignored. A matching one finishes the
                    // load again each time Unity reports it ready.
                    if (zoneId.equals(placementId)) {
                        if (LogUtil.isLogOn()) {
                            LogUtil.d(UnityVideoADImpl.this, "激励视频 onRewardVideoCached");
                        }
                        LogUtil.e("tomas:unityAd  cache  " + zoneId);
                        loadFinish(iadLoaderCallback);

                    }
                }
            });

        }

        @Override
        public void onUnityAdsStart(String s) {
            videoADListener.onAdShow(UnityVideoADImpl.this);
            LogUtil.e("tomas:unityAd  show");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a completed finish produces events. The completion is reported for any
            // placement, while the reward, with the fixed values 5 and "unity", is reported only
            // for this wrapper's zone id.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                videoADListener.onVideoComplete(UnityVideoADImpl.this);
                LogUtil.e("tomas:unityAd  complete");
                if (zoneId.equals(placementId)) {
                    videoADListener.onRewardVerify(UnityVideoADImpl.this, true, 5, "unity");
                    LogUtil.e("tomas:unityAd  reward");
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            if (LogUtil.isLogOn()) {
                LogUtil.d(UnityVideoADImpl.this, "激励视频 load onError " + message);
            }
            LogUtil.e("tomas:unityAd  failed");
            // Errors are forwarded as no-ad whichever placement they concern.
            videoADListener.onNoAD(new ADError(message));
        }
    }

    private void loadFinish(IADLoaderCallback callback) {
        // A null callback makes completion a no-op. Otherwise this wrapper is handed over with the
        // flag set to true.
        if (callback != null) {
            callback.loadFinish(this, true);
        }

    }
}
