/*
 * Shows a Tencent full-screen splash ad directly in the given container, with skipContainer as the
 * skip control. SDK splash events are translated into calls on the caller's
 * SplashADListenerWithAD, each carrying the caller-supplied IAD. Load time is measured from the
 * start of this method and reported when the ad is presented. The SplashAD object is built with
 * the listener and timeout and not kept; no separate load call is made.
 */
package com.dalsalia.huyusdk.tencent.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;

public class TencentPortraitSplashADLoader implements IPortraitSplashADLoader {
    @Override
    public void loadSplashAD(Activity activity,
                             ViewGroup container,
                             View skipContainer,
                             ADSlot adSlot,
                             final SplashADListenerWithAD splashADListenerWithAD,
                             final IAD iad) {
        // Start point for the elapsed time passed in onADLoaded and logged in onNoAD.
        final long startTime = System.currentTimeMillis();
        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();

        // The slot timeout is narrowed from long to int before it reaches the SDK, so values
        // beyond int range wrap around.
        int timeout = (int) adSlot.getTimeout();
        LogUtil.e("realSplashADLoader timeout " + timeout);
        SplashAD splashAD = new SplashAD(activity, container, skipContainer, appId, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (splashADListenerWithAD != null) {
                    splashADListenerWithAD.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (splashADListenerWithAD != null) {
                    splashADListenerWithAD.onNoAD(new ADError(adError.getErrorMsg()));
                }
                LogUtil.e("onNoAD cost " + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onADPresent() {
                if (splashADListenerWithAD != null) {
                    // Load and present are reported together at presentation time. The elapsed
                    // milliseconds are passed as a string, so 850 ms becomes "850".
                    splashADListenerWithAD.onADLoaded(iad, System.currentTimeMillis() - startTime + "");
                    splashADListenerWithAD.onADPresent(iad);
                }
                // skipContainer is made visible only once the ad is presented, and it must be
                // non-null at that point.
                skipContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {

                if (splashADListenerWithAD != null) {
                    splashADListenerWithAD.onADClicked(iad);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Only a TextView skip control gets a countdown. For example, 2400 ms remaining
                // rounds to 2 seconds and 2600 ms rounds to 3.
                if (skipContainer instanceof TextView) {
                    TextView countDown = (TextView) skipContainer;
                    countDown.setText("点击跳过 " + Math.round(millisUntilFinished / 1000f));
                }
            }

            @Override
            public void onADExposure() {

            }
        }, timeout);
    }

}
