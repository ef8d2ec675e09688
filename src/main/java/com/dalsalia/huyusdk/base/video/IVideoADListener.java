/*
 * Video events without the ad in most callbacks: load, cache, show, bar click, close, completion
 * and reward.
 */
package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.IADListener;

public interface IVideoADListener extends IADListener {
    void onAdShow();

    void onADCached();

    void onADLoaded(IVideoAD ad);

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean verified, int amount, String rewardName);
}
