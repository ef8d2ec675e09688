package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StubSupport;

/**
 * Stand-in for the com.qq.e ad SDK's banner: a solid-colour view. A load fills when the position
 * id is not empty and answers onNoAD otherwise, on the main thread after loadAD has returned.
 * Shown, it reports its exposure once attached, a click when tapped, and a close from its close
 * control, which also takes it out of its parent.
 */
public class BannerView extends FrameLayout {

    private final String mPosId;
    private AbstractBannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        mPosId = posId;
        setBackgroundColor(0xFF4CAF50);
        setOnClickListener(view -> mListener.onADClicked());
    }

    /**
     * The stand-in always shows the same placeholder, so there is nothing to refresh.
     */
    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean showClose) {
        if (showClose) {
            StubSupport.addCloseControl(this, view -> {
                ((ViewGroup) getParent()).removeView(this);
                mListener.onADClosed();
            });
        }
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        StubSupport.load(mPosId, adError -> mListener.onNoAD(adError), () -> mListener.onADReceiv());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> mListener.onADExposure());
    }
}
