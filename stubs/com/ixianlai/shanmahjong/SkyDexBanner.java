package com.ixianlai.shanmahjong;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the SkyDex ad SDK's banner view: a green placeholder that starts loading by itself
 * once its constructor and the caller's setListener have returned. It fills any non-empty ad place
 * id, becomes visible when shown and reports a click when tapped.
 */
public class SkyDexBanner extends View {
    private SkyDexBannerListener mListener;

    public SkyDexBanner(Activity activity, String appId, String adPlaceId) {
        super(activity);
        setBackgroundColor(0xFF2E7D32);
        setVisibility(INVISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        StubSupport.load(adPlaceId, reason -> mListener.onAdFailed(reason), () -> {
            mListener.onAdReady();
            // Shown after onAdReady has returned, so a listener set there hears the show.
            new Handler(Looper.getMainLooper()).post(() -> {
                setVisibility(VISIBLE);
                mListener.onAdShow();
            });
        });
    }

    public void setListener(SkyDexBannerListener listener) {
        mListener = listener;
    }
}
