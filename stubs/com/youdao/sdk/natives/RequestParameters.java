package com.youdao.sdk.natives;

import android.location.Location;

/**
 * Stand-in for the Youdao ad SDK's request parameters. The stand-in does not target ads, so it
 * keeps none.
 */
public class RequestParameters {

    public static class Builder {
        public Builder location(Location location) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
