package com.dalsalia.huyusdk.tencent.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialAD;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;

/**
 * Wraps a loaded Tencent interstitial and relays its exposure, click and close events to the
 * interstitial listener set later.
 */
public class TencentInterstitialADImpl extends BaseAD implements IInterstitialAD {

    private InterstitialAD mInterstitialAD;
    private InterstitialListenerWithAD mInterstitialListener;

    /**
     * Replaces the loader's listener, so from here on exposure, click and close events come to
     * this object.
     */
    public TencentInterstitialADImpl(InterstitialAD interstitialAD) {
        mInterstitialAD = interstitialAD;
        // Load results are not relayed; this wrapper takes an ad already loaded, so only display
        // events matter here.
        mInterstitialAD.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADReceive() {

            }

            // While no listener is set, each event is dropped.
            @Override
            public void onADExposure() {
                if (mInterstitialListener != null) {
                    // Exposure is passed on as the ad presenting itself, with this wrapper as the
                    // ad.
                    mInterstitialListener.onADPresent(TencentInterstitialADImpl.this);
                }
            }

            @Override
            public void onADClicked() {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onADClicked(TencentInterstitialADImpl.this);
                }
            }

            @Override
            public void onADClosed() {
                if (mInterstitialListener != null) {
                    // Unlike present and click, dismissal names no ad.
                    mInterstitialListener.onADDismissed();
                }
            }
        });
    }

    @Override
    public void setInterstitialListener(InterstitialListenerWithAD listener) {
        // May be set at any time or replaced. Each event goes to the listener current when it
        // arrives, and null drops events again.
        mInterstitialListener = listener;
    }

    /**
     * The SDK ad shows itself in the activity it was loaded with.
     */
    @Override
    public void showAD(Activity activity) {
        mInterstitialAD.show();
    }

    /**
     * Closing the SDK ad reports the dismissal through onADClosed.
     */
    @Override
    public void destroy() {
        mInterstitialAD.close();
    }
}
