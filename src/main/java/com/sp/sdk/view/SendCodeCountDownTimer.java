/*
 * Counts down on the send-code button after a code is requested: each tick shows the whole seconds
 * left, and at the end the button is enabled again and gets its btn_validatecode text back.
 */
package com.sp.sdk.view;

import android.os.CountDownTimer;

import com.sp.sdk.utils.XResourceUtil;

class SendCodeCountDownTimer extends CountDownTimer {
	final LoginHandler handler;

	SendCodeCountDownTimer(LoginHandler handler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}

	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4,999 ms left shows as "4s".
		handler.spLogin.mBtSendVerificationCode.setText(millisUntilFinished / 1_000 + "s");
	}

	public void onFinish() {
		handler.spLogin.mBtSendVerificationCode.setEnabled(true);
		handler.spLogin.mBtSendVerificationCode.setText(
				SPLogin.getActivity(handler.spLogin)
						.getString(XResourceUtil.getStringId(SPLogin.getActivity(handler.spLogin), "btn_validatecode")));
	}
}
