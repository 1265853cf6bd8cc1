/*
 * Holds one payment grid cell's image, name and layout views, together with the adapter passed in.
 */
package com.cy.payment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PaymentItemAdapter 一行中的视图。
 */
class ViewHolder {
	final PaymentItemAdapter adapter;
	ImageView imageView;
	TextView nameView;
	LinearLayout payLayout;

	ViewHolder(PaymentItemAdapter paymentItemAdapter) {
		adapter = paymentItemAdapter;
	}
}
