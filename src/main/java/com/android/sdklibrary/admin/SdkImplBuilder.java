/*
 * SdkBuilder subclass that writes each credential both to the builder's sdkInstance and to the
 * shared Constant.sdkInstance, the copy that SdkDirector and cnAuthLogin read. cnAuthLogin checks
 * that the target app is installed, checks the app id and secret, and asks InterfacePresenter to
 * verify them. When the app-info reply is "ok", onSuccess starts the target app's login action
 * with those credentials.
 */
package com.android.sdklibrary.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.sdklibrary.constants.Constant;
import com.android.sdklibrary.constants.URLUtil;
import com.android.sdklibrary.model.BaseResp;
import com.android.sdklibrary.presenter.IUserLoginView;
import com.android.sdklibrary.presenter.InterfacePresenter;

public class SdkImplBuilder extends SdkBuilder implements IUserLoginView {
    /**
     * Set only by cnAuthLogin; onError and onSuccess use it for toasts and to start the activity,
     * so they rely on cnAuthLogin having run first.
     */
    private Context mContext;
    @Override
    public void setAppId(String appId) {
        sdkInstance.setAppId(appId);
        Constant.sdkInstance.setAppId(appId);
    }

    @Override
    public void setAppSecret(String appSecret) {
        sdkInstance.setAppSecret(appSecret);
        Constant.sdkInstance.setAppSecret(appSecret);
    }

    /**
     * SdkDirector.getInstance creates the director without a builder if none exists yet. The null
     * checks run only when the app is installed, and they throw IllegalArgumentException; empty
     * strings pass.
     */
    @Override
    public void cnAuthLogin(Context context) {
        this.mContext = context;
        if (!SdkDirector.getInstance(context).isInstallChuiNiu(context)) {
            SdkDirector.getInstance(context).isShowInstallCNDialog(context);
        } else {
            if (Constant.sdkInstance.getAppId()==null) {
                throw new IllegalArgumentException("AppId can not be null");
            }
            if (Constant.sdkInstance.getAppSecret()==null) {
                throw new IllegalArgumentException("AppSecret can not be null");
            }
            InterfacePresenter presenter = new InterfacePresenter();
            presenter.attachView(this);
            presenter.verifyAppid(this.mContext,Constant.sdkInstance.getAppId(), Constant.sdkInstance.getAppSecret());
        }


    }
    @Override
    public void setOpenId(String openId) {
        sdkInstance.setOpenId(openId);
        Constant.sdkInstance.setOpenId(openId);
    }

    @Override
    public void setAccessToken(String accessToken) {
        sdkInstance.setAccessToken(accessToken);
        Constant.sdkInstance.setAccessToken(accessToken);
    }

    @Override
    public void setId(String id) {
        sdkInstance.setId(id);
        Constant.sdkInstance.setId(id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(BaseResp resp) {
        Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replies for any other url are ignored. The login bundle uses the key "appid", while the
     * share bundle in SdkDirector uses "appId". NEW_TASK is needed because mContext may not be an
     * Activity.
     */
    @Override
    public void onSuccess(BaseResp resp) {
        if (resp.getUrl().equals(URLUtil.url_get_app_info)) {
            if (resp.getState().equals("ok")) {
                Intent intent = new Intent(Constant.QC_SDK_LOGIN);
                intent.setPackage(Constant.QC_PACKAGENNAME);
                Bundle bundle = new Bundle();
                bundle.putString("appid", Constant.sdkInstance.getAppId());
                bundle.putString("appSecret", Constant.sdkInstance.getAppSecret());
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }else {
                Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

}
