/*
 * Shows one knowledge-base answer and lets the user rate it once. onCreate reads the SearchBeen
 * passed under the "SearchBeen" extra and sends two independent requests. One loads the answer's
 * title, HTML body and yes/no counts into detailBean. The other searches by the item's keywords
 * and fills replyItems with up to three related entries. The yes and no labels post a rating,
 * guarded by detailBean's Sf_pl and the rated flag, and add one to the shown count; tapping a
 * related entry swaps this screen for a fresh one about that entry.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.NoScrollListView;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.DensityUtils;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentReplyDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private NoScrollListView replyListView;
    TextView               yesCountView, noCountView, detailTitleView;
    private ImageView      replyButton;
    WebView                contentWebView;
    private TitleView      titleView;

    /**
     * Backing list for the adapter: it is cleared and refilled in place when related results
     * arrive, and onItemClick indexes it by list position.
     */
    IntelligentReplyAdapter replyAdapter;
    List<SearchBeen>        replyItems = new ArrayList<SearchBeen>();

    /**
     * Null until the detail request succeeds, so both rating labels do nothing before then; each
     * successful rating reply overwrites it with that reply.
     */
    SearchBeen detailBean;
    /**
     * Counts as parsed from the detail reply; the rating handlers show the count plus one but
     * never store the new value back here.
     */
    int yesCount, noCount;

    /**
     * Set after one accepted rating, so any later tap on either label only shows the already-rated
     * toast, whatever the new detailBean's Sf_pl holds.
     */
    boolean rated = false;

    private void setListeners() {
        titleView.setBackImageListener(this);
        yesCountView.setOnClickListener(this);
        noCountView.setOnClickListener(this);
        replyButton.setOnClickListener(this);

        replyListView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        replyAdapter = new IntelligentReplyAdapter(this, this, replyItems);
        replyListView.setAdapter(replyAdapter);
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleTv("智能问答");
        replyListView = (NoScrollListView) findViewById(R.id.intelligent_reply_list);
        yesCountView = (TextView) findViewById(R.id.intelligent_reply_detail_yes_tv);
        noCountView = (TextView) findViewById(R.id.intelligent_reply_detail_no_tv);
        detailTitleView = (TextView) findViewById(R.id.intelligent_reply_detail_title_tv);
        replyButton = (ImageView) findViewById(R.id.intelligent_reply_detail_have_say_view);
        contentWebView = (WebView) findViewById(R.id.reply_webview);
        WebSettings settings = contentWebView.getSettings();
        // Single-column layout with overview mode fits the loaded HTML to the view width; pinch
        // zoom stays available while the on-screen zoom buttons are hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setDisplayZoomControls(false);
        // enlarge the text on 160 dpi screens
        if (DensityUtils.getDensityDpi(this) == DisplayMetrics.DENSITY_MEDIUM) {
            // The value is a percentage of normal text size (100), so text renders three times
            // larger.
            contentWebView.getSettings().setTextZoom(300);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back_iv:
            finish();
            break;
        case R.id.intelligent_reply_detail_no_tv:
            Map<String, Object> params;
            // detailBean is still null while the detail request is pending or after it failed, so
            // the tap is ignored.
            if (detailBean == null) break;
            // A rating is posted only when the server's Sf_pl is empty and nothing was accepted on
            // this screen yet; otherwise the already-rated toast is shown.
            if (TextUtils.isEmpty(detailBean.getSf_pl()) && !rated) {
                params = new HashMap<String, Object>();
                // The no label sends type 0 and the yes label type 1; the rest of the request is
                // identical.
                params.put("type", 0);

                // Same code choice as onCreate (ZLCODE when non-empty, else Code), so the rating
                // targets the item whose detail was loaded.
                if (!TextUtils.isEmpty(((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE())) {
                    params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE());
                } else {
                    params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getCode());
                }
                params.put("czip", "android_user");

                HttpUtils.request(this, "http://12366.chinatax.gov.cn/SearchMxBLH_setZlbz.do", params, new JsonResponseListener() {

                    @Override
                    public void onSuccess(String json, Gson gson) {
                        // The reply replaces detailBean, and only a Flag of "1" counts as
                        // accepted. Example: noCount 4 makes the label read "无  5" and sets rated;
                        // any other flag leaves the label and rated unchanged.
                        detailBean = gson.fromJson(json, SearchBeen.class);
                        if (detailBean != null && detailBean.getFlag().equals("1")) {
                            noCountView.setText("无  " + (noCount + 1));
                            ToastUtil.showToast(IntelligentReplyDetailActivity.this, "评价成功");
                            rated = true;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            } else {
                ToastUtil.showToast(this, "亲,您已经评价过了");
            }
            break;
        case R.id.intelligent_reply_detail_yes_tv:
            if (detailBean == null) break;
            if (TextUtils.isEmpty(detailBean.getSf_pl()) && !rated) {
                params = new HashMap<String, Object>();
                params.put("type", 1);

                if (!TextUtils.isEmpty(((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE())) {
                    params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE());
                } else {
                    params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getCode());
                }
                params.put("czip", "android_user");

                HttpUtils.request(this, "http://12366.chinatax.gov.cn/SearchMxBLH_setZlbz.do", params, new JsonResponseListener() {

                    @Override
                    public void onSuccess(String json, Gson gson) {
                        detailBean = gson.fromJson(json, SearchBeen.class);
                        if (detailBean != null && detailBean.getFlag().equals("1")) {
                            ToastUtil.showToast(IntelligentReplyDetailActivity.this, "评价成功");
                            // Shows yesCount + 1: a loaded count of 7 is shown as 8, while
                            // yesCount itself stays 7.
                            yesCountView.setText("有  " + (yesCount + 1));
                            rated = true;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            } else {
                ToastUtil.showToast(this, "亲,您已经评价过了");
            }
            break;
        case R.id.intelligent_reply_detail_have_say_view:
            // CLEAR_TOP with SINGLE_TOP goes back to an existing IntelligentReplyActivity below
            // this one and closes everything above it, this screen included, rather than stacking
            // a new copy.
            Intent intent = new Intent(this, IntelligentReplyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_reply_detail);
        initViews();
        initAdapter();
        setListeners();

        Map<String, Object> params = new HashMap<String, Object>();
        // This and every later read require the launching intent to carry a SearchBeen under
        // "SearchBeen"; ZLCODE is preferred, and Code is used when ZLCODE is empty.
        if (!TextUtils.isEmpty(((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE())) {
            params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLCODE());
        } else {
            params.put("code", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getCode());
        }

        HttpUtils.request(this, "http://12366.chinatax.gov.cn/SearchMxBLH_toDetail.do", params, new JsonResponseListener() {

            @Override
            public void onSuccess(String json, Gson gson) {

                detailBean = gson.fromJson(json, SearchBeen.class);
                if (detailBean != null) {
                    // The counts arrive as strings (Yy_sl for yes, My_sl for no) and are parsed so
                    // the rating handlers can add one to them.
                    yesCount = Integer.parseInt(detailBean.getYy_sl());
                    noCount = Integer.parseInt(detailBean.getMy_sl());
                    yesCountView.setText("有  " + yesCount);
                    noCountView.setText("无  " + noCount);

                    detailTitleView.setText(detailBean.getBean().getZLTITLE());
                    // The body arrives as an HTML string rendered against a blank base page, so
                    // relative links in it have no real origin to resolve against.
                    contentWebView.loadDataWithBaseURL("about:blank", detailBean.getBean().getZLNR(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

        // The related search is sent right after the detail request without waiting for it, so the
        // list may fill before or after the body appears.
        Map<String, Object> relatedParams = new HashMap<String, Object>();
        // Gjz is used as the search keywords when non-empty, otherwise ZLGJZ.
        if (!TextUtils.isEmpty(((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getGjz())) {
            relatedParams.put("keywords", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getGjz());
        } else {
            relatedParams.put("keywords", ((SearchBeen) getIntent().getSerializableExtra("SearchBeen")).getZLGJZ());
        }

        relatedParams.put("order", "T");
        relatedParams.put("sortField", "ZLWFID");
        relatedParams.put("page", 1);
        // Asks for the first page of three entries, sorted on ZLWFID with order flag "T".
        relatedParams.put("pageSize", 3);

        HttpUtils.request(this, "http://12366.chinatax.gov.cn/SearchBLH_search.do", relatedParams, new JsonResponseListener() {

            @Override
            public void onSuccess(String json, Gson gson) {
                SearchBeen searchBeen = gson.fromJson(json, SearchBeen.class);
                if (searchBeen == null) return;
                // A reply without page content leaves the current list as it was.
                if (searchBeen.getPageContent() == null) return;

                // Refilling the same list object keeps the reference the adapter was built with
                // valid; setItems then refreshes the list view.
                replyItems.clear();
                replyItems.addAll(searchBeen.getPageContent());
                replyAdapter.setItems(replyItems);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Opens a new detail screen for the tapped entry and finishes this one, so following
        // related answers never piles detail screens on the back stack.
        Intent intent = new Intent(this, IntelligentReplyDetailActivity.class);
        intent.putExtra("SearchBeen", replyItems.get(position));

        startActivity(intent);

        finish();
    }
}
