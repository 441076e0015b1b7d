package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

/**
 * List of the M6 dynamic modes: six patterns, then the auto mode at row 6.
 */
public class FtLedM6Mode extends BaseLedFragment {

    private static final int ROW_AUTO = 6;

    private LedModeListAdapter mAdapter;
    private LedModesVo mLedModesVo;
    ListView mLvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        mLvContent = (ListView) view.findViewById(R.id.lv_content);
        initView();
        return view;
    }

    private void initView() {
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM6DynamicMode();
        // The M6 list is the M8 list without its last (loop) row, so the M8 icons fit.
        mAdapter = new LedModeListAdapter(getActivity(), mLedModesVo.getModeList(), M8_MODE_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                LedModeVo vo = mLedModesVo.getMode(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = position == ROW_AUTO
                        ? getAutoPattern(getAtYkLedMode().mRcDevice)
                        : getDynamicPattern(getAtYkLedMode().mRcDevice, vo.modeNum);
                getAtYkLedMode().innerRcVo.setStatus(vo.name);
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }
}
