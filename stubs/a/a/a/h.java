package a.a.a;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the web ad service's device id helper (its code can't be had): the device's
 * ANDROID_ID.
 */
public class h {

    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
