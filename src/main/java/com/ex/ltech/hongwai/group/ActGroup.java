/*
 * Shows the gateway's light groups and wireless sensor groups as a vertical list, and lets the
 * user switch, dim or recolor each group in place. GroupBusiness owns the group list: the adapter
 * is built on biz.getGroup(), and every row gesture is passed to biz by adapter position. On each
 * resume a loading dialog is shown, data is requested after a short delay, and a 10-second timer
 * dismisses the dialog unless the data callback cancels it first. Tapping a row first syncs its
 * member bit fields over MyXlinkManeger (sensor rows skip this) and then opens the matching
 * control screen. Back or the menu button saves the device list to MyDb before finishing.
 */
package com.ex.ltech.hongwai.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLight;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtWirelessSensor;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCt;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDim;
import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.LightGroupDialog;

import java.util.List;

public class ActGroup extends RequestDialogBaseAt {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Adapter bound to the RecyclerView; its data list is the one returned by biz.getGroup().
     */
    LightGroupAdapter myAdapter;
    /**
     * Built in onCreate. Used by the row controls, onEdit, addLightGroup and syncGroupData, so
     * those run only after onCreate.
     */
    GroupBusiness biz;
    LightGroupDialog lightGroupDialog;
    /**
     * Type chosen in the add-group dialog. It stays 0 until the user picks one, and 30 selects the
     * sensor selection screen instead of the light selection screen.
     */
    int lightType;
    /**
     * Set while a group sync is in flight, so repeated taps on rows start no further sync or
     * navigation until onOk or onTimeout clears it.
     */
    private boolean isClick = false;
    /**
     * Loading timeout: after 10 seconds onFinish dismisses the dialog, unless the data callbacks
     * cancel the timer first. onTick is empty, so the 1-second interval has no effect.
     */
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }.start();

    /**
     * Sets up the title bar with icons for the hardware generation, then the data callbacks, the
     * row binding, the click handlers and the empty view. Data is not requested here but in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_light_group);
        ButterKnife.bind(this);
        setViewTitle();
        setMenuBackgroundRes(RcConstant.isNewIr40Hardware() ? R.mipmap.index_icon_back : R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.cluster);
        setBgWhite();
        setEditImageRes(RcConstant.isNewIr40Hardware() ? R.mipmap.index_icon_add : R.mipmap.yk_add);
        showBottomLine();
        // Both outcomes close the loading dialog and cancel the timeout, so the timer cannot
        // dismiss a later dialog.
        biz = new GroupBusiness(new IGroupDataListener() {
            @Override
            public void onOk(List<MyRcDevice> group) {
                dismiss();
                // The adapter shares biz.getGroup() as its data, so a refresh redraws from that
                // list. The refresh is skipped while the group function needs a firmware upgrade.
                if (myAdapter != null && !AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware){
                    myAdapter.notifyDataSetChanged();
                }
                countDownTimer.cancel();
            }

            @Override
            public void onFailed() {
                dismiss();
                Toast.makeText(ActGroup.this, R.string.no_data, Toast.LENGTH_SHORT).show();
                countDownTimer.cancel();
            }
        });
        // Binds one group row. Type 134 gets a single brightness bar. Every other type gets a
        // color or color-temperature bar plus a separate brightness bar. The switch at the end
        // then sets the name, arrow and expanded state.
        myAdapter = new LightGroupAdapter(R.layout.it_light_group, biz.getGroup()) {
            @Override
            protected void convert(final BaseViewHolder helper, final MyRcDevice item) {
                //132: RGB灯, 133: 色温灯, 134: 调光灯, 135: 无线传感器
                if (134 == item.mType) {
                    // The dim row shows the plain bar sb and hides the color bar. iv_change_brt is
                    // hidden here, so its click cannot switch bars on this row type.
                    final SeekBar seekBar = helper.getView(R.id.sb);
                    helper.setGone(R.id.color_seekbar, false)
                            .setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff))
                            .setGone(R.id.sb, true)
                            .setGone(R.id.iv_change_brt, false)
                            .setImageDrawable(R.id.iv_change_brt, getResources().getDrawable(R.mipmap.dim_dimming));

                    SwitchButton switchButton = helper.getView(R.id.switch_button);
                    switchButton.setOnOffState(item.nonIrDevice.onOff);
                    // The listener is replaced on every bind, so a recycled view never sends
                    // commands for the row it showed before.
                    switchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
                        @Override
                        public void on() {
                            // The state is written through the adapter's current position, not the
                            // bound item, so it follows the row if the list shifted after binding.
                            getData().get(helper.getAdapterPosition()).nonIrDevice.onOff = true;
                            seekBar.setEnabled(true);
                            biz.sendOnOff(helper.getAdapterPosition(), true);
                            // On new IR40 hardware the icon is left as it was bound; on other
                            // hardware it is redrawn to reflect the new on/off state.
                            if (!RcConstant.isNewIr40Hardware()) {
                                helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff));
                            }
                        }

                        @Override
                        public void off() {
                            getData().get(helper.getAdapterPosition()).nonIrDevice.onOff = false;
                            seekBar.setEnabled(false);
                            biz.sendOnOff(helper.getAdapterPosition(), false);
                            if (!RcConstant.isNewIr40Hardware()) {
                                helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff));
                            }
                        }
                    });
                    // The bar is locked while the group is off, and the switch callbacks above
                    // unlock it again.
                    seekBar.setEnabled(item.nonIrDevice.onOff);
                    seekBar.setProgress(item.nonIrDevice.irLightBrtProgrees);
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                // Brightness never goes below 1. If the user drags to 0, the bar
                                // is reset to 1 and 1 is sent.
                                if (seekBar.getProgress() < 1) {
                                    seekBar.setProgress(1);
                                }
                                // The dim type sends its brightness through sendColor with alpha
                                // 0. The last argument is false while dragging and true once the
                                // touch ends.
                                biz.sendColor(helper.getAdapterPosition(), seekBar.getProgress(), 0, false);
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
                            biz.sendColor(helper.getAdapterPosition(), seekBar.getProgress(), 0, true);
                        }
                    });
                } else {
                    // Rows other than the dim type use the color bar and the separate brightness
                    // bar sb_brt. The icon button iv_change_brt is shown, with a warm-light image
                    // for type 133 and an RGB image otherwise.
                    final ColorSeekBar colorSeekBar = helper.getView(R.id.color_seekbar);
                    final SeekBar brtSeekBar = helper.getView(R.id.sb_brt);
                    helper.setGone(R.id.color_seekbar, true)
                            .setGone(R.id.sb, false);
                    helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff))
                            .setGone(R.id.iv_change_brt, true)
                            .setImageDrawable(R.id.iv_change_brt, item.mType == 133 ? getResources()
                                    .getDrawable(R.mipmap.ct_warm) : getResources().getDrawable(R.mipmap.rgb_color));
                    SwitchButton switchButton = helper.getView(R.id.switch_button);
                    switchButton.setOnOffState(item.nonIrDevice.onOff);
                    switchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
                        @Override
                        public void on() {
                            getData().get(helper.getAdapterPosition()).nonIrDevice.onOff = true;
                            colorSeekBar.setEnabled(true);
                            brtSeekBar.setEnabled(true);
                            biz.sendOnOff(helper.getAdapterPosition(), true);
                            if (!RcConstant.isNewIr40Hardware()) {
                                helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff));
                            }
                        }

                        @Override
                        public void off() {
                            getData().get(helper.getAdapterPosition()).nonIrDevice.onOff = false;
                            colorSeekBar.setEnabled(false);
                            brtSeekBar.setEnabled(false);
                            biz.sendOnOff(helper.getAdapterPosition(), false);
                            if (!RcConstant.isNewIr40Hardware()) {
                                helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType, item.nonIrDevice.onOff));
                            }
                        }
                    });
                    // Type 133 gets the color-temperature background bmCt. Every other non-dim
                    // type, including 135, gets the RGB background bmRgb.
                    if (item.mType != 133) {
                        colorSeekBar.setSeekBarBg(bmRgb);
                    } else {
                        colorSeekBar.setSeekBarBg(bmCt);
                    }
                    brtSeekBar.setProgress(item.nonIrDevice.irLightBrtProgrees);
                    brtSeekBar.setEnabled(item.nonIrDevice.onOff);
                    colorSeekBar.setEnabled(item.nonIrDevice.onOff);
                    // The color bar's position is restored from irCt1XProgress, and the brightness
                    // bar's from irLightBrtProgrees.
                    colorSeekBar.setProgress(item.nonIrDevice.irCt1XProgress);
                    // Only changes made by the user are sent, so setProgress calls during binding
                    // send no command. As with brightness, the final flag is true only on the
                    // finishing callback.
                    colorSeekBar.setOnColorChangedListener(new ColorSeekBar.onColorChangedListener() {
                        @Override
                        public void onColorChanged(float hsv, int alpha, boolean isFromUser) {
                            if (isFromUser) {
                                biz.sendColor(helper.getAdapterPosition(), hsv, alpha, false);
                            }
                        }

                        @Override
                        public void onColorChangedStart() {

                        }

                        @Override
                        public void onColorChangedFinish(float hsv, int alpha, boolean isFromUser) {
                            if (isFromUser) {
                                biz.sendColor(helper.getAdapterPosition(), hsv, alpha, true);
                            }
                        }
                    });

                    brtSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                if (seekBar.getProgress() < 1) {
                                    seekBar.setProgress(1);
                                }
                                // Brightness for color and temperature rows goes through
                                // sendCtAndRgbBright, with the same minimum of 1 and the same
                                // flag: false while dragging, true on release.
                                biz.sendCtAndRgbBright(helper.getAdapterPosition(), seekBar.getProgress(), 0, false);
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
                            biz.sendCtAndRgbBright(helper.getAdapterPosition(), seekBar.getProgress(), 0, true);
                        }
                    });
                }
                // Rows of type 135 also pass through the color branch above. This switch then
                // gives them the sensor icon and a small right arrow, and hides the bar layout and
                // the switch, so only the name stays usable.
                switch (item.mType) {
                    case 135: {
                        helper.setText(R.id.tv_name, item.mName)
                                .setBackgroundRes(R.id.iv_device_icon, R.mipmap.group_sensor_item)
                                .setGone(R.id.layout_seek_bar, false)
                                .setBackgroundRes(R.id.iv_arrow, R.mipmap.n_rc_right_small)
                                .setVisible(R.id.switch_button, false);
                    }
                    break;
                    default:
                    {
                        helper.setText(R.id.tv_name, item.mName)
                                .setBackgroundRes(R.id.iv_arrow, item.isShowListInfo ? R.mipmap.n_rc_up : R.mipmap
                                        .n_rc_down)
                                .addOnClickListener(R.id.iv_click)
                                .addOnClickListener(R.id.iv_change_brt)
                                .addOnClickListener(R.id.iv_change_original)
                                .setVisible(R.id.switch_button, true);
                        // Collapsed rows hide both bar layouts. Expanded rows show exactly one:
                        // the brightness layout when isShowBrtSeekbar is true, otherwise the color
                        // layout.
                        if (item.isShowListInfo) {
                            if (item.isShowBrtSeekbar()) {
                                helper.setGone(R.id.layout_brt_bar, true)
                                        .setGone(R.id.layout_seek_bar, false);
                            } else {
                                helper.setGone(R.id.layout_brt_bar, false)
                                        .setGone(R.id.layout_seek_bar, true);
                            }
                        } else {
                            helper.setGone(R.id.layout_brt_bar, false)
                                    .setGone(R.id.layout_seek_bar, false);
                        }
                    }
                    break;
                }
            }
        };
        // Both toggles flip a flag on the data item and call notifyItemChanged, so convert rebinds
        // the row with the new expand or bar choice.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_click: {
                        myAdapter.getData().get(position).isShowListInfo = !myAdapter.getData().get(position)
                                .isShowListInfo;
                        myAdapter.notifyItemChanged(position);
                    }
                    break;
                    case R.id.iv_change_brt:
                    // Both icons toggle the same flag, so either one switches the expanded row
                    // between the color bar and the brightness bar.
                    case R.id.iv_change_original: {
                        myAdapter.getData().get(position)
                                .setShowBrtSeekbar(!myAdapter.getData().get(position).isShowBrtSeekbar());
                        myAdapter.notifyItemChanged(position);
                    }
                    break;
                }
            }
        });
        // A tap on the row itself syncs and then opens the group's control screen. The isClick
        // guard drops further taps until the sync finishes.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isClick) {
                    isClick = true;
                    syncGroupData(position);
                }
            }
        });
        // Change animations are turned off on the next line, so notifyItemChanged redraws a row
        // directly instead of cross-fading it on every toggle.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((DefaultItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // bindToRecyclerView sets the adapter on the list and lets it attach the empty view below
        // to the list's parent layout.
        myAdapter.bindToRecyclerView(recyclerview);

        // The empty-state view is inflated against the list's parent, so its layout params exist
        // before its height is set.
        View view = getLayoutInflater().inflate(R.layout.layout_no_light_group, (ViewGroup)
                recyclerview.getParent(), false);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(R.string.none_light_group);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            // The empty view fills the screen height less dp2px(150). For example, on a 1920-pixel
            // screen where dp2px(150) is 450, it is 1470 px tall. If the WindowManager is null,
            // the inflated height is kept.
            view.getLayoutParams().height = dm.heightPixels - MyApp.getApp().dp2px(150);
        }
        myAdapter.setEmptyView(view);
    }

    /**
     * The title-bar add button caps groups at 32. With 32 groups in the list it only shows a
     * toast. With 31 or fewer it opens the add dialog.
     */
    @Override
    protected void onEdit() {
        super.onEdit();
        if (biz.getGroup().size() >= 32) {
            Toast.makeText(ActGroup.this, R.string.light_group_limit, Toast.LENGTH_SHORT).show();
        } else {
            addLightGroup(null);
        }
    }

    /**
     * Before finishing, the gateway's device list from AtGatewayWithRoom is written to MyDb under
     * MyApp.deviceMacAddress, so group changes survive the screen.
     */
    @Override
    protected void onMenu() {
        super.onMenu();
        MyDb.getInstance(ActGroup.this).putBeanInToFile(MyApp.deviceMacAddress, AtGatewayWithRoom.getMyRcDevices());
        finish();
    }

    /**
     * Back goes through onMenu so the list is saved, and the key is then still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onMenu();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each resume, including the return from a control screen, reloads the groups unless the
     * firmware-upgrade flag is set. In that case only a tip is shown, and neither the dialog nor
     * the timeout starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware) {
            Toast.makeText(ActGroup.this, R.string.use_the_group_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        // The timeout is restarted before the dialog appears, so every load that gets no reply
        // ends within 10 seconds.
        countDownTimer.start();
        getDialog().show();
        // The data request runs on a one-shot 200 ms timer, so it starts only after the loading
        // dialog has been shown.
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                biz.requestNewData();
            }
        }.start();
    }

    /**
     * Opens the name-and-type dialog for a new group, unless the group function needs a firmware
     * upgrade.
     */
    public void addLightGroup(View view) {
        if (AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware) {
            Toast.makeText(this, R.string.use_the_group_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        lightGroupDialog = new LightGroupDialog(this);
        lightGroupDialog.show();
        // Clearing these two flags makes the dialog window focusable for text input. Together with
        // SOFT_INPUT_STATE_VISIBLE, this raises the soft keyboard when the dialog opens.
        lightGroupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        lightGroupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        lightGroupDialog.setMyOnClickListener(new LightGroupDialog.MyOnClickListener() {
            @Override
            public void onClickOk(String groupName) {
                // Names are compared case-insensitively, and only with existing light groups. For
                // example, "Kitchen" is rejected if "kitchen" exists, and the dialog stays open to
                // show the tip.
                for (MyRcDevice device : biz.getGroup()) {
                    if (RcConstant.isLightGroup(device)) {
                        if (groupName.equalsIgnoreCase(device.mName)) {
                            lightGroupDialog.showExistDeviceTips();
                            return;
                        }
                    }
                }
                lightGroupDialog.dismiss();
                // The selection screen gets the chosen type and the name. A lightType of 30 opens
                // ActSelectedWirlessSensor, and any other value, including the default 0, opens
                // ActSelectedLight.
                startActivity(new Intent(ActGroup.this, lightType == 30 ?
                        ActSelectedWirlessSensor.class : ActSelectedLight.class).putExtra("D_TYPE_KEY", lightType)
                        .putExtra("groupName", groupName));
            }
        });
        // The dialog reports the chosen type here before OK is pressed, and the value is kept on
        // the activity for onClickOk.
        lightGroupDialog.setLightTypeListener(new LightGroupDialog.LightTypeListener() {
            @Override
            public void onSelectedLightType(int lightType) {
                ActGroup.this.lightType = lightType;
            }
        });
    }

    /**
     * Asks the gateway for the group's current member bits before opening its control screen.
     * Sensor groups (135) open at once without a request.
     */
    private void syncGroupData(final int position) {
        if (biz.getGroup().get(position).mType != 135) {
            // The request is built from the group's nonIrDeviceId minus 0x80. It is sent with the
            // tag "19F2" and the value 51, and the reply arrives in onOk or onTimeout.
            MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getSynIrLightGroup(myAdapter.getData()
                    .get(position).nonIrDevice.nonIrDeviceId - 0x80), "19F2", 51, new OnSenderLsn() {
                @Override
                public void onOk(String cmd, String sn) {
                    isClick = false;
                    // The reply is read as hex text. Characters 4–5 give the low byte and 6–7 the
                    // high byte. For example, a reply "AABB0312" gives groupDeviceBitLow 3 and
                    // groupDeviceBitHigh 18. A reply shorter than 8 characters throws here, before
                    // isClick is cleared.
                    myAdapter.getData().get(position).nonIrDevice.groupDeviceBitLow =
                            Integer.parseInt(cmd.substring(4, 6), 16);
                    myAdapter.getData().get(position).nonIrDevice.groupDeviceBitHigh =
                            Integer.parseInt(cmd.substring(6, 8), 16);
                    // The new bits are saved through biz before navigating, so the control screen
                    // sees the updated group.
                    biz.saveData();
                    goControl(position);
                }

                @Override
                public void onTimeout() {
                    // On timeout only the tap guard is released. No screen opens, and the user can
                    // tap again.
                    isClick = false;
                }
            });
        } else {
            // Sensor rows open their screen directly, and the guard is released right after.
            goControl(position);
            isClick = false;
        }
    }

    /**
     * Maps the group type to its control screen: 133 to AtYkCt, 134 to AtYkDim, 132 to AtRgbLight
     * and 135 to AtWirelessSensor.
     */
    private void goControl(int position) {
        Intent intent;
        switch (myAdapter.getData().get(position).mType) {
            case 133:
                intent = new Intent(this, AtYkCt.class);
                break;
            case 134:
                intent = new Intent(this, AtYkDim.class);
                break;
            case 132:
                intent = new Intent(this, AtRgbLight.class);
                break;
            case 135:
                intent = new Intent(this, AtWirelessSensor.class);
                break;

            // Any other type starts no screen.
            default:
                return;
        }
        // The target screen gets the group's id, and GROUP_KEY true marks it as a group rather
        // than a single device. Request code 0 is used for the result.
        intent.putExtra("IR_DEVICE_ID_KEY", myAdapter.getData().get(position).getId
                ());
        intent.putExtra("GROUP_KEY", true);
        startActivityForResult(intent, 0);
    }
}
