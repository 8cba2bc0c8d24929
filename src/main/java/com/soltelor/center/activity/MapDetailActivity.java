/*
 * Shows one tax office, passed in as a MapBeen extra, as a marker at the center of a Baidu map. A
 * location client delivers position fixes every second. The title bar's next action asks the Baidu
 * Maps app for a driving route from currentLat/currentLng to the office. If that throws, a dialog
 * offers to install the app. The button below the title toggles a popup with the office's phone,
 * hours, introduction and address.
 */
package com.soltelor.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.soltelor.center.R;
import com.soltelor.center.entity.MapBeen;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.LoadingDialogHelper;

public class MapDetailActivity extends BaseActivity implements
		OnClickListener, OnGetGeoCoderResultListener {

	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	private GeoCoder geoCoder = null;
	private LocationClient locationClient = null;
	/**
	 * Built along with the activity and given a reference to it; onCreate registers it with the
	 * location client.
	 */
	private BDLocationListener locationListener = new LocationReceiver(this);
	private MapBeen mapBeen;
	private TitleView titleView;
	Button navButton;
	PopupWindow popup;
	/**
	 * startNavigation uses these as the route start and city; as fields they start at 0.0 and null
	 * until assigned.
	 */
	double currentLat;
	double currentLng;
	String cityName;
	private void initData() {

	}

	private void initMap() {
		titleView = ((TitleView) findViewById(R.id.titleView));
		navButton = (Button) findViewById(R.id.btn_map);
		navButton.setText(getIntent().getStringExtra("title"));
		titleView.setNextTv("导航");
		titleView.setTitleTv("办税地图");
		mapView = (MapView) findViewById(R.id.mapview);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// getY is parsed as latitude and getX as longitude. Both must be numeric strings, because
		// Double.valueOf throws on null or non-numeric text and onCreate would fail here.
		LatLng latLng = new LatLng(Double.valueOf(mapBeen.getY()),
				Double.valueOf(mapBeen.getX()));
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		MarkerOptions option = new MarkerOptions().position(latLng).icon(
				bitmapDescriptor);
		baiduMap.addOverlay(option);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(Double.valueOf(mapBeen.getY()), Double
						.valueOf(mapBeen.getX())));
		baiduMap.animateMapStatus(mapStatusUpdate);
	}

	private void bindListeners() {
		titleView.setBackImageListener(this);
		titleView.setNextTvListener(this);
		navButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized before setContentView because the layout inflates a MapView,
		// which needs the SDK initialized first.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_mapdetail);
		LoadingDialogHelper.showDialog(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		// The options ask for high-accuracy fixes in bd09ll, the coordinate type the map's LatLng
		// markers use. Fixes repeat every 1000 ms and include the address, a location description
		// and a POI list. They continue until onDestroy stops the client.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
		locationClient.start();
		// Both branches read the same extra, so form_search does not change which office is shown.
		// mapBeen must be set before initMap, which dereferences it.
		if (getIntent().getBooleanExtra("form_search", false)) {
			mapBeen = (MapBeen) getIntent().getSerializableExtra("MapBeen");
		} else
			mapBeen = (MapBeen) getIntent().getSerializableExtra("MapBeen");
		initMap();
		initData();
		bindListeners();

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On an error or null result the map is left unchanged. On success every overlay,
		// including the office marker, is cleared and a single marker is placed at the result,
		// which becomes the map center.
		if (result == null || result.error != ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude,
				result.getLocation().longitude);
		Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		Toast.makeText(this, result.getAddress(), Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop and my-location display turns off before the map view is destroyed
		// and its reference dropped.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.title_next_tv:
			startNavigation();
			break;
		case R.id.btn_map:
			// The button toggles: if the popup is showing, the arrow turns to down and the popup
			// is dismissed. Otherwise the arrow turns to up and showInfoPopup builds a new popup.
			if (popup != null && popup.isShowing()) {
				navButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.down), null);
				popup.dismiss();
				break;
			}
			navButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.up), null);
			showInfoPopup();
			break;
		}
	}

	@SuppressLint("InflateParams")
	private void showInfoPopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_map_info, null);
		TextView phoneTv = (TextView) contentView.findViewById(R.id.tvPhone);
		TextView dateTv = (TextView) contentView.findViewById(R.id.tvDate);
		TextView introTv = (TextView) contentView.findViewById(R.id.tvIntro);
		TextView addressTv = (TextView) contentView
				.findViewById(R.id.tvAddress);
		TextView contact = (TextView) contentView.findViewById(R.id.textView1);
		ImageView close = (ImageView) contentView.findViewById(R.id.iv_close);
		phoneTv.setText(mapBeen.getSwjglxdh());
		dateTv.setText(mapBeen.getBssj());
		// An empty introduction hides both its label and its text view, though the text is still
		// assigned.
		if (TextUtils.isEmpty(mapBeen.getSwjgjj())) {
			contact.setVisibility(View.GONE);
			introTv.setVisibility(View.GONE);
		}
		introTv.setText(mapBeen.getSwjgjj());
		addressTv.setText(mapBeen.getSwjgdz());
		popup = new PopupWindow(contentView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setAnimationStyle(R.style.AnimationFade);
		// A background drawable is set before showing, which older platform versions need for
		// outside touches to dismiss a PopupWindow.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAsDropDown(navButton, 0, 0);
		popup.update();
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				navButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.down), null);
				popup.dismiss();
			}
		});

	}

	public void startNavigation() {
		// Any exception from opening the route is caught, and the install dialog is shown instead.
		LatLng sLatLng = new LatLng(currentLat, currentLng);
		LatLng eLatLng = new LatLng(Double.valueOf(mapBeen.getY()),
				Double.valueOf(mapBeen.getX()));
		RouteParaOption para = new RouteParaOption().startPoint(sLatLng)
				.endPoint(eLatLng).endName(mapBeen.getSwjgmc()).cityName(cityName);
		try {

			BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);

		} catch (Exception e) {
			e.printStackTrace();
			showInstallMapDialog();
		}
	}

	public void showInstallMapDialog() {
		// Confirm dismisses the dialog and calls OpenClientUtil.getLatestBaiduMapApp; cancel only
		// dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				OpenClientUtil.getLatestBaiduMapApp(MapDetailActivity.this);
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.create().show();
	}

}
