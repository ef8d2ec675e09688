package com.dalsalia.huyusdk.activity;

import com.dalsalia.huyusdk.base.BaseAD;

/**
 * One source of a portrait splash: its slot, the network's appId and codeId, and the stats extras
 * (the sid is the String under "sk"). It travels to TransparentActivity inside an Intent, so it
 * is Serializable through BaseAD.
 */
public class PortraitSplashAD extends BaseAD {
    /**
     * loadNext builds the slot from mid, appId and codeId, so all three must be set before the
     * activity starts.
     */
    private String mid;
    private String appId;
    private String codeId;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
