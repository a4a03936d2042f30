// Stand-in for the cocos2d-x engine's activity: the real one starts the GL view and the JavaScript engine.
// Here it is a plain Activity that says the engine started, so the game's Java side runs under Robolectric.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("cocos2d", getClass().getSimpleName() + " created, engine stand-in started");
    }
}
