// Stand-in for Umeng analytics' com.umeng.analytics.social.UMPlatformData: the platform and user of a social event.
package com.umeng.analytics.social;

public class UMPlatformData {
    public enum UMedia {
        SINA_WEIBO, TENCENT_QQ, TENCENT_QZONE, TENCENT_WEIBO, WEIXIN_CIRCLE, WEIXIN_FRIENDS, RENREN, DOUBAN
    }

    private final UMedia media;
    private final String usid;

    public UMPlatformData(UMedia media, String usid) {
        this.media = media;
        this.usid = usid;
    }

    public UMedia getMeida() {
        return media;
    }

    public String getUsid() {
        return usid;
    }
}
