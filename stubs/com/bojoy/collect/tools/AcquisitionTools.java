package com.bojoy.collect.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The reports of the game's events: platform, event, body, sandbox flag and role id. */
    public void collectEvent(Object context, String em, String ep, String eb, String eone, String au) {
        keep("event", em, ep, eb, eone, au);
    }

    public void collectApplication(Object context, String em, String ep, String eb, String eone, String au) {
        keep("application", em, ep, eb, eone, au);
    }

    public void collectGameStart(Object context, String em, String ep, String eb, String eone, String au) {
        keep("gameStart", em, ep, eb, eone, au);
    }

    public void collectGameBehaviour(Object context, String em, String ep, String eb, String eone, String au) {
        keep("gameBehaviour", em, ep, eb, eone, au);
    }

    public void collectZhifuBehavior(Object context, String em, String ep, String eb, String eone, String au) {
        keep("zhifuBehavior", em, ep, eb, eone, au);
    }

    public void reportEventToGam(Object context, String em, String ep, String eb, String eone, String au) {
        keep("eventToGam", em, ep, eb, eone, au);
    }

    public void collectGameDownload(Object context, String em, String ep, String eb, String eone, String au) {
        keep("gameDownload", em, ep, eb, eone, au);
    }

    public void collectSdkPatchDownload(Object context, String em, String ep, String eb, String eone, String au) {
        keep("sdkPatchDownload", em, ep, eb, eone, au);
    }

    public void sdkLoginFinish(Object context, String uid, String loginType) {
        keep("loginFinish", uid, loginType);
    }

    public void levelChange(Object context, Map<String, String> role) {
        keep("levelChange", String.valueOf(role));
    }

    private void keep(String kind, String... values) {
        reports.add(kind + " " + String.join("|", values));
    }
}
