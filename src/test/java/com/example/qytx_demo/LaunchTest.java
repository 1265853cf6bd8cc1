/*
 * Tests the splash LauncherActivity. It must start the demo entry point at the three-second mark
 * and finish, but start nothing if closed with back first, and start only once across a rotation.
 * The entry point is an activity alias whose target is MainActivity. MainActivity's seven buttons
 * have consecutive ids from 0x7f080000 in label order, which the other tests rely on.
 */
package com.example.qytx_demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.Button;

import com.cy.SdkTestBase;
import com.jalvator.sdk.template.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends SdkTestBase {

    @Test
    public void splashOpensTheDemoScreenAfterThreeSeconds() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // At 2900 ms nothing has started and the splash is still open; the next 100 ms reach the
        // 3000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The started component is an alias, and its ActivityInfo's targetActivity names
        // MainActivity.
        assertEquals("com.jalvator.game.InitActivity", intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(MainActivity.class.getName(), info.targetActivity);

        // MainActivity is built with the splash's own intent, as launching through the alias would
        // give it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String[] labels = {"初始化", "登录", "切换账号", "上报角色数据", "支付1元", "支付60元", "退出"};
        for (int i = 0; i < labels.length; i++) {
            // Button i has id 0x7f080000 + i, so the label order fixes each button's id.
            assertEquals(labels[i], ((Button) main.findViewById(0x7f080000 + i)).getText().toString());
        }
    }

    @Test
    public void backOrRotationDuringTheSplashOpensTheDemoScreenOnceOrNot() {
        ActivityController<LauncherActivity> back = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Pressing back and then destroying the splash before three seconds must start nothing.
        back.get().onBackPressed();
        back.pause().stop().destroy();
        ActivityController<LauncherActivity> rotated = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Recreating the splash must not start the demo twice. After 3000 ms exactly one start is
        // recorded, and the recreated instance is finishing.
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(rotated.get().isFinishing());
    }
}
