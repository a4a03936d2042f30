/*
 * Base for Robolectric tests that drive the game end to end. Each test starts an SPServer on
 * SPServer.PORT, or uses one already listening there, and builds a fully set-up AppActivity.
 * Helpers find the SP dialogs' views by id name in the game package, type and click in them, and
 * wait for asynchronous server answers by idling the main looper until a condition holds. The
 * login callback records what the game would be told, for tests to assert on.
 */
package com.brademex.qnold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.sp.server.SPServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

/**
 * Starts the SP server stand-in and the game's AppActivity, and plays the game and the user.
 */
public abstract class GameTest {

    protected SPServer server;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    /** What the game's login callback got. */
    protected ChannelUserInfo loggedIn;
    /**
     * This holds the failure code, not the message.
     */
    protected String loginFailed;
    protected String loggedOut;
    protected final OnChannelLoginCallback loginCallback = new OnChannelLoginCallback() {
        public void onLoginSuccess(ChannelUserInfo userInfo) {
            loggedIn = userInfo;
        }

        public void onLoginFailed(String code, String msg, String channelCode) {
            loginFailed = code;
        }

        public void onLogoutSuccess(String msg) {
            loggedOut = msg;
        }
    };

    @Before
    public void startGame() throws IOException {
        try {
            // A BindException means the port is taken. server then stays null, and stopServer
            // skips it.
            server = SPServer.start(SPServer.PORT);
        } catch (BindException e) {
            System.out.println("The SP server stand-in already runs on port " + SPServer.PORT + ": using it");
        }
        // setup runs create, start and resume, so the SDK has seen its full start-up before any
        // test step.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Idles the main looper until done, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Server answers are posted to the main looper, which this test must idle by hand. The
            // sleep gives worker threads time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This fails the test when the deadline passed before the condition held.
        assertTrue(done.getAsBoolean());
    }

    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    protected static <T extends View> T view(Dialog dialog, String id) {
        // Ids are looked up in the game's package, com.brademex.qnold, which holds the SDK
        // layouts.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", "com.brademex.qnold"));
    }

    protected static void type(Dialog dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    protected static void click(Dialog dialog, String id) {
        view(dialog, id).performClick();
        // Idling after the click runs anything the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game opens the login dialog. */
    protected Dialog openLogin() {
        JuHeSdk.getInstance().login(loginCallback);
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the newest dialog shown to be the login dialog opened by the call.
        return ShadowDialog.getLatestDialog();
    }

    /** The user logs a new account in by password and gives an adult's real name. */
    protected void registerAndLogin(String name, String password) throws InterruptedException {
        Dialog dialog = openLogin();
        type(dialog, "sp_et_username", name);
        type(dialog, "sp_et_password", password);
        click(dialog, "sp_bt_login");
        // LoginHandler shows the real-name form for an answer whose real_name is not 1, so a new
        // account stops here.
        waitFor(() -> view(dialog, "sp_layout_certify").getVisibility() == View.VISIBLE);
        type(dialog, "sp_et_real_name", "Li Lei");
        type(dialog, "sp_et_id_number", "110101199001011234");
        click(dialog, "sp_bt_certify");
        // The method returns once the game's callback has received a user.
        waitFor(() -> loggedIn != null);
    }
}
