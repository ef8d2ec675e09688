/*
 * RequestCreator holds the Picasso instance and an already parsed URL; fetch and into both hand
 * their callback to enqueue. Enqueue does nothing for a null URL and otherwise runs the call
 * asynchronously on Picasso's cached OkHttp client, so both callbacks run on an OkHttp worker
 * thread.
 */
package com.dalsalia.huyusdk.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One picture request of Picasso. The whole body is always read, so that the disk cache keeps it.
 */
public class RequestCreator {

    private final Picasso picasso;
    /**
     * Null when the string given to load was null or could not be parsed.
     */
    private final HttpUrl url;

    RequestCreator(Picasso picasso, HttpUrl url) {
        this.picasso = picasso;
        this.url = url;
    }

    /**
     * Downloads the picture into the disk cache only.
     */
    public void fetch() {
        enqueue(new Callback() {
            // Network failures are dropped, so nothing is cached and no caller hears of it.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Try-with-resources closes the body after reading, which releases the connection.
                try (ResponseBody body = response.body()) {
                    body.bytes();
                }
            }
        });
    }

    /**
     * Decodes the picture on OkHttp's worker thread and sets it on the main thread.
     */
    public void into(final ImageView target) {
        enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is held in memory before decoding.
                byte[] bytes;
                try (ResponseBody body = response.body()) {
                    bytes = body.bytes();
                }
                // Any response, whatever its status, reaches decoding; bytes that are not a
                // picture, such as an empty body, decode to null and leave the view unchanged.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) return;
                // An ImageView may only be touched on the main thread, so the bitmap is posted
                // through Picasso's main-looper handler.
                picasso.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void enqueue(Callback callback) {
        // With no URL, no call is made and neither callback ever runs.
        if (url == null) return;
        picasso.client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
