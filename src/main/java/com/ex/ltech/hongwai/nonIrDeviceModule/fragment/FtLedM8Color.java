/*
 * Shows a list of fixed colors. On each tap it marks the row, builds a color code for the device
 * from the tapped item, sends that code over the socket and sets the status to the color string
 * resource. initView rebuilds the list on each onCreateView, after ButterKnife has bound
 * mLvContent.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

public class FtLedM8Color extends BaseLedFragment {

    private LedModeListAdapter mAdapter;
    private LedModesVo mLedModesVo;

    @Bind(R.id.lv_content)
    ListView mLvContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM8ColorMode();
        mAdapter = new LedModeListAdapter(getActivity(), mLedModesVo.getModeList(), M8_COLOR_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                // The item is read from mLedModesVo's own list at the tapped position; this is the
                // same list that was handed to the adapter.
                getAtYkLedMode().innerRcVo.ledCodeLib = getColor(getAtYkLedMode().mRcDevice, (LedModeVo) mLedModesVo.getModeList().get(position));
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
                // Unlike the mode lists, the status is set after the send, and every row gets the
                // same color label.
                getAtYkLedMode().innerRcVo.setStatus(getActivity().getString(R.string.color));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



}
