/*
 * Shows a fixed list of 19 modes for a device. Each tap sends that mode's key code through
 * SocketManager and records it as the effect to return. ICON_RES, MODE_NAME_RES and M16S_KEY_CODE
 * are parallel arrays, so one list position indexes all three. onCreate binds the views, lets
 * initView build the list and its click handler, and then lets initData load the device by the id
 * in the intent and prepare innerRcVo. onEdit returns innerRcVo to the caller with a result code
 * chosen by the operation type.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Context;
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

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.my_view.MLImageView;

import java.util.ArrayList;
import java.util.List;

public class AtYkModeM16 extends NonIrDeviceAt {
    /**
     * Row icons by position. This array must keep the same length and order as MODE_NAME_RES so
     * each row shows its own icon, because getView wraps indexes with a modulo instead of failing.
     */
    private static final int[] ICON_RES = {
            R.mipmap.m16s_icon_13,
            R.mipmap.m16s_icon_14,
            R.mipmap.m16s_icon_15,
            R.mipmap.m16s_icon_16,
            R.mipmap.m16s_icon_17,
            R.mipmap.m16s_icon_18,
            R.mipmap.m16s_icon_19,
            R.mipmap.m16s_icon_20,
            R.mipmap.m16s_icon_21,
            R.mipmap.m16s_icon_22,
            R.mipmap.m16s_icon_23,
            R.mipmap.m16s_icon_24,
            R.mipmap.m16s_icon_25,
            R.mipmap.m16s_icon_26,
            R.mipmap.m16s_icon_27,
            R.mipmap.m16s_icon_28,
            R.mipmap.m16s_icon_7,
            R.mipmap.m16s_icon_8,
            R.mipmap.m16s_icon_12,
    };

    /**
     * Mode labels. Their order defines the list positions, and the resolved strings also become
     * innerRcVo's status when a row is selected.
     */
    private static final int[] MODE_NAME_RES = {
            R.string.mode_m16_0,
            R.string.mode_m16_1,
            R.string.mode_m16_2,
            R.string.mode_m16_3,
            R.string.mode_m16_4,
            R.string.mode_m16_5,
            R.string.mode_m16_6,
            R.string.mode_m16_7,
            R.string.mode_m16_8,
            R.string.mode_m16_9,
            R.string.mode_m16_10,
            R.string.mode_m16_11,
            R.string.mode_m16_12,
            R.string.mode_m16_13,
            R.string.mode_m16_14,
            R.string.mode_m16_15,
            R.string.mode_m16_mode1,
            R.string.mode_m16_mode2,
            R.string.mode_m16_atuo,
    };

    // Key code sent for each mode, in the same order as MODE_NAME_RES
    private static final int[] M16S_KEY_CODE = {
            0x41,
            0x42,
            0x43,
            0x44,
            0x51,
            0x52,
            0x53,
            0x54,
            0x61,
            0x62,
            0x63,
            0x64,
            0x71,
            0x72,
            0x73,
            0x74,
            0x23,
            0x24,
            0x34,
    };

    /**
     * Device id from the intent, 0 when absent.
     */
    private long dId;

    public InnerRcVo innerRcVo;
    MyRcDevice rcDevice;
    private MyRcDevices rcDevices;
    ListView mLvContent;
    private M16ModeListAdapter adapter;

    /**
     * Resolved mode names, filled once in initView and shared with the adapter as its data list.
     */
    List<String> nameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yk_m16_scene);
        ButterKnife.bind(this);

        // initView runs before initData. This works because the click listener reads rcDevice and
        // innerRcVo only when a row is tapped, after initData has set them.
        initView();
        initData();
    }

    private void initData() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY",0);

        MyDb db = MyDb.getInstance(getApplicationContext());
        // The device list is stored per MAC address. A missing entry becomes an empty MyRcDevices
        // so that findDevice still receives a list.
        rcDevices = (MyRcDevices) db.getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (null == rcDevices) {
            rcDevices = new MyRcDevices();
        }
        RcDbHelper rcDbHelper = RcDbHelper.getInstance();
        rcDevice = rcDbHelper.findDevice(rcDevices,dId);

        // No status is set here; it is filled only when a row is tapped.
        innerRcVo = new InnerRcVo();
        innerRcVo.setName(rcDevice.mName);
        innerRcVo.setmType(rcDevice.nonIrDevice.mType);
        innerRcVo.setBindedDid(dId);
        innerRcVo.nonIrDevice = rcDevice.nonIrDevice;
    }

    private void initView() {
        setTitleView();
        for (int res : MODE_NAME_RES){
            nameList.add(getString(res));
        }

        adapter = new M16ModeListAdapter(this, nameList, ICON_RES);
        mLvContent.setAdapter(adapter);

        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping position 4 selects mode_m16_4 and builds the code for key
                // 0x51 and this device's nonIrDeviceId. That same ledCodeLib is kept for onEdit to
                // return.
                adapter.setSelectPosition(position);
                innerRcVo.ledCodeLib = cmd.controlIrM16sBankLedLight(rcDevice.nonIrDevice.nonIrDeviceId,
                        M16S_KEY_CODE[position],false);
                // The code is sent at once, so the device changes on each tap and not only on
                // save.
                SocketManager.instance().sendData(innerRcVo.ledCodeLib);
                innerRcVo.setStatus(nameList.get(position));
                innerRcVo.setStatus(nameList.get(position));
            }
        });
    }

    private void setTitleView() {
        setViewTitle();
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.mode);
        setEditTextRes(R.string.save, getResources().getColor(R.color.color8));
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        // No selection is required here. Saving before any tap returns innerRcVo with ledCodeLib
        // as InnerRcVo initializes it.
        super.onEdit();
        Intent i = new Intent();
        i.putExtra(InnerRcVo.class.getName(),innerRcVo);

        // A missing key gives an empty string, which selects 260000. Only OP_AT_TYPE_EXIST selects
        // 30000.
        String key = getIntent().getExtras().getString("OP_AT_TYPE_KEY","");
        if(key.equals("OP_AT_TYPE_EXIST")) {
            setResult(30000, i);
        }else{
            setResult(260000, i);
        }
        finish();
    }

    /**
     * List adapter over mode names and icons that marks at most one selected row. A selectPosition
     * of -1 means no row is marked.
     */
    public static class M16ModeListAdapter extends BaseAdapter {

        private Context mContext;
        private List<String> mDataList;
        private int[] mIconRes;
        private int selectPosition = -1;

        public M16ModeListAdapter(Context context, List<String> dataList, int[] iconRes) {
            this.mContext = context;
            this.mDataList = dataList;
            this.mIconRes = iconRes;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Reuses a recycled row together with the holder stored in its tag. A new row is
            // inflated and tagged only when no row is offered for reuse.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_led_mode_list, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The modulo keeps the index in range if icons and names differ in length; for
            // example, with 19 icons, row 20 would show icon 1.
            viewHolder.mIvModeIcon.setBackgroundResource(mIconRes[i % mIconRes.length]);
            viewHolder.mTvModeName.setText(mDataList.get(i % mDataList.size()));
            // Every row's mark is reset here, because a recycled row may still carry the mark from
            // a different position.
            viewHolder.mIvModeSelect.setVisibility(i == selectPosition ? View.VISIBLE : View.GONE);
            return view;
        }

        public void setSelectPosition(int position) {
            // notifyDataSetChanged redraws the visible rows, so the old mark disappears and the
            // new one appears.
            this.selectPosition = position;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Caches the three row views so getView does not look them up again for recycled rows.
         */
        static class ViewHolder {
            MLImageView mIvModeIcon;
            TextView mTvModeName;
            ImageView mIvModeSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
