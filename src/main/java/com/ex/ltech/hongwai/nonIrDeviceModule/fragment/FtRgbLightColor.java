/*
 * Lets the user choose a light color with a picker or by typing red, green and blue values, shows
 * it in a preview, and passes the color and brightness to the host activity, which must be an
 * AtRgbLightSelectMode. mCurColor holds the shown color. The picker replaces it whole through
 * changeColor, while each edit view replaces one channel. isSelected becomes true once any color
 * or final brightness is sent.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLightSelectMode;
import com.ex.ltech.hongwai.view.ColorEditView;
import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.led.R;

public class FtRgbLightColor extends Fragment {

    @Bind(R.id.layout_color)
    LinearLayout mLayoutColor;
    @Bind(R.id.color_picker_view)
    ColorPickerView mColorPickerView;
    @Bind(R.id.sb_brt)
    SeekBar mSbBrt;
    @Bind(R.id.cev_red)
    ColorEditView mCevRed;
    @Bind(R.id.cev_green)
    ColorEditView mCevGreen;
    @Bind(R.id.cev_blue)
    ColorEditView mCevBlue;

    public  boolean isSelected;
    private int mCurColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_rgb_light_color, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        mColorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, float hue, float vlu) {
                // filterTime starts at zero and is never reset, so the count runs across drags:
                // sends happen at changes 15, 30, 45 and so on.
                filterTime++;

                // The edit views leave edit mode before changeColor writes their text.
                mCevRed.setInEdit(false);
                mCevGreen.setInEdit(false);
                mCevBlue.setInEdit(false);

                changeColor(color);
                // only every 15th change is sent while dragging
                if (filterTime%15==0){
                    sendColor(color);
                }

            }

            @Override
            public void onColorChangedFinish(int color, float hue, float vlu) {
                mCevRed.setInEdit(false);
                mCevGreen.setInEdit(false);
                mCevBlue.setInEdit(false);

                changeColor(color);
                // The final color is always sent, so a drag that ends between two filtered sends
                // still reaches the device.
                sendColor(color);
            }
        });

        mSbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send here. The setProgress call in initView reports fromUser as
                // false, so restoring the stored brightness sends nothing.
                if (fromUser) {
                    ((AtRgbLightSelectMode) getActivity()).sendBrt(seekBar.getProgress(), false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the seek bar sends the final progress again, this time with true as
                // the second argument.
                isSelected=true;
                ((AtRgbLightSelectMode) getActivity()).sendBrt(seekBar.getProgress(), true);
            }
        });


        // Seeds mCurColor, the preview and the three edit texts from the picker's starting color
        // before any listener fires.
        changeColor(mColorPickerView.getCurColor());

        mCevRed.setOnTouchListener(mColorEditTouchListener);
        mCevRed.setOnColorEditChangeListener(mColorEditChangeListener);

        mCevGreen.setOnTouchListener(mColorEditTouchListener);
        mCevGreen.setOnColorEditChangeListener(mColorEditChangeListener);

        mCevBlue.setOnTouchListener(mColorEditTouchListener);
        mCevBlue.setOnColorEditChangeListener(mColorEditChangeListener);

        mSbBrt.setProgress(((AtRgbLightSelectMode) getActivity()).mRcDevice.nonIrDevice.irLightBrtProgrees);

    }

    private View.OnTouchListener mColorEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            mCevRed.setInEdit(true);
            mCevGreen.setInEdit(true);
            mCevBlue.setInEdit(true);
            // Returning false leaves the touch unconsumed, so the edit view still handles it after
            // all three views enter edit mode.
            return false;
        }
    };

    private ColorEditView.OnColorEditChangeListener mColorEditChangeListener = new ColorEditView.OnColorEditChangeListener() {
        @Override
        public void onColorChange(View v, int color) {

            if (v.getId() == R.id.cev_red) {
                // Only the edited channel changes. For example, mCurColor 0x102030 with red edited
                // to 200 gives rgb(200, 32, 48), and Color.rgb makes the result opaque.
                mCurColor = Color.rgb(color, Color.green(mCurColor), Color.blue(mCurColor));
            } else if (v.getId() == R.id.cev_green) {
                mCurColor = Color.rgb(Color.red(mCurColor), color, Color.blue(mCurColor));
            } else if (v.getId() == R.id.cev_blue) {
                mCurColor = Color.rgb(Color.red(mCurColor), Color.green(mCurColor), color);
            }

            mLayoutColor.setBackgroundColor(mCurColor);
            sendColor(mCurColor);
        }
    };

    private void changeColor(int color) {
        mCurColor = color;
        // mCurColor keeps the color as given, while the preview uses only its RGB channels, so the
        // preview is drawn opaque.
        mLayoutColor.setBackgroundColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));

        mCevRed.setText(String.valueOf(Color.red(color)));
        mCevGreen.setText(String.valueOf(Color.green(color)));
        mCevBlue.setText(String.valueOf(Color.blue(color)));
    }

    private void sendColor(int color) {
        // The brightness sent with each color is the seek bar's current progress.
        isSelected=true;
        ((AtRgbLightSelectMode) getActivity()).sendColor(color,mSbBrt.getProgress());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private int filterTime;



}
