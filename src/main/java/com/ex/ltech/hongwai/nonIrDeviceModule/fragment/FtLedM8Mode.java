/*
 * Shows eight dynamic light modes. On each tap it highlights the row, picks a code for the device,
 * stores the mode name as the status and sends the code over the socket. The view is inflated and
 * bound before initView runs. Each tap writes into the innerRcVo held by the object that
 * getAtYkLedMode returns, which is shared with the host.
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

public class FtLedM8Mode extends BaseLedFragment {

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
        // Rebuilt from the M8 mode set on every onCreateView; its list backs both the adapter rows
        // and the status name.
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM8DynamicMode();
        mAdapter = new LedModeListAdapter(getActivity(), mLedModesVo.getModeList(), M8_MODE_LIST_RES);

        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);

                // Positions 0 to 5 pass the position as the pattern index, position 6 takes the
                // auto pattern and position 7 the loop. For example, tapping row 3 calls
                // getDynamicPattern with 3. Any other position keeps the previous ledCodeLib.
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
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicPattern(getAtYkLedMode().mRcDevice, 5);
                        break;
                    case 6:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getAutoPattern(getAtYkLedMode().mRcDevice);
                        break;
                    case 7:
                        getAtYkLedMode().innerRcVo.ledCodeLib = getDynamicLoop(getAtYkLedMode().mRcDevice);
                        break;
                }
                // The mode name comes from the adapter item at the tapped position and is set
                // before the send.
                getAtYkLedMode().innerRcVo.setStatus(((LedModeVo) mAdapter.getItem(position)).name);

                // The send uses the code written by the switch above, so it must stay after the
                // switch.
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
