package com.bojoy.collect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Stand-in for the event collection SDK's device ids, read from the device's own settings.
 */
public class Utils {
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUniqueIdForGame(Context context) {
        return getUniqueId(context);
    }

    /** The advertising id: Play services are not in this build, so the install gets one, kept in the app's preferences. */
    public static synchronized String getGAID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("collect", Context.MODE_PRIVATE);
        String gaid = prefs.getString("gaid", null);
        if (gaid == null) {
            gaid = UUID.randomUUID().toString();
            prefs.edit().putString("gaid", gaid).apply();
        }
        return gaid;
    }

    /** The IMEI, where the app may read it (Android 10 on lets only system apps): else empty. */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSimCardCourtryCodeAndWorkCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimCountryIso() + ":" + tm.getNetworkOperator();
    }
}
