/*
 * Robolectric tests for the hot-topic list, a topic's grouped detail and a group's full list, the
 * collection with its select-and-delete mode, footprints, the user's own comments and the video
 * school grid. A test starts a screen, waits for its asynchronous load, pages it by pulling up and
 * down, and clicks rows to check the Intents they start and the toasts they raise. Some tests
 * shape what the screens receive with logIn, call and AppServer.stop/start before pulling or
 * opening screens. The helpers read every adapter row (rows), only the laid-out children of the
 * expandable list (shown), or a checkbox by its place on screen (box), so those calls need a
 * layout pass first.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

/** Hot topics, topic detail and full lists, collection, footprints, my comments and the school. */
public class UserListsTest extends AppTestBase {

    @Test
    public void hotTopicsPageSearchAndOpen() {
        MyHandleMoreActivity a = start(MyHandleMoreActivity.class, null);
        PullToRefreshBase<ListView> list = a.findViewById(R.id.mylisting_list);
        // rows keeps only views holding title_tv, so the header and footer are skipped and 10
        // means one full page.
        await(() -> rows(list, R.id.title_tv).size() == 10);
        assertEquals("我要办理增值税申报", rows(list, R.id.title_tv).get(0));
        assertEquals("增值税申报", rows(list, R.id.subtitle_tv).get(0));
        // A pull-up loads the last page: the 11th topic appears at index 10 together with the
        // last-page toast.
        pull(list, false);
        awaitToast("已经是最后一页了");
        assertEquals("我要开具红字发票", rows(list, R.id.title_tv).get(10));
        // Pull-down reloads only the first 10.
        pull(list, true);
        await(() -> rows(list, R.id.title_tv).size() == 10);

        EditText search = a.findViewById(R.id.search_edit);
        // An empty box gives the prompt toast and runs no search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入搜索内容");
        search.setText("发票");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(list, R.id.title_tv).equals(Arrays.asList("我要领用发票", "我要代开发票", "我要开具红字发票")));
        // Position 2 with the header at 0 is the second result, "我要代开发票", whose zlcode is "H07".
        list.getRefreshableView().performItemClick(null, 2, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyHandleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H07", detail.getStringExtra("zlcode"));

        search.setText("没有这个专题");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("没有搜索到相关信息");
        // getCount includes the header and footer, so 2 means no data rows are left.
        assertEquals(2, list.getRefreshableView().getCount()); // the earlier results are gone: header and footer only
    }

    @Test
    public void topicDetailGroupsOpenItemsAndFullList() {
        MyHandleDetailActivity a = start(MyHandleDetailActivity.class, new Intent().putExtra("zlcode", "H01"));
        ExpandableListView groups = a.findViewById(R.id.handle_detail_list);
        await(() -> groups.getExpandableListAdapter() != null);
        // The topic text goes into the web view as HTML through loadDataWithBaseURL, and
        // JavaScript stays off.
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("增值税纳税人按期办理增值税申报"));
        assertFalse(a.webView.getSettings().getJavaScriptEnabled());
        // The web view client is called directly: a link is handed to a new activity with the URL
        // as its data and is not loaded in place.
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://example.com/link");
        assertEquals("http://example.com/link", shadowOf(a).getNextStartedActivity().getDataString()); // to the browser
        // A layout pass is needed before getChildAt can find the group and child rows.
        layout(a);
        // groups and their children are shown open: 3 laws, 3 answers, 2 procedures
        assertEquals(Arrays.asList("税收法规", "关于全面推开营业税改征增值税试点的通知", "关于简并增值税税率有关政策的通知",
                "关于调整增值税税率的通知", "问题解答", "增值税申报期限是什么时候", "零申报需要注意什么", "申报错误可以更正吗",
                "办税流程", "新办纳税人套餐业务办理流程", "变更税务登记办理流程"), shown(groups));
        // Child row 1 is the first law under 税收法规, zlcode "K1001".
        groups.getChildAt(1).performClick();
        assertEquals("K1001", opened(a, DetailActivity2.class).getStringExtra("zlcode"));

        // Row 8 on screen is the 办税流程 group header, after 1+3 law rows and 1+3 answer rows.
        View procedures = groups.getChildAt(8);
        assertEquals(View.INVISIBLE, procedures.findViewById(R.id.tunleft_image).getVisibility());
        procedures.performClick(); // fewer than 3: stays open in place
        assertNull(shadowOf(a).getNextStartedActivity());
        // isGroupExpanded counts groups, not rows, so group 2 is 办税流程 although its row sits at
        // index 8.
        assertTrue(groups.isGroupExpanded(2));
        View laws = groups.getChildAt(0);
        assertEquals(View.VISIBLE, laws.findViewById(R.id.tunleft_image).getVisibility());
        // The laws group shows the arrow, and clicking it opens the group's full list instead of
        // toggling it.
        laws.performClick();
        opened(a, MyHandleListActivity.class);
    }

    @Test
    public void groupFullListPagesAndOpensItem() {
        MyHandleDetailActivity detail = start(MyHandleDetailActivity.class, new Intent().putExtra("zlcode", "H01"));
        ExpandableListView groups = detail.findViewById(R.id.handle_detail_list);
        await(() -> groups.getExpandableListAdapter() != null);
        layout(detail);
        groups.getChildAt(0).performClick(); // 税收法规: 11 laws
        // next builds the activity the click started; it shows the group's name as its title.
        MyHandleListActivity a = (MyHandleListActivity) next(detail);
        assertEquals("税收法规", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        PullToRefreshBase<ListView> list = a.findViewById(R.id.handle_list);
        // The 11 laws come as 10 on the first page and 1 on the last.
        await(() -> rows(list, R.id.title_tv).size() == 10);
        pull(list, false);
        awaitToast("已经是最后一页了");
        assertEquals("关于增值税加计抵减政策的公告", rows(list, R.id.title_tv).get(10));
        pull(list, true);
        await(() -> rows(list, R.id.title_tv).size() == 10);
        // Position 2 with the header at 0 is the second law, zlcode "K1002".
        list.getRefreshableView().performItemClick(null, 2, 0);
        assertEquals("K1002", opened(a, DetailActivity2.class).getStringExtra("zlcode"));
    }

    @Test
    public void collectionSelectDeselectDelete() {
        MyCollectActivity a = start(MyCollectActivity.class, null);
        ListView list = a.findViewById(R.id.listView);
        layout(a);
        // A plain ListView with no header or footer, so getCount is the number of collected items.
        assertEquals(12, list.getCount());
        a.findViewById(R.id.tvDelete).performClick(); // nothing checked: nothing goes
        layout(a);
        assertEquals(12, list.getCount());
        // The checkboxes stay hidden until selection mode is on.
        assertEquals(View.GONE, box(list, 0).getVisibility());
        // tvSelectAll turns selection mode on and shows the boxes without checking them, as the
        // unchecked box 0 below shows.
        a.findViewById(R.id.tvSelectAll).performClick();
        layout(a);
        assertEquals(View.VISIBLE, box(list, 0).getVisibility());
        // Rows 0 and 2 are checked; delete removes those two, 12 to 10, and leaves selection mode.
        box(list, 0).performClick();
        box(list, 2).performClick();
        a.findViewById(R.id.tvDelete).performClick();
        layout(a);
        assertEquals(10, list.getCount());
        assertEquals(View.GONE, box(list, 0).getVisibility());
        // the boxes come back unchecked, and deleting again removes nothing
        a.findViewById(R.id.tvSelectAll).performClick();
        // Re-entering selection mode shows box 0 unchecked, so the earlier checks did not carry
        // over to the rows that moved up.
        layout(a);
        assertEquals(false, box(list, 0).isChecked());
        a.findViewById(R.id.tvDelete).performClick();
        layout(a);
        assertEquals(10, list.getCount());
        a.findViewById(R.id.tvSelectAll).performClick();
        // tvHint leaves selection mode without deleting, and the boxes are hidden again.
        a.findViewById(R.id.tvHint).performClick();
        layout(a);
        assertEquals(View.GONE, box(list, 1).getVisibility());
    }

    @Test
    public void footprintsNewestFirstOrNone() {
        MyFootMarkActivity none = start(MyFootMarkActivity.class, null);
        // Before logIn the screen reports no footprints, shows the placeholder image and hides the
        // list.
        awaitToast("暂没有足迹");
        assertEquals(View.VISIBLE, none.findViewById(R.id.foot_iv).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.foot_list).getVisibility());

        logIn();
        MyHandleDetailActivity detail = start(MyHandleDetailActivity.class, new Intent().putExtra("zlcode", "H01"));
        ExpandableListView groups = detail.findViewById(R.id.handle_detail_list);
        await(() -> groups.getExpandableListAdapter() != null);
        layout(detail);
        // Child 1 is the first law; next builds its detail, and awaitDialogs waits until its
        // requests are answered before the second row is opened.
        groups.getChildAt(1).performClick();
        next(detail);
        awaitDialogs();
        // Child 5 is the first answer, "增值税申报期限是什么时候".
        groups.getChildAt(5).performClick();
        next(detail);
        awaitDialogs();

        MyFootMarkActivity a = start(MyFootMarkActivity.class, null);
        ListView list = a.findViewById(R.id.foot_list);
        await(() -> list.getCount() == 2);
        // Newest first: the answer was opened after the law.
        assertEquals(Arrays.asList("增值税申报期限是什么时候", "关于全面推开营业税改征增值税试点的通知"), rows(list, R.id.content_tv));
        assertEquals("演示用户", rows(list, R.id.name_tv).get(0));
        assertEquals(View.GONE, a.findViewById(R.id.foot_iv).getVisibility());
    }

    @Test
    public void myCommentsPagedOrNone() {
        start(MyCommentDetailActivity.class, null);
        // Before logIn the comments screen reports that there are none.
        awaitToast("暂无评论");

        logIn();
        MyCommentDetailActivity a = start(MyCommentDetailActivity.class, null);
        PullToRefreshBase<ListView> list = a.findViewById(R.id.comment_detail_list);
        await(() -> rows(list, R.id.content_tv).size() == 2);
        assertEquals(Arrays.asList("申报表哪一栏填写？", "解答很清楚，谢谢。"), rows(list, R.id.content_tv));
        // yes_tv shows the support count in brackets.
        assertEquals("支持(5)", rows(list, R.id.yes_tv).get(1));
        // Both comments fit on one page, so a pull-up only raises the last-page toast.
        pull(list, false);
        awaitToast("已经是最后一页了");
        assertEquals(2, rows(list, R.id.content_tv).size());
        pull(list, true);
        await(() -> rows(list, R.id.content_tv).size() == 2 && !refreshing(list));

        failNextPage(list); // a failed pull-up leaves page 2 to be asked for again
        logIn();
        // Nine more comments make 11 in all; with 10 a page the second page holds 1, so a
        // successful page-2 load takes the list from 2 to 3 rows.
        for (int i = 0; i < 9; i++) call("PlglAppBLH_savePl.do", Map.of("zlcode", "K1001", "plnr", "评论" + i));
        pull(list, false);
        await(() -> rows(list, R.id.content_tv).size() == 3);
    }

    @Test
    public void schoolGridThumbnailsAndPlayOnWifiOrAsk() {
        // A Wi-Fi connection lets a click play at once without asking.
        network(ConnectivityManager.TYPE_WIFI);
        SchoolActivity a = start(SchoolActivity.class, null);
        PullToRefreshBase<AbsListView> grid = a.findViewById(R.id.news_grid);
        await(() -> rows(grid, R.id.title_tv).size() == 8);
        assertEquals("播放:210", rows(grid, R.id.sum_tv).get(0));
        layout(a);
        ImageView thumb = grid.getRefreshableView().getChildAt(0).findViewById(R.id.image);
        // The thumbnail arrives asynchronously and ends up as a BitmapDrawable.
        await(() -> thumb.getDrawable() instanceof BitmapDrawable);
        AppServer.stop(); // a failed pull-up leaves page 2 to be asked for again
        // This pull-up runs while AppServer is stopped; awaitDialogs waits for the failed request
        // to finish before the server is started again.
        pull(grid, false);
        awaitDialogs();
        AppServer.start();
        // The second pull-up loads the last page, with the 9th video at index 8.
        pull(grid, false);
        awaitToast("已经是最后一页了");
        assertEquals("注销登记办理", rows(grid, R.id.title_tv).get(8));

        // On Wi-Fi the click starts an ACTION_VIEW with the video URL and the type "video/mp4".
        grid.getRefreshableView().performItemClick(null, 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getData().toString().endsWith("/video/v01.mp4"));
        assertEquals("video/mp4", play.getType());
        awaitDialogs();
        pull(grid, true);
        // After the play the refreshed first page shows the count raised from 210 to 211.
        await(() -> "播放:211".equals(rows(grid, R.id.sum_tv).get(0)));

        network(ConnectivityManager.TYPE_MOBILE);
        // On a mobile connection the click asks first; the negative button cancels and nothing
        // starts.
        grid.getRefreshableView().performItemClick(null, 1, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the button click before checking that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        grid.getRefreshableView().performItemClick(null, 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts playback of the second video.
        assertTrue(shadowOf(a).getNextStartedActivity().getData().toString().endsWith("/video/v02.mp4"));
    }

    @Test
    public void titleBackFinishesEachScreen() {
        // The same zlcode extra serves both screens that need a topic.
        Intent topic = new Intent().putExtra("zlcode", "H01");
        for (Activity a : new Activity[] { start(MyHandleMoreActivity.class, null),
                start(MyHandleDetailActivity.class, topic), start(MyHandleListActivity.class, topic),
                start(MyFootMarkActivity.class, null), start(MyCommentDetailActivity.class, null),
                start(SchoolActivity.class, null) }) {
            a.findViewById(R.id.title_back_iv).performClick();
            // The message names the screen whose back button did not finish it.
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }

    // ---- helpers

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network through the connectivity shadow, connected and available,
        // with the given type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private static Intent opened(Activity from, Class<?> type) {
        // Fails with a NullPointerException when no activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until no loading dialog shows, so the requests made so far have been answered. */
    private static void awaitDialogs() {
        await(() -> {
            // getLatestDialog is null when no dialog has been shown yet, which also counts as
            // settled.
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The texts of the given view of every row the list's adapter holds. */
    private static List<String> rows(View view, int id) {
        // Accepts either the pull-to-refresh wrapper or a bare AbsListView, so list screens and
        // the grid share this helper.
        AbsListView list = view instanceof PullToRefreshBase
                ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView() : (AbsListView) view;
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each position is built fresh, so off-screen rows count; header and footer positions
            // lack the id and are skipped.
            TextView t = adapter.getView(i, null, list).findViewById(id);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    /** The texts of the first text view of each row the expandable list shows. */
    private static List<String> shown(ViewGroup list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.title_tv);
            // Group rows hold title_tv and child rows content_tv, so each row adds exactly one
            // text.
            texts.add((t != null ? t : (TextView) row.findViewById(R.id.content_tv)).getText().toString());
        }
        return texts;
    }

    private static CheckBox box(ListView list, int position) {
        // Works only for rows on screen: the position is turned into a child index by subtracting
        // the first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.selection);
    }
}
