/*
 * Loads an ad for one slot: it checks a global switch and cloud-control rules, fetches the slot's
 * ad configuration over Retrofit, and then requests third-party SDK ads in priority order. Each
 * rejection or failure reaches the caller's listener through onNoAD with a reason. loadAD runs the
 * steps in a fixed order: init, the one-time switch-config service start, the switch check,
 * loadCloudConfig, the mid check, the splash countdown, loadADConfig, and finally loadRealThirdAd
 * when a stored config exists. Configs, counters and cloud settings live in preference helpers
 * shared across calls, while fetched ads and per-mid priority queues live in AllADCache.
 * Subclasses supply the real loading in loadThirdADInternal and the display in showAd; a portrait
 * layout instead goes through a transparent activity whose events return as local broadcasts.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.activity.PortraitSplashAD;
import com.dalsalia.huyusdk.activity.TransparentActivity;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.ADConfigResult;
import com.dalsalia.huyusdk.bean.ADGroup;
import com.dalsalia.huyusdk.bean.CloudControllerConfig;
import com.dalsalia.huyusdk.bean.CloudControllerConfigResult;
import com.dalsalia.huyusdk.bean.PV;
import com.dalsalia.huyusdk.bean.SdkSource;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.picasso.Picasso;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.CloudConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.PreferencesContentResolver;
import com.dalsalia.huyusdk.sharedpreference.ScreenPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.CloudController;
import com.dalsalia.huyusdk.utils.ThirdADSdk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseADLoader {
    //请求广告开始的时间
    protected long startTime;
    //是否正在展示广告
    protected boolean showing;
    //加载配置的service只启动一次
    private static volatile boolean sSwitchServiceStarted = false;

    /**
     * Set only by showPortraitSplashAD; while it is null the broadcast receiver ignores every
     * event.
     */
    private SplashADListenerWithAD mSplashADListener;

    /**
     * Forwards the four local-broadcast actions from the portrait splash activity to the splash
     * listener, passing null where an ad object is expected because no IAD exists on this path. It
     * unregisters itself on "noad" and "dismiss", which end the portrait flow.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action) || mSplashADListener == null) return;
            if ("click".equals(action)) {
                mSplashADListener.onADClicked(null);
            }
            if ("present".equals(action)) {
                mSplashADListener.onADPresent(null);
            }
            if ("noad".equals(action)) {
                mSplashADListener.onNoAD(new ADError("没有广告"));
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
            if ("dismiss".equals(action)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                mSplashADListener.onADDismissed();
            }
        }
    };

    //把onNoAD加上是否为空的判断
    protected void onNoAD(IADListener listener, ADError adError) {
        // loadCloudConfig calls loadADConfig with a null listener, so every no-ad path in this
        // class must tolerate null.
        if (listener == null) return;
        listener.onNoAD(adError);
    }

    /**
     * Bound to the main looper, so the splash countdown runnable runs on the UI thread whichever
     * thread posts it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each early return reports its reason through onNoAD; nothing is returned. The slot's mid
     * must be a numeric string, because Integer.parseInt on it below throws otherwise.
     */
    protected void loadAD(Activity activity, ViewGroup container, ADSlot slot, IADListener listener) {
        LogUtil.d(BaseADLoader.class,"the activity is " + activity);
        if (activity == null) {
            onNoAD(listener, new ADError("activity 为空"));
            return;
        }
        // sdk 初始化
        init(slot, activity);
        // The application context is handed over here, before any of the preference helpers below
        // are read.
        PreferencesContentResolver.setContext(activity.getApplication());
        if (!sSwitchServiceStarted) {
            // The flag is set before the service starts, so later calls in this process skip the
            // start.
            sSwitchServiceStarted = true;
            SwitchConfigService.startService(activity, HttpUrlManager.getSwitchConfigUrl());
        }
        //总开关
        if (SwitchConfigPreferenceHelper.getSwitch() == 0) {
            onNoAD(listener, new ADError("广告组总开关关闭"));
            return;
        }
        // Counts the request as begun only after the global switch passed; requests rejected by
        // the switch are not counted.
        StatController.uploadRequestBeginStat(Integer.parseInt(slot.getmId()), "0", "0");

        // Asynchronous: the midOn check below uses the cloud-control state already in memory, so a
        // newly fetched cloud config affects only later calls, apart from the ad-config request
        // its own callback may start.
        loadCloudConfig(activity, slot);
        LogUtil.d(BaseADLoader.class, "执行加载云控后的操作");
        String mid = slot.getmId();
        if (!CloudController.getCloudController().midOn(mid)) {
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 广告位被禁 不请求配置");
            onNoAD(listener, new ADError("广告位被禁"));
            return;
        }
        // Recorded only after every gate passed, so rejected calls leave startTime unchanged.
        startTime = System.currentTimeMillis();
        // 开屏第一次加载，就开始执行waittime计数
        if (listener != null) postDelayRunnable(activity, container, slot, listener);
        loadADConfig(activity, container, slot, listener);
        // Read right after loadADConfig was enqueued, so this is still the config stored before
        // that response. "{}" marks "no config": with a real stored config the third-party loads
        // start now, and with "{}" they start in loadADConfig's callback once a config arrives.
        String adConfig = AdConfigPreferenceHelper.getAdConfig(slot.getmId());
        // 本地已有adConfig时直接加载三方广告
        if (!"{}".equals(adConfig))
            loadRealThirdAd(activity, container, slot, listener);
    }

    protected void init(ADSlot slot, Activity activity) {
        // Passes the slot's ids and keys, together with the activity, to AndroidUtils.init on
        // every loadAD call; subclasses may override it.
        AndroidUtils.init(slot.getAppId(), slot.getAppKey(), slot.getUserID(), slot.getGameUserId(), slot.getGameAppId(), slot.getSpotId(), activity);
    }

    /**
     * Applies three per-mid limits in order: the minimum gap since the last show, the daily show
     * count and the daily click count. The first limit hit notifies the listener, cancels the
     * splash countdown and returns false. Example: an interval of 30000 ms with the last show
     * 10000 ms ago gives 10000 < 30000, so the load is refused; with a show limit of 5, a count of
     * 5 passes and a count of 6 is refused.
     */
    protected boolean shouldLoadThirdAD(IADListener listener, String mid, CloudController cloudController) {
        long lastShowTime = DayPreferenceHelper.getLastShowTime(mid);
        if (System.currentTimeMillis() - lastShowTime < cloudController.getShowInterval(mid)) {
            onNoAD(listener, new ADError("广告展示过频"));
            cancelDelayRunnable();
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 广告展示过频");
            return false;
        }
        int showCount = DayPreferenceHelper.getShowCount(mid);
        if (showCount > cloudController.getShowLimit(mid)) {
            onNoAD(listener, new ADError("超过展示次数"));
            cancelDelayRunnable();
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 广告展示过频");
            return false;
        }
        int clickCount = DayPreferenceHelper.getClickCount(mid);
        if (clickCount > cloudController.getClickLimit(mid)) {
            onNoAD(listener, new ADError("超过点击次数"));
            cancelDelayRunnable();
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 广告点击次数过多");
            return false;
        }
        return true;
    }

    /**
     * Holds only the most recently posted countdown; posting again replaces the reference, so
     * cancelDelayRunnable removes only the latest one.
     */
    private ShowADRunnable mShowADRunnable;

    protected void cancelDelayRunnable() {
        mHandler.removeCallbacks(mShowADRunnable);
    }

    /**
     * The wait time from cloud control is in seconds, so a value of 3 posts the runnable 3000 ms
     * later. The runnable receives the slot, activity, container, listener and this loader.
     */
    protected void postDelayRunnable(Activity activity, ViewGroup container, ADSlot adSlot, IADListener adListener) {
        // 开屏广告先倒计时，等待时间到了再看是否有广告可以播放
        if (!(adListener instanceof SplashADListenerWithAD)) return;
        long waitTime = CloudController.getCloudController().getWaitTime(adSlot.getmId()) * 1000L;
        mShowADRunnable = new ShowADRunnable(adSlot, activity, container, adListener, this);
        mHandler.postDelayed(mShowADRunnable, waitTime);

    }

    protected void loadADConfig(Activity activity, ViewGroup container, ADSlot adSlot, IADListener adListener) {
        String mid = adSlot.getmId();
        // Skips the request while the stored config is still valid, or when the request-interval
        // or daily request-count limit for this mid has been reached; with no stored config the
        // listener then hears no ad.
        if (!shouldRequestADConfig(mid)) {
            // A valid stored config means the caller carries on with it; only an empty "{}" leaves
            // nothing to show, so the countdown is cancelled and the listener hears no ad.
            if ("{}".equals(AdConfigPreferenceHelper.getAdConfig(mid))) {
                cancelDelayRunnable();
                onNoAD(adListener, new ADError("没有找到有效的广告配置"));
            }
            return;
        }
        // Start of the request, used to report its latency in both callbacks.
        long reqConfigTime = System.currentTimeMillis();
        // Captured before the response so onResponse can tell whether this is the first config for
        // the mid. If a config already existed, loadAD has started the third-party loads itself.
        String adConfig = AdConfigPreferenceHelper.getAdConfig(mid);
        HttpRetrofit.RetrofitHolder.getApiManager().getADConfig(HttpUrlManager.getADConfigUrl(), adSlot.getmId()).enqueue(new Callback<ADConfigResult>() {
            @Override
            public void onResponse(Call<ADConfigResult> call, Response<ADConfigResult> response) {
                try {
                    // Routes a null response into onFailure, so the stats and no-ad handling live
                    // in one place.
                    if (response == null) {
                        onFailure(call, new Exception());
                        return;
                    }
                    ADConfigResult result = response.body();
                    if (!response.isSuccessful() || result == null
                            || result.data == null || result.result != 1) {
                        // A result code other than 1 resets the stored config to "{}" with expire
                        // time 0. The onFailure call that follows then sees "{}" and notifies no
                        // ad, even if a config was stored before.
                        if (result != null && result.result != 1) {
                            if (LogUtil.isLogOn()) LogUtil.e("广告模块关闭 清空配置并且取消加载三方广告");
                            AdConfigPreferenceHelper.setADConfig(mid, "{}");
                            AdConfigPreferenceHelper.setAdConfigSaveTime(mid);
                            AdConfigPreferenceHelper.setExpireTime(mid, 0);
                            cancelDelayRunnable();
                            onFailure(call, new Exception(String.valueOf(result.result)));
                        } else
                            onFailure(call, new Exception());
                        return;
                    }

                    // 能走到这里证明已经请求成功了
                    DayPreferenceHelper.incrementRequestCount(mid);

                    // The request count and last request time are updated only on success, so
                    // after a failed request shouldRequestADConfig's interval gate still measures
                    // from the last successful request.
                    DayPreferenceHelper.setLastRequestTime(adSlot.getmId(), System.currentTimeMillis());
                    // Only result.data is stored; loadRealThirdAd later parses this JSON as a list
                    // of ADGroup.
                    String configJson = new Gson().toJson(result.data);
                    ScreenPreferenceHelper.setMidScreen(mid, result.screen, activity);


                    if (LogUtil.isLogOn()) {
                        LogUtil.e("请求广告配置接口成功" + result);
                        LogUtil.json(new Gson().toJson(result));
                    }
                    LogUtil.e("请求广告配置接口成功 " + "2222");
                    if (result.ads != null) {
                        ZhiKeAdPreferenceHelper.saveAD(adSlot.getmId(), result.ads);
                        // 预先拉取直客广告图片
                        for (ZhiKe adBean : result.ads) {
                            // fetch() downloads each direct-ad image into Picasso's cache without
                            // a target, so later display doesn't wait on the network.
                            Picasso.get().load(adBean.getPicUrl(result.screen, adBean.adType)).fetch();
                        }
                    }


                    //保存完整的配置
                    AdConfigPreferenceHelper.setADConfig(mid, configJson);
                    AdConfigPreferenceHelper.setAdConfigSaveTime(mid);
                    AdConfigPreferenceHelper.setExpireTime(mid, result.expired);

                    // The cloud-config path passes a null container and listener, so its response
                    // only stores the config and loads nothing.
                    if (activity != null && container != null && adListener != null
                            && "{}".equals(adConfig)) {
                        // 之前没有配置，拿到配置后立即加载三方广告
                        loadRealThirdAd(activity, container, adSlot, adListener);
                    }

                    long reqAdConfigTime = System.currentTimeMillis();
                    StatController.uploadRequestAdConfig(Integer.parseInt(mid), String.valueOf(result.result), String.valueOf(reqAdConfigTime - reqConfigTime));
                } catch (Throwable e) {
                    // Any throwable after partial saving also lands in onFailure; if the config
                    // was already saved, onFailure finds it and does not report no ad.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ADConfigResult> call, Throwable t) {
                LogUtil.e("请求广告配置接口失败-> " + t.getMessage());
                long reqAdConfigTime = System.currentTimeMillis();
                StatController.uploadRequestAdConfig(Integer.parseInt(mid), String.valueOf(t.getMessage()), String.valueOf(reqAdConfigTime - reqConfigTime));
                // Reads the current stored config rather than the captured one. The listener hears
                // no ad only when nothing is stored, so loads already running from an older config
                // continue.
                String adConfig = AdConfigPreferenceHelper.getAdConfig(adSlot.getmId());
                if ("{}".equals(adConfig)) {
                    cancelDelayRunnable();
                    onNoAD(adListener, new ADError("request adconfig failed"));
                }
            }
        });
    }

    /**
     * Refuses a request while the stored config is unexpired, while the minimum request interval
     * since the last success hasn't passed, or once the daily request count reaches its limit.
     * Example: an interval of 60000 ms with the last success 20000 ms ago gives 20000 < 60000, so
     * no request is made.
     */
    private boolean shouldRequestADConfig(String mid) {
        CloudController cloudController = CloudController.getCloudController();
        boolean expired = AdConfigPreferenceHelper.isExpired(mid);
        if (!expired) {
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 广告配置还没过期 不请求配置");
            return false;
        }
        long lastRequestTime = DayPreferenceHelper.getLastRequestTime(mid);
        long requestInterval = cloudController.getRequestInterval(mid);
        if (System.currentTimeMillis() - lastRequestTime < requestInterval) {
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 请求频率过快 不请求配置");
            return false;
        }

        int requestCount = DayPreferenceHelper.getRequestCount(mid);
        LogUtil.d("", "当前配置请求次数 " + requestCount + " 请求次数上限 " + cloudController.getRequestLimit(mid));
        // incrementRequestCount counts each success, so a count equal to the limit stops the requests.
        if (requestCount >= cloudController.getRequestLimit(mid)) {
            if (LogUtil.isLogOn())
                LogUtil.d(this, mid + " 请求次数超限制 不请求配置");
            return false;
        }
        return true;
    }

    protected void loadCloudConfig(Activity activity, ADSlot adSlot) {
        // While the stored cloud config is unexpired, no request is made and the in-memory
        // CloudController keeps its current settings.
        if (!CloudConfigPreferenceHelper.isExpired()) {
            LogUtil.e("云控配置还没过期，不请求云控接口" + CloudConfigPreferenceHelper.getExpireTime());
            return;
        }
        // The stored config version is sent with the request.
        final int version = CloudConfigPreferenceHelper.getConfigVersion();
        System.out.println("devlog --> cloud " + HttpUrlManager.getCloudConfigUrl());
        HttpRetrofit.RetrofitHolder.getApiManager().getCloudConfig(HttpUrlManager.getCloudConfigUrl(), "" + version).enqueue(new Callback<CloudControllerConfigResult>() {
            @Override
            public void onResponse(Call<CloudControllerConfigResult> call, Response<CloudControllerConfigResult> response) {
                try {
                    if (response == null) {
                        onFailure(call, new Exception());
                        return;
                    }
                    CloudControllerConfigResult result = response.body();
                    if (!response.isSuccessful() || result == null) {
                        onFailure(call, new Exception());
                        return;
                    }
                    if (LogUtil.isLogOn()) {
                        LogUtil.e("请求云控配置接口成功");
                        LogUtil.json(new Gson().toJson(result));
                    }
                    CloudControllerConfig config = result.config;
                    if (config != null) {
                        // Updates the in-memory controller first, then persists the config JSON,
                        // its version, its expiry and the save time. The expiry arrives in seconds
                        // and is stored in milliseconds, so 3600 becomes 3600000.
                        CloudController.getCloudController().initADConfig(config);
                        CloudConfigPreferenceHelper.setCloudControllerConfig(new Gson().toJson(config));
                        CloudConfigPreferenceHelper.setConfigVersion(result.config.v);
                        CloudConfigPreferenceHelper.setExpireTime(result.expired * 1000L);
                        CloudConfigPreferenceHelper.setSaveTime(System.currentTimeMillis());

                        //云控配置的广告组开启了，但是本地没有广告组的配置，所以再立刻去请求一次广告组。
                        List<PV> midList = config.mid_onoff;
                        if (midList != null) {
                            for (PV pv : midList) {
                                // Acts only for an entry whose p equals the current slot's mid,
                                // whose v is 1 and whose stored config is "{}". It builds a slot
                                // holding just that mid and passes a null container and listener,
                                // so the config is fetched and stored but no ad is loaded.
                                if (pv.v == 1 && adSlot.getmId().equals(pv.p) && "{}".equals(AdConfigPreferenceHelper.getAdConfig(pv.p))) {
                                    ADSlot slot = new ADSlot.Builder().setMid(pv.p).build();
                                    loadADConfig(activity, null, slot, null);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<CloudControllerConfigResult> call, Throwable t) {
                // Failure only logs, so the previous in-memory and stored cloud settings remain in
                // force.
                LogUtil.e("请求云控配置接口失败 " + t.getMessage());
            }
        });

    }

    /**
     * Read in loadFinish: while showing is true, a newly loaded top-priority ad is cached instead
     * of shown.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Uses only the first ADGroup of the stored config. It records the group's valid sources as a
     * priority queue for the mid, then walks the sources in list order. A cached, unexpired ad is
     * shown at once if it has the top priority, and any other valid source is requested through
     * loadThirdADInternal with a callback. Each result goes back into AllADCache, and the
     * callbacks decide whether to show it.
     */
    protected void loadRealThirdAd(final Activity activity, final ViewGroup container, final ADSlot adSlot, final IADListener adListener) {
        //加载三方广告
        LogUtil.e("loadRealThirdAd " + adSlot.getAppId() + " " + adSlot.getCodeId());
        final String mid = adSlot.getmId();

        // The show and click limits are checked before any stat upload or SDK request.
        if (!shouldLoadThirdAD(adListener, mid, CloudController.getCloudController())) {
            return;
        }

        StatController.uploadRequestRealStat(Integer.parseInt(adSlot.getmId()), "0", "0");

        //广告组配置拿出来
        String data = AdConfigPreferenceHelper.getAdConfig(mid);
        Type listType = new TypeToken<List<ADGroup>>() {
        }.getType();
        List<ADGroup> adGroups = new Gson().fromJson(data, listType);
        // Only the first group is used; any further groups in the stored list are ignored.
        ADGroup adGroup = adGroups != null && adGroups.size() != 0 ? adGroups.get(0) : null;
        if (adGroups == null || adGroups.size() == 0 || adGroup == null
                || adGroup.sdkSourceList == null || adGroup.sdkSourceList.size() == 0) {
            LogUtil.e("没有找到有效的广告配置");
            onNoAD(adListener, new ADError("没有找到有效的广告配置"));
            cancelDelayRunnable();
            return;
        }
        LogUtil.e("adGroup " + adGroup);

        LogUtil.e("dddddddd " + ScreenPreferenceHelper.getMidScreen(adSlot.getmId(), activity));
        // 判断是否为竖屏显示广告
        if (ScreenPreferenceHelper.getMidScreen(adSlot.getmId(),activity) == 2) {
            showPortraitSplashAD(activity, adListener, mid, adGroup);
            return;
        }
        // The highest priority that AllADCache reports for this mid comes from this queue of each
        // valid source's level and key.
        PriorityBlockingQueue<AllADCache.Priority> queue = new PriorityBlockingQueue<>();
        boolean hasValidSource = false;
        // 先生成一个优先级别
        for (int i = 0; i < adGroup.sdkSourceList.size(); i++) {
            SdkSource sdkSource = adGroup.sdkSourceList.get(i);
            if (!ThirdADSdk.isSdkValid(sdkSource)) continue;
            hasValidSource = true;
            AllADCache.Priority priority = new AllADCache.Priority(sdkSource.level, sdkSource.key);
            queue.offer(priority);

        }


        // The mid's queue is replaced only when at least one source is valid; otherwise the cache
        // keeps whatever it already held for the mid.
        if (hasValidSource) {
            AllADCache.getInstance().putPriority(mid, queue);
        }
        boolean triedSource = false;
        for (int i = 0; i < adGroup.sdkSourceList.size(); i++) {
            final SdkSource sdkSource = adGroup.sdkSourceList.get(i);
            if (!ThirdADSdk.isSdkValid(sdkSource)) { continue;}
            triedSource = true;
            // An expired cached ad is removed and then requested again below. An unexpired one at
            // the top level is shown and ends the method, and an unexpired lower-level one is
            // skipped without a new request.
            IAD adOld = AllADCache.getInstance().getAD(sdkSource.key);
            LogUtil.e("加载到了广告 ad==null " + (adOld == null));
            if (adOld != null) {
                if (adOld.isExpired()) {
                    AllADCache.getInstance().removeAD(sdkSource.key);
                } else {
                    if (sdkSource.level == AllADCache.getInstance().getMaxPriority(mid)) {
                        //缓存中已有最高优先级的广告，直接展示
                        LogUtil.e("加载到了广告 show222222");
                        showAd(sdkSource.key, adSlot, activity, container, adListener);
                        cancelDelayRunnable();
                        return;
                    }
                    continue;
                }
            }

            final int priority = sdkSource.level;
            String sourceKey = sdkSource.key;
            final String[] keys;
            String appId;
            String codeId;
            try {
                // Keys have the form "appId|||codeId", split on the literal "|||": "123|||456"
                // gives appId "123" and codeId "456". A key without a second part throws, and that
                // source is skipped; triedSource is already true by then.
                keys = sourceKey.split("\\|\\|\\|");
                if (LogUtil.isLogOn())
                    LogUtil.d(this, "keys " + Arrays.toString(keys));
                appId = keys[0].trim();
                codeId = keys[1].trim();
            } catch (Exception e) {
                continue;
            }
            ADSlot.Builder slotBuilder = adSlot.getBuilder();
            slotBuilder.setAppId(appId);
            slotBuilder.setCodeId(codeId);
            final String sid = "" + sdkSource.sid;
            // The request timeout comes from cloud control, looked up by the source's sid.
            slotBuilder.setTimeout(CloudController.getCloudController().getSidTimeout(sid));

            // Attached to the loaded ad and sent with every stat for this source, identifying the
            // mid, sid, source key and the group's p1, p2 and pid.
            final Map<String, Object> extra = new HashMap<>();
            extra.put("mk", mid);
            extra.put("sk", String.valueOf(sdkSource.sid));
            extra.put("sck", sdkSource.key);
            extra.put("p1", adGroup.p1);
            extra.put("p2", adGroup.p2);
            extra.put("pid", String.valueOf(adGroup.pid));

            String loaderName = ThirdADSdk.SID_MAP.get(sdkSource.sid);
            try {
                final long reqTime = System.currentTimeMillis();
                // loadFinish stamps the extras, fetch time and the sid's expiry onto the ad. It
                // shows the ad at once only if its level is still the mid's top priority and
                // nothing is showing, and otherwise caches it for a later fallback or
                // loadRealThirdAd call. loadFailed drops the source from the mid's queue so the
                // next level becomes top, then shows that level's ad if it is already cached.
                IADLoaderCallback callback = new IADLoaderCallback() {
                    @Override
                    public void loadFinish(IAD ad, boolean cached) {
                        LogUtil.e("加载到了广告 " + ad + " " + sdkSource.key);
                        ad.setExtra(extra);
                        ad.setFetchTime(System.currentTimeMillis());
                        ad.setExpireTime(CloudController.getCloudController().getExpireTime(sid));
                        if ( priority == AllADCache.getInstance().getMaxPriority(mid) && showing != true) {
                                if (LogUtil.isLogOn())
                                    LogUtil.d(this, "show splash AD in waittime");
                                cancelDelayRunnable();
                                ad.setPriority(priority);
                                AllADCache.getInstance().putAD(sdkSource.key, ad);
                                LogUtil.e("加载到了广告 show333333");
                                showAd(sdkSource.key, adSlot, activity, container, adListener);
                        } else {
                            ad.setPriority(priority);
                            AllADCache.getInstance().putAD(sdkSource.key, ad);
                        }
                        StatController.uploadThirdADStat(extra, "1", "", String.valueOf(System.currentTimeMillis() - reqTime));
                    }

                    @Override
                    public void loadFailed(String msg) {
                        LogUtil.e("加载到了广告  失败 " + msg + sdkSource.key);
                        StatController.uploadThirdADStat(extra, "0", msg, String.valueOf(System.currentTimeMillis() - reqTime));
                        // Example: levels A above B, with B already loaded and cached. When A
                        // fails it is removed, B becomes the top priority, and B's cached ad is
                        // shown.
                        AllADCache.getInstance().remove(mid, sdkSource.level, sdkSource.key);
                        //失败后，若当前最高优先级的广告已缓存则展示它
                        AllADCache.Priority maxPriority = AllADCache.getInstance().getMaxPriorityObj(mid);
                        if (maxPriority == null) {
                            return;
                        }
                        IAD ad = AllADCache.getInstance().getAD(maxPriority.requestKey);
                        if (ad != null) {
                            LogUtil.e("加载到了广告 show1111");
                            showAd(maxPriority.requestKey, adSlot, activity, container, adListener);
                            cancelDelayRunnable();
                        }
                    }
                };
                // 统计每个渠道的请求量
                StatController.uploadThirdADStat12(extra, "1", "", "0");
                loadThirdADInternal(loaderName, activity, container, slotBuilder.build(), callback, adListener);
            } catch (Exception e) {
                String msg = "反射查找SplashLoader 失败 " + e.getMessage();
                if (LogUtil.isLogOn()) {
                    LogUtil.e(msg);
                }
                onNoAD(adListener, new ADError(msg));
            }
        }

        // triedSource is true as soon as any valid source is tried, even if the request later fails.
        // Failures of individual sources are handled in loadFailed.
        if (!triedSource) {//没有任何有效的广告源
            LogUtil.e("没有找到有效的广告配置");
            onNoAD(adListener, new ADError("没有找到有效的广告配置"));
        }
    }


    /**
     * 显示竖屏开屏广告，竖屏广告目前使用透明activity去做，所以直接在这里写吧。
     */
    private void showPortraitSplashAD(Activity activity, IADListener adListener, String mid, ADGroup adGroup) {
        //取消开屏的等待倒计时
        cancelDelayRunnable();
        //竖屏广告的回调通过本地广播传回来
        if (adListener != null) {
            // The listener must be a SplashADListenerWithAD here, because it is cast for use by
            // the broadcast receiver.
            mSplashADListener = (SplashADListenerWithAD) adListener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("dismiss");
            intentFilter.addAction("noad");
            intentFilter.addAction("click");
            intentFilter.addAction("present");
            // Registered before the activity starts, so events it sends early are still delivered.
            LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, intentFilter);
        }
        ArrayList<PortraitSplashAD> adList = new ArrayList<>();
        // Unlike the main path, sources are not filtered by ThirdADSdk.isSdkValid and are not
        // ordered by level; every source is passed on in list order.
        for (SdkSource sdkSource : adGroup.sdkSourceList) {
            PortraitSplashAD ad = new PortraitSplashAD();

            String adPath = sdkSource.key;

            final String[] keys;
            String appId;
            String codeId;
            try {
                keys = adPath.split("\\|\\|\\|");
                if (LogUtil.isLogOn())
                    LogUtil.d(this, "keys " + Arrays.toString(keys));
                appId = keys[0].trim();
                codeId = keys[1].trim();
            } catch (Exception e) {
                // One malformed key aborts the whole portrait list with onNoAD, and the receiver
                // registered above is unregistered.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);
                onNoAD(adListener, new ADError("竖屏广告"));
                return;
            }
            ad.setMid(mid);
            ad.setAppId(appId);
            ad.setCodeId(codeId);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("mk", mid);
            extra.put("sk", String.valueOf(sdkSource.sid));
            extra.put("sck", sdkSource.key);
            extra.put("p1", adGroup.p1);
            extra.put("p2", adGroup.p2);
            extra.put("pid", String.valueOf(adGroup.pid));
            ad.setExtra(extra);
            adList.add(ad);
        }
        // The transparent activity receives the mid and the full list, and from here on the only
        // feedback comes through the broadcast receiver.
        TransparentActivity.startActivity(activity, mid, adList);
    }

    /**
     * Called once for each valid source that is not already served from the cache; it must report
     * back through the callback. Reflection exceptions thrown here are caught per source in
     * loadRealThirdAd.
     */
    protected abstract void loadThirdADInternal(String loaderName, Activity activity, ViewGroup container, ADSlot adSlot,
                                      IADLoaderCallback callback, IADListener adListener)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException;

    /**
     * Package-private; it receives the AllADCache key of an ad that is already cached, and is
     * called from the cached-ad check, loadFinish and loadFailed.
     */
    abstract void showAd(String key, ADSlot adSlot, Activity activity, ViewGroup container,
                         IADListener adListener);
}
