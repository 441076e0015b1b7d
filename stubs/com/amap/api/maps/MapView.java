// Stand-in for the AMap map SDK's MapView (the SDK is not served here). There are no map tiles on
// this host: the view draws a plain ground with the map's circles and the phone's position, to
// the map's scale (through localmap.MapGround, which the Google map stand-in shares).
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

import localmap.MapGround;

/**
 * The map view. The screen passes it its lifecycle; getMap gives the map it draws.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final MapGround ground = new MapGround();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing here, while the SDK's MapView sets up its map in onCreate and needs this call
     * before the map is used.
     */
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

    /**
     * There is no touch handling, so unlike the SDK's map the user cannot pan or pinch to zoom;
     * the view only redraws what AMap holds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LatLng target = map.target();
        ground.begin(canvas, Color.rgb(0xe8, 0xe4, 0xd8), getWidth(), getHeight(),
                target.latitude, target.longitude, map.zoom());
        for (CircleOptions c : map.drawn) {
            if (c.getCenter() == null) {
                continue;
            }
            ground.circle(canvas, c.getCenter().latitude, c.getCenter().longitude, c.getRadius(),
                    c.getFillColor(), c.getStrokeColor(), c.getStrokeWidth());
        }
        Location me = map.myLocationIfShown();
        if (me != null) {
            float x = ground.x(me.getLongitude());
            float y = ground.y(me.getLatitude());
            MyLocationStyle style = map.myLocationStyle();
            float accuracy = ground.pixels(me.getAccuracy());
            Paint paint = ground.paint();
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
}
