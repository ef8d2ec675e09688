package com.dalsalia.huyusdk.activity;

import android.content.Context;

/**
 * Opens a ZhiKe ad's download url in a WebView in a transparent activity (its theme is set in the
 * manifest): the download starts and the activity closes.
 */
public class TransparentWebViewActivity extends WebViewActivity {

    public static void openWebviewActivity(Context context, String url) {
        // Same page handling as WebViewActivity; only the activity class, and with it the theme,
        // differs.
        open(context, url, TransparentWebViewActivity.class);
    }
}
