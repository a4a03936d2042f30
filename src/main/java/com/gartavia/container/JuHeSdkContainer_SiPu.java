/*
 * Adapts the aggregation SDK's IContainer calls to the SPGameController channel SDK and turns its
 * results into the game's callbacks. onCreate starts channel init, and its callback sets
 * initSuccess. doChannelInit blocks a background thread on that flag before reporting init to the
 * game. Login and pay forward to the SDK and only map status 1 and 404 to callbacks. Game data
 * sent through doChannelSubmitGameData is kept in data and sent again with type 4 on logout and
 * exit. The stored activity and lcb must be set before the SDK's asynchronous callbacks run.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeXmlTools;
import com.sp.sdk.core.SPGameController;
import com.sp.sdk.core.callback.ExitListener;
import com.sp.sdk.core.callback.InitCallback;
import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.LogoutCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.GameData;
import com.sp.sdk.entity.LoginResult;
import com.sp.sdk.entity.PayOrder;

public class JuHeSdkContainer_SiPu implements IContainer {

	/**
	 * Last GameData built by doChannelSubmitGameData, null until the first submit; the logout
	 * listener and exit reuse it with type 4.
	 */
	private GameData data;
	/**
	 * Set by both doChannelInit and onCreate; the login callback posts through it, exit finishes
	 * it, and several forwarded SDK calls pass it in place of a parameter.
	 */
	private Activity activity;
	/**
	 * Set by doChannelLogin; the logout listener registered in doChannelInit also reports through
	 * it.
	 */
	private OnChannelLoginCallback lcb;
	private OnPayCallBack pcb;
	private String userid_SiPu;
	private String username_SiPu;
	private String accesstokenString;
	private String role_id;
	private String role_level;
	/**
	 * Derived in onCreate from the config: 1 when JuHe_Landscape reads "false", otherwise 2.
	 */
	private int orientation = 0;
	/**
	 * Volatile because the SDK init callback writes it and the polling thread in doChannelInit
	 * reads it.
	 */
	private volatile boolean initSuccess=false;

	@Override
	public String getChannelSdkVersion() {
		return "2.14.0";
	}

	@Override
	public void doChannelInit(Activity activity, final OnInitCallBack icb) {
		this.activity = activity;
		Log.d("kxd", "do SiPu init");
		// Polls the flag once a second, so icb.onInitSuccess runs on this background thread only
		// after onCreate's InitCallback reports status 1; if that never happens the thread keeps
		// waiting.
		new Thread(new Runnable() {
			public void run() {
				while (!initSuccess){
					//阻塞，等待初始化完成
					try {
						Thread.currentThread().sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
				}
				icb.onInitSuccess(null);//渠道初始化完成之后，回调CP的初始化方法
			}
		}).start();
		
		
		// Fires when the channel logs out, whether from doChannelLogout, doChannelSwitchAccount or
		// the SDK's own UI; it sends the cached role data as type 4 first.
		SPGameController.getInstance().setLogoutListener(new LogoutCallback() {
			
			@Override
			public void onResult() {
				if (data!=null) {
					SPGameController.getInstance().setGameData(data, 4);
				}
				lcb.onLogoutSuccess("logout success");
			}
		});
		
		
	}
	/**
	 * 渠道插件登入
	 */
	@Override
	public void doChannelLogin(final OnChannelLoginCallback lcb) {
		if (activity != null) {
		}
		Log.d("kxd", "do SiPu login");
		this.lcb=lcb;
		SPGameController.getInstance().login(new LoginCallback() {

			@Override
			public void onResult(LoginResult response) {
				// Results are moved to the UI thread before reaching the game, so activity must
				// already be set by doChannelInit or onCreate.
				activity.runOnUiThread(new Runnable() {
					

					@Override
					public void run() {
						// Status 1 reports success and 404 reports failure; any other status
						// produces no callback at all.
						switch (response.getStatus()) {
						case 1:
							String userName = response.getUsername();
							response.getSession_id();
							String timestamp = response.getTimestamp() + "";
							String token = response.getToken();
						    ChannelUserInfo userInfo = new ChannelUserInfo();
						    userInfo.setChannel_deviceid("sipusdk");
							userInfo.setChannel_token(token);//token 用于服务器验证用户真实性
							// The channel user id is filled from the SDK username, and the
							// username field from the timestamp string.
							userInfo.setChannel_userid(userName);
							userInfo.setChannel_username(timestamp);
							lcb.onLoginSuccess(userInfo);
							break;
						case 404:
							lcb.onLoginFailed("404", "channel SiPusdk login failed", "-1");
							break;

						default:
							break;
						}
						
					}
				});
				
				
			}
		});
	}

	/**
	 * 渠道插件登出
	 */
	@Override
	public void doChannelLogout(final OnLogoutCallBack logoutcb) {
	    	Log.d("kxd", "do SiPu logout");

			// The result reaches the game through the logout listener from doChannelInit, which
			// calls lcb.
			SPGameController.getInstance().logout();
		doChannelHideFloat();

	}

	/**
	 * 渠道插件切换账号
	 */
	@Override
	public void doChannelSwitchAccount(final OnLogoutCallBack logoutcb) {
		
// Switching account logs out the same way, so the game learns of it through lcb's onLogoutSuccess.
SPGameController.getInstance().logout();
		    doChannelHideFloat();

   
	}

	/**
	 * 渠道游戏支付
	 */
	@Override
	public void doChannelPay(final JuHePayInfo payInfo,
			final OnPayCallBack pcb) {
		Log.d("kxd", "do SiPu Pay");
		this.pcb = pcb;
		// The aggregation order id is handed to the channel as its order reference; status 1
		// passes order.toString() to onPaySuccess, 404 reports failure, and other statuses are
		// silent.
		SPGameController.getInstance().pay(payInfo.getProductPrice(), payInfo.getJuHeOrderId(), 
				payInfo.getProductId(), payInfo.getProductName(), new PayCallback() {
					
					@Override
					public void onResult(PayOrder order) {
						
						switch (order.getStatus()) {
						case 1:
							String result = order.toString();
							Log.i("pay", order.getStatus() + "  " + result);
							pcb.onPaySuccess(result);
							break;
						case 404:
							pcb.onPayFailed("404", "channel SiPusdk pay failed", "");
							break;

						default:
							break;
						}
					}
				});
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData JHgameData, String dataType) {
		Log.d("kxd", "do SiPu SubmitGameData "+dataType);
		 // A new object replaces data on every call, so later logout and exit resend the most
		 // recent role; money, party, role type and vip are fixed at "0".
		 data = new GameData();
		 data.setDataType(1);
		 data.setGamemoney("0");
		 data.setLevel(JHgameData.getRoleLevel());
		 data.setPartyName("0");
		 // Seconds since the epoch, for example 12345678 ms becomes 12345.
		 data.setRolechangeTime(System.currentTimeMillis()/1000);
		 data.setRoleCTime(System.currentTimeMillis()/1000);
		 data.setRoleId(JHgameData.getRoleId());
		 data.setRoleName(JHgameData.getRoleName());
		 data.setRoleType("0");
		 data.setServerid(JHgameData.getServerId());
		 data.setServerName(JHgameData.getServerName());
		 data.setVip("0");        
		// Create role is sent as type 1, login as 2 and level up as 3; any other dataType is only
		// cached, not sent.
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
			 SPGameController.getInstance().setGameData(data, 1);
			 Log.d("kxd", "do SiPu SubmitGameData create "+data);
		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {
			 SPGameController.getInstance().setGameData(data, 3);
			 Log.d("kxd", "do SiPu SubmitGameData levelup "+data);
		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {
			 SPGameController.getInstance().setGameData(data, 2);
			 Log.d("kxd", "do SiPu SubmitGameData login "+data);
		}
		return;
	}

	@Override
	public void onNewIntent(Intent intent) {
		SPGameController.getInstance().onNewIntent(activity,intent);
	}

	@Override
	public void onRestart(Activity activity) {
		 SPGameController.getInstance().onRestart(activity);
	}

	@Override
	public void onBackPressed(Activity activity) {
		SPGameController.getInstance().onBackPressed(activity);
	}

	@Override
	public void onStart(Activity activity) {
		SPGameController.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SPGameController.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		SPGameController.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		SPGameController.getInstance().onStop(activity);
	}

	@Override
	public void onCreate(Activity activity) {
		
		this.activity = activity;
		// The landscape setting comes from juhe_config.xml, read through JuHeSdk's current
		// activity rather than the activity argument.
		String landscape = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape");
		
		// Only the exact string "false" selects 1; any other value, including "False", selects 2.
		if (landscape.equals("false")) {
			orientation = 1;
		}else {
			orientation = 2;
		}
		
		// Channel init starts here; status 1 releases the thread waiting in doChannelInit.
		SPGameController.getInstance().onCreate(activity, null, orientation, new InitCallback() {

			@Override
			public void onResult(int status, String type) {
				Log.i("init", "  :" + type);
			    switch (status) {
			    case 1:
				    Log.d("kxd", "do SiPu init SUCCESS");
				    initSuccess = true;          
			    	break;
			    case 404:
			    	// A 404 leaves the flag false, so the polling thread goes on waiting.
			    	initSuccess = false;
			    	
			    	break;

			    default:
				    break;
		    	}
			}
		});
	}

	@Override
	public void onDestroy(Activity activity) {
		SPGameController.getInstance().onDestroy(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 SPGameController.getInstance().onActivityResult(activity,requestCode,resultCode,data);

	}

	@Override
	public void doChannelShiMing(int flag, OnShiMingCallBack smcb) {
		
	}

/**
 * 游戏中再次显示游戏浮点
 */
	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do SiPu ShowFloat");
	}

	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("kxd", "do SiPu ShowFloat");
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do SiPu HideFloat");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("kxd", "channel onRequestPermissionsResult");
		// Forwards with the stored activity, not one supplied by the caller.
		SPGameController.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	@Override
	public void doChannelShowGameCenter() {
		
	}

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		SPGameController.getInstance().exit(new ExitListener() {
			
			@Override
			public void onExit(int status, String msg) {
				switch (status) {
				// Only status 1 ends the game. It submits the type 4 data, finishes the activity,
				// tells the game and kills the process. Other statuses leave the game running.
				case 1:
					if (data!=null) {
						SPGameController.getInstance().setGameData(data, 4);
					}
					// The game's ChannelSDKExit runs after the activity is finished but before the
					// process is killed.
					activity.finish();
			    	exit.ChannelSDKExit();
					android.os.Process.killProcess(android.os.Process.myPid());
			    	System.exit(0);//退出程序
					break;
				
				default:
					break;
				}
			
				
				
			}
		});
		
	}
    
}
