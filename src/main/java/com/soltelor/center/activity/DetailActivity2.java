/*
 * Shows one document identified by the "zlcode" intent extra. onCreate sends two independent
 * requests: one reads the JSON "bean" object to fill the title, number, date, status icon and the
 * HTML body in the WebView, and the other decides whether the attachment button appears. Their
 * results land in the shared fields homePageBeen, htmlContent and searchBeen, which the share
 * action, the text-size dialog and the download button read later, so each of those actions
 * depends on its request having succeeded first. The chosen WebView text size is stored in the
 * "TEXT_SIZE" preference as 0, 1 or 2 and reapplied on each launch.
 */
package com.soltelor.center.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.utils.DensityUtils;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both click and radio-group callbacks itself, so one onClick switch serves every
 * tappable layout and button, and onCheckedChanged serves only the text-size dialog's group.
 */
public class DetailActivity2 extends BaseActivity implements OnClickListener, OnCheckedChangeListener {

    private RelativeLayout backLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout hoursLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout textSizeLayout;

    /**
     * Replaced with a new instance on every showTextSizeDialog call; onCheckedChanged dismisses
     * whichever instance is current, and the radio listener is only attached after this field is
     * set.
     */
    private Dialog textSizeDialog;

    WebView webView;

    TextView titleView;

    TextView documentNumberView;

    TextView publishDateView;

    TextView invalidReasonView;

    ImageView statusImageView;

    Button downloadButton;

    /**
     * Parsed from the detail response and null until that request succeeds; onClick skips sharing
     * while it is null.
     */
    HomePageBeen homePageBeen;

    /**
     * Markup currently shown in the WebView; onCheckedChanged reloads it after a size change, so
     * it must hold the last rendered page, including the generated contact page when zlflag is
     * "0".
     */
    String htmlContent;

    /**
     * Attachment-list response, handed whole to DownLoadListActivity as the "SearchBeen" extra.
     */
    SearchBeen searchBeen;

    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_detail2);

        // initViews must run before the requests, because their callbacks write to the views it
        // looks up, and before bindClickListeners, which dereferences the layouts it assigns.
        initViews();
        initExtras();
        bindClickListeners();

        // Both requests send the same code from the zlcode extra and may complete in either order;
        // neither callback reads what the other one writes.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", getIntent().getStringExtra("zlcode"));
        HttpUtils.request(DetailActivity2.this, "http://12366.chinatax.gov.cn/SearchMxBLH_toDetail.do", params,
                new JsonResponseListener() {

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(String result, Gson gson) {
                        try {// 保存数据
                            // The raw response overwrites the private file "lqb" each time, since
                            // MODE_PRIVATE does not append; a write failure is only logged and
                            // parsing below still runs.
                            FileOutputStream fos = openFileOutput("lqb", Context.MODE_PRIVATE);
                            fos.write(result.getBytes());
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Gson maps the whole response onto HomePageBeen, but the displayed
                            // fields are read from the nested "bean" object with org.json;
                            // getString throws JSONException for a missing key, which skips every
                            // remaining step of this block.
                            homePageBeen = gson.fromJson(result, HomePageBeen.class);
                            JSONObject object = new JSONObject(result).getJSONObject("bean");
                            htmlContent = object.getString("ZLNR");
                            // A zlflag of "0" selects the contact-card layout: the bean's ZLLRDW,
                            // ZLWXYY, ZLBZ and ZLFWDW values are HTML-escaped and placed under
                            // fixed headings in place of ZLNR. For example, a value "a<b" is
                            // inserted as "a&lt;b", so it cannot add tags to the page.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("zlflag"))
                                    && getIntent().getStringExtra("zlflag").equals("0")) {
                                htmlContent = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no\"><style>.txl p{color:#666666; line-height:24px; margin-bottom:10px; font-size:14px;}.txl p b{color:#333333; padding-bottom:8px;}</style><title>无标题文档</title></head><body><div class=\"txl\"><p><b>电话：</b><br><span>"
                                                + TextUtils.htmlEncode(object.getString("ZLLRDW"))
                                                + "</span></p><p><b>办公时间：</b><br><span>"
                                                + TextUtils.htmlEncode(object.getString("ZLWXYY"))
                                                + "</span></p><p><b>职责：</b><br><span>"
                                                + TextUtils.htmlEncode(object.getString("ZLBZ"))
                                                + "</span></p><p><b>地址：</b><br><span>"
                                                + TextUtils.htmlEncode(object.getString("ZLFWDW")) + "</span></p></div></body></html>";
                                // Both branches load the same way with an about:blank base, so
                                // relative links inside the markup have no site to resolve
                                // against; only the markup differs.
                                webView.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "UTF-8", null);
                            } else {
                                webView.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "UTF-8", null);

                            }
                            titleView.setText(object.getString("ZLTITLE"));
                            // The title is copied into homePageBeen because showShareDialog takes
                            // the share title from it.
                            homePageBeen.setZLTITLE(object.getString("ZLTITLE"));
                            // The number, date and reason views are only switched to VISIBLE here
                            // when their values are non-empty, so otherwise they keep the
                            // visibility set in the layout.
                            if (!TextUtils.isEmpty(object.getString("ZLWH"))) {
                                documentNumberView.setVisibility(View.VISIBLE);
                                documentNumberView.setText(object.getString("ZLWH"));
                            }

                            // The date is also skipped when it is the placeholder "--".
                            if (!TextUtils.isEmpty(object.getString("ZLBFRQ")) && !object.getString("ZLBFRQ").equals("--")) {
                                publishDateView.setVisibility(View.VISIBLE);
                                publishDateView.setText(object.getString("ZLBFRQ"));
                            }
                            // Only two exact ZLSFYX values swap the status image; any other
                            // non-empty value leaves the layout's default drawable.
                            if (!TextUtils.isEmpty(object.getString("ZLSFYX"))) {
                                if ("无效".equals(object.getString("ZLSFYX"))) {
                                    statusImageView.setImageResource(R.drawable.wxwy);
                                } else if ("部分失效".equals(object.getString("ZLSFYX"))) {
                                    statusImageView.setImageResource(R.drawable.upwy);
                                }
                            }
                            // ZLWXYY also supplies the office-hours text in the contact layout, so
                            // the zlflag check below hides this line again for that layout.
                            if (!TextUtils.isEmpty(object.getString("ZLWXYY"))) {
                                invalidReasonView.setVisibility(View.VISIBLE);
                                invalidReasonView.setText("失效原因:" + object.getString("ZLWXYY"));
                            }

                            // Runs after the fields above may have been shown, so in the contact
                            // layout the number, date and reason always end up GONE whatever the
                            // response holds.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("zlflag"))
                                    && getIntent().getStringExtra("zlflag").equals("0")) {
                                documentNumberView.setVisibility(View.GONE);
                                publishDateView.setVisibility(View.GONE);
                                invalidReasonView.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );

        // The second request fetches the attachment list for the same code.
        Map<String, Object> params2 = new HashMap<String, Object>();
        params2.put("code", getIntent().getStringExtra("zlcode"));
        HttpUtils.request(DetailActivity2.this, "http://12366.chinatax.gov.cn/SearchMxBLH_toFjList.do", params2,
                new JsonResponseListener() {

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(String result, Gson gson) {
                        // A fj_list_flag of "1" shows the button that opens the attachment list,
                        // and any other value hides it; a null parse result leaves the button as
                        // the layout set it.
                        searchBeen = gson.fromJson(result, SearchBeen.class);
                        if (searchBeen != null) {
                            if (searchBeen.getFj_list_flag().equals("1")) {
                                downloadButton.setVisibility(View.VISIBLE);
                            } else {
                                downloadButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }

        );
    }

    private void initExtras() {

    }

    private void initViews() {
        downloadButton = (Button) this.findViewById(R.id.btn_down_load_list);
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        phoneLayout = (RelativeLayout) this.findViewById(R.id.rl_phone);
        hoursLayout = (RelativeLayout) this.findViewById(R.id.rl_hours);
        shareLayout = (RelativeLayout) this.findViewById(R.id.rl_share);
        textSizeLayout = (RelativeLayout) this.findViewById(R.id.rl_text_size);

        titleView = (TextView) this.findViewById(R.id.tv_detail_title);

        documentNumberView = (TextView) this.findViewById(R.id.tv_document_number);

        publishDateView = (TextView) this.findViewById(R.id.tv_publish_date);

        invalidReasonView = (TextView) this.findViewById(R.id.tv_invalid_reason);

        statusImageView = (ImageView) this.findViewById(R.id.wxwy);

        // JavaScript is enabled and file access disabled for content rendered here.
        webView = (WebView) this.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setAllowFileAccess(false);// 设置是否可以访问文件
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every link tapped in the page is loaded inside this same WebView; returning true
            // tells the WebView the navigation was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setSupportZoom(true);
        // Zoom stays available through gestures while the built-in on-screen buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // The preference defaults to 1; stored values 0, 1 and 2 map to SMALLER, NORMAL and
        // LARGER, matching what onCheckedChanged writes, and any other value leaves the WebView's
        // own default.
        switch ((Integer) SharedPreferencesUtil.getPreference(this, "TEXT_SIZE", 1)) {
        case 0:
            webView.getSettings().setTextSize(TextSize.SMALLER);
            break;
        case 1:
            webView.getSettings().setTextSize(TextSize.NORMAL);
            break;
        case 2:
            webView.getSettings().setTextSize(TextSize.LARGER);
            break;
        }
        // On medium-density screens the text zoom is set to 300 percent after the size step above,
        // replacing the zoom that step implied.
        if (DisplayMetrics.DENSITY_MEDIUM == DensityUtils.getDensityDpi(this)) {
            webView.getSettings().setTextZoom(300);
        }
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        hoursLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * Builds a new bottom-anchored dialog each time, then checks the radio child whose index
     * equals the stored TEXT_SIZE, so the group's children must be ordered small, medium, large to
     * match the 0, 1, 2 written in onCheckedChanged. The listener is attached only after
     * setChecked, so the preselection does not fire onCheckedChanged and close the dialog.
     */
    private void showTextSizeDialog() {
        textSizeDialog = new Dialog(DetailActivity2.this, R.style.MyDialog);
        View view = this.getLayoutInflater().inflate(R.layout.textsize_layout, null);
        textSizeDialog.setContentView(view);
        textSizeDialog.setCancelable(true);
        textSizeDialog.setCanceledOnTouchOutside(true);
        Window dlgwin = textSizeDialog.getWindow();

        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度

        dlgwin.setGravity(Gravity.BOTTOM);
        textSizeDialog.show();
        RadioGroup group = (RadioGroup) textSizeDialog.findViewById(R.id.radioGroup);
        ((RadioButton) group.getChildAt((Integer) SharedPreferencesUtil
                .getPreference(DetailActivity2.this, "TEXT_SIZE", 1))).setChecked(true);
        group.setOnCheckedChangeListener(this);
    }

    /**
     * Writes the logo to external storage first, because that file path is passed to the share
     * sheet as its image; every link field carries the same detail-page address built from zlcode.
     */
    private void showShareDialog() {
        saveLogo();
        ShareSDK.initSDK(DetailActivity2.this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权 
        oks.disableSSOWhenAuthorize(); 
        // homePageBeen is non-null here because onClick only calls this method after the detail
        // response was parsed.
        oks.setTitle(homePageBeen.getZLTITLE());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // text是分享文本
        oks.setText("http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // imagePath是图片的本地路径
         oks.setImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/12366/pic/logo.png");// 确保SDcard下面存在此张图片
         Log.e("imagePath", Environment.getExternalStorageDirectory().getAbsolutePath() + "/12366/pic/logo.png");
         Log.e("url", "http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // url是分享内容的链接
        oks.setUrl("http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // comment是对这条分享的评论
        oks.setComment("http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // site是分享此内容的网站名称
        oks.setSite("税务12366");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://12366.chinatax.gov.cn/SearchMxBLH_toDetailPage.do?code="+getIntent().getStringExtra("zlcode")+"&lmlx=sszsk");
        // 启动分享GUI
        oks.show(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.rl_share:
            // Sharing waits until the detail response has filled homePageBeen; taps before that do
            // nothing.
            if (homePageBeen != null) showShareDialog();
            break;
        case R.id.rl_text_size:
            showTextSizeDialog();
            break;
        case R.id.btn_down_load_list:
            // The download button only becomes visible after searchBeen was parsed with flag "1",
            // so the extra passed here is the parsed attachment list.
            intent = new Intent(DetailActivity2.this, DownLoadListActivity.class);
            intent.putExtra("SearchBeen", searchBeen);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * Applies the chosen size at once, reloads htmlContent so the page renders at that size,
     * stores the matching index for later launches, and closes the dialog. A checkedId outside the
     * three buttons still dismisses the dialog without changing anything.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rb_small:
            webView.getSettings().setTextSize(TextSize.SMALLER);
            webView.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "UTF-8", null);
            SharedPreferencesUtil.putPreference(DetailActivity2.this, "TEXT_SIZE", 0);
            break;
        case R.id.rb_medium:
            webView.getSettings().setTextSize(TextSize.NORMAL);
            webView.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "UTF-8", null);

            SharedPreferencesUtil.putPreference(DetailActivity2.this, "TEXT_SIZE", 1);
            break;
        case R.id.rb_large:
            webView.getSettings().setTextSize(TextSize.LARGER);
            webView.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "UTF-8", null);

            SharedPreferencesUtil.putPreference(DetailActivity2.this, "TEXT_SIZE", 2);
            break;
        }
        textSizeDialog.dismiss();
    }

    /**
     * Overwrites logo.png under the external storage directory with the bundled drawable on every
     * share, creating the folders first. The quality argument 90 is ignored for PNG, which is
     * lossless. Failures are only logged, and showShareDialog continues either way.
     */
    public void saveLogo() {
        // 创建目录
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/12366/pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 创建文件
        FileOutputStream fos = null;
        try {
            File file = new File(dir, "logo.png");
            fos = new FileOutputStream(file);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.soltelor.center.R.drawable.logo);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
