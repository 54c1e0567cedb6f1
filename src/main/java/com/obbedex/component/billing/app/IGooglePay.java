package com.obbedex.component.billing.app;

import java.util.Map;

/**
 * google pay callback
 */
public interface IGooglePay {

	/**
	 * send the payload to server after success pay
	 * @param orderDetail order detail values
	 */
	void sendProductSuccess(Map<String, String> orderDetail);
	
	/**
	 * send the payload to server if pay error
	 * @param orderId
	 * @param errorCode
	 * @param message
	 */
	void sendProductRequestFailed(String orderId ,String errorCode, String message);
	
	/**
	 * send the mark to server after create order successfully
	 * @param merchantNo
	 * @param merchantOrderId
	 * @param moneyAmount
	 * @param payType
	 */
	void createOrderSuccess(String merchantNo,String merchantOrderId,String moneyAmount,String payType);
	
	
	
	/**
	 * appear error analyse
	 * @param errorMessage error message
	 */
	void onError(String errorMessage);
	
	
}
