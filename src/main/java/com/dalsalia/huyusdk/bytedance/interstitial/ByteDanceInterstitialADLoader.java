/*
 * Requests one interstitial from the SDK, using the converted ADSlot and the slot's app id for
 * both manager ids. It then reports either loadFailed with the SDK message or loadFinish with a
 * new ByteDanceInterstitialADImpl. Unlike the banner loader it logs nothing, and the SDK error
 * code is not passed on.
 */
package com.dalsalia.huyusdk.bytedance.interstitial;

import android.app.Activity;

import com.bdtt.sdk.wmsdk.TTAdNative;
import com.bdtt.sdk.wmsdk.TTInteractionAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialADLoader;
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager;
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert;

public class ByteDanceInterstitialADLoader implements IInterstitialADLoader {

    @Override
    public void loadInterstitialAD(Activity activity, ADSlot adSlot, IADLoaderCallback loaderCallback) {
        ByteDanceADManager.getTTAdManager(activity, adSlot.getAppId(), adSlot.getAppId()).createAdNative(activity)
                .loadInteractionAd(AdSlotConvert.convert(adSlot), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String msg) {
                loaderCallback.loadFailed(msg);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                // Building the wrapper here registers it as the SDK listener at once, before the
                // caller can attach its own listener.
                loaderCallback.loadFinish(new ByteDanceInterstitialADImpl(ttInteractionAd), true);
            }
        });
    }

}
