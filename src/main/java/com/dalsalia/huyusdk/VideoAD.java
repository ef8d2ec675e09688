/*
 * Loads rewarded video ads for a slot by trying each configured third-party source in turn, caches
 * a loaded ad, and later shows it from that cache. loadVideoAD posts to the handler and enters the
 * inherited loadAD, which calls loadRealThirdAd. That method drops invalid sources and starts a
 * ChainVideoADListenerWithAD. The chain pops one source at a time, builds its loader class by
 * reflection, and on onNoAD moves to the next source until the list is empty. Cached ads live in
 * AllADCache keyed by slot id, and the static mIVideoAD receives back, resume and pause events for
 * the ad last shown with a spot id.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.bean.ADGroup;
import com.dalsalia.huyusdk.bean.SdkSource;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.CloudController;
import com.dalsalia.huyusdk.utils.ThirdADSdk;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAD extends BaseADLoader {
    public static final int UNKNOWN = -1;
    public static final int FORBIDDEN_MULTI_LOAD = 1;
    public static final int ALLOW_MULTI_LOAD = 2;

    /**
     * Holds the ad last shown through the showVideoAD overload that takes a sid, and the static
     * onBackPressed, onResume and onPause forward to it. The other overload leaves it unchanged.
     */
    private static IVideoAD mIVideoAD;

    /**
     * Starts at UNKNOWN; setForbiddenMultiLoad stores whatever int it is given, without checking
     * it against the three constants.
     */
    public static int sForbiddenMultiLoad = UNKNOWN;

    /**
     * Maps a slot id to its load start time in milliseconds; isLoading reads it to decide whether
     * that load is still inside its wait window.
     */
    public static HashMap<String, Long> loadingHashMap = new HashMap<>();


    /**
     * 是否有缓存的激励视频广告
     */
    public static boolean hasVideoAD(String mId) {
        return AllADCache.getInstance().hasVideoAD(mId);
    }

    /**
     * 对于被禁止多次加载的广告位，但是现在过了配置的时间了，就允许再次加载了
     */
    public static boolean isLoading(String mid) {
        Long loadStartTime = loadingHashMap.get(mid);
        if (loadStartTime == null) {
            return false;
        }
        long waitTime = CloudController.getCloudController().getWaitTime(mid);
        // The cloud wait time counts as seconds, except that a value of 3 becomes five minutes.
        // For example, waitTime 10 gives 10000 ms and waitTime 3 gives 300000 ms, and the slot
        // counts as loading while less than that has passed since its start time.
        long waitMillis = waitTime != 3 ? waitTime * 1000L : 5 * 60 * 1000L;
        return System.currentTimeMillis() - loadStartTime < waitMillis;
    }

    /**
     * 设置是否禁止广告位重复加载
     */
    public static void setForbiddenMultiLoad(int state) {
        sForbiddenMultiLoad = state;
    }

    public static void statUserClick(String mId, int sid) {
        try {
            // The spot id is set first. If mId is non-numeric, parseInt throws and the empty catch
            // drops the click stat without any report.
            AndroidUtils.setSpotId(sid);
            StatController.videoButtonClicked(Integer.parseInt(mId));
        } catch (Exception e) {
        }
    }

    public void loadVideoAD(final Activity activity, final ADSlot adSlot, final IVideoADListener iVideoADListener) {
        // The work is posted to mHandler, so the load starts later, and anything it throws is
        // caught inside the runnable rather than reaching this caller.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adName = String.valueOf(activity.getApplicationContext());
                    LogUtil.d(VideoAD.class, "\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891 " + adName);
                    // The proxy wraps the caller's listener together with the slot id. A fresh
                    // FrameLayout is passed as the container because this method takes none from
                    // the caller.
                    VideoADListenerProxy videoADListenerProxy = new VideoADListenerProxy(iVideoADListener, adSlot.getmId());
                    FrameLayout frameLayout = new FrameLayout(activity);
                    VideoAD.this.loadAD(activity, frameLayout, adSlot, videoADListenerProxy);
                } catch (Throwable e) {
                    // Any Throwable ends this load: the listener gets onNoAD carrying the
                    // exception message, and the delay runnable is cancelled.
                    VideoAD.this.onNoAD(iVideoADListener, new ADError("\u62a5\u9519\u4e86" + e.getMessage()));
                    VideoAD.this.cancelDelayRunnable();
                }
            }
        });
    }

    @Override
    void showAd(String adClazz, ADSlot adSlot, Activity activity, ViewGroup container, IADListener iadListener) {

    }

    /**
     * Walks a mutable list of sources one at a time. loadVideoAD pops the head and starts its
     * loader with this object as the listener, and onNoAD retries with the next head. The other
     * callbacks are passed on to the wrapped listener, with load costs logged from startTime.
     */
    public class ChainVideoADListenerWithAD implements IVideoADListenerWithAD {
        /**
         * Reset on each attempt in loadVideoAD, so the costs logged by the callbacks are per
         * source.
         */
        private long startTime;
        private long endTime;
        /**
         * Stamped in onAdShow; onRewardVerify uses it to measure how long the ad was on screen.
         */
        private long rewardShowStartTime;
        private long rewardShowEndTime;
        private List<SdkSource> sdkSourceList;
        private IVideoADListenerWithAD videoADListenerWithAD;
        private String adClazz;
        private ADSlot adSlot;
        private String thirdCodeId;
        private String mid;
        private ADGroup module;
        private Activity activity;
        private String adId;

        public ChainVideoADListenerWithAD(IVideoADListenerWithAD videoADListenerWithAD, List<SdkSource> sdkSourceList, ADSlot adSlot, String mid, ADGroup module, Activity activity) {
            this.videoADListenerWithAD = videoADListenerWithAD;
            // The list is kept by reference and consumed by remove(0), so the group's own source
            // list shrinks as sources are tried.
            this.sdkSourceList = sdkSourceList;
            this.adSlot = adSlot;
            this.mid = mid;
            this.module = module;
            this.activity = activity;
        }

        @Override
        public void onADLoaded(IVideoAD iVideoAD) {
            long cost = System.currentTimeMillis() - startTime;
            LogUtil.e("Video cost " + "onADLoaded " + adClazz + " " + cost);
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onADLoaded(iVideoAD);
            }
        }

        @Override
        public void onADCached() {
            long cost = System.currentTimeMillis() - startTime;
            LogUtil.e("Video cost " + "onADCached " + adClazz + " " + cost);
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onADCached();
            }
        }

        @Override
        public void onAdShow(IAD iad) {
            rewardShowStartTime = System.currentTimeMillis();
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onAdShow(iad);
            }
        }

        @Override
        public void onAdVideoBarClick(IAD iad) {
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onAdVideoBarClick(iad);
            }
        }

        @Override
        public void onAdClose() {
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onAdClose();
            }
        }

        @Override
        public void onVideoComplete(IAD iad) {
            if (videoADListenerWithAD != null) {
                videoADListenerWithAD.onVideoComplete(iad);
            }
        }

        @Override
        public void onRewardVerify(IAD iad, boolean rewardVerify, int rewardAmount, String rewardName) {
            if (videoADListenerWithAD != null) {
                // Example: an ad shown at 1000 ms and verified at 31500 ms is 30500 ms apart, and
                // integer division turns that into 30 seconds passed as the reward amount.
                rewardShowEndTime = System.currentTimeMillis();
                // 奖励数量替换为展示时长（秒）
                int elapsed = (int) ((rewardShowEndTime - rewardShowStartTime) / 1000);
                videoADListenerWithAD.onRewardVerify(iad, rewardVerify, elapsed, rewardName);
            }
        }

        @Override
        public void onNoAD(ADError adError) {
            long cost = System.currentTimeMillis() - startTime;
            LogUtil.e("Video cost " + "onNoAD " + adClazz + " " + cost);
            // The wrapped listener hears onNoAD only after every source has been used up; while
            // sources remain, the next one is tried. With a null wrapped listener, control goes to
            // loadVideoAD, which returns at once if the list is empty, and nothing is reported.
            if (videoADListenerWithAD != null && sdkSourceList.size() == 0) {
                videoADListenerWithAD.onNoAD(adError);
            } else {
                loadVideoAD();
            }
        }

        public void loadVideoAD() {
            // Guard for an exhausted list, which is reached when onNoAD arrives with no sources
            // left and no wrapped listener.
            if (sdkSourceList.size() == 0) {
                return;
            }
            startTime = System.currentTimeMillis();
            // Because each source is taken off the head, it is tried at most once per chain.
            SdkSource sdkSource = sdkSourceList.remove(0);

            String appId = "", codeId = "";
            try {
                // key 由 ||| 分隔: appId|||codeId
                String[] keys = sdkSource.key.split("\\|\\|\\|");
                if (LogUtil.isLogOn()) {
                    LogUtil.d(VideoAD.ChainVideoADListenerWithAD.this, "keys " + Arrays.toString(keys));
                }
                appId = keys[0].trim();
                codeId = keys[1].trim();
                try {
                    thirdCodeId = codeId;
                } catch (Exception e) {
                }
            } catch (Exception e) {

            }
            // The slot's builder is reused with this source's ids and a timeout looked up by sid,
            // so each attempt gets its own per-source timeout.
            ADSlot.Builder adBuilder = adSlot.getBuilder();
            adBuilder.setAppId(appId);
            adBuilder.setCodeId(codeId);

            int sid = sdkSource.sid;
            long sidTimeout = CloudController.getCloudController().getSidTimeout(sid + "");
            adBuilder.setTimeout(sidTimeout);
            // These extras go with every stat upload for this attempt and are attached to the
            // loaded ad. loadFinish reads the sid back from them under sk to look up the expiry
            // time.
            final Map mExtras = new HashMap<>();
            mExtras.put("mk", mid);
            mExtras.put("sk", String.valueOf(sid));
            mExtras.put("sck", sdkSource.key);
            mExtras.put("p1", module.p1);
            mExtras.put("p2", module.p2);
            mExtras.put("pid", String.valueOf(module.pid));
            // Captured per attempt, so the load durations reported in the callbacks below are
            // measured from this point.
            final long finalStartTime = System.currentTimeMillis();


            IVideoADLoaderCallback loaderCallback = new IVideoADLoaderCallback() {


                @Override
                public void onADLoaded() {
                    StatController.uploadThirdADStat8(mExtras, "1", "",
                            String.valueOf(System.currentTimeMillis() - finalStartTime));
                }

                @Override
                public void loadFinish(IAD iad, boolean cache) {
                    iad.setExtra(mExtras);
                    iad.setFetchTime(System.currentTimeMillis());
                    iad.setExpireTime(CloudController.getCloudController().getExpireTime(String.valueOf(mExtras.get("sk"))));
                    if (cache) {
                        AllADCache.getInstance().putVideoAD(ChainVideoADListenerWithAD.this.adSlot.getmId(), (IVideoAD) iad);
                        ChainVideoADListenerWithAD.this.onADCached();
                    }
                    StatController.uploadThirdADStat(mExtras, "1", "",
                            String.valueOf(System.currentTimeMillis() - finalStartTime));
                }

                @Override
                public void loadFailed(String errorString) {
                    StatController.uploadThirdADStat(mExtras, "0", errorString,
                            String.valueOf(System.currentTimeMillis() - finalStartTime));
                }
            };

            // SID_MAP turns the numeric sid into a loader class name. A missing entry gives null,
            // which makes Class.forName throw and lands in the catch below.
            adClazz = ThirdADSdk.SID_MAP.get(sid);

            try {
                StatController.uploadThirdADStat12(mExtras, "1", "", "0");
                loadThirdADInternal(adClazz, activity, null, adBuilder.build(), loaderCallback, this);
            } catch (Exception e) {
                String msg = "\u53cd\u5c04\u67e5\u627eVideoLoader \u5931\u8d25 " + e.getMessage();
                if (LogUtil.isLogOn()) {
                    LogUtil.e(msg);
                }
                // A reflection failure is handled like a load failure, so the chain moves on to
                // the next source, or reports onNoAD when none remain.
                onNoAD(new ADError(msg));
            }
        }
    }


    @Override
    protected void loadRealThirdAd(Activity activity, ViewGroup container, ADSlot adSlot, IADListener iadListener) {
        LogUtil.e("VideoAD loadRealThirdAd " + adSlot.getAppId() + " " + adSlot.getCodeId());
        String mid = adSlot.getmId();
        if (!shouldLoadThirdAD(iadListener, mid, CloudController.getCloudController())) {
            return;
        }
        // The slot id must be numeric, or parseInt throws NumberFormatException here.
        StatController.uploadRequestRealStat(Integer.parseInt(adSlot.getmId()), "0", "0");
        String adgroupListJson = AdConfigPreferenceHelper.getAdConfig(mid);
        Type type = new TypeToken<List<ADGroup>>() {
        }.getType();
        Gson gson = new Gson();
        List<ADGroup> adGroupList = gson.fromJson(adgroupListJson, type);
        if (adGroupList == null || adGroupList.size() == 0) {
            LogUtil.e("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e");
            onNoAD(iadListener, new ADError("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e"));
            cancelDelayRunnable();
            return;
        }
        ADGroup adGroup = adGroupList.get(0);
        if (adGroup != null && !(adGroup.sdkSourceList == null || adGroup.sdkSourceList.size() == 0)) {
            // Walking backwards lets remove(j) drop invalid sources without shifting the entries
            // still to be checked. For three sources with only the middle one invalid, j=2 keeps,
            // j=1 removes and j=0 keeps.
            for (int j = adGroup.sdkSourceList.size() - 1; j >= 0; j--) {
                SdkSource sdkSource = adGroup.sdkSourceList.get(j);
                if (!ThirdADSdk.isSdkValid(sdkSource)) {
                    adGroup.sdkSourceList.remove(j);
                }
            }
            if (adGroup.sdkSourceList.size() == 0) {
                LogUtil.e("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e");
                onNoAD(iadListener, new ADError("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e"));
                return;
            }
            // The chain receives the filtered list itself, in config order, and consumes it as it
            // goes. The cast requires the listener to implement IVideoADListenerWithAD.
            ChainVideoADListenerWithAD chainVideoADListenerWithAD = new ChainVideoADListenerWithAD(
                    (IVideoADListenerWithAD) iadListener, adGroup.sdkSourceList, adSlot, mid, adGroup, activity);
            chainVideoADListenerWithAD.loadVideoAD();
        } else {
            LogUtil.e("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e");
            onNoAD(iadListener, new ADError("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e"));
            return;
        }
    }


    @Override
    protected void loadThirdADInternal(String adClazz, Activity activity, ViewGroup container, ADSlot adSlot, IADLoaderCallback callback,
                                       IADListener iadListener) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        LogUtil.e("\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891 loadThirdADInternal --- " + adClazz);
        // The class is loaded by name and built with its no-argument constructor. A missing class,
        // an inaccessible constructor, or a class that is not an IVideoADLoader throws here, and
        // ChainVideoADListenerWithAD catches that as a failed source.
        Class adClazzObject = Class.forName(adClazz);
        IVideoADLoader videoADLoader = (IVideoADLoader) adClazzObject.newInstance();
        videoADLoader.loadVideoAD(activity, adSlot, callback, (IVideoADListenerWithAD) iadListener);
        LogUtil.e("gdt \u6fc0\u52b1\u89c6\u9891 loadThirdADInternal " + iadListener);
    }

    /**
     * Does nothing when the slot has no cached ad. This overload neither sets the spot id nor
     * records the ad for the static lifecycle methods.
     */
    public void showVideoAD(final String mId, final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AllADCache.getInstance().hasVideoAD(mId)) {
                    return;
                }
                IVideoAD iVideoAD = AllADCache.getInstance().getVideoAD(mId);
                if (iVideoAD == null) {
                    return;
                } else {
                    iVideoAD.showVideoAD(activity);
                }
            }
        });
    }

    /**
     * Sets the spot id, then records the shown ad in mIVideoAD so that onBackPressed, onResume and
     * onPause reach it.
     */
    public void showVideoAD(final String mId, final int sid, final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AllADCache.getInstance().hasVideoAD(mId)) {
                    return;
                }
                AndroidUtils.setSpotId(sid);
                IVideoAD iVideoAD = AllADCache.getInstance().getVideoAD(mId);
                if (iVideoAD == null) {
                    return;
                } else {
                    mIVideoAD = iVideoAD;
                    iVideoAD.showVideoAD(activity);
                }
            }
        });
    }

    /**
     * Returns the shown ad's own answer, or false when no ad has been recorded by the sid overload
     * of showVideoAD.
     */
    public static boolean onBackPressed() {
        if (mIVideoAD != null) {
            if (mIVideoAD.onBackPressed()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void onResume() {
        if (mIVideoAD != null) {
            mIVideoAD.onResume();
        }
    }

    public static void onPause() {
        if (mIVideoAD != null) {
            mIVideoAD.onPause();
        }
    }
}
