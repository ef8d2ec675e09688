package com.dalsalia.huyusdk.zhike;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.activity.TransparentActivity;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.picasso.Picasso;
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper;
import com.dalsalia.huyusdk.utils.PicassoUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Shows the first cached ZhiKe ad for the slot id as a portrait splash in TransparentActivity: its
 * portrait picture fills the container and the skip view counts down five seconds. While it shows,
 * the activity's mZhiKeIsShowing is set. Missing data or a picture not yet downloaded is onNoAD.
 */
public class ZhiKePortraitSplashADLoader implements IPortraitSplashADLoader {
    /**
     * Milliseconds left on the countdown, shown in whole seconds: 5000 shows 5, and 0 ends the
     * splash.
     */
    private long tickDuration = 5000;

    @Override
    public void loadSplashAD(Activity activity, final ViewGroup adContainer, final View skipView, ADSlot adSlot,
                             final SplashADListenerWithAD listener, final IAD ad) {
        // The start of the load; onADLoaded reports the milliseconds since then.
        final long startTime = System.currentTimeMillis();
        final ZhiKe zhiKe;
        String imgUrl;
        try {
            Type listType = new TypeToken<List<ZhiKe>>() {
            }.getType();
            // If there is no stored entry, fromJson gives null and get(0) throws; an empty list
            // throws IndexOutOfBoundsException. Both end in onNoAD.
            List<ZhiKe> zhikeList = new Gson().fromJson(ZhiKeAdPreferenceHelper.getAD(adSlot.getmId()), listType);
            zhiKe = zhikeList.get(0);
            // style 2 is the portrait picture, the one BaseADLoader prefetched for a screen-2 mid
            imgUrl = zhiKe.getPicUrl(2, zhiKe.adType);
            // The splash is shown only with a picture already on the device.
            if (!PicassoUtils.isPictureDownloaded(activity, imgUrl)) {
                throw new IllegalStateException("图片还没下载");
            }
        } catch (Exception e) {
            // Every failure before display ends here: nothing is added and mZhiKeIsShowing stays
            // unset.
            listener.onNoAD(new ADError("exception " + e.getMessage()));
            return;
        }
        // The caller must pass a TransparentActivity. Any other activity throws ClassCastException
        // here, outside the try.
        final TransparentActivity transparentActivity = (TransparentActivity) activity;
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get().load(imgUrl).into(imageView);
        adContainer.removeAllViews();
        // -1 is MATCH_PARENT for both width and height, so the picture fills the container.
        adContainer.addView(imageView, -1, -1);
        // Set before the listener hears of the ad, and cleared on both ways the splash ends.
        transparentActivity.mZhiKeIsShowing = true;
        // The cost is the elapsed milliseconds as a string, e.g. "12".
        listener.onADLoaded(ad, System.currentTimeMillis() - startTime + "");
        listener.onADPresent(ad);
        zhiKe.onExposured(adContainer);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiKe.onClicked(adContainer);
                listener.onADClicked(ad);
            }
        });

        // A main-looper handler, so the ticks and skip-view text run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Ticks once a second from 5 down to 0, then ends the splash; the skip view ends it early.
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (skipView instanceof TextView) {
                    ((TextView) skipView).setText("点击跳过 " + tickDuration / 1000);
                }
                listener.onADTick(tickDuration);
                // From 5000 this runs six times, reporting 5000, 4000 … 0. The run that reports 0
                // dismisses instead of posting again.
                if (tickDuration > 0) {
                    tickDuration -= 1000;
                    handler.postDelayed(this, 1000);
                } else {
                    transparentActivity.mZhiKeIsShowing = false;
                    listener.onADDismissed();
                }
            }
        };
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the pending tick keeps the countdown from dismissing again after a
                // skip.
                handler.removeCallbacks(tick);
                transparentActivity.mZhiKeIsShowing = false;
                listener.onADDismissed();
            }
        });
        skipView.setVisibility(View.VISIBLE);
        // The first tick runs at once, so 5 shows as the skip view appears.
        handler.post(tick);
    }
}
