/*
 * Robolectric tests for the first tab of MainActivity: the paged hot words, the newest items, the
 * two-page pager with its moving indicator and radio tabs, the buttons that open other screens,
 * the calendar, voice search and the two hot-question lists. home() starts the activity and waits
 * until both asynchronous lists show before any test acts. Unlike the other list helpers, texts
 * here reads only the rows laid out on screen, so tests idle or settle the main looper before
 * reading. Voice input is fed through a system property that clearSpeech removes after each test.
 */
package com.soltelor.center.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.activity.CalendarActivity;
import com.soltelor.center.activity.DetailActivity;
import com.soltelor.center.activity.DetailActivity2;
import com.soltelor.center.activity.HeatProblemActivity;
import com.soltelor.center.activity.MainActivity;
import com.soltelor.center.activity.MapActivity;
import com.soltelor.center.activity.MyHandleDetailActivity;
import com.soltelor.center.activity.MyHandleMoreActivity;
import com.soltelor.center.activity.SchoolActivity;
import com.soltelor.center.activity.SearchActivity;
import com.soltelor.center.activity.SearchResultListActivity;
import com.soltelor.center.activity.UserInfoActivity;
import com.soltelor.center.entity.SearchHistoryBeen;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import appserver.AppServer;

/** The home tab (MainActivity's first tab), its two pager pages, its buttons, voice search and the hot lists. */
public class HomeTest extends AppTestBase {

    @After
    public void clearSpeech() {
        // Removing the speech text property keeps text set by one test from reaching the next.
        System.clearProperty("iflytek.speech.text");
    }

    /** MainActivity with the home tab's hot words and newest items loaded. */
    private static Activity home() {
        Activity main = start(MainActivity.class, null);
        // Waits for 3 hot words and 3 newest items, the first screenful of each.
        await(() -> texts(main.findViewById(R.id.hot_words_grid), R.id.words_text).size() == 3
                && texts(main.findViewById(R.id.search_list_view), R.id.zltitle_text).size() == 3);
        return main;
    }

    private static HomePageFragment fragment(Activity main) {
        // The home fragment is found by its tag "首页".
        return (HomePageFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("首页");
    }

    /** The texts that the rows on screen show in the view with the given id. */
    private static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<String>();
        AdapterView<?> view = (AdapterView<?>) list;
        // Only laid-out children are read, so a row that was never laid out is missed.
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView text = (TextView) view.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the pending layout pass run. */
    private static void settle() {
        // Advances the fake clock 100 ms and runs the tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted before reading the started Intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Intent intent, Class<?> type, String key, String value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A null key skips the extra check and verifies only the target class.
        if (key != null) assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void hotWordsLatestItemsAndPagerTabs() {
        Activity main = home();
        View grid = main.findViewById(R.id.hot_words_grid);
        assertEquals(Arrays.asList("增值税", "发票", "个人所得税"), texts(grid, R.id.words_text));
        // "换一批" pages through the 7 words, 3 a page, and wraps back to page 1.
        main.findViewById(R.id.hot_words).performClick();
        await(() -> texts(grid, R.id.words_text).contains("企业所得税"));
        assertEquals(Arrays.asList("企业所得税", "申报", "退税"), texts(grid, R.id.words_text));
        main.findViewById(R.id.hot_words).performClick();
        await(() -> texts(grid, R.id.words_text).equals(Arrays.asList("印花税")));
        main.findViewById(R.id.hot_words).performClick();
        await(() -> texts(grid, R.id.words_text).contains("增值税"));
        assertEquals(Arrays.asList("增值税", "发票", "个人所得税"), texts(grid, R.id.words_text));
        ((AdapterView<?>) grid).performItemClick(((AdapterView<?>) grid).getChildAt(1), 1, 1);
        // Word 1, "发票", opens the results screen with zlflag "-1", the same flag as the all tab on
        // the search screen.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertStarts(search, SearchResultListActivity.class, "search", "发票");
        assertEquals("-1", search.getStringExtra("zlflag"));

        // The three newest regulations (by issue date); a row opens its detail.
        ListView latest = (ListView) main.findViewById(R.id.search_list_view);
        // Ordered by issue date, newest first.
        List<String> titles = texts(latest, R.id.zltitle_text);
        assertEquals("关于个人所得税综合所得汇算清缴事项的公告", titles.get(0));
        assertEquals("关于个人所得税专项附加扣除标准的通知", titles.get(1));
        latest.performItemClick(latest.getChildAt(0), 0, 0);
        // The first newest row opens its detail with zlcode "K1032".
        assertStarts(shadowOf(main).getNextStartedActivity(), DetailActivity2.class, "zlcode", "K1032");

        // Two pages under two radio tabs; a swipe moves the indicator and checks the other tab.
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        View indicator = main.findViewById(R.id.indicator);
        // The indicator's left margin before the swipe, to compare against during the drag.
        int start = ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).leftMargin;
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        // Drag: down at x 300, then five moves of 50 px left each, 20 ms apart, ending at x 50;
        // the margin grows while the finger is still down.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, y, 0));
        }
        assertTrue(((RelativeLayout.LayoutParams) indicator.getLayoutParams()).leftMargin > start);
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y, 0));
        // settle lets the pager finish scrolling after the finger is lifted.
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.right_radio)).isChecked());
        ((RadioButton) main.findViewById(R.id.left_radio)).setChecked(true);
        // Checking the left radio moves the pager back to page 0 at once.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void leftPageListsHotQuestionsAndOpensOne() {
        Activity main = home();
        ListView list = (ListView) main.findViewById(R.id.fragment_home_listview);
        // The left page's list holds 5 hot questions.
        await(() -> texts(list, R.id.item_fragment_home_newlist_tv_title).size() == 5);
        assertEquals(Arrays.asList("小规模纳税人如何享受免税政策", "个人所得税年度汇算何时开始", "电子发票可以报销吗",
                "研发费用加计扣除比例是多少", "留抵退税需要什么条件"), texts(list, R.id.item_fragment_home_newlist_tv_title));
        list.performItemClick(list.getChildAt(2), 2, 0);
        // Row 2 opens DetailActivity, not DetailActivity2, with rdwtid "R03".
        assertStarts(shadowOf(main).getNextStartedActivity(), DetailActivity.class, "rdwtid", "R03");
    }

    @Test
    public void rightPageBannerAutoAdvancesAndOpensItem() {
        Activity main = home();
        ((RadioButton) main.findViewById(R.id.right_radio)).setChecked(true);
        // The right radio shows the second page with the banner.
        ViewPager banner = (ViewPager) main.findViewById(R.id.banner_pager);
        await(() -> banner.getAdapter() != null);
        RadioGroup dots = (RadioGroup) main.findViewById(R.id.home_tab_group);
        // One dot per banner item, 4 in all, with the first checked.
        assertEquals(4, dots.getChildCount());
        assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());
        assertEquals("增值税申报期限是什么时候", bannerTitle(banner, 0));
        // Within 3.5 s of fake time the banner moves on to item 1 and checks the second dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, banner.getCurrentItem());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        assertEquals("个人所得税年度汇算如何申报", bannerTitle(banner, 1));
        page(banner, 1).performClick();
        assertStarts(shadowOf(main).getNextStartedActivity(), DetailActivity2.class, "zlcode", "K2024");
    }

    /** The banner page on screen whose place label is index + 1. */
    private static View page(ViewPager banner, int index) {
        // Pages are found by their place label and not by child index, because a ViewPager's child
        // order need not follow page positions.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (((TextView) page.findViewById(R.id.fmnews)).getText().toString().equals(String.valueOf(index + 1))) {
                return page;
            }
        }
        // Fails when the wanted page is not among the children laid out.
        throw new AssertionError("no banner page " + index);
    }

    private static String bannerTitle(ViewPager banner, int index) {
        return ((TextView) page(banner, index).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Activity main = home();
        // Each click must start its screen; click idles the looper first.
        assertStarts(click(main, R.id.search_edit), SearchActivity.class, null, null);
        assertStarts(click(main, R.id.calendar_button), CalendarActivity.class, null, null);
        assertStarts(click(main, R.id.map_button), MapActivity.class, null, null);
        assertStarts(click(main, R.id.school_button), SchoolActivity.class, null, null);
        assertStarts(click(main, R.id.school_layout), SchoolActivity.class, null, null);
        assertStarts(click(main, R.id.title_next_iv), UserInfoActivity.class, null, null);
        assertStarts(click(main, R.id.my_handle_image), MyHandleMoreActivity.class, null, null);
        // The dial button starts ACTION_DIAL with a tel: URI.
        Intent dial = click(main, R.id.dial_button);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        Intent invoice = click(main, R.id.invoice_query_button);
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertTrue(invoice.getData().getScheme().startsWith("http"));
        Intent consult = click(main, R.id.consult_button);
        assertEquals(Intent.ACTION_VIEW, consult.getAction());
        assertTrue(consult.getData().getScheme().startsWith("http"));
        // By this point exactly one usage record is logged, with lmbm "wsdy"; it is awaited since
        // it is sent asynchronously.
        await(() -> AppServer.usageLog().size() == 1);
        assertEquals("wsdy", AppServer.usageLog().get(0).get("lmbm"));
        Intent latest = click(main, R.id.search_result_image);
        // The newest-items image opens the results screen with an empty keyword and zlflag "1",
        // the latest-regulations mode.
        assertStarts(latest, SearchResultListActivity.class, "search", "");
        assertEquals("1", latest.getStringExtra("zlflag"));
        // The hot-question image opens the list of the tab in view: push (left) or ranking (right).
        assertTrue(click(main, R.id.heat_problem_image).getBooleanExtra("flag", false));
        ((RadioButton) main.findViewById(R.id.right_radio)).setChecked(true);
        // With the right tab checked the same image sends flag false, the ranking list.
        assertEquals(false, click(main, R.id.heat_problem_image).getBooleanExtra("flag", true));
        // The three "my handle" shortcuts open the server's handle topics 2, 3 and 5.
        await(() -> fragment(main).myHandles.size() > 4);
        // Shortcuts 1, 2 and 3 use topics 2, 3 and 5, that is indices 1, 2 and 4, so the wait
        // above needs at least 5 topics loaded.
        assertStarts(click(main, R.id.handle_button_1), MyHandleDetailActivity.class, "zlcode", "H02");
        assertStarts(click(main, R.id.handle_button_2), MyHandleDetailActivity.class, "zlcode", "H03");
        assertStarts(click(main, R.id.handle_button_3), MyHandleDetailActivity.class, "zlcode", "H05");
    }

    @Test
    public void calendarShowsThisMonthsDays() {
        Activity main = home();
        main.findViewById(R.id.calendar_button).performClick();
        Activity calendar = next(main);
        assertEquals("办税日历", text(calendar, R.id.title_tv));
        // Lets the calendar grid fill and lay out before its cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added for the month shown.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar, R.id.time_btn));
        int days = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // The blank cells before day 1 in a week starting on Sunday: a month that begins on a
        // Wednesday gives 4 - 1 = 3 blanks, so a 31-day month fills 34 cells.
        int offset = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        AdapterView<?> grid = (AdapterView<?>) calendar.findViewById(R.id.gdv);
        List<String> cells = new ArrayList<String>();
        // Each grid child is itself a TextView.
        for (int i = 0; i < grid.getChildCount(); i++) cells.add(((TextView) grid.getChildAt(i)).getText().toString());
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < offset; i++) expected.add("");
        for (int d = 1; d <= days; d++) expected.add(String.valueOf(d));
        assertEquals(expected, cells);
        calendar.findViewById(R.id.title_back_iv).performClick();
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void voiceSearchOpensResultsForTheSpokenWordsAndSavesThem() throws Exception {
        Activity main = home();
        View voice = main.findViewById(R.id.voice_layout);
        // The spoken text has a space inside; the search and the saved history both use "留抵退税"
        // without it.
        System.setProperty("iflytek.speech.text", "留抵 退税");
        tap(voice);
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertStarts(search, SearchResultListActivity.class, "search", "留抵退税");
        assertEquals("-1", search.getStringExtra("zlflag"));
        // The history is read straight from the DbUtils database, with exactly one row saved.
        List<SearchHistoryBeen> history = DbUtils.create(main).findAll(Selector.from(SearchHistoryBeen.class));
        assertEquals(1, history.size());
        assertEquals("留抵退税", history.get(0).getContent());

        // Nothing said: the too-short message, no search.
        System.clearProperty("iflytek.speech.text");
        // With no text recognized, the too-short toast shows and nothing starts.
        tap(voice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲,说话时间太短了", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hotPushAndHotRankingPageAndOpenTheirDetails() {
        Activity main = home();
        // The left tab opens the push list with flag true; its rows open DetailActivity by rdwtid.
        heatList(main, true, "热点推送", "小规模纳税人如何享受免税政策", "新办企业首次申领发票需要哪些资料", DetailActivity.class, "rdwtid", "R01");
        ((RadioButton) main.findViewById(R.id.right_radio)).setChecked(true);
        // The right tab opens the ranking list with flag false; its rows open DetailActivity2 by
        // zlcode.
        heatList(main, false, "热点排行", "增值税申报期限是什么时候", "印花税如何申报缴纳", DetailActivity2.class, "zlcode", "K2021");
    }

    /**
     * Opens the list from the home tab: first page of 10; pull up with the server down fails, and
     * once it is back adds the last 2 with the last-page toast; pull down reloads page 1; the first
     * row opens its detail.
     */
    private static void heatList(Activity main, boolean flag, String title, String first, String last,
            Class<?> detail, String key, String id) {
        main.findViewById(R.id.heat_problem_image).performClick();
        HeatProblemActivity heat = (HeatProblemActivity) next(main);
        // The default passed is the opposite of the expected flag, so a missing extra fails.
        assertEquals(flag, heat.getIntent().getBooleanExtra("flag", !flag));
        assertEquals(title, text(heat, R.id.title_tv));
        PullToRefreshListView pull = (PullToRefreshListView) heat.findViewById(R.id.listview);
        ListView list = pull.getRefreshableView();
        // 12 is 10 items plus the header and the footer.
        await(() -> list.getAdapter().getCount() == 12);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the first data row, after the header, once the layout pass has run.
        assertEquals(first, ((TextView) list.getChildAt(1).findViewById(R.id.title_text_view)).getText().toString());

        failNextPage(pull);
        pull(pull, false);
        awaitToast("已经是最后一页了");
        // 14 is the 12 items plus the header and the footer.
        await(() -> list.getAdapter().getCount() == 14);
        // Scrolls near the end so that the last item is laid out; the footer has no title view and
        // drops out of tail.
        list.setSelection(list.getAdapter().getCount() - 2);
        settle();
        List<String> tail = texts(list, R.id.title_text_view);
        assertEquals(last, tail.get(tail.size() - 1));

        pull(pull, true);
        await(() -> list.getAdapter().getCount() == 12);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the first data row after the header.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertStarts(shadowOf(heat).getNextStartedActivity(), detail, key, id);
        heat.findViewById(R.id.title_back_iv).performClick();
        assertTrue(heat.isFinishing());
    }
}
