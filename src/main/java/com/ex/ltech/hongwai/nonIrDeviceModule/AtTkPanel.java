/*
 * Shows the channels of a panel device and lets the user rename them and link each one to a
 * lamp-type device or a scene. Rows 0 to 3 are switch rows with an on/off switch, and rows from
 * index 4 on are scene rows. onCreate sends a state query through the shared MyXlinkManeger
 * instance, and setView builds the adapter only after a valid reply or a timeout. The link and
 * unlink dialogs record the row in associatePosi, which onActivityResult and the reply callbacks
 * read later. All row state lives in rcDevice.nonIrDevice.tkPanelChannelVos: the adapter renders
 * that list directly, and onMenu saves it before closing.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.view.ActionSelectDialog;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.led.my_view.MyEditAlertDialog;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AtTkPanel extends NonIrDeviceAt {
    /**
     * Filled by AtTkPanel$$ViewBinder during the ButterKnife.bind call in onCreate, so it is null
     * before that call.
     */
    RecyclerView mRvContent;

    /**
     * Scene list fetched once in onCreate. On newer hardware, convert uses it to turn a scene
     * row's stored id into an icon.
     */
    private SceneVos mSceneVos;
    /**
     * Row index of the latest link or unlink request. The cached dialogs, onActivityResult and the
     * unlink reply callbacks read this field when they run, not a captured parameter, so it must
     * be set before a dialog is shown.
     */
    private int associatePosi;
    /**
     * Each dialog is built on first use and then reused, which is why their actions read
     * associatePosi and not the posi argument.
     */
    private ActionSelectDialog mAssociateDeviceDialog, mAssociateSceneDialog;
    /**
     * Created only in setView, so it stays null until queryState gets a valid reply or times out.
     * Callers such as onActivityResult rely on setView having run.
     */
    private BaseQuickAdapter<TkPanelChannelVo, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_tk_panel);
        ButterKnife.bind(this);

        initDevice();
        mSceneVos = SceneBizFactory.getSceneBiz().getSceneVos();

        setTitleView();
        // The list is not built here; the query callback calls setView once the state is known or
        // the query times out.
        queryState();
    }

    /**
     * Clears the selected flag on every channel and then sets it on posi, so exactly one channel
     * is flagged when rcDevice.nonIrDevice is passed to a command builder or to
     * AtTkPanelAssociate. An out-of-range posi throws after all flags are already cleared.
     */
    private void setTriggerPanelChannelNum(int posi) {
        for (int i = 0; i < rcDevice.nonIrDevice.tkPanelChannelVos.size(); i++) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(i).setSelected(false);
        }
        rcDevice.nonIrDevice.tkPanelChannelVos.get(posi).setSelected(true);
    }

    private void setView() {
        // The adapter wraps the live channel list, so any change to a TkPanelChannelVo shows after
        // notifyItemChanged on its index.
        adapter = new BaseQuickAdapter<TkPanelChannelVo, BaseViewHolder>(R.layout.tk_panel_item, rcDevice.nonIrDevice.tkPanelChannelVos) {

            @Override
            protected void convert(final BaseViewHolder helper, TkPanelChannelVo item) {

                // Visibility of the row's parts depends on both the panel type and the row index,
                // so rows are not uniform.
                ViewUtils.setTkPanelItemVisiable(rcDevice.nonIrDevice.tkPanelType, helper.getAdapterPosition(), helper.itemView);

                helper.setText(R.id.name, item.getName())
                        .addOnClickListener(R.id.btn_relation)
                        .addOnClickListener(R.id.btn_edit);

                // Section headers: row 0 opens the switch group and row 4 opens the scene group.
                // All other rows hide the title.
                if (helper.getAdapterPosition() == 0) {
                    helper.setText(R.id.tv_title, getString(R.string.switch_key)).setGone(R.id.tv_title, true);
                } else if (helper.getAdapterPosition() == 4) {
                    helper.setText(R.id.tv_title, getString(R.string.scene_key)).setGone(R.id.tv_title, true);
                } else {
                    helper.setGone(R.id.tv_title, false);
                }
                helper.setBackgroundColor(R.id.iv_icon, 0);
                SwitchButton sb = helper.getView(R.id.lamp_switch);
                // Rows 0 to 3 are switch rows linked to lamps. Every later row is a scene row with
                // the switch hidden.
                if (helper.getAdapterPosition() < 4) {
                    helper.setText(R.id.status, item.isAssociate() ? R.string.relationed : R.string.no_relation);

                    sb.setOnOffState(item.isOnOff());

                    // The callbacks read helper.getAdapterPosition() at click time, not the
                    // position at bind time, so a recycled holder acts on the row it currently
                    // shows.
                    sb.setOnClickCallback(new SwitchButton.OnClickCallback() {
                        @Override
                        public void on() {
                            // Select this row and store its new state before building the command,
                            // so the device passed to controlIrTkPanel carries this channel as the
                            // only selected one.
                            setTriggerPanelChannelNum(helper.getAdapterPosition());
                            rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).setOnOff(true);
                            cracySend(cmd.controlIrTkPanel(1, rcDevice.nonIrDevice, 0), 3);

                            // The icon is refreshed at once by the same rule that convert uses
                            // when binding, but with the state just set.
                            if (rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).isAssociate() && rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).getAssociateLampId() != -1) {
                                MyRcDevice associateDevice = getDevice(rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).getAssociateLampId());
                                if (associateDevice != null) {
                                    helper.setBackgroundRes(R.id.iv_icon,
                                            RcConstant.getLightIcon(associateDevice.mType, associateDevice.nonIrDevice.lightIcPos,
                                                    rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).isOnOff()));
                                } else {
                                    helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                                }
                            } else {
                                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                            }
                        }

                        // Mirrors on() with the channel state set to false.
                        @Override
                        public void off() {
                            setTriggerPanelChannelNum(helper.getAdapterPosition());
                            rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).setOnOff(false);
                            cracySend(cmd.controlIrTkPanel(1, rcDevice.nonIrDevice, 0), 3);

                            if (rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).isAssociate() && rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).getAssociateLampId() != -1) {
                                MyRcDevice associateDevice = getDevice(rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).getAssociateLampId());
                                if (associateDevice != null) {
                                    helper.setBackgroundRes(R.id.iv_icon,
                                            RcConstant.getLightIcon(associateDevice.mType, associateDevice.nonIrDevice.lightIcPos,
                                                    rcDevice.nonIrDevice.tkPanelChannelVos.get(helper.getAdapterPosition()).isOnOff()));
                                } else {
                                    helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                                }
                            } else {
                                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                            }
                        }
                    });
                    sb.setVisibility(View.VISIBLE);

                    // The lamp icon is shown only when the row is linked, has a real id (-1 means
                    // none) and getDevice finds a matching device. In every other case the generic
                    // inner icon is used.
                    if (item.isAssociate() && item.getAssociateLampId() != -1) {
                        MyRcDevice associateDevice = getDevice(item.getAssociateLampId());
                        if (associateDevice != null) {
                            helper.setBackgroundRes(R.id.iv_icon, RcConstant.getLightIcon(associateDevice.mType, associateDevice.nonIrDevice.lightIcPos, item.isOnOff()));
                        } else {
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                        }
                    } else {
                        helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_inner_ic);
                    }

                } else {
                    helper.setText(R.id.status, item.isAssociate() ? R.string.related_scene : R.string.no_related_scene);

                    sb.setVisibility(View.GONE);
                    // A scene row stores a positive id when linked. Zero or -1 falls back to the
                    // generic scene icon.
                    if (item.getAssociateLampId() > 0) {
                        if (RcConstant.isNewIr40Hardware()) {
                            // Newer hardware treats id - 1 as an index into mSceneVos. For
                            // example, id 2 with three scenes uses the icon of scene index 1,
                            // while id 5 with three scenes falls back to scene icon 0.
                            if ((item.getAssociateLampId() - 1) < mSceneVos.sceneVos.size()) {
                                helper.setBackgroundRes(R.id.iv_icon, RcConstant.getSceneIcon(mSceneVos.sceneVos.get(item.getAssociateLampId() - 1).getIconPos()));
                            } else {
                                helper.setBackgroundRes(R.id.iv_icon, RcConstant.getSceneIcon(0));
                            }
                        } else {
                            // On older hardware, id - 1 is passed straight through as the scene
                            // icon index.
                            helper.setBackgroundRes(R.id.iv_icon, RcConstant.getSceneIcon(item.getAssociateLampId() - 1));
                        }
                    } else {
                        helper.setBackgroundRes(R.id.iv_icon, R.mipmap.tk_panel_scene_ic);
                    }
                }

                // Renaming is offered only for unlinked rows, because a linked row takes its name
                // from the linked lamp or scene.
                helper.setVisible(R.id.iv_edit, !item.isAssociate());
                helper.setVisible(R.id.btn_edit, !item.isAssociate());
                // Scene rows never show the edit controls, whether linked or not.
                if (helper.getAdapterPosition() > 3) {
                    helper.setVisible(R.id.iv_edit, false);
                    helper.setVisible(R.id.btn_edit, false);
                }
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_edit:
                        // Checked again here because the click can arrive for a row whose
                        // visibility has not been refreshed.
                        if (!rcDevice.nonIrDevice.tkPanelChannelVos.get(position).isAssociate()) {
                            editName(position);
                        }
                        break;

                    case R.id.btn_relation:
                        // The row index decides the kind of link: rows 0 to 3 link to lamps, and
                        // later rows link to scenes.
                        if (position < 4) {
                            associateDevice(position);
                        } else {
                            associateScene(position);
                        }
                        break;
                }
            }
        });

        // Attaches the adapter first, then sets the layout manager and spacing on the same
        // RecyclerView.
        adapter.bindToRecyclerView(mRvContent);

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setHasFixedSize(true);
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5dp gap below every row.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
    }

    /**
     * Finds a device whose type code is 12, 23 or 26 and whose nonIrDevice id equals id. Returns
     * the first match, or null if none matches or the device has no nonIrDevice.
     */
    private MyRcDevice getDevice(int id) {
        for (MyRcDevice rcDevice : rcDevices.myRcDevices) {
            if ((rcDevice.mType == 12 || rcDevice.mType == 23 || rcDevice.mType == 26)
                    && rcDevice.nonIrDevice != null && rcDevice.nonIrDevice.nonIrDeviceId == id) {
                return rcDevice;
            }
        }
        return null;
    }

    /**
     * Opens a text dialog filled with the channel's current name. OK renames the row in memory
     * only; the change is saved when onMenu calls saveIrDevice.
     */
    private void editName(final int posi) {
        MyEditAlertDialog dialog = new MyEditAlertDialog(this);
        dialog.show();

        dialog.rv_my_edit_alertdialog_cancle.setTextColor(Color.parseColor("#FF41C5F7"));
        dialog.rv_my_edit_alertdialog_ok.setTextColor(Color.parseColor("#FF41C5F7"));

        // Clearing these window flags lets the EditText take focus, and SOFT_INPUT_STATE_VISIBLE
        // opens the keyboard with the dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        dialog.et_my_edit_alertdialog.setText(rcDevice.nonIrDevice.tkPanelChannelVos.get(posi).getName());

        dialog.setMyOnClickListener(new MyEditAlertDialog.MyOnClickListener() {

            @Override
            public void onMyEditAlertDialogBtnClick(View view, String deviceName) {
                rcDevice.nonIrDevice.tkPanelChannelVos.get(posi).setName(deviceName);
                // Refreshes only the renamed row instead of the whole list.
                adapter.notifyItemChanged(posi);
            }
        });
    }

    /**
     * Shows the lamp link menu for row posi: choose a lamp, or remove the current link after a
     * confirmation.
     */
    private void associateDevice(final int posi) {
        associatePosi = posi;
        if (mAssociateDeviceDialog == null) {
            List<ActionSelectDialog.SelectItem> items = new ArrayList<>();
            items.add(new ActionSelectDialog.SelectItem(getString(R.string.choose_relation_lamp), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int which) {
                    // Marks the row selected so the nonIrDevice sent to AtTkPanelAssociate
                    // identifies it. associate_type 1 asks for a lamp here, while associateScene
                    // sends 0.
                    setTriggerPanelChannelNum(associatePosi);
                    startActivityForResult(new Intent(AtTkPanel.this, AtTkPanelAssociate.class)
                            .putExtra(NonIrDevice.class.getName(), rcDevice.nonIrDevice)
                            .putExtra("associate_type", 1), 0);
                }
            }));

            items.add(new ActionSelectDialog.SelectItem(getString(R.string.remove_relation_lamp), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int which) {
                    MyAlertDialog12 dialog = new MyAlertDialog12(AtTkPanel.this);
                    dialog.show();

                    dialog.setMsg(R.string.is_remove_relation_lamp);
                    dialog.setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
                        @Override
                        public void onMyEditAlertDialogBtnClick(View view, String things) {
                            // Runs only after the user confirms, and still uses associatePosi
                            // because the menu is shared across rows.
                            setTriggerPanelChannelNum(associatePosi);
                            unAssociateLamp(associatePosi);
                        }
                    });
                }
            }));

            mAssociateDeviceDialog = new ActionSelectDialog(this, items);
        }

        // Stops a second show when the cached dialog is already visible.
        if (!mAssociateDeviceDialog.isShowing()) {
            mAssociateDeviceDialog.show();
        }
    }

    /**
     * Scene version of associateDevice: pick a scene with associate_type 0, or remove the scene
     * link after a confirmation.
     */
    private void associateScene(final int posi) {
        associatePosi = posi;
        if (mAssociateSceneDialog == null) {
            List<ActionSelectDialog.SelectItem> items = new ArrayList<>();
            items.add(new ActionSelectDialog.SelectItem(getString(R.string.select_scene_tip), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int which) {
                    setTriggerPanelChannelNum(associatePosi);
                    startActivityForResult(new Intent(AtTkPanel.this, AtTkPanelAssociate.class)
                            .putExtra(NonIrDevice.class.getName(), rcDevice.nonIrDevice)
                            .putExtra("associate_type", 0), 0);
                }
            }));

            items.add(new ActionSelectDialog.SelectItem(getString(R.string.cancel_associate_scene), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int which) {
                    MyAlertDialog12 dialog = new MyAlertDialog12(AtTkPanel.this);
                    dialog.show();

                    dialog.setMsg(R.string.is_remove_relation_scene);
                    dialog.setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
                        @Override
                        public void onMyEditAlertDialogBtnClick(View view, String things) {
                            setTriggerPanelChannelNum(associatePosi);
                            unAssociateScene(associatePosi);
                        }
                    });
                }
            }));

            mAssociateSceneDialog = new ActionSelectDialog(this, items);
        }

        if (!mAssociateSceneDialog.isShowing()) {
            mAssociateSceneDialog.show();
        }
    }

    /**
     * Sets up the title bar with the remote's name, a back icon and a settings icon.
     */
    private void setTitleView() {
        setViewTitle();                     //布置抬头
        setMenuBackgroundRes(R.mipmap.h_remote_back);            //返回ic
        setTiTleText(rcDevice.mName);                       //设置遥控名
        setEditImageRes(R.mipmap.new_rc_set2);              //编辑ic
        setBgWhite();                       //背景白色
        showBottomLine();                   //显示灰色的底部分线
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Saves the device list before returning 110000 and closing.
        saveIrDevice(rcDevices, rcDevice);
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Uses request code 0, the same code the associate screens use.
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the associate screen links row associatePosi. A missing ASSOCIATE_LAMP_ID
        // becomes -1, which convert treats as no lamp and shows the generic icon.
        if (resultCode == RESULT_OK) {
            associateLampOK(associatePosi, data.getStringExtra("NAME"), data.getIntExtra("ASSOCIATE_LAMP_ID", -1));
            saveIrDevice();
            adapter.notifyItemChanged(associatePosi);
        }

        // A child returning 110000, the same code onMenu sets, closes this screen as well and
        // passes the code on.
        if (resultCode == 110000) {
            setResult(110000);
            finish();
        } else if (resultCode == 100000) {
            // 100000 carries a new remote name; the assignment updates both rcDevice and the
            // title.
            setTiTleText(rcDevice.mName = data.getStringExtra("RC_NAME_KEY"));
        }
    }

    /**
     * Sends the unlink command for the lamp currently linked to row posi. The row is reset only
     * when the panel confirms.
     */
    private void unAssociateLamp(final int posi) {
        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String json, String extra) {
                // Only an 18-character reply is considered. The result code is the two characters
                // just before the last two, so substring(14, 16).
                if (json.length() != 18) {
                    return;
                }
                String result = json.substring(json.length() - 4, json.length() - 2);   //控制的结果

                // On success the listener is removed. Any other reply leaves it registered, and a
                // timeout does nothing, so the row keeps its link.
                if ("E7".equals(result)) {
                    Toast.makeText(AtTkPanel.this, R.string.set_successful, Toast.LENGTH_SHORT).show();
                    cancelAssociateLampOK(associatePosi);
                    adapter.notifyItemChanged(associatePosi);
                    MyXlinkManeger.getInstance().setListener(null);
                }
            }

            @Override
            public void onTimeout() {

            }
        });
        // Command type 2 with the linked lamp's id. The last two arguments are 0.
        MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.tkPanelAssociateLamp(2, rcDevice.nonIrDevice, rcDevice.nonIrDevice.tkPanelChannelVos.get(posi).getAssociateLampId(), 0, 0));
    }

    /**
     * Same flow as unAssociateLamp, but the command names the scene slot.
     */
    private void unAssociateScene(final int posi) {
        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String json, String extra) {
                if (json.length() != 18) {
                    return;
                }
                String result = json.substring(json.length() - 4, json.length() - 2);   //控制的结果

                if ("E7".equals(result)) {
                    Toast.makeText(AtTkPanel.this, R.string.set_successful, Toast.LENGTH_SHORT).show();
                    cancelAssociateLampOK(associatePosi);
                    adapter.notifyItemChanged(associatePosi);
                    MyXlinkManeger.getInstance().setListener(null);
                }
            }

            @Override
            public void onTimeout() {

            }
        });

        // Command type 4 with a 1-based scene slot: row 4 is slot 1, and row 6 is slot 3.
        MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.tkPanelAssociateLamp(4, rcDevice.nonIrDevice, 0, posi - 4 + 1, 0));
    }

    /**
     * Asks the panel for its current links, copies them into the channel list, and then builds the
     * view.
     */
    private void queryState() {
        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String json, String extra) {
                // A valid reply is 48 characters long, and the result code sits at index 44 to 46.
                if (json.length() != 48) {
                    return;
                }
                String result = json.substring(json.length() - 4, json.length() - 2);   //控制的结果

                if ("E9".equals(result)) {
                    // Drops a 14-character header. Then four 6-character groups follow, one for
                    // each switch row.
                    json = json.substring(14);
                    for(int posi = 0; posi < 4; posi ++) {
                        String temp = json.substring(0, 6);
                        json = json.substring(6);

                        // In each group, character 0 is f when the channel is linked, character 3
                        // is the device id, and character 5 is 1 when the channel is on. For
                        // example, f00301 means linked to device 3 and on.
                        boolean isRecongzie = "e".equalsIgnoreCase(temp.substring(0, 1));
                        boolean isAssociated = "f".equalsIgnoreCase(temp.substring(0, 1));  //true 是关联中，false不是关联中
                        // A single hex digit, so the id here is limited to 0 to 15.
                        int nonIrDeviceId = Integer.parseInt(temp.substring(3, 4), 16); // 关联的设备id
                        boolean isOnOff = "1".equalsIgnoreCase(temp.substring(5)); //true 开启，false 关闭

                        // The name is copied from every matching lamp-type device, so the last
                        // match wins. If no device matches, the row is left as it was.
                        if(isAssociated) {
                            for(int i = 0; i < rcDevices.myRcDevices.size(); i ++) {
                                if(rcDevices.myRcDevices.get(i).nonIrDevice != null && nonIrDeviceId == rcDevices.myRcDevices.get(i).nonIrDevice.nonIrDeviceId
                                        && (rcDevices.myRcDevices.get(i).mType == 12 || rcDevices.myRcDevices.get(i).mType == 23 || rcDevices.myRcDevices.get(i).mType == 26)) {
                                    String name = rcDevices.myRcDevices.get(i).mName;
                                    associateLampOK(posi, name, nonIrDeviceId);
                                }
                            }
                        } else {
                            // An unlinked report resets the row's name and clears its link.
                            cancelAssociateLampOK(posi);
                        }
                    }

                    // Only for this one product id: after the four groups, 10 characters remain,
                    // and the first 6 hold three 2-digit hex scene ids for rows 4 to 6.
                    if(MyApp.devicePid.equals("160fa8b575e303e9160fa8b575e31601")) {
                        for (int posi = 0; posi < 3; posi ++) {
                            int id = Integer.parseInt(json.substring(posi * 2, posi * 2 + 2), 16);
                            // Zero means no scene. Such rows are skipped, not cleared, so their
                            // cached link stays.
                            if (id != 0) {
                                for (SceneVo sceneVo : SceneBizFactory.getSceneBiz().getSceneVos().sceneVos) {
                                    if (id == sceneVo.getId()) {
                                        String name = sceneVo.getName();
                                        associateLampOK(posi + 4, name, id);
                                    }
                                }
                            }
                        }
                    }

                    // Builds the list only after the model is updated. The listener is cleared
                    // afterwards.
                    setView();

                    MyXlinkManeger.getInstance().setListener(null);
                }
            }

            @Override
            public void onTimeout() {
                setView();
            }
        });

        // Sent through sendMoreThanOnce, with the panel's own nonIrDevice id.
        MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.getTkPanelAssociatedLamp(rcDevice.nonIrDevice.nonIrDeviceId));
    }

    /**
     * Restores an unlinked row's default name and clears its link. It returns early for a row that
     * is not linked, so a user-given name on an unlinked row is kept.
     */
    private void cancelAssociateLampOK(int position) {
        if (!rcDevice.nonIrDevice.tkPanelChannelVos.get(position).isAssociate()) {
            return;
        }

        if(position == 0) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.one_way));
        } else if(position == 1) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.two_way));
        } else if(position == 2) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.three_way));
        } else if(position == 3) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.four_way));
        } else if (position == 4 ||position == 5 ||position == 6) {
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.default_scene, position - 4 + 1));
        } else {
            // Any row beyond 6 falls back to the fourth switch name.
            rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(getString(R.string.four_way));
        }

        rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setAssociate(false);
        rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setAssociateLampId(-1);
    }

    /**
     * Used for both lamp and scene rows. For a scene row, id holds the scene id that convert later
     * maps to an icon.
     */
    private void associateLampOK(int position, String name, int id) {
        rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setName(name);
        rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setAssociate(true);
        rcDevice.nonIrDevice.tkPanelChannelVos.get(position).setAssociateLampId(id);
    }
}
