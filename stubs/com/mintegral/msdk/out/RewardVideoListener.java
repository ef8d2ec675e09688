/*
 * Callbacks the rewarded-video handler sends as a video loads, shows and closes.
 */
package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK's rewarded-video listener.
 */
public interface RewardVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onShowFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onVideoAdClicked(String unitId);
}
