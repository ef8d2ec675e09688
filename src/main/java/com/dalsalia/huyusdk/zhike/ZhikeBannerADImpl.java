/*
 * Puts a banner layout that ZhikeBannerADImpl is given into a container and reports the exposure
 * and each tap to two places: the ZhiKe record kept as the layout's tag, and the banner listener.
 * onADPresent is only heard if setBannerListener came before show, while a tap reads the listener
 * at the moment of the click.
 */
package com.dalsalia.huyusdk.zhike;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.bean.ZhiKe;

/**
 * A ZhiKe banner: the banner layout built by ZhiKeBannerADLoader, tagged with its ZhiKe record and
 * already loading the picture. A tap opens what the record names.
 */
public class ZhikeBannerADImpl extends BaseAD implements IBannerAD {
    private FrameLayout mLayout;
    private BannerListenerWithAD mBannerListener;

    public ZhikeBannerADImpl(FrameLayout layout) {
        mLayout = layout;
    }

    @Override
    public void setBannerListener(BannerListenerWithAD listener) {
        mBannerListener = listener;
    }

    @Override
    public void show(final ViewGroup container) {
        // The layout's tag must hold the ZhiKe record. Any other tag fails the cast, and a null
        // tag fails at onExposured.
        final ZhiKe zhiKe = (ZhiKe) mLayout.getTag();
        container.removeAllViews();
        container.addView(mLayout);
        zhiKe.onExposured(container);
        if (mBannerListener != null) {
            mBannerListener.onADPresent(this);
        }
        // Each call to show replaces the click listener, so a tap reports to the container of the
        // latest show.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiKe.onClicked(container);
                if (mBannerListener != null) {
                    mBannerListener.onADClicked(ZhikeBannerADImpl.this);
                }
            }
        });
    }
}
