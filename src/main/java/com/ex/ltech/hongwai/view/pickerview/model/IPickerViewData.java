/*
 * Interface for model objects that a picker wheel shows as text.
 */
package com.ex.ltech.hongwai.view.pickerview.model;

public interface IPickerViewData {

    // 实现这个接口，则返回这个字段在滚轮上展示。
    String getPickerViewText();
}
