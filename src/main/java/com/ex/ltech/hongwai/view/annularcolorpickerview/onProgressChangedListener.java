package com.ex.ltech.hongwai.view.annularcolorpickerview;

/**
 * Progress comes from getCurProgress, truncated to int, so it runs from 0 to 100.
 */
public interface onProgressChangedListener{
    /**
     *  滑动更新事件
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 滑动完成事件
     * @param progress 进度
     */
    void onFinish(int progress);
}
