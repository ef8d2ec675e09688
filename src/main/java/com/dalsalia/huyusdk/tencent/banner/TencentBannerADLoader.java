/*
 * Loads a banner through the Tencent SDK for the slot's app and code ids and reports the outcome
 * to the caller's callback. The BannerView is created, configured and given a listener before
 * loadAD starts the request. The listener then either hands the same view back wrapped in
 * TencentBannerADImpl or passes the SDK error message on as a failure.
 */
package com.dalsalia.huyusdk.tencent.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class TencentBannerADLoader implements IBannerADLoader {
    @Override
    public void loadBannerAD(Activity activity,
                             ViewGroup container,
                             ADSlot adSlot,
                             final IADLoaderCallback callback) {
        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();
        // Declared final so the anonymous listener can wrap this exact instance once an ad is
        // received.
        final BannerView bannerView = new BannerView(activity, ADSize.BANNER, appId, codeId);
        bannerView.setRefresh(30);
        bannerView.setShowClose(true);
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e("加载腾讯banner -- onNoAD " + adError.getErrorMsg());
                // A null callback is tolerated: the load still runs, and only the result is
                // dropped.
                if (callback != null) {
                    callback.loadFailed("加载腾讯banner失败" + adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceiv() {
                LogUtil.e("加载腾讯banner -- onADReceiv");
                if (callback != null) {
                    callback.loadFinish(new TencentBannerADImpl(bannerView), true);
                }
            }
        });
        // Loading starts only after refresh, close button and listener are set, so the request
        // runs with that configuration.
        bannerView.loadAD();

    }
}
