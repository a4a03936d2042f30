/*
 * Checks how role data, logout, account switching and exit reach the SP server through JuHeSdk,
 * reading the server's recorded game-data requests by their type field. Create role, role login
 * and level up send types 1, 2 and 3, and an unknown type sends nothing. Logout and switching
 * account each send type 4, clear the saved account and report logout success. Exit shows a
 * dialog: its second button only dismisses it, and its first finishes the activity, kills the
 * process and exits with status 0.
 */
package com.gartavia.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brademex.qnold.GameTest;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends GameTest {

    private static JuHeGameData role() {
        JuHeGameData role = new JuHeGameData();
        role.setRoleId("r7");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setServerId("s1");
        role.setServerName("Dawn");
        return role;
    }

    /**
     * This gives one entry per recorded request, in the server's recorded order.
     */
    private List<String> types() {
        return server.gameData().stream().map(data -> data.get("type")).collect(Collectors.toList());
    }

    @Test
    public void roleDataIsSentWithTheTypeOfItsEvent() throws InterruptedException {
        for (String type : new String[] {JuHeConstants.JUHE_DATA_CREATE_ROLE, JuHeConstants.JUHE_DATA_ROLE_LOGIN,
                JuHeConstants.JUHE_DATA_ROLE_LEVELUP, "other"}) {
            JuHeSdk.getInstance().submitGameData(role(), type);
        }
        // Four submissions should produce three requests, because "other" must not be sent.
        waitFor(() -> server.gameData().size() == 3);
        // The short extra wait lets a late fourth request show up and fail the assert below.
        Thread.sleep(300);
        // The types are sorted, so the check does not depend on arrival order.
        assertEquals(List.of("1", "2", "3"), types().stream().sorted().collect(Collectors.toList()));
        // Every request carries the same role, so the first one serves for the field check.
        Map<String, String> data = server.gameData().get(0);
        assertEquals(List.of("r7", "Hero", "12", "s1", "Dawn"), List.of(data.get("role_id"), data.get("role_name"),
                data.get("level"), data.get("serverid"), data.get("server_name")));
    }

    @Test
    public void logoutAndSwitchAccountResendTheRoleAndForgetTheAccount() throws InterruptedException {
        JuHeSdk.getInstance().init(activity, msg -> { });
        registerAndLogin("alice", "pw1");
        JuHeSdk.getInstance().submitGameData(role(), JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        JuHeSdk.getInstance().logout(null);
        waitFor(() -> types().contains("4"));
        assertEquals("logout success", loggedOut);
        // A fresh login dialog shows an empty username, so logout cleared the saved account and no
        // automatic login fills it.
        assertEquals("", ((TextView) view(openLogin(), "sp_et_username")).getText().toString());

        loggedOut = null;
        JuHeSdk.getInstance().switchAccount(null);
        // The role login is at index 0 and the logout's type 4 at index 1, so a type 4 at index 2
        // can only come from the account switch.
        waitFor(() -> types().lastIndexOf("4") == 2);
        assertEquals("logout success", loggedOut);
    }

    @Test
    public void exitConfirmedSendsTheRoleFinishesAndEndsTheProcess() throws InterruptedException {
        JuHeSdk.getInstance().submitGameData(role(), JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        // An array lets the lambda set the flag.
        boolean[] exited = {false};
        JuHeSdk.getInstance().exit(() -> exited[0] = true);
        ViewGroup buttons = view(ShadowDialog.getLatestDialog(), "sp_layout_buttons");
        // The second button only closes the dialog, and the game keeps running.
        buttons.getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        JuHeSdk.getInstance().exit(() -> exited[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // System.exit asks the security manager's checkExit first, so this turns the exit into a
        // SecurityException carrying the status instead of ending the test JVM. checkPermission is
        // empty, so every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((ViewGroup) view(dialog, "sp_layout_buttons")).getChildAt(0).performClick();
            fail("the process end was not reached");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is removed in finally, so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertTrue(exited[0]);
        // Robolectric's ShadowProcess records the kill instead of performing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The exit's type 4 arrives asynchronously, so it is awaited last.
        waitFor(() -> types().contains("4"));
    }
}
