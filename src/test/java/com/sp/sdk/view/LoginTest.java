/*
 * Robolectric tests that drive the SDK's login dialog the way a player would. Each test finds
 * views by resource name, types into them, clicks, and then waits on one of three things: the
 * loggedIn or loginFailed fields that the game's callbacks fill, a view state, or a toast. They
 * then check the outcome against the test server's records, such as issued tokens, sent codes and
 * ages. The main looper is advanced explicitly so that delayed work such as the send-code
 * countdown and the automatic login actually runs.
 */
package com.sp.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brademex.qnold.GameTest;
import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameTest {

    /**
     * The real-name form counts as shown only when its layout is VISIBLE; tests use this to tell
     * that a login stopped for certification instead of finishing.
     */
    private static boolean certifyShown(Dialog dialog) {
        return view(dialog, "sp_layout_certify").getVisibility() == View.VISIBLE;
    }

    @Test
    public void accountLoginGivesTheGameTheServersToken() throws InterruptedException {
        registerAndLogin("alice", "pw1");
        assertEquals("alice", loggedIn.getChannel_userid());
        // The token handed to the game must map back to the account on the server, so it has to be
        // the server-issued token.
        assertEquals("alice", server.verify(loggedIn.getChannel_token()));
        // The channel user name is expected to be ten digits, distinct from the account name
        // "alice".
        assertTrue(loggedIn.getChannel_username().matches("\\d{10}"));
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndEmptyNameSendsNothing() throws InterruptedException {
        registerAndLogin("alice", "pw1");
        // Cleared so that the later checks see only what this dialog does, not the earlier login.
        loggedIn = null;
        Dialog dialog = openLogin();
        type(dialog, "sp_et_username", "alice");
        type(dialog, "sp_et_password", "bad");
        click(dialog, "sp_bt_login");
        waitFor(() -> loginFailed != null);
        // The game's failure callback gets the code "404", while the server's message reaches the
        // player only as a toast; the dialog stays open for another try.
        assertEquals("404", loginFailed);
        assertEquals("wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A name of a single space is treated as empty and is refused on the device with a prompt.
        type(dialog, "sp_et_username", " ");
        click(dialog, "sp_bt_login");
        assertEquals("Please enter an account or phone number", ShadowToast.getTextOfLatestToast());
        // The sleep and the idle give any request that might have gone out time to return and post
        // its result, so the asserts show that nothing followed, not merely that nothing followed
        // yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(certifyShown(dialog));
        assertNull(loggedIn);
    }

    @Test
    public void savedAccountLogsInAgainWhenTheDialogShows() throws InterruptedException {
        registerAndLogin("alice", "pw1");
        loggedIn = null;
        Dialog dialog = openLogin();
        // The dialog pre-fills the account that last logged in.
        assertEquals("alice", ((TextView) view(dialog, "sp_et_username")).getText().toString());
        // Moves the main looper's clock three seconds ahead so the delayed automatic login can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> loggedIn != null);
        assertEquals("alice", loggedIn.getChannel_userid());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageCodeFromTheServerShowsAndHidesTheRefreshText() throws InterruptedException {
        Dialog dialog = openLogin();
        // The image view gets a drawable only once the image code has arrived from the server.
        waitFor(() -> ((ImageView) view(dialog, "sp_iv_code")).getDrawable() != null);
        assertEquals(View.GONE, view(dialog, "sp_tv_refresh_code").getVisibility());
    }

    @Test
    public void phoneCodeCountsDownThenLogsInAndTheNextDialogLogsInByName() throws InterruptedException {
        Dialog dialog = openLogin();
        type(dialog, "sp_et_username", "13800000000");
        click(dialog, "sp_bt_send_code");
        Button send = view(dialog, "sp_bt_send_code");
        // The button turning disabled marks the start of the countdown.
        waitFor(() -> !send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the label reads "59s", so the countdown starts at 60 and ticks once a
        // second.
        assertEquals("59s", send.getText().toString());
        // Sixty more seconds, 61 in all, carry the countdown past zero, so the button is enabled
        // again with its label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("Send code", send.getText().toString());

        // The code the server stored for this number stands for the one an SMS would carry.
        type(dialog, "sp_et_code", server.lastCode("13800000000"));
        click(dialog, "sp_bt_login");
        // A new phone account has no real name on record, so the certification form comes before
        // the game gets its login.
        waitFor(() -> certifyShown(dialog));
        type(dialog, "sp_et_real_name", "Han Meimei");
        // The last character of an ID number may be X, as here.
        type(dialog, "sp_et_id_number", "11010119900101123X");
        click(dialog, "sp_bt_certify");
        waitFor(() -> loggedIn != null);

        loggedIn = null;
        // No typing: the next dialog logs in by itself after its delay, by the saved name, and
        // logs the quick-login step under the SPSDK tag.
        openLogin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> loggedIn != null);
        assertEquals("13800000000", loggedIn.getChannel_userid());
        assertTrue(logged("SPSDK", "qqwx_quick_login"));
    }

    @Test
    public void realNameKeepsARecordUntilCertifiedAndCertifiedAccountsPassTheAdultCheck() throws InterruptedException {
        Dialog dialog = openLogin();
        type(dialog, "sp_et_username", "alice");
        type(dialog, "sp_et_password", "pw1");
        click(dialog, "sp_bt_login");
        waitFor(() -> certifyShown(dialog));
        // An anti-addiction record exists for the account while it is uncertified and is gone once
        // certification succeeds.
        assertNotNull(CommonUtil.getAntiAddiction("alice"));
        type(dialog, "sp_et_real_name", "Li Lei");
        type(dialog, "sp_et_id_number", "110101199001011234");
        click(dialog, "sp_bt_certify");
        waitFor(() -> loggedIn != null);
        assertNull(CommonUtil.getAntiAddiction("alice"));

        loggedIn = null;
        Dialog again = openLogin();
        // Only a click: the login relies on what the dialog pre-filled.
        click(again, "sp_bt_login");
        waitFor(() -> loggedIn != null);
        assertFalse(certifyShown(again));
        // Characters 7 to 14 of the ID number give the birth date 1990-01-01, and the expected age
        // is the count of whole years from then to today.
        assertEquals(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears(), MasterAPI.getInstance().getAge());
    }

    @Test
    public void limitedMinorStaysOutAndABadIdNumberIsRefused() throws InterruptedException {
        // Limited mode makes anti-addiction apply to minors.
        server.setLimited(true);
        Dialog dialog = openLogin();
        type(dialog, "sp_et_username", "bob");
        type(dialog, "sp_et_password", "pw2");
        click(dialog, "sp_bt_login");
        waitFor(() -> certifyShown(dialog));
        type(dialog, "sp_et_real_name", "Xiao Ming");
        // The birth date in this number is 2015-02-30, a day that does not exist, so it is
        // refused.
        type(dialog, "sp_et_id_number", "110101201502301234");
        click(dialog, "sp_bt_certify");
        waitFor(() -> "the name or ID number is not valid".equals(ShadowToast.getTextOfLatestToast()));

        type(dialog, "sp_et_id_number", "110101201501011234");
        click(dialog, "sp_bt_certify");
        // A valid minor's ID number goes through, and the SDK's age becomes that of someone born
        // 2015-01-01.
        waitFor(() -> MasterAPI.getInstance().getAge() == Period.between(LocalDate.of(2015, 1, 1), LocalDate.now()).getYears());
        // Yet the minor stays on the form, keeps an anti-addiction record, and the game gets no
        // login.
        assertTrue(certifyShown(dialog));
        assertNotNull(CommonUtil.getAntiAddiction("bob"));
        assertNull(loggedIn);
    }
}
