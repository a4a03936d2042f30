/*
 * Puts a fetched image code on screen by hiding the refresh text and setting the bitmap into the
 * code image view.
 */
package com.sp.sdk.view;

import android.graphics.Bitmap;
import android.view.View;

class ShowImageCodeRunnable implements Runnable {
	final LoginHandler handler;
	final Bitmap bitmap;

	ShowImageCodeRunnable(LoginHandler handler, Bitmap bitmap) {
		this.handler = handler;
		this.bitmap = bitmap;
	}

	public void run() {
		handler.spLogin.mTxtRefreshCode.setVisibility(View.GONE);
		handler.spLogin.ivCode.setImageBitmap(bitmap);
	}
}
