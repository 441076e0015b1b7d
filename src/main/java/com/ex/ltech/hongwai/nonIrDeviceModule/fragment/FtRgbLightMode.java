/*
 * Builds two parallel lists at the same indexes: mModes holds the RgbLightModeVo to send, and
 * mRows holds only the display names for LedModeListAdapter. The built-in modes come first and the
 * stored DIY modes follow. A tap ticks the row, then passes its shown name and modeNum to the host
 * by type. The host must be an AtRgbLightSelectMode.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLightSelectMode;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.RgbLightDefaultModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightDiyModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of AtRgbLightSelectMode: the RGB light's built-in modes followed by its DIY modes. A
 * tapped mode is started on the light through the host, which records it for the result.
 */
public class FtRgbLightMode extends Fragment {

    /** Set once a mode has been picked; the host refuses to save without it. */
    public boolean isSelected;

    /**
     * Built in onCreateView. onModeClick uses it to move the tick.
     */
    private LedModeListAdapter mAdapter;
    private List<RgbLightModeVo> mModes = new ArrayList<>();
    private List<LedModeVo> mRows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        ListView lvContent = (ListView) view.findViewById(R.id.lv_content);
        // Must run before the adapter is made, because the adapter keeps mRows and never copies
        // it.
        loadModes();
        mAdapter = new LedModeListAdapter(getActivity(), mRows, null);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onModeClick(position);
            }
        });
        return view;
    }

    /**
     * Clears both lists first, so a rebuilt view does not show the modes twice.
     */
    private void loadModes() {
        mModes.clear();
        mRows.clear();
        mModes.addAll(RgbLightDefaultModeFactory.getDefaultList());
        List<RgbLightModeVo> diyModes = RgbLightDiyModeFactory.getDiyModeList(getActivity());
        mModes.addAll(diyModes);
        // The index where the DIY modes begin. Example: 5 built-in and 3 DIY modes give a size of
        // 8 and diyStart 5.
        int diyStart = mModes.size() - diyModes.size();
        for (int i = 0; i < mModes.size(); i++) {
            LedModeVo row = new LedModeVo();
            // For built-in rows the index is negative. rowName only uses it for DIY modes, where
            // it runs 0, 1, 2 and so on.
            row.name = rowName(mModes.get(i), i - diyStart);
            mRows.add(row);
        }
    }

    /** A DIY mode the user never named shows its default name, as on the DIY screen. */
    private String rowName(RgbLightModeVo mode, int diyIndex) {
        if (mode.modeType == RgbLightModeVo.MODE_TYPE_DIY && (mode.name == null || mode.name.isEmpty())) {
            return RgbLightDiyModeFactory.getDefaultModeName(diyIndex);
        }
        return mode.name;
    }

    private void onModeClick(int position) {
        mAdapter.setSelectPosition(position);
        RgbLightModeVo mode = mModes.get(position);
        // The shown name is sent, so an unnamed DIY mode goes out under its default name.
        String name = mRows.get(position).name;
        // The cast fails with a ClassCastException if any other activity hosts this fragment.
        AtRgbLightSelectMode host = (AtRgbLightSelectMode) getActivity();
        if (mode.modeType == RgbLightModeVo.MODE_TYPE_DIY) {
            host.sendDiyMode(name, mode.modeNum);
        } else {
            host.sendDefaultMode(name, mode.modeNum);
        }
        isSelected = true;
    }
}
