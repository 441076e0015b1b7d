/*
 * Screen for setting a circular area around the device's location, with a radius picked in
 * 500-meter steps. onCreate starts a location helper, binds views and forwards lifecycle calls to
 * the map view. Location callbacks write mLat, mLng and mHasFix. Slider and map-load callbacks set
 * mRange and redraw the circle. The save button copies those fields into the shared
 * ActGeoSetting.irGeoSetting, stores it through MyDbV2 and closes the screen.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.github.channguyen.rsv.RangeSliderView;

public class ActGaoDeMap extends MyBaseActivity {

    MapView mMapView;
    TextView tvRange;
    TextView tvSave;
    RangeSliderView rsvSmall;

    public AMap aMap = null;

    double mLat;
    double mLng;
    int mRange;
    /**
     * False until the first location callback; it gates saving.
     */
    boolean mHasFix;
    GeoSetting setting;

    ILocation location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location helper gets the activity and is initialised before the layout is set.
        location = new GaodeLocation();
        location.setActivity(this);
        location.init();
        setContentView(R.layout.act_map_setting);
        ButterKnife.bind(this);
        // The map view only exists after binding, so its onCreate must follow ButterKnife.bind.
        mMapView.onCreate(savedInstanceState);
        findView();
        setTitleView();
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();    //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    private void findView() {

    }


    private void init() {
        // The map object is fetched once and reused by every redraw.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        setting = ActGeoSetting.getCurrentSetting();
        location.start();
        location.setLngLatListener(new LngLatListener() {
            @Override
            public void onLngLat(double lng, double lat) {
                // Coordinates arrive asynchronously; until the first fix they stay 0.0, and a
                // circle before then uses 0,0.
                mLat = lat;
                mLng = lng;
                mLng = lng;
                mHasFix = true;
            }
        });

        try {
            // Maps a saved range to a slider index: 1500 / 500 - 1 = 2. Integer division drops
            // remainders, so 1200 also gives index 1. Any exception is printed and setup
            // continues.
            rsvSmall.setInitialIndex((int) (ActGeoSetting.irGeoSetting.getRange() / 500 - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        location.setOnMapLoadListener(new OnMapLoadListener() {
            @Override
            public void onMapLoadOk() {
                // Once the map has loaded, the saved range is shown and drawn, and the helper
                // receives the same index the slider would report.
                tvRange.setText(ActGeoSetting.irGeoSetting.getRange() + getString(R.string.meter));
                mRange = ActGeoSetting.irGeoSetting.getRange();
                drawCircleAndZoom();
                location.onSlide(ActGeoSetting.irGeoSetting.getRange() / 500 - 1);
            }
        });
    }

    private void drawCircleAndZoom() {
        System.out.println("mRange = " + mRange);
        // Clearing the overlays first leaves a single circle after each redraw.
        aMap.clear();
        // Radius is mRange in meters, centred on the last fix.
        CircleOptions circleOptions = new CircleOptions().center(new LatLng(mLat, mLng)).
                radius(mRange).strokeColor(getResources().getColor(R.color.lit_col_9))
                .fillColor(getResources().getColor(R.color.lit_col_10)).strokeWidth(5);
        aMap.addCircle(circleOptions);
    }

    public void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.position_orientation);
        showBottomLine();
        setBgWhite();
    }


    @Override
    protected void onMenu() {
        // The back menu closes the screen without saving.
        super.onMenu();
        finish();
    }


    private void setListener() {
        rsvSmall.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int index) {
                // The slider index is zero-based: index 0 gives 500 m and index 3 gives 2000 m,
                // the inverse of the initial-index formula.
                tvRange.setText(((index + 1) * 500) + getString(R.string.meter));
                mRange = ((index + 1) * 500);
                System.out.println("mRange = " + mRange);
                drawCircleAndZoom();
                location.onSlide(index);
            }
        });


    }


    /**
     * Saves the last location fix and the chosen radius, then closes the screen. Does nothing until
     * a first fix has arrived.
     */
    public void onViewClicked() {
        if (!mHasFix) {
            return;
        }
        ActGeoSetting.irGeoSetting.setLng(mLng);
        ActGeoSetting.irGeoSetting.setLat(mLat);
        ActGeoSetting.irGeoSetting.setRange(mRange);
        // Persists the same shared object that was just updated, so other screens reading
        // irGeoSetting see the new values.
        MyDbV2.getInstance().putBean(ActGeoSetting.irGeoSetting);//更新设置
        finish();
    }
}
