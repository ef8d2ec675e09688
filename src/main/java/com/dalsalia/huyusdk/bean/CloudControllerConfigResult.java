package com.dalsalia.huyusdk.bean;

/**
 * Reply of the cloud config request; expired is the config's lifetime in seconds.
 */
public class CloudControllerConfigResult {
    public CloudControllerConfig config;
    /**
     * Seconds; CloudConfigPreferenceHelper stores the lifetime in milliseconds, so multiply by
     * 1000 first.
     */
    public int expired;
}
