/*
 * Collects the relative request paths and host roots used by the SDK's network calls, as string
 * constants built by joining a few root prefixes with endpoint names. Every field is a static
 * final, so each value is computed once, when the class is first initialized. The host roots read
 * the network environment from AppInfoData at that moment to choose between http and https. Some
 * endpoints share a path: APP_SUBMIT_ORDER and APP_GASH_RECHARGE both resolve to
 * /gf/pay/sdk/mobileorder.do.
 */
package com.obbedex.sdk.global.api;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.config.NetWorkEnvConstants;

/**
 * Holds only constants and no instance state, so callers read the fields statically.
 */
public class BaseApi {
	// sdk 初始化或验证接口根路径
	public final static String BASE_INIT_AND_CHECK_ROOT = "/gf/app/sdk/";
	// 支付路径
	public final static String BASE_PAY_ROOT = "/gf/pay/sdk/";
	// 账户接口根路径
	public final static String BASE_ROOT = "/gf/pp/sdk/";
	/**
	 * Equals the prefix that the account endpoints below reach as BASE_ROOT + "global/"; for
	 * example, APP_WISH_ACCOUNT_REGISTER resolves to /gf/pp/sdk/global/reg.do.
	 */
	public final static String BASE_GLOBAL_ROOT = "/gf/pp/sdk/global/";
	/**
	 * APP_WISH_ACCOUNT_BIND resolves to /gf/pp/sdk/global/reg/bind.do, which lies under this
	 * prefix even though it is built from BASE_ROOT.
	 */
	public final static String BASE_GLOBAL_REG_ROOT = "/gf/pp/sdk/global/reg/";
	/**
	 * APP_ACCOUNT_BIND_LIST resolves to /gf/pp/sdk/global/bind/list.do, under this prefix, while
	 * APP_ACCOUNT_BIND is /gf/pp/sdk/global/bind.do, which sits beside this prefix rather than
	 * under it.
	 */
	public final static String BASE_GLOBAL_BIND_ROOT = "/gf/pp/sdk/global/bind/";
	/*客户端配置文件路径后缀*/
	public final static String APP_COLLOCATION_INFO_SUFFIX = "version/HWY_mys_mys/client/sdk_android_us/1/clientConf.json?"+System.currentTimeMillis();
	/**
	 * The scheme is fixed when BaseApi is initialized: https only when AppInfoData reports
	 * NetWorkEnvConstants.HTTPS, and http otherwise; changing that setting later does not change
	 * this string. The same holds for the config-file suffix above, whose trailing query value is
	 * the clock reading taken at class load, so it stays the same for the life of the process.
	 */
	public final static String APP_COLLOCATION_INFO_ROOT_PRODUCE = (AppInfoData.getNetWorkEnvConstants()== NetWorkEnvConstants.HTTPS ? "https://" : "http://") + "assets.sdkvendor.example/";
	/*灾备域名*/
	public final static String APP_COLLOCATION_INFO_ROOT_PRODUCE_BACKUP = (AppInfoData.getNetWorkEnvConstants()== NetWorkEnvConstants.HTTPS ? "https://" : "http://") + "assets.sdkvendor-backup.example/";
	/**
	 * Uses the same one-time scheme selection as the two roots above.
	 */
	public final static String APP_COLLOCATION_INFO_ROOT_TEST = (AppInfoData.getNetWorkEnvConstants()==NetWorkEnvConstants.HTTPS ? "https://" : "http://" )+"test.sdkvendor.example";


	// 上传文件根路径
	public final static String BASE_UPLOAD_ROOT = "/gf/m/upload/";
	
	
	// 进入sdk初始化接口
	public final static String INIT = BASE_INIT_AND_CHECK_ROOT+"init.do";
	// app检查更新接口
	public final static String APPCHECK = BASE_INIT_AND_CHECK_ROOT+"appCheck.do";
	// 接管
	public final static String APP_TRY_LOGIN= BASE_ROOT+"trylogin.do";
	// 接管切换账户
	public final static String APP_TRY_CHANGE= BASE_ROOT+"trychange.do";
	// 接管注册 
	public final static String APP_PLATFORM_REGISTER= BASE_ROOT+"register.do";
	// TWITTER登陆
	public final static String APP_TWITTER_LOGIN= BASE_ROOT+"twitterlogin.do";
	// 平台登陆 
	public final static String APP_PLATFORM_LOGIN= BASE_ROOT+"login.do";
	// 自动登陆 
	public final static String APP_AUTO_LOGIN= BASE_ROOT+"autoLogin.do";
	// 登陆  
	public final static String APP_WISH_ACCOUNT_LOGIN= BASE_ROOT+"glologin.do";
	// 注册界面接口 
	public final static String APP_WISH_ACCOUNT_REGISTER= BASE_ROOT+"global/reg.do";
	// 魔域国际注册邮箱验证码接口
	public final static String APP_WISH_ACCOUNT_REGISTER_EMAIL_CODE = BASE_ROOT+"global/email.do";
	// 绑定界面接口 
	public final static String APP_WISH_ACCOUNT_BIND= BASE_ROOT+"global/reg/bind.do";
	// 魔域国际绑定邮箱验证码接口
	public final static String APP_WISH_ACCOUNT_EMAIL_CODE= BASE_ROOT+"global/reg/email.do";
	// 平台登出
	public final static String APP_PLATFORM_LOGOUT= BASE_ROOT+"logout.do";
	// facebook登陆
	public final static String FACEBOOK_LOGIN= BASE_ROOT+"facebooklogin.do";
	// facebook绑定
	public final static String FACEBOOK_BIND= BASE_ROOT+"facebookbind.do";
	// google 登陆 
	public final static String GOOGLE_LOGIN= BASE_ROOT+"googlelogin.do";
	//google绑定 
	public final static String GOOGLE_BIND= BASE_ROOT+"googlebind.do";
	// 修改密码 
	public final static String APP_CHANGE_PSW= BASE_ROOT+"changePwd.do";
	// 提交订单
	public final static String APP_SUBMIT_ORDER= BASE_PAY_ROOT+"mobileorder.do";
	// 手机充值卡支付 
	public final static String APP_GASH_RECHARGE= BASE_PAY_ROOT+"mobileorder.do";
	// 获取登陆的账户信息
	public final static String APP_GET_ACCOUNT_INFO= BASE_ROOT+"info.do";
	// FB 好友列表的账户信息
	public final static String APP_FB_FRIEND_LIST= BASE_ROOT+"facebookfind.do";
	// 邮箱绑定 
	public final static String APP_EMAIL_BIND= BASE_ROOT+"emailBind.do";
	// 邮箱绑定激活 
	public final static String APP_EMAIL_BIND_KEY= BASE_ROOT+"emailBindKey.do";
	// email 重置密码协议
	public final static String APP_EMAIL_REST_PSW= BASE_ROOT+"globalEmailResetPwd.do";
	// email find psw
	public final static String APP_EMAIL_FIND_PSW= BASE_ROOT+"globalEmailFindPwd.do";
	// 邀请码 
	public final static String APP_INVITE_QUEST = "/gf/invitesdk/invite.do";
	// google play 支付回调 
	public final static String APP_GOOGLEPLAY_PAY_CALLBACK= "/gf/pay/googleplay/callback.do"; 
    /*绑定列表*/
	public final static String APP_ACCOUNT_BIND_LIST=BASE_ROOT+"global/bind/list.do";
	/*绑定接口*/
	public final static String APP_ACCOUNT_BIND=BASE_ROOT+"global/bind.do";

	
}
