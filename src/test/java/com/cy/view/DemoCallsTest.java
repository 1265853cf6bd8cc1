/*
 * Exercises the demo app's buttons and the SDK's floating window under Robolectric against the
 * test server. The cases are reporting role data, switching account, the exit dialog, and the
 * float's visibility, menu and docking. Tests that need the float set CyAppConfig.gametoken before
 * the activity starts, because without a token no float is attached. They then find the float
 * among the window manager's root views. Touch events go straight to the float's logo view, so its
 * own tap and drag handling is what gets driven.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cy.SdkTestBase;
import com.cy.activity.CyUserinfoActivity;
import com.cy.base.AppConfigs;
import com.cy.common.CYApi;
import com.cy.common.CyExitListener;
import com.cy.config.CyAppConfig;
import com.example.qytx_demo.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemoCallsTest extends SdkTestBase {

    /**
     * Returns the first CYFloatView attached as a window root, or null when none is attached, for
     * example before login or after the activity is destroyed.
     */
    private static CYFloatView floatView() {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof CYFloatView) {
                return (CYFloatView) view;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x) {
        // Each event has down time 0 and y fixed at 10; only the action and x change. A DOWN and
        // an UP at the same x therefore read as a tap, and a larger x on MOVE reads as a
        // horizontal drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
    }

    private static int image(CYFloatView floatView) {
        // Reads back the drawable resource id the logo image was created from, so the docking side
        // can be checked by image name.
        return shadowOf(floatView.mIvFloatLogo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void roleDataReachesTheServer() throws Exception {
        // 0x7f080003 is the fourth demo button, labelled 上报角色数据 in LaunchTest. The report is sent
        // off the main thread, so the test waits until the server has recorded exactly one entry.
        main().findViewById(0x7f080003).performClick();
        await(() -> server.getRoleData().size() == 1);
        Map<String, String> role = server.getRoleData().get(0);
        assertEquals("enterServer", role.get("type"));
        assertEquals("奇遇天下", role.get("rolename"));
        assertEquals("1区", role.get("servername"));
        assertEquals("逍遥", role.get("party"));
        assertEquals("54456588", role.get("leveltime"));
    }

    @Test
    public void switchingAccountEndsTheSessionAndHidesTheFloat() {
        // Token and uid are set before setup so the float shows. Switching must clear both, turn
        // off auto login and hide the float.
        CyAppConfig.gametoken = "token";
        CyAppConfig.uid = "7";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, floatView().getVisibility());
        main.findViewById(0x7f080002).performClick();
        assertNull(CyAppConfig.gametoken);
        assertNull(CyAppConfig.uid);
        assertFalse(AppConfigs.autoLoginEnabled);
        assertEquals(View.GONE, floatView().getVisibility());
        // The last message logged under tag 17 records the switch.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("17");
        assertEquals("切换账号", logs.get(logs.size() - 1).msg);
        controller.pause().stop().destroy();
    }

    @Test
    public void exitDialogCancelsOrExits() {
        MainActivity main = main();
        main.findViewById(0x7f080006).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel must close the dialog and leave the activity running.
        dialog.findViewById(AppConfigs.getResId(main, "dialog_cancel", "id")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // The back key is consumed and opens a new exit dialog rather than reshowing the cancelled
        // one.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        final List<String> calls = new ArrayList<>();
        CYApi.exit(main, new CyExitListener() {
            @Override
            public void ExitSuccess(String data) {
                calls.add("exit");
            }

            @Override
            public void fail(String response) {
                calls.add("fail");
            }
        });
        Dialog exit = ShadowDialog.getLatestDialog();
        // Pressing exit calls ExitSuccess exactly once, never calls fail, and closes the dialog.
        exit.findViewById(AppConfigs.getResId(main, "dialog_exit", "id")).performClick();
        assertEquals(List.of("exit"), calls);
        assertFalse(exit.isShowing());
    }

    @Test
    public void floatShowsOnlyWhenLoggedInAndOpensItsMenu() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // No float is attached at setup without a game token. Setting the token and going through
        // pause and resume attaches it.
        assertNull(floatView());
        CyAppConfig.gametoken = "token";
        // SERVICEURL is set so the customer service item has a known URL to pass on.
        CyAppConfig.SERVICEURL = "http://localhost:8808/service";
        controller.pause().resume();
        CYFloatView floatView = floatView();
        assertEquals(View.VISIBLE, floatView.getVisibility());

        tap(floatView.mIvFloatLogo);
        assertEquals(View.VISIBLE, floatView.mLlFloatMenu.getVisibility());
        // The tv_kefu item opens CyUserinfoActivity with SERVICEURL as its url extra.
        floatView.findViewById(AppConfigs.getResId(app, "tv_kefu", "id")).performClick();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CyUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(CyAppConfig.SERVICEURL, page.getStringExtra("url"));
        tap(floatView.mIvFloatLogo);
        assertEquals(View.GONE, floatView.mLlFloatMenu.getVisibility());

        // Pausing only hides the float. After destroy the test waits for the float to be removed.
        controller.pause();
        assertEquals(View.GONE, floatView.getVisibility());
        controller.stop().destroy();
        await(() -> floatView() == null);
    }

    @Test
    public void idleFloatDocksOnEitherSide() throws Exception {
        CyAppConfig.gametoken = "token";
        main();
        CYFloatView floatView = floatView();
        tap(floatView.mIvFloatLogo);
        // After a tap the float stays on the left and closes its menu. Once idle, it dims to alpha
        // 0.7 and shows the left-edge image.
        await(() -> floatView.mWmParams.alpha == 0.7f);
        assertEquals(AppConfigs.getResId(app, "cy_floatleft", "drawable"), image(floatView));
        assertEquals(View.GONE, floatView.mLlFloatMenu.getVisibility());
        assertFalse(floatView.mIsRight);

        // With LIBAONEW set to 1, a drag from x 10 to x 300 docks the float on the right. It is
        // fully opaque right after the touch, then dims again and shows cy_floatrightr.
        CyAppConfig.LIBAONEW = "1";
        touch(floatView.mIvFloatLogo, MotionEvent.ACTION_DOWN, 10);
        touch(floatView.mIvFloatLogo, MotionEvent.ACTION_MOVE, 300);
        touch(floatView.mIvFloatLogo, MotionEvent.ACTION_UP, 300);
        assertTrue(floatView.mIsRight);
        assertEquals(1f, floatView.mWmParams.alpha, 0);
        await(() -> floatView.mWmParams.alpha == 0.7f);
        assertEquals(AppConfigs.getResId(app, "cy_floatrightr", "drawable"), image(floatView));
    }
}
