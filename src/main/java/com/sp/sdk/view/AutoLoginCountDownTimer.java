/*
 * Delays the automatic login that AutoLoginShowListener starts when the dialog shows, then runs it
 * once when the countdown ends.
 */
package com.sp.sdk.view;

import android.os.CountDownTimer;
import android.util.Log;

import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.logic.Constant;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCountDownTimer extends CountDownTimer {
	final AutoLoginShowListener showListener;
	final String lastLoginUsername;

	AutoLoginCountDownTimer(AutoLoginShowListener showListener, long millisInFuture, long countDownInterval, String lastLoginUsername) {
		super(millisInFuture, countDownInterval);
		this.showListener = showListener;
		this.lastLoginUsername = lastLoginUsername;
	}

	public void onTick(long millisUntilFinished) {
	}

	/**
	 * Fires once after the delay, since onTick does nothing.
	 */
	public void onFinish() {
		// "OtherLogin" as password selects a native login by the last username instead of login().
		if (showListener.spLogin.password.equals("OtherLogin")) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("method_name", "Native");
				jsonObject.put("username", lastLoginUsername);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e(Constant.TAG, "qqwx_quick_login");
			// login merges these two values into ParamsGenerate's parameters, so the answer
			// reaches the dialog's LoginHandler as MSG_LOGIN like a typed login.
			showListener.spLogin.mLoginModel.login(jsonObject, new ParamsGenerate(SPLogin.getActivity(showListener.spLogin)));
		} else {
			// This reads back the fields that onShow filled, so login() sends the saved password.
			showListener.spLogin.login();
		}
	}
}
