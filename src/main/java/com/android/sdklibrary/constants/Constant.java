/*
 * Shared constants for the SDK: preference keys, messages, a target package name, storage folders
 * and one shared SDK instance.
 */
package com.android.sdklibrary.constants;

import android.os.Environment;

import com.android.sdklibrary.admin.SdkInstance;

public class Constant {
    public static final  String QC_SDK_LOGIN = "cn.cn.sdk";

    /**
     * A single public, non-final instance that every user of this class shares.
     */
    public static SdkInstance sdkInstance =new SdkInstance();

    /**
     * Worked out once, when the class loads, from the external storage root, so a path ending in
     * "/qcbrother/" under that root.
     */
    public static final  String DIR_WORK          = Environment.getExternalStorageDirectory()+"/qcbrother/";

    /**
     * Sits inside DIR_WORK, giving ".../qcbrother/qcimage/".
     */
    public static final  String DIR_IMAGE         = DIR_WORK +"qcimage/";

    public static final String ERROR_MESSAGE = "请求失败，请稍后再试";
    public static final String APPID = "appid";
    public static final String APP_SECRET = "appSecret";
    public static final String PREF_NAME_USERINFO = "userinfo";
    public static final String uid="uid";

    public static final  String DOTASKTYPE ="taskType";

    public static final String QC_PACKAGENNAME = "com.aides.brother.brotheraides";


}
