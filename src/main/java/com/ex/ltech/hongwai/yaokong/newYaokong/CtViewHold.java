/*
 * Shows one colour-temperature light as a list row, with a name, an icon, an on/off switch and two
 * bars, of which only one is visible at a time. The adapter first calls getConvertView to inflate
 * and bind the row. For each position it then calls createView, which stores the device and
 * position, refreshes the views from vo.nonIrDevice in setDataView and attaches listeners again.
 * User actions become comma-separated command strings passed with the row position to
 * onListViewInnerNonRcAciton. Handlers change the shared vo.nonIrDevice state before refreshing,
 * so a recycled row shows what was last sent.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.LightItemBrtBarShowHideMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import org.greenrobot.eventbus.EventBus;

public class CtViewHold extends BaseViewHolder {
    boolean lastonOff;

    // Views are bound by CtViewHold$$ViewBinder
    TextView mTvOfflineTip;

    ImageView ivCt;
    SeekBar sbBrt;
    ImageView ivBrt;
    RelativeLayout layoutBrtBar;
    RelativeLayout layoutCtBar;

    ImageView mIvDeviceIcon;
    TextView mTvDeviceName;
    ImageView mIvArrow;
    SwitchButton mSwitchButton;
    ColorSeekBar mColorSeekBar;
    RelativeLayout mLayoutSeekBar;

    /**
     * Passes the device and position to the base and fixes the layout to it_ct_rc_lv; the adapter
     * uses the two-argument constructor instead.
     */
    @Deprecated
    public CtViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo, int position) {
        super(context, layoutInflater, vo, position, R.layout.it_ct_rc_lv);
    }

    /**
     * The caller supplies the layout; DeviceListAdt passes it_ct_rc_lv for mType 12.
     */
    public CtViewHold(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    View getConvertView() {
        // Binding must follow inflation, because setDataView and setListener dereference the bound
        // fields; calling createView before this leaves them null.
        convertView= layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    View createView(View convertView, MyRcDevice vo, int position) {
        // vo and position are set first because setDataView and every listener callback read these
        // fields, so a recycled holder now acts on the new row.
        this.vo = vo;
        this.position = position;

        setDataView();
        // Listeners are attached again on every bind and replace the earlier ones, so their
        // callbacks use the current vo and position.
        setListener();

        return convertView;
    }

    @Override
    void findView() {

    }

    @Override
    void setDataView() {
        mTvDeviceName.setText(vo.mName);

        // isShowListInfo chooses both the expanded panel and the arrow image, keeping the two in
        // step.
        mLayoutSeekBar.setVisibility(vo.isShowListInfo ? View.VISIBLE : View.GONE);
        mIvArrow.setBackgroundResource(vo.isShowListInfo ? R.mipmap.n_rc_up : R.mipmap.n_rc_down);

        mSwitchButton.setOnOffState(vo.nonIrDevice.onOff);

        // The icon depends on the device type, the stored icon index and the on/off state, so
        // toggling the switch changes the picture.
        mIvDeviceIcon.setBackgroundResource(RcConstant.getLightIcon(vo.mType,vo.nonIrDevice.lightIcPos,vo.nonIrDevice.onOff));

        mTvOfflineTip.setVisibility(vo.nonIrDevice.isOnLine ? View.GONE : View.GONE);

        mColorSeekBar.setProgress(vo.nonIrDevice.irCt1XProgress);

        setIr40DataView();

        // Both bars are disabled while the light is off, so no colour-temperature or brightness
        // commands are sent for a light that is off.
        mColorSeekBar.setEnabled(vo.nonIrDevice.onOff);
        sbBrt.setEnabled(vo.nonIrDevice.onOff);
        sbBrt.setProgress(vo.nonIrDevice.irLightBrtProgrees);

        // Exactly one of the two bar layouts is visible, as chosen by vo.isShowBrtSeekbar().
        if(vo.isShowBrtSeekbar()){
            layoutBrtBar.setVisibility(View.VISIBLE);
            layoutCtBar.setVisibility(View.GONE);
        }else {
            layoutBrtBar.setVisibility(View.GONE);
            layoutCtBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses convertView only when its id equals the layout id and otherwise inflates and binds a
     * new view. Unlike the three-argument form, it does not set vo or position, so both must
     * already hold this row's data.
     */
    @Override
    View createView(View convertView) {

        if(convertView==null) {
            convertView = layoutInflater.inflate(this.getLayoutId(), null);
            ButterKnife.bind(this,convertView);
        }
        if(convertView.getId()!=getLayoutId()){
            convertView = layoutInflater.inflate(this.getLayoutId(), null);
            ButterKnife.bind(this,convertView);
        }
        setDataView();
        setListener();
        return convertView;

    }

    @Override
    void setListener() {
        sbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Brightness is kept at 1 or more. A drag to 0 is reset to 1 and sent as
                    // "CT_BRT,1,false". The nested callback from setProgress reports fromUser
                    // false, so it sends nothing.
                    if (progress < 1) {
                        seekBar.setProgress(1);
                    }
                    // The trailing false marks an intermediate value sent while dragging; the
                    // release path sends the same command ending in true.
                    String CtBrt = "CT_BRT"+","+ seekBar.getProgress()+","+false;
                    onListViewInnerNonRcAciton(CtBrt, position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                }
                // The final command is posted 50 ms later, after the drag commands already sent.
                // It reads getProgress() when it runs, not at release.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String CtBrt = "CT_BRT"+","+ seekBar.getProgress()+","+true;
                        onListViewInnerNonRcAciton(CtBrt, position);
                    }
                },50);
                // A completed drag marks the device online locally, without waiting for any reply.
                vo.nonIrDevice.isOnLine = true;
            }
        });

        mSwitchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                ctOn();
            }

            @Override
            public void off() {
                ctOff();
            }
        });

        mColorSeekBar.setOnColorChangedListener(new ColorSeekBar.onColorChangedListener() {
            @Override
            public void onColorChangedStart() {

            }

            @Override
            public void onColorChanged(float xProgress, int progress, boolean fromUser) {
                if(fromUser) {
                    // xProgress is sent as-is while dragging, flagged false as an intermediate
                    // value.
                    ctCw(xProgress,false);
                }

            }

            @Override
            public void onColorChangedFinish(final float xProgress, int progress, boolean fromUser) {
                if(fromUser) {
                    // xProgress is final, so the delayed task sends the value from release time,
                    // e.g. "CT_CW,0.5,true".
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ctCw(xProgress,true);
                        }
                    },50);
                    vo.nonIrDevice.isOnLine = true;
                    // The offline tip is hidden at once to match the online flag set just above.
                    mTvOfflineTip.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The command is sent before vo is updated. setDataView then enables the bars and switches the
     * icon to its on state.
     */
    private void ctOn(){
        String ONOFF = "CT_ON";
        onListViewInnerNonRcAciton(ONOFF, position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = true;
        setDataView();
    }

    private void ctCw(float xProgress, boolean b){
        String IrCT = "CT_CW"+","+ xProgress+","+b;
        onListViewInnerNonRcAciton(IrCT, position);
    }

    /**
     * Same order as ctOn; setDataView then disables both bars because onOff is now false.
     */
    private void ctOff(){
        String ONOFF = "CT_OFF";
        onListViewInnerNonRcAciton(ONOFF, position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = false;
        setDataView();
    }

    /**
     * Every handled click first plays the zoom animation on the clicked view and then acts on its
     * id.
     */
    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            // Tapping the brightness icon shows the colour-temperature bar. The new state goes out
            // on EventBus with showBrt false and this row's position.
            case R.id.iv_brt:
                layoutBrtBar.setVisibility(View.GONE);
                layoutCtBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new LightItemBrtBarShowHideMsg(false,position));
                break;
            case R.id.iv_ct:
                layoutCtBar.setVisibility(View.GONE);
                layoutBrtBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new LightItemBrtBarShowHideMsg(true,position));
                break;
            // The offline tip sends a device refresh request for this row instead of a light
            // command.
            case R.id.tv_offline_tip:
                String regist = "IR_$_DEVICE_REFRESH";
                onListViewInnerNonRcAciton(regist, position);
                break;
            case R.id.iv_click:
                // vo.isShowListInfo is not changed here; the new expanded state goes out through
                // onListViewItemShowHideAciton, and the arrow and panel animate right away.
                if (vo.isShowListInfo){
                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_down);
                    hideViewAnimaion(mLayoutSeekBar);
                    onListViewItemShowHideAciton(false,position);
                }else{
                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_up);
                    showViewAnimaion(mLayoutSeekBar);
                    onListViewItemShowHideAciton(true,position);
                }
                break;
        }
    }

}
