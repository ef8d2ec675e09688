/*
 * Loads a ByteDance splash ad through the SDK's splash API and reports the result to an
 * IADLoaderCallback without showing anything. Errors and timeouts both become loadFailed, the
 * timeout with the message "onTimeout". A loaded ad is wrapped in ByteDanceSplashADImpl and passed
 * to loadFinish with true, leaving display to whoever holds that wrapper.
 */
package com.dalsalia.huyusdk.bytedance.splash;

import android.app.Activity;

import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTSplashAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;
import com.dalsalia.huyusdk.bytedance.nativ.ByteDanceSplashADImpl;
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert;

public class RealSplashADLoader implements ISplashADLoader {

	@Override
	public void loadSplashAD(final Activity activity, ADSlot adSlot, final IADLoaderCallback callback) {
		if (LogUtil.isLogOn()) {
			callback.toString();
			LogUtil.d(this, "加载真的头条开屏广告");
		}
		TTAdNative adNative = ByteDanceADManager.getTTAdManager(activity, adSlot.getAppId(), adSlot.getAppId()).createAdNative(activity);
		// The SDK is called without a timeout argument, unlike in ByteDancePortraitSplashADLoader.
		adNative.loadSplashAd(AdSlotConvert.convert(adSlot), new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				LogUtil.e("RealSplashADLoader onError "+code+message);
				callback.loadFailed(message);
			}

			@Override
			public void onTimeout() {
				LogUtil.e("RealSplashADLoader onTimeout ");
				callback.loadFailed("onTimeout");
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				LogUtil.e("RealSplashADLoader onSplashAdLoad "+ad);
				callback.loadFinish(new ByteDanceSplashADImpl(ad), true);

			}
		});
	}

}
