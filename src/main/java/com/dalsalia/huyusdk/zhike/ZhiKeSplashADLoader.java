package com.dalsalia.huyusdk.zhike;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.PicassoUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads a splash from the first cached ZhiKe ad for the slot id, as a feed ad that SplashAD
 * renders. Missing or empty data, or a picture that is not yet downloaded, ends in loadFailed.
 */
public class ZhiKeSplashADLoader implements ISplashADLoader {
    @Override
    public void loadSplashAD(Activity activity, ADSlot adSlot, IADLoaderCallback callback) {
        // Every failure, including the missing picture thrown below, goes through the one catch,
        // so the callback hears of it once.
        try {
            String zhikeJson = ZhiKeAdPreferenceHelper.getAD(adSlot.getmId());
            Type listType = new TypeToken<List<ZhiKe>>() {
            }.getType();
            List<ZhiKe> zhikeList = new Gson().fromJson(zhikeJson, listType);
            // Only the first cached ad is used. A null or empty list throws here.
            ZhiKeFeedADImpl ad = new ZhiKeFeedADImpl(zhikeList.get(0));
            // SplashAD shows the picture of getImageUrl, so that is the one that must be ready.
            if (PicassoUtils.isPictureDownloaded(activity, ad.getImageUrl())) {
                callback.loadFinish(ad, true);
            } else {
                throw new IllegalStateException("图片还没下载");
            }
        } catch (Exception e) {
            // The reason is the exception's message after "exception ", so the failures differ
            // only in that text.
            callback.loadFailed("exception " + e.getMessage());
        }
    }
}
