package com.youdao.sdk.common;

import android.content.Context;

/**
 * Stand-in for the Youdao ad SDK's entry point: its ads work only after init.
 */
public class YouDaoAd {
    private static final Options sOptions = new Options();
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInit() {
        return sContext != null;
    }

    public static Options getYouDaoOptions() {
        return sOptions;
    }

    public static class Options {
        /**
         * The stand-in opens no landing pages, so the setting changes nothing.
         */
        public void setSdkBrowserOpenLandpageEnabled(boolean enabled) {
        }
    }
}
