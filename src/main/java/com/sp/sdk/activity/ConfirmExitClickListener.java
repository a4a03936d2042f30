package com.sp.sdk.activity;

import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
	final WebViewActivity$5 outer;
	final MainDialog dialog;

	ConfirmExitClickListener(WebViewActivity$5 outer, MainDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Same steps as ExitClickListener: dismiss the dialog, then finish outer's activity.
		dialog.dismiss();
		outer.activity.finish();
	}
}
