/*
 * Requests feed ads through SkyDexFeed for use as a splash and reports the outcome through
 * IADLoaderCallback. The listener wraps the first response whose material type is NORMAL in a
 * BaiduFeedAdImpl and calls loadFinish. An SDK failure, a null or empty list, or a list with no
 * NORMAL item each ends in loadFailed.
 */
package com.dalsalia.huyusdk.baidu.splash;

import android.app.Activity;

import com.ixianlai.shanmahjong.SkyDexFeed;
import com.ixianlai.shanmahjong.SkyDexFeedNetworkResponse;
import com.ixianlai.shanmahjong.SkyDexFeedRequestParameters;
import com.dalsalia.huyusdk.baidu.nativ.BaiduFeedAdImpl;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;

import java.util.List;

/**
 * 百度开屏
 */
public class BaiduSplashADLoader implements ISplashADLoader {

    /**
     * Static, so it is shared by every loader instance; the first call to loadSplashAD sets it to
     * true, and nothing in this class resets it.
     */
    public static volatile boolean sInit = false;

    @Override
    public void loadSplashAD(Activity activity, final ADSlot adSlot, final IADLoaderCallback callback) {
        // callback must not be null, because it is dereferenced here when logging is on and
        // without any check in both listener methods.
        if (LogUtil.isLogOn()){
            LogUtil.d(BaiduSplashADLoader.this,callback.toString());
        }
        String appId = adSlot.getAppId();
        if (!sInit){
            sInit = true;
        }
        String codeId = adSlot.getCodeId();
        adSlot.getAdCount();

        SkyDexFeed skyDexFeed = new SkyDexFeed(activity, appId, codeId, new SkyDexFeed.SkyDexFeedNetworkListener() {
            @Override
            public void onNativeFail(String s) {
                if (LogUtil.isLogOn()){
                    LogUtil.e("百度开屏广告  onNativeFail " + s);
                }
                callback.loadFailed(s);
            }

            @Override
            public void onNativeLoad(List<SkyDexFeedNetworkResponse> list) {
                if (LogUtil.isLogOn()){
                    LogUtil.d(this,"百度开屏广告加载成功");
                }
                if (list != null && list.size() != 0) {
                    if (LogUtil.isLogOn()){
                        LogUtil.d(this,"加载到了 " + list.size() + " 条百度开屏广告");
                    }
                    boolean isValidAD = false;
                    // Stops at the first match, so one list yields at most one loadFinish; for
                    // example, a list of [non-NORMAL, NORMAL, NORMAL] hands over its second item.
                    for (SkyDexFeedNetworkResponse nativeResponse : list) {
                        if (BaiduFeedAdImpl.isValid(nativeResponse)) {
                            if (LogUtil.isLogOn()){
                                LogUtil.d(this,"百度开屏广告 isValid");
                            }
                            isValidAD = true;
                            callback.loadFinish(new BaiduFeedAdImpl(nativeResponse), true);
                            break;
                        }
                    }
                    if (!isValidAD) {
                        callback.loadFailed("百度开屏广告 没有符合的数据");
                    }
                }else {
                    callback.loadFailed("百度开屏广告 无数据");
                }
            }
        });
        // Nothing is requested until makeRequest runs, so the listener above is already in place
        // before any result can arrive.
        skyDexFeed.makeRequest(new SkyDexFeedRequestParameters.Builder().downloadAppConfirmPolicy(1).build());
    }
}
