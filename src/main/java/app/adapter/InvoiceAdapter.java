/*
 * Binds a list of invoices to RecyclerView rows, with no filtering, so a row position is also its
 * index in invoices. Each row shows the id, the title, the price with a currency suffix, and the
 * start and end dates, each passed through AppLogger.toPersianDigits. The background marks paid
 * against unpaid, and the detail button opens DetailInvoiceActivity through
 * OpenInvoiceDetailListener with the row position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.DateFormatter;

import ir.milad.cloudy.app.noberinotes.R;

import java.util.ArrayList;

import model.Invoice;

import project.main.Base;

import common.AppLogger;

public final class InvoiceAdapter extends RecyclerView.Adapter {
	public final ArrayList<Invoice> invoices;

	@Override
	public final int getItemCount() {
		return invoices.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
		InvoiceViewHolder invoiceAdapterViewHolder = (InvoiceViewHolder) view;

		Invoice invoice = invoices.get(position);

		// Thousand separators are added to the raw price first, and only then are the digits
		// converted.
		String faPrice = AppLogger.toPersianDigits(AppLogger.addThousandSeparators(invoice.price));

		String id = AppLogger.toPersianDigits(Integer.toString(invoice.id));

		invoiceAdapterViewHolder.idText.setText(id);
		invoiceAdapterViewHolder.titleText.setText(invoice.title);
		invoiceAdapterViewHolder.priceText.setText(faPrice + " \u0631\u06cc\u0627\u0644");
		// A new DateFormatter is made on each bind, and both dates go through it before their
		// digits are converted.
		DateFormatter dateFormatter = new DateFormatter();
		String start = dateFormatter.format(invoice.startDate);
		String end = dateFormatter.format(invoice.endDate);
		String faStart = AppLogger.toPersianDigits(start);
		String faEnd = AppLogger.toPersianDigits(end);
		invoiceAdapterViewHolder.startDateText.setText(faStart);
		invoiceAdapterViewHolder.endDateText.setText(faEnd);
		int color;
		// These are the same done and not-done colour resources that NoteDoneCheckListener uses
		// for note rows.
		if (invoice.paid) {
			color = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskDone);
		} else {
			color = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskNoDone);
		}
		invoiceAdapterViewHolder.rootLayout.setBackgroundColor(color);
		// With no filter in this adapter, the bound position equals the invoice's index in
		// invoices.
		invoiceAdapterViewHolder.detailButton.setOnClickListener(new OpenInvoiceDetailListener(position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup) {
		View invoiceAdapterViewHolder =
				LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_invoice, viewGroup, false);
		return new InvoiceViewHolder(invoiceAdapterViewHolder);
	}

	public static final class InvoiceViewHolder extends RecyclerView.ViewHolder {
		public TextView idText;
		public TextView titleText;
		public TextView priceText;
		public TextView startDateText;
		public TextView endDateText;
		public Button detailButton;
		public LinearLayout rootLayout;

		public InvoiceViewHolder(View viewItem) {
			super(viewItem);
			this.rootLayout = (LinearLayout) viewItem.findViewById(R.id.layoutRootInvoice);
			this.idText = (TextView) viewItem.findViewById(R.id.txtInvoiceId);
			this.titleText = (TextView) viewItem.findViewById(R.id.txtInvoiceTitle);
			this.priceText = (TextView) viewItem.findViewById(R.id.txtInvoicePrice);
			this.startDateText = (TextView) viewItem.findViewById(R.id.txtInvoiceStartDate);
			this.endDateText = (TextView) viewItem.findViewById(R.id.txtInvoiceEndDate);

			this.detailButton = viewItem.findViewById(R.id.btnDetailInvoice);
		}
	}

	public InvoiceAdapter(ArrayList<Invoice> arrayListInvoice) {
		this.invoices = arrayListInvoice;
	}

}
