package com.dalsalia.huyusdk.bean;

/**
 * A cloud config value v for the key p.
 */
public class PV {
    public String p;
    /**
     * An int whose meaning depends on the key p.
     */
    public int v;
}
