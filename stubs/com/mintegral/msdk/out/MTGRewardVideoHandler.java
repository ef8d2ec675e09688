package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mintegral ad SDK's rewarded video: a load for a non-empty unit id succeeds (ad
 * info, then video), an empty one fails; a shown video reports show, then a close after a
 * complete view (the reward).
 */
public class MTGRewardVideoHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private RewardVideoListener mListener;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUnitId.isEmpty()) {
                    mListener.onVideoLoadFail("empty unit id");
                    return;
                }
                mListener.onLoadSuccess(mUnitId);
                mListener.onVideoLoadSuccess(mUnitId);
            }
        });
    }

    /**
     * The placeholder plays no sound, so there is nothing to mute.
     */
    public void playVideoMute(int mute) {
    }

    public void show(final String rewardId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow();
                mListener.onAdClose(true, rewardId, 1f);
            }
        });
    }
}
