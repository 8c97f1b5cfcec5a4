/*
 * Runs HttpRequest against a local service that AppHost provides and checks what reaches
 * ResponseCallback. A reply body arrives through onResponse; errors arrive through onError as -2
 * when the connection fails and -1 for a non-success status. The SERVICE_URL system property
 * decides where requests go, because resolve swaps in its scheme and host and keeps the path and
 * query. Tests that change the property put it back afterwards.
 */
package app.remote;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import http.NameValuePair;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Every test request has a small retry count, no retry delay and a short timeout, so failures
     * reach the callback quickly.
     */
    private static HttpRequest request(String url, HttpRequest.ResponseCallback callback, NameValuePair... params) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.params = new ArrayList<>(Arrays.asList(params));
        request.callback = callback;
        request.timeout = 5;
        request.retryCount = 1;
        request.retryDelay = 0;
        return request;
    }

    /** Records what reaches the callback. */
    static final class Recorder implements HttpRequest.ResponseCallback {
        /**
         * Atomic holders let the polling test see values that are set inside the callback.
         */
        final AtomicReference<String> reply = new AtomicReference<>();
        /**
         * 0 means no error yet; the tests wait for it to become non-zero.
         */
        final AtomicInteger error = new AtomicInteger();

        @Override
        public void onResponse(String response) {
            reply.set(response);
        }

        @Override
        public void onError(int errorCode) {
            error.set(errorCode);
        }
    }

    @Test
    public void replyOfTheServiceReachesTheCallbackThroughTheSetting() throws Exception {
        AppHost host = new AppHost();
        // addUser returns the token that the login reply has to carry as jwt_unique.
        String token = AppHost.service.addUser("09031110001", "pass1", "نام", "مجموعه");
        Recorder recorder = new Recorder();
        // This reaches AppHost's service because new AppHost() has set SERVICE_URL, and resolve
        // puts that value in place of this URL's scheme and host.
        request("https://service.example/Webservice/loginCheckAndroid/", recorder,
                new NameValuePair("mobile", "09031110001"), new NameValuePair("password", "pass1")).execute();
        host.waitUntil(() -> recorder.reply.get() != null);
        JSONObject reply = new JSONObject(recorder.reply.get());
        assertEquals(1, reply.getInt("status"));
        assertEquals(token, reply.getString("jwt_unique"));
    }

    @Test
    public void refusedConnectionReachesHandleErrorWithIoCodeAndItsDialog() throws Exception {
        AppHost host = new AppHost();
        host.start();
        host.waitFor(project.activity.WelcomeActivity.class);
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket right away leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The old value is saved so that the finally block can restore it for later tests.
        String saved = System.getProperty(HttpRequest.SERVICE_URL);
        System.setProperty(HttpRequest.SERVICE_URL, "http://127.0.0.1:" + closedPort);
        try {
            AtomicInteger code = new AtomicInteger();
            request("https://acme.example/Webservice/getUserInfo/", new HttpRequest.ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    fail("no reply expected: " + response);
                }

                @Override
                public void onError(int errorCode) {
                    code.set(errorCode);
                    CustomerWebService.handleError(errorCode);
                }
            }, new NameValuePair("token", "x")).execute();
            host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertMessageDialog);
            // -2 is the failed-connection code, and handleError shows an AlertMessageDialog with
            // its fixed message.
            assertEquals(-2, code.get());
            assertEquals("خطا: ارتباط با مشکل مواجه شد! دوباره تلاش کنید",
                    ((AlertMessageDialog) ShadowDialog.getLatestDialog()).message);
        } finally {
            System.setProperty(HttpRequest.SERVICE_URL, saved);
        }
    }

    @Test
    public void nonSuccessStatusGivesProtocolError() {
        AppHost host = new AppHost();
        Recorder recorder = new Recorder();
        // No parameters are sent; the service has no such endpoint and answers with a non-success
        // status.
        request("https://service.example/Webservice/noSuchEndpoint/", recorder).execute();
        host.waitUntil(() -> recorder.error.get() != 0);
        assertEquals(-1, recorder.error.get());
    }

    @Test
    public void settingReplacesOnlySchemeAndHost() {
        new AppHost();
        String base = AppHost.service.baseUrl();
        assertEquals(base + "/Webservice/getUserInfo/", HttpRequest.resolve("https://acme.example/Webservice/getUserInfo/"));
        // The other host and port 8443 are dropped as well, while the path and query stay.
        assertEquals(base + "/app/app-notes.apk?v=2", HttpRequest.resolve("http://dl.example:8443/app/app-notes.apk?v=2"));
        System.clearProperty(HttpRequest.SERVICE_URL);
        try {
            // With the property cleared, resolve returns the URL unchanged.
            assertEquals("https://acme.example/Webservice/x/", HttpRequest.resolve("https://acme.example/Webservice/x/"));
        } finally {
            System.setProperty(HttpRequest.SERVICE_URL, base);
        }
    }
}
