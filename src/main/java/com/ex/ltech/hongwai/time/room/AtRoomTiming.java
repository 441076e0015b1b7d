/*
 * Lists a room's timers as "mine" and "other" groups and lets the user add, edit, delete and
 * switch them. RoomTimingBusiness does the device work and reports back through the
 * RoomTimingCallback methods. TimingData keeps the timer list in storage, and upDateData rebuilds
 * the flat row list from it, inserting header rows. While the screen is resumed, a handler task
 * runs every 30 seconds and switches off one-shot timers whose time has passed. A second task
 * calls synTime2Device five seconds after each resume.
 */
package com.ex.ltech.hongwai.time.room;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ex.ltech.hongwai.time.TimingData;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.util.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AtRoomTiming extends MyBaseActivity implements RoomTimingBusiness.RoomTimingCallback {

    /**
     * Set by ButterKnife.bind. Only rows of type FLAG_CONTENT get a one-item right swipe menu,
     * which is used for delete.
     */
    SwipeMenuRecyclerView mRvTiming;
    private MultipleItemRvAdapter<TimingInfo, BaseViewHolder> mTimingAdapter;
    /**
     * The same list object is handed to the adapter, so upDateData clears and refills it in place
     * and then notifies the adapter.
     */
    private List<TimingInfo> timingInfoList;

    /**
     * Uses the main looper, so the posted check and sync tasks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TimingData mTimingData;
    private TimingVo mCacheTimingVo;
    /**
     * The latest timer list read from TimingData; the callbacks change its entries and save the
     * whole list back.
     */
    private List<TimingVo> mTimingVos;
    private ProgressDialog mProgressDialog;
    private RoomTimingBusiness mTimingBussines;
    /**
     * Two counts from reSortTimingData. timingNum[0] sets where the second header goes and whether
     * the first header appears, and timingNum[1] sets whether the second header appears. Their sum
     * limits adding.
     */
    private int[] timingNum = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_room_timing);

        ButterKnife.bind(this);

        initData();
        initView();

        // Requests the timers from the device; results come back through the callback methods.
        mTimingBussines.getDeviceTiming();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the 30-second loop while the screen is paused; onResume starts it again.
        mHandler.removeCallbacks(loopCheckJustOnceTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first check at once, and each run posts the next one.
        mHandler.post(loopCheckJustOnceTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimingBussines.synTime2Device();
            }
        }, 5000);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        timingInfoList = new ArrayList<>();
        mTimingData = TimingData.getInstance(this);
        mTimingBussines = new RoomTimingBusiness(this);
        // Registers this activity for business results before onCreate asks the device for its
        // timers.
        mTimingBussines.setTimingCallback(this);
    }

    /**
     * 初始化 View
     */
    private void initView() {

        setViewTitle();
        setTiTleTextRes(R.string.timing);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        // The edit slot of the title bar shows an add icon, and onEdit opens the add screen.
        setEditImageRes(R.mipmap.index_icon_add);

        //创建滑动菜单
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Header rows get no swipe menu, so only timer rows can be deleted.
                if (TimingInfo.FLAG_CONTENT == viewType) {
                    rightMenu.addMenuItem(new SwipeMenuItem(AtRoomTiming.this)
                            .setTextSize(14)
                            .setWidth(MyApp.getApp().dp2px(60))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setText(R.string.del)
                            .setTextColor(Color.WHITE)
                            .setBackgroundColorResource(R.color.outlet_red));
                }

            }
        };
        mRvTiming.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

                menuBridge.closeMenu();  // 关闭被点击的菜单。

                if (SwipeMenuRecyclerView.RIGHT_DIRECTION == menuBridge.getDirection()) {
                    // The right menu has a single item, at position 0.
                    if (menuBridge.getPosition() == 0) {// 删除
                        showProgressDialog(R.string.time_sending);
                        TimingVo mTimingVo = mTimingAdapter.getData().get(adapterPosition).mTimingVo;
                        int mXuHao = mTimingVo.getXuHao();
                        // Deletes by the timer's XuHao, not by its row. delTimingSuccess later
                        // removes the entry with that XuHao and closes the dialog.
                        mTimingBussines.delTiming(mXuHao);
                    }
                }
            }
        });
        //多 layout 布局条目
        (mTimingAdapter = new MultipleItemRvAdapter<TimingInfo, BaseViewHolder>(timingInfoList) {

            @Override
            protected int getViewType(TimingInfo timingInfo) {
                // The row type is the flag set by whichever TimingInfo constructor built the row.
                return timingInfo.flag;
            }

            @Override
            public void registerItemProvider() {
                mProviderDelegate.registerProvider(new BaseItemProvider<TimingInfo, BaseViewHolder>() {
                    @Override
                    public void convert(BaseViewHolder helper, TimingInfo data, int position) {
                        helper.setText(R.id.tv_timing_head, data.name);
                    }

                    @Override
                    public int layout() {
                        return R.layout.item_timing_head;
                    }

                    @Override
                    public int viewType() {
                        return TimingInfo.FLAG_HEAD;
                    }
                });
                mProviderDelegate.registerProvider(new BaseItemProvider<TimingInfo, BaseViewHolder>() {
                    @Override
                    public void convert(BaseViewHolder helper, TimingInfo data, int position) {
                        helper.setText(R.id.tv_time, data.mTimingVo.getTime())
                                .setGone(R.id.v_bottom_line, helper.getAdapterPosition() != mTimingAdapter.getData().size() - 1);
                        ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_time));
                        ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_device_name));

                        // Own timers show the remote name, while other timers hide the device name
                        // line.
                        if (!data.mTimingVo.isOther()) {
                            helper.setText(R.id.tv_device_name, data.mTimingVo.getYaoKongName())
                                    .setGone(R.id.tv_device_name, true)
                                    .setText(R.id.tv_action, String.format("%s %s", data.mTimingVo.getStatus(), data.mTimingVo.getDayString()));
                            ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_device_name));
                        } else {
                            helper.setGone(R.id.tv_device_name, false)
                                    .setText(R.id.tv_action, String.format("%s %s", data.mTimingVo.getStatus(), data.mTimingVo.getDayString()));
                        }


                        Switch view = helper.getView(R.id.tb_act_timing);
                        // Clears the listener before setChecked, so redrawing a recycled row does
                        // not fire actTiming.
                        view.setOnCheckedChangeListener(null);
                        view.setChecked(data.mTimingVo.isSwich());
                        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // position is the adapter index captured when the row was drawn,
                                // header rows included; actTiming looks up the row with it.
                                actTiming(isChecked, position);
                            }
                        });
                    }

                    @Override
                    public void onClick(BaseViewHolder helper, TimingInfo data, int position) {

                        // Only own timers can be edited, and the editor receives the timer's
                        // XuHao.
                        if (!data.mTimingVo.isOther()) {
                            Intent intent = new Intent(AtRoomTiming.this, AtAddRoomTiming.class);
                            intent.putExtra("timing_xuhao", data.mTimingVo.getXuHao());
                            // Request code 100. onActivityResult does not check the request code
                            // and reacts only to result code 46000.
                            startActivityForResult(intent, 100);
                        } else {
                            toast(R.string.no_edit_other);
                        }
                    }

                    @Override
                    public int layout() {
                        return R.layout.item_timing_content;
                    }

                    @Override
                    public int viewType() {
                        return TimingInfo.FLAG_CONTENT;
                    }
                });
            }
        }).finishInitialize();

        mRvTiming.setSwipeMenuCreator(mSwipeMenuCreator);
        mTimingAdapter.bindToRecyclerView(mRvTiming);
        mRvTiming.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) mRvTiming.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    /**
     * 更新数据
     */
    @Override
    public void upDateData() {

        // Example: with three timers and counts {2, 1}, the rows A, B, C are added. The other
        // header goes in at index 2, then the mine header at index 0, giving mine head, A, B,
        // other head, C.
        timingInfoList.clear();
        mTimingVos = mTimingData.getTimingVos4Sd();

        if (null != mTimingVos && mTimingVos.size() > 0) {
            timingNum = mTimingBussines.reSortTimingData(mTimingVos);

            for (TimingVo timingVo : mTimingVos) {
                timingInfoList.add(new TimingInfo(timingVo));
            }
            if (timingNum[1] > 0) {
                // Inserted before the header at index 0, so index timingNum[0] still points just
                // past the first group.
                timingInfoList.add(timingNum[0], new TimingInfo(getString(R.string.other_timing)));
            }
            if (timingNum[0] > 0) {
                timingInfoList.add(0, new TimingInfo(getString(R.string.mine_timing)));
            }
        }
        // When storage holds no timers, the list stays empty and timingNum keeps its previous
        // counts.
        mTimingAdapter.notifyDataSetChanged();
    }

    /**
     * 删除定时成功
     */
    @Override
    public void delTimingSuccess(int delPos) {
        dismissProgress();
        // delPos is matched against XuHao, not a row index, and only the first match is removed.
        for (int i = 0; i < mTimingVos.size(); i++) {
            TimingVo mTimingVo = mTimingVos.get(i);
            if (mTimingVo.getXuHao() == delPos) {
                mTimingVos.remove(i);
                break;
            }
        }
        // Saves, then lets upDateData read the list back, re-sort it and rebuild the rows.
        TimingData.getInstance(getApplicationContext()).saveTimingVos2Sd(mTimingVos);
        upDateData();
        toast(R.string.time_ctrl_ok);
    }


    /**
     * 删除定时失败
     */
    @Override
    public void delTimingFail(int delPos) {
        toast(R.string.add_time_no_ok);
        dismissProgress();
    }

    /**
     * 定时状态同步成功
     */
    @Override
    public void openTimingSuccess(int position, boolean b) {
        // position is the adapter index, header rows included, that actTiming passed to
        // openTiming.
        mTimingAdapter.getData().get(position).mTimingVo.setSwich(b);
        mTimingData.saveTimingVos2Sd(mTimingVos);
        dismissProgress();
        toast(R.string.time_ctrl_ok);
    }

    /**
     * 设置失败
     */
    @Override
    public void openTimingFail(int position, boolean b) {
        // Reverts the early change made in actTiming and redraws, so the switch shows the old
        // state again.
        mTimingAdapter.getData().get(position).mTimingVo.setSwich(!b);
        mTimingData.saveTimingVos2Sd(mTimingVos);
        mTimingAdapter.notifyDataSetChanged();
        toast(R.string.add_time_no_ok);
        dismissProgress();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Blocks adding when there are more than 20 timers. Example: counts {15, 6} give 21, so
        // only the toast shows.
        int num = timingNum[0] + timingNum[1];
        if (num > 20) {
            toast(R.string.twenty_timing);
            return;
        }
        Intent intent = new Intent(AtRoomTiming.this, AtAddRoomTiming.class);
        // Request code 103 for adding; the result is handled the same way as an edit.
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 46000 means an add or edit succeeded, so the timers are fetched from the
        // device again.
        if (resultCode == 46000) {
            toast(R.string.add_time_ok);
            ///获取定时;
            mTimingBussines.getDeviceTiming();
        }
    }

    private void showProgressDialog(int resId) {

        mProgressDialog = ProgressDialog.show(this, "", getString(resId), false);
        // Cancelable, so the user can dismiss it before a callback arrives.
        mProgressDialog.setCancelable(true);
    }

    private void dismissProgress() {
        // Null until showProgressDialog is first called.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * One list row: either a header holding name, or a timer row holding mTimingVo. flag defaults
     * to FLAG_HEAD, and only the TimingVo constructor sets FLAG_CONTENT.
     */
    public static final class TimingInfo {
        public static final int FLAG_HEAD = 101;
        public static final int FLAG_CONTENT = 102;
        int flag = FLAG_HEAD;

        public TimingInfo(String name) {
            this.name = name;
        }

        public TimingInfo(TimingVo timingVo) {
            flag = FLAG_CONTENT;
            this.mTimingVo = timingVo;
        }

        String name;
        TimingVo mTimingVo;
    }

    private void actTiming(boolean opi, int position) {
        showProgressDialog(R.string.time_sending);
        TimingVo mTimingVo = mTimingAdapter.getData().get(position).mTimingVo;
        // Set before the device answers; openTimingFail restores the opposite value.
        mTimingVo.setSwich(opi);
        mTimingBussines.openTiming(mTimingVo.getXuHao(), position, opi);
    }

    private Runnable loopCheckJustOnceTime = new Runnable() {
        @Override
        public void run() {
            openCheckJustOnce();
        }
    };

    private void openCheckJustOnce() {
        // Posts the next run first, so the loop repeats every 30 seconds until onPause removes it.
        mHandler.postDelayed(loopCheckJustOnceTime, 30000);//30s 一次回调；
        boolean isChange = false;
        mTimingVos = TimingData.getInstance(this).getTimingVos4Sd();
        for (TimingVo vo : mTimingVos) {
            if (vo.isJustOnce() && vo.isSwich()) {
                // A one-shot timer that is on and whose stored time in milliseconds has passed is
                // switched off. The list is saved and the rows rebuilt only when at least one
                // timer changed.
                if (System.currentTimeMillis() > vo.getJustOnceCurrentTime()) {
                    vo.setSwich(false);
                    isChange = true;
                }
            }
        }
        if (isChange) {
            TimingData.getInstance(this).saveTimingVos2Sd(mTimingVos);
            upDateData();
        }
    }
}
