/*
 * Forwards heartbeat data from NetHeartBeat to the Cocos2d-x JavaScript layer once AppActivity has
 * set isStartHeartBeat; type 2 payloads are escaped and passed to window.SendEncHeartBeat.
 */
package org.cocos2dx.javascript;

import com.netease.htprotect.NetHeartBeat;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class NetInfoReceiver implements NetHeartBeat.InfoReceiver {

    public void onReceive(int typ, String info){
        if(!AppActivity.appActivity.isStartHeartBeat)return;
        if(typ == 2){
            // escape the value so it stays inside the JS string literal
            final String escaped = info == null ? null : info.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // The JavaScript bridge is driven from the GL thread, so evaluation is posted there
            // instead of running on the receiver's thread.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.SendEncHeartBeat(\"" + escaped + "\");");
                }
            });
        }
    }

}
