// Stand-in for the cocos2d-x JavaScript bridge: it stands for the JavaScript engine and logs each script it is
// given to evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
