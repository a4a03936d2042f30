package com.sp.sdk.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.utils.CommonUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * The login dialog's server calls; each runs on a worker thread and answers the handler.
 */
public class LoginModel {

	public static final int MSG_LOGIN = 1;
	public static final int MSG_IMAGE_CODE = 2;
	public static final int MSG_SEND_CODE = 3;

	private final Handler handler;

	public LoginModel(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Logs in with the request's values (method_name, username and the method's own); the answer's JSON goes
	 * to the handler as MSG_LOGIN.
	 */
	public void login(JSONObject request, ParamsGenerate paramsGenerate) {
		Map<String, String> params = paramsGenerate.getParams();
		for (Iterator<String> keys = request.keys(); keys.hasNext();) {
			String key = keys.next();
			params.put(key, request.optString(key));
		}
		CommonUtil.post("login", params, handler, MSG_LOGIN);
	}

	/**
	 * Asks for an image code; its Bitmap goes to the handler as MSG_IMAGE_CODE.
	 */
	public void getImageCode(final ParamsGenerate paramsGenerate) {
		new Thread(new Runnable() {
			public void run() {
				try {
					byte[] png = CommonUtil.request("captcha", paramsGenerate.getParams());
					Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
					if (bitmap != null) {
						handler.obtainMessage(MSG_IMAGE_CODE, bitmap).sendToTarget();
					}
				} catch (IOException e) {
					Log.e(Constant.TAG, "image code failed", e);
				}
			}
		}).start();
	}

	/**
	 * Asks the server to send a code to the phone number; the answer's JSON goes to the handler as MSG_SEND_CODE.
	 */
	public void sendCode(String phone, ParamsGenerate paramsGenerate) {
		Map<String, String> params = paramsGenerate.getParams();
		params.put("username", phone);
		CommonUtil.post("code", params, handler, MSG_SEND_CODE);
	}
}
