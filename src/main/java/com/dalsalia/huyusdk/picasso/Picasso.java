package com.dalsalia.huyusdk.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * A small image loader over OkHttp. Pictures go through an OkHttp disk cache in
 * Utils.createDefaultCacheDir, where PicassoUtils looks for what has been fetched.
 */
public class Picasso {

    private static Picasso sPicasso;

    final OkHttpClient client;
    /**
     * Decoded pictures are posted here, because views may only be touched on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Picasso(Context context) {
        File dir = Utils.createDefaultCacheDir(context);
        client = new OkHttpClient.Builder()
                .cache(new Cache(dir, Utils.calculateDiskCacheSize(dir)))
                .build();
    }

    /**
     * Synchronized, so there is only one client per process, and one Cache over the directory.
     */
    public static synchronized Picasso get() {
        if (sPicasso == null) {
            sPicasso = new Picasso(AndroidUtils.getApplicationContext());
        }
        return sPicasso;
    }

    /**
     * A null or malformed url gives a request that does nothing.
     */
    public RequestCreator load(String url) {
        return new RequestCreator(this, url == null ? null : HttpUrl.parse(url));
    }
}
