/*
 * Controls a warm/cold white light belt from a dialog. A switch posts on or off commands, a colour
 * bar sets the warm-to-cold mix and a range bar sets brightness, each built by CmdDateBussiness
 * and posted through SocketManager. The view fields must be bound before initView and setDevice
 * run, and setDevice loads the name, on/off state and stored brightness from preferences.
 * warmValue, coldValue and brt are shared by sendColor and setBrt, so every command carries the
 * latest of all three. One shared timestamp throttles both kinds of command during drags.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CtLightBeltDialog extends BaseDialog {
    /**
     * Package-private so the generated binder can assign them; they are null before bind and after
     * unbind.
     */
    TextView mTvDeviceName;
    TextView mTvDeviceState;
    SwitchButton mSb;
    ColorSeekBar mColorSeekbar;
    RangeSeekBar mRangeseekbar;
    ImageView mIvBg;

    private Device mDevice;
    private IEnterDeviceListener mIEnterDeviceListener;

    public CtLightBeltDialog(Context context) {
        super(context);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_ct_light_belt;
    }

    @Override
    protected void initView() {
        super.initView();
        // The indicator shows a whole number followed by a percent sign, so a value of 40 reads
        // "40%".
        mRangeseekbar.setIndicatorTextDecimalFormat("0");
        mRangeseekbar.setIndicatorTextStringFormat("%s%%");
        mSb.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(161));
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(161));
                // Enabling the bars and turning the range bar green matches what setDevice shows
                // for the on state; off does the reverse with grey.
                mColorSeekbar.setEnabled(true);
                mRangeseekbar.setEnabled(true);
                mRangeseekbar.setProgressColor(mContext.getResources().getColor(R.color.outlet_green));
            }

            @Override
            public void off() {
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(160));
                SocketManager.instance().postTask(CmdDateBussiness.instance().getAllOnOffCmd(160));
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
            public void onColorChanged(float percentX, int color, boolean finish) {
                // Only updates flagged finish are sent; this path is throttled, while the finish
                // callback below sends without throttling, so the final position reaches the
                // device.
                if (finish) sendColor(percentX,true);
            }

            @Override
            public void onColorChangedFinish(float percentX, int color, boolean finish) {
                if (finish) sendColor(percentX,false);
            }
        });
        mRangeseekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean finish) {
                if (finish) {
                    // Brightness is floored at 2%, which setBrt turns into (2*255)/100 = 5 rather
                    // than 0.
                    if (min < 2)
                        mRangeseekbar.setValue(2.0F);
                    setBrt(mRangeseekbar.getRangeSeekBarState()[0].value,true);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Only releasing the left thumb sends, and it bypasses the throttle so the resting
                // value is always posted.
                if (isLeft)
                setBrt(mRangeseekbar.getRangeSeekBarState()[0].value,false);
            }
        });
    }

    /**
     * Both stay 0 until the colour bar first sends, so a brightness command sent before that
     * carries 0 for cold and warm.
     */
    private int warmValue;
    private  int coldValue;
    private int  brt;

    /**
     * Shared by both senders: a colour command sent less than 200 ms earlier also blocks a
     * throttled brightness command.
     */
    private long time ;
    private static final int FILTER_TIME = 200;

    // While dragging, commands are throttled to one per FILTER_TIME ms
    private void sendColor(float percent, boolean isFilter) {
        // Warm and cold always add up to 255; for example percent 0.5 gives warm 127 and cold 128.
        warmValue = (int)(percent*255);
        coldValue = 255-warmValue;
        // The fields are updated even when the send is skipped, so the next command sent carries
        // these values.
        if (isFilter && (System.currentTimeMillis()-time)<= FILTER_TIME)
            return;
        // Colour changes use code 210 and brightness uses 209; both pass brt, cold and warm in
        // that order.
        SocketManager.instance().postTask(CmdDateBussiness.instance().getCtColorCmd(210,brt,coldValue,warmValue));
        time = System.currentTimeMillis();
    }
    private void setBrt(float percent, boolean isFilter) {
        // Maps 0–100 onto 0–255 with integer truncation; for example 40 gives 10200/100 = 102, and
        // 100 gives 255.
        brt =  (int)((percent*255)/100);
        if (isFilter && (System.currentTimeMillis()-time)<= FILTER_TIME)
            return;
        SocketManager.instance().postTask(CmdDateBussiness.instance().getCtColorCmd(209,brt,coldValue,warmValue));
        time = System.currentTimeMillis();
    }



    /**
     * -1 means no background has been loaded yet, so the first show decodes one; later shows
     * decode only when the stored choice changes.
     */
    private int bgPosition = -1;


    @Override
    public void show() {
        super.show();
        int position = SharedPreferencesUtil.queryIntValue("home_bg" + MyApp.getApp().getAppid());
        if (bgPosition != position) {
            bgPosition = position;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes the image at a quarter of its width and height before the
            // radius-20 blur is applied.
            options.inSampleSize = 4;
            mIvBg.setImageBitmap(FastBlurUtil.doBlur(BitmapFactory.decodeResource(mContext.getResources(), RcConstant.HOME_BG[bgPosition].intValue(), options), 20, false));
        }
    }

    public void setDevice(Device device) {
        mDevice = device;
        // Names are stored under "dName" plus the MAC address; an empty or missing name falls back
        // to the default name for the product id.
        String name = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + mDevice.getMacAddress(), "");
        mTvDeviceName.setText(TextUtils.isEmpty(name) ? Device.getDefaultName(mDevice.getXDevice().getProductId()) : name);
        mTvDeviceState.setText(R.string.device_online);

        String mD4Run = UserFerences.getUserFerences(mContext).spFerences.getString("runType" + mDevice.getMacAddress(), "");
        // Only a stored run type of exactly "D4" shows the switch off; any other value, including
        // a missing one, shows it on.
        boolean isOnOff = !"D4".equals(mD4Run);

        mSb.setOnOffState(isOnOff);
        // Colour commands carry the stored brightness (hex), or full without one as in
        // RgbLightBeltDialog, and the bar shows it.
        String ctBrt = UserFerences.getUserFerences(mContext).spFerences.getString("ctBrt" + mDevice.getMacAddress(), "");
        brt = TextUtils.isEmpty(ctBrt) ? 255 : Integer.parseInt(ctBrt, 16);
        // For example, "80" parses to 128 and sets the bar to 128*100/255 ≈ 50.2. A stored value
        // that is not valid hex makes Integer.parseInt throw.
        mRangeseekbar.setValue(brt * 100f / 255);

        mColorSeekbar.setEnabled(isOnOff);
        mRangeseekbar.setEnabled(isOnOff);
        mRangeseekbar.setProgressColor(isOnOff ? mContext.getResources().getColor(R.color.outlet_green) : Color.parseColor("#888888"));
    }

    public void setIEnterDeviceListener(IEnterDeviceListener l) {
        mIEnterDeviceListener = l;
    }

    public void onClicked() {
        // The dialog closes before the listener is told; with no listener set, a click only
        // dismisses it.
        dismiss();
        if (mIEnterDeviceListener != null) {
            mIEnterDeviceListener.onEnter();
        }
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isBackDismiss() {
        return true;
    }
}
