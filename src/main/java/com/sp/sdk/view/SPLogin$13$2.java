package com.sp.sdk.view;

import android.graphics.Bitmap;
import android.view.View;

class SPLogin$13$2 implements Runnable {
	final SPLogin$13 outer;
	final Bitmap bitmap;

	SPLogin$13$2(SPLogin$13 outer, Bitmap bitmap) {
		this.outer = outer;
		this.bitmap = bitmap;
	}

	/**
	 * Touches views, so it must run on the UI thread.
	 */
	public void run() {
		outer.spLogin.mTxtRefreshCode.setVisibility(View.GONE);
		outer.spLogin.ivCode.setImageBitmap(bitmap);
	}
}
