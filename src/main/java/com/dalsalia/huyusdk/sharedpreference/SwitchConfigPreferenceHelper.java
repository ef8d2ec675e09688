package com.dalsalia.huyusdk.sharedpreference;

/**
 * The ad module's master switch, kept through PreferencesContentResolver: SwitchConfigService
 * writes it, possibly before the SDK is set up in its process. 0 is off; until the switch is
 * first fetched the module is on.
 */
public class SwitchConfigPreferenceHelper {

    public static final String PREFERENCE_NAME = "switch_config";
    // 广告总开关
    public static final String SWITCH = "s_w";

    public static void setSwitch(int open) {
        PreferencesContentResolver.putInt(PREFERENCE_NAME, SWITCH, open);
    }

    public static int getSwitch() {
        // The default 1 also travels in the query URI, so a missing key reads as on.
        return PreferencesContentResolver.getInt(PREFERENCE_NAME, SWITCH, 1);
    }
}
