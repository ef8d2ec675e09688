/*
 * Wraps one SkyDexFeedNetworkResponse as an IFeedAD that is shown as a splash. The text and image
 * getters read straight from the response. render records an impression on the given container,
 * tells the SplashADListenerWithAD and makes the whole container clickable, so a tap is passed
 * back to the response and to the listener. The static isValid lets a loader filter responses
 * before building a wrapper, and the instance isValid applies the same NORMAL-material test.
 */
package com.dalsalia.huyusdk.baidu.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixianlai.shanmahjong.SkyDexFeedNetworkResponse;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.LogUtil;

/**
 * 百度开屏
 */
public class BaiduFeedAdImpl extends BaseAD implements IFeedAD {


    private SkyDexFeedNetworkResponse mNativeResponse;

    public BaiduFeedAdImpl(SkyDexFeedNetworkResponse baiduNativeResponse){
        mNativeResponse = baiduNativeResponse;
    }

    //判断是不是普通类型
    public static boolean isValid(SkyDexFeedNetworkResponse nativeAd) {
        // Only NORMAL material passes and every other material type is rejected; a null argument
        // throws NullPointerException.
        return nativeAd.getMaterialType() == SkyDexFeedNetworkResponse.MaterialType.NORMAL;
    }

    @Override
    public String getTitle() {
        return mNativeResponse.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeResponse.getDesc();
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return mNativeResponse.getImageUrl();
    }

    @Override
    public void render(final ViewGroup container, final SplashADListenerWithAD splashADListener) {
        // The impression is recorded before the listener is told, and it is recorded even when no
        // listener is given.
        mNativeResponse.recordImpression(container);
        if (splashADListener != null){
            splashADListener.onADPresent(BaiduFeedAdImpl.this);
            LogUtil.d(null,"展示百度开屏广告 " + this);
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNativeResponse.handleClick(container);
                if (splashADListener != null) {
                    splashADListener.onADClicked(BaiduFeedAdImpl.this);
                }
            }
        });
    }


    @Override
    public void setActivityForDownloadApp(Activity activityForDownloadApp) {
    }

    @Override
    public View getAdView(boolean needDownloadApk, boolean needLogin) {
        return null;
    }

    @Override
    public boolean isValid() {
        return mNativeResponse.getMaterialType() == SkyDexFeedNetworkResponse.MaterialType.NORMAL;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }


}
