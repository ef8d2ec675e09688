/*
 * Loads a web-view ad for mid 700 into a plain activity's layout and checks three things: the page
 * goes in as the layout's only child with the expected query, hide and show toggle its visibility,
 * and a close request from the page reaches the listener. StubServer is started and its cloud
 * control reset before anything is loaded.
 */
package com.dalsalia.huyusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.tuia.TuiaListener;
import com.dalsalia.huyusdk.base.util.ADError;

import org.beltaTo.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web-view ad: TuiaAD loads its ad page into the caller's layout, and the page's close
 * reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiaADTest {

    @Test
    public void adPageLoadsIntoTheLayoutTogglesAndItsCloseReachesTheListener() {
        StubServer.start();
        StubServer.resetCloudControl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);
        // A one-element array lets the anonymous listener record the close, because a local it
        // captures must be effectively final.
        final boolean[] closed = {false};
        TuiaAD tuiaAD = new TuiaAD();
        tuiaAD.loadTuiaAD(activity, layout, new ADSlot.Builder().setAppId("appid").setAppKey("appkey").setMid("700").build(),
                new TuiaListener() {
                    @Override
                    public void onADDismissed() {
                        closed[0] = true;
                    }

                    @Override
                    public void onNoAD(ADError adError) {
                    }
                });
        // The page is added asynchronously, so the test polls until it is there.
        StubServer.await(() -> layout.getChildCount() == 1);
        WebView page = (WebView) layout.getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("appKey=tuia-app&adslotId=700-slot"));

        tuiaAD.hide();
        // Hiding leaves the page INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, page.getVisibility());
        tuiaAD.show();
        assertEquals(View.VISIBLE, page.getVisibility());

        // the page asks to close by navigating to the close scheme
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "close://ad");
        // No waiting is needed here, because the close reaches onADDismissed while
        // shouldOverrideUrlLoading runs.
        assertTrue(closed[0]);
    }
}
