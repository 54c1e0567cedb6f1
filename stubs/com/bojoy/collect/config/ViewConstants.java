package com.bojoy.collect.config;

/**
 * Stand-in for the event collection SDK's page and event ids.
 */
public class ViewConstants {
    public static final String sdk_event_success = "sdk_event_success";
    public static final String sdk_event_Facebook_cancel = "sdk_event_Facebook_cancel";
    public static final String sdk_event_Facebook_failure = "sdk_event_Facebook_failure";
    public static final String bjmgf_sdk_splash_page = "bjmgf_sdk_splash_page";
    public static final String sdk_event_module_id_init = "sdk_event_module_id_init";
    public static final String sdk_event_page_id_getclientconfjson = "sdk_event_page_id_getclientconfjson";
    public static final String sdk_event_page_id_appcheck = "sdk_event_page_id_appcheck";
    public static final String sdk_event_id_switch_rn = "sdk_event_id_switch_rn";
    public static final String sdk_event_page_id_init = "sdk_event_page_id_init";
}
