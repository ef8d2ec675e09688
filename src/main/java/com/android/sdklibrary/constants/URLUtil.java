/*
 * Service endpoint URLs, mostly built on SERVER.
 */
package com.android.sdklibrary.constants;

public class URLUtil {

    /**
     * Ends in "/", so the paths joined to it below start without one.
     */
    public static final String SERVER = "https://open.sdk-host.example/";
    /**
     * 图片上传
     */
    public static final String url_upload_img = SERVER+"connect/share";
    /**
     * 获取app信息
     */
    public static final String url_get_app_info = SERVER+"connect/appinfo";
    /**
     * 下载中文版
     */
    public static final String url_download_cn  = "http://www.share-host.example/wap/share/index";

}
