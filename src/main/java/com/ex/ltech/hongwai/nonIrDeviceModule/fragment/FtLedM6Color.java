package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

/**
 * List of the sixteen M6 colours; a tapped row is turned into a colour code and sent right away.
 */
public class FtLedM6Color extends BaseLedFragment {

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
        mLedModesVo.initM6ColorMode();
        mAdapter = new LedModeListAdapter(getActivity(), mLedModesVo.getModeList(), M8_COLOR_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = getColor(getAtYkLedMode().mRcDevice, mLedModesVo.getMode(position));
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
                getAtYkLedMode().innerRcVo.setStatus(getActivity().getString(R.string.color));
            }
        });
    }
}
