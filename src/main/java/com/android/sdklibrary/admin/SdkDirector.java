/*
 * Sends share and login requests to a separately installed app whose package is
 * Constant.QC_PACKAGENNAME. Each share entry point checks that the app is installed, or else
 * offers a download dialog. It then stores the content in mShareBean and shareType and asks
 * InterfacePresenter to verify the app id and secret from Constant.sdkInstance. The reply comes
 * back through onSuccess, which starts the target app with a Bundle built from mShareBean. A file
 * image share uploads the file first, and the upload reply supplies the url before verification
 * runs. The one shared instance keeps mShareBean and shareType until the reply, so a second share
 * started before then replaces them.
 */
package com.android.sdklibrary.admin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sdklibrary.bean.ShareBean;
import com.android.sdklibrary.constants.Constant;
import com.android.sdklibrary.constants.URLUtil;
import com.android.sdklibrary.model.BaseResp;
import com.android.sdklibrary.presenter.IUserLoginView;
import com.android.sdklibrary.presenter.InterfacePresenter;
import com.android.sdklibrary.utils.CNFileUtils;
import com.android.sdklibrary.utils.DialogUtils;
import com.android.sdklibrary.utils.EBLog;
import com.android.sdklibrary.utils.JsonParseUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class SdkDirector implements IUserLoginView {
    /**
     * Share type codes, kept in shareType and ShareBean.type; after a verified app-info reply,
     * onSuccess starts the target app only for LINK, ROOM and IMAGE.
     */
    public static final int LINK = 1;
    public static final int IMAGE = 2;
    public static final int CNLOGIN = 3;
    public static final int CNSHARE = 4;
    public static final int ROOM = 5;
    private static SdkDirector sdkDirector;
    /**
     * Used for toasts and to start the target app; shareLink and the url shareImage overload
     * replace it with the caller's application context, but the File overload does not.
     */
    private Context mContext;
    private int shareType;
    private ShareBean mShareBean;
    public MyCallBack mBack;
    public ShareCallBack mShareBack;
    /**
     * Stays null unless the two-argument getInstance created the instance; the chained setters
     * below call it directly, so they need that path to have run first.
     */
    private SdkBuilder sdkBuilder = null;
    private SdkDirector(Context context){
        this.mContext = context;
    }
    private SdkDirector(Context context,SdkBuilder sdkBuilder){
        this.sdkBuilder = sdkBuilder;
        this.mContext = context;
    }

    /**
     * Double-checked lazy creation: only the first call's arguments count, so a builder passed on
     * a later call is ignored. The application context is stored, not the one passed in.
     */
    public static SdkDirector getInstance(Context context,SdkBuilder sdkBuilder) {
        if (sdkDirector==null) {
            synchronized (SdkDirector.class){
                if (sdkDirector==null) {
                    sdkDirector = new SdkDirector(context.getApplicationContext(),sdkBuilder);
                }
            }
        }
        return sdkDirector;
    }
    /**
     * Same lazy creation but without a builder; if this runs first, sdkBuilder stays null for the
     * life of the instance.
     */
    public static SdkDirector getInstance(Context context) {
        if (sdkDirector==null) {
            synchronized (SdkDirector.class){
                if (sdkDirector==null) {
                    sdkDirector = new SdkDirector(context.getApplicationContext());
                }
            }
        }
        return sdkDirector;
    }

    /**
     * Each setter forwards to the builder and returns the shared instance so calls can be chained.
     */
    public SdkDirector setAppSecret(String appSecret) {
        sdkBuilder.setAppSecret(appSecret);
        return sdkDirector ;
    }

    public SdkDirector setAppId(String appId) {
        sdkBuilder.setAppId(appId);
        return sdkDirector ;
    }


    public SdkDirector cnAuthLogin(Context activity) {
        sdkBuilder.cnAuthLogin(activity);
        return sdkDirector ;
    }
    public SdkDirector setOpenId(String openId) {
        sdkBuilder.setOpenId(openId);
        return sdkDirector ;
    }
    public SdkDirector setAccessToken(String accessToken) {
        sdkBuilder.setAccessToken(accessToken);
        return sdkDirector ;
    }
    public SdkDirector setId(String id) {
        sdkBuilder.setId(id);
        return sdkDirector ;
    }

    public void setMyCallBack(MyCallBack back){
        this.mBack = back;
    }

    /**
     * Walks the full installed-package list and compares each name to the target package without
     * regard to case.
     */
    public boolean isInstallChuiNiu(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(Constant.QC_PACKAGENNAME))
                return true;
        }
        return false;
    }

    /**
     * Does nothing when the app is installed; only the dialog's executeEvent callback acts,
     * opening URLUtil.url_download_cn with a VIEW intent through the given context, and the other
     * two callbacks are empty.
     */
    public void isShowInstallCNDialog(final Context context){
        if (!isInstallChuiNiu(context)) {
            DialogUtils.getInstance().showDownloadDialog(context, new DialogUtils.DialogCallBack() {
                @Override
                public void updatePassword(String oldpwd, String newpwd) {

                }

                @Override
                public void executeEditEvent(String editText) {

                }

                @Override
                public void executeEvent() {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(URLUtil.url_download_cn));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The reply to verification arrives in onSuccess or onError on this object, because the
     * presenter is attached to it.
     */
    private void verifyAppid(Context context) {
        if (!isInstallChuiNiu(context)) {
            isShowInstallCNDialog(context);
            return ;
        }
        InterfacePresenter presenter = new InterfacePresenter();
        presenter.attachView(this);
        presenter.verifyAppid(context, Constant.sdkInstance.getAppId(), Constant.sdkInstance.getAppSecret());
    }

    /**
     * Example: shareLink(ctx, LINK, ...) sets shareType to 1 and fills the bean, with appinfo
     * stored as extra. An "ok" app-info reply then calls intentCN.
     */
    public void shareLink(Context context,int type, String url, String cnthumb, String cncontent, String cntitle, String backinfo, String appinfo) {
        if (!isInstallChuiNiu(context)) {
            isShowInstallCNDialog(context);
            return ;
        }
        this.mContext = context.getApplicationContext();
        shareType = type;
        makeLinkShareBean(type,url, cnthumb, cncontent, cntitle, backinfo, appinfo);
        verifyAppid(context);
    }

    /**
     * Replaces any earlier bean; callers here ignore the return value and read mShareBean instead.
     */
    private ShareBean makeLinkShareBean(int type,String url, String cnthumb, String cncontent, String cntitle, String backinfo, String appinfo) {
            mShareBean = new ShareBean();
        mShareBean.type = type;
        mShareBean.url = url;
        mShareBean.cnthumb = cnthumb;
        mShareBean.cncontent = cncontent;
        mShareBean.cntitle = cntitle;
        mShareBean.backinfo = backinfo;
        mShareBean.extra = appinfo;
        return mShareBean;
    }

    /**
     * The url already names the image, so no upload is done; cnthumb, backinfo and extra stay
     * unset in the bean.
     */
    public void shareImage(Context context, int type,String url, String cncontent, String cntitle) {
        if (!isInstallChuiNiu(context)) {
            isShowInstallCNDialog(context);
            return ;
        }
        this.mContext = context.getApplicationContext();
        shareType = type;
        makeImageUrlShareBean(type,cncontent, cntitle, url);
        verifyAppid(context);
    }

    private ShareBean makeImageUrlShareBean(int type,String cncontent, String cntitle, String url) {
        mShareBean = new ShareBean();
        mShareBean.type = type;
        mShareBean.cncontent = cncontent;
        mShareBean.cntitle = cntitle;
        mShareBean.url = url;
        return mShareBean;
    }

    /**
     * The url argument is not used. An exception from saving or sharing is printed and not passed
     * on, so the caller gets no signal.
     */
    public void shareImage(Context context, int shareType, Bitmap bitmap, String url, String cncontent, String cntitle) {
        try {
            File file = CNFileUtils.saveBitmap(context,bitmap);
            // The File overload takes no url: the uploaded image's share_path becomes the url.
            shareImage(context,shareType,file,cncontent,cntitle,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No verification yet: the upload reply in onSuccess fills mShareBean.url and only then calls
     * verifyAppid, so the target app starts after two round trips.
     */
    public void shareImage(Context context, int type, File file, String cncontent, String cntitle, String appinfo) {
        if (!isInstallChuiNiu(context)) {
            isShowInstallCNDialog(context);
            return ;
        }
        shareType = type;
        makeImageFileShareBean(type,cncontent, cntitle, appinfo);
        InterfacePresenter presenter = new InterfacePresenter();
        presenter.attachView(this);
        presenter.uploadImg(context, Constant.sdkInstance.getAppId(), Constant.sdkInstance.getAppSecret(), file);
    }


    /**
     * The url stays null here until the upload reply sets it from share_path.
     */
    private ShareBean makeImageFileShareBean(int type,String cncontent, String cntitle, String appinfo) {
        mShareBean = new ShareBean();
        mShareBean.type = type;
        mShareBean.cncontent = cncontent;
        mShareBean.cntitle = cntitle;
        mShareBean.extra = appinfo;
        return mShareBean;
    }
    public void setShareCallBack(ShareCallBack callBack){
        this.mShareBack = callBack;
    }

    /**
     * Chooses the branch by the request url carried in resp. An app-info reply with state "ok"
     * reads name, logo and package_name and starts the target app. An "ok" upload reply checks the
     * bean, fills its url and starts verification. Any other state shows the server message.
     */
    @Override
    public void onSuccess(BaseResp resp) {
        if (resp.getUrl().equals(URLUtil.url_get_app_info)) {
            if (resp.getState().equals("ok")) {
                JSONObject jsonObject = JsonParseUtils.getJSONObject(resp.getData());
                String appName = JsonParseUtils.getString(jsonObject, "name");
                String appLogo = JsonParseUtils.getString(jsonObject, "logo");
                String packagename = JsonParseUtils.getString(jsonObject, "package_name");
                // All three branches make the same call; any other shareType value leaves the
                // reply unused.
                if (shareType == LINK) {
                    intentCN(appName,appLogo,packagename);
                }else if (shareType == ROOM) {
                    intentCN(appName,appLogo,packagename);
                }else if (shareType == IMAGE) {
                    intentCN(appName,appLogo,packagename);
                }
            }else {
                Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }else if(resp.getUrl().equals(URLUtil.url_upload_img)){
            if (resp.getState().equals("ok")) {
                EBLog.d("clll",resp.getData());
                if (mShareBean == null) {
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                    return ;
                }
                JSONObject jsonObject = JsonParseUtils.getJSONObject(resp.getData());
                // When share_path is missing, url keeps its old value, which for a bean made by
                // makeImageFileShareBean is null, so the check below stops the share.
                if (jsonObject.has("share_path")) {
                    mShareBean.url = JsonParseUtils.getString(jsonObject, "share_path");
                }
                if (TextUtils.isEmpty(mShareBean.url)) {
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                    return ;
                }
                // Runs with mContext, because the caller's context from the File overload is not
                // kept.
                verifyAppid(mContext);
            }else{
                Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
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
     * Sends an intent with action "cn.recently", limited to the target package, holding the share
     * fields and credentials along with the app name, logo and package name from the server.
     * NEW_TASK is needed because mContext may be an application context; CLEAR_TASK, used with it,
     * clears the target's existing task first.
     */
    private void intentCN(String appName, String appLogo, String packageName) {
        Intent intent = new Intent("cn.recently");
        intent.setPackage(Constant.QC_PACKAGENNAME);
        Bundle bundle = new Bundle();
        bundle.putInt("type", mShareBean.type);
        bundle.putString("cnurl", mShareBean.url);
        bundle.putString("cnthumb", mShareBean.cnthumb);
        bundle.putString("cncontent", mShareBean.cncontent);
        bundle.putString("cntitle", mShareBean.cntitle);
        bundle.putString("packageName", packageName);
        bundle.putString("extra", mShareBean.extra);
        bundle.putString("appId", Constant.sdkInstance.getAppId());
        bundle.putString("appSecret", Constant.sdkInstance.getAppSecret());
        bundle.putString("appName", appName);
        bundle.putString("appLogo", appLogo);
        bundle.putString("backinfo", mShareBean.backinfo);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Toast needs a Looper on its thread, so this new thread prepares one and then enters
     * Looper.loop.
     */
    private void showToast(final Context context) {
        new Thread() {

            public void run() {
                Looper.prepare();
                Toast.makeText(context, "图片过大", Toast.LENGTH_SHORT).show();
                Looper.loop();

            }

        }.start();
    }

    public interface MyCallBack{
        public void myBack(String s, String appSecret, String appId);
    }
    /**
     * Set through setShareCallBack and held in mShareBack.
     */
    public interface ShareCallBack{
        public void myShareBack(String data, String backinfo);
    }
}
