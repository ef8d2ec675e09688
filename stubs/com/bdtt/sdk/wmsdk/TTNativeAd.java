package com.bdtt.sdk.wmsdk;

import android.view.View;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's native ad type, as its listeners see it.
 */
public interface TTNativeAd {

    String getTitle();

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
