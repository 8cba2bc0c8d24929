/*
 * Robolectric tests that drive the search screen, its per-category tree, the category list screen
 * and the keyword results screen through their views, and check the Intents they start, the rows
 * they show, their toasts and their sort popups. Each test starts its activity with the
 * AppTestBase helpers, then polls with await or awaitToast, because lists fill asynchronously
 * after a request. Searches made in one screen are read back by opening a fresh SearchActivity in
 * history(), so the saved history links the screens. The helpers texts, rows and click skip the
 * header and footer rows that the pull-to-refresh list adds. settle drains the main looper after
 * every test.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.fragment.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search screen, category tree, category list and search results (issue 11). */
@Config(qualifiers = "w360dp-h2000dp") // every row fits, so the list is at its top and its end at once
public class SearchTest extends AppTestBase {

    @Test
    public void searchScreenSearchesByTabAndKeepsHistory() {
        // Set before setup so the activity is created in touch mode; the later checks that the box
        // is unfocused until tapped depend on it.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as after a user's first tap
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        EditText box = a.findViewById(R.id.search_edit);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("搜索全部", box.getHint().toString());

        // Text made only of spaces counts as empty: the toast shows and nothing starts, so the
        // input is trimmed before the emptiness check.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入搜索内容");
        assertNull(shadowOf(a).getNextStartedActivity());

        // tabs, hints and flags are parallel arrays indexed by pager position; for example
        // position 0 (all) sends zlflag "-1" and position 4 (contacts) sends "0".
        int[] tabs = {R.id.search_radio_button_all, R.id.search_radio_button_laws, R.id.search_radio_button_answers,
                R.id.search_radio_button_flow, R.id.search_radio_button_contacts};
        String[] hints = {"搜索全部", "搜索税收法规", "搜索问题解答", "搜索办税流程", "搜索通讯录"};
        String[] flags = {"-1", "1", "2", "3", "0"};
        // Walking from the last tab down means the first click already moves the pager away from
        // its initial page 0, so every step checks a real page change.
        for (int i = tabs.length - 1; i >= 0; i--) {
            a.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(hints[i], box.getHint().toString());
            // Spaces around the keyword are trimmed before it goes into the "search" extra: "
            // 增值税3 " is sent as "增值税3". The box is empty again after each search.
            box.setText("  增值税" + i + " ");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchResultListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("增值税" + i, intent.getStringExtra("search"));
            assertEquals(flags[i], intent.getStringExtra("zlflag"));
            assertEquals("", box.getText().toString());
        }
        box.setText(" 发票 ");
        // With text in the box this icon runs the same search as the keyboard action, with the
        // same trimming of " 发票 " to "发票".
        a.findViewById(R.id.search_clear_icon).performClick(); // the search icon that replaces 取消
        assertEquals("发票", shadowOf(a).getNextStartedActivity().getStringExtra("search"));

        // Back from the results: a tap on the box shows the history, newest first.
        c.pause().stop().restart().start().resume();
        // The stop and restart calls above walk the lifecycle as a return from the results screen
        // would; afterwards the box must not hold the focus.
        View history = a.findViewById(R.id.history_layout);
        ListView historyList = a.findViewById(R.id.history_list);
        assertFalse(box.isFocused());
        tap(box);
        assertTrue(box.isFocused());
        assertEquals(View.VISIBLE, history.getVisibility());
        // Newest first: "发票" was searched last, and the loop ran from tab 4 down to tab 0, so
        // "增值税0" is second and "增值税4" is oldest, six entries in all.
        assertEquals(Arrays.asList("发票", "增值税0", "增值税1", "增值税2", "增值税3", "增值税4"), texts(historyList, R.id.content));
        // Position 3 is the fourth entry, "增值税2"; clicking it copies the entry into the box.
        historyList.performItemClick(null, 3, 3);
        assertEquals("增值税2", box.getText().toString());
        // the history follows the typed prefix, also when it gets shorter
        await(() -> texts(historyList, R.id.content).equals(Arrays.asList("增值税2")));
        box.setText("增值税");
        await(() -> texts(historyList, R.id.content).size() == 5);

        // After the success toast, the pause and resume make the screen load its history again, so
        // the zero count is taken from a reload and not only from the emptied adapter.
        a.findViewById(R.id.search_clear_history_button).performClick();
        awaitToast("历史记录清除成功");
        c.pause().resume();
        assertEquals(0, historyList.getAdapter().getCount());

        // 取消 first drops the focus, then closes the screen.
        tap(box);
        // With the box focused, the first click only clears the focus and the activity stays; only
        // a click made without focus finishes it.
        a.findViewById(R.id.search_back_button).performClick();
        assertFalse(box.isFocused());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.search_back_button).performClick();
        assertTrue(a.isFinishing());
    }


    @Test
    public void categoryTreeListsTypesReloadsAndOpensList() {
        SearchActivity a = start(SearchActivity.class, null);
        a.findViewById(R.id.search_radio_button_laws).performClick();
        // The fragment at index 1 backs the laws tab just clicked; its list is looked up inside
        // that fragment's own view.
        PullToRefreshListView list = ((SearchFragment) a.fragments.get(1)).getView().findViewById(R.id.fragment_splash_listview);
        List<String> types = Arrays.asList("增值税", "企业所得税", "个人所得税");
        // Polls until the three category names are on the list, since they arrive from an
        // asynchronous load.
        await(() -> texts(list.getRefreshableView(), R.id.item_fragment_home_newlist_tv_title).equals(types));

        // A pull-down refresh: the list is refreshing right after the pull, stops later, and must
        // show the same three types afterwards.
        pull(list, true);
        assertTrue(refreshing(list));
        await(() -> !refreshing(list));
        assertEquals(types, texts(list.getRefreshableView(), R.id.item_fragment_home_newlist_tv_title));

        // Row 0 ("增值税") opens the category list with zltype "101" and carries the laws flag "1"
        // from the tab.
        click(list, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("zltype"));
        assertEquals("1", intent.getStringExtra("zlflag"));
    }

    @Test
    public void categoryListPagesSortsSearchesAndOpensDetail() {
        // Started with the same extras that the category tree sends for its first row.
        SearchListActivity a = start(SearchListActivity.class, new Intent().putExtra("zltype", "101").putExtra("zlflag", "1"));
        PullToRefreshListView list = a.findViewById(R.id.listview);
        assertEquals("税收法规", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        // Ten rows is one full first page.
        await(() -> rows(list) == 10);
        // most clicked first; a law row shows its document number and issue date
        assertEquals("关于深化增值税改革有关政策的公告", texts(list.getRefreshableView(), R.id.search_title).get(0));
        assertEquals("公告2019年第39号", texts(list.getRefreshableView(), R.id.search_time).get(0));
        assertEquals("2019-03-20", texts(list.getRefreshableView(), R.id.search_look).get(0));

        // The single pull-up below follows failNextPage, yet it must still end with the last-page
        // toast and 12 rows, the first 10 plus the remaining 2.
        failNextPage(list);
        pull(list, false);
        awaitToast("已经是最后一页了");
        await(() -> rows(list) == 12);
        // Pull-down goes back to the first page only: 10 rows, with the refresh ended.
        pull(list, true);
        await(() -> rows(list) == 10 && !refreshing(list));

        // The title's right-hand text opens the sort popup; popupList takes the newest PopupWindow
        // and checks that it shows.
        a.findViewById(R.id.title_next_tv).performClick();
        ListView menu = popupList();
        // Laws offer six orders including validity; the answers category in the next test offers
        // only the four time and click orders.
        assertEquals(Arrays.asList("时间升序", "时间降序", "点击率升序", "点击率降序", "有效性升序", "有效性降序"),
                texts(menu, R.id.textview_content));
        // Position 0 is 时间升序, time ascending, so the oldest issue date, 2012-04-06, comes first.
        menu.performItemClick(null, 0, 0);
        await(() -> rows(list) == 10 && texts(list.getRefreshableView(), R.id.search_look).get(0).equals("2012-04-06"));

        // keywords search the whole category, in the chosen order, and are kept in the history
        EditText box = a.findViewById(R.id.edittext_search);
        // The keyword search runs over the whole category (not only the loaded page) and keeps the
        // chosen order.
        box.setText("汇算清缴");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(list.getRefreshableView(), R.id.search_title).equals(Arrays.asList(
                "关于企业所得税汇算清缴有关问题的公告", "关于个人所得税综合所得汇算清缴事项的公告")));
        // history() opens a new search screen and reads its list, which holds only this keyword.
        assertEquals(Arrays.asList("汇算清缴"), history());

        // Row 1 is the second title; it opens its detail with zlcode "K1032", and the category
        // flag "1" goes along.
        click(list, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("K1032", intent.getStringExtra("zlcode"));
        assertEquals("1", intent.getStringExtra("zlflag"));

        a.findViewById(R.id.title_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void answerListSortsWithoutValidityAndReportsNoMatch() {
        // The answers category, flag "2"; it shows 6 rows, fewer than a full page.
        SearchListActivity a = start(SearchListActivity.class, new Intent().putExtra("zltype", "201").putExtra("zlflag", "2"));
        PullToRefreshListView list = a.findViewById(R.id.listview);
        await(() -> rows(list) == 6);
        // an answer row shows its entry date and its views
        assertEquals("2023-05-10", texts(list.getRefreshableView(), R.id.search_time).get(0));
        assertEquals("620", texts(list.getRefreshableView(), R.id.search_look).get(0));

        a.findViewById(R.id.title_next_tv).performClick();
        ListView menu = popupList();
        assertEquals(Arrays.asList("时间升序", "时间降序", "点击率升序", "点击率降序"), texts(menu, R.id.textview_content));
        // Position 1 is 时间降序, time descending.
        menu.performItemClick(null, 1, 1);
        await(() -> texts(list.getRefreshableView(), R.id.search_title).get(0).equals("发票抬头填写错误如何处理"));

        EditText box = a.findViewById(R.id.edittext_search);
        box.setText("不存在的问题");
        // The search icon runs the same search as the keyboard action; a keyword with no match
        // empties the list to 0 rows.
        a.findViewById(R.id.imageview_search).performClick();
        awaitToast("没有搜索到相关信息");
        assertEquals(0, rows(list));
    }

    @Test
    public void searchResultsPageSortResearchAndOpenDetail() {
        // The title and the box hint follow from zlflag "1", the same labels as the laws tab on
        // the search screen.
        SearchResultListActivity a = start(SearchResultListActivity.class,
                new Intent().putExtra("search", "增值税").putExtra("zlflag", "1"));
        PullToRefreshListView list = a.findViewById(R.id.dataListViewResult);
        assertEquals("税收法规", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("搜索税收法规", ((EditText) a.findViewById(R.id.searchInput)).getHint().toString());
        await(() -> rows(list) == 10);
        failNextPage(list);
        pull(list, false);
        awaitToast("已经是最后一页了");
        // Asserted right after the toast without waiting, so the last two rows must already be in
        // place when the toast appears.
        assertEquals(12, rows(list));

        a.findViewById(R.id.title_next_tv).performClick();
        ListView menu = popupList();
        // This popup labels its entries in txtLabel, not textview_content as in the category list,
        // hence the different id passed to texts.
        assertEquals(6, menu.getAdapter().getCount());
        assertEquals("点击率降序", texts(menu, R.id.txtLabel).get(3));
        // Position 3 is 点击率降序, clicks descending; the most clicked law leads, and
        // read_count_text_view shows its issue date 2019-03-20, as on the category list.
        menu.performItemClick(null, 3, 3);
        await(() -> rows(list) == 10 && texts(list.getRefreshableView(), R.id.search_title_text_view).get(0)
                .equals("关于深化增值税改革有关政策的公告"));
        assertEquals("2019-03-20", texts(list.getRefreshableView(), R.id.read_count_text_view).get(0));

        EditText box = a.findViewById(R.id.searchInput);
        // Spaces are trimmed here too: " 留抵退税 " searches and is saved as "留抵退税".
        box.setText(" 留抵退税 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(list.getRefreshableView(), R.id.search_title_text_view)
                .equals(Arrays.asList("关于增值税期末留抵退税有关事项的公告")));
        // The search button does the same as the keyboard action.
        box.setText("税率");
        a.findViewById(R.id.searchButton).performClick();
        await(() -> texts(list.getRefreshableView(), R.id.search_title_text_view).equals(Arrays.asList(
                "关于深化增值税改革有关政策的公告", "关于简并增值税税率有关政策的通知", "关于调整增值税税率的通知",
                "关于跨境应税行为适用增值税零税率的公告")));
        // Newest first: "税率" was searched after "留抵退税".
        assertEquals(Arrays.asList("税率", "留抵退税"), history());

        // Row 2 of the 税率 results, "关于调整增值税税率的通知", carries zlcode "K1003".
        click(list, 2);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("K1003", intent.getStringExtra("zlcode"));
        assertEquals("1", intent.getStringExtra("zlflag"));

        // a search that finds nothing empties the list on screen
        box.setText("不存在的词");
        // A keyword with no match must also clear the rows on screen, which the layout pass below
        // makes visible in the child count.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("没有搜索到相关信息");
        layout(a);
        assertEquals(2, list.getRefreshableView().getChildCount()); // the two pull rows

        a.findViewById(R.id.title_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noKeywordsShowLatestRegulationsNewestFirst() {
        // An empty keyword with flag "1" puts the screen into latest-regulations mode: its own
        // title, no filter bar and no sort button.
        SearchResultListActivity a = start(SearchResultListActivity.class,
                new Intent().putExtra("search", "").putExtra("zlflag", "1"));
        PullToRefreshListView list = a.findViewById(R.id.dataListViewResult);
        assertEquals("最新法规", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.filterLayout).getVisibility());
        // Checked as "not visible" so that either GONE or INVISIBLE passes.
        assertTrue(a.findViewById(R.id.title_next_tv).getVisibility() != View.VISIBLE);
        await(() -> rows(list) == 10);
        // Sorted by date, newest first.
        assertEquals(Arrays.asList("2024-02-04", "2023-08-28", "2023-03-26"),
                texts(list.getRefreshableView(), R.id.read_count_text_view).subList(0, 3));
        // A refresh reloads the first page in the same newest-first order.
        pull(list, true);
        await(() -> !refreshing(list));
        assertEquals("2024-02-04", texts(list.getRefreshableView(), R.id.read_count_text_view).get(0));
    }

    /** Runs what the last step left queued (a layout pass), so no window is torn down mid-pass. */
    @After
    public void settle() {
        // idle runs every task that is due now on the main looper, such as a layout pass posted by
        // the last click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers

    /** The texts of the given view in each data row of the list. */
    private static List<String> texts(ListView list, int id) {
        // Reads the adapter, not the children on screen, so rows scrolled out of view count too.
        Adapter adapter = list.getAdapter();
        // The data rows run from the header count up to count minus footers; with 1 header, 1
        // footer and 12 items the count is 14 and positions 1 to 12 are read.
        int first = list.getHeaderViewsCount(), last = adapter.getCount() - list.getFooterViewsCount();
        List<String> out = new ArrayList<String>();
        for (int i = first; i < last; i++) {
            // Each row is built fresh with getView(i, null, list); a data row that lacks the id
            // throws here.
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Counts data rows only; a list holding just its header and footer gives 0.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static void click(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        // The position passed includes the header offset while the id is the data row index: with
        // 1 header, row 1 is clicked at position 2.
        lv.performItemClick(null, row + lv.getHeaderViewsCount(), row);
    }

    private static ListView popupList() {
        // The newest popup window the application has seen; the assertion fails if it is no longer
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.popup_listview);
    }

    /** The saved searches, as the search screen lists them. */
    private static List<String> history() {
        // A fresh search screen reads the saved history; texts reads its adapter, so the history
        // list need not be visible.
        Activity search = start(SearchActivity.class, null);
        return texts((ListView) search.findViewById(R.id.history_list), R.id.content);
    }
}
