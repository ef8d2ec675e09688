package com.dalsalia.huyusdk.youdao.util;

import android.app.Activity;

import com.youdao.sdk.common.YouDaoAd;

/**
 * Makes sure the Youdao SDK is initialised before its ads are built.
 */
public class YouDaoUtils {

    /**
     * Initialises the SDK on the first call; later calls find it initialised and do nothing.
     */
    public static boolean ensureYoudaoSDKInit(Activity activity) {
        if (!YouDaoAd.isInit()) {
            YouDaoAd.init(activity);
        }
        // The state is read again after init, so false means init did not take effect.
        return YouDaoAd.isInit();
    }
}
