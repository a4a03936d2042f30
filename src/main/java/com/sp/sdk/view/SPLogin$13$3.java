package com.sp.sdk.view;

import android.os.CountDownTimer;

import com.sp.sdk.utils.XResourceUtil;

class SPLogin$13$3 extends CountDownTimer {
	final SPLogin$13 outer;

	SPLogin$13$3(SPLogin$13 outer, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	/**
	 * Integer division floors the value: 59999 ms left shows "59s".
	 */
	public void onTick(long millisUntilFinished) {
		outer.spLogin.mBtSendVerificationCode.setText(millisUntilFinished / 1_000 + "s");
	}

	/**
	 * Re-enables the button and restores its label from btn_validatecode.
	 */
	public void onFinish() {
		outer.spLogin.mBtSendVerificationCode.setEnabled(true);
		outer.spLogin.mBtSendVerificationCode.setText(
				SPLogin.getActivity(outer.spLogin)
						.getString(XResourceUtil.getStringId(SPLogin.getActivity(outer.spLogin), "btn_validatecode")));
	}
}
