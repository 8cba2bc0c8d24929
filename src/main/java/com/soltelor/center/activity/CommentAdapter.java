/*
 * Shows the comments of a comment detail screen and lets the user vote for or against each one.
 * Each row reads its comment from the activity's items list. A vote posts the comment id and a
 * vote kind to the server. When the vote is accepted, the matching count is raised in that same
 * list, and the list is handed back to activity.adapter so the rows redraw. The server's pjflag
 * decides between the success toast and the already-voted toast.
 */
package com.soltelor.center.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.R;
import com.soltelor.center.adapter.BaseListAdapter;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentAdapter extends BaseListAdapter<HomePageBeen> {

	final CommentDetailActivity activity;

	public CommentAdapter(CommentDetailActivity commentDetailActivity, Context context, List<HomePageBeen> items) {
		super(context, items);
		activity = commentDetailActivity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored, so listeners are
		// only ever attached to fresh views.
		view = inflater.inflate(R.layout.list_item_comment, null);
		ImageView avatarView = (ImageView) view.findViewById(R.id.avatar_image_view);
		TextView nameView = (TextView) view.findViewById(R.id.name_text_view);
		TextView dateView = (TextView) view.findViewById(R.id.date_text_view);
		TextView floorView = (TextView) view.findViewById(R.id.floor_text_view);
		TextView contentView = (TextView) view.findViewById(R.id.content_text_view);
		TextView disagreeView = (TextView) view.findViewById(R.id.disagree_text_view);
		TextView agreeView = (TextView) view.findViewById(R.id.agree_text_view);
		final HomePageBeen info = activity.items.get(index);
		nameView.setText(info.getYHMC());
		dateView.setText(info.getPLSJ());
		contentView.setText(info.getYGLPLNR());
		// The int addition happens before the string join, so index 0 shows "1#" and index 4 shows
		// "5#".
		floorView.setText(index + 1 + "#");
		agreeView.setText("支持(" + info.getZCNUM() + ")");
		disagreeView.setText("反对(" + info.getFDNUM() + ")");
		// Copied into a final local so the click and network callbacks use the row's index as it
		// was at bind time.
		final int position = index;
		disagreeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("plid", activity.items.get(position).getPLID());
				// pjlb "0" marks an oppose vote, and the agree listener below sends "1".
				params.put("pjlb", "0");
				HttpUtils.request(activity,"http://12366.chinatax.gov.cn/PlglAppBLH_savePlDz.do", params,
						new JsonResponseListener() {

							@Override
							public void onFailure(String error) {
							}

							@Override
							public void onSuccess(String result, Gson gson) {
								HomePageBeen bean = gson.fromJson(result,HomePageBeen.class);
								if (bean != null) {
									// pjflag "1" means the vote was accepted, and any other value
									// is shown as already voted. The count is stored as a string,
									// so "12" is parsed, raised to 13 and stored back as "13".
									if (bean.getJson().getPjflag().equals("1")) {
										ToastUtil.showToast(activity, "评价成功");
										activity.items.get(position).setFDNUM(
												Integer.parseInt(activity.items.get(position).getFDNUM())+1+"");
										// Passing the list back through setItems is what makes the
										// new count appear on screen.
										activity.adapter
												.setItems(activity.items);
									} else {
										ToastUtil.showToast(activity,
												"亲，你已经评价过了");
									}
								}
							}
						});

			}
		});
		agreeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("plid", activity.items.get(position).getPLID());
				params.put("pjlb", "1");
				HttpUtils.request(activity,"http://12366.chinatax.gov.cn/PlglAppBLH_savePlDz.do", params,
						new JsonResponseListener() {

							@Override
							public void onFailure(String error) {
							}

							@Override
							public void onSuccess(String result, Gson gson) {
								HomePageBeen bean = gson.fromJson(result,HomePageBeen.class);
								if (bean != null) {
									if (bean.getJson().getPjflag().equals("1")) {
										ToastUtil.showToast(activity, "评价成功");
										// Same steps as the oppose vote, applied to the support
										// count.
										activity.items.get(position).setZCNUM(
												Integer.parseInt(activity.items.get(position).getZCNUM())+1+"");
										activity.adapter
												.setItems(activity.items);
									} else {
										ToastUtil.showToast(activity,
												"亲，你已经评价过了");
									}
								}
							}
						});
			}
		});
		return view;
	}

}
