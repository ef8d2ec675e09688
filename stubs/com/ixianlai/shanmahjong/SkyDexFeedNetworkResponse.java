package com.ixianlai.shanmahjong;

import android.view.View;

/**
 * Stand-in for one ad of the SkyDex ad SDK's feed response: a NORMAL (image) ad whose picture is
 * served by the ad server's stand-in. There is no SkyDex server to report impressions and clicks to.
 */
public class SkyDexFeedNetworkResponse {

    public enum MaterialType {
        NORMAL
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public String getTitle() {
        return "Feed ad";
    }

    public String getDesc() {
        return "A placeholder feed ad";
    }

    public String getImageUrl() {
        return "https://cfg.adserver.example/img/feed.png";
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
