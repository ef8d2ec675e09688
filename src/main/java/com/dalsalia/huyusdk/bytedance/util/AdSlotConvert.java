/*
 * Copies the fields of the program's own ADSlot into the ByteDance SDK's AdSlot builder and
 * returns the built slot. The feed, splash and reward-video loaders here all use it as their
 * shared conversion.
 */
package com.dalsalia.huyusdk.bytedance.util;

import com.bdtt.sdk.wmsdk.AdSlot;
import com.dalsalia.huyusdk.base.ADSlot;

public class AdSlotConvert {

	public static AdSlot convert(ADSlot adSlot) {
		AdSlot.Builder builder = new AdSlot.Builder();
		
		String appId = adSlot.getAppId();
		int adCount = adSlot.getAdCount();
		String appName = adSlot.getAppName();
		String codeId = adSlot.getCodeId();
		int imgAcceptedHeight = adSlot.getImgAcceptedHeight();
		int imgAcceptedWidth = adSlot.getImgAcceptedWidth();
		String mediaExtra = adSlot.getMediaExtra();
		int orientation = adSlot.getOrientation();
		int rewardAmount = adSlot.getRewardAmount();
		String rewardName = adSlot.getRewardName();
		String userID = adSlot.getUserID();
		
		// The request count is fixed at one, whatever getAdCount returned.
		builder.setAdCount(1);
		builder.setCodeId(codeId);
		// Width comes first and height second, the same argument order the portrait splash loader
		// uses for this builder call.
		builder.setImageAcceptedSize(imgAcceptedWidth, imgAcceptedHeight);
		builder.setMediaExtra(mediaExtra);
		builder.setOrientation(orientation);
		builder.setRewardAmount(rewardAmount);
		builder.setRewardName(rewardName);
		builder.setUserID(userID);
		
		
		return builder.build();
	}
	
}
