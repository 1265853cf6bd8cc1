/*
 * Handles the reply to a password login. On success it copies the token, time, uid, name and
 * service links into CyAppConfig. It then stores the credentials through mSeference, CyAppConfig,
 * the game-user preferences and the SD card, reports through wrapaLoginInfo, and posts code 5. A
 * false result posts code 20 with the server text. A null body or a JSON error posts code 20 with
 * the network-error text.
 */
package com.cy.fragment;

import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;
import com.cy.utils.CyUtils;

import org.json.JSONException;

class LoginResponseCallback extends CyCallBackString {
    final CyUserLoginFragment fragment;
    /**
     * Credentials are kept from request time, so what gets stored is what the server accepted, not
     * the current field text.
     */
    private final String username;
    private final String password;

    LoginResponseCallback(CyUserLoginFragment cyUserLoginFragment, String username, String password) {
        super();
        fragment = cyUserLoginFragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(String result) {
        if (result != null) {
            try {
                CyLoginMessage lm = CyJSONParse.parseRegister(result);
                if (lm.getResult()) {
                    //保存登录信息
                    CyAppConfig.gametoken = lm.getGametoken();
                    CyAppConfig.time = lm.getTime();
                    CyAppConfig.uid = lm.getUid();
                    CyAppConfig.userName = username;
                    CyAppConfig.USERURL = lm.getUserurl();
                    CyAppConfig.ORDERURL = lm.getOrderurl();
                    CyAppConfig.LIBAOURL = lm.getLibaourl();
                    CyAppConfig.SERVICEURL = lm.getServiceurl();
                    CyAppConfig.TUIJIANURL = lm.getTuijianurl();

                    fragment.mSeference.saveAccount(username, password, lm.getUid());
                    CyAppConfig.saveMap(username, password, lm.getUid());
                    CyUtils.saveSeferencegameuser(fragment.getActivity(), lm);
                    CYApi.saveUserToSd(fragment.getActivity());    //将用户信息保存到sdcard上
                    fragment.wrapaLoginInfo("success", lm.getMsg(), username, lm.getUid(), lm.getTime(), lm.getGametoken(), CyAppConfig.Sessid);
                    fragment.sendData(5, lm, fragment.handler);
                    // Returning here keeps the success path from also posting code 20.
                    return;
                }
                fragment.sendData(20, lm.getMsg(), fragment.handler);
                return;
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
        // errorNo is appended so the shown text tells transport failures apart.
        fragment.sendData(20, "网络连接失败，请检查您的网络连接!" + errorNo, fragment.handler);
    }
}
