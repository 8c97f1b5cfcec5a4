package app.remote;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import project.activity.ResultPaymentActivity;

/**
 * Reached by the payment page's scripts as window.HtmlViewer. The page that ends a payment holds
 * one JSON object with status, message, title, price and refId; it opens the result screen.
 */
public final class PaymentJsInterface {
	public final Activity activity;

	public PaymentJsInterface(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showHTML(String html) {
		int start = html.indexOf('{');
		int end = html.lastIndexOf('}');
		if (start < 0 || end < start) {
			return;
		}
		try {
			JSONObject result = new JSONObject(html.substring(start, end + 1));
			Intent intent = new Intent(activity, ResultPaymentActivity.class);
			intent.putExtra("status", result.getInt("status"));
			intent.putExtra("message", result.optString("message"));
			intent.putExtra("title", result.optString("title"));
			intent.putExtra("price", result.optString("price"));
			intent.putExtra("refId", result.optString("refId"));
			activity.startActivity(intent);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
