/*
 * Mutable role record the game fills through setters. toParams turns it into string request values
 * under snake-case keys, and toString prints that same map. The fields have no getters, so
 * toParams is the only way to read them.
 */
package com.sp.sdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A role's data, sent to the server by SPGameController.setGameData.
 */
public class GameData {

	/**
	 * Sent as data_type, separate from the type argument that setGameData adds.
	 */
	private int dataType;
	private String gamemoney;
	private String level;
	private String partyName;
	/**
	 * Both times are sent as decimal text, or as 0 when never set.
	 */
	private long rolechangeTime;
	private long roleCTime;
	private String roleId;
	private String roleName;
	private String roleType;
	private String serverid;
	private String serverName;
	private String vip;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setRolechangeTime(long rolechangeTime) {
		this.rolechangeTime = rolechangeTime;
	}

	public void setRoleCTime(long roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	/**
	 * The fields as request values.
	 */
	public Map<String, String> toParams() {
		// LinkedHashMap keeps insertion order, so toString lists the keys in the order they are
		// put below.
		Map<String, String> params = new LinkedHashMap<>();
		params.put("data_type", String.valueOf(dataType));
		// Unset string fields go in as null values, not as empty strings.
		params.put("gamemoney", gamemoney);
		params.put("level", level);
		params.put("party_name", partyName);
		// For example, a rolechangeTime of 1500 becomes "1500".
		params.put("rolechange_time", String.valueOf(rolechangeTime));
		params.put("role_ctime", String.valueOf(roleCTime));
		params.put("role_id", roleId);
		params.put("role_name", roleName);
		params.put("role_type", roleType);
		params.put("serverid", serverid);
		params.put("server_name", serverName);
		params.put("vip", vip);
		return params;
	}

	@Override
	public String toString() {
		return toParams().toString();
	}
}
