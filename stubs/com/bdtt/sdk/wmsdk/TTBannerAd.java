package com.bdtt.sdk.wmsdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's banner: one solid-colour view that reports its
 * show once attached, a click when tapped, and the dislike callback from its close control.
 */
public class TTBannerAd {

    private final View mView;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private AdInteractionListener mListener;

    TTBannerAd(Context context) {
        mView = StubSupport.adView(context, 0xFF3F51B5,
                view -> mListener.onAdClicked(view, StubSupport.INTERACTION_TYPE),
                "关闭", view -> mDislikeCallback.onSelected(0, "关闭"));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                StubSupport.post(() -> mListener.onAdShow(view, StubSupport.INTERACTION_TYPE));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public View getBannerView() {
        return mView;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }
}
