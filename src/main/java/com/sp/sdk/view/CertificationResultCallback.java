/*
 * Reacts to real-name certification results from the login flow; only flag 1 is handled, and any
 * other flag does nothing.
 */
package com.sp.sdk.view;

import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.core.callback.CertificationCallback;
import com.sp.sdk.entity.AntiAddiction;
import com.sp.sdk.utils.CommonUtil;

class CertificationResultCallback implements CertificationCallback {
	final CertifyClickListener certifyListener;

	CertificationResultCallback(CertifyClickListener certifyListener) {
		this.certifyListener = certifyListener;
	}

	public void onResult(int flag, String info) {
		switch(flag) {
			case 1: 
				int age = MasterAPI.getInstance().getAge();
				// Completion is skipped only when the listener marks the account limited and the
				// age is under 18; e.g. limited with age 16 stops here, while age 18 or an
				// unlimited account proceeds.
				if (!(certifyListener.isLimited && (age < 18))) {
					// 实名成功后移除本地防沉迷记录
					String userName = certifyListener.spLogin.mEtUserName.getText().toString().trim();
					AntiAddiction anti = CommonUtil.getAntiAddiction(userName);
					if (anti != null) {
						CommonUtil.getDaoSession().getAntiAddictionDao().deleteInTx(anti);
					}
					certifyListener.spLogin.loginComplete(certifyListener.data, false);
				}
				break;
		}
	}
}
