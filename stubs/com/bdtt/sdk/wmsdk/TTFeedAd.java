package com.bdtt.sdk.wmsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's feed ad: one large image from the stand-in ad
 * server. Registered views report its show, and a tap on the click view reports a click.
 */
public class TTFeedAd implements TTNativeAd {

    /**
     * The image mode of an ad made of one large image, the only kind the stand-in serves.
     */
    private static final int IMAGE_MODE_LARGE = 3;

    @Override
    public String getTitle() {
        return "Feed ad";
    }

    public String getDescription() {
        return "A stand-in feed ad";
    }

    public String getSource() {
        return "bdtt";
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("https://cfg.adserver.example/img/feed.png"));
    }

    public int getInteractionType() {
        return StubSupport.INTERACTION_TYPE;
    }

    /**
     * The stand-in's ads download no apps.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        StubSupport.post(() -> listener.onAdShow(this));
        clickView.setOnClickListener(view -> listener.onAdClicked(view, this));
    }
}
