/*
 * Acts as the ITRequestResult for its own requests: each call shows loading and posts through
 * InterfaceModel. The model's main-thread callbacks then map to the view's onSuccess or onError,
 * followed by hideLoading. attachView must run before verifyAppid or uploadImg, since both use
 * view at once.
 */
package com.android.sdklibrary.presenter;

import android.content.Context;

import com.android.sdklibrary.constants.Constant;
import com.android.sdklibrary.constants.URLUtil;
import com.android.sdklibrary.model.BaseResp;
import com.android.sdklibrary.model.ITRequestResult;
import com.android.sdklibrary.model.InterfaceModel;
import com.android.sdklibrary.model.Param;

import java.io.File;

/**
 * Checks the app id and secret with the share server, or uploads an image to it, and hands the
 * reply to the attached view.
 */
public class InterfacePresenter implements ITRequestResult<BaseResp> {
    private IUserLoginView view;

    public void attachView(IUserLoginView view) {
        this.view = view;
    }

    public void verifyAppid(Context context, String appId, String appSecret) {
        view.showLoading();
        // No file is passed, so the id and secret go as a plain url-encoded form.
        InterfaceModel.post(URLUtil.url_get_app_info, null, this, new Param(Constant.APPID, appId), new Param(Constant.APP_SECRET, appSecret));
    }

    public void uploadImg(Context context, String appId, String appSecret, File file) {
        view.showLoading();
        // With a file the same two params go as multipart fields next to the image part.
        InterfaceModel.post(URLUtil.url_upload_img, file, this, new Param(Constant.APPID, appId), new Param(Constant.APP_SECRET, appSecret));
    }

    @Override
    public void onSuccessful(BaseResp result) {
        view.onSuccess(result);
    }

    @Override
    public void onFailure(BaseResp result) {
        view.onError(result);
    }

    @Override
    public void onCompleted() {
        view.hideLoading();
    }
}
