/*
 * Exercises the question-and-answer feature end to end. This covers the top-questions tab of
 * MainActivity, the asking screen that accepts text or voice and replies in chat bubbles, and the
 * answer detail screen with related items and a rating allowed once per answer. Bubbles are read
 * by laying out the chat list at a fixed size and collecting each bubble's inner NoScrollListView.
 * The visible texts of a bubble are gathered depth-first by texts and collect. Touch helpers build
 * press, release and horizontal fling events, and recognized speech comes from a system property
 * that clearSpeech removes after each test.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.NoScrollListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/** Issue 12: the Q&A tab, asking by text and by voice, answer details and rating. */
public class QuestionTest extends AppTestBase {

    /**
     * Runs after every test, so words set for voice input in one test cannot answer a question in
     * another.
     */
    @After
    public void clearSpeech() {
        System.clearProperty("iflytek.speech.text");
    }

    /** MainActivity on the Q&A tab, with its top questions loaded. */
    private MainActivity qaTab() {
        // Opens tab index 1 and waits for a positive group count and at least one laid-out row.
        // The null check covers the moment before the tab's list exists.
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        await(() -> {
            ExpandableListView list = main.findViewById(R.id.list_view);
            return list != null && list.getExpandableListAdapter().getGroupCount() > 0 && list.getChildCount() > 0;
        });
        return main;
    }

    @Test
    public void qaTabListsTopQuestionsAndOpensAsking() {
        MainActivity main = qaTab();
        ExpandableListView list = main.findViewById(R.id.list_view);
        // Ten top questions. Each group row shows the title followed by its click count.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        // the most clicked answered question first, with its clicks
        assertEquals("[增值税申报期限是什么时候, 700]", texts(list.getChildAt(0)).toString());
        assertEquals("[个人所得税年度汇算如何申报, 660]", texts(list.getChildAt(1)).toString());

        // Expanding group 2 collapses group 0, so only one group can be open at a time.
        list.expandGroup(0);
        list.expandGroup(2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));

        // Group rows are the list's children, so child 1 is the second question. It reaches the
        // detail screen as a serializable SearchBeen extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(IntelligentReplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("个人所得税年度汇算如何申报", ((SearchBeen) detail.getSerializableExtra("SearchBeen")).getTITLE());

        main.findViewById(R.id.cha_xun).performClick();
        assertEquals(IntelligentReplyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a short fling does nothing, one to the left across more than a fifth of the width opens asking
        fling(list, 40);
        // getNextStartedActivity removes the intent it returns, so null here means the short fling
        // started nothing after the earlier check.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        fling(list, main.getWindowManager().getDefaultDisplay().getWidth() / 2);
        assertEquals(IntelligentReplyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The clear button hides the tip and also hides itself.
        main.findViewById(R.id.tip_clear).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tiphint).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tip_clear).getVisibility());
    }

    @Test
    public void askByTextShowsCandidatesThatOpenDetailOrAskByTopic() {
        IntelligentReplyActivity ask = start(IntelligentReplyActivity.class, null);
        // Two bubbles: the echoed question first, then the reply with a prompt, a topic and
        // candidate answers with their view counts.
        List<NoScrollListView> rows = askByText(ask, "发票", 2);
        assertEquals("[发票]", texts(rows.get(0)).toString());
        List<String> reply = texts(rows.get(1));
        assertEquals("您是不是想问以下问题：", reply.get(0));
        assertEquals("发票相关问题", reply.get(1));
        assertTrue(reply.toString(), reply.contains("增值税专用发票丢失了怎么办"));
        assertTrue(reply.toString(), reply.contains("浏览620次"));

        // an answer opens its detail
        int answer = reply.indexOf("增值税专用发票丢失了怎么办") - 1;
        clickRow(rows.get(1), answer);
        Intent detail = shadowOf(ask).getNextStartedActivity();
        assertEquals(IntelligentReplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("K2011", ((SearchBeen) detail.getSerializableExtra("SearchBeen")).getZLCODE());

        // a topic is echoed and asked by its code
        clickRow(rows.get(1), 1);
        rows = await(ask, 4);
        assertEquals("[发票相关问题]", texts(rows.get(2)).toString());
        assertEquals("[以下是发票相关的常见问题：, 增值税专用发票丢失了怎么办, 浏览620次, 如何申请领用发票, 浏览540次, "
                + "开具红字发票的流程是什么, 浏览410次, 电子发票如何查验真伪, 浏览380次]", texts(rows.get(3)).toString());
        // The box was emptied by the earlier send, and the topic click asks without filling it.
        assertEquals("", ((TextView) ask.findViewById(R.id.message_input)).getText().toString());
    }

    @Test
    public void questionOrTopicWithoutAnswersAsksForDetails() {
        IntelligentReplyActivity ask = start(IntelligentReplyActivity.class, null);
        // A question with no match gets a single reply bubble asking for more detail.
        List<NoScrollListView> rows = askByText(ask, "天气", 2);
        assertEquals("[请更详细的描述您的问题，谢谢]", texts(rows.get(1)).toString());

        // a topic that has no answers and no description
        rows = askByText(ask, "注销", 4);
        // The reply to the second question is the fourth bubble, index 3, and its second text is
        // the topic.
        assertEquals("登记相关问题", texts(rows.get(3)).get(1));
        clickRow(rows.get(3), 1);
        // Clicking a topic with no answers and no description still echoes the topic and then asks
        // for detail, which makes six bubbles.
        rows = await(ask, 6);
        assertEquals("[请更详细的描述您的问题，谢谢]", texts(rows.get(5)).toString());
    }

    @Test
    public void askByVoiceAsksTheRecognizedWords() {
        IntelligentReplyActivity ask = start(IntelligentReplyActivity.class, null);
        View toggle = ask.findViewById(R.id.mode_toggle);
        TextView voice = ask.findViewById(R.id.voice);
        // The toggle swaps the text box and send button for the hold-to-talk button.
        toggle.performClick();
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.message_input).getVisibility());

        // nothing said
        touch(voice, MotionEvent.ACTION_DOWN);
        // Pressing changes the label to the release prompt. Releasing with nothing recognized
        // toasts that the speech was too short and restores the label.
        assertEquals("松开 发送", voice.getText().toString());
        touch(voice, MotionEvent.ACTION_UP);
        awaitToast("亲,说话时间太短了");
        assertEquals("按住 说话", voice.getText().toString());

        System.setProperty("iflytek.speech.text", "申报 期限");
        // A tap (press and release) with the property set asks the recognized words with the space
        // removed, which gives two new bubbles.
        tap(voice);
        List<NoScrollListView> rows = await(ask, 2);
        assertEquals("[申报期限]", texts(rows.get(0)).toString());
        assertEquals("[您是不是想问以下问题：, 申报相关问题]", texts(rows.get(1)).subList(0, 2).toString());

        toggle.performClick();
        assertEquals(View.GONE, voice.getVisibility());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.send).getVisibility());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.message_input).getVisibility());
    }

    @Test
    public void detailShowsAnswerRelatedItemsAndRatesOnce() {
        MainActivity main = qaTab();
        // a tap on a rating before the answer has come (here: with the server down) does nothing
        ((ExpandableListView) main.findViewById(R.id.list_view)).getChildAt(0).performClick();
        // With the server stopped, this detail screen never receives its answer, so its rating tap
        // is ignored. The restart lets the screens opened later load normally.
        AppServer.stop();
        next(main).findViewById(R.id.intelligent_reply_detail_yes_tv).performClick();
        AppServer.start();

        ((ExpandableListView) main.findViewById(R.id.list_view)).getChildAt(0).performClick();
        IntelligentReplyDetailActivity detail = (IntelligentReplyDetailActivity) next(main);
        TextView yes = detail.findViewById(R.id.intelligent_reply_detail_yes_tv);
        TextView no = detail.findViewById(R.id.intelligent_reply_detail_no_tv);
        ListView related = detail.findViewById(R.id.intelligent_reply_list);
        // Waits for both the three related items and the loaded yes count of 9 before checking
        // anything.
        await(() -> related.getChildCount() == 3 && yes.getText().toString().equals("有  9"));
        assertEquals("增值税申报期限是什么时候",
                ((TextView) detail.findViewById(R.id.intelligent_reply_detail_title_tv)).getText().toString());
        assertEquals("无  1", no.getText().toString());
        // The answer's HTML reaches the web view through loadDataWithBaseURL.
        assertEquals("<p>以1个月为纳税期的，自期满之日起15日内申报纳税。</p>",
                shadowOf((WebView) detail.findViewById(R.id.reply_webview)).getLastLoadDataWithBaseURL().data);
        assertEquals("[增值税申报期限是什么时候, 个人所得税年度汇算如何申报, 增值税专用发票丢失了怎么办]",
                texts(related).toString());

        // One vote per answer: yes raises the count from 9 to 10, after which a no vote is refused
        // and the no count stays at 1.
        yes.performClick();
        awaitToast("评价成功");
        assertEquals("有  10", yes.getText().toString());
        // Clears the recorded toasts so the next check can only match a toast shown after this
        // point.
        ShadowToast.reset();
        no.performClick();
        awaitToast("亲,您已经评价过了");
        assertEquals("无  1", no.getText().toString());

        // a related item opens in place of this one
        related.performItemClick(related.getChildAt(1), 1, 1);
        // Clicking the related item at position 1 finishes this screen and opens that answer in a
        // new one.
        assertTrue(detail.isFinishing());
        IntelligentReplyDetailActivity other = (IntelligentReplyDetailActivity) next(detail);
        TextView otherNo = other.findViewById(R.id.intelligent_reply_detail_no_tv);
        await(() -> ((TextView) other.findViewById(R.id.intelligent_reply_detail_title_tv)).getText().toString()
                .equals("个人所得税年度汇算如何申报"));
        // The once-only rule applies per answer, so a no vote on a different answer succeeds.
        otherNo.performClick();
        awaitToast("评价成功");
        assertEquals("无  1", otherNo.getText().toString());

        // the server remembers the vote: a new screen on the first answer shows it and refuses another
        ((ExpandableListView) main.findViewById(R.id.list_view)).getChildAt(0).performClick();
        IntelligentReplyDetailActivity again = (IntelligentReplyDetailActivity) next(main);
        TextView againYes = again.findViewById(R.id.intelligent_reply_detail_yes_tv);
        await(() -> againYes.getText().toString().equals("有  10"));
        ShadowToast.reset();
        againYes.performClick();
        awaitToast("亲,您已经评价过了");

        // The say view reopens the asking screen with FLAG_ACTIVITY_CLEAR_TOP, so an asking screen
        // already in the back stack is brought forward and the screens above it are cleared.
        again.findViewById(R.id.intelligent_reply_detail_have_say_view).performClick();
        Intent say = shadowOf(again).getNextStartedActivity();
        assertEquals(IntelligentReplyActivity.class.getName(), say.getComponent().getClassName());
        assertTrue((say.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        again.findViewById(R.id.title_back_iv).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void askingScreenBackFinishes() {
        IntelligentReplyActivity ask = start(IntelligentReplyActivity.class, null);
        // The screen does not consume volume keys, so dispatchKeyEvent returns false for them.
        assertFalse(ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        ask.findViewById(R.id.title_back_iv).performClick();
        assertTrue(ask.isFinishing());
    }

    /**
     * The count is the total number of bubbles expected after the answer, including the bubbles
     * from earlier questions.
     */
    private static List<NoScrollListView> askByText(IntelligentReplyActivity ask, String question, int rows) {
        ((TextView) ask.findViewById(R.id.message_input)).setText(question);
        ask.findViewById(R.id.send).performClick();
        return await(ask, rows);
    }

    /** Waits until the chat shows the given number of bubbles, and returns their inner lists. */
    private static List<NoScrollListView> await(IntelligentReplyActivity ask, int count) {
        // Each poll scrolls to the top and lays the chat out at 480 by 100000 pixels, so every
        // bubble gets a child view in bubble order. A ListView only creates children for rows that
        // fit. Bubbles without an inner R.id.list are skipped, and the wait ends only on an exact
        // count match.
        List<NoScrollListView> rows = new ArrayList<NoScrollListView>();
        await(() -> {
            rows.clear();
            ListView chat = ask.findViewById(R.id.chat_list);
            chat.setSelection(0);
            chat.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 480, 100000);
            for (int i = 0; i < chat.getChildCount(); i++) {
                View list = chat.getChildAt(i).findViewById(R.id.list);
                if (list != null) rows.add((NoScrollListView) list);
            }
            return rows.size() == count;
        });
        return rows;
    }

    private static void clickRow(ListView list, int position) {
        // Uses the on-screen child, so the row must already be laid out. assertNotNull fails early
        // instead of passing a null view, and the position also serves as the row id.
        View row = list.getChildAt(position);
        assertNotNull(row);
        list.performItemClick(row, position, position);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        await(() -> true);
    }

    /**
     * Sends a press at (300,200), a move halfway and a release at distance pixels to the left, 10
     * ms apart. A positive distance is therefore a leftward swipe: with 40, the release is at
     * x=260.
     */
    private static void fling(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        float x = 300, y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - distance / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - distance, y, 0));
    }

    /** The visible texts under a view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped together with their whole subtree, and empty
        // TextViews add nothing. A view's own text comes before its children's texts, which are
        // taken in child order.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
