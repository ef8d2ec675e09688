package com.ixianlai.shanmahjong;

/**
 * Stand-in for the SkyDex ad SDK's feed request parameters.
 */
public class SkyDexFeedRequestParameters {

    public static class Builder {
        /**
         * The stand-in has no app downloads to confirm, so the policy is not kept.
         */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public SkyDexFeedRequestParameters build() {
            return new SkyDexFeedRequestParameters();
        }
    }
}
