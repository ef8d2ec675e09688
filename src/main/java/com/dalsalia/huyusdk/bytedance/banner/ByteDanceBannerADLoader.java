/*
 * Loads one banner through the SDK. The ADSlot is converted to the SDK's slot format, and a native
 * ad client is created from the manager using the slot's app id. The outcome goes to the
 * IADLoaderCallback either as loadFailed with the SDK message or as loadFinish with a new
 * ByteDanceBannerADImpl. Displaying the result happens later, through IBannerAD.show.
 */
package com.dalsalia.huyusdk.bytedance.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTBannerAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert;

public class ByteDanceBannerADLoader implements IBannerADLoader {

    @Override
    public void loadBannerAD(Activity activity, ViewGroup container, ADSlot adSlot, IADLoaderCallback callback) {
        if (LogUtil.isLogOn()) {
            callback.toString();
            LogUtil.d(this, "加载头条Banner广告");
        }
        // The slot's app id is passed for both of the manager's id parameters.
        ByteDanceADManager.getTTAdManager(activity, adSlot.getAppId(), adSlot.getAppId()).createAdNative(activity)
                .loadBannerAd(AdSlotConvert.convert(adSlot), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (LogUtil.isLogOn()) {
                    LogUtil.e("头条Banner广告 onError " + code + " " + msg);
                }
                // Only the message reaches the callback; the numeric code appears only in the log.
                callback.loadFailed(msg);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                if (LogUtil.isLogOn()) {
                    LogUtil.e("头条Banner广告 加载到了");
                }
                // On this path the second argument to loadFinish is always true.
                callback.loadFinish(new ByteDanceBannerADImpl(ttBannerAd), true);
            }
        });
    }


}
