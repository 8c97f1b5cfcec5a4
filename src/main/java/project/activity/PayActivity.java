/*
 * Opens the payment page for one invoice in a WebView, POSTing the session token to a URL built
 * from the INVOICEHASH extra. Page scripts get a PaymentJsInterface under the name HtmlViewer, and
 * PaymentWebViewClient receives the WebView's navigation callbacks.
 */
package project.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;


import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.HttpRequest;
import app.remote.PaymentJsInterface;
import app.remote.PaymentWebViewClient;
import app.remote.StringHelper;

import java.io.UnsupportedEncodingException;

import project.main.Base;

public class PayActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            final String hash = b.getString("INVOICEHASH");
            // Without extras, or with a blank hash, nothing is loaded and the screen stays empty.
            if (!StringHelper.isBlank(hash)) {
                WebView webviewPay = findViewById(R.id.webviewPay);
                String url = HttpRequest.resolve("https://notesapp.example/Webservice/payApi/" + hash);
                // Form body for the POST: "token=" followed by Base.token as it is, without
                // URL-encoding.
                String postData = "token=" + Base.token;

                WebSettings webSettings = webviewPay.getSettings();
                // JavaScript and DOM storage are turned on for the payment page's scripts. Zoom
                // controls and both scroll bars are enabled.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDomStorageEnabled(true);
                webviewPay.setVerticalScrollBarEnabled(true);
                webviewPay.setHorizontalScrollBarEnabled(true);


                webviewPay.addJavascriptInterface(new PaymentJsInterface(this), "HtmlViewer");
                webviewPay.setWebViewClient(new PaymentWebViewClient(webviewPay));

                if (StringHelper.isBlank(postData)) {
                    webviewPay.loadUrl(url);
                } else {
                    webviewPay.postUrl(url, _postData(url, postData));
                }
            }
        }
    }

    /**
     * Turns the form body into bytes. Null data throws IllegalArgumentException, and if the named
     * charset is not supported the platform default charset is used instead.
     */
    private byte[] _postData(String url, String data) {
        if (data == null)
            throw new IllegalArgumentException("data may not be null");

        byte[] postData = null;
        try {
            postData = data.getBytes("BASE64");
        } catch (UnsupportedEncodingException e) {
            postData = data.getBytes();
        }

        return postData;
    }

}
