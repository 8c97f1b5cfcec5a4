/*
 * Shows one invoice picked by list index. onCreate reads POSITION from the extras and takes that
 * entry from Base.invoices. It fills in the id, the title, the price in rials, and the start and
 * end dates, each converted to Persian digits. A paid invoice gets a done icon; an unpaid one gets
 * a pay button whose InvoicePayClickListener starts payment for that invoice.
 */
package project.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.DateFormatter;

import common.AppLogger;

import model.Invoice;

import project.main.Base;

public class DetailInvoiceActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_invoice);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null)
        {
            // Bundle.getInt yields 0 when POSITION is absent, so such an intent shows the first
            // invoice; only a negative value such as -1 skips filling the screen.
            int position = extras.getInt("POSITION");
            AppLogger.log("LOG", "position: " + position);
            if (position > -1)
            {
                Invoice invoice = Base.invoices.get(position);

                TextView txtId = (TextView) this.findViewById(R.id.txtInvoiceId);
                TextView txtTitle = (TextView) this.findViewById(R.id.txtInvoiceTitle);
                TextView txtPrice = (TextView) this.findViewById(R.id.txtInvoicePrice);
                TextView txtStartDate = (TextView) this.findViewById(R.id.txtInvoiceStartDate);
                TextView txtEndDate = (TextView) this.findViewById(R.id.txtInvoiceEndDate);

                // formatPrice runs before toPersianDigits, and the rial unit is appended
                // afterwards, separated by a space.
                String price = AppLogger.toPersianDigits(AppLogger.formatPrice(invoice.price));
                String id = Integer.toString(invoice.id);

                id = AppLogger.toPersianDigits(id);

                txtId.setText(id);
                txtTitle.setText(invoice.title);
                txtPrice.setText(price + " " + "ریال");

                DateFormatter dateFormatter = new DateFormatter();
                String startDate = dateFormatter.format(invoice.startDate);
                String endDate = dateFormatter.format(invoice.endDate);

                startDate = AppLogger.toPersianDigits(startDate);
                endDate = AppLogger.toPersianDigits(endDate);

                txtStartDate.setText(startDate);
                txtEndDate.setText(endDate);

                // The branches touch different views: the paid branch only sets the icon and the
                // unpaid branch only attaches the listener, so this code never gives a paid
                // invoice's button a handler.
                if(invoice.paid)
                {
                    ImageView imgStatusPayment = (ImageView) this.findViewById(R.id.imgInvoiceStatusPayment);
                    imgStatusPayment.setImageResource(R.drawable.ic_baseline_done_24);
                }
                else
                {
                    Button btnStatusPayment = (Button) this.findViewById(R.id.btnInvoiceStatusPayment);
                    btnStatusPayment.setOnClickListener(new InvoicePayClickListener(invoice));
                }

            }
        }


    }

}
