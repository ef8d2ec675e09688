/*
 * Holds the credentials a SdkBuilder subclass stores; every field is null until its setter runs,
 * and nothing here checks or copies the values.
 */
package com.android.sdklibrary.admin;

/**
 * The credentials the host sets; only the app id and secret are read back.
 */
public class SdkInstance {
    /**
     * Stays null until setAppId runs, so getAppId returns null before then.
     */
    private String appId;
    private String appSecret;
    private String openId;
    private String accessToken;
    private String id;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(String id) {
        this.id = id;
    }
}
