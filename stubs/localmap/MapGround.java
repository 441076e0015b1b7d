// Shared by the two map stand-ins (com.amap.api.maps.MapView and Google Maps' MapCanvasView):
// there are no map tiles on this host, so both draw a plain ground around the camera target, to
// the scale of a web-mercator map, with the map's circles on it.
package localmap;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Places points on a plain ground: begin() fills the ground and fixes the centre (the camera
 * target, at the view's middle) and the scale for the zoom; x/y/pixels then turn positions and
 * metres into view pixels.
 */
public final class MapGround {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double targetLat;
    private double targetLng;
    private double metresPerPixel;
    private float cx;
    private float cy;

    public void begin(Canvas canvas, int groundColor, int width, int height,
                      double targetLat, double targetLng, float zoom) {
        canvas.drawColor(groundColor);
        this.targetLat = targetLat;
        this.targetLng = targetLng;
        // Metres per pixel of a web-mercator map at this zoom and latitude.
        metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(targetLat)) / Math.pow(2, zoom);
        cx = width / 2f;
        cy = height / 2f;
    }

    public Paint paint() {
        return paint;
    }

    public float x(double lng) {
        return cx + (float) ((lng - targetLng) * 111320.0 * Math.cos(Math.toRadians(targetLat)) / metresPerPixel);
    }

    public float y(double lat) {
        return cy - (float) ((lat - targetLat) * 110540.0 / metresPerPixel);
    }

    public float pixels(double metres) {
        return (float) (metres / metresPerPixel);
    }

    /** A map circle: filled, then outlined. */
    public void circle(Canvas canvas, double lat, double lng, double radiusMetres,
                       int fillColor, int strokeColor, float strokeWidth) {
        float x = x(lng);
        float y = y(lat);
        float r = pixels(radiusMetres);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(x, y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawCircle(x, y, r, paint);
    }
}
