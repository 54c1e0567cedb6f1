package com.obbedex.sdk.global.config;

import com.jalvivel.foundation.widget.dialog.BJMGFDialog;

/**
 * The account SDK's page state: what the wish account page was opened for, the Facebook token.
 */
public class BJMGFSDKTools {
    private static final BJMGFSDKTools INSTANCE = new BJMGFSDKTools();
    /** SysConstant.EVENT_STATUS_LOGIN or EVENT_STATUS_BIND. */
    public String eventStatus = "";
    public String currentAccountName = "";
    private String fbAccessToken;

    public static BJMGFSDKTools getInstance() {
        return INSTANCE;
    }

    /** True while dialog shows a page of that type. */
    public boolean checkDialogType(BJMGFDialog dialog, int pageType) {
        return dialog != null && dialog.isShowing() && dialog.getPageType() == pageType;
    }

    public void setFBAccessToken(String token) {
        fbAccessToken = token;
    }
}
