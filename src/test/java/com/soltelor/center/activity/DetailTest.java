/*
 * Robolectric tests of the detail pages, run against AppServer: the hot-question page with text
 * size, comments and share; its paged comment list with support and oppose votes; the item page
 * with attachment download; a category "0" item; and the invoice page. Each detail page loads
 * asynchronously, so tests wait for a filled title or count before reading it. Text size is stored
 * under TEXT_SIZE and applied to the WebView's settings. Two tests stop AppServer partway through
 * to check which actions still work while the page has no data.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

/** Hot-question detail, its comments, item detail, attachments and the invoice page (issue 10, jobs 7-11). */
public class DetailTest extends AppTestBase {

    /** Job 7: DetailActivity shows the question; text size; comment logged out and in; comment list; share. */
    @Test
    public void hotQuestionDetail() throws Exception {
        // The question is chosen by its rdwtid extra; its title stays empty until the answer
        // arrives, hence the wait.
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("rdwtid", "R01"));
        await(() -> text(detail, R.id.title).length() > 0);
        assertEquals("小规模纳税人如何享受免税政策", text(detail, R.id.title));
        assertEquals("2024-05-20", text(detail, R.id.date));
        assertEquals("121", text(detail, R.id.click_count));
        assertEquals("11", text(detail, R.id.comment_count));
        WebView web = detail.findViewById(R.id.content_web);
        // The body reaches the WebView through loadDataWithBaseURL, which the shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("直接填写免税销售额"));

        detail.findViewById(R.id.textsize_layout).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.textsize_small).performClick();
        assertFalse(sizes.isShowing());
        // Small is stored as 0 (the default read here is 1) and maps to TextSize.SMALLER.
        assertEquals(0, SharedPreferencesUtil.getPreference(detail, "TEXT_SIZE", 1));
        assertEquals(WebSettings.TextSize.SMALLER, web.getSettings().getTextSize());

        detail.findViewById(R.id.comment_layout).performClick();
        // While logged out, the comment bar shows a toast and starts LoginActivity instead of
        // opening the dialog.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        logIn();
        detail.findViewById(R.id.comment_layout).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        // The send button stays disabled until the text field holds text.
        assertFalse(comment.findViewById(R.id.comment_button).isEnabled());
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("小规模纳税人季度申报怎么填？");
        comment.findViewById(R.id.comment_button).performClick();
        awaitToast("评论成功");
        // A successful comment raises the count shown on the detail page from 11 to 12.
        assertEquals("12", text(detail, R.id.comment_count));

        detail.findViewById(R.id.comment_list_layout).performClick();
        CommentDetailActivity comments = (CommentDetailActivity) next(detail);
        assertEquals("小规模纳税人如何享受免税政策", text(comments, R.id.title));
        // The first page of the list holds 10 comments, with the comment just posted at the top.
        await(() -> comments.items.size() == 10);
        assertEquals("小规模纳税人季度申报怎么填？", text(row(comments, 0), R.id.content_text_view));
        assertEquals("演示用户", text(row(comments, 0), R.id.name_text_view));

        detail.findViewById(R.id.share_layout).performClick();
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the title as its subject and a
        // link ending in the question's code.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("小规模纳税人如何享受免税政策", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("rdwtWebBLH_rdwtWebMore.do?code=R01&lx=1&lxyf=2024-05&lxlb=1"));

        // The question never comes (server down): share and the list wait for it; text size and a comment still go.
        AppServer.stop();
        DetailActivity blank = start(DetailActivity.class, new Intent().putExtra("rdwtid", "R01"));
        // With AppServer stopped the load fails; the loading dialog closing marks the end of the
        // attempt.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        blank.findViewById(R.id.share_layout).performClick();
        blank.findViewById(R.id.comment_list_layout).performClick();
        // Neither share nor the comment list starts anything while the question is missing.
        assertNull(shadowOf(blank).getNextStartedActivity());
        blank.findViewById(R.id.textsize_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textsize_big).performClick();
        assertEquals(WebSettings.TextSize.LARGER, ((WebView) blank.findViewById(R.id.content_web)).getSettings().getTextSize());
        blank.findViewById(R.id.comment_layout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText("免税");
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_button).performClick();
        // The wait ends when the sending dialog closes, with no question loaded.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 8: the paged comment list; support and oppose once each; a new comment reaches the detail's count. */
    @Test
    public void comments() throws Exception {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("rdwtid", "R01"));
        // Waiting for the count of 11 ensures the question has loaded before the list is opened.
        await(() -> "11".equals(text(detail, R.id.comment_count)));
        detail.findViewById(R.id.comment_list_layout).performClick();
        CommentDetailActivity comments = (CommentDetailActivity) next(detail);
        await(() -> comments.items.size() == 10);
        assertEquals("个体户同样适用。", text(row(comments, 0), R.id.content_text_view));

        // A pull with false fetches the next page: the list grows from 10 to 11 items and the
        // last-page toast appears.
        pull(comments.findViewById(R.id.gridview), false);
        awaitToast("已经是最后一页了");
        assertEquals(11, comments.items.size());
        assertEquals("解答很清楚，谢谢。", comments.items.get(10).getYGLPLNR());

        // A first vote on a row is accepted and counted. A second vote on the same row is refused
        // by a toast, and the shown count stays the same.
        row(comments, 0).findViewById(R.id.agree_text_view).performClick();
        awaitToast("评价成功");
        assertEquals("支持(3)", text(row(comments, 0), R.id.agree_text_view));
        row(comments, 0).findViewById(R.id.agree_text_view).performClick();
        awaitToast("亲，你已经评价过了");
        assertEquals("支持(3)", text(row(comments, 0), R.id.agree_text_view));
        row(comments, 8).findViewById(R.id.disagree_text_view).performClick();
        awaitToast("评价成功");
        assertEquals("反对(2)", text(row(comments, 8), R.id.disagree_text_view));
        row(comments, 8).findViewById(R.id.disagree_text_view).performClick();
        awaitToast("亲，你已经评价过了");
        assertEquals("反对(2)", text(row(comments, 8), R.id.disagree_text_view));

        logIn();
        comments.findViewById(R.id.comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.sendbutton).isEnabled());
        ((EditText) dialog.findViewById(R.id.commenttext)).setText("季度销售额怎么算？");
        dialog.findViewById(R.id.sendbutton).performClick();
        awaitToast("评论成功");
        // The new comment lands at index 0, and the detail page still open underneath now also
        // shows 12.
        await(() -> "季度销售额怎么算？".equals(comments.items.get(0).getYGLPLNR()));
        assertEquals("12", text(detail, R.id.comment_count));
    }

    /** Job 9, and job 10 from it: item detail, text size, share, attachments downloaded into the cache and opened. */
    @Test
    public void itemDetailAndAttachments() throws Exception {
        DetailActivity2 item = start(DetailActivity2.class, new Intent().putExtra("zlcode", "K1001"));
        View download = item.findViewById(R.id.btn_down_load_list);
        // Both the title and the download button are awaited; the button stays hidden until an
        // item with attachments has loaded.
        await(() -> text(item, R.id.tv_detail_title).length() > 0 && download.getVisibility() == View.VISIBLE);
        assertEquals("关于全面推开营业税改征增值税试点的通知", text(item, R.id.tv_detail_title));
        assertEquals("财税〔2016〕36号", text(item, R.id.tv_document_number));
        assertEquals("2016-03-23", text(item, R.id.tv_publish_date));
        assertEquals("失效原因:部分条款已被后续文件修改", text(item, R.id.tv_invalid_reason));
        // The image is checked by the resource id it was created from.
        assertEquals(R.drawable.upwy, shadowOf(((ImageView) item.findViewById(R.id.wxwy)).getDrawable()).getCreatedFromResId());
        WebView web = item.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("全面推开营业税改征增值税试点"));
        // File access is turned off in this WebView.
        assertFalse(web.getSettings().getAllowFileAccess());

        item.findViewById(R.id.rl_text_size).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.rb_large).performClick();
        assertFalse(sizes.isShowing());
        // Large is stored as 2 and maps to TextSize.LARGER.
        assertEquals(2, SharedPreferencesUtil.getPreference(item, "TEXT_SIZE", 1));
        assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());

        item.findViewById(R.id.rl_share).performClick();
        Intent share = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("关于全面推开营业税改征增值税试点的通知", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("SearchMxBLH_toDetailPage.do?code=K1001&lmlx=sszsk"));

        download.performClick();
        DownLoadListActivity files = (DownLoadListActivity) next(item);
        ListView list = files.findViewById(R.id.lv_list);
        // The adapter holds two attachments; populateItems lays out the rows so that getChildAt(1)
        // is the second one.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("附件2.试点有关事项的规定.PDF", text(list.getChildAt(1), R.id.text_view));
        // Tapping a row downloads the file into the external cache and opens it with ACTION_VIEW
        // on a file URI. The saved name is "a" plus the extension, so "附件2.试点有关事项的规定.PDF" becomes
        // a.pdf.
        shadowOf(list).performItemClick(1);
        awaitToast("下载成功");
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File file = new File(Uri.parse(open.getDataString()).getPath());
        assertEquals(new File(files.getExternalCacheDir(), "a.pdf"), file);
        // The saved bytes are the attachment body served by AppServer, read back as UTF-8.
        assertEquals("%PDF-1.1 试点有关事项的规定（示例附件）", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        files.findViewById(R.id.title_back_iv).performClick();
        assertTrue(files.isFinishing());

        // An attachment named without an extension is saved as "a" and its name.
        SearchBeen bare = new Gson().fromJson("{\"fj_list\":[{\"fileid\":\"F01\",\"filename\":\"附件说明\"}]}", SearchBeen.class);
        // The list page is started with a SearchBeen built straight from JSON holding one
        // attachment, so no item page is needed.
        DownLoadListActivity other = start(DownLoadListActivity.class, new Intent().putExtra("SearchBeen", bare));
        // Toasts are reset so the awaited toast cannot be the one left by the earlier download.
        ShadowToast.reset();
        shadowOf((ListView) other.findViewById(R.id.lv_list)).performItemClick(0);
        awaitToast("下载成功");
        // With no dot in the name, the whole name follows "a": "附件说明" becomes "a附件说明".
        assertEquals(new File(other.getExternalCacheDir(), "a附件说明").getPath(), Uri.parse(shadowOf(other).getNextStartedActivity().getDataString()).getPath());

        // The item never comes (server down): share waits for it.
        AppServer.stop();
        DetailActivity2 blank = start(DetailActivity2.class, new Intent().putExtra("zlcode", "K1001"));
        // The loading dialog closing marks the end of the failed load.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        blank.findViewById(R.id.rl_share).performClick();
        assertNull(shadowOf(blank).getNextStartedActivity());
    }

    /** Job 9: an item of category "0" shows the contact card in place of number, date and reason; no attachments, no button. */
    @Test
    public void contactItem() throws Exception {
        // The zlflag extra of "0" selects the contact-card layout.
        DetailActivity2 item = start(DetailActivity2.class, new Intent().putExtra("zlcode", "K0011").putExtra("zlflag", "0"));
        await(() -> text(item, R.id.tv_detail_title).length() > 0);
        String card = shadowOf((WebView) item.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(card, card.contains("010-00000001") && card.contains("工作日 9:00-17:00")
                && card.contains("解答涉税咨询，受理投诉建议") && card.contains("中心大街1号"));
        assertEquals(View.GONE, item.findViewById(R.id.tv_invalid_reason).getVisibility());
        item.findViewById(R.id.rl_text_size).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_small).performClick();
        // Changing the text size does not reload the WebView with different HTML.
        assertEquals(card, shadowOf((WebView) item.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Waiting for searchBeen ensures the download button is checked after the item has loaded,
        // not before.
        await(() -> item.searchBeen != null);
        assertEquals(View.GONE, item.findViewById(R.id.btn_down_load_list).getVisibility());
    }

    /** Job 11: the invoice page's two query buttons open their pages and log the use; back closes it. */
    @Test
    public void invoicePage() {
        FaPiaoActivity page = start(FaPiaoActivity.class, null);
        // Each query button opens its page through an Intent and also reports the use to
        // AppServer; that report is asynchronous, so the log size is awaited.
        page.findViewById(R.id.btn_query).performClick();
        assertEquals("http://www.bjtax.gov.cn/ptfp/fpindex.jsp", shadowOf(page).getNextStartedActivity().getDataString());
        await(() -> AppServer.usageLog().size() == 1);
        page.findViewById(R.id.btn_query3).performClick();
        assertEquals("http://www.e-inv.cn/index.php?m=content&c=fp&a=fpcy", shadowOf(page).getNextStartedActivity().getDataString());
        await(() -> AppServer.usageLog().size() == 2);
        List<Map<String, String>> log = AppServer.usageLog();
        // Log entries keep their order: the first button's wzbh comes first, then the second
        // button's wzbh with its lmbm.
        assertEquals("bjgsfpcx", log.get(0).get("wzbh"));
        assertEquals("bjgdsdzfpcx", log.get(1).get("wzbh"));
        assertEquals("fpcx", log.get(1).get("lmbm"));
        page.findViewById(R.id.title_back_iv).performClick();
        assertTrue(page.isFinishing());
    }

    // ---- helpers

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown row of the given comment (the list's first row is the pull header). */
    private static View row(CommentDetailActivity activity, int index) {
        // Uses the ListView inside the pull-to-refresh view; populateItems lays out its rows so
        // that getChildAt works.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.gridview)).getRefreshableView();
        shadowOf(list).populateItems();
        // Child views are counted from the first visible position, and +1 skips the header. For
        // comment 0 with the list at the top, that is child 1.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }
}
