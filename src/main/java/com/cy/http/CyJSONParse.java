/*
 * Turns server reply text into model objects. Every parse except parsePayConfig goes through
 * parseMsg, which fills result and msg and returns the JSONObject so the caller can read further
 * fields. Missing extra fields become "" through optString, while a missing result, paylist,
 * paychar or payname throws.
 */
package com.cy.http;

import com.cy.model.CyCodeMsg;
import com.cy.model.CyLoginMessage;
import com.cy.model.CyMsg;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;
import com.cy.model.CyPayData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器返回的 JSON；内容不是带 result 的 JSON 对象时抛出 JSONException。
 */
public class CyJSONParse {

	/**
	 * getBoolean also accepts the strings "true" and "false"; msg is "" when absent.
	 */
	private static JSONObject parseMsg(String json, CyMsg msg) throws JSONException {
		JSONObject obj = new JSONObject(json);
		msg.setResult(obj.getBoolean("result"));
		msg.setMsg(obj.optString("msg"));
		return obj;
	}

	public static CyLoginMessage parseRegister(String json) throws JSONException {
		CyLoginMessage lm = new CyLoginMessage();
		JSONObject obj = parseMsg(json, lm);
		lm.setUid(obj.optString("uid"));
		lm.setTime(obj.optString("time"));
		lm.setGametoken(obj.optString("gametoken"));
		lm.setUserurl(obj.optString("userurl"));
		lm.setOrderurl(obj.optString("orderurl"));
		lm.setLibaourl(obj.optString("libaourl"));
		lm.setServiceurl(obj.optString("serviceurl"));
		lm.setTuijianurl(obj.optString("tuijianurl"));
		lm.setValid(obj.optString("valid"));
		lm.setUname(obj.optString("uname"));
		lm.setPwd(obj.optString("pwd"));
		return lm;
	}

	public static CyCodeMsg parseRequestSMS(String json) throws JSONException {
		CyCodeMsg codeMsg = new CyCodeMsg();
		codeMsg.setCode(parseMsg(json, codeMsg).optString("code"));
		return codeMsg;
	}

	public static CyPayConfig parsePayConfig(String json) throws JSONException {
		// No result check here: a reply whose result is false still parses if it has a paylist,
		// and an empty array gives an empty list.
		JSONArray array = new JSONObject(json).getJSONArray("paylist");
		List<CyPayData> paylist = new ArrayList<CyPayData>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			paylist.add(new CyPayData(item.getString("paychar"), item.getString("payname")));
		}
		return new CyPayConfig(paylist);
	}

	public static CyMsmPay parsePay(String json) throws JSONException {
		CyMsmPay pay = new CyMsmPay();
		// payurl is "" when absent, which CyPaymentActivity treats as already paid (code 18).
		pay.setPayurl(parseMsg(json, pay).optString("payurl"));
		return pay;
	}
}
