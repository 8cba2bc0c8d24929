/*
 * Supplies the helpers the screen tests share: an activity starter, a polling wait that runs the
 * main looper until a condition holds, direct HttpUtils calls, login shortcuts, and synthetic taps
 * and pulls for pull-to-refresh lists. Each test starts and resets the local AppServer first, and
 * cancels and stops the Volley queue last. Answers come from Volley threads and are delivered
 * through the main looper, so checks go through await instead of reading state at once.
 */
package com.soltelor.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltelor.center.activity.LoginActivity;
import com.soltelor.center.activity.MainActivity;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.VolleyHelper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Shared set-up of the screen tests: the replacement web server, and waiting on its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        AppServer.start();
        // reset after start clears whatever an earlier test left on the server.
        AppServer.reset();
    }

    /** Drops the requests still in flight, so that no answer reaches the next test's screens. */
    @After
    public void stopRequests() {
        VolleyHelper.getRequestQueue().cancelAll(request -> true);
        VolleyHelper.getRequestQueue().stop();
    }

    /** Runs the main looper until the condition holds (Volley answers arrive from its own threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds and checks every 20 ms; the looper is idled before each check
        // so that delivered answers have already run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Sends one request through HttpUtils and waits: {body, null} on success, {null, message} on failure. */
    public static String[] call(String endpoint, Map<String, Object> params) {
        // Arrays let the anonymous listener write results back, because captured locals must be
        // effectively final.
        final String[] answer = new String[2];
        final boolean[] done = new boolean[1];
        // With the application context, HttpUtils shows no loading dialog.
        HttpUtils.request(RuntimeEnvironment.getApplication(), "http://service-center.example/" + endpoint, params,
                new JsonResponseListener() {
                    public void onSuccess(String json, Gson gson) {
                        answer[0] = json;
                        done[0] = true;
                    }

                    public void onFailure(String error) {
                        answer[1] = error;
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
        return answer;
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives the activity through create, start and resume and makes it visible, as a
        // launch would.
        return controller.setup().get();
    }

    /** The activity that the given one started last, built and set up as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the recorded list, so each started
        // activity is returned once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        try {
            // The intent must name its component, so only explicit intents can be followed here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Marks the user as logged in by writing the three preference keys directly, without any
     * request to the server.
     */
    public static void setLoggedIn(String user, String password) {
        SharedPreferencesUtil.putPreference(RuntimeEnvironment.getApplication(), "islogin", true);
        SharedPreferencesUtil.putPreference(RuntimeEnvironment.getApplication(), "username", user);
        SharedPreferencesUtil.putPreference(RuntimeEnvironment.getApplication(), "password", password);
    }

    /**
     * Logs demo/demo123 in through LoginActivity, as a user does, and takes the MainActivity start
     * that follows off the started list; the "登录成功" toast is cleared.
     */
    public static void logIn() {
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.login_et_username)).setText("demo");
        ((TextView) login.findViewById(R.id.login_et_password)).setText("demo123");
        login.findViewById(R.id.login_btn_login).performClick();
        awaitToast("登录成功");
        // Without this reset, a later awaitToast with the same text would pass at once.
        ShadowToast.reset();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the pending layout passes of the activity's window. */
    public static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // Measuring with EXACTLY at the current size reruns measure and layout at unchanged
        // bounds, which picks up views added or changed since the last pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** A finger's press and lift on the view, with what the press queues run in between. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The up event keeps the down's time t as its gesture start and comes 100 ms later in the
        // same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Scrolls the list to its top and drags it down (refresh), or to its end and drags it up (next
     * page): a finger drag of 400 px, past the release distance.
     */
    public static void pull(PullToRefreshBase<?> view, boolean down) {
        AbsListView list = (AbsListView) view.getRefreshableView();
        layout((Activity) view.getContext());
        // Takes at most ten steps of one list height each and stops as soon as the list cannot
        // scroll further that way; the layout after every step lets canScrollVertically see the
        // new position.
        for (int i = 0; i < 10 && list.canScrollVertically(down ? -1 : 1); i++) {
            list.scrollListBy(down ? -list.getHeight() : list.getHeight());
            layout((Activity) view.getContext());
        }
        float y = view.getHeight() / 2f, dy = down ? 400 : -400;
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        // The finger presses at mid-height, moves a tenth of the way, then the full distance, and
        // lifts there: pulling down a 600 px view gives y values 300, 340, 700, 700.
        float[] ys = { y, y + dy / 10, y + dy, y + dy };
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Whether the pull-down row shows (a refresh is running). */
    public static boolean refreshing(PullToRefreshBase<ListView> list) {
        ListView lv = list.getRefreshableView();
        View header = lv.getAdapter().getView(0, null, lv);
        return ((ViewGroup) header).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /**
     * Pulls up with the server down, waits for the pull-up row to hide (the page failed, its dialog
     * closed), and starts the server again.
     */
    public static void failNextPage(PullToRefreshBase<ListView> list) {
        ListView lv = list.getRefreshableView();
        // The last adapter position is the pull-up row; it is fetched before the pull so its
        // visibility can be watched as it changes.
        View row = ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
        AppServer.stop();
        pull(list, false);
        // Checked straight after the pull: the row must already show while the request is in
        // flight.
        assertEquals(View.VISIBLE, row.getVisibility());
        await(() -> row.getVisibility() != View.VISIBLE);
        // The server restarts only after the failure has landed, so the failed request cannot
        // reach it.
        AppServer.start();
    }
}
