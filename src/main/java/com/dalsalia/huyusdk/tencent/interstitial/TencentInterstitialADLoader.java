/*
 * Requests an interstitial ad from the Tencent SDK for the slot's ids and reports the result
 * through the callback. On receipt, the same InterstitialAD instance is wrapped in
 * TencentInterstitialADImpl and handed over. On no-ad, the SDK error message is forwarded as a
 * failure. The click and close overrides only defer to the base listener.
 */
package com.dalsalia.huyusdk.tencent.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class TencentInterstitialADLoader implements IInterstitialADLoader {
    @Override
    public void loadInterstitialAD(Activity activity,
                                   ADSlot adSlot,
                                   final IADLoaderCallback callback) {
        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();
        // Declared final so the anonymous listener can reach it and pass it to the wrapper after
        // loading.
        final InterstitialAD interstitialAD = new InterstitialAD(activity, appId, codeId);
        interstitialAD.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e("腾讯插屏广告--onNoAD");
                if (callback != null) {
                    callback.loadFailed("没有腾讯插屏广告 " + adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                LogUtil.e("腾讯插屏广告--onADReceive");
                // Nothing is reported when the callback is null; the ad is received but not
                // delivered anywhere.
                if (callback != null && interstitialAD != null) {
                    callback.loadFinish(new TencentInterstitialADImpl(interstitialAD), true);
                }

            }

            @Override
            public void onADClicked() {
                super.onADClicked();
            }

            @Override
            public void onADClosed() {
                super.onADClosed();
            }
        });
        // Runs after setADListener, so results from this load reach the listener above.
        interstitialAD.loadAD();
    }
}
