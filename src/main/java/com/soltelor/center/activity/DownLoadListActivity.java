/*
 * Lists the attachments of the SearchBeen passed from the detail screen and downloads one when it
 * is tapped. The item's file id is sent to the download endpoint, the body is written to a file in
 * the external cache, and on success that file is opened. The "SearchBeen" extra is read in
 * onCreate before the adapter is built from its list.
 */
package com.soltelor.center.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.soltelor.center.R;
import com.soltelor.center.entity.SearchBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DownLoadListActivity extends BaseActivity implements OnClickListener, OnItemClickListener{
	
    private TitleView titleView;
    
    private ListView listView;
    
    private AttachmentAdapter attachmentAdapter;
    
    private RelativeLayout emptyLayout;
    
    SearchBeen searchBeen;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_load_list);
		// Must come before initAdapter, which reads the attachment list from this object.
		searchBeen = (SearchBeen) getIntent().getSerializableExtra("SearchBeen");
		initViews();
		initAdapter();
		bindListeners();
	}


	private void initAdapter() {
		attachmentAdapter = new AttachmentAdapter(DownLoadListActivity.this, this, searchBeen.getFj_list());
		listView.setAdapter(attachmentAdapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;

		default:
			break;
		}
	}

	private void initViews() {
		emptyLayout = (RelativeLayout) this.findViewById(R.id.fl_empty);
		listView = (ListView) this.findViewById(R.id.lv_list);
		emptyLayout.setVisibility(View.GONE);
        titleView = (TitleView) this.findViewById(R.id.tv_title);
		titleView.setTitleTv("附件");
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		
		// The target file in the external cache dir is named "a" plus the lowercased extension of
		// the attachment's filename, so attachments with the same extension reuse one file. For
		// example, "Notice.PDF" gives "a.pdf"; for a name without a dot, lastIndexOf returns -1,
		// Math.max turns it into 0, and the whole lowercased name follows the "a".
		final File file = new File(getExternalCacheDir(), "a" + searchBeen.getFj_list().get(position).getFilename().substring(Math.max(0, searchBeen.getFj_list().get(position).getFilename().lastIndexOf(".")), searchBeen.getFj_list().get(position).getFilename().length()).toLowerCase());
		
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fileid", searchBeen.getFj_list().get(position).getFileid());
		HttpUtils.downloadFile(this, "http://12366.chinatax.gov.cn/SearchMxBLH_downloadFile.do", params, file, new JsonResponseListener() {
			
			@Override
			public void onSuccess(String result, Gson gson) {
				ToastUtil.showToast(DownLoadListActivity.this, "下载成功");
				// Rebuilds the same path as above from position instead of reusing the final file
				// variable; both expressions give the same file.
				HttpUtils.openFile(DownLoadListActivity.this, new File(getExternalCacheDir(), "a" + searchBeen.getFj_list().get(position).getFilename().substring(Math.max(0, searchBeen.getFj_list().get(position).getFilename().lastIndexOf(".")), searchBeen.getFj_list().get(position).getFilename().length()).toLowerCase()));
			}
			
			@Override
			public void onFailure(String errorMsg) {
				
			}
		});
	}
	
	
	private void bindListeners() {
		titleView.setBackImageListener(this);
		listView.setOnItemClickListener(this);
	}
		
}
