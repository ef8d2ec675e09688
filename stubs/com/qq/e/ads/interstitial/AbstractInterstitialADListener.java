package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the com.qq.e ad SDK's interstitial listener: the load result must be handled;
 * exposure, click and close may be.
 */
public abstract class AbstractInterstitialADListener {

    public abstract void onNoAD(AdError adError);

    public abstract void onADReceive();

    public void onADExposure() {
    }

    public void onADClicked() {
    }

    public void onADClosed() {
    }
}
