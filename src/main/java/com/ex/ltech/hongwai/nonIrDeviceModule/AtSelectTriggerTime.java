/*
 * Edits a wireless sensor's trigger schedule, held in rcDevice.nonIrDevice.wirelessSensorVo: start
 * time, end time, frequency and weekdays. The two times are picked in a shared TimePickerDialog.
 * Frequency and weekdays are picked in AtSelectTriggerFrequency and AtSelectTriggerWeek. Their
 * results come back through onActivityResult and are written into the same object. Nothing is sent
 * until the Save item is pressed. Save sends the whole object through SetWirelessSensorHelper, and
 * the screen closes only after a matching device reply arrives.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.group.SetWirelessSensorHelper;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.text.DecimalFormat;

public class AtSelectTriggerTime extends NonIrDeviceAt {

    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvStartTip;
    TextView mTvEndTip;
    TextView mTvFrequencyTip;
    TextView mTvFrequency;
    TextView mTvWeekTip;
    TextView mTvWeek;



    private TimePickerDialog mTimePickerDialog;
    /**
     * Pads hours and minutes to two digits for the picker, so 7 becomes "07".
     */
    private DecimalFormat df = new DecimalFormat("00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_trigger_time);
        ButterKnife.bind(this);
        // initDevice runs first because both initData and initView dereference
        // rcDevice.nonIrDevice.
        initDevice();
        initData();
        initView();
    }

    private void initData() {
        // A week mask of 0 would select no day. 0x7f sets bits 0 to 6, one bit per weekday, in the
        // layout AtSelectTriggerWeek decodes, so it opens with "every day" checked.
        if(rcDevice.nonIrDevice.wirelessSensorVo.getStartWeek() == 0){
            //默认设置一周7天全选
            rcDevice.nonIrDevice.wirelessSensorVo.setStartWeek(0x7f);
        }
    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.select_trigger_time);
        setEditStrRes(R.string.save);
        setBgWhite();
        // The two labels show the times already stored in the sensor object. The frequency and
        // week rows are filled the same way by their helper methods.
        mTvStartTime.setText(WirelessSensorVo.getFormatTime(rcDevice.nonIrDevice.wirelessSensorVo.getStartHour(), rcDevice.nonIrDevice.wirelessSensorVo.getStartMin()));
        mTvEndTime.setText(WirelessSensorVo.getFormatTime(rcDevice.nonIrDevice.wirelessSensorVo.getEndHour(), rcDevice.nonIrDevice.wirelessSensorVo.getEndMin()));
        setFrequencyView();
        setWeekView();
        ViewUtils.setBoldText(mTvStartTip);
        ViewUtils.setBoldText(mTvEndTip);
        ViewUtils.setBoldText(mTvFrequencyTip);
        ViewUtils.setBoldText(mTvWeekTip);

    }

    /**
     * Leaving through the back item discards nothing from memory, but unsaved edits are never sent
     * to the device.
     */
    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        saveTime();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                // The text is highlighted while the picker is open. The dismiss listener in
                // showTimePickDialog restores time_color.
                mTvEndTime.setTextColor(ContextCompat.getColor(AtSelectTriggerTime.this, R.color.wireless_sensor_on));
                showTimePickDialog(mTvEndTime, rcDevice.nonIrDevice.wirelessSensorVo.getEndHour(), rcDevice.nonIrDevice.wirelessSensorVo.getEndMin(), new TimePickerDialog.onClickListener() {
                    @Override
                    public void onConfirm(String time1, String time2) {
                        // time1 is the hour string and time2 the minute string from the picker.
                        // Both are parsed and stored before the label is rebuilt from the stored
                        // values.
                        rcDevice.nonIrDevice.wirelessSensorVo.setEndHour(Integer.parseInt(time1));
                        rcDevice.nonIrDevice.wirelessSensorVo.setEndMin(Integer.parseInt(time2));
                        mTvEndTime.setText(WirelessSensorVo.getFormatTime(rcDevice.nonIrDevice.wirelessSensorVo.getEndHour(), rcDevice.nonIrDevice.wirelessSensorVo.getEndMin()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_start_time:
                mTvStartTime.setTextColor(ContextCompat.getColor(AtSelectTriggerTime.this, R.color.wireless_sensor_on));
                showTimePickDialog(mTvStartTime, rcDevice.nonIrDevice.wirelessSensorVo.getStartHour(), rcDevice.nonIrDevice.wirelessSensorVo.getStartMin(), new TimePickerDialog.onClickListener() {
                    @Override
                    public void onConfirm(String time1, String time2) {
                        rcDevice.nonIrDevice.wirelessSensorVo.setStartHour(Integer.parseInt(time1));
                        rcDevice.nonIrDevice.wirelessSensorVo.setStartMin(Integer.parseInt(time2));
                        mTvStartTime.setText(WirelessSensorVo.getFormatTime(rcDevice.nonIrDevice.wirelessSensorVo.getStartHour(), rcDevice.nonIrDevice.wirelessSensorVo.getStartMin()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.layout_frequency:
                Intent intentFrequency = new Intent(this,AtSelectTriggerFrequency.class);
                intentFrequency.putExtra("trigger_frequency",rcDevice.nonIrDevice.wirelessSensorVo.getFrequency());
                // Both child screens use request code 100. onActivityResult tells their answers
                // apart by result code, not by request code.
                startActivityForResult(intentFrequency,100);
                break;
            case R.id.layout_week:
                Intent intentWeek = new Intent(this,AtSelectTriggerWeek.class);
                intentWeek.putExtra("trigger_week",rcDevice.nonIrDevice.wirelessSensorVo.getStartWeek());
                startActivityForResult(intentWeek,100);
                break;
        }
    }

    /**
     * The dialog is created once and reused. The listener and dismiss handler are replaced on each
     * show, so a confirm writes to the field that opened it and the right label loses its
     * highlight. A click while the dialog is already showing is ignored.
     */
    private void showTimePickDialog(final TextView textView, int time1, int time2, TimePickerDialog.onClickListener listener) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog(this);
            mTimePickerDialog.setConfirmText(R.string.str_ok).setCancelText(R.string.cancel);

        }
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.setSelectTime(df.format(time1), df.format(time2));
            mTimePickerDialog.show();
            mTimePickerDialog.setOnClickListener(listener);
            mTimePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    textView.setTextColor(ContextCompat.getColor(AtSelectTriggerTime.this, R.color.time_color));
                }
            });
        }
    }

    private void saveTime() {
        System.out.println(rcDevice.nonIrDevice.wirelessSensorVo.toString());
        // The request is asynchronous. Success is handled in onOk and failure only in onTimeout.
        SetWirelessSensorHelper.setWirelessSensorState(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.wirelessSensorVo, new OnSenderLsn() {
            @Override
            public void onOk(String device, String cmd) {
                int did = SetWirelessSensorHelper.getGatewaySaveDid(rcDevice, isGroupControl);
                // The first two characters of the reply are read as a hex device id. For example,
                // "1A…" gives 26. Replies whose id differs from the gateway save id are ignored,
                // so a reply from another device cannot close this screen.
                int retdid = Integer.parseInt(device.substring(0, 2), 16);
                if (retdid != did)
                    return;
                // The configuration is saved locally only after the device confirms it. The caller
                // then receives result code 30.
                saveIrDevice();
                Toast.makeText(AtSelectTriggerTime.this, R.string.saveok, Toast.LENGTH_SHORT).show();
                setResult(30);
                finish();
            }

            @Override
            public void onTimeout() {
                // On timeout the screen stays open with the edits kept, so the user can press Save
                // again.
                Toast.makeText(AtSelectTriggerTime.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is skipped, so a child screen that finishes without a result leaves the
        // stored value as it was. The defaults 1 and 0x7f apply only when the extra itself is
        // missing.
        if(49000==resultCode&&data!=null){
            rcDevice.nonIrDevice.wirelessSensorVo.setFrequency(data.getIntExtra("trigger_frequency",1));
            setFrequencyView();
        }
        if(50000==resultCode&&data!=null){
            rcDevice.nonIrDevice.wirelessSensorVo.setStartWeek(data.getIntExtra("trigger_week",0x7f));
            setWeekView();
        }
    }

    private void setFrequencyView(){
        mTvFrequency.setText(rcDevice.nonIrDevice.wirelessSensorVo.getTriggerFrequencyString(this));
    }

    private void setWeekView(){
        mTvWeek.setText(rcDevice.nonIrDevice.wirelessSensorVo.getTriggerWeekString(this));
    }

}
