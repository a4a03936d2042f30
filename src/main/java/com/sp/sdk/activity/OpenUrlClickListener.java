/*
 * Dismisses the dialog on click, then posts an OpenUrlRunnable to the web view so the load runs on
 * its thread.
 */
package com.sp.sdk.activity;

import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
	final PayWebViewClient client;
	final MainDialog dialog;

	OpenUrlClickListener(PayWebViewClient client, MainDialog dialog) {
		this.client = client;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		client.activity.mWebView.post(new OpenUrlRunnable(this));
	}
}
