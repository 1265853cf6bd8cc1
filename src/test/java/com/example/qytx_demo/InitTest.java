/*
 * Tests the demo's init button and CYApi.initInterface against the test server. Init runs once the
 * permission request is answered, with the two permissions denied or granted. Each run stores the
 * app id and key plus values from the server's reply, with a new session id each time. With the
 * server stopped, the listener's fail receives the network error message.
 */
package com.example.qytx_demo;

import android.Manifest;
import android.content.pm.PackageManager;

import com.cy.SdkTestBase;
import com.cy.base.AppConfigs;
import com.cy.common.CYApi;
import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends SdkTestBase {

    @Test
    public void initButtonInitialisesWithOrWithoutPermissions() throws Exception {
        MainActivity main = main();
        // 0x7f080000 is the first demo button, labelled 初始化 in LaunchTest.
        main.findViewById(0x7f080000).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Both permissions are denied, and init must still go ahead.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // One log entry under tag kk marks one finished init. Its message carries the server's
        // JSON with result true.
        await(() -> ShadowLog.getLogsForTag("kk").size() == 1);
        assertEquals(100000, AppConfigs.cy_id);
        assertEquals("123456", AppConfigs.APP_KEY);
        assertTrue(ShadowLog.getLogsForTag("kk").get(0).msg.contains("\"result\":true"));
        // The forget-password URL, PURL and SERVICENEW mirror the stub server's init reply, which
        // builds that URL from its own base.
        assertTrue(AppConfigs.forgetPasswordUrl.startsWith("http://localhost:8808/"));
        assertEquals("", CyAppConfig.PURL);
        assertEquals("0", CyAppConfig.SERVICENEW);
        String session = CyAppConfig.Sessid;
        assertTrue(session.length() > 0);

        // With both permissions granted, a second click runs init again. The stub server makes a
        // new UUID session id for every init, so Sessid must change.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(0x7f080000).performClick();
        await(() -> ShadowLog.getLogsForTag("kk").size() == 2);
        assertTrue(!session.equals(CyAppConfig.Sessid));
    }

    @Test
    public void initFailsWithoutServer() throws Exception {
        server.stop();
        final List<String> failures = new ArrayList<>();
        CYApi.initInterface(main(), 100000, "123456", new CyInitListener() {
            @Override
            public void Success(String data) {
                failures.add("success " + data);
            }

            @Override
            public void fail(String data) {
                failures.add(data);
            }
        });
        await(() -> failures.size() == 1);
        // The message ends in -1 when the server cannot be reached.
        assertEquals("网络连接失败，请检查您的网络连接!-1", failures.get(0));
    }
}
