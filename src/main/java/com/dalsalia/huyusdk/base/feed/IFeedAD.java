/*
 * Contract for a loaded feed ad. Callers read its text, image and interaction data and its
 * validity and cache state, can supply an Activity, and then either render it into a container
 * with a listener or take a view from it.
 */
package com.dalsalia.huyusdk.base.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;

import java.util.Map;

public interface IFeedAD extends IAD {

	void setActivityForDownloadApp(Activity activity);

    String getTitle();

    String getDescription();

    String getImageUrl();

    int getImageMode();

    int getInteractionType();

    boolean isValid();

    @Override
    Map<String, Object> getExtra();

    @Override
    boolean isCached();

    @Override
    void setExtra(Map<String, Object> extra);

    /**
     * 渲染广告
     * @param feedContainer
     * @param listener
     */
    void render(ViewGroup feedContainer, SplashADListenerWithAD listener);

    View getAdView(boolean needDownloadApk, boolean needLogin);

    String getSource();
}
