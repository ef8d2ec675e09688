package com.dalsalia.huyusdk.base;

/**
 * How a loader reports its result. cached is true when the ad is ready to be shown from the
 * cache, false for an online video that goes straight to the listener.
 */
public interface IADLoaderCallback {
    void loadFinish(IAD ad, boolean cached);

    /**
     * Reports a load that produced no ad, with the reason as text.
     */
    void loadFailed(String msg);
}
