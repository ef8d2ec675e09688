/*
 * Keeps one TTAdManager for each app id and name pair. The first request for a pair initialises
 * TTAdSdk with a fixed configuration and caches the manager it returns. Later requests get the
 * cached instance without initialising again.
 */
package com.dalsalia.huyusdk.bytedance;

import android.content.Context;

import com.bdtt.sdk.wmsdk.TTAdConfig;
import com.bdtt.sdk.wmsdk.TTAdManager;
import com.bdtt.sdk.wmsdk.TTAdSdk;
import com.dalsalia.huyusdk.base.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ByteDanceADManager {

    private static Map<String, TTAdManager> mManagerHashMap = new ConcurrentHashMap<>();

    /**
     * Because the method is synchronized, the check, init and put run together, so concurrent
     * first calls for one key initialise only once. The key is appId and appName joined with no
     * separator.
     */
    public static synchronized TTAdManager getTTAdManager(Context context, String appId, String appName) {
        String key = appId + appName;
        if (mManagerHashMap.get(key) == null) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                            .debug(true) //可以通过日志排查问题
                            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                            .supportMultiProcess(false)//是否支持多进程
                            .build());
            // The manager is read from TTAdSdk only after init has run, and its SDK version is
            // logged once per new key.
            TTAdManager adManager =  TTAdSdk.getAdManager();
            LogUtil.e("ADSDK:"+adManager.getSDKVersion());
            mManagerHashMap.put(key, adManager);
        }
        return mManagerHashMap.get(key);
    }
}
