/*
 * Robolectric tests that drive ad loads through SplashBeltaTo and GameScript the way the game's
 * scripts call them. They check what the JavaScript or Lua bridge records in received, the daily
 * show count, or the callbacks of a loader built directly. Each test launches a fresh AppActivity.
 * Splash and banner views are found as the newest child of the activity's frame layout, and
 * asynchronous steps are awaited with StubServer.await or by idling the main looper.
 */
package com.dalsalia.huyusdk;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.mv.video.MvVideoADLoader;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.youdao.splash.YouDaoPortraitSplashADLoader;

import org.beltaTo.GameScript;
import org.beltaTo.SplashBeltaTo;
import org.beltaTo.StubServer;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.beltaTo.GameScript.splashEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the second group of ad networks (SkyDex, Youdao, Unity, Mintegral), run from the
 * game's bridge as the scripts call it, with the stand-in ad server naming one source per mid.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduYouDaoUnityMintegralNetworksTest {
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = GameScript.launch().get();
    }

    @Test
    public void splashBySid13ReportsItsClick() {
        SplashBeltaTo.registerSplashAD("appid", "appkey", "113", "54");
        SplashBeltaTo.openSplashAd();
        // A click listener on the newest container shows the splash is ready to be tapped. The
        // null check covers the time before any container has been added.
        StubServer.await(() -> newestContainer() != null && newestContainer().hasOnClickListeners());
        newestContainer().performClick();
        // The click must reach the JavaScript bridge as the event built by splashEvent.
        StubServer.await(() -> Cocos2dxJavascriptJavaBridge.received.contains(splashEvent("onADClicked")));
    }

    @Test
    public void rewardedVideoBySid36() {
        // The test passes if GameScript.playVideo returns without failing for this mid.
        GameScript.playVideo("236");
    }

    @Test
    public void rewardedVideoBySid42() {
        GameScript.playVideo("242");
    }

    @Test
    public void rewardedVideoBySid12() {
        GameScript.playVideo("212");
    }

    /**
     * Unity reports no close, and the bridge rewards the script on close: the video is cached and
     * shown, but the script hears of no reward.
     */
    @Test
    public void rewardedVideoBySid35IsShownWithoutReward() {
        GameScript.loadVideo("235");
        // The show count is read before the show, so only the increase is asserted.
        int shows = DayPreferenceHelper.getShowCount("235");
        // The reward flag starts as false, and it must still be false after the video is shown.
        SplashBeltaTo.setCanAchieveAdReward(false);
        SplashBeltaTo.openVedioAd();
        // Idling runs every task posted to the main looper, including the show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shows + 1, DayPreferenceHelper.getShowCount("235"));
        assertFalse(SplashBeltaTo.isCanAchieveAdReward());
        // The bridge must have received only the loaded event, with no reward and no close event.
        assertEquals(Collections.singletonList(GameScript.VIDEO_LOADED), Cocos2dxJavascriptJavaBridge.received);

        // the SDK is initialised now, and the placement is ready again
        Cocos2dxJavascriptJavaBridge.received.clear();
        GameScript.loadVideo("235");
    }

    @Test
    public void rewardedVideoBySid12ThatFailsReachesTheLoadCallbackWithoutAListener() {
        // The empty code id makes the load fail, and that failure must reach the load callback
        // even though no listener is set.
        GameScript.awaitFailureWithoutListener(new MvVideoADLoader(), activity,
                new ADSlot.Builder().setAppId("mv-app").setCodeId("").build());
    }

    @Test
    public void portraitSplashBySid41SkippedEarlyIsDismissedOnce() {
        List<String> dismissals = new ArrayList<>();
        // The container and skip view are not attached to any window, and the IAD argument is
        // null.
        new YouDaoPortraitSplashADLoader().loadSplashAD(activity, new FrameLayout(activity), new View(activity),
                new ADSlot.Builder().setAppId("youdao-app").setCodeId("541-41").build(), new SplashADListenerWithAD() {
                    public void onADLoaded(IAD ad, String costMillis) { }
                    public void onADPresent(IAD ad) { }
                    public void onADClicked(IAD ad) { }
                    public void onADDismissed() { dismissals.add("dismissed"); }
                    public void onADTick(long millisUntilFinished) { }
                    public void onNoAD(ADError error) { }
                }, null);
        // This ad is shown in a dialog, so the test waits for a dialog to be showing.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The click ends the splash early.
        ad.getChildAt(0).performClick();
        // Idling for six seconds lets any pending countdown run out. Exactly one entry means the
        // early skip and the countdown's end did not both report a dismissal.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("dismissed"), dismissals);
    }

    @Test
    public void interstitialBySid40ReportsClickAndDismissal() {
        // The Lua bridge must receive exactly clicked and then dismissed, in that order.
        GameScript.tapInterstitial("340").dismiss();
        StubServer.await(() -> Cocos2dxLuaJavaBridge.received.equals(Arrays.asList("clicked", "dismissed")));
    }

    @Test
    public void bannerBySid39ReportsItsClick() {
        SplashBeltaTo.registerBannerInterstitialAD("439", "340");
        SplashBeltaTo.registerBannerADCF(39);
        SplashBeltaTo.showBannerAD(600, 100);
        // The banner counts as ready only once the container's first child is on screen.
        StubServer.await(() -> newestContainer() instanceof ViewGroup
                && ((ViewGroup) newestContainer()).getChildCount() > 0
                && ((ViewGroup) newestContainer()).getChildAt(0).isShown());
        ((ViewGroup) newestContainer()).getChildAt(0).performClick();
        // Clicking the banner must reach the Lua bridge as clicked.
        StubServer.await(() -> Cocos2dxLuaJavaBridge.received.contains("clicked"));
    }

    /**
     * The container the bridge added last to the game's layout (splash and banner ads go there).
     */
    private View newestContainer() {
        ViewGroup root = activity.getMframeLayout();
        // With no children the index is -1, and getChildAt returns null, which is why callers
        // check for null first.
        return root.getChildAt(root.getChildCount() - 1);
    }
}
