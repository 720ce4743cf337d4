// Stand-in for Umeng share 6.x's com.umeng.socialize.handler.UMSSOHandler: one platform's login handler.
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UMSSOHandler {
    private final SHARE_MEDIA platform;

    protected UMSSOHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** Removes this platform's stored authorization; the listener gets onComplete(ACTION_DELETE). */
    public abstract void deleteAuth(UMAuthListener listener);
}
