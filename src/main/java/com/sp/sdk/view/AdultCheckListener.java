/*
 * Called by the adult check, it completes the pending login with the handler's stored answer
 * object and false.
 */
package com.sp.sdk.view;

class AdultCheckListener implements IAdultAnti {
	final LoginHandler handler;

	AdultCheckListener(LoginHandler handler) {
		this.handler = handler;
	}

	public void isCanEnterGame(boolean isCanEnterGame) {
		handler.spLogin.loginComplete(handler.obj, false);
	}
}
