package com.sp.sdk.view;

class SPLogin$13$1 implements IAdultAnti {
	final SPLogin$13 outer;

	SPLogin$13$1(SPLogin$13 outer) {
		this.outer = outer;
	}

	/**
	 * The flag is ignored; login always completes with false.
	 */
	public void isCanEnterGame(boolean isCanEnterGame) {
		outer.spLogin.loginComplete(outer.obj, false);
	}
}
