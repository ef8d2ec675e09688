/*
 * Loads interstitial ads by trying third-party sources one after another and shows the first that
 * loads. loadInterstitialAD wraps the caller's listener and hands off to the inherited loadAD,
 * which leads to loadRealThirdAd. That method reads the slot's JSON config, keeps only the valid
 * sources of the first group and builds a ChainInterstitialADListenerWithAD. The chain takes one
 * source per attempt, creates its loader by reflection through loadThirdADInternal, and moves to
 * the next source on each failure until none remain. A loaded ad is put in AllADCache under its
 * source key and taken back out by showAd, which stores it in the static mShowingAD so that
 * closeInterstitialAD can destroy it.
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
import com.dalsalia.huyusdk.base.interstitial.IInterstitialAD;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialADLoader;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListener;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.ADGroup;
import com.dalsalia.huyusdk.bean.SdkSource;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.CloudController;
import com.dalsalia.huyusdk.utils.ThirdADSdk;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAD extends BaseADLoader {

    /**
     * Shared by all instances. showAd sets it, InterstitialADListenerProxy.onADDismissed clears
     * it, and closeInterstitialAD reads it.
     */
    public static IInterstitialAD mShowingAD;

    public void loadInterstitialAD(final Activity activity, final ADSlot adSlot, final InterstitialListener interstitialListener) {
        // The load is posted to mHandler, so it starts on that handler's thread and not on the
        // caller's. A new, unattached FrameLayout is passed as the container, and nothing in this
        // class adds views to it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialADListenerProxy listenerProxy = new InterstitialADListenerProxy(interstitialListener, adSlot.getmId());
                    loadAD(activity, new FrameLayout(activity), adSlot, listenerProxy);
                } catch (Throwable e) {
                    // Any Throwable, such as one from a null adSlot, is reported as no-ad to the
                    // caller's own listener rather than the proxy. cancelDelayRunnable is then
                    // called, as on every other failure path in this class.
                    onNoAD(interstitialListener, new ADError("报错了 " + e.getMessage()));
                    cancelDelayRunnable();
                }
            }
        });
    }

    @Override
    void showAd(final String requestKey, final ADSlot adSlot, final Activity activity, final ViewGroup viewGroup, final IADListener adListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If nothing is stored under requestKey, the listener gets onNoAD and nothing is
                // shown.
                IInterstitialAD ad = (IInterstitialAD) AllADCache.getInstance().removeAD(requestKey);
                if (ad == null) {
                    cancelDelayRunnable();
                    onNoAD(adListener, new ADError("没有广告数据"));
                    return;
                }
                // adListener must implement InterstitialListenerWithAD, or this cast throws
                // ClassCastException inside the posted runnable.
                ad.setInterstitialListener((InterstitialListenerWithAD) adListener);
                ad.showAD(activity);
                mShowingAD = ad;
            }
        });
    }

    @Override
    protected void loadThirdADInternal(String loadClassName, Activity activity, ViewGroup viewGroup, ADSlot adSlotSub, IADLoaderCallback loaderCallbackProxy, IADListener adListener) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // loadClassName comes from ThirdADSdk.SID_MAP. A null or unknown name makes Class.forName
        // throw. The class needs a public no-arg constructor and must implement
        // IInterstitialADLoader, or newInstance or the cast fails. The viewGroup and adListener
        // arguments are not used here.
        Class<?> aClass = Class.forName(loadClassName);
        IInterstitialADLoader loader = (IInterstitialADLoader) aClass.newInstance();
        loader.loadInterstitialAD(activity, adSlotSub, loaderCallbackProxy);
    }

    @Override
    protected void loadRealThirdAd(final Activity activity, final ViewGroup viewGroup, final ADSlot adSlot, final IADListener adListener) {
        LogUtil.e("InterstitialAd loadRealThirdAd "+adSlot.getAppId() +" "+adSlot.getCodeId());
        String mid = adSlot.getmId();
        // If the cloud check rejects the slot, this method cancels the delay runnable and returns
        // without calling onNoAD itself.
        if (!shouldLoadThirdAD(adListener, mid, CloudController.getCloudController())) {
            cancelDelayRunnable();
            return;
        }
        // Integer.parseInt throws NumberFormatException if the slot id is not a decimal number,
        // for example "12a". This happens before any config is read.
        StatController.uploadRequestRealStat(Integer.parseInt(adSlot.getmId()), "0", "0");

        String adConfig = AdConfigPreferenceHelper.getAdConfig(mid);
        Gson gson = new Gson();
        Type type = new TypeToken<List<ADGroup>>() {
        }.getType();
        // Gson returns null for a null or empty config string, and the next check handles that the
        // same way as an empty list.
        List<ADGroup> adGroupList = gson.fromJson(adConfig, type);

        if (adGroupList == null || adGroupList.size() == 0) {
            LogUtil.e("没有找到有效的广告配置");
            onNoAD(adListener, new ADError("没有找到有效的广告配置"));
            cancelDelayRunnable();
            return;
        }
        // Only the first group in the config is used; any later groups are ignored.
        final ADGroup adGroup = adGroupList.get(0);
        if (adGroup != null && !(adGroup.sdkSourceList == null || adGroup.sdkSourceList.size() == 0)) {
            // Iterating backwards means removing index i does not shift the indices still to be
            // visited. For example, with sources [A, B, C] where B is invalid, C is checked at 2,
            // B is removed at 1, and A is checked at 0. This changes adGroup's own list in place.
            for (int i = adGroup.sdkSourceList.size() - 1; i >= 0; i--) {
                SdkSource sdkSource = adGroup.sdkSourceList.get(i);
                if (!ThirdADSdk.isSdkValid(sdkSource)) {
                    adGroup.sdkSourceList.remove(i);
                }
            }
            if (adGroup.sdkSourceList.size() == 0) {
                LogUtil.e("没有找到有效的广告配置");
                onNoAD(adListener, new ADError("没有找到有效的广告配置"));
                cancelDelayRunnable();
                return;
            }
            // The chain is given the filtered list itself and empties it as it tries the sources
            // in their configured order.
            ChainInterstitialADListenerWithAD chainADListener = new ChainInterstitialADListenerWithAD((InterstitialListenerWithAD) adListener, adGroup.sdkSourceList, adSlot, mid, adGroup, activity, viewGroup);
            chainADListener.loadInterstitialAD(viewGroup);
        } else {
            LogUtil.e("没有找到有效的广告配置");
            onNoAD(adListener, new ADError("没有找到有效的广告配置"));
            cancelDelayRunnable();
            return;
        }
    }

    /**
     * Listens for events and drives one round of fallback loading: each source in sdkSourceList
     * gets a single attempt, and each failure reported to onNoAD starts the next attempt.
     */
    public class ChainInterstitialADListenerWithAD implements InterstitialListenerWithAD {

        private InterstitialListenerWithAD interstitialADListenerWithAD;
        private List<SdkSource> sdkSourceList;
        private ADSlot adSlot;
        private ADGroup module;
        private String mid;
        private Activity activity;
        private ViewGroup container;

        public ChainInterstitialADListenerWithAD(InterstitialListenerWithAD interstitialADListenerWithAD, List<SdkSource> sdkSourceList, ADSlot adSlot, String mid, ADGroup module, Activity activity, ViewGroup container) {
            this.interstitialADListenerWithAD = interstitialADListenerWithAD;
            this.sdkSourceList = sdkSourceList;
            this.adSlot = adSlot;
            this.mid = mid;
            this.module = module;
            this.activity = activity;
            this.container = container;
        }

        @Override
        public void onADDismissed() {
            if (interstitialADListenerWithAD != null) {
                interstitialADListenerWithAD.onADDismissed();
            }
        }

        @Override
        public void onNoAD(ADError error) {
            // Retries while sources remain. The error is forwarded only when the list is empty and
            // a listener exists. With a null listener and an empty list, loadInterstitialAD
            // returns at once, so the failure goes nowhere.
            if (interstitialADListenerWithAD == null || sdkSourceList.size() != 0) {
                loadInterstitialAD(container);
            } else {
                interstitialADListenerWithAD.onNoAD(error);
            }
        }

        @Override
        public void onADPresent(IAD interstitialAD) {
            if (interstitialADListenerWithAD != null) {
                interstitialADListenerWithAD.onADPresent(interstitialAD);
            }
        }

        @Override
        public void onADClicked(IAD interstitialAD) {
            if (interstitialADListenerWithAD != null) {
                interstitialADListenerWithAD.onADClicked(interstitialAD);
            }
        }

        public void loadInterstitialAD(final ViewGroup container) {
            // An exhausted list reports nothing here, because onNoAD decides when to forward the
            // final error.
            if (sdkSourceList.size() == 0) return;
            startTime = System.currentTimeMillis();
            // Taking index 0 tries sources in the configured order. Each attempt shrinks the list
            // by one, so the retry loop through onNoAD stops after at most as many attempts as the
            // list had sources.
            final SdkSource sdkSource = sdkSourceList.remove(0);
            String appId = "";
            String codeId = "";
            try {
                // The key holds the app id and code id separated by "|||", so "abc|||123" gives
                // appId "abc" and codeId "123". Without a separator, keys[1] throws and the
                // exception is swallowed; codeId stays "" while appId keeps keys[0].
                String[] keys = sdkSource.key.split("\\|\\|\\|");
                if (LogUtil.isLogOn()) {
                    LogUtil.d(this, "keys " + Arrays.toString(keys));
                }
                appId = keys[0].trim();
                codeId = keys[1].trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The slot's builder is reused, and the app id, code id and timeout are overridden per
            // source, so each attempt builds its own ADSlot.
            ADSlot.Builder builder = adSlot.getBuilder();
            builder.setAppId(appId);
            builder.setCodeId(codeId);

            int sid = sdkSource.sid;
            // The timeout is looked up by the source id as a string; for example, sid 3 queries
            // "3".
            long timeout = CloudController.getCloudController().getSidTimeout(sid + "");
            builder.setTimeout(timeout);
            // These extras travel with the loaded ad and with every stat upload for this attempt.
            // The "sk" value is also the key used to look up the ad's expire time.
            final Map<String, Object> mExtras = new HashMap<>();
            mExtras.put("mk", mid);
            mExtras.put("sk", String.valueOf(sid));
            mExtras.put("sck", sdkSource.key);
            mExtras.put("p1", module.p1);
            mExtras.put("p2", module.p2);
            mExtras.put("pid", String.valueOf(module.pid));

            String loadClassName = ThirdADSdk.SID_MAP.get(sdkSource.sid);

            try {
                final long loadTime = System.currentTimeMillis();
                IADLoaderCallback loaderCallbackProxy = new IADLoaderCallback() {
                    @Override
                    public void loadFinish(IAD interstitialAD, boolean cached) {
                        // On success, the ad is stamped with the extras, fetch time and expire
                        // time, then cached under the source key. showAd is then called with that
                        // same key and takes the ad back out of the cache.
                        interstitialAD.setExtra(mExtras);
                        interstitialAD.setFetchTime(System.currentTimeMillis());
                        interstitialAD.setExpireTime(CloudController.getCloudController().getExpireTime(String.valueOf(mExtras.get("sk"))));
                        String costTime = String.valueOf(System.currentTimeMillis() - loadTime);
                        StatController.uploadThirdADStat(mExtras, "1", "", costTime);
                        AllADCache.getInstance().putAD(sdkSource.key, interstitialAD);
                        showAd(sdkSource.key, adSlot, activity, container, interstitialADListenerWithAD);
                        cancelDelayRunnable();
                    }

                    @Override
                    public void loadFailed(String msg) {
                        String costTime = String.valueOf(System.currentTimeMillis() - loadTime);
                        StatController.uploadThirdADStat(mExtras, "0", msg, costTime);
                        // This calls the chain's own onNoAD, so a failed source leads straight to
                        // loading the next one.
                        onNoAD(new ADError(msg));
                    }
                };
                StatController.uploadThirdADStat12(mExtras, "1", "", "0");
                // The chain passes itself as the listener, but loadThirdADInternal uses only the
                // callback proxy; the container is passed as null.
                loadThirdADInternal(loadClassName, activity, null, builder.build(), loaderCallbackProxy, this);
            } catch (Exception e) {
                String msg = "反射查找InterstitialLoader 失败 " + e.getMessage();
                if (LogUtil.isLogOn()) {
                    LogUtil.e(msg);
                }
                cancelDelayRunnable();
                onNoAD(new ADError(msg));
            }
        }
    }

    public static void closeInterstitialAD() {
        // Destroys the last shown ad but leaves mShowingAD set. Only the proxy's onADDismissed
        // clears it, so a second call destroys the same object again.
        if (mShowingAD != null) {
            mShowingAD.destroy();
        }
    }

}
