package com.dalsalia.huyusdk.unity.video;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;

/**
 * Uses the Unity SDK's process-wide initialization as the load step. Once the SDK is initialized,
 * a load succeeds at once if the code id is ready; the listener registered at initialization keeps
 * receiving the show events.
 */
public class UnityVideoADLoader implements IVideoADLoader {
    UnityVideoADImpl unityVideoAD;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {

        String appID = adSlot.getAppId();
        final String codeID = adSlot.getCodeId();

        // Initialization happens once per process. A later call finishes with the ready code id,
        // or is reported to the listener as no ad, and the callback is never told.
        if (!UnityAds.isInitialized()) {
            LogUtil.e("tomas:unityAd  init");
            class UnityAdsListener implements IUnityAdsListener {


                @Override
                public void onUnityAdsReady(String zoneId) {
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first readiness of the requested code id completes the
                            // load. The wrapper is built from the zone id, which equals the code
                            // id at that point.
                            if (zoneId.equals(codeID) && unityVideoAD == null) {
                                if (LogUtil.isLogOn()) {
                                    LogUtil.d(UnityVideoADLoader.this, "激励视频 onRewardVideoCached");
                                }
                                if(callback instanceof IVideoADLoaderCallback){
                                    ((IVideoADLoaderCallback) callback).onADLoaded();
                                }
                                LogUtil.e("tomas:unityAd  cache  " + zoneId);
                                unityVideoAD = new UnityVideoADImpl(zoneId);
                                loadFinish(callback);
                            }
                        }
                    });

                }

                @Override
                public void onUnityAdsStart(String s) {
                    // unityVideoAD stays null until the requested zone is ready, so an earlier
                    // start event passes null.
                    videoADListener.onAdShow(unityVideoAD);
                    LogUtil.e("tomas:unityAd  show");
                }

                @Override
                public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                    if (finishState == UnityAds.FinishState.COMPLETED) {
                        videoADListener.onVideoComplete(unityVideoAD);
                        LogUtil.e("tomas:unityAd  complete");
                        if (zoneId.equals(codeID)) {
                            videoADListener.onRewardVerify(unityVideoAD, true, 5, "unity");
                            LogUtil.e("tomas:unityAd  reward");
                        }
                    }
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    if (LogUtil.isLogOn()) {
                        LogUtil.d(UnityVideoADLoader.this, "激励视频 load onError " + message);
                    }
                    LogUtil.e("tomas:unityAd  failed");
                    videoADListener.onNoAD(new ADError(message));
                }
            }
            UnityAds.initialize(activity, appID, new UnityAdsListener());
        }else if (UnityAds.isReady(codeID)) {
            // Reported as the readiness callback above reports it: loaded, then finished.
            if(callback instanceof IVideoADLoaderCallback){
                ((IVideoADLoaderCallback) callback).onADLoaded();
            }
            unityVideoAD = new UnityVideoADImpl(codeID);
            loadFinish(callback);
        }else{
            LogUtil.e("tomas:unityAd  unityAd is loading");
            // In this case callback.loadFailed is not called, only the listener is notified.
            videoADListener.onNoAD(new ADError("unityAd is loading"));
        }
    }


    /**
     * Passes the current wrapper with true as the second argument; it may be null if called before
     * readiness.
     */
    private void loadFinish(IADLoaderCallback callback) {
        if (null != callback) {
            callback.loadFinish(unityVideoAD, true);
        }
    }
}
