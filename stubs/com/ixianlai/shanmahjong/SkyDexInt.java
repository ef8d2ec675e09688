package com.ixianlai.shanmahjong;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SkyDex ad SDK's interstitial: it fills any non-empty ad place id and shows a
 * purple placeholder in a dialog, which reports a click when tapped and a dismissal when closed.
 */
public class SkyDexInt {
    private final String mAdPlaceId;
    private SkyDexIntListener mListener;
    private Dialog mDialog;

    public SkyDexInt(Activity activity, String appId, String adPlaceId) {
        mAdPlaceId = adPlaceId;
    }

    public void setListener(SkyDexIntListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        StubSupport.load(mAdPlaceId, reason -> mListener.onAdFailed(reason), () -> mListener.onAdReady());
    }

    public void showAd(Activity activity) {
        View ad = new View(activity);
        ad.setBackgroundColor(0xFF6A1B9A);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        mDialog = new Dialog(activity);
        mDialog.setContentView(ad, new ViewGroup.LayoutParams(600, 400));
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mListener.onAdPresent();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onAdDismissed();
            }
        });
        mDialog.show();
    }

    /**
     * Closes the dialog, if shown, without reporting a dismissal.
     */
    public void destroy() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
    }
}
