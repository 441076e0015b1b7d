/*
 * Lets the user pick the channel order for an RGB light from six choices and sends it to the
 * device. onCreate loads the device record for the id passed in the intent and preselects its
 * stored order, and tapping a row moves the tick. The save button sends the chosen index as a
 * padded command. Only a reply carrying the success code writes the order back to the stored
 * device list and closes the screen; failure or timeout just shows a toast.
 */
package com.ex.ltech.hongwai.atRcs;

import android.os.Bundle;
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

public class AtSetRgbOrder extends MyBaseActivity {

    /**
     * RGB的顺序
     */
    public static final String[] RGB_ORDER = {"RGB", "RBG", "GRB", "GBR", "BRG", "BGR"};

    /**
     * 设置成功
     */
    private static final String SET_OK = "DB";


    ListView mLvContent;

    /**
     * Starts from the device's stored order, changes on each row tap, and is stored only after the
     * device confirms.
     */
    private int selectPosition = 0;//选中的位置
    private RgbOrderAdapter adapter;

    private long dId = -1;

    MyRcDevice rcDevice;
    private MyRcDevices rcDevices;

    /**
     * Set after the first confirmed save, so a repeated success reply does not save, toast and
     * finish a second time.
     */
    private boolean isToast = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.at_set_ic_type);
        ButterKnife.bind(this);

        initData();

        initView();
    }

    private void initData() {
        // Falls back to -1 when the intent carries no id, and the lookup below then runs with that
        // value.
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        rcDevice =  RcDbHelper.getInstance().findDevice(rcDevices,dId);

        selectPosition = rcDevice.nonIrDevice.irLedRGBOrder;
    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.set_rgb_order);
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setEditTextRes(R.string.save, getResources().getColor(R.color.color8));


        adapter = new RgbOrderAdapter();
        mLvContent.setAdapter(adapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getView draws the tick from selectPosition, so redrawing is enough to move it;
                // nothing is sent until save.
                selectPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onMenu() {
        super.onMenu();
        // Back closes the screen without sending or saving the choice.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();

        saveData();
    }

    private void saveData() {
        MyBusiness business = new MyBusiness(this);
        business.setMySendListener(new MyBusiness.MySendListener() {
            @Override
            public void onOk(byte[] data) {
                String receivedata = StringUtils.btye2Str(data);
                // Replies of any other length are ignored with no message, as are 18-character
                // replies carrying another code.
                if (receivedata.length() == 18) {
                    String result = receivedata.substring(14, 16);

                    if (result.equals(SET_OK)) {
                        if (!isToast) {
                            // This is the only place the stored order changes, after the device
                            // confirms.
                            rcDevice.nonIrDevice.irLedRGBOrder = selectPosition;

                            RcDbHelper.getInstance().saveIrDevice(rcDevices,rcDevice);
                            Toast.makeText(AtSetRgbOrder.this, R.string.set_successful, Toast.LENGTH_SHORT).show();
                            isToast = true;
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                Toast.makeText(AtSetRgbOrder.this, R.string.req_faild, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTimeOut() {
                Toast.makeText(AtSetRgbOrder.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
            }
        });

        // For index 2 (GRB) the padded string is "0002"; the 3 is passed through unchanged.
        byte[] sendData = CmdDateBussiness.instance().setIrM16sBankLisght(rcDevice.nonIrDevice.nonIrDeviceId, 3, getTypeNumString(selectPosition));
        business.sendCmd(sendData);
    }

    /**
     * Returns num in hex, left-padded with zeros to four characters: 5 gives "5" and then "0005",
     * and 11 gives "000b". A value that needs more than four hex digits comes back longer and
     * unpadded.
     */
    private String getTypeNumString(int num) {
        String result = Integer.toHexString(num);
        int len = result.length();
        for (int x = len; x < 4; x++) {
            result = "0" + result;
        }

        return result;
    }


    public class RgbOrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return RGB_ORDER.length;
        }

        @Override
        public Object getItem(int position) {
            return RGB_ORDER[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AtSetRgbOrder.this).inflate(R.layout.item_set_ic_type, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // getCount equals the array length, so the modulo leaves position unchanged.
            holder.mTvTypeName.setText(RGB_ORDER[position % RGB_ORDER.length]);
            // Recycled rows are set both ways, so only the row at selectPosition shows the tick.
            holder.mIvModeSelect.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);

            return convertView;
        }

        /**
         * Keeps a row's views so a recycled convertView can be refilled without looking them up
         * again.
         */
        class ViewHolder {
            TextView mTvTypeName;
            ImageView mIvModeSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
