package com.sp.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sp.sdk.core.callback.CertificationCallback;
import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.utils.CommonUtil;
import com.sp.sdk.view.IAdultAnti;

import org.json.JSONObject;

import java.util.Map;

/**
 * Real name and age: the adult check of a certified account, and the real-name call.
 */
public class MasterAPI {

	private static final MasterAPI instance = new MasterAPI();

	private int age;

	public static MasterAPI getInstance() {
		return instance;
	}

	/**
	 * The age of the account last checked or certified.
	 */
	public int getAge() {
		return age;
	}

	/**
	 * Takes the age from the login answer and tells whether the account is an adult.
	 */
	public void checkAdult(JSONObject loginAnswer, IAdultAnti adultAnti) {
		age = loginAnswer.optInt("age");
		adultAnti.isCanEnterGame(age >= 18);
	}

	/**
	 * Sends the real name and ID number of the account; flag 1 keeps the age the server answers, any other flag
	 * shows the server's message.
	 */
	public void certification(final Context context, String userName, String realName, String idNumber,
			final CertificationCallback callback) {
		Map<String, String> params = new ParamsGenerate(context).getParams();
		params.put("username", userName);
		params.put("real_name", realName);
		params.put("id_number", idNumber);
		CommonUtil.post("certify", params, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				JSONObject answer = (JSONObject) msg.obj;
				int flag = answer.optInt("status");
				if (flag == 1) {
					age = answer.optInt("age");
				} else {
					Toast.makeText(context, answer.optString("msg"), Toast.LENGTH_SHORT).show();
				}
				callback.onResult(flag, answer.optString("msg"));
			}
		}, 0);
	}
}
