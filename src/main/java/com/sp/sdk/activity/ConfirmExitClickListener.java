package com.sp.sdk.activity;

import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
	final PayWebViewClient client;
	final MainDialog dialog;

	ConfirmExitClickListener(PayWebViewClient client, MainDialog dialog) {
		this.client = client;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Same steps as ExitClickListener: dismiss the dialog, then finish the client's activity.
		dialog.dismiss();
		client.activity.finish();
	}
}
