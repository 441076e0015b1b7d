// Stand-in for the Ezviz open SDK's CustomRect (the SDK is not served here): a rectangle the
// player's touch listener reports zoom changes with.
package com.videogo.widget;

/**
 * A rectangle in view pixels.
 */
public class CustomRect {

    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
