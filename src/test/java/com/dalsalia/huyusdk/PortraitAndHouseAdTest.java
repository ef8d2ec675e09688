package com.dalsalia.huyusdk;

import static org.beltaTo.GameScript.splashEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.activity.TransparentActivity;
import com.dalsalia.huyusdk.activity.TransparentWebViewActivity;
import com.dalsalia.huyusdk.activity.WebViewActivity;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.picasso.Picasso;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.PicassoUtils;

import org.beltaTo.GameScript;
import org.beltaTo.SplashBeltaTo;
import org.beltaTo.StubServer;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Portrait splashes, which show in TransparentActivity, and the house ads (ZhiKe) of the splash,
 * banner and interstitial, as the game's script asks for them against the ad server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitAndHouseAdTest {
    private final List<String> js = Cocos2dxJavascriptJavaBridge.received;
    private final List<String> lua = Cocos2dxLuaJavaBridge.received;
    private final Application app = RuntimeEnvironment.getApplication();
    private ResizeLayout frame;

    @Before
    public void launch() throws Exception {
        // Each test has a new application with its own cache dir; Picasso keeps the one it got first
        Field picasso = Picasso.class.getDeclaredField("sPicasso");
        picasso.setAccessible(true);
        // Without this reset, Picasso.get() returns the instance built for an earlier test, whose
        // cache dir belongs to another application.
        picasso.set(null, null);
        frame = GameScript.launch().get().getMframeLayout();
        // the game asks for its permissions at start
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void portraitSplashShowsFromEachSourceUntilItEnds() {
        // One mid for each source of the portrait splash; js is cleared each round so the counts
        // below see only that round.
        for (String mid : Arrays.asList("507", "520", "528", "533", "541")) {
            js.clear();
            TransparentActivity activity = startPortraitSplash(mid);
            // every source's splash counts down five seconds
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertTrue(mid, js.contains(splashEvent("onADPresent")));
            // Exactly one dismiss: a second would mean the splash ended twice.
            assertEquals(mid, 1, Collections.frequency(js, splashEvent("onADDismissed")));
            // The activity finishes itself once the splash ends.
            assertTrue(mid, activity.isFinishing());
        }
    }

    @Test
    public void portraitSplashReportsNoAdOnceEverySourceFailed() {
        // Every source of 599 fails, so the script hears onNoAD and the activity still finishes.
        TransparentActivity activity = startPortraitSplash("599");
        StubServer.await(() -> js.contains(splashEvent("onNoAD")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void houseSplashShowsItsPictureAndATapOpensItsPage() {
        SplashBeltaTo.registerSplashAD("appid", "appkey", "120", "54");
        SplashBeltaTo.openSplashAd();
        ZhiKe ad = awaitHouseAd("120", 1);
        // Only this second open shows the house ad, whose picture the first open stored and
        // fetched.
        SplashBeltaTo.openSplashAd();
        ImageView picture = awaitPicture(frame, R.id.hys_iv_splash);
        ((View) picture.getParent().getParent()).performClick();
        // The house splash opens its page in WebViewActivity, with openUrl as the "url" extra.
        assertOpened(WebViewActivity.class, ad.openUrl);
        StubServer.await(() -> js.contains(splashEvent("onADClicked")));
    }

    @Test
    public void houseBannerShowsItsPictureAndATapOpensItsInstalledApp() {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.example.housegame", "com.example.housegame.Main");
        // A launchable activity under the package makes the house game look installed, so the tap
        // starts it.
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
        SplashBeltaTo.registerBannerInterstitialAD("449", "56");
        SplashBeltaTo.registerBannerADCF(8);
        SplashBeltaTo.showBannerAD(640, 100);
        awaitHouseAd("449", 1);
        SplashBeltaTo.showBannerAD(640, 100);
        ImageView picture = awaitPicture(frame, R.id.hys_ad_image);
        ((View) picture.getParent()).performClick();
        // The tap started the installed game's main activity.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        StubServer.await(() -> lua.contains("clicked"));
    }

    @Test
    public void houseInterstitialShowsItsPictureAndATapOpensItsDownload() {
        SplashBeltaTo.registerBannerInterstitialAD("55", "350");
        SplashBeltaTo.registerInterstitalADCF(7);
        SplashBeltaTo.showInterstitialAD(600, 400);
        ZhiKe ad = awaitHouseAd("350", 1);
        SplashBeltaTo.showInterstitialAD(600, 400);
        // The dialog comes up asynchronously, so wait for it before reading it.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are found through its window's decor view, not the frame.
        ImageView picture = awaitPicture(dialog.getWindow().getDecorView(), R.id.hys_image);
        picture.performClick();
        // the dialog's context is no activity, so the page needs a task of its own
        Intent started = assertOpened(TransparentWebViewActivity.class, ad.downloadUrl);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        StubServer.await(() -> lua.contains("clicked"));
    }

    /**
     * Opens the splash of a screen-2 mid and builds the TransparentActivity the SDK starts with
     * the intent it started, as the system would.
     */
    private TransparentActivity startPortraitSplash(String mid) {
        SplashBeltaTo.registerSplashAD("appid", "appkey", mid, "54");
        SplashBeltaTo.openSplashAd();
        // The SDK starts TransparentActivity instead of drawing into the frame; Robolectric only
        // records the intent.
        StubServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        if (ZhiKeAdPreferenceHelper.getAD(mid) != null) {
            // A mid with stored house ads waits for its picture at style 2 before the activity is
            // built.
            awaitHouseAd(mid, 2);
        }
        return Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
    }

    /**
     * A mid's first request stores its house ads and fetches their pictures, which show from the
     * next request on; this waits until Picasso downloads nothing more and the SDK's own check,
     * PicassoUtils, finds the first ad's picture for the screen style (it discards a download
     * still being written, so it is asked only while none runs).
     */
    private ZhiKe awaitHouseAd(String mid, int style) {
        // The house ads are stored as a JSON list under the mid.
        StubServer.await(() -> ZhiKeAdPreferenceHelper.getAD(mid) != null);
        List<ZhiKe> ads = new Gson().fromJson(ZhiKeAdPreferenceHelper.getAD(mid), new TypeToken<List<ZhiKe>>() {
        }.getType());
        // Only the first ad's picture is awaited.
        ZhiKe ad = ads.get(0);
        // The && asks PicassoUtils only once no download is queued or running, so a half-written
        // file is never judged.
        StubServer.await(() -> downloads() == 0 && PicassoUtils.isPictureDownloaded(app, ad.getPicUrl(style, ad.adType)));
        return ad;
    }

    /**
     * The calls queued or running in Picasso's HTTP client.
     */
    private static int downloads() throws Exception {
        // The client is a private field of Picasso, read by name.
        Field client = Picasso.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(Picasso.get())).dispatcher();
        // Queued plus running; zero means Picasso is idle.
        return dispatcher.queuedCallsCount() + dispatcher.runningCallsCount();
    }

    private static ImageView awaitPicture(View parent, int id) {
        // The view can exist before Picasso sets its drawable, so both are awaited.
        StubServer.await(() -> parent.findViewById(id) != null
                && ((ImageView) parent.findViewById(id)).getDrawable() != null);
        return parent.findViewById(id);
    }

    private Intent assertOpened(Class<?> activity, String url) {
        // Each call consumes the next started intent, so a second check sees the one after it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        return started;
    }
}
