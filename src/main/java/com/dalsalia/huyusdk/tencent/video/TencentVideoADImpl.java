/*
 * Adapts a loaded Tencent RewardVideoAD to the IVideoAD interface. Showing delegates to the
 * wrapped ad, and expiry is read from its expire timestamp and its shown flag. The pause, resume,
 * back-press and download-bar hooks do nothing.
 */
package com.dalsalia.huyusdk.tencent.video;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

public class TencentVideoADImpl extends BaseAD implements IVideoAD {

    public RewardVideoAD rewardVideoAD;

    public TencentVideoADImpl(RewardVideoAD ad) {
        LogUtil.e("gdt_markus init " + ad);
        rewardVideoAD = ad;
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD listener) {

    }

    @Override
    public void showVideoAD(Activity activity) {
        LogUtil.e("gdt_markus show " + rewardVideoAD );
        rewardVideoAD.showAD();
    }

    @Override
    public boolean isExpired() {
        // Positive while the ad is still valid. For example, an expire timestamp of 900000 and an
        // elapsedRealtime of 960000 give -60000, so the ad counts as expired.
        long remainingMillis = rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime();
        LogUtil.e("加载到了广告 剩余时间 " + remainingMillis / 1000 / 60 + " hasShown " + rewardVideoAD.hasShown());
        // An ad that has already been shown is also reported expired, even before its timestamp
        // passes.
        return  remainingMillis < 0 || rewardVideoAD.hasShown();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }

}
