package com.youdao.sdk.video;

/**
 * Stand-in for the Youdao ad SDK's video ad handle; the code only passes it around.
 */
public class VideoAd {
}
