/*
 * Shows an ad page using two web views. The constructors only store the app key, slot id and
 * optional user id, so init must run before show or hide. init creates both views, adds the first
 * inside a full-size LinearLayout, lays the second over the activity's content, hides it, and
 * loads the engine URL into the first. Both views get clients that hold both views, the activity
 * and the callback, so setCallBack must come before init for the callback to reach them.
 */
package com.pririlor.ad;

import a.a.a.a_2;
import a.a.a.e;
import a.a.a.g;
import a.a.a.h;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class Ad {
    public e webView1;
    public e webView2;
    public Context appContext;
    public Activity appActivity;
    public LinearLayout viewGroup;
    public String engineUrl;
    public AdCallBack callBack;

    public Ad(String appKey, String adSlotId) {
        // An empty user id makes init substitute a generated id.
        this(appKey, adSlotId, "");
    }

    public Ad(String appKey, String adSlotId, String userId) {
        this.appKey = appKey;
        this.slotId = adSlotId;
        this.deviceId = userId;
    }

    private void setWebView(e webView) {
        webView.setWebViewClient(new g(webView1, webView2, appActivity, callBack));
        webView.setWebChromeClient(new a_2(webView));
    }


    public void init(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity.getApplicationContext());
        // -1 is MATCH_PARENT, so the new layout fills the activity's content area.
        activity.addContentView(linearLayout, new LinearLayout.LayoutParams(-1, -1));
        init(activity, linearLayout);
    }

    public void setCallBack(AdCallBack callBack){
        this.callBack = callBack;
    }

    public String appKey;
    public String slotId;
    public String deviceId;
    public void init(Activity activity, LinearLayout linearLayout) {
        // Fall back to a generated device id when none was supplied
        if(deviceId.isEmpty()){
            deviceId = h.a(activity.getApplicationContext());
        }
        // For example, appKey k1, slotId 7 and deviceId d give a query of
        // appKey=k1&adslotId=7&userId=d.
        engineUrl = "https://engine.tuia.cn/index/activity?appKey="+appKey+"&adslotId="+slotId+"&userId="+deviceId;
        appContext = activity.getApplicationContext();
        appActivity = activity;
        viewGroup = linearLayout;
        webView1 = new e(appContext, appActivity);
        webView2 = new e(appContext, appActivity);
        // Runs only after both views exist, because each client receives both view references and
        // would otherwise get null.
        this.setWebView(webView1);
        this.setWebView(webView2);
        viewGroup.addView(webView1, -1, -1);
        // The second web view is overlaid on the activity and kept hidden until needed
        appActivity.addContentView(webView2, new LinearLayout.LayoutParams(-1, -1));
        webView2.a();
        webView2.setVisibility(View.INVISIBLE);
        webView1.loadUrl(engineUrl);
    }

    public void show(){
        // Only the first view changes here; the overlaid second view keeps its own visibility.
        webView1.setVisibility(View.VISIBLE);
    }

    public void hide(){
        webView1.setVisibility(View.INVISIBLE);
    }


}
