/*
 * Holds shared string constants: an app secret value, login and bind event codes, two
 * preference-style keys, three small groups of single-character status codes, and a cancel marker.
 * The codes are strings, so callers compare them with equals.
 */
package com.obbedex.sdk.global.config;

public class SysConstant {
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String EVENT_STATUS_LOGIN = "1";
    public static final String EVENT_STATUS_BIND = "2";
    public static final String LOCAL_ACCOUNT_FILE_EXIST = "LOCAL_ACCOUNT_FILE_EXIST";
    public static final String MODIFY_PASSWORD_USER_NAME = "MODIFY_PASSWORD_USER_NAME";

    /**
     * The three try-check states are 0, 1 and 2, so each must stay distinct for comparisons to
     * tell them apart.
     */
    public static final String TRY_CHECK_NO_MESSAGE = "0";
    public static final String TRY_CHECK_HAVE_ROLE = "1";
    public static final String TRY_CHECK_HAVE_CHANGE = "2";

    public static final String NAVER_BIND_NOT_GOOGLE_USER = "0";
    public static final String NAVER_BIND_ALREADY = "1";
    public static final String NAVER_BIND_NO_BIND = "2";

    public static final String NAVER_USER_CANCEL = "user_cancel";
}
