/*
 * Creates a SkyDexInt interstitial from the slot's app and code ids, starts loading it and reports
 * through IADLoaderCallback. A ready event hands over a new BaiduInterstitialADImpl, and a failure
 * passes a message with the SDK reason appended.
 */
package com.dalsalia.huyusdk.baidu.interstitial;

import android.app.Activity;

import com.ixianlai.shanmahjong.SkyDexInt;
import com.ixianlai.shanmahjong.SkyDexIntListener;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialADLoader;

/**
 * 百度插屏
 */
public class BaiduInterstitialADLoader implements IInterstitialADLoader {


    @Override
    public void loadInterstitialAD(final Activity activity, ADSlot adSlot, final IADLoaderCallback callback) {
        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();

        final SkyDexInt skyDexInt = new SkyDexInt(activity, appId, codeId);
        // Set before loadAd is called so that the load's ready or failed event reaches this
        // listener; the wrapper built on ready registers itself as listener in its own
        // constructor.
        skyDexInt.setListener(new SkyDexIntListener() {
            @Override
            public void onAdReady() {
                if (callback != null){callback.loadFinish(new BaiduInterstitialADImpl(skyDexInt), true);}
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null)callback.loadFailed("百度插屏加载失败 " + s);
            }
        });
        skyDexInt.loadAd();
    }
}
