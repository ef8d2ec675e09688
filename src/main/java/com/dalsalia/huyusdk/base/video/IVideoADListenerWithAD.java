/*
 * Video events where show, bar click, completion and reward carry the IAD; loading carries the
 * IVideoAD, while cache and close carry nothing.
 */
package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;

public interface IVideoADListenerWithAD extends IADListener {
    void onADLoaded(IVideoAD ad);

    void onADCached();

    void onAdShow(IAD ad);

    void onAdVideoBarClick(IAD ad);

    void onAdClose();

    void onVideoComplete(IAD ad);

    void onRewardVerify(IAD ad, boolean verified, int amount, String rewardName);
}
