/*
 * Lists recordings stored on an EZ cloud camera for one chosen day, and opens a recording for
 * playback when it is tapped. On creation it loads the remote device by id, builds the adapter,
 * and queries today's full-day range. The filter button opens a date picker, and a confirmed date
 * runs the query again. Each query runs on a background thread and writes into the shared infoList
 * field. Then, on the UI thread, it replaces the whole list and hides the loading panel.
 * startTimeCalendar and endTimeCalendar must be set before the thread starts, because the SDK
 * search reads those fields.
 */
package com.ex.ltech.hongwai.camera;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.camera.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.DateFmtUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.ui.realplay.EzCameraPlay;
import com.videogo.ui.util.EZUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AtRecordList extends MyBaseActivity {

    DateFormat df;
    RecyclerView mRvContent;
    LinearLayout mLayoutLoading;
    private MyRcDevice rcDevice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_list);
        ButterKnife.bind(this);
        initDevice();
        setTitleView();
        initRv();
        // initRv must run before initData, because loadRecordList reads adapter.getData() and the
        // query callback fills the mRecordInfoList that initRv creates.
        initData();
    }

    private void initData() {
        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new Date());
        // The range runs from midnight to the day's last second, the same shape onConfirm builds
        // for a picked date.
        startTime = date + " 00:00:00";
        endTime = date + " 23:59:59";
        // Splitting on '-' gives the year, month and day strings that preselect the date picker
        // later. The length check skips them if fewer than three parts come back.
        String[] split = date.split("-");
        if (split.length > 2) {
            mYear = split[0];//年
            mMonth = split[1];//月
            mDay = split[2];//日
        }
        loadRecordList(startTime, endTime);
    }

    private long dId;

    private void initDevice() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // An absent stored bean becomes an empty collection, so findDevice always receives a list.
        Object o = MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        MyRcDevices devices = o == null ? new MyRcDevices() : (MyRcDevices) o;
        rcDevice = RcDbHelper.getInstance().findDevice(devices, dId);
    }

    private void setTitleView() {
        setViewTitle();
        setTiTleText(rcDevice.mName);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setEditStr(getString(R.string.filter));
        setEditStrColor(Color.BLACK);
        setTiTleTextRes(R.string.local_record);
        showBottomLine();
    }

    private BaseQuickAdapter<EZDeviceRecordFile, BaseViewHolder> adapter;

    private void initRv() {
        mRecordInfoList = new ArrayList<>();
        // Each row shows the start date and the start-to-stop clock times. The download controls
        // are hidden and their progress background gets zero width, so no row shows download
        // state.
        adapter = new BaseQuickAdapter<EZDeviceRecordFile, BaseViewHolder>(R.layout.it_record_list, mRecordInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, EZDeviceRecordFile item) {
                //隐藏下载按钮
                helper.setText(R.id.tv_date, DateFmtUtil.calendarToString(item.getStartTime(), "yyyy-MM-dd"))
                        .setText(R.id.tv_time, DateFmtUtil.calendarToString(item.getStartTime(), "HH:mm:ss") + "-"
                                + DateFmtUtil.calendarToString(item.getStopTime(), "HH:mm:ss"))
                        .setVisible(R.id.tv_download, false)
                        .setVisible(R.id.layout_download, false)
                        .addOnClickListener(R.id.tv_download)
                        .addOnClickListener(R.id.layout_download);
                View downBgView = helper.getView(R.id.v_download_bg);
                ViewGroup.LayoutParams layoutParams = downBgView.getLayoutParams();
                layoutParams.width = 0;
                downBgView.setLayoutParams(layoutParams);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
                EZDeviceInfo deviceInfo = rcDevice.getMyEzDeviceInfo().getEzDeviceInfo();
                if (deviceInfo.getCameraNum() <= 0 || (deviceInfo.getCameraInfoList() == null)) {
                    return;
                }
                if (deviceInfo.getCameraNum() != 1 || (deviceInfo.getCameraInfoList() == null)
                        || deviceInfo.getCameraInfoList().size() != 1) {
                    return;
                }
                EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
                if (cameraInfo == null) {
                    return;
                }
                Intent intent = new Intent(AtRecordList.this, EzCameraPlay.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                intent.putExtra("RecordInfoList", (Parcelable) mRecordInfoList.get(position));
                intent.putExtra("play_type", 4);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EZDeviceInfo deviceInfo = rcDevice.getMyEzDeviceInfo().getEzDeviceInfo();
                // The first check rejects devices with no camera or no list. The second narrows to
                // exactly one camera, so a two-camera device also returns here.
                if (deviceInfo.getCameraNum() <= 0 || (deviceInfo.getCameraInfoList() == null)) {
                    return;
                }
                if (deviceInfo.getCameraNum() != 1 || (deviceInfo.getCameraInfoList() == null)
                        || deviceInfo.getCameraInfoList().size() != 1) {
                    return;
                }
                EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
                if (cameraInfo == null) {
                    return;
                }
                Intent intent = new Intent(AtRecordList.this, EzCameraPlay.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                intent.putExtra("RecordInfoList", (Parcelable) mRecordInfoList.get(position));
                intent.putExtra("play_type", 4);
                intent.putExtra("IR_DEVICE_ID_KEY", dId);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another query starts while fewer rows are shown than totalNum; otherwise the
                // adapter is told that no more data remains.
                if (adapter.getData().size() < totalNum) {
                    // The start index is derived from the remaining count. For example, with
                    // totalNum 30 and 10 rows, 20 remain, which is more than 10, so start is
                    // 30-10-9 = 11 and length is 20. With 5 remaining, start is 1 and length is 5.
                    queryRecordList(true, startTime, endTime,
                            totalNum - adapter.getData().size() > 10 ? totalNum - adapter.getData().size() - 9 : 1,
                            totalNum - adapter.getData().size());
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(adapter);
    }

    private void showLoadingView(boolean show) {
        if (show) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        } else {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // While a row is being tracked (downloadPosition is not -1), date filtering is blocked
        // with a toast instead of opening the picker.
        if (downloadPosition != -1) {
            toast(R.string.downloading);
        }else {
            showTimePickerDialog();//出现时间选择器
        }
    }

    //录像列表及下载进度，每秒刷新
    private int downloadPosition = -1;
    private Handler mHandler = new Handler();

    /**
     * Redraws only the tracked row, and only while it lies between the first and last visible
     * positions, then reposts itself after 1000 ms. It stops reposting once adapter is null or
     * downloadPosition is back at -1.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == adapter) {
                return;
            }
            if (downloadPosition == -1) {
                return;
            }
            if (((LinearLayoutManager) mRvContent.getLayoutManager())
                    .findLastVisibleItemPosition() >= downloadPosition
                    && ((LinearLayoutManager) mRvContent.getLayoutManager())
                    .findFirstVisibleItemPosition() <= downloadPosition) {
                adapter.notifyItemChanged(downloadPosition);
            }
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running query threads may still post results after this; the UI callback skips a null
        // list.
        mRecordInfoList = null;
        // Passing null removes every pending post on mHandler, including the next run of
        // refreshRunnable.
        mHandler.removeCallbacksAndMessages(null);
        TaskPoolHelper.clearTask();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private int totalNum;
    private String mYear;
    private String mMonth;
    private String mDay;
    private String startTime;
    private String endTime;
    /**
     * The adapter is given this same list instance, and each query result refills it in place.
     */
    private List<EZDeviceRecordFile> mRecordInfoList;

    /**
     * These hold the parsed bounds of the selected day, which the background search thread reads.
     */
    Calendar startTimeCalendar;
    Calendar endTimeCalendar;
    private TimePickerDialog mTimePickerDialog;

    //弹出时间选择器进行日期筛选
    private void showTimePickerDialog() {
        // The dialog and its listener are built once and reused; later calls only reseed the
        // selection and show the dialog.
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog(this);
            mTimePickerDialog.setConfirmText(R.string.str_ok)
                    .setCancelText(R.string.cancel)
                    .setOnClickListener(new TimePickerDialog.onClickListener() {
                        @Override
                        public void onConfirm(String year, String month, String day) {
                            // Stores the pick so the next opening preselects it, then rebuilds the
                            // whole-day range and queries again.
                            mYear = year;
                            mMonth = month;
                            mDay = day;
                            startTime = year + "-" + month + "-" + day + " 00:00:00";
                            endTime = year + "-" + month + "-" + day + " 23:59:59";
                            loadRecordList(startTime, endTime);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        // Prevents a second show call while the dialog is already up.
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.setSelectTime(mYear, mMonth, mDay);
            mTimePickerDialog.show();
        }
    }

    private void loadRecordList(String startTime, String endTime) {
        // The calendars are parsed here, before the thread starts, because the search reads these
        // fields.
        startTimeCalendar = DateFmtUtil.stringToCalendar(startTime);
        endTimeCalendar = DateFmtUtil.stringToCalendar(endTime);
        showLoadingView(true);
        // The loading panel shown above stays up until the UI callback hides it. That happens even
        // after a failed search, because the exception path still posts the callback.
        queryRecordList(true, startTime, endTime,
                totalNum - adapter.getData().size() > 10 ? totalNum - adapter.getData().size() - 9 : 1,
                totalNum - adapter.getData().size());
    }

    private void queryRecordList(final boolean isLoadMore, final String startTime, final String endTime,
                                 int startRecord, int length) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A fresh empty list is set first, so a thrown BaseException leaves an empty
                    // result rather than the previous one.
                    infoList = new ArrayList<>();
                    // Outside the TX app center platform the search is skipped and the fresh
                    // infoList yields an empty list and the no-video toast.
                    if (MyApp.getApp().isTxappcenterPlatfrom()) {
                    //查询云设备本地录像
                    infoList = EZOpenSDK.getInstance().searchRecordFileFromDevice(rcDevice.getMyEzDeviceInfo().getEzDeviceInfo().getDeviceSerial(),
                            rcDevice.getMyEzDeviceInfo().getEzDeviceInfo().getCameraNum(),
                            startTimeCalendar,
                            endTimeCalendar);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                // If the activity is finishing, the result is dropped without touching any views.
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecordInfoList == null) {
                            return;
                        }
                        showLoadingView(false);
                        if (infoList != null) {
                            // The result replaces the list instead of appending to it, so the rows
                            // always show only the latest search.
                            mRecordInfoList.clear();
                            mRecordInfoList.addAll(infoList);
                            adapter.setNewData(mRecordInfoList);
                            // A query started by paging closes the load-more state; otherwise the
                            // loading panel is hidden again.
                            if (isLoadMore) {
                                adapter.loadMoreComplete();
                            } else {
                                showLoadingView(false);
                            }
                            if (infoList.size() == 0) {
                                toast(R.string.no_video);
                            }

                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The query thread writes this field and the posted UI runnable reads it, so it carries each
     * search result across the thread hop.
     */
    List<EZDeviceRecordFile> infoList = new ArrayList<>();
}
