/*
 * Declares the close notification that an Ad passes to its web view clients.
 */
package com.pririlor.ad;

public interface AdCallBack {
    void close();
}
