package com.sp.sdk.activity;

import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
	final WebViewActivity$5 outer;
	final MainDialog dialog;

	OpenUrlClickListener(WebViewActivity$5 outer, MainDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Posting defers the load to the web view's UI thread queue.
		outer.activity.mWebView.post(new OpenUrlRunnable(this));
	}
}
