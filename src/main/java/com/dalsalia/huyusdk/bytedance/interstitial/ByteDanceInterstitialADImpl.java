/*
 * Adapts a TTInteractionAd to IInterstitialAD. The wrapper registers itself as the SDK interaction
 * listener at construction and relays click, show and dismiss to the InterstitialListenerWithAD
 * set later. showAD hands the activity to the SDK for display. destroy closes the SDK ad through
 * reflection and then reports a dismissal through the same onAdDismiss path the SDK calls.
 */
package com.dalsalia.huyusdk.bytedance.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.bdtt.sdk.wmsdk.TTInteractionAd;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialAD;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;

import java.lang.reflect.Field;

public class ByteDanceInterstitialADImpl extends BaseAD implements IInterstitialAD, TTInteractionAd.AdInteractionListener {

    private TTInteractionAd mIntersitialAD;
    private InterstitialListenerWithAD mInterstitialListener;

    public ByteDanceInterstitialADImpl(TTInteractionAd ttInteractionAd) {
        this.mIntersitialAD = ttInteractionAd;
        // Events reach only the listener present when they fire, and none are stored for a
        // listener set later.
        mIntersitialAD.setAdInteractionListener(this);
    }

    @Override
    public void setInterstitialListener(InterstitialListenerWithAD interstitialListener) {
        this.mInterstitialListener = interstitialListener;
    }

    @Override
    public void destroy() {
        if (mIntersitialAD != null) {
            // getDeclaredFields covers only fields declared on the ad's runtime class itself, not
            // inherited ones.
            Field[] declaredFields = mIntersitialAD.getClass().getDeclaredFields();
            for (Field declaredField : declaredFields) {
                Class<?> type = declaredField.getType();
                //找到Dialog字段 把他dismiss
                if (type == Dialog.class) {
                    declaredField.setAccessible(true);
                    try {
                        ((Dialog) declaredField.get(mIntersitialAD)).dismiss();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                //找到boolean字段反射设置为false
                else if (type == boolean.class) {
                    // Every primitive boolean field declared on the SDK object is set to false,
                    // whatever it holds.
                    declaredField.setAccessible(true);
                    try {
                        declaredField.set(mIntersitialAD, false);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Dismissal is reported after the reflective pass, so the listener hears onADDismissed
            // even when no Dialog field was found.
            onAdDismiss();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (mIntersitialAD != null) {
            mIntersitialAD.showInteractionAd(activity);
        }
    }

    @Override
    public void onAdClicked() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onADClicked(this);
        }
    }

    @Override
    public void onAdShow() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onADPresent(this);
        }
    }

    @Override
    public void onAdDismiss() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onADDismissed();
        }
    }
}
