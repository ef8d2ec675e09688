/*
 * Loads a YouDao interstitial set up as a full-screen splash ad and passes its lifecycle events on
 * to the host's splash listener. loadSplashAD first initialises the SDK. It then builds the
 * interstitial with an inline listener, sets the splash display flags and starts the request. The
 * interstitial is shown from inside the load callback, so the caller never calls show. The
 * mYouDaoInterstitial field is shared by the load call and every callback, and the dismissed
 * callback clears it. A timer started when the ad is shown can also end the ad.
 */
package com.dalsalia.huyusdk.youdao.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.youdao.util.YouDaoUtils;
import com.youdao.sdk.common.YouDaoAd;
import com.youdao.sdk.natives.InterstitialAdListener;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.natives.RequestParameters;
import com.youdao.sdk.natives.YouDaoInterstitial;

public class YouDaoPortraitSplashADLoader implements IPortraitSplashADLoader {

    /**
     * Written by loadSplashAD and read or cleared by the listener callbacks. Each new loadSplashAD
     * call overwrites it, so the callbacks always act on the most recent interstitial.
     */
    private YouDaoInterstitial mYouDaoInterstitial;

    @Override
    public void loadSplashAD(final Activity activity, final ViewGroup adContainer, final View skipView,
                             final ADSlot slot,
                             final SplashADListenerWithAD splashADListenerWithAD,  final IAD iad) {
        // Captured before the request so that load and failure timing can be measured. For
        // example, a load that finishes 850 ms later reports "850" to onADLoaded.
        final long startTime = System.currentTimeMillis();
        slot.getAppId();
        final String codeId = slot.getCodeId();
        LogUtil.e("realSplashADLoader timeout " + (int)slot.getTimeout());
        // Runs before the YouDaoInterstitial is constructed, so the SDK setup comes first.
        YouDaoUtils.ensureYoudaoSDKInit(activity);
        mYouDaoInterstitial = new YouDaoInterstitial(activity, codeId,
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(YouDaoInterstitial it) {
                        if (splashADListenerWithAD != null) {
                            // The elapsed milliseconds are passed as a decimal string, not a
                            // number.
                            splashADListenerWithAD.onADLoaded(iad, System.currentTimeMillis() -startTime + "");
                        }
                        // Checks the field rather than the callback argument. If the ad is not
                        // ready, nothing is shown, and this code makes no retry or further report.
                        if (mYouDaoInterstitial.isReady()) {
                            mYouDaoInterstitial.show();
                        }
                    }

                    @Override
                    public void onInterstitialFailed(YouDaoInterstitial it, NativeErrorCode errorCode) {
                        if (splashADListenerWithAD != null) {
                            // The SDK error code becomes the ADError text. For example, code 3
                            // gives "3".
                            splashADListenerWithAD.onNoAD(new ADError("" + errorCode.getCode()));
                        }
                        LogUtil.e("onNoAD cost " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onInterstitialShown(YouDaoInterstitial it) {
                        if (splashADListenerWithAD != null) {
                            splashADListenerWithAD.onADPresent(iad);
                        }
                        // The host's own skip view is hidden because the interstitial draws its
                        // own skip button, which is enabled further down.
                        skipView.setVisibility(View.INVISIBLE);
                        // Five seconds after the ad is shown, it is destroyed and the listener
                        // gets onADDismissed, unless onInterstitialDismissed has already cleared
                        // the field.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mYouDaoInterstitial != null) {
                                    mYouDaoInterstitial.destroy();
                                    if (splashADListenerWithAD != null) {
                                        splashADListenerWithAD.onADDismissed();
                                    }
                                }
                            }
                        }, 5000);
                    }

                    @Override
                    public void onInterstitialClicked(YouDaoInterstitial it) {
                        if (splashADListenerWithAD != null) {
                            splashADListenerWithAD.onADClicked(iad);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(YouDaoInterstitial it) {
                        if (splashADListenerWithAD != null) {
                            splashADListenerWithAD.onADDismissed();
                        }
                        // Clearing the field stops the delayed dismiss from reporting a second time.
                        if (mYouDaoInterstitial  != null) {
                            mYouDaoInterstitial.destroy();
                            mYouDaoInterstitial = null;
                        }
                    }

                    // The confirm-dialog event is deliberately ignored.
                    @Override
                    public void onConfirmDialogClicked(
                            YouDaoInterstitial youDaoInterstitial) {

                    }

                    // Back presses on the interstitial are not reported to the host listener.
                    @Override
                    public void onInterstitialBackPressed(YouDaoInterstitial it) {
                    }
                });

        // Splash mode with the close button off, the SDK skip button on and the status bar
        // visible. These flags are set before load is called.
        mYouDaoInterstitial.setSplash(true);
        mYouDaoInterstitial.setShowCloseButton(false);
        mYouDaoInterstitial.setShowSkipButton(true);
        mYouDaoInterstitial.setShowStatusBar(true);
        // The request carries no location data.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .location(null)
                .build();
        // This is set through the static SDK options before load, so click-through landing pages
        // open in the SDK's own browser.
        YouDaoAd.getYouDaoOptions().setSdkBrowserOpenLandpageEnabled(true);
        // Starts the request. Success, failure, show, click and dismiss all come back through the
        // listener above.
        mYouDaoInterstitial.load(requestParameters);
    }
}
