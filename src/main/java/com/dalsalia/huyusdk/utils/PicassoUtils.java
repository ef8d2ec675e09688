/*
 * Tells whether a URL is already stored in the image disk cache by opening an okhttp Cache over
 * Picasso's default cache directory and scanning its stored URLs. On a miss it starts a fetch, so
 * a later call may find the URL.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;

import com.dalsalia.huyusdk.picasso.Picasso;
import com.dalsalia.huyusdk.picasso.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Cache;

public class PicassoUtils {

    public static boolean isPictureDownloaded(Context context, String url) {
        if (url == null)
            return false;
        File dir = Utils.createDefaultCacheDir(context);
        Cache cache = new Cache(dir, Utils.calculateDiskCacheSize(dir));
        boolean hit = false;
        try {
            for (Iterator<String> iterator = cache.urls(); iterator.hasNext(); ) {
                if (url.equals(iterator.next())) {
                    hit = true;
                    break;
                }
            }
        } catch (IOException e) {
        }
        // A scan that throws also counts as a miss and triggers the fetch. A null url returns
        // false earlier without fetching.
        if (!hit)
            Picasso.get().load(url).fetch();

        return hit;
    }
}
