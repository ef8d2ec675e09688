/*
 * Loads a Mintegral reward video for an ADSlot. It initializes the SDK with the slot's app id,
 * creates a handler for the slot's code id, attaches a RewardVideoListener and starts loading. The
 * listener turns SDK events into calls on the IADLoaderCallback and the optional
 * IVideoADListenerWithAD, and wraps the handler in an MvVideoADImpl once the video resources are
 * ready. Load results go to the callback; show, click, completion and close events go to the video
 * listener. State lives in two fields that the listener reads, so each loadVideoAD call replaces
 * the previous handler and ad.
 */
package com.dalsalia.huyusdk.mv.video;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.mv.MvManager;

public class MvVideoADLoader implements IVideoADLoader {

    /**
     * Replaced on every loadVideoAD call; the listeners read this field, not a local, so they
     * always wrap the most recently created handler.
     */
    private MTGRewardVideoHandler mMTGRewardVideoHandler = null;

    /**
     * Stays null until a video load succeeds and is never reset, so events checked against it are
     * dropped before the first success.
     */
    private MvVideoADImpl mvVideoAD = null;

    @Override
    public void loadVideoAD(Activity activity, final ADSlot adSlot, final IADLoaderCallback callback,
                            final IVideoADListenerWithAD videoADListener) {
        LogUtil.e("加载mv视频广告");

        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();
        // The SDK is initialized on every load, before the handler is created from the slot's code
        // id.
        MvManager.init(appId, activity.getApplication());
        mMTGRewardVideoHandler = new MTGRewardVideoHandler(activity, codeId);
        mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onLoadSuccess(String placementId) {
                //广告信息拉取成功
                LogUtil.e("加载mv onLoadSuccess");
                // Only callbacks implementing IVideoADLoaderCallback hear about this stage, which
                // comes before the video resources are ready.
                if (callback instanceof IVideoADLoaderCallback) {
                    ((IVideoADLoaderCallback) callback).onADLoaded();
                }
            }

            @Override
            public void onVideoLoadSuccess(String placementId) {
                //广告资源拉取成功
                LogUtil.e("加载mv onVideoLoadSuccess");
                // Online slots get the ad through loadFinish with false and through the video
                // listener, but only when a listener was given; other slots go through loadFinish
                // with true and no listener call.
                if (adSlot.isOnlineVideo()) {
                    if (videoADListener != null && mMTGRewardVideoHandler != null) {
                        mvVideoAD = new MvVideoADImpl(mMTGRewardVideoHandler);
                        callback.loadFinish(mvVideoAD, false);
                        videoADListener.onADLoaded(mvVideoAD);
                    }
                } else {
                    loadFinish(callback);
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                //广告资源拉取失败
                LogUtil.e("加载mv onVideoLoadFail " + errorMsg);
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError(errorMsg));
                }
                // The callback learns of the failure even when no video listener exists.
                callback.loadFailed(errorMsg);
            }

            @Override
            public void onShowFail(String errormsg) {
                //广告播放失败
                LogUtil.e("加载mv onShowFail " + errormsg);
                // Show failures reach only the video listener; the loader callback is not told.
                if (videoADListener != null) {
                    videoADListener.onNoAD(new ADError(errormsg));
                }
            }

            @Override
            public void onAdShow() {
                //广告播放成功
                LogUtil.e("加载mv onAdShow ");
                // Skipped while mvVideoAD is still null, that is, before onVideoLoadSuccess has
                // built it.
                if (videoADListener != null && mvVideoAD != null) {
                    videoADListener.onAdShow(mvVideoAD);
                }
            }

            @Override
            public void onAdClose(boolean isCompleteView, String placementId, float rewardAmout) {
                //广告播放关闭
                LogUtil.e("加载mv onAdClose ");
                // A complete view reports completion, then a reward verify with fixed arguments
                // that ignore the SDK's rewardAmout; onAdClose follows for every close.
                if (isCompleteView) {
                    //广告播放完成
                    if (videoADListener != null && mvVideoAD != null) {
                        videoADListener.onVideoComplete(mvVideoAD);
                        videoADListener.onRewardVerify(mvVideoAD, true, 300, "mv");
                    }
                }
                if (videoADListener != null) {
                    //广告关闭
                    videoADListener.onAdClose();
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                //广告被点击
                if (videoADListener != null) {
                    // mvVideoAD is passed as it is and may be null if no video load has succeeded
                    // yet.
                    videoADListener.onAdVideoBarClick(mvVideoAD);
                }
            }
        });
        //预加载广告
        mMTGRewardVideoHandler.load();
    }

    /**
     * Wraps the current handler and reports it with true; does nothing when the callback or the
     * handler is null.
     */
    private void loadFinish(IADLoaderCallback callback) {
        if (callback != null) {
            if (mMTGRewardVideoHandler != null) {
                mvVideoAD = new MvVideoADImpl(mMTGRewardVideoHandler);
                callback.loadFinish(mvVideoAD, true);
            }
        }
    }

}
