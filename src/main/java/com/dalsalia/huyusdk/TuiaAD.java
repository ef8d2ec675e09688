/*
 * Loads one interstitial-style ad for a slot through the com.pririlor Ad class. loadTuiaAD hands
 * off to the inherited loadAD, which leads to loadRealThirdAd. That method reads the slot's stored
 * group config as JSON, takes the first group's first source, splits its key into appId and
 * codeId, and builds mAD. show and hide then act on that mAD, and its close callback reaches the
 * TuiaListener as onADDismissed.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririlor.ad.Ad;
import com.pririlor.ad.AdCallBack;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.tuia.TuiaListener;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.ADGroup;
import com.dalsalia.huyusdk.bean.SdkSource;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.CloudController;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class TuiaAD extends BaseADLoader {
    /**
     * Set only by loadRealThirdAd once a usable config is found; until then show and hide do
     * nothing.
     */
    private Ad mAD;

    public void loadTuiaAD(Activity activity, LinearLayout container, ADSlot adSlot,
                           TuiaListener tuiaListener) {
        // Any Throwable that loadAD throws back to this call is swallowed and only printed, so the
        // caller gets no listener callback for it.
        try {
            loadAD(activity, container, adSlot, tuiaListener);
        } catch (Throwable t) {
            System.out.println("exception");
        }
    }

    public void show() {
        if (mAD != null) {
            mAD.show();
        }
    }

    public void hide() {
        if (mAD != null) {
            mAD.hide();
        }
    }

    @Override
    protected void loadRealThirdAd(final Activity activity, final ViewGroup container, final ADSlot adSlot, final IADListener iadListener) {
        // The cast requires the listener passed through loadAD to be a TuiaListener, since the
        // close callback below calls its onADDismissed.
        final TuiaListener tuiaListener = (TuiaListener) iadListener;
        LogUtil.e("InterstitialAd loadRealThirdAd " + adSlot.getAppId() + " " + adSlot.getCodeId());
        String mid = adSlot.getmId();
        // When the base rules refuse the load, the pending delay runnable is cancelled before
        // returning, as on each other early exit in this method.
        if (!shouldLoadThirdAD(iadListener, mid, CloudController.getCloudController())) {
            cancelDelayRunnable();
            return;
        }
        // The slot id must parse as an int; a non-numeric id throws NumberFormatException here.
        StatController.uploadRequestRealStat(Integer.parseInt(adSlot.getmId()), "0", "0");
        String adgroupListJson = AdConfigPreferenceHelper.getAdConfig(mid);
        Type type = new TypeToken<List<ADGroup>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, and the check below handles that the
        // same way as an empty list.
        List<ADGroup> adGroupList = gson.fromJson(adgroupListJson, type);
        if (adGroupList == null || adGroupList.size() == 0) {
            LogUtil.e("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e");
            onNoAD(iadListener, new ADError("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e"));
            cancelDelayRunnable();
            return;
        }
        // Only the first group is used here, and below only its first source; later entries are
        // never tried as a fallback.
        ADGroup adGroup = adGroupList.get(0);
        if (adGroup != null && !(adGroup.sdkSourceList == null || adGroup.sdkSourceList.size() == 0)) {
            SdkSource sdkSource = adGroup.sdkSourceList.get(0);
            String appId = "";
            String codeId = "";
            try {
                // key 由 ||| 分隔: appId|||codeId
                String[] keys = sdkSource.key.split("\\|\\|\\|");
                if (LogUtil.isLogOn()) {
                    LogUtil.d(TuiaAD.this, "keys " + Arrays.toString(keys));
                }
                // keys[0] is read before keys[1]. A key without a second part makes keys[1] throw,
                // and the empty catch leaves codeId empty. The Ad is still built with only appId
                // set.
                appId = keys[0].trim();
                codeId = keys[1].trim();
            } catch (Exception e) {
            }
            mAD = new Ad(appId, codeId);
            mAD.setCallBack(new AdCallBack() {
                @Override
                public void close() {
                    tuiaListener.onADDismissed();
                }
            });
            // init receives the container cast to LinearLayout, which loadTuiaAD already requires
            // from its callers.
            mAD.init(activity, (LinearLayout) container);
        } else {
            LogUtil.e("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e");
            onNoAD(iadListener, new ADError("\u6ca1\u6709\u627e\u5230\u6709\u6548\u7684\u5e7f\u544a\u914d\u7f6e"));
            cancelDelayRunnable();
            return;
        }
    }

    @Override
    protected void loadThirdADInternal(String adClazz, Activity activity, ViewGroup container, ADSlot adSlot, IADLoaderCallback callback, IADListener iadListener) {
    }

    @Override
    void showAd(String adClazz, ADSlot adSlot, Activity activity, ViewGroup container, IADListener iadListener) {

    }
}
