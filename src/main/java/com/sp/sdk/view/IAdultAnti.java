package com.sp.sdk.view;

/**
 * Told by MasterAPI's adult check whether the account may enter the game as an adult.
 */
public interface IAdultAnti {
	void isCanEnterGame(boolean isCanEnterGame);
}
