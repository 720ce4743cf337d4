// Stand-in for Umeng share 6.x's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the project uses,
// each with the package of the app that serves it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the platform's app on the device. */
    public String getAppPackage() {
        return appPackage;
    }
}
