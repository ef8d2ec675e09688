/*
 * Adapts a SkyDexBanner view to the IBannerAD interface. The constructor registers this object as
 * the banner's listener, and the show, click and close callbacks are forwarded to the
 * BannerListenerWithAD given through setBannerListener.
 */
package com.dalsalia.huyusdk.baidu.banner;

import android.view.ViewGroup;

import com.ixianlai.shanmahjong.SkyDexBanner;
import com.ixianlai.shanmahjong.SkyDexBannerListener;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class BaiduBannerADImpl extends BaseAD implements IBannerAD, SkyDexBannerListener {


    private SkyDexBanner mBanner;
    /**
     * Stays null until setBannerListener is called, and each callback checks it, so events that
     * arrive before then are dropped.
     */
    private BannerListenerWithAD mBannerListener;

    public BaiduBannerADImpl(SkyDexBanner bannerView){
        mBanner = bannerView;
        mBanner.setListener(this);
    }

    @Override
    public void setBannerListener(BannerListenerWithAD listener) {
        mBannerListener = listener;
    }

    @Override
    public void show(ViewGroup parent) {
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdShow() {
        if (mBannerListener != null){
            // Passes this wrapper rather than the SDK view, so receivers get the IBannerAD.
            mBannerListener.onADPresent(BaiduBannerADImpl.this);
        }
    }

    @Override
    public void onAdClick() {
        LogUtil.e("加载腾讯banner -- onADClicked");
        if (mBannerListener != null){
            mBannerListener.onADClicked(BaiduBannerADImpl.this);
        }
    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdClose() {
        if (mBannerListener != null){
            mBannerListener.onADDismissed();
        }
    }
}
