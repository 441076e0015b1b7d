/*
 * Callbacks receiving the sampled colour while dragging and on release.
 */
package com.ex.ltech.hongwai.view.annularcolorpickerview;

public interface OnPickColorChangedListener {
    void onColorChange(int color);//取色后，颜色变化

    void onColorFinish(int color);//手指离开屏幕后调用
}
