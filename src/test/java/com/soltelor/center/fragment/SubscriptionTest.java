package com.soltelor.center.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.activity.LoginActivity;
import com.soltelor.center.activity.MainActivity;
import com.soltelor.center.activity.PrivateSubscriptionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 13: the private-subscription tab and the screen that edits the subscriptions. */
public class SubscriptionTest extends AppTestBase {

    @Test
    public void loggedOutTabAsksForLoginThenLoads() {
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        awaitToast("请先登录");
        Intent request = loginRequested(main);

        // the "+" asks for login as well
        ShadowToast.reset();
        main.findViewById(R.id.title_next_iv).performClick();
        awaitToast("请先登录");
        loginRequested(main);

        LoginActivity login = (LoginActivity) start(LoginActivity.class, request);
        ((TextView) login.findViewById(R.id.login_et_username)).setText("demo");
        ((TextView) login.findViewById(R.id.login_et_password)).setText("demo123");
        login.findViewById(R.id.login_btn_login).performClick();
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), null);
        // the tab loads: nothing subscribed yet
        await(() -> main.findViewById(R.id.listview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void loggedInTabShowsSubscribedCategoriesAndOpensEditing() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        await(() -> main.findViewById(R.id.listview) != null
                && main.findViewById(R.id.listview).getVisibility() == View.GONE);
        ListView list = main.findViewById(R.id.listview);
        View empty = main.findViewById(R.id.emptyLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("寻找我感兴趣的订阅栏目", ((TextView) main.findViewById(R.id.hintText)).getText().toString());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        empty.performClick();
        assertEquals("1", editingRequested(main).getStringExtra("position"));
        main.findViewById(R.id.title_next_iv).performClick();
        Intent plus = editingRequested(main);
        assertEquals("1", plus.getStringExtra("position"));

        // subscribe in the first and the third category, then come back
        PrivateSubscriptionActivity edit = start(PrivateSubscriptionActivity.class, plus);
        ListView items = loaded(edit);
        check(edit, items, 0, true, "订阅成功");
        chooseCategory(edit, 2);
        check(edit, items, 1, true, "订阅成功");
        edit.findViewById(R.id.title_back_iv).performClick();
        shadowOf(main).receiveResult(plus, shadowOf(edit).getResultCode(), null);

        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("[税收政策, 更多, 增值税政策]", texts(list.getChildAt(0)).toString());
        assertEquals("[纳税信用, 更多, 信用修复]", texts(list.getChildAt(1)).toString());

        list.getChildAt(1).findViewById(R.id.header).performClick();
        assertEquals("3", editingRequested(main).getStringExtra("position"));
    }

    @Test
    public void editingSubscribesAndUnsubscribesForTheUser() {
        logIn();
        PrivateSubscriptionActivity edit = start(PrivateSubscriptionActivity.class,
                new Intent().putExtra("position", "2"));
        assertEquals("订制您感兴趣的", ((TextView) edit.findViewById(R.id.title_tv)).getText().toString());
        ListView items = loaded(edit);
        ListView categories = edit.findViewById(R.id.privatesubscritpion_first_list);
        assertEquals("[税收政策, 办税服务, 纳税信用]", texts(categories).toString());
        assertEquals(List.of(false, true, false), checks(categories));
        assertEquals("[申报提醒, 发票服务]", texts(items).toString());
        assertEquals(List.of(false, false), checks(items));

        check(edit, items, 1, true, "订阅成功");
        check(edit, items, 0, true, "订阅成功");
        check(edit, items, 0, false, "取消订阅成功");
        chooseCategory(edit, 0);
        assertEquals(List.of(true, false, false), checks(categories));
        assertEquals("[增值税政策, 所得税政策, 财产行为税政策]", texts(items).toString());
        check(edit, items, 2, true, "订阅成功");

        edit.findViewById(R.id.title_back_iv).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(1, shadowOf(edit).getResultCode());

        // kept by the server for this user
        PrivateSubscriptionActivity again = start(PrivateSubscriptionActivity.class,
                new Intent().putExtra("position", "2"));
        ListView againItems = loaded(again);
        assertEquals(List.of(false, true), checks(againItems));
        chooseCategory(again, 0);
        assertEquals(List.of(false, false, true), checks(againItems));
        // an item subscribed at opening and dropped stays unticked when its category is chosen again
        check(again, againItems, 2, false, "取消订阅成功");
        chooseCategory(again, 1);
        chooseCategory(again, 0);
        assertEquals(List.of(false, false, false), checks(againItems));
    }

    private static Intent loginRequested(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("PrivateSubscriptionFragment", false));
        return started.intent;
    }

    private static Intent editingRequested(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PrivateSubscriptionActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** The item list of the editing screen, once the server's answer has filled it. */
    private static ListView loaded(PrivateSubscriptionActivity edit) {
        ListView items = edit.findViewById(R.id.privatesubscritpion_second_list);
        await(() -> items.getChildCount() > 0);
        return items;
    }

    private static void chooseCategory(PrivateSubscriptionActivity edit, int position) {
        ListView categories = edit.findViewById(R.id.privatesubscritpion_first_list);
        categories.performItemClick(categories.getChildAt(position), position, position);
        await(() -> true);
    }

    private static void check(PrivateSubscriptionActivity edit, ListView items, int position, boolean checked,
            String toast) {
        CheckBox box = items.getChildAt(position).findViewById(R.id.checkBox);
        assertEquals(!checked, box.isChecked());
        box.performClick();
        awaitToast(toast);
        ShadowToast.reset();
        assertFalse(edit.isFinishing());
    }

    private static List<Boolean> checks(ListView list) {
        await(() -> true);
        List<Boolean> out = new ArrayList<Boolean>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((CheckBox) list.getChildAt(i).findViewById(R.id.checkBox)).isChecked());
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
