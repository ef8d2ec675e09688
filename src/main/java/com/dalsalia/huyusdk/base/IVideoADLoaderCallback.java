package com.dalsalia.huyusdk.base;

/**
 * Video loaders report the ad's information separately from the finished load.
 */
public interface IVideoADLoaderCallback extends IADLoaderCallback {
    /**
     * The SDK has returned the ad's information; the video itself may not be cached yet.
     */
    void onADLoaded();
}
