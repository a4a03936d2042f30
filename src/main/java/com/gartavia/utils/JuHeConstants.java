package com.gartavia.utils;

/**
 * The role data types that the game hands to submitGameData.
 */
public class JuHeConstants {
	public static final String JUHE_DATA_CREATE_ROLE = "createRole";
	public static final String JUHE_DATA_ROLE_LOGIN = "enterServer";
	public static final String JUHE_DATA_ROLE_LEVELUP = "levelUp";
}
