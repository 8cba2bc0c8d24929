/*
 * Builds the home screen: on the first onCreateView it creates the speech recognizer and database
 * helper, inflates the layout, wires the views to this fragment as listener, and sends three HTTP
 * requests whose callbacks fill the hot-word grid, the search list and myHandles. Later calls
 * reuse the cached rootView and skip all of that. A two-page ViewPager and a two-button RadioGroup
 * are kept in step: swiping checks the matching radio and slides the indicator bar, and checking a
 * radio changes the page. Holding the voice layout runs dictation; VoiceListener passes each
 * partial result to handleRecognizerResult, which rebuilds recognizedText, and on the last result
 * uses it as a search query.
 */
package com.soltelor.center.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.activity.CalendarActivity;
import com.soltelor.center.activity.HeatProblemActivity;
import com.soltelor.center.activity.MapActivity;
import com.soltelor.center.activity.MyHandleDetailActivity;
import com.soltelor.center.activity.MyHandleMoreActivity;
import com.soltelor.center.activity.SchoolActivity;
import com.soltelor.center.activity.SearchActivity;
import com.soltelor.center.activity.SearchResultListActivity;
import com.soltelor.center.activity.UserInfoActivity;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.entity.MyHandleBeen;
import com.soltelor.center.ui.CustomViewPager;
import com.soltelor.center.ui.FixedDurationScroller;
import com.soltelor.center.ui.NoScrollGridView;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.DepthPageTransformer;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.WordsJsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener {
    // 用HashMap存储听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    /**
     * Created in onCreateView and released in onDestroy; configureRecognizer and onTouch call it
     * directly, so it must exist before the voice layout is pressed.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Passed as ENGINE_TYPE each time configureRecognizer runs.
     */
    private String engineType = "cloud";
    /**
     * One VoiceListener instance is reused for every listening session started in onTouch.
     */
    private RecognizerListener recognizerListener = new VoiceListener(this);
    private View rootView;
    private TitleView titleView;
    private NoScrollGridView hotWordsGrid;
    private NoScrollGridView searchGrid;
    private CustomViewPager viewPager;
    EditText searchEdit;
    private TextView hotWordsView;
    private RelativeLayout voiceLayout;
    private RelativeLayout schoolLayout;
    private RadioGroup tabGroup;
    private View indicatorView;
    /**
     * The indicator's own layout params, changed in place by onPageScrolled and then reapplied
     * with setLayoutParams.
     */
    private RelativeLayout.LayoutParams indicatorParams;
    /**
     * Package-private so SearchCallback can install its adapter and item listener on it.
     */
    NoScrollListView searchListView;
    private ImageView heatProblemImage;
    private ImageView searchResultImage;
    private ImageView myHandleImage;
    private Button invoiceQueryButton;
    private Button calendarButton;
    private Button mapButton;
    private Button schoolButton;
    private Button dialButton;
    private Button consultButton;
    private Button handleButton1;
    private Button handleButton2;
    private Button handleButton3;
    /**
     * Empty until MyHandleCallback replaces the whole list with a parsed one; the three handle
     * buttons read fixed positions from it.
     */
    List<MyHandleBeen> myHandles = new ArrayList<MyHandleBeen>();
    /**
     * Shared with hotWordsAdapter; both hot-word callbacks clear and refill this same list rather
     * than replacing it.
     */
    List<HomePageBeen> hotWords = new ArrayList<HomePageBeen>();
    HotWordsAdapter hotWordsAdapter;
    /**
     * Page sent by both hot-word requests. It starts at 1, and both callbacks advance it and wrap
     * it back to 1 after the last page.
     */
    int hotWordsPage = 1;
    /**
     * Read by HomePagerAdapter on every call, so it holds the pager's pages in order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Reset to empty on each press and rebuilt by handleRecognizerResult; VoiceListener reads it
     * when the last result arrives.
     */
    String recognizedText;
    /**
     * Used by VoiceListener to store each spoken search as a history entry.
     */
    DbUtils dbHelper;

    /**
     * 参数设置
     */
    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写领域
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");

        // 设置语音前端点
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存格式和路径
        speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Each session's audio is also written as a WAV file under external storage; since onTouch
        // calls configureRecognizer on every press, all of these settings are reapplied before
        // each startListening.
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment
                .getExternalStorageDirectory() + "/msc/iat.wav");

        // 设置听写结果是否动态修正
        speechRecognizer.setParameter(SpeechConstant.ASR_DWA, "0");
    }

    // 解析听写结果，并按 sn 顺序拼接成完整文本
    void handleRecognizerResult(RecognizerResult result) {
        // parseWords extracts the text from the result JSON; the same string is parsed again below
        // only to read its sn field.
        String text = WordsJsonParser.parseWords(result.getResultString());

        // If the JSON can't be parsed, sn stays null and the text is stored under the null key,
        // which a LinkedHashMap accepts.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 往 map里添加键值对
        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();

        // Joins pieces in insertion order, not sorted by sn: a repeated sn replaces its text but
        // keeps its first position. E.g. sn 1 "ab", then sn 2 "cd", then sn 1 "xy" gives "xycd".
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        // Rebuilt in full on every result, so it holds every piece received since resultMap was
        // last cleared.
        recognizedText = resultBuffer.toString();

    }

    /**
     * Must run after findViews, which sets every field used here; searchListView's listener set
     * here is later replaced by SearchCallback once search results arrive.
     */
    private void bindListeners() {
        titleView.setNextImageListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);
        searchEdit.setOnClickListener(this);
        hotWordsView.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        voiceLayout.setOnTouchListener(this);
        hotWordsGrid.setOnItemClickListener(this);
        searchGrid.setOnItemClickListener(this);
        searchListView.setOnItemClickListener(this);
        heatProblemImage.setOnClickListener(this);
        searchResultImage.setOnClickListener(this);
        myHandleImage.setOnClickListener(this);
        invoiceQueryButton.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        schoolButton.setOnClickListener(this);
        dialButton.setOnClickListener(this);
        consultButton.setOnClickListener(this);
        handleButton1.setOnClickListener(this);
        handleButton2.setOnClickListener(this);
        handleButton3.setOnClickListener(this);
    }

    /**
     * Creates hotWordsAdapter over the shared hotWords list before any hot-word request is sent,
     * since both hot-word callbacks call setItems on it.
     */
    private void setupViewPager() {
        hotWordsAdapter = new HotWordsAdapter(this, getActivity(), hotWords);
        hotWordsGrid.setAdapter(hotWordsAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // 通过反射替换 ViewPager 的滚动器
        try {
            // Sets the pager's field named mScroller to a FixedDurationScroller. If the field is missing
            // or can't be set, the error is printed and the pager keeps its existing value.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(
                    viewPager.getContext(), new AccelerateInterpolator());
            f.set(viewPager, fixedDurationScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Page order must match the tab order used by onCheckedChanged and onPageSelected().
        fragments.add(new HomeListFragment());
        fragments.add(new BannerFragment());
        // HomePagerAdapter reads fragments directly, so the list has to be filled before
        // setAdapter is called.
        viewPager.setAdapter(new HomePagerAdapter(this,
                getChildFragmentManager()));
    }

    /**
     * Every lookup goes through rootView, so it must already be inflated; the indicator's params
     * are cast to RelativeLayout.LayoutParams, which holds only when the indicator's parent in the
     * layout is a RelativeLayout.
     */
    private void findViews() {
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        titleView.setBackImageVisibility(View.GONE);
        titleView.setTitleImage(R.drawable.title_logo);
        titleView.setNextImageImage(R.drawable.user_icon);
        hotWordsGrid = (NoScrollGridView) rootView
                .findViewById(R.id.hot_words_grid);
        searchGrid = (NoScrollGridView) rootView.findViewById(R.id.search_grid);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        hotWordsView = (TextView) rootView.findViewById(R.id.hot_words);
        voiceLayout = (RelativeLayout) rootView.findViewById(R.id.voice_layout);
        schoolLayout = (RelativeLayout) rootView.findViewById(R.id.school_layout);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);
        indicatorView = rootView.findViewById(R.id.indicator);
        indicatorParams = (RelativeLayout.LayoutParams) indicatorView
                .getLayoutParams();
        searchListView = (NoScrollListView) rootView
                .findViewById(R.id.search_list_view);
        heatProblemImage = (ImageView) rootView
                .findViewById(R.id.heat_problem_image);
        searchResultImage = (ImageView) rootView
                .findViewById(R.id.search_result_image);
        myHandleImage = (ImageView) rootView.findViewById(R.id.my_handle_image);
        invoiceQueryButton = (Button) rootView
                .findViewById(R.id.invoice_query_button);
        calendarButton = (Button) rootView.findViewById(R.id.calendar_button);
        mapButton = (Button) rootView.findViewById(R.id.map_button);
        schoolButton = (Button) rootView.findViewById(R.id.school_button);
        dialButton = (Button) rootView.findViewById(R.id.dial_button);
        consultButton = (Button) rootView.findViewById(R.id.consult_button);
        handleButton1 = (Button) rootView.findViewById(R.id.handle_button_1);
        handleButton2 = (Button) rootView.findViewById(R.id.handle_button_2);
        handleButton3 = (Button) rootView.findViewById(R.id.handle_button_3);
    }

    @Override
    // 根据滑动位置移动标签下方的指示条
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The first tab's width is used for every position, and the left margin is width ×
        // (position + offset) + indicator_padding. E.g. width 200, position 0, offset 0.5 gives
        // 100 + padding, halfway between the two tabs.
        indicatorParams.width = tabGroup.getChildAt(0).getWidth();
        indicatorParams.height = (int) this.getResources().getDimension(
                R.dimen.indicator_height);
        indicatorParams
                .setMargins(
                        (int) (indicatorParams.width * position + indicatorParams.width
                                * positionOffset)
                                + (int) this.getResources().getDimension(
                                R.dimen.indicator_padding), 0, 0, 0);
        indicatorView.setLayoutParams(indicatorParams);
    }

    /**
     * position is used as the RadioGroup child index, so the group's first children must be the
     * radio buttons in page order, or the cast fails.
     */
    @Override
    // 选中与当前页面对应的标签
    public void onPageSelected(int position) {
        ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing; the home data is requested once inside onCreateView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps left_radio to page 0 and right_radio to page 1; any other id is ignored.
        switch (checkedId) {
            case R.id.left_radio:
                viewPager.setCurrentItem(0);
                break;
            case R.id.right_radio:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_next_iv:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.search_edit:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.school_layout:
                startActivity(new Intent(getActivity(), SchoolActivity.class));
                break;
            case R.id.hot_words:
                Map<String, Object> hotWordsRefreshParams = new HashMap<String, Object>();
                // Sends the current hotWordsPage with page size "3"; HotWordsRefreshCallback
                // advances it after a successful reply, so each tap asks for the next page of
                // three words.
                hotWordsRefreshParams.put("page", hotWordsPage);
                hotWordsRefreshParams.put("pagesize", "3");
                HttpUtils
                        .request(getActivity(),
                                "http://12366.chinatax.gov.cn/SearchBLH_onloadZskData.do",
                                hotWordsRefreshParams,
                                new HotWordsRefreshCallback(this));
                break;
            case R.id.heat_problem_image:
                Intent intent = new Intent(getActivity(),
                        HeatProblemActivity.class);
                // The flag tells HeatProblemActivity which tab was checked, true for left and
                // false for right; with neither checked no extra is added.
                switch (tabGroup.getCheckedRadioButtonId()) {
                    case R.id.left_radio:
                        intent.putExtra("flag", true);
                        break;
                    case R.id.right_radio:
                        intent.putExtra("flag", false);
                        break;
                }
                startActivity(intent);
                break;
            case R.id.search_result_image:
                Intent searchResultIntent = new Intent(getActivity(),
                        SearchResultListActivity.class);
                // Opens the result list with an empty search text and zlflag "1".
                searchResultIntent.putExtra("search", "");
                searchResultIntent.putExtra("zlflag", "1");
                startActivity(searchResultIntent);
                break;
            case R.id.my_handle_image:
                startActivity(new Intent(getActivity(),
                        MyHandleMoreActivity.class));
                break;
            case R.id.invoice_query_button:
                Uri uri = Uri.parse("https://inv-veri.chinatax.gov.cn/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.calendar_button:
                startActivity(new Intent(getActivity(), CalendarActivity.class));
                break;
            case R.id.map_button:
                startActivity(new Intent(getActivity(), MapActivity.class));
                break;
            case R.id.school_button:
                startActivity(new Intent(getActivity(), SchoolActivity.class));
                break;
            case R.id.dial_button:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12366")));
                break;
            case R.id.consult_button:
                // Opens the consult page in a browser and also sends a log request; EmptyCallback
                // ignores its reply, so a failed log is silent.
                Uri consultUri = Uri.parse("http://hd.chinatax.gov.cn/consult/");
                startActivity(new Intent(Intent.ACTION_VIEW, consultUri));
                Map<String, Object> consultParams = new HashMap<String, Object>();
                consultParams.put("czlx", 0);
                consultParams.put("fwly", 2);
                consultParams.put("lmbm", "wsdy");
                consultParams.put("lmmc", "网上答疑");
                HttpUtils
                        .request(getActivity(),
                                "http://12366.chinatax.gov.cn/WebDyBlh_czrzlog.do",
                                consultParams, new EmptyCallback(this));
                break;
            case R.id.handle_button_1:
                Intent handleIntent1 = new Intent(getActivity(),
                        MyHandleDetailActivity.class);
                // The three handle buttons read entries 1, 2 and 4 of myHandles; the list is empty
                // until MyHandleCallback has replaced it, and get throws if it holds fewer entries
                // than the index needs at click time.
                handleIntent1.putExtra("zlcode", myHandles.get(1).getZlcode());
                startActivity(handleIntent1);
                break;
            case R.id.handle_button_2:
                Intent handleIntent2 = new Intent(getActivity(),
                        MyHandleDetailActivity.class);
                handleIntent2.putExtra("zlcode", myHandles.get(2).getZlcode());
                startActivity(handleIntent2);
                break;
            case R.id.handle_button_3:
                Intent handleIntent3 = new Intent(getActivity(),
                        MyHandleDetailActivity.class);
                handleIntent3.putExtra("zlcode", myHandles.get(4).getZlcode());
                startActivity(handleIntent3);
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("HomePageFragment", "onCreateView");
        // Resets the "currentPage" preference to 0 on every call, including when the cached view
        // is reused.
        SharedPreferencesUtil.putPreference(getActivity(), "currentPage", 0);
        // Setup runs once per fragment instance; findViews must come before setupViewPager and
        // bindListeners, which use the views it finds.
        if (rootView == null) {
            // 初始化识别对象
            speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(),
                    new SpeechInitListener(this));
            // 创建数据库工具
            dbHelper = DbUtils.create(getActivity());

            rootView = inflater.inflate(R.layout.fragment_home_page, null);
            findViews();
            setupViewPager();
            bindListeners();
            // Three independent requests: hot words page 1 to HotWordsCallback, the first three
            // search results sorted by ZLBFRQ descending to SearchCallback, and the handle list
            // with no parameters to MyHandleCallback.
            Map<String, Object> hotWordsParams = new HashMap<String, Object>();
            hotWordsParams.put("page", hotWordsPage);
            hotWordsParams.put("pagesize", "3");
            HttpUtils.request(getActivity(),
                    "http://12366.chinatax.gov.cn/SearchBLH_onloadZskData.do",
                    hotWordsParams, new HotWordsCallback(this));
            Map<String, Object> searchParams = new HashMap<String, Object>();
            searchParams.put("order", "desc");
            searchParams.put("sortField", "ZLBFRQ");
            searchParams.put("page", 1);
            searchParams.put("pageSize", 3);
            searchParams.put("zlflag", 1);
            HttpUtils.request(getActivity(),
                    "http://12366.chinatax.gov.cn/SearchBLH_search.do",
                    searchParams, new SearchCallback(this));
            HttpUtils.request(getActivity(),
                    "http://12366.chinatax.gov.cn/WyblAppBLH_getWyblDldata.do",
                    null, new MyHandleCallback(this));

        } else {
            // The cached view may still be attached to the previous container; it is detached
            // first because a view can have only one parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer created in onCreateView; this follows the fragment's lifetime
        // rather than its view's, matching the cached rootView.
        super.onDestroy();
        // 取消并销毁识别对象
        speechRecognizer.cancel();
        speechRecognizer.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only hot_words_grid items are handled: the tapped item's ID is sent as the search text
        // with zlflag "-1".
        switch (((GridView) parent).getId()) {
            case R.id.hot_words_grid:
                Intent hotWordsIntent = new Intent(getActivity(),
                        SearchResultListActivity.class);
                hotWordsIntent.putExtra("search", ((HomePageBeen) hotWordsAdapter
                        .getItem(position)).getID());
                hotWordsIntent.putExtra("zlflag", "-1");
                startActivity(hotWordsIntent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing clears the previous text and pieces, reapplies the parameters and starts
        // listening; releasing stops recording so the recognizer can deliver its final result.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("onTouch", "ACTION_DOWN");
                recognizedText = "";
                resultMap.clear();
                configureRecognizer();
                speechRecognizer.startListening(recognizerListener);
                break;
            case MotionEvent.ACTION_UP:
                Log.e("onTouch", "ACTION_UP");
                speechRecognizer.stopListening();
                break;
        }
        // Returning true consumes the press, which is what lets ACTION_UP reach this listener.
        return true;
    }
}
