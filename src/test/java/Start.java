/*
 * Reproduces a launch step by step. The launcher activity is set up, the main looper's clock is
 * advanced, and the intent it started is resolved to a class and built as a second activity. A
 * CyServer listens at cy_url the whole time. The Button labels of the second activity's window are
 * then printed.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cy.base.AppConfigs;
import com.jalvator.sdk.template.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.CyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity under Robolectric with the server stand-in, and prints
 * the labels of the demo screen's buttons: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        CyServer server = new CyServer(app.getString(AppConfigs.getResId(app, "cy_url", "string")));
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Advances the main looper by 3 s so that tasks the launcher posted with delays up to
            // that length have run before its started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // The started component is an alias; its targetActivity names the class Robolectric
            // must build, and the same intent is passed along.
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            Class<? extends Activity> target = Class.forName(info.targetActivity).asSubclass(Activity.class);
            Activity game = Robolectric.buildActivity(target, intent).setup().get();
            printButtons(game.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void printButtons(View view) {
        // Depth-first; a Button is printed without descending into it.
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
