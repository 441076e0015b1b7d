/*
 * Infrared control home screen that shows one tab and RoomFragment per room, plus a horizontally
 * scrolling scene bar. RoomBiz supplies the rooms, scenes and per-room device lists; the fragments
 * list, tabTitles and biz.getRooms() are parallel lists, and every handler relies on index i
 * meaning the same room in all three. Selecting a tab runs showRoom, which requests that room's
 * devices; onRoomInfoListener then pushes the server result into the visible fragment and triggers
 * the one-time scene refresh. EventBus messages add, delete, rename, reorder or refresh rooms and
 * keep the three lists and the pager adapter in step, while a wait dialog paired with a 10-second
 * timer covers slow requests.
 */
package com.ex.ltech.hongwai.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.view.MyProgressDialog;
import com.ex.ltech.hongwai.vo.AddRoomMsg;
import com.ex.ltech.hongwai.vo.AtGatewayWithRoomFinishMsg;
import com.ex.ltech.hongwai.vo.CacheRoomInfo;
import com.ex.ltech.hongwai.vo.ChangeRoomNameMsg;
import com.ex.ltech.hongwai.vo.ChangeSubControlPosiMsg;
import com.ex.ltech.hongwai.vo.ClearRoomDeviceListCacheMsg;
import com.ex.ltech.hongwai.vo.DelRoomMsg;
import com.ex.ltech.hongwai.vo.FromToBean;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.OnDelSubDeviceMsg;
import com.ex.ltech.hongwai.vo.RefreshRoomMsg;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.hongwai.vo.SwapRoomPosiMsg;
import com.ex.ltech.hongwai.voice.AtVoiceActivity;
import com.ex.ltech.hongwai.yaokong.NewAtYkTypeList;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.T;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.onepiontfive.main.TabsFragmentAdapter;
import com.ex.ltech.onepiontfive.main.widget.EasySlidingTabs;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红外控制的主界面
 */
public class AtHome extends RequestDialogBaseAt {

  private EasySlidingTabs easySlidingTabs;
  private NoScrollViewPager easyVp;
  private TabsFragmentAdapter adapter;
  private MyProgressDialog mMyProgressDialog;
  private RoomBiz biz;
  /**
   * Stays true until the first queryRemoteScene call, so only the first room load refreshes scenes
   * and skips the wait dialog.
   */
  boolean isFristComed = true;
  ArrayList<String> tabTitles = new ArrayList<>();
  List<RoomFragment> fragments = new ArrayList<>();
  private boolean haveQueryScene = false;
  ArrayList<Room> cacheRooms = new ArrayList<>();
  ArrayList<String> cacheRoomsNames = new ArrayList<>();
  /**
   * Name of the tab shown last; onPageSelected uses it to find the fragment to hide before showing
   * the new page.
   */
  private String lastSelectedRoomName = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBusUtils.register(this);
    setContentView(R.layout.at_room_device);
    ButterKnife.bind(this);
    init();
    ViewUtils.setBoldText(mTvTitle);

    registerReceiver(localeChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
  }

  GridView sceneGrid;
  HorizontalScrollView horizontalScrollView;
  TextView mTvTitle;

  /**
   * Ten-second request timeout that ticks each second but acts only in onFinish; hideDialog
   * cancels it when a reply arrives first.
   */
  CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
    @Override public void onTick(long millisUntilFinished) {

    }

    @Override public void onFinish() {
      getDialog().dismiss();
      Toast.makeText(AtHome.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();

    }
  };

  private void showWaitDialog() {
    getDialog().show();
    countDownTimer.start();
  }

  SceneAdapter sceneAdapter;

  /**
   * Rebuilds the scene grid from the current biz scene list. It does nothing until init has
   * created the first adapter, so an early call is skipped.
   */
  private void setSceneAdapter() {
    if (sceneAdapter != null) {
      sceneAdapter = new SceneAdapter(this, biz.getSceneVos());
      sceneGrid.setAdapter(sceneAdapter);
      setHorizontalGridView();
    }
  }


  /**
   * On the first room result this asks for the remote scenes and, once they arrive, rebuilds the
   * grid and loads every device's room id before closing the dialog. Later calls only close the
   * dialog.
   */
  public void queryRemoteScene() {
    if (isFristComed) {
      biz.refreshSceneData(new IRefreshSceneListener() {
        @Override public void onOk() {
          setSceneAdapter();
          biz.getAllDeviceRoomId();
          hideDialog();
          T.e("onRoomInfoListener");
        }

        @Override public void onTimeout() {
        }
      });
    } else {
      hideDialog();
      T.e("onRoomInfoListener");
    }
    isFristComed = false;
  }

  public void getRoomData() {

    // Builds one fragment and one title per room in server order, which sets up the index
    // alignment with biz.getRooms() that the rest of the class depends on.
    biz.getNewestRooms(new RoomBiz.OnRoomListener() {
      @Override public void onResult(List<Room> rooms) {
        updatacacheRooms(rooms);
        for (int i = 0; i < rooms.size(); i++) {
          RoomFragment f = new RoomFragment();
          f.setmName(rooms.get(i).name);
          fragments.add(f);
          tabTitles.add(rooms.get(i).name);
        }

        adapter = new TabsFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        setViewAdapter();
        easySlidingTabs.setIndicatorColor(Color.BLACK);
        easySlidingTabs.setSelectedTextColor(Color.BLACK);
        // An empty room list has no room to select.
        if (!rooms.isEmpty()) {
          showRoom(0);
        }
      }

      @Override public void onTimeout() {
        hideDialog();
        Toast.makeText(AtHome.this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();
        finish();
      }
    });
  }

  public void init() {
    // The sliding tabs and the view pager are taken from the inflated layout here, so init must
    // run after setContentView.
    easySlidingTabs = (EasySlidingTabs) findViewById(R.id.easy_sliding_tabs);
    easyVp = (NoScrollViewPager) findViewById(R.id.easy_vp);
    easyVp.setNoScroll(false);
    easySlidingTabs.setIndicatorHeight(0);
    biz = new RoomBiz(this);

    // The first scene adapter is created here. setSceneAdapter only acts once sceneAdapter is
    // non-null.
    sceneAdapter = new SceneAdapter(this, biz.getSceneVos());
    sceneGrid.setAdapter(sceneAdapter);
    setHorizontalGridView();
    sceneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      }
    });
    showHideSceneView(true);

    mMyProgressDialog = new MyProgressDialog(AtHome.this).setTipMsg(R.string.scene_tip_1)
        .setFinishMsg(R.string.scene_tip_3)
        .setFinishIcon(R.mipmap.load_succeed);

    easySlidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (lastSelectedRoomName != null) {
          for (RoomFragment fragment : fragments) {
            if (lastSelectedRoomName.equalsIgnoreCase(fragment.getmName())) {
              fragment.onHide();
              break;
            }
          }
        }
        showRoom(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Expects position to be a valid index into biz.getRooms() and fragments. The wait dialog is
   * shown only after the first load and only when this room has no cached device list, so a room
   * seen before opens without the spinner.
   */
  private void showRoom(int position) {
    if (!isFristComed) {
      //之前已获取过遥控器了就不必再显示加载动画
      if (biz.getRoomCacheDevice(biz.getRooms().get(position).id) == null) {
        showWaitDialog();
      }
    }
    // The current room id is stored globally before the device request starts, so other screens
    // see the same room.
    RcConstant.setCurrentRoomId(biz.getRooms().get(position).id);
    biz.getRoomInfo(biz.getRooms().get(position).id, onRoomInfoListener);
    fragments.get(position).onShow();
    lastSelectedRoomName = fragments.get(position).getmName();
    // Room ids above zero set the new-subcontrol flag, and zero or negative ids clear it.
    RcConstant.setIsNewIrSubcontrol(biz.getRooms().get(position).id > 0);
  }

  RoomBiz.OnRoomInfoListener onRoomInfoListener = new RoomBiz.OnRoomInfoListener() {
    // Every result, cached or not, passes through queryRemoteScene, which closes the dialog.
    // Results for a room other than the page now shown are dropped, so a late reply for a tab the
    // user has left does not overwrite the current fragment.
    @Override
    public void onResult(List<MyRcDevice> myRcDevices, int roomId, boolean isCache) {
      queryRemoteScene();
      if (biz.getRooms().get(easyVp.getCurrentItem()).id == roomId) {
        if (!isCache) {//来自服务器的有效数据
          fragments.get(easyVp.getCurrentItem()).setMyRcDevices((ArrayList<MyRcDevice>) myRcDevices);
        }
      }
    }

    @Override
    public void onTimeout() {
      hideDialog();
    }
  };

  /**
   * Hides the wait layer view when run; nothing in this class posts it.
   */
  Runnable hideWaitLayerRunnable = new Runnable() {
    @Override
    public void run() {
      findViewById(R.id.rl_wait).setVisibility(View.GONE);
    }
  };

  /**
   * Closes the dialog and cancels the timeout, so the timeout toast does not appear after a reply.
   */
  private void hideDialog() {
    dismiss();
    countDownTimer.cancel();
  }

  public void sendScene(int position) {
    // A send time of zero or less skips sending completely. Otherwise the progress dialog runs for
    // that time once the scene start succeeds.
    final int sendTime = biz.calculateSendTime(position);
    if (sendTime > 0) {
      biz.sendScene(position, new IStartSceneListener() {
        @Override
        public void ok() {
          mMyProgressDialog.show(sendTime);
        }

        @Override
        public void faild() {

        }
      });
    }
  }

  /**
   * Posts the gateway finish message and saves the gateway's device list to the file stored under
   * the current device MAC. It then clears the Xlink listener before closing.
   */
  public void back(View v) {
    EventBusUtils.post(new AtGatewayWithRoomFinishMsg());
    MyDb.getInstance(this)
        .putBeanInToFile(MyApp.deviceMacAddress, AtGatewayWithRoom.getMyRcDevices());
    MyXlinkManeger.getInstance().setListener(null);
    finish();
  }

  public void add(View v) {
    Intent intent = new Intent(this, NewAtYkTypeList.class);
    intent.putExtra("NonIrDeviceKey", true);
    // The current time in milliseconds is passed as the new device id, so each add request carries
    // a distinct value.
    intent.putExtra("IR_DEVICE_ID_KEY", System.currentTimeMillis());
    startActivityForResult(intent, 0);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The biz EventBus registration lasts from onResume to onPause, while the activity's own
    // registration lasts from onCreate to onDestroy.
    biz.unregisterEventBus();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
    EventBusUtils.unRegister(this);
    cacheRooms.clear();
    cacheRoomsNames.clear();
    unregisterReceiver(localeChangeReceiver);
    MyXlinkManeger.getInstance().removeAllCallback();
  }

  /**
   * Replaces both caches with the latest rooms and their names, in the same order, and persists
   * them together as one CacheRoomInfo.
   */
  private void updatacacheRooms(List<Room> rooms) {
    cacheRooms.clear();
    cacheRoomsNames.clear();
    cacheRooms.addAll(rooms);
    for (int i = 0; i < rooms.size(); i++) {
      cacheRoomsNames.add(rooms.get(i).name);
    }
    MyDbV2.getInstance().putBean(new CacheRoomInfo(cacheRooms, cacheRoomsNames));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back runs the same save-and-finish path as the on-screen back button; the event is still
        // passed to super afterwards.
        back(null);
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    biz.registerEventBus();
    setSceneAdapter();
    // The flag is reset here, but the device list is refreshed on every resume whether or not it
    // was set.
    if (AtGatewayWithRoom.AtHomeUpdataDeviceList) {
      AtGatewayWithRoom.AtHomeUpdataDeviceList = false;
    }
    updataDeviceList();
    // The bounds check covers the case where no rooms are loaded yet or the current page lies past
    // the room list.
    if (biz.getRooms().size() > easyVp.getCurrentItem()) {
      RcConstant.setCurrentRoomId(biz.getRooms().get(easyVp.getCurrentItem()).id);
    }
  }

  /**
   * 遥控器布局的场景栏的show/hide按钮事件
   *
   * @param view view
   */
  public void mSceneArrowClick(View view) {
    // Calls showHideSceneView with biz's isSceneGridShow value, so biz decides whether the bar is
    // shown or hidden.
    showHideSceneView(biz.isSceneGridShow());
  }

  /**
   * 根据情况显示/隐藏场景栏
   *
   * @param isVisible true:需要显示场景栏；false:需要隐藏场景栏
   */
  public void showHideSceneView(boolean isVisible) {
    horizontalScrollView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Widths are worked out in dp and turned into pixels. On a 1080 px screen at density 3,
   * screenWidth is 360 dp and each column is 90 dp. Five scenes give (90+4)*5 = 470 dp, so the
   * grid is 1410 px wide with 270 px columns, letting four items fill the screen and the rest
   * scroll.
   */
  private void setHorizontalGridView() {
    // 取得场景item数量
    int itemNum = sceneAdapter.getCount();
    // 取得场景item自定义宽度(span=1)
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int span = 1;
    int screenWidth = (int) (metrics.widthPixels / metrics.density);
    int gridColumnWidth = (int) (screenWidth / 4.0f);
    int gridSpacing = 4;
    int gridWidth = (gridColumnWidth + gridSpacing) * itemNum * span;
    // LinearLayout的全尺寸，用来做场景栏的滚动用
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (gridWidth * metrics.density), ViewGroup.LayoutParams.MATCH_PARENT);
    sceneGrid.setLayoutParams(params);
    // 取得场景item自定义宽度
    int itemWidth = (int) (gridColumnWidth * span * metrics.density);
    // 自定义item宽度
    sceneGrid.setColumnWidth(itemWidth);
    // 置item之间间隔
    sceneGrid.setHorizontalSpacing(5);
    // 设置不自动拉伸，使用上面设置的宽度自适应item数量
    sceneGrid.setStretchMode(GridView.NO_STRETCH);
    // 列数为item数量
    sceneGrid.setNumColumns(itemNum);
  }

  public void goVoice(View view) {
    startActivity(new Intent(this, AtVoiceActivity.class));
  }

  /**
   * 处理化国际
   */
  LocaleChangeReceiver localeChangeReceiver = new LocaleChangeReceiver();

  public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Only the locale-change action is handled. Rooms are fetched again so the tab titles pick
      // up names in the new language, while the existing fragments are kept.
      if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
        if (biz != null) {
          biz.getNewestRooms(new RoomBiz.OnRoomListener() {
            @Override public void onResult(List<Room> rooms) {
              updatacacheRooms(rooms);
              tabTitles.clear();
              for (int i = 0; i < rooms.size(); i++) {
                tabTitles.add(rooms.get(i).name);
              }
              setViewAdapter();
            }

            @Override public void onTimeout() {

            }
          });
        }
      }
    }

  }

  @Override protected void onRestart() {
    super.onRestart();
  }

  public void updataDeviceList() {
    biz.updataDeviceList();
    // This string event tells the device lists to redraw after biz reloads the devices.
    EventBusUtils.post("LV_NotifyDataSetChanged_EVENT");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshRoomMsg(RefreshRoomMsg info) {
    System.out.println("onRefreshRoomMsg       " + info.getRoomId());
    // Clearing the cache first makes showRoom treat the room as unloaded, so it shows the wait
    // dialog and fetches the list from the server again.
    for (int i = 0; i < biz.getRooms().size(); i++) {
      Room r = biz.getRooms().get(i);
      if (r.id == info.getRoomId()) {
        biz.clearRoomDeviceListCache(r.id);
        if (easySlidingTabs.pager.getCurrentItem() == i) {
          // 位置没变，手动更新
          showRoom(i);
        } else {
          // 会触发pager的page change回调，页面切换后会自动更新
          easySlidingTabs.pager.setCurrentItem(i);
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeSubControlPosi(ChangeSubControlPosiMsg msg) {
    System.out.println("onChangeSubControlPosi");
    for (int i = 0; i < biz.getRooms().size(); i++) {
      Room r = biz.getRooms().get(i);
      if (r.id == msg.getRoomId()) {
        biz.clearRoomDeviceListCache(r.id);
        if (easySlidingTabs.pager.getCurrentItem() == i) {
          // 位置没变，手动更新
          showRoom(i);
        } else {
          // 会触发pager的page change回调，页面切换后会自动更新
          easySlidingTabs.pager.setCurrentItem(i);
        }
      }
    }
  }

  /**
   * Runs on the main thread and updates the fragment of the room named in the message.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDelSubDeviceMsg(OnDelSubDeviceMsg onDelSubDeviceMsg) {

    System.out.println("onDelSubDeviceMsg rec " + onDelSubDeviceMsg.toString());

    // The device is removed from biz's cache first, and then the fragment at the matching room
    // index receives the updated cached list.
    biz.delSubDevice(onDelSubDeviceMsg.getRoomId(), onDelSubDeviceMsg.getdId());
    for (int i = 0; i < biz.getRooms().size(); i++) {
      if (biz.getRooms().get(i).id == onDelSubDeviceMsg.getRoomId()) {
        fragments.get(i).setMyRcDevices(biz.getRoomCacheDevice(onDelSubDeviceMsg.getRoomId()));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClearRoomDeviceListCache(ClearRoomDeviceListCacheMsg clearRoomDeviceListCacheMsg) {
    // Only the cached device list is dropped; the fragment's view is not refreshed here.
    biz.clearRoomDeviceListCache(clearRoomDeviceListCacheMsg.getRoomId());
  }

  /**
   * POSTING runs on the sender's thread. Each from/to pair is applied in order to all three
   * parallel lists, so fragments, titles and rooms stay aligned after a multi-step reorder.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onSwapRoomPosi(SwapRoomPosiMsg onSwapRoomPosi) {
    for (FromToBean bean : onSwapRoomPosi.getFromToBeans()) {
      Collections.swap(fragments, bean.getFrom(), bean.getTo());
      Collections.swap(tabTitles, bean.getFrom(), bean.getTo());
      Collections.swap(biz.getRooms(), bean.getFrom(), bean.getTo());
    }
    setViewAdapter();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onDelRoom(DelRoomMsg delRoomMsg) {

    // Tabs are matched by name, ignoring case. After a removal the index is stepped back so the
    // entry that shifted into slot i is checked too, which removes every matching tab.
    for (int i = 0; i < tabTitles.size(); i++) {
      if (tabTitles.get(i).equalsIgnoreCase(delRoomMsg.getName())) {
        tabTitles.remove(i);
        fragments.remove(i);
        setViewAdapter();
        i--;
      }
    }

    // Rooms are removed by id through the iterator so the list is not changed during a for-each
    // loop.
    Iterator<Room> roomIterator = biz.getRooms().iterator();
    while (roomIterator.hasNext()) {
      Room room = roomIterator.next();
      if (delRoomMsg.getRoomId() == room.id) {
        roomIterator.remove();
      }
    }
    // Every room's device cache is dropped, not just the deleted room's.
    biz.clearAllRoomDeviceListCache();

    System.out.println();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddRoom(AddRoomMsg msg) {
    biz.getNewestRooms(new RoomBiz.OnRoomListener() {
      @Override public void onResult(List<Room> rooms) {
        updatacacheRooms(rooms);
        RoomFragment f = new RoomFragment();
        f.setMyRcDevices(new ArrayList<MyRcDevice>());
        // The list now has one more room than there are tabs, so index tabTitles.size() picks the
        // new last room. For example, with 3 tabs, rooms.get(3) is the new room.
        f.setmName(rooms.get(tabTitles.size()).name);
        fragments.add(f);
        tabTitles.add(rooms.get(tabTitles.size()).name);
        setViewAdapter();
        easyVp.setCurrentItem(tabTitles.size());
      }

      @Override public void onTimeout() {

      }
    });
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onChangeRoomName(ChangeRoomNameMsg recMsg) {

    // Only the title list is renamed. The fragment keeps its old name, which onPageSelected and
    // onDelRoom match against.
    for (int i = 0; i < biz.getRooms().size(); i++) {
      if (biz.getRooms().get(i).id == recMsg.getRoomId()) {
        tabTitles.set(i, recMsg.getName());
        setViewAdapter();
        easySlidingTabs.pager.setCurrentItem(i);
      }
    }
  }

  /**
   * Re-setting the same adapter and rebinding the tabs makes the pager and tab strip rebuild from
   * the current fragments and tabTitles.
   */
  private void setViewAdapter() {
    easyVp.setAdapter(adapter);
    easySlidingTabs.setViewPager(easyVp);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Each listed result code marks the device info as changed. Any other code, including a
    // cancelled result, leaves the lists as they are.
    boolean needUpdata = false;
    needUpdata |= (resultCode == 100000);
    needUpdata |= (resultCode == 10000);
    needUpdata |= (resultCode == 80000);
    needUpdata |= (resultCode == 110000);
    needUpdata |= (resultCode == 10);
    needUpdata |= (resultCode == 11);
    needUpdata |= (resultCode == 12);
    needUpdata |= (resultCode == 23);
    needUpdata |= (resultCode == 26);
    needUpdata |= (resultCode == 27);
    needUpdata |= (resultCode == 28);
    needUpdata |= (resultCode == 29);
    needUpdata |= (resultCode == 30);
    if (needUpdata) {
      biz.updateDeviceInfo();
      EventBusUtils.post("LV_NotifyDataSetChanged_EVENT");
    }
  }

  /**
   * Reached through the debounced settings-button listener set up by the view binder.
   */
  public void onViewClicked() {
    startActivity(new Intent(this, ActRoomManager.class));
  }
}
