/*
 * Sends log calls to the Logger library behind one static switch. Loading the class registers an
 * Android adapter once, with the tag "adsdk ". sLogOn starts false, so every call stays silent
 * until setLogOn(true) is called, and null messages are dropped.
 */
package com.dalsalia.huyusdk.base.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {
    private static String TAG = "adsdk ";
    private static boolean sLogOn;

    static {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(TAG)         // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static void d(Object obj, String msg) {
        if (sLogOn && msg != null) {
            Logger.d(msg);
        }
    }

    public static void e(String msg) {
        if (sLogOn && msg != null) {
            Logger.e(msg);
        }
    }

    /**
     * When logging is on, Logger.json prints the data in formatted form.
     */
    public static void json(String data) {
        if (sLogOn && data != null) {
            Logger.json(data);
        }
    }

    public static boolean isLogOn() {
        return sLogOn;
    }

    public static void setLogOn(boolean logOn) {
        sLogOn = logOn;
    }
}
