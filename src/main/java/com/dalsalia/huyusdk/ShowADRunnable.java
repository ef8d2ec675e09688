package com.dalsalia.huyusdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

/**
 * The splash wait-time timer: when the wait time ends it shows the best cached ad of the mid, or
 * reports no ad.
 */
class ShowADRunnable implements Runnable {

    private ADSlot adSlot;
    private Activity activity;
    private ViewGroup container;
    private IADListener adListener;
    private BaseADLoader loader;

    ShowADRunnable(ADSlot adSlot, Activity activity, ViewGroup container, IADListener adListener, BaseADLoader loader) {
        this.adSlot = adSlot;
        this.activity = activity;
        this.container = container;
        this.adListener = adListener;
        this.loader = loader;
    }

    @Override
    public void run() {
        // The wait is over either way, so a source that loads later must not show as well.
        loader.setShowing(true);
        // Goes through the sources highest level first; an expired ad is skipped but stays in the
        // cache.
        for (AllADCache.Priority priority : AllADCache.getInstance().getPriorities(adSlot.getmId())) {
            // getAD only looks; showAd then takes the ad out of the cache.
            IAD ad = AllADCache.getInstance().getAD(priority.requestKey);
            if (ad != null && !ad.isExpired()) {
                // Only the first live ad is shown; the rest stay cached.
                loader.showAd(priority.requestKey, adSlot, activity, container, adListener);
                return;
            }
        }
        // Also reached when the mid has no sources left at all.
        loader.onNoAD(adListener, new ADError("等待超时，没有广告"));
    }
}
