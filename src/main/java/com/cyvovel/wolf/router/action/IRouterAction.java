package com.cyvovel.wolf.router.action;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.cyvovel.ark.NoProguard;

/**
 * RouterAction 接口
 */

public interface IRouterAction extends NoProguard {

    /**
     * 处理 action
     *
     * @param uri 当前 action 对应的 uri
     */
    void invoke(Uri uri);

    /**
     * 设置 Context
     *
     * @param context
     */
    void setContext(Context context);

    /**
     * 设置页面跳转回调接口
     *
     * @param navigationCallback
     */
    void setNavigationCallback(NavigationCallback navigationCallback);
}
