package com.sp.sdk.view;

import android.os.CountDownTimer;
import android.util.Log;

import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.logic.Constant;

import org.json.JSONException;
import org.json.JSONObject;

class SPLogin$5$1 extends CountDownTimer {
	final SPLogin$5 outer;
	final String last_login_username;

	SPLogin$5$1(SPLogin$5 outer, long millisInFuture, long countDownInterval, String s) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
		this.last_login_username = s;
	}

	public void onTick(long millisUntilFinished) {
	}

	/**
	 * Fires once after the delay, since onTick does nothing.
	 */
	public void onFinish() {
		// "OtherLogin" as password selects a native login by the last username instead of login().
		if (outer.spLogin.password.equals("OtherLogin")) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("method_name", "Native");
				jsonObject.put("username", last_login_username);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e(Constant.TAG, "qqwx_quick_login");
			outer.spLogin.mLoginModel.login(jsonObject, new ParamsGenerate(SPLogin.getActivity(outer.spLogin)));
		} else {
			outer.spLogin.login();
		}
	}
}
