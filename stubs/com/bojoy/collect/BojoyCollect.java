package com.bojoy.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the event collection SDK's entry: keeps what it is given (calls, in order).
 */
public class BojoyCollect {
    private static final BojoyCollect INSTANCE = new BojoyCollect();
    public final List<String> calls = new ArrayList<>();

    public static BojoyCollect getInstance() {
        return INSTANCE;
    }

    public void init(Object context, String gcState) {
        calls.add("init " + gcState);
    }

    public void checkDomain(Object context, String isOpen, String domainList, String version) {
        calls.add("checkDomain " + isOpen + " " + domainList + " " + version);
    }

    public void onResume(Object context) {
        calls.add("onResume");
    }

    public void onPause(Object context) {
        calls.add("onPause");
    }

    public void onDestroy(Object context) {
        calls.add("onDestroy");
    }

    public void setDebugLog(boolean debug) {
        calls.add("setDebugLog " + debug);
    }

    public void setLocalEnv(String env) {
        calls.add("setLocalEnv " + env);
    }

    public void start(Object context) {
        calls.add("start");
    }

    public void activate(Object context) {
        calls.add("activate");
    }

    public void onRequestPermissionsResult(Object context, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
