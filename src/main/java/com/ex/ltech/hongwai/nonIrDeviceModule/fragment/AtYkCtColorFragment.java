/*
 * Builds the colour page in code: a colour-temperature bar and a brightness bar. Each move is
 * turned into a brightness and a cold/warm pair. The values are written into the host's
 * CtTimingAction on every change. They are sent through the host's sendCtData at most once per
 * SEND_GAP_MS while dragging, and once more on release. The page height may come before or after
 * the view exists: setPactHeight stores it for onCreateView and also resizes a live view. The host
 * activity must be an AtYkCtMode, since every change casts to it.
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

import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCtMode;
import com.ex.ltech.hongwai.vo.CtTimingAction;
import com.ex.ltech.led.R;

/**
 * Colour page of AtYkCtMode: a colour-temperature bar (warm to cold) and a brightness bar. Each
 * change is sent as a preview (throttled while dragging) and kept in the host's CtTimingAction.
 */
public class AtYkCtColorFragment extends Fragment {

    /** Set once the user has moved either bar; the host refuses to save without it. */
    public boolean isSelected;

    /** Drag sends go out at most this often. */
    private static final int SEND_GAP_MS = 180;
    /** The lowest brightness sent, as on the light's own screen. */
    private static final int MIN_BRT = 3;

    private LinearLayout mRoot;
    private SeekBar mSbCt;
    private SeekBar mSbBrt;
    private TextView mTvBrt;
    /**
     * Zero means not yet known; the view then falls back to MATCH_PARENT.
     */
    private int mPactHeight;
    /**
     * Time of the last send in milliseconds; it starts at 0, so the first change always goes out.
     */
    private long mLastSend;

    /** Makes the page as tall as the host's pager area, measured once the window is laid out. */
    public void setPactHeight(int height) {
        mPactHeight = height;
        // Before onCreateView the height is only stored; a height of 0 or less never resizes a
        // live view.
        if (mRoot != null && height > 0) {
            ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
            // Setting the params only on a real change avoids a new layout pass each time the same
            // height is reported.
            if (lp != null && lp.height != height) {
                lp.height = height;
                mRoot.setLayoutParams(lp);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 24 dp in pixels, e.g. 72 px at density 3.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        mRoot = new LinearLayout(getActivity());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_VERTICAL);
        mRoot.setPadding(pad, pad, pad, pad);
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mPactHeight > 0 ? mPactHeight : ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvCt = new TextView(getActivity());
        tvCt.setText(getString(R.string.yellow) + " / " + getString(R.string.white));
        mRoot.addView(tvCt);
        mSbCt = new SeekBar(getActivity());
        mSbCt.setMax(100);
        // The bars start mid-range and at full brightness; a first touch of one bar sends the
        // other bar's starting value with it.
        mSbCt.setProgress(50);
        mRoot.addView(mSbCt);

        mTvBrt = new TextView(getActivity());
        mTvBrt.setPadding(0, pad, 0, 0);
        mRoot.addView(mTvBrt);
        mSbBrt = new SeekBar(getActivity());
        mSbBrt.setMax(100);
        mSbBrt.setProgress(100);
        mRoot.addView(mSbBrt);
        // Shows the label before any move, so it reads 100% from the start.
        showBrt(mSbBrt.getProgress());

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves are sent; setProgress calls from code fire this callback too,
                // with fromUser false.
                if (fromUser) {
                    onChanged(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release always sends, even inside the gap, so the final position reaches the
                // light; a short tap may therefore send from both callbacks.
                onChanged(true);
            }
        };
        mSbCt.setOnSeekBarChangeListener(listener);
        mSbBrt.setOnSeekBarChangeListener(listener);
        return mRoot;
    }

    private void showBrt(int percent) {
        // The label never shows 0%: progress 0 reads as 1%.
        mTvBrt.setText(getString(R.string.brt) + Math.max(1, percent) + "%");
    }

    /** The cold channel follows the bar and the warm one is the rest, as the light's scenes are. */
    private void onChanged(boolean stop) {
        // The percent is 1 to 100, scaled to 255 and raised to MIN_BRT: progress 0 gives
        // 1*255/100=2, then 3; 50 gives 127; 100 gives 255.
        int percent = Math.max(1, mSbBrt.getProgress());
        showBrt(percent);
        int brt = Math.max(MIN_BRT, percent * 255 / 100);
        // c and w always add up to 255: the bar at 50 gives c=127, w=128; at 0 it gives c=0,
        // w=255.
        int c = mSbCt.getProgress() * 255 / 100;
        int w = 255 - c;
        AtYkCtMode host = (AtYkCtMode) getActivity();
        CtTimingAction action = host.ctTimingAction;
        // The action is written on every change, even when the send is skipped, so a save holds
        // the last bar positions rather than the last sent ones.
        action.status = getString(R.string.color);
        action.brt = brt;
        action.c = c;
        action.w = w;
        isSelected = true;
        long now = System.currentTimeMillis();
        // A drag change goes out only when at least SEND_GAP_MS has passed since the last send; a
        // release goes out regardless.
        if (stop || now - mLastSend >= SEND_GAP_MS) {
            host.sendCtData(brt, c, w);
            mLastSend = now;
        }
    }
}
