package org.beltaTo;

import static android.os.Looper.getMainLooper;
import static org.beltaTo.GameScript.splashEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.SplashAD;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tools.DTTools;

/**
 * The bridge's jobs as the game's script calls them, from the game's activity, against the ad
 * server's stand-in; what the script gets is read at the engine's bridges.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBeltaToTest {
    /**
     * These alias the static lists that the bridges append to, so a test's assertions see every
     * call since launch cleared them.
     */
    private final List<String> js = Cocos2dxJavascriptJavaBridge.received;
    private final List<String> lua = Cocos2dxLuaJavaBridge.received;
    private ActivityController<AppActivity> controller;
    private ResizeLayout frame;

    @Before
    public void launch() {
        controller = GameScript.launch();
        frame = controller.get().getMframeLayout();
        SplashBeltaTo.registerSplashAD("appid", "appkey", "53", "54");
        SplashBeltaTo.registerBannerInterstitialAD("55", "56");
    }

    @Test
    public void splashShowsInFrameLayoutAndDismissalWaitsForResumeWhenStopped() {
        // While the activity is resumed, a tap on the jump control removes the splash container as
        // soon as the looper runs.
        SplashBeltaTo.openSplashAd();
        StubServer.await(() -> frame.findViewById(R.id.hys_jump_layout) != null);
        frame.findViewById(R.id.hys_jump_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());

        SplashBeltaTo.openSplashAd("player-1");
        StubServer.await(() -> frame.findViewById(R.id.hys_jump_layout) != null);
        // Once the activity is stopped, the same tap leaves the container in place (one child)
        // until restart and resume, after which 500 ms of clock removes it.
        controller.pause().stop();
        frame.findViewById(R.id.hys_jump_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        controller.restart().resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, frame.getChildCount());
        // The script hears the dismissal and then the resume, each once and in that order.
        assertEquals(Arrays.asList(splashEvent("onADDismissed"), splashEvent("onResume")), js);
        // the removal that each splash scheduled when it appeared finds it ended already
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(splashEvent("onADDismissed"), splashEvent("onResume")), js);
    }

    @Test
    public void aSecondSplashOfTheSameLoaderCountsDownFromFiveSeconds() {
        List<Long> ticks = new ArrayList<>();
        SplashADListener listener = new SplashADListener() {
            public void onADDismissed() { }
            public void onADPresent() { }
            public void onADClicked() { }
            public void onADTick(long millisUntilFinished) { ticks.add(millisUntilFinished); }
            public void onNoAD(ADError error) { }
        };
        // One loader is reused across both iterations, so the second load shows whether its
        // countdown restarts.
        SplashAD loader = new SplashAD();
        ADSlot slot = new ADSlot.Builder().setAppId("appid").setAppKey("appkey").setMid("53").setShowTick(true).build();
        for (int splash = 0; splash < 2; splash++) {
            ticks.clear();
            loader.loadSplashAD(controller.get(), frame, slot, listener);
            // a second splash of the loader shows when the mid's wait time is over
            StubServer.await(() -> {
                // await alone never moves the clock, so each poll advances it 100 ms to let the
                // mid's wait time pass.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return !ticks.isEmpty();
            });
            // The first tick is 5000 both times, so a reused loader counts down from the full five
            // seconds.
            assertEquals(5000L, (long) ticks.get(0));
            // Six seconds of clock lets this splash run out before the loader loads again.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        }
    }

    @Test
    public void rewardedVideoLoadsThenPlaysAndRewards() {
        GameScript.playVideo("54");
        assertTrue(SplashBeltaTo.isCanAchieveAdReward());

        // After a successful play, switching the video mid to 599 and loading again must reach the
        // script as a failed load.
        SplashBeltaTo.registerSplashAD("appid", "appkey", "53", "599");
        SplashBeltaTo.loadVedioAd();
        StubServer.await(() -> js.contains("onVideoLoaded(\"fail\");"));
    }

    @Test
    public void preLoadedVideoPlaysAtOnceAndRewards() {
        SplashBeltaTo.vedioAdReward("onVideoReward");
        // With no load call beforehand, preLoadVideoAd shows a toast first; thirty seconds of
        // clock then pass before the reward is awaited.
        SplashBeltaTo.preLoadVideoAd();
        StubServer.await(() -> ShadowToast.getLatestToast() != null);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        StubServer.await(() -> js.contains(GameScript.VIDEO_REWARD));
    }

    @Test
    public void interstitialShowsAndReportsToLua() {
        GameScript.tapInterstitial("56").dismiss();
        shadowOf(getMainLooper()).idle();
        // The tap and the dismissal reach Lua as "clicked" then "dismissed", in that order.
        assertEquals(Arrays.asList("clicked", "dismissed"), lua);

        SplashBeltaTo.registerBannerInterstitialAD("55", "999");
        SplashBeltaTo.showInterstitialAD(600, 400);
        // The failing interstitial mid adds a third entry rather than replacing the first two.
        StubServer.await(() -> lua.size() == 3);
        assertEquals("request adconfig failed", lua.get(2));
    }

    @Test
    public void bannerJoinsFrameLayoutAndReportsToLua() {
        SplashBeltaTo.registerBannerADCF(8);
        SplashBeltaTo.showBannerAD(640, 100);
        StubServer.await(() -> frame.getChildCount() == 1 && ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        ViewGroup banner = (ViewGroup) frame.getChildAt(0);
        // The container takes the width passed to showBannerAD.
        assertEquals(640, banner.getLayoutParams().width);
        banner.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("clicked"), lua);

        SplashBeltaTo.registerBannerInterstitialAD("999", "56");
        SplashBeltaTo.showBannerAD(640, 100);
        StubServer.await(() -> lua.size() == 2);
        assertEquals("request adconfig failed", lua.get(1));
        // The failed banner request leaves the earlier banner in the frame layout.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void grantedPermissionsFillUserId() {
        // The user id stays empty until the permission result for request code 1024 grants
        // READ_PHONE_STATE.
        assertEquals("", SplashBeltaTo.m_userId);
        controller.get().onRequestPermissionsResult(1024, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(DTTools.getOpenUDID(controller.get()), SplashBeltaTo.m_userId);
    }
}
