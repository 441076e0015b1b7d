/*
 * Lists the room scenes held by the scene business object, reloads them each time the screen
 * resumes, and lets the user open, add or delete a scene. initData must run before initView
 * because the adapter is built on the list in mSceneVos, and onResume later swaps in fresh data.
 * Tapping a row or the add button opens AtAddRoomScene with an operation type, a scene id and a
 * position. Swiping a row from the fifth onward exposes a delete item; after confirmation the
 * business object deletes the scene, and only then is the row removed locally and the list saved.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IDelSceneListener;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.util.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AtRoomScene extends MyBaseActivity {


    /**
     * Set by AtRoomScene$$ViewBinder inside ButterKnife.bind, so it is null before onCreate binds.
     */
    SwipeMenuRecyclerView mRvScene;
    private BaseQuickAdapter<SceneVo, BaseViewHolder> mSceneAdapter;
    /**
     * Taken from business.getSceneVos() and replaced on each successful refresh; its sceneVos list
     * is what the adapter shows and what click and delete positions index.
     */
    private SceneVos mSceneVos;
    private AbsSceneBiz business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_room_scene);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show right after onCreate, and again on return from
        // AtAddRoomScene, so edits made there appear in the list.
        refreshData();
    }

    private void refreshData() {
        if (business != null) {
            // On timeout nothing changes, so the list keeps the data last shown.
            business.refreshSceneData(new IRefreshSceneListener() {
                @Override
                public void onOk() {
                    mSceneVos = business.getSceneVos();
                    // setNewData moves the adapter onto the new list, so mSceneVos and the adapter
                    // data stay on the same list and later removals by position stay in step.
                    mSceneAdapter.setNewData(mSceneVos.sceneVos);
                }

                @Override
                public void onTimeout() {
                }
            });
        }
    }


    private void initData() {
        // getSceneVos is called on business straight away, so the factory is expected to return a
        // non-null object here, even though refreshData still checks for null.
        business = SceneBizFactory.getSceneBiz();
        mSceneVos = business.getSceneVos();

    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.setting_scene);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditImageRes(R.mipmap.index_icon_add);

        // Each row gets a single right-side item, 60dp wide and full row height; the click
        // listener treats it as index 0, the delete item.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                                     int viewType) {


                SwipeMenuItem item = new SwipeMenuItem(AtRoomScene.this)
                        .setTextSize(14)
                        .setWidth(MyApp.getApp().dp2px(60))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setText(R.string.del)
                        .setTextColor(Color.WHITE)
                        .setBackgroundColorResource(R.color.outlet_red);
                rightMenu.addMenuItem(item);

            }
        };


        (mSceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.item_room_scene, mSceneVos.sceneVos) {
            @Override
            protected void convert(BaseViewHolder helper, SceneVo item) {
                // getIconPos must be a valid index into SCENE_ICON_RES_GRAY.
                helper.setText(R.id.tv_scene_name, item.getName())
                        .setBackgroundRes(R.id.iv_icon,RcConstant.SCENE_ICON_RES_GRAY[item.getIconPos()])
                        .setGone(R.id.v_bottom_line,helper.getAdapterPosition()!=mSceneAdapter.getData().size()-1);
                ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_scene_name));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AtRoomScene.this, AtAddRoomScene.class);
                intent.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST");
                // The id comes from the tapped SceneVo, while IR_DEVICE_ID_KEY carries the row
                // position, as it does for the new row in onEdit.
                intent.putExtra("SCENE_ID_KEY",mSceneVos.sceneVos.get(position).getId());
                intent.putExtra("IR_DEVICE_ID_KEY",position);

                // Whatever AtAddRoomScene changed is picked up by refreshData in onResume when
                // this screen comes back.
                startActivityForResult(intent,0);
            }
        });


        mRvScene.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {
                // The menu closes before anything else, so it is shut even when the delete is
                // refused.
                menuBridge.closeMenu();

                // -1: right-side menu
                if (menuBridge.getDirection() == -1) {
                    if (menuBridge.getPosition() == 0) {//del
                        // Rows 0 to 3 can never be deleted; a sixth row at position 5 passes and
                        // gets the confirm dialog.
                        if(menuBridge.getAdapterPosition() < 4){//默认场景 不能删除
                            Toast.makeText(AtRoomScene.this, R.string.defaut_no_del, Toast.LENGTH_SHORT).show();
                        }else {
                            final MyAlertDialog12 dialog = new MyAlertDialog12(AtRoomScene.this);
                            dialog.show();
                            dialog.setMsg(R.string.do_del_scene);
                            dialog.setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
                                @Override
                                public void onMyEditAlertDialogBtnClick(View view, String content) {

                                    // The position is read when the user confirms, and it is kept
                                    // final because the delete callback uses it later.
                                    final int delPosition = menuBridge.getAdapterPosition();
                                    business.delScene(mSceneVos, delPosition, new IDelSceneListener() {
                                        @Override
                                        public void ok() {
                                            // The row is removed locally only after the business
                                            // delete reports success; on failure the list stays as
                                            // it was.
                                            mSceneVos.sceneVos.remove(delPosition);
                                            mSceneAdapter.notifyItemRemoved(delPosition);
                                            // This rebinds every row from delPosition to the end
                                            // so their positions and dividers match. With 7 rows,
                                            // deleting position 5 leaves 6 rows and rebinds 6-5 =
                                            // 1 row.
                                            mSceneAdapter.notifyItemRangeChanged(delPosition,mSceneAdapter.getData().size()-delPosition);
                                            // The shortened list is saved after the view has been
                                            // updated.
                                            business.saveSceneVos(mSceneVos);
                                        }

                                        @Override
                                        public void faild() {

                                        }
                                    });
                                }
                            });
                        }

                    }
                }
            }
        });


        mRvScene.setSwipeMenuCreator(swipeMenuCreator);

        mSceneAdapter.bindToRecyclerView(mRvScene);
        mRvScene.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size lets item changes skip a full relayout; the next line turns off change
        // animations so rebound rows redraw in place without a cross-fade.
        mRvScene.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvScene.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // The left title-bar button closes the screen.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Adding is offered only when scene data exists and MyApp.devicePid equals the fixed pid
        // string; for any other device the add button does nothing.
        if (mSceneVos!=null &&
                mSceneVos.sceneVos!=null &&
                MyApp.devicePid.equalsIgnoreCase("160fa8b575e303e9160fa8b575e31601")) {
            // At most 12 scenes are allowed: with 12 rows a toast is shown instead of opening the
            // editor.
            if(mSceneAdapter.getData().size() >= 12){
                Toast.makeText(AtRoomScene.this, R.string.scene_12_tips,Toast.LENGTH_SHORT).show();
            }else {
                Intent  intent =new Intent(this, AtAddRoomScene.class);
                intent.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE");
                intent.putExtra("IR_DEVICE_ID_KEY",mSceneAdapter.getData().size());
                // Ids are gateway slots 1-12: a new scene takes the lowest one no scene has, and
                // count is its position. With scenes 1-4 and 6, the id is 5 and the position 5.
                List<Integer> ids = new ArrayList<>();
                for (SceneVo vo : mSceneAdapter.getData()) {
                    ids.add(vo.getId());
                }
                int newId = 1;
                while (ids.contains(newId)) {
                    newId++;
                }
                intent.putExtra("SCENE_ID_KEY",newId);
                startActivityForResult(intent, 0);
            }

        }
    }
}
