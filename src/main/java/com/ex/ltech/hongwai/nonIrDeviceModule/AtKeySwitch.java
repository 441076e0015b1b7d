/*
 * Shows a key switch device's channels in a list and lets the user link each channel to a light, a
 * panel or a scene, or remove that link. On create it binds the views, loads the device, builds
 * the list and asks the device for its channel state. Replies are decoded by parseData into the
 * device's channel list, then saved and redrawn. Tapping a row records clickPosition; the action
 * dialog then either opens AtAssociate or sends a cancel command for that channel. Results from
 * child screens close this screen, rename the device or reload the device.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.view.ActionSelectDialog;
import com.ex.ltech.hongwai.vo.KeySwitchChannelVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class AtKeySwitch extends NonIrDeviceAt {

    ImageView mIvTypeBg;
    RecyclerView mRvContent;
    LinearLayout mBackground;
    /**
     * Built from rcDevice.nonIrDevice.keySwitchChannelVos; parseData and cancelAssociateSuccess
     * change entries in that list and then notify this adapter to redraw.
     */
    private BaseQuickAdapter<KeySwitchChannelVo, BaseViewHolder> mAdapter;
    private ActionSelectDialog mActionSelectDialog;
    /**
     * Index of the row last tapped. The dialog actions, goAssociate and cancelAssociate read it
     * when they run, so they act on the latest tapped row.
     */
    private int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_key_switch);
        // Binding must follow setContentView so the views in act_key_switch exist; initView then
        // uses mIvTypeBg, mRvContent and mBackground.
        ButterKnife.bind(this);
        // initDevice comes before initView because initView reads rcDevice for the title, the
        // background picture and the channel list.
        initDevice();
        initView();
        // The state query is sent three times; each reply that arrives runs parseData and
        // saveIrDevice on its own.
        queryState();
        queryState();
        queryState();
    }

    private void initView() {
        setTitleView();
        //背景
        switch (rcDevice.nonIrDevice.mType) {
            case 27:
                mIvTypeBg.setBackgroundResource(R.mipmap.bg_key_switch_1r);
                break;
            case 28:
                mIvTypeBg.setBackgroundResource(R.mipmap.bg_key_switch_2r);
                break;
            case 29:
                mIvTypeBg.setBackgroundResource(R.mipmap.bg_key_switch_4r);
                break;
            default:
                break;
        }
        fullScreen();

        //列表
        (mAdapter = new BaseQuickAdapter<KeySwitchChannelVo, BaseViewHolder>(R.layout.it_key_switch, rcDevice.nonIrDevice.keySwitchChannelVos) {
            @Override
            protected void convert(BaseViewHolder helper, KeySwitchChannelVo item) {
                // Each row shows the channel name and the text of its current link, built with
                // rcDevices.
                helper.setText(R.id.tv_channel_name, item.getName())
                        .setText(R.id.tv_associate_content, item.getAssociateString(AtKeySwitch.this, rcDevices));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is stored before the dialog opens because the dialog's actions
                // look it up only later.
                clickPosition = position;
                showActionDialog();
            }
        });

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mAdapter);
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first one included, gets a 15 dp top gap converted to pixels.
                outRect.set(0, MyApp.getApp().dp2px(15), 0, 0);
            }
        });
    }

    @Override
    protected void onMenu() {
        // Leaving the screen saves the device and returns 110000, the same code this screen passes
        // up when a child screen returns it.
        super.onMenu();
        saveIrDevice();
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Request code 0 is never checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    private void fullScreen() {
        //全屏
        ScreenUtil.fullScreen(this);
        // Adds the status bar height to the existing top padding so content starts below the
        // status bar after fullScreen; it runs once, from initView.
        mBackground.setPadding(mBackground.getPaddingLeft(),
                mBackground.getPaddingTop() + ScreenUtil.getStatusBarHeight(this),
                mBackground.getPaddingRight(),
                mBackground.getPaddingBottom());
    }

    private void setTitleView() {
        setViewTitle();
        setTiTleTextColor(Color.WHITE);
        setTiTleText(rcDevice.mName);
        setMenuBackgroundRes(R.mipmap.back_white_color);
        setEditImageRes(R.mipmap.icon_setting_white);
        setBgAlpha();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from AtRcSet and AtAssociate are handled the same way, whichever request started
        // them.
        if (resultCode == 110000) {
            //이전기기 닫기  Close previous device
            setResult(110000);
            finish();
        } else if (resultCode == 100000) {
            //이름수정 Modify the name
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(rcDevice.mName);
        } else if (resultCode == 38000) {
            // Reloads rcDevice and hands its channel list to the adapter so the rows show the
            // reloaded data.
            initDevice();
            if (mAdapter != null) {
                mAdapter.setNewData(rcDevice.nonIrDevice.keySwitchChannelVos);
            }
        }
    }

    private void queryState() {
        MyXlinkManeger.getInstance().send(cmd.queryKeySwitchFunction(rcDevice.nonIrDevice.nonIrDeviceId), "13F2", 24, new OnSenderLsn() {
            @Override
            public void onOk(String data, String ip) {
                // The first 6 characters of the reply are skipped and the next 24 are parsed,
                // which is four 6-character channel records.
                parseData(data.substring(6, 30));
                saveIrDevice();
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    //显示关联action弹窗 Display associated action pop-up window
    private void showActionDialog() {
        // The dialog is built once and reused. Its actions read clickPosition when tapped, not
        // when built, so reuse still targets the latest row.
        if (mActionSelectDialog == null) {
            List<ActionSelectDialog.SelectItem> selectItems = new ArrayList<>();
            selectItems.add(new ActionSelectDialog.SelectItem(getString(R.string.associate_light), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View v, int position) {
                    // A light link uses link type 2 with device type 1, which matches how
                    // parseData stores a kind-2 reply.
                    goAssociate(2, 1);
                }
            }));
            selectItems.add(new ActionSelectDialog.SelectItem(getString(R.string.associate_panel), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View v, int position) {
                    KeySwitchChannelVo channelVo = mAdapter.getData().get(clickPosition);
                    // A channel already linked to device type 2 or 3 keeps that type; any other
                    // channel starts with type 2.
                    if ( channelVo.getDeviceType() == 2 || channelVo.getDeviceType() == 3) {
                        goAssociate(2, channelVo.getDeviceType());
                    } else {
                        goAssociate(2, 2);
                    }

                }
            }));
            selectItems.add(new ActionSelectDialog.SelectItem(getString(R.string.associate_scene), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View v, int position) {
                    // A scene link uses link type 1 and device type 0, as parseData stores scenes
                    // with link type 1.
                    goAssociate(1, 0);
                }
            }));
            selectItems.add(new ActionSelectDialog.SelectItem(getString(R.string.cancel_associate), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View v, int position) {
                    cancelAssociate();
                }
            }));
            mActionSelectDialog = new ActionSelectDialog(this, selectItems);
        }

        if (!mActionSelectDialog.isShowing()) {
            mActionSelectDialog.show();
        }
    }

    private void goAssociate(int associateType, int deviceType) {
        Intent intent = new Intent(this, AtAssociate.class);
        intent.putExtra("channel_position", clickPosition);
        intent.putExtra("IR_DEVICE_ID_KEY", dId);
        intent.putExtra("associate_type", associateType);
        intent.putExtra("device_type", deviceType);
        // Request code 2222; onActivityResult handles the result by result code, for example 38000
        // reloads the channel list.
        startActivityForResult(intent, 2222);
    }

    private void cancelAssociate() {
        // The command names the device and the tapped channel's number.
        MyXlinkManeger.getInstance().send(cmd.cancelAssociate(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.keySwitchChannelVos.get(clickPosition).getChannelNum()), "11F2", 11, new OnSenderLsn() {
            @Override
            public void onOk(String data, String ip) {
                // Counts as success only when the reply's first byte, read as hex, equals 3; any
                // other reply does nothing and shows no toast.
                if (3 == Integer.parseInt(data.substring(0, 2), 16)) {
                    cancelAssociateSuccess();
                }
            }

            @Override
            public void onTimeout() {
                // On timeout the local channel data is left as it was.
                Toast.makeText(AtKeySwitch.this, R.string.cancel_associate_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void cancelAssociateSuccess() {
        Toast.makeText(this, R.string.cancel_associate_success, Toast.LENGTH_SHORT).show();
        // Local data is cleared only after the device confirms; it is then saved and only that row
        // is redrawn.
        rcDevice.nonIrDevice.keySwitchChannelVos.get(clickPosition).resetData();
        saveIrDevice();
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(clickPosition);
        }
    }

    private void parseData(String data) {
        // Channel i reads the 6 hex characters starting at i*6: the first two give the link kind
        // and the other four carry its details.
        for (int i = 0; i < rcDevice.nonIrDevice.keySwitchChannelVos.size(); i++) {
            int associateType = Integer.parseInt(data.substring(i * 6, i * 6 + 2), 16);
            switch (associateType) {
                // Every case calls resetData first so fields from an earlier link do not remain.
                case 0:
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).resetData();
                    break;
                case 1: //场景
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).resetData();
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setAssociateType(1);
                    // For example "010500" gives kind 1 and scene number 0x05 = 5; the last two
                    // characters are not read.
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setSceneNum(Integer.parseInt(data.substring(i * 6 + 2, i * 6 + 4), 16));
                    break;
                case 2: //单灯
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).resetData();
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setAssociateType(2);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceType(1);
                    // For example "020A03" gives device number 10 and function number 3.
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceNum(Integer.parseInt(data.substring(i * 6 + 2, i * 6 + 4), 16));
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setFunNum(Integer.parseInt(data.substring(i * 6 + 4, i * 6 + 6), 16));
                    break;
                case 3:
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).resetData();
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setAssociateType(2);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceType(2);
                    // Here the device part is split into two single hex digits: "033A01" gives
                    // device number 3, panel channel 10 and function number 1.
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceNum(Integer.parseInt(data.substring(i * 6 + 2, i * 6 + 3), 16));
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setPanelChannel(Integer.parseInt(data.substring(i * 6 + 3, i * 6 + 4), 16));
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setFunNum(Integer.parseInt(data.substring(i * 6 + 4, i * 6 + 6), 16));
                    break;
                case 4: //单面板
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).resetData();
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setAssociateType(2);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceType(3);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setFunNum(Integer.parseInt(data.substring(i * 6 + 4, i * 6 + 6), 16));
                    // This byte packs a 5-bit device number and a 3-bit panel channel: 0x5A = 90
                    // gives 90 >> 3 = 11 and 90 & 7 = 2.
                    int tempData = Integer.parseInt(data.substring(i * 6 + 2, i * 6 + 4), 16);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setDeviceNum((tempData >> 3) & 0x1F);
                    rcDevice.nonIrDevice.keySwitchChannelVos.get(i).setPanelChannel(tempData & 0x7);
                    break;
                default:
                    // Unknown kinds leave the channel unchanged.
                    break;
            }
        }
        if (mAdapter != null) {
            // One full refresh after the loop redraws every row.
            mAdapter.notifyDataSetChanged();
        }
    }
}
