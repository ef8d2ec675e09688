package com.device.identity.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the outside device-id library: the id is the device's ANDROID_ID, "" if it has none.
 */
public class DeviceIdHelper {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
