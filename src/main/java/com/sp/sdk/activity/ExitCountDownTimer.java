/*
 * Counts down and, when time runs out, finishes the client's activity; intermediate ticks are
 * ignored.
 */
package com.sp.sdk.activity;

import android.os.CountDownTimer;

class ExitCountDownTimer extends CountDownTimer {
	final PayWebViewClient client;

	ExitCountDownTimer(PayWebViewClient client, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.client = client;

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		// Skips finish() when the activity is already finishing or its session is closed.
		if(!client.activity.isFinishing() && !WebViewActivity.isSessionClosed(client.activity)){
			client.activity.finish();
		}
			
	}

}
