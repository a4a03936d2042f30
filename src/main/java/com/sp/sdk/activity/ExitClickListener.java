package com.sp.sdk.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final PayWebViewClient client;
	final MainDialog dialog;

	ExitClickListener(PayWebViewClient client, MainDialog dialog) {
		this.client = client;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog, then finishes the activity held by client.
		dialog.dismiss();
		client.activity.finish();
	}
}
