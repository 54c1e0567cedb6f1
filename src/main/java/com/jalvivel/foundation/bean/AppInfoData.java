/*
 * Holds the app's and SDK's settings in static fields, so the whole process shares one copy of
 * each. The values are written through the setters, and some public fields can also be assigned
 * directly. language, googleServerClientId and the network scheme start with defaults; the other
 * fields stay null or zero until set. Only connectGoogle is volatile. A write to it from one
 * thread is seen by reads on others, while the other fields carry no such guarantee.
 */
package com.jalvivel.foundation.bean;

import com.evbeto.fs.BuildConfig;
import com.jalvivel.foundation.config.NetWorkEnvConstants;

/**
 * The app's and SDK's settings, set at init and read by the requests.
 */
public class AppInfoData {
    /**
     * Public, so a direct assignment and the matching setter both replace the one shared value.
     */
    public static String appId;
    public static String platformId;
    public static String appKey;
    public static String APP_SECRET;
    public static String oaId;
    public static String gameVersion;
    private static String productId;
    private static String channel;
    private static int screenOrientation;
    /**
     * Stays "en" until setLanguage replaces it.
     */
    private static String language = "en";
    private static String googleServerClientId = "";
    /**
     * Read through isConnectGoogle and written through setIsConnectGoogle; both work on this same
     * flag.
     */
    private static volatile boolean connectGoogle;
    /**
     * Stays HTTPS until setNetWorkEnvConstants, or BaseSdkTools.setNetWorkProxyEnv which calls it,
     * switches the scheme.
     */
    private static NetWorkEnvConstants netWorkEnvConstants = NetWorkEnvConstants.HTTPS;
    private static String uuid;
    private static String isOpenSelfSdkEvent;
    private static String closeSdkEvent;
    private static String twitterConsumerKey;
    private static String twitterConsumerSecret;
    private static String customEmail;

    public static void setProductId(String value) {
        productId = value;
    }

    public static void setPlatformId(String value) {
        platformId = value;
    }

    public static void setGameVersion(String value) {
        gameVersion = value;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setAppSecret(String value) {
        APP_SECRET = value;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setAppKey(String value) {
        appKey = value;
    }

    public static void setScreenOrientation(int value) {
        screenOrientation = value;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static String getGoogleServerClientId() {
        return googleServerClientId;
    }

    public static void setGoogleServerClientId(String value) {
        googleServerClientId = value;
    }

    public static boolean isConnectGoogle() {
        return connectGoogle;
    }

    public static void setIsConnectGoogle(boolean value) {
        connectGoogle = value;
    }

    public static NetWorkEnvConstants getNetWorkEnvConstants() {
        return netWorkEnvConstants;
    }

    public static void setNetWorkEnvConstants(NetWorkEnvConstants value) {
        netWorkEnvConstants = value;
    }

    /** The SDK's version. */
    public static String getVersion() {
        // Comes from the module's generated build constant rather than a setter, so it is fixed
        // when the module is built.
        return BuildConfig.VERSION_NAME;
    }

    public static void setUuid(String value) {
        uuid = value;
    }

    public static void setIsOpenSelfSdkEvent(String value) {
        isOpenSelfSdkEvent = value;
    }

    public static void setCloseSdkEvent(String value) {
        closeSdkEvent = value;
    }

    public static void setTwitterConsumerKey(String value) {
        twitterConsumerKey = value;
    }

    public static void setTwitterConsumerSecret(String value) {
        twitterConsumerSecret = value;
    }

    public static void setCustomEmail(String value) {
        customEmail = value;
    }
}
