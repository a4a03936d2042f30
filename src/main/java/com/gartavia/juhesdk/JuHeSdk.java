/*
 * Eager singleton the game calls. onCreate records the activity, builds a JuHeSdkContainer_SiPu
 * and passes the activity to that container's onCreate; every other method forwards its arguments
 * to the container unchanged and returns what it returns. onCreate therefore has to run before any
 * other call, because container stays null until then. Beyond the activity and the container, this
 * class keeps no state of its own.
 */
package com.gartavia.juhesdk;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_SiPu;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/**
 * What the game calls: each call goes to the channel's container.
 */
public class JuHeSdk {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final JuHeSdk instance = new JuHeSdk();

	/**
	 * Set only by onCreate; later lifecycle calls do not update it.
	 */
	private Activity currentActivity;
	private IContainer container;

	public static JuHeSdk getInstance() {
		return instance;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void onCreate(Activity activity) {
		currentActivity = activity;
		// Each onCreate builds a new container, so a second call drops the previous one along with
		// whatever it held.
		container = new JuHeSdkContainer_SiPu();
		container.onCreate(activity);
	}

	public String getChannelSdkVersion() {
		return container.getChannelSdkVersion();
	}

	public void init(Activity activity, OnInitCallBack icb) {
		container.doChannelInit(activity, icb);
	}

	public void login(OnChannelLoginCallback lcb) {
		container.doChannelLogin(lcb);
	}

	public void logout(OnLogoutCallBack logoutcb) {
		container.doChannelLogout(logoutcb);
	}

	public void switchAccount(OnLogoutCallBack logoutcb) {
		container.doChannelSwitchAccount(logoutcb);
	}

	public void pay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		container.doChannelPay(payInfo, pcb);
	}

	public void submitGameData(JuHeGameData gameData, String dataType) {
		container.doChannelSubmitGameData(gameData, dataType);
	}

	public void shiMing(int flag, OnShiMingCallBack smcb) {
		container.doChannelShiMing(flag, smcb);
	}

	public void showFloat() {
		container.doChannelShowFloat();
	}

	public void showFloat(Activity activity) {
		container.doChannelShowFloat(activity);
	}

	public void hideFloat() {
		container.doChannelHideFloat();
	}

	public void showGameCenter() {
		container.doChannelShowGameCenter();
	}

	public void exit(OnAppExitCallBack exit) {
		container.doChannelAppExit(exit);
	}

	/**
	 * The lifecycle forwards below pass the activity each time, so the container can follow the
	 * current one even though currentActivity stays as onCreate set it.
	 */
	public void onNewIntent(Intent intent) {
		container.onNewIntent(intent);
	}

	public void onRestart(Activity activity) {
		container.onRestart(activity);
	}

	public void onBackPressed(Activity activity) {
		container.onBackPressed(activity);
	}

	public void onStart(Activity activity) {
		container.onStart(activity);
	}

	public void onResume(Activity activity) {
		container.onResume(activity);
	}

	public void onPause(Activity activity) {
		container.onPause(activity);
	}

	public void onStop(Activity activity) {
		container.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		container.onDestroy(activity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		container.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		container.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
