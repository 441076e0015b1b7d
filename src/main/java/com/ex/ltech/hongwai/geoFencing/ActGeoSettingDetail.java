/*
 * Edits one geofence rule taken from ActGeoSetting's static state. onCreate takes a Gson copy of
 * the rule, then draws it. The full-time switch, the time pickers and the child screens change the
 * shared rule, and each return from a child screen redraws it. Save sends the rule through
 * MyXlinkManeger, stores all settings and finishes only after the gateway replies. If the screen
 * finishes without that reply, onDestroy puts the copy back.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.vo.RepeatDayVo;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

import java.text.DecimalFormat;

/**
 * Edits the rule chosen by ActGeoSetting.type. It changes the shared object in
 * ActGeoSetting.irGeoSetting directly; leaving without a save puts the rule back as it was.
 */
public class ActGeoSettingDetail extends MyBaseActivity {

    TextView tvPerformScene;
    TextView tvRepeatDate;
    ToggleButton tbFullTime;
    TextView tvGeoStart;
    TextView tvGeoEnd;
    /**
     * The same object held in ActGeoSetting.irGeoSetting, so every edit here changes the shared
     * rules at once.
     */
    GeoSetting setting;
    /** The rule as it was on opening, and whether a save has sent the edits. */
    private GeoSetting openedSetting;
    private boolean isSaved;
    /**
     * Pads numbers to two digits for the picker, e.g. 7 gives "07".
     */
    private DecimalFormat df = new DecimalFormat("00");
    TimePickerDialog mTimePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_geo_setting_detail);
        ButterKnife.bind(this);
        // ActGeoSetting.type must hold one of its two constants and irGeoSetting must be set
        // before this screen starts.
        if (ActGeoSetting.type == ActGeoSetting.TYPE_GOHOME) {
            setting = ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo();
        } else if (ActGeoSetting.type == ActGeoSetting.TYPE_LEAVEHOME) {
            setting = ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo();
        }
        // Serializing to JSON and parsing it back gives a separate copy, so later edits to setting
        // do not reach openedSetting.
        openedSetting = new Gson().fromJson(new Gson().toJson(setting), GeoSetting.class);
        setDataView();
        setTitleView();
        tbFullTime.setOnToggleChangedInListView(null);
        // Writes the flag into the rule and hides the start and end rows while full time is on.
        tbFullTime.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                setting.setFullTime(b);
                if (b) {
                    findViewById(R.id.rl_start).setVisibility(View.GONE);
                    findViewById(R.id.rl_end).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.rl_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_end).setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the switch and the rows from the rule's current flag when the screen opens.
        if (setting.isFullTime()) {
            tbFullTime.setToggleOn();
            findViewById(R.id.rl_start).setVisibility(View.GONE);
            findViewById(R.id.rl_end).setVisibility(View.GONE);
        } else {
            tbFullTime.setToggleOff();
            findViewById(R.id.rl_start).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_end).setVisibility(View.VISIBLE);
        }
    }

    public void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(setting.getName());
        setEditStrRes(R.string.save);
        showBottomLine();
        setBgWhite();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    /**
     * Sends only the rule chosen by type. isSaved is set before finish so that onDestroy keeps the
     * edits. On a timeout the screen stays open with the edits still in memory.
     */
    @Override
    protected void onEdit() {
        super.onEdit();
        if (ActGeoSetting.type == ActGeoSetting.TYPE_GOHOME) {
            MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
                @Override
                public void onOk(String s, String s1) {
                    isSaved = true;
                    MyDbV2.getInstance().putBean(ActGeoSetting.irGeoSetting);
                    finish();
                }
                @Override
                public void onTimeout() {
                    Toast.makeText(ActGeoSettingDetail.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (ActGeoSetting.type == ActGeoSetting.TYPE_LEAVEHOME) {
            MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
                @Override
                public void onOk(String s, String s1) {
                    isSaved = true;
                    MyDbV2.getInstance().putBean(ActGeoSetting.irGeoSetting);
                    finish();
                }
                @Override
                public void onTimeout() {
                    Toast.makeText(ActGeoSettingDetail.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setDataView() {
        tvPerformScene.setText(setting.getSceneName());
        tvRepeatDate.setText(getShotNameDays());
        if (setting.isFullTime()) {
            tbFullTime.setToggleOn();
        } else {
            tbFullTime.setToggleOff();
        }
        tvGeoStart.setText(setting.getStartTime());
        tvGeoEnd.setText(setting.getEndTime());
    }

    /**
     * Builds the repeat label from the selected days, each followed by two spaces. A name
     * containing "星期" is cut to the text after its first two characters, and the last item is
     * shown as "日". For example, selected "星期一" and "星期三" give "一  三  ".
     */
    public String getShotNameDays() {
        StringBuffer days = new StringBuffer();
        for (int i = 0; i < setting.getRepeatDayVos().size(); i++) {
            RepeatDayVo dayVo = (RepeatDayVo) setting.getRepeatDayVos().get(i);
            if (dayVo.isSeleted()) {
                if (dayVo.getDay().indexOf("星期") != -1) {
                    if (i == setting.getRepeatDayVos().size() - 1) {//最后一项是星期天，显示为“日”
                        days.append("日" + "  ");
                    } else {
                        String substring = dayVo.getDay().substring(2);
                        days.append(substring + "  ");
                    }
                } else {
                    days.append(dayVo.getDay() + "  ");
                }
            }
        }
        // If any selected day's text contains the every-day string, only that string is returned.
        if (days.toString().contains(getString(R.string.evey_day))) {
            return getString(R.string.evey_day);
        } else {
            return days.toString();
        }
    }

    /**
     * Both child screens use request code 0; onActivityResult redraws whatever the result is.
     */
    public void executeScene(View view) {
        Intent intent = new Intent(this, AtGeoSelectScene.class);
        startActivityForResult(intent, 0);
    }

    public void goRepeat(View view) {
        Intent intent = new Intent(this, ActRepeatDay.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Splits the stored "HH:mm" start time into the picker's first hour and minute; the time must
     * contain a colon and two numbers.
     */
    public void start(View view) {
        showTimePickDialog(tvGeoStart, Integer.parseInt(setting.getStartTime().split(":")[0]), Integer.parseInt(setting.getStartTime().split(":")[1]), new TimePickerDialog.onClickListener() {
            @Override
            public void onConfirm(String hour, String min) {
                setting.setStartTime(hour + ":" + min);
                tvGeoStart.setText(hour + ":" + min);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void end(View view) {
        showTimePickDialog(tvGeoEnd, Integer.parseInt(setting.getEndTime().split(":")[0]), Integer.parseInt(setting.getEndTime().split(":")[1]), new TimePickerDialog.onClickListener() {
            @Override
            public void onConfirm(String hour, String min) {
                setting.setEndTime(hour + ":" + min);
                tvGeoEnd.setText(hour + ":" + min);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The dialog is created once and reused. A new time and listener are applied only when it is
     * not already showing, and on dismiss the text colour of the tapped field is reset.
     */
    private void showTimePickDialog(final TextView textView, int startH, int startM, TimePickerDialog.onClickListener clickListener) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog(ActGeoSettingDetail.this);
            mTimePickerDialog.setConfirmText(R.string.str_ok).setCancelText(R.string.cancel);
        }
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.setSelectTime(df.format(startH), df.format(startM));
            mTimePickerDialog.show();
            mTimePickerDialog.setOnClickListener(clickListener);
            mTimePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    textView.setTextColor(ContextCompat.getColor(ActGeoSettingDetail.this,R.color.time_color));
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Edits left unsaved are dropped, so no other save stores what the gateway never got.
        if (isFinishing() && !isSaved && ActGeoSetting.irGeoSetting != null) {
            if (ActGeoSetting.type == ActGeoSetting.TYPE_GOHOME) {
                ActGeoSetting.irGeoSetting.setGoHomeGeoSpaceVo(openedSetting);
            } else {
                ActGeoSetting.irGeoSetting.setLeaveHomeGeoSpaceVo(openedSetting);
            }
        }
    }

    /**
     * Redraws from setting after any child screen returns, showing whatever the child left in the
     * rule.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setDataView();
    }
}
