/*
 * Handles a pick in the account popup. Position i indexes the three parallel lists: the fields get
 * that account and password, CyAppConfig.uid gets its uid, and the popup closes.
 */
package com.cy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cy.config.CyAppConfig;

//多帐号列表选中   textview中的帐号为所选帐号
class ItemClickListener implements AdapterView.OnItemClickListener {
    final CyUserLoginFragment fragment;

    ItemClickListener(CyUserLoginFragment cyUserLoginFragment) {
        fragment = cyUserLoginFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.usernameEdit.setText((String) fragment.moreCountList.get(i));
        fragment.passwordEdit.setText((String) fragment.morePwdList.get(i));
        CyAppConfig.uid = (String) fragment.moreUidList.get(i);
        fragment.accountPopup.dismiss();
    }
}
