/*
 * Fragment that lists the share records held in ShareDeviceBiz's send list and shows each record's
 * recipient. onActivityCreated builds the list and its swipe-to-delete menu, then posts
 * REFRESH_LIST. mHandler handles that message by calling getShareList, which starts a load in
 * ShareDeviceBiz and arms a 10-second timeout. The load's success or failure callback posts a
 * result message back to mHandler. On success the list is refreshed and a load.success broadcast
 * is sent, which FtSharedReceive listens for. Accept and cancel broadcasts, returning activities
 * and the add-view dialog all lead back into getShareList.
 */
package com.ex.ltech.sharedevice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenu;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuCreator;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuItem;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;
import com.ex.ltech.sharedevice.abslistview.CommonAbsListViewAdapter;
import com.ex.ltech.sharedevice.abslistview.ViewHolder;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;
import com.ex.ltech.sharedevice.view.SelectShareWayDialog;
import com.ex.ltech.sharedevice.vo.ShareUserInfoVo;
import com.ex.ltech.util.ViewUtils;

public class FtShardSend extends Fragment {
    /**
     * What mHandler acts on. LOAD_TIMEOUT is also a delayed sentinel that any message arriving
     * later cancels.
     */
    private static final int LOAD_SUCCESS = 0;
    private static final int LOAD_TIMEOUT = 1;
    private static final int LOAD_FAILED = 2;
    private static final int REFRESH_LIST = 3;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.slv_content)
    SwipeMenuListView mSlvContent;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    private CommonAbsListViewAdapter<ShareUserInfoVo> adapter;
    /**
     * Set in onAttach and used as the Context for dialogs, toasts and intents, so it is only
     * usable once the fragment has been attached.
     */
    Activity activity;
    private View parentView;
    /**
     * Created on the first click of the add view and reused after that.
     */
    private SelectShareWayDialog mSelectShareWayDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.ft_share_send, container, false);
        // Binding here, in onCreateView, runs before onActivityCreated, so the views initView
        // touches are already bound.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes after initView, so a broadcast that triggers a reload finds the
        // adapter already built.
        initView();
        registerReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with registerReceiver in onActivityCreated, so each view lifetime registers the
        // receiver once and unregisters it once.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * 注册广播监听（有用户同意了自己的添加，刷新列表）
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ex.ltech.led.share.device.user.accept.request");//用户同意你的添加的广播
        // All three actions lead to the same reload; the receiver ignores the intent's contents.
        filter.addAction("com.ex.ltech.led.share.device.admin.accept.request");
        filter.addAction("com.ex.ltech.led.share.device.cancel.request");//用户取消你的分享
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    private void initView() {
        mTvHint.setText(R.string.share_device_hint_1);
        mTvAdd.setVisibility(View.VISIBLE);
        // The adapter gets this list once. Later refreshes only call notifyDataSetChanged and
        // never hand it a new list.
        adapter = new CommonAbsListViewAdapter<ShareUserInfoVo>(getContext(), R.layout.item_device_share, ShareDeviceBiz.getInstance().getSendKeyList()) {
            @Override
            protected void convert(ViewHolder holder, ShareUserInfoVo item, int position) {
                holder.setBackgroundRes(R.id.layout_bg, R.drawable.selector_bg_press);
                holder.setText(R.id.tv_name, item.getToUser());
                // The divider shows only on the final row; with 3 items, only position 2 (3 - 1)
                // shows it.
                holder.setVisible(R.id.divider_line, position == adapter.getCount() - 1);//是否是最后一条
                //设置文字加粗
                TextView textView = (TextView) holder.getView(R.id.tv_name);
                ViewUtils.setBoldText(textView);
            }
        };
        mSlvContent.setAdapter(adapter);
        mSlvContent.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets a single remove item, with its 80dp width converted to pixels.
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setTitle(getString(R.string.remove_share));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                deleteItem.setWidth(MyApp.getApp().dp2px(80));//设置菜单项宽度
                menu.addMenuItem(deleteItem);
            }
        });
        mSlvContent.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int i, SwipeMenu menu, int index) {
                // i is the swiped row's position. The record is deleted and the list redrawn only
                // if the dialog is confirmed; cancelling does nothing.
                ChoiceDialog2 choiceDialog2 = new ChoiceDialog2(activity)
                        .setTitleText(R.string.tips)
                        .setConfirmText(R.string.str_ok)
                        .setCancelText(R.string.cancel)
                        .setTextContent(R.string.delete_share_device_tip)
                        .setOnClickListener(new ChoiceDialog2.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                //删除记录
                                ShareDeviceBiz.getInstance().deleteSendRecordByUser(i);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                choiceDialog2.show();
                return false;
            }
        });
        mSlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, AtSendShareEdit.class);
                // The edit screen receives the row position under "user_position".
                // onActivityResult ignores the request code 1000 and refreshes on any return.
                intent.putExtra("user_position", position);
                startActivityForResult(intent, 1000);
            }
        });
        // The first load goes through the handler rather than a direct call, so it runs on a later
        // pass of the looper, after initView has returned.
        mHandler.sendEmptyMessage(REFRESH_LIST);
    }

    private void getShareList() {
        // Arms the timeout before the request starts. If neither callback posts within 10000 ms,
        // LOAD_TIMEOUT fires and a load-failed toast is shown.
        mHandler.sendEmptyMessageDelayed(LOAD_TIMEOUT, 10000);
        // The callbacks only post messages, so the list and toast work runs on mHandler's looper
        // whichever thread ShareDeviceBiz calls them from.
        ShareDeviceBiz.getInstance().getShareDeviceList(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(LOAD_SUCCESS);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(LOAD_FAILED);
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getShareList();
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment, because field initializers
     * run at construction.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every incoming message first cancels a pending timeout. Example: a load starts at 0
            // s and succeeds at 3 s, so the 10 s timeout is removed and never shows a toast. A
            // REFRESH_LIST also clears the old timeout before getShareList arms a new one.
            if (mHandler.hasMessages(LOAD_TIMEOUT)) {//加载不超时
                mHandler.removeMessages(LOAD_TIMEOUT);
            }
            switch (msg.what) {
                case LOAD_SUCCESS:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Tells FtSharedReceive, which shares the ShareDeviceBiz data, to redraw its
                    // own list.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.ex.ltech.led.share.device.load.success"));
                    break;
                case LOAD_FAILED:
                // A failure and a timeout give the same toast. If a success arrives after the
                // timeout has fired, the list still updates.
                case LOAD_TIMEOUT:
                    Toast.makeText(activity, R.string.load_fail, Toast.LENGTH_SHORT).show();
                    break;
                case REFRESH_LIST:
                    getShareList();
                    break;

            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes 1000 ms after any screen started from here returns, whatever the request or
        // result code.
        mHandler.sendEmptyMessageDelayed(REFRESH_LIST, 1000);//主动刷新一次列表
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        if (mSelectShareWayDialog == null) {
            mSelectShareWayDialog = new SelectShareWayDialog(activity);
            mSelectShareWayDialog.setOnClickListener(new SelectShareWayDialog.OnClickListener() {
                @Override
                public void qrcode() {
                    Intent intent = new Intent(activity, AtAddShareDeviceByQrcode.class);
                    // The QR screen is started for a result, so returning from it triggers a
                    // refresh. The phone/mail screen below uses startActivity, so returning from
                    // it does not.
                    startActivityForResult(intent, 0);
                }

                @Override
                public void phoneMail() {
                    Intent intent = new Intent(activity, AtAddShareDevice.class);
                    startActivity(intent);
                }
            });
        }
        // Stops a second click from showing the dialog while it is already open.
        if (!mSelectShareWayDialog.isShowing()) {
            mSelectShareWayDialog.show();
        }
    }
}
