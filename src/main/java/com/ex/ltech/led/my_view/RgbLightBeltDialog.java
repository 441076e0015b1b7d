/*
 * Shows a dismissable card for one RGB light strip, where the user switches it, picks a colour and
 * sets a brightness. Each change is built into a command by CmdDateBussiness and queued on the
 * SocketManager singleton. setDevice fills the card from preferences keyed by the device MAC, show
 * swaps in a blurred home background when the stored choice has changed, and the enter button
 * dismisses the card and hands off to a listener. Colour and brightness share the red, green, blue
 * and brt fields, so each command carries the latest value of the other, and both share one
 * timestamp for throttling.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.my_view.rangeseekbar.OnRangeChangedListener;
import com.ex.ltech.led.my_view.rangeseekbar.RangeSeekBar;
import com.ex.ltech.led.utils.FastBlurUtil;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.util.SharedPreferencesUtil;

public class RgbLightBeltDialog extends BaseDialog {

    @Bind(R.id.tv_device_name)
    TextView mTvDeviceName;
    @Bind(R.id.tv_device_state)
    TextView mTvDeviceState;
    @Bind(R.id.sb)
    SwitchButton mSb;
    @Bind(R.id.color_seekbar)
    ColorSeekBar mColorSeekbar;
    @Bind(R.id.rangeseekbar)
    RangeSeekBar mRangeseekbar;
    @Bind(R.id.v_color)
    View mVColor;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;

    private Device mDevice;
    /**
     * -1 marks that no background has been drawn yet, so the first show decodes one unless the
     * stored index is also -1.
     */
    private int bgPosition = -1;
    /**
     * The last picked colour channels stay 0 until the colour bar is first touched, and every
     * colour and brightness command sends them.
     */
    private int red;
    private int green;
    private int blue;
    private int brt;

    /**
     * Holds the time of the last command sent by setColor or setBrt; both throttle against it, so
     * a colour send also delays the next throttled brightness send.
     */
    private long time;
    /**
     * This is the minimum gap in milliseconds between throttled colour sends; brightness uses a
     * fixed 1000 instead.
     */
    private final static int FILTER_TIME = 200;
    private BaseDialog.IEnterDeviceListener mIEnterDeviceListener;

    public RgbLightBeltDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isBackDismiss() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_rgb_light_belt;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts at full brightness to match the slider set to 100 below, and with the two formats
        // the indicator reads as a whole number followed by a percent sign, such as 100%.
        brt = 255;
        mRangeseekbar.setValue(100);
        mRangeseekbar.setIndicatorTextDecimalFormat("0");
        mRangeseekbar.setIndicatorTextStringFormat("%s%%");
        mSb.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                // Queues the same switch command twice, then enables the colour and brightness
                // bars and gives the slider the green progress colour.
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(0xa1));
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(0xa1));
                mColorSeekbar.setEnabled(true);
                mRangeseekbar.setEnabled(true);
                mRangeseekbar.setProgressColor(mContext.getResources().getColor(R.color.outlet_green));
            }

            @Override
            public void off() {
                // Off mirrors on, using the command built from 0xa0, disabling both bars and
                // greying the slider progress.
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(0xa0));
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(0xa0));
                mColorSeekbar.setEnabled(false);
                mRangeseekbar.setEnabled(false);
                mRangeseekbar.setProgressColor(Color.parseColor("#888888"));
            }
        });
        mColorSeekbar.setOnColorChangedListener(new ColorSeekBar.onColorChangedListener() {
            @Override
            public void onColorChangedStart() {

            }

            @Override
            public void onColorChanged(float percent, int color, boolean touch) {
                // Only touch-driven changes are sent. Mid-drag updates go through the throttle,
                // while the finish callback below sends unthrottled, so the colour where the
                // finger lifts is always sent.
                if (touch) {
                    mVColor.setBackgroundColor(color);
                    mVColor.setVisibility(View.VISIBLE);
                    // The swatch replaces the state text once a colour is chosen.
                    mTvDeviceState.setVisibility(View.GONE);
                    setColor(color, true);
                }
            }

            @Override
            public void onColorChangedFinish(float percent, int color, boolean touch) {
                if (touch) {
                    mVColor.setBackgroundColor(color);
                    mVColor.setVisibility(View.VISIBLE);
                    mTvDeviceState.setVisibility(View.GONE);
                    setColor(color, false);
                }
            }
        });
        mRangeseekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    // Brightness is kept at 2 percent or more, and the value is then read back
                    // from the bar state rather than leftValue so the clamped value is sent: a
                    // drag to 1 sends 2, which setBrt turns into 5.
                    if (leftValue < 2) {
                        mRangeseekbar.setValue(2);
                    }
                    setBrt(mRangeseekbar.getRangeSeekBarState()[0].value, true);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Releasing the left thumb sends brightness unthrottled, so the final position is
                // applied even if the last drag update was dropped.
                if (isLeft) {
                    setBrt(mRangeseekbar.getRangeSeekBarState()[0].value, false);
                }
            }
        });
    }

    /**
     * Stores the channels before checking the throttle, so even a skipped send leaves this colour
     * for the next brightness command. With filter true a send happens only if more than
     * FILTER_TIME has passed: with a last send at 1000 ms, a drag at 1150 is dropped and one at
     * 1250 is sent. An unfiltered call always sends, and any send resets time.
     */
    private void setColor(int color, boolean filter) {
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        if (filter) {
            if (System.currentTimeMillis() - time > FILTER_TIME) {
                SocketManager.instance().postTask(CmdDateBussiness.instance().getColorCmd(0xd2, brt, red, green, blue, 0));
            } else {
                return;
            }
        } else {
            SocketManager.instance().postTask(CmdDateBussiness.instance().getColorCmd(0xd2, brt, red, green, blue, 0));
        }
        time = System.currentTimeMillis();
    }

    /**
     * Converts a percentage to the 0 to 255 scale with truncation, so 100 gives 255 and 50 gives
     * 127. As in setColor, the value is stored before the throttle check, and here the window is
     * 1000 ms from the last colour or brightness send.
     */
    private void setBrt(float brt, boolean filter) {
        this.brt = (int) (255 * brt / 100);
        if (filter) {
            if (System.currentTimeMillis() - time > 1000) {
                SocketManager.instance().postTask(CmdDateBussiness.instance().getColorCmd(0xd1, this.brt, red, green, blue, 0));
            } else {
                return;
            }
        } else {
            SocketManager.instance().postTask(CmdDateBussiness.instance().getColorCmd(0xd1, this.brt, red, green, blue, 0));
        }
        time = System.currentTimeMillis();
    }

    @Override
    public void show() {
        super.show();
        // The stored background index, keyed by app id, must be a valid index into
        // RcConstant.HOME_BG.
        int sp_bg = SharedPreferencesUtil.queryIntValue("home_bg" + MyApp.getApp().getAppid());
        if (bgPosition != sp_bg) {
            bgPosition = sp_bg;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, a sixteenth of the
            // pixels, before the bitmap goes to FastBlurUtil.doBlur.
            opts.inSampleSize = 4;
            Bitmap bg = BitmapFactory.decodeResource(mContext.getResources(), RcConstant.HOME_BG[bgPosition],
                    opts);
            bg = FastBlurUtil.doBlur(bg, 20, false);
            mIvBg.setImageBitmap(bg);
        }
    }

    public void setDevice(Device device) {
        // The name, run type, colour type and colour channels are read as strings keyed by a
        // prefix plus the device MAC address, with an empty string when absent.
        mDevice = device;
        String dName = UserFerences.getUserFerences(mContext).spFerences
                .getString("dName" + mDevice.getMacAddress(), "");
        // An empty stored name falls back to the default name for the device's product id.
        mTvDeviceName.setText(TextUtils.isEmpty(dName) ? Device.getDefaultName(mDevice.getXDevice().getProductId())
                : dName);
        String runType = UserFerences.getUserFerences(mContext).spFerences
                .getString("runType" + mDevice.getMacAddress(), "");
        String dType = UserFerences.getUserFerences(mContext).spFerences
                .getString("dType" + mDevice.getMacAddress(), "");
        // Any run type other than D4, including an absent one, counts as on.
        boolean isOn = !"D4".equals(runType);
        mSb.setOnOffState(isOn);
        mColorSeekbar.setEnabled(isOn);
        mRangeseekbar.setEnabled(isOn);
        mRangeseekbar.setProgressColor(isOn ? mContext.getResources().getColor(R.color.outlet_green)
                : Color.parseColor("#888888"));

        // The swatch is restored only for run type D2 with colour type 00. Each channel is parsed
        // as hex, so FF, 80 and 00 give 255, 128 and 0. If any channel is missing, the swatch
        // keeps its old background but is still shown.
        if ("D2".equals(runType) && "00".equals(dType)) {
            String dR = UserFerences.getUserFerences(mContext).spFerences
                    .getString("dR" + mDevice.getMacAddress(), "");
            String dG = UserFerences.getUserFerences(mContext).spFerences
                    .getString("dG" + mDevice.getMacAddress(), "");
            String dB = UserFerences.getUserFerences(mContext).spFerences
                    .getString("dB" + mDevice.getMacAddress(), "");
            if (!TextUtils.isEmpty(dR) && !TextUtils.isEmpty(dG) && !TextUtils.isEmpty(dB)) {
                int r = Integer.valueOf(dR, 16).intValue();
                int g = Integer.valueOf(dG, 16).intValue();
                int b = Integer.valueOf(dB, 16).intValue();
                mVColor.setBackgroundColor(Color.argb(255, r, g, b));
            }
            mVColor.setVisibility(View.VISIBLE);
            mTvDeviceState.setVisibility(View.GONE);
        } else {
            mTvDeviceState.setText(R.string.device_online);
        }
    }

    public void setIEnterDeviceListener(IEnterDeviceListener listener) {
        mIEnterDeviceListener = listener;
    }

    @OnClick(R.id.tv_enter)
    public void onClicked() {
        // Dismisses before notifying, and with no listener set the tap only closes the dialog.
        dismiss();
        if (null != mIEnterDeviceListener) {
            mIEnterDeviceListener.onEnter();
        }
    }
}
