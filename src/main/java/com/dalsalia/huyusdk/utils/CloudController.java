/*
 * Keeps per-slot ad tuning from a cloud config, each setting keyed by a sid string: on/off
 * switches, wait times, expiry, SDK timeouts, request and show intervals, request, show and click
 * caps, and a multi-load rule. The single instance is created lazily through InstanceHolder on the
 * first getCloudController call. Its constructor restores the last saved JSON from
 * CloudConfigPreferenceHelper with Gson when one exists. initADConfig rebuilds all maps from a new
 * config. The getters look up a sid and fall back to a fixed default when it is absent, converting
 * most time values from seconds to milliseconds.
 */
package com.dalsalia.huyusdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.VideoAD;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.CloudControllerConfig;
import com.dalsalia.huyusdk.bean.PV;
import com.dalsalia.huyusdk.bean.IntervalPV;
import com.dalsalia.huyusdk.bean.LimitPV;
import com.dalsalia.huyusdk.sharedpreference.CloudConfigPreferenceHelper;

import java.util.HashMap;
import java.util.List;

public class CloudController {
    private CloudController() {
        // With no saved config the maps stay empty and mHasInit stays false, so midOn reports
        // every sid as on.
        if (configExist()) {
            initADConfig(new Gson().fromJson(CloudConfigPreferenceHelper.getCloudControllerConfig(), CloudControllerConfig.class));
        }
    }

    public static CloudController getCloudController() {
        return InstanceHolder.cloudController;
    }

    /**
     * Set only at the end of initADConfig; it decides whether midOn uses its all-on default or the
     * map.
     */
    private boolean mHasInit;

    private HashMap<String, Integer> midOnOffMap = new HashMap();
    private HashMap<String, Integer> waitTimeMap = new HashMap();

    private HashMap<String, Integer> expireTimeMap = new HashMap(); //广告过期时间
    private HashMap<String, Integer> sidTimeoutMap = new HashMap();
    private HashMap<String, Integer> forbiddenMultiLoadMap = new HashMap();
    private HashMap<String, Integer> requestIntervalMap = new HashMap();
    private HashMap<String, Integer> showIntervalMap = new HashMap();
    private HashMap<String, Integer> requestLimitMap = new HashMap();
    private HashMap<String, Integer> showLimitMap = new HashMap();
    private HashMap<String, Integer> clickLimitMap = new HashMap();

    public static final int OFF = 0;
    public static final int ON = 1;
    public static final long UNIT = 1;//单位为秒

    public boolean configExist() {
        return !TextUtils.isEmpty(CloudConfigPreferenceHelper.getCloudControllerConfig());
    }

    /**
     * Each map is cleared before it is refilled, so a sid missing from the new config loses its
     * old value. If a list repeats a sid, the later entry wins. A null list leaves its map empty.
     */
    public void initADConfig(CloudControllerConfig cloudControllerConfig) {
        midOnOffMap.clear();
        List<PV> mid_onoffList = cloudControllerConfig.mid_onoff;
        if (mid_onoffList != null) {
            for (PV pv : mid_onoffList) {
                midOnOffMap.put(pv.p, pv.v);
            }
        }
        waitTimeMap.clear();
        List<PV> wait_timeList = cloudControllerConfig.wait_time;
        if (wait_timeList != null) {
            for (PV pv : wait_timeList) {
                waitTimeMap.put(pv.p, pv.v);
            }
        }
        expireTimeMap.clear();
        List<PV> expire_timeList = cloudControllerConfig.expire_time;
        if (expire_timeList != null) {
            for (PV pv : expire_timeList) {
                expireTimeMap.put(pv.p, pv.v);
            }
        }
        sidTimeoutMap.clear();
        List<PV> sdk_timeoutList = cloudControllerConfig.sdk_timeout;
        if (sdk_timeoutList != null) {
            for (PV pv : sdk_timeoutList) {
                sidTimeoutMap.put(pv.p, pv.v);
            }
        }
        requestIntervalMap.clear();
        showIntervalMap.clear();
        List<IntervalPV> intervalList = cloudControllerConfig.interval;
        if (intervalList != null) {
            for (IntervalPV pv : intervalList) {
                // One interval entry feeds two maps: mr becomes the request interval and mi the
                // show interval.
                requestIntervalMap.put(pv.p, pv.v.mr);
                showIntervalMap.put(pv.p, pv.v.mi);
            }
        }
        requestLimitMap.clear();
        showLimitMap.clear();
        clickLimitMap.clear();
        List<LimitPV> limitList = cloudControllerConfig.limit;
        if (limitList != null) {
            for (LimitPV pv : limitList) {
                // One limit entry feeds three maps: mr for requests, mi for shows and mc for
                // clicks.
                requestLimitMap.put(pv.p, pv.v.mr);
                showLimitMap.put(pv.p, pv.v.mi);
                clickLimitMap.put(pv.p, pv.v.mc);
            }
        }
        forbiddenMultiLoadMap.clear();
        List<PV> reloadList = cloudControllerConfig.reload;
        if (reloadList != null) {
            for (PV pv : reloadList) {
                forbiddenMultiLoadMap.put(pv.p, pv.v);
            }
        }

        mHasInit = true;
    }

    /**
     * Before any config, every sid is on. After one, a sid is on only if it is mapped to exactly
     * ON, so a missing sid or any other value means off.
     */
    public boolean midOn(String sid) {
        if (!mHasInit) {
            return true;
        }
        Integer onOff = midOnOffMap.get(sid);
        if (onOff == null) {
            return false;
        }
        if (onOff == ON) {
            return true;
        }
        return false;
    }

    /**
     * Returns the configured value as-is with no unit conversion, and 3 when the sid is absent.
     */
    public int getWaitTime(String sid) {
        Integer time = waitTimeMap.get(sid);
        if (time == null) {
            return 3;
        }
        return time;
    }

    public long getExpireTime(String sid) {
        Integer time = expireTimeMap.get(sid);
        if (time == null) {
            return Long.MAX_VALUE;
        }
        // Seconds are turned into milliseconds in long arithmetic, e.g. 30 gives 30000. An absent
        // sid gets Long.MAX_VALUE, so it never expires.
        return time * UNIT * 1000;
    }

    public long getRequestInterval(String sid) {
        Integer time = requestIntervalMap.get(sid);
        if (time == null) {
            return 0;
        }
        return time * UNIT * 1000;
    }

    public long getSidTimeout(String sid) {
        Integer time = sidTimeoutMap.get(sid);
        if (time == null) {
            // Default is 3 seconds, i.e. 3000 ms, the same as a configured value of 3.
            return 3 * UNIT * 1000;
        }
        return time * UNIT * 1000;
    }


    public long getShowInterval(String sid) {
        Integer time = showIntervalMap.get(sid);
        if (time == null) {
            return 0;
        }
        return time * UNIT * 1000;
    }

    public int getRequestLimit(String sid) {
        Integer t = requestLimitMap.get(sid);
        if (t == null) {
            // An absent sid gets Integer.MAX_VALUE, which in effect means no cap; the show and
            // click limits below use the same default.
            return Integer.MAX_VALUE;
        }
        return t;
    }

    public int getShowLimit(String sid) {
        Integer t = showLimitMap.get(sid);
        if (t == null) {
            return Integer.MAX_VALUE;
        }
        return t;
    }

    public int getClickLimit(String sid) {
        Integer t = clickLimitMap.get(sid);
        if (t == null) {
            return Integer.MAX_VALUE;
        }
        return t;
    }

    public boolean isForbbidenMultiLoad(String loaderClassName) {
        // A class name missing from CLAZZ_SID_MAP yields the string "null", which matches no
        // config key and no sid constant, so multi-load is then allowed unless the global override
        // says otherwise.
        String sid = String.valueOf(ThirdADSdk.CLAZZ_SID_MAP.get(loaderClassName));
        LogUtil.e("tt_dev sid " + sid);
        // The global VideoAD setting wins over the cloud config when it is either of its two
        // explicit values.
        if (VideoAD.sForbiddenMultiLoad == VideoAD.FORBIDDEN_MULTI_LOAD) {
            return true;
        }
        if (VideoAD.sForbiddenMultiLoad == VideoAD.ALLOW_MULTI_LOAD) {
            return false;
        }
        Integer i = forbiddenMultiLoadMap.get(sid);
        if (i == null) {
            //如果云控没有配置的话，sid 为 5 的 sdk 不允许多次加载
            if (String.valueOf(ThirdADSdk.BYTEDANCE_VIDEO_SID).equals(sid)) {
                return true;
            }
            return false;
        }
        // Only a configured value of exactly 1 forbids multiple loads; 0 or any other number
        // allows them.
        if (i != 1) {
            return false;
        }
        return true;
    }

    /**
     * The holder class is loaded on the first getCloudController call, which builds the one
     * instance and reads the saved config at that point.
     */
    private static class InstanceHolder {

        private static CloudController cloudController = new CloudController();
    }


}
