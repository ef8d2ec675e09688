/*
 * The constructor puts a listener on the BannerView that forwards exposure, click and close to
 * mBannerListener, passing this wrapper as the ad for the first two. Events before
 * setBannerListener is called are dropped, and show attaches the view to a container the caller
 * supplies.
 */
package com.dalsalia.huyusdk.tencent.banner;

import android.view.ViewGroup;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;

/**
 * Wraps a loaded BannerView and relays its exposure, click and close events to the banner listener
 * set later.
 */
public class TencentBannerADImpl extends BaseAD implements IBannerAD {

    private BannerView mBannerView;
    /**
     * Null until setBannerListener; every forwarding method checks for null first.
     */
    private BannerListenerWithAD mBannerListener;

    public TencentBannerADImpl(BannerView bannerView) {
        mBannerView = bannerView;
        mBannerView.setADListener(new AbstractBannerADListener() {
            // No-ad and received events are not forwarded, so the banner listener hears nothing
            // about loading.
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADReceiv() {

            }

            @Override
            public void onADExposure() {
                if (mBannerListener != null) {
                    mBannerListener.onADPresent(TencentBannerADImpl.this);
                }
            }

            @Override
            public void onADClicked() {
                if (mBannerListener != null) {
                    mBannerListener.onADClicked(TencentBannerADImpl.this);
                }
            }

            @Override
            public void onADClosed() {
                // Dismissal is forwarded without the ad.
                if (mBannerListener != null) {
                    mBannerListener.onADDismissed();
                }
            }
        });
    }

    @Override
    public void setBannerListener(BannerListenerWithAD listener) {
        mBannerListener = listener;
    }

    /**
     * The loader never adds the banner anywhere, so it is put into the emptied container here.
     */
    @Override
    public void show(ViewGroup container) {
        // Clearing first keeps one banner per container, and lets show run twice on the same
        // container; Android's addView throws if the view still has another parent, so showing in
        // a second container without detaching it fails.
        container.removeAllViews();
        container.addView(mBannerView);
    }
}
