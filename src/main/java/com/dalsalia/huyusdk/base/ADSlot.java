/*
 * Holds the configuration for one ad request: ids for the app, the code position and the game,
 * image size, ad count, reward details, orientation and flags such as onlineVideo, which the Baidu
 * loader reads to choose between its online and cached completion. Instances come only from
 * Builder.build, because the constructor is private, and expose getters only. getBuilder copies
 * every field back into a new Builder, so a caller can derive a changed slot without touching the
 * original. getPosition is a static lookup from an ad type constant to a position number.
 */
package com.dalsalia.huyusdk.base;

import java.io.Serializable;

/**
 * 广告位配置项
 */
public class ADSlot implements Serializable {
    public static final int TYPE_SPLASH = 3;//开屏
    public static final int TYPE_INTERACTION_AD = 2;//插屏
    public static final int TYPE_BANNER = 1;//banner
    public static final int TYPE_CACHED_SPLASH = 4;
    public static final int TYPE_FEED = 5;//流
    public static final int TYPE_REWARD_VIDEO = 7;//激励视频

    private String codeId;
    private int spotId;
    private String appId;
    private String mId;
    private String appKey;
    private String gameUserId;
    private String gameAppId;
    private String appName;
    private String rewardName;
    private String mediaExtra;
    private long timeout;
    private String userID; //用户id


    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private int adCount;
    private int rewardAmount;
    /**
     * build always overwrites this field, so a built slot carries the builder's orientation, which
     * is 0 unless setOrientation is called.
     */
    private int orientation = 2;

    private boolean showTick = false;
    /**
     * Read by the Baidu loader: true reports a finished download as online (cached flag false),
     * false reports it as cached.
     */
    private boolean onlineVideo = false;
    private boolean supportDeepLink;

    /**
     * Maps an ad type constant to a position number. Splash, cached splash and reward video share
     * 5, banner gives 3 and interaction gives 4. Feed gives 1, and so does any unknown type: for
     * example getPosition(6) returns 1, the same as TYPE_FEED.
     */
    public static int getPosition(int adType){
        switch (adType){
            case ADSlot.TYPE_SPLASH:
            case ADSlot.TYPE_CACHED_SPLASH:
                return 5;
            case ADSlot.TYPE_FEED:
                return 1;
            case ADSlot.TYPE_BANNER:
                return 3;
            case ADSlot.TYPE_INTERACTION_AD:
                return 4;
            case ADSlot.TYPE_REWARD_VIDEO:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Private, so Builder.build is the only way to create a slot.
     */
    private ADSlot() {

    }

    public String getCodeId() {
        return codeId;
    }

    public String getAppId() {
        return appId;
    }

    public String getmId() {
        return mId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getGameAppId() {
        return gameAppId;
    }

    public int getSpotId() {
        return spotId;
    }

    public int getImgAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getUserID() {
        return userID;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Getter for showTick; its name lacks the usual "is" prefix.
     */
    public boolean showTick() {
        return showTick;
    }

    public boolean isOnlineVideo() {
        return onlineVideo;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Returns a new Builder preloaded with all 20 fields, including both image sizes through
     * setImageAcceptedSize. Example: slot.getBuilder().setAdCount(3).build() gives a new slot
     * equal to this one except for adCount, and this slot stays unchanged.
     */
    public ADSlot.Builder getBuilder(){
        ADSlot.Builder builder = new ADSlot.Builder();
        builder.setAppId(appId);
        builder.setCodeId(codeId);
        builder.setAppName(appName);
        builder.setAdCount(adCount);
        builder.setImageAcceptedSize(imageAcceptedWidth,imageAcceptedHeight);
        builder.setMediaExtra(mediaExtra);
        builder.setOrientation(orientation);
        builder.setRewardAmount(rewardAmount);
        builder.setRewardName(rewardName);
        builder.setSupportDeepLink(supportDeepLink);
        builder.setUserID(userID);
        builder.setAppKey(appKey);
        builder.setMid(mId);
        builder.setShowTick(showTick);
        builder.setOnlineVideo(onlineVideo);
        builder.setTimeout(timeout);
        builder.setGameUserId(gameUserId);
        builder.setGameAppId(gameAppId);
        builder.setSpotId(spotId);
        return builder;
    }


    /**
     * Mutable builder whose setters store values without any checks and return this for chaining.
     * Fields left unset keep their defaults: gameUserId and gameAppId "0", spotId 0, adCount 1,
     * null for the other strings, and 0 or false elsewhere.
     */
    public static class Builder {
        public Builder() {
        }

        private String codeId;
        private String appId;
        private String mid;
        private String appKey;
        /**
         * Default "0" rather than null, so a slot built without game ids still returns a non-null
         * string from these getters.
         */
        private String gameUserId = "0";
        private String gameAppId = "0";
        private int spotId = 0;
        private String appName;
        private String rewardName;
        private String mediaExtra;
        private long timeout;
        private String userID;

        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        /**
         * Defaults to one ad per request when setAdCount is not called.
         */
        private int adCount = 1;
        private int rewardAmount;
        private int orientation;

        private boolean showTick;
        private boolean onlineVideo;
        private boolean supportDeepLink;

        /**
         * 代码位置id
         */
        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public ADSlot.Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        /**
         * 游戏用户id
         */
        public ADSlot.Builder setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        /**
         * 游戏appId
         */
        public ADSlot.Builder setGameAppId(String gameAppId) {
            this.gameAppId = gameAppId;
            return this;
        }

        /**
         * 广告位id
         */
        public ADSlot.Builder setSpotId(int spotId) {
            this.spotId = spotId;
            return this;
        }

        public ADSlot.Builder setShowTick(boolean showTick) {
            this.showTick = showTick;
            return this;
        }

        /**
         * 聚合平台的appKey
         */
        public ADSlot.Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }


        /**
         * app 名称
         */
        public ADSlot.Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * 聚合后台的appId
         */
        public ADSlot.Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 期望广告view的size
         */
        public ADSlot.Builder setImageAcceptedSize(int viewWidth, int viewHeight) {
            this.imageAcceptedWidth = viewWidth;
            this.imageAcceptedHeight = viewHeight;
            return this;
        }

        /**
         * 是否支持DeepLink，true支持，false不支持
         */
        public ADSlot.Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        /**
         * 单次拉取的广告个数
         */
        public ADSlot.Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * 激励视频广告的奖励名称
         */
        public ADSlot.Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * 激励视频广告的奖励数量
         */
        public ADSlot.Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * 透传的参数
         */
        public ADSlot.Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }


        public ADSlot.Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 期望视频的播放方向
         */
        public ADSlot.Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ADSlot.Builder setOnlineVideo(boolean onlineVideo) {
            this.onlineVideo = onlineVideo;
            return this;
        }

        public ADSlot.Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Creates a new slot on each call and copies the current builder values into it. Calling a
         * setter afterwards does not change slots that were already built, so one builder can
         * produce several slots.
         */
        public ADSlot build() {
            ADSlot adSlot = new ADSlot();
            adSlot.appId = this.appId;
            adSlot.appName = this.appName;
            adSlot.codeId = this.codeId;
            adSlot.adCount = this.adCount;
            adSlot.supportDeepLink = this.supportDeepLink;
            adSlot.imageAcceptedWidth = this.imageAcceptedWidth;
            adSlot.imageAcceptedHeight = this.imageAcceptedHeight;
            adSlot.rewardName = this.rewardName;
            adSlot.rewardAmount = this.rewardAmount;
            adSlot.mediaExtra = this.mediaExtra;
            adSlot.userID = this.userID;
            adSlot.orientation = this.orientation;
            adSlot.appKey = this.appKey;
            adSlot.mId = this.mid;
            adSlot.showTick = this.showTick;
            adSlot.onlineVideo = this.onlineVideo;
            adSlot.timeout = this.timeout;
            adSlot.gameUserId = this.gameUserId;
            adSlot.gameAppId = this.gameAppId;
            adSlot.spotId = this.spotId;
            return adSlot;
        }
    }
}
