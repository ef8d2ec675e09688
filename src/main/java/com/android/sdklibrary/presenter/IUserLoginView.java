package com.android.sdklibrary.presenter;

import com.android.sdklibrary.model.BaseResp;

/**
 * Receives the presenter's replies, on the main thread.
 */
public interface IUserLoginView {
    void onSuccess(BaseResp resp);

    void onError(BaseResp resp);

    /**
     * showLoading comes before each request, and hideLoading after onSuccess or onError.
     */
    void showLoading();

    void hideLoading();
}
