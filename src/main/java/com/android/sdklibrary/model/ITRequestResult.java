/*
 * Callback for an async request; onFailure also receives a T.
 */
package com.android.sdklibrary.model;

public interface ITRequestResult<T> {
    void onSuccessful(T result);
    void onFailure(T result);
    void onCompleted();
}
