/*
 * Drives splash, rewarded video, interstitial and banner ads through the game's entry points,
 * SplashBeltaTo and GameScript, one mid per test. It then checks the events that come back on the
 * two script bridges' received lists: here the JavaScript list carries the splash events and the
 * Lua list the banner and interstitial taps and closes. Each test starts from a newly launched
 * AppActivity and looks for the ad views in its frame layout. StubServer.await polls until an
 * asynchronous result shows up. The test names pair each mid with a sid by its last two digits,
 * for example 103 with sid 3 and 324 with sid 24.
 */
package com.dalsalia.huyusdk;

import static org.beltaTo.GameScript.splashEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.tencent.video.TencentVideoADLoader;

import org.beltaTo.GameScript;
import org.beltaTo.SplashBeltaTo;
import org.beltaTo.StubServer;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ads of the com.bdtt and com.qq.e networks, each by its source id, as the game's script asks
 * for them through the bridge; the ad server's stand-in names one source per mid.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteDanceAndTencentNetworksTest {
    /**
     * These fields alias the bridges' own lists, so the SDK's calls into the script are read back
     * from them.
     */
    private final List<String> js = Cocos2dxJavascriptJavaBridge.received;
    private final List<String> lua = Cocos2dxLuaJavaBridge.received;
    private AppActivity activity;
    private ResizeLayout frame;

    @Before
    public void launch() {
        activity = GameScript.launch().get();
        // The splash and banner containers are added to this layout, which the helpers below
        // search.
        frame = activity.getMframeLayout();
    }

    @Test
    public void splashBySid1EndsWhenTapped() {
        showSplash("101").performClick();
        StubServer.await(() -> js.contains(splashEvent("onADClicked")));
    }

    @Test
    public void splashBySid3EndsWhenTapped() {
        showSplash("103").performClick();
        StubServer.await(() -> js.contains(splashEvent("onADClicked")));
    }

    @Test
    public void splashBySid7EndsWhenItsCountdownRunsOut() {
        showSplash("107");
        // Running the main looper six seconds ahead lets the splash countdown finish without a
        // tap, so the dismissal, not a click, has to reach the script.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertTrue(js.contains(splashEvent("onADDismissed")));
    }

    @Test
    public void splashFallsBackToTheNextSourceWhenTheFirstErrs() {
        // The first source for mid 601 fails, so the click can only come from the next source's
        // splash.
        showSplash("601").performClick();
        StubServer.await(() -> js.contains(splashEvent("onADClicked")));
    }

    @Test
    public void rewardedVideoBySid5IsCachedShownAndRewarded() {
        GameScript.playVideo("205");
    }

    @Test
    public void rewardedVideoBySid26IsCachedShownAndRewarded() {
        GameScript.playVideo("226");
    }

    @Test
    public void interstitialBySid24ShowsAndCloseInterstitialADClosesIt() {
        tapAndCloseInterstitial("324");
    }

    @Test
    public void interstitialBySid29ShowsAndCloseInterstitialADClosesIt() {
        tapAndCloseInterstitial("329");
    }

    @Test
    public void rewardedVideoBySid26ThatFailsReachesTheLoadCallbackWithoutAListener() {
        // The helper loads this slot, which sets no mid, and checks that the failure still reaches
        // the load callback.
        GameScript.awaitFailureWithoutListener(new TencentVideoADLoader(), activity,
                new ADSlot.Builder().setAppId("tencent-app").build());
    }

    /**
     * The first source's network (sid 46) has no loader in this build.
     */
    @Test
    public void interstitialFallsBackToTheNextSourceWhenALoaderIsMissing() {
        tapAndCloseInterstitial("346");
    }

    @Test
    public void bannerBySid23ReportsTap() {
        showBanner("423").performClick();
        StubServer.await(() -> lua.contains("clicked"));
    }

    @Test
    public void bannerBySid25ReportsTapAndClose() {
        ViewGroup banner = (ViewGroup) showBanner("425");
        banner.performClick();
        // The banner's first child is tapped after the banner itself and closes it, so Lua should
        // see the tap, then the dismissal, and the frame should be left empty.
        banner.getChildAt(0).performClick();
        StubServer.await(() -> lua.size() == 2);
        assertEquals(Arrays.asList("clicked", "dismissed"), lua);
        assertEquals(0, frame.getChildCount());
    }

    /**
     * Opens the splash of the mid and returns its container once the ad is in it.
     */
    private ViewGroup showSplash(String mid) {
        SplashBeltaTo.registerSplashAD("appid", "appkey", mid, "54");
        SplashBeltaTo.openSplashAd();
        // Waiting until the frame holds one container that already has a view keeps callers from
        // tapping an empty container before the ad is attached.
        StubServer.await(() -> frame.getChildCount() == 1 && ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        return (ViewGroup) frame.getChildAt(0);
    }

    private void tapAndCloseInterstitial(String mid) {
        Dialog dialog = GameScript.tapInterstitial(mid);
        InterstitialAD.closeInterstitialAD();
        // The callbacks arrive asynchronously, so the test waits for both before checking their
        // order.
        StubServer.await(() -> lua.size() == 2);
        assertEquals(Arrays.asList("clicked", "dismissed"), lua);
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the banner of the mid and returns the ad view once it is in the banner's container.
     */
    private View showBanner(String mid) {
        SplashBeltaTo.registerBannerInterstitialAD(mid, "56");
        SplashBeltaTo.registerBannerADCF(8);
        SplashBeltaTo.showBannerAD(640, 100);
        StubServer.await(() -> frame.getChildCount() == 1 && ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        // The ad view is the container's first child, and the banner tests tap it directly.
        return ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
    }
}
