// Part of the stand-in for Google Maps (Play services are not served here): the view a
// SupportMapFragment shows. There are no map tiles on this host: it draws a plain ground with the
// map's circles and, with the my-location layer on, the phone's position and the my-location button.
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

/**
 * Draws a GoogleMap to its scale and passes taps on the my-location button to it.
 */
final class MapCanvasView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        canvas.drawColor(Color.rgb(0xe5, 0xe3, 0xdf));
        LatLng target = map.target();
        // Metres per pixel of a web-mercator map at this zoom and latitude.
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, map.zoom());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (CircleOptions c : map.circles) {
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
        if (map.isMyLocationShown()) {
            Location me = map.getMyLocation();
            if (me != null) {
                LatLng p = new LatLng(me.getLatitude(), me.getLongitude());
                float x = cx + (float) (metresEast(target, p) / metresPerPixel);
                float y = cy - (float) (metresNorth(target, p) / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x42, 0x85, 0xf4));
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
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

    private static double metresEast(LatLng from, LatLng to) {
        return (to.longitude - from.longitude) * 111320.0 * Math.cos(Math.toRadians(from.latitude));
    }

    private static double metresNorth(LatLng from, LatLng to) {
        return (to.latitude - from.latitude) * 110540.0;
    }
}
