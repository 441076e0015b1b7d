/*
 * Home screen that lists the user's devices and shows a side drawer of menu entries, the user's
 * avatar and name, a chosen background and a weather line. A NewBusiness instance holds the device
 * list and does the connecting, refreshing and scanning. The activity registers itself as that
 * object's activity, update listener and scan listener, forwards its lifecycle calls, and repaints
 * the adapter when NewBusiness calls onDeviceUpdate, refreshFinish or onScanFinish. Events posted
 * from other screens arrive through EventBus on the main thread and are applied to the views.
 * Tapping a row's iv_click view connects to the device and then, for some product ids, opens a
 * quick-control dialog; dragging rows reorders them and saves the new order.
 */
package com.ex.ltech.led.acti.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ex.ltech.LogRegForget.ActProtocol;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.voice.AtVoiceActivity;
import com.ex.ltech.led.AtProjectModeActivity;
import com.ex.ltech.led.Global;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.SmartVoiceBoxActivity;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.device.ActSimpleReadmeInfoActivity;
import com.ex.ltech.led.acti.device.ActiUserActivity;
import com.ex.ltech.led.acti.device.AtCfg1Activity;
import com.ex.ltech.led.acti.device.AtLanguageSetting;
import com.ex.ltech.led.acti.device.NewAtDeviceManager;
import com.ex.ltech.led.my_view.BaseDialog;
import com.ex.ltech.led.my_view.CtLightBeltDialog;
import com.ex.ltech.led.my_view.MyAlertDialog25;
import com.ex.ltech.led.my_view.RgbLightBeltDialog;
import com.ex.ltech.led.my_view.SceneDialog;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.CityVo;
import com.ex.ltech.led.vo.busevent.ChangeDeviceNameEvent;
import com.ex.ltech.led.vo.busevent.ChangeHomeBgEvent;
import com.ex.ltech.led.vo.busevent.ChangeUserDataEvent;
import com.ex.ltech.led.vo.busevent.DeleteDeviceEvent;
import com.ex.ltech.led.vo.busevent.DeviceOfflineMsg;
import com.ex.ltech.led.vo.busevent.LanguageChangeEvent;
import com.ex.ltech.led.vo.busevent.LightStatusChangeEvent;
import com.ex.ltech.led.vo.busevent.ReqLocationPermissonOkMsg;
import com.ex.ltech.sharedevice.AtShareDevice;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * NewBusiness calls back through the two interfaces: onDeviceUpdate and refreshFinish for list
 * changes, and onScanFinish when a scan turns up devices.
 */
public class NewDeviceListActivity extends FragmentActivity implements IDeviceUpdateLsn, IOnScanFinishLsn {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay package-visible so
     * the binder can assign them.
     */
    CircleImageView mIvUserHead1;
    TextView mTvWelcome;
    TextView mTvWelcomeName;
    TextView mTvWeather;
    RecyclerView mRvDeviceList;
    CircleImageView mIvUserHead2;
    TextView mTvUserName;
    DrawerLayout mDrawerlayout;
    SmartRefreshLayout mSmartRefreshLayout;
    ClassicsHeader mRefreshHeader;
    RelativeLayout mLayoutHomeBg;
    TextView mTvUserSetting;
    TextView mTvDeviceManage;
    TextView mTvDeviceShare;
    TextView mTvSmartBox;
    TextView mTvFactoryMode;
    TextView mTvAbout;
    TextView mTvLanguageSetting;
    /**
     * Created in onCreate and used by nearly every handler, so every method here assumes onCreate
     * has already run.
     */
    private NewBusiness bussiness;
    /**
     * One progress dialog is created on first use and reused for each connect request.
     */
    private ProgressDialog dialog;
    /**
     * Kept in a field so that repeated scan results reuse one dialog instead of stacking new ones.
     */
    private MyAlertDialog25 addNewDeviceDialog;
    private NewDeviceListAdapter mAdapter;
    /**
     * Replaced on every getWeather call; stopGetWeather stops whichever instance is current.
     */
    private LocationAndWeatherBusiness locationAndWeatherBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_new_device_list);
        // Binding must come before initRefreshView, which reads mRefreshHeader and
        // mSmartRefreshLayout.
        ButterKnife.bind(this);

        // This runs before bussiness exists. That works only because the refresh listener reads
        // bussiness when a refresh fires, and the first refresh is the autoRefresh call at the end
        // of onCreate.
        initRefreshView();

        bussiness = new NewBusiness();
        bussiness.setActivity(this);
        bussiness.setDeviceUpdateLsn(this);
        bussiness.setOnScanFinishLsn(this);

        // initDeviceView needs bussiness.getDevices(), so it has to come after the business is
        // created and wired up.
        initDeviceView();
        setHomeBg();
        bussiness.onCreate();
        setUserView();
        getWeather();
        // Registration comes after the views are set up, because the handlers write to them
        // straight away.
        EventBusUtils.register(this);
        showVoiceTip();
        // Starts the pull-to-refresh animation, which calls onRefresh and so
        // bussiness.refreshAction. NewBusiness ends the animation through refreshFinish.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bussiness.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location is stopped on pause. Only getWeather starts it again, and that runs from
        // onCreate or from the permission event, not from onResume.
        stopGetWeather();
        bussiness.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bussiness.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bussiness.onDestroy();
        EventBusUtils.unRegister(this);
        // Ends the whole process once this screen is destroyed, so nothing else in the app keeps
        // running after the home screen closes.
        System.exit(0);
    }

    /**
     * Single click handler for the twelve views wired by the binder. The first avatar opens the
     * drawer; the second avatar and the user-setting row both start the user screen for a result.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_user_head_1:
                mDrawerlayout.openDrawer(Gravity.START);
                break;
            case R.id.iv_user_head_2:
            case R.id.layout_user_setting:
                startActivityForResult(new Intent(NewDeviceListActivity.this, ActiUserActivity.class), 0);
                break;
            case R.id.layout_device_manage:
                // The current order is saved before the manager screen opens, so that screen reads
                // the order the user last dragged into.
                bussiness.saveDevicesPosition();
                startActivity(new Intent(NewDeviceListActivity.this, NewAtDeviceManager.class));
                break;
            case R.id.layout_privacy_policy:
                startActivity(new Intent(NewDeviceListActivity.this, ActProtocol.class));
                break;
            case R.id.layout_language_setting:
                startActivity(new Intent(NewDeviceListActivity.this, AtLanguageSetting.class));
                break;
            case R.id.iv_voice:
                startActivity(new Intent(NewDeviceListActivity.this, AtVoiceActivity.class));
                break;
            case R.id.layout_smart_box:
                startActivity(new Intent(NewDeviceListActivity.this, SmartVoiceBoxActivity.class));
                break;
            case R.id.iv_add_device:
                // Uses request code 0, the same as the empty-list add button. onActivityResult
                // tells the outcomes apart by resultCode alone.
                startActivityForResult(new Intent(NewDeviceListActivity.this, AtCfg1Activity.class), 0);
                break;
            case R.id.layout_about:
                intent = new Intent(NewDeviceListActivity.this, ActSimpleReadmeInfoActivity.class);
                intent.putExtra("page", 9);
                startActivity(intent);
                break;

            case R.id.layout_factory_mode:
                startActivity(new Intent(NewDeviceListActivity.this, AtProjectModeActivity.class));
                break;
            case R.id.layout_device_share:
                startActivity(new Intent(NewDeviceListActivity.this, AtShareDevice.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent and neither looks at requestCode. A result code of 400
        // from any screen started for a result closes this one.
        if (resultCode == 400) {
            finish();
        }
        if (resultCode == Global.net_config_ok) {
            // The set-up device is stored; the list takes it in as after an accepted share.
            bussiness.loadDevices();
            onDeviceUpdate();
            // Besides the immediate repaint, a full refresh is started so NewBusiness can update
            // the new device's state.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReqLocationPermissonOkEvent(ReqLocationPermissonOkMsg msg) {
        getWeather();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOfflineEvent(DeviceOfflineMsg msg) {
        Toast.makeText(NewDeviceListActivity.this, R.string.device_offline, Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHomeBgEvent(ChangeHomeBgEvent event) {
        setHomeBg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserDataEvent(ChangeUserDataEvent event) {
        setUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDeviceNameEvent(ChangeDeviceNameEvent event) {
        // changeDeviceName returns the row index, or -1 when no device has that MAC. Only the
        // changed row is redrawn.
        int position = bussiness.changeDeviceName(event.getMac(), event.getName());
        if (mAdapter != null && position != -1) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        if (mAdapter != null) {
            // The removal is attempted only once the adapter exists. A full repaint is used
            // because removing a row shifts every row after it.
            int position = bussiness.removeDevice(event.getMac());
            if (position != -1) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLightStatusChangeEvent(LightStatusChangeEvent event) {
        bussiness.requestLightStatus();
    }

    /**
     * This method shares its name with the delete handler but takes a different event type.
     * EventBus picks handlers by parameter type, so this one receives language changes and reloads
     * every drawer label from the new locale's resources.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(LanguageChangeEvent event) {
        mTvUserSetting.setText(R.string.user_setting);
        mTvDeviceManage.setText(R.string.device_manager);
        mTvDeviceShare.setText(R.string.device_share);
        mTvSmartBox.setText(R.string.voice_box);
        mTvFactoryMode.setText(R.string.project_mode);
        mTvAbout.setText(R.string.about);
        mTvLanguageSetting.setText(R.string.set_the_language);

        // These ClassicsHeader texts are static fields, so the new strings apply to every refresh
        // header, as in initRefreshView.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_to_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);

        mTvWelcome.setText(R.string.welcome_home);
        if (mAdapter != null) {
            // Rows are redrawn so the adapter re-reads any localised strings it shows.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call builds a new lookup object and shows the stored city data straight away. It then
     * starts locating, and the result comes back through locateAndWeatherHandler.
     */
    private void getWeather() {
        locationAndWeatherBusiness = new LocationAndWeatherBusiness(this);
        locationAndWeatherBusiness.setpHandler(locateAndWeatherHandler);
        setWeatherView(locationAndWeatherBusiness.getCityVo());
        locationAndWeatherBusiness.canGetWeather = true;
        locationAndWeatherBusiness.startLocat();
    }

    private void stopGetWeather() {
        if (locationAndWeatherBusiness != null) {
            locationAndWeatherBusiness.stopLocat();
        }
    }

    /**
     * Runs on the main looper so it can write to mTvWeather. Only message 3 is handled: it
     * repaints the weather line and stops locating.
     */
    private Handler locateAndWeatherHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                setWeatherView(locationAndWeatherBusiness.getCityVo());
                stopGetWeather();
            }
        }
    };

    /**
     * 设置 天气
     */
    private void setWeatherView(CityVo cityVo) {
        // Builds "city | low-high℃ | weather", dropping the parts whose data is missing. An empty
        // city gives empty text. The temperature part is added when either bound is present, and
        // both bounds are then appended.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(cityVo.getCity())) {
            stringBuilder.append(cityVo.getCity());
            // 设置温度
            if (!TextUtils.isEmpty(cityVo.getL_tmp()) || !TextUtils.isEmpty(cityVo.getH_tmp())) {
                stringBuilder.append(" | ");
                stringBuilder.append(cityVo.getL_tmp());
                stringBuilder.append("-");
                stringBuilder.append(cityVo.getH_tmp());
                stringBuilder.append("℃");
            }
            if (!TextUtils.isEmpty(cityVo.morningInfo) || !TextUtils.isEmpty(cityVo.nightInfo)) {
                stringBuilder.append(" | ");
                // Locale.US keeps the digits ASCII for parseInt. "HH" gives 00–23, so 13:00 to
                // 23:59 picks nightInfo and 00:00 to 12:59 picks morningInfo. For example, at
                // 14:05 h is 14 and nightInfo is shown.
                SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.US);
                Date date = new Date();
                String hour = sdf.format(date);
                int h = Integer.parseInt(hour);
                if (h > 12) {
                    // setWeather writes the chosen half into cityVo, and getWeather on the next
                    // lines reads it back.
                    cityVo.setWeather(cityVo.nightInfo);
                } else {
                    cityVo.setWeather(cityVo.morningInfo);
                }
                stringBuilder.append(cityVo.getWeather());
            }
        }
        mTvWeather.setText(stringBuilder.toString());
    }

    private void setUserView() {
        // The avatar path and user name both come from the user preferences, with an empty string
        // as the default.
        String userHeadIcon = UserFerences.getUserFerences(this).spFerences.getString("uHeadPath", "");
        String userName = UserFerences.getUserFerences(NewDeviceListActivity.this).spFerences.getString("user", "");

        // Both avatars load the same image at 300×300. log_head_6 is shown while loading and
        // whenever the path cannot be loaded.
        Glide.with(this).load(userHeadIcon).asBitmap().dontAnimate().centerCrop().override(300, 300).placeholder(R.mipmap.log_head_6).error(R.mipmap.log_head_6).fallback(R.mipmap.log_head_6).into(mIvUserHead1);
        Glide.with(this).load(userHeadIcon).asBitmap().dontAnimate().centerCrop().override(300, 300).placeholder(R.mipmap.log_head_6).error(R.mipmap.log_head_6).fallback(R.mipmap.log_head_6).into(mIvUserHead2);

        mTvWelcomeName.setText(userName);
        mTvUserName.setText(userName);
    }

    private void setHomeBg() {
        // The index is stored per app id and picks an entry of RcConstant.HOME_BG. A stored value
        // outside that array's range makes this line throw.
        int homeBgIndex = SharedPreferencesUtil.queryIntValue("home_bg" + MyApp.getApp().getAppid());
        mLayoutHomeBg.setBackgroundResource(RcConstant.HOME_BG[homeBgIndex]);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshView() {
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_to_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        // The last-update time is shown as, for example, "3-7 14:05" for 7 March at 14:05.
        mRefreshHeader.setTimeFormat(new SimpleDateFormat("M-d HH:mm", Locale.getDefault()));
        // The list ignores touches while a refresh runs, so rows cannot be tapped or dragged
        // mid-refresh.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                bussiness.refreshAction();
            }
        });
    }

    /**
     * 初始化设备列表展示
     */
    private void initDeviceView() {
        // The adapter shows bussiness.getDevices(). After NewBusiness changes the devices,
        // onDeviceUpdate and the event handlers repaint it with notify calls.
        mAdapter = new NewDeviceListAdapter(bussiness.getDevices());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleListItemClick(position);
            }
        });
        // When the list has no devices, the empty layout is shown in the list's parent. Its add
        // button starts device setup with the same request code as iv_add_device.
        mAdapter.setEmptyView(R.layout.layout_devicelist_empty, (ViewGroup) mRvDeviceList.getParent());
        mAdapter.getEmptyView().findViewById(R.id.layout_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(NewDeviceListActivity.this, AtCfg1Activity.class), 0);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_click child of a row is handled. Devices whose MAC address
                // DeviceManage rejects are skipped silently, with no dialog shown.
                if (view.getId() == R.id.iv_click) {
                    final Device device = (Device) mAdapter.getData().get(position);
                    if (!DeviceManage.getInstance().isUseableMacAddress(device.getXDevice())) {
                        return;
                    }
                    showReqDialog();
                    bussiness.connectDevice(device, new IConnectListener() {
                        @Override
                        public void connectSuccess(XDevice xDevice) {
                            hideReqDialog();
                            device.setIsOnline(true);
                            onDeviceUpdate();
                            showShortCut(device, position);
                        }

                        @Override
                        public void connectFail() {
                            hideReqDialog();
                            // This activity receives the posted DeviceOfflineMsg itself and shows
                            // the offline toast. The row is then marked offline.
                            EventBusUtils.post(new DeviceOfflineMsg());
                            device.setIsOnline(false);
                            onDeviceUpdate();
                        }
                    });
                }
            }
        });

        // Lets rows be dragged to reorder them. The same helper is attached to the RecyclerView
        // and handed to the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mAdapter));
        itemTouchHelper.attachToRecyclerView(mRvDeviceList);
        mAdapter.enableDragItem(itemTouchHelper);
        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //禁止刷新
                mSmartRefreshLayout.setEnableRefresh(false);
                //禁止越界
                mSmartRefreshLayout.setEnableOverScrollDrag(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //开启刷新
                mSmartRefreshLayout.setEnableRefresh(true);
                //开启越界
                mSmartRefreshLayout.setEnableOverScrollDrag(true);
                // The new order is saved only on drop, not on each intermediate move, which is why
                // onItemDragMoving is empty.
                bussiness.saveDevicesPosition();
            }
        });
        mAdapter.bindToRecyclerView(mRvDeviceList);

        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvDeviceList.setHasFixedSize(true);
        // The cast assumes the RecyclerView still has its default animator. Turning off change
        // animations stops notifyItemChanged from cross-fading a row.
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mRvDeviceList.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mRvDeviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap below every row and none on the other sides.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(10));
            }
        });
    }

    /**
     * Picks a quick-control dialog by product id: three ids open the RGB belt dialog, three open
     * the CT belt dialog and one opens the scene dialog. Any other id opens nothing. isOnResume is
     * cleared before a dialog opens, and the dialog's dismiss handler sets it back to true.
     */
    private void showShortCut(Device device, int position) {
        switch (device.getXDevice().getProductId()) {
            case "160fa2af1948f800160fa2af1948f801":
            case "3864ebbb24cf4cab9d3ce823a0cfe93f":
            case "160fa6b3051b03e9160fa6b3051b0c01":
                bussiness.isOnResume = false;
                showRgbLightBeltDialog(position, device);
                break;
            case "160fa2b3051a03e9160fa2b3051ac601":
            case "df9725268da14c08ba806ec5a69edbf6":
            case "fc02a10aec1c46b8922630f6acd15ed6":
                bussiness.isOnResume = false;
                showCtLightBeltDialog(position, device);
                break;
            case "160fa8b575e303e9160fa8b575e31601":
                bussiness.isOnResume = false;
                showSceneDialog(position, device);
                break;
            default:
                break;
        }
    }

    private void showSceneDialog(final int position, Device device) {
        // A new dialog is built on every call, so the isShowing check always passes. Unlike the
        // belt dialogs, this one does not query device info when it is dismissed.
        SceneDialog sceneDialog = new SceneDialog(this);
        if (!sceneDialog.isShowing()) {
            sceneDialog.setDevice(device);
            sceneDialog.refreshList();
            sceneDialog.setIEnterDeviceListener(new BaseDialog.IEnterDeviceListener() {
                @Override
                public void onEnter() {
                    // Entering from the dialog takes the same path as tapping the row itself.
                    handleListItemClick(position);
                }
            });
            sceneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    bussiness.isOnResume = true;
                }
            });
            sceneDialog.show();
        }
    }

    private void showCtLightBeltDialog(final int position, Device device) {
        CtLightBeltDialog bandDialog = new CtLightBeltDialog(this);
        if (!bandDialog.isShowing()) {
            bandDialog.setDevice(device);
            bandDialog.setIEnterDeviceListener(new BaseDialog.IEnterDeviceListener() {
                @Override
                public void onEnter() {
                    handleListItemClick(position);
                }
            });
            bandDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    bussiness.isOnResume = true;
                    // After the dialog closes, the device's info is requested again so the row
                    // reflects any changes made in the dialog.
                    bussiness.queryDeviceInfo(position);
                }
            });
            bandDialog.show();
        }
    }

    private void showReqDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // The message is set after show, and the same dialog instance is reused for each request.
        // Being cancelable lets the user close it if no callback ever arrives.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setMessage(getString(R.string.cfging));
    }

    private void hideReqDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void handleListItemClick(int position) {
        // NewBusiness drives the progress dialog through this callback: show when a connect
        // starts, and callback to hide it when the connect finishes.
        bussiness.handleListItemClick(position, new ConnetDialogCallback() {
            @Override
            public void show() {
                showReqDialog();
            }

            @Override
            public void callback() {
                hideReqDialog();
            }
        });
    }

    private void showRgbLightBeltDialog(final int position, Device device) {
        RgbLightBeltDialog bandDialog = new RgbLightBeltDialog(this);
        if (!bandDialog.isShowing()) {
            bandDialog.setDevice(device);
            bandDialog.setIEnterDeviceListener(new BaseDialog.IEnterDeviceListener() {
                @Override
                public void onEnter() {
                    handleListItemClick(position);
                }
            });
            bandDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    bussiness.isOnResume = true;
                    bussiness.queryDeviceInfo(position);
                }
            });
            bandDialog.show();
        }
    }

    @Override
    public void onDeviceUpdate() {
        if (mAdapter != null) {
            // Repaints the whole list; the adapter null check covers callbacks that arrive before
            // initDeviceView has run.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshFinish() {
        // Ends the pull-to-refresh animation that autoRefresh or the user started.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onScanFinish() {
        // A dialog shown on a finishing activity cannot attach to its window, so the scan result
        // is dropped instead.
        if (isFinishing()) {
            return;
        }
        if (addNewDeviceDialog == null) {
            addNewDeviceDialog = new MyAlertDialog25(this);
        }
        // The listener is set again each time the dialog opens, and nothing happens while it is
        // already on screen.
        if (!addNewDeviceDialog.isShowing()) {
            addNewDeviceDialog.show();
            addNewDeviceDialog.setMyOnClickListener(new MyAlertDialog25.MyOnClickListener() {
                @Override
                public void onMyEditAlertDialogBtnClick(View view, boolean yesOrNo) {
                    if (yesOrNo) {
                        // On yes, the found devices are added and shown, then refreshed and
                        // subscribed. On no, the cached scan results are cleared.
                        bussiness.addNewDevice();
                        onDeviceUpdate();
                        bussiness.refreshAction();
                        bussiness.subscribeMyDevice();
                    } else {
                        bussiness.clearCacheDevice();
                    }
                }
            });
        }
    }

    /**
     * The voice tip is shown only for the China setting, and once per app version. The stored
     * version is updated as soon as the tip is inflated, so later launches of the same version
     * skip it. The stub is inflated at most once, because this method is called only from
     * onCreate.
     */
    private void showVoiceTip() {
        if (MyApp.getApp().isChina()) {
            if (SharedPreferencesUtil.queryIntValue("version_code") < MyApp.getApp().versionCode) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.vs_voice_tip);
                viewStub.inflate();
                SharedPreferencesUtil.keepShared("version_code", MyApp.getApp().versionCode);
                findViewById(R.id.rl_voice_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tip hides it for the rest of this session.
                        findViewById(R.id.rl_voice_tip).setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Shows a fixed short toast. The public View-parameter signature lets a layout name it as an
     * onClick handler.
     */
    public void test(View view) {
        Toast.makeText(this, "228-2", Toast.LENGTH_SHORT).show();
    }
}
