/*
 * Builds one POST body from key/value params and an optional file, sends it asynchronously through
 * a single shared OkHttp client, and turns the JSON reply into a BaseResp. A network failure and
 * an unreadable reply both end in deliver. deliver moves the result onto the main thread, calls
 * onSuccessful or onFailure by its flag, and then calls onCompleted.
 */
package com.android.sdklibrary.model;

import android.os.Handler;
import android.os.Looper;

import com.android.sdklibrary.constants.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts params to the share server (as a form, or multipart with the file as part "file") and
 * answers on the main thread with a BaseResp carrying the url that was asked.
 */
public class InterfaceModel {
    /**
     * Shared by every call, so OkHttp can reuse its connection and thread pools across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(final String url, File file, final ITRequestResult<BaseResp> result, Param... params) {
        RequestBody body;
        // With no file the params go as url-encoded form fields; a repeated key is sent twice, not
        // merged.
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Param param : params) {
                form.add(param.key, param.value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Param param : params) {
                multipart.addFormDataPart(param.key, param.value);
            }
            multipart.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            body = multipart.build();
        }
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call carries null state and data, so a caller testing for "ok" sees it
                // as a failure.
                deliver(result, new BaseResp(url, null, Constant.ERROR_MESSAGE, null), false);
            }

            /**
             * The reply is {"state":..., "message":..., "data":{...}}; one that can't be read as
             * such counts as a failure.
             */
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body; a body that is not a JSON object throws
                    // JSONException and lands in the catch.
                    JSONObject json = new JSONObject(response.body().string());
                    // optString gives "" for a missing key, so success here only means the body
                    // parsed, not that state is "ok".
                    deliver(result, new BaseResp(url, json.optString("state"), json.optString("message"), json.optString("data")), true);
                } catch (JSONException | IOException e) {
                    // Reuses the failure path with a null exception, which onFailure never reads.
                    onFailure(call, null);
                }
            }
        });
    }

    private static void deliver(final ITRequestResult<BaseResp> result, final BaseResp resp, final boolean successful) {
        // OkHttp calls back on its own thread; posting to the main looper lets the listener touch
        // views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (successful) {
                    result.onSuccessful(resp);
                } else {
                    result.onFailure(resp);
                }
                // Runs after either branch, so a loading indicator is hidden on success and
                // failure alike.
                result.onCompleted();
            }
        });
    }
}
