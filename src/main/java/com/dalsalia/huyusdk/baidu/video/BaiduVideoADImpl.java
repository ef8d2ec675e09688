/*
 * Wraps a SkyDexReward as the IVideoAD that the rest of the SDK handles. Readiness comes straight
 * from the wrapped object: showVideoAD calls show only while isReady is true, and isExpired is its
 * negation. The listener, lifecycle and download-bar methods have empty bodies.
 */
package com.dalsalia.huyusdk.baidu.video;

import android.app.Activity;

import com.ixianlai.shanmahjong.SkyDexReward;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

public class BaiduVideoADImpl extends BaseAD implements IVideoAD {
    public SkyDexReward mRewardVideoAd;

    public BaiduVideoADImpl(SkyDexReward rewardVideoAd) {
        mRewardVideoAd = rewardVideoAd;
    }

    @Override
    public void showVideoAD(Activity activity) {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.show();
        }
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD listener) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isExpired() {
        return !mRewardVideoAd.isReady();
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so this ad never handles the back key itself.
        return false;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }


}
