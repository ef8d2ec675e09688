package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StubSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.qq.e ad SDK's native ad loader. A load fills with the asked number of ads
 * when the position id is not empty and answers onNoAD otherwise, on the main thread after loadAD
 * has returned.
 */
public class NativeAD {

    private final String mPosId;
    private final NativeAdListener mListener;

    public NativeAD(Activity activity, String appId, String posId, NativeAdListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD(int count) {
        StubSupport.load(mPosId, mListener::onNoAD, () -> {
            List<NativeADDataRef> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeADDataRef());
            }
            mListener.onADLoaded(ads);
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError adError);
    }
}
