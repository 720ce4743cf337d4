/*
 * Registers itself with page JavaScript as the JSBridge object and sends each invoke call to a
 * named BaseApiModule. A module is looked up first in this instance's moduleMap and then in the
 * shared ApiModuleManager, and non-global ones are cached here; each module receives the current
 * WebActivityListener when it is cached. When the page passes a callback id, the module's JSON
 * result is escaped and sent back by loading a javascript: URL that calls handleMessageFromNative,
 * posted through the Handler. release tears everything down and must be the last call, since the
 * module map is null afterwards.
 */
package com.cyvovel.ark.web.bridge;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.web.WebActivity;
import com.cyvovel.ark.web.bridge.apimodule.ApiModuleManager;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;
import com.cyvovel.ark.web.bridge.apimodule.common.DataCache;
import com.cyvovel.ark.web.bridge.apimodule.common.SetTitle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class JavaScriptInterface {
    private static final String JS_NAME = "JSBridge";
    /**
     * The reply JSON goes into a single-quoted JavaScript string inside this URL, which is why the
     * result is escaped first.
     */
    private static final String INVOKE_WEB_METHOD = "javascript:MeweSDK.Android.Core.handleMessageFromNative('%s')";
    private WeakReference<WebView> webViewHolder = null;
    private Map<String, BaseApiModule> moduleMap = new HashMap<String, BaseApiModule>();
    /**
     * Listener handed to every cached module; held weakly so this object does not keep it alive.
     */
    private WeakReference<WebActivity.WebActivityListener> mJsActivityInterfaceHolder;
    /**
     * Bound to the Looper of the thread that constructs this object, so construction needs a
     * thread with a Looper; invoke uses it to run loadUrl there instead of on the thread that
     * called invoke.
     */
    private Handler mHandler = new Handler();

    public JavaScriptInterface(WebView webView) {
        // A null WebView leaves the object unregistered, with no modules and webViewHolder null,
        // so invoke never sends a reply.
        if (null != webView) {
            webViewHolder = new WeakReference<WebView>(webView);
            webView.addJavascriptInterface(this, JS_NAME);
            initCommonBusinessApi();
        }
    }

    private void initCommonBusinessApi(){
        // A single DataCache instance is stored under several names, so each of these names
        // reaches the same object and its state.
        DataCache memoryCache = new DataCache();
        putToCacheMap("SetDataCache", memoryCache);
        putToCacheMap("SetDataCache", memoryCache);
        putToCacheMap("GetDataCache", memoryCache);
        putToCacheMap("DataCache", memoryCache);

        // Puts SetTitle in the map under its simple name, creating it directly if the manager has
        // none.
        getModule(SetTitle.class);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void release() {
        // Order: unregister from the WebView, release and drop all modules, release the manager's
        // WebView holder, then forget the listener.
        clearWebViewHolder();
        clearApiModule();
        clearGlobalWebViewHolder();
        clearWeakRef();
    }

    private void clearWebViewHolder() {
        if (null != webViewHolder) {
            WebView webView = webViewHolder.get();
            // Unregisters only while the WebView is still alive and the SDK level is above
            // HONEYCOMB.
            if (null != webView && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface(JS_NAME);
            }
        }
    }

    private void clearApiModule() {
        Iterator<Map.Entry<String, BaseApiModule>> iterator = moduleMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BaseApiModule> entry = iterator.next();
            BaseApiModule baseApiModule = entry.getValue();
            // A module cached under several names, such as the shared DataCache, has release
            // called once per name.
            baseApiModule.release();
        }
        moduleMap.clear();
        moduleMap = null;
    }

    private void clearGlobalWebViewHolder() {
        ApiModuleManager.getInstance().releaseWebViewHolder();
    }

    private void clearWeakRef() {
        if (mJsActivityInterfaceHolder != null) {
            mJsActivityInterfaceHolder.clear();
            mJsActivityInterfaceHolder = null;
        }
    }

    @JavascriptInterface
    public void invoke(final String module, String parameters, final String callback) {
        // The outer catch takes any Throwable, so no failure goes back to the page's call; it is
        // logged along with the module and parameters.
        try {
            Logger.debugFormat(this, "module = %s, params = %s, callback = %s", module, parameters, callback);
            BaseApiModule baseApiModule = this.getModule(module);
            if (null != baseApiModule) {
                // The module runs whether or not a callback id was given; an unknown module name
                // does nothing.
                baseApiModule.invoke(parameters, module);
                if (!StringChecks.isEmpty(callback)) {
                    try {
                        if (null != webViewHolder && null != webViewHolder.get()) {
                            // The callback id is set after invoke and before the result JSON is
                            // read, so the reply carries the page's id.
                            baseApiModule.setCallbackId(callback);
                            final String invokeStr = String.format(INVOKE_WEB_METHOD, escapeJsStringLiteral(baseApiModule.getJSReturnJsonString()));
                            Logger.verbose(this, invokeStr);
                            // Posted to mHandler, so loadUrl runs on the Handler's thread rather
                            // than the caller's.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    webViewHolder.get().loadUrl(invokeStr);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.errorException(this, e);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(this, "invoke module = " + module + ", parameters = " + parameters + ", error happen e = " + e, e);
        }
    }

    private static String escapeJsStringLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c < 0x20 || c == 0x7f
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private BaseApiModule getModule(String module) {
        // The local map is checked first; modules the manager marks as global are returned without
        // being cached, so each call asks the manager again.
        BaseApiModule baseApiModule = moduleMap.get(module);
        if (null == baseApiModule) {
            baseApiModule = ApiModuleManager.getInstance().getModule(module);
            if (baseApiModule != null && !baseApiModule.isGlobalApi()) {
                putToCacheMap(module, baseApiModule);
            }
        }
        return baseApiModule;
    }

    public <T extends BaseApiModule> T getModule(Class<T> tClass){
        // The class's simple name is the key, so SetTitle.class looks up "SetTitle".
        String name = tClass.getSimpleName();
        BaseApiModule baseApiModule = getModule(name);
        if(baseApiModule == null){
            try {
                // Needs an accessible no-argument constructor; if creation fails, the error is
                // logged and null is returned.
                baseApiModule = tClass.newInstance();
                putToCacheMap(name, baseApiModule);
            }catch (Exception e){
                Logger.error(this, "e = " + e);
            }
        }

        return (T)baseApiModule;
    }

    private void putToCacheMap(String module, BaseApiModule baseApiModule) {
        moduleMap.put(module, baseApiModule);
        // A module cached after setJsSupportInterface still receives the listener here.
        if (null != mJsActivityInterfaceHolder && null != mJsActivityInterfaceHolder.get()) {
            baseApiModule.setJsSupportInterface(mJsActivityInterfaceHolder.get());
        }
    }

    public void setJsSupportInterface(WebActivity.WebActivityListener webActivityListener) {
        mJsActivityInterfaceHolder = new WeakReference<WebActivity.WebActivityListener>(webActivityListener);
        // Passes the listener to every module already cached; modules added later get it in
        // putToCacheMap.
        Iterator<Map.Entry<String, BaseApiModule>> iterator = moduleMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BaseApiModule> entry = iterator.next();
            BaseApiModule baseApiModule = entry.getValue();
            if (baseApiModule != null) {
                baseApiModule.setJsSupportInterface(webActivityListener);
            }
        }
    }

}
