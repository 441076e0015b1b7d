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
 * Mode page of the M2 colour-temperature light: its one built-in mode (mode 0, the remote's mode
 * key).
 */
public class FtLedM2Mode extends BaseLedFragment {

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
        LedModeVo mode = new LedModeVo();
        mode.name = getString(R.string.mode);
        mode.modeNum = 0;
        mModeList.add(mode);
        mAdapter = new LedModeListAdapter(getActivity(), mModeList, null);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                LedModeVo vo = mModeList.get(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = getColorTemMode(getAtYkLedMode().mRcDevice, vo);
                getAtYkLedMode().innerRcVo.setStatus(vo.name);
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }
}
