/*
 * Screen for creating or editing one room timing: a time of day set on three 12-hour pickers, a
 * scene or device action to run, repeat days, and for some device types a fade duration in
 * minutes. initData picks the mode from the timing_xuhao extra and loads either the stored
 * TimingVo with that number or a fresh one-shot entry. initView fills the pickers and rows from
 * that entry. Row clicks open dialogs or other screens, and their answers return through
 * onActivityResult, which writes into mTimingVo. Saving validates the entry, checks it for
 * clashes, then hands it to RoomTimingBusiness, whose callbacks store it locally and close the
 * screen.
 */
package com.ex.ltech.hongwai.time.room;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.scene.room.AtSelectDevice;
import com.ex.ltech.hongwai.time.TimingData;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.ActionSelectDialog;
import com.ex.ltech.led.my_view.MyTimePickerView;
import com.ex.ltech.led.utils.DateFmtUtil;
import com.ex.ltech.util.ViewUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 房间定时任务的添加
 *
 * 1.场景的定时 2.设备的定时 3.渐变的定时
 *
 */
public class AtAddRoomTiming extends MyBaseActivity implements RoomTimingBusiness.AddRoomTimingCallback{


    /**
     * Filled by the view binder during onCreate; each stays null until ButterKnife.bind has run.
     */
    MyTimePickerView mMpvRange;
    MyTimePickerView mMpvHour;
    MyTimePickerView mMpvMin;
    TextView mTvDeviceTip;
    TextView mTvDeviceName;
    TextView mTvActionTip;
    TextView mTvAction;
    TextView mTvTimeTip;
    TextView mTvTime;
    TextView mTvDelayTip;
    TextView mTvDelay;
    RelativeLayout mLayoutDelay;
    RelativeLayout mLayoutTime;
    RelativeLayout mLayoutDeviceAction;
    RelativeLayout mLayoutDevice;

    /**
     * The entry being built. Every dialog and result writes into it, and saveData sends it.
     */
    private TimingVo mTimingVo = null;

    private boolean isEdit;

    public static final int TYPE_SELECT_DEVICE = 10_000;
    public static final int TYPE_CHANGE_DEVICE = 20_000;
    /**
     * Order number of the timing being edited, or -1 for a new one. isEdit is derived from it once
     * in initData.
     */
    private int xuHao = -1;

    private boolean isPm;
    /**
     * hour is held in 24-hour form, e.g. 15 for 3 PM, even though the pickers show 12-hour values.
     * Both fields are set in initData from the stored time or the clock.
     */
    private int hour = 1;
    private int min = 1;
    /**
     * Index of the chosen scene, or -1 when the timing runs a device action. saveData uses -1 to
     * require an action text.
     */
    private int scenePosition = -1;

    /**
     * Pads to two digits, so 7 becomes "07". The picker labels and the stored "HH:mm" time both
     * rely on this.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private ProgressDialog mProgressDialog;

    private Gson mGson;

    private RoomTimingBusiness mTimingBusiness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which writes to the bound views. initData runs first
        // because initView reads hour, min and mTimingVo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_add_room_timing);
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initData() {

        // The callback is registered before any request, so the business object can report back
        // through getXuhao, addTimingSuccess and addTimingFail.
        mTimingBusiness = new RoomTimingBusiness(this);
        mTimingBusiness.setAddRoomTimingCallback(this);
        mTimingBusiness.initRcData();

        mGson = new Gson();
        xuHao = getIntent().getIntExtra("timing_xuhao",-1);
        isEdit = (-1 != xuHao);

        if (isEdit){
            List<TimingVo> timingVos = TimingData.getInstance(this).getTimingVos4Sd();
            for(TimingVo timingVo:timingVos){
                if (timingVo.getXuHao() == xuHao){
                    // The stored time is "HH:mm", so "07:30" gives hour 7 and min 30.
                    String[] eachStr = timingVo.getTime().split(":");
                    hour = Integer.parseInt(eachStr[0]);
                    min = Integer.parseInt(eachStr[1]);
                    mTimingVo = timingVo;
                    if (mTimingVo.getSceneNum() != -1){
                        // Scene numbers are one higher than scenePosition: scene number 3 gives
                        // position 2.
                        scenePosition = mTimingVo.getSceneNum() - 1;
                    }
                    break;
                }
            }
        }else{
            // A new timing starts at the current hour and minute, in 24-hour form.
            hour = Integer.parseInt(new SimpleDateFormat("HH",Locale.US).format(
                    new Date(System.currentTimeMillis())));
            min = Integer.parseInt(new SimpleDateFormat("mm",Locale.US).format(
                    new Date(System.currentTimeMillis())));
            // A new timing defaults to a repeat list holding only the once label, with its switch
            // on.
            mTimingVo = new TimingVo();
            List<String> onceShotNames = new ArrayList<>();
            onceShotNames.add(getString(R.string.once));
            mTimingVo.setShotNameDays(onceShotNames);
            mTimingVo.setSwich(true);
        }
    }

    private void initView() {
        setViewTitle();
        showBottomLine();
        setTiTleTextRes(isEdit ? R.string.edit_timing : R.string.new_timing);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);

        ViewUtils.setBoldText(mTvDeviceTip);
        ViewUtils.setBoldText(mTvTimeTip);
        ViewUtils.setBoldText(mTvDelayTip);

        mMpvRange.setData(mTimingBusiness.getTimeRange(this));
        mMpvRange.setmColorText(ContextCompat.getColor(this,R.color.c6));
        mMpvHour.setData(mTimingBusiness.getHourDate());
        mMpvHour.setTextCol(ContextCompat.getColor(this,R.color.c6));
        mMpvMin.setData(mTimingBusiness.getMinDate());
        mMpvMin.setTextCol(ContextCompat.getColor(this,R.color.c6));
        // On the range picker, index 0 is AM and 1 is PM. Hour 15 selects index 1 and hour "03";
        // hour 9 selects index 0 and "09".
        isPm = (hour >= 12);
        mMpvRange.setSelected(isPm ? 1 : 0);
        mMpvHour.setSelected(decimalFormat.format(isPm ? hour - 12 : hour));
        mMpvMin.setSelected(decimalFormat.format(min));


        // Switching AM/PM shifts the stored hour by 12 without moving the hour picker. With hour
        // 3, choosing PM gives 15, and choosing AM again gives 3.
        mMpvRange.setOnSelectListener(new MyTimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                isPm = (getResources().getString(R.string.pm).equals(text));
                if (isPm){
                    hour = (hour < 12) ? (hour + 12) : hour;
                }
                if (!isPm){
                    hour = (hour >= 12) ? (hour - 12) : hour;
                }
            }
        });

        mMpvHour.setOnSelectListener(new MyTimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The picked value is read as 12-hour and raised by 12 in PM, so "05" with PM
                // stores 17.
                hour = isPm ? (Integer.parseInt(text) + 12) : Integer.parseInt(text);
            }
        });

        mMpvMin.setOnSelectListener(new MyTimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                min = Integer.parseInt(text);
            }
        });

        // Repeat text is shown in both modes, but the scene and device rows are filled only for an
        // existing timing. A new timing therefore starts with an empty name, which saveData
        // rejects until a choice is made.
        setRepeatView(mTimingVo);

        if (isEdit){
            setActionView(mTimingVo);
        }
    }

    /**
     * 显示已选的场景或设备动作
     * @param timingVo
     */
    private void setActionView(TimingVo timingVo) {

        // A scene number other than -1 marks a scene timing, which has no action row and no fade
        // row.
        if (timingVo.getSceneNum() != -1){
            // 场景
            mLayoutDeviceAction.setVisibility(View.GONE);
            mLayoutDelay.setVisibility(View.GONE);
            mTvDeviceName.setText(timingVo.getYaoKongName());
        }else{
            mLayoutDeviceAction.setVisibility(View.VISIBLE);
            mTvAction.setText(timingVo.getStatus());
            mTvDeviceName.setText(timingVo.getYaoKongName());
            // 设置渐变状态
            int type = timingVo.getRcVo().getmType();
            switch (type){
                case 12:
                case 23:
                case 26:
                case 132:
                case 133:
                case 134:
                    mLayoutDelay.setVisibility(View.VISIBLE);
                    mTvDelay.setText(String.format(Locale.US,"%d%s",
                            mTimingVo.getGradientMins(),getString(R.string.min)));
                    break;

                default:
                    mLayoutDelay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Each repeat name is prefixed with two tabs and a space, so Mon and Tue show as two
     * tab-indented words. An empty list shows the once label, and a null timing leaves the text
     * unchanged.
     */
    private void setRepeatView(TimingVo timingVo){
        if (timingVo!=null){
            List<String> shotNameDays = timingVo.getShotNameDays();
            StringBuilder sb = new StringBuilder();
            for (int i = 0;i< shotNameDays.size();i++){
                sb.append("\t\t ").append(shotNameDays.get(i));
            }
            if (sb.length()>0){
                mTvTime.setText(sb.toString());
            }else{
                mTvTime.setText(getString(R.string.once));
            }
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Back discards the edits; nothing is written before finish.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();

        // This is the title bar's save action. saveData may stop early with a toast and leave the
        // screen open.
        saveData();


    }

    private void saveData() {
        // The name row stays empty until a scene or device is chosen, so an empty name blocks
        // saving.
        boolean isSettings = TextUtils.isEmpty(mTvDeviceName.getText().toString());
        if (isSettings){
            toast(R.string.choose_scene_device);
            return;
        }
        // A device timing also needs an action text. A scene timing, where scenePosition is not
        // -1, skips this check.
        isSettings = (scenePosition == -1) && TextUtils.isEmpty(mTvAction.getText().toString());
        if (isSettings){
            toast(R.string.yaokong_action);
            return;
        }
        mTimingVo.setSwich(true);
        // Hour 7 and min 5 become "07:05", the same form that initData parses and the clash check
        // compares.
        mTimingVo.setTime(decimalFormat.format(hour) + ":" + decimalFormat.format(min));
        // Once mode is read from the displayed repeat text. Its day list is then reset to hold
        // only the once label.
        if(mTvTime.getText().toString().contains(getString(R.string.once))){
            ArrayList<String> once = new ArrayList<>();
            once.add(getString(R.string.once));
            mTimingVo.setShotNameDays(once);
            mTimingVo.setIsJustOnce(true);
            // A one-shot run gets an absolute time. It is DateFmtUtil's value for the chosen time
            // if that is later than now, otherwise that value plus AlarmManager.INTERVAL_DAY
            // (86,400,000 ms).
            if(DateFmtUtil.getTime4HHmm(mTimingVo.getTime()) > System.currentTimeMillis()){
                // 当前时间以后 设置时间为当天的时间
                mTimingVo.setJustOnceCurrentTime(DateFmtUtil.getTime4HHmm(mTimingVo.getTime()));
            }else{
                // 当前时间以前 设置时间为明天同样时间
                mTimingVo.setJustOnceCurrentTime(DateFmtUtil.getTime4HHmm(mTimingVo.getTime()) + AlarmManager.INTERVAL_DAY);
            }
        }else{
            mTimingVo.setIsJustOnce(false);
        }

        // Skipping its own order number lets an edited timing keep its time. A clash needs both
        // the same time and the same day string, so 07:05 on other days is allowed.
        for(TimingVo item : TimingData.getInstance(this).getTimingVos4Sd()){
            // 时间不能重合
            if(item.getXuHao() == mTimingVo.getXuHao()){
                continue;
            }
            if(item.getTime().equalsIgnoreCase(mTimingVo.getTime())){
                if(item.getTime().equalsIgnoreCase(mTimingVo.getTime()) && item.getDayString().equalsIgnoreCase(mTimingVo.getDayString())){
                    toast(R.string.one_min_one_time);
                    return;
                }
            }
        }

        mTimingVo.setIsOther(false);

        // The progress dialog stays up until a callback dismisses it or the user cancels it.
        showProgressDialog(R.string.time_sending);

        // 添加定时
        if (isEdit){
            // An edited timing already has its order number, so it is sent at once. A new one
            // first queries an order number, which arrives in getXuhao.
            mTimingBusiness.createTiming(mTimingVo);
        }else{

            mTimingBusiness.queryTimingOrder();
        }
    }

    private TimePickerDialog mTimePickerDialog;

    private List<ActionSelectDialog.SelectItem> itemList;
    private ActionSelectDialog mActionSelectDialog;

    /**
     * Handles the four rows wired by the view binder. The action row and the device row open the
     * same chooser.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_delay:
                // The fade picker opens at the current gradient minutes. Only its minute value is
                // kept, so a confirmed "15" shows as 15 followed by the min label.
                showPickTimeDialog(mTimingVo.getGradientMins(), new TimePickerDialog.onClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String timeHour, String timeMin) {
                        mTimingVo.setGradientMins(Integer.parseInt(timeMin));
                        mTvDelay.setText(String.format(Locale.US,"%d%s",
                                mTimingVo.getGradientMins(),getString(R.string.min)));
                    }
                });
                break;
            case R.id.layout_time:
                // The repeat screen gets the whole timing as JSON. The new day choice is read back
                // from TimingData's cache when result code 1000 arrives.
                Intent intent = new Intent(this,AtRoomRepeatDay.class);
                intent.putExtra("timingVo",mGson.toJson(mTimingVo));
                startActivityForResult(intent,0);
                break;
            case R.id.layout_device_action:
            case R.id.layout_device:
                showSelectDialog(AtAddRoomTiming.TYPE_SELECT_DEVICE);
                break;
        }
    }

    /**
     * One dialog instance is reused. Its title and items are refreshed on each call, and show is
     * skipped if it is already open.
     */
    private void showSelectDialog(int type) {

        if(mActionSelectDialog == null){
            mActionSelectDialog = new ActionSelectDialog(this);
        }
        mActionSelectDialog.setTitleText(getTitleString(type));
        mActionSelectDialog.notifyData(getItemList(type));
        if(!mActionSelectDialog.isShowing()){
            mActionSelectDialog.show();
        }
    }

    private List<ActionSelectDialog.SelectItem> getItemList(int type) {
        // The list is reused and cleared, so entries never pile up across openings. The device and
        // light group entries differ only in GROUP_KEY.
        if(itemList == null){
            itemList = new ArrayList<>();
        }else{
            itemList.clear();
        }

        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.device), new ActionSelectDialog.ItemAction() {
            @Override
            public void act(View v, int position) {
                final Intent intent = new Intent(AtAddRoomTiming.this,AtSelectDevice.class);
                intent.putExtra("OP_AT_TYPE_KEY","OP_RC_TYPE_TIME");
                intent.putExtra("GROUP_KEY",false);
                // All three entries start their screen with request code 0, so onActivityResult
                // tells the answers apart by result code alone.
                startActivityForResult(intent,0);
            }
        }));

        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.light_group), new ActionSelectDialog.ItemAction() {
            @Override
            public void act(View v, int position) {
                final Intent intent = new Intent(AtAddRoomTiming.this,AtSelectDevice.class);
                intent.putExtra("OP_AT_TYPE_KEY","OP_RC_TYPE_TIME");
                intent.putExtra("GROUP_KEY",true);
                startActivityForResult(intent,0);
            }
        }));
        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.scene), new ActionSelectDialog.ItemAction() {
            @Override
            public void act(View v, int position) {
                final Intent sceneIntent = new Intent(AtAddRoomTiming.this,AtSelectScene.class);
                startActivityForResult(sceneIntent ,0);
            }
        }));

        return itemList;
    }

    /**
     * 标题
     */
    private int getTitleString(int type) {

        // Every type gets the same title string.
        int id = R.string.select_nothing;
        return id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are sorted by resultCode, not requestCode, because every screen here is started
        // with request code 0.
        switch (resultCode){

            case 45000:
                // 场景
                if(data == null){
                    return;
                }
                // A scene pick returns its index in the scene list. The timing takes that scene's
                // name and id and drops any device action, so the action and fade rows hide.
                scenePosition = data.getIntExtra("scene_position",-1);
                if(scenePosition > -1){
                    mTvDeviceName.setText(SceneBizFactory.getSceneBiz().getSceneVos().sceneVos.get(scenePosition).getName());
                    mTimingVo.setYaoKongName(SceneBizFactory.getSceneBiz().getSceneVos().sceneVos.get(scenePosition).getName());
                    mTimingVo.setSceneNum(SceneBizFactory.getSceneBiz().getSceneVos().sceneVos.get(scenePosition).getId());
                    mTimingVo.setStatus("");
                    mTimingVo.setRcVo(null);
                    setActionView(mTimingVo);
                }
                break;

            case 260000:
            case 250000:
            case 20000:
            case 210000:
            case 300000:
            case 310000:
            case 370000:
                scenePosition = -1;
                // Each of these result codes carries a device choice as a serialized InnerRcVo,
                // keyed by its class name. Choosing one clears the scene, copies the name and
                // action, and resets the fade minutes to 0.
                InnerRcVo temp = (InnerRcVo) data.getSerializableExtra(InnerRcVo.class.getName());
                mTimingVo.setRcVo(temp);
                mTimingVo.setSceneNum(-1);
                mTimingVo.setYaoKongName(temp.getName());
                mTimingVo.setStatus(temp.getStatus());
                mTimingVo.setGradientMins(0);
                setActionView(mTimingVo);
                break;

            case 1000:
                // Repeat days come back through TimingData's cached timing, and both the short and
                // long day names are copied.
                final TimingVo cacheVo = TimingData.getInstance(this).getCacheTimingVo4Sd();
                mTimingVo.setShotNameDays(cacheVo.getShotNameDays());
                mTimingVo.setLongNameDays(cacheVo.getLongNameDays());
                setRepeatView(mTimingVo);
                break;

        }

    }

    private void showPickTimeDialog(int min,TimePickerDialog.onClickListener clickListener){
        // The dialog is built once, with minute choices 0 to 60 (61 entries) and no hour list.
        // Later calls only replace the listener and preselect the given minutes with hour "00".
        if(mTimePickerDialog == null){
            List<String> minDate = new ArrayList<>();
            for (int i = 0;i<=60;i++){
                minDate.add(String.valueOf(i));
            }
            mTimePickerDialog = new TimePickerDialog(this,null,minDate);
            mTimePickerDialog.setMpvHourView(8);
            mTimePickerDialog
                    .setBoldTitle(getString(R.string.select_fad_time))
                    .setMinTip(R.string.min)
                    .setBoldConfirmText(R.string.save)
                    .setCancelText(R.string.cancel);
        }
        // A call while the dialog is already open changes nothing, so the earlier listener stays
        // in place.
        if(!mTimePickerDialog.isShowing()){
            mTimePickerDialog.setOnClickListener(clickListener);
            mTimePickerDialog.setSelectTime("00",String.valueOf(min));
            mTimePickerDialog.show();
        }
    }

    @Override
    public void getXuhao(int xuhao) {

        // Order numbers of 30 or more are refused with a toast and nothing is sent, so only 0 to
        // 29 go through. The progress dialog is closed here because no send follows.
        if(xuhao >= 30){
            dismissProgress();
            toast(R.string.twenty_timing);
            return;
        }

        // The number is set before createTiming so that addTimingSuccess can match the stored
        // entry by it.
        mTimingVo.setXuHao(xuhao);
        // 后台
        mTimingBusiness.createTiming(mTimingVo);

    }

    @Override
    public void addTimingSuccess() {
        dismissProgress();

        // Local storage is updated only after a send succeeds. An edit replaces each stored entry
        // with the same order number; a new timing is appended.
        List<TimingVo> timingVos4Sd = TimingData.getInstance(this).getTimingVos4Sd();

        if (isEdit){
            // 编辑
            for (int i = 0;i < timingVos4Sd.size();i++){
                if (timingVos4Sd.get(i).getXuHao() == mTimingVo.getXuHao()){
                    timingVos4Sd.set(i,mTimingVo);
                }
            }
        }else {
            // 更新缓存
            timingVos4Sd.add(mTimingVo);
        }
        TimingData.getInstance(this).saveTimingVos2Sd(timingVos4Sd);

        // Result code 46000 is returned to the caller only on this success path.
        setResult(46000);
        finish();
    }

    @Override
    public void addTimingFail() {
        // Failure leaves the screen open with mTimingVo unchanged.
        dismissProgress();
        toast(R.string.add_time_no_ok);
    }

    private void showProgressDialog(int sendingRes) {
        // A new dialog is created for each save. It is cancelable, so the user can hide it with
        // back.
        mProgressDialog = ProgressDialog.show(this, "", getString(sendingRes), false);
        mProgressDialog.setCancelable(true);
    }

    private void dismissProgress() {
        // The null check lets callbacks call this when no dialog is open, and clearing the field
        // makes a second call harmless.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
