/*
 * Callback base type that every listener here extends for reporting no-ad failures.
 */
package com.dalsalia.huyusdk.base;

import com.dalsalia.huyusdk.base.util.ADError;

public interface IADListener {
    void onNoAD(ADError adError);
}
