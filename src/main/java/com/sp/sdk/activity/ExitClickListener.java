package com.sp.sdk.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final WebViewActivity$5 outer;
	final MainDialog dialog;

	ExitClickListener(WebViewActivity$5 outer, MainDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog, then finishes the activity held by outer.
		dialog.dismiss();
		outer.activity.finish();
	}
}
