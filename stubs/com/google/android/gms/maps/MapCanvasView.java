// Part of the stand-in for Google Maps (Play services are not served here): the view a
// SupportMapFragment shows. There are no map tiles on this host: it draws a plain ground with the
// map's circles and, with the my-location layer on, the phone's position and the my-location button
// (through localmap.MapGround, which the AMap stand-in shares).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import localmap.MapGround;

/**
 * Draws a GoogleMap to its scale and passes taps on the my-location button to it.
 */
final class MapCanvasView extends View {

    private final MapGround ground = new MapGround();
    private final GoogleMap map;

    MapCanvasView(Context context) {
        super(context);
        map = new GoogleMap(context, this);
    }

    GoogleMap getMap() {
        return map;
    }

    private float buttonSize() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float size = buttonSize();
        boolean onButton = map.isMyLocationShown() && e.getX() > getWidth() - size * 1.25f && e.getY() < size * 1.25f;
        if (onButton && e.getActionMasked() == MotionEvent.ACTION_UP) {
            map.onMyLocationButtonTapped();
        }
        return onButton || super.onTouchEvent(e);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LatLng target = map.target();
        ground.begin(canvas, Color.rgb(0xe5, 0xe3, 0xdf), getWidth(), getHeight(),
                target.latitude, target.longitude, map.zoom());
        for (CircleOptions c : map.circles) {
            if (c.getCenter() == null) {
                continue;
            }
            ground.circle(canvas, c.getCenter().latitude, c.getCenter().longitude, c.getRadius(),
                    c.getFillColor(), c.getStrokeColor(), c.getStrokeWidth());
        }
        if (map.isMyLocationShown()) {
            Paint paint = ground.paint();
            Location me = map.getMyLocation();
            if (me != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x42, 0x85, 0xf4));
                canvas.drawCircle(ground.x(me.getLongitude()), ground.y(me.getLatitude()),
                        8 * getResources().getDisplayMetrics().density, paint);
            }
            float size = buttonSize();
            float left = getWidth() - size * 1.25f;
            float top = size * 0.25f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + size, top + size, paint);
            paint.setColor(Color.rgb(0x66, 0x66, 0x66));
            canvas.drawCircle(left + size / 2, top + size / 2, size / 5, paint);
        }
    }
}
