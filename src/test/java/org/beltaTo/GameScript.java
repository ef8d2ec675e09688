package org.beltaTo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's script as the tests play it: the game launched against the ad server's stand-in, the
 * bridge calls that several jobs make alike, and what the script gets.
 */
public class GameScript {
    /**
     * These are the exact lines the JS bridge gets once the callback names set in loadVideo are
     * called. Renaming a callback there breaks every match on these constants.
     */
    public static final String VIDEO_LOADED = "onVideoLoaded(\"success\");";
    public static final String VIDEO_REWARD = "onVideoReward(\"onRewardVerify\");";

    /**
     * Starts the stand-in, puts its cloud control in the SDK's memory, empties what the script
     * bridges have received and launches the game's activity.
     */
    public static ActivityController<AppActivity> launch() {
        StubServer.start();
        StubServer.resetCloudControl();
        // The lists are static and outlive each test. They are cleared before the activity starts
        // so lines sent during launch still count.
        Cocos2dxJavascriptJavaBridge.received.clear();
        Cocos2dxLuaJavaBridge.received.clear();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * What the script gets at a splash event.
     */
    public static String splashEvent(String event) {
        return "DTAdvertise.getInstance().openScreenAdvertiseCallback(\"" + event + "\");";
    }

    /**
     * Loads the rewarded video of the mid and waits until the script hears that it is cached.
     */
    public static void loadVideo(String mid) {
        // The last argument is the video's mid. The splash mid is fixed at 53 here.
        SplashBeltaTo.registerSplashAD("appid", "appkey", "53", mid);
        // The callback names are registered before the load, because the load's answers go to
        // them.
        SplashBeltaTo.loadVedioAdSuccessCF("onVideoLoaded");
        SplashBeltaTo.vedioAdReward("onVideoReward");
        SplashBeltaTo.loadVedioAd("player-1");
        StubServer.await(() -> Cocos2dxJavascriptJavaBridge.received.contains(VIDEO_LOADED));
    }

    /**
     * Loads the rewarded video of the mid, plays it and waits until the reward reaches the script.
     */
    public static void playVideo(String mid) {
        loadVideo(mid);
        // openVedioAd plays only what is cached, so the cached state is checked first.
        assertTrue(SplashBeltaTo.hasVedioAd());
        SplashBeltaTo.openVedioAd();
        StubServer.await(() -> Cocos2dxJavascriptJavaBridge.received.contains(VIDEO_REWARD));
    }

    /**
     * Loads a rewarded video with the network's loader, as VideoAD does but with no video listener,
     * and waits until the load callback hears that it failed.
     */
    public static void awaitFailureWithoutListener(IVideoADLoader loader, Activity activity, ADSlot slot) {
        List<String> failures = new ArrayList<>();
        // The video listener passed below is null. The failure must still reach this load
        // callback.
        loader.loadVideoAD(activity, slot, new IADLoaderCallback() {
            public void loadFinish(IAD ad, boolean cached) { }
            public void loadFailed(String msg) { failures.add(msg); }
        }, null);
        // This waits for exactly one report. Two arriving in the same idle would never match, and
        // the wait would time out.
        StubServer.await(() -> failures.size() == 1);
    }

    /**
     * Shows the interstitial of the mid, taps it and returns its dialog.
     */
    public static Dialog tapInterstitial(String mid) {
        SplashBeltaTo.registerBannerInterstitialAD("55", mid);
        SplashBeltaTo.registerInterstitalADCF(7);
        SplashBeltaTo.showInterstitialAD(600, 400);
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return dialog;
    }
}
