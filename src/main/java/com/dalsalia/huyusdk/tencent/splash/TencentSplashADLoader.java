/*
 * Loads a batch of Tencent native ad items and reports the first one that passes
 * TencentFeedADImpl.isValid as a splash ad, wrapped as TencentFeedADImpl. An empty result, no
 * valid item, a no-ad response or an ad error each end in loadFailed on the callback. Status
 * changes are ignored.
 */
package com.dalsalia.huyusdk.tencent.splash;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.tencent.nativ.TencentFeedADImpl;

import java.util.List;

public class TencentSplashADLoader implements ISplashADLoader {
    @Override
    public void loadSplashAD(Activity activity, ADSlot adSlot, final IADLoaderCallback callback) {
        // The callback is used without null checks throughout this loader, so it must be non-null.
        if (LogUtil.isLogOn()) {
            LogUtil.d(this, callback.toString());
        }
        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();
        int adCount = adSlot.getAdCount();
        // A zero count from the slot means the default of 5 items is requested; any other value,
        // negative ones included, is passed through unchanged.
        if (adCount == 0) {
            adCount = 5;
        }
        NativeAD nativeAD = new NativeAD(activity, appId, codeId, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "腾讯开屏广告加载成功");
                }
                if (list == null || list.size() == 0) {
                    callback.loadFailed("腾讯开屏广告 没有数据");
                    return;
                }
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "加载到了 " + list.size() + " 条腾讯开屏广告");
                }
                boolean hasValid = false;
                // Items are tried in list order. For pattern types 2, 4, 1, the second item is
                // delivered and the loop stops, so loadFinish runs at most once per onADLoaded.
                for (int i = 0; i < list.size(); i++) {

                    if (!TencentFeedADImpl.isValid(list.get(i))) {
                        continue;
                    } else {
                        if (LogUtil.isLogOn()) {
                            LogUtil.d(this, "腾讯开屏广告 isValid");
                        }
                        callback.loadFinish(new TencentFeedADImpl(list.get(i)), true);
                        hasValid = true;
                        break;
                    }
                }
                // Reached only when every item in a non-empty list failed the pattern type check.
                if (!hasValid) {
                    callback.loadFailed("腾讯开屏广告 没有符合的数据");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (LogUtil.isLogOn()) {
                    LogUtil.e("腾讯开屏广告  onNoAD " + adError.getErrorMsg());
                }
                callback.loadFailed(adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            @Override
            public void onADError(NativeADDataRef ref, AdError error) {
                if (LogUtil.isLogOn()) {
                    LogUtil.e("腾讯开屏广告  onADError " + error.toString());
                }
                // An ad error is reported as a failure the same way as onNoAD, using the SDK's
                // message.
                callback.loadFailed(error.getErrorMsg());
            }
        });
        nativeAD.loadAD(adCount);
    }
}
