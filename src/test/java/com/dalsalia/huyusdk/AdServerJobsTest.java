/*
 * Robolectric tests that launch the game's AppActivity through GameScript, load splash ads through
 * SplashAD for a given mid, and record each listener callback as a string in events. Each test
 * then polls with StubServer.await until the expected event, stored preference or StubServer log
 * line appears. The tests cover reading and closing a reply body, the global switch, cloud
 * control, per-mid ad configs and their expiry, the statistics address, and the debug address.
 * PreferencesContentResolver gets the application before each test, ahead of any preference helper
 * call.
 */
package com.dalsalia.huyusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.bean.ADConfigResult;
import com.dalsalia.huyusdk.bean.CloudControllerConfig;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.core.RetrofitResponseConverter;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.CloudConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.PreferencesContentResolver;
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.CloudController;

import org.beltaTo.GameScript;
import org.beltaTo.SplashBeltaTo;
import org.beltaTo.StubServer;
import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The SDK's jobs with its ad server, run against the server's stand-in (stubs/server/ads.json):
 * the switch, the cloud control, the ad configs, the statistics and the debug address.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServerJobsTest {
    /**
     * Callbacks are kept in arrival order. JUnit makes a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = GameScript.launch().get();
        PreferencesContentResolver.setContext(activity.getApplication());
    }

    @Test
    public void repliesAreReadAndTheirBodiesClosed() throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        // A buffer holding the JSON reply is wrapped so that closing the source is recorded in
        // closed.
        BufferedSource reply = Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("{\"result\":1}")) {
            @Override
            public void close() throws IOException {
                closed.set(true);
                super.close();
            }
        });
        // The null media type and a length of -1 (unknown) give a body that can only be read as a
        // stream.
        ADConfigResult result = new RetrofitResponseConverter<ADConfigResult>(ADConfigResult.class)
                .convert(ResponseBody.create(null, -1, reply));
        assertEquals(1, result.result);
        // A true value shows the converter closed the body after parsing result 1.
        assertTrue(closed.get());
    }

    @Test
    public void switchServiceStoresTheSwitchAndAClosedSwitchEndsALoad() {
        // With the switch set to 0, the load must end in onNoAD carrying the switch-closed message
        // as its first event.
        SwitchConfigPreferenceHelper.setSwitch(0);
        loadSplash("101");
        StubServer.await(() -> !events.isEmpty());
        assertEquals("onNoAD 广告组总开关关闭", events.get(0));

        Intent intent = new Intent().putExtra(SwitchConfigService.EXTRA_URL, HttpUrlManager.getSwitchConfigUrl());
        // onHandleIntent is called directly on the created service, so the fetch and store finish
        // on the test thread before the assertion that the switch is now 1.
        Robolectric.buildService(SwitchConfigService.class, intent).create().get().onHandleIntent(intent);
        assertEquals(1, SwitchConfigPreferenceHelper.getSwitch());
    }

    @Test
    public void cloudConfigIsFetchedStoredAndApplied() {
        // A cloud config that lists mid 602 under mid_onoff is applied before the first load.
        CloudController.getCloudController().initADConfig(
                new Gson().fromJson("{\"mid_onoff\":[{\"p\":\"602\",\"v\":1}]}", CloudControllerConfig.class));
        loadSplash("602");
        StubServer.await(() -> !TextUtils.isEmpty(CloudConfigPreferenceHelper.getCloudControllerConfig()));
        // The stored expiry is 600 * 1000 = 600000 ms.
        assertEquals(600 * 1000L, CloudConfigPreferenceHelper.getExpireTime());

        // The list is cleared so the second load of 602 is judged only by its own events, which
        // must include the blocked-mid onNoAD.
        events.clear();
        loadSplash("602");
        StubServer.await(() -> events.contains("onNoAD 广告位被禁"));
    }

    @Test
    public void adConfigIsStoredWithItsExpiryAndTheAdLoads() {
        loadSplash("101");
        StubServer.await(() -> events.contains("onADPresent"));
        // The config stored for mid 101 must contain the request key from the reply, and its
        // expiry must be 600000 ms.
        assertTrue(AdConfigPreferenceHelper.getAdConfig("101").contains("tencent-app|||101-1"));
        assertEquals(600 * 1000L, AdConfigPreferenceHelper.getAdConfigExpireTime("101"));
    }

    @Test
    public void resultOtherThanOneClearsTheStoredConfig() {
        // The seeded value "[]" must end up replaced by "{}", which shows a reply with a result
        // other than 1 overwrote it.
        AdConfigPreferenceHelper.setADConfig("999", "[]");
        loadSplash("999");
        StubServer.await(() -> "{}".equals(AdConfigPreferenceHelper.getAdConfig("999")));
    }

    @Test
    public void statisticsReachTheServer() {
        // The current log length is recorded so that only lines added by this load are searched.
        int seen = StubServer.log().length();
        loadSplash("101");
        StubServer.await(() -> logged(seen, "https://log.adserver.example/stat/index", "101"));
    }

    @Test
    public void debugServerEnabledSendsTheSdkToTheDebugAddress() {
        // With the debug flag on, the statistic for mid 103 must be logged under the debug address
        // rather than the normal one.
        SplashBeltaTo.setDebugServerEnabled(true);
        int seen = StubServer.log().length();
        loadSplash("103");
        StubServer.await(() -> logged(seen, "http://203.0.113.10:8081/stat/index", "103"));
    }

    /**
     * Whether the stand-in has logged, after the first seen characters, a statistic on the mid
     * sent to the address.
     */
    private static boolean logged(int seen, String address, String mid) {
        // Takes the log after the first seen characters, one line at a time. A line matches if it
        // begins with the address plus a space and contains "mid": directly followed by the
        // unquoted mid, for example "mid":101 for mid 101.
        for (String line : StubServer.log().substring(seen).split("\n")) {
            if (line.startsWith(address + " ") && line.contains("\"mid\":" + mid)) return true;
        }
        return false;
    }

    private void loadSplash(String mid) {
        // Each load gets its own container added to the activity's frame layout.
        FrameLayout container = new FrameLayout(activity);
        activity.getMframeLayout().addView(container);
        new SplashAD().loadSplashAD(activity, container, new ADSlot.Builder().setAppId("app").setAppKey("key").setMid(mid).build(),
                new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        events.add("onADDismissed");
                    }

                    @Override
                    public void onNoAD(ADError error) {
                        events.add("onNoAD " + error.getMessage());
                    }

                    @Override
                    public void onADPresent() {
                        events.add("onADPresent");
                    }

                    @Override
                    public void onADClicked() {
                        events.add("onADClicked");
                    }

                    // Ticks are ignored, so they never appear in events.
                    @Override
                    public void onADTick(long millisUntilFinished) {
                    }
                });
    }
}
