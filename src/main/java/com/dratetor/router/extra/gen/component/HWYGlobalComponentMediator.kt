package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.HWYGlobalComponent

/**
 * 组件初始化包装类，不要手写修改
 */
val hWYGlobalComponent: HWYGlobalComponent by lazy {
    // Created once, on first read. Both init functions share this single instance.
    HWYGlobalComponent()
}

/**
 * 组件初始化调用，它会调用注解初始化逻辑
 */
@Synchronized()
fun initHWYGlobalComponent() {
    // 初始化组件注解
    initComponent(hWYGlobalComponent, 0, "gl_googleplay")
    // Of these four components, only this one passes a third argument, "gl_googleplay", to
    // initComponent. In the events below, an entry with a third field names
    // com.dratetor.router.utils.Params and has params as its sixth field. The two query entries
    // use BACKGROUND instead of DEFAULT.
    adjustComponent(hWYGlobalComponent, "default", "")
    // 初始化事件注解
    initEvent("setLanguage;setLanguage;com.dratetor.router.utils.Params;0;DEFAULT;params;`doAccountLogin;accountLogin;;0;DEFAULT;;`doGoogleLogin;googleLoginLogin;;0;DEFAULT;;`doFaceBookAccountLogin;facebookLogin;;0;DEFAULT;;`doTryLogin;tryLogin;;0;DEFAULT;;`doBindAccount;bindAccount;com.dratetor.router.utils.Params;0;DEFAULT;params;`doQueryBindList;queryBindList;;0;BACKGROUND;;`doQueryLoginType;queryLoginType;;0;BACKGROUND;;`requestFbFriendList;requestFacebookFriendList;;0;DEFAULT;;`AreaInfo;getAreaInfo;;0;DEFAULT;;`doFBInviteFriends;doFBInviteFriends;com.dratetor.router.utils.Params;0;DEFAULT;params;`doQueryFBUserInfo;doQueryFBUserInfo;;0;DEFAULT;;`faceBookShare;gameFBShare;com.dratetor.router.utils.Params;0;DEFAULT;params;`twitterShare;gameTwitterShare;com.dratetor.router.utils.Params;0;DEFAULT;params;", hWYGlobalComponent)
}

/**
 * 属性注入初始化调用
 */
@Synchronized()
fun initAutowiredHWYGlobalComponent() {
    // 初始化属性注解
    initAutowired("obbProtocol", hWYGlobalComponent,"com.dratetor.router.protocol.function.ObbProtocol")
}
