/*
 * Lists the user's devices that can be shared by QR code and fetches an invite code for the device
 * the user taps. initData filters DeviceManage's devices into deviceList, and initView shows them
 * through a BaseQuickAdapter bound to mRvContent. A tap calls shareByQrCode, which stores the
 * device ID and requests a code from ShareDeviceBiz. On success, showQrCodeDialog shows the code
 * in a single reused QrCodeDialog. That dialog's refresh action asks for a new code for the stored
 * ID, and its copy action puts the code on the clipboard.
 */
package com.ex.ltech.sharedevice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.sharedevice.view.QrCodeDialog;
import com.ex.ltech.sharedevice.vo.ShareDeviceResponseVo;
import com.ex.ltech.util.ViewUtils;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XlinkAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AtAddShareDeviceByQrcode extends MyBaseActivity {
    RecyclerView mRvContent;
    private List<Device> deviceList;
    private BaseQuickAdapter<Device, BaseViewHolder> deviceAdapter;
    private QrCodeDialog mQrCodeDialog;
    /**
     * ID of the device whose code was last requested while online; the dialog's refresh action
     * reuses it.
     */
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_add_share_device_qr_code);
        ButterKnife.bind(this);
        setTitleView();
        initData();
        initView();

    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.choose_device);
        showBottomLine();
        setBgWhite();
    }

    /**
     * Keeps a device only when its product ID appears in Constant.SHARE_PRODUCT_ID_SET and its
     * source is not 2. The break stops at the first match, so a device is added at most once even
     * if the set lists its product ID twice.
     */
    private void initData() {
        deviceList = new ArrayList<>();
        for (Device device : DeviceManage.getInstance().getDevices()) {
            String[] SHARE_PRODUCT_ID_SET = Constant.SHARE_PRODUCT_ID_SET;
            for (String s : SHARE_PRODUCT_ID_SET) {
                if (s.equals(device.getXDevice().getProductId()) && device.getSource() != 2) {
                    deviceList.add(device);
                    break;
                }
            }
        }
    }

    private void initView() {
        (deviceAdapter = new BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_share_by_qrcode, deviceList) {
            @Override
            protected void convert(BaseViewHolder helper, Device device) {
                // The saved name is read from preferences under "dName" plus the MAC address. An
                // empty or missing value falls back to the default name for the product ID.
                String name = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + device.getMacAddress(), "");
                helper.setText(R.id.tv_device_name, TextUtils.isEmpty(name) ? Device.getDefaultName(device.getXDevice().getProductId()) : name);
                // Hides the bottom divider only on the last row; with 3 items, position 2 equals 3
                // - 1, so that row has no line.
                helper.setVisible(R.id.v_bottom_line, helper.getAdapterPosition() != deviceAdapter.getItemCount() - 1);
                ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_device_name));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The XDevice's device ID, not the list position, is what the invite code request
                // needs.
                shareByQrCode(deviceAdapter.getData().get(position).getXDevice().getDeviceId());
            }
        });
        deviceAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setHasFixedSize(true);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    private void showQrCodeDialog(String qrCode) {
        // The dialog and its listener are created only on the first call. Later calls update the
        // code on the same dialog and show it only if it is not already visible, so a refresh
        // replaces the code in place.
        if (mQrCodeDialog == null) {
            mQrCodeDialog = new QrCodeDialog(this);
            mQrCodeDialog.setOnClickListener(new QrCodeDialog.OnClickListener() {
                @Override
                public void onRefresh() {
                    // Uses the deviceId field, so the refresh targets the device from the last
                    // successful online request.
                    shareByQrCode(deviceId);
                }

                @Override
                public void onCopy(String qrCode) {
                    ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null, qrCode));
                    // The success toast appears only when reading the clipboard back gives a
                    // non-empty first item.
                    if(cm.hasPrimaryClip() && cm.getPrimaryClip() != null && !TextUtils.isEmpty(cm.getPrimaryClip().getItemAt(0).getText())) {
                        Toast.makeText(AtAddShareDeviceByQrcode.this, R.string.copy_success, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        mQrCodeDialog.setQrCode(qrCode);
        if (!mQrCodeDialog.isShowing()) {
            mQrCodeDialog.show();
        }
    }

    private void shareByQrCode(int deviceId) {
        // With no outer network connection the method returns before storing deviceId, so the
        // previous ID stays in place for refresh.
        if (!XlinkAgent.getInstance().isConnectedOuterNet()) {
            Toast.makeText(this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();
            return;
        }
        this.deviceId = deviceId;
        ShareDeviceBiz.getInstance().shareDeviceByQrCode(this.deviceId, new HttpManage.ResultCallback<ShareDeviceResponseVo>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                Toast.makeText(AtAddShareDeviceByQrcode.this, R.string.get_invite_code_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, ShareDeviceResponseVo response) {
                // The invite code from the response becomes the dialog's QR content.
                showQrCodeDialog(response.getInvite_code());
            }
        });
    }

}
