/*
 * Registers the ad-source ids (sids) the SDK accepts and maps each one to the fully qualified name
 * of a loader class. A static initializer fills every table once, when the class loads. VALID_SID
 * lists the accepted ids, SID_MAP gives the default loader per id, PORTRAIT_SPLASH_SID_MAP gives a
 * portrait splash loader for some splash ids, and CLAZZ_SID_MAP inverts SID_MAP. isSdkValid checks
 * a SdkSource against VALID_SID and also requires a usable key.
 */
package com.dalsalia.huyusdk.utils;

import android.text.TextUtils;

import com.dalsalia.huyusdk.bean.SdkSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThirdADSdk {

    public static final int TENCENT_SPLASH_SID = 1;

    public static final int BYTEDANCE_SPLASH_SID = 3;

    public static final int BYTEDANCE_VIDEO_SID = 5;

    public static final int BYTEDANCE_REAL_SPLASH_SID = 7;

    public static final int ZHIKE_SPLASH_SID = 20;

    public static final int TENCENT_VIDEO_SID = 26;

    public static final int BAIDU_SPLASH_SID = 13;

    public static final int XUNFEI_SPLASH_SID = 46;

    public static final int XUNFEI_VIDEO_SID = 47;

    public static final int TENCENT_INTERSTITIAL_SID = 24;

    public static final int TENCENT_BANNER_SID = 25;

    public static final int TOUTIAO_BANNER_SID = 23;

    public static final int TOUTIAO_INTERSTITIAL_SID = 29;

    public static final int BAIDU_PORTRAIT_SPLASH_SID = 33;

    public static final int BAIDU_VIDEO_SID = 36;

    public static final int BAIDU_BANNER_SID = 39;

    public static final int BAIDU_INTERSTITIAL_SID = 40;

    public static final int YOUDAO_SPLASH_SID = 41;

    public static final int YOUDAO_VIDEO_SID = 42;

    public static final int UNITY_VIDEO_SID = 35;

    public static final int MV_VIDEO_SID = 12;

    public static final int ZHIKE_BANNER_SID = 49;

    public static final int ZHIKE_INTERSTITIAL_SID = 50;

    public static final int TENCENT_REAL_SPLASH_SID = 28;

    /**
     * Holds each of the 24 ids added in the static block exactly once. isSdkValid tests membership
     * here with a linear contains.
     */
    public static ArrayList<Integer> VALID_SID = new ArrayList<>();

    /**
     * Default loader class name per id. Every id in VALID_SID has an entry, and all 24 class names
     * are distinct.
     */
    public static Map<Integer, String> SID_MAP = new HashMap<>();

    /**
     * Maps a loader class name back to its id, so code holding a loader's class name can recover
     * the sid it was registered under.
     */
    public static Map<String, Integer> CLAZZ_SID_MAP = new HashMap<>();

    /**
     * Has entries only for ids 7, 20, 46, 33, 28 and 41, so lookups of any other id return null.
     * For 7 and 20 the class differs from the one in SID_MAP; for the other four it is the same
     * class.
     */
    public static Map<Integer, String> PORTRAIT_SPLASH_SID_MAP = new HashMap<>();

    static {

        // Each block adds an id to VALID_SID and SID_MAP together. Adding it to only one makes the
        // id either valid with no loader, or loadable but rejected by isSdkValid.
        VALID_SID.add(TENCENT_SPLASH_SID);
        SID_MAP.put(TENCENT_SPLASH_SID, "com.dalsalia.huyusdk.tencent.splash.TencentSplashADLoader");

        VALID_SID.add(BYTEDANCE_SPLASH_SID);
        SID_MAP.put(BYTEDANCE_SPLASH_SID, "com.dalsalia.huyusdk.bytedance.splash.ByteDanceSplashADLoader");

        VALID_SID.add(BYTEDANCE_VIDEO_SID);
        SID_MAP.put(BYTEDANCE_VIDEO_SID, "com.dalsalia.huyusdk.bytedance.video.ByteDanceVideoADLoader");

        VALID_SID.add(BYTEDANCE_REAL_SPLASH_SID);
        SID_MAP.put(BYTEDANCE_REAL_SPLASH_SID, "com.dalsalia.huyusdk.bytedance.splash.RealSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(BYTEDANCE_REAL_SPLASH_SID,"com.dalsalia.huyusdk.bytedance.splash.ByteDancePortraitSplashADLoader");

        VALID_SID.add(ZHIKE_SPLASH_SID);
        SID_MAP.put(ZHIKE_SPLASH_SID,"com.dalsalia.huyusdk.zhike.ZhiKeSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(ZHIKE_SPLASH_SID, "com.dalsalia.huyusdk.zhike.ZhiKePortraitSplashADLoader");

        VALID_SID.add(TENCENT_VIDEO_SID);
        SID_MAP.put(TENCENT_VIDEO_SID,"com.dalsalia.huyusdk.tencent.video.TencentVideoADLoader");

        VALID_SID.add(BAIDU_SPLASH_SID);
        SID_MAP.put(BAIDU_SPLASH_SID, "com.dalsalia.huyusdk.baidu.splash.BaiduSplashADLoader");

        VALID_SID.add(XUNFEI_SPLASH_SID);
        SID_MAP.put(XUNFEI_SPLASH_SID, "com.dalsalia.huyusdk.xunfei.splash.XunfeiPortraitSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(XUNFEI_SPLASH_SID, "com.dalsalia.huyusdk.xunfei.splash.XunfeiPortraitSplashADLoader");

        VALID_SID.add(XUNFEI_VIDEO_SID);
        SID_MAP.put(XUNFEI_VIDEO_SID, "com.dalsalia.huyusdk.xunfei.video.XunFeiVideoADLoader");

        VALID_SID.add(TENCENT_INTERSTITIAL_SID);
        SID_MAP.put(TENCENT_INTERSTITIAL_SID, "com.dalsalia.huyusdk.tencent.interstitial.TencentInterstitialADLoader");

        VALID_SID.add(TENCENT_BANNER_SID);
        SID_MAP.put(TENCENT_BANNER_SID, "com.dalsalia.huyusdk.tencent.banner.TencentBannerADLoader");

        VALID_SID.add(TOUTIAO_BANNER_SID);
        SID_MAP.put(TOUTIAO_BANNER_SID, "com.dalsalia.huyusdk.bytedance.banner.ByteDanceBannerADLoader");

        VALID_SID.add(TOUTIAO_INTERSTITIAL_SID);
        SID_MAP.put(TOUTIAO_INTERSTITIAL_SID, "com.dalsalia.huyusdk.bytedance.interstitial.ByteDanceInterstitialADLoader");

        VALID_SID.add(BAIDU_PORTRAIT_SPLASH_SID);
        SID_MAP.put(BAIDU_PORTRAIT_SPLASH_SID,"com.dalsalia.huyusdk.baidu.splash.BaiduPortraitSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(BAIDU_PORTRAIT_SPLASH_SID,"com.dalsalia.huyusdk.baidu.splash.BaiduPortraitSplashADLoader");

        VALID_SID.add(BAIDU_VIDEO_SID);
        SID_MAP.put(BAIDU_VIDEO_SID,"com.dalsalia.huyusdk.baidu.video.BaiduVideoADLoader");

        VALID_SID.add(BAIDU_BANNER_SID);
        SID_MAP.put(BAIDU_BANNER_SID,"com.dalsalia.huyusdk.baidu.banner.BaiduBannerADLoader");

        VALID_SID.add(BAIDU_INTERSTITIAL_SID);
        SID_MAP.put(BAIDU_INTERSTITIAL_SID,"com.dalsalia.huyusdk.baidu.interstitial.BaiduInterstitialADLoader");

        VALID_SID.add(MV_VIDEO_SID);
        SID_MAP.put(MV_VIDEO_SID, "com.dalsalia.huyusdk.mv.video.MvVideoADLoader");

        VALID_SID.add(TENCENT_REAL_SPLASH_SID);
        SID_MAP.put(TENCENT_REAL_SPLASH_SID,"com.dalsalia.huyusdk.tencent.splash.TencentPortraitSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(TENCENT_REAL_SPLASH_SID,"com.dalsalia.huyusdk.tencent.splash.TencentPortraitSplashADLoader");

        VALID_SID.add(YOUDAO_SPLASH_SID);
        SID_MAP.put(YOUDAO_SPLASH_SID,"com.dalsalia.huyusdk.youdao.splash.YouDaoPortraitSplashADLoader");
        PORTRAIT_SPLASH_SID_MAP.put(YOUDAO_SPLASH_SID, "com.dalsalia.huyusdk.youdao.splash.YouDaoPortraitSplashADLoader");

        VALID_SID.add(YOUDAO_VIDEO_SID);
        SID_MAP.put(YOUDAO_VIDEO_SID, "com.dalsalia.huyusdk.youdao.video.YouDaoVideoADLoader");

        VALID_SID.add(UNITY_VIDEO_SID);
        SID_MAP.put(UNITY_VIDEO_SID, "com.dalsalia.huyusdk.unity.video.UnityVideoADLoader");

        VALID_SID.add(ZHIKE_BANNER_SID);
        SID_MAP.put(ZHIKE_BANNER_SID, "com.dalsalia.huyusdk.zhike.ZhiKeBannerADLoader");

        VALID_SID.add(ZHIKE_INTERSTITIAL_SID);
        SID_MAP.put(ZHIKE_INTERSTITIAL_SID, "com.dalsalia.huyusdk.zhike.ZhiKeIntersititialADLoader");

        // Must run after every SID_MAP entry exists, or the missing classes get no reverse entry.
        // If two ids ever shared a class name, HashMap iteration order would decide which id is
        // kept.
        for (Map.Entry<Integer, String> entry : SID_MAP.entrySet()) {
            CLAZZ_SID_MAP.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Accepts a source only when its sid is registered and its key is non-empty and still has a
     * part after splitting on the literal "|||". The isEmpty check runs first, so split never sees
     * a null key.
     */
    public static boolean isSdkValid(SdkSource sdkSource) {
        // String.split drops trailing empty strings, so the key "|||" splits to zero parts and is
        // rejected. By contrast, "a|||b" gives two parts and "abc" gives one, and both are
        // accepted.
        return  VALID_SID.contains(sdkSource.sid) && !TextUtils.isEmpty(sdkSource.key) && sdkSource.key.split("\\|\\|\\|").length!=0;
    }
}
