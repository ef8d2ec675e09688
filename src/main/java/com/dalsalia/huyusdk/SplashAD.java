/*
 * Loads splash ads through the inherited loadAD. Once an ad is cached, it is shown in the caller's
 * container in one of three layouts, chosen by the ad's title. Two of the layouts inflate a frame
 * with a skip button or a close icon and can run a countdown on mHandler; the countdown lowers
 * tickDuration by one second per step and dismisses at zero. The third layout adds the ad's own
 * view with no countdown. Every path ends by calling render on the ad with the container and the
 * listener, and loadThirdADInternal creates each source's splash loader by reflection.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.feed.IFeedAD;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.picasso.Picasso;

/**
 * 开屏广告
 */
public final class SplashAD extends BaseADLoader {

    /**
     * Layout kinds chosen in showAd: 1 adds the ad's view directly, 2 wraps it in the inflated
     * native-express layout, and 3 draws the ad's image in the plain splash layout.
     */
    private final static int BYTE_DANCE_REAL = 1;
    private final static int TENCENT_NATIVE_EXPRESS = 2;
    private final static int NATIVE_RENDER = 3;

    /**
     * 加载开屏广告
     */
    public void loadSplashAD(final Activity activity, final ViewGroup viewGroup, final ADSlot adSlot, final SplashADListener splashADListener){
        // Loading is posted to mHandler. Any Throwable, such as one from a null adSlot, is
        // reported as no-ad to the original listener rather than the proxy.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SplashADListenerProxy splashADListenerProxy = new SplashADListenerProxy(splashADListener, adSlot.getmId());
                    loadAD(activity, viewGroup, adSlot, splashADListenerProxy);
                } catch (Throwable e) {
                    onNoAD(splashADListener, new ADError("报错了 " + e.getMessage()));
                }
            }
        });
    }

    @Override
    protected void showAd(String requestKey, ADSlot adSlot, Activity activity, ViewGroup viewGroup, IADListener adListener) {
        // Unlike loadSplashAD, this runs on the calling thread. showing is set before the cache
        // check, so it stays true even when no ad is found.
        LogUtil.e("加载到了广告 show " + requestKey);
        showing = true;
        // The cached object must be an IFeedAD. If requestKey has no entry, the listener gets
        // onNoAD and no views are touched.
        IFeedAD feedAD = (IFeedAD) AllADCache.getInstance().removeAD(requestKey);
        if (feedAD == null){
            onNoAD(adListener, new ADError("没有广告数据"));
            return;
        }
        // adListener must implement SplashADListenerWithAD, or this cast throws
        // ClassCastException.
        SplashADListenerWithAD splashADListener = (SplashADListenerWithAD) adListener;
        boolean showTick = adSlot.showTick();
        int type;
        // The type is chosen by exact title match; any other title, including null, selects the
        // image layout.
        boolean isRealSplash = "realSplash".equals(feedAD.getTitle());
        boolean isTencentNative = "tencentNativ".equals(feedAD.getTitle());
        if (isRealSplash) {
            type = BYTE_DANCE_REAL;
        } else {
            if(isTencentNative) {
                type = TENCENT_NATIVE_EXPRESS;
            } else {
                type = NATIVE_RENDER;
            }
        }
        // 不管是什么样式，先清空
        viewGroup.removeAllViews();
        // Reset here so that each splash shown counts down from 5 seconds, whichever layout is
        // used.
        tickDuration = 5000;

        if (type == NATIVE_RENDER){
            showNativeSplashAD(activity, viewGroup, splashADListener, feedAD, showTick);
        } else if (type == TENCENT_NATIVE_EXPRESS) {
            showTencentNativeSplashAD(activity,viewGroup,splashADListener,feedAD.getAdView(false,false),showTick);
        } else if (type == BYTE_DANCE_REAL) {
            // This type gets no inflated layout, no skip or close control and no countdown; only
            // the ad's own view is added.
            viewGroup.addView(feedAD.getAdView(false, false));
        }
        // For every type, render is called after the views are in place.
        feedAD.render(viewGroup, splashADListener);
    }

    /**
     * This countdown field is shared by both layouts; showAd sets it back to 5000 for each splash.
     */
    private long tickDuration = 5000;
    /**
     * Places adView in the inflated layout's inner container and sets up the countdown, skip and
     * close controls; the image layout method below follows the same pattern.
     */
    private void showTencentNativeSplashAD(Activity activity, ViewGroup viewGroup, final SplashADListenerWithAD splashADListener, View adView, boolean showTick) {

        // 布局
        FrameLayout splashLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.hys_tencent_native_splash, null);
        LinearLayout layout = (LinearLayout) splashLayout.findViewById(R.id.hys_iv_splash);
        layout.addView(adView);


        final TextView tv_tick = (TextView) splashLayout.findViewById(R.id.hys_tv_tick); // 倒计时文字
        final ImageView iv_close = (ImageView) splashLayout.findViewById(R.id.hys_iv_close);
        final LinearLayout layoutJump = (LinearLayout) splashLayout.findViewById(R.id.hys_jump_layout);

        // Each run shows the remaining whole seconds, reports them, and reschedules itself one
        // second later until tickDuration reaches 0. Starting from 5000, it shows 5s, 4s, 3s, 2s,
        // 1s and 0s, and calls onADDismissed on the sixth run, about five seconds after the first.
        final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("jiangbin_run","update");
                tv_tick.setText((tickDuration / 1000) + "s");
                if (splashADListener != null) {
                    splashADListener.onADTick(tickDuration);
                }
                if (tickDuration > 0) {
                    tickDuration -= 1000;
                    mHandler.postDelayed(this, 1000);
                } else {
                    if (splashADListener != null) {
                        splashADListener.onADDismissed();
                    }
                }
            }
        };

        // showTick selects exactly one control: either the skip layout with the countdown, or the
        // close icon with no timer.
        if (showTick){
            layoutJump.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        }else {
            iv_close.setVisibility(View.VISIBLE);
            layoutJump.setVisibility(View.GONE);
        }

        layoutJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("jiangbin_run","remove");
                // Removing the pending tick first keeps a later run from calling onADDismissed a
                // second time after the skip.
                mHandler.removeCallbacks(tickRunnable);
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
                }
            }
        });

        // No tick is removed here. The close icon is visible only when showTick is false, and in
        // that case the countdown never starts.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
                }
            }
        });

        viewGroup.addView(splashLayout);
        // The countdown starts only after the layout is added, so the first tick updates a view
        // that is already in the container.
        if (showTick) {
            mHandler.post(tickRunnable);   // 启动定时器刷新显示
        }
    }

    private void showNativeSplashAD(Activity activity, ViewGroup viewGroup, final SplashADListenerWithAD splashADListener, IFeedAD feedAD, boolean showTick) {
        // Draws the ad's image into the inflated layout; the countdown and controls behave as in
        // the method above.
        FrameLayout splashLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.hys_layout_splash, null);
        ImageView iv_splash = (ImageView) splashLayout.findViewById(R.id.hys_iv_splash);
        final TextView tv_tick = (TextView) splashLayout.findViewById(R.id.hys_tv_tick); // 倒计时文字
        final ImageView iv_close = (ImageView) splashLayout.findViewById(R.id.hys_iv_close);
        final LinearLayout layoutJump = (LinearLayout) splashLayout.findViewById(R.id.hys_jump_layout);
        if (showTick){
            layoutJump.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        }else {
            iv_close.setVisibility(View.VISIBLE);
            layoutJump.setVisibility(View.GONE);
        }
        final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("jiangbin_run","update");
                tv_tick.setText((tickDuration / 1000) + "s");
                if (splashADListener != null) {
                    splashADListener.onADTick(tickDuration);
                }
                if (tickDuration > 0) {
                    tickDuration -= 1000;
                    mHandler.postDelayed(this, 1000);
                } else {
                    if (splashADListener != null) {
                        splashADListener.onADDismissed();
                    }
                }
            }
        };
        layoutJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(tickRunnable);
                Log.d("jiangbin_run","remove");
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashADListener != null) {
                    splashADListener.onADDismissed();
                }
            }
        });

        // The image loads asynchronously, so the layout and countdown can appear before the
        // picture does.
        Picasso.get().load(feedAD.getImageUrl()).into(iv_splash);
        viewGroup.addView(splashLayout);
        if (showTick) {
            mHandler.post(tickRunnable);   // 启动定时器刷新显示
        }
    }

    @Override
    protected void loadThirdADInternal(String loadClassName, Activity activity, ViewGroup viewGroup, ADSlot adSlotSub, IADLoaderCallback loaderCallbackProxy, IADListener adListener) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        LogUtil.e("加载开屏广告 "+loadClassName);
        // loadClassName must name a class with a public no-arg constructor that implements
        // ISplashADLoader. Otherwise Class.forName, newInstance or the cast throws to the caller.
        Class<?> aClass = Class.forName(loadClassName);
        ISplashADLoader loader = (ISplashADLoader) aClass.newInstance();
        loader.loadSplashAD(activity, adSlotSub, loaderCallbackProxy);
    }
}
