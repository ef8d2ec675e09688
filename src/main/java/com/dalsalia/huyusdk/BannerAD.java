/*
 * Runs each banner request on mHandler, wraps the caller's listener in a proxy that counts shows
 * and clicks, and hands it to loadAD. For each source, loadThirdADInternal creates the loader
 * class named by loadClassName. Later, showAd takes the cached ad out of AllADCache and shows it
 * in the container. Any throwable while starting the load becomes a no-ad report instead of
 * reaching the caller.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.BannerListener;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;

/**
 * Banner ads: loads a banner for the slot's mid and shows it in the caller's container.
 */
public class BannerAD extends BaseADLoader {

    public void loadBannerAD(final Activity activity, final ViewGroup container, final ADSlot adSlot, final BannerListener bannerListener) {
        // Posting keeps the load on mHandler's thread whichever thread the caller is on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // One proxy per request, so its showed guard covers only this request.
                    BannerADListenerProxy listenerProxy = new BannerADListenerProxy(bannerListener, adSlot.getmId());
                    loadAD(activity, container, adSlot, listenerProxy);
                } catch (Throwable e) {
                    // Throwable also catches Errors, so a failing third-party SDK reports no ad
                    // instead of crashing the caller.
                    onNoAD(bannerListener, new ADError("报错了 " + e.getMessage()));
                }
            }
        });
    }

    @Override
    void showAd(String requestKey, ADSlot adSlot, Activity activity, ViewGroup container, IADListener adListener) {
        // Set before the lookup, so even when the ad is missing this request counts as shown.
        showing = true;
        // removeAD rather than getAD, so the same cached banner can't be shown twice.
        IBannerAD ad = (IBannerAD) AllADCache.getInstance().removeAD(requestKey);
        if (ad == null) {
            onNoAD(adListener, new ADError("没有广告数据"));
            return;
        }
        // The cast needs the listener to be a BannerListenerWithAD, such as the proxy built in
        // loadBannerAD.
        ad.setBannerListener((BannerListenerWithAD) adListener);
        ad.show(container);
    }

    @Override
    protected void loadThirdADInternal(String loadClassName, Activity activity, ViewGroup container, ADSlot adSlotSub, IADLoaderCallback loaderCallbackProxy, IADListener adListener) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // The named class needs an accessible no-arg constructor; a missing class or failing
        // constructor throws one of the declared exceptions to the caller.
        IBannerADLoader loader = (IBannerADLoader) Class.forName(loadClassName).newInstance();
        // The real container is passed: some loaders add their view to it while loading.
        loader.loadBannerAD(activity, container, adSlotSub, loaderCallbackProxy);
    }

    /**
     * Wraps the caller's BannerListener and records show and click stats and daily counts for the
     * mid.
     */
    private static class BannerADListenerProxy implements BannerListenerWithAD {

        private BannerListener bannerListener;
        private boolean showed = false;
        private String mid;

        BannerADListenerProxy(BannerListener bannerListener, String mid) {
            this.bannerListener = bannerListener;
            this.mid = mid;
        }

        @Override
        public void onADPresent(IAD bannerAD) {
            // Only the first present counts, so stats and daily counts rise once per request even
            // if the loader reports again.
            if (!showed) {
                showed = true;
                StatController.uploadShowStat(bannerAD);
                bannerListener.onADPresent();
                DayPreferenceHelper.incrementShowCount(mid);
                DayPreferenceHelper.setLastShowTime(mid, System.currentTimeMillis());
            }
        }

        @Override
        public void onADClicked(IAD bannerAD) {
            // Clicks have no guard, so each click is uploaded and counted.
            StatController.uploadClickStat(bannerAD);
            bannerListener.onADClicked();
            DayPreferenceHelper.incrementClickCount(mid);
        }

        @Override
        public void onADDismissed() {
            bannerListener.onADDismissed();
        }

        @Override
        public void onNoAD(ADError error) {
            bannerListener.onNoAD(error);
        }
    }
}
