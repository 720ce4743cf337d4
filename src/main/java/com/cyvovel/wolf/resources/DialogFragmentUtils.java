/*
 * Shows, finds and dismisses DialogFragments by tag in an activity's platform FragmentManager.
 * showDialog turns the caller's base tag into a unique one with generateTag, stores it in the
 * fragment's arguments under dialog_tag and shows the fragment under that tag; the fragment can
 * read it back with getDialogTag, and that generated tag, not the base one, is what
 * isDialogShowing and dismissDialog need.
 */
package com.cyvovel.wolf.resources;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.util.AppUtils;

public class DialogFragmentUtils {

    private static int tagCounter = 0;

    public static String generateTag(String fragmentTag) {
        // Appends a process-wide counter that grows on each call, so "share" gives "share_0", then
        // "share_1", and so on.
        return String.format("%s_%d", fragmentTag, tagCounter++);
    }

    /**
     * 从参数中取出显示对话框时生成的tag
     */
    public static String getDialogTag(Bundle arguments) {
        return arguments.getString("dialog_tag");
    }

    /**
     * Check dialog is showing of a Activity object.
     * @param dialogTag dialog tag
     * @param activity Activity object
     * @return dialog is showing of a Activity object.
     */
    public static boolean isDialogShowing(String dialogTag, Activity activity) {
        boolean isShowing = false;
        // False when the activity is missing, finishing or destroyed (checked only on API 17 and
        // later, where isDestroyed exists), or when no visible fragment carries the tag.
        if(activity != null && !activity.isFinishing()){
            if(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()){
                return isShowing;
            }
            FragmentManager fragmentManager = activity.getFragmentManager();
            if(fragmentManager != null){
                Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
                if(fragment != null && fragment.isVisible()){
                    isShowing = true;
                }
            }
        }
        return isShowing;
    }

    public static void showDialog(String fragmentTag, Activity activity, Class<? extends BaseDialogFragment> clazz, Bundle extra) {
        if (TextUtils.isEmpty(fragmentTag)) {
            Logger.error("DialogFragmentUtils", "show dialog failure, fragmentTag = null");
            return;
        }

        if (activity == null || activity.isFinishing()) {
            Logger.error("DialogFragmentUtils", "show dialog failure, activity = null");
            return;
        }

        FragmentManager fm = activity.getFragmentManager();
        if (fm == null) {
            Logger.errorFormat("DialogFragmentUtils", "show %s dialog failure, FragmentManager = null", fragmentTag);
            return;
        }

        // A null bundle is replaced so the generated tag always has somewhere to be stored.
        if (extra == null) {
            extra = new Bundle();
        }

        fragmentTag = DialogFragmentUtils.generateTag(fragmentTag);
        Logger.debugFormat("DialogFragmentUtils", "showDialog %s", fragmentTag);

        BaseDialogFragment dialogFragment ;
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        // A new instance needs a public no-argument constructor; if reflection fails the error is
        // logged, dialogFragment stays null and nothing is shown.
        if (fragment == null) {
            dialogFragment = null;
            try {
                dialogFragment = clazz.newInstance();
                if (extra != null)
                    extra.putString("dialog_tag", fragmentTag);
                dialogFragment.setArguments(extra);
            } catch (InstantiationException e) {
                Logger.errorException("DialogFragmentUtils", e);
            } catch (IllegalAccessException e) {
                Logger.errorException("DialogFragmentUtils", e);
            }
        } else {
            // An existing fragment under the same tag is dismissed here and shown again below, but
            // only while the activity is still usable.
            if(BaseDialogFragment.isActivityAvailable(activity)){
                dialogFragment = (BaseDialogFragment) fragment;
                dialogFragment.dismiss();
            }else{
                dialogFragment = null;
            }
        }
        if(BaseDialogFragment.isActivityAvailable(activity))
            if (dialogFragment != null)
                dialogFragment.show(fm, fragmentTag);
    }

    public static void dismissDialog(String fragmentTag, Activity activity) {

        if (TextUtils.isEmpty(fragmentTag)) {
            Logger.error("DialogFragmentUtils", "dismiss dialog failure, fragmentTag = null");
            return;
        }

        if (activity == null) {
            Logger.errorFormat("DialogFragmentUtils", "dismiss %s dialog failure, Activity = null", fragmentTag);
            return;
        }

        FragmentManager fm = activity.getFragmentManager();
        if (fm == null) {
            Logger.errorFormat("DialogFragmentUtils", "dismiss %s dialog failure, FragmentManager = null", fragmentTag);
            return;
        }

        AppUtils.removeTag(fragmentTag, fm);

        Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            Logger.errorFormat("DialogFragmentUtils", "dismiss %s dialog failure, Fragment = null", fragmentTag);
        } else {
            // dismissAllowingStateLoss also works after the activity has saved its state, where a
            // plain dismiss would throw; the cast assumes the tagged fragment is a DialogFragment.
            Logger.debugFormat("DialogFragmentUtils", "closeDialog %s", fragmentTag);
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }

    }
}
