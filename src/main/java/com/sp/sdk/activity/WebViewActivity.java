/*
 * Full-screen WebView that loads the pay URL from its intent and locks the orientation from a
 * boolean extra. PayWebViewClient calls closeSession, which marks the session closed and then
 * finishes the activity.
 */
package com.sp.sdk.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The pay page.
 */
public class WebViewActivity extends Activity {

	public static final String EXTRA_URL = "url";
	public static final String EXTRA_PORTRAIT = "portrait";

	WebView mWebView;
	private boolean sessionClosed;

	/**
	 * Static package-level reader of sessionClosed, which stays false until closeSession runs.
	 */
	static boolean isSessionClosed(WebViewActivity activity) {
		return activity.sessionClosed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing portrait extra defaults to false, so the page opens in sensor landscape.
		setRequestedOrientation(getIntent().getBooleanExtra(EXTRA_PORTRAIT, false)
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		mWebView = new WebView(this);
		mWebView.setWebViewClient(new PayWebViewClient(this));
		setContentView(mWebView);
		mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	/**
	 * Marks the pay session closed and leaves the page.
	 */
	void closeSession() {
		sessionClosed = true;
		finish();
	}
}
