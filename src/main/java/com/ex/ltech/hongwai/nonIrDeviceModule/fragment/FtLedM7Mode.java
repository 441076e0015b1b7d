/*
 * Shows a list of dynamic light modes. On each tap it builds the matching code, records the mode
 * name as the status and sends the code over the socket. onCreateView inflates the layout and
 * binds mLvContent before initView runs, so the list view exists when it is used. The click
 * handler writes into the innerRcVo and mRcDevice held by the object that getAtYkLedMode returns,
 * which the fragment shares with its host.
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

public class FtLedM7Mode extends BaseLedFragment {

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
        // A fresh mode list is built on every onCreateView, so the adapter never keeps items from
        // an earlier view.
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM7DynamicMode();
        mAdapter = new LedModeListAdapter(getActivity(), mLedModesVo.getModeList(), M7_MODE_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);

                // Positions 0 to 4 pass the position itself as the pattern index, and position 5
                // takes the auto pattern. Any other position leaves ledCodeLib as it was before
                // the tap.
                switch (position) {
                    case 0:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 0);
                        break;
                    case 1:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 1);
                        break;
                    case 2:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 2);
                        break;
                    case 3:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 3);
                        break;
                    case 4:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 4);
                        break;
                    case 5:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getAutoPattern(getAtYkLedMode().mRcDevice);
                        break;
                }
                // The status text is the name of the tapped item, read through the adapter after
                // the code is set and before it is sent.
                getAtYkLedMode().innerRcVo.setStatus(((LedModeVo) mAdapter.getItem(position)).name);

                // Sends whatever ledCodeLib holds once the switch has run, so this call must stay
                // after it.
                SocketManager.instance().sendData(getAtYkLedMode().innerRcVo.ledCodeLib);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



}
