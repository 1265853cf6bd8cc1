/*
 * Runs a payment. It shows the amount from CYApi.paymentInfo, asks the server for the payment
 * methods and fills a grid with them. The server callbacks touch no views; they post numbered
 * messages to a PaymentHandler built on this activity. A grid tap goes through
 * PayItemClickListener to pay or smsPay, and PayCallback sorts the order reply into message codes.
 * CYApi.paymentInfo and CYApi.paymentListener must be set before the activity starts, as
 * CYApi.payment does.
 */
package com.cy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.base.AppConfigs;
import com.cy.common.CYApi;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;
import com.cy.model.CyPayData;
import com.cy.payment.PaymentItemAdapter;
import com.cy.sdk.SdkLoginApi;
import com.cy.view.CyResultDialog;

import org.json.JSONException;

import java.util.List;

/**
 * 支付界面：显示金额与服务器下发的支付方式，点选后下单。
 */
public class CyPaymentActivity extends Activity {
	/**
	 * Handler built on this activity; every server callback below reports through it by message
	 * code.
	 */
	private Handler handler = new PaymentHandler(this);
	/**
	 * Set by initConfigData; grid positions index straight into this list.
	 */
	private List<CyPayData> payList;
	private GridView cardGrid;
	private CyResultDialog resultDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfigs.getResId(this, "cypay", "layout"));
		((TextView) findViewById(AppConfigs.getResId(this, "tvamount", "id"))).setText(CYApi.paymentInfo.getAmount());
		cardGrid = (GridView) findViewById(AppConfigs.getResId(this, "cardgrid", "id"));
		SdkLoginApi.getInstance().payConfig(this, CYApi.paymentInfo.getAppid(), CYApi.paymentInfo.getAppKey(),
				new PayConfigCallback());
	}

	/**
	 * The same list backs the adapter and the click listener, so grid position n is
	 * payList.get(n).
	 */
	void initConfigData(CyPayConfig payConfig) {
		payList = payConfig.getPaylist();
		cardGrid.setAdapter(new PaymentItemAdapter(this, payList));
		cardGrid.setOnItemClickListener(new PayItemClickListener(this));
	}

	static List<CyPayData> getPayList(CyPaymentActivity activity) {
		return activity.payList;
	}

	/**
	 * PayCallback(false) sends a successful reply to code 8 or code 18, depending on whether
	 * payurl is present.
	 */
	static void pay(CyPaymentActivity activity, String type, String paychar) {
		SdkLoginApi.getInstance().pay(activity, CYApi.paymentInfo, type, paychar, activity.new PayCallback(false));
	}

	/**
	 * Same request as pay, but PayCallback(true) sends any successful reply to code 21, for
	 * msmPAY.
	 */
	static void smsPay(CyPaymentActivity activity, String type, String paychar) {
		SdkLoginApi.getInstance().pay(activity, CYApi.paymentInfo, type, paychar, activity.new PayCallback(true));
	}

	void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * CYApi.paymentListener must already be set, which CYApi.payment does before opening this
	 * screen.
	 */
	void callBack(String s) {
		CYApi.paymentListener.onSuccess(s);
	}

	/**
	 * Opens the URL in the WebView of CyUserinfoActivity and waits for a result under requestCode.
	 */
	void turnToActivity(int requestCode, String url) {
		Intent intent = new Intent(this, CyUserinfoActivity.class);
		intent.putExtra("url", url);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Hands the payment page to whatever app handles ACTION_VIEW for that URL.
	 */
	void goTopay(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Kept in a field so that CloseListener can dismiss it.
	 */
	void showResult(String msg) {
		resultDialog = new CyResultDialog(this, AppConfigs.getResId(this, "qytx_MyDialog", "style"), msg,
				new CloseListener());
		resultDialog.show();
	}

	/**
	 * 短信支付：payurl 为 smsto: 地址，msg 为短信内容。
	 */
	void msmPAY(CyMsmPay msmPay) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(msmPay.getPayurl()));
		intent.putExtra("sms_body", msmPay.getMsg());
		startActivity(intent);
	}

	/**
	 * Closing the dialog dismisses it, reports s to the game, then finishes the payment screen.
	 */
	private class CloseListener implements CyResultDialog.ResultListener {
		@Override
		public void onClick(String s) {
			resultDialog.dismiss();
			callBack(s);
			finish();
		}
	}

	// 支付方式：成功到 6，失败到 7
	private class PayConfigCallback extends CyCallBackString {
		@Override
		public void onResponse(String result) {
			try {
				// parsePayConfig throws when paylist, paychar or payname is missing, so such a
				// reply goes to code 7 with the raw text.
				handler.obtainMessage(6, CyJSONParse.parsePayConfig(result)).sendToTarget();
			} catch (JSONException e) {
				handler.obtainMessage(7, result).sendToTarget();
			}
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			// errorNo is appended to the text, for example "...!-1" for a network exception.
			handler.obtainMessage(7, "网络连接失败，请检查您的网络连接!" + errorNo).sendToTarget();
		}
	}

	// 下单：短信支付到 21，有支付地址到 8，已支付到 18，被拒绝或失败到 9
	private class PayCallback extends CyCallBackString {
		/**
		 * When true, any successful reply goes to code 21 whatever its payurl.
		 */
		private final boolean sms;

		PayCallback(boolean sms) {
			this.sms = sms;
		}

		@Override
		public void onResponse(String result) {
			try {
				CyMsmPay pay = CyJSONParse.parsePay(result);
				// A false result comes first, even for SMS, and the server's msg is passed on.
				if (!pay.getResult()) {
					handler.obtainMessage(9, pay.getMsg()).sendToTarget();
				} else if (sms) {
					handler.obtainMessage(21, pay).sendToTarget();
				} else if (!TextUtils.isEmpty(pay.getPayurl())) {
					handler.obtainMessage(8, pay).sendToTarget();
				} else {
					handler.obtainMessage(18, pay).sendToTarget();
				}
			} catch (JSONException e) {
				// An unparseable reply, or one without a result key, passes its raw text on with
				// code 9.
				handler.obtainMessage(9, result).sendToTarget();
			}
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			handler.obtainMessage(9, "网络连接失败，请检查您的网络连接!" + errorNo).sendToTarget();
		}
	}
}
