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
    private final String username;
    private final String password;

    LoginResponseCallback(CyUserLoginFragment cyUserLoginFragment, String s, String s2) {
        super();
        fragment = cyUserLoginFragment;
        username = s;
        password = s2;
    }

    @Override
    public void onResponse(String result) {
        if (result != null) {
            try {
                CyLoginMessage lm2 = (CyLoginMessage) CyJSONParse.parseRegister(result);
                if (lm2.getResult()) {
                    //保存登录信息
                    CyAppConfig.gametoken = lm2.getGametoken();
                    CyAppConfig.time = lm2.getTime();
                    CyAppConfig.uid = lm2.getUid();
                    CyAppConfig.userName = username;
                    CyAppConfig.USERURL = lm2.getUserurl();
                    CyAppConfig.ORDERURL = lm2.getOrderurl();
                    CyAppConfig.LIBAOURL = lm2.getLibaourl();
                    CyAppConfig.SERVICEURL = lm2.getServiceurl();
                    CyAppConfig.TUIJIANURL = lm2.getTuijianurl();

                    fragment.mSeference.saveAccount(username, password, lm2.getUid());
                    CyAppConfig.saveMap(username, password, lm2.getUid());
                    CyUtils.saveSeferencegameuser(fragment.getActivity(), lm2);
                    CYApi.saveUserToSd(fragment.getActivity());    //将用户信息保存到sdcard上
                    fragment.wrapaLoginInfo("success", lm2.getMsg(), username, lm2.getUid(), lm2.getTime(), lm2.getGametoken(), CyAppConfig.Sessid);
                    fragment.sendData(5, lm2, fragment.handler);
                    return;
                }
                fragment.sendData(20, lm2.getMsg(), fragment.handler);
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
        fragment.sendData(20, "网络连接失败，请检查您的网络连接!" + errorNo, fragment.handler);
    }
}
