package com.sp.sdk.activity;

import android.os.CountDownTimer;

class ExitCountDownTimer extends CountDownTimer {
	final WebViewActivity$5 outer;

	ExitCountDownTimer(WebViewActivity$5 outer, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		// Finishes the activity only when it is not already finishing and isSessionClosed returns
		// false.
		if(!outer.activity.isFinishing() && !WebViewActivity.isSessionClosed(outer.activity)){
			outer.activity.finish();
		}
			
	}

}
