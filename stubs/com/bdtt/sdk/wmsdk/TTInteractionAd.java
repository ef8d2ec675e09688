package com.bdtt.sdk.wmsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's interstitial: a dialog holding one solid-colour
 * view that reports a click when tapped and a dismissal from its close control. Its callers close
 * it by reflection: they dismiss the Dialog field and set the boolean field to false.
 */
public class TTInteractionAd {

    private Dialog mDialog;
    private boolean mShowing;
    private AdInteractionListener mListener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.setCancelable(false);
        mDialog.setContentView(StubSupport.adView(activity, 0xFF009688, view -> mListener.onAdClicked(),
                "关闭", view -> {
                    mDialog.dismiss();
                    mShowing = false;
                    mListener.onAdDismiss();
                }), new ViewGroup.LayoutParams(600, 900));
        mDialog.show();
        mShowing = true;
        StubSupport.post(() -> mListener.onAdShow());
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
