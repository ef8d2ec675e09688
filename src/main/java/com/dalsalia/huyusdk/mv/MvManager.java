/*
 * Initializes the Mintegral SDK on every call by building its configuration map from the given app
 * id and the fixed APP_KEY, then passing it the Application.
 */
package com.dalsalia.huyusdk.mv;

import android.app.Application;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class MvManager {
    public static final String APP_KEY = "YOUR_MINTEGRAL_APP_KEY";

    public static void init(String appId, Application application) {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> map = sdk.getMTGConfigurationMap(appId, APP_KEY);
        sdk.init(map, application);
    }
}
