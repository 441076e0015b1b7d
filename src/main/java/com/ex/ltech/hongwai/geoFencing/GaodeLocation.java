/*
 * Serves as the Gaode map's location source. start hooks it into the map of the ActGaoDeMap
 * activity and styles the position marker; the map then calls activate, which requests a single
 * high-accuracy fix. The first successful fix is shown on the map and passed to the LngLatListener
 * and OnMapLoadListener. setActivity and both listener setters must be called before start.
 * onSlide maps a slider index to a zoom level.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.Activity;
import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

public class GaodeLocation  implements ILocation,LocationSource, AMapLocationListener {

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * Forwards only the first fix with error code 0; isFirstLoc then stays false for this object's
     * lifetime, even across deactivate and activate. Both listeners are called without null
     * checks.
     */
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0&&isFirstLoc) {

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                lngLatListener.onLngLat(amapLocation.getLongitude(), amapLocation.getLatitude());
                loadListener.onMapLoadOk();
                isFirstLoc = false;
            }
        }
    }

    /**
     * Creates a client only when none exists, so a repeat activation just swaps the listener;
     * once-location mode asks for a single fix.
     */
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(MyApp.getApp());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Destroys the client and clears the field so the next activate builds a fresh one.
     */
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    AMap aMap;
    MyLocationStyle myLocationStyle;
    float zoom;
    public void init(){

    }
    public void start() {
        // The activity set through setActivity must be an ActGaoDeMap whose aMap is already
        // available.
        aMap = (((ActGaoDeMap) activity).aMap);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_piont));
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    }

    public void stop(){

    }
    LngLatListener lngLatListener;


    public void setLngLatListener(LngLatListener listener) {
        this.lngLatListener = listener;
    }

    Activity activity;
    OnMapLoadListener loadListener;
    public GaodeLocation() {

    }
    public void setActivity(Activity activity){
        this.activity=activity;
    }
    public void setOnMapLoadListener(OnMapLoadListener listener){
        this.loadListener=listener;
    }

    public void setMap(Object obj){

    }
    boolean isFirstLoc=true;
    @Override
    public void onSlide(int i) {
        // Each slider step lowers zoom by perZoom from maxZoom: index 0 gives 15 − 0.25 × 1 =
        // 14.75, and index 3 gives 14.
        zoom=maxZoom-perZoom*(i+1);
        System.out.println("zoom: "+zoom);
         aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
         aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    }

    float minZoom = 25;
    float maxZoom = 15;
    float perZoom = 0.25f;


}
