/*
 * Holds the SDK's process-wide identity and settings in static fields and joins them into
 * pipe-separated strings for requests. Either init overload stores the app id, key, device id,
 * version code and a phone identifier, and keeps the application context. It also installs a
 * database upgrade listener that hands off to DatabaseVersionUpdate, clears the day preference
 * store, and registers the lifecycle callbacks once. The callbacks adjust window flags or
 * orientation for three ad activities matched by class name. getAPPINFO, getADINFO and getUINFO
 * read what init stored, so calling them before init yields "null" parts, and release undoes the
 * callback registration.
 */
package com.dalsalia.huyusdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.device.identity.util.DeviceIdHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.dalsalia.huyusdk.db.DatabaseSQLiteHelper;
import com.dalsalia.huyusdk.db.DatabaseVersionUpdate;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

public class AndroidUtils {
    public static boolean first = true;
    public static final int sdkVersion = 21;
    public static final int version = 21;
    public static final int adSdkId = 1;//广告sdk id 1
    // 系统类型 1:安卓
    public static final int systemType = 1;
    public static String appid;
    public static String appkey;
    public static int appVersionCode;
    /**
     * Set by setSpotId from init; volatile so a write on one thread is visible to readers on other
     * threads.
     */
    public static volatile int spotId;
    public static String deviceId;
    public static String imei;
    public static final int systemVersion = Build.VERSION.SDK_INT;
    /**
     * Read from the default locale once, when the class loads, so a later locale change is not
     * reflected here or in getAPPINFO.
     */
    public static String language = Locale.getDefault().getLanguage();
    public static String area = Locale.getDefault().getCountry();
    public static String gameUserId;
    public static String gameAppId;

    public static void setDeviceId(String devId) {
        try {
            // The pipe is the field separator in getAPPINFO, so each "|" is turned into ":" to
            // keep the field count fixed, e.g. "ab|cd" becomes "ab:cd".
            deviceId = devId.replaceAll("\\|", ":");
        } catch (Exception e) {
            // A null devId throws here and leaves deviceId empty, which lets getAPPINFO fill it
            // later from DeviceIdHelper.
            deviceId = "";
        }
    }

    public static void setAppid(String appid) {
        AndroidUtils.appid = appid;
    }

    public static void setAppkey(String appkey) {
        AndroidUtils.appkey = appkey;
    }


    public static void setAppVersionCode(Context context) {
        appVersionCode = getAppVersionCode(context);
    }

    public static void setImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, or when the telephony ID comes back empty, or when any
            // step throws (such as a null TelephonyManager), imei falls back to the
            // hardware-derived getMarkID value.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                imei = getMarkID();
            } else {
                imei = tm.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = getMarkID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei = getMarkID();
        }

    }

    /**
     * Builds a 15-character string, "35" followed by one digit per Build field, each digit being
     * that field's length mod 10. A field of length 7 adds "7" and one of length 12 adds "2". Then
     * two hashes become the halves of a UUID, so the result is stable for the same build values
     * and serial.
     */
    public static String getMarkID() {
        String _imei = "35";
        _imei += Build.BOARD.length() % 10;
        _imei += Build.BRAND.length() % 10;

        _imei += Build.CPU_ABI.length() % 10;

        _imei += Build.DEVICE.length() % 10;

        _imei += Build.DISPLAY.length() % 10;

        _imei += Build.HOST.length() % 10;

        _imei += Build.ID.length() % 10;

        _imei += Build.MANUFACTURER.length() % 10;

        _imei += Build.MODEL.length() % 10;

        _imei += Build.PRODUCT.length() % 10;

        _imei += Build.TAGS.length() % 10;

        _imei += Build.TYPE.length() % 10;

        _imei += Build.USER.length() % 10; // 13 位

        String serial = Build.SERIAL;
        //用硬件信息拼出的号码和序列号生成 UUID
        return new UUID(_imei.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private static int getAppVersionCode(Context context) {
        // Returns 0 when the package lookup fails, so appVersionCode reads 0 rather than leaving
        // init broken.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getAPPINFO() {
        // Lazily fills an empty deviceId, but only once a context has been stored by init or
        // setApplicationContext; otherwise the field stays empty in the output.
        if (TextUtils.isEmpty(deviceId)) {
            if (applicationContext != null) {
                deviceId = DeviceIdHelper.getDeviceId(applicationContext);
            }
        }
        // Fields are appid|appkey|versionCode|deviceId|area|language; for example "a1", "k", 3,
        // "d", "CN", "zh" give "a1|k|3|d|CN|zh", with any newlines stripped.
        return (appid + "|" + appkey + "|" + appVersionCode + "|" + deviceId + "|" + area
                + "|" + language).replaceAll("\n", "");
    }

    /**
     * All four parts are constants for the running device, giving "1|<API level>|1|21".
     */
    public static String getADINFO() {
        //adSdkId|systemVersion|systemType|version
        return (adSdkId + "|" + systemVersion + "|" + systemType + "|" + version).replaceAll("\n", "");
    }

    public static String getUINFO() {
        //gameUserId|gameAppId
        StringBuilder sb = new StringBuilder();
        // A null gameUserId or gameAppId is appended as the text "null"; init's setters prevent
        // that by rejecting empty values.
        sb.append(gameUserId).append("|").append(gameAppId);
        try {
            return sb.toString().replaceAll("\n", "");
        } catch (Exception r) {
            r.printStackTrace();
        }
        return sb.toString();
    }

    public static void setGameUserId(String gameUserId) {
        // An empty or null id is rejected with IllegalArgumentException rather than stored.
        if (TextUtils.isEmpty(gameUserId)) {
            throw new IllegalArgumentException("ADSlot 必须要传gameUserId参数");
        }
        AndroidUtils.gameUserId = gameUserId;
    }

    public static void setGameAppId(String gameAppId) {
        if (TextUtils.isEmpty(gameAppId)) {
            throw new IllegalArgumentException("ADSlot 必须要传gameAppId参数");
        }
        AndroidUtils.gameAppId = gameAppId;
    }

    public static void setSpotId(int spotId) {
        AndroidUtils.spotId = spotId;
    }

    private volatile static Context applicationContext;
    private static boolean register;
    /**
     * Application-wide callbacks that react to specific ad activities by their class name; only
     * the created and resumed hooks do anything.
     */
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // For this reward video activity, window flag 128 is added as soon as it is created.
            if ("com.mintegral.msdk.reward.player.MTGRewardVideoActivity".equals(activity.getClass().getName())) {
                activity.getWindow().addFlags(128);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            //检查穿山甲流程
            if ("com.bdtt.sdk.wmsdk.activity.TTRewardVideoActivity".equals(activity.getClass().getName())) {
                // A fixed landscape request is widened to sensor landscape so either landscape
                // direction is allowed; other orientations are left alone.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }

            //检查广点通流程
            if ("com.qq.e.ads.LandscapeADActivity".equals(activity.getClass().getName())) {
                // This activity is always switched to sensor landscape on resume, whatever it
                // requested.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            //检查Mintegral流程
            if ("com.mintegral.msdk.reward.player.MTGRewardVideoActivity".equals(activity.getClass().getName())) {
                // Same landscape-to-sensor-landscape change as the first check, applied to the
                // activity also handled in onActivityCreated.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Same setup as the synchronized overload but without game user id, game app id or spot id,
     * and without synchronization.
     */
    @Deprecated
    public static void init(String appid, String appkey, String deviceid, Activity act) {
        AndroidUtils.setAppid(appid);
        AndroidUtils.setAppkey(appkey);
        AndroidUtils.setDeviceId(deviceid);
        AndroidUtils.setAppVersionCode(act.getApplicationContext());
        AndroidUtils.setImei(act.getApplicationContext());
        // Stored after setImei, so setImei works from the context passed in rather than this
        // field.
        AndroidUtils.applicationContext = act.getApplicationContext();
        // Each init call replaces the upgrade listener; upgrades are delegated to
        // DatabaseVersionUpdate.upgrade with the old and new versions.
        DatabaseSQLiteHelper.getDatabaseSQLiteHelper().setDatabaseOnUpgradeListener(new DatabaseSQLiteHelper.DatabaseOnUpgradeListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db,
                                  ConnectionSource connectionSource,
                                  int oldVersion,
                                  int newVersion) {
                DatabaseVersionUpdate.upgrade(db, connectionSource, oldVersion, newVersion);
            }
        });
        // Runs on every init call, so repeated inits clear the day preferences each time.
        DayPreferenceHelper.delete();

        // The register flag keeps repeated init calls from registering the same callbacks twice.
        if (!register) {
            act.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            register = true;
        }

    }

    /**
     * 接入游戏上管卡的接口
     *
     * @param appid
     * @param appkey
     * @param deviceid
     * @param gameUserId
     * @param gameAppId
     * @param spotId
     * @param act
     */
    public static synchronized void init(String appid, String appkey, String deviceid,
                                         String gameUserId, String gameAppId,
                                         int spotId,
                                         Activity act) {
        // Values are set in this order, so an empty gameUserId or gameAppId throws after appid,
        // appkey, device id, version code and imei are stored, but before the context, upgrade
        // listener and callbacks are set up.
        AndroidUtils.setAppid(appid);
        AndroidUtils.setAppkey(appkey);
        AndroidUtils.setDeviceId(deviceid);
        AndroidUtils.setAppVersionCode(act.getApplicationContext());
        AndroidUtils.setImei(act.getApplicationContext());
        AndroidUtils.setGameUserId(gameUserId);
        AndroidUtils.setGameAppId(gameAppId);
        AndroidUtils.setSpotId(spotId);
        AndroidUtils.applicationContext = act.getApplicationContext();

        DatabaseSQLiteHelper.getDatabaseSQLiteHelper().setDatabaseOnUpgradeListener(new DatabaseSQLiteHelper.DatabaseOnUpgradeListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db,
                                  ConnectionSource connectionSource,
                                  int oldVersion,
                                  int newVersion) {
                DatabaseVersionUpdate.upgrade(db, connectionSource, oldVersion, newVersion);
            }
        });
        DayPreferenceHelper.delete();
        if (!register) {
            act.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            register = true;
        }
    }

    public static void release() {
        // Unregisters through the stored application context, which holds the value taken from
        // act.getApplicationContext() in init.
        if (register) {
            ((Application) applicationContext).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // Resetting the flag lets a later init register the callbacks again.
        register = false;
    }

    /**
     * Get application context
     * <p>EN: Get application context </p>
     *
     * @return
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Set application context
     * <p>EN: Set application context</p>
     *
     * @param context
     * @throws NullPointerException throw exception if context is null
     */
    public static synchronized void setApplicationContext(final Context context) {
        // Keeps the application-level context rather than the one passed in; a null argument
        // throws NullPointerException.
        AndroidUtils.applicationContext = context.getApplicationContext();
    }

    public static String getModel() {
        return Build.MODEL; // 手机型号
    }


    public static String getBrand() {
        return Build.BRAND;// 手机品牌
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;// 手机厂商
    }


    public static String getUserAgent() {
        // The result is "manufacturer|model|brand" URL-encoded as UTF-8, so "|" becomes "%7C" and
        // spaces become "+", e.g. "Acme|X 1|Acme" becomes "Acme%7CX+1%7CAcme".
        StringBuilder sb = new StringBuilder();
        sb.append(getManufacturer())// 手机厂商
                .append("|").append(getModel())// 型号
                .append("|").append(getBrand());// 品牌
        try {
            return URLEncoder.encode(sb.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getDisplayWidth() {
        // Needs applicationContext to be stored first; before init or setApplicationContext this
        // dereferences null. The height method below has the same requirement.
        DisplayMetrics metric = applicationContext.getResources().getDisplayMetrics();
        return metric.widthPixels;    // 屏幕宽度（像素）
    }

    public static int getDisplayHeight() {
        DisplayMetrics metric = applicationContext.getResources().getDisplayMetrics();
        return metric.heightPixels;    // 屏幕高度（像素）
    }
}
