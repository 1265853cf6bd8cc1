/*
 * Gives each Robolectric test a CyServer bound to the cy_url resource and freshly reset SDK
 * statics, plus helpers for driving screens. SDK requests answer on their own threads, so tests
 * call await to pump the main looper until a result shows. next reads the activity an earlier one
 * started and builds it. answerEveryRequestWith swaps the server out for tests of unusable
 * replies.
 */
package com.cy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;
import com.cy.httpnew.CyCallBackString;
import com.cy.sdk.SdkLoginApi;
import com.example.qytx_demo.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.CyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in at cy_url, with the SDK's session values reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected CyServer server;
    private HttpServer brokenServer;

    @Before
    public void startServer() throws IOException {
        // These statics outlive a single test in the same process, so they are reset first to keep
        // one test's login from reaching the next.
        CyAppConfig.gametoken = CyAppConfig.uid = CyAppConfig.USERURL = CyAppConfig.PURL = null;
        CyAppConfig.SERVICENEW = CyAppConfig.LIBAONEW = "0";
        CyAppConfig.accountMap.clear();
        AppConfigs.autoLoginEnabled = true;
        AppConfigs.forgetPasswordUrl = null;
        server = new CyServer(app.getString(AppConfigs.getResId(app, "cy_url", "string")));
    }

    @After
    public void stopServer() {
        // brokenServer exists only after answerEveryRequestWith has run; stop(0) closes it without
        // waiting.
        server.stop();
        if (brokenServer != null) {
            brokenServer.stop(0);
        }
    }

    /** Puts a server in the stand-in's place that answers every request with this body, as a broken one would. */
    protected void answerEveryRequestWith(String body) throws IOException {
        // The server is stopped first so its port is free. cy_url must carry an explicit port,
        // because URI.getPort returns -1 otherwise and the bind fails.
        server.stop();
        int port = URI.create(app.getString(AppConfigs.getResId(app, "cy_url", "string"))).getPort();
        brokenServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        brokenServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Always status 200 with the exact byte length, so the SDK takes the body through
            // onResponse.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        brokenServer.start();
    }

    /** Runs the main looper until the condition holds: the SDK's requests answer on threads of their own. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10000 ms. idle runs what is queued on the main looper, so
        // work a background callback posted there takes effect before each check.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the activity that from started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk through
        // started activities in order. If none was started, the intent is null and a
        // NullPointerException follows.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Registers an account on the server stand-in through the SDK's request. */
    protected void register(String username, String password) throws InterruptedException {
        // A one-element array lets the anonymous callback, running on the request's thread, hand
        // its result to the waiting test. Either outcome ends the wait, and which one is not
        // checked.
        final String[] reply = new String[1];
        SdkLoginApi.getInstance().register(app, 100000, "123456", "device", username, password, new CyCallBackString() {
            @Override
            public void onResponse(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                reply[0] = strMsg;
            }
        });
        await(() -> reply[0] != null);
    }

    protected static View view(Activity activity, String name) {
        return activity.findViewById(AppConfigs.getResId(activity, name, "id"));
    }

    protected static TextView text(Activity activity, String name) {
        return (TextView) view(activity, name);
    }
}
