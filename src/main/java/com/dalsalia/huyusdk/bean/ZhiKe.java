/*
 * Describes one direct ad: the ad data mapped by Gson plus a set of creative image URLs. onClicked
 * turns a tap into an action by launching the installed app named by packageName, and otherwise
 * opening a page in a web view activity. getPicUrl picks one creative URL from the ad type, a
 * style value and the screen's aspect ratio.
 */
package com.dalsalia.huyusdk.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalsalia.huyusdk.activity.TransparentWebViewActivity;
import com.dalsalia.huyusdk.activity.WebViewActivity;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.utils.AndroidUtils;

public class ZhiKe {

    /**
     * These are the adType values; getPicUrl checks its own adType argument against BANNER and
     * treats 0 and 1 as screen-sized ads.
     */
    public static final int SPLASH = 1;
    public static final int BANNER = 2;
    public static final int INTERSTITIAL = 3;
    /**
     * These are the openType values that onClicked branches on; with any other value a click does
     * nothing.
     */
    public static final int OPEN_WEBVIEW = 1;
    public static final int DOWNLOAD = 2;

    //start AD data
    @SerializedName("agent_id")
    @Expose
    public int agentId;
    @SerializedName("ad_type")
    @Expose
    public int adType;
    @SerializedName("package_name")
    @Expose
    public String packageName;
    @SerializedName("open_type")
    @Expose
    public int openType;
    @SerializedName("open_url")
    @Expose
    public String openUrl;
    @SerializedName("deep_link")
    @Expose
    public String deepLink;
    @SerializedName("download_url")
    @Expose
    public String downloadUrl;
    @SerializedName("impr_url")
    @Expose
    public String imprUrl;
    @SerializedName("icon")
    @Expose
    public String icon;
    //end AD data

    public int id;
    public String c1;
    public String c2;
    public String title;
    public String desc;
    public Creative creatives;

    /**
     * Creative URLs keyed in JSON by size-named fields; getPicUrl takes the first of a pair and
     * falls back to the second when the first is empty.
     */
    public static class Creative {
        @SerializedName("s_1280_720")
        @Expose
        public String picUrl;
        @SerializedName("s_720_1280")
        @Expose
        public String picUrl2;
        @SerializedName("s_1080_1920")
        @Expose
        public String picUrl3;
        @SerializedName("s_750_1624")
        @Expose
        public String picUrl4;
        @SerializedName("s_1080_2340")
        @Expose
        public String picUrl5;
        @SerializedName("s_1624_750")
        @Expose
        public String picUrl6;
        @SerializedName("s_2340_1080")
        @Expose
        public String picUrl7;
        @SerializedName("s_1920_1080")
        @Expose
        public String picUrl8;
        @SerializedName("s_640_100")
        @Expose
        public String bannerPicUrl;
        @SerializedName("s_600_600")
        @Expose
        public String interstitialPicUrl;
    }

    public void onExposured(ViewGroup container) {
    }

    /**
     * Both branches try to launch the installed app first and otherwise fall back to a web page,
     * always using the container's context to start activities.
     */
    public void onClicked(ViewGroup container) {

        if (openType == OPEN_WEBVIEW) {
            if (!TextUtils.isEmpty(packageName)) {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, which is how a missing app is detected here.
                Intent intent = container.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    // Without a deep link, the intent's flags are replaced with new-task and
                    // reset-if-needed, so the app can start from a non-Activity context.
                    if (TextUtils.isEmpty(deepLink)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        container.getContext().startActivity(intent);
                    } else {
                        // With a deep link, the intent keeps its own flags and carries the parsed
                        // URI; any exception from parsing or starting is only logged.
                        try {
                            intent.setData(Uri.parse(deepLink));
                            container.getContext().startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.e("deepLink异常:" + e.getMessage());
                        }
                    }
                } else {
                    // If the app can't be launched or no package is named, openUrl opens in
                    // WebViewActivity.
                    LogUtil.e("应用未安装");
                    WebViewActivity.openWebviewActivity(container.getContext(), openUrl);
                }
            } else {
                WebViewActivity.openWebviewActivity(container.getContext(), openUrl);
            }
        } else if (openType == DOWNLOAD) {
            if (!TextUtils.isEmpty(packageName)) {
                Intent intent = container.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    if (TextUtils.isEmpty(deepLink)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        container.getContext().startActivity(intent);
                    } else {
                        try {
                            intent.setData(Uri.parse(deepLink));
                            container.getContext().startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.e("deepLink异常:" + e.getMessage());
                        }
                    }
                } else {
                    LogUtil.e("应用未安装");
                    TransparentWebViewActivity.openWebviewActivity(container.getContext(), downloadUrl);
                }
            } else {
                TransparentWebViewActivity.openWebviewActivity(container.getContext(), downloadUrl);
            }
        }
    }

    /**
     * The adType argument hides the field of the same name. Any exception, for example from a null
     * creatives, makes the result null.
     */
    public String getPicUrl(int style, int adType) {
        try {
            // Types other than 0 and 1 skip screen measurement: BANNER (2) gets bannerPicUrl and
            // every other value, INTERSTITIAL (3) included, gets interstitialPicUrl.
            if (adType != 0 && adType != 1) {
                if (adType == BANNER) {
                    return creatives.bannerPicUrl;
                }
                return creatives.interstitialPicUrl;
            }

            int width = AndroidUtils.getDisplayWidth();
            int height = AndroidUtils.getDisplayHeight();
            int shortSide = Math.min(width, height);
            // scale is the long side divided by the short side, so it is at least 1 whatever the
            // orientation.
            float scale = Math.max(height, width) * 1.0f / (shortSide * 1.0f);
            // screens longer than the common 16:9 ratio use the tall creatives
            boolean longScreen = true;
            // longScreen stays true only when scale is at least about 1.889. For example,
            // 1920x1080 gives 1.778, which is not long, while 2340x1080 gives 2.167, which is
            // long.
            if (scale < 1.7777778f || scale < 2.0f && scale * 2.0f < 3.7777777f) {
                longScreen = false;
            }

            // Style 2 uses the s_1080_2340/s_750_1624 pair on long screens and the
            // s_1080_1920/s_720_1280 pair otherwise.
            if (style == 2) {
                if (longScreen) {
                    if (!TextUtils.isEmpty(creatives.picUrl5)) {
                        return creatives.picUrl5;
                    }
                    return creatives.picUrl4;
                }
                if (!TextUtils.isEmpty(creatives.picUrl3)) {
                    return creatives.picUrl3;
                }
                return creatives.picUrl2;
            }
            // Any other style uses s_2340_1080, then s_1624_750, on long screens, and s_1920_1080,
            // then s_1280_720, otherwise.
            if (longScreen) {
                if (!TextUtils.isEmpty(creatives.picUrl7)) {
                    return creatives.picUrl7;
                }
                return creatives.picUrl6;
            }
            if (!TextUtils.isEmpty(creatives.picUrl8)) {
                return creatives.picUrl8;
            }
            return creatives.picUrl;
        } catch (Exception e) {
            return null;
        }
    }
}
