/*
 * Shows a single-choice list of functions for the infrared device whose id arrives in the intent,
 * each paired with its key code from that device's code library, and returns the choice to the
 * caller. onCreate loads the saved devices for the current MAC, builds the entries and the
 * adapter. A tap moves the single selected flag and copies the entry's codes and label into
 * sceneInnerRcVo. onEdit stamps type, name and device id onto it and hands it back with a result
 * code chosen by OP_AT_TYPE_KEY.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.MLImageView;

import java.util.ArrayList;
import java.util.List;

public class AtYkAirerSelect extends MyBaseActivity {


    @Bind(R.id.lv)
    ListView lv;

    MyAdapter adapter;

    MyRcDevices rcDevices;
    MyRcDevice rcDevice;
    private List<AirerFunc> mDataList;
    InnerRcVo sceneInnerRcVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_airer_selected);
        ButterKnife.bind(this);
        mDataList = new ArrayList<>();
        // Devices are stored per MyApp.deviceMacAddress; falling back to an empty MyRcDevices
        // keeps the lookup below from receiving null.
        rcDevices = (MyRcDevices) MyDb.getInstance(this).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        // A missing extra gives -1 as the id. Code below reads rcDevice.codeLibrary directly, so
        // the id must match a saved device.
        rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1L));
        sceneInnerRcVo = new InnerRcVo();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one entry
                // selected.
                for (AirerFunc data : mDataList) {
                    data.selected = false;
                }
                mDataList.get(position).selected = true;
                // The chosen entry's codes and label overwrite whatever an earlier tap stored, so
                // only the last choice is returned.
                sceneInnerRcVo.motorCodeLib = mDataList.get(position).codes;
                sceneInnerRcVo.setStatus(mDataList.get(position).func);
                adapter.notifyDataSetChanged();
            }
        });
        // The on/off entry is only offered when the code library has a code for it
        if (rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_ON").length > 0) {
            mDataList.add(new AirerFunc(getString(R.string.on_off), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_ON")));
        }


        // The remaining six entries are added even when their key code is empty, so positions are
        // not fixed: with no on/off code, position 0 is the light entry.
        mDataList.add(new AirerFunc(getString(R.string.open_light), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_LIGHTING")));
        mDataList.add(new AirerFunc(getString(R.string.wind_dry), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_WIND_DRY")));
        mDataList.add(new AirerFunc(getString(R.string.hot_dry), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_FIRE_DRY")));
        mDataList.add(new AirerFunc(getString(R.string.clear), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DISINFECT")));
        mDataList.add(new AirerFunc(getString(R.string.up), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_UP")));
        mDataList.add(new AirerFunc(getString(R.string.down), false, rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DOWN")));
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
        setTitleView();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // If no row was tapped, motorCodeLib and status stay as the new InnerRcVo left them.
        sceneInnerRcVo.setmType(25);
        sceneInnerRcVo.setName(rcDevice.mName);
        sceneInnerRcVo.setBindedDid(rcDevice.getId());
        Intent intent1 = new Intent();
        intent1.putExtra(InnerRcVo.class.getName(), sceneInnerRcVo);
        // getExtras() must be non-null here. OP_AT_TYPE_EXIST gives result code 30000; any other
        // value, or a missing key, gives 310000.
        if (getIntent().getExtras().getString("OP_AT_TYPE_KEY", "").equals("OP_AT_TYPE_EXIST")) {
            setResult(30000, intent1);
        } else {
            setResult(310000, intent1);
        }
        finish();


    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(rcDevice.mName);
        setBgWhite();
        // Labels the edit action, whose handler onEdit returns the selection, with the storage
        // string.
        setEditTextRes(R.string.storage, getResources().getColor(R.color.color8));
    }


    /**
     * One list row: its label, whether it is the current choice, and the infrared codes copied
     * into motorCodeLib when it is chosen.
     */
    class AirerFunc {
        public String func;
        public boolean selected;
        public byte[] codes;

        public AirerFunc(String func, boolean selected, byte[] codes) {
            this.func = func;
            this.selected = selected;
            this.codes = codes;
        }
    }


    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since entries have no other identity.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(AtYkAirerSelect.this).inflate(R.layout.item_led_mode_list, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Entries carry no icon, so the icon view is hidden on every row.
            vh.mIvModeIcon.setVisibility(View.GONE);
            vh.mTvModeName.setText(mDataList.get(position).func);
            vh.mIvModeSelect.setVisibility(mDataList.get(position).selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * ButterKnife fills the three views from the row view when the holder is constructed.
         */
        class ViewHolder {
            @Bind(R.id.iv_mode_icon)
            MLImageView mIvModeIcon;
            @Bind(R.id.tv_mode_name)
            TextView mTvModeName;
            @Bind(R.id.iv_mode_select)
            ImageView mIvModeSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
