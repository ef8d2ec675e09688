package a.a.a;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririlor.ad.AdCallBack;

/**
 * Stand-in for the web ad service's own web view client (its code can't be had). The ad page
 * asks to close by navigating to a URL with the scheme "close" (e.g. close://ad); that calls
 * AdCallBack.close(). Any other URL loads in the view.
 */
public class g extends WebViewClient {
    private final AdCallBack callBack;

    public g(e webView1, e webView2, Activity activity, AdCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("close:")) {
            callBack.close();
            return true;
        }
        return false;
    }
}
