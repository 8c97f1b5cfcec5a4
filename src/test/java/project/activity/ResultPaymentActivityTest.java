/*
 * Checks how the payment result screen formats the price extra: each call opens a fresh screen
 * with status 0 and reads its price line, expecting Persian digits, comma grouping and a currency
 * word, and zero when the extra is missing or not a number.
 */
package project.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;

@RunWith(RobolectricTestRunner.class)
public class ResultPaymentActivityTest {

    /** The price line of the result screen for a page result with this price (null: none). */
    static String priceShown(AppHost host, String price) {
        Intent intent = new Intent(AppHost.app(), ResultPaymentActivity.class).putExtra("status", 0);
        if (price != null) intent.putExtra("price", price);
        host.open(intent);
        return ((TextView) host.current.findViewById(R.id.txtResultPaymentPrice)).getText().toString();
    }

    @Test
    public void priceIsGroupedOnlyPastThreeDigitsAndZeroWhenMissingOrMalformed() {
        AppHost host = new AppHost();
        // 12345 becomes 12,345 in Persian digits, while 45, having fewer than four digits, gets no
        // separator.
        assertEquals("۱۲,۳۴۵ ریال", priceShown(host, "12345"));
        assertEquals("۴۵ ریال", priceShown(host, "45"));
        assertEquals("۰ ریال", priceShown(host, null));
        // "12a" does not parse, so it shows as zero, the same as a missing extra.
        assertEquals("۰ ریال", priceShown(host, "12a"));
    }
}
