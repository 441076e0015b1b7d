/*
 * Fragment that lists the share records held in ShareDeviceBiz's receive list, showing who each
 * came from. It starts no load of its own. Instead it redraws when FtShardSend broadcasts
 * load.success after a successful fetch. Swiping a row offers a confirmed delete. Tapping a row
 * opens AtReceiveShareEdit, and a returned result code of 1016 with a row position deletes that
 * record.
 */
package com.ex.ltech.sharedevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenu;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuCreator;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuItem;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.sharedevice.abslistview.CommonAbsListViewAdapter;
import com.ex.ltech.sharedevice.abslistview.ViewHolder;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;
import com.ex.ltech.sharedevice.vo.ShareUserInfoVo;
import com.ex.ltech.util.ViewUtils;

public class FtSharedReceive extends Fragment {
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.slv_content)
    SwipeMenuListView mSlvContent;
    private CommonAbsListViewAdapter<ShareUserInfoVo> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the send fragment's layout. The binder requires that layout to contain tv_hint
        // and slv_content.
        View view = inflater.inflate(R.layout.ft_share_send, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: the receiver calls adapter.notifyDataSetChanged without a null
        // check, so the adapter has to exist before the receiver is registered.
        initView();
        registerReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Undoes the registration from onActivityCreated once per view lifetime.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * 注册广播监听（分享数据加载完成，刷新列表）
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ex.ltech.led.share.device.load.success");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws. The data itself was already refreshed inside ShareDeviceBiz by the
            // sending side's load.
            adapter.notifyDataSetChanged();
        }
    };

    private void initView() {
        mTvHint.setText(R.string.share_device_hint_2);
        adapter = new CommonAbsListViewAdapter<ShareUserInfoVo>(getContext(), R.layout.item_device_share, ShareDeviceBiz.getInstance().getReceiveKeyList()) {
            @Override
            protected void convert(ViewHolder holder, ShareUserInfoVo item, int position) {
                holder.setBackgroundRes(R.id.layout_bg, R.drawable.selector_bg_press);
                // The sender value itself is shown when StringUtils judges it an email or mobile
                // number, for example an address containing "@". Any other value falls back to
                // getFromUserName.
                if (StringUtils.isEmail(item.getFromUser()) || StringUtils.isMobilePhone(item.getFromUser())) {
                    holder.setText(R.id.tv_name, item.getFromUser());
                } else {
                    holder.setText(R.id.tv_name, item.getFromUserName());
                }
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
                // Uses getActivity at menu-creation time, so the fragment must still be attached
                // when the list builds its menus.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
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
                // i is the swiped row's position. It is deleted from the receive list only on
                // confirm.
                ChoiceDialog2 choiceDialog2 = new ChoiceDialog2(getActivity())
                        .setTitleText(R.string.tips)
                        .setConfirmText(R.string.str_ok)
                        .setCancelText(R.string.cancel)
                        .setTextContent(R.string.delete_tip_2)
                        .setOnClickListener(new ChoiceDialog2.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                //删除记录
                                ShareDeviceBiz.getInstance().deleteReceiveRecordByUser(i);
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
                Intent intent = new Intent(getActivity(), AtReceiveShareEdit.class);
                intent.putExtra("user_position", position);
                // Sends the row position so the edit screen can hand it back; onActivityResult
                // reads only the result code.
                startActivityForResult(intent, 1000);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1016 deletes a record. Example: data carrying user_position 2 removes
        // the third record. A missing extra yields the default -1, and nothing is removed.
        if (1016 == resultCode) {
            if (data != null) {
                int position = data.getIntExtra("user_position", -1);
                if (position != -1) {
                    ShareDeviceBiz.getInstance().deleteReceiveRecordByUser(position);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }
}
