/*
 * Runs Play Billing purchases for the app as a process-wide singleton, from server order creation
 * through the billing flow, server delivery of the product, and final consume or acknowledge.
 * createOrder asks the presenter for an order, and the presenter answers through
 * createOrderSuccess, which launches the billing flow. Play reports the result to
 * mPurchasesUpdatedListener, which hands each bought purchase to
 * notifyServerToSendProductToThirdPart, and the presenter's sendProductSuccess or
 * sendProductRequestFailed then finishes or retries it. queryPurchases starts a second, supplement
 * path: owned purchases are queued and drained one at a time, each finished consume or acknowledge
 * pulling the next. The fields mPurchase, mSendProductCount and isSupplyBill are shared by both
 * paths and tell each presenter callback which purchase and mode it belongs to.
 */
package com.obbedex.component.billing.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.utils.DateUtil;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.queen.QueueLinked;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.event.ScanPayCallback;
import com.obbedex.component.billing.event.SkuDetailsResponseCallback;
import com.obbedex.component.billing.presenter.IPaymentPresenter;
import com.obbedex.component.billing.presenter.impl.PaymentPresenterImpl;
import com.obbedex.component.billing.utils.SDKTools;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IGooglePay so that the presenter can report order creation, delivery success,
 * delivery failure and errors back into this class.
 */
public class GooglePayHelper implements IGooglePay {
    private final String TAG = "GooglePay";
    /**
     * Caps server delivery attempts per purchase: with 3, sends happen at counts 0, 1 and 2, and
     * the fourth call (count 3) gives up.
     */
    private final int SEND_PRODUCT_RETRY_COUNT = 3;
    /**
     * Lazily created single instance, so every field below is shared by all callers in the
     * process.
     */
    private static GooglePayHelper paymentSdk = null;
    private BillingClient billingClient;
    private Context mContext;
    private IPaymentPresenter paymentPresenter;
    private GooglePayCallBack mGooglePayCallBack;
    private ScanPayCallback mScanPayCallback;
    /**
     * Purchase currently being delivered; the presenter callbacks carry no purchase, so
     * sendProductSuccess and sendProductRequestFailed act on this one.
     */
    private Purchase mPurchase;
    /**
     * Token of the last purchased subscription seen by the subscription query, used as the
     * old-purchase token when launching an upgrade or downgrade.
     */
    private String mPurchaseToken;

    // 队列表
    private QueueLinked mConsumeDataQueue;
    /**
     * True while draining purchases found by queryPurchases, false once a live purchase arrives
     * through the update listener. It picks the report tags, the "1" flag sent to the server, and
     * whether a finished purchase pulls the next queued one.
     */
    private boolean isSupplyBill = true;
    /**
     * Delivery attempts made for the purchase in mPurchase; reset to 0 whenever a new purchase
     * starts delivery.
     */
    private int mSendProductCount = 0;
    /**
     * Type of the last launched product, used only as a label in failure reports.
     */
    private String mSkuType = "";
    // 奖励返回数据
    private Map<String, String> mSendProductSuccessResults;

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized GooglePayHelper getInstance() {
        if (paymentSdk == null) {
            paymentSdk = new GooglePayHelper();
        }
        return paymentSdk;
    }

    /**
     * Ends any earlier connection, then builds a fresh client with pending purchases enabled and
     * mPurchasesUpdatedListener attached. The presenter is created only on the first call and
     * keeps that call's context. The context is later cast to Activity in createOrderSuccess, so
     * callers pass an Activity.
     */
    public void initGooglePay(Context context, GooglePayCallBack googlePayCallBack) {
        this.onDestroy();
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(mPurchasesUpdatedListener)
                .build();
        this.mGooglePayCallBack = googlePayCallBack;
        if (paymentPresenter == null) {
            paymentPresenter = new PaymentPresenterImpl(context, this);
        }
        mContext = context;
        // Setup outcome and disconnection are only logged here; the billing queries in this class
        // assume the connection has finished setting up.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogProxy.d(TAG, "onBillingSetupFinished");
                } else {
                    LogProxy.d(TAG, "onBillingSetupfail,errocode:" + billingResult.getResponseCode() + ",msg:"
                            + billingResult.getDebugMessage());
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                LogProxy.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Asks the presenter for a server order; on success the presenter calls createOrderSuccess,
     * which starts the billing flow.
     */
    public void createOrder() {
        paymentPresenter.createOrder(mContext);
    }

    /**
     * Also registers a second callback that receives the same success, error and cancel results as
     * mGooglePayCallBack; it stays registered for later purchases.
     */
    public void createOrder(ScanPayCallback callback) {
        mScanPayCallback = callback;
        paymentPresenter.createOrder(mContext);
    }

    /**
     * Sends the purchase to the server through the presenter and counts the attempt. A failed send
     * comes back through sendProductRequestFailed, which calls this method again, so retries loop
     * here until the counter reaches the limit.
     */
    private void notifyServerToSendProductToThirdPart(final Purchase purchase) {
        LogProxy.d(TAG, "notifyServerToSendProductToThirdPart:send product count:" + mSendProductCount
                + ",isSupplyBill:" + isSupplyBill);
        LogProxy.d(TAG, "purchase info:" + purchase.toString());
        mPurchase = purchase;
        // Example: with the count at 0, 1 and 2 a send happens and the count rises to 1, 2 and 3.
        // A call at 3 takes the else branch.
        if (mSendProductCount < SEND_PRODUCT_RETRY_COUNT) {
            // Only the first SKU of the purchase is sent as productId; acknowledgementState is
            // written as 1 or 0.
            String jsonstr = "{" + "\"orderId\":\"" + purchase.getOrderId() + "\","
                    + "\"packageName\":\"" + purchase.getPackageName() + "\"," + "\"productId\":\""
                    + purchase.getSkus().get(0) + "\"," + "\"purchaseTime\":\""
                    + purchase.getPurchaseTime() + "\"," + "\"purchaseState\":\""
                    + purchase.getPurchaseState() + "\"," + "\"acknowledgementState\":\""
                    + (purchase.isAcknowledged() ? 1 : 0) + "\"," + "\"obfuscatedExternalAccountId\":\""
                    + purchase.getAccountIdentifiers().getObfuscatedAccountId() + "\","
                    + "\"obfuscatedExternalProfileId\":\""
                    + purchase.getAccountIdentifiers().getObfuscatedProfileId() + "\","
                    + "\"purchaseToken\":\"" + purchase.getPurchaseToken() + "\"" + "}";
            // The third argument is "1" for supplement deliveries and empty for live purchases, so
            // the server can tell the two apart.
            paymentPresenter.sendProduct(mContext, jsonstr, isSupplyBill ? "1" : "");
            mSendProductCount++;
        } else {
            // In supplement mode a purchase that keeps failing is dropped silently and the next
            // queued one is started. In live mode the failure reaches the callbacks through
            // onError.
            if (isSupplyBill) {
                supplementOrder();
            } else {
                onError("send product failed!");
            }
        }
    }

    public void launchPaymentFlow(final Activity activity, final String sku, final String skuType,
                                  final String accountIdentifiers, final String pInfo) {
        try {
            mSkuType = skuType;
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);

            SkuDetailsParams skuDetailsParams =
                    SkuDetailsParams.newBuilder().setSkusList(skuList)
                            .setType(skuType)
                            .build();

            // 先查询google库中有没有该sku
            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                    // Only the first returned SkuDetails is used; an empty or null list takes the
                    // not-found branch below.
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams billingFlowParams;
                        // A non-empty old product id in the order detail makes this a subscription
                        // change. That needs mPurchaseToken, which only the subscription query
                        // listener sets, so queryPurchases has to have found a subscription first.
                        if (!TextUtils.isEmpty(SDKTools.getInstance().getRechargeOrderDetail().getOldProductId())) {
                            // 降级或升级新商品
                            BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(mPurchaseToken)
                                    .build();
                            billingFlowParams =
                                    BillingFlowParams.newBuilder()
                                            .setObfuscatedAccountId(accountIdentifiers)
                                            .setSubscriptionUpdateParams(updateParams)
                                            .setObfuscatedProfileId(pInfo)
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                        } else {
                            billingFlowParams =
                                    BillingFlowParams.newBuilder()
                                            .setObfuscatedAccountId(accountIdentifiers)
                                            .setObfuscatedProfileId(pInfo)
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                        }
                        // This result only says whether the purchase screen opened; the purchase
                        // outcome arrives later in mPurchasesUpdatedListener.
                        BillingResult _billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                        if (_billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext, "zhifu", "3",
                                    SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber() + "," + skuType + ","
                                            + accountIdentifiers + "," + pInfo);

                            LogProxy.d(TAG, "launchBillingFlow success");
                        } else {
                            LogProxy.d(TAG, "launchBillingFlow fail,errorcode:" + _billingResult.getResponseCode());
                            Map<String,String> extDatas = new HashMap<>();
                            extDatas.put("ext3",SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber() + "," + sku);
                            AcquisitionTools.getInstance().collectNetWorkError(mContext, mSkuType, "118",
                                    String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage(), extDatas);

                        }
                    } else {
                        //未在谷歌库中找到sku
                        Map<String,String> extDatas = new HashMap<>();
                        extDatas.put("ext3",SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber() + "," + sku);
                        AcquisitionTools.getInstance().collectNetWorkError(mContext, mSkuType, "111",
                                String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage(), extDatas);

                        // mGooglePayCallBack is set only by initGooglePay, so this path needs init
                        // to have run.
                        mGooglePayCallBack.onPayError("skulist is empty or sku not exists");

                        if (mScanPayCallback != null) {
                            mScanPayCallback.onPayError("skulist is empty or sku not exists");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes a one-time product after the server has delivered it, so the same product can be
     * bought again. Results go to both callbacks together with the server's result map saved by
     * sendProductSuccess.
     */
    private void consumeAsync(final Purchase purchase) {
        try {
            LogProxy.d(TAG, "before consume purchase:" + JSON.toJSONString(purchase));
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult,
                                              String outToken) {
                    // The progress dialog shown when delivery started is closed here, whatever the
                    // outcome.
                    DialogUtil.dismissProgressDialog();
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!isSupplyBill) {
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","6",purchase.getOrderId() + ",inapp");
                        } else {
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"supplement","4",purchase.getOrderId() + ",inapp");
                        }
                        LogProxy.d(TAG, "consume success,id:" + purchase.getOrderId());
                        mGooglePayCallBack.onPaySuccess(purchase, mSendProductSuccessResults);
                        if (mScanPayCallback != null) {
                            mScanPayCallback.onPaySuccess(purchase, mSendProductSuccessResults);
                        }
                    } else {
                        LogProxy.d(TAG, "consume fail,errocode:" + billingResult.getResponseCode() + ",msg:"
                                + billingResult.getDebugMessage());

                        AcquisitionTools.getInstance().collectNetWorkError(mContext, purchase!=null? purchase.getOrderId():"", "113",
                                String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                        mGooglePayCallBack.onPayError(billingResult.getDebugMessage());
                        if (mScanPayCallback != null) {
                            mScanPayCallback.onPayError(billingResult.getDebugMessage());
                        }
                    }
                    // In supplement mode the next queued purchase starts whether this consume
                    // worked or not. This chaining is what drains the queue one purchase at a
                    // time.
                    if (isSupplyBill) {
                        supplementOrder();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscription counterpart of consumeAsync: acknowledges instead of consuming and follows the
     * same reporting and queue-chaining steps.
     */
    private void acknowledgePurchase(final Purchase purchase) {
        try {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    DialogUtil.dismissProgressDialog();
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!isSupplyBill) {
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","6",purchase.getOrderId() + ",subs");
                        } else {
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"supplement","4",purchase.getOrderId() + ",subs");
                        }
                        LogProxy.d(TAG, "acknowledgePurchase success,id:" + purchase.getOrderId());
                        mGooglePayCallBack.onPaySuccess(purchase, mSendProductSuccessResults);
                        if (mScanPayCallback != null) {
                            mScanPayCallback.onPaySuccess(purchase, mSendProductSuccessResults);
                        }
                    } else {
                        LogProxy.d(TAG, "acknowledgePurchase fail,errocode:" + billingResult.getResponseCode()
                                + ",msg:" + billingResult.getDebugMessage());
                        AcquisitionTools.getInstance().collectNetWorkError(mContext, purchase!=null? purchase.getOrderId():"", "113",
                                String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                        mGooglePayCallBack.onPayError(billingResult.getDebugMessage());
                        if (mScanPayCallback != null) {
                            mScanPayCallback.onPayError(billingResult.getDebugMessage());
                        }
                    }
                    // As in consumeAsync, in supplement mode the next queued purchase starts even
                    // after a failed acknowledge.
                    if (isSupplyBill) {
                        supplementOrder();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks synchronously whether the connected client supports subscriptions; queryPurchases
     * uses it to skip the subscription query.
     */
    private boolean isSubscriptionsSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogProxy.d(TAG, "current devices don't support subs");
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Starts delivery of the next queued purchase, or returns when there is no queue or its front
     * is null. Resetting the counter gives each queued purchase its own three attempts, and the
     * call chain returns here from consume or acknowledge.
     */
    private void supplementOrder() {
        if (mConsumeDataQueue == null || mConsumeDataQueue.front == null) {
            return;
        }
        mSendProductCount = 0;
        Purchase purchase = (Purchase) mConsumeDataQueue.dequeue();
        notifyServerToSendProductToThirdPart(purchase);

        AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"supplement","2",purchase.getOrderId());
    }

    /**
     * Adds a purchase to the supplement queue and reports its URL-encoded string form. The caller
     * creates mConsumeDataQueue first; both query listeners do that before their loops.
     */
    private void addOrderToQueen(Purchase purchase) {
        try {
            mConsumeDataQueue.enqueue(purchase);
            // UTF-8 is always available in Java, so the catch below is there only to satisfy the
            // checked exception.
            String jsonStr = URLEncoder.encode(purchase.toString(), "UTF-8");
            LogProxy.d(TAG, "purchase jsonstr utf8:" + jsonStr);
            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"supplement","1", purchase.getOrderId());
            AcquisitionTools.getInstance().collectNetWorkError(mContext, purchase.getOrderId(), "114", "", jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the supplement path. Both queries are asynchronous and report to the listener fields
     * at the end of the class; the subscription query runs only when the feature is supported.
     */
    public void queryPurchases() {
        try {
            // Query for already purchased items (INAPP)
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, mInappPurchasesResponseListener);

            // Query for already purchased subscriptions
            if (isSubscriptionsSupported()) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, mSubsPurchasesResponseListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryPurchaseHistoryAsync(String type) {
        billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryList) {
                int responseCode = billingResult.getResponseCode();

            }
        });
    }

    /**
     * Closes the connection only when the client is ready. The field keeps the old client, and
     * initGooglePay replaces it.
     */
    public void onDestroy() {
        LogProxy.d(TAG, "Destroying the billing.");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Passes the details list to the callback when the response is OK, and otherwise passes the
     * response code and debug message; nothing is cached.
     */
    public void querySkuDetailsAsync(List<String> skuList, String skuType, SkuDetailsResponseCallback skuDetailsResponseCallback) {
        SkuDetailsParams params =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(skuType)
                        .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogProxy.d(TAG, "skudetailslist:" + skuDetailsList.toString());
                    skuDetailsResponseCallback.onSkuDetailsResponseSuccess(skuDetailsList);
                } else {
                    LogProxy.d(TAG, "querySkuDetailsAsync fail,errocode:" + billingResult.getResponseCode() + ",msg:"
                            + billingResult.getDebugMessage());
                    skuDetailsResponseCallback.onSkuDetailsResponseError(billingResult.getResponseCode(),
                            billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Presenter callback for a created order. An empty pInfo ends here with no callback and no
     * flow. billInfo "subs" gives type "subs", any other value gives "inapp".
     */
    @Override
    public void createOrderSuccess(String sku, String pInfo, String billInfo, String accountIdentifiers) {
        if (!"".equals(pInfo)) {
            String skuType = "inapp";
            if ("subs".equals(billInfo)) {
                skuType = "subs";
            }
            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","2",
                    SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber() + "," + skuType + ",aid:" + accountIdentifiers + ",pinfo:" + pInfo);

            DialogUtil.dismissProgressDialog();
            try {
                // The context saved by initGooglePay is cast to Activity because the billing flow
                // needs one.
                launchPaymentFlow((Activity) mContext, sku, skuType, accountIdentifiers, pInfo);
            } catch (Exception e) {
                e.printStackTrace();
                LogProxy.e(TAG, "launchPurchaseFlow exception:" + e.getMessage());
            }
        }
    }

    /**
     * Closes the progress dialog and forwards the message to both callbacks; also used by
     * notifyServerToSendProductToThirdPart when live retries run out.
     */
    @Override
    public void onError(String errorMsg) {
        DialogUtil.dismissProgressDialog();
        LogProxy.i(TAG, "payment error,error msg:" + errorMsg);
        mGooglePayCallBack.onPayError(errorMsg);

        if (mScanPayCallback != null) {
            mScanPayCallback.onPayError(errorMsg);
        }
    }

    /**
     * Server confirmed delivery of mPurchase. The server's map is kept, not copied, and gains a
     * "skuType" key taken from its "type" entry. Example: type "subs" gives "subs" and an
     * acknowledge; a missing or any other type gives "inapp" and a consume.
     */
    @Override
    public void sendProductSuccess(Map<String, String> result) {
        try {
            LogProxy.i(TAG, "callback success data:" + result.toString());
            String type = result.containsKey("type") ? result.get("type") : "";
            String skuType = type.equals("subs") ? "subs" : "inapp";
            mSendProductSuccessResults = result;
            mSendProductSuccessResults.put("skuType", skuType);
            if (!isSupplyBill) {
                AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","5",mPurchase.getOrderId() + "," + skuType);
            } else {
                AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"supplement","3",mPurchase.getOrderId() + "," + skuType);
            }
            DialogUtil.dismissProgressDialog();

            if (skuType.equals("inapp")) {
                // 消耗型商品
                consumeAsync(mPurchase);
            } else {
                // 非消耗型商品
                acknowledgePurchase(mPurchase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server delivery failed: reports the failure, then calls notifyServerToSendProductToThirdPart
     * again, whose counter decides between another send and giving up. Nothing happens when no
     * purchase is in flight.
     */
    @Override
    public void sendProductRequestFailed(final String errorCode, final String errorMessage, final String orderId) {
        LogProxy.d(TAG, "send product fail");
        if (mPurchase != null) {
            SDKTools.getInstance().getRechargeOrderDetail();
            Map<String,String> extDatas = new HashMap<>();
            extDatas.put("ext3",mPurchase!=null?mPurchase.getOrderId():"");

            AcquisitionTools.getInstance().collectNetWorkError(mContext, orderId, "112",
                    errorCode, errorMessage, extDatas);
            notifyServerToSendProductToThirdPart(mPurchase);
        }
    }

    /**
     * Receives the outcome of every billing flow: a user cancel, OK with purchases to deliver, or
     * any other code as an error. Any exception is turned into an error callback.
     */
    PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            try {
                DialogUtil.dismissProgressDialog();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    LogProxy.d(TAG, "user canceled payment");
                    Map<String,String> extDatas = new HashMap<>();
                    extDatas.put("ext3",SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber());

                    AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","7",extDatas+ "");

                    AcquisitionTools.getInstance().collectNetWorkError(mContext, mSkuType, "111",
                            String.valueOf(billingResult.getResponseCode()), "cancel payment", extDatas);
                    mGooglePayCallBack.onPayCancel();

                    if (mScanPayCallback != null) {
                        mScanPayCallback.onPayCancel();
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Only completed purchases are delivered; pending ones, allowed by
                        // enablePendingPurchases, are skipped here.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // While this stored flag is non-empty the loop stops before delivery,
                            // leaving the purchase unconsumed for the supplement path to find
                            // through queryPurchases.
                            String trueorderId = SpUtil.getStringValue(mContext, "SIMULATE_GOOGLEPAY_LOSE_ORDER", "");
                            if (!TextUtils.isEmpty(trueorderId)) {
                                // test simulate user download the game in google play,then lose the order, so not send product
                                break;
                            }
                            // Switches to live mode and resets the counter before sending, so the
                            // callbacks that follow take the live branches.
                            isSupplyBill = false;
                            mSendProductCount = 0;
                            DialogUtil.showProgressDialog(mContext);
                            AcquisitionTools.getInstance().collectRechargeBehavior(mContext,"zhifu","4",purchase.getOrderId() + "," + mSkuType);
                            LogProxy.d(TAG, "payment finish start send product:" + purchase);
                            notifyServerToSendProductToThirdPart(purchase);
                        }
                    }
                } else {
                    LogProxy.d(TAG, "user payment fail,errorcode:" + billingResult.getResponseCode() + ","
                            + "msg:" + billingResult.getDebugMessage());
                    Map<String,String> extDatas = new HashMap<>();
                    extDatas.put("ext3",SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber());

                    AcquisitionTools.getInstance().collectNetWorkError(mContext, mSkuType, "116",
                            String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage(), extDatas);
                    mGooglePayCallBack.onPayError(billingResult.getDebugMessage());

                    if (mScanPayCallback != null) {
                        mScanPayCallback.onPayError(billingResult.getDebugMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mGooglePayCallBack.onPayError(e.getMessage());
                if (mScanPayCallback != null) {
                    mScanPayCallback.onPayError(e.getMessage());
                }
            }
        }
    };

    /**
     * Handles the one-time product query: builds a new queue, adds only completed purchases, then
     * starts draining it. An OK response with an empty list does nothing.
     */
    PurchasesResponseListener mInappPurchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            try {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogProxy.i(TAG, "queryPurchases purchases size = " + list.size());
                    if (list != null && list.size() > 0) {
                        mConsumeDataQueue = new QueueLinked();
                        for (Purchase purchase : list) {
                            LogProxy.i(TAG, "queryPurchases purchases = " + purchase.toString() + "purchases state:" + purchase.getPurchaseState());
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                addOrderToQueen(purchase);
                            }
                        }
                        supplementOrder();
                    }
                } else {
                    LogProxy.d(TAG, "Got an error response trying to query purchases");
                    AcquisitionTools.getInstance().collectNetWorkError(mContext, "google_pay_queryinventory_api", "115",
                            String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the subscription query. It records the token of each completed subscription for
     * upgrades and queues it for delivery only on the first run or when the stored time stamp is
     * outside DateUtil.isIn24Hour of now.
     */
    PurchasesResponseListener mSubsPurchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            try {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogProxy.i(TAG, "queryPurchases purchases size = " + list.size());
                    if (list != null && list.size() > 0) {
                        // The same mConsumeDataQueue field is assigned by both query listeners.
                        mConsumeDataQueue = new QueueLinked();
                        for (Purchase purchase : list) {
                            LogProxy.i(TAG, "queryPurchases purchases = " + purchase.toString() + "purchases state:" + purchase.getPurchaseState());
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                mPurchaseToken = purchase.getPurchaseToken();

                                // The stamp is rewritten each time a subscription is queued, so
                                // within the window later queries skip it.
                                String firstInstall = SpUtil.getStringValue(mContext, "FIRST_INSTALL_FLAG_24HOUR", "");
                                if (TextUtils.isEmpty(firstInstall)) {
                                    addOrderToQueen(purchase);
                                    SpUtil.setStringValue(mContext, "FIRST_INSTALL_FLAG_24HOUR", String.valueOf(System.currentTimeMillis()));
                                } else {
                                    boolean isIn24hour = DateUtil.isIn24Hour(new Date(Long.parseLong(firstInstall)), new Date(System.currentTimeMillis()));
                                    if (!isIn24hour) {
                                        addOrderToQueen(purchase);
                                        SpUtil.setStringValue(mContext, "FIRST_INSTALL_FLAG_24HOUR", String.valueOf(System.currentTimeMillis()));
                                    }
                                }
                            }
                        }
                        // Starts draining with the first queued purchase; supplementOrder returns
                        // at once if nothing was queued.
                        supplementOrder();
                    }
                } else {
                    LogProxy.d(TAG, "Got an error response trying to query purchases");
                    AcquisitionTools.getInstance().collectNetWorkError(mContext, "google_pay_queryinventory_api", "115",
                            String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
