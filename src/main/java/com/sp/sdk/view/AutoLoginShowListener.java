package com.sp.sdk.view;

import android.content.DialogInterface;

class AutoLoginShowListener implements DialogInterface.OnShowListener {
	final SPLogin spLogin;

	AutoLoginShowListener(SPLogin spLogin) {
		this.spLogin = spLogin;
	}

	/**
	 * With a saved last account, fills it in and logs it in again after a short countdown.
	 */
	public void onShow(DialogInterface dialog) {
		String userName = SPLogin.getLastUserName(SPLogin.getActivity(spLogin));
		if (userName.isEmpty()) {
			return;
		}
		spLogin.password = SPLogin.getLastPassword(SPLogin.getActivity(spLogin));
		spLogin.mEtUserName.setText(userName);
		if (!spLogin.password.equals("OtherLogin")) {
			spLogin.mEtPassword.setText(spLogin.password);
		}
		new AutoLoginCountDownTimer(this, 3_000, 1_000, userName).start();
	}
}
