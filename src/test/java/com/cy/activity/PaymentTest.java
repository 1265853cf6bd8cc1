/*
 * Drives the payment screen opened from the demo. The pay methods arrive from the CyServer into a
 * GridView, and tests click grid positions. They then check the result dialog, started intents,
 * toasts and log that follow. Helpers wait with await because the server's replies arrive off the
 * main thread.
 */
package com.cy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cy.SdkTestBase;
import com.cy.base.AppConfigs;
import com.cy.view.CyResultDialog;
import com.example.qytx_demo.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends SdkTestBase {

    private static CyPaymentActivity payScreen(int button) {
        MainActivity main = main();
        main.findViewById(button).performClick();
        return next(main, CyPaymentActivity.class);
    }

    /**
     * The adapter is set only after the pay-method list comes back, so the wait comes before any
     * use of it.
     */
    private static GridView grid(CyPaymentActivity pay) throws InterruptedException {
        GridView grid = (GridView) view(pay, "cardgrid");
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    private static String resultText(CyPaymentActivity pay) throws InterruptedException {
        // Waits until the latest dialog is a CyResultDialog, then reads its result text.
        await(() -> ShadowDialog.getLatestDialog() instanceof CyResultDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(AppConfigs.getResId(pay, "result", "id"))).getText().toString();
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("17");
        // The last message logged under tag 17, or null when there is none.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static int drawable(View view) {
        // The drawable resource that a view's background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void platformBalanceIsRefusedAndTheResultClosesTheScreen() throws Exception {
        CyPaymentActivity pay = payScreen(0x7f080005);
        assertEquals("60", text(pay, "tvamount").getText().toString());
        GridView grid = grid(pay);
        assertEquals(4, grid.getAdapter().getCount());
        View alipay = grid.getAdapter().getView(0, null, grid);
        assertEquals("支付宝", ((TextView) alipay.findViewById(AppConfigs.getResId(pay, "payname", "id"))).getText().toString());
        assertEquals(AppConfigs.getResId(pay, "cy_alipay", "drawable"), drawable(alipay.findViewById(AppConfigs.getResId(pay, "payimage", "id"))));
        View platform = grid.getAdapter().getView(2, null, grid);
        assertEquals(AppConfigs.getResId(pay, "cy_pyb", "drawable"), drawable(platform));

        // Position 2 is the platform balance, and its refusal shows in the result dialog.
        grid.performItemClick(null, 2, 2);
        assertEquals("insufficient balance", resultText(pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The screen must still be open 2 s after the result and closed by 3 s, along with the
        // dialog and the close log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("充值界面关闭close", lastLog());
        assertTrue(pay.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cardMethodsOpenThePayPageAndSmsOpensTheMessagesApp() throws Exception {
        CyPaymentActivity pay = payScreen(0x7f080005);
        GridView grid = grid(pay);
        grid.performItemClick(null, 0, 0);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(CyUserinfoActivity.class.getName(), page.getComponent().getClassName());
        // A card method opens CyUserinfoActivity with a paypage URL carrying paychar and amount.
        assertTrue(page.getStringExtra("url").endsWith("paypage?paychar=alipay&amount=60"));

        grid.performItemClick(null, 3, 3);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent sms = shadowOf(pay).getNextStartedActivity();
        // Position 3 starts a messages intent instead of a page and leaves the screen open.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10690000", sms.getDataString());
        assertEquals("CY60#1111", sms.getStringExtra("sms_body"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaidOrderShowsTheServersMessage() throws Exception {
        // setPaid makes the server report the order as paid, so its message is shown and no page
        // is started.
        server.setPaid(true);
        CyPaymentActivity pay = payScreen(0x7f080004);
        assertEquals("1", text(pay, "tvamount").getText().toString());
        grid(pay).performItemClick(null, 1, 1);
        assertEquals("支付成功", resultText(pay));
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void payMethodsFailureClosesTheScreen() throws Exception {
        // With the server stopped before the screen opens, the pay-method request fails in
        // SdkLoginApi's IOException path with code -1. The toast carries that code at its end.
        server.stop();
        CyPaymentActivity pay = payScreen(0x7f080004);
        await(pay::isFinishing);
        assertEquals("网络连接失败，请检查您的网络连接!-1", ShadowToast.getTextOfLatestToast());
        assertEquals("充值界面关闭close", lastLog());
    }
}
