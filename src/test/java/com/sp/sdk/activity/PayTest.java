/*
 * Checks the pay flow that JuHeSdk starts for an order. The game's pay call starts WebViewActivity
 * for a result with an address built from the order. The result tells the game whether the server
 * marked the order paid, and the page's WebViewClient handles other apps' links and a close
 * address. Each test pays order o1 for gem60 at price 6, and the asserts read these values back
 * from the address and from the order JSON given to onPaySuccess.
 */
package com.sp.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.brademex.qnold.GameTest;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHePayInfo;
import com.sp.sdk.utils.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends GameTest {

    /**
     * This is set by onPaySuccess with its result.
     */
    private String paid;
    /**
     * This is set by onPayFailed with the failure code.
     */
    private String payFailed;

    /** The game pays for order o1; gives the pay page's intent. */
    private Intent pay() {
        JuHePayInfo payInfo = new JuHePayInfo();
        payInfo.setJuHeOrderId("o1");
        payInfo.setProductId("gem60");
        payInfo.setProductName("60 gems");
        payInfo.setProductPrice("6");
        JuHeSdk.getInstance().pay(payInfo, new OnPayCallBack() {
            public void onPaySuccess(String result) {
                paid = result;
            }

            public void onPayFailed(String code, String msg, String channelCode) {
                payFailed = code;
            }
        });
        // The pay call uses startActivityForResult, which Robolectric records instead of opening
        // the page.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private WebViewActivity openPage() {
        // Each call makes a new pay and a new page, so every step starts from a fresh order page.
        return Robolectric.buildActivity(WebViewActivity.class, pay()).setup().get();
    }

    private static WebViewClient client(WebViewActivity page) {
        return shadowOf(page.mWebView).getWebViewClient();
    }

    @Test
    public void paidOrderReachesTheGameAfterThePayPage() throws InterruptedException, JSONException {
        Intent intent = pay();
        Uri url = Uri.parse(intent.getStringExtra(WebViewActivity.EXTRA_URL));
        // The part before the query is the base address plus /pay; the order travels in the query
        // parameters.
        assertEquals("http://127.0.0.1:18765/pay", url.toString().substring(0, url.toString().indexOf('?')));
        assertEquals("o1", url.getQueryParameter("order_id"));
        assertEquals("6", url.getQueryParameter("price"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page must load exactly the address it was given.
        assertEquals(url.toString(), shadowOf(page.mWebView).getLastLoadedUrl());

        // The order is marked paid before the result comes back, so the check made after the page
        // answers finds it paid.
        server.markPaid("o1");
        // This delivers RESULT_OK to the game activity as if the page had closed; the SDK then
        // reports through the callback asynchronously.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> paid != null);
        JSONObject order = new JSONObject(paid);
        // The four fields are joined into one string, so a failure shows them all at once: o1, 6,
        // gem60 and status 1.
        assertEquals("o1 6 gem60 1", order.getString("order_id") + " " + order.getString("price") + " "
                + order.getString("product_id") + " " + order.getInt("status"));
    }

    @Test
    public void unpaidOrderFails() throws InterruptedException {
        // A cancelled page with an unpaid order must give failure code 404.
        shadowOf(activity).receiveResult(pay(), Activity.RESULT_CANCELED, null);
        waitFor(() -> payFailed != null);
        assertEquals("404", payFailed);
    }

    @Test
    public void payAppLinksOpenTheAppAndTheCloseAddressEndsTheSession() {
        WebViewActivity page = openPage();
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://pay?o=1"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.payapp";
        info.activityInfo.name = "PayActivity";
        // Registering an activity for the link lets the page find an app that opens it.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(app, info);
        // An https address is not overridden and loads in the page.
        assertFalse(client(page).shouldOverrideUrlLoading(page.mWebView, "https://example.com/next"));
        // A link with a resolvable app is overridden and handed to that app by an ACTION_VIEW
        // intent.
        assertTrue(client(page).shouldOverrideUrlLoading(page.mWebView, "weixin://pay?o=1"));
        assertEquals(Uri.parse("weixin://pay?o=1"), shadowOf(page).getNextStartedActivity().getData());
        assertFalse(page.isFinishing());
        // The page finishes on its own once five seconds have passed after the app was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.isFinishing());

        WebViewActivity closed = openPage();
        // The close address under the server base both marks the session closed and finishes the
        // page.
        client(closed).shouldOverrideUrlLoading(closed.mWebView, "http://127.0.0.1:18765/close");
        assertTrue(WebViewActivity.isSessionClosed(closed));
        assertTrue(closed.isFinishing());
    }

    @Test
    public void noAppForALinkOffersExitCloseAndTheKeptPage() {
        // Each button index gets a fresh page, because each button ends its own dialog.
        for (int button = 0; button < 3; button++) {
            WebViewActivity page = openPage();
            // No app is registered for this link, so the page shows a three-button dialog.
            client(page).shouldOverrideUrlLoading(page.mWebView, "alipays://platformapi/startapp");
            ViewGroup buttons = view(ShadowDialog.getLatestDialog(), "sp_layout_buttons");
            assertEquals(3, buttons.getChildCount());
            buttons.getChildAt(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The first two buttons finish the page; the third keeps it open and loads another
            // address.
            if (button < 2) {
                assertTrue(page.isFinishing());
            } else {
                assertFalse(page.isFinishing());
                // The expected address passes through Base64Util.decode, which returns its text
                // unchanged, so the page must load that exact text.
                assertEquals(Base64Util.decode("aHR0cHM6Ly9hLmFwcC5xcS5jb20vby9zaW1wbGUuanNwP3BrZ25hbWU9Y29tLnRlbmNlbnQubW0jb3BlbmVk", ""),
                        shadowOf(page.mWebView).getLastLoadedUrl());
            }
        }
    }
}
