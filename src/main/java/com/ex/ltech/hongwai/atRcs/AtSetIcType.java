/*
 * Lets the user pick the LED IC type for a non-IR device and send that choice to the hardware.
 * initData loads the device list stored under the current MAC address and finds the device by the
 * id extra, then preselects its stored type index; initView runs after it so the adapter sees that
 * index. Tapping a row moves the check mark. Save sends the index three times and writes it to
 * storage only after a confirming reply.
 */
package com.ex.ltech.hongwai.atRcs;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.onepiontfive.main.MyBusiness;

public class AtSetIcType extends MyBaseActivity {

    /**
     * 支持的IC类型
     */
    public static final String[] IC_TYPE = {"TM1804", "TM1809", "TM1812","UCS1903", "UCS1909", "UCS1912",
            "UCS2903", "UCS2909", "UCS2912", "UCS6909", "UCS6912", "WS2801", "WS2803", "WS2811", "WS2812",
            "APA102", "KL590", "KL592D", "LPD6803", "LPD1101", "LPD8803", "LPD8806",
            "P9813", "TLS3001", "TLS3002", "UCS5603A", "UCS2904B"};
    ListView mLvContent;
    private ICTypeAdapter adapter;
    MyRcDevice rcDevice;
    private MyRcDevices rcDevices;
    /**
     * Index into IC_TYPE of the checked row, loaded from the device and changed by taps.
     */
    private int selectPosition = 0;

    private long dId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_set_ic_type);
        ButterKnife.bind(this);

        initData();
        initView();

    }

    private void initData() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).
                getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, dId);
        selectPosition = rcDevice.nonIrDevice.irLedIcType;
    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.set_ic_type);
        setMenuBackgroundRes(R.mipmap.h_remote_back);

        // The title bar's right-hand text button acts as save and triggers onEdit.
        setEditTextRes(R.string.save, getResources().getColor(R.color.color8));

        adapter = new ICTypeAdapter();
        mLvContent.setAdapter(adapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onMenu() {
        // Back closes the screen without sending or saving anything.
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        saveData();
    }

    /**
     * Set after the first confirmed reply; because the command goes out three times, later
     * confirmations must not save, toast or finish again.
     */
    private boolean isToast=false;

    private void saveData() {
        MyBusiness business = new MyBusiness(this);
        business.setMySendListener(new MyBusiness.MySendListener() {
            @Override
            public void onOk(byte[] data) {
                String strData = StringUtils.btye2Str(data);
                // A reply counts only if its string form has 18 characters and characters 14 and
                // 15 equal SET_OK.
                if (strData.length() == 18) {
                    String head = strData.substring(14, 16);
                    if (head.equals(SET_OK)) {
                        if (!isToast) {
                            rcDevice.nonIrDevice.irLedIcType = selectPosition;
                            RcDbHelper.getInstance().saveIrDevice(rcDevices,rcDevice);
                            Toast.makeText(AtSetIcType.this, R.string.set_successful, Toast.LENGTH_SHORT).show();
                            isToast=true;
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                Toast.makeText(AtSetIcType.this, R.string.req_faild, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTimeOut() {
                Toast.makeText(AtSetIcType.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
            }
        });

        // The command carries the device id, the value 1 and the index as four hex digits, and it
        // is sent three times, 50 ms apart. A failure or timeout only shows a toast and leaves the
        // selection unsaved.
        byte[] command = CmdDateBussiness.instance().setIrM16sBankLisght(rcDevice.nonIrDevice.nonIrDeviceId,1,getTypeNumString(selectPosition));
        business.sendCmd(command);
        SystemClock.sleep(50);
        business.sendCmd(command);
        SystemClock.sleep(50);
        business.sendCmd(command);
    }

    /**
     * Left-pads the lowercase hex form to four characters: 13 gives d and then 000d, and 26 gives
     * 001a.
     */
    private String getTypeNumString(int types){
        String types2=Integer.toHexString(types);
        int length=types2.length();

        for (int a=length;a<4;a++){
            types2="0"+types2;
        }
        return types2;
    }

    public class ICTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return IC_TYPE.length;
        }

        @Override
        public Object getItem(int position) {
            return IC_TYPE[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: the holder kept in the view tag avoids binding the views again,
            // and only the row at selectPosition shows the check mark.
            if (convertView == null) {
                convertView = LayoutInflater.from(AtSetIcType.this).inflate(R.layout.item_set_ic_type, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvTypeName.setText(IC_TYPE[position % IC_TYPE.length]);
            holder.mIvModeSelect.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView mTvTypeName;
            ImageView mIvModeSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private static final String SET_OK = "DB";
}
