/*
 * Handles the reply to a registration request much as LoginResponseCallback handles a login, but
 * posts to the handler returned by CyUserRegisterFragment.getHandler. On success it fills
 * CyAppConfig with the returned token, time, uid, name and links. It then saves game-user data,
 * reports through wrapaLoginInfo, stores the credentials and posts code 4. Other outcomes post
 * code 20 with the server text or the network-error text.
 */
package com.cy.fragment;

import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;
import com.cy.utils.CyUtils;

import org.json.JSONException;

class RegisterResponseCallback extends CyCallBackString {
    final CyUserRegisterFragment fragment;
    private final String username;
    private final String password;

    RegisterResponseCallback(CyUserRegisterFragment cyUserRegisterFragment, String username, String password) {
        super();
        fragment = cyUserRegisterFragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(String result) {
        if (result != null) {
            try {
                CyLoginMessage lm = CyJSONParse.parseRegister(result);
                if (lm.getResult()) {
                    // Filled first so the saves and the report use this registration's values.
                    CyAppConfig.gametoken = lm.getGametoken();
                    CyAppConfig.time = lm.getTime();
                    CyAppConfig.uid = lm.getUid();
                    CyAppConfig.userName = username;
                    CyAppConfig.USERURL = lm.getUserurl();
                    CyAppConfig.ORDERURL = lm.getOrderurl();
                    CyAppConfig.LIBAOURL = lm.getLibaourl();
                    CyAppConfig.SERVICEURL = lm.getServiceurl();
                    CyAppConfig.TUIJIANURL = lm.getTuijianurl();
                    CyUtils.saveSeferencegameuser(fragment.getActivity(),lm);
                    fragment.wrapaLoginInfo("success",lm.getMsg(),username, lm.getUid(), lm.getTime(),lm.getGametoken(),CyAppConfig.Sessid);
                    fragment.mSeference.saveAccount(username, password, lm.getUid());
                    CyAppConfig.saveMap(username, password, lm.getUid());
                    // Unlike the login path, the SD-card save happens in RegisterHandler case 4,
                    // on the handler's thread.
                    fragment.sendData(4, lm, CyUserRegisterFragment.getHandler(fragment));
                } else {
                    fragment.sendData(20, lm.getMsg(), CyUserRegisterFragment.getHandler(fragment));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.sendData(20, "网络连接失败，请检查您的网络连接!",
                        CyUserRegisterFragment.getHandler(fragment));
            }
        } else {
            fragment.sendData(20, "网络连接失败，请检查您的网络连接!",
                    CyUserRegisterFragment.getHandler(fragment));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // errorNo is appended so the shown text tells transport failures apart.
        fragment.sendData(20, "网络连接失败，请检查您的网络连接!" + errorNo,
                CyUserRegisterFragment.getHandler(fragment));
    }
}
