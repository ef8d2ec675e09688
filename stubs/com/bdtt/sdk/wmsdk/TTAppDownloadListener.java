package com.bdtt.sdk.wmsdk;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's app-download listener (the stand-in downloads
 * nothing, so it never calls it).
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
