package com.ex.ltech.hongwai.view.annularcolorpickerview;

import android.graphics.Point;

/**
 * Plane geometry for the ring pickers and the joystick: distances, the point where a line from a
 * centre crosses a circle, and a point's angle around a centre. All in view coordinates, where y
 * grows downwards.
 */
public class ViewUtils {

    /** Distance between (x1, y1) and (x2, y2), rounded down. */
    public static int getLength(float x1, float y1, float x2, float y2) {
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * The point at {@code radius} from {@code center} in the direction of {@code p}; p itself when
     * it is the centre (there is no direction).
     */
    public static Point getBorderPoint(Point center, Point p, int radius) {
        double dx = p.x - center.x;
        double dy = p.y - center.y;
        double length = Math.sqrt(dx * dx + dy * dy);
        if (length == 0) {
            return new Point(p.x, p.y);
        }
        return new Point((int) (center.x + dx * radius / length), (int) (center.y + dy * radius / length));
    }

    /**
     * Angle of {@code p} around {@code center} in radians, from the right-hand horizontal: 0 to PI
     * for points level with or below the centre, 0 to -PI for points above it.
     */
    public static float getRadian(Point center, Point p) {
        float dx = p.x - center.x;
        float dy = p.y - center.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0) {
            return 0;
        }
        float radian = (float) Math.acos(dx / length);
        return dy < 0 ? -radian : radian;
    }
}
