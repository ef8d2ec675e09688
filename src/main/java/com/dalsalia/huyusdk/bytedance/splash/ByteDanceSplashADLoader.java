/*
 * Loads ByteDance feed ads and hands the first one that passes ByteDanceFeedADImpl.isValid to the
 * callback as a splash ad. Each SDK response produces exactly one loadFinish or loadFailed.
 * loadFailed is sent on an SDK error, on an empty result, or when no ad is valid.
 */
package com.dalsalia.huyusdk.bytedance.splash;

import android.app.Activity;

import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTFeedAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;
import com.dalsalia.huyusdk.bytedance.nativ.ByteDanceFeedADImpl;
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert;

import java.util.List;

public class ByteDanceSplashADLoader implements ISplashADLoader {
	
	@Override
	public void loadSplashAD(final Activity activity, ADSlot adSlot, final IADLoaderCallback callback) {
		if (LogUtil.isLogOn()) {
			callback.toString();
			LogUtil.d(this, "加载Feed头条开屏广告");
		}
		// Both string arguments here come from the slot's app ID.
		TTAdNative adNative = ByteDanceADManager.getTTAdManager(activity, adSlot.getAppId(), adSlot.getAppId()).createAdNative(activity);
		// The slot is converted by AdSlotConvert, which asks for a single ad.
		adNative.loadFeedAd(AdSlotConvert.convert(adSlot), new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String message) {
				if (LogUtil.isLogOn()) {
					LogUtil.e("头条开屏广告 onError " + code + " " + message);
				}
				callback.loadFailed(message);
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> ads) {
				if (LogUtil.isLogOn()) {
					LogUtil.d(this, "头条开屏广告 onFeedAdLoad ");
				}

				// An empty or null list is reported as a failure.
				if (ads == null || ads.size() == 0) {
					callback.loadFailed("头条开屏广告 没有数据");
					return;
				}
				if (LogUtil.isLogOn()) {
					LogUtil.d(ByteDanceSplashADLoader.this, "头条开屏广告 onFeedAdLoad " + ads.size());
				}
				boolean flagFound = false;
				// Ads are checked in list order and the loop stops at the first valid one. With
				// [invalid, valid, valid], only the second is delivered, wrapped in
				// ByteDanceFeedADImpl with true as the second argument.
				for(TTFeedAd ttAd:ads) {
					if (!ByteDanceFeedADImpl.isValid(ttAd)) {
						continue;
					}
					LogUtil.d(ByteDanceSplashADLoader.this, "头条开屏广告 onFeedAdLoad isValid");
					callback.loadFinish(new ByteDanceFeedADImpl(ttAd), true);
					flagFound = true;
					break;
				}
				// This is reached when every ad failed isValid, for example a list of two invalid
				// ads.
				if (!flagFound) {
					callback.loadFailed("头条开屏广告 没有符合的数据");
				}
			}
		});
	}

}
