/*
 * Builds a banner from ZhiKe ad data cached as JSON by ZhiKeAdPreferenceHelper and keyed by the
 * slot's id. The first entry is used, but only if its picture is already downloaded. The image is
 * put into an inflated layout and wrapped in ZhikeBannerADImpl. Any failure is reported through
 * loadFailed, including a null or malformed JSON string, an empty list or a missing image.
 */
package com.dalsalia.huyusdk.zhike;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.picasso.Picasso;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.PicassoUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ZhiKeBannerADLoader implements IBannerADLoader {
    @Override
    public void loadBannerAD(Activity activity, ViewGroup bannerAdContainer, ADSlot adSlot, IADLoaderCallback adloadCallback) {
        try {
            String zhikeJson = ZhiKeAdPreferenceHelper.getAD(adSlot.getmId());
            Type listType = new TypeToken<List<ZhiKe>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for null input, so zhikeList can be null here. An empty list makes
            // get(0) throw. Both cases end up in the catch below.
            List<ZhiKe> zhikeList = gson.fromJson(zhikeJson, listType);
            ZhiKe zhiKe = zhikeList.get(0);
            // Whether the ad is available is checked on the picture from variant 2. The view is
            // then filled from variant 1.
            String imgUrl = zhiKe.getPicUrl(2, ZhiKe.BANNER);
            if (PicassoUtils.isPictureDownloaded(activity, imgUrl)) {
                FrameLayout layout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.hys_layout_banner, null);
                ImageView imageView = layout.findViewById(R.id.hys_ad_image);
                // The ZhiKe bean is stored as the layout's tag, so code that only has the view can
                // get the ad back.
                layout.setTag(zhiKe);
                Picasso.get().load(zhiKe.getPicUrl(1, ZhiKe.BANNER)).into(imageView);
                if (adloadCallback != null)
                    adloadCallback.loadFinish(new ZhikeBannerADImpl(layout), true);
            } else {

                // Thrown so that an image that is not yet downloaded follows the same catch path.
                // The callback then receives "exception " followed by this message.
                throw new IllegalStateException("图片还没下载");
            }

        } catch (Exception e) {
            if (adloadCallback != null)
                adloadCallback.loadFailed("exception " + e.getMessage());
        }
    }


}
