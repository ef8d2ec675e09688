/*
 * Loads a YouDao reward video, tells the loader callback when it is ready and passes playback
 * events on to the host video listener. A load listener is given to the constructor, and an event
 * listener is attached before loadAd. onReady picks between two reporting paths depending on
 * whether the slot is an online video. The fields rewardVideoAd and youDaoVideoAD are shared by
 * every callback. The impression, click and play-end events are only forwarded once youDaoVideoAD
 * has been built in onReady.
 */
package com.dalsalia.huyusdk.youdao.video;

import android.app.Activity;
import android.util.Log;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.youdao.util.YouDaoUtils;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.natives.RequestParameters;
import com.youdao.sdk.video.VideoAd;
import com.youdao.sdk.video.YouDaoVideo;

public class YouDaoVideoADLoader implements IVideoADLoader{

    /**
     * The current YouDao video. Each loadVideoAD call replaces it, and it is destroyed on failure,
     * error or close.
     */
    private YouDaoVideo rewardVideoAd = null;
    /**
     * The wrapper that is handed to the callback and listener. It stays null until onReady, so
     * events that need it are dropped before then.
     */
    private YouDaoVideoADImpl youDaoVideoAD = null;
    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot,
                            final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {
        String codeId = adSlot.getCodeId();
        adSlot.getAppId();
        YouDaoUtils.ensureYoudaoSDKInit(activity);
        // Passes the slot's game user id along with the code id and activity.
        rewardVideoAd = new YouDaoVideo(codeId, adSlot.getGameUserId(), activity, new YouDaoVideo.YouDaoVideoListener() {
            @Override
            public void onFail(NativeErrorCode nativeErrorCode) {
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError("" + nativeErrorCode.getCode()));
                }

                // On a load failure the host gets onNoAD first, then the video is destroyed. The
                // field itself is not cleared.
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
            }

            @Override
            public void onSuccess(VideoAd videoAd) {
                Log.e("youdao_video", "onSuccess");
            }
        });
        YouDaoVideo.YouDaoVideoEventListener videoEventListener = new YouDaoVideo.YouDaoVideoEventListener() {
            @Override
            public void onReady(VideoAd videoAd) {
                // Callbacks of the IVideoADLoaderCallback subtype hear onADLoaded before
                // loadFinish runs.
                if (callback instanceof IVideoADLoaderCallback) {
                    ((IVideoADLoaderCallback) callback).onADLoaded();
                }
                // For online video, the wrapper goes to loadFinish with false and the listener
                // also gets onADLoaded. Otherwise the private loadFinish reports it with true and
                // the listener gets no onADLoaded.
                if (adSlot.isOnlineVideo()) {
                    if (rewardVideoAd != null) {
                        youDaoVideoAD = new YouDaoVideoADImpl(rewardVideoAd);
                        callback.loadFinish(youDaoVideoAD, false);
                        if (videoADListener != null) {
                            videoADListener.onADLoaded(youDaoVideoAD);
                        }
                    }
                } else {
                    YouDaoVideoADLoader.this.loadFinish(callback);
                }

                Log.e("youdao_video", "onReady");
            }

            @Override
            public void onError(VideoAd videoAd, NativeErrorCode nativeErrorCode) {
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError("" + nativeErrorCode.getCode()));
                }

                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
            }

            @Override
            public void onPlayStart(VideoAd videoAd) {
                Log.e("youdao_video", "playStart");
            }

            @Override
            public void onPlayStop(VideoAd videoAd) {
                Log.e("youdao_video", "playStop");
            }

            @Override
            public void onPlayEnd(VideoAd videoAd, String s) {
                if (videoADListener != null && youDaoVideoAD != null) {
                    // Sent each time playback ends, with the fixed arguments true, 3 and "youdao",
                    // and always before onVideoComplete.
                    videoADListener.onRewardVerify(youDaoVideoAD, true, 3, "youdao");
                    videoADListener.onVideoComplete(youDaoVideoAD);
                }

                Log.e("youdao_video", "playEnd");
            }

            @Override
            public void onImpression(VideoAd videoAd) {
                if (videoADListener != null && youDaoVideoAD != null) {
                    videoADListener.onAdShow(youDaoVideoAD);
                }
                Log.e("youdao_video", "impression");
            }

            @Override
            public void onClick(VideoAd videoAd) {
                if (videoADListener != null && youDaoVideoAD != null) {
                    videoADListener.onAdVideoBarClick(youDaoVideoAD);
                }
                Log.e("youdao_video", "click");
            }

            @Override
            public void onClosed(VideoAd videoAd) {
                if (videoADListener != null) {
                    videoADListener.onAdClose();
                }

                // Destroyed after onAdClose, but the fields still point at the destroyed video.
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                }
                Log.e("youdao_video", "close");
            }
        };

        // Attached before loadAd, so onReady from this load can reach it.
        rewardVideoAd.setmYouDaoVideoEventListener(videoEventListener);
        // The request carries no location data.
        final RequestParameters requestParameters = new RequestParameters.Builder()
                .location(null) //地点信息收集
                .build();
        rewardVideoAd.loadAd(requestParameters);
    }

    /**
     * Builds a fresh wrapper and reports it with the true flag. It does nothing if the callback is
     * null or the video has already been cleared.
     */
    private void loadFinish(IADLoaderCallback callback) {
        if (callback != null && rewardVideoAd != null) {
            youDaoVideoAD = new YouDaoVideoADImpl(rewardVideoAd);
            callback.loadFinish(youDaoVideoAD, true);
        }
    }

}
