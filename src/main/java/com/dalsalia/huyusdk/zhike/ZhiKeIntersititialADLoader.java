/*
 * Prepares a ZhiKe interstitial from the ad JSON cached for the slot's id. It takes the first
 * entry and accepts it only if its variant-2 picture is already downloaded. Success hands a
 * ZhiKeInterstitialADImpl to loadFinish. Every failure, including null JSON, an empty list or an
 * image that is not yet downloaded, is caught and passed to loadFailed with an "exception "
 * prefix.
 */
package com.dalsalia.huyusdk.zhike;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialADLoader;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.PicassoUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ZhiKeIntersititialADLoader implements IInterstitialADLoader {
    @Override
    public void loadInterstitialAD(Activity activity, ADSlot adSlot, IADLoaderCallback adloadCallback) {
        try {
            String zhikeJson = ZhiKeAdPreferenceHelper.getAD(adSlot.getmId());
            Type listType = new TypeToken<List<ZhiKe>>() {
            }.getType();
            Gson gson = new Gson();
            // A null list or an empty list throws on the next line, and the catch below handles
            // it.
            List<ZhiKe> zhikeList = gson.fromJson(zhikeJson, listType);
            ZhiKe zhiKe = zhikeList.get(0);
            String imgUrl = zhiKe.getPicUrl(2, ZhiKe.INTERSTITIAL);
            if (PicassoUtils.isPictureDownloaded(activity, imgUrl)) {
                if (adloadCallback != null)
                    adloadCallback.loadFinish(new ZhiKeInterstitialADImpl(zhiKe), true);
            } else {
                // Thrown so that the not-downloaded case reaches the callback through the same
                // catch block.
                throw new IllegalStateException("图片还没下载");
            }

        } catch (Exception e) {
            if (adloadCallback != null)
                adloadCallback.loadFailed("exception " + e.getMessage());
        }
    }

}
