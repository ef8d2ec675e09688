/*
 * Robolectric tests that call SdkDirector's login and share methods and check what comes out: the
 * intent sent to the external app's package, the toast shown for a rejected secret, and the
 * download dialog shown when that app is absent. StubServer starts once for the class. Before each
 * test, SdkDirector's static singleton is cleared by reflection, a fresh resumed activity is
 * built, and a director is made with a known id and secret. Five of the six tests register the
 * external package first. Replies come asynchronously, so the tests poll with StubServer.await
 * before they read the started activity or the toast.
 */
package com.android.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.sdklibrary.admin.SdkDirector;
import com.android.sdklibrary.admin.SdkImplBuilder;
import com.android.sdklibrary.constants.Constant;
import com.android.sdklibrary.constants.URLUtil;

import org.beltaTo.StubServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Login and sharing through the external app, against the share server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLibraryTest {
    private Activity activity;
    private SdkDirector director;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The first getInstance wins and keeps its context: drop the previous test's director.
        Field instance = SdkDirector.class.getDeclaredField("sdkDirector");
        instance.setAccessible(true);
        // The receiver is null because the field is static. Clearing it lets the next getInstance
        // take this test's activity.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These id and secret values are the ones asserted later in the appid, appId and appSecret
        // extras.
        director = SdkDirector.getInstance(activity, new SdkImplBuilder()).setAppId("belta-app").setAppSecret("belta-secret");
    }

    /**
     * Only the package name is set, which is enough for the package manager shadow to report the
     * app as installed.
     */
    private void installApp() {
        PackageInfo app = new PackageInfo();
        app.packageName = Constant.QC_PACKAGENNAME;
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so the await does not consume it;
     * getNextStartedActivity then takes it. A later call waits for another start.
     */
    private Intent awaitStarted() {
        StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The share goes to the external app with its own fields and the server's app info.
     */
    private Bundle assertShare(Intent intent, int type, String content, String title) {
        assertEquals("cn.recently", intent.getAction());
        assertEquals(Constant.QC_PACKAGENNAME, intent.getPackage());
        Bundle extras = intent.getExtras();
        assertEquals(type, extras.getInt("type"));
        assertEquals(content, extras.getString("cncontent"));
        assertEquals(title, extras.getString("cntitle"));
        assertEquals("belta-app", extras.getString("appId"));
        // appName and packageName are only checked to be non-empty, not compared to fixed values.
        assertFalse(TextUtils.isEmpty(extras.getString("appName")));
        assertFalse(TextUtils.isEmpty(extras.getString("packageName")));
        // The extras are returned so each share test can check its own type-specific fields.
        return extras;
    }

    @Test
    public void loginStartsExternalAppWithCredentials() {
        installApp();
        director.cnAuthLogin(activity);
        Intent intent = awaitStarted();
        // Login uses its own action constant, not the share action that assertShare expects.
        assertEquals(Constant.QC_SDK_LOGIN, intent.getAction());
        assertEquals(Constant.QC_PACKAGENNAME, intent.getPackage());
        assertEquals("belta-app", intent.getStringExtra("appid"));
        assertEquals("belta-secret", intent.getStringExtra("appSecret"));
    }

    @Test
    public void wrongSecretShowsServerMessage() {
        installApp();
        // setAppSecret returns the director, so the login runs with the changed secret.
        director.setAppSecret("wrong_secret").cnAuthLogin(activity);
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("unknown appid or wrong appSecret", ShadowToast.getTextOfLatestToast());
        // A null here proves the rejected login started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareLinkStartsExternalAppWithShare() {
        installApp();
        // The arguments map in this order to cnurl, cnthumb, cncontent, cntitle, backinfo and
        // extra, as the assertions below check.
        director.shareLink(activity, SdkDirector.LINK, "https://example.com/page", "https://example.com/thumb.png", "content", "title", "back", "info");
        Bundle extras = assertShare(awaitStarted(), SdkDirector.LINK, "content", "title");
        assertEquals("https://example.com/page", extras.getString("cnurl"));
        assertEquals("https://example.com/thumb.png", extras.getString("cnthumb"));
        assertEquals("back", extras.getString("backinfo"));
        assertEquals("info", extras.getString("extra"));
    }

    @Test
    public void shareImageUrlStartsExternalAppWithImage() {
        installApp();
        director.shareImage(activity, SdkDirector.IMAGE, "https://example.com/image.png", "content", "title");
        Bundle extras = assertShare(awaitStarted(), SdkDirector.IMAGE, "content", "title");
        assertEquals("https://example.com/image.png", extras.getString("cnurl"));
    }

    @Test
    public void shareBitmapUploadsItAndSharesItsPath() {
        installApp();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // With a bitmap passed, the URL argument is not what gets checked: cnurl only has to be
        // non-empty, and no extra is sent.
        director.shareImage(activity, SdkDirector.IMAGE, bitmap, "https://example.com/unused.png", "content", "title");
        Bundle extras = assertShare(awaitStarted(), SdkDirector.IMAGE, "content", "title");
        assertFalse(TextUtils.isEmpty(extras.getString("cnurl")));
        assertNull(extras.getString("extra"));
    }

    @Test
    public void missingAppOffersDownloadPage() {
        // installApp is not called, so the external package is absent and a dialog appears instead
        // of an intent.
        director.cnAuthLogin(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking txt2 must both close the dialog and open the download address as a VIEW intent.
        dialog.findViewById(R.id.txt2).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(URLUtil.url_download_cn, intent.getDataString());
    }
}
