// This project keeps no decoder for its hidden strings: decode hands the text on as it is, and callers use what
// it returns.
package com.sp.sdk.utils;

public class Base64Util {

	public static String decode(String text, String key) {
		return text;
	}
}
