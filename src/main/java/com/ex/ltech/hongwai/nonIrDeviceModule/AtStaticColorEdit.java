/*
 * Edits one saved static colour, chosen by the list position passed in the intent: its name,
 * brightness, and red, green and blue values. The slider, colour picker and three number fields
 * each update these fields and send a live preview through RgbLightImpl using the inherited
 * rcDevice. Saving sends the whole entry to the device. The entry is written into
 * StaticColorFactory's shared list and persisted only after the send succeeds. onCreate builds
 * mRgbLightImpl and loads data before initView, which reads those fields.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.view.ColorEditView;
import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.hongwai.vo.StaticColorFactory;
import com.ex.ltech.hongwai.vo.StaticColorVo;
import com.ex.ltech.led.R;

import java.nio.charset.Charset;

public class AtStaticColorEdit extends NonIrDeviceAt {

    EditText mEtName;
    View mViewColorBg;
    SeekBar mSbBrt;
    TextView mTvBrt;
    ColorPickerView mCpv;
    ImageView mIvDel;
    ColorEditView mEtNum1;
    ColorEditView mEtNum2;
    ColorEditView mEtNum3;

    private RgbLightImpl mRgbLightImpl;

    /**
     * Index of the colour being edited in StaticColorFactory's list; it is also passed to
     * cmd.setStaticColor on save.
     */
    private int position;

    private int red;
    private int green;
    private int blue;
    private int brt;
    private String name;
    private boolean isEdit = false;
    /**
     * Counts picker drag callbacks so that only every 15th one sends a preview.
     */
    private int filterTime;
    /**
     * True while the picker shows no selected point. Applying a picked colour sets it false. The
     * first typed value after that clears the point and resets the flag, so the clear happens once
     * rather than on every edit.
     */
    private boolean isClear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_static_color_edit);
        ButterKnife.bind(this);
        mRgbLightImpl = new RgbLightImpl(cmd);
        initDevice();
        initData();
        initView();
    }

    private void initData() {
        position = getIntent().getIntExtra("STATIC_COLOR_POSITION", 0);
        StaticColorVo vo = StaticColorFactory.getStaticColorList().get(position);
        red = vo.getRed();
        green = vo.getGreen();
        blue = vo.getBlue();
        brt = vo.getBrt();
        name = vo.getName();

        // Raised to at least 3 so the slider starts at 1 percent or more: 3 * 100 / 255 is about
        // 1.18, which truncates to 1, while 2 would give 0.
        if (brt < 3) {
            brt = 3;
        }
    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(getString(R.string.edit_color));
        setEditStrRes(R.string.save);
        setEditStrColor(ContextCompat.getColor(this, R.color.outlet_red));
        setBgWhite();
        showBottomLine();

        mEtName.setText(name);
        // Converts 0–255 brightness to a truncated percent; for example 255 gives 100 and 128
        // gives 50.
        mSbBrt.setProgress((int) (brt * 100.0f / 255.f));
        mTvBrt.setText(getString(R.string.percent, mSbBrt.getProgress()));
        mSbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Clamps the slider to at least 1 percent, so the slider never sends zero
                    // brightness.
                    if (seekBar.getProgress() < 1) {
                        seekBar.setProgress(1);
                    }
                    mTvBrt.setText(getString(R.string.percent, mSbBrt.getProgress()));

                    // Converts back to the 255 scale with truncation: 50 percent gives (int) 127.5
                    // = 127, and 100 gives 255.
                    brt = (int) (seekBar.getProgress() * 255.0f / 100.0f);

                    // 设置rgb
                    sendColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the clamp and sends the final value again when the user releases the
                // slider.
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                }
                mTvBrt.setText(getString(R.string.percent, mSbBrt.getProgress()));

                brt = (int) (seekBar.getProgress() * 255.0f / 100.0f);

                // 设置rgb
                sendColor();
            }
        });

        mViewColorBg.setBackgroundColor(Color.rgb(red, green, blue));

        mCpv.clearPoint();
        mCpv.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, float valueX, float valueY) {
                // Clears the number fields' edit flag before setColorResult rewrites their text.
                // The touch listener sets the flag again when the user touches a field.
                mEtNum1.setInEdit(false);
                mEtNum2.setInEdit(false);
                mEtNum3.setInEdit(false);
                setColorResult(color);
                // Throttles sends during a drag: over 45 callbacks only the 15th, 30th and 45th
                // send. The finish callback below always sends the final colour.
                filterTime++;
                if (filterTime % 15 == 0) {
                    sendColor();
                }
            }

            @Override
            public void onColorChangedFinish(int color, float x, float y) {
                mEtNum1.setInEdit(false);
                mEtNum2.setInEdit(false);
                mEtNum3.setInEdit(false);
                setColorResult(color);
                sendColor();
            }
        });

        mEtNum1.setText(String.valueOf(red));
        mEtNum2.setText(String.valueOf(green));
        mEtNum3.setText(String.valueOf(blue));

        mEtNum1.setOnTouchListener(mColorEditTouchListener);
        mEtNum1.setOnColorEditChangeListener(mColorEditChangeListener);

        mEtNum2.setOnTouchListener(mColorEditTouchListener);
        mEtNum2.setOnColorEditChangeListener(mColorEditChangeListener);

        mEtNum3.setOnTouchListener(mColorEditTouchListener);
        mEtNum3.setOnColorEditChangeListener(mColorEditChangeListener);
    }

    /**
     * Marks all three number fields as being edited as soon as any one is touched. Returning false
     * leaves the touch to the field's own handling.
     */
    private View.OnTouchListener mColorEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mEtNum1.setInEdit(true);
            mEtNum2.setInEdit(true);
            mEtNum3.setInEdit(true);
            return false;
        }
    };

    private ColorEditView.OnColorEditChangeListener mColorEditChangeListener = new ColorEditView.OnColorEditChangeListener() {
        @Override
        public void onColorChange(View view, int value) {
            // Routes the value to one channel by view id. An unknown id changes no channel but
            // still refreshes the swatch and sends.
            if (view.getId() == R.id.et_num_1) {
                red = value;
            } else if (view.getId() == R.id.et_num_2) {
                green = value;
            } else if (view.getId() == R.id.et_num_3) {
                blue = value;
            }
            // A typed value no longer matches the picker's point, so the point is cleared once,
            // until the picker is used again.
            if (!isClear) {
                mCpv.clearPoint();
                isClear = true;
            }
            setBgColor();
            sendColor();
        }
    };

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        saveData();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Requires a non-empty name of at most 24 bytes in the platform default charset, measured
        // before trimming. Any other name only shows the rename_count8 message.
        if (!TextUtils.isEmpty(mEtName.getText()) && mEtName.getText().toString().getBytes(Charset.defaultCharset()).length <= 24) {
            name = mEtName.getText().toString().trim();
            // The shared list and its saved copy change only in onOk. A timeout leaves both
            // unchanged and keeps the screen open. On success, result code 41000 is returned to
            // the caller.
            MyXlinkManeger.getInstance().send(cmd.setStaticColor(position, red, green, blue, brt, name), "1CF2",
                    10, new OnSenderLsn() {
                        @Override
                        public void onOk(String did, String token) {
                            Toast.makeText(AtStaticColorEdit.this, R.string.saveok, Toast.LENGTH_SHORT).show();
                            StaticColorFactory.getStaticColorList().get(position).setRed(red);
                            StaticColorFactory.getStaticColorList().get(position).setGreen(green);
                            StaticColorFactory.getStaticColorList().get(position).setBlue(blue);
                            StaticColorFactory.getStaticColorList().get(position).setBrt(brt);
                            StaticColorFactory.getStaticColorList().get(position).setName(name);
                            StaticColorFactory.saveStaticColorList();
                            setResult(41000);
                            finish();
                        }

                        @Override
                        public void onTimeout() {
                            Toast.makeText(AtStaticColorEdit.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(this, R.string.rename_count8, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置颜色
     */
    private void setColorResult(int color) {
        // Called from both picker callbacks. Setting the flag false marks that the picker now
        // holds a point, so the next typed value clears it.
        isClear = false;
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        mEtNum1.setText(String.valueOf(red));
        mEtNum2.setText(String.valueOf(green));
        mEtNum3.setText(String.valueOf(blue));
        setBgColor();
    }

    /**
     * 设置背景色
     */
    private void setBgColor() {
        // Reads the three fields' text rather than the red, green and blue fields. It skips the
        // update while any field is empty, so a half-typed value leaves the previous swatch
        // colour.
        if (!TextUtils.isEmpty(mEtNum1.getText()) && !TextUtils.isEmpty(mEtNum2.getText()) && !TextUtils.isEmpty(mEtNum3.getText())) {
            mViewColorBg.setBackgroundColor(Color.rgb(Integer.parseInt(mEtNum1.getText().toString().trim()),
                    Integer.parseInt(mEtNum2.getText().toString().trim()), Integer.parseInt(mEtNum3.getText().toString().trim())));
        }
    }

    /**
     * 发送颜色
     */
    private void sendColor() {
        // Every preview path ends here, so the device record carries the latest brightness and
        // channel values at each send.
        rcDevice.nonIrDevice.irCt1Brt = brt;
        rcDevice.nonIrDevice.irCt1R = red;
        rcDevice.nonIrDevice.irCt1G = green;
        rcDevice.nonIrDevice.irCt1B = blue;
        mRgbLightImpl.sendColor(rcDevice);
    }

    void afterNameTextChanged(Editable editable) {
        // Returns early when isEdit is set. Otherwise the delete icon is shown only while the name
        // has text.
        if (isEdit) {
            return;
        }

        mIvDel.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
        isEdit = false;
    }

    public void onViewClicked() {
        // Clearing the name fires the text watcher, which then hides the delete icon.
        mEtName.setText("");
    }
}
