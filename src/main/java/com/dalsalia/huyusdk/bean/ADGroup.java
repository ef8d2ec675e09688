package com.dalsalia.huyusdk.bean;

import java.util.List;

/**
 * One ad group of a mid: its sources and the values sent with their statistics.
 */
public class ADGroup {
    public List<SdkSource> sdkSourceList;
    public String p1;
    public String p2;
    public int pid;

    @Override
    public String toString() {
        // Every source is listed, so a logged config shows the whole group.
        return "ADGroup{" +
                "sdkSourceList=" + sdkSourceList +
                ", p1='" + p1 + '\'' +
                ", p2='" + p2 + '\'' +
                ", pid=" + pid +
                '}';
    }
}
