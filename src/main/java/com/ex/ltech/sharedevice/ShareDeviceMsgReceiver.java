/*
 * Acts on share notifications that arrive as a broadcast whose extra share_device_notify_msg holds
 * JSON for a ShareDeviceNotifyMsgVo, branching on its type. Type 0 queues an invitation and shows
 * one accept/refuse dialog for all queued ones. Type 1 forwards a local broadcast, type 2 deletes
 * the share record through ShareDeviceBiz, and type 3 does both for a revoked share. Nothing
 * happens when no activity is current.
 */
package com.ex.ltech.sharedevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;
import com.ex.ltech.sharedevice.vo.ShareDeviceNotifyMsgVo;
import com.google.gson.Gson;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享消息
 */
public class ShareDeviceMsgReceiver extends BroadcastReceiver {
    /**
     * Invitations waiting for the dialog's answer; new ones keep joining while the dialog is open,
     * and one click answers them all.
     */
    private List<ShareDeviceNotifyMsgVo> shareReqMsgList = new ArrayList<>();

    /**
     * Non-null while a dialog is pending; both buttons reset it to null so the next invitation
     * builds a fresh dialog.
     */
    private ChoiceDialog2 dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Messages arriving while no activity is current are dropped, whatever their type.
        if (MyApp.getApp().getCurrentActivity() != null) {
            Gson mGson = new Gson();
            ShareDeviceNotifyMsgVo mShareDeviceNotifyMsgVo = mGson.fromJson(intent.getStringExtra(
                    "share_device_notify_msg"), ShareDeviceNotifyMsgVo.class);
            // Gson returns null for a missing extra, which this check skips.
            if (mShareDeviceNotifyMsgVo != null) {
                switch (mShareDeviceNotifyMsgVo.getType()) {
                    case 0:
                        shareReqMsgList.add(mShareDeviceNotifyMsgVo);
                        // Only the first queued invitation builds a dialog; later ones just join
                        // the list.
                        if (dialog == null) {
                            dialog = new ChoiceDialog2(MyApp.getApp().getCurrentActivity()).setTextContent(R.string.receive_invitation_tip).setTitleText(R.string.tips).setConfirmText(R.string.receive).setCancelText(R.string.refuse).setOnClickListener(new ChoiceDialog2.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Every queued invitation is accepted, then the queue is
                                    // emptied.
                                    for (ShareDeviceNotifyMsgVo vo : shareReqMsgList) {
                                        ShareDeviceBiz.getInstance().acceptDeviceShare(vo);
                                    }
                                    shareReqMsgList.clear();
                                    dialog = null;
                                }

                                @Override
                                public void onCancel() {
                                    // Every queued invitation is denied, which also deletes its
                                    // record, then the queue is emptied.
                                    for (ShareDeviceNotifyMsgVo vo : shareReqMsgList) {
                                        ShareDeviceBiz.getInstance().denyDeviceShare(vo.getInviteCode());
                                    }
                                    shareReqMsgList.clear();
                                    dialog = null;
                                }
                            });
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }

                        }
                        break;
                    case 1:
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.ex.ltech.led.share.device.admin.accept.request"));
                        break;
                    case 2:
                        ShareDeviceBiz.getInstance().deleteShareRecord(mShareDeviceNotifyMsgVo.getInviteCode());
                        break;
                    // Share revoked by its owner: the record is deleted, and if the device is held
                    // locally it is removed by MAC and the cancel intent is broadcast.
                    case 3:
                        // 分享被撤销
                        ShareDeviceBiz.getInstance().deleteShareRecord(mShareDeviceNotifyMsgVo.getInviteCode());
                        Device device = DeviceManage.getInstance().getDevice(mShareDeviceNotifyMsgVo.getDeviceId());
                        if (device != null) {
                            DeviceManage.getInstance().removeDevice(device.getMacAddress());
                            LocalBroadcastManager.getInstance(MyApp.getApp()).sendBroadcast(new Intent(
                                    "com.ex.ltech.led.share.device.cancel.request"));
                        }
                        break;
                }
            }
        }
    }

    Handler handler = new Handler(Looper.myLooper()) {

    };

}
