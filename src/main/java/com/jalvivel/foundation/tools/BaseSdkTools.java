package com.jalvivel.foundation.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.dratetor.sdkpermission.EasyPermission;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.utils.AccountSharePUtils;
import com.jalvivel.foundation.utils.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's session (current passport, online state), its settings (component params, server
 * environment) and the pending permission request.
 */
public class BaseSdkTools {
    private static final BaseSdkTools INSTANCE = new BaseSdkTools();
    public boolean isCurrUserStatusOnLine;
    public int accountListItemPosition;
    private PassPort currentPassPort;
    private EasyPermission permission;
    private int serverEnv;
    private Map<String, String> params = new HashMap<>();
    private boolean firstRequestSuccess;
    private String openRNModeSwitch = "";

    public static BaseSdkTools getInstance() {
        return INSTANCE;
    }

    /** The SDK component's params, kept as given: "config_root" overrides the client config's root. */
    public void initParams(Map<String, String> params) {
        this.params = params;
    }

    public String getParam(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public static void setNetWorkProxyEnv(NetWorkEnvConstants env) {
        AppInfoData.setNetWorkEnvConstants(env);
    }

    /** 0 production, 1 test servers. */
    public void setServerEnv(int env) {
        serverEnv = env;
    }

    public int getServerEnv() {
        return serverEnv;
    }

    public PassPort getCurrentPassPort() {
        return currentPassPort;
    }

    public void setCurrentPassPort(PassPort passPort) {
        currentPassPort = passPort;
    }

    public EasyPermission getPermission() {
        return permission;
    }

    public void setPermission(EasyPermission permission) {
        this.permission = permission;
    }

    /** True when a login token is kept and an account was signed in on this device. */
    public boolean isAutoLogin(Context context) {
        if (SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "").isEmpty()) {
            return false;
        }
        List<PassPort> accounts = AccountSharePUtils.getLocalAccountList(context);
        return accounts != null && !accounts.isEmpty();
    }

    /** Whether the current account's name ends with the platform suffix ("@fb", "@gg"). */
    public boolean getCurrUserPlatform(Context context, String suffix) {
        return currentPassPort != null && currentPassPort.getPp() != null && currentPassPort.getPp().endsWith(suffix);
    }

    /** Ends the session: no current account, and no automatic login with its token. */
    public void clearSessionInfo(Context context) {
        currentPassPort = null;
        isCurrUserStatusOnLine = false;
        SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
    }

    /** The platform the current account was made with ("0" guest, "1" Facebook, "2" Google, "10" account). */
    public String getCurrentPassportType(Context context) {
        return currentPassPort == null || currentPassPort.getType() == null ? "" : currentPassPort.getType();
    }

    /** The game's login type of the current account: 6 guest, 11 Facebook, 12 Google, 5 account. */
    public String getCurrentPassportTypeCode(Context context) {
        switch (getCurrentPassportType(context)) {
            case "0":
                return "6";
            case "1":
                return "11";
            case "2":
                return "12";
            case "10":
                return "5";
            default:
                return "";
        }
    }

    /** This device's guest key, made once. */
    public String getNewTryKey(Context context) {
        String key = SpUtil.getStringValue(context, "TRY_KEY", "");
        if (key.isEmpty()) {
            key = UUID.randomUUID().toString();
            SpUtil.setStringValue(context, "TRY_KEY", key);
        }
        return key;
    }

    public boolean isGetFirstRequestSuccess() {
        return firstRequestSuccess;
    }

    public void setGetFirstRequestSuccess(boolean success) {
        firstRequestSuccess = success;
    }

    /** The init answer's "rn" switch: "1" runs the SDK's pages in React Native. */
    public void setOpenRNModeSwitch(Context context, String value) {
        openRNModeSwitch = value;
        SpUtil.setStringValue(context, "RN_MODE_SWITCH", value);
    }

    public boolean isRNSdkRunning() {
        return "1".equals(openRNModeSwitch);
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
