/*
 * Lets the user pick a geofence centre and radius on a Google map and saves them into the shared
 * ActGeoSetting.irGeoSetting record. The map arrives asynchronously: init requests it and starts a
 * location tracker. onMapReady then calls enableMyLocation, which asks for fine location
 * permission if needed; once permission is granted it centres on the current fix and stops the
 * tracker. The slider sets the radius in 500 m steps, redraws one circle and zooms out as the
 * radius grows. Saving writes latitude, longitude and radius, stores the record through MyDbV2 and
 * closes the screen.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.github.channguyen.rsv.RangeSliderView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class ActGoogleMap extends MyBaseActivity implements GoogleMap.OnMyLocationButtonClickListener,
    OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback {
  private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
  TextView tvRange;
  TextView tvSave;
  RangeSliderView rsvSmall;
  private GoogleMap mMap;
  /**
   * Radius in metres, a multiple of 500 whether set by the default, init or the slider.
   */
  int mRange = 500;
  boolean isFirstLoc = true;
  /**
   * Zoom reference for the radius steps: each 500 m step subtracts perZoom, so index 0 gives 15.1
   * and index 4 gives 13.5.
   */
  float maxZoom = 15.5f;
  float perZoom = 0.4f;
  /**
   * Stays 0 until the slider fires, and getLastZoom falls back to 14 while it does.
   */
  float zoom;
  double mLat;
  double mLng;
  private GoogleLocationTracker locationTrackObj;
  GeoSetting setting;
  /**
   * Stays at 0,0 until a location fix arrives; saving does nothing until then.
   */
  LatLng latLng = new LatLng(0d,0d);
  boolean fristLocation = true;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_google_map_setting);
    ButterKnife.bind(this);
    setTitleView();
    init();
    setListener();
  }

  /**
   * Returning false lets the map still run its default move to the user's location.
   */
  @Override public boolean onMyLocationButtonClick() {
    return false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
      return;
    }

    if (PermissionUtils.isPermissionGranted(permissions, grantResults,
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      // Enable the my location layer if the permission has been granted.
      enableMyLocation();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (locationTrackObj != null) {
      locationTrackObj.stopUsingGPS();
    }
  }

  private void init() {
    SupportMapFragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMapView);
    mapFragment.getMapAsync(this);
    locationTrackObj = new GoogleLocationTracker(this);
    if (!locationTrackObj.canGetLocation()) {
      locationTrackObj.showSettingsAlert();
    } else {
      // Before the map is ready this can only raise the permission request; centring waits for
      // onMapReady.
      if (Build.VERSION.SDK_INT >= 23) {
        enableMyLocation();
      }
    }
    setting = ActGeoSetting.getCurrentSetting();

    try {
      // Slider indexes start at 0 for 500 m, so a stored range of 1200 gives index 1 and mRange
      // 1000, as integer division rounds down to a multiple of 500. If this throws, mRange keeps
      // 500.
      rsvSmall.setInitialIndex(ActGeoSetting.irGeoSetting.getRange() / 500 - 1);
      mRange = ActGeoSetting.irGeoSetting.getRange() / 500 * 500;
  } catch (Exception e) {
    e.printStackTrace();
  }
  }

  private void enableMyLocation() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
          Manifest.permission.ACCESS_FINE_LOCATION, true);
    } else if (mMap != null) {
      // Access to the location has been granted to the app.
      mMap.setMyLocationEnabled(true);
      // Prefers the fix from the map's location layer and falls back to the tracker's coordinates
      // when the map has none yet.
      Location mCurrentLocation = mMap.getMyLocation();
      if (mCurrentLocation==null){
        latLng = new LatLng(locationTrackObj.getLatitude(),locationTrackObj.getLongitude());
      }else{
        latLng = new LatLng(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());
      }
      try {

      mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, getLastZoom()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      // After three seconds the stored range is replayed through the slider listener, which draws
      // the circle around latLng and sets the zoom for that radius.
      Handler h = new Handler(Looper.getMainLooper());
      h.postDelayed(new Runnable() {
        @Override public void run() {
          MyOnSlideListener.onSlide(ActGeoSetting.irGeoSetting.getRange() / 500 - 1);
        }
      }, 3000);
      fristLocation = false;
      // Once a position is taken the tracker is no longer needed, so GPS updates stop.
      locationTrackObj.stopUsingGPS();
    }
  }

  private void drawCircle(){
    if (mMap!=null){
      // Clearing first keeps a single circle on the map; it also removes anything else drawn on
      // it.
      mMap.clear();
      mMap.addCircle(new CircleOptions().center(latLng)
          .radius(mRange)
          .fillColor(Color.argb(150, 66, 173, 244))
          .strokeColor(Color.rgb(66, 173, 244))
          .clickable(true));
    }
  }

  private RangeSliderView.OnSlideListener MyOnSlideListener =
      new RangeSliderView.OnSlideListener() {
        @Override public void onSlide(int index) {
          // Index 2, for example, gives 1500 m and zoom 15.5 − 0.4 × 3 = 14.3.
          zoom = maxZoom - perZoom * (index + 1);
          tvRange.setText(((index + 1) * 500) + getString(R.string.meter));
          mRange = (index + 1) * 500;
          drawCircle();
          if (mMap!=null){
            mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
          }
        }
      };

  public void setTitleView() {
    setViewTitle();
    setMenuBackgroundRes(R.mipmap.h_remote_back);
    setTiTleTextRes(R.string.position_orientation);
    showBottomLine();
    setBgWhite();
  }

  @Override protected void onMenu() {
    super.onMenu();
    finish();
  }

  private void setListener() {
    rsvSmall.setOnSlideListener(MyOnSlideListener);
  }

  /**
   * Returns 14 before any slide; afterwards recomputes the zoom from the stored range, e.g. 1000 m
   * gives 15.5 − 0.4 × 2 = 14.7.
   */
  private float getLastZoom() {
    if (zoom==0){
      return 14f;
    }
    return maxZoom - perZoom * (ActGeoSetting.irGeoSetting.getRange() / 500 - 1 + 1);
  }

  public void onViewClicked() {
    if (latLng.latitude == 0d && latLng.longitude == 0d) {
      return;
    }
    ActGeoSetting.irGeoSetting.setLng(latLng.longitude);
    ActGeoSetting.irGeoSetting.setLat(latLng.latitude);
    ActGeoSetting.irGeoSetting.setRange(mRange);
    // The updated record is persisted before finishing, so the next screen reads the new centre
    // and radius.
    MyDbV2.getInstance().putBean(ActGeoSetting.irGeoSetting);
    finish();
  }

  @Override public void onMapReady(GoogleMap googleMap) {
   mMap = googleMap;
   if (mMap != null) {
     mMap.setOnMyLocationButtonClickListener(this);
   }
     enableMyLocation();
  }
}
