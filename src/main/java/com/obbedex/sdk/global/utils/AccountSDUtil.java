package com.obbedex.sdk.global.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.AccountSharePUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of accounts signed in on this device (the last one first), with a copy in the
 * app's external files that a reinstall or cleared data does not lose.
 */
public class AccountSDUtil {
    private static final AccountSDUtil INSTANCE = new AccountSDUtil();

    public static AccountSDUtil getInstance() {
        return INSTANCE;
    }

    /** Puts the current account first and remembers its name for the login page. */
    public void updateAccountList(Context context) {
        PassPort current = BaseSdkTools.getInstance().getCurrentPassPort();
        if (current == null) {
            return;
        }
        List<PassPort> list = without(context, current.getUid());
        list.add(0, current);
        save(context, list);
        if (current.getPp() != null && !current.getPp().isEmpty()) {
            context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit().putString("userAccount", current.getPp()).apply();
        }
    }

    /** Restores the list from the external copy when this install has none. */
    public void initAccountInfo(Activity activity) {
        File file = file(activity);
        if (AccountSharePUtils.getLocalAccountList(activity) == null && file != null && file.isFile()) {
            try {
                AccountSharePUtils.saveLocalAccountList(activity,
                        JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), PassPort.class));
            } catch (IOException ignored) {
                // unreadable copy: the list starts empty
            }
        }
    }

    public void removeAccount(Context context, PassPort passPort) {
        if (passPort != null) {
            save(context, without(context, passPort.getUid()));
        }
    }

    private static List<PassPort> without(Context context, String uid) {
        List<PassPort> list = new ArrayList<>();
        List<PassPort> saved = AccountSharePUtils.getLocalAccountList(context);
        if (saved != null) {
            for (PassPort p : saved) {
                if (p.getUid() != null && !p.getUid().equals(uid)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private static void save(Context context, List<PassPort> list) {
        AccountSharePUtils.saveLocalAccountList(context, list);
        File file = file(context);
        if (file != null) {
            try {
                Files.write(file.toPath(), JSON.toJSONString(list).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // no external storage: preferences alone keep the list
            }
        }
    }

    private static File file(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, "bjmgf_sdk_accounts.json");
    }
}
