package com.sp.sdk.view;

import android.view.View;

import com.sp.sdk.core.MasterAPI;

import org.json.JSONObject;

class CertifyClickListener implements View.OnClickListener {
	final SPLogin spLogin;
	final boolean isLimited;
	/** The login answer that the real name completes. */
	final JSONObject data;

	CertifyClickListener(SPLogin spLogin, boolean isLimited, JSONObject data) {
		this.spLogin = spLogin;
		this.isLimited = isLimited;
		this.data = data;
	}

	/**
	 * Sends the typed name and ID number for the account.
	 */
	public void onClick(View v) {
		MasterAPI.getInstance().certification(SPLogin.getActivity(spLogin), data.optString("username"),
				spLogin.mEtRealName.getText().toString().trim(), spLogin.mEtIdNumber.getText().toString().trim(),
				new CertificationResultCallback(this));
	}
}
