/*
 * Shows an AMap 2D map and starts a high-accuracy location client when created. The first fix that
 * carries a province and a city fills the log entity mobj with that address and street. It also
 * shows the address in a toast, posts it as command 509 and closes the activity. On the first
 * successful fix the camera zooms to level 17 and centres on it. The map view receives each
 * forwarded lifecycle call, and onDestroy stops the location client.
 */
package com.dc.ltght;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dc.activity.Acitivitybase;
import com.dc.ent.entlawlog;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GPSActivity extends Acitivitybase implements LocationSource {

	private AMap aMap = null;
	private MapView mMapView = null;
	private boolean isFirstLoc = true;// 是否首次定位

	private LocationSource.OnLocationChangedListener mListener = null;// 定位监听器
	public AMapLocationClient mLocationClient = null;// 定位发起端
	/**
	 * Called by the location client for each fix, whether it succeeded or failed; the location
	 * style is applied again on every call.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
			myLocationStyle.interval(2000);// 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setMyLocationEnabled(true);// 设置为true表示系统定位按钮显示并且可以点击，false表示隐藏，默认是false

			// A non-zero error code only logs the code and message; the map and mobj are left
			// unchanged.
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					System.out.println(amapLocation.getLocationType() + "/" // 获取当前定位结果来源，如网络定位结果，详见定位类型表
							+ amapLocation.getLatitude() + "/" // 获取纬度
							+ amapLocation.getLongitude() + "/" // 获取经度
							+ amapLocation.getAccuracy() + "/" // 获取精度信息
							+ amapLocation.getCountry() + "/" + amapLocation.getProvince() + "/" + amapLocation.getCity() + "/" + amapLocation.getDistrict() + "/" + amapLocation.getStreet() + "/" + amapLocation.getGpsAccuracyStatus());
					// An empty province or city skips the report for this fix.
					if (amapLocation.getProvince().length() > 0 && amapLocation.getCity().length() > 0) {
						// Province P, city C and district D give "P-C-D"; the street is kept
						// separately in pdesc.
						mobj.setPaddress(amapLocation.getProvince() + "-" + amapLocation.getCity() + "-" + amapLocation.getDistrict());
						mobj.setPdesc(amapLocation.getStreet());
						UitlUI.showShortMessage(mc, "已完成自动定位！当前地址为" + amapLocation.getProvince() + "-" + amapLocation.getCity() + "-" + amapLocation.getDistrict() + "-" + amapLocation.getStreet());
						// finish() only asks the activity to close, so the camera block below
						// still runs for this fix.
						Sendask();
						finish();
					}
					// isFirstLoc lets the camera jump only once; later fixes leave the view where
					// it is.
					if (isFirstLoc) {
						aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
						aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
						if (mListener != null) {
							mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
						}
						isFirstLoc = false;
					}
				} else {
					// 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
					Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
				}
			}
		}
	};
	public AMapLocationClientOption mLocationOption = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gpsactivity);
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.map_view);
		// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
		mMapView.onCreate(savedInstanceState);
		// aMap starts null, so the map is set up once for each activity instance.
		if (aMap == null) {
			aMap = mMapView.getMap();
			UiSettings settings = aMap.getUiSettings();
			aMap.setLocationSource(GPSActivity.this);// 设置定位监听
			settings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		}
		// Must run here, because onDestroy calls destory, which uses the mLocationClient created
		// in Location.
		Location();
	}

	@Override
	public void iniUI() {

	}

	@Override
	public void changeUsize() {

	}

	@Override
	public void bindEvent() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		destory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
	}

	@Override
	public void deactivate() {
	}

	public void Location() {
		// 初始化定位
		mLocationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);
		// 初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Address lookup is needed so that fixes carry the province, city, district and street
		// used in the report.
		mLocationOption.setNeedAddress(true);
		mLocationOption.setOnceLocationLatest(true);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		// Fixes are spaced 5000 ms apart in continuous mode.
		mLocationOption.setInterval(5000);
		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
		mLocationOption.setLocationCacheEnable(true);
	}

	/**
	 * 销毁定位
	 */
	public void destory() {
		// Requires that Location has already run; onDestroy calls this after the map view is
		// destroyed.
		mLocationClient.onDestroy();
	}

	/**
	 * 开始定位
	 */
	public void restart() {
		// Returns without action when Location has not created a client yet.
		if (null == mLocationClient) {
			return;
		}
		mLocationClient.startLocation();
	}

	entlawlog mobj = new entlawlog();

	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd + result.toString());

			// Replies are only logged. A command below 1, such as the -1 given when no command was
			// read, returns at once.
			if (icmd < 1) {
				return;
			}
		}
	};

	void Sendask() {
		// mentu is inherited; its id and name are copied into mobj before mobj is serialised.
		mobj.setIdlaw(mentu.getId());
		mobj.setLawname(mentu.getPname());
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("jdata");
		// The names ["cmd","jdata"] pair with the values "509" and the JSON of mobj.
		Webapi.getInstance(strparms).doLinkWeb(mchange, "509", new Gson().toJson(mobj));
	}
}
