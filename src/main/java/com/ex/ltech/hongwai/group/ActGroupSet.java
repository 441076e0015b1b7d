/*
 * Settings screen for one stored group of lights or sensors, built on the rcDevice that
 * NonIrDeviceAt provides. onCreate loads the device and shows its name, and each onResume counts
 * the members encoded in two 8-bit masks. Renaming and deleting each send a command through
 * MyXlinkManeger and act only on the device's reply. A rename reuses the group-creation command
 * with the existing masks and the new name, then returns result 100000 with the name under
 * RC_NAME_KEY; a delete returns 110000. Editing membership opens a selection screen, and a 42000
 * result from it reloads the device so the next onResume recounts.
 */
package com.ex.ltech.hongwai.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.nonIrDeviceModule.NonIrDeviceAt;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.led.my_view.MyEditAlertDialog;

import java.nio.charset.Charset;

/**
 * isLightGroup picks one of two command families, so every rename and delete has a light branch
 * and a sensor branch.
 */
public class ActGroupSet extends NonIrDeviceAt {
    /**
     * Assigned by ActGroupSet$$ViewBinder through target.field, so these three fields must stay
     * non-private and keep these names.
     */
    TextView mTvRcName;
    TextView mDeviceNum;
    TextView tvDel;
    /**
     * Recomputed from scratch in each onResume and only used to fill mDeviceNum.
     */
    private int deviceNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_light_group_set);
        // Binding must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.setting);
        // initDevice runs before initView, which reads rcDevice.mName.
        initDevice();
        initView();
    }

    private void initView() {
        mTvRcName.setText(rcDevice.mName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset first so repeated resumes do not add up. Each loop counts set bits among bits 0..7
        // of one mask; e.g. low 5 (0b101) and high 1 give 3. Bits above 7 are never counted.
        deviceNum = 0;
        for (int bit = 0; bit < 8; bit++) {
            if (((rcDevice.nonIrDevice.groupDeviceBitLow) & (1 << bit))
                    == (1 << bit)) {
                deviceNum++;
            }
        }
        for (int bit = 0; bit < 8; bit++) {
            if (((rcDevice.nonIrDevice.groupDeviceBitHigh) & (1 << bit))
                    == (1 << bit)) {
                deviceNum++;
            }
        }
        mDeviceNum.setText(getString(R.string.total_device, deviceNum));

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // The menu button works as back and finishes without setting a result.
        finish();
    }

    /**
     * Click handler that opens an edit dialog filled with the shown name. Its listener validates
     * the entry and sends the rename, and the screen closes only after a reply starting with 01.
     */
    public void changeName(View view) {
        MyEditAlertDialog myEditAlertDialog = new MyEditAlertDialog(ActGroupSet.this);
        myEditAlertDialog.show();
        // 设置字体颜色
        myEditAlertDialog.rv_my_edit_alertdialog_cancle.setTextColor(Color
                .parseColor("#FF41C5F7"));
        myEditAlertDialog.rv_my_edit_alertdialog_ok
                .setTextColor(Color.parseColor("#FF41C5F7"));
        // Clearing these flags lets the dialog's EditText take focus and receive soft-keyboard
        // input; with SOFT_INPUT_STATE_VISIBLE the keyboard opens along with the dialog.
        myEditAlertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        myEditAlertDialog
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // 设置ETTEXT内容
        myEditAlertDialog.et_my_edit_alertdialog.setText(mTvRcName.getText()
                .toString());

        myEditAlertDialog
                .setMyOnClickListener(new MyEditAlertDialog.MyOnClickListener() {
                    @Override
                    public void onMyEditAlertDialogBtnClick(View view,
                                                            final String rlampName) {
                        // The limit is on encoded length, not characters: under UTF-8, 36 ASCII
                        // letters pass but 13 three-byte characters (39 bytes) fail.
                        if (!TextUtils.isEmpty(rlampName)
                                && rlampName.getBytes(Charset.defaultCharset()).length <= 36) {
                            if (isLightGroup()) {
                                // Light group: the index sent is nonIrDeviceId minus 128, the same
                                // value ActSelectedLight uses as groupNum in edit mode, and the
                                // current masks are resent unchanged so only the name changes.
                                MyXlinkManeger.getInstance()
                                        .send(CmdDateBussiness
                                                        .instance()
                                                        .getCreateIrLightGroup(
                                                                rcDevice.nonIrDevice.nonIrDeviceId - 128,
                                                                rcDevice.mType - 130,
                                                                rcDevice.nonIrDevice.groupDeviceBitLow,
                                                                rcDevice.nonIrDevice.groupDeviceBitHigh,
                                                                rlampName),
                                                "17F2", 10, new OnSenderLsn() {

                                                    @Override
                                                    public void onOk(String recvCmd,
                                                                     String recvMac) {
                                                        String sub = recvCmd.substring(
                                                                0, 2);

                                                        // Only the first two characters of the reply are
                                                        // checked. 01 means success; any other prefix, like
                                                        // a timeout, shows the failure toast and keeps the
                                                        // screen open.
                                                        if ("01".equalsIgnoreCase(sub)) {

                                                            Toast.makeText(ActGroupSet.this,
                                                                    R.string.change_success, Toast.LENGTH_SHORT).show();
                                                            // The caller gets 100000 and the new name under
                                                            // RC_NAME_KEY; finish follows so the result is
                                                            // delivered.
                                                            ActGroupSet.this.setResult(100000, new Intent().putExtra("RC_NAME_KEY", rlampName));
                                                            ActGroupSet.this.finish();

                                                        } else {
                                                            Toast.makeText(ActGroupSet.this,
                                                                    R.string.change_fail, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onTimeout() {
                                                        Toast.makeText(ActGroupSet.this,
                                                                R.string.change_fail, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                            } else {
                                // Sensor group: the index is nonIrDeviceId minus 144, and unlike
                                // the light branch no type argument is passed.
                                MyXlinkManeger.getInstance()
                                        .send(CmdDateBussiness
                                                        .instance()
                                                        .getCreateIrSensorGroup(
                                                                rcDevice.nonIrDevice.nonIrDeviceId - 144,
                                                                rcDevice.nonIrDevice.groupDeviceBitLow,
                                                                rcDevice.nonIrDevice.groupDeviceBitHigh,
                                                                rlampName),
                                                "32F2",
                                                10, new OnSenderLsn() {

                                                    @Override
                                                    public void onOk(String recvCmd,
                                                                     String recvMac) {
                                                        String sub = recvCmd.substring(
                                                                0, 2);

                                                        if ("01".equalsIgnoreCase(sub)) {

                                                            Toast.makeText(ActGroupSet.this,
                                                                    R.string.change_success, Toast.LENGTH_SHORT).show();
                                                            // Only the sensor branch calls SubSensorStatusHelper
                                                            // before returning the result.
                                                            new SubSensorStatusHelper().init();
                                                            ActGroupSet.this.setResult(100000, new Intent().putExtra("RC_NAME_KEY", rlampName));
                                                            ActGroupSet.this.finish();

                                                        } else {
                                                            Toast.makeText(ActGroupSet.this,
                                                                    R.string.change_fail, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onTimeout() {
                                                        Toast.makeText(ActGroupSet.this,
                                                                R.string.change_fail, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                            }

                        } else {
                            // Empty or over-long names are never sent to the device.
                            Toast.makeText(ActGroupSet.this, R.string.rename_count36,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Asks for confirmation, then sends the delete command for this group kind. Only a reply
     * starting with 02 ends the screen with result 110000; other replies and timeouts leave it
     * open with no message.
     */
    public void delRc(View view) {
        MyAlertDialog12 myAlertDialog = new MyAlertDialog12(this);
        myAlertDialog
                .setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
                    @Override
                    public void onMyEditAlertDialogBtnClick(View view,
                                                            final String rlampName) {

                        // The light branch passes nonIrDeviceId minus 128 and the sensor branch
                        // minus 144, the same offsets as in changeName.
                        if (isLightGroup()) {
                            MyXlinkManeger
                                    .getInstance()
                                    .send(CmdDateBussiness
                                                    .instance()
                                                    .getDeleteIrLightGroup(
                                                            rcDevice.nonIrDevice.nonIrDeviceId - 128),
                                            "18F2", 10, new OnSenderLsn() {

                                                @Override
                                                public void onOk(String recvCmd,
                                                                 String recvMac) {
                                                    String sub = recvCmd.substring(0,
                                                            2);

                                                    if ("02".equalsIgnoreCase(sub)) {

                                                        ActGroupSet.this.setResult(110000);
                                                        ActGroupSet.this.finish();
                                                    }
                                                }

                                                @Override
                                                public void onTimeout() {

                                                }
                                            });
                        } else {
                            MyXlinkManeger
                                    .getInstance()
                                    .send(CmdDateBussiness
                                                    .instance()
                                                    .getDeleteIrSensoeGroup(
                                                            rcDevice.nonIrDevice.nonIrDeviceId - 144),
                                            "33F2", 10, new OnSenderLsn() {

                                                @Override
                                                public void onOk(String recvCmd,
                                                                 String recvMac) {
                                                    String sub = recvCmd.substring(0,
                                                            2);

                                                    if ("02".equalsIgnoreCase(sub)) {

                                                        new SubSensorStatusHelper().init();
                                                        ActGroupSet.this.setResult(110000);
                                                        ActGroupSet.this.finish();
                                                    }
                                                }

                                                @Override
                                                public void onTimeout() {

                                                }
                                            });
                        }
                    }
                });
        myAlertDialog.show();
        myAlertDialog.setMsg(R.string.del_group);

    }

    /**
     * Opens ActSelectedLight for light groups and ActSelectedWirlessSensor otherwise, in edit mode
     * with this device's id. After saving new masks, ActSelectedLight returns 42000, which
     * onActivityResult handles.
     */
    public void editLight(View view) {
        Intent intent = new Intent(this, isLightGroup() ? ActSelectedLight.class : ActSelectedWirlessSensor.class);
        intent.putExtra("EDIT_GROUP", true);
        intent.putExtra("IR_DEVICE_ID_KEY", rcDevice.getId());
        startActivityForResult(intent, 0);
    }

    /**
     * Types below 135 count as light groups and all others as sensor groups; e.g. 131 is a light
     * group and 135 is not.
     */
    private boolean isLightGroup() {
        return this.rcDevice.mType < 135;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 42000 triggers a reload. Android calls onActivityResult before onResume, so
        // onResume then recounts members from the reloaded masks.
        if (42000==resultCode) {
            initDevice();
        }
    }
}
