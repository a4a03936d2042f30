/*
 * Singleton behind the SP SDK. Each call uses the Activity it last saw, and server calls go
 * through CommonUtil.post with a main-looper Handler that reads msg.obj as the JSON answer.
 * onCreate must run first, because it stores the activity and orientation and calls
 * CommonUtil.init. A successful login is kept as the session, whose username pay puts in the page
 * URL. pay remembers the order and opens WebViewActivity for a result; onActivityResult then asks
 * the server for that order's state and reports it once through the saved PayCallback.
 */
package com.sp.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sp.sdk.activity.MainDialog;
import com.sp.sdk.activity.WebViewActivity;
import com.sp.sdk.core.callback.ExitListener;
import com.sp.sdk.core.callback.InitCallback;
import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.LogoutCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.GameData;
import com.sp.sdk.entity.LoginResult;
import com.sp.sdk.entity.ParamsGenerate;
import com.sp.sdk.entity.PayOrder;
import com.sp.sdk.logic.Constant;
import com.sp.sdk.utils.CommonUtil;
import com.sp.sdk.utils.XResourceUtil;
import com.sp.sdk.view.SPLogin;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SP SDK's calls: init, login, logout, role data, pay and exit, and the activity's lifecycle.
 */
public class SPGameController {

	private static final SPGameController instance = new SPGameController();

	/**
	 * Replaced by onCreate and by every lifecycle forward through keep, so dialogs and the pay
	 * page open on the latest activity.
	 */
	private Activity activity;
	/**
	 * The orientation value from onCreate; pay compares it with
	 * Configuration.ORIENTATION_PORTRAIT.
	 */
	private int orientation;
	private LogoutCallback logoutListener;
	/**
	 * The last successful login; it is null before the first one and after logout.
	 */
	private LoginResult session;
	/**
	 * Set by pay and cleared by onActivityResult when it takes the order; null means no order is
	 * waiting for a result.
	 */
	private PayCallback payCallback;
	/**
	 * These hold the order details pay received and are read back by onActivityResult. A second
	 * pay before the result overwrites them, so only the latest order is asked about.
	 */
	private String payPrice;
	private String payOrderId;
	private String payProductId;
	private String payProductName;

	public static SPGameController getInstance() {
		return instance;
	}

	/**
	 * Keeps the activity and the orientation, and asks the server's init: 1 when it answers, else 404.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState, int orientation, final InitCallback callback) {
		this.activity = activity;
		this.orientation = orientation;
		Log.d(Constant.TAG, "onCreate, orientation " + orientation);
		CommonUtil.init(activity);
		// The Handler is bound to the main looper, so the game's callback runs on the UI thread.
		CommonUtil.post("init", new ParamsGenerate(activity).getParams(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				JSONObject answer = (JSONObject) msg.obj;
				// Any status other than 1, including a missing one (optInt gives 0), reports 404
				// with the server's msg appended.
				if (answer.optInt("status") == 1) {
					callback.onResult(1, "init success");
				} else {
					callback.onResult(404, "init failed: " + answer.optString("msg"));
				}
			}
		}, 0);
	}

	public void login(final LoginCallback callback) {
		// Wraps the game's callback so that a status-1 result is stored as the session first; any
		// other result is passed on and leaves an earlier session in place.
		new SPLogin(activity, new LoginCallback() {
			public void onResult(LoginResult response) {
				if (response.getStatus() == 1) {
					session = response;
				}
				callback.onResult(response);
			}
		}).show();
	}

	public void setLogoutListener(LogoutCallback logoutListener) {
		this.logoutListener = logoutListener;
	}

	/**
	 * Forgets the session and the saved account, then tells the logout listener.
	 */
	public void logout() {
		session = null;
		SPLogin.clearLastAccount(activity);
		// The listener is optional; without one, logout only clears state.
		if (logoutListener != null) {
			logoutListener.onResult();
		}
	}

	/**
	 * Sends the role data with its type: 1 create, 2 login, 3 level up, 4 leaving.
	 */
	public void setGameData(GameData data, int type) {
		Map<String, String> params = new ParamsGenerate(activity).getParams();
		// Base params come first, so putAll would replace a base key of the same name; then type
		// is stored as text, e.g. 2 for a role login becomes "2".
		params.putAll(data.toParams());
		params.put("type", String.valueOf(type));
		// This Handler has no handleMessage, so the server's answer to role data is not used.
		CommonUtil.post("gamedata", params, new Handler(Looper.getMainLooper()), 0);
	}

	/**
	 * Opens the server's pay page for the order; its state is asked when the page returns.
	 */
	public void pay(String price, String orderId, String productId, String productName, PayCallback callback) {
		payCallback = callback;
		payPrice = price;
		payOrderId = orderId;
		payProductId = productId;
		payProductName = productName;
		// Uri.Builder encodes each value, so names with spaces or non-ASCII text survive the query
		// string; without a session the username is sent empty.
		String url = Uri.parse(CommonUtil.url("pay")).buildUpon().appendQueryParameter("order_id", orderId)
				.appendQueryParameter("price", price).appendQueryParameter("product_id", productId)
				.appendQueryParameter("product_name", productName)
				.appendQueryParameter("username", session == null ? "" : session.getUsername()).build().toString();
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_URL, url);
		// Only a value equal to ORIENTATION_PORTRAIT asks for a portrait page; any other value,
		// including 0 for undefined, gives landscape.
		intent.putExtra(WebViewActivity.EXTRA_PORTRAIT, orientation == Configuration.ORIENTATION_PORTRAIT);
		// The request code is what lets onActivityResult recognise this page's return.
		activity.startActivityForResult(intent, Constant.PAY_REQUEST_CODE);
	}

	/**
	 * Shows the exit dialog: confirm answers status 1, cancel only closes it.
	 */
	public void exit(final ExitListener listener) {
		final MainDialog dialog = new MainDialog(activity, word("sp_exit_message"));
		dialog.addButton(word("sp_confirm"), new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				listener.onExit(1, "exit");
			}
		}).addButton(word("sp_cancel"), new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private String word(String name) {
		return activity.getString(XResourceUtil.getStringId(activity, name));
	}

	/**
	 * Asks the server for the state of the order that the pay page was opened for.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Its activity parameter shadows the field, so keep is what updates the stored activity.
		keep(activity, "onActivityResult");
		// Results with other request codes, or a second result after the order has been taken, are
		// ignored. resultCode is never read, so the server alone decides the outcome.
		if (requestCode != Constant.PAY_REQUEST_CODE || payCallback == null) {
			return;
		}
		final PayCallback callback = payCallback;
		// Clearing the callback before the request means each order reports through it at most
		// once.
		payCallback = null;
		// These are copied into locals because the handler runs later, after a new pay may have
		// replaced the fields.
		final String price = payPrice, orderId = payOrderId, productId = payProductId, productName = payProductName;
		Map<String, String> params = new ParamsGenerate(activity).getParams();
		params.put("order_id", orderId);
		CommonUtil.post("order", params, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Status 1 stays 1; anything else, e.g. 0 or 2, becomes 404.
				int status = ((JSONObject) msg.obj).optInt("status") == 1 ? 1 : 404;
				callback.onResult(new PayOrder(orderId, price, productId, productName, status));
			}
		}, 0);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		keep(activity, "onNewIntent");
	}

	public void onRestart(Activity activity) {
		keep(activity, "onRestart");
	}

	public void onBackPressed(Activity activity) {
		keep(activity, "onBackPressed");
	}

	public void onStart(Activity activity) {
		keep(activity, "onStart");
	}

	public void onResume(Activity activity) {
		keep(activity, "onResume");
	}

	public void onPause(Activity activity) {
		keep(activity, "onPause");
	}

	public void onStop(Activity activity) {
		keep(activity, "onStop");
	}

	public void onDestroy(Activity activity) {
		keep(activity, "onDestroy");
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		keep(activity, "onRequestPermissionsResult");
	}

	/**
	 * Keeps the activity that the SDK opens its views on.
	 */
	private void keep(Activity activity, String call) {
		this.activity = activity;
		Log.d(Constant.TAG, call);
	}
}
