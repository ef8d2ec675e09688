package com.qq.e.ads.nativ;

import android.view.View;

/**
 * Stand-in for the com.qq.e ad SDK's native ad data: one large image from the stand-in ad server.
 * The stand-in keeps no statistics, so exposure and click reports go nowhere.
 */
public class NativeADDataRef {

    /**
     * The pattern type of an ad made of one large image, the only kind the stand-in serves.
     */
    private static final int PATTERN_LARGE_IMAGE = 1;

    public int getAdPatternType() {
        return PATTERN_LARGE_IMAGE;
    }

    public String getTitle() {
        return "Native ad";
    }

    public String getDesc() {
        return "A stand-in native ad";
    }

    public String getImgUrl() {
        return "https://cfg.adserver.example/img/feed.png";
    }

    public void onExposured(View view) {
    }

    public void onClicked(View view) {
    }
}
