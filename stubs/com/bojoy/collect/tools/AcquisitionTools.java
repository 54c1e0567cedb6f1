package com.bojoy.collect.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event collection SDK's reporter: keeps every report it is given, as text.
 */
public class AcquisitionTools {
    private static final AcquisitionTools INSTANCE = new AcquisitionTools();
    public final List<String> reports = new ArrayList<>();

    public static AcquisitionTools getInstance() {
        return INSTANCE;
    }

    public void collectNetWorkError(Object context, String url, String askType, String code, String msg) {
        reports.add("netWorkError " + url + " " + askType + " " + code + " " + msg);
    }

    public void collectAccountRegisterAndLoginClickEvent(Object context, String page, String event, String ext) {
        reports.add("click " + page + " " + event + " " + ext);
    }

    public void collectErrorToEventHelper(Object context, int requestCode, String msg) {
        reports.add("error " + requestCode + " " + msg);
    }

    public void collectEvent(Object context, String module, String page, String event, String value) {
        reports.add("event " + module + " " + page + " " + event + " " + value);
    }
}
