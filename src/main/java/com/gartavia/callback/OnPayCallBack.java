/*
 * Listener passed with JuHeSdk.pay: success carries one result string, and failure carries three.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String result);

	void onPayFailed(String code, String msg, String channelCode);
}
