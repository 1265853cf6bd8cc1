/*
 * Exercises the login screen end to end against the CyServer. It covers typed and saved accounts,
 * guests, the automatic login, the account picker and the forgotten-password link. Accounts come
 * from three places the tests fill directly: AccountStore preferences, the UserFileStore users
 * file, and accounts registered on the server through the base class. Outcomes are read from
 * toasts, the tag 17 log, CyAppConfig statics and what the stores hold afterwards.
 */
package com.cy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.cy.SdkTestBase;
import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyUserinfoActivity;
import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;
import com.cy.view.CyAutiLoginDialog;
import com.example.qytx_demo.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestBase {

    /** The login screen from the demo; switched first, as after CYApi.switchAccount, it does not log in by itself. */
    static CyLoginActivity loginScreen(MainActivity main, boolean switched) {
        if (switched) {
            main.findViewById(0x7f080002).performClick();
        }
        main.findViewById(0x7f080001).performClick();
        return next(main, CyLoginActivity.class);
    }

    private static CyUserLoginFragment fragment(CyLoginActivity login) {
        // The login fragment sits in the qycontent container.
        return (CyUserLoginFragment) login.getFragmentManager().findFragmentById(AppConfigs.getResId(login, "qycontent", "id"));
    }

    void saveAccounts(String... accounts) {
        // An AccountStore is built with app before its static methods are called. Each account
        // gets a derived password and uid, so old gives oldpw and oldid.
        new AccountStore(app);
        for (String account : accounts) {
            AccountStore.saveAccount(account, account + "pw", account + "id");
        }
    }

    private static void login(CyLoginActivity login, String username, String password) {
        text(login, "qy_edit_user").setText(username);
        text(login, "qy_edit_pwd").setText(password);
        // Only fills in the fields and clicks; callers wait for the outcome themselves.
        view(login, "qy_login").performClick();
    }

    private static String field(CyLoginActivity login, String name) {
        return text(login, name).getText().toString();
    }

    @Test
    public void loginWithAccountAndPasswordFromTheDemo() throws Exception {
        register("alice", "secret");
        saveAccounts("old");
        CyLoginActivity login = loginScreen(main(), true);
        assertEquals("old", field(login, "qy_edit_user"));
        login(login, "alice", "secret");
        await(login::isFinishing);

        // A successful typed login shows the toast and logs the result with time and uid. It also
        // stores gametoken in cygameuser and moves alice to cyaccount_1, ahead of old.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("17");
        assertEquals("登录结果:success|msg登录成功|time" + CyAppConfig.time + "|uid" + CyAppConfig.uid, logs.get(logs.size() - 1).msg);
        assertEquals("alice", CyAppConfig.userName);
        assertTrue(CyAppConfig.USERURL.contains(CyAppConfig.uid));
        assertEquals(CyAppConfig.gametoken, app.getSharedPreferences("cygameuser", 0).getString("gametoken", null));
        assertEquals("alice", AccountStore.getString("cyaccount_file_name", "cyaccount_1"));
        assertEquals("old", AccountStore.getString("cyaccount_file_name", "cyaccount_2"));
        // The users file holds name:password:uid under user0.
        assertEquals("alice:secret:" + CyAppConfig.uid, UserFileStore.getUsers().get("user0"));
        // Unlike a guest login, a typed login opens no further activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedPasswordAndNoServerKeepTheScreen() throws Exception {
        register("alice", "secret");
        saveAccounts("old");
        CyLoginActivity login = loginScreen(main(), true);
        // Three failures in a row. A wrong password gives the server's message. A stopped server
        // gives code -1 from the request's IOException path. A 200 reply with an HTML body gives
        // the network message without a code.
        login(login, "alice", "wrong");
        await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        server.stop();
        login(login, "alice", "secret");
        await(() -> "网络连接失败，请检查您的网络连接!-1".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        answerEveryRequestWith("<html>busy</html>");
        login(login, "alice", "secret");
        await(() -> "网络连接失败，请检查您的网络连接!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // None of the three failures finishes the screen, sets gametoken or changes the saved
        // accounts.
        assertFalse(login.isFinishing());
        assertNull(CyAppConfig.gametoken);
        assertEquals("old", AccountStore.getString("cyaccount_file_name", "cyaccount_1"));
    }

    @Test
    public void emptyFieldsAreRefusedOnTheScreen() {
        saveAccounts("old");
        CyLoginActivity login = loginScreen(main(), true);
        // Both checks run before any request, so no await is needed; a password of a single space
        // is refused like an empty one.
        login(login, "", "secret");
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        login(login, "alice", " ");
        assertEquals("密码不为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountStoreKeepsTheNewestFirstAndOnce() {
        new AccountStore(app);
        // An empty store has no list at all: getAccountList returns null, not an empty list.
        assertFalse(AccountStore.hasAccounts());
        assertNull(AccountStore.getAccountList());
        AccountStore.saveAccount("a", "1", "u1");
        AccountStore.saveAccount("b", "2", "u2");
        // Saving a again moves it to the front with its new password instead of adding a second
        // entry.
        AccountStore.saveAccount("a", "3", "u1");
        List list = AccountStore.getAccountList();
        assertEquals(2, list.size());
        HashMap first = (HashMap) list.get(0);
        assertEquals("a", first.get("account"));
        assertEquals("3", first.get("password"));
        assertEquals("u1", first.get("uid"));
        assertEquals("b", ((HashMap) list.get(1)).get("account"));
    }

    @Test
    public void savedAccountLogsInByItselfUnlessSwitched() throws Exception {
        register("alice", "secret");
        saveAccounts("old");
        // alice is saved after old, so she is the newest account and the one the unswitched screen
        // fills in and logs in.
        AccountStore.saveAccount("alice", "secret", "alice-id");
        MainActivity main = main();
        CyLoginActivity login = loginScreen(main, false);
        assertEquals("alice", field(login, "qy_edit_user"));
        assertEquals("secret", field(login, "qy_edit_pwd"));
        assertEquals("alice", CyAppConfig.accountMap.get("account"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CyAutiLoginDialog && dialog.isShowing());
        // Cancelling closes the dialog and hides the linear view, yet the login still completes,
        // and only after more than 1.5 s.
        dialog.findViewById(AppConfigs.getResId(app, "button_cancel", "id")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, view(login, "linear").getVisibility());
        long start = System.currentTimeMillis();
        await(login::isFinishing);
        assertTrue(System.currentTimeMillis() - start > 1500);
        assertEquals("alice", CyAppConfig.userName);

        CyLoginActivity again = loginScreen(main, true);
        // After a switch no automatic-login dialog is created, and autoLoginEnabled stays true.
        assertNull(fragment(again).autoLoginDialog);
        assertTrue(AppConfigs.autoLoginEnabled);
    }

    @Test
    public void firstRunLogsInAsANewGuestAndOpensTheUserCentre() throws Exception {
        // With no saved account, the screen logs in a new guest and then opens the user centre.
        CyLoginActivity login = loginScreen(main(), false);
        await(login::isFinishing);
        String guest = field(login, "qy_edit_user");
        assertTrue(guest.startsWith("guest"));
        assertEquals(guest, CyAppConfig.userName);
        assertEquals(guest, AccountStore.getString("cyaccount_file_name", "cyaccount_1"));
        CyUserinfoActivity centre = next(login, CyUserinfoActivity.class);
        // The centre's WebView is the first child of the content view, and it loads
        // CyAppConfig.USERURL.
        WebView page = (WebView) ((ViewGroup) centre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(CyAppConfig.USERURL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void usersFileFillsTheScreenOnlyWithStoragePermission() throws Exception {
        Properties users = new Properties();
        users.put("user0", "alice:secret:1");
        users.put("user1", "bob:bobpw:2");
        UserFileStore.saveUsers(users);
        // With storage permission, the users file fills the screen and the account list in entry
        // order, user0 first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        CyLoginActivity login = loginScreen(main, true);
        assertEquals("alice", field(login, "qy_edit_user"));
        assertEquals("secret", field(login, "qy_edit_pwd"));
        assertEquals("1", CyAppConfig.accountMap.get("uid"));
        List list = AccountStore.getAccountList();
        assertEquals("alice", ((HashMap) list.get(0)).get("account"));
        assertEquals("bob", ((HashMap) list.get(1)).get("account"));

        app.getSharedPreferences("cyaccount_file_name", 0).edit().clear().commit();
        // Without the permission and with the store cleared, the file is ignored and a guest is
        // logged in.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CyLoginActivity guestLogin = loginScreen(main, false);
        await(guestLogin::isFinishing);
        assertTrue(CyAppConfig.userName.startsWith("guest"));

        // A file whose entries are all unreadable asks for a guest too.
        app.getSharedPreferences("cyaccount_file_name", 0).edit().clear().commit();
        users.clear();
        users.put("user0", "broken");
        UserFileStore.saveUsers(users);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CyLoginActivity brokenFile = loginScreen(main, false);
        await(brokenFile::isFinishing);
        assertTrue(field(brokenFile, "qy_edit_user").startsWith("guest"));
    }

    @Test
    public void accountListFillsThePickedAccount() throws Exception {
        saveAccounts("bob", "alice");
        CyLoginActivity login = loginScreen(main(), true);
        CyUserLoginFragment fragment = fragment(login);
        view(login, "qy_userlist").performClick();
        // The popup is created on click; the wait covers both its creation and its showing.
        await(() -> fragment.accountPopup != null && fragment.accountPopup.isShowing());
        ListView list = (ListView) fragment.accountPopup.getContentView().findViewById(AppConfigs.getResId(app, "poplist", "id"));
        assertEquals(2, list.getAdapter().getCount());
        // The list shows the newest saved account first, since alice was saved after bob.
        assertEquals("alice", list.getAdapter().getItem(0));
        // Picking a row fills both fields, sets CyAppConfig.uid from the stored uid and closes the
        // popup.
        list.performItemClick(null, 1, 1);
        assertEquals("bob", field(login, "qy_edit_user"));
        assertEquals("bobpw", field(login, "qy_edit_pwd"));
        assertEquals("bobid", CyAppConfig.uid);
        assertFalse(fragment.accountPopup.isShowing());

        // With no account the screen asks for a guest: no server, so that request ends in this test.
        app.getSharedPreferences("cyaccount_file_name", 0).edit().clear().commit();
        server.stop();
        CyLoginActivity empty = loginScreen(main(), true);
        view(empty, "qy_userlist").performClick();
        // Waits for a second toast, of which the prompt checked below is one.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("亲,快点登陆吧!"));
    }

    @Test
    public void forgottenPasswordOpensThePageThatInitGave() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        // The click must lead to forgetPasswordUrl being set before the login screen opens; the
        // link then passes that URL on unchanged.
        main.findViewById(0x7f080000).performClick();
        await(() -> AppConfigs.forgetPasswordUrl != null);
        saveAccounts("old");
        CyLoginActivity login = loginScreen(main, true);
        view(login, "qy_forgetpassword").performClick();
        CyUserinfoActivity page = next(login, CyUserinfoActivity.class);
        assertEquals(AppConfigs.forgetPasswordUrl, page.getIntent().getStringExtra("url"));
    }
}
