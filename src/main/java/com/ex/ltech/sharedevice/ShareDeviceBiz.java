/*
 * Keeps the app's view of device sharing in step with the cloud service. It sends, accepts,
 * denies, cancels and deletes share invitations through HttpManage, and each request is passed as
 * a Runnable to TokenManager.checkTokenExpire. getShareDeviceList fetches every share record, and
 * query sorts the accepted ones into a sent list and a received list, each with a per-user key
 * list. Invite codes of duplicate records, and of records in any state other than pending or
 * accept, go into mDeleteInviteCode, which the success callback then deletes on the server.
 * Accepting a share ends by finding the device in the subscribe list, initialising it through
 * DeviceManage and broadcasting a local intent.
 */
package com.ex.ltech.sharedevice;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.sharedevice.vo.ShareDeviceInfoVo;
import com.ex.ltech.sharedevice.vo.ShareDeviceNotifyMsgVo;
import com.ex.ltech.sharedevice.vo.ShareUserInfoVo;
import com.ex.ltech.sharedevice.vo.SubscribeDeviceVo;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

public class ShareDeviceBiz {
    /**
     * Accepted shares whose from_id equals this app's id, rebuilt by query; entries here are tied
     * to mSendKeyList through to_user.
     */
    private List<ShareDeviceInfoVo> mSendList = new ArrayList<>();
    /**
     * One entry per distinct to_user in mSendList, in first-seen order; deleteSendRecordByUser
     * removes an entry by position here and then removes every matching share from mSendList.
     */
    private List<ShareUserInfoVo> mSendKeyList = new ArrayList<>();

    /**
     * Accepted shares whose user_id equals this app's id, at most one per device id and only for
     * devices DeviceManage already holds.
     */
    private List<ShareDeviceInfoVo> mReceiveList = new ArrayList<>();
    /**
     * One entry per distinct from_user among received shares; filtering and deletion match on
     * getFromUser.
     */
    private List<ShareUserInfoVo> mReceiveKeyList = new ArrayList<>();


    /**
     * Invite codes that query marks for server deletion; cleared at the start of each query and
     * read only after getShareDeviceList's success runnable has run.
     */
    private List<String> mDeleteInviteCode = new ArrayList<>();

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ShareDeviceBiz instance;

    private Context mContext;
    private TokenManager tokenManager;

    private ShareDeviceBiz() {
        mContext = MyApp.getApp();
        tokenManager = TokenManager.getInstance();
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from building two objects.
     */
    public static ShareDeviceBiz getInstance() {
        if (instance == null) {
            synchronized (ShareDeviceBiz.class) {
                if (instance == null) {
                    instance = new ShareDeviceBiz();
                }
            }
        }
        return instance;
    }


    private StringBuilder builder = new StringBuilder();

    /**
     * Shares deviceId with the account given by share_email; the server's answer goes straight to
     * callback and no local list changes.
     */
    public void shareDeviceByApp(final String share_email, final int deviceId, final HttpManage.ResultCallback callback) {
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().shareDeviceByApp(share_email, deviceId, callback);
            }
        });
    }

    /**
     * callback receives the server's response unchanged; local lists are not touched.
     */
    public void shareDeviceByQrCode(final int deviceId, final HttpManage.ResultCallback callback) {
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().shareDeviceByQrcode(deviceId, callback);
            }
        });

    }

    /**
     * name:  接受设备分享
     */
    public void acceptDeviceShare(final ShareDeviceNotifyMsgVo vo) {
        // On failure the invite's record is deleted; on success the device is looked up in the
        // subscribe list and added locally only if its product id is in SHARE_PRODUCT_ID_SET.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().acceptShare(vo.getInviteCode(), new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        deleteShareRecord(vo.getInviteCode());
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        getShareDevice(Constant.SHARE_PRODUCT_ID_SET, vo.getDeviceId());
                    }
                });
            }
        });

    }

    /**
     * 接受设备分享
     */
    public void acceptDeviceShareByQrcode(final String inviteCode) {
        // Unlike acceptDeviceShare, only the invite code is known here, so on success
        // getShareDevice(String) first resolves it to a device id through the share list.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().acceptShare(inviteCode, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        deleteShareRecord(inviteCode);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        getShareDevice(inviteCode);
                    }
                });
            }
        });
    }

    /**
     * 扫码接收设备
     */
    private void getShareDevice(final String inviteCode) {
        // Scans the full share list for records with this invite code and hands each one's device
        // id to the product-id check; each match starts its own subscribe-list request, and no
        // match or a failed request does nothing.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().getShareList(new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        List<ShareDeviceInfoVo> shareDeviceInfos = GsonHelper.jsonToArrayList(response,
                                ShareDeviceInfoVo.class);
                        if (shareDeviceInfos != null) {
                            for (ShareDeviceInfoVo vo : shareDeviceInfos) {
                                if (vo.getInvite_code().equals(inviteCode)) {
                                    getShareDevice(Constant.SHARE_PRODUCT_ID_SET, vo.getDevice_id());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {

                    }
                });
            }
        });

    }

    /**
     * name:  拒绝设备分享
     */
    public void denyDeviceShare(final String inviteCode) {
        // The share record is deleted whether the deny call succeeds or fails.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().denyShare(inviteCode, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        deleteShareRecord(inviteCode);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        deleteShareRecord(inviteCode);
                    }
                });
            }
        });

    }

    /**
     * 获取分享设备列表
     */
    public void getShareDeviceList(final Runnable successRunnable, final Runnable failRunnable) {
        // Refreshes every local list from the server. Order matters in onSuccess: query rebuilds
        // the lists and fills mDeleteInviteCode, successRunnable then sees the new lists, and only
        // after that are the collected codes deleted. Either runnable may be null.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().getShareList(new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        if (failRunnable != null) {
                            failRunnable.run();
                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        query(GsonHelper.jsonToArrayList(response, ShareDeviceInfoVo.class));
                        if (successRunnable != null) {
                            successRunnable.run();

                        }
                        // The lists already leave these codes out; a failed delete leaves the
                        // record on the server, where the next refresh marks it again.
                        for (String invite_code : mDeleteInviteCode) {
                            deleteShareRecord(invite_code);
                        }
                    }
                });
            }
        });

    }


    /**
     * 获取分享的设备
     */
    private void getShareDevice(final String[] pidArray, final int deviceId) {
        // Fetches the subscribe list for this app id; for an entry whose id equals deviceId, the
        // device is initialised and the user-accept intent is broadcast only when its product id
        // is one of pidArray.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().getSubscribeList(MyApp.getApp().getAppid(), new
                        HttpManage.ResultCallback<String>() {

                            @Override
                            public void onSuccess(int statusCode, String response) {
                                List<SubscribeDeviceVo> mSubscribeDeviceVos = GsonHelper.jsonToArrayList(response,
                                        SubscribeDeviceVo.class);
                                for (SubscribeDeviceVo vo : mSubscribeDeviceVos) {
                                    if (deviceId == vo.getId()) {
                                        // break leaves only this pid loop, so one subscribe entry
                                        // triggers at most one init and broadcast; the outer loop
                                        // keeps scanning the other entries.
                                        for (final String pid : pidArray) {
                                            if (vo.getProduct_id().equals(pid)) {
                                                DeviceManage.parseAndInitDevice(vo);
                                                LocalBroadcastManager.getInstance(MyApp.getApp()).sendBroadcast(new Intent
                                                        ("com.ex.ltech.led.share.device.user.accept.request"));
                                                SystemClock.sleep(50);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Header[] headers, HttpManage.Error error) {

                            }
                        });
            }
        });

    }


    /**
     * 撤销设备
     *
     */
    public void cancelShareDevice(final String inviteCode) {
        // Revokes a share this user sent; both callbacks ignore the result, so callers update
        // local lists themselves, as deleteSendRecordByUser does.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().cancelShare(inviteCode, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        System.out.println();
                    }
                });
            }
        });
    }

    /**
     * 删除分享记录
     *
     */
    public void deleteShareRecord(final String inviteCode) {
        // Removes the share record for inviteCode on the server and ignores both outcomes, so
        // callers get no failure signal. Used after accept or deny, by the deletion pass in
        // getShareDeviceList and by the message receiver.
        tokenManager.checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                HttpManage.getInstance().deleteShare(inviteCode, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {

                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {

                    }
                });
            }
        });

    }

    /**
     * 删除接收的记录
     */
    public void deleteReceiveShareRecord(int position) {
        // position must be a valid index into mReceiveList. The server delete is only queued here,
        // while the local removal happens at once.
        deleteShareRecord(mReceiveList.get(position).getInvite_code());
        mReceiveList.remove(position);
    }

    /**
     * 撤销分享给该用户的设备
     */
    public void deleteSendRecordByUser(int position) {
        // Removes the user at position from mSendKeyList, then cancels and removes every sent
        // share addressed to that user's to_user.
        ShareUserInfoVo mShareUserInfoVo = mSendKeyList.get(position);
        mSendKeyList.remove(position);
        for (int i = 0, length = mSendList.size(); i < length; i++) {
            if (mSendList.get(i).getTo_user().equals(mShareUserInfoVo.getToUser())) {
                cancelShareDevice(mSendList.get(i).getInvite_code());
                mSendList.remove(i);
                // Keeping length equal to the shrunk size stops the loop reading past the end. For
                // example, with three entries and matches at 0 and 1, the loop visits i = 0 three
                // times with lengths 3, 2, 1 and ends with one entry left.
                length -= 1;
                // the next element has moved into index i
                i -= 1;
            }
        }
    }

    /**
     * 撤销分享人的设备
     */
    public void deleteReceiveRecordByUser(int position) {
        // Removes the sender at position from mReceiveKeyList. Then, for each received share from
        // that sender, it unsubscribes the device and deletes its record.
        ShareUserInfoVo mShareUserInfoVo = mReceiveKeyList.get(position);
        mReceiveKeyList.remove(position);
        for (int i = 0, length = mReceiveList.size(); i < length; i++) {
            if (mReceiveList.get(i).getFrom_user().equals(mShareUserInfoVo.getFromUser())) {
                DeviceManage.getInstance().unSubscribeDevice(mReceiveList.get(i).getDevice_id(), new HttpManage
                        .ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {

                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {

                    }
                });
                // deleteReceiveShareRecord removes index i from mReceiveList as well, which is why
                // length and i are adjusted below, as in deleteSendRecordByUser.
                deleteReceiveShareRecord(i);
                length -= 1;
                // the next element has moved into index i
                i -= 1;
            }
        }
    }

    /**
     * Rebuilds all four lists and the delete list from one server response; list must be non-null.
     * Reversing it first means later entries in the response are seen first and win over earlier
     * ones with the same invite code or device id.
     */
    private void query(List<ShareDeviceInfoVo> list) {
        mSendList.clear();
        mReceiveList.clear();
        mDeleteInviteCode.clear();
        mSendKeyList.clear();
        mReceiveKeyList.clear();
        Collections.reverse(list);
        // 等待接受
        for (ShareDeviceInfoVo vo : list) {
            // Pending invites are neither shown nor deleted; any state other than pending or
            // accept is queued for deletion.
            if ("pending".equals(vo.getState())) {
                continue;
            } else if (!"accept".equals(vo.getState())) {
                mDeleteInviteCode.add(vo.getInvite_code());
                continue;
            }
            // Only accepted shares for a device DeviceManage already holds are sorted. The checks
            // below run once for each local device with a matching id, so a second match finds the
            // invite code already listed and queues it for deletion.
            List<Device> myDevices = DeviceManage.getInstance().getDevices();
            for (Device device : myDevices) {
                if(vo.getDevice_id()==device.getXDevice().getDeviceId()) {
                    // Sent by this app: the record joins mSendList unless its invite code is
                    // already there, and its to_user gets one key entry.
                    if (MyApp.getApp().getAppid() == vo.getFrom_id()) {
                        if (checkDataExist(mSendList, vo.getInvite_code())) {
                            mDeleteInviteCode.add(vo.getInvite_code());
                        }else {
                            mSendList.add(vo);
                            if (!checkSendKeyExist(mSendKeyList, vo.getTo_user())) {
                                ShareUserInfoVo shareUserInfoVo = new ShareUserInfoVo(vo.getFrom_id(), vo.getFrom_name(),
                                        vo.getFrom_user(), vo.getUser_id(), vo.getTo_name(), vo.getTo_user());
                                mSendKeyList.add(shareUserInfoVo);
                            }
                        }
                    }

                    // Received by this app; a record whose from_id and user_id both equal the app
                    // id goes through both branches.
                    if (MyApp.getApp().getAppid() == vo.getUser_id()) {
                        if (checkDataExist(mReceiveList, vo.getInvite_code())) {
                            mDeleteInviteCode.add(vo.getInvite_code());
                            // continue moves to the next local device, not to the next record.
                            continue;
                        }
                        if (!checkReceiveKeyExist(mReceiveKeyList, vo.getFrom_user())) {
                            // A sender key is added only while the device is not yet in
                            // mReceiveList, so a sender whose devices were all listed under
                            // another sender gets no key.
                            if(!checkDidExist(mReceiveList, vo.getDevice_id())) {
                                ShareUserInfoVo shareUserInfoVo = new ShareUserInfoVo(vo.getFrom_id(), vo.getFrom_name(),
                                        vo.getFrom_user(), vo.getUser_id(), vo.getTo_name(), vo.getTo_user());
                                mReceiveKeyList.add(shareUserInfoVo);
                            }
                        }
                         // At most one received record per device id, and only if
                         // checkDidExistLocalDevices finds the device among DeviceManage's
                         // devices.
                         if (!checkDidExist(mReceiveList, vo.getDevice_id())) {
                             if(checkDidExistLocalDevices(vo.getDevice_id())){
                                 mReceiveList.add(vo);
                             }
                         }
                    }
                }

            }

        }
        System.out.println();
    }

    /**
     * 是否存在user
     */
    private boolean checkSendKeyExist(List<ShareUserInfoVo> list, String user) {
        for (ShareUserInfoVo vo : list) {
            if (vo.getToUser().equals(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在user
     */
    private boolean checkReceiveKeyExist(List<ShareUserInfoVo> list, String user) {
        for (ShareUserInfoVo vo : list) {
            if (vo.getFromUser().equals(user)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkReceiveDidExist(List<ShareUserInfoVo> list, int id) {
        for (ShareUserInfoVo vo : list) {
            if (vo.getDeviceId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验是否存在
     *
     */
    private boolean checkDataExist(List<ShareDeviceInfoVo> list, String inviteCode) {
        for (ShareDeviceInfoVo vo : list) {
            if (vo.getInvite_code().equals(inviteCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验是否存在Device
     */
    private boolean checkDidExistLocalDevices(int did) {
        List<Device> myDevices = DeviceManage.getInstance().getDevices();
        for (Device device : myDevices) {
            try{
                if(device.getXDevice().getDeviceId()==did){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
  return false;
    }

    /**
     * 校验是否存在Device
     */
    private boolean checkDidExist(List<ShareDeviceInfoVo> list, int did) {
        List<Device> myDevices = DeviceManage.getInstance().getDevices();
        for (Device deInfo : myDevices) {
        }
        for (ShareDeviceInfoVo shareDeviceInfo : list) {
            if (shareDeviceInfo.getDevice_id() == did) {
                return true;
            }
        }

        return false;
    }

    /**
     * 用户
     */
    public List<ShareDeviceInfoVo> getSendListByUser(String userName) {
        List<ShareDeviceInfoVo> tempList = new ArrayList<>();
        for (ShareDeviceInfoVo vo : mSendList) {
            if (userName.equals(vo.getTo_user())) {
                tempList.add(vo);
            }
        }
        return tempList;
    }

    /**
     * 用户
     */
    public List<ShareDeviceInfoVo> getReceiveListByUser(String userName) {
        List<ShareDeviceInfoVo> tempList = new ArrayList<>();
        for (ShareDeviceInfoVo vo : mReceiveList) {
            if (userName.equals(vo.getFrom_user())) {
                tempList.add(vo);
            }
        }
        return tempList;
    }





    /**
     * Returns the internal list itself, so changes made by the caller or by a later query show
     * through.
     */
    public List<ShareUserInfoVo> getSendKeyList() {
        return mSendKeyList;
    }


    /**
     * Returns the internal list itself, like getSendKeyList.
     */
    public List<ShareUserInfoVo> getReceiveKeyList() {
        return mReceiveKeyList;
    }


}
