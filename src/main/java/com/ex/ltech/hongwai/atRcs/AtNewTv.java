/*
 * Loads the stored remote list, picks the remote by id and stamps it with getDeviceType(). It
 * builds the key list from the first code library only and feeds that list to initKeyView.
 * Subclasses override getDeviceType, getMainKeys, getLayoutId and initKeyView, and onCreate calls
 * them while building the screen. The key name (fname) is the one link between grid, learnt codes
 * and library: presses, long presses and sends all look keys up by it. Every change sets
 * isRcDataChange, and back() saves and uploads once.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.hzy.tvmao.KKNonACManager;
import com.kookong.app.data.api.IrData;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote of a saved TV (device type 2, extra {@code IR_DEVICE_ID_KEY}): the keys of its code
 * library in a grid, the usual TV keys first. A tap sends the key (a learnt code wins over the
 * library's), a long press learns the key from the original remote. Settings open AtRcSet; back
 * answers 110000 when the remote changed. The set-top box, fan, air purifier and projector
 * remotes are this screen with their own device type, main keys and (projector) key pages.
 */
public class AtNewTv extends AtBaseYk {

    /** Shown first, in this order; the library's other keys follow in its own order. */
    private static final String[] MAIN_KEYS = {"电源", "静音", "音量+", "音量-", "频道+", "频道-",
            "上", "下", "左", "右", "确认", "菜单", "返回", "主页",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    /**
     * Public and shared with subclasses. AtProjecter reads rcDevice when its key page is ready.
     */
    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;
    /**
     * Stays null when the remote has no code library; presses can then only send learnt codes.
     */
    protected KKNonACManager kkNonACManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTitleView();
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        rcDevice = findDevice(rcDevices, dId);
        // Written on the stored record, so the type is kept with the next save.
        rcDevice.mType = getDeviceType();
        setBackIc(R.mipmap.yk_back);
        setSettingIc(R.mipmap.new_rc_set2);
        setTitleText(rcDevice.mName, Color.BLACK);
        // Stays empty without a library. The grid then shows no keys, so no key can be pressed or
        // learnt from it.
        List<IrData.IrKey> keys = new ArrayList<IrData.IrKey>();
        if (!checkIrLibIsNull(rcDevice.irDatas)) {
            // Only the first library in irDatas is used, even if there are more.
            kkNonACManager = new KKNonACManager(rcDevice.irDatas.get(0));
            sendRcParmas(kkNonACManager.getParams());
            keys = mainKeysFirst(kkNonACManager.getAllKeys(), getMainKeys());
        }
        initKeyView(keys);
    }

    protected int getDeviceType() {
        return 2;
    }

    protected String[] getMainKeys() {
        return MAIN_KEYS;
    }

    protected int getLayoutId() {
        return R.layout.at_heater_rc;
    }

    /** Shows the keys, main keys first; called once the device and its library are loaded. */
    protected void initKeyView(List<IrData.IrKey> keys) {
        final BaseQuickAdapter<IrData.IrKey, BaseViewHolder> adapter =
                new BaseQuickAdapter<IrData.IrKey, BaseViewHolder>(R.layout.it_common_tv, keys) {
                    @Override
                    protected void convert(BaseViewHolder helper, IrData.IrKey item) {
                        // When isChina() is true the label is fname. Otherwise it is fkey with
                        // each underscore turned into a space, so a key A_B reads "A B". Sending
                        // and learning still use fname.
                        helper.setText(R.id.tv_no_ic, MyApp.getApp().isChina() ? item.fname : item.fkey.replace("_", " "))
                                .setGone(R.id.bt_image_text, false);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                sendRcCodeByChineseName(adapter.getData().get(position).fname);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                // Learning starts under fname, so onLearnOk stores the code under the same name a
                // press looks up.
                showLearn(adapter.getData().get(position).fname);
                // Returning true consumes the long press, so no press is sent after it.
                return true;
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_content);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
    }

    /** The keys named in first, in that order, then the others as the library lists them. */
    private static List<IrData.IrKey> mainKeysFirst(List<IrData.IrKey> all, String[] first) {
        // Works on a copy, so the library's own list is untouched. With first = {P, M, V} and
        // library keys [V, P, X, P]: P takes both P keys, M matches none, V takes V, and X
        // follows, giving [P, P, V, X].
        List<IrData.IrKey> rest = new ArrayList<IrData.IrKey>(all);
        List<IrData.IrKey> sorted = new ArrayList<IrData.IrKey>();
        for (String name : first) {
            for (int i = 0; i < rest.size(); i++) {
                if (name.equals(rest.get(i).fname)) {
                    sorted.add(rest.remove(i));
                    // Steps back after a removal so the key shifted into slot i is checked too.
                    // Without it, the second of two adjacent same-named keys would be skipped.
                    i--;
                }
            }
        }
        sorted.addAll(rest);
        return sorted;
    }

    /** A learnt code for the key wins; otherwise every library key of that name is sent. */
    public void sendRcCodeByChineseName(String key) {
        // Counted for every press, even one that ends up sending nothing.
        clickTime++;
        if (rcDevice.learnMap.get(key) != null) {
            sendLearnedCmd(rcDevice.learnMap.get(key));
            return;
        }
        if (kkNonACManager == null) {
            return;
        }
        // A name can match several library keys; each match is sent, in library order.
        for (IrData.IrKey irKey : kkNonACManager.getAllKeys()) {
            if (key.equals(irKey.fname)) {
                sendCmd(kkNonACManager.getKeyIr(irKey.fkey));
            }
        }
    }

    @Override
    public void onLearnOk(String keyName, byte[] learnedCode) {
        rcDevice.learnMap.put(keyName, learnedCode);
        // Saved at once, so a learnt code survives leaving by other routes than back(). The flag
        // still makes back() upload it.
        saveIrDevice(rcDevices, rcDevice);
        isRcDataChange = true;
    }

    @Override
    public void setting() {
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AtRcSet.RESULT_RENAMED) {
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTitleText(rcDevice.mName, Color.BLACK);
            isRcDataChange = true;
        } else if (resultCode == AtRcSet.RESULT_DELETED) {
            // The remote is gone: nothing may save it again.
            setResult(AtRcSet.RESULT_DELETED);
            finish();
        }
    }

    @Override
    public void back() {
        if (isRcDataChange) {
            saveIrDevice(rcDevices, rcDevice);
            updateRemote(rcDevice);
            // 110000 tells the caller the remote changed; with no change, finish sets no result at
            // all.
            setResult(110000);
        }
        finish();
    }
}
