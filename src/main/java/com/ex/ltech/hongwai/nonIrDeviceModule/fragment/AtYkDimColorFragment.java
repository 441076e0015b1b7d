/*
 * Builds a one-bar brightness page in code for the dimmer host. Each user move maps the bar to a
 * brightness from MIN_BRT to 255. The brightness is sent through the host's sendDimBrtData and
 * recorded, with a percent label, in the host's CtTimingAction. Moves during a drag are sent with
 * the interval flag set, and the release without it. The host activity must be an AtYkDimMode.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDimMode;
import com.ex.ltech.led.R;

/**
 * Brightness page of AtYkDimMode: one bar from 1 to 100 %. Dragging previews the level
 * (throttled by the host), releasing sends it for sure, and the level is kept in the host's
 * CtTimingAction.
 */
public class AtYkDimColorFragment extends Fragment {

    /** The lowest brightness sent, as on the dimmer's own screen. */
    private static final int MIN_BRT = 3;

    /** Set once the bar has been moved; the host refuses to save without it. */
    public boolean isSelected;

    private TextView mTvBrt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 24 dp in pixels, used as padding on every side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mTvBrt = new TextView(getActivity());
        root.addView(mTvBrt);
        SeekBar sbBrt = new SeekBar(getActivity());
        sbBrt.setMax(100);
        sbBrt.setProgress(100);
        root.addView(sbBrt);
        // The label reads 100% before any move, matching the bar's start.
        showBrt(sbBrt.getProgress());
        sbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Drag moves pass true, so the host may space them out; only user moves count,
                    // not setProgress from code.
                    onBrtChanged(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release passes false with the final position, so the last level is not lost
                // to that spacing.
                onBrtChanged(seekBar.getProgress(), false);
            }
        });
        return root;
    }

    private void showBrt(int percent) {
        mTvBrt.setText(getString(R.string.brt) + percent + "%");
    }

    private void onBrtChanged(int progress, boolean isInterval) {
        // Progress 0 is raised to 1, so neither the label nor the stored text ever says 0%.
        int percent = Math.max(1, progress);
        showBrt(percent);
        // E.g. progress 40 gives 40*255/100=102; progress 1 gives 2, raised to 3.
        int brt = Math.max(MIN_BRT, percent * 255 / 100);
        AtYkDimMode host = (AtYkDimMode) getActivity();
        host.sendDimBrtData(brt, isInterval);
        // Only status and brt are written; the action's cold and warm fields keep their values.
        host.ctTimingAction.status = getString(R.string.brt) + percent + "%";
        host.ctTimingAction.brt = brt;
        isSelected = true;
    }
}
