/*
 * Contract a wheel picker uses to count, fetch and locate items.
 */
package com.ex.ltech.hongwai.view.pickerview.adapter;

public interface WheelAdapter<T> {

    // 获取条目数量
    int getItemsCount();

    // 通过索引获取条目对象
    T getItem(int index);

    // 获取条目对象对应的下标
    int indexOf(T o);
    
}
