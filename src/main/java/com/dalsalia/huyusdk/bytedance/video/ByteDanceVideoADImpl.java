/*
 * Wraps a loaded ByteDance reward-video ad so the rest of the program can show it, forward its
 * events and check whether it is still usable. showVideoAD and setShowDownLoadBar pass straight to
 * the SDK ad. setVideoADListener installs an SDK interaction listener that relays events, passing
 * this wrapper wherever the target method takes an ad. isExpired adds a check on a file path read
 * from the SDK ad to the base class's own expiry test. The activity, slot and callback setters
 * store values that the loader fills in after construction.
 */
package com.dalsalia.huyusdk.bytedance.video;

import android.app.Activity;

import com.bdtt.sdk.wmsdk.TTRewardVideoAd;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

import java.io.File;
import java.lang.reflect.Field;

public class ByteDanceVideoADImpl extends BaseAD implements IVideoAD {

	
	/**
	 * This is set once in the constructor, and the show, listener, download-bar and expiry methods
	 * all work through it.
	 */
	private TTRewardVideoAd mVideoAd;
	Activity activity;
	ADSlot adSlot;
	IADLoaderCallback callback;
	public ByteDanceVideoADImpl(TTRewardVideoAd videoAd) {
		this.mVideoAd = videoAd;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public void setAdSlot(ADSlot adSlot) {
		this.adSlot = adSlot;
	}
	
	public void setCallback(IADLoaderCallback callback) {
		this.callback = callback;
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
	public void showVideoAD(Activity activity) {
		mVideoAd.showRewardVideoAd(activity);
	}

	@Override
	public void setVideoADListener(final IVideoADListenerWithAD videoADListener) {
		// A null listener is tolerated, because each relay checks it before calling.
		mVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

			@Override
			public void onAdShow() {
				if (videoADListener != null) {
					videoADListener.onAdShow(ByteDanceVideoADImpl.this);
				}
			}

			@Override
			public void onAdVideoBarClick() {
				if (videoADListener != null) {
					videoADListener.onAdVideoBarClick(ByteDanceVideoADImpl.this);
				}
			}

			@Override
			public void onAdClose() {
				if (videoADListener != null) {
					videoADListener.onAdClose();
				}
			}

			@Override
			public void onVideoComplete() {
				if (videoADListener != null) {
					videoADListener.onVideoComplete(ByteDanceVideoADImpl.this);
				}
			}

			@Override
			public void onVideoError() {
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
				if (videoADListener != null) {
					videoADListener.onRewardVerify(ByteDanceVideoADImpl.this, rewardVerify, rewardAmount, rewardName);
				}
			}
		});
	}

	@Override
	public void setShowDownLoadBar(boolean showDownLoadBar) {
		mVideoAd.setShowDownLoadBar(showDownLoadBar);
	}

	/**
	 * Returns true when the path held in the field names a file that does not exist, and otherwise
	 * the base class's answer. Any reflection failure, including a null field value reaching
	 * toString, is caught and logged, and the base result is returned.
	 */
	@Override
	public boolean isExpired() {
		boolean isExpired = super.isExpired();
		try{
			// the SDK keeps the cached video's file path in field "h"; a missing file means the ad is no longer usable
			Field field = mVideoAd.getClass().getDeclaredField("h");
			field.setAccessible(true);
			LogUtil.e("tt_trace"+field.get(mVideoAd));
			String path = field.get(mVideoAd).toString();
			File file = new File(path);
			if (!file.exists()) {
				LogUtil.e("tt_trace 文件不存在");
			}
			if (!file.exists()) {
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
			LogUtil.e("tt_trace"+e.getMessage());
		}
		return isExpired;
	}
}
