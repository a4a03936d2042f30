/*
 * Receives the status flag and message from MasterAPI.certification's server answer.
 */
package com.sp.sdk.core.callback;

public interface CertificationCallback {
	void onResult(int flag, String info);
}
