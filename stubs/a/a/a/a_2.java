package a.a.a;

import android.webkit.WebChromeClient;

/**
 * Stand-in for the web ad service's own chrome client (its code can't be had): the plain
 * WebChromeClient behaviour.
 */
public class a_2 extends WebChromeClient {

    public a_2(e webView) {
    }
}
