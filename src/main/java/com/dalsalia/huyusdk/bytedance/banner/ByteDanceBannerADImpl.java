/*
 * Wraps a loaded TTBannerAd as an IBannerAD. The constructor wires the SDK's dislike and
 * interaction callbacks once, and each callback forwards to whichever BannerListenerWithAD is held
 * when the event fires. The show method places the SDK's banner view into the caller's container.
 */
package com.dalsalia.huyusdk.bytedance.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bdtt.sdk.wmsdk.TTAdDislike;
import com.bdtt.sdk.wmsdk.TTBannerAd;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;

public class ByteDanceBannerADImpl extends BaseAD implements IBannerAD {

    /**
     * Supplied once by the constructor and never replaced.
     */
    private TTBannerAd mTTBannerAd;
    /**
     * Null until setBannerListener is called, and every callback checks for null, so events that
     * fire earlier are dropped rather than queued.
     */
    private BannerListenerWithAD mBannerListener;

    public ByteDanceBannerADImpl(TTBannerAd ttBannerAd) {
        mTTBannerAd = ttBannerAd;
        mTTBannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                try {
                    // When the user picks a dislike reason, the banner's current parent is
                    // emptied, which removes the banner and any sibling views. If the view has no
                    // parent, the NullPointerException is swallowed and no dismissal is reported.
                    ViewGroup viewGroup = (ViewGroup) mTTBannerAd.getBannerView().getParent();
                    viewGroup.removeAllViews();
                    if (mBannerListener != null) {
                        mBannerListener.onADDismissed();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Show and click events pass this wrapper rather than the SDK object, so listeners receive
        // the IBannerAD.
        mTTBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                if (mBannerListener != null) {
                    mBannerListener.onADPresent(ByteDanceBannerADImpl.this);
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                if (mBannerListener != null) {
                    mBannerListener.onADClicked(ByteDanceBannerADImpl.this);
                }
            }
        });
    }


    @Override
    public void show(ViewGroup container) {
        View bannerView = mTTBannerAd.getBannerView();
        if (mTTBannerAd == null || bannerView == null) {
            return;
        }

        //展示网盟提供的bannerView
        container.removeAllViews();


        // The container is cleared just before this, so afterwards it holds only the banner.
        container.addView(bannerView);
        //隐藏第三个子view（ImageView）
        if (bannerView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) bannerView;
            // Index 2 is read only when at least three children exist, so getChildAt stays in
            // range; a child in that slot that is not an ImageView stays visible.
            if (viewGroup.getChildCount() >= 3) {
                View dislikeView = viewGroup.getChildAt(2);
                if (dislikeView instanceof ImageView) {
                    dislikeView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setBannerListener(BannerListenerWithAD bannerListener) {
        // A later call replaces the earlier listener, and passing null silences all banner
        // callbacks.
        mBannerListener = bannerListener;
    }
}
