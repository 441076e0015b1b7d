/*
 * Loads the stored remote list for the gateway in MyApp.deviceMacAddress, picks the remote by id
 * and sets its type to 9. From then on, rcDevice.diyKeys and the grid are kept in step: every
 * change to the keys rebuilds the grid from gridItems(). The screen's mode decides when saving
 * happens. An edited remote is saved at each learnt key and again on back; a new one is saved only
 * once register() has passed the gateway and cloud steps. rcDevices and rcDevice are shared by all
 * these steps, and saveIrDevice is always handed both.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.DiyKey;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom remote (device type 9) made of keys learnt from an original remote (extras
 * {@code IR_DEVICE_ID_KEY}, {@code OP_AT_TYPE_KEY}). The grid shows the learnt keys and an "add"
 * cell that learns one more through AtLearnNewDiyKey (result 130000 with the DiyKey); a tap sends
 * the key's learnt code. A saved remote opens AtRcSet from settings and answers 110000 when it
 * changed; a new one ("OP_AT_TYPE_CREATE") is named, given its gateway id and room, and saved on
 * back once it has a key, answering 10000.
 */
public class AtDiy extends AtBaseYk {

    /**
     * The result code of both learning screens. AtEditDiyAddBtn answers with the same 130000, so
     * keys from either path land in the same branch of onActivityResult.
     */
    private static final int RESULT_KEY_LEARNT = 130000;
    /** Key pictures 1-19 of AtLearnNewDiyKey's preset buttons; 20 is a key of the user's own. */
    private static final int[] KEY_ICONS = {
            R.mipmap.n_rc_diy_k1, R.mipmap.n_rc_diy_k2, R.mipmap.n_rc_diy_k3, R.mipmap.n_rc_diy_k4,
            R.mipmap.n_rc_diy_k5, R.mipmap.n_rc_diy_k6, R.mipmap.n_rc_diy_k7, R.mipmap.n_rc_diy_k8,
            R.mipmap.n_rc_diy_k9, R.mipmap.n_rc_diy_k10, R.mipmap.n_rc_diy_k11, R.mipmap.n_rc_diy_k12,
            R.mipmap.n_rc_diy_k13, R.mipmap.n_rc_diy_k14, R.mipmap.n_rc_diy_k15, R.mipmap.n_rc_diy_k16,
            R.mipmap.n_rc_diy_k17, R.mipmap.n_rc_diy_k18, R.mipmap.n_rc_diy_k19
    };

    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;
    /**
     * True only when the opType extra equals OP_AT_TYPE_CREATE. It is fixed for the screen's life
     * and checked before every save and before opening settings.
     */
    private boolean isCreate;
    /**
     * A field so the click handler and onActivityResult reach the same grid. Its data always ends
     * with the null add cell.
     */
    private BaseQuickAdapter<DiyKey, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_heater_rc);
        setTitleView();
        isCreate = "OP_AT_TYPE_CREATE".equals(opType);
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        // Setting mType here means the record is type 9 whenever it is next saved, whatever type
        // it held before.
        rcDevice = findDevice(rcDevices, dId);
        rcDevice.mType = 9;
        if (isCreate) {
            rcDevice.mName = getString(R.string.rc_diy);
            // A new remote has no stored record yet, so the settings entry is hidden. setting()
            // also ignores the call in this mode.
            hideSetting();
        } else {
            setSettingIc(R.mipmap.new_rc_set2);
        }
        setBackIc(R.mipmap.yk_back);
        setTitleText(rcDevice.mName, Color.BLACK);
        initKeyGrid();
    }

    /** The learnt keys, then the "add" cell (a null item). */
    private List<DiyKey> gridItems() {
        // A copy, so adding the null cell never puts a null into rcDevice.diyKeys, which is the
        // list that gets saved. For example, two learnt keys give [k1, k2, null]: three cells,
        // with the add cell always last.
        List<DiyKey> items = new ArrayList<DiyKey>(rcDevice.diyKeys);
        items.add(null);
        return items;
    }

    private void initKeyGrid() {
        mAdapter = new BaseQuickAdapter<DiyKey, BaseViewHolder>(R.layout.it_heater_rc, gridItems()) {
            @Override
            protected void convert(BaseViewHolder helper, DiyKey item) {
                boolean isAdd = item == null;
                // The add cell shows only the text view and a learnt key only its picture; the
                // function text is hidden for both.
                helper.setGone(R.id.tv_function, false)
                        .setGone(R.id.tv_no_ic, isAdd)
                        .setGone(R.id.iv_icon, !isAdd);
                if (isAdd) {
                    helper.setText(R.id.tv_no_ic, R.string.learn_new);
                } else {
                    int res = item.getRes();
                    // res is 1-based: res 1 picks KEY_ICONS[0] and res 19 picks KEY_ICONS[18]. Res
                    // 20 (a key of the user's own), 0 or anything out of range falls to the
                    // generic DIY picture.
                    helper.setBackgroundRes(R.id.iv_icon, res >= 1 && res <= KEY_ICONS.length
                            ? KEY_ICONS[res - 1] : R.mipmap.diy_diy_ic);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's list from gridItems(), so the last position is
                // always the null add cell.
                DiyKey key = mAdapter.getData().get(position);
                if (key == null) {
                    startActivityForResult(new Intent(AtDiy.this, AtLearnNewDiyKey.class), 0);
                } else {
                    // Counted before sending, as a library key press is counted in AtNewTv.
                    clickTime++;
                    sendLearnedCmd(key.getKeyCode());
                }
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_content);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer from the learning screen, such as a plain back, matches no branch and
        // changes nothing.
        if (resultCode == RESULT_KEY_LEARNT && data != null) {
            DiyKey key = (DiyKey) data.getSerializableExtra(DiyKey.class.getName());
            rcDevice.diyKeys.add(key);
            mAdapter.setNewData(gridItems());
            // A new remote keeps its keys only in memory until register() saves it. An edited one
            // is saved at once and flagged, so back() also uploads it.
            if (!isCreate) {
                saveIrDevice(rcDevices, rcDevice);
                isRcDataChange = true;
            }
        } else if (resultCode == AtRcSet.RESULT_RENAMED) {
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTitleText(rcDevice.mName, Color.BLACK);
            isRcDataChange = true;
        } else if (resultCode == AtRcSet.RESULT_DELETED) {
            setResult(AtRcSet.RESULT_DELETED);
            finish();
        }
    }

    @Override
    public void setting() {
        if (!isCreate) {
            startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        }
    }

    @Override
    public void back() {
        if (isCreate) {
            // Leaving a new remote with no keys saves nothing. With keys, the screen stays open
            // until register() succeeds, so a failure leaves the user here with the keys intact.
            if (rcDevice.diyKeys.isEmpty()) {
                finish();
            } else {
                register();
            }
            return;
        }
        // Without a change the screen finishes with no result set.
        if (isRcDataChange) {
            saveIrDevice(rcDevices, rcDevice);
            updateRemote(rcDevice);
            setResult(110000);
        }
        finish();
    }

    /**
     * A new remote: the user names it and picks its room, the gateway gives it an id, the
     * voice-box cloud records it (its id becomes the remote's), then it is saved.
     */
    private void register() {
        // Two asynchronous steps, nested. The gateway sub-device id from checkDeviceInfo is held
        // in the closure until the cloud step's onOk stores it.
        AddDeviceHelper.checkDeviceInfo(rcDevice, new AddDeviceHelper.AddDeviceLsn() {
            @Override
            public void onOk(final int gatewaySubDeviceId) {
                RemoteDeviceManager.instance().showNetworkSynDeviceNameDialog(AtDiy.this, rcDevices, rcDevice, new UploadListener() {
                    @Override
                    public void onOk(String name, long remoteId) {
                        rcDevice.mName = name;
                        // The local id is replaced by the cloud's id before the first save, so the
                        // stored record carries the cloud's id from the start.
                        rcDevice.setRemoteId(remoteId);
                        rcDevice.setId(remoteId);
                        rcDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                        // Room, name and ids are all set before saveIrDevice, so the first stored
                        // record is complete.
                        AddDeviceHelper.setDeviceToRoom(rcDevice);
                        saveIrDevice(rcDevices, rcDevice);
                        setResult(10000);
                        finish();
                    }

                    @Override
                    public void onFailde() {
                        // Either failure only shows a toast. Nothing is saved and the screen stays
                        // open, so pressing back again retries register().
                        Toast.makeText(AtDiy.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                    }
                }, getTitleTest());
            }

            @Override
            public void onFailde(String msg) {
                Toast.makeText(AtDiy.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
