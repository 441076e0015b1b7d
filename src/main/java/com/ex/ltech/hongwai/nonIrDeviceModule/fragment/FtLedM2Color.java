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
 * Colour-temperature page of the M2 light: rows from all warm to all cold. As on the remote
 * screen (LedMImpl.setColorTem), the cold channel irLedG is the percent of 255 and the warm
 * channel irLedR the rest.
 */
public class FtLedM2Color extends BaseLedFragment {

    private static final int[] COLD_PERCENTS = {0, 25, 50, 75, 100};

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
        for (int percent : COLD_PERCENTS) {
            LedModeVo vo = new LedModeVo();
            if (percent == 0) {
                vo.name = getString(R.string.yellow);
            } else if (percent == 100) {
                vo.name = getString(R.string.white);
            } else {
                vo.name = getString(R.string.white) + percent + "%";
            }
            vo.irLedG = percent * 255 / 100;
            vo.irLedR = 255 - vo.irLedG;
            vo.irLedB = 0;
            mModeList.add(vo);
        }
        mAdapter = new LedModeListAdapter(getActivity(), mModeList, null);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                LedModeVo vo = mModeList.get(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = getColorTem(getAtYkLedMode().mRcDevice, vo);
                getAtYkLedMode().innerRcVo.setStatus(vo.name);
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }
}
