/*
 * Shows the login dialog and owns its views, the saved last account, and the LoginModel whose
 * LoginHandler reports back here. Views are bound in onCreate, so login, showCertification and
 * every helper that reads a view field need the dialog created first. The show listener set in the
 * constructor may then log the saved account in after three seconds. A login ends either in
 * loginComplete, which saves the account and closes the dialog, or in loginFailed, which keeps it
 * open. The saved account lives in private preferences named sp_account.
 */
package com.sp.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.entity.LoginResult;
import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.logic.LoginModel;
import com.sp.sdk.utils.XResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SP login dialog: account and password, or phone and code; the real-name form when the account needs it.
 */
public class SPLogin extends Dialog {

	/**
	 * One preferences file holds both keys, so clearLastAccount can clear the whole file.
	 */
	private static final String PREFS = "sp_account";
	private static final String LAST_USERNAME = "last_login_username";
	private static final String LAST_PASSWORD = "last_login_password";

	private Activity activity;
	private final LoginCallback callback;
	/**
	 * This is created in the constructor, before onCreate binds views, so its handler reads views
	 * only when answers arrive.
	 */
	final LoginModel mLoginModel;
	EditText mEtUserName;
	EditText mEtPassword;
	EditText mEtCode;
	Button mBtSendVerificationCode;
	ImageView ivCode;
	TextView mTxtRefreshCode;
	View mLayoutCertify;
	EditText mEtRealName;
	EditText mEtIdNumber;
	Button mBtCertify;
	/** Saved with the account on login: the typed password, or "OtherLogin" for a login by code or by name alone. */
	String password = "";

	public SPLogin(Activity activity, LoginCallback callback) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
		mLoginModel = new LoginModel(new LoginHandler(this));
		setOnShowListener(new AutoLoginShowListener(this));
	}

	/**
	 * Package access lets the helper classes reach the activity, which they need for contexts and
	 * ParamsGenerate.
	 */
	static Activity getActivity(SPLogin spLogin) {
		return spLogin.activity;
	}

	/**
	 * Forgets the saved last account, so that no dialog logs it in by itself.
	 */
	public static void clearLastAccount(Context context) {
		// The getters default to "", and an empty last username makes AutoLoginShowListener skip
		// the automatic login.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
	}

	static String getLastUserName(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LAST_USERNAME, "");
	}

	static String getLastPassword(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LAST_PASSWORD, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are looked up by name in the host app's package, so the host must define a
		// layout named sp_login and each id below. getIdentifier gives 0 for a missing name.
		setContentView(XResourceUtil.getLayoutId(activity, "sp_login"));
		mEtUserName = findViewById(XResourceUtil.getId(activity, "sp_et_username"));
		mEtPassword = findViewById(XResourceUtil.getId(activity, "sp_et_password"));
		mEtCode = findViewById(XResourceUtil.getId(activity, "sp_et_code"));
		mBtSendVerificationCode = findViewById(XResourceUtil.getId(activity, "sp_bt_send_code"));
		ivCode = findViewById(XResourceUtil.getId(activity, "sp_iv_code"));
		mTxtRefreshCode = findViewById(XResourceUtil.getId(activity, "sp_tv_refresh_code"));
		mLayoutCertify = findViewById(XResourceUtil.getId(activity, "sp_layout_certify"));
		mEtRealName = findViewById(XResourceUtil.getId(activity, "sp_et_real_name"));
		mEtIdNumber = findViewById(XResourceUtil.getId(activity, "sp_et_id_number"));
		mBtCertify = findViewById(XResourceUtil.getId(activity, "sp_bt_certify"));
		// The login button and the auto-login timer both go through login().
		findViewById(XResourceUtil.getId(activity, "sp_bt_login")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});
		mBtSendVerificationCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String phone = mEtUserName.getText().toString().trim();
				// An empty phone number is caught here, so no request goes out; the toast reuses
				// the username prompt.
				if (phone.isEmpty()) {
					toast(activity.getString(XResourceUtil.getStringId(activity, "sp_toast_username")));
				} else {
					mLoginModel.sendCode(phone, new ParamsGenerate(activity));
				}
			}
		});
		// An image code is requested each time the dialog is created, and its bitmap arrives later
		// through the handler.
		mLoginModel.getImageCode(new ParamsGenerate(activity));
	}

	/**
	 * Logs in with the typed name: by the code when one is typed, else by the password.
	 */
	void login() {
		String userName = mEtUserName.getText().toString().trim();
		if (userName.isEmpty()) {
			toast(activity.getString(XResourceUtil.getStringId(activity, "sp_toast_username")));
			return;
		}
		String code = mEtCode.getText().toString().trim();
		JSONObject request = new JSONObject();
		try {
			request.put("username", userName);
			// A typed code wins and the password is then ignored. For example, name bob, password
			// pw and code 1234 send method_name Code and set password to OtherLogin.
			if (code.isEmpty()) {
				// The password is not trimmed, unlike the name and the code.
				password = mEtPassword.getText().toString();
				request.put("method_name", "Account").put("password", password);
			} else {
				password = "OtherLogin";
				request.put("method_name", "Code").put("code", code);
			}
		} catch (JSONException e) {
			// put only throws here for a programming error, so it is rethrown unchecked.
			throw new IllegalStateException(e);
		}
		mLoginModel.login(request, new ParamsGenerate(activity));
	}

	void showCertification(CertifyClickListener confirm) {
		mLayoutCertify.setVisibility(View.VISIBLE);
		mBtCertify.setOnClickListener(confirm);
	}

	/**
	 * Saves the account, closes the dialog and answers the login.
	 */
	void loginComplete(JSONObject data, boolean isTourist) {
		// The username comes from the server's answer, not the field. The password is whatever the
		// last login() or onShow left in password, including OtherLogin.
		activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(LAST_USERNAME, data.optString("username")).putString(LAST_PASSWORD, password).apply();
		dismiss();
		// Code 1 tells the callback the login succeeded, with the server's answer as data.
		callback.onResult(new LoginResult(1, data));
	}

	/**
	 * Shows the server's message and answers the login as failed; the dialog stays open.
	 */
	void loginFailed(JSONObject data) {
		toast(data.optString("msg"));
		// Code 404 tells the callback the login failed. The dialog is not dismissed, so the user
		// can try again.
		callback.onResult(new LoginResult(404, data));
	}

	void toast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
