package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StubSupport;

/**
 * Stand-in for the com.qq.e ad SDK's splash, which loads and shows itself from its constructor.
 * When the position id is not empty it puts one solid-colour view into the container, on the main
 * thread after the constructor has returned, reports present and exposure, ticks each second for
 * 5 s and then reports its dismissal; a tap on the view reports a click and a tap on the skip view
 * ends it at once. An empty position id is answered with onNoAD.
 */
public class SplashAD {

    private static final long COUNTDOWN_MS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMillisLeft = COUNTDOWN_MS;

    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (mMillisLeft > 0) {
                    listener.onADTick(mMillisLeft);
                    mMillisLeft -= 1000;
                    mHandler.postDelayed(this, 1000);
                } else {
                    listener.onADDismissed();
                }
            }
        };
        StubSupport.load(posId, listener::onNoAD, () -> {
            View ad = new View(activity);
            ad.setBackgroundColor(0xFFE91E63);
            ad.setOnClickListener(view -> listener.onADClicked());
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            skipContainer.setOnClickListener(view -> {
                mHandler.removeCallbacks(tick);
                listener.onADDismissed();
            });
            listener.onADPresent();
            listener.onADExposure();
            tick.run();
        });
    }
}
