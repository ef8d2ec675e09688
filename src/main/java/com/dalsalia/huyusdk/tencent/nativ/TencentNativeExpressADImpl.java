/*
 * Adapts a Tencent native express ad view to the feed ad interface and also acts as an SDK express
 * listener that forwards exposure, click and close to a splash listener. render asks the view to
 * render and stores the listener, so forwarding happens only for events that arrive after render
 * has run; earlier events find a null listener and are dropped. The text, image and source getters
 * return fixed placeholder values.
 */
package com.dalsalia.huyusdk.tencent.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;

import java.util.List;

public class TencentNativeExpressADImpl extends BaseAD implements IFeedAD, NativeExpressAD.NativeExpressADListener {

    private NativeExpressADView mView;

    /**
     * Set only by render and null until then, which each forwarding method checks before use.
     */
    private SplashADListenerWithAD mSplashADListener;

    public TencentNativeExpressADImpl(NativeExpressADView view) {
        mView = view;
    }

    @Override
    public View getAdView(boolean onlyReal, boolean onlyCache) {
        // Returns the wrapped view whatever the two flags say.
        return mView;
    }

    @Override
    public void render(ViewGroup container, SplashADListenerWithAD splashADListener) {
        mView.render();
        mSplashADListener = splashADListener;
    }

    @Override
    public boolean isValid() {
        // Every wrapped view is accepted; unlike the native feed wrapper, there is no pattern type
        // check.
        return true;
    }

    @Override
    public String getTitle() {
        return "tencentNativ";
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getImageMode() {
        return 0;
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
        return null;
    }

    /**
     * Forwards the SDK click as an ad click, with this wrapper passed as the ad.
     */
    @Override
    public void onADClicked(NativeExpressADView view) {
        if (mSplashADListener != null) {
            mSplashADListener.onADClicked(this);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // A close on the express view is reported to the listener as the splash being dismissed.
        if (mSplashADListener != null) {
            mSplashADListener.onADDismissed();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        // Exposure is the point at which the ad counts as presented to the listener.
        if (mSplashADListener != null) {
            mSplashADListener.onADPresent(this);
        }
    }

    /**
     * The remaining SDK callbacks are accepted and ignored here.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }
}
