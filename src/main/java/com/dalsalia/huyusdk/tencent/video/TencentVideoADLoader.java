/*
 * Loads a Tencent reward video for an ad slot and turns the SDK's listener events into calls on
 * the program's loader callback and video listener. loadVideoAD creates the RewardVideoAD from the
 * slot's app and code ids, then starts the load. The anonymous listener completes the load by
 * wrapping the ad in a TencentVideoADImpl. Online-video slots complete at onADLoad and the others
 * at onVideoCached. That wrapper is kept in a field shared by the later events, which hand it to
 * the video listener.
 */
package com.dalsalia.huyusdk.tencent.video;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.tencent.ClazzUtil;

public class TencentVideoADLoader implements IVideoADLoader {
    /**
     * Replaced on each loadVideoAD call. The listener reads this field rather than capturing its
     * own ad, so callbacks from an earlier load wrap whichever ad was created last.
     */
    private RewardVideoAD rewardVideoAD = null;
    /**
     * Stays null until a load finishes; the show, reward and completion handlers check it before
     * forwarding.
     */
    private TencentVideoADImpl tencentVideoAD = null;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback,
                            final IVideoADListenerWithAD videoADListener) {

        LogUtil.e("gdt 激励视频 loadVideoAD " + this);
        String appID = adSlot.getAppId();
        String codeID = adSlot.getCodeId();
        this.rewardVideoAD = new RewardVideoAD(activity.getApplicationContext(), appID, codeID, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                LogUtil.e("gdt 激励视频 onADLoad ");
                LogUtil.e("gdt 激励视频 onADLoad loadFinish");
                // Loader callbacks that support it hear of the load here for every slot, whether
                // or not it is an online-video slot.
                if(callback instanceof IVideoADLoaderCallback){
                    ((IVideoADLoaderCallback) callback).onADLoaded();
                }
                // Online-video slots finish as soon as the ad loads, without waiting for caching,
                // and pass false to loadFinish where the cached path passes true. This path also
                // needs a non-null video listener, which the cached path does not.
                if(adSlot.isOnlineVideo()){
                    if (null != videoADListener && rewardVideoAD != null) {
                        tencentVideoAD = new TencentVideoADImpl(rewardVideoAD);
                        callback.loadFinish(tencentVideoAD, false);
                        videoADListener.onADLoaded(tencentVideoAD);
                    }
                }
            }

            @Override
            public void onVideoCached() {
                LogUtil.e("gdt 激励视频 onVideoCached ");
                if(!adSlot.isOnlineVideo()){
                    LogUtil.e("gdt 激励视频 onVideoCached loadFinish");
                    loadFinish(callback);
                }
            }

            @Override
            public void onADShow() {
                LogUtil.e("gdt 激励视频 onADShow " + Thread.currentThread());
                if (videoADListener != null && tencentVideoAD != null) {
                    videoADListener.onAdShow(tencentVideoAD);
                }
            }

            @Override
            public void onADExpose() {
                LogUtil.e("gdt 激励视频 onADExpose ");
            }

            @Override
            public void onReward() {
                ClazzUtil.getListener(TencentVideoADLoader.this.rewardVideoAD);
                LogUtil.e("gdt 激励视频 onReward ");
                if (videoADListener != null && tencentVideoAD != null) {
                    // Reports a verified reward with the fixed values 300 and "tencent".
                    videoADListener.onRewardVerify(tencentVideoAD, true, 300, "tencent");
                }
            }

            @Override
            public void onADClick() {
                ClazzUtil.getListener(TencentVideoADLoader.this.rewardVideoAD);
                LogUtil.e("gdt 激励视频 onADClick ");
                if (videoADListener != null) {
                    // Passes the wrapper as it stands, which is null if no load has finished,
                    // since this handler, like onADClose, does not check it.
                    videoADListener.onAdVideoBarClick(tencentVideoAD);
                }
            }

            @Override
            public void onVideoComplete() {
                ClazzUtil.getListener(TencentVideoADLoader.this.rewardVideoAD);
                LogUtil.e("gdt 激励视频 onVideoComplete ");
                if (videoADListener != null && tencentVideoAD != null) {
                    videoADListener.onVideoComplete(tencentVideoAD);
                }
            }

            @Override
            public void onADClose() {
                ClazzUtil.getListener(TencentVideoADLoader.this.rewardVideoAD);
                LogUtil.e("gdt 激励视频 onADClose ");
                if (videoADListener != null) {
                    videoADListener.onAdClose();
                }
            }

            @Override
            public void onError(AdError adError) {
                ClazzUtil.getListener(TencentVideoADLoader.this.rewardVideoAD);
                LogUtil.e("gdt 激励视频 onError " + adError.getErrorMsg());
                if(LogUtil.isLogOn()){
                    LogUtil.d(TencentVideoADLoader.this, "腾讯激励视频 load onError " + adError.getErrorMsg());
                }
                if (videoADListener != null) {
                    // A failure reaches both the video listener, as an ADError carrying the SDK
                    // message, and the loader callback.
                    videoADListener.onNoAD(new ADError(adError.getErrorMsg()));
                }
                callback.loadFailed(adError.getErrorMsg());
            }
        });
        // The outcome arrives only through the listener above. The field was assigned before this
        // call, so the handlers can read the ad.
        this.rewardVideoAD.loadAD();
    }

    private void loadFinish(IADLoaderCallback callback) {
        // Reached from onVideoCached for non-online slots. A null callback skips wrapping and
        // leaves tencentVideoAD null, so later show, reward and completion events are not
        // forwarded.
        if (null != callback && rewardVideoAD != null) {
            tencentVideoAD = new TencentVideoADImpl(rewardVideoAD);
            callback.loadFinish(tencentVideoAD, true);
        }
    }
}
