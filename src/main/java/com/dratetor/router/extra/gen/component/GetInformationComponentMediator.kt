/*
 * Creates one GetInformationComponent on first read of a lazy property and hands it to the router
 * process functions. initGetInformationComponent passes it to initComponent with 0, to
 * adjustComponent with "default" and a text, and then to initEvent with its event table.
 * initAutowiredGetInformationComponent passes the field name eventManage and the
 * EventManageComponent class name to initAutowired. Both functions are @Synchronized top-level
 * functions, so they lock the same file class and never run at the same time.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.GetInformationComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

/**
 * 组件初始化包装类，不要手写修改
 */
val getInformationComponent: GetInformationComponent by lazy {
    // Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
    // instance.
    GetInformationComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initGetInformationComponent() {
    // 初始化组件注解
    initComponent(getInformationComponent, 0)
    // In the initEvent string after this call, entries are split by backquotes and fields by
    // semicolons. Every entry has six fields: the same name twice, an empty third field, 0,
    // DEFAULT and an empty sixth field.
    adjustComponent(getInformationComponent, "default", "游戏获取数据，http://203.0.113.63:8090/pages/viewpage.action?pageId=13846590")
    // 初始化事件注解
    initEvent("channelCode;channelCode;;0;DEFAULT;;`channelVersion;channelVersion;;0;DEFAULT;;`projectId;projectId;;0;DEFAULT;;`adCode;adCode;;0;DEFAULT;;`systemVersion;systemVersion;;0;DEFAULT;;`versionName;versionName;;0;DEFAULT;;`versionCode;versionCode;;0;DEFAULT;;`deviceModel;deviceModel;;0;DEFAULT;;`deviceMac;deviceMac;;0;DEFAULT;;`deviceId;deviceId;;0;DEFAULT;;`buglyId;buglyId;;0;DEFAULT;;`firstReportTime;firstReportTime;;0;DEFAULT;;`isEmulator;isEmulator;;0;DEFAULT;;`sdTotalSize;sdTotalSize;;0;DEFAULT;;`sdAvailableSize;sdAvailableSize;;0;DEFAULT;;`productCode;productCode;;0;DEFAULT;;`deviceLanguage;deviceLanguage;;0;DEFAULT;;`omCode;omCode;;0;DEFAULT;;`carrier;carrier;;0;DEFAULT;;`carrierName;carrierName;;0;DEFAULT;;`gaid;gaid;;0;DEFAULT;;`proxyType;proxyType;;0;DEFAULT;;`isSelfUpdate;isSelfUpdate;;0;DEFAULT;;`isHaveShare;isHaveShare;;0;DEFAULT;;`uid;uid;;0;DEFAULT;;`resolution;resolution;;0;DEFAULT;;`sdkRegion;sdkRegion;;0;DEFAULT;;`loginType;loginType;;0;DEFAULT;;`bugFlyID;bugFlyID;;0;DEFAULT;;`bugFlyUrl;bugFlyUrl;;0;DEFAULT;;`sdkParamsAppId;sdkParamsAppId;;0;DEFAULT;;`sdcardCachePath;sdcardCachePath;;0;DEFAULT;;`areaInfo;areaInfo;;0;DEFAULT;;`obbCountVal;obbCountVal;;0;DEFAULT;;`readyInitCrashReport;readyInitCrashReport;;0;DEFAULT;;", getInformationComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredGetInformationComponent() {
    // 初始化属性注解
    initAutowired("eventManage", getInformationComponent,"com.dratetor.router.component.EventManageComponent")
}
