/*
 * Loads a rewarded video through SkyDexReward and turns its listener events into calls on the
 * SDK's loader callback and video listener. loadVideoAD stores the slot, callback and listener in
 * fields, resets the retry counter, builds a new SkyDexReward and starts loading. Every SDK event
 * is posted as a message to a main-looper Handler, so the caller's callbacks run on the main
 * thread in posting order. A finished download wraps the SkyDexReward in a BaiduVideoADImpl, and
 * the show, click, complete and reward events reach the listener only once that wrapper exists.
 */
package com.dalsalia.huyusdk.baidu.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixianlai.shanmahjong.SkyDexReward;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;

/**
 * 百度激励视频
 */
public class BaiduVideoADLoader implements IVideoADLoader {
    private SkyDexReward rewardVideoAd = null;
    private BaiduVideoADImpl baiduVideoAD = null;
    private ADSlot mAdSlot;
    // 更新UI
    private final int NO_AD = 100;
    /**
     * Message codes for the handler; NO_AD carries the failure reason in obj, while LOAD and CACHE
     * also carry the callback, though the handler reads it from the iadLoaderCallback field.
     */
    private final int SHOW = 200;
    private final int COMPLETE = 300;
    private final int CLICK = 400;
    private final int LOAD = 500;
    private final int CLOSE = 600;
    private final int CACHE = 700;
    private final int REWARD= 800;

    /**
     * Counts the empty-reason failures of the current load; each loadVideoAD starts it at 0.
     */
    private int emptyReasonFailures = 0;

    private IVideoADListenerWithAD iVideoADListenerWithAD = null;
    private IADLoaderCallback iadLoaderCallback = null;


    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD iVideoADListenerWithAD) {
        LogUtil.e("加载baidu视频广告");
        String spaceId = adSlot.getCodeId();//获取广告位ID
        final String appId = adSlot.getAppId();//获取传入的APPid
        this.iVideoADListenerWithAD = iVideoADListenerWithAD;
        this.iadLoaderCallback = callback;
        mAdSlot = adSlot;
        // Reset here so empty-reason failures left over from an earlier load do not shorten this
        // load's retries.
        emptyReasonFailures = 0;
        //获取激励视频的实例
        rewardVideoAd = new SkyDexReward(activity, appId, spaceId, new SkyDexReward.SkyDexRewardAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.e("加载baidu onAdShow");
                handler.sendEmptyMessage(SHOW);
            }

            @Override
            public void onAdClick() {
                LogUtil.e("加载baidu onAdClick");
                handler.sendEmptyMessage(CLICK);
            }

            @Override
            public void onAdClose(float progress) {
                LogUtil.e("加载baidu onAdClose"+progress);
                handler.sendEmptyMessage(CLOSE);
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.e("加载baidu onAdFailed");
                Message NO_AD_message = new Message();
                NO_AD_message.what = NO_AD;
                NO_AD_message.obj = reason;
                handler.sendMessage(NO_AD_message);
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.e("加载baidu onVideoDownloadSuccess");
                // The slot's onlineVideo flag picks the path: LOAD reports loadFinish(ad, false)
                // and also calls the listener's onADLoaded, while CACHE reports loadFinish(ad,
                // true) only.
                if(adSlot.isOnlineVideo()){
                    Message LOAD_message = new Message();
                    LOAD_message.what = LOAD;
                    LOAD_message.obj = callback;
                    handler.sendMessage(LOAD_message);
                }else {
                    Message CACHE_message = new Message();
                    CACHE_message.what = CACHE;
                    CACHE_message.obj = callback;
                    handler.sendMessage(CACHE_message);
                }


            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.e("加载baidu onVideoDownloadFailed");
                Message NO_AD_message = new Message();
                NO_AD_message.what = NO_AD;
                // A non-empty reason, so a download failure is reported at once and never takes
                // the empty-reason retry path.
                NO_AD_message.obj = "没有广告";
                handler.sendMessage(NO_AD_message);
            }

            @Override
            public void playCompletion() {
                LogUtil.e("加载baidu playCompletion");
                // Both messages go to the same handler, so onVideoComplete is always delivered
                // before onRewardVerify.
                handler.sendEmptyMessage(COMPLETE);
                handler.sendEmptyMessage(REWARD);
            }
        });
        rewardVideoAd.load();
    }

    /**
     * Built as a field initializer, so it exists before loadVideoAD can create listeners that post
     * to it, whatever thread those listeners are called on.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NO_AD:
                    String reason = (String)msg.obj;
                    // A null or empty reason triggers a reload. Example: the first five such
                    // failures set the counter to 1 through 5 and each reloads. The sixth makes it
                    // 6 and reports "没有广告" to both callbacks, so there are at most five retries
                    // per load.
                    if(reason==null||reason.equals("")){
                        emptyReasonFailures++;
                        if(emptyReasonFailures<=5){
                            rewardVideoAd.load();
                        }else {
                            iadLoaderCallback.loadFailed("没有广告");
                            iVideoADListenerWithAD.onNoAD(new ADError("没有广告"));
                        }
                    }else {
                        // With a real reason, no retry: the listener is told first, then the
                        // loader callback.
                        iVideoADListenerWithAD.onNoAD(new ADError(reason));
                        iadLoaderCallback.loadFailed(reason);
                    }
                    break;
                case SHOW:
                    // baiduVideoAD is set only in the LOAD and CACHE paths, so show, complete,
                    // click and reward events that arrive before a finished load are dropped.
                    if (baiduVideoAD != null) {
                        iVideoADListenerWithAD.onAdShow(baiduVideoAD);
                    }
                    break;
                case CLOSE:
                    iVideoADListenerWithAD.onAdClose();
                    break;
                case COMPLETE:
                    if (baiduVideoAD != null) {
                        iVideoADListenerWithAD.onVideoComplete(baiduVideoAD);
                    }
                    break;
                case CLICK:
                    if (baiduVideoAD != null) {
                        iVideoADListenerWithAD.onAdVideoBarClick(baiduVideoAD);
                    }
                    break;
                case LOAD:
                    if (iadLoaderCallback instanceof IVideoADLoaderCallback) {
                        ((IVideoADLoaderCallback) iadLoaderCallback).onADLoaded();
                    }
                    // onADLoaded on an IVideoADLoaderCallback has already run above, even when
                    // this check then returns without building the wrapper.
                    if (iVideoADListenerWithAD == null || rewardVideoAd == null) {
                        return;
                    }
                    // Each finished load creates a new wrapper and replaces the one that gated the
                    // earlier events.
                    baiduVideoAD = new BaiduVideoADImpl(rewardVideoAd);
                    iadLoaderCallback.loadFinish(baiduVideoAD, false);
                    iVideoADListenerWithAD.onADLoaded(baiduVideoAD);
                    break;
                case CACHE:
                    if (iadLoaderCallback instanceof IVideoADLoaderCallback) {
                        ((IVideoADLoaderCallback) iadLoaderCallback).onADLoaded();
                    }
                    loadFinish(iadLoaderCallback);
                    break;
                case REWARD:
                    if (baiduVideoAD != null) {
                        iVideoADListenerWithAD.onRewardVerify(baiduVideoAD,true,1,"baidu");

                    }
                    break;
            }
        }
    };
    /**
     * Used by the cached path; it builds the wrapper that later events need and reports it with
     * the cached flag set to true.
     */
    private void loadFinish(IADLoaderCallback callback) {
        if (callback == null || rewardVideoAd == null) {
            return;
        }
        baiduVideoAD = new BaiduVideoADImpl(rewardVideoAd);
        callback.loadFinish(baiduVideoAD, true);

    }
}
