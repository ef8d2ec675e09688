package com.bdtt.sdk.wmsdk;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's dislike type: only its callback is used.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
