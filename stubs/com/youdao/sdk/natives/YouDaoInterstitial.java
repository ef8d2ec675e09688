package com.youdao.sdk.natives;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youdao.sdk.common.StubSupport;

/**
 * Stand-in for the Youdao ad SDK's interstitial. Once the SDK is initialised it fills any non-empty
 * ad unit id and shows a red full-screen placeholder in a dialog, which reports a click when tapped
 * and a dismissal when closed. The skip or close control closes it; in splash mode it also closes
 * by itself after a five-second countdown shown on that control.
 */
public class YouDaoInterstitial {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdUnitId;
    private final InterstitialAdListener mListener;
    private boolean mSplash;
    private boolean mShowCloseButton;
    private boolean mShowSkipButton;
    private boolean mShowStatusBar;
    private boolean mReady;
    private Dialog mDialog;

    public YouDaoInterstitial(Activity activity, String adUnitId, InterstitialAdListener listener) {
        mActivity = activity;
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void setSplash(boolean splash) {
        mSplash = splash;
    }

    public void setShowCloseButton(boolean show) {
        mShowCloseButton = show;
    }

    public void setShowSkipButton(boolean show) {
        mShowSkipButton = show;
    }

    public void setShowStatusBar(boolean show) {
        mShowStatusBar = show;
    }

    public void load(RequestParameters parameters) {
        StubSupport.load(mAdUnitId, errorCode -> mListener.onInterstitialFailed(this, errorCode), () -> {
            mReady = true;
            mListener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        mReady = false;
        FrameLayout ad = new FrameLayout(mActivity);
        ad.setBackgroundColor(0xFFC62828);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onInterstitialClicked(YouDaoInterstitial.this);
            }
        });
        final String label = mShowSkipButton ? "Skip" : "Close";
        final TextView control = new TextView(mActivity);
        control.setText(label);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.BLACK);
        control.setVisibility(mShowSkipButton || mShowCloseButton ? View.VISIBLE : View.GONE);
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ad.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mDialog = new Dialog(mActivity, mShowStatusBar ? android.R.style.Theme_Black_NoTitleBar
                : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(ad);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mListener.onInterstitialShown(YouDaoInterstitial.this);
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onInterstitialDismissed(YouDaoInterstitial.this);
            }
        });
        mDialog.show();
        if (mSplash) {
            mHandler.post(new Runnable() {
                private int mSeconds = 5;

                @Override
                public void run() {
                    if (mSeconds == 0 || !mDialog.isShowing()) {
                        mDialog.dismiss();
                        return;
                    }
                    control.setText(label + " " + mSeconds--);
                    mHandler.postDelayed(this, 1000);
                }
            });
        }
    }

    /**
     * Closes the dialog, if shown, without reporting a dismissal; calling it again does nothing.
     */
    public void destroy() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
    }
}
