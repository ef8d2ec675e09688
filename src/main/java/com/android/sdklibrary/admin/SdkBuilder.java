package com.android.sdklibrary.admin;

import android.content.Context;

/**
 * Settings and login strategy behind SdkDirector; subclasses keep the settings in sdkInstance.
 */
public abstract class SdkBuilder {
    /**
     * Each builder gets its own SdkInstance, so settings made through one builder never reach
     * another.
     */
    protected SdkInstance sdkInstance = new SdkInstance();

    public abstract void setAppId(String appId);

    public abstract void setAppSecret(String appSecret);

    public abstract void cnAuthLogin(Context context);

    public abstract void setOpenId(String openId);

    public abstract void setAccessToken(String accessToken);

    public abstract void setId(String id);
}
