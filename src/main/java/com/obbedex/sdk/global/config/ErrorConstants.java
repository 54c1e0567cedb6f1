/*
 * Holds integer result codes as public static constants so that account and platform-binding
 * outcomes can be compared by name rather than by raw number.
 */
package com.obbedex.sdk.global.config;

public class ErrorConstants {
    public static final int REQUEST_CODE_NAVER_PLATFORM_ILLEGAL = 25052;
    public static final int REQUEST_CODE_NAVER_ALREADY_HAVE_ROLE = 25053;
    public static final int REQUEST_CODE_NAVER_ALREADY_BIND_ANOTHER_ROLE = 25024;
    public static final int REQUEST_CODE_ACCOUNT_INVALIDATE = 25055;
    public static final int REQUEST_CODE_ACCOUNT_INVALIDATE_AND_EXPIRE = 25063;
}
