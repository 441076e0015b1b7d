/*
 * Handles each geofence alert sent through the pending intent that GoogleGeoFencingManager builds.
 * It vibrates for half a second, then reads the GeofencingEvent, and for each fence that fired it
 * sends an in-app local broadcast with the fence request id and an event code. The manager's
 * receiver listens for that action and turns the code into a scene command.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.led.MyApp;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * 地理围栏触发时震动，并把进出事件广播出去
 */
public class GeofenceRegistrationService extends IntentService
{
    
    private static final String TAG = "GeoIntentService";
    

    public GeofenceRegistrationService()
    {
        super(TAG);
        
    }

    protected void onHandleIntent(Intent intent)
    {
        // The vibration comes before the error check, so an event that reports an error still
        // vibrates.
        Vibrator vibrator =(Vibrator) MyApp.getApp().getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        
        if (event.hasError())
        {
            Log.d(TAG, "GeofencingEvent error " + event.getErrorCode());
            return;
        }

        int transition = event.getGeofenceTransition();

        List<Geofence> geofences = event.getTriggeringGeofences();

        for (Geofence geofence : geofences)
        {
            // Each fence gets its own bundle, so every broadcast carries only its own request id.
            Bundle bundle=new Bundle();
            bundle.putString("customId",geofence.getRequestId());
            // Transition 1 is Geofence.GEOFENCE_TRANSITION_ENTER. Any other value, exit included,
            // is sent as 2.
            if(transition==1){
                //进入
                bundle.putInt("event",1);
            }else{
                //离开
                bundle.putInt("event",2);
            }

            Intent localBroadcastIntent = new Intent();

            // The action must match the filter that the manager registers in
            // createGeographicFence, or the receiver never sees the event.
            localBroadcastIntent.setAction(GoogleGeoFencingManager.getInstance().GEOFENCE_BROADCAST_ACTION);
            localBroadcastIntent.putExtras(bundle);
            LocalBroadcastManager.getInstance(MyApp.getApp()).sendBroadcast(localBroadcastIntent);


        }
        
    }



}
