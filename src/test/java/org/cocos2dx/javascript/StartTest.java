/*
 * Tests for how the game's activity starts up and works with the aggregation SDK. They check that
 * the activity registers itself, and that init calls the game back when the server answers but
 * never does when there is no server. They also check that each lifecycle and activity callback is
 * passed on to the SDK, that calls the channel has no part in are handled by the container with a
 * log line, and that the channel SDK version is reported. Most results are read back from logs by
 * tag and text, and asynchronous ones are awaited with waitFor.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.brademex.qnold.GameTest;
import com.gartavia.juhesdk.JuHeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTest {

    @Test
    public void startsAndInitAnswersTheGame() throws InterruptedException {
        // The activity publishes itself in a static field that other code uses to reach it.
        assertEquals(activity, AppActivity.appActivity);
        assertTrue(logged("SPSDK", "orientation 2"));
        AtomicBoolean initialized = new AtomicBoolean();
        // The callback only flags success, so the wait ends once init has answered.
        JuHeSdk.getInstance().init(activity, msg -> {
            Log.d("game", "onInitSuccess");
            initialized.set(true);
        });
        waitFor(initialized::get);
        assertTrue(logged("init", "init success"));
    }

    @Test
    public void initWithNoServerAnswers404AndTheGameIsNeverInitialized() throws InterruptedException {
        // With the server stopped, init gets no answer and must end in a failure.
        server.stop();
        server = null;
        AppActivity offline = Robolectric.buildActivity(AppActivity.class).setup().get();
        AtomicBoolean initialized = new AtomicBoolean();
        JuHeSdk.getInstance().init(offline, msg -> initialized.set(true));
        waitFor(() -> logged("init", "init failed"));
        // The sleep and the idle give a late success callback a chance to run, so the assert shows
        // that init was never reported, not just not yet.
        Thread.sleep(1_500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(initialized.get());
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        // Drives the activity through a full lifecycle round, plus the callbacks that have no
        // controller method.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onBackPressed();
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        // Each name must appear in an SPSDK log line; the name doubles as the assert message, so a
        // failure shows which call was not passed on.
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onRequestPermissionsResult", "onBackPressed", "onActivityResult", "onDestroy"}) {
            assertTrue(call, logged("SPSDK", call));
        }
    }

    @Test
    public void channelCallsTheContainerAnswersItself() {
        assertEquals("2.14.0", JuHeSdk.getInstance().getChannelSdkVersion());
        JuHeSdk.getInstance().showFloat();
        JuHeSdk.getInstance().hideFloat();
        // A null callback must not make the call throw.
        JuHeSdk.getInstance().shiMing(1, null);
        JuHeSdk.getInstance().showGameCenter();
        // Of these calls, only showing and hiding the float are checked through their log lines.
        assertTrue(logged("kxd", "do SiPu ShowFloat"));
        assertTrue(logged("kxd", "do SiPu HideFloat"));
    }
}
