/*
 * Callbacks for an interstitial ad: presentation and click pass the IAD, failure passes an
 * ADError, and dismissal passes nothing.
 */
package com.dalsalia.huyusdk.base.interstitial;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

public interface InterstitialListenerWithAD extends IADListener {
    void onADPresent(IAD ad);

    @Override
    void onNoAD(ADError adError);

    void onADDismissed();

	/**
	 * 点击
	 * @param ad
	 */
    void onADClicked(IAD ad);
}
