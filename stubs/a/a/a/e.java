package a.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * Stand-in for the web ad service's own web view (its code can't be had): a plain WebView with
 * JavaScript on.
 */
public class e extends WebView {

    public e(Context context, Activity activity) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Readies the view as an overlay: it lets the game show through.
     */
    public void a() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
