/*
 * Fetches an on/off switch from a URL on an IntentService worker thread and saves its open flag to
 * preferences; startService is the entry point that supplies the URL.
 */
package com.dalsalia.huyusdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsalia.huyusdk.bean.Switch;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.sharedpreference.PreferencesContentResolver;
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper;

public class SwitchConfigService extends IntentService {

    public final static String EXTRA_URL = "url";
    public final static String EXTRA_MID = "mid";

    public SwitchConfigService() {
        super("switch_service");
    }

    public static void startService(Context context, String url){
        Intent intent = new Intent(context, SwitchConfigService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Gives the preference resolver this service as its context before the switch is saved.
        PreferencesContentResolver.setContext(this);
        String url = intent.getStringExtra(EXTRA_URL);
        // A missing or empty URL ends the call without any request.
        if (TextUtils.isEmpty(url)) return;
        try{
            // execute() blocks, which is acceptable because onHandleIntent runs off the main
            // thread. A failed request or a null body ends in the catch and leaves the stored
            // switch unchanged.
            Switch aSwitch = HttpRetrofit.RetrofitHolder.getApiManager().getSwitch(url).execute().body();
            SwitchConfigPreferenceHelper.setSwitch(aSwitch.open);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
