package com.bdtt.sdk.wmsdk;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's ad image: its address.
 */
public class TTImage {

    private final String mImageUrl;

    TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
