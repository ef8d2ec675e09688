/*
 * Immutable error message; toString returns just the message, so logging shows it alone.
 */
package com.dalsalia.huyusdk.base.util;

public class ADError {
    private final String message;

    public ADError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
