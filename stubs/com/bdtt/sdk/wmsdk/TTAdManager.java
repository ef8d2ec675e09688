package com.bdtt.sdk.wmsdk;

import android.content.Context;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's manager, which hands out ad loaders.
 */
public class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
