/*
 * Serializable holder for share data, such as the title, content, image links and extra
 * information passed back to the caller, kept in public fields.
 */
package com.android.sdklibrary.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * The serialized form stays readable only while this fixed value is unchanged.
     */
    private static final long serialVersionUID = -1L;

    public  int type;//分享类型

    public  String url;//图片链接

    public  String cntitle;//标题

    public  String cncontent;//内容

    public  String cnthumb;//缩略图

    public  String extra;//扩展信息

    public  String backinfo;//回调给接入方的信息
}
