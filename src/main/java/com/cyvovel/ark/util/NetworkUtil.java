/*
 * Classifies the active connection through ConnectivityManager. getNetworkType checks
 * isNetworkConnected, then isWifiConnected, then maps the cellular subtype with
 * getNetworkGeneration, giving "none", "wifi", "2G", "3G", "4G" or "unknown". isNetworkAvailable
 * is a stricter test that also logs why the network is unusable.
 */
package com.cyvovel.ark.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyvovel.ark.log.Logger;

/**
 * network type checker
 */
public class NetworkUtil {

    /**
     * True only when an active network exists and its type is Wi-Fi; a failure to obtain the
     * service is logged and treated as not connected.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = null;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Logger.errorException("NetworkUtil", e);
        }

        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }


    /**
     * get type of current network
     */
    public static String getNetworkType(Context context) {
        // The order matters: a disconnected network must report "none" first, and Wi-Fi must be
        // caught before the subtype switch, which lists only TelephonyManager cellular subtypes.
        if (!isNetworkConnected(context)) {
            return "none";
        } else if (isWifiConnected(context)) {
            return "wifi";
        } else {
            return getNetworkGeneration(context);
        }
    }


    /**
     * get generation of current network
     */
    public static String getNetworkGeneration(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        String generation = "unknown";

        if (networkInfo != null) {
            // Any subtype not listed below, like a missing active network, leaves "unknown".
            int type = networkInfo.getSubtype();

            switch (type) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    generation = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    generation = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    generation = "4G";
                    break;
            }
        }

        return generation;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Requires the network to be both available and connected, so a network that is still
        // connecting fails here but passes isNetworkConnected.
        if ((info != null) && info.isAvailable() && info.isConnected()) {
            result = true;
        } else {
            String text = "no active network";
            if (info != null) {
                // For example, an available network that is not yet connected logs its type number
                // followed by "available, not connected".
                text = "network type = " + info.getType() + ", " + (info.isAvailable() ? "available" : "inavailable") + ", " + (info.isConnected() ? "" : "not") + " connected";
            }
            Logger.info("network", text);
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            // Counts a network that is still connecting as connected, provided it is also
            // available.
            result = info.isConnected() || (info.isAvailable() && info.isConnectedOrConnecting());
        }
        return result;
    }


}
