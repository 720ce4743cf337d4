/*
 * Base for bridge modules. A module gets its page's listener and the call's callback id, runs
 * invoke, and writes its outcome into the current ResultData. getJSReturnJsonString turns that
 * outcome into the reply and installs a fresh ResultData, so each request needs the order
 * setCallbackId, invoke, getJSReturnJsonString. The page listener is held weakly and dropped by
 * release.
 */
package com.cyvovel.ark.web.bridge.apimodule;

import com.cyvovel.ark.util.JsonUtil;
import com.cyvovel.ark.web.WebActivity;
import com.cyvovel.ark.web.bridge.ResponseData;
import com.cyvovel.ark.web.bridge.ResultData;

import java.lang.ref.WeakReference;

/**
 * A native call the page reaches through window.JSBridge.invoke(module, params, callbackId).
 * JavaScriptInterface calls invoke(params, module); the module fills getResultData(), and
 * getJSReturnJsonString() is the reply handed to the page's callback.
 */
public abstract class BaseApiModule {
    /**
     * Weak, so that a module, global ones above all, does not keep a closed page alive. It is null
     * before setJsSupportInterface and after release, and its referent may already be gone.
     */
    protected WeakReference<WebActivity.WebActivityListener> mJsSupportInterfaceHolder;
    /**
     * Replaced each time a reply is built, so a reference taken from getResultData earlier no
     * longer affects later calls.
     */
    private ResultData resultData = new ResultData();

    /**
     * @param params the parameter string exactly as the page sent it
     * @param module the name the page called, since one module may answer to several names
     */
    public abstract void invoke(String params, String module);

    /**
     * The name pages call this module by; JavaScriptInterface registers a module class under its
     * simple name.
     */
    public String getModuleName() {
        return getClass().getSimpleName();
    }

    /**
     * A global module is kept by ApiModuleManager and shared by all pages; the others are created
     * for each page.
     */
    public boolean isGlobalApi() {
        return false;
    }

    public void setJsSupportInterface(WebActivity.WebActivityListener listener) {
        // Each call wraps the new listener in a new holder; the previous holder is simply dropped.
        mJsSupportInterfaceHolder = new WeakReference<WebActivity.WebActivityListener>(listener);
    }

    public void setCallbackId(String callbackId) {
        // Kept in the current result, so it must be set before getJSReturnJsonString builds the
        // reply.
        resultData.callbackId = callbackId;
    }

    /**
     * The result of the current call: status "ok" and empty data until invoke changes them.
     */
    protected ResultData getResultData() {
        return resultData;
    }

    /**
     * The reply for the current call, as the page's handleMessageFromNative reads it:
     * {"__msg_type":"callback","__callback_id":"...","__params":{"err_code":0,"err_msg":"",
     * "err_detail":"","status":"ok","data":...}}. The next call starts from a fresh result.
     */
    public String getJSReturnJsonString() {
        ResponseData response = new ResponseData()
                .setMsgType(resultData.msgType)
                .setCallbackId(resultData.callbackId);
        // Status, data and the error fields are moved into the reply as they are.
        response.__params = resultData.params;
        // Resetting here keeps a fail status or data from one call from leaking into the next.
        resultData = new ResultData();
        return JsonUtil.toJson(response);
    }

    /**
     * Called when the page goes away: drops the page's listener.
     */
    public void release() {
        if (mJsSupportInterfaceHolder != null) {
            // clear() drops the referent, and null marks the module as detached; subclasses test
            // for null before use.
            mJsSupportInterfaceHolder.clear();
            mJsSupportInterfaceHolder = null;
        }
    }
}
