package com.dalsalia.huyusdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader;
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.utils.CloudController;
import com.dalsalia.huyusdk.utils.ThirdADSdk;

import java.util.ArrayList;

/**
 * Shows a portrait splash in its own transparent activity. The sources are tried in order, each
 * through the portrait loader ThirdADSdk names for its sid, until one shows. BaseADLoader hears
 * the outcome as local broadcasts: "present" and "click", then one final "noad" (every source
 * failed) or "dismiss", after which the activity finishes.
 */
public class TransparentActivity extends Activity {
    private static final String EXTRA_ADS = "ads";

    /**
     * True while a house ad shows. ByteDancePortraitSplashADLoader reads it by reflection and
     * drops a splash that arrives meanwhile.
     */
    public boolean mZhiKeIsShowing;

    private ArrayList<PortraitSplashAD> mAds;
    /**
     * Index of the next source to try; it only grows, so each source is tried at most once.
     */
    private int mIndex;
    private PortraitSplashAD mCurrentAD;
    private long mLoadStart;
    private FrameLayout mAdContainer;
    private TextView mSkipView;

    /**
     * The mid is not sent on its own: every source carries it.
     */
    public static void startActivity(Activity activity, String mid, ArrayList<PortraitSplashAD> ads) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        // The list travels as one Serializable, so the list and every source must serialize.
        intent.putExtra(EXTRA_ADS, ads);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mAdContainer = new FrameLayout(this);
        // -1 is MATCH_PARENT, so the ad fills the screen.
        root.addView(mAdContainer, new FrameLayout.LayoutParams(-1, -1));
        // 8dp in pixels: at density 3.0 pad is 24 px, the vertical padding 12 px and each margin
        // 48 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mSkipView = new TextView(this);
        mSkipView.setText("跳过");
        mSkipView.setTextColor(Color.WHITE);
        mSkipView.setBackgroundResource(R.drawable.hys_skip_bg);
        mSkipView.setPadding(pad, pad / 2, pad, pad / 2);
        // A loader makes it visible along with its ad
        mSkipView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT);
        skipParams.setMargins(2 * pad, 2 * pad, 2 * pad, 2 * pad);
        // Added after the container, so it is drawn above the ad.
        root.addView(mSkipView, skipParams);
        setContentView(root);
        // Always present when started through startActivity.
        mAds = (ArrayList<PortraitSplashAD>) getIntent().getSerializableExtra(EXTRA_ADS);
        loadNext();
    }

    @Override
    public void onBackPressed() {
        // super is not called: back ends the splash as a dismiss, so "dismiss" is sent and the
        // activity finishes through the listener.
        mListener.onADDismissed();
    }

    /**
     * Loads the next source. A sid without a portrait loader class counts as a failed source.
     */
    private void loadNext() {
        // An empty list sends "noad" at once.
        if (mIndex >= mAds.size()) {
            send("noad");
            finish();
            return;
        }
        mCurrentAD = mAds.get(mIndex++);
        // The sid must be a String, as the cast here sits outside the try.
        String sid = (String) mCurrentAD.getExtra().get("sk");
        IPortraitSplashADLoader loader;
        try {
            // A sid that isn't a number, a sid with no mapping (a null class name) or a failed
            // cast all land in the catch.
            String loaderName = ThirdADSdk.PORTRAIT_SPLASH_SID_MAP.get(Integer.parseInt(sid));
            loader = (IPortraitSplashADLoader) Class.forName(loaderName).newInstance();
        } catch (Exception e) {
            // Each recursive step moves mIndex on, so the recursion ends after the last source
            // with "noad".
            loadNext();
            return;
        }
        ADSlot slot = new ADSlot.Builder().setAppId(mCurrentAD.getAppId()).setCodeId(mCurrentAD.getCodeId())
                .setMid(mCurrentAD.getMid()).setTimeout(CloudController.getCloudController().getSidTimeout(sid)).build();
        // Reported before the load starts; the result stat follows in onADLoaded or onNoAD.
        StatController.uploadThirdADStat12(mCurrentAD.getExtra(), "1", "", "0");
        // Start time for the cost reported with a failure.
        mLoadStart = System.currentTimeMillis();
        loader.loadSplashAD(this, mAdContainer, mSkipView, slot, mListener, mCurrentAD);
    }

    private void send(String action) {
        // Only receivers registered with LocalBroadcastManager in this process hear these.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    /**
     * Events after the activity has finished (a second dismiss, a late failure) are dropped, so
     * "noad" and "dismiss" each go out at most once.
     */
    private final SplashADListenerWithAD mListener = new SplashADListenerWithAD() {
        @Override
        public void onADLoaded(IAD ad, String costMillis) {
            // Uses the ad's own extras; onNoAD gets no ad, so it reads mCurrentAD instead.
            StatController.uploadThirdADStat(ad.getExtra(), "1", "", costMillis);
        }

        @Override
        public void onADPresent(IAD ad) {
            // Not checked against isFinishing, so "present" and "click" can go out more than once.
            send("present");
        }

        @Override
        public void onADClicked(IAD ad) {
            send("click");
        }

        @Override
        public void onNoAD(ADError adError) {
            if (isFinishing()) return;
            // Milliseconds since loadNext started this source: a failure 1.5 s in reports "1500".
            StatController.uploadThirdADStat(mCurrentAD.getExtra(), "0", adError.getMessage(),
                    String.valueOf(System.currentTimeMillis() - mLoadStart));
            // Moves on to the next source; after the last one, "noad" is sent and the activity
            // finishes.
            loadNext();
        }

        @Override
        public void onADDismissed() {
            if (isFinishing()) return;
            send("dismiss");
            // Sent before finish, so the activity is finishing by the time any further event
            // arrives.
            finish();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }
    };
}
