/*
 * Activity screen for creating or editing a room scene: a name, an icon and an ordered list of
 * actions, each a device or light group with a delay, plus an add footer while fewer than STEP_MAX
 * actions exist. onCreate reads the mode, scene ID and position from the intent, takes the shared
 * SceneVos from the scene business object, builds the list, then loads rooms and, when editing,
 * the scene's actions. Every edit mutates the scene's innerRcVos list and then notifies the
 * adapter. Device choice, rename and icon screens report back through onActivityResult. Saving
 * sends the scene, then stores SceneVos and finishes.
 */
package com.ex.ltech.hongwai.scene.room;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.room.RoomBiz;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.ISaveSceneListener;
import com.ex.ltech.hongwai.scene.ISceneInfoListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.my_view.ActionSelectDialog;
import com.ex.ltech.util.DialogUtil;
import com.ex.ltech.util.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * room scene create/edit at
 */
public class AtAddRoomScene extends RequestDialogBaseAt {
    /**
     * Limit on actions: the add footer stays only while the list holds fewer than this many, and
     * the lower connector line is shown only on rows before index STEP_MAX - 1.
     */
    private static final int STEP_MAX = 20;
    TextView mTvNameTip;
    TextView mTvSceneName;
    TextView mTvIconTip;
    ImageView mIvIcon;
    SwipeMenuRecyclerView mRvSceneAction;
    View mVSaveSuccess;
    TextView mTvSaveSuccess;
    /**
     * Row whose action area was tapped last; it is passed to the device picker so the picker's
     * result replaces that row.
     */
    private int itemChildClickPosi;
    private SceneVos mSceneVos;
    private int sceneId;
    /**
     * Index into mSceneVos.sceneVos of the scene on this screen, read from the IR_DEVICE_ID_KEY
     * extra; nearly every method indexes the list with it.
     */
    private int scenePosition;
    /**
     * Mode string: OP_AT_TYPE_CREATE means a new scene, and any other value, null included, takes
     * the edit path.
     */
    private String opRcType;
    private BaseQuickAdapter<InnerRcVo, BaseViewHolder> mActionAdapter;


    /**
     * Linear search by ID; with no match it returns an empty string, so the state line then shows
     * the status followed by a blank.
     */
    private String getRoomName(List<Room> rooms, int roomId) {

        for (Room r : rooms) {

            if (roomId == r.id) {
                return r.name;

            }
        }
        return "";

    }


    /**
     * Order matters: initData must set scenePosition, and in create mode append the new scene,
     * before initView builds the adapter over that scene's actions, and queryData needs the
     * adapter. The loading dialog gets a 10-second timeout hide, and dismiss is also posted after
     * 4000 ms whatever the load state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_add_room_scene);

        ButterKnife.bind(this);
        initData();
        initView();

        getDialog().show();
        DialogUtil.hideTimeOutDialog(getDialog(), 10000);
        queryData();


        MyApp.postToMainThreadDelay(new Runnable() {
            @Override
            public void run() {

                dismiss();
            }
        },4000);

    }


    private AbsSceneBiz business;
    private TimePickerDialog mTimePickerDialog;

    private void initData() {
        // Both extras default to -1 when absent.
        sceneId = getIntent().getIntExtra("SCENE_ID_KEY", -1);
        scenePosition = getIntent().getIntExtra("IR_DEVICE_ID_KEY", -1);
        opRcType = getIntent().getStringExtra("OP_AT_TYPE_KEY");
        business = SceneBizFactory.getSceneBiz();
        mSceneVos = business.getSceneVos();
        mRoomBiz=new RoomBiz(this);

        // In create mode a blank SceneVo is appended, given sceneId and icon 0; scenePosition must
        // equal the list size before the append, or the ID and icon go to a different scene.
        if ("OP_AT_TYPE_CREATE".equals(opRcType)) {
            mSceneVos.sceneVos.add(new SceneVo());
            mSceneVos.sceneVos.get(scenePosition).setId(sceneId);
            setIconView(0);
        }


    }

    private List<Room> mRooms;
    private RoomBiz mRoomBiz;

    /**
     * Room names load asynchronously; when they arrive the whole list is redrawn so rows can show
     * room names. onTimeout does nothing, so rows then keep showing only their status.
     */
    private void queryData() {
        mRoomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
            @Override
            public void onResult(List<Room> rooms) {
                mRooms = rooms;
                mActionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTimeout() {

            }
        });

        // In edit mode the actions are cleared first so nothing stale shows while the scene's
        // actions load; the loaded ones then replace the list and close the loading dialog.
        if (!"OP_AT_TYPE_CREATE".equals(opRcType)) {
            mSceneVos.sceneVos.get(scenePosition).innerRcVos.clear();
            mActionAdapter.notifyDataSetChanged();
            refeshFooterView();
            business.getSceneInfo(sceneId, new ISceneInfoListener() {
                @Override
                public void onLoadSceneInfoOk(ArrayList<InnerRcVo> innerRcVos) {
                    mSceneVos.sceneVos.get(scenePosition).innerRcVos.clear();
                    mSceneVos.sceneVos.get(scenePosition).innerRcVos
                            .addAll(0, innerRcVos);
                    mActionAdapter.notifyDataSetChanged();
                    refeshFooterView();
                    dismiss();
                }
            });

        } else {

            dismiss();
        }


    }

    /**
     * With 19 actions the footer stays; once the 20th is added it is removed.
     */
    private void refeshFooterView() {
        addFooterView(mActionAdapter.getData().size() < STEP_MAX, mRvSceneAction);

    }

    /**
     * Stores the icon index on the scene and shows the matching black icon; iconPos must be a
     * valid index into SCENE_ICON_RES_BLACK.
     */
    private void setIconView(int iconPos) {
        mSceneVos.sceneVos.get(scenePosition).setIconPos(iconPos);
        mIvIcon.setBackgroundResource(RcConstant.SCENE_ICON_RES_BLACK[iconPos]);

    }

    private void initView() {
        setViewTitle();
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        setEditStrColor(Color.BLACK);
        ViewUtils.setBoldText(mTvNameTip);
        ViewUtils.setBoldText(mTvIconTip);
        if ("OP_AT_TYPE_CREATE".equals(opRcType)) {
            setTiTleTextRes(R.string.create_scene);

        } else {
            setTiTleTextRes(R.string.edit_scene);

            setIconView(mSceneVos.sceneVos.get(scenePosition).getIconPos());
            mTvSceneName.setText(mSceneVos.sceneVos.get(scenePosition).getName());
        }
        /** swipe menu start*/
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each right-side swipe menu gets one delete item, a 60 dp square; the swipe click
                // listener below treats menu position 0 as this delete.
                int width = MyApp.getApp().dp2px(60);

                SwipeMenuItem deleteItem = new SwipeMenuItem(AtAddRoomScene.this)
                        .setTextSize(14).setWidth(width)
                        .setHeight(width).setText(R.string.del)
                        .setTextColor(Color.WHITE).setBackgroundColorResource(R.color.outlet_red);

                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        // The code changes the scene's innerRcVos directly and then notifies this adapter, so it
        // relies on the adapter being built over that same list.
        mActionAdapter = new BaseQuickAdapter<InnerRcVo, BaseViewHolder>(R.layout.item_add_scene_action,
                mSceneVos.sceneVos.get(scenePosition).innerRcVos) {
            @Override
            protected void convert(BaseViewHolder helper, InnerRcVo irDeviceVo) {
                // v_line_1 is hidden on the first row and v_line_2 is shown only before index
                // STEP_MAX - 1, so connector lines join rows. Taps on v_action and v_time go to
                // the child click listener.
                helper.setText(R.id.tv_device_name, irDeviceVo.getName())
                        .setText(R.id.tv_sec, getString(R.string.room_scene_delay, irDeviceVo.getSpaceTime()))
                        .setGone(R.id.v_line_1, helper.getAdapterPosition() != 0)
                        .setGone(R.id.v_line_2, helper.getAdapterPosition() < STEP_MAX - 1)
                        .addOnClickListener(R.id.v_action).addOnClickListener(R.id.v_time);
                // Types 12, 23 and 26 take their icon from the wrapped nonIrDevice's type and icon
                // index, type 24 uses a separate helper, and the rest index mRoomDeviceImages by
                // type, so that type must lie within the table.
                if (irDeviceVo.getmType() == 12 ||
                        irDeviceVo.getmType() == 23 ||
                        irDeviceVo.getmType() == 26 )
                {
                    helper.setBackgroundRes(R.id.iv_device, RcConstant.getLightIcon(irDeviceVo.nonIrDevice.mType, irDeviceVo.nonIrDevice.lightIcPos, true));
                }
                else if (irDeviceVo.getmType() == 24) {
                    ViewUtils.setTkIconInRecircleView(irDeviceVo.nonIrDevice, helper, R.id.iv_device);
                } else {
                    // types above 130 are light groups
                    helper.setBackgroundRes(R.id.iv_device, irDeviceVo.getmType() > 130 ?
                            R.mipmap.icon_light_group :
                            RcConstant.mRoomDeviceImages[irDeviceVo.getmType()]);
                }
                ViewUtils.setBoldText(helper.getView(R.id.tv_device_name));
                ViewUtils.setBoldText(helper.getView(R.id.tv_sec));


                // With rooms loaded and type below 130, the state line appends a place: the room
                // name for room IDs below 8, else the light group label. For example status "On"
                // in room 2 named "Bedroom" gives "On Bedroom". Otherwise only the status shows.
                if(mRooms!=null&&irDeviceVo.getmType()<130) {
                    helper.setText(R.id.tv_state, String.format("%s %s", irDeviceVo.getStatus(),

                            irDeviceVo.getRoomId() < 8 ? getRoomName(mRooms, irDeviceVo.getRoomId()) :
                                    getString(R.string.light_group)

                    ));
                }else {
                    helper.setText(R.id.tv_state, irDeviceVo.getStatus());
                }

            }
        };
        mActionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.v_action:
                        // The row index is saved before the dialog opens, because the picker
                        // result arrives later and must know which row to replace.
                        itemChildClickPosi = position;
                        // replace the existing action
                        showSelectDialog(20000);
                        break;
                    case R.id.v_time:
                        // show time dialog
                        List<String> items;
                        // Gateway-saved devices and IR devices get different lists of selectable
                        // delays from the business object.
                        if (RcConstant.isGatewaySavedDevice(mSceneVos.sceneVos.get(scenePosition).innerRcVos
                                .get(position).getmType())) {
                            items = business.getNonIrTimeStrArr();

                        } else {
                            items = business.getIrTimeStrArr();

                        }
                        // The current delay preselects the picker. On confirm only its min value
                        // is kept, parsed as the new delay for the captured row, which is then
                        // redrawn.
                        showPickTimeDialog(getString(R.string.choose_delay),
                                mSceneVos.sceneVos.get(scenePosition).innerRcVos
                                        .get(position).getSpaceTime()
                                , new TimePickerDialog.onClickListener() {
                                    @Override
                                    public void onConfirm(String hour, String min) {
                                        mSceneVos.sceneVos.get(scenePosition).innerRcVos
                                                .get(position).setSpaceTime(Integer.parseInt(min));
                                        mActionAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }, items);

                        break;

                }
            }
        });
        mRvSceneAction.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // Only position 0 of the right menu removes the row at its adapter position. The
                // range change rebinds later rows so their connector lines match their new
                // indexes, and the footer returns once the count drops below STEP_MAX.
                int direction = menuBridge.getDirection();
                int position = menuBridge.getPosition();
                // -1: right-side menu
                if (-1 == direction && position == 0) {
                    //DEL
                    mSceneVos.sceneVos.get(scenePosition).innerRcVos
                            .remove(menuBridge.getAdapterPosition());
                    mActionAdapter.notifyItemRemoved(menuBridge.getAdapterPosition());
                    mActionAdapter.notifyItemRangeChanged(menuBridge.getAdapterPosition(),
                            mActionAdapter.getData().size() - menuBridge.getAdapterPosition());
                    refeshFooterView();
                }
            }
        });
        mRvSceneAction.setSwipeMenuCreator(mSwipeMenuCreator);
        /** swipe menu end*/
        mActionAdapter.bindToRecyclerView(mRvSceneAction);
        mRvSceneAction.setLayoutManager(new LinearLayoutManager(this));
        mRvSceneAction.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvSceneAction.getItemAnimator()).setSupportsChangeAnimations(false);
        // Sets the first footer state; an empty list shows the footer with its top line hidden.
        refeshFooterView();

    }

    private ActionSelectDialog mActionSelectDialog;

    /**
     * One dialog is reused and refilled per call: 10000 offers adding a new action, 20000
     * replacing the row in itemChildClickPosi. show is skipped when it is already visible.
     */
    private void showSelectDialog(int actionType) {
        if (mActionSelectDialog == null) {
            mActionSelectDialog = new ActionSelectDialog(this);
        }
        mActionSelectDialog.setTitleText(getTitleString(actionType));
        mActionSelectDialog.notifyData(getItemList(actionType));
        if (!mActionSelectDialog.isShowing()) {
            mActionSelectDialog.show();
        }

    }

    private List<ActionSelectDialog.SelectItem> itemList;

    /**
     * A single list is cleared and refilled on each call, so items from an earlier dialog don't
     * pile up. Both modes open AtSelectDevice, with GROUP_KEY false for devices and true for light
     * groups. Add mode uses request code 0; replace mode uses 120 and also passes the row index so
     * the result overwrites that row. Any other action type yields an empty list.
     */
    private List<ActionSelectDialog.SelectItem> getItemList(int actionType) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        switch (actionType) {
            // add a new action
            case 10000:
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.device),
                        new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int pos) {
                                Intent select = new Intent(AtAddRoomScene.this, AtSelectDevice.class);
                                select.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE");
                                select.putExtra("GROUP_KEY",false);
                                startActivityForResult(select, 0);
                            }
                        }
                ));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.light_group),
                        new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int pos) {
                                Intent select = new Intent(AtAddRoomScene.this, AtSelectDevice.class);
                                select.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE");
                                select.putExtra("GROUP_KEY",true);
                                startActivityForResult(select, 0);

                            }
                        }
                ));


                break;
            // replace the existing action
            case 20000:
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.device),
                        new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int pos) {
                                Intent select = new Intent(AtAddRoomScene.this, AtSelectDevice.class);
                                select.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST");
                                select.putExtra("OP_SCENE_IN_RC_POSI_KEY", itemChildClickPosi);
                                select.putExtra("GROUP_KEY",false);
                                startActivityForResult(select, 120);


                            }
                        }
                ));

                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.light_group),
                        new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int pos) {
                                Intent select = new Intent(AtAddRoomScene.this, AtSelectDevice.class);
                                select.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST");
                                select.putExtra("OP_SCENE_IN_RC_POSI_KEY", itemChildClickPosi);
                                select.putExtra("GROUP_KEY",true);
                                startActivityForResult(select, 120);


                            }
                        }
                ));


                break;
        }
        return itemList;
    }

    private View footerView;

    /**
     * The footer is inflated once and reused, and it is added only when no footer is present, so
     * repeated calls never stack it. Its top line shows only when actions sit above it.
     */
    private void addFooterView(boolean show, RecyclerView rv) {
        if (footerView == null) {
            footerView = LayoutInflater.from(this).
                    inflate(R.layout.item_room_scene_foot_view, (ViewGroup) rv.getParent(), false);
            footerView.findViewById(R.id.v_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectDialog(10000);
                }
            });
        }
        if (show) {
            if (mRvSceneAction.getFooterItemCount() <= 0)
                mRvSceneAction.addFooterView(footerView)

                ;
            footerView.findViewById(R.id.v_line_1).setVisibility(mActionAdapter
                    .getData().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mRvSceneAction.removeFooterView(footerView)
            ;
        }
    }

    /**
     * Every action type gets the same title.
     */
    private int getTitleString(int actionType) {
        return R.string.select_nothing;
    }

    /**
     * Each child screen is opened with the current value. Its result is handled in
     * onActivityResult by result code, not by the 101 or 100 request code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_name:
                Intent rename = new Intent(this, AtSceneRename.class);
                rename.putExtra("scene_name", mTvSceneName.getText().toString().trim());
                startActivityForResult(rename, 101);
                break;
            case R.id.v_icon:
                Intent selectIcon = new Intent(this, AtSelectSceneIcon.class);
                selectIcon.putExtra("scene_icon_pos", mSceneVos.sceneVos.get(scenePosition).getIconPos());
                startActivityForResult(selectIcon, 100);
                break;
        }
    }

    /**
     * Leaving by the menu button finishes without calling saveScene.
     */
    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        saveData();
    }

    private ProgressDialog mProgressDialog;

    /**
     * An empty action list is refused with a toast. The name is read from the text view at save
     * time, so a rename counts only once saved. On success the success views show for one second,
     * then SceneVos is stored, result 20000 is set and the screen closes. On failure a toast shows
     * and the user stays here.
     */
    private void saveData() {
        if (mSceneVos.sceneVos.get(scenePosition).getInnerRcVos().size() <= 0) {
            Toast.makeText(this, R.string.no_action, Toast.LENGTH_SHORT).show();
            return;
        }
        mSceneVos.sceneVos.get(scenePosition).setName(mTvSceneName.getText().toString().trim());
        showProgressDialog(R.string.time_sending);
        business.saveScene(mSceneVos.sceneVos.get(scenePosition), new ISaveSceneListener() {
            @Override
            public void ok() {
                dismissProgress();
                mVSaveSuccess.setVisibility(View.VISIBLE);
                mTvSaveSuccess.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        business.saveSceneVos(mSceneVos);
                        setResult(20000);
                        finish();

                    }

                }, 1000);

            }

            @Override
            public void faild() {
                dismissProgress();
                Toast.makeText(AtAddRoomScene.this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The progress dialog is not cancelable, so it stays until ok or faild calls dismissProgress.
     */
    private void showProgressDialog(int msgId) {
        mProgressDialog = ProgressDialog.show(AtAddRoomScene.this, "", getString(msgId), false);
        mProgressDialog.setCancelable(false);
    }

    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field makes later calls do nothing.
            mProgressDialog = null;
        }
    }

    /**
     * Branches on result code, not request code: 43000 brings an icon index, 44000 a name, and the
     * listed codes a chosen action as a serialized InnerRcVo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (43000 == resultCode) {
            if (data != null)
                setIconView(data.getIntExtra("scene_icon_pos", 0));
            return;
        } else if (44000 == resultCode) {
            if (data != null) {
                mTvSceneName.setText(data.getStringExtra("scene_name"));
            }
            return;
        }
        if (resultCode == 210000 ||
                resultCode == 260000 ||
                resultCode == 370000 ||
                resultCode == 20000 ||
                resultCode == 30000 ||
                resultCode == 250000 ||
                resultCode == 310000 ||
                resultCode == 300000


        ) {

            InnerRcVo irDeviceVo = (InnerRcVo) data.getSerializableExtra(InnerRcVo.class.getName());
            int updatePosi = data.getIntExtra("OP_SCENE_IN_RC_POSI_KEY", -1);
            // A missing or out-of-range index appends the action: with 5 actions, index 3 replaces
            // row 3, while -1 or 7 appends a sixth.
            if (updatePosi == -1 || updatePosi >= mSceneVos.sceneVos.get(scenePosition).innerRcVos.size()) {
                mSceneVos.sceneVos.get(scenePosition).innerRcVos.add(irDeviceVo);
                // The index passed is the inserted row at size - 1.
                mActionAdapter.notifyItemInserted(mSceneVos.sceneVos.get(scenePosition).innerRcVos.size() - 1);
                refeshFooterView();

            } else {
                mSceneVos.sceneVos.get(scenePosition).innerRcVos.set(updatePosi, irDeviceVo);
                mActionAdapter.notifyItemChanged(updatePosi);
            }
        }
    }

    /**
     * The picker is built once, with the first items list, title and button texts; later calls
     * only swap its min column data. The listener and preselected delay are set only when the
     * picker is not already showing.
     */
    private void showPickTimeDialog(String title, int selectTime, TimePickerDialog.onClickListener listener, List<String> items) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog(this, null, items);
            mTimePickerDialog.setMpvHourView(8);

            mTimePickerDialog.setBoldTitle(title).setMinTip(R.string.sec).setBoldConfirmText(R.string.str_ok).setCancelText(R.string.cancel);
        } else {
            mTimePickerDialog.getmMpvMin().setData(items);
        }

        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.setOnClickListener(listener);


            DecimalFormat df = new DecimalFormat("00");

            // The delay is passed as its decimal string, so 5 becomes "5".
            mTimePickerDialog.setSelectMinTime(selectTime + "");
            mTimePickerDialog.show();
        }


    }

}
