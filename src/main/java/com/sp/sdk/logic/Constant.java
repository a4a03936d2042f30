package com.sp.sdk.logic;

public class Constant {
	public static final String TAG = "SPSDK";
	/** The request code of the pay page. */
	public static final int PAY_REQUEST_CODE = 0x5350;
}
