/*
 * Picks the production or the test-server address for each backend endpoint, asking the
 * debug-server preference on every call. In debug mode the four endpoint getters also post a short
 * on-screen notice to the main thread, and they share one static flag so the notice is not
 * repeated. getServiceAdId returns the statistics address and posts no notice.
 */
package com.dalsalia.huyusdk.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalsalia.huyusdk.sharedpreference.LogPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;

public class HttpUrlManager
{
    /**
     * Production addresses use HTTPS: one host serves switch config and statistics, another serves
     * ad and cloud config.
     */
    private static final String ONLINE_SWITCH_CONFIG = "https://log.adserver.example/conf/admodule";
    private static final String ONLINE_STATISTICS = "https://log.adserver.example/stat/index";
    private static final String ONLINE_AD_CONFIG = "https://cfg.adserver.example/ads/index";
    private static final String ONLINE_CLOUD_CONFIG = "https://cfg.adserver.example/conf/index";
    /**
     * Test addresses use plain HTTP on a single host and port 8081, with the same paths as
     * production.
     */
    private static final String DEBUG_SWITCH_CONFIG = "http://203.0.113.10:8081/conf/admodule";
    private static final String DEBUG_STATISTICS = "http://203.0.113.10:8081/stat/index";
    private static final String DEBUG_AD_CONFIG = "http://203.0.113.10:8081/ads/index";
    private static final String DEBUG_CLOUD_CONFIG = "http://203.0.113.10:8081/conf/index";

    public static String getADConfigUrl()
    {
        // The preference is read on each call rather than cached here, so each returned URL
        // follows its current value.
        if (LogPreferenceHelper.isDebugServer(AndroidUtils.getApplicationContext()))
        {
            // The notice is posted to the main looper because callers may be on any thread and a
            // Toast needs a looper thread; the URL is returned at once, before the notice shows.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    // sDebugToastShown is only touched inside runnables on the main looper, so this
                    // check-then-set runs on one thread, and the notice appears at most once per
                    // process across all four getters.
                    if (!sDebugToastShown)
                    {
                        sDebugToastShown = true;
                        Toast.makeText(AndroidUtils.getApplicationContext(), "正在使用广告测试服务器", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return DEBUG_AD_CONFIG;

        }
        else
        {
            return ONLINE_AD_CONFIG;
        }
    }

    public static String getCloudConfigUrl()
    {
        // Same selection and one-time notice as getADConfigUrl, for the cloud-config endpoint.
        if (LogPreferenceHelper.isDebugServer(AndroidUtils.getApplicationContext()))
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!sDebugToastShown)
                    {
                        sDebugToastShown = true;
                        Toast.makeText(AndroidUtils.getApplicationContext(), "正在使用广告测试服务器", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return DEBUG_CLOUD_CONFIG;
        }
        else
        {
            return ONLINE_CLOUD_CONFIG;
        }
    }

    public static String getStatisticsUrl()
    {
        // Same selection and one-time notice as getADConfigUrl, for the statistics endpoint.
        if (LogPreferenceHelper.isDebugServer(AndroidUtils.getApplicationContext()))
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!sDebugToastShown)
                    {
                        sDebugToastShown = true;
                        Toast.makeText(AndroidUtils.getApplicationContext(), "正在使用广告测试服务器", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            return DEBUG_STATISTICS;

        }
        else
        {
            return ONLINE_STATISTICS;
        }
    }

    public static String getSwitchConfigUrl()
    {
        // Same selection and one-time notice as getADConfigUrl, for the switch-config endpoint.
        if (LogPreferenceHelper.isDebugServer(AndroidUtils.getApplicationContext()))
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!sDebugToastShown)
                    {
                        sDebugToastShown = true;
                        Toast.makeText(AndroidUtils.getApplicationContext(), "正在使用广告测试服务器", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            return DEBUG_SWITCH_CONFIG;

        }
        else
        {
            return ONLINE_SWITCH_CONFIG;
        }
    }

    /**
     * Returns the statistics address for the current mode, without posting the notice.
     */
    public static String getServiceAdId()
    {
        if (LogPreferenceHelper.isDebugServer(AndroidUtils.getApplicationContext()))
        {
            return DEBUG_STATISTICS;
        }
        else
        {
            return ONLINE_STATISTICS;
        }
    }

    /**
     * Starts false; once set to true, later debug calls post runnables that show nothing.
     */
    private static boolean sDebugToastShown;
}
