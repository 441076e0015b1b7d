/*
 * Callback pair through which GroupBusiness reports the merged group list or a failed request.
 */
package com.ex.ltech.hongwai.group;

import com.ex.ltech.hongwai.vo.MyRcDevice;

import java.util.List;

public interface IGroupDataListener {
    void onOk(List<MyRcDevice> list);

    void onFailed();
}
