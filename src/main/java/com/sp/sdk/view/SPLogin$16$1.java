package com.sp.sdk.view;

import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.core.callback.CertificationCallback;
import com.sp.sdk.entity.AntiAddiction;
import com.sp.sdk.utils.CommonUtil;

class SPLogin$16$1 implements CertificationCallback {
	final SPLogin$16 outer;

	SPLogin$16$1(SPLogin$16 outer) {
		this.outer = outer;
	}

	public void onResult(int flag, String info) {
		// Only flag 1 acts; other flags are ignored.
		switch(flag) {
			case 1: 
				int age = MasterAPI.getInstance().getAge();
				// A limited user under 18 gets no login here.
				if (!(outer.isLimited && (age < 18))) {
					// 实名成功后移除本地防沉迷记录
					String userName = outer.spLogin.mEtUserName.getText().toString().trim();
					// Looked up by the trimmed username field; no record means nothing to delete.
					AntiAddiction anti = CommonUtil.getAntiAddiction(userName);
					if (anti != null) {
						CommonUtil.getDaoSession().getAntiAddictionDao().deleteInTx(anti);
					}
					outer.spLogin.loginComplete(outer.data, false);
				}
				break;
		}
	}
}
