/*
 * Shows invoice-query buttons that each open an external query site in the browser and then post a
 * usage-log record to a logging endpoint, with fixed fields naming the category and the chosen
 * site. The content area plays an animator when the screen opens. All views are looked up before
 * the animation and listeners use them, and the title's back icon shares the same onClick switch.
 */
package com.soltelor.center.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soltelor.center.R;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FaPiaoActivity extends BaseActivity implements OnClickListener{
    
    private TitleView titleView;
    
    private Button nationalTaxQueryButton;
    
    private Button localTaxQueryButton;
    
    private Button eInvoiceQueryButton;
    
    private LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice);
		
		initViews();
		playEntryAnimation();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		// The browser is started before the log request is sent; both log callbacks are empty, so
		// the log result never affects navigation.
		case R.id.btn_query:
			Uri uri = Uri.parse("http://www.bjtax.gov.cn/ptfp/fpindex.jsp");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
	        // Both query cases send the same czlx, fwly, lmbm and lmmc values; only wzbh and wzbt,
	        // which identify the site opened, differ.
	        Map<String, Object> params = new HashMap<String, Object>();
	        params.put("czlx", 0);
	        params.put("fwly", 2);
	        params.put("lmbm", "fpcx");
	        params.put("lmmc", "发票查询");
	        params.put("wzbh", "bjgsfpcx");
	        params.put("wzbt", "北京国税发票查询");
			
			HttpUtils.request(FaPiaoActivity.this, "http://12366.chinatax.gov.cn/WebDyBlh_czrzlog.do", params, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String result, Gson gson) {
				}
				
				@Override
				public void onFailure(String errorMsg) {
				}
			});
			break;
		case R.id.btn_query3:
			Uri uri2 = Uri.parse("http://www.e-inv.cn/index.php?m=content&c=fp&a=fpcy");
			Intent it2 = new Intent(Intent.ACTION_VIEW, uri2);
			startActivity(it2);
	        Map<String, Object> params2 = new HashMap<String, Object>();
	        params2.put("czlx", 0);
	        params2.put("fwly", 2);
	        params2.put("lmbm", "fpcx");
	        params2.put("lmmc", "发票查询");
	        params2.put("wzbh", "bjgdsdzfpcx");
	        params2.put("wzbt", "北京国地税电子发票查询");
			
			HttpUtils.request(FaPiaoActivity.this, "http://12366.chinatax.gov.cn/WebDyBlh_czrzlog.do", params2, new JsonResponseListener() {
				
				@Override
				public void onSuccess(String result, Gson gson) {
				}
				
				@Override
				public void onFailure(String errorMsg) {
				}
			});
			break;
			
		default:
			break;
		}
	}

	private void initViews() {
		titleView = (TitleView) this.findViewById(R.id.tv_title);
		titleView.setTitleTv("发票查询");
		nationalTaxQueryButton = (Button) this.findViewById(R.id.btn_query);
		localTaxQueryButton = (Button) this.findViewById(R.id.btn_query2);
		eInvoiceQueryButton = (Button) this.findViewById(R.id.btn_query3);
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_content);
		
    }
	
	/**
	 * Sets the target of the animator loaded from resources, so contentLayout must already be
	 * assigned by initViews, which onCreate calls first.
	 */
	private void playEntryAnimation() {
        Animator animator = AnimatorInflater.loadAnimator(this, R.animator.percent);
        animator.setTarget(contentLayout);
        animator.start();
    }
	
	/**
	 * The title's back icon is routed through the same onClick and closes the screen by its id.
	 */
	private void bindListeners() {
		titleView.setBackImageListener(this);
		nationalTaxQueryButton.setOnClickListener(this);
		localTaxQueryButton.setOnClickListener(this);
		eInvoiceQueryButton.setOnClickListener(this);
	}

}
