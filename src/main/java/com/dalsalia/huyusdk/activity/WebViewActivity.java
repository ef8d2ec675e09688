package com.dalsalia.huyusdk.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a ZhiKe ad's page in a WebView. A download the page starts goes to the system's
 * DownloadManager, and the activity closes.
 */
public class WebViewActivity extends Activity {
    /**
     * Key under which open puts the url and onCreate reads it back.
     */
    private static final String EXTRA_URL = "url";

    public static void openWebviewActivity(Context context, String url) {
        open(context, url, WebViewActivity.class);
    }

    /**
     * A context that is not an Activity (an application, or a dialog's themed wrapper) can start
     * an activity only in a new task.
     */
    static void open(Context context, String url, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the url is handed over; the user agent, content disposition and mime type
                // from the page are not passed on.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The notification stays after the download completes, so the user can still reach
                // the file.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                // Closes right after queueing; DownloadManager goes on without this activity.
                finish();
            }
        });
        setContentView(webView);
        // open always sets the url, so it is present when started that way.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
