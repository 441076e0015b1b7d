/*
 * Screen that lists the user's shareable IR gateways and sends a share invitation for each ticked
 * device to a phone number or email address. The address can be typed in or picked from the system
 * contacts. On creation, initData builds deviceList and a same-length selectArray. The adapter
 * draws each row's tick from selectArray, and a row click flips its entry. On send, sendInvitation
 * checks the address and that something is ticked, then shareDevice issues one request per ticked
 * device. A contact pick returns through onActivityResult, which fills the field using
 * getPhoneContacts.
 */
package com.ex.ltech.sharedevice;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 红外网关添加共享设备页面
 */

public class AtAddShareDevice extends MyBaseActivity {
    /**
     * Assigned by the generated view binder during ButterKnife.bind in onCreate.
     */
    EditText mEtPhoneMail;
    RecyclerView mRvDevicesContent;

    private List<Device> deviceList;
    /**
     * Parallel to deviceList: entry i is the ticked state of deviceList.get(i). It is sized once
     * in initData, so the list must not change size afterwards.
     */
    private boolean[] selectArray;
    private BaseQuickAdapter<Device, BaseViewHolder> deviceAdapter;
    private ChoiceDialog2 dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_add_share_device);
        // Must follow setContentView so the views exist, and precede initView, which uses
        // mRvDevicesContent.
        ButterKnife.bind(this);
        setTitleView();
        // initData has to run before initView, because the adapter is built over deviceList and
        // indexes selectArray.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRvDevicesContent.requestFocus();
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.add_shared_device);
        showBottomLine();
        setBgWhite();
    }

    private void initData() {
        deviceList = new ArrayList<>();
        // A device is kept only if it is an IR gateway, its product id is in the share set and its
        // source is not 2. The break stops after the first matching id, so each device is added at
        // most once.
        for (Device device : DeviceManage.getInstance().getDevices()) {
            for (String productId : Constant.SHARE_PRODUCT_ID_SET) {
                if (device.isIrGateway41() && productId.equals(device.getXDevice().getProductId()) && device.getSource() != 2) {
                    deviceList.add(device);
                    break;
                }
            }
        }
        selectArray = new boolean[deviceList.size()];
    }

    private void initView() {
        (deviceAdapter = new BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_add_share_device, deviceList) {
            @Override
            protected void convert(BaseViewHolder helper, Device item) {
                // A saved name is looked up under "dName" plus the MAC address. If it is empty,
                // the row shows the default name for the product id.
                String deviceName = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + item.getMacAddress(), "");
                // The divider is hidden on the last row only. With 3 items, position 2 equals 3 -
                // 1 and is hidden.
                helper.setText(R.id.tv_device_name, TextUtils.isEmpty(deviceName) ? Device.getDefaultName(item.getXDevice().getProductId()) : deviceName)
                        .setVisible(R.id.v_bottom_line, helper.getAdapterPosition() != deviceAdapter.getItemCount() - 1)
                        .setBackgroundRes(R.id.iv_tick, selectArray[helper.getAdapterPosition()] ? R.mipmap.icon_panel_sel : R.mipmap.icon_panel_default);
                ((TextView) helper.getView(R.id.tv_device_name)).getPaint().setFakeBoldText(true);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tick and redraws just that row. Change animations are turned off
                // below, so the icon swaps without a crossfade.
                selectArray[position] = !selectArray[position];
                adapter.notifyItemChanged(position);
            }
        });
        mRvDevicesContent.setAdapter(deviceAdapter);
        mRvDevicesContent.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvDevicesContent.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvDevicesContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contract:
                // Request code 0 is not checked in onActivityResult; only the result code decides
                // what happens there.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/contact");
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_send_invitation:
                sendInvitation();
                break;
        }
    }

    private void sendInvitation() {
        // Sharing to one's own account is refused by exact string match against the logged-in
        // user.
        if (mEtPhoneMail.getText().toString().equals(TokenManager.getUser())) {
            toast(R.string.share_device_tip_1);
            return;
        }
        // The text must pass either the email check or the mobile-phone check.
        if (!StringUtils.isEmail(mEtPhoneMail.getText().toString()) && !StringUtils.isMobilePhone(mEtPhoneMail.getText().toString())) {
            toast(R.string.share_device_tip_2);
            return;
        }
        // At least one ticked device is needed before any request is sent.
        boolean select = false;
        for (int i = 0; i < selectArray.length; i++) {
            if (selectArray[i]) {
                select = true;
                break;
            }
        }
        if (select) {
            shareDevice();
        } else {
            toast(R.string.no_device_select);
        }
    }

    private void shareDevice() {
        // One request goes out per ticked device. Each success calls showTipDialog, which reuses a
        // single dialog and does not show it again if it is already showing. Among errors, only
        // code 4041011 produces a toast; other errors show nothing.
        for (int i = 0; i < selectArray.length; i++) {
            if (!selectArray[i]) continue;
            final int position = i;
            ShareDeviceBiz.getInstance().shareDeviceByApp(mEtPhoneMail.getText().toString(),
                    deviceList.get(position).getXDevice().getDeviceId(), new HttpManage.ResultCallback<String>() {
                        @Override
                        public void onError(Header[] headers, HttpManage.Error error) {
                            if (4041011 == error.getCode()) {
                                Toast.makeText(AtAddShareDevice.this, R.string.user_not_exists, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, String data) {
                            showTipDialog();
                        }
                    });
        }
    }

    private void showTipDialog() {
        // Built lazily on first success and cached for later successes. Both button callbacks are
        // empty, so the dialog only informs the user.
        if (dialog == null) {
            dialog = new ChoiceDialog2(this)
                    .setConfirmText(R.string.str_ok)
                    .setTitleText(R.string.tips)
                    .setTextContent(getString(R.string.send_invitation_tip))
                    .setOnClickListener(new ChoiceDialog2.OnClickListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A cancelled pick falls through and leaves the field as
        // it is. On RESULT_OK, data is dereferenced without a null check.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Uri contactData = data.getData();
                if (contactData == null) {
                    return;
                } else {
                    // The cursor is moved to the end of the inserted number.
                    mEtPhoneMail.setText(getPhoneContacts(contactData).trim());
                    mEtPhoneMail.setSelection(mEtPhoneMail.getText().toString().length());
                }
                break;
        }
    }

    /**
     * Returns "" when the picked contact cannot be read or has no phone rows. Otherwise it returns
     * the contact's first phone number.
     */
    private String getPhoneContacts(Uri PHONE_CONTACTS) {
        String number = "";
        ContentResolver resolver = getContentResolver();
        Cursor phoneCursor = resolver.query(PHONE_CONTACTS, null, null, null, null);
        if (null != phoneCursor) {
            if (phoneCursor.moveToFirst()) {
                // The picked contact's _ID is read first, then the phone table is queried for rows
                // with that CONTACT_ID.
                String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(
                        ContactsContract.Contacts._ID));
                //获取电话号码
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // "data1" is the column that holds the phone number in phone rows.
                        number = cursor.getString(cursor.getColumnIndex("data1"));
                        // Normalisation removes a leading "+86", then a leading "86", then all
                        // dashes and spaces. For example, "+86 123-4567" becomes " 123-4567" and
                        // then "1234567".
                        number = number.replaceAll("^(\\+86)", "");
                        number = number.replaceAll("^(86)", "");
                        number = number.replaceAll("-", "");
                        number = number.replaceAll(" ", "");
                    }
                    // The inner cursor is closed whether or not it had rows. The outer cursor is
                    // closed after it.
                    cursor.close();
                }
            }
            phoneCursor.close();
        }
        return number;
    }
}
