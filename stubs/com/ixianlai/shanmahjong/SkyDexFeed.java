package com.ixianlai.shanmahjong;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SkyDex ad SDK's feed (native) ad request: a request for a non-empty ad place id
 * gets one NORMAL feed ad, an empty one fails.
 */
public class SkyDexFeed {
    private final String mAdPlaceId;
    private final SkyDexFeedNetworkListener mListener;

    public SkyDexFeed(Activity activity, String appId, String adPlaceId, SkyDexFeedNetworkListener listener) {
        mAdPlaceId = adPlaceId;
        mListener = listener;
    }

    public void makeRequest(SkyDexFeedRequestParameters parameters) {
        StubSupport.load(mAdPlaceId, mListener::onNativeFail,
                () -> mListener.onNativeLoad(Collections.singletonList(new SkyDexFeedNetworkResponse())));
    }

    public interface SkyDexFeedNetworkListener {
        void onNativeFail(String reason);

        void onNativeLoad(List<SkyDexFeedNetworkResponse> list);
    }
}
