/*
 * Shows the second sensor-test page. Both tip texts are made bold when the view is created, and
 * the test button ends the hosting activity with a result code.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

public class FtSensorTest2 extends Fragment {
    TextView mTvTestTip;
    TextView mTvTip;
    public FtSensorTest2(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sensor_test_2,container,false);
        ButterKnife.bind(this,view);
        ViewUtils.setBoldText(mTvTestTip);
        ViewUtils.setBoldText(mTvTip);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        // The code 47000 goes to whichever activity started the host, and its meaning is decided
        // there.
        getActivity().setResult(47000);
        getActivity().finish();
    }
}
