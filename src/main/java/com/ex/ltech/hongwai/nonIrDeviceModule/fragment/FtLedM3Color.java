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

import java.util.ArrayList;
import java.util.List;

/**
 * Colour page of the M3 RGB light: the static colours of its mode wheel (LedModesVo.initM3Mode,
 * the entries without a pattern number).
 */
public class FtLedM3Color extends BaseLedFragment {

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

    /** Fills the remote's whole mode list; the M4 page overrides it with its own list. */
    protected void initModes(LedModesVo modesVo) {
        modesVo.initM3Mode();
    }

    private void initView() {
        LedModesVo modesVo = new LedModesVo();
        initModes(modesVo);
        for (LedModeVo vo : modesVo.getModeList()) {
            if (vo.modeNum < 0) {
                mModeList.add(vo);
            }
        }
        mAdapter = new LedModeListAdapter(getActivity(), mModeList, M8_COLOR_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                getAtYkLedMode().innerRcVo.ledCodeLib = getColor(getAtYkLedMode().mRcDevice, mModeList.get(position));
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
                getAtYkLedMode().innerRcVo.setStatus(getActivity().getString(R.string.color));
            }
        });
    }
}
