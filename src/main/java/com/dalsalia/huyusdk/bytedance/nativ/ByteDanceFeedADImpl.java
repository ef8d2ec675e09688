/*
 * Exposes a TTFeedAd through IFeedAD, so callers can read the feed's text, first image and
 * interaction type. The render method binds a caller's container to the SDK for click and
 * impression tracking. Events go to a SplashADListenerWithAD, the same listener type the splash
 * wrapper uses. Validity depends only on image mode, checked by the static method on a raw SDK ad
 * before wrapping or by the instance method afterwards.
 */
package com.dalsalia.huyusdk.bytedance.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bdtt.sdk.wmsdk.TTFeedAd;
import com.bdtt.sdk.wmsdk.TTImage;
import com.bdtt.sdk.wmsdk.TTNativeAd;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.LogUtil;

import java.util.List;

public class ByteDanceFeedADImpl extends BaseAD implements IFeedAD {

    private TTFeedAd mTTFeedAd;

    public ByteDanceFeedADImpl(TTFeedAd ttFeedAd) {
        mTTFeedAd = ttFeedAd;
    }


    /**
     * Accepts only image mode 3, the same test isValid() applies, but usable before a wrapper
     * exists.
     */
    public static boolean isValid(TTFeedAd ttFeedAd) {
        return ttFeedAd.getImageMode() == 3;
    }

    @Override
    public String getTitle() {
        return mTTFeedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return mTTFeedAd.getDescription();
    }

    @Override
    public String getSource() {
        return mTTFeedAd.getSource();
    }

    @Override
    public String getImageUrl() {
        List<TTImage> imageList = mTTFeedAd.getImageList();
        // A null or empty image list yields null instead of throwing; otherwise only the first
        // image's URL is returned.
        if (imageList == null || imageList.size() == 0) {
            return null;
        }
        return imageList.get(0).getImageUrl();
    }

    @Override
    public int getInteractionType() {
        return mTTFeedAd.getInteractionType();
    }

    @Override
    public int getImageMode() {
        return mTTFeedAd.getImageMode();
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        mTTFeedAd.setActivityForDownloadApp(activity);
    }

    @Override
    public View getAdView(boolean needDownloadApk, boolean needLogin) {
        // Always returns null, so this ad is shown only through render with a caller-supplied
        // container.
        return null;
    }

    @Override
    public void render(ViewGroup container, SplashADListenerWithAD splashADListener) {
        // The container is passed as both the ad view and the clickable view, so a click anywhere
        // inside it counts.
        mTTFeedAd.registerViewForInteraction(container, container, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "byteDanceFeedAD onAdClicked " + ad.getTitle());
                }
                if (splashADListener != null) {
                    splashADListener.onADClicked(ByteDanceFeedADImpl.this);
                }
            }

            // Creative clicks are only logged, never forwarded, so onADClicked fires only from the
            // plain click callback.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "byteDanceFeedAD onAdCreativeClick " + ad.getTitle());
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "展示头条开屏广告 " + ByteDanceFeedADImpl.this);
                }
                // This listener never reports a dismissal, because the feed callbacks here have no
                // skip or timeout event.
                if (splashADListener != null) {
                    splashADListener.onADPresent(ByteDanceFeedADImpl.this);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return getImageMode() == 3;
    }

    @Override
    public String toString() {
        // Calls getImageUrl, so the text reads "image null" when the ad has no images.
        return "ByteDanceFeedAD " + " priority " + getPriority() + " title " + getTitle() + " image " + getImageUrl();
    }
}
