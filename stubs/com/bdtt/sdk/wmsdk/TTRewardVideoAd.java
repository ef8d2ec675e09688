package com.bdtt.sdk.wmsdk;

import android.app.Activity;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's reward video. Shown, it reports show, completion,
 * the slot's reward and close, in that order. Its callers read a field named "h" by reflection as
 * the cached video's path, so it declares none: it caches no file.
 */
public class TTRewardVideoAd {

    private final int mRewardAmount;
    private final String mRewardName;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(int rewardAmount, String rewardName) {
        mRewardAmount = rewardAmount;
        mRewardName = rewardName;
    }

    /**
     * The stand-in's videos download no apps.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The stand-in's videos have no download bar.
     */
    public void setShowDownLoadBar(boolean show) {
    }

    public void showRewardVideoAd(Activity activity) {
        StubSupport.post(() -> {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mRewardAmount, mRewardName);
            mListener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
