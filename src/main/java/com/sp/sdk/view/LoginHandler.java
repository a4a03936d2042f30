/*
 * Handles the three LoginModel message kinds on the main looper and drives the login dialog. A
 * login answer leads to failure, to the adult check, or to the real-name form. An image code is
 * shown. A successful send-code answer locks the button for 60 seconds.
 */
package com.sp.sdk.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.entity.AntiAddiction;
import com.sp.sdk.logic.LoginModel;
import com.sp.sdk.utils.CommonUtil;

import org.json.JSONObject;

class LoginHandler extends Handler {
	final SPLogin spLogin;
	/** The last login answer. */
	JSONObject obj;

	LoginHandler(SPLogin spLogin) {
		// The main looper lets messages posted from worker threads be handled where views may be
		// touched.
		super(Looper.getMainLooper());
		this.spLogin = spLogin;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case LoginModel.MSG_LOGIN:
				obj = (JSONObject) msg.obj;
				// optInt gives 0 for a missing status, so the fallback answer from CommonUtil.post
				// counts as failed.
				if (obj.optInt("status") != 1) {
					spLogin.loginFailed(obj);
				} else if (obj.optInt("real_name") == 1) {
					MasterAPI.getInstance().checkAdult(obj, new AdultCheckListener(this));
				} else {
					// 未实名：保留本地防沉迷记录，显示实名表单
					String userName = spLogin.mEtUserName.getText().toString().trim();
					// A row is inserted only when none exists for the trimmed name, so repeated
					// unnamed logins keep one row.
					if (CommonUtil.getAntiAddiction(userName) == null) {
						CommonUtil.getDaoSession().getAntiAddictionDao().insert(new AntiAddiction(null, userName));
					}
					spLogin.showCertification(new CertifyClickListener(spLogin, obj.optInt("limited") == 1, obj));
				}
				break;
			case LoginModel.MSG_IMAGE_CODE:
				post(new ShowImageCodeRunnable(this, (Bitmap) msg.obj));
				break;
			case LoginModel.MSG_SEND_CODE:
				JSONObject answer = (JSONObject) msg.obj;
				if (answer.optInt("status") == 1) {
					spLogin.mBtSendVerificationCode.setEnabled(false);
					// The timer relabels the button every second and enables it again after 60
					// seconds.
					new SendCodeCountDownTimer(this, 60_000, 1_000).start();
				} else {
					spLogin.toast(answer.optString("msg"));
				}
				break;
		}
	}
}
