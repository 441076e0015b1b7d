// Stand-in for the AMap map SDK's MapView (the SDK is not served here). There are no map tiles on
// this host: the view draws a plain ground with the map's circles and the phone's position, to
// the map's scale.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * The map view. The screen passes it its lifecycle; getMap gives the map it draws.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xe8, 0xe4, 0xd8));
        LatLng target = map.target();
        // Metres per pixel of a web-mercator map at this zoom and latitude.
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, map.zoom());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (CircleOptions c : map.drawn) {
            if (c.getCenter() == null) {
                continue;
            }
            float x = cx + (float) (metresEast(target, c.getCenter()) / metresPerPixel);
            float y = cy - (float) (metresNorth(target, c.getCenter()) / metresPerPixel);
            float r = (float) (c.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(x, y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle(x, y, r, paint);
        }
        Location me = map.myLocationIfShown();
        if (me != null) {
            LatLng p = new LatLng(me.getLatitude(), me.getLongitude());
            float x = cx + (float) (metresEast(target, p) / metresPerPixel);
            float y = cy - (float) (metresNorth(target, p) / metresPerPixel);
            MyLocationStyle style = map.myLocationStyle();
            float accuracy = (float) (me.getAccuracy() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(x, y, accuracy, paint);
            if (style.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(style.getStrokeWidth());
                paint.setColor(style.getStrokeColor());
                canvas.drawCircle(x, y, accuracy, paint);
            }
            Drawable icon = style.getMyLocationIcon() == null ? null
                    : getResources().getDrawable(style.getMyLocationIcon().getResId(), null);
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 32;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 32;
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x2a, 0x7f, 0xe0));
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private static double metresEast(LatLng from, LatLng to) {
        return (to.longitude - from.longitude) * 111320.0 * Math.cos(Math.toRadians(from.latitude));
    }

    private static double metresNorth(LatLng from, LatLng to) {
        return (to.latitude - from.latitude) * 110540.0;
    }
}
