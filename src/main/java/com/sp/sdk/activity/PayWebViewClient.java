package com.sp.sdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sp.sdk.utils.CommonUtil;
import com.sp.sdk.utils.XResourceUtil;

class PayWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	PayWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Web links load in the page; the close address ends the session; any other link goes to the app that
	 * handles it, or, with none, to a dialog offering exit, close and another page.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(CommonUtil.url("close"))) {
			activity.closeSession();
			return true;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
			new ExitCountDownTimer(this, 5_000, 1_000).start();
		} else {
			MainDialog dialog = new MainDialog(activity, word("sp_pay_no_app"));
			dialog.addButton(word("sp_pay_exit"), new ExitClickListener(this, dialog))
					.addButton(word("sp_pay_close"), new ConfirmExitClickListener(this, dialog))
					.addButton(word("sp_pay_open"), new OpenUrlClickListener(this, dialog));
			dialog.show();
		}
		return true;
	}

	private String word(String name) {
		return activity.getString(XResourceUtil.getStringId(activity, name));
	}
}
