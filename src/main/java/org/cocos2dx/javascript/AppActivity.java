/*
 * Hosts the game and forwards each lifecycle, intent, activity-result and permission callback to
 * the JuHeSdk singleton after the Cocos2dx base class has handled it. onCreate publishes the
 * instance in a static field, so startHeartBeat works only after an activity has been created.
 * onCreate also registers a NetInfoReceiver with NetHeartBeat before starting the SDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.gartavia.juhesdk.JuHeSdk;
import com.netease.htprotect.NetHeartBeat;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * This is set in each onCreate and never cleared here, so it refers to the most recently
     * created activity.
     */
    public static AppActivity appActivity;
    public boolean isStartHeartBeat;

    /**
     * Called by the game's JavaScript once it can take heartbeat reports.
     */
    public static void startHeartBeat() {
        // This needs an onCreate to have run first, because before that appActivity is null.
        appActivity.isStartHeartBeat = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is published right after super.onCreate, so startHeartBeat calls arriving
        // during game start-up find it.
        appActivity = this;
        NetHeartBeat.registInfoReceiver(new NetInfoReceiver());
        JuHeSdk.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JuHeSdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JuHeSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JuHeSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JuHeSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JuHeSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JuHeSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JuHeSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity by itself. The SDK decides what
        // happens, such as the exit dialog that SessionTest drives.
        JuHeSdk.getInstance().onBackPressed(this);
    }
}
