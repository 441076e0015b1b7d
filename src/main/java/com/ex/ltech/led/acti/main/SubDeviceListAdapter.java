/*
 * Binds MyRcDevice items to item_act_new_device_list rows in a draggable list. convert sets no
 * views, so each row shows the layout as inflated.
 */
package com.ex.ltech.led.acti.main;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import java.util.List;

public class SubDeviceListAdapter extends BaseItemDraggableAdapter<MyRcDevice, BaseViewHolder> {
    public SubDeviceListAdapter(List<MyRcDevice> deviceList) {
        super(R.layout.item_act_new_device_list, deviceList);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyRcDevice vo) {

    }



}
