package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Brightness page of the M1 single-colour dimmer: a row per brightness level, each shown as a
 * grey swatch of that level.
 */
public class FtLedM1Color extends BaseLedFragment {

    private static final int[] PERCENTS = {10, 25, 50, 75, 100};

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
        for (int percent : PERCENTS) {
            LedModeVo vo = new LedModeVo();
            vo.name = getString(R.string.brt) + percent + "%";
            vo.irLedW = percent * 255 / 100;
            vo.irLedR = vo.irLedW;
            vo.irLedG = vo.irLedW;
            vo.irLedB = vo.irLedW;
            mModeList.add(vo);
        }
        mAdapter = new LedModeListAdapter(getActivity(), mModeList, M8_COLOR_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                LedModeVo vo = mModeList.get(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = getBrightness(getAtYkLedMode().mRcDevice, vo.irLedW);
                getAtYkLedMode().innerRcVo.setStatus(vo.name);
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }
}
