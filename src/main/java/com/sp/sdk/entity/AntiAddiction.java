package com.sp.sdk.entity;

/**
 * A local anti-addiction record of an account that has not given its real name yet (greenDAO entity).
 */
public class AntiAddiction {

	private Long id;
	private String userName;

	public AntiAddiction(Long id, String userName) {
		this.id = id;
		this.userName = userName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}
}
