/*
 * Tests that heartbeat reports reach JavaScript only after AppActivity.startHeartBeat, only for
 * type 2, and only once the main looper, which stands for the GL thread, has run. The bridge logs
 * each evaluated script, and those scripts are what the tests read back.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brademex.qnold.GameTest;
import com.netease.htprotect.NetHeartBeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest extends GameTest {

    /**
     * The messages logged under the bridge's tag, in order, as the scripts that were evaluated.
     */
    private static List<String> scripts() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void typeTwoReportReachesJavaScriptEscapedOnTheGlThread() {
        AppActivity.startHeartBeat();
        NetHeartBeat.report(2, "a\"b\\c\nd\re");
        // Nothing is evaluated yet, because the script is only posted to the GL thread.
        assertTrue(scripts().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The quote, backslash, newline and carriage return all arrive escaped inside a JavaScript
        // string literal.
        assertEquals(List.of("window.SendEncHeartBeat(\"a\\\"b\\\\c\\nd\\re\");"), scripts());
    }

    @Test
    public void reportsBeforeTheStartAndOfOtherTypesAreDropped() {
        NetHeartBeat.report(2, "early");
        AppActivity.startHeartBeat();
        NetHeartBeat.report(1, "other");
        NetHeartBeat.report(2, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the type-2 report made after the start arrives, and a null report becomes the text
        // "null".
        assertEquals(List.of("window.SendEncHeartBeat(\"null\");"), scripts());
    }
}
