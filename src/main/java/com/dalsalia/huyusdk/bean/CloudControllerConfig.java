/*
 * Plain data holder for a remote configuration: a version number and one list of PV-style entries
 * for each setting.
 */
package com.dalsalia.huyusdk.bean;

import java.util.List;

public class CloudControllerConfig {
    /**
     * All fields are public and read or written directly, and a list left unset stays null.
     */
    public int v;
    public List<PV> mid_onoff;
    public List<IntervalPV> interval;
    public List<LimitPV> limit;
    public List<PV> wait_time;
    public List<PV> impr_request;
    public List<PV> expire_time;
    public List<PV> sdk_timeout;
    public List<PV> reload;

    @Override
    public String toString() {
        return "CloudControllerConfig{" +
                "v=" + v +
                ", mid_onoff=" + mid_onoff +
                ", interval=" + interval +
                ", limit=" + limit +
                ", wait_time=" + wait_time +
                ", impr_request=" + impr_request +
                ", expire_time=" + expire_time +
                '}';
    }
}
