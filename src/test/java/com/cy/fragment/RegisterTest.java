/*
 * Drives the SDK's register pages end to end. Each test saves one account, opens the login screen,
 * pushes a register page, types into its fields by resource name and clicks. It then waits for a
 * toast or for the activity to finish and checks the stored account state. The name page is tried
 * with a fresh name and then a repeated one. The phone page is tried with a correct SMS code, a
 * wrong one, and a code button whose countdown ends.
 */
package com.cy.fragment;

import android.app.Fragment;
import android.os.Looper;
import android.widget.Button;

import com.cy.SdkTestBase;
import com.cy.activity.CyLoginActivity;
import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends SdkTestBase {

    /** The login screen with one saved account, after switching, then the register page behind button. */
    private <T extends Fragment> T registerPage(String button, Class<T> type) {
        new AccountStore(app);
        AccountStore.saveAccount("old", "oldpw", "1");
        CyLoginActivity login = LoginTest.loginScreen(main(), true);
        view(login, button).performClick();
        // Idling the main looper runs the click's fragment transaction. A back stack count of 1
        // shows the register page was pushed on top of the login page rather than swapped in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, login.getFragmentManager().getBackStackEntryCount());
        // type.cast throws ClassCastException if the button opened some other page, so a wrong
        // page fails during setup.
        return type.cast(login.getFragmentManager().findFragmentById(AppConfigs.getResId(app, "qycontent", "id")));
    }

    private static void type(Fragment page, String name, String text) {
        // Fields, like the buttons below, are found through the page's activity by resource name.
        text(page.getActivity(), name).setText(text);
    }

    private static void await(String toast) throws InterruptedException {
        // String.valueOf turns the latest toast's CharSequence into a String, or into "null"
        // before any toast, so equals compares text and not object types.
        await(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void registeringANameLogsItInAndATakenNameIsRefused() throws Exception {
        CyUserRegisterFragment page = registerPage("qy_userregister", CyUserRegisterFragment.class);
        type(page, "qy_editrg_user", "carol");
        type(page, "qy_edit_rgpwd", "carolpw");
        view(page.getActivity(), "qy_userregiseter_bt").performClick();
        // The login activity finishing shows that registering also logged the new name in. Only
        // then are the toast, user name, saved account slot and the user file entry
        // "name:password:uid" checked.
        await(page.getActivity()::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("carol", CyAppConfig.userName);
        assertEquals("carol", AccountStore.getString("cyaccount_file_name", "cyaccount_1"));
        assertEquals("carol:carolpw:" + CyAppConfig.uid, UserFileStore.getUsers().get("user0"));

        // A second login screen is built from scratch. The server still holds carol from the first
        // half, so the same name with another password is refused and the activity stays open.
        CyUserRegisterFragment again = registerPage("qy_userregister", CyUserRegisterFragment.class);
        type(again, "qy_editrg_user", "carol");
        type(again, "qy_edit_rgpwd", "other");
        view(again.getActivity(), "qy_userregiseter_bt").performClick();
        await("账号已存在");
        assertFalse(again.getActivity().isFinishing());
    }

    @Test
    public void registeringAPhoneWithItsSmsCode() throws Exception {
        CyPhoneRegisterFragment page = registerPage("qy_phonerregister", CyPhoneRegisterFragment.class);
        type(page, "qy_edit_phone", "13800000000");
        view(page.getActivity(), "qy_btcode").performClick();
        await("验证码已发送");
        // The button switching to the 60-second countdown label shows the timer started once the
        // code was sent.
        await(() -> "发送60秒".equals(text(page.getActivity(), "qy_btcode").getText().toString()));
        String code = CyPhoneRegisterFragment.getCode(page);
        // The stub server draws codes from 1000 to 9999, so a code it issues is always four
        // digits.
        assertTrue(code.matches("\\d{4}"));

        type(page, "qy_edit_code", code);
        view(page.getActivity(), "qy_phoneregister").performClick();
        await(page.getActivity()::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", CyAppConfig.userName);
        // For a phone account, the saved password is the SMS code itself.
        assertEquals(code, AccountStore.getPassword("cypassword_1"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        CyPhoneRegisterFragment page = registerPage("qy_phonerregister", CyPhoneRegisterFragment.class);
        type(page, "qy_edit_phone", "13800000000");
        view(page.getActivity(), "qy_btcode").performClick();
        await("验证码已发送");
        // The stub server's codes start at 1000, so 0000 can never match the issued code.
        type(page, "qy_edit_code", "0000");
        view(page.getActivity(), "qy_phoneregister").performClick();
        await("验证码错误");
        assertFalse(page.getActivity().isFinishing());
    }

    @Test
    public void codeButtonTakesClicksAgainWhenTheCountdownEnds() throws Exception {
        CyPhoneRegisterFragment page = registerPage("qy_phonerregister", CyPhoneRegisterFragment.class);
        Button button = (Button) view(page.getActivity(), "qy_btcode");
        type(page, "qy_edit_phone", "123");
        button.performClick();
        // The button is disabled as soon as it is clicked, before the server answers the too-short
        // number.
        assertFalse(button.isClickable());
        await("请输入11位手机号");
        // The tick count is set to 60 so the countdown reaches its end without a minute of
        // waiting. After that, the clickable state, the label and the counting flag must all be
        // reset.
        CyPhoneRegisterFragment.setTickCount(page, 60);
        await(() -> button.isClickable());
        assertEquals("获取验证码", button.getText().toString());
        assertFalse(CyPhoneRegisterFragment.isCounting(page));
    }
}
