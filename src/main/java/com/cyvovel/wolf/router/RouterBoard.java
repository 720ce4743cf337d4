/*
 * Decides where a URI goes. Links with no meweaction query parameter open the in-app web page.
 * Links with a registered action and the mewewolf, http or https scheme are handed to that
 * IRouterAction. Everything else falls through to ARouter's own URI routing. It also opens the
 * login, phone-login and home pages with clear-top flags. For login, the top activity of the app's
 * stack is used when no context is given, and the open variants finish every other activity once
 * the login page arrives.
 */
package com.cyvovel.wolf.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.cyvovel.ark.app.ActivityStack;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.login.LoginActivity;
import com.cyvovel.wolf.login.PhoneLoginActivity;
import com.cyvovel.wolf.router.action.IRouterAction;

/**
 * 页面路由跳转
 */
public class RouterBoard {

    /**
     * 页面路由
     *
     * @param context 上下文，不能为空，一般都传入类似 MainActivity.this
     * @param uri     路由链接
     */
    public static void navigate(Context context, Uri uri, NavigationCallback callback) {
        // Only the Uri.EMPTY constant returns early here. Every other URI, including one with no
        // scheme, continues to the checks below.
        if (Uri.EMPTY.equals(uri)) {
            return;
        }

        ArkLog.infoFormat("RouterBoard", "navigation %s", uri.toString());
        if (!hasAction(uri)) {
            //没有Action，跳转webView
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/web/jssupport")
                    .withString("yywebtitle", "详情")
                    .withString("yyweburl", uri.toString())
                    .navigation(context, callback);
            return;
        }

        final String scheme = uri.getScheme();
        // Reached only for URIs that carry an action. Without a scheme, nothing is navigated and
        // the callback is never invoked.
        if (TextUtils.isEmpty(scheme)) {
            ArkLog.error("RouterBoard", "scheme isEmpty");
            return;
        }

        switch (scheme) {
            case "mewewolf":
            case "http":
            case "https":
                // 对 https|http 协议的包含有 action 的 url 做处理
                final IRouterAction action = ActionFactory.createAction(getActionName(uri));
                if (action != null) {
                    ArkLog.infoFormat("RouterBoard", "handle action:%s", getActionName(uri));
                    // The context and callback must be set before invoke, because
                    // RouterAction.invoke navigates with them right away.
                    action.setContext(context);
                    action.setNavigationCallback(callback);
                    action.invoke(uri);
                    return;
                }
                //如果Action为null, 表示不处理, 此处需要下放到Arouter处理；
                break;
            // Any other scheme skips the action lookup and goes straight to ARouter, even when an
            // action parameter is present.
            default:
                break;
        }

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri).navigation(context, callback);
    }

    /**
     * 执行登录页面跳转
     */
    public synchronized static void openPhoneLogin(Context context) {
        // Once the phone-login page arrives, every activity that is neither LoginActivity nor
        // PhoneLoginActivity is finished, so only login screens stay on the stack.
        startPhoneLogin(context, new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                BaseApp.gStack.finishMatching(new ActivityStack.Matcher() {
                    @Override
                    public boolean isMatch(Activity activity) {
                        return !(activity instanceof LoginActivity) && !(activity instanceof PhoneLoginActivity);
                    }
                });
            }
        });
    }

    /**
     * 跳转登录界面
     * 切记不要反复调用
     */
    public synchronized static void startPhoneLogin(Context context, NavigationCallback callback) {
         // greenChannel bypasses ARouter interceptors, and CLEAR_TOP brings an existing
         // phone-login page to the top instead of stacking another one. A null context falls back
         // to currentContext, which is itself null when the stack does not exist.
         com.alibaba.android.arouter.launcher.ARouter.getInstance()
                 .build("/common/phonelogin")
                 .greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                 .navigation((context == null ? currentContext() : context),
                         callback);
    }

    /**
     * 执行登录页面跳转
     */
    public synchronized static void openLogin(Context context) {
        // Same as openPhoneLogin, except only LoginActivity survives, so a PhoneLoginActivity
        // beneath it is finished too.
        startLogin(context, new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                BaseApp.gStack.finishMatching(new ActivityStack.Matcher() {
                    @Override
                    public boolean isMatch(Activity activity) {
                        return !(activity instanceof LoginActivity);
                    }
                });
            }
        });
    }

    /**
     * 跳转登录界面
     * 切记不要反复调用
     */
    public synchronized static void startLogin(Context context, NavigationCallback callback) {
        // Mirrors startPhoneLogin for the plain login route, with the same null-context fallback.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/common/login")
                .greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation((context == null ? currentContext() : context),
                        callback);
    }

    /**
     * 跳转首页
     */
    public static void openHome(Context context) {
        // Passes no callback, so nothing is finished after arrival.
        startHome(context, null);
    }

    public static void startHome(Context context, NavigationCallback callback) {
        // Unlike the login starters, a null context is passed to ARouter unchanged.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/home/main")
                .greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context, callback);
    }

    /*-----------定义一些函数----------*/

    /**
     * 是否包含 https?://xxxxxx?....meweaction=xxxx 中的 action
     *
     * @param uri 待处理的uri
     * @return 若返回 true 则表示存在 action
     */
    public static boolean hasAction(Uri uri) {
        // Returns true whenever the parameter is present, even with an empty value such as
        // "?meweaction=", because only null counts as absent.
        return uri.getQueryParameter("meweaction") != null;
    }

    /**
     * 获取 action 名称定义
     *
     * @param uri 待处理的链接
     * @return action 的名称
     */
    public static String getActionName(Uri uri) {
        return uri.getQueryParameter("meweaction");
    }

    /**
     * 当前上下文
     */
    public static Context currentContext() {
        // Returns null when the app's activity stack has not been created.
        if (BaseApp.gStack != null) {
            return BaseApp.gStack.topContext();
        }
        return null;
    }
}
