/*
 * Shows an infrared heater remote as a three-column grid of keys and sends the IR code of a tapped
 * key. An intent extra picks one of three modes. In create mode, the Kookong SDK lists remote ids
 * for the brand, and getRcCode, last and next page through them until seleted stores one. In
 * existing mode, the device's saved IrData is reused. In timed-task mode, setting returns the
 * chosen key's code instead of sending it. rcDevice is an entry in rcDevices, the list kept in
 * MyDb under MyApp.deviceMacAddress, and the pair is passed to saveIrDevice after each change.
 * Codes learned into learnMap take precedence over library codes for the same key.
 */
package com.ex.ltech.hongwai.atRcs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.api.IrData;
import com.kookong.app.data.api.IrDataList;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AtHeater extends AtBaseYk {
    PercentRelativeLayout rl_parent;
    RecyclerView mRvContent;

    private MyRcDevice rcDevice;
    private MyRcDevices rcDevices;
    private BaseQuickAdapter<IrData.IrKey, BaseViewHolder> mAdapter;
    private KKNonACManager kkNonACManager;
    /**
     * IR data returned for the remote id currently loaded; it is copied into rcDevice.irDatas
     * after each successful load.
     */
    private List<IrData> irDatas = new ArrayList<>();
    /**
     * Backing list of the adapter; refreshList refills it in place so the adapter keeps the same
     * list object.
     */
    private List<IrData.IrKey> heaterKey = new ArrayList<>();

    private int brandId;
    /**
     * Remote ids for the brand, filled by getAllRemoteIds; getRcCode and seleted index into it, so
     * they need it loaded first.
     */
    private List<Integer> rids;
    /**
     * keyName, keyNameEn and keyCode hold the last key chosen from the library; an empty keyName
     * tells setting that no key has been picked yet.
     */
    private String keyName = "";
    private String keyNameEn = "";
    private byte[] keyCode = new byte[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_heater_rc);
        ButterKnife.bind(this);
        initDevice();
        setTitleView();
        initSystemBar(this, Color.parseColor("#F8A861"));
        initRv();
        // Counted before the create branch adds rcDevice, so it is the number of devices already
        // stored.
        mRcCount = rcDevices.myRcDevices.size();
        switch (opType) {
            case "OP_AT_TYPE_CREATE": //新增设备进入页面
                showTips();
                hideSetting();
                /**
                 * ===1添加到总列表====
                 */
                rcDevices.myRcDevices.add(rcDevice);
                // The name is the RC_NAME_KEY extra plus the heater label, joined by a space only
                // when isChina is false.
                rcDevice.mName = getIntent().getStringExtra("RC_NAME_KEY") + (MyApp.getApp().isChina() ? "" : " ") + getResources().getString(R.string.heater);
                rcDevice.brandId = brandId;
                rcDevice.mType = 33;

                // Loads the remote ids for this brand, then the first library's codes through
                // getRcCode(0); on failure only a toast is shown and rids stays unset.
                KookongSDK.getAllRemoteIds(12, brandId, 0, 0, new IRequestResult<RemoteList>() {

                    @Override
                    public void onSuccess(String message, RemoteList remoteList) {
                        rids = remoteList.rids;
                        setRcLibCount(rids.size());
                        getRcCode(0);
                    }

                    @Override
                    public void onFail(Integer errorId, String message) {
                        Toast.makeText(AtHeater.this, R.string.get_rc_code_failde, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case "OP_AT_TYPE_EXIST"://已存在
                refreshList();
                rl_parent.setLayoutParams(getFullScreenParams());
                // Existing devices reuse the first saved IrData, so rcDevice.irDatas needs at
                // least one entry here.
                kkNonACManager = new KKNonACManager(rcDevice.irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                break;
            case "OP_RC_TYPE_TIME"://定时任务修改已存在
                refreshList();
                // Unlike the existing mode, no params are sent here, and the setting button
                // becomes a finish button that hands the chosen key back through setting.
                kkNonACManager = new KKNonACManager(rcDevice.irDatas.get(0));
                setSettingText(R.string.finish, -1);
                break;
        }
        setBackIc(R.mipmap.back_white_color);
        setSettingIc(R.mipmap.setiting_white);
        setTitleText(rcDevice.mName, -1);
    }

    private void initRv() {
        // Keys named in isNormalKey get an icon and a label; any other key shows only text in
        // tv_no_ic. Outside China the label is fkey with underscores replaced by spaces, e.g. a
        // fkey of a_b shows as "a b".
        mAdapter = new BaseQuickAdapter<IrData.IrKey, BaseViewHolder>(R.layout.it_heater_rc, heaterKey) {
            @Override
            protected void convert(BaseViewHolder helper, IrData.IrKey item) {
                if (isNormalKey(item.fname)) {
                    helper.setText(R.id.tv_function, MyApp.getApp().isChina() ? item.fname : item.fkey.replace("_", " "))
                            .setVisible(R.id.tv_no_ic, false)
                            .setVisible(R.id.iv_icon, true)
                            .setVisible(R.id.tv_function, true);
                    switch (item.fname) {
                        case "电源":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_power);
                            break;
                        case "模式":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_mode);
                            break;
                        case "预约":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_timing);
                            break;
                        case "中温保温":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_temperature);
                            break;
                        case "温度+":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_add);
                            break;
                        case "温度-":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_reduce);
                            break;
                        case "设置":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_set);
                            break;
                        case "确认":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_heater_ok);
                            break;
                    }
                } else {
                    helper.setText(R.id.tv_no_ic, MyApp.getApp().isChina() ? item.fname : item.fkey.replace("_", " "))
                            .setVisible(R.id.tv_no_ic, true)
                            .setVisible(R.id.iv_icon, false)
                            .setVisible(R.id.tv_function, false);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps pass the key's fname, which is also the lookup key for learnMap and for the
                // KKNonACManager key list.
                sendRcCodeByChineseName(mAdapter.getData().get(position).fname);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press starts learning for that key; the learned code arrives in
                // onLearnOk.
                showLearn(mAdapter.getData().get(position).fname);
                return true;
            }
        });
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initDevice() {
        opType = getIntent().getStringExtra("OP_AT_TYPE_KEY");
        brandId = getIntent().getIntExtra("BRAND_ID", -1);
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // A missing saved entry starts an empty list, so findDevice always receives a non-null
        // list.
        rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) rcDevices = new MyRcDevices();
        rcDevice = findDevice(rcDevices, dId);
    }


    /**
     * In create mode, leaving before a library is selected just closes. After selection, the
     * device is saved with the title as its name and result 10000, but only if IR data has loaded;
     * otherwise the page stays open. Timed-task mode closes without saving. Existing mode takes
     * the title as the name and, only when isRcDataChange is set, saves, returns 110000 and calls
     * updateRemote.
     */
    @Override
    public void back() {
        if (opType.equals("OP_AT_TYPE_CREATE")) {
            if (!isSeleted) {
                this.finish();
            } else {
                if (rcDevice.irDatas.size() > 0) {
                    rcDevice.mName = getTitleTest();
                    saveIrDevice(rcDevices, rcDevice);
                    setResult(10000);
                    finish();
                }
            }
        } else if (opType.equals("OP_RC_TYPE_TIME")) {//所定时任务过来添加设备。
            this.finish();
        } else {
            rcDevice.mName = getTitleTest();
            if (isRcDataChange) {
                saveIrDevice(rcDevices, rcDevice);
                setResult(110000);
                updateRemote(rcDevice);
            }
            finish();
        }
    }

    /**
     * Acts only in timed-task mode. It packs the device name, id, type 33 and the last chosen
     * keyCode into an InnerRcVo and returns it with result 40000. The status is the Chinese fname
     * or the English fkey depending on isChina.
     */
    @Override
    public void setting() {
        if (opType.equals("OP_RC_TYPE_TIME")) {//定时任务过来的
            if (keyName.length() == 0) {
                Toast.makeText(this, R.string.yaokong_action, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            InnerRcVo innerRcVo = new InnerRcVo();
            innerRcVo.setName(rcDevice.mName);
            innerRcVo.setBindedDid(dId);
            innerRcVo.setmType(33);
            innerRcVo.setRcCodes(keyCode);
            innerRcVo.setStatus(MyApp.getApp().isChina() ? keyName : keyNameEn);
            intent.putExtra(InnerRcVo.class.getName(), innerRcVo);
            setResult(40000, intent);
            finish();
        }
    }

    /**
     * Switches to create mode so back then follows the create path, resets clickTime, and restarts
     * browsing from the first remote id of the device's stored brand.
     */
    @Override
    public void changeRcCode() {
        clickTime = 0;
        opType = "OP_AT_TYPE_CREATE";
        KookongSDK.getAllRemoteIds(12, rcDevice.brandId, 0, 0, new IRequestResult<RemoteList>() {

            @Override
            public void onSuccess(String message, RemoteList remoteList) {
                rids = remoteList.rids;
                setRcLibCount(rids.size());
                getRcCode(0);
            }

            @Override
            public void onFail(Integer errorId, String message) {
                Toast.makeText(AtHeater.this, R.string.get_rc_code_failde, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onBottomViewShow() {
        rl_parent.setLayoutParams(getMarginBottomScreenParams());
    }

    @Override
    public void last(int lastPosi) {
        getRcCode(lastPosi);
    }

    @Override
    public void seleted(final int rcLibPosi) {
        // This dialog cannot be cancelled, unlike the one in getRcCode, so the user cannot dismiss
        // it while the selected library loads.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.getting_rc_code), false);
        progressDialog.setCancelable(false);
        KookongSDK.getIRDataById(rids.get(rcLibPosi) + "", 12, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String message, IrDataList obj) {
                progressDialog.dismiss();
                irDatas.clear();
                irDatas.addAll(obj.getIrDataList());
                // Returns when checkIrLibIsNull reports the loaded list; rcDevice is then left
                // unchanged.
                if (checkIrLibIsNull(irDatas)) return;
                kkNonACManager = new KKNonACManager(irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                rl_parent.setLayoutParams(getFullScreenParams());
                // The chosen library replaces any codes the device held before.
                rcDevice.irDatas.clear();
                rcDevice.irDatas.addAll(irDatas);
                refreshList();
                // When isRcDataChange is set, the device is saved right away. Otherwise it is
                // registered: checkDeviceInfo yields a gateway sub-device id, the name dialog
                // yields a remote id and a name, and all are stored before saving. The dialog's
                // default name is the title with the library index appended, e.g. title Heater and
                // index 2 give Heater2.
                if (isRcDataChange) {
                    setTitleText(rcDevice.mName, -1);
                    saveIrDevice(rcDevices, rcDevice);
                } else {
                    AddDeviceHelper.checkDeviceInfo(rcDevice, new AddDeviceHelper.AddDeviceLsn() {
                        @Override
                        public void onOk(int gatewaySubDeviceId) {
                            RemoteDeviceManager.instance()
                                    .showNetworkSynDeviceNameDialog(AtHeater.this, rcDevices, rcDevice, new UploadListener() {
                                        @Override
                                        public void onOk(String newName, long remoteId) {
                                            rcDevice.mName = newName;
                                            rcDevice.setId(remoteId);
                                            rcDevice.setRemoteId(remoteId);
                                            rcDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                                            AddDeviceHelper.setDeviceToRoom(rcDevice);
                                            setTitleText(rcDevice.mName, -1);
                                            saveIrDevice(rcDevices, rcDevice);
                                        }

                                        @Override
                                        public void onFailde() {

                                        }
                                    }, (getTitleTest()) + rcLibPosi);
                        }

                        @Override
                        public void onFailde(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void onFail(Integer errorId, String message) {
                progressDialog.dismiss();
                showFaildToast(message);
            }
        });
    }

    @Override
    public void next(int nextPosi) {
        getRcCode(nextPosi);
    }

    @Override
    public void onLearnOk(String buttonFname, byte[] learnedCode) {
        // Stored by fname, so sendRcCodeByChineseName sends this code instead of the library's for
        // that key from now on.
        rcDevice.learnMap.put(buttonFname, learnedCode);
        saveIrDevice(rcDevices, rcDevice);
    }


    /**
     * The eight fnames that get a dedicated icon in the grid; refreshList also places them first.
     */
    private boolean isNormalKey(String fname) {
        return "电源".equals(fname) || "模式".equals(fname) || "预约".equals(fname)
                || "中温保温".equals(fname) || "温度+".equals(fname) || "温度-".equals(fname)
                || "设置".equals(fname) || "确认".equals(fname);
    }

    /**
     * A learned code wins: it is sent directly, or refused with a toast in timed-task mode, and
     * the method returns. Otherwise the name is recorded, and every library key with that fname
     * has its fkey and IR code stored and, outside timed-task mode, sent. With several matches,
     * each is sent and keyCode ends as the last one.
     */
    public void sendRcCodeByChineseName(String name) {
        clickTime++;
        byte[] learnRc = rcDevice.learnMap.get(name);
        //拥有自定学习功能
        if (learnRc != null) {
            if (!opType.equals("OP_RC_TYPE_TIME")) {
                sendLearnedCmd(rcDevice.learnMap.get(name));
            } else {
                //定时任务
                Toast.makeText(this, R.string.learned_choose_other, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        keyName = name;
        // With no library loaded there is nothing to look up.
        if (kkNonACManager == null) return;
        for (int i = 0; i < kkNonACManager.getAllKeys().size(); i++) {
            if (kkNonACManager.getAllKeys().get(i).fname.equals(name)) {
                keyNameEn = kkNonACManager.getAllKeys().get(i).fkey;
                keyCode = kkNonACManager.getKeyIr(kkNonACManager.getAllKeys().get(i).fkey);
                if (!opType.equals("OP_RC_TYPE_TIME")) {//不是选择定时指令过来的
                    sendCmd(keyCode);
                }
            }
        }
    }

    /**
     * Loads the IR data for rids[i], sends its params, plays the slide-out animation for action 1
     * or 2, and replaces the device's codes without saving; saving happens in seleted or back. The
     * dialog is cancelable, but cancelling it does not stop the request, so this callback can
     * still run afterwards.
     */
    private void getRcCode(final int i) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.getting_rc_code), false);
        progressDialog.setCancelable(true);
        // Passes 12, the same device type used when listing remote ids and in seleted.
        KookongSDK.getIRDataById(rids.get(i) + "", 12, new IRequestResult<IrDataList>() {

            @Override
            public void onSuccess(String message, IrDataList irDataList) {
                progressDialog.dismiss();
                irDatas.clear();
                irDatas.addAll(irDataList.getIrDataList());
                if (checkIrLibIsNull(irDatas)) return;
                kkNonACManager = new KKNonACManager(irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                if (action == 1) {
                    getWindow().getDecorView().findViewById(android.R.id.content)
                            .setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_left_out));
                } else if (action == 2) {
                    getWindow().getDecorView().findViewById(android.R.id.content)
                            .setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_out));
                }
                // isShowSaveYkDialogAlert decides whether the library-selection prompt opens after
                // each load.
                if (isShowSaveYkDialogAlert) {
                    showSeletedRcLib();
                }
                rcDevice.irDatas.clear();
                rcDevice.irDatas.addAll(irDatas);
                refreshList();
            }

            @Override
            public void onFail(Integer errorId, String message) {
                progressDialog.dismiss();
                showFaildToast(message);
            }
        });
    }

    /**
     * Rebuilds the grid from the first IrData: keys passing isNormalKey come first, then the rest,
     * each group in library order. For example, keys [A, power, B, mode] become [power, mode, A,
     * B]. It needs rcDevice.irDatas to be non-empty and does nothing before the adapter exists.
     */
    private void refreshList() {
        if (mAdapter != null) {
            List<IrData.IrKey> rightKey = new ArrayList<>();
            List<IrData.IrKey> noRightKey = new ArrayList<>();
            for (IrData.IrKey key : rcDevice.irDatas.get(0).keys) {
                if (isNormalKey(key.fname)) {
                    rightKey.add(key);
                } else {
                    noRightKey.add(key);
                }
            }
            heaterKey.clear();
            heaterKey.addAll(rightKey);
            heaterKey.addAll(noRightKey);
            mAdapter.notifyDataSetChanged();
        }
    }
}
