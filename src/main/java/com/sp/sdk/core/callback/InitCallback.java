/*
 * Receives SPGameController's init outcome: status 1 on success, 404 otherwise.
 */
package com.sp.sdk.core.callback;

public interface InitCallback {
	void onResult(int status, String type);
}
