/*
 * Shows one item whose id arrives as the "rdwtid" intent extra: onCreate posts that id to the
 * server, parses the JSON reply into a HomePageBeen and fills the header views and the HTML body
 * in the WebView. Bottom-anchored dialogs let the user pick a text size, which is saved as the
 * TEXT_SIZE preference (0, 1 or 2) and applied by reloading the body, or post a comment, which
 * needs the "islogin" preference and bumps the shown comment count on success. Sharing writes a
 * logo PNG to external storage, then passes a link built from the loaded item to OnekeyShare.
 * Platform callbacks are turned into message codes 2, 3 and 4 and handled on messageHandler.
 * homePageBean stays null until the fetch succeeds, so the actions that read it check for null
 * first.
 */
package com.soltelor.center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.interfaces.AuthCallback;
import com.soltelor.center.interfaces.AuthorizeDialog;
import com.soltelor.center.interfaces.UserInfo;
import com.soltelor.center.utils.DensityUtils;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends BaseActivity implements TextWatcher, View.OnClickListener, RadioGroup.OnCheckedChangeListener, PlatformActionListener {
    private RelativeLayout backLayout;
    private RelativeLayout commentLayout;//我要评论区域
    private RelativeLayout commentListLayout;//评论列表区域
    private RelativeLayout shareLayout;//分享区域
    private RelativeLayout textSizeLayout;
    private TextView labelView; //文章标签
    TextView titleView; //文章标题
    TextView dateView; //发布时间
    TextView clickCountView;//被点击次数
    TextView commentCountView;//评论次数
    WebView contentWebView; //文章内容
    /**
     * Shared by the text-size and comment dialogs; it holds whichever was opened last, and both
     * onCheckedChanged and a successful comment post dismiss this reference.
     */
    Dialog dialog;//弹出对话框
    private EditText commentEdit;//评论输入框
    private Button commentButton;//确定评论按钮
    /**
     * Null until the detail request in onCreate succeeds; it is replaced only by that response.
     */
    HomePageBeen homePageBean;
    Platform sharePlatform;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls always pair up over
     * the activity's life.
     */
    private CommentReceiver commentReceiver;

    private void initViews() {
        backLayout=(RelativeLayout)findViewById(R.id.back_layout);
        commentLayout=(RelativeLayout)findViewById(R.id.comment_layout);
        commentListLayout=(RelativeLayout)findViewById(R.id.comment_list_layout);
        shareLayout=(RelativeLayout)findViewById(R.id.share_layout);
        textSizeLayout=(RelativeLayout)findViewById(R.id.textsize_layout);
        titleView=(TextView)findViewById(R.id.title);
        dateView=(TextView)findViewById(R.id.date);
        labelView=(TextView)findViewById(R.id.label);
        clickCountView=(TextView)findViewById(R.id.click_count);
        commentCountView=(TextView)findViewById(R.id.comment_count);
        contentWebView=(WebView)findViewById(R.id.content_web);
        //使WebView支持JavaScript
        WebSettings settings = contentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Keeps the page from reading local files; the body is loaded from a string with an
        // about:blank base, so it needs no file access.
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        //在当前WebView中打开链接
        contentWebView.setWebViewClient(new WebViewClient(){
            @Override  
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   
                    view.loadUrl(url);
                   return true;
               }
        });
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setDisplayZoomControls(false);//禁用默认缩放按钮
        // The saved index is 0 = smaller, 1 = normal, 2 = larger, with 1 as the default when
        // nothing was saved. Any other value matches no case and leaves the WebView's own size in
        // place.
        int textSize=(int)SharedPreferencesUtil.getPreference(this,"TEXT_SIZE",1);
        switch (textSize){
            case 0:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
        }
        // On a medium-density screen the text zoom is set to 300 percent. This runs after the text
        // size, so both settings end up applied.
        if(DisplayMetrics.DENSITY_MEDIUM==DensityUtils.getDensityDpi(this)){
            contentWebView.getSettings().setTextZoom(300);
        }

    }

    /**
     * 描述：文字大小选择
     */
    private void showTextSizeDialog(){
        dialog = new Dialog(this, R.style.MyDialogStyle);
        View contentView = getLayoutInflater().inflate(R.layout.popup_textsize,null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Stretches the dialog to the full display width; together with bottom gravity it appears
        // as a sheet along the bottom edge.
        dialogWindow.getAttributes().width = getWindowManager().getDefaultDisplay().getWidth();//设置对话框显示区域的大小
        dialogWindow.setGravity(Gravity.BOTTOM);//设置对话框的显示位置
        dialog.show();//显示对话框
        RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.textsize_radiogroup);
        // The saved index is used directly as a child position, so the radio buttons in
        // popup_textsize must stay in the order small, standard, big. The listener is attached
        // only after this button is checked; attaching it first would fire onCheckedChanged, which
        // saves the size and closes the dialog at once.
        RadioButton radioButton=(RadioButton)radioGroup.getChildAt((int)SharedPreferencesUtil.getPreference(DetailActivity.this,"TEXT_SIZE",1));
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initData() {
    }

    private void bindClickListeners(){
        backLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentListLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
    }

    /**
     * 描述：显示评论对话框
     */
    private void showCommentDialog(){
        dialog = new Dialog(this,R.style.MyDialogStyle);
        View contentView=getLayoutInflater().inflate(R.layout.popup_comment,null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow=dialog.getWindow();
        dialogWindow.getAttributes().width = getWindowManager().getDefaultDisplay().getWidth();//设置对话框显示区域的大小
        dialogWindow.setGravity(Gravity.BOTTOM);//设置对话框的显示位置
        dialog.show();//显示对话框
        // The button and the input field are looked up only after setContentView, because they
        // live in the dialog's layout and not in the activity's.
        dialog.findViewById(R.id.comment_button).setOnClickListener(this);//确定评论
        commentEdit=(EditText)dialog.findViewById(R.id.comment_edit);//评论输入框
        commentButton=(Button)dialog.findViewById(R.id.comment_button);//评论确定按钮

        // The watcher's onTextChanged switches commentButton on or off as the user types.
        commentEdit.addTextChangedListener(this);
        commentButton.setOnClickListener(this);
    }

    private void shareContent(){
        // Must run before setImagePath below, because the share UI reads the very file that
        // saveLogo writes. If the write fails, sharing still goes ahead with that path.
        saveLogo();
        //使用快捷分享功能
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭SSO授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(homePageBean.getRdwtbt());
        // 标题链接
        oks.setTitleUrl("http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
            				 "&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 分享文本
        oks.setText("http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
        			"&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 图片的本地路径，由saveLogo()写入
        oks.setImagePath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/12366/pic/logo.png");
        Log.e("imagePath",Environment.getExternalStorageDirectory().getAbsolutePath()+"/12366/pic/logo.png");
        Log.e("url","http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
    				 "&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 分享链接
        oks.setUrl("http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
   				 "&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 分享评论
        oks.setComment("http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
   				 "&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 网站名称
        oks.setSite("税务12366");
        // 网站地址
        oks.setSiteUrl("http://12366.chinatax.gov.cn/rdwtWebBLH_rdwtWebMore.do?code="+homePageBean.getRdwtid()+"&lx="+homePageBean.getRdwtlx()+
   				 "&lxyf="+homePageBean.getRdwtlxrq()+"&lxlb="+homePageBean.getRdwtlb());
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed before the check, so whitespace alone keeps the button disabled. For
        // example, "  " disables it and " a" enables it.
        if(TextUtils.isEmpty(commentEdit.getText().toString().trim())){
            commentButton.setEnabled(false);
        }else{
            commentButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 保存logo图片到SDCard
     */
    public void saveLogo() {
	    	// Creates the folder on demand, decodes the logo_3 drawable and writes it as logo.png,
	    	// overwriting any earlier copy. PNG is lossless, so the quality value 90 has no
	    	// effect. Exceptions are only printed, so a failed write leaves the caller unaware of
	    	// it.
	    	String filePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/12366/pic";
	        File destDir = new File(filePath);
	        if (!destDir.exists()) {
	            destDir.mkdirs();
	        }
	        try {
	            FileOutputStream out = new FileOutputStream(new File(destDir, "logo.png"));
	            Bitmap bm = BitmapFactory.decodeResource(this.getResources(),R.drawable.logo_3);
	            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
	            out.flush();
	            out.close();
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		}

    /**
     * Both methods return true, so every successful authorization message ends up showing an
     * AuthorizeDialog for the platform that reported it.
     */
    private AuthCallback authCallback = new AuthCallback() {
        @Override
        public boolean authorize(UserInfo userInfo) {
            return true;
        }

        @Override
        public boolean authorize(String platformName, HashMap<String, Object> res) {
            return true;
        }
    };
    /**
     * Built while the activity is being created, so it runs on the main thread's looper. Platform
     * callbacks post to it so that the toasts and dialogs they trigger are shown on the UI thread.
     * Code 2 means cancelled, 3 failed and 4 completed.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(DetailActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(DetailActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(DetailActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                    // For code 4, onComplete packs msg.obj as {platform name, result map}, and
                    // this unpacking must keep that same order.
                    Object[] objs = (Object[]) msg.obj;
                    String platform = (String) objs[0];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                    for (Map.Entry<String,Object> entry : res.entrySet()) {
                        System.out.println("key= "+ entry.getKey() + " and value= " + entry.getValue());
                    }
                    Log.e("====",new Gson().toJson(res));
                    Log.e("====",sharePlatform.getDb().getUserId());
                    AuthCallback callback = authCallback;
                    if (callback != null) {
                        if (callback.authorize(platform, res)) {
                            AuthorizeDialog authorizeDialog = new AuthorizeDialog();
                            authorizeDialog.setAuthCallback(authCallback);
                            authorizeDialog.setPlatformName(platform);
                            authorizeDialog.show(DetailActivity.this, null);
                        }
                    }
                    break;
            }
            return false;
        }
    });
    @Override
	public void onCancel(Platform platform, int action) {
		// Only user-info actions are reported; a cancel of any other action is ignored.
		if (action == Platform.ACTION_USER_INFOR) {
			messageHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Each choice sets the WebView text size, reloads the body if it has been fetched so the
		// new size shows at once, and saves the matching index (0, 1 or 2) that initViews and
		// showTextSizeDialog read back.
		switch (checkedId){
        	case R.id.textsize_small:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                if(homePageBean!=null) contentWebView.loadDataWithBaseURL("about:blank", homePageBean.getRdwtnr(), "text/html","UTF-8", null);
                SharedPreferencesUtil.putPreference(DetailActivity.this, "TEXT_SIZE", 0);
                break;
            case R.id.textsize_standard:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                if(homePageBean!=null) contentWebView.loadDataWithBaseURL("about:blank", homePageBean.getRdwtnr(), "text/html","UTF-8", null);
                SharedPreferencesUtil.putPreference(DetailActivity.this, "TEXT_SIZE", 1);
                break;
            case R.id.textsize_big:
                contentWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                if(homePageBean!=null) contentWebView.loadDataWithBaseURL("about:blank", homePageBean.getRdwtnr(), "text/html","UTF-8", null);
                SharedPreferencesUtil.putPreference(DetailActivity.this, "TEXT_SIZE", 2);
                break;
        }
        // Closes the dialog after any selection, so one tap both applies and dismisses it.
        dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.comment_button:
            	// The 300-character limit is checked on the untrimmed text, while the trimmed text
            	// is what gets sent. For example, 301 characters are rejected even if some of them
            	// are trailing spaces.
            	if(commentEdit.getText().toString().length()>300){
            		ToastUtil.showToast(this, "最多输入300个字");
            	}
            	else{
	                Map<String, Object> map = new HashMap<String, Object>();
	                // The item id comes from the intent extra and not from homePageBean, so a
	                // comment can be posted even before the detail request has returned.
	                map.put("zlcode", getIntent().getStringExtra("rdwtid"));
	                map.put("plnr", commentEdit.getText().toString().trim());
	                map.put("pllx", "1");
	                HttpUtils.request(this, "http://12366.chinatax.gov.cn/PlglAppBLH_savePl.do", map,new JsonResponseListener() {
						@Override
						public void onSuccess(String response, Gson gson) {
							dialog.dismiss();//关闭评论对话框
							HomePageBeen saveCommentReply=gson.fromJson(response,HomePageBeen.class);

		                     if(saveCommentReply!=null){
		                    	 // The server reports success with a YHFLAG of "1"; any other
		                    	 // value shows the failure toast.
		                    	 if(saveCommentReply.getYHFLAG().equals("1")){
		                    		 ToastUtil.showToast(DetailActivity.this, "评论成功");
		                    		 // Updates the displayed count locally instead of fetching it
		                    		 // again. For example, "12" becomes "13".
		                    		 commentCountView.setText(Integer.parseInt(commentCountView.getText().toString().trim())+1+"");
		                    	 }
		                    	 else{
		                    		 ToastUtil.showToast(DetailActivity.this, "评论失败");
		                    	 }
		                     }
							
						}
						
						// A failed request shows nothing, and the comment dialog stays open with
						// its text.
						@Override
						public void onFailure(String errorString) {
							
						}
					});
            	}
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.comment_layout:
            	// Reads the "islogin" flag, which defaults to false when never saved. Users who
            	// are not logged in are sent to LoginActivity with a "DetailActivity" extra set to
            	// true.
            	boolean isLogin =(boolean)SharedPreferencesUtil.getPreference(this, "islogin", false);
            	if(isLogin){
            		showCommentDialog();
            	}
            	else{
            		Intent intent=new Intent(this,LoginActivity.class);
            		intent.putExtra("DetailActivity", true);
            		startActivity(intent);
            		ToastUtil.showToast(this, "请先登录");
            	}
                break;
            case R.id.share_layout:
                // Sharing needs the loaded item to build the link, so nothing happens before the
                // detail request succeeds.
                if(homePageBean!=null) shareContent();
                break;
            case R.id.comment_list_layout:
                // CommentDetailActivity receives the item's id and the value shown as the title
                // view's text.
                if(homePageBean==null) break;
                Intent intent=new Intent(this, CommentDetailActivity.class);
                intent.putExtra("rdwtid", homePageBean.getRdwtid());
                intent.putExtra("title", homePageBean.getRdwtbt());
                startActivity(intent);
                break;
            case R.id.textsize_layout:
                showTextSizeDialog();
                break;
        }
	}

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        // Forwards only completed user-info actions, packing the platform name and result into a
        // code-4 message for messageHandler.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[] {platform.getName(), res};
            messageHandler.sendMessage(msg);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initViews();
        initData();
        bindClickListeners();

        // The detail request sends only the "rdwtid" extra; a missing extra is put into the map as
        // null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("rdwtid", getIntent().getStringExtra("rdwtid"));

        HttpUtils.request(this, "http://12366.chinatax.gov.cn/RdwtAppBLH_getRdwtData.do", map,new JsonResponseListener() {

            @Override
            public void onSuccess(String response, Gson gson) {
                // The whole JSON reply maps onto HomePageBeen. The body from getRdwtnr is loaded
                // as UTF-8 HTML with an about:blank base, so relative links in it have no host to
                // resolve against.
                homePageBean= gson.fromJson(response,HomePageBeen.class);

                if(homePageBean!=null){
                    titleView.setText(homePageBean.getRdwtbt());
                    dateView.setText(homePageBean.getRdwtfbsj());
                    clickCountView.setText(homePageBean.getDjcs());
                    commentCountView.setText(homePageBean.getPlcs());
                    contentWebView.loadDataWithBaseURL("about:blank", homePageBean.getRdwtnr(), "text/html","UTF-8", null);
                }
            }

            // When the request fails, the views keep whatever their layout shows, and homePageBean
            // stays null.
            @Override
            public void onFailure(String errorString) {

            }
        });
        // Listens for broadcasts with the action "comment" while the activity is alive; the
        // matching unregister is in onDestroy.
        commentReceiver=new CommentReceiver(this);
        IntentFilter filter=new IntentFilter("comment");
        registerReceiver(commentReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(commentReceiver);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only a failed user-info action shows the failure toast, but the stack trace is printed
        // for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            messageHandler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

}
