/*
 * Presents a TTSplashAd through the same IFeedAD interface as the feed wrapper, so code that
 * handles IFeedAD can show a real splash alongside feed ads. The text fields return fixed
 * placeholders. getAdView returns the SDK's splash view for the caller to place. render only
 * attaches the SDK interaction listener and adds no view itself.
 */
package com.dalsalia.huyusdk.bytedance.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bdtt.sdk.wmsdk.TTSplashAd;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class ByteDanceSplashADImpl extends BaseAD implements IFeedAD {

    private TTSplashAd mTTSplashAd;

    public ByteDanceSplashADImpl(TTSplashAd ttSplashAd) {
        mTTSplashAd = ttSplashAd;
    }

    /**
     * Always returns true, so every loaded splash is accepted.
     */
    public static boolean isValid(TTSplashAd ttSplashAd) {
        return true;
    }

    @Override
    public int getInteractionType() {
        return mTTSplashAd.getInteractionType();
    }

    @Override
    public String getTitle() {
        // A fixed title that marks this wrapper in logs and in toString.
        return "realSplash";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public int getImageMode() {
        // Fixed at 3, which makes isValid() always true and matches the feed wrapper's acceptance
        // test.
        return 3;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    @Override
    public View getAdView(boolean needDownloadApk, boolean needLogin) {
        //这里获取mTTSplashAd.getSplashView()
        return mTTSplashAd.getSplashView();
    }

    @Override
    public void render(ViewGroup container, SplashADListenerWithAD splashADListener) {
        mTTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "byteDanceFeedAD onAdClicked realSplash");
                }
                if (splashADListener != null) {
                    splashADListener.onADClicked(ByteDanceSplashADImpl.this);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "展示头条开屏广告 真开屏");
                }
                if (splashADListener != null) {
                    splashADListener.onADPresent(ByteDanceSplashADImpl.this);
                }
            }

            // Skip and time-over both map to onADDismissed, so the listener cannot tell which one
            // ended the splash.
            @Override
            public void onAdSkip() {
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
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
        // Uses the same label as the feed wrapper; the fixed title realSplash tells the two apart
        // in logs.
        return "ByteDanceFeedAD " + " priority " + getPriority() + " title " + getTitle() + " image " + getImageUrl();
    }
}
