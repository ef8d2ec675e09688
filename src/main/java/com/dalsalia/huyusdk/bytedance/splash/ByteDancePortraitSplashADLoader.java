/*
 * Loads one ByteDance splash ad sized to the current screen, puts its view into the caller's
 * container and relays the ad's events to the caller's listener. The request runs asynchronously,
 * and one of three SDK callbacks follows: error, timeout or load. Error and timeout both report
 * onNoAD. On load, the host activity's private flag mZhiKeIsShowing is read by reflection, and if
 * it is true the ad is dropped with no listener call. Otherwise the listener gets onADLoaded with
 * the elapsed milliseconds, then click, show and dismissal events.
 */
package com.dalsalia.huyusdk.bytedance.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bdtt.sdk.wmsdk.AdSlot;
import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTSplashAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;

import java.lang.reflect.Field;

public class ByteDancePortraitSplashADLoader implements
		IPortraitSplashADLoader {

	@Override
	public void loadSplashAD(final Activity activity,
			final ViewGroup container, final View splashSkipView, ADSlot adSlot,
			final SplashADListenerWithAD splashADListenerWithAD, final IAD iad) {
		// The start time is captured so each callback can report or log how many milliseconds the
		// request took.
		final long start = System.currentTimeMillis();
		String appId = adSlot.getAppId();
		String codeId = adSlot.getCodeId();
		// The timeout is narrowed to int and passed as the last argument of loadSplashAd.
		int timeout = (int) adSlot.getTimeout();

		int width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		LogUtil.e("BDPSL timeout "+timeout+" width "+width+" height "+ height);

		TTAdNative adNative = ByteDanceADManager.getTTAdManager(activity, appId, activity.getPackageName()).createAdNative(activity);
		AdSlot.Builder builder = new AdSlot.Builder();
		AdSlot adSlotNew = builder
				.setAdCount(1)
				.setCodeId(codeId)
				.setImageAcceptedSize(Math.min(width, height), Math.max(height, width))
				.build();
		adNative.loadSplashAd(adSlotNew, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				if (splashADListenerWithAD != null) {
					splashADListenerWithAD.onNoAD(new ADError(message));
				}
				LogUtil.e("toutiao onError "+message+" "+(System.currentTimeMillis()-start));
			}

			@Override
			public void onTimeout() {
				if (splashADListenerWithAD != null) {
					splashADListenerWithAD.onNoAD(new ADError("onTimeOut"));
				}
				LogUtil.e("toutiao onTimeout  "+(System.currentTimeMillis()-start));
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				LogUtil.e("RealSplashADLoader onSplashAdLoad "+ad);
				boolean isZhiKe = false;
				// If the activity has no such field or the read fails, the exception is swallowed
				// and isZhiKe stays false, so the ad goes on to be shown.
				try {
					Field field = activity.getClass().getDeclaredField("mZhiKeIsShowing");
					field.setAccessible(true);
					isZhiKe = field.getBoolean(activity);
					LogUtil.d(activity,"mZhiKeIsShowing:"+ isZhiKe);
					Log.e("currentSid:   isZhiKe",""+ isZhiKe);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// When the flag is set the ad is neither reported nor added, so the listener gets
				// no callback at all for this request.
				if (isZhiKe){
					return;
				}

				if (splashADListenerWithAD != null) {
					splashADListenerWithAD.onADLoaded(iad,""+(System.currentTimeMillis()
							-start));
				}
				// The container is cleared first so the splash view becomes its only child.
				container.removeAllViews();
				//把SDK返回的开屏View（包含示了logo 下载区域等）添加到您的容器中
				container.addView(ad.getSplashView());

				//设置开屏广告的交互监听器
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						if (splashADListenerWithAD != null) {
							splashADListenerWithAD.onADClicked(iad);
						}
					}

					@Override
					public void onAdShow(View view, int type) {
						if (splashADListenerWithAD != null) {
							splashADListenerWithAD.onADPresent(iad);
						}
					}

					// Skip and time-over both end in onADDismissed, so the listener cannot tell
					// them apart.
					@Override
					public void onAdSkip() {
						if (splashADListenerWithAD != null) {
							splashADListenerWithAD.onADDismissed();
						}
					}

					@Override
					public void onAdTimeOver() {
						if (splashADListenerWithAD != null) {
							splashADListenerWithAD.onADDismissed();
						}
					}
				});
			}
		}, timeout);

	}

}
