/*
 * Plain data holder for one ad source: its level, sid, key and net string, with public fields.
 */
package com.dalsalia.huyusdk.bean;

public class SdkSource {
    public int level;
    public int sid;
    public String key;
    public String net;

    @Override
    public String toString() {
        return "SdkSource{" +
                "level=" + level +
                ", sid=" + sid +
                ", key='" + key + '\'' +
                ", net='" + net + '\'' +
                '}';
    }
}
