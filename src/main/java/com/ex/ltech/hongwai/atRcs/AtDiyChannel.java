/*
 * Lets the user arrange the custom channel keys of one infrared remote device in a draggable grid.
 * onCreate loads the device list stored under the current device MAC address, picks the device by
 * the id passed in the intent, and adds an "add" key when the device has no keys. Tapping a key
 * opens AtEditChannel for a result, and the returned key is inserted or replaced at the remembered
 * position. The settings button toggles delete mode; back either leaves that mode or saves the
 * devices and returns the key list with result code 2000.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.vo.DiyChannelKey;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.ItDiyChannelAdapter;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.DelChannelDialog;

import org.askerov.dynamicgrid.DynamicGridView;

public class AtDiyChannel extends AtBaseYk {
    DynamicGridView gvDiy;
    private MyRcDevices rcDevices;
    long dId;
    ItDiyChannelAdapter adapter;
    MyRcDevice rcDevice;
    /**
     * Position of the key last opened for editing; onActivityResult reads it to choose between
     * inserting and replacing.
     */
    int editPosi;
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_n_rc_diy);
        gvDiy = (DynamicGridView) findViewById(R.id.gv_diy);
        setTitleView();
        setBackIc(R.mipmap.yk_back);
        setTitleText(R.string.diy_channel, Color.BLACK);
        setSettingText(R.string.edit, Color.BLACK);
        // The id goes into both this field and the base class's field, and is -1 when the intent
        // carries none.
        super.dId = dId = getIntent().getLongExtra(
                "IR_DEVICE_ID_KEY", -1L);
        MyDb mydb = MyDb.getInstance(getApplicationContext());
        rcDevices = (MyRcDevices) mydb.getBean(
                MyApp.deviceMacAddress, MyRcDevices.class);
        // With nothing stored yet, an empty collection is used so findDevice still has something
        // to search.
        if (rcDevices == null)
            rcDevices = new MyRcDevices();
        rcDevice = findDevice(rcDevices, dId);
        rcDevice.mType = 9;
        // A device with no keys gets a single key flagged as the add button, so the grid always
        // offers a way to create the first key.
        if (rcDevice.diyChannelKeys.size() == 0)
            addAddBtn();
        adapter = new ItDiyChannelAdapter(this, rcDevice.diyChannelKeys,
                new ItDiyChannelAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        girdViewItemClick(position);
                    }

                    @Override
                    public void del(final int position) {
                        final DelChannelDialog alert = new DelChannelDialog(
                                AtDiyChannel.this);
                        alert.show();
                        alert.setMyOnClickListener(new DelChannelDialog.MyOnClickListener() {
                            @Override
                            public void onMyEditAlertDialogBtnClick(View v,
                                                                    String pswStr) {
                                // Removes by the position captured when the delete icon was
                                // tapped; the text from the dialog is not used.
                                rcDevice.diyChannelKeys.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
        gvDiy.setAdapter(adapter);
        hideBottomView();
    }

    private void addAddBtn() {
        DiyChannelKey btn = new DiyChannelKey();
        btn.setName(getString(R.string.add));
        btn.setAdd(true);
        rcDevice.diyChannelKeys.add(btn);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 2000 leaves the list unchanged.
        if (resultCode == 2000) {
            DiyChannelKey diyChannelKey = (DiyChannelKey) data
                    .getSerializableExtra("DIY_CHANNEL_KEY");
            // The "add" button was edited: insert the new key just before it
            if (editPosi == adapter.getCount() - 1) {
                rcDevice.diyChannelKeys.add(adapter.getCount() - 1, diyChannelKey);
            } else {
                rcDevice.diyChannelKeys.set(editPosi, diyChannelKey);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void back() {
        // While delete mode is showing, back only leaves it: isEdit is forced true so that
        // setting() flips it to false and hides the delete icons.
        if (isShowCanel) {
            isEdit = true;
            setting();
        } else {
            // The keys are kept with their device, as the other remote screens keep theirs.
            saveIrDevice(rcDevices, rcDevice);
            Intent data=new Intent();
            data.putExtra("CHANNEL_LIST", rcDevice.diyChannelKeys);
            setResult(2000,data);
            finish();
        }
    }

    @Override
    public void setting() {
        isEdit = !isEdit;
        // Each key carries its own delete-icon flag, so every key is updated along with the
        // adapter's mode.
        for (DiyChannelKey diyChannelKey : rcDevice.diyChannelKeys) {
            diyChannelKey.setShowDel(isEdit);
            adapter.setEdit(isEdit);
        }
        adapter.notifyDataSetChanged();
        // The label tracks the mode: edit switches to finish and shows the cancel text, and finish
        // switches back.
        if (getSettingText()
                .equalsIgnoreCase(getString(R.string.edit))) {
            setSettingText(R.string.finish);
            showCacelText();
        } else if (getSettingText().equalsIgnoreCase(
                getString(R.string.finish))) {
            hideCacelText();
            setSettingText(R.string.edit, Color.BLACK);
        }
    }

    private void girdViewItemClick(int position) {
        Intent intent = new Intent(AtDiyChannel.this,
                AtEditChannel.class);
        intent.putExtra("CHANNEL_POSI",position);
        intent.putExtra("CHANNEL_LIST", rcDevice.diyChannelKeys);
        // This position is stored before launching so the result can be placed. Tapping the last
        // of 4 items, at position 3, later inserts the new key at 3, ahead of that item.
        editPosi = position;
        startActivityForResult(intent, 0);
    }

    /**
     * The learning, bottom-view and navigation callbacks from the base class do nothing on this
     * screen.
     */
    @Override
    public void onLearnOk(String codeStr, byte[] code) {

    }

    @Override
    public void onBottomViewShow() {

    }

    @Override
    public void changeRcCode() {

    }

    @Override
    public void last(int id) {

    }

    @Override
    public void seleted(int id) {

    }

    @Override
    public void next(int id) {

    }
}
