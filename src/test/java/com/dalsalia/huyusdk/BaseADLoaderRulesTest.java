package com.dalsalia.huyusdk;

import android.app.Activity;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.bean.CloudControllerConfig;
import com.dalsalia.huyusdk.sharedpreference.CloudConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.PreferencesContentResolver;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.CloudController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The gates a load passes: the master switch and the cloud config's mid on/off where the ad
 * server's jobs (AdServerJobsTest) do not reach them, and the daily limits and intervals of
 * requests, shows and clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseADLoaderRulesTest {

    // 53 and 56 are on; 53 shows at most every 60 s, 54 once a day, 55 is clicked once a day;
    // 56 requests its config at most every 60 s, 57 once a day
    private static final String CONFIG = "{\"mid_onoff\":[{\"p\":\"53\",\"v\":1},{\"p\":\"56\",\"v\":1}],"
            + "\"interval\":[{\"p\":\"53\",\"v\":{\"mi\":60}},{\"p\":\"56\",\"v\":{\"mr\":60}}],"
            + "\"limit\":[{\"p\":\"54\",\"v\":{\"mi\":1}},{\"p\":\"55\",\"v\":{\"mc\":1}},{\"p\":\"57\",\"v\":{\"mr\":1}}]}";

    /**
     * Messages are kept in the order the listener hears them, so a test can compare the whole
     * sequence and catch an extra or a missing error.
     */
    private final List<String> errors = new ArrayList<>();
    private final IADListener listener = adError -> errors.add(adError.getMessage());
    // the gates are BaseADLoader's, the same for every loader
    private final BaseADLoader loader = new SplashAD();
    private CloudController cloud;

    @Before
    public void setUp() {
        // Both helpers need the application's context before any preference is stored or read, so
        // this comes before the config is written.
        AndroidUtils.setApplicationContext(RuntimeEnvironment.getApplication());
        PreferencesContentResolver.setContext(RuntimeEnvironment.getApplication());
        // a stored cloud config that has not expired, so that no load fetches it again
        CloudConfigPreferenceHelper.setCloudControllerConfig(CONFIG);
        // Saved now with an expiry of 3600_000 ms (one hour), so the config stays fresh for the
        // whole run.
        CloudConfigPreferenceHelper.setSaveTime(System.currentTimeMillis());
        CloudConfigPreferenceHelper.setExpireTime(3600_000L);
        cloud = CloudController.getCloudController();
        // The controller gets the same config parsed, so the gates read it without any load.
        cloud.initADConfig(new Gson().fromJson(CONFIG, CloudControllerConfig.class));
    }

    @Test
    public void switchNeverFetchedIsOpenAndAMidTheConfigDoesNotListIsOff() {
        // Mid 999 is not in mid_onoff, so with the master switch open the load stops at the mid's
        // switch with exactly one error.
        loader.loadAD(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new ADSlot.Builder().setAppId("app").setAppKey("key").setMid("999").build(), listener);
        assertEquals(Collections.singletonList("广告位被禁"), errors);
    }

    @Test
    public void showIntervalAndDailyShowAndClickLimits() {
        assertTrue(loader.shouldLoadThirdAD(listener, "53", cloud));
        // A show just now falls inside 53's 60 s interval.
        DayPreferenceHelper.setLastShowTime("53", System.currentTimeMillis());
        assertFalse(loader.shouldLoadThirdAD(listener, "53", cloud));

        // a count equal to the limit still passes
        DayPreferenceHelper.incrementShowCount("54");
        assertTrue(loader.shouldLoadThirdAD(listener, "54", cloud));
        // The second show makes the count 2, above the limit of 1.
        DayPreferenceHelper.incrementShowCount("54");
        assertFalse(loader.shouldLoadThirdAD(listener, "54", cloud));

        DayPreferenceHelper.incrementClickCount("55");
        assertTrue(loader.shouldLoadThirdAD(listener, "55", cloud));
        DayPreferenceHelper.incrementClickCount("55");
        assertFalse(loader.shouldLoadThirdAD(listener, "55", cloud));

        // Only the refusals add errors, one each, in the order the gates were tried.
        assertEquals(Arrays.asList("广告展示过频", "超过展示次数", "超过点击次数"), errors);
    }

    @Test
    public void requestIntervalAndDailyRequestLimit() throws Exception {
        // The method is private and reached by name, so renaming it or changing its parameter
        // breaks this lookup.
        Method shouldRequest = BaseADLoader.class.getDeclaredMethod("shouldRequestADConfig", String.class);
        shouldRequest.setAccessible(true);

        assertTrue((Boolean) shouldRequest.invoke(loader, "56"));
        DayPreferenceHelper.setLastRequestTime("56", System.currentTimeMillis());
        assertFalse((Boolean) shouldRequest.invoke(loader, "56"));

        assertTrue((Boolean) shouldRequest.invoke(loader, "57"));
        // Unlike shows, one request already reaches 57's daily limit of 1 and the next is refused.
        DayPreferenceHelper.incrementRequestCount("57");
        assertFalse((Boolean) shouldRequest.invoke(loader, "57"));
    }

    @Test
    public void aMidWithNoConfigThatMayNotRequestOneYetHearsNoAd() {
        // 56 has no ad config, and a request just now keeps it inside its 60 s interval, so the
        // load cannot fetch one.
        DayPreferenceHelper.setLastRequestTime("56", System.currentTimeMillis());
        loader.loadAD(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new ADSlot.Builder().setAppId("app").setAppKey("key").setMid("56").build(), listener);
        assertEquals(Collections.singletonList("没有找到有效的广告配置"), errors);
    }
}
