/*
 * Finds the recipient by position in ShareDeviceBiz's send key list and fetches that recipient's
 * shares from it. It shows them through a CommonAbsListViewAdapter built over the same list
 * object, so removing from mShares and calling notifyDataSetChanged is all a row removal needs. A
 * swipe opens a red remove button; its click asks for confirmation in ChoiceDialog2, and only
 * confirm calls unshare.
 */
package com.ex.ltech.sharedevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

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

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.List;

/**
 * The devices this account shares with one recipient (extra "user_position", an index into
 * ShareDeviceBiz's send key list), each of which can be unshared with a swipe. It closes when none
 * is left; FtShardSend reloads its list after it, whatever it returns.
 */
public class AtSendShareEdit extends MyBaseActivity {
    private TextView mTvAccount;
    private SwipeMenuListView mSlvContent;

    /**
     * Set in onCreate. When onCreate finishes early for a stale position these stay null and
     * initView does not run.
     */
    private ShareUserInfoVo mShareUserInfoVo;
    /**
     * Shared with the adapter, not copied, so a row's position is its index here.
     */
    private List<ShareDeviceInfoVo> mShares;
    private CommonAbsListViewAdapter<ShareDeviceInfoVo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_receive_share_edit);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.edit);
        showBottomLine();
        setBgWhite();

        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mSlvContent = (SwipeMenuListView) findViewById(R.id.slv_content);
        // Defaults to 0 when the extra is missing, so the first recipient is shown if there is
        // one.
        int userPos = getIntent().getIntExtra("user_position", 0);
        List<ShareUserInfoVo> users = ShareDeviceBiz.getInstance().getSendKeyList();
        if (userPos < 0 || userPos >= users.size()) {
            // The list was reloaded since the row was tapped.
            finish();
            return;
        }
        mShareUserInfoVo = users.get(userPos);
        // Keyed by the recipient's account (getToUser), not by position.
        mShares = ShareDeviceBiz.getInstance().getSendListByUser(mShareUserInfoVo.getToUser());
        initView();
    }

    private void initView() {
        String account = mShareUserInfoVo.getToUser();
        // An account that looks like an email address or phone number is shown as is; anything
        // else shows the recipient's name instead.
        if (StringUtils.isEmail(account) || StringUtils.isMobilePhone(account)) {
            mTvAccount.setText(account);
        } else {
            mTvAccount.setText(mShareUserInfoVo.getToUserName());
        }
        adapter = new CommonAbsListViewAdapter<ShareDeviceInfoVo>(this, R.layout.item_device_share, mShares) {
            @Override
            protected void convert(ViewHolder holder, ShareDeviceInfoVo infoVo, int position) {
                // Hides the divider under the last row only.
                holder.setVisible(R.id.divider_line, position != adapter.getCount() - 1);
                holder.setVisible(R.id.iv_icon, false);
                // The device is looked up by id among those DeviceManage knows. A name saved in
                // the preferences under "dName" plus its MAC address wins over the device's own
                // name.
                Device device = DeviceManage.getInstance().getDevice(infoVo.getDevice_id());
                if (device != null) {
                    holder.setText(R.id.tv_name, UserFerences.getUserFerences(AtSendShareEdit.this).spFerences
                            .getString("dName" + device.getMacAddress(), device.getName()));
                    ViewUtils.setBoldText((TextView) holder.getView(R.id.tv_name));
                }
            }
        };
        mSlvContent.setAdapter(adapter);
        // Each row gets exactly one menu item, so the click's index is 0 and only position
        // matters.
        mSlvContent.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(AtSendShareEdit.this);
                item.setTitle(getString(R.string.remove_share));
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);
                item.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                item.setWidth(MyApp.getApp().dp2px(80));
                menu.addMenuItem(item);
            }
        });
        mSlvContent.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // position is final so the confirm callback, which runs later, removes the row
                // that was swiped.
                new ChoiceDialog2(AtSendShareEdit.this)
                        .setTitleText(R.string.tips)
                        .setConfirmText(R.string.str_ok)
                        .setCancelText(R.string.cancel)
                        .setTextContent(R.string.delete_share_device_tip)
                        .setOnClickListener(new ChoiceDialog2.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                unshare(position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                return false;
            }
        });
    }

    /** Revokes the share on the cloud and drops its row; with no row left the screen closes. */
    private void unshare(int position) {
        // The invite code is read before the removal, since afterwards position would point at the
        // next share.
        ShareDeviceBiz.getInstance().cancelShareDevice(mShares.get(position).getInvite_code());
        mShares.remove(position);
        // notifyDataSetChanged is skipped when finishing, because the list is about to go away.
        if (mShares.isEmpty()) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onMenu() {
        // The left title button just closes the screen with no result; shares already revoked stay
        // revoked.
        super.onMenu();
        finish();
    }
}
