package com.obbedex.common.devicecaps.devicecapability.utils;

public class StringUtil {

    /**
     * Turns a file name into a JSON key of letters, digits and underscores: every other
     * character becomes '_' (for example "cpu.online-mask" gives "cpu_online_mask").
     */
    public static String formatStringKey(String key) {
        return key.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
