package com.bdtt.sdk.wmsdk;

import android.text.TextUtils;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's ad request. It keeps what the stand-in uses: the
 * code id, which decides whether a load fills, and the reward a video grants.
 */
public class AdSlot {

    private String codeId;
    int rewardAmount;
    String rewardName;

    boolean hasCodeId() {
        return !TextUtils.isEmpty(codeId);
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            adSlot.rewardName = rewardName;
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
