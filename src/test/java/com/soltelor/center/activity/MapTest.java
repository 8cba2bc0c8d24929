/*
 * Drives the office map screens under Robolectric against the test app server. It covers the paged
 * office list, the sub-office list with its name filter, and the search screen with text and voice
 * input. It also covers the office detail map with its info popup and navigation. The helpers
 * either start a screen and wait for its list to fill, or search one name and follow the single
 * matching row to its detail screen, so each test starts from loaded data. Location and recognized
 * speech are supplied through system properties, and clearSettings removes them after every test
 * so they never reach the next one.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.ui.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import appserver.AppServer;

public class MapTest extends AppTestBase {

    /**
     * Runs after every test, so the location and speech values set by the map and voice tests
     * cannot change the outcome of later tests.
     */
    @After
    public void clearSettings() {
        System.clearProperty("iflytek.speech.text");
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
        System.clearProperty("baidu.location.city");
    }

    /**
     * Builds a new row view from the adapter instead of reading an on-screen child, so rows
     * outside the visible area can be read too. A row without text_view falls back to aaddress_tv,
     * and a row with neither throws NullPointerException.
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        TextView text = view.findViewById(R.id.text_view);
        if (text == null) text = view.findViewById(R.id.aaddress_tv);
        return text.getText().toString();
    }

    /** Rows of a pull-to-refresh list without its header and footer. */
    private static int rows(PullToRefreshListView list) {
        // The wrapped ListView counts the pull-to-refresh header and footer as items, so 22
        // adapter items mean 20 office rows, and a list with no rows gives -2.
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        return adapter.getCount() - 2;
    }

    private static MapActivity officeList() {
        // The first page loads asynchronously, so this waits for at least one office row before
        // the caller reads the list.
        MapActivity map = start(MapActivity.class, new Intent());
        PullToRefreshListView list = map.findViewById(R.id.pullToRefreshListView);
        await(() -> rows(list) > 0);
        return map;
    }

    private static MapSearchActivity searchScreen() {
        return start(MapSearchActivity.class, new Intent());
    }

    private static void search(MapSearchActivity screen, String text) {
        EditText box = screen.findViewById(R.id.searchEdit);
        box.setText(text);
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, and the search screen runs its search on
        // it.
        box.onEditorAction(3);
    }

    /** Searches the office by name on the search screen and opens its row. */
    private static MapDetailActivity detailOf(String name) {
        MapSearchActivity screen = searchScreen();
        ListView list = screen.findViewById(R.id.listView);
        search(screen, name);
        // Requires exactly one match, so the name must be unique among offices, and the click on
        // row 0 then opens that office's detail screen.
        await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        return (MapDetailActivity) next(screen);
    }

    @Test
    public void officeListPagesAndReloads() {
        MapActivity map = officeList();
        PullToRefreshListView list = map.findViewById(R.id.pullToRefreshListView);
        TextView title = map.findViewById(R.id.title_tv);
        assertEquals("办税地图", title.getText().toString());
        // The first page holds 20 offices.
        assertEquals(20, rows(list));
        // Position 1 is the first office, because position 0 of the inner list is the header.
        assertEquals("市税务局第一办税服务厅", row(list.getRefreshableView(), 1));

        ListView inner = list.getRefreshableView();
        failNextPage(list); // a failed pull-up leaves page 2 to be asked for again
        pull(list, false);
        // The retried page 2 brings only two offices and appends them after the first 20, so the
        // count becomes 22 and the last office is row 22.
        awaitToast("已经是最后一页了");
        await(() -> rows(list) == 22);
        assertEquals("市税务局第一办税服务厅", row(inner, 1));
        assertEquals("自贸区办税服务厅", row(inner, 22));

        // A pull-down reloads page 1 and replaces the rows instead of appending, so the count goes
        // back to 20.
        pull(list, true);
        await(() -> rows(list) == 20);
        assertEquals("市税务局第一办税服务厅", row(inner, 1));

        map.findViewById(R.id.title_back_iv).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void officeListWithoutOfficesSaysSo() {
        // Empties the server's office table, so the first page comes back with nothing to show.
        AppServer.removeAll("office");
        start(MapActivity.class, new Intent());
        awaitToast("没有相关信息");
    }

    @Test
    public void officeRowListsItsSubOfficesFilteredByName() {
        MapActivity map = officeList();
        PullToRefreshListView list = map.findViewById(R.id.pullToRefreshListView);
        shadowOf(list.getRefreshableView()).performItemClick(1);
        await(() -> shadowOf(map).peekNextStartedActivity() != null);
        MapNextActivity next = (MapNextActivity) next(map);
        MapNextActivity none = start(MapNextActivity.class, new Intent()); // no offices passed
        ((EditText) none.findViewById(R.id.searchEdit)).setText("人");
        // A screen started without extras has no sub-offices to filter, so any filter text leaves
        // zero rows.
        assertEquals(0, rows(none.findViewById(R.id.resultList)));

        TextView title = next.findViewById(R.id.title_tv);
        assertEquals("市税务局第一办税服务厅", title.getText().toString());
        PullToRefreshListView subs = next.findViewById(R.id.resultList);
        // The first office has four sub-offices, and because of the header, row 2 is the second of
        // them.
        assertEquals(4, rows(subs));
        assertEquals("第一办税服务厅中心街分厅", row(subs.getRefreshableView(), 2));

        EditText box = next.findViewById(R.id.searchEdit);
        // The filter runs as the text changes, with no search action, and keeps only the
        // sub-office whose name contains the text.
        box.setText("人");
        assertEquals(1, rows(subs));
        assertEquals("第一办税服务厅人民路分厅", row(subs.getRefreshableView(), 1));
        box.setText("");
        assertEquals(4, rows(subs));
        // With the box empty, the search action only asks for input and leaves the full list in
        // place.
        box.onEditorAction(3);
        awaitToast("请输入搜索内容");

        box.setText("自助");
        // Row 1 of the filtered list is the matching sub-office, and its name reaches the detail
        // screen as the title extra.
        shadowOf(subs.getRefreshableView()).performItemClick(1);
        Intent detail = shadowOf(next).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("第一办税服务厅自助办税点", detail.getStringExtra("title"));

        next.findViewById(R.id.title_back_iv).performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void searchBoxSlidesUpToSearchScreenAndBack() {
        MapActivity map = officeList();
        View panel = map.findViewById(R.id.searchPanel);
        // The top bar starts below the top of the screen, and its y offset is the distance the
        // search panel slides up.
        float offset = map.findViewById(R.id.topBar).getY();
        assertTrue(offset > 0);
        map.findViewById(R.id.etSearch).performClick();
        // Moves the main looper past the slide animation, after which the search screen has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(MapSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The bottom margin becomes minus the offset truncated to int. For example, an offset of
        // 120.7 gives a margin of -120.
        assertEquals(-(int) offset, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).bottomMargin);

        // Any result from the search screen, including a cancel, slides the panel back down to a
        // zero margin.
        shadowOf(map).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).bottomMargin);
    }

    @Test
    public void textSearchListsMatchingOffices() {
        MapSearchActivity screen = searchScreen();
        ListView list = screen.findViewById(R.id.listView);
        // Text made only of spaces counts as empty, so it prompts for input instead of searching.
        search(screen, "  ");
        awaitToast("请输入搜索内容");

        search(screen, "东城");
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("东城区办税服务厅", row(list, 0));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("东城区办税服务厅", detail.getStringExtra("title"));

        // A search with no match toasts and also clears the earlier results, leaving the adapter
        // empty.
        search(screen, "不存在的厅");
        awaitToast("没有相关信息");
        assertEquals(0, list.getAdapter().getCount());

        screen.findViewById(R.id.tvHint).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void voiceSearchPutsWordsInBoxAndSearches() {
        MapSearchActivity screen = searchScreen();
        View container = screen.findViewById(R.id.containerLayout);
        View resize = screen.findViewById(R.id.resizeLayout);
        // The keyboard opening shrinks the screen, which shows the voice bar (closing it, below, hides it).
        ViewGroup.LayoutParams params = resize.getLayoutParams();
        // Shrinking the resize layout by 200 pixels stands for the keyboard opening. Idling 100 ms
        // lets the layout pass and the visibility change that follows it run.
        params.height = resize.getHeight() - 200;
        resize.setLayoutParams(params);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, container.getVisibility());

        Button voice = screen.findViewById(R.id.voiceButton);
        ListView list = screen.findViewById(R.id.listView);
        // The recognized words come from this property. The space between them is dropped before
        // they reach the box, so the box holds the joined words and the search finds a single
        // office.
        System.setProperty("iflytek.speech.text", "开发 区");
        tap(voice);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("开发区", ((EditText) screen.findViewById(R.id.searchEdit)).getText().toString());
        assertEquals("开发区办税服务厅", row(list, 0));

        // With no property set, nothing is recognized, and the screen reports that the speech was
        // too short.
        System.clearProperty("iflytek.speech.text");
        tap(voice);
        awaitToast("亲,说话时间太短了");

        // Restoring full height stands for the keyboard closing and hides the voice bar again.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        resize.setLayoutParams(params);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void officeOnMapWithDetailsPopup() {
        // A fixed current location and city, which the detail screen then exposes in currentLat,
        // currentLng and cityName.
        System.setProperty("baidu.location.latitude", "39.95");
        System.setProperty("baidu.location.longitude", "116.35");
        System.setProperty("baidu.location.city", "北京市");
        MapDetailActivity detail = detailOf("开发区");
        // Idles the looper so the marker, the camera move and the location result are all
        // delivered before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        BaiduMap map = ((MapView) detail.findViewById(R.id.mapview)).getMap();
        // There is a single marker at the office's coordinates, and the camera is centred on the
        // office, not on the current location.
        assertEquals(1, map.getOverlays().size());
        assertEquals(39.8, map.getOverlays().get(0).getPosition().latitude, 1e-9);
        assertEquals(116.5, map.getOverlays().get(0).getPosition().longitude, 1e-9);
        assertEquals(39.8, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.5, map.getMapStatus().target.longitude, 1e-9);
        assertEquals("导航", ((TextView) detail.findViewById(R.id.title_next_tv)).getText().toString());

        // The latest dialog is the loading dialog, and it has already been dismissed by this
        // point.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        assertEquals(39.95, detail.currentLat, 1e-9);
        assertEquals(116.35, detail.currentLng, 1e-9);
        assertEquals("北京市", detail.cityName);

        Button office = detail.findViewById(R.id.btn_map);
        assertEquals("开发区办税服务厅", office.getText().toString());
        // The button toggles the popup: a tap opens it, iv_close closes it, another tap reopens it
        // and a second tap closes it.
        office.performClick();
        PopupWindow popup = detail.popup;
        assertTrue(popup.isShowing());
        View info = popup.getContentView();
        assertEquals("010-10000007", ((TextView) info.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("工作日 8:30-17:30", ((TextView) info.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("服务开发区企业", ((TextView) info.findViewById(R.id.tvIntro)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvIntro).getVisibility());
        assertEquals("科技路8号", ((TextView) info.findViewById(R.id.tvAddress)).getText().toString());
        info.findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
        office.performClick();
        assertTrue(detail.popup.isShowing());
        office.performClick();
        assertFalse(detail.popup.isShowing());

        detail.findViewById(R.id.title_back_iv).performClick();
        assertTrue(detail.isFinishing());

        MapDetailActivity plain = detailOf("东城区");
        plain.findViewById(R.id.btn_map).performClick();
        View plainInfo = plain.popup.getContentView();
        // An office without an introduction hides both the intro text and textView1 in the popup.
        assertEquals(View.GONE, plainInfo.findViewById(R.id.tvIntro).getVisibility());
        assertEquals(View.GONE, plainInfo.findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void navigationOffersToInstallMapApp() {
        MapDetailActivity detail = detailOf("东城区");
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.title_next_tv).performClick();
        assertEquals(39.91, BaiduMapRoutePlan.lastOption.getEndPoint().latitude, 1e-9); // the route ends at the office
        assertEquals(116.42, BaiduMapRoutePlan.lastOption.getEndPoint().longitude, 1e-9);
        // The map app is not installed under test, so navigation falls back to an alert that
        // offers to install it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
        // Confirming starts a market intent for the map app's package, and idling lets that start
        // be recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(detail).getNextStartedActivity();
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
    }
}
