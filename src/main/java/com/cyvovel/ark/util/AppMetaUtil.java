/*
 * Reads values from the app's manifest meta-data and from string resources. getMetaDataOrDefault
 * fetches the meta-data Bundle through PackageManager, tries the key first as a string and then as
 * a nonzero int, and otherwise returns the caller's default; getMetaData uses "" as that default.
 */
package com.cyvovel.ark.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyvovel.ark.app.BaseApp;

/**
 * get Information for AppMeta
 */
public class AppMetaUtil {
    public static String getMetaData(final Context context, final String name) {
        return AppMetaUtil.getMetaDataOrDefault(context, name, "");
    }

    /**
     * Resolves the resource through BaseApp's shared Context rather than one passed in by the
     * caller.
     */
    public static String getStringResource(int id) {
        Context context = BaseApp.getContext();
        return context.getResources().getString(id);
    }

    public static synchronized String getMetaDataOrDefault(final Context context, final String name, final String defaultValue) {
        String returnValue = defaultValue;
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        } catch (Exception e){
            return defaultValue;
        }
        Bundle bundle = ai.metaData;

        if (bundle != null) {
            String stringValue = bundle.getString(name, "");

            if (!CollectionUtil.isEmpty(stringValue)) {
                return stringValue;
            }

            // A numeric manifest value such as 123 is stored as an int, so the string read above
            // gives "" and this read returns "123"; a stored 0 is treated like a missing key and
            // yields the default.
            int intReturnValue = bundle.getInt(name, 0);
            if (intReturnValue != 0) {
                return String.valueOf(intReturnValue);
            }
        }

        return returnValue;
    }
}
