package com.jalvator.sdk.template;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * SDK 闪屏页模板 <br/>
 * 此页面作为游戏入口页，开发者可自定义布局。<br/>
 * 显示 3 秒后跳转到 com.jalvator.game.InitActivity 并关闭自身。
 */
public class LauncherActivity extends Activity {

    private static final int LAUNCH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime, not through R, so this template can be
        // reused by any app package; if that package lacks the layout, getIdentifier returns 0 and
        // setContentView fails.
        int resId = getResources().
                getIdentifier("common_sdk_launcher_template",
                        "layout", getPackageName());
        setContentView(resId);
        new LaunchHandler(this).sendEmptyMessageDelayed(LAUNCH, 3000);
    }

    private void launch() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(),
                "com.jalvator.game.InitActivity"));
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // here.
        finish();
    }


    /**
     * Static class holding only a weak reference, so the pending 3000 ms message cannot keep a
     * finished activity alive; a finished, destroyed or collected activity makes the message a no-op.
     */
    private static class LaunchHandler extends Handler {
        WeakReference<LauncherActivity> reference;

        LaunchHandler(LauncherActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LauncherActivity activity = reference.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (msg.what == LAUNCH) {
                activity.launch();
            }
        }
    }
}
