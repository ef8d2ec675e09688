package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StubSupport;

/**
 * Stand-in for the com.qq.e ad SDK's interstitial. A load fills when the position id is not empty
 * and answers onNoAD otherwise, on the main thread after loadAD has returned. show() opens a
 * dialog holding one solid-colour view, which reports its exposure, a click when tapped, and a
 * close whenever the dialog goes (its close control, back, or close()).
 */
public class InterstitialAD {

    private final Activity mActivity;
    private final String mPosId;
    private AbstractInterstitialADListener mListener;
    private Dialog mDialog;

    public InterstitialAD(Activity activity, String appId, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        StubSupport.load(mPosId, adError -> mListener.onNoAD(adError), () -> mListener.onADReceive());
    }

    public void show() {
        FrameLayout ad = new FrameLayout(mActivity);
        ad.setBackgroundColor(0xFF9C27B0);
        ad.setOnClickListener(view -> mListener.onADClicked());
        StubSupport.addCloseControl(ad, view -> close());
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(ad, new ViewGroup.LayoutParams(600, 900));
        mDialog.setOnDismissListener(dialog -> mListener.onADClosed());
        mDialog.show();
        new Handler(Looper.getMainLooper()).post(() -> mListener.onADExposure());
    }

    public void close() {
        mDialog.dismiss();
    }
}
