package com.dalsalia.huyusdk.bean;

/**
 * The intervals for the key p, in seconds: mr between requests, mi between shows.
 */
public class IntervalPV {
    public String p;
    public Interval v;

    /**
     * Example: mr 30 and mi 60 mean 30 s between requests and 60 s between shows.
     */
    public static class Interval {
        public int mr;
        public int mi;
    }
}
