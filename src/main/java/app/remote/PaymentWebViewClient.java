package app.remote;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each loaded payment page to the page scripts' HtmlViewer, which looks for the result.
 */
public final class PaymentWebViewClient extends WebViewClient {
	public final WebView webView;

	public PaymentWebViewClient(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		webView.loadUrl("javascript:window.HtmlViewer.showHTML(document.documentElement.outerHTML);");
	}
}
