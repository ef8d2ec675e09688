/*
 * Wraps one Tencent native ad data item as a feed ad. The text and image getters read straight
 * through from the wrapped item. render reports an exposure on the container and wires container
 * clicks back to the SDK and to an optional listener. Acceptance is decided by the ad pattern
 * type, checked statically on a raw item before wrapping and again on the instance.
 */
package com.dalsalia.huyusdk.tencent.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class TencentFeedADImpl extends BaseAD implements IFeedAD {

    /**
     * The wrapped item: every getter and render dereference it without a check, so it must be
     * non-null.
     */
    private NativeADDataRef mNativeADDataRef;

    public TencentFeedADImpl(NativeADDataRef adDataRef) {
        mNativeADDataRef = adDataRef;
    }

    // Only ad pattern types 1 and 4 are accepted
    public static boolean isValid(NativeADDataRef adDataRef) {
        return adDataRef.getAdPatternType() == 1
                || adDataRef.getAdPatternType() == 4;
    }


    @Override
    public String getTitle() {
        return mNativeADDataRef.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeADDataRef.getDesc();
    }

    @Override
    public String getImageUrl() {
        return mNativeADDataRef.getImgUrl();
    }

    @Override
    public int getImageMode() {
        // The pattern type doubles as the image mode, so the instance isValid below applies the
        // same 1-or-4 rule as the static check.
        return mNativeADDataRef.getAdPatternType();
    }

    @Override
    public void render(ViewGroup container, SplashADListenerWithAD splashADListener) {
        // Exposure is reported as soon as render is called, before the listener is told the ad is
        // present.
        mNativeADDataRef.onExposured(container);
        if (splashADListener != null) {
            splashADListener.onADPresent(TencentFeedADImpl.this);
            LogUtil.d(null, "展示腾讯开屏广告 " + this);
        }
        // Replaces any earlier click listener on the container. Each click is reported to the SDK
        // with the container as the clicked view, then to the listener if one was given.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNativeADDataRef.onClicked(container);
                if (splashADListener != null) {
                    splashADListener.onADClicked(TencentFeedADImpl.this);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return getImageMode() == 1
                || getImageMode() == 4;
    }

    @Override
    public String toString() {
        return "TencentFeedAD " +
                " priority " + getPriority() +
                " title " + getTitle() +
                " image " + getImageUrl();
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {

    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public View getAdView(boolean onlyReal, boolean onlyCache) {
        return null;
    }

}
