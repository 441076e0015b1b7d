/*
 * initDevice from NonIrDeviceAt must run before anything reads rcDevice, which the following lines
 * do. The work is done through layout onClick methods. Rename and delete change the stored list
 * right away rather than on leaving, so the back icon just returns whatever result the visit has
 * set. result is one Intent shared by rename and the icon answer, which is how a visit that does
 * both reports both. Delete reaches gateway, cloud and stored list in turn, and no step checks the
 * outcome of the one before it.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.nonIrDeviceModule.NonIrDeviceAt;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.ChangeIconMsg;
import com.ex.ltech.hongwai.vo.RefreshRoomMsg;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.led.my_view.MyEditAlertDialog;
import com.ex.ltech.led.utils.EventBusUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Settings of one gateway sub-device (extra {@code IR_DEVICE_ID_KEY}): rename it or delete it,
 * and for a CT, dim or RGB lamp pick its icon (AtChangeIcon; stored, posted as ChangeIconMsg and
 * answered with AtChangeIcon's 330000, so the lamp's screen keeps it when it saves).
 * A rename stores the name, tells the gateway and the voice-box cloud, and answers 100000 with
 * the new name under {@code RC_NAME_KEY}; the one answer of a visit carries both the name and the
 * icon picked in it, under the code of the last change. A delete removes the device from the
 * gateway, the cloud and the stored list, and answers 110000 so the device's screen closes too.
 */
public class AtRcSet extends NonIrDeviceAt {

    /**
     * Codes the remote screens compare against when this screen closes.
     */
    public static final int RESULT_RENAMED = 100000;
    public static final int RESULT_DELETED = 110000;
    /** The gateway takes names of at most this many bytes. */
    private static final int MAX_NAME_BYTES = 36;

    private TextView mTvRcName;
    /** The answer of this visit, gathering the new name and the picked icon. */
    private final Intent result = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_set);
        initDevice();
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.setting);
        mTvRcName = (TextView) findViewById(R.id.tv_rc_name);
        mTvRcName.setText(rcDevice.mName);
        // Only types 12, 23 and 26 get the icon row; for every other type it stays hidden.
        if (rcDevice.mType == 12 || rcDevice.mType == 23 || rcDevice.mType == 26) {
            findViewById(R.id.tv_change_icon).setVisibility(View.VISIBLE);
        }
    }

    /** The icon row of a CT, dim or RGB lamp (layout onClick). */
    public void changeIcon(View view) {
        startActivityForResult(new Intent(this, AtChangeIcon.class)
                .putExtra(AtChangeIcon.DEVICE_TYPE, rcDevice.mType), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 330000) {
            // NonIrDeviceAt has taken the picked icon into rcDevice.
            saveIrDevice();
            // Other screens learn of the new icon through the event bus, by the device's non-IR id
            // and icon position.
            EventBusUtils.post(new ChangeIconMsg(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.lightIcPos));
            // data's extras are merged into the shared result, so a rename earlier in the visit
            // keeps its RC_NAME_KEY, but the result code becomes 330000.
            setResult(resultCode, result.putExtras(data));
        }
    }

    @Override
    protected void onMenu() {
        // Leaves with whatever result a rename or icon change has set, or none.
        finish();
    }

    /** The name row (layout onClick). */
    public void changeName(View view) {
        final MyEditAlertDialog dialog = new MyEditAlertDialog(this);
        dialog.show();
        // The field starts with the current name.
        dialog.et_my_edit_alertdialog.setText(rcDevice.mName);
        dialog.setMyOnClickListener(new MyEditAlertDialog.MyOnClickListener() {
            @Override
            public void onMyEditAlertDialogBtnClick(View v, String name) {
                rename(name);
            }
        });
    }

    private void rename(String name) {
        // Counts bytes, not characters, in the platform's default charset, which is UTF-8 on
        // Android. So 12 Chinese characters make 36 bytes and pass, while 13 make 39 and are
        // refused, as is an empty name.
        if (name.length() == 0 || name.getBytes().length > MAX_NAME_BYTES) {
            toast(R.string.rename_count36);
            return;
        }
        rcDevice.mName = name;
        // Stored locally before any network step, so the rename stands even if both uploads fail.
        saveIrDevice();
        AddDeviceHelper.sendDeviceName(rcDevice);
        // The cloud copy is updated only when the network check passed and the remote was ever
        // uploaded (remote id not -1). A failed upload is only logged.
        if (RcConstant.IsPingOk && rcDevice.getRemoteId() != -1L) {
            RemoteDeviceManager.instance().updataDevice(rcDevice, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                    System.out.println("AtRcSet rename upload failed: " + statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String body) {
                }
            });
        }
        mTvRcName.setText(name);
        toast(R.string.change_success);
        // Set on every rename, so the last name of the visit is the one returned.
        setResult(RESULT_RENAMED, result.putExtra("RC_NAME_KEY", name));
    }

    /** The delete row (layout onClick): asks first. */
    public void delRc(View view) {
        MyAlertDialog12 dialog = new MyAlertDialog12(this);
        dialog.setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
            @Override
            public void onMyEditAlertDialogBtnClick(View v, String content) {
                delete();
            }
        });
        dialog.show();
        dialog.setMsg(R.string.delete_tip_2);
    }

    private void delete() {
        // Null for devices the gateway does not hold; the gateway step is then skipped.
        byte[] gatewayDelete = getGatewayDeleteCmd();
        if (gatewayDelete != null) {
            // The send's outcome is not checked; the cloud and local deletes go ahead regardless.
            MyXlinkManeger.getInstance().sendMoreThanOnce(gatewayDelete);
        }
        if (rcDevice.getRemoteId() != -1L) {
            RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress, rcDevice.getRemoteId());
        }
        // Matched by id, and only the first match is removed.
        for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
            if (rcDevices.myRcDevices.get(i).getId() == rcDevice.getId()) {
                rcDevices.myRcDevices.remove(i);
                break;
            }
        }
        // saveIrDevice(list, device) would put the device back; the list alone is stored.
        if (RcConstant.isNewIr40Hardware()) {
            EventBusUtils.post(new RefreshRoomMsg(rcDevice.getRoomId()));
        } else {
            MyDb.getInstance(getApplicationContext()).putBean(MyApp.deviceMacAddress, rcDevices);
        }
        // The device's own screen finishes on this code without saving, so the deleted record is
        // not written back.
        setResult(RESULT_DELETED);
        finish();
    }

    /**
     * The gateway forgets the RF devices it paired: touch panels and M-series lights have their
     * own delete, the other paired switches, lights and sensors the light delete. IR remotes,
     * motors and airers are only records of the app, so the gateway is told nothing.
     */
    private byte[] getGatewayDeleteCmd() {
        // Type 24 gives delIrTkPanel and type 18 (inside 14..22) gives delIrMBankLight. Types 13
        // and 25 give null. Any other type gives delIrLight only if isGatewaySavedDevice accepts
        // it, and null otherwise.
        int type = rcDevice.mType;
        // The gateway knows devices by the non-IR id, not by the app's remote id.
        int id = rcDevice.nonIrDevice.nonIrDeviceId;
        if (type == 24) {
            return cmd.delIrTkPanel(id);
        } else if (type >= 14 && type <= 22) {
            return cmd.delIrMBankLight(id);
        } else if (type == 13 || type == 25 || !RcConstant.isGatewaySavedDevice(type)) {
            return null;
        }
        return cmd.delIrLight(id);
    }
}
