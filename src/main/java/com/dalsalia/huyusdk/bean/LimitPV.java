package com.dalsalia.huyusdk.bean;

/**
 * The daily limits for the key p: mr requests, mi shows, mc clicks.
 */
public class LimitPV {
    public String p;
    public Limit v;

    /**
     * Example: mr 100, mi 20 and mc 5 allow 100 requests, 20 shows and 5 clicks a day.
     */
    public static class Limit {
        public int mr;
        public int mi;
        public int mc;
    }
}
