/*
 * Builds a list of the dimmer's preset levels followed by one delayed switch-off row. A tap sends
 * the matching command through the host AtYkDimMode. It then writes the row's name and position,
 * and for a preset its level, into the host's CtTimingAction. Positions below PRESET_COUNT are
 * presets and the next is the switch-off, so the tap handler relies on this row order.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDimMode;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of AtYkDimMode: the dimmer's five preset brightness levels (the keys of its remote
 * screen, RcConstant.DimBtrArr) and its delayed switch-off. A tapped row is sent as a preview
 * and kept in the host's CtTimingAction.
 */
public class AtYkDimModeFragment extends Fragment {

    /** The five presets are the first rows; the delayed switch-off follows them. */
    private static final int PRESET_COUNT = 5;

    /** Set once a row has been picked; the host refuses to save without it. */
    public boolean isSelected;

    private LedModeListAdapter mAdapter;
    /**
     * Row i holds preset i of RcConstant.DimBtrArr in irLedW; the last row has no level.
     */
    private List<LedModeVo> mRows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        ListView lvContent = (ListView) view.findViewById(R.id.lv_content);
        // Cleared first because onCreateView runs again whenever the view is rebuilt, and
        // appending would repeat the rows.
        mRows.clear();
        for (int i = 0; i < PRESET_COUNT; i++) {
            LedModeVo row = new LedModeVo();
            // RcConstant.DimBtrArr must hold at least PRESET_COUNT entries.
            row.irLedW = RcConstant.DimBtrArr[i];
            // The label is the level as a whole percent of 255, rounded down: a level of 128 reads
            // as 50%.
            row.name = getString(R.string.brt) + (row.irLedW * 100 / 255) + "%";
            mRows.add(row);
        }
        LedModeVo delay = new LedModeVo();
        delay.name = getString(R.string.delay_close);
        mRows.add(delay);
        mAdapter = new LedModeListAdapter(getActivity(), mRows, null);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
        return view;
    }

    private void onRowClick(int position) {
        mAdapter.setSelectPosition(position);
        AtYkDimMode host = (AtYkDimMode) getActivity();
        LedModeVo row = mRows.get(position);
        if (position < PRESET_COUNT) {
            // Presets go out at once, without the spacing used while dragging.
            host.sendDimBrtData(row.irLedW, false);
            host.ctTimingAction.brt = row.irLedW;
        } else {
            // The switch-off row leaves the action's brightness as it was.
            host.sendDelayCloseData();
        }
        host.ctTimingAction.status = row.name;
        // modeNum is the row position, so the switch-off is stored as PRESET_COUNT.
        host.ctTimingAction.modeNum = position;
        isSelected = true;
    }
}
