/*
 * Receives a location fix for the map detail screen. It closes the loading dialog, then stores
 * latitude, longitude and city on the activity's fields. It then writes a readable summary of the
 * fix to the log. The summary starts with fields shared by every result, adds a part chosen by the
 * location type, and ends with the place description and any POIs. Apart from closing the dialog,
 * the activity fields are the only state this changes; the log text is for diagnosis.
 */
package com.soltelor.center.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.soltelor.center.utils.LoadingDialogHelper;

import java.util.List;

public class LocationReceiver implements BDLocationListener {

	final MapDetailActivity activity;

	public LocationReceiver(MapDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		//定位结束
		LoadingDialogHelper.dismissDialog();
		//获取纬度信息　
		activity.currentLat = location.getLatitude();
		//获取经度信息
		activity.currentLng = location.getLongitude();
		activity.cityName = location.getCity();
		 
		// StringBuffer with an initial room of 256 chars; it grows if a long POI list makes the
		// text longer.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// GPS fixes add speed, satellite count, altitude, direction and address. Network fixes add
		// address and operator. The other listed codes add only a description line, and any
		// unlisted code adds none.
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");

		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			//运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		sb.append("\nlocationdescribe : ");
		sb.append(location.getLocationDescribe());// 位置语义化信息
		List<Poi> list = location.getPoiList();// POI数据
		// The POI block is appended only when the SDK returned a list, with one line of id, name
		// and rank for each POI.
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName()+ " " + p.getRank());
			}
		}
		Log.i("BaiduLocationApiDem", sb.toString());
		
	}
}
