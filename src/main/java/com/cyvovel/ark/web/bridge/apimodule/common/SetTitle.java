/*
 * Passes the page's params string to the page listener as the title; when no listener is attached,
 * the call reports fail.
 */
package com.cyvovel.ark.web.bridge.apimodule.common;

import com.cyvovel.ark.web.bridge.StatusData;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;

/**
 * Sets the title bar text of the page's activity. params: {"title":"..."}.
 */
public class SetTitle extends BaseApiModule {

    @Override
    public void invoke(String params, String module) {
        if (mJsSupportInterfaceHolder != null && mJsSupportInterfaceHolder.get() != null) {
            // The params string goes through unparsed, so the listener receives the JSON text
            // itself.
            mJsSupportInterfaceHolder.get().onTitleReceived(params);
        } else {
            getResultData().params.status = StatusData.STATUS_FAIL;
        }
    }
}
