/*
 * Feeds a list of payment options to a list view. A cy_payitem row is inflated only when no
 * recycled view is offered, and its three child views are cached in a ViewHolder tag. getView then
 * fills in the name, picks the icon and gives the platform option its own row background.
 */
package com.cy.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.base.AppConfigs;
import com.cy.model.CyPayData;

import java.util.List;

/**
 * Binds a raw list of CyPayData to rows; each row's icon is chosen by the prefix of the item's
 * paychar, checked in a fixed order.
 */
public class PaymentItemAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and to look up resource ids by name through AppConfigs.getResId.
	 */
	private Context context;
	private List items;

	public PaymentItemAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			LayoutInflater inflater=LayoutInflater.from(context);
			convertView=inflater.inflate(AppConfigs.getResId(context, "cy_payitem", "layout"), null);
			vh=new ViewHolder(this);
			vh.imageView=(ImageView)convertView.findViewById(AppConfigs.getResId(context, "payimage", "id"));
			vh.nameView=(TextView)convertView.findViewById(AppConfigs.getResId(context, "payname", "id"));
			vh.payLayout=(LinearLayout)convertView.findViewById(AppConfigs.getResId(context, "payli", "id"));
			convertView.setTag(vh);
		}else{
			// A recycled row still carries the holder set when it was inflated, so findViewById is
			// not repeated.
			vh=(ViewHolder) convertView.getTag();
		}
		// Casting fails if the list holds anything other than CyPayData.
		CyPayData payItem=(CyPayData) items.get(position);
		// Appending an empty string turns a null payname into the text null instead of throwing.
		vh.nameView.setText(payItem.getPayname()+"");
		// The row background is cleared first because only the platform branch sets one; without
		// this, a recycled platform row would keep cy_pyb under another option.
		vh.payLayout.setBackgroundResource(0);
		// getPaychar must not be null. For example, wechat_h5 gets cy_wechat, unionpay and
		// credit_card share cy_deposit, and a value that matches no prefix falls through to
		// cy_credit.
		if(payItem.getPaychar().startsWith("alipay")){
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_alipay", "drawable"));
		}else if(payItem.getPaychar().startsWith("wechat")){
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_wechat", "drawable"));
		}else if(payItem.getPaychar().startsWith("deposit")){
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_deposit", "drawable"));
		}else if(payItem.getPaychar().startsWith("union")){
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_deposit", "drawable"));
		}else if(payItem.getPaychar().startsWith("credit")){
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_deposit", "drawable"));
		}else if(payItem.getPaychar().startsWith("platform")){
			
			vh.payLayout.setBackgroundResource(AppConfigs.getResId(context, "cy_pyb", "drawable"));
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_ptb", "drawable"));			
		}else{
			vh.imageView.setBackgroundResource(AppConfigs.getResId(context, "cy_credit", "drawable"));
		}
		return convertView;
	}

}
