/*
 * Declares the hooks a remote-control list row implements: building or returning its view, finding
 * child views, attaching listeners and filling in device data.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import com.ex.ltech.hongwai.vo.MyRcDevice;

/**
 * 每一种遥规的抽象类
 */
public abstract class AbsViewHold {
    /**
     * 返回创建的 View
     * 如果这个view不为空,说明此view原来就已经被当作 ViewHolder 绑定过,则不再重复绑定了
     */
    @Deprecated
    abstract View createView(View convertView);

    /**
     * Receives the device record and its list position along with the recycled view.
     */
    abstract View createView(View convertView,MyRcDevice VO,int position);

    /**
     * 返回创建的 View
     */
    abstract View getConvertView();

    abstract void findView();

    abstract void setListener();

    abstract void setDataView();

}
