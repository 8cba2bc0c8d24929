/*
 * Drives the app from its splash screen to the main screen and prints every visible, non-empty
 * text on each screen. Only the final assertion, that the second activity is a MainActivity, can
 * fail the run. The print and texts helpers walk each screen's view tree depth-first from the
 * decor view.
 */
package com.soltelor.center;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltelor.center.activity.MainActivity;
import com.soltelor.center.activity.StartActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * The start command (see README): the replacement web server, then StartActivity under Robolectric,
 * followed to MainActivity, printing the texts that each screen shows. Its name keeps it out of the
 * normal test run.
 */
public class StartRun extends AppTestBase {

    @Test
    public void run() {
        Activity start = start(StartActivity.class, null);
        print(start);
        // Two seconds of main-looper time lets the splash's delayed start of the next screen run,
        // so next can pick up the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = next(start);
        await(() -> true);
        // Three more seconds of looper time let the main screen's posted work settle before its
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(main);
        assertTrue(main instanceof MainActivity);
    }

    static void print(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Starts at the decor view so title bars and fragment content are both reached.
        texts(activity.getWindow().getDecorView(), out);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + out);
    }

    static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE cuts off its whole subtree, so children of INVISIBLE or GONE
        // views are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
