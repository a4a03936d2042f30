/*
 * Decodes a fixed Base64 address and loads it into the activity's web view; OpenUrlClickListener
 * posts it.
 */
package com.sp.sdk.activity;

import com.sp.sdk.utils.Base64Util;

class OpenUrlRunnable implements Runnable {
	final OpenUrlClickListener listener;

	OpenUrlRunnable(OpenUrlClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		String cipherUrl = "aHR0cHM6Ly9hLmFwcC5xcS5jb20vby9zaW1wbGUuanNwP3BrZ25hbWU9Y29tLnRlbmNlbnQubW0jb3BlbmVk";
		String url = Base64Util.decode(cipherUrl, "");

		// Reaches the web view through the listener's client.
		listener.client.activity.mWebView.loadUrl(url);
	}
}
