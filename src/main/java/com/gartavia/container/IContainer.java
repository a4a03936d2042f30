/*
 * Contract each channel container implements so JuHeSdk can forward every game call to it
 * unchanged. The do-methods carry the game's requests together with the game's callbacks. The
 * on-methods mirror the host Activity's lifecycle, the back key, activity results and permission
 * results, so a container sees each of them as the game reports it.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/**
 * A channel's container: JuHeSdk hands each of the game's calls to the one it created.
 */
public interface IContainer {

	String getChannelSdkVersion();

	void doChannelInit(Activity activity, OnInitCallBack icb);

	void doChannelLogin(OnChannelLoginCallback lcb);

	void doChannelLogout(OnLogoutCallBack logoutcb);

	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);

	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);

	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);

	/**
	 * The flag and the callback come through from JuHeSdk.shiMing unchanged.
	 */
	void doChannelShiMing(int flag, OnShiMingCallBack smcb);

	void doChannelShowFloat();

	void doChannelShowFloat(Activity activity);

	void doChannelHideFloat();

	void doChannelShowGameCenter();

	void doChannelAppExit(OnAppExitCallBack exit);

	/**
	 * JuHeSdk calls this right after it constructs the container, before its own onCreate returns.
	 */
	void onCreate(Activity activity);

	void onNewIntent(Intent intent);

	void onRestart(Activity activity);

	void onBackPressed(Activity activity);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
