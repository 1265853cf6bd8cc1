/*
 * Turns the server reply to an auto-login request into a message for the login fragment's handler,
 * so all UI work runs on that handler's thread. A parsed reply with a true result posts code 4
 * with the parsed message, which fills the fields and starts the auto-login dialog. A false result
 * posts code 20 with the server text. A null body or a JSON error posts code 20 with the fixed
 * network-error text.
 */
package com.cy.fragment;

import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;

import org.json.JSONException;

//自动登录请求及结果
class AutoLoginCallback extends CyCallBackString {
    final CyUserLoginFragment fragment;

    AutoLoginCallback(CyUserLoginFragment cyUserLoginFragment) {
        super();
        fragment = cyUserLoginFragment;
    }

    @Override
    public void onResponse(String result) {
        if (result != null) {
            try {
                CyLoginMessage lm = CyJSONParse.parseRegister(result);
                if (lm.getResult()) {
                    fragment.sendData(4, lm, fragment.handler);
                } else {
                    fragment.sendData(20, lm.getMsg(), fragment.handler);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.sendData(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
            }
        } else {
            fragment.sendData(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // errorNo is appended to the fixed text so the shown message tells transport failures
        // apart.
        fragment.sendData(20, "网络连接失败，请检查您的网络连接!" + errorNo, fragment.handler);
    }
}
