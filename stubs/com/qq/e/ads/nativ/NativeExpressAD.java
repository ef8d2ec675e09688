package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.qq.e ad SDK's native express ad loader. A load fills with the asked number
 * of views when the position id is not empty and answers onNoAD otherwise, on the main thread
 * after loadAD has returned.
 */
public class NativeExpressAD {

    private final Activity mActivity;
    private final String mPosId;
    private final NativeExpressADListener mListener;

    public NativeExpressAD(Activity activity, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD(int count) {
        StubSupport.load(mPosId, mListener::onNoAD, () -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(mActivity, mListener));
            }
            mListener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
