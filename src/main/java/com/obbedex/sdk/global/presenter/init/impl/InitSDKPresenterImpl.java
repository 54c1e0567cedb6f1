/*
 * Drives SDK start-up through the model's network requests and turns their replies into stored
 * settings, view calls and EventBus events. initSDK and appCollocation each send two
 * getAppCollocation requests, one with the flag true and one with it false. The first successful
 * reply with code 37 caches the config, starts a domain check and asks the model for init. A code
 * 1 reply stores the uuid, the areas and the switches, then posts BaseReceiveEvent(1); a code 2
 * reply is parsed as an UpdateBean for the view. Failures are reported to the collector and posted
 * as BaseReceiveEvent(2), and requestFirstSettingCallbackFlag counts code 37 callbacks so that a
 * config failure is posted only when two have arrived and none brought the config.
 */
package com.obbedex.sdk.global.presenter.init.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bojoy.collect.BojoyCollect;
import com.bojoy.collect.config.ViewConstants;
import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.AreaInfo;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.event.BaseReceiveEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.utils.AccountSDFileUtil;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.SpUtil;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.model.IInitSDKModel;
import com.obbedex.sdk.global.model.impl.InitSDKModelImpl;
import com.obbedex.sdk.global.presenter.init.IInitPresenter;
import com.obbedex.sdk.global.ui.view.init.IInitView;
import com.dratetor.language.loader.LanguageLoader;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class InitSDKPresenterImpl implements IInitPresenter, BaseResultCallbackListener {

    private final String TAG = InitSDKPresenterImpl.class.getSimpleName();
    /**
     * The constructor's Context, used for preferences, collection and model calls from the
     * callbacks, not the Context passed to initSDK or appCheck.
     */
    Context context;
    /**
     * The code 2 branch casts this to IInitView for errors and updates, so a view of another type
     * throws there and ends in the outer catch.
     */
    private IBaseView iBaseView;
    EventBus eventBus = EventBus.getDefault();


    /**
     * Counts successes and errors alike for code 37; onError compares it with 2.
     */
    private int requestFirstSettingCallbackFlag = 0;   //请求setting计数器

    public InitSDKPresenterImpl(Context context, IBaseView iBaseView) {
        this.iBaseView = iBaseView;
        this.context = context;
    }

    // 接口
    private IInitSDKModel initSDKModel = new InitSDKModelImpl();

    /**
     * 初始化SDK 用于SDK初始化接口
     */
    @Override
    public void initSDK(Context activity) {
        // Both variants go out together; whichever succeeds first carries start-up on, and the
        // other only adds to the count.
        initSDKModel.getAppCollocation(activity, true, this);
        initSDKModel.getAppCollocation(activity, false, this);
    }


    /**
     * app版本更新接口
     */
    @Override
    public void appCheck(Context activity) {
        // The reply comes back through this object's onSuccess or onError.
        initSDKModel.appCheck(activity, this);
    }


    @Override
    public void appCollocation(Context context) {
        // Reset so that the check against 2 in onError counts only the pair of replies sent here.
        requestFirstSettingCallbackFlag = 0;
        initSDKModel.getAppCollocation(context, false, this);
        initSDKModel.getAppCollocation(context, true, this);
    }


    @Override
    public void onSuccess(Object response, int requestCode, String url) {
        LogProxy.d(TAG, "REQUEST_FIRST_DEPLOY," + response.toString());
        try {
            if (requestCode == 37) {
                //获取CDN地址 判断接口是否调用两次
                requestFirstSettingCallbackFlag++;
            }
            // Parsed for every code, including 37, so a non-String or malformed response on any
            // code drops into the outer catch and posts a failure.
            BackResultBean backResultBean = JSON.parseObject((String) response, BackResultBean.class);
            switch (requestCode) {
                case 37:
                    LogProxy.d(TAG, "first url:" + url);
                    // Once the flag is set, a later successful code 37 reply returns here, so the
                    // caching and the model's init run only once.
                    if (BaseSdkTools.getInstance().isGetFirstRequestSuccess()) {
                        //已经成功获取配置信息 则无需关闭loading UI
                        return;
                    }
                    // Set before the steps below, so even if one of them throws into the outer
                    // catch, a later code 37 reply still returns early.
                    BaseSdkTools.getInstance().setGetFirstRequestSuccess(true);
                    SpUtil.setStringValue(context, "BJGMSDK_CDN_JSON", response.toString());
                    BojoyCollect.getInstance().checkDomain(context, BaseDomainUtility.getInstance().getIsOpenCheckDomain(context), BaseDomainUtility.getInstance().getCheckDomainList(context), AppInfoData.getVersion());
                    AcquisitionTools.getInstance().collectEvent(context, ViewConstants.sdk_event_module_id_init, ViewConstants.sdk_event_page_id_getclientconfjson, "", String.valueOf(System.currentTimeMillis()));
                    // The model reports back to this same object, so its reply re-enters onSuccess
                    // or onError.
                    initSDKModel.initSDK(context, InitSDKPresenterImpl.this);
                    break;

                case 2:
                    if (backResultBean.getCode() == 0) {
                        AcquisitionTools.getInstance().collectEvent(context, ViewConstants.sdk_event_module_id_init, ViewConstants.sdk_event_page_id_appcheck, "", String.valueOf(System.currentTimeMillis()));
                        UpdateBean updateBean = JSON.parseObject(backResultBean.getObj(), UpdateBean.class);
                        if (updateBean != null) {
                            // isForceUpdate 0 leads to showSuccess; any other value, such as 1,
                            // opens the update view with the parsed bean. A null bean does
                            // nothing.
                            if (updateBean.getIsForceUpdate() == 0) {
                                iBaseView.showSuccess();
                            } else {
                                ((IInitView) iBaseView).openUpdateView(updateBean);
                            }
                        }
                    } else {
                        // Error type "3" marks a reply with a non-zero code, against "98" for
                        // exceptions and transport errors.
                        AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "3", String.valueOf(backResultBean.getCode()), backResultBean.getMsg());
                        ((IInitView) iBaseView).showError(backResultBean.getMsg());
                    }
                    break;

                case 1:
                    if (backResultBean.getCode() == 0) {
                        Map mapInfo = JSON.parseObject(backResultBean.getObj(), Map.class);
                        // Only a non-null uuid value is stored.
                        if (mapInfo.get("uuid") != null) {
                            String uuid = mapInfo.get("uuid").toString();
                            SpUtil.setStringValue(this.context, "uuid", uuid);
                        }

                        // Every step in this inner try is best-effort: an exception skips the
                        // remaining settings and is only printed, and the success event below is
                        // still posted.
                        try {
                            BaseSdkTools.getInstance().getNewTryKey(context);
                            // Reads the stored uuid back with "" as default, so a uuid saved
                            // earlier is kept when this reply has none.
                            AccountSDFileUtil.getInstance().compareSPAndSD(context, "uuid", SpUtil.getStringValue(this.context, "uuid", ""));
                            AppInfoData.setUuid(SpUtil.getStringValue(this.context, "uuid", ""));
                            if (mapInfo.containsKey("currAreaId")) {
                                // A currAreaId key present with a null value becomes "" rather
                                // than leaving the old value.
                                AppGameInfo.getInstance().setCurrAreaId(mapInfo.get("currAreaId") == null ? "" : mapInfo.get("currAreaId").toString());
                            }
                            if (mapInfo.containsKey("areaList")) {
                                List<AreaInfo> areaInfoList = JSON.parseArray(mapInfo.get("areaList") == null ? "" : mapInfo.get("areaList").toString(), AreaInfo.class);
                                AppGameInfo.getInstance().setAreaInfoList(areaInfoList);
                                // The current-area JSON is cleared after a new list is set, then
                                // read back only for the log.
                                AppGameInfo.getInstance().setCurrAreaDataJson(null);
                                String currArea = AppGameInfo.getInstance().getCurrAreaDataJson();
                                LogProxy.d(TAG, "curr area data:" + currArea);
                            }
                            String rn = "";
                            if (mapInfo.containsKey("rn")) {
                                // String.valueOf turns a present null into the text "null"; an
                                // absent key leaves "", which is still recorded and passed to
                                // setOpenRNModeSwitch.
                                rn = String.valueOf(mapInfo.get("rn"));
                            }
                            AcquisitionTools.getInstance().collectEvent(context, ViewConstants.sdk_event_module_id_init, ViewConstants.sdk_event_id_switch_rn, "", rn);
                            BaseSdkTools.getInstance().setOpenRNModeSwitch(context, rn);

                            if (mapInfo.containsKey("isOpenSelfSdkEvent")) {
                                String isOpenSelfSdkEvent = String.valueOf(mapInfo.get("isOpenSelfSdkEvent"));
                                if (TextUtils.isEmpty(isOpenSelfSdkEvent)) isOpenSelfSdkEvent = "";
                                AppInfoData.setIsOpenSelfSdkEvent(isOpenSelfSdkEvent);
                            }

                            if (mapInfo.containsKey("closeSdkEvent")) {
                                String closeSdkEvent = String.valueOf(mapInfo.get("closeSdkEvent"));
                                if (TextUtils.isEmpty(closeSdkEvent)) closeSdkEvent = "";
                                AppInfoData.setCloseSdkEvent(closeSdkEvent);
                            }

                            String gcState = "";
                            if (mapInfo.containsKey("gcState")) {
                                // Unlike the keys above, a gcState key with a null value throws
                                // here, which skips BojoyCollect.init but not the success event.
                                gcState = mapInfo.get("gcState").toString();
                            }
                            BojoyCollect.getInstance().init(context, gcState);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AcquisitionTools.getInstance().collectEvent(context, ViewConstants.sdk_event_module_id_init, ViewConstants.sdk_event_page_id_init, "", String.valueOf(System.currentTimeMillis()));
                        // BaseReceiveEvent(1, "") signals success; throughout this class, code 2
                        // with a message signals failure.
                        eventBus.post(new BaseReceiveEvent(1, ""));
                    } else {
                        AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "3", String.valueOf(backResultBean.getCode()), backResultBean.getMsg());
                        eventBus.post(new BaseReceiveEvent(2, backResultBean.getMsg()));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
            // Any exception in parsing or handling, for any code, runs the domain check again,
            // reports type "98" and posts a failure with a localized message.
            BojoyCollect.getInstance().checkDomain(context, BaseDomainUtility.getInstance().getIsOpenCheckDomain(context), BaseDomainUtility.getInstance().getCheckDomainList(context), AppInfoData.getVersion());
            AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "98", "", e.getMessage());
            eventBus.post(new BaseReceiveEvent(2
                    , LanguageLoader.getInstance().getString("bjmgf_sdk_request_firstpre_not_found_or_file_error")));

        }

    }

    @Override
    public void onError(Call call, String errorCode, Exception ex, int requestCode, String url) {
        // Every transport error, whatever its code, starts a domain check and reports type "98"
        // before the code-specific handling.
        BojoyCollect.getInstance().checkDomain(context, BaseDomainUtility.getInstance().getIsOpenCheckDomain(context), BaseDomainUtility.getInstance().getCheckDomainList(context), AppInfoData.getVersion());
        AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "98", String.valueOf(errorCode), ex.getMessage());
        if (requestCode == 37) {
            // Example: after a reset, two errors give 1 then 2 and post the failure; a success
            // then an error give 2 with the flag set, so nothing is posted.
            requestFirstSettingCallbackFlag++;
            LogProxy.d(TAG, "current env main domain don't request,check please");
            // Posts failure only on the callback that brings the count to exactly 2, and only
            // while neither request has brought the config.
            if (requestFirstSettingCallbackFlag == 2 && !BaseSdkTools.getInstance().isGetFirstRequestSuccess()) {
                eventBus.post(new BaseReceiveEvent(2, ""));
            }
        } else {
            try {
                // Errors on codes other than 37 post a failure at once; the try logs any exception
                // from posting instead of letting it leave onError.
                eventBus.post(new BaseReceiveEvent(2, ""));
            } catch (Exception e) {
                LogProxy.e(TAG, e.getMessage());
            }
        }
    }

}
