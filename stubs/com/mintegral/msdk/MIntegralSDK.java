package com.mintegral.msdk;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral ad SDK's set-up object.
 */
public class MIntegralSDK {

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * The stand-in's ads need no set-up, so this does nothing and may be called any number of times.
     */
    public void init(Map<String, String> configuration, Application application) {
    }
}
