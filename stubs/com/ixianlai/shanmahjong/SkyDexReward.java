package com.ixianlai.shanmahjong;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SkyDex ad SDK's rewarded video: a load for a non-empty ad place id makes it
 * ready, an empty one fails; a shown video reports show, completion and close, and is then used up.
 */
public class SkyDexReward {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdPlaceId;
    private final SkyDexRewardAdListener mListener;
    private boolean mReady;

    public SkyDexReward(Activity activity, String appId, String adPlaceId, SkyDexRewardAdListener listener) {
        mAdPlaceId = adPlaceId;
        mListener = listener;
    }

    public void load() {
        StubSupport.load(mAdPlaceId, mListener::onAdFailed, () -> {
            mReady = true;
            mListener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow();
                mListener.playCompletion();
                mListener.onAdClose(1f);
            }
        });
    }

    public interface SkyDexRewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float progress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
