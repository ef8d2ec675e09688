/*
 * Adapts a ZhiKe bean to IFeedAD. The title, description and image URL come from the bean, the
 * source is the fixed "zhike", and the ad is always reported as valid. The class supplies no view
 * of its own. Instead, render attaches exposure and click reporting to the parent view the caller
 * passes in, and notifies an optional splash listener.
 */
package com.dalsalia.huyusdk.zhike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.ZhiKe;

import java.util.Map;

public class ZhiKeFeedADImpl extends BaseAD implements IFeedAD {

    private ZhiKe zhiKe;

    public ZhiKeFeedADImpl(ZhiKe zhiKe) {
        this.zhiKe = zhiKe;
    }

    @Override
    public String getTitle() {
        return zhiKe.title;
    }

    @Override
    public String getDescription() {
        return zhiKe.desc;
    }

    @Override
    public String getImageUrl() {
        return zhiKe.getPicUrl(1,1);
    }

    @Override
    public String getSource() {
        return "zhike";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public View getAdView(boolean isMuteStrategy, boolean isCoverStrategy) {
        // No ad view is built; callers must render into their own parent through render.
        return null;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {

    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        // The base class handles the map first. The ZhiKe id, agent id, c1 and c2 are then added
        // to whatever getExtra returns, and they replace any entries with the same keys.
        super.setExtra(extra);
        getExtra().put("adid", zhiKe.id);
        getExtra().put("agent_id", zhiKe.agentId);
        getExtra().put("c1", zhiKe.c1);
        getExtra().put("c2", zhiKe.c2);

    }

    @Override
    public void render(final ViewGroup parent, final SplashADListenerWithAD splashADListener) {
        // Exposure is reported to ZhiKe on every render, even when no listener is passed.
        zhiKe.onExposured(parent);
        if (splashADListener != null) {
            splashADListener.onADPresent(ZhiKeFeedADImpl.this);
            LogUtil.d(null, "展示腾讯开屏广告 " + this);
        }
        // Replaces any click listener already on the parent. Every click, not just the first, is
        // reported to ZhiKe and then to the listener.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiKe.onClicked(parent);
                if (splashADListener != null) {
                    splashADListener.onADClicked(ZhiKeFeedADImpl.this);
                }
            }
        });
    }
}
