/*
 * Works in one pass. startLocat takes the newest last-known position of any enabled provider or
 * asks the network provider for a single fix, and either path ends in requestWeather. The answer
 * is parsed, kept in cityVo and in stored preferences, and announced to the handler, which then
 * reads getCityVo. canGetWeather gates both the request and the answer, and stopLocat clears it,
 * so stopping also drops a reply still on its way.
 */
package com.ex.ltech.led.acti.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.vo.CityVo;
import com.ex.ltech.led.vo.WeatherVo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.Constant;

import org.apache.http.Header;

import java.util.Locale;

/**
 * The home screen's weather line: finds the phone's location, asks the weather service of the
 * app's cloud ({@code GET <Constant.CLOUD_URL>/weather?lat=&lng=&lang=}, answered as a
 * {@link WeatherVo}) for that place, keeps the result for the next start and posts
 * {@link #MSG_WEATHER_OK} to the screen's handler.
 */
public class LocationAndWeatherBusiness {
    /**
     * What the handler receives once fresh weather is stored; the message carries no data.
     */
    public static final int MSG_WEATHER_OK = 3;
    private static final String CITY_KEY = "cityVo";

    /** The screen sets this before {@link #startLocat()}; a found location is used only while it holds. */
    public boolean canGetWeather;

    private final Activity activity;
    private final LocationManager locationManager;
    private final Gson gson = new Gson();
    private final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Set by the screen. Without it, weather is still stored, but no message is sent.
     */
    private Handler pHandler;
    /**
     * The cached result: null until the first getCityVo call or the first answer.
     */
    private CityVo cityVo;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Removes the listener before asking for weather, so no later fix reaches it.
            stopUpdates();
            requestWeather(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationAndWeatherBusiness(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setpHandler(Handler pHandler) {
        this.pHandler = pHandler;
    }

    /** The last weather found, from this run or a stored earlier one; empty but never null. */
    public CityVo getCityVo() {
        if (cityVo == null) {
            try {
                // A missing or unparsable stored value leaves null, which is replaced by an empty
                // CityVo below.
                cityVo = gson.fromJson(UserFerences.getUserFerences(activity).getValue(CITY_KEY), CityVo.class);
            } catch (JsonSyntaxException e) {
                cityVo = null;
            }
            if (cityVo == null) {
                cityVo = new CityVo();
            }
        }
        return cityVo;
    }

    /**
     * Uses the last known location when there is one, otherwise waits for one fix from the
     * network provider. Nothing happens without the location permission.
     */
    public void startLocat() {
        if (locationManager == null || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location last = null;
        // Only enabled providers are asked, and the fix with the latest timestamp wins. Example: a
        // network fix taken after a GPS fix is used even if it is less precise.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        if (last != null) {
            requestWeather(last);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The fix is delivered on the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.getMainLooper());
        }
    }

    public void stopLocat() {
        canGetWeather = false;
        stopUpdates();
        // Cancels any weather request still running for this activity; true lets a running one be
        // interrupted.
        client.cancelRequests(activity, true);
    }

    private void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void requestWeather(Location location) {
        // A fix that arrives after stopLocat is dropped here.
        if (!canGetWeather) {
            return;
        }
        RequestParams params = new RequestParams();
        // Locale.US keeps a dot as the decimal separator whatever the phone's language. Example:
        // 31.23456 is sent as 31.2346.
        params.put("lat", String.format(Locale.US, "%.4f", location.getLatitude()));
        params.put("lng", String.format(Locale.US, "%.4f", location.getLongitude()));
        params.put("lang", MyApp.getApp().isChina() ? "zh" : "en");
        client.get(activity, Constant.CLOUD_URL + "/weather", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                WeatherVo vo;
                try {
                    vo = gson.fromJson(responseString, WeatherVo.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // The flag is checked again, since stopLocat may have run while the request was
                // out.
                if (vo == null || !canGetWeather) {
                    return;
                }
                cityVo = new CityVo(vo);
                // Stored as JSON, so getCityVo can show it on the next start before a new answer
                // comes.
                UserFerences.getUserFerences(activity).putValue(CITY_KEY, gson.toJson(cityVo));
                if (pHandler != null) {
                    pHandler.sendEmptyMessage(MSG_WEATHER_OK);
                }
            }

            // A failed request leaves the cached weather as it was and sends no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
