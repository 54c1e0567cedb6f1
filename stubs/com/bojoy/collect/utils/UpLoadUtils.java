package com.bojoy.collect.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event collection SDK's log upload: keeps whether the log was closed and the files it is given.
 */
public class UpLoadUtils {
    private static final UpLoadUtils INSTANCE = new UpLoadUtils();
    public boolean closed;
    public final List<String> uploads = new ArrayList<>();

    public static UpLoadUtils getInstance() {
        return INSTANCE;
    }

    public void closeXLog() {
        closed = true;
    }

    public void uploadImgFile(Object context, String isUseDefault, String imgPath) {
        uploads.add("img " + isUseDefault + " " + imgPath);
    }

    public void uploadLogFile(Object context, String logFilePath) {
        uploads.add("log " + logFilePath);
    }
}
