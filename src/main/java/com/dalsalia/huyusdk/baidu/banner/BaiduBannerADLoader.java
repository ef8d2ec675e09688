/*
 * Builds a SkyDexBanner from the slot's app and code ids, puts it in the caller's container and
 * reports through IADLoaderCallback. A ready event hands over a new BaiduBannerADImpl wrapping the
 * same banner, and a failure hands over a message with the SDK reason appended.
 */
package com.dalsalia.huyusdk.baidu.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixianlai.shanmahjong.SkyDexBanner;
import com.ixianlai.shanmahjong.SkyDexBannerListener;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;

public class BaiduBannerADLoader implements IBannerADLoader {
    @Override
    public void loadBannerAD(Activity activity, ViewGroup container, ADSlot adSlot, final IADLoaderCallback callback) {
        final String appId = adSlot.getAppId();
        final String codeId = adSlot.getCodeId();
        //初始化
        final SkyDexBanner skyDexBanner = new SkyDexBanner(activity, appId, codeId);
        // The wrapper created on ready calls setListener on this same banner with itself, so the
        // empty show, click and close handlers here only cover the time before that.
        skyDexBanner.setListener(new SkyDexBannerListener() {
            @Override
            public void onAdReady() {
                if (callback != null){
                    callback.loadFinish(new BaiduBannerADImpl(skyDexBanner),true);
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null){
                    callback.loadFailed("加载百度banner失败" + s);
                }
            }
        });
        // Clears the container so the new banner is its only child; no separate load call follows,
        // so adding the view is the last step taken here.
        container.removeAllViews();
        container.addView(skyDexBanner);

    }
}
