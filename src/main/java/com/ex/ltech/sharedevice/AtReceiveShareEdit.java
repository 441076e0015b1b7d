/*
 * Edit screen for the devices that one sharing account has shared with the current user. The
 * intent's "user_position" selects that account's record from ShareDeviceBiz's receive key list.
 * refreshList builds the rows from the devices received from that account. Each row has a swipe
 * action; it opens a confirm dialog and then calls delete. delete unsubscribes the device through
 * DeviceManage. On success it removes the local share record, then either rebuilds the list or,
 * when none are left, returns result 1016 with the account position.
 */
package com.ex.ltech.sharedevice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenu;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuCreator;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuItem;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.sharedevice.abslistview.CommonAbsListViewAdapter;
import com.ex.ltech.sharedevice.abslistview.ViewHolder;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;
import com.ex.ltech.sharedevice.vo.ShareDeviceInfoVo;
import com.ex.ltech.sharedevice.vo.ShareUserInfoVo;
import com.ex.ltech.util.ViewUtils;

import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.manage.DeviceManage;

import org.apache.http.Header;

/**
 * 功能:  接收到的共享，编辑时的列表
 */

public class AtReceiveShareEdit extends MyBaseActivity {

    TextView mTvAccount;
    SwipeMenuListView mSlvContent;

    private CommonAbsListViewAdapter<ShareDeviceInfoVo> adapter;
    private ShareUserInfoVo mShareUserInfoVo;

    /**
     * Index of the account in ShareDeviceBiz's receive key list; it defaults to 0 when the intent
     * has no "user_position" extra, and is sent back on result 1016.
     */
    private int userPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_receive_share_edit);
        ButterKnife.bind(this);
        setTitleView();
        initData();
        initView();
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.edit);
        showBottomLine();
        setBgWhite();
    }

    private void initData() {
        userPos = getIntent().getIntExtra("user_position", 0);
        mShareUserInfoVo = ShareDeviceBiz.getInstance().getReceiveKeyList().get(userPos);
    }

    private void initView() {
        // The raw account is shown only when it looks like an email or phone number; any other
        // account shows the sender's display name.
        if (StringUtils.isEmail(mShareUserInfoVo.getFromUser())
                || StringUtils.isMobilePhone(mShareUserInfoVo.getFromUser())) {
            // 用户为邮箱或手机
            mTvAccount.setText(mShareUserInfoVo.getFromUser());
        } else {
            // 其它
            mTvAccount.setText(mShareUserInfoVo.getFromUserName());
        }
        refreshList();
        // Every row gets a single red "remove share" action, 80 dp wide converted to pixels, with
        // white 16-size text.
        mSlvContent.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem goDeleteItem = new SwipeMenuItem(AtReceiveShareEdit.this);
                goDeleteItem.setTitle(getString(R.string.remove_share));
                goDeleteItem.setTitleSize(16);
                goDeleteItem.setTitleColor(Color.WHITE);
                goDeleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                goDeleteItem.setWidth(MyApp.getApp().dp2px(80));
                menu.addMenuItem(goDeleteItem);
            }
        });

        mSlvContent.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                ChoiceDialog2 choiceDialog = new ChoiceDialog2(AtReceiveShareEdit.this);
                choiceDialog.setTitleText(R.string.tips)
                        .setConfirmText(R.string.str_ok)
                        .setCancelText(R.string.cancel)
                        .setTextContent(R.string.delete_tip_2)
                        .setOnClickListener(new ChoiceDialog2.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                delete(position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                // Only the confirm button leads to delete; cancel does nothing.
                return false;
            }
        });
    }

    /**
     * A new adapter is created on each call, so the rows always come from ShareDeviceBiz's current
     * data for this account.
     */
    private void refreshList() {
        // 根据选中账号，显示所有共享记录
        adapter = new CommonAbsListViewAdapter<ShareDeviceInfoVo>(this, R.layout.item_device_share,
                ShareDeviceBiz.getInstance().getReceiveListByUser(mShareUserInfoVo.getFromUser())) {
            @Override
            protected void convert(ViewHolder holder, ShareDeviceInfoVo infoVo, int position) {
                // Divider is hidden on the last row only, and the icon is hidden on every row.
                holder.setVisible(R.id.divider_line, position != adapter.getCount() - 1);
                holder.setVisible(R.id.iv_icon, false);
                // The name is set only for devices DeviceManage knows; for others tv_name is not
                // touched. The saved "dName" plus MAC name is preferred, with the device's own
                // name as default.
                if (DeviceManage.getInstance().getDevice(infoVo.getDevice_id()) != null) {

                    holder.setText(R.id.tv_name,
                            UserFerences.getUserFerences(AtReceiveShareEdit.this).spFerences.getString("dName" + DeviceManage.getInstance().getDevice(infoVo.getDevice_id()).getMacAddress(),
                                    DeviceManage.getInstance().getDevice(infoVo.getDevice_id()).getName()));
                    ViewUtils.setBoldText((TextView) holder.getView(R.id.tv_name));
                }
            }
        };
        mSlvContent.setAdapter(adapter);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    private void delete(final int position) {
        // Unsubscribes using the device ID of the adapter row at position.
        DeviceManage.getInstance().unSubscribeDevice(adapter.getItem(position).getDevice_id(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The local record is removed only after the unsubscribe succeeds. The remaining
                // count is then read again from ShareDeviceBiz.
                ShareDeviceBiz.getInstance().deleteReceiveShareRecord(position);
                if (ShareDeviceBiz.getInstance().getReceiveListByUser(mShareUserInfoVo.getFromUser()).size() > 0) {
                    // 仍然有此账号下共享的设备，刷新页面
                    refreshList();
                } else {
                    // 此账号下共享的设备为空，上一个界面刷新
                    Intent intent = new Intent();
                    // Sends the account position back with code 1016 so the previous screen can
                    // refresh that account.
                    intent.putExtra("user_position", userPos);
                    setResult(1016, intent);
                    finish();
                }
            }

            // On failure nothing changes: the row, the local record and the screen all stay as
            // they were.
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
            }
        });
    }

}
