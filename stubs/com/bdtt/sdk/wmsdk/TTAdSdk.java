package com.bdtt.sdk.wmsdk;

import android.content.Context;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's entry point: init makes the manager that
 * getAdManager returns.
 */
public class TTAdSdk {

    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
