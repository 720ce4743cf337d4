/*
 * Styles the status bar through vendor window flags that are set by reflection. setupStatusBar
 * first calls applyDarkMode, which tries setMiuiDarkIcon and then setMeizuDarkIcon. Only when one
 * of these succeeds does it adjust the content padding and, on API 19 and above, make the status
 * bar translucent with a white tint.
 */
package com.cyvovel.ark.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    public static void setupStatusBar(Activity activity) {
        // 1 and 2 are the only success codes, so when neither reflective call works the layout is
        // left untouched.
        int n = applyDarkMode(activity, true);
        if (n == 1 || n == 2) {
            ViewGroup testContent = (ViewGroup) activity.findViewById(android.R.id.content);
            if (testContent != null) {
                StatusBarTintManager updator = new StatusBarTintManager(activity);

                if (activity.getActionBar() == null) {
                    ViewGroup vg = (ViewGroup) testContent.getChildAt(0);
                    if (vg != null) {
                        vg.setFitsSystemWindows(true);
                    }
                } else {
                    testContent.setFitsSystemWindows(false);
                    // With an action bar, the top padding is 42 dp plus the status bar height from
                    // the tint config, and the right and bottom padding come from that config's
                    // insets.
                    testContent.setPadding(0, DimenUtil.dpToPx(activity, 42.0F) + updator.getConfig().getStatusBarHeight(), updator.getConfig().getPixelInsetRight(), updator.getConfig().getPixelInsetBottom());
                }

                testContent.setClipToPadding(true);
            }

            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(activity, true);
                StatusBarTintManager out = new StatusBarTintManager(activity);
                out.setStatusBarTintEnabled(true);
                out.setStatusBarTintResource(android.R.color.white);
            }

        }
    }

    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * @return 1 for MIUI, 2 for Meizu, 0 if neither applied
     */
    public static int applyDarkMode(Activity n1, boolean b) {
        boolean samsung = false, func = false;
        if (Build.VERSION.SDK_INT >= 19) {
            // The second call runs only when the first fails, so at most one vendor flag is
            // applied; below API 19 neither call is made and 0 is returned.
            if (setMiuiDarkIcon(n1.getWindow(), b)) func = samsung = true;
            else if (setMeizuDarkIcon(n1.getWindow(), b)) {
                func = true; samsung = false;
            }
            return samsung ? 1 : (func ? 2 : 0);
        } else return 0;
    }

    /*
    设置魅族状态栏
     */
    public static boolean setMeizuDarkIcon(Window n1, boolean b) {
        if (n1 != null) {
            try {
                WindowManager.LayoutParams params = n1.getAttributes();
                Field flag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field temp = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                flag.setAccessible(true);
                temp.setAccessible(true);
                // The flag constant is static, so it is read with a null receiver; the per-window
                // flags field is then ORed with it or masked by it and written back.
                int flagStyle = flag.getInt(null);
                int tempStyle = temp.getInt(params);

                if(b) tempStyle |= flagStyle;
                else tempStyle &= ~flagStyle;

                temp.setInt(params,tempStyle);
                // The changed params take effect only when they are passed back to the window.
                n1.setAttributes(params);

                return true;
            } catch (Exception e) {}
        }
        return false;
    }

    /*
    设置小米暗黑模式
     */
    public static boolean setMiuiDarkIcon(Window n1, boolean b) {
        if(n1 != null) {
            Class name = n1.getClass();
            // A missing class, field or method, or a failed invoke, falls through to return false.
            try {
                Class name_child = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int id = name_child.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(name_child);
                Method method = name.getMethod("setExtraFlags", int.class, int.class);
                if (b) method.invoke(n1, id, id);
                else  method.invoke(n1, 0, id);
                return true;
            }catch (Exception e) {}
        }
        return false;
    }

}
