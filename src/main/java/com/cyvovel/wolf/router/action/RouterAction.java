/*
 * Base class for routed actions. invoke stores the incoming URI and, by default, rebuilds it as an
 * ARouter URI whose path comes from the subclass's parseAction. It then copies every query
 * parameter into the postcard and navigates with the context and callback set beforehand.
 * Subclasses can instead return false from needJump and do their work in invokeLocal, or override
 * the parsing and postcard hooks. The typed parameter getters read the stored URI, so they only
 * work after invoke.
 */
package com.cyvovel.wolf.router.action;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.cyvovel.wolf.router.RouterBoard;

/**
 * Action 基类
 */

public abstract class RouterAction implements IRouterAction {

    protected static final String TAG = "RouterAction";

    /**
     * 实际 URI 链接
     */
    protected Uri mRawUri;

    /**
     * Set by RouterBoard before invoke and used as the navigation context.
     */
    protected Context mContext;

    protected NavigationCallback mNavigationCallback;

    @Override
    public void invoke(Uri rawUri) {
        this.mRawUri = rawUri;
        // The hooks run in a fixed order: needJump, buildPostcard, onAppendPostcard, then
        // navigation. mRawUri is assigned first because each hook reads it.
        if (needJump()) {
            Postcard postcard = buildPostcard();
            onAppendPostcard(postcard);
            postcard.navigation(mContext, mNavigationCallback);
        } else {
            invokeLocal();
        }
    }

    /**
     * 是否需要跳转
     */
    protected boolean needJump() {
        return true;
    }

    /**
     * 本地 Action 的处理
     */
    protected void invokeLocal() {
        // DO nothing here
    }

    /**
     * 构建 Postcard，即 ARouter 路由链接
     */
    protected Postcard buildPostcard() {
        // convertToArouterUri returns null for a URI without an action, so this default path
        // depends on actions being created only for URIs that carry one, as RouterBoard does.
        return com.alibaba.android.arouter.launcher.ARouter.getInstance().build(onParseUri(mRawUri));
    }

    /**
     * 解析 Uri 链接
     *
     * @return ARouter 路由链接
     */
    protected Uri onParseUri(Uri uri) {

        return convertToArouterUri(uri);
    }

    /**
     * 处理 postcard
     *
     * @param postcard
     */
    protected void onAppendPostcard(Postcard postcard) {
        // 默认把所有的 query 参数都加入上去，如果在子类中需要更精细的处理可重写 onAppendPostcard
        for (String queryParameterName : mRawUri.getQueryParameterNames()) {
            // Keys are lower-cased, but values are looked up by the original name. For example,
            // "UserId=5" becomes the string extra "userid" with value "5". A repeated key passes
            // only its first value.
            String queryName = queryParameterName.toLowerCase();
            postcard.withString(queryName, getQueryParameter(queryParameterName));
        }
    }

    /**
     * Maps the action name to the path placed in the ARouter URI.
     */
    protected abstract String parseAction(String actionName);

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setNavigationCallback(NavigationCallback navigationCallback) {
        this.mNavigationCallback = navigationCallback;
    }

    /**
     * 转换为 arouter 格式的 Uri
     *
     * @param uri uri
     * @return uri
     */
    protected Uri convertToArouterUri(Uri uri) {
        Uri arouterUri = null;
        String action = RouterBoard.getActionName(uri);
        if (action != null) {
            String path = parseAction(action);
            arouterUri = new Uri.Builder().authority(uri.getHost())
                    .scheme(uri.getScheme())
                    .path(path)
                    .encodedQuery(uri.getQuery())
                    .build();
        }
        return arouterUri;
    }

    /**
     * 构建站内访问的 Uri
     *
     * @param action 动作指令
     * @return uri
     */
    public static Uri buildInAppUri(String action) {
        // Builds a link on the in-app scheme whose only query parameter is meweaction. The action
        // text is inserted as is, without URL encoding.
        String uriStr = String.format("%s://%s?%s=%s", "mewewolf", "m.demo.example", "meweaction", action);
        return Uri.parse(uriStr);
    }

    protected String getQueryParameter(String key) {
        return mRawUri.getQueryParameter(key);
    }

    protected int getIntParameter(String key, int defVal) {
        int val = defVal;
        try {
            // A missing key yields null, and Integer.valueOf(null) throws, so defVal is returned.
            // The same happens for text such as "abc" or numbers outside int range.
            val = Integer.valueOf(getQueryParameter(key));
        } catch (Exception e) {
            // 解析失败时使用默认值
        }
        return val;
    }

    protected long getLongParameter(String key, long defVal){
        long val = defVal;
        try {
            // Uses the same fallback rules as getIntParameter, over the long range.
            val = Long.valueOf(getQueryParameter(key));
        } catch (Exception e) {
            // 解析失败时使用默认值
        }
        return val;
    }
}
