package com.bojoy.collect.utils;

/**
 * Stand-in for the event collection SDK's log upload: keeps whether the log was closed.
 */
public class UpLoadUtils {
    private static final UpLoadUtils INSTANCE = new UpLoadUtils();
    public boolean closed;

    public static UpLoadUtils getInstance() {
        return INSTANCE;
    }

    public void closeXLog() {
        closed = true;
    }
}
