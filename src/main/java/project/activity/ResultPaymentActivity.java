/*
 * Shows a payment outcome read from the launching intent: status, message, title, price and
 * reference id. The price is parsed to an int and grouped with commas before display. The single
 * button is given a PaymentResultClickListener holding the status, and its label is replaced
 * whenever the status is not 1.
 */
package project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import common.AppLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ResultPaymentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_payment);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, so a missing status is treated the same as any
            // failure.
            int status = extras.getInt("status");
            final String message = extras.getString("message");
            String title = extras.getString("title");
            String priceStr = extras.getString("price");
            String refId = extras.getString("refId");

            TextView txtResultPaymentStatus = findViewById(R.id.txtResultPaymentStatus);
            TextView txtResultPaymentMassge = findViewById(R.id.txtResultPaymentMassge);
            TextView txtResultPaymentTitle = findViewById(R.id.txtResultPaymentTitle);
            TextView txtResultPaymentPrice = findViewById(R.id.txtResultPaymentPrice);
            TextView txtResultPaymentRefId = findViewById(R.id.txtResultPaymentRefId);

            // A missing or non-numeric price makes parseInt throw. The catch leaves priceInt at 0,
            // and the price is shown as "0".
            int priceInt = 0;
            try {
                priceInt = Integer.parseInt(priceStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(Locale.getDefault());
            unusualSymbols.setGroupingSeparator(',');
            // The pattern forces ',' as the separator in groups of 3, with digits taken from the
            // default locale. It also pads to at least four digits, which is why it is used only
            // for longer numbers. For example, 1500000 becomes "1,500,000", while 250 stays "250"
            // instead of "0,250".
            NumberFormat formatter = new DecimalFormat("0,000", unusualSymbols);

            String mainPriceStr = "0";
            if (priceInt != 0) {
                try {
                    mainPriceStr = Integer.toString(priceInt);
                    if (mainPriceStr.length() > 3) {
                        mainPriceStr = formatter.format(priceInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainPriceStr = "0";
                }
            }

            // The text passes through AppLogger.formatPrice before the unit suffix is added.
            mainPriceStr = AppLogger.formatPrice(mainPriceStr);
            txtResultPaymentStatus.setText("" + status);
            txtResultPaymentMassge.setText(message);
            txtResultPaymentTitle.setText(title);
            txtResultPaymentPrice.setText(mainPriceStr + " \u0631\u06cc\u0627\u0644");
            txtResultPaymentRefId.setText(refId);

            final int finalStatus = status;
            final Button btnCompleteBuy = findViewById(R.id.btnCompleteBuy);
            if (finalStatus != 1) {
                btnCompleteBuy.setText("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f \u062f\u0631 \u067e\u0631\u062f\u0627\u062e\u062a");
            }
            // The listener acts on the same status: 1 fetches user info, anything else opens
            // MainActivity.
            btnCompleteBuy.setOnClickListener(new PaymentResultClickListener(finalStatus));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
