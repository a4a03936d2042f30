/*
 * Immutable login outcome: the status comes from the caller, and the other fields come from the
 * server's JSON answer.
 */
package com.sp.sdk.entity;

import org.json.JSONObject;

/**
 * The login answer handed to the LoginCallback: status 1 on success, 404 on failure.
 */
public class LoginResult {

	private final int status;
	private final String username;
	private final String session_id;
	private final long timestamp;
	private final String token;

	public LoginResult(int status, JSONObject answer) {
		this.status = status;
		// optString gives an empty string and optLong gives 0 for a missing key, so a failed
		// answer still builds without exceptions.
		this.username = answer.optString("username");
		this.session_id = answer.optString("session_id");
		this.timestamp = answer.optLong("timestamp");
		this.token = answer.optString("token");
	}

	public int getStatus() {
		return status;
	}

	public String getUsername() {
		return username;
	}

	public String getSession_id() {
		return session_id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getToken() {
		return token;
	}
}
