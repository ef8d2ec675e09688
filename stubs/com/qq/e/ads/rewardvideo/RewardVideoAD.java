package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.StubSupport;

/**
 * Stand-in for the com.qq.e ad SDK's reward video. A load fills when the position id is not empty
 * (loaded, then cached, valid for 30 minutes of elapsedRealtime) and answers onError otherwise, on
 * the main thread after loadAD has returned. Shown, it reports show, exposure, completion, reward
 * and close, in that order.
 */
public class RewardVideoAD {

    private static final long VALID_MS = 30 * 60 * 1000L;

    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireTimestamp;
    private boolean mShown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        StubSupport.load(mPosId, mListener::onError, () -> {
            mExpireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public void showAD() {
        mShown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onADShow();
            mListener.onADExpose();
            mListener.onVideoComplete();
            mListener.onReward();
            mListener.onADClose();
        });
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public boolean hasShown() {
        return mShown;
    }
}
