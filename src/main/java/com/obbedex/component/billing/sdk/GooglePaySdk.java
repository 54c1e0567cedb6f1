package com.obbedex.component.billing.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.RechargeOrderDetail;
import com.jalvivel.foundation.utils.CurrencyUtils;
import com.jalvivel.foundation.utils.DialogUtil;
import com.obbedex.component.billing.app.GooglePayHelper;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.event.GoogleShopInfoCallback;
import com.obbedex.component.billing.event.ScanPayCallback;
import com.obbedex.component.billing.event.SkuDetailsResponseCallback;
import com.obbedex.component.billing.utils.SDKTools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * google pay api
 * 1.initGooglePay : google init method
 * 2.rechargeProduct : if paytype is google play , must call the method with goole play
 * 3.onDestroy : if activity lifecycle is onDestroy, need call onDestroy of google play for destroy client
 * 4.queryPurchases : if create order fail , need query google play remain unpay order , exp.Network interruption
 * 5.queryGoogleShopInfoBySkuList: query google shop iteminfo, support cost and currency
 * the invoker not suggest if user pay success , closing the client ,because pay success , you can get the remain unpay order by the method 
 */
public class GooglePaySdk {

	private final String TAG = "GooglePay";

	private static GooglePaySdk paymentSdk = null;

	/**
	 * This is a lazily created, synchronized singleton, so all callers share one instance per
	 * process.
	 */
	public static synchronized GooglePaySdk getInstance() {
		if (paymentSdk == null) {
			paymentSdk = new GooglePaySdk();
		}
		return paymentSdk;
	}

	/**
	 * The reachability check runs asynchronously. Until one of its callbacks fires, AppInfoData
	 * keeps its earlier isConnectGoogle value.
	 */
	public void initGooglePay(Activity activity, GooglePayCallBack listener) {
		GooglePayHelper.getInstance().initGooglePay(activity, listener);
		LogProxy.d(TAG,"init google pay");
		// determine whether the google platform can be reached
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			HttpUtility.getInstance().execute(HttpMethod.GET,
					"https://www.googleapis.com", params,
					new StringCallback() {

						@Override
						public void onResponse(String response) {
							LogProxy.d(TAG,"response: google.com connect" + response);
							// This flag is read by queryGoogleShopInfoBySkuList.
							AppInfoData.setIsConnectGoogle(true);
						}

						@Override
						public void onError(Call call, Response response,
								Exception e) {
							LogProxy.d(TAG, "exception:google.com connect,errorcode:" + response.code()+",msg:"+response.message());
							// the server answered with an error, so google is still reachable
							AppInfoData.setIsConnectGoogle(true);
						}

						@Override
						public void onError(Call call, Exception e) {
							LogProxy.d(TAG, "exception:google.com disconnect"+ e.getMessage());
							// Only a failure with no server response marks Google as unreachable.
							AppInfoData.setIsConnectGoogle(false);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * recharge product 
	 * @param activity 
	 * @param cash cash ex. 2.01
	 * @param amount amount ex. 60(rate:10)
	 * @param productId productid
	 * @param productName productname ex. 10 coins
	 * @param orderId orderId ex. O20160120195405F1111111101
	 * @param serverId serverId ex.1111
	 * @param userId userId 7 bytes ex. 1111111
	 * @param ext ext ex.
	 * @param sendUrl sendUrl ex.
	 * @param channel channel ex.
	 * @param transactionId transactionId
	 */
	public  void rechargeProduct(Activity activity, BigDecimal cash,  int amount,String productId, String productName, String orderId,
			String serverId, String userId,String ext,String sendUrl,String channel,String transactionId){
		// The progress dialog is shown here but is not dismissed in this method.
		DialogUtil.showProgressDialog(activity);
		LogProxy.d(TAG,"cash = "+cash+"amount = "+amount+"productId = "+productId+"productName = "+productName+
										"orderId = "+orderId+"serverId = "+serverId+"userId = "+userId+"ext = "+ext+
										"sendUrl = "+sendUrl+"channel = "+channel+"mobile = "+transactionId);
		
		// put value into SDKTools's singleton
		// create order
		LogProxy.d(TAG, "start create sdk order");
		// The default is "1". Only the exact, case-sensitive channel names below switch it to "2".
		String payType = "1";
		if (!TextUtils.isEmpty(channel)&&
			(channel.equals("kr_googleplaynn")||
			channel.equals("kr_googleplay"))) {
			payType = "2";//1 next pay,2 directly
		}
		RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail( orderId, cash, cash, amount, userId,
				ext, sendUrl, channel, serverId, productId, payType, transactionId, "150", productName, transactionId);
		// The order detail reaches the helper only through the SDKTools singleton, so it is stored
		// before createOrder runs. Each call replaces the previous detail.
		SDKTools.getInstance().setRechargeOrderDetail(rechargeOrderDetail);
		GooglePayHelper.getInstance().createOrder();
	}
	
	public  void rechargeProduct(Activity activity, BigDecimal cash,  int amount,String productId, String productName, String orderId,
			String serverId, String userId,String ext,String sendUrl,String channel,String transactionId,ScanPayCallback callback){
		DialogUtil.showProgressDialog(activity);
		LogProxy.d(TAG,"cash = "+cash+"amount = "+amount+"productId = "+productId+"productName = "+productName+
										"orderId = "+orderId+"serverId = "+serverId+"userId = "+userId+"ext = "+ext+
										"sendUrl = "+sendUrl+"channel = "+channel+"mobile = "+transactionId);
		
		// put value into SDKTools's singleton
		// create order
		LogProxy.d(TAG, "start create sdk order");
		String payType = "1";
		if (!TextUtils.isEmpty(channel)&&
			(channel.equals("kr_googleplaynn")||
			channel.equals("kr_googleplay"))) {
			payType = "2";//1 next pay,2 directly
		}
		// Unlike the other overload, this constructor call passes no trailing transactionId, and
		// the order is created with the caller's ScanPayCallback.
		RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail( orderId, cash, cash, amount, userId,
				ext, sendUrl, channel, serverId, productId, payType, transactionId, "150", productName);
		SDKTools.getInstance().setRechargeOrderDetail(rechargeOrderDetail);
		GooglePayHelper.getInstance().createOrder(callback);
	}
	
	public  void onDestroy(){
		GooglePayHelper.getInstance().onDestroy();
	}
	
	/**
	 * query unpay order products
	 */
	public void queryPurchases(){
		LogProxy.d(TAG,"do queryPurchases");
		GooglePayHelper.getInstance().queryPurchases();
	}
	
	/**
	 * set the requestDomain
	 */
	public void setRequestDomain(String requestDomain){
		// A null or empty domain is ignored, and any previously set domain stays in effect.
		if (!TextUtils.isEmpty(requestDomain)) {
			LogProxy.d(TAG,"set requestDomain：" + requestDomain);
			SDKTools.getInstance().setExtendRequestDomain(requestDomain);
		}
	}
	
	/**
	 * query google platform shopinfo
	 */
	public void queryGoogleShopInfoBySkuList(String[] skus, String itemType,GoogleShopInfoCallback callback) {
		try {
			LogProxy.d(TAG, "queryGoogleShopInfoBySku, type:" + itemType);
			// A null or empty array is reported with an empty error code, and the query stops
			// here.
			if (null == skus || skus.length == 0) {
				callback.onError("", "sku is empty");
				return;
			}
			// the device should be connected to google
			if (! AppInfoData.isConnectGoogle()) {
				LogProxy.d(TAG, "current devices is not connect google");
				callback.onError("", "not connect google");
				return;
			}
			 
			ArrayList<String> skuList = new ArrayList<String>();
			for (int i = 0; i < skus.length; i++) {
				skuList.add(skus[i]);
			}
			GooglePayHelper.getInstance().querySkuDetailsAsync(skuList,itemType,
					new SkuDetailsResponseCallback() {

						@Override
						public void onSkuDetailsResponseSuccess(List<SkuDetails> skuDetails) {
							 try {
								 int skuSize = skuDetails.size();	
								 String googleResult = "";
								 // An empty detail list is reported as an error, never as a
								 // success with an empty shopItems map.
								 if (skuSize > 0) {										 
									 String  moneySymbol= "";
									 JSONObject shopItems = new JSONObject();									
									for (SkuDetails sk : skuDetails) {
										
										// get payment symbol
										if (TextUtils.isEmpty(moneySymbol)) {
											// Only the first SKU's currency code sets the symbol.
											// Every later item reuses it, even if its own currency
											// differs.
											moneySymbol = CurrencyUtils.getCurrencySymbol(sk.getPriceCurrencyCode());										
										}
										JSONObject temp = new JSONObject();
										temp.put("currency",sk.getPriceCurrencyCode()); 
										temp.put("symbol", moneySymbol);									 	
										temp.put("priceStr",sk.getPrice());		
										// Google reports prices in micros. Dividing by 1000000.0
										// gives a double, so 1990000 micros becomes 1.99.
										temp.put("price", sk.getPriceAmountMicros() / 1000000.0 );		
										// Items are keyed by SKU id, so a repeated id keeps only
										// the last entry.
										shopItems.put(sk.getSku(), temp);										
									}
	
									JSONObject result = new JSONObject();
									result.put("shopItems", shopItems);
									googleResult = JSON.toJSONString(result);
							 
									LogProxy.d(TAG, "back to game sku list:" + googleResult);
									callback.onSuccess(googleResult);
								}else {
									callback.onError("", "skulist is empty or sku not exists");
								}
							} catch (Exception e) {
								// An exception while building the result is only printed. The
								// callback then gets neither onSuccess nor onError.
								e.printStackTrace();
							} 
						
						}
						@Override
						public void onSkuDetailsResponseError(int responseCode,
								String debugMessage) {
							// The numeric billing response code is passed on as a string.
							callback.onError(String.valueOf(responseCode), debugMessage);
						}
	
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
