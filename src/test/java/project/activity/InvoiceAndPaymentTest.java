/*
 * Tests the invoice lists, invoice details and the payment web page flow, all from the profile
 * tab. A new user has one unpaid invoice on the service. openList and openDetail navigate to it,
 * and openPay goes on to the payment screen. finishPage sends that screen's posted request to the
 * service and feeds the returned HTML back into the app's page client and script interface.
 * WebService.markInvoicePaid flips an invoice to paid between steps, which decides the list it
 * appears in, the result shown and whether the user ends up subscribed.
 */
package project.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.ui.ProfileFragmentTest.*;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import app.remote.PaymentJsInterface;
import app.remote.PaymentWebViewClient;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;
import webservice.WebService;

/**
 * The Config line installs PostingWebView as the shadow of every WebView in these tests, and
 * finishPage relies on it to read the posted request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InvoiceAndPaymentTest.PostingWebView.class)
public class InvoiceAndPaymentTest {

    /** Robolectric's WebView ignores postUrl: this one keeps what was posted where. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields are set by the last postUrl call and stay null until the payment screen
         * posts.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    static RecyclerView openList(AppHost host, MainActivity main, int button) {
        // The test waits for an InvoiceActivity other than the one current before the tap, since
        // an earlier invoice screen may still be current when the paid list opens.
        Activity before = host.current;
        main.findViewById(button).performClick();
        host.waitUntil(() -> host.current != before && host.current instanceof InvoiceActivity);
        return host.current.findViewById(R.id.lstContentInvoices);
    }

    static DetailInvoiceActivity openDetail(AppHost host, RecyclerView rows) {
        // Only the first row is used, because each test has a single invoice in the list it opens.
        rows.getChildAt(0).findViewById(R.id.btnDetailInvoice).performClick();
        return host.waitFor(DetailInvoiceActivity.class);
    }

    @Test
    public void unpaidAndPaidListsShowFormattedInvoicesAndOpenDetails() throws Exception {
        AppHost host = new AppHost();
        host.signInNewUser("09358000011");
        MainActivity main = profileTab(host);
        JSONObject invoice = new JSONObject(AppHost.service.userState("09358000011"))
                .getJSONArray("unpaidInvoices").getJSONObject(0);

        RecyclerView rows = openList(host, main, R.id.btnAccountingNoPayed);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals(persian(invoice.getString("invoice_id")), text(row, R.id.txtInvoiceId));
        assertEquals("۱,۵۰۰,۰۰۰ ریال", text(row, R.id.txtInvoicePrice));
        assertEquals(shown(invoice.getString("startDate")), text(row, R.id.txtInvoiceStartDate));

        DetailInvoiceActivity detail = openDetail(host, rows);
        assertEquals("۱,۵۰۰,۰۰۰ ریال", text(detail.getWindow().getDecorView(), R.id.txtInvoicePrice));
        // An unpaid invoice's pay button has a click listener. Once the invoice is paid, the
        // detail screen shows the button without one.
        assertTrue(detail.findViewById(R.id.btnInvoiceStatusPayment).hasOnClickListeners());

        // Marking the invoice paid on the service moves it to the paid list, which must then show
        // the same invoice id.
        WebService.markInvoicePaid(invoice.getString("hash"));
        rows = openList(host, main, R.id.btnAccountingPayed);
        assertEquals(1, rows.getChildCount());
        assertEquals(persian(invoice.getString("invoice_id")), text(rows.getChildAt(0), R.id.txtInvoiceId));
        detail = openDetail(host, rows);
        assertFalse(detail.findViewById(R.id.btnInvoiceStatusPayment).hasOnClickListeners());
    }

    static PayActivity openPay(AppHost host, String mobile) {
        host.signInNewUser(mobile);
        openDetail(host, openList(host, profileTab(host), R.id.btnAccountingNoPayed))
                .findViewById(R.id.btnInvoiceStatusPayment).performClick();
        return host.waitFor(PayActivity.class);
    }

    /** What the WebView would do: post, load the page, run the client's script on its HTML. */
    static ResultPaymentActivity finishPage(AppHost host, PayActivity pay) throws Exception {
        WebView web = pay.findViewById(R.id.webviewPay);
        PostingWebView shadow = Shadow.extract(web);
        // The recorded body is sent to the recorded URL as a POST, since output is enabled, and
        // the reply is read as UTF-8 HTML.
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.postedUrl).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(shadow.postedData);
        }
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The client's page-finished step must load the script that hands the page's HTML to the
        // HtmlViewer interface. That interface is then called with the fetched HTML, which leads
        // to the result screen.
        shadow.getWebViewClient().onPageFinished(web, shadow.postedUrl);
        assertEquals("javascript:window.HtmlViewer.showHTML(document.documentElement.outerHTML);", shadow.getLastLoadedUrl());
        ((PaymentJsInterface) shadow.getJavascriptInterface("HtmlViewer")).showHTML(html);
        return host.waitFor(ResultPaymentActivity.class);
    }

    @Test
    public void unpaidResultOffersRetryBackToProfile() throws Exception {
        AppHost host = new AppHost();
        PayActivity pay = openPay(host, "09358000012");
        WebView web = pay.findViewById(R.id.webviewPay);
        PostingWebView shadow = Shadow.extract(web);
        String hash = AppHost.service.invoiceHashes("09358000012", false).get(0);
        // The page is posted to the service's payApi path for the first unpaid invoice's hash,
        // with the user's token as the form body.
        assertEquals(AppHost.service.baseUrl() + "/Webservice/payApi/" + hash, shadow.postedUrl);
        assertEquals("token=" + AppHost.service.tokenOf("09358000012"), new String(shadow.postedData, StandardCharsets.UTF_8));
        assertTrue(shadowOf(web).getWebViewClient() instanceof PaymentWebViewClient);

        ResultPaymentActivity result = finishPage(host, pay);
        View screen = result.getWindow().getDecorView();
        // For an unpaid result the status is 0, and the button offers a retry.
        assertEquals("0", text(screen, R.id.txtResultPaymentStatus));
        assertEquals("پرداخت انجام نشد", text(screen, R.id.txtResultPaymentMassge));
        assertEquals("حق عضویت یک ساله", text(screen, R.id.txtResultPaymentTitle));
        assertEquals("۱,۵۰۰,۰۰۰ ریال", text(screen, R.id.txtResultPaymentPrice));
        assertEquals("تلاش مجدد در پرداخت", text(screen, R.id.btnCompleteBuy));

        result.findViewById(R.id.btnCompleteBuy).performClick();
        MainActivity main = host.waitFor(MainActivity.class);
        // The test waits until the profile fragment's accounting button exists, then checks that
        // the profile tab is the selected one.
        host.waitUntil(() -> main.findViewById(R.id.btnAccountingNoPayed) != null);
        assertEquals(R.id.item_profile, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void paidResultRefreshesTheUser() throws Exception {
        AppHost host = new AppHost();
        PayActivity pay = openPay(host, "09358000013");
        // The invoice is paid on the service before the page is fetched, so the returned HTML
        // reports success.
        WebService.markInvoicePaid(AppHost.service.invoiceHashes("09358000013", false).get(0));

        ResultPaymentActivity result = finishPage(host, pay);
        View screen = result.getWindow().getDecorView();
        assertEquals("1", text(screen, R.id.txtResultPaymentStatus));
        assertEquals("پرداخت با موفقیت انجام شد", text(screen, R.id.txtResultPaymentMassge));
        // A paid result shows a ten-digit reference id, yet the user is not marked subscribed
        // until the finish button is tapped.
        assertTrue(text(screen, R.id.txtResultPaymentRefId).matches("[0-9]{10}"));
        assertFalse(Base.subscribed);

        result.findViewById(R.id.btnCompleteBuy).performClick();
        host.waitFor(MainActivity.class);
        // Tapping finish refreshes the user, who now holds both roles.
        assertTrue(Base.subscribed);
        assertEquals("user,member", Base.user.roles);
    }
}
