package com.youdao.sdk.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.common.StubSupport;
import com.youdao.sdk.natives.NativeErrorCode;
import com.youdao.sdk.natives.RequestParameters;

/**
 * Stand-in for the Youdao ad SDK's rewarded video. Once the SDK is initialised, a load for a
 * non-empty ad unit id makes it ready; a played video reports impression, start, end (the reward,
 * for the user id given), stop and close, and is then used up, as after destroy.
 */
public class YouDaoVideo {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoAd mVideoAd = new VideoAd();
    private final String mAdUnitId;
    private final String mUserId;
    private final YouDaoVideoListener mListener;
    private YouDaoVideoEventListener mEventListener;
    private boolean mReady;

    public YouDaoVideo(String adUnitId, String userId, Activity activity, YouDaoVideoListener listener) {
        mAdUnitId = adUnitId;
        mUserId = userId;
        mListener = listener;
    }

    public void setmYouDaoVideoEventListener(YouDaoVideoEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void loadAd(RequestParameters parameters) {
        StubSupport.load(mAdUnitId, mListener::onFail, () -> {
            mReady = true;
            mListener.onSuccess(mVideoAd);
            mEventListener.onReady(mVideoAd);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void play() {
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEventListener.onImpression(mVideoAd);
                mEventListener.onPlayStart(mVideoAd);
                mEventListener.onPlayEnd(mVideoAd, mUserId);
                mEventListener.onPlayStop(mVideoAd);
                mEventListener.onClosed(mVideoAd);
            }
        });
    }

    public void destroy() {
        mReady = false;
    }

    public interface YouDaoVideoListener {
        void onFail(NativeErrorCode errorCode);

        void onSuccess(VideoAd videoAd);
    }

    public interface YouDaoVideoEventListener {
        void onReady(VideoAd videoAd);

        void onError(VideoAd videoAd, NativeErrorCode errorCode);

        void onPlayStart(VideoAd videoAd);

        void onPlayStop(VideoAd videoAd);

        void onPlayEnd(VideoAd videoAd, String reward);

        void onImpression(VideoAd videoAd);

        void onClick(VideoAd videoAd);

        void onClosed(VideoAd videoAd);
    }
}
