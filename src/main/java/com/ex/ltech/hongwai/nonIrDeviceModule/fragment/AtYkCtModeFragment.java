/*
 * Lists the scenes stored on the host's colour-temperature device. On a tap it sends the scene's
 * brightness and cold/warm values through the host's sendCtData. It then copies those values, with
 * the tap position, into the host's CtTimingAction. The device can arrive through setRcDevice at
 * any time: loadScenes runs when the view is made and again on a later setRcDevice, using the
 * host's rcDevice when none was given. Row i and scene i are kept in step, so a tap position
 * indexes both lists.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCtMode;
import com.ex.ltech.hongwai.vo.Ct1SceneVo;
import com.ex.ltech.hongwai.vo.Ct1ScenesVo;
import com.ex.ltech.hongwai.vo.CtTimingAction;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of AtYkCtMode: the colour-temperature light's stored scenes. A tapped scene is sent
 * as a preview and recorded in the host's CtTimingAction by its position, which is how the scene
 * editor reads it back from the device's own scene list.
 */
public class AtYkCtModeFragment extends Fragment {

    /** Set once a scene has been picked; the host refuses to save without it. */
    public boolean isSelected;

    private MyRcDevice mRcDevice;
    private ListView mLvContent;
    private LedModeListAdapter mAdapter;
    /**
     * The shown scenes; mRows holds one name-only row per entry at the same index.
     */
    private List<Ct1SceneVo> mScenes = new ArrayList<>();
    private List<LedModeVo> mRows = new ArrayList<>();

    /** The light whose scenes are listed; may come before or after the view is made. */
    public void setRcDevice(MyRcDevice rcDevice) {
        mRcDevice = rcDevice;
        // Without a view there is no adapter yet, so loading waits for onCreateView.
        if (mLvContent != null) {
            loadScenes();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        mLvContent = (ListView) view.findViewById(R.id.lv_content);
        // The adapter keeps this list object; loadScenes refills it in place and then notifies, so
        // the field must never be replaced.
        mAdapter = new LedModeListAdapter(getActivity(), mRows, null);
        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSceneClick(position);
            }
        });
        loadScenes();
        return view;
    }

    private void loadScenes() {
        // A device given through setRcDevice wins over the host's.
        if (mRcDevice == null && getActivity() instanceof AtYkCtMode) {
            mRcDevice = ((AtYkCtMode) getActivity()).rcDevice;
        }
        // A missing device, inner device or scene list falls back to the scenes of a new
        // Ct1ScenesVo instead of failing.
        Ct1ScenesVo scenesVo = mRcDevice != null && mRcDevice.nonIrDevice != null
                && mRcDevice.nonIrDevice.ct1ScenesVo != null
                ? mRcDevice.nonIrDevice.ct1ScenesVo : new Ct1ScenesVo();
        mScenes.clear();
        mScenes.addAll(scenesVo.ct1SceneVos);
        mRows.clear();
        for (Ct1SceneVo scene : mScenes) {
            LedModeVo row = new LedModeVo();
            row.name = scene.name;
            mRows.add(row);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onSceneClick(int position) {
        mAdapter.setSelectPosition(position);
        Ct1SceneVo scene = mScenes.get(position);
        AtYkCtMode host = (AtYkCtMode) getActivity();
        // The preview is sent before the action is written, with the scene's own values and no
        // clamping here.
        host.sendCtData(scene.irCt1Brt, scene.irCt1C, scene.irCt1W);
        CtTimingAction action = host.ctTimingAction;
        action.status = scene.name;
        // The mode number and the scene position both hold the list position, since the rows
        // follow the device's scene order.
        action.modeNum = position;
        action.scenePosi = position;
        action.brt = scene.irCt1Brt;
        action.c = scene.irCt1C;
        action.w = scene.irCt1W;
        isSelected = true;
    }
}
