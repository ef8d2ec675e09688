package com.dalsalia.huyusdk.bean;

import java.util.List;

/**
 * Reply of the ad config request: result 1 means the module is on, data holds the mid's ad groups,
 * screen 2 means portrait, ads are the house ads and expired is the config's lifetime in seconds.
 */
public class ADConfigResult {
    public int result;
    public List<ADGroup> data;
    public int screen;
    public List<ZhiKe> ads;
    public int expired;

    @Override
    public String toString() {
        // ads are left out, so logging the reply does not print every house ad.
        return "ADConfigResult{" +
                "result=" + result +
                ", data=" + data +
                ", screen=" + screen +
                ", expired=" + expired +
                '}';
    }
}
