/*
 * Every event is built as a map in one of three shapes: stat is the base of optional extras plus
 * event and spot id, midStat adds mid, result and cost, and sourceStat adds result, msg and cost
 * over an ad's extras. Each public method picks an event name and a shape, then hands the map to
 * upload, which turns it into JSON with Gson and enqueues it on the shared Retrofit API manager.
 * No call blocks, and nothing is returned to the caller.
 */
package com.dalsalia.huyusdk.core.stat;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.bean.StatResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Statistics uploads, fire and forget: each one posts a JSON object with the event name, the spot
 * id and the values passed to the statistics address; its reply and any failure are ignored.
 */
public class StatController
{
    public static void uploadRequestBeginStat(int mid, String result, String cost)
    {
        upload(midStat("request_begin", mid, result, cost));
    }

    public static void uploadRequestAdConfig(int mid, String result, String cost)
    {
        upload(midStat("request_ad_config", mid, result, cost));
    }

    public static void uploadRequestRealStat(int mid, String result, String cost)
    {
        upload(midStat("request_real", mid, result, cost));
    }

    public static void uploadThirdADStat(Map<String, ?> extras, String result, String msg, String cost)
    {
        upload(sourceStat("third_ad", extras, result, msg, cost));
    }

    public static void uploadThirdADStat12(Map<String, ?> extras, String result, String msg, String cost)
    {
        upload(sourceStat("third_ad_12", extras, result, msg, cost));
    }

    public static void uploadThirdADStat8(Map<String, ?> extras, String result, String msg, String cost)
    {
        upload(sourceStat("third_ad_8", extras, result, msg, cost));
    }

    /**
     * The show and click events carry only the ad's extras map, so the values set on the ad
     * through setExtra are what identify it; a null extras map sends just the event and spot id.
     */
    public static void uploadShowStat(IAD ad)
    {
        upload(stat("show", ad.getExtra()));
    }

    public static void uploadClickStat(IAD ad)
    {
        upload(stat("click", ad.getExtra()));
    }

    /**
     * This event has no result or cost, only the mid added after the base map.
     */
    public static void videoButtonClicked(int mid)
    {
        Map<String, Object> stat = stat("video_button_click", null);
        stat.put("mid", mid);
        upload(stat);
    }

    private static Map<String, Object> stat(String event, Map<String, ?> extras)
    {
        Map<String, Object> stat = new HashMap<>();
        if (extras != null)
        {
            stat.putAll(extras);
        }
        // Event and spot_id are put after the extras, so they overwrite same-named keys: extras
        // {"event":"x","pid":3} uploads event "show" with pid 3.
        stat.put("event", event);
        stat.put("spot_id", AndroidUtils.spotId);
        return stat;
    }

    private static Map<String, Object> midStat(String event, int mid, String result, String cost)
    {
        Map<String, Object> stat = stat(event, null);
        stat.put("mid", mid);
        stat.put("result", result);
        stat.put("cost", cost);
        return stat;
    }

    private static Map<String, Object> sourceStat(String event, Map<String, ?> extras, String result, String msg, String cost)
    {
        Map<String, Object> stat = stat(event, extras);
        // These are written after the extras too, so an extras key named result, msg or cost is
        // replaced by the argument.
        stat.put("result", result);
        stat.put("msg", msg);
        stat.put("cost", cost);
        return stat;
    }

    private static void upload(Map<String, Object> stat)
    {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(stat));
        // Enqueue runs the request asynchronously, so the caller returns at once.
        HttpRetrofit.RetrofitHolder.getApiManager().statistics(HttpUrlManager.getStatisticsUrl(), body).enqueue(IGNORE);
    }

    /**
     * One shared callback with empty bodies: server errors and network failures are dropped, and
     * nothing is retried.
     */
    private static final Callback<StatResult> IGNORE = new Callback<StatResult>()
    {
        @Override
        public void onResponse(Call<StatResult> call, Response<StatResult> response)
        {
        }

        @Override
        public void onFailure(Call<StatResult> call, Throwable t)
        {
        }
    };
}
