/*
 * Loads a ByteDance reward video and delivers it either as soon as it loads or only once its video
 * is cached, depending on adSlot.isOnlineVideo(). The anonymous SDK listener keeps the loaded ad
 * in its own field mTTRewardVideoAd so the later cache callback can build the wrapper from it.
 * Each delivery wraps the ad in ByteDanceVideoADImpl, gives it the activity, slot, callback and
 * listener, and calls callback.loadFinish. Online mode passes false and also calls
 * videoADListener.onADLoaded; cached mode passes true. Errors go to both the listener and the
 * callback.
 */
package com.dalsalia.huyusdk.bytedance.video;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTAppDownloadListener;
import com.bdtt.sdk.wmsdk.TTRewardVideoAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert;

public class ByteDanceVideoADLoader implements IVideoADLoader {

	@Override
	public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {

		TTAdNative adNative = ByteDanceADManager.getTTAdManager(activity, adSlot.getAppId(), adSlot.getAppId()).createAdNative(activity);
		// The application context, not the activity, is used for the download toast.
		final Context applicationContext = activity.getApplicationContext();

		LogUtil.e("激励视频 -- 加载头条视频");
		adNative.loadRewardVideoAd(AdSlotConvert.convert(adSlot), new TTAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				if (LogUtil.isLogOn()) {
					LogUtil.d(ByteDanceVideoADLoader.this, "激励视频 load onError " + code + " " + message);
				}
				// videoADListener is called here without a null check, so this loader needs a
				// non-null listener.
				videoADListener.onNoAD(new ADError(message));
				callback.loadFailed(message);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				if (LogUtil.isLogOn()) {
					LogUtil.e("激励视频 onRewardVideoAdLoad " + ad.getClass().getName());
				}

				// Only callbacks of type IVideoADLoaderCallback get this early notice, which comes
				// before the ad is wrapped or cached.
				if (callback instanceof IVideoADLoaderCallback) {
					((IVideoADLoaderCallback)callback).onADLoaded();
				}
				// The ad is stored before any delivery so onRewardVideoCached can find it. A cache
				// report arriving before this assignment would find null, and loadFinish would do
				// nothing.
				mTTRewardVideoAd = ad;
				ad.setDownloadListener(new TTAppDownloadListener() {
					// This flag belongs to this download listener, so the toast appears once per
					// ad, on the first onDownloadActive, and not on every progress report.
					private boolean toastShown = false;
					@Override
					public void onIdle() {

					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						if (!toastShown) {
							toastShown = true;
							Toast.makeText(applicationContext, "开始下载应用", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
					}

					@Override
					public void onInstalled(String fileName, String appName) {
					}
				});

				// In online mode the ad is delivered now without waiting for the cache, and the
				// later cache callback does nothing for this slot.
				if (adSlot.isOnlineVideo()) {
					ByteDanceVideoADImpl videoAD = new ByteDanceVideoADImpl(mTTRewardVideoAd);
					videoAD.setActivity(activity);
					videoAD.setAdSlot(adSlot);
					videoAD.setCallback(callback);
					videoAD.setVideoADListener(videoADListener);
					callback.loadFinish(videoAD, false);
					videoADListener.onADLoaded(videoAD);
				}
			}

			@Override
			public void onRewardVideoCached() {
				if (LogUtil.isLogOn()) {
					LogUtil.d(ByteDanceVideoADLoader.this, "激励视频 onRewardVideoCached");
				}

				// In cached mode, delivery waits until the SDK reports the video as cached.
				if (!adSlot.isOnlineVideo()) {
					loadFinish();
				}
			}

			private TTRewardVideoAd mTTRewardVideoAd;
			
			private void loadFinish() {
				// The guard covers a null callback or a cache report that arrives with no loaded
				// ad stored.
				if (callback != null && mTTRewardVideoAd != null) {
					ByteDanceVideoADImpl videoAD = new ByteDanceVideoADImpl(mTTRewardVideoAd);
					videoAD.setActivity(activity);
					videoAD.setAdSlot(adSlot);
					videoAD.setCallback(callback);
					videoAD.setVideoADListener(videoADListener);
					callback.loadFinish(videoAD, true);					
				}
			}
		});
	
	}

}
