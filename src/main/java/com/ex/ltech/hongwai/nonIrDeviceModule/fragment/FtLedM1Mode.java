package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of the M1 single-colour dimmer: its two stored brightness presets (the remote's mode
 * keys) and the delayed switch-off.
 */
public class FtLedM1Mode extends BaseLedFragment {

    private static final int ROW_DELAY_CLOSE = 2;

    private LedModeListAdapter mAdapter;
    private List<LedModeVo> mModeList = new ArrayList<>();
    ListView mLvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        mLvContent = (ListView) view.findViewById(R.id.lv_content);
        initView();
        return view;
    }

    private void initView() {
        MyRcDevice device = getAtYkLedMode().mRcDevice;
        mModeList.add(preset(getString(R.string.mode) + 1, device.nonIrDevice.irLedMode1));
        mModeList.add(preset(getString(R.string.mode) + 2, device.nonIrDevice.irLedMode2));
        LedModeVo delay = new LedModeVo();
        delay.name = getString(R.string.delay_close);
        mModeList.add(delay);
        mAdapter = new LedModeListAdapter(getActivity(), mModeList, null);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                MyRcDevice d = getAtYkLedMode().mRcDevice;
                LedModeVo vo = mModeList.get(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = position == ROW_DELAY_CLOSE
                        ? getDelayClose(d) : getBrightness(d, vo.irLedW);
                getAtYkLedMode().innerRcVo.setStatus(vo.name);
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }

    /** A preset row; the brightness rides in the white channel, the dimmer's only one. */
    private LedModeVo preset(String name, int brt) {
        LedModeVo vo = new LedModeVo();
        vo.name = name;
        vo.irLedW = brt;
        return vo;
    }
}
