/*
 * Holds the process-wide state that the SDK's server calls and anti-addiction records need. init
 * keeps the application context and opens a DAO session on sp_sdk.db. Both must be set before url,
 * request, post, getDaoSession or getAntiAddiction run, because those read the static fields
 * directly. A call's address is the sp_server_url string resource plus the action name. request
 * sends the values as a URL-encoded form and reads the whole answer; post runs request on a new
 * thread and hands a JSONObject to a Handler.
 */
package com.sp.sdk.utils;

import android.content.Context;
import android.os.Handler;

import com.sp.sdk.dao.AntiAddictionDao;
import com.sp.sdk.dao.DaoMaster;
import com.sp.sdk.dao.DaoSession;
import com.sp.sdk.entity.AntiAddiction;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CommonUtil {

	private static Context context;
	private static DaoSession daoSession;

	/**
	 * Opens the local database and keeps the context that finds the server.
	 */
	public static void init(Context ctx) {
		// Keeping the application context means the static field does not refer to the activity
		// that called init.
		context = ctx.getApplicationContext();
		daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, "sp_sdk.db").getWritableDb()).newSession();
	}

	public static DaoSession getDaoSession() {
		return daoSession;
	}

	public static AntiAddiction getAntiAddiction(String userName) {
		// unique() gives null when no row matches; callers treat that as "no record" and insert
		// only after such a miss.
		return daoSession.getAntiAddictionDao().queryBuilder()
				.where(AntiAddictionDao.Properties.UserName.eq(userName)).unique();
	}

	/**
	 * The address of a server call.
	 */
	public static String url(String action) {
		// This is plain concatenation, so any separator between the base address and the action
		// must already be in the resource.
		return context.getString(XResourceUtil.getStringId(context, "sp_server_url")) + action;
	}

	/**
	 * Posts the values as a form to the server call and gives the answer's bytes.
	 */
	public static byte[] request(String action, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Pairs are joined with '&' from the second one on, and a null value is sent as an
			// empty string. For example, {username=bob, code=null} becomes username=bob&code= in
			// the map's iteration order.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url(action)).openConnection();
		try {
			// The limits are five seconds to connect and ten per read; a timeout surfaces as an
			// IOException from the calls below.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			// Output must be enabled before getOutputStream, which also makes the request a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws an IOException for an HTTP error status, so an error answer
			// yields no bytes here.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream; the n > 0 test ends the loop there.
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toByteArray();
			}
		} finally {
			// This runs after the answer is read and also on any failure, so the connection is
			// released either way.
			connection.disconnect();
		}
	}

	/**
	 * Posts on a worker thread and sends the JSON answer to the handler as message what; a request that fails
	 * answers status 0 with the reason as msg.
	 */
	public static void post(final String action, final Map<String, String> params, final Handler handler, final int what) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject answer;
				try {
					// The answer is decoded as UTF-8. An answer that is not a JSON object lands in
					// the catch.
					answer = new JSONObject(new String(request(action, params), StandardCharsets.UTF_8));
				} catch (IOException | JSONException e) {
					answer = new JSONObject();
					try {
						// The fallback has the same shape as a server answer, so handlers read
						// status and msg alike. Status 0 never matches the value 1 that
						// LoginHandler treats as success.
						answer.put("status", 0).put("msg", e.toString());
					} catch (JSONException ignored) {
					}
				}
				// A message is sent on both the success and the failure path, so each post
				// produces exactly one message.
				handler.obtainMessage(what, answer).sendToTarget();
			}
		}).start();
	}
}
