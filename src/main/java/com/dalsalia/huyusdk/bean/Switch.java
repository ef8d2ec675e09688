package com.dalsalia.huyusdk.bean;

/**
 * Reply of the switch request: open 0 turns the whole ad module off.
 */
public class Switch {
    /**
     * Any value other than 0 leaves the module on.
     */
    public int open;
}
