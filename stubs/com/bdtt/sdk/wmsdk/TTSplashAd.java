package com.bdtt.sdk.wmsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's splash: one solid-colour view with a skip control
 * that counts down. Once its listener is set it reports its show, then a click when tapped, a
 * skip when the control is tapped, or the time-over when the countdown ends.
 */
public class TTSplashAd {

    private static final int COUNTDOWN_SECONDS = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mView;
    private final TextView mSkip;
    private AdInteractionListener mListener;
    private int mSecondsLeft = COUNTDOWN_SECONDS;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft > 0) {
                mSkip.setText("跳过 " + mSecondsLeft);
                mHandler.postDelayed(this, 1000);
            } else {
                mListener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        mView = StubSupport.adView(context, 0xFFFF9800,
                view -> mListener.onAdClicked(view, StubSupport.INTERACTION_TYPE),
                "跳过 " + COUNTDOWN_SECONDS, view -> {
                    mHandler.removeCallbacks(mTick);
                    mListener.onAdSkip();
                });
        mSkip = (TextView) mView.getChildAt(0);
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return StubSupport.INTERACTION_TYPE;
    }

    /**
     * Callers add the splash view before they set the listener, so the show and the countdown start
     * here.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        mHandler.post(() -> mListener.onAdShow(mView, StubSupport.INTERACTION_TYPE));
        mHandler.postDelayed(mTick, 1000);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
