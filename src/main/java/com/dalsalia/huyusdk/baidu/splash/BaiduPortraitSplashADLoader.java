/*
 * Shows a portrait splash by building a SkyDexSplash over the given root view with the slot's app
 * and code ids, and maps its callbacks onto the SplashADListenerWithAD. On load, present and click
 * the listener receives the supplied IAD, not the SDK object.
 */
package com.dalsalia.huyusdk.baidu.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixianlai.shanmahjong.SkyDexSplash;
import com.ixianlai.shanmahjong.SkyDexSplashListenr;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;

/**
 * 竖屏开屏百度
 */
public class BaiduPortraitSplashADLoader implements IPortraitSplashADLoader {
    @Override
    public void loadSplashAD(Activity activity, ViewGroup rootView, View skipView, ADSlot adSlot, final SplashADListenerWithAD splashADListenerWithAD, IAD baiduSplashAd) {
        String codeId = adSlot.getCodeId();
        String appId = adSlot.getAppId();
        LogUtil.e("BaiduPortraitSplashADLoader loadSplashAD " + codeId);
        final IAD finalBaiduSplashAd = baiduSplashAd;
        // Taken before the SkyDexSplash is built, so the reported load time covers the whole
        // request.
        final long startTime = System.currentTimeMillis();
        new SkyDexSplash(activity,rootView, new SkyDexSplashListenr() {
            @Override
            public void onAdPresent() {
                if (splashADListenerWithAD != null){
                    // Loaded and present are both signalled from the single present callback. The
                    // load time is the elapsed milliseconds as a string: a start at 1000 and a
                    // present at 1350 report "350".
                    splashADListenerWithAD.onADLoaded(finalBaiduSplashAd,(System.currentTimeMillis() - startTime) + "");
                    splashADListenerWithAD.onADPresent(finalBaiduSplashAd);
                }
            }

            @Override
            public void onAdDismissed() {
                if (splashADListenerWithAD != null){
                    splashADListenerWithAD.onADDismissed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (splashADListenerWithAD != null){
                    // Appending an empty string turns a null reason into the text "null" rather
                    // than passing null on.
                    splashADListenerWithAD.onNoAD(new ADError(s+""));
                }
            }

            @Override
            public void onAdClick() {
                if (splashADListenerWithAD != null){
                    splashADListenerWithAD.onADClicked(finalBaiduSplashAd);
                }
            }
        }, appId, codeId, true);


    }
}
