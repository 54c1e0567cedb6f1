package com.jalvivel.foundation.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Copy of the SDK's device values (the uuid) in the app's external files, where it outlives a
 * cleared preferences file.
 */
public class AccountSDFileUtil {
    private static final AccountSDFileUtil INSTANCE = new AccountSDFileUtil();

    public static AccountSDFileUtil getInstance() {
        return INSTANCE;
    }

    /** The value in preferences, else the external copy (put back into preferences), else "". */
    public String dealSDKInfo(Context context, String key) {
        String value = SpUtil.getStringValue(context, key, "");
        if (value.isEmpty()) {
            value = load(context).getProperty(key, "");
            if (!value.isEmpty()) {
                SpUtil.setStringValue(context, key, value);
            }
        }
        return value;
    }

    /** Writes the preferences value to the external copy when they differ. */
    public void compareSPAndSD(Context context, String key, String spValue) {
        Properties props = load(context);
        if (!StringUtility.isEmpty(spValue) && !spValue.equals(props.getProperty(key))) {
            props.setProperty(key, spValue);
            File file = file(context);
            if (file != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    props.store(out, null);
                } catch (IOException ignored) {
                    // no external storage: preferences alone keep the value
                }
            }
        }
    }

    private static Properties load(Context context) {
        Properties props = new Properties();
        File file = file(context);
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException ignored) {
                // unreadable copy: treated as empty
            }
        }
        return props;
    }

    private static File file(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, "bjmgf_sdk_info.properties");
    }
}
