package com.ixianlai.shanmahjong;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the SkyDex ad SDK's splash: constructing it loads and shows a blue placeholder in
 * the container for a non-empty ad place id (an empty one fails). The placeholder counts down
 * five seconds on its face, reports a click when tapped and is removed and dismissed at the end.
 */
public class SkyDexSplash {

    public SkyDexSplash(Activity activity, final ViewGroup container, final SkyDexSplashListenr listener,
                        String appId, final String adPlaceId, boolean unused) {
        final Handler handler = new Handler(Looper.getMainLooper());
        StubSupport.load(adPlaceId, listener::onAdFailed, new Runnable() {
            @Override
            public void run() {
                final TextView ad = new TextView(container.getContext());
                ad.setBackgroundColor(0xFF1565C0);
                ad.setTextColor(Color.WHITE);
                ad.setGravity(Gravity.CENTER);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(ad);
                listener.onAdPresent();
                handler.post(new Runnable() {
                    private int mSeconds = 5;

                    @Override
                    public void run() {
                        if (mSeconds == 0) {
                            container.removeView(ad);
                            listener.onAdDismissed();
                            return;
                        }
                        ad.setText(mSeconds-- + "s");
                        handler.postDelayed(this, 1000);
                    }
                });
            }
        });
    }
}
