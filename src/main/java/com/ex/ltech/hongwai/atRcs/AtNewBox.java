/*
 * Drives a remote-control screen whose keys are looked up by name, first in the device's learnMap
 * and otherwise in a KKNonACManager built from the current IR library; the codes found go to the
 * base class's send methods. onCreate reads the operation from the Intent. For OP_AT_TYPE_CREATE
 * it fetches the brand's remote ids with KookongSDK and loads library 0. The other two operations
 * rebuild the manager from the device's saved irDatas. last, next and seleted load or commit a
 * library by its index in rids, and changes are written back through saveIrDevice on rcDevices,
 * the list kept in MyDb under MyApp.deviceMacAddress.
 */
package com.ex.ltech.hongwai.atRcs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.atRcs.fragment.BoxFragment1;
import com.ex.ltech.hongwai.atRcs.fragment.BoxFragment2;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.yaokong.AtSaveYongkongList;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.fragment.FragmentPageAdapter;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.api.IrData;
import com.kookong.app.data.api.IrDataList;
import com.zhy.android.percent.support.PercentRelativeLayout;

import et.song.etclass.ETDevice;

import java.util.ArrayList;
import java.util.List;

public class AtNewBox extends AtBaseYk {

    /*************************** 嵌套ViewPager的Fragment 布局额管理start **********************************/
    List<IrData> irDatas = new ArrayList<>();
    /**
     * Page indicator: its background shows the first or second image, and it is visible only after
     * a fetched library gives numFragment at least one item.
     */
    private ImageView pageIndex;
    private LayoutInflater layoutInflater;
    private List<Fragment> mFragments = new ArrayList<>();
    private int pagerCurrent = 0;
    /**
     * Built from the first IrData of the active library. It stays null until a library is fetched
     * or read from the saved device, which is why sendRcCodeByChineseName checks it.
     */
    KKNonACManager kkNonACManager;
    /**
     * Remote ids of the brand from getAllRemoteIds; the library position passed to getRcCode,
     * last, next and seleted is an index into this list. It stays null until that call succeeds.
     */
    List<Integer> rids;

    /**
     * Filled by AtNewBox$$ViewBinder during ButterKnife.bind; its layout params switch between
     * full screen and the bottom-margin layout.
     */
    PercentRelativeLayout rl_parent;


    int areaId;
    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;

    public long dId;
    /**
     * Operation from the OP_AT_TYPE_KEY extra; it picks the onCreate branch and tells back and
     * fragmentCreateOk whether the device is new or saved.
     */
    private String opRcType;

    int brandId;
    private String type;
    int index;
    int key;

    private ETDevice mDevice = null;
    /**
     * Shown by onOff for the timed TV power sequence and dismissed by its 2 s runnable.
     */
    ProgressDialog getTimeDialog;


    /**
     * Created while the activity is built, so it posts to the main thread's looper, and onOff's
     * runnables may touch the dialog.
     */
    Handler handler = new Handler() {
    };

    /**
     * Builds a two-page pager from one list: page 0 is tvFragment, which gets its type before
     * being added, and page 1 is numFragment.
     */
    private void initViewPager() {
        mVPFragments = (NoScrollViewPager) findViewById(R.id.pager);
        mVPFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /*
             * param1:当前页面，及你点击滑动的页面 param2:当前页面偏移的百分比  param3:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float v, int i1) {

                // position is the page at the left edge. So the second image appears only once
                // page 1 fills the screen, while dragging back from page 1 shows the first image
                // as soon as page 0 comes into view.
                if (position == 0) {
                    pageIndex.setBackgroundResource(R.mipmap.tv_p_1);
                } else {
                    pageIndex.setBackgroundResource(R.mipmap.tv_p_2);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 3 is above the page count, so both fragments stay created while the other
        // page is shown.
        mVPFragments.setOffscreenPageLimit(3);
        layoutInflater = LayoutInflater.from(this);
        tvFragment = new BoxFragment1();
        numFragment = new BoxFragment2();

        tvFragment.setType(type);
        mFragments.add(tvFragment);
        mFragments.add(numFragment);


        mVPFragments.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), mFragments));
    }


    private BoxFragment1 tvFragment;
    private BoxFragment2 numFragment;
    private NoScrollViewPager mVPFragments;

    /**************************** 嵌套ViewPager的Fragment 布局额管理end **********************************/
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.at_new_stb_yk);
        ButterKnife.bind(this);
        pageIndex = (ImageView) findViewById(R.id.page_index);
        // Stays hidden until a fetched library reports items in numFragment.
        pageIndex.setVisibility(View.GONE);

        setTitleView();
        initViewPager();
        setTitleView();
        ButterKnife.bind(this);
        // opRcType must be non-null, because the string switch below throws a NullPointerException
        // on null.
        opRcType = getIntent().getStringExtra("OP_AT_TYPE_KEY");
        brandId = getIntent().getIntExtra("BRAND_ID", -1);
        areaId = getIntent().getIntExtra("AREA_Id_KEY", -1);
        // the base class keeps its own copy of the device id
        super.dId = dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // opType is the base class's field; changeRcCode later overwrites it with
        // OP_AT_TYPE_CREATE.
        opType = opRcType;

        // A missing saved list starts empty rather than failing, so a first device has something
        // to be added to.
        rcDevices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }

        // Every branch below uses rcDevice without a null check, so findDevice must return a
        // device for dId, in the create case too.
        rcDevice = findDevice(rcDevices, dId);
        mRcCount = rcDevices.myRcDevices.size();
        switch (opRcType) {
            case "OP_AT_TYPE_CREATE":
                hideSetting();
                showTips();
                // The name is the RC_NAME_KEY extra plus the box label, joined by a space unless
                // isChina() is true; e.g. "Hall" gives "Hall" plus a space plus the label.
                rcDevice.mName = getIntent().getStringExtra("RC_NAME_KEY") + (MyApp.getApp().isChina() ? "" : " ") + getResources().getString(R.string.n_rc_tv_box);
                rcDevice.brandId = brandId;
                // On success the library count goes to setRcLibCount and library 0 is loaded, so
                // browsing always starts at the first id.
                KookongSDK.getAllRemoteIds(3, brandId, 0, 0, new IRequestResult<RemoteList>() {
                    @Override
                    public void onSuccess(String msg, RemoteList response) {
                        rids = response.rids;
                        setRcLibCount(rids.size());
                        getRcCode(0);

                    }

                    @Override
                    public void onFail(Integer errCode, String errMsg) {
                        Toast.makeText(AtNewBox.this, R.string.get_rc_code_failde, Toast.LENGTH_SHORT).show();

                    }
                });
                break;
            case "OP_AT_TYPE_EXIST":
                // Both saved-device branches rebuild the manager from the first saved IrData,
                // which must exist or get(0) throws; only this branch also switches to the
                // full-screen layout.
                rl_parent.setLayoutParams(getFullScreenParams(0));
                kkNonACManager = new KKNonACManager(rcDevice.irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                break;
            case "OP_RC_TYPE_TIME":
                kkNonACManager = new KKNonACManager(rcDevice.irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                break;
            default:
                break;
        }
        // Set after the switch, so it applies in every branch, the default one included.
        rcDevice.mType = 3;
        setTitleText(rcDevice.mName, -16777216);
    }

    /**
     * Makes library index the working one. It rebuilds the manager, sends its params, replaces
     * rcDevice.irDatas and locks or unlocks paging, but saves nothing. rids must be loaded and
     * index in range.
     */
    private void getRcCode(int index) {
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.getting_rc_code), false);
        dialog.setCancelable(true);
        // The id goes out as a string; e.g. rids [105, 2208] with index 1 fetches "2208".
        KookongSDK.getIRDataById(rids.get(index) + "", 3, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String msg, IrDataList response) {
                dialog.dismiss();
                // Cleared first so data from the previous library never mixes with this one.
                irDatas.clear();
                irDatas.addAll(response.getIrDataList());
                // On an empty result it stops here, so kkNonACManager and rcDevice.irDatas keep
                // the previous library.
                if (checkIrLibIsNull(irDatas)) {
                    return;
                }
                kkNonACManager = new KKNonACManager(irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());
                // action is a base-class field; 1 and 2 pick the left or right slide-out animation
                // for the content view, and any other value sets none.
                if (action == 1) {
                    getWindow().getDecorView().findViewById(android.R.id.content).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_left_out));
                } else if (action == 2) {
                    getWindow().getDecorView().findViewById(android.R.id.content).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_out));
                }

                if (isShowSaveYkDialogAlert) {
                    showSeletedRcLib();
                }
                // The device's own list is replaced only after a successful, non-empty fetch.
                rcDevice.irDatas.clear();
                rcDevice.irDatas.addAll(irDatas);
                // count is numFragment's item count after the refresh. With 0 the pager is locked
                // on page 0 and the indicator hidden; with 1 or more both are enabled.
                int count = numFragment.notifyDataSetChangedAdt();
                if (count < 1) {
                    mVPFragments.setNoScroll(true);
                    pageIndex.setVisibility(View.GONE);
                } else {
                    mVPFragments.setNoScroll(false);
                    pageIndex.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Integer errCode, String errMsg) {
                dialog.dismiss();
                showFaildToast(errMsg);

            }
        });
    }

    /**
     * A learned code for the name always wins over the library. Otherwise every library key whose
     * fname equals key is sent, so duplicate names send more than once and no match sends nothing.
     * clickTime grows on every call, even when nothing is sent.
     */
    public void sendRcCodeByChineseName(String key){
        clickTime++;
        if (rcDevice.learnMap.get(key) != null) {
            sendLearnedCmd(rcDevice.learnMap.get(key));
            return;
        }
        // With no library loaded, only learned keys can be sent.
        if(kkNonACManager==null)return;
        for (int i = 0; i < kkNonACManager.getAllKeys().size(); i++) {
            if (kkNonACManager.getAllKeys().get(i).fname.equals(key)) {
                sendCmd(kkNonACManager.getKeyIr(kkNonACManager.getAllKeys().get(i).fkey));
            }
        }
    }

    private void sendMyCmd(int key) {
        try {
            sendCmd(mDevice.GetKeyValue(key));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For saved devices the library is already in rcDevice, so paging is unlocked here only when
     * numFragment reports items; the create path does this in getRcCode instead.
     */
    public void fragmentCreateOk() {

        if (opRcType.equals("OP_AT_TYPE_EXIST")|opRcType.equals("OP_RC_TYPE_TIME")) {
            int count = numFragment.notifyDataSetChangedAdt();
            if (count < 1) {
                mVPFragments.setNoScroll(true);
            } else {
                mVPFragments.setNoScroll(false);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses resultCode because setting and onOff both start their activities with
        // request code 0.
        switch (resultCode) {
            case 120000:
                // The returned id must match a device in rcDevices that has at least one IrData.
                long id = data.getLongExtra("IR_DEVICE_ID_KEY", 0);
                MyRcDevice myRcDevice = RcDbHelper.getInstance().findDevice(rcDevices, id);
                KKNonACManager kouLingNonACManager = new KKNonACManager(myRcDevice.irDatas.get(0));
                byte[] codes = null;
                // Keeps the code of the last matching key. If none matches, codes stays null and
                // nothing is bound.
                for (int i = 0; i < kouLingNonACManager.getAllKeys().size(); i++) {
                    if (kouLingNonACManager.getAllKeys().get(i).fname.equals("电源")) {
                        codes = kouLingNonACManager.getKeyIr(kouLingNonACManager.getAllKeys().get(i).fkey);
                    }
                }

                if (codes != null) {
                    // Reversing these two calls would leave only the power code, because storing
                    // it removes tv_rc_params, and onOff would then send it as a plain learned
                    // key.
                    onLearnOk(getString(R.string.tv_on_off), codes);
                    onLearnOk(getString(R.string.tv_rc_params), kouLingNonACManager.getParams());
                    Toast.makeText(this, R.string.bind_tv_rc_ok, Toast.LENGTH_SHORT).show();
                }
                break;
            // A rename marks the data changed, so back later saves and uploads it.
            case AtRcSet.RESULT_RENAMED:
                rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
                setTitleText(rcDevice.mName, -16777216);
                isRcDataChange = true;
                break;
            case AtRcSet.RESULT_DELETED:
                // The delete result is passed on to this activity's caller before closing.
                setResult(AtRcSet.RESULT_DELETED);
                finish();
                break;

        }
    }


    /**
     * With no TV power code bound, the user is sent to pick a TV remote, and only if one of type 2
     * exists. A learned TV power code is sent as a learned key is. A bound one goes inside the TV
     * library: the TV params are sent, the TV power code goes 1 s later, and the box's own params
     * are restored at 2 s so later keys use the box protocol.
     */
    public void onOff() {
        if (rcDevice.learnMap.get(getString(R.string.tv_on_off)) == null) {
            boolean isHvaeTv = false;
            for (int j = 0; j < rcDevices.myRcDevices.size(); j++) {
                if (rcDevices.myRcDevices.get(j).mType == 2) {
                    isHvaeTv = true;
                }
            }
            if (!isHvaeTv) {
                Toast.makeText(this, R.string.no_tv_rc, Toast.LENGTH_SHORT).show();
            } else {
                startActivityForResult(new Intent(this, AtSaveYongkongList.class).putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_BIND"), 0);
            }
        } else {
            if (rcDevice.learnMap.get(getString(R.string.tv_rc_params)) != null) {
                // The dialog cannot be cancelled, so the 2 s sequence cannot be cut short.
                getTimeDialog = ProgressDialog.show(this, "", getString(R.string.time_sending), false);
                getTimeDialog.setCancelable(false);
                getTimeDialog.show();
                sendRcParmas(rcDevice.learnMap.get(getString(R.string.tv_rc_params)));
                // Both runnables are timed from now, so the restore always follows the power code
                // by 1 s, however long the params send takes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCmd(rcDevice.learnMap.get(getString(R.string.tv_on_off)));
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The restore uses the current kkNonACManager, so a box library must be
                        // loaded before onOff takes this path.
                        sendRcParmas(kkNonACManager.getParams());
                        getTimeDialog.dismiss();
                    }
                }, 2000);

            } else {
                sendLearnedCmd(rcDevice.learnMap.get(getString(R.string.tv_on_off)));
            }
        }


    }

    /**
     * Box power goes through the box's own library or a learned override, unlike onOff, which
     * works with the TV power code.
     */
    public void stbOnOff() {
        sendRcCodeByChineseName("电源");

    }

    @Override
    public void setting() {
        // Request code 0, the same one onOff uses; onActivityResult tells the two apart by result
        // code.
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    public void home() {
        sendRcCodeByChineseName("主页");

    }

    public void menu() {
        sendRcCodeByChineseName("菜单");

    }


    /**
     * k1 to k9 send the names "1" to "9", and k10 sends "0"; every key method is a plain name
     * lookup through sendRcCodeByChineseName.
     */
    public void k1() {
        sendRcCodeByChineseName("1");


    }

    public void k2() {
        sendRcCodeByChineseName("2");


    }

    public void k3() {
        sendRcCodeByChineseName("3");


    }

    public void k4() {
        sendRcCodeByChineseName("4");


    }

    public void k5() {
        sendRcCodeByChineseName("5");


    }

    public void k6() {
        sendRcCodeByChineseName("6");


    }

    public void k7() {
        sendRcCodeByChineseName("7");


    }

    public void k8() {
        sendRcCodeByChineseName("8");


    }

    public void k9() {
        sendRcCodeByChineseName("9");


    }

    public void k10() {
        sendRcCodeByChineseName("0");


    }

    public void k11() {
        sendRcCodeByChineseName("-/--");


    }
    public void k12() {
        sendRcCodeByChineseName("上页");


    }

    public void k13() {
        sendRcCodeByChineseName("下页");


    }

    public void k14() {
        sendRcCodeByChineseName("停止");


    }

    public void k15() {
        sendRcCodeByChineseName("暂停");


    }

    public void k16() {
        sendRcCodeByChineseName("静音");


    }

    public void k17() {
        sendRcCodeByChineseName("信息");


    }

    public void k18() {
        sendRcCodeByChineseName("声道");


    }
    public void k19() {
        sendRcCodeByChineseName("设置");


    }
    public void k20() {
        sendRcCodeByChineseName("屏显");


    }

    public void k21() {
        sendRcCodeByChineseName("上页");


    }

    public void k22() {
        sendRcCodeByChineseName("下页");


    }

    public void k23() {
        sendRcCodeByChineseName("快进");


    }

    public void k24() {
        sendRcCodeByChineseName("快退");


    }

    public void kDouble() {

    }
    public void tvback() {
        sendRcCodeByChineseName("返回");


    }

    public void ok() {
        sendRcCodeByChineseName("确认");


    }
    public void up() {
        sendRcCodeByChineseName("上");


    }

    public void down() {
        sendRcCodeByChineseName("下");


    }

    public void left() {
        sendRcCodeByChineseName("左");


    }

    public void right() {
        sendRcCodeByChineseName("右");


    }
    public void chAdd() {
        sendRcCodeByChineseName("频道+");


    }

    public void chStub() {
        sendRcCodeByChineseName("频道-");


    }
    public void volAdd() {
        sendRcCodeByChineseName("音量+");


    }

    public void volStub() {
        sendRcCodeByChineseName("音量-");


    }
    /**
     * Stores or overwrites the code under its name and saves the whole list at once, so the
     * learned key outranks the library on the next press.
     */
    @Override
    public void onLearnOk(String key, byte[] mKeyCode) {
        rcDevice.learnMap.put(key, mKeyCode);
        // A TV power code learned over a bound one is no longer sent inside the TV library; binding
        // stores the library's params after its power code.
        if (key.equals(getString(R.string.tv_on_off))) {
            rcDevice.learnMap.remove(getString(R.string.tv_rc_params));
        }
        saveIrDevice(rcDevices, rcDevice);
    }

    @Override
    public void back() {
        // With no library data this does nothing and the activity stays open.
        if (rcDevice.irDatas.size() > 0) {
            if (opRcType.equals("OP_AT_TYPE_CREATE")) {
                // A new remote that was never committed in seleted closes without saving.
                if (!isSeleted) {
                    finish();
                } else {
                    // The current title text becomes the stored name, so title edits are kept.
                    rcDevice.mName = getTitleTest();
                    saveIrDevice(rcDevices, rcDevice);
                    setResult(10000);
                    finish();
                }
            } else {
                rcDevice.mName = getTitleTest();
                // A saved device is written, returned with a result and uploaded only when
                // isRcDataChange is set, e.g. after a rename; otherwise it just closes.
                if (isRcDataChange) {
                    saveIrDevice(rcDevices, rcDevice);
                    setResult(110000);
                    updateRemote(rcDevice);
                }
                finish();
            }

        }
    }


    @Override
    public void onBottomViewShow() {
        // Only seleted and the OP_AT_TYPE_EXIST branch of onCreate set the full-screen layout
        // again.
        rl_parent.setLayoutParams(getMarginBottomScreenParams());
    }

    /**
     * Restarts browsing for the device's stored brandId. clickTime is reset and opType set to
     * create, then library 0 loads as in onCreate.
     */
    @Override
    public void changeRcCode() {
        clickTime = 0;
        opType = "OP_AT_TYPE_CREATE";
        KookongSDK.getAllRemoteIds(3, rcDevice.brandId, 0, 0, new IRequestResult<RemoteList>() {
            @Override
            public void onSuccess(String msg, RemoteList response) {
                rids = response.rids;
                setRcLibCount(rids.size());
                getRcCode(0);

            }

            @Override
            public void onFail(Integer errCode, String errMsg) {
                Toast.makeText(AtNewBox.this, R.string.get_rc_code_failde, Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Loads the position given by the caller; rids bounds are not checked here.
     */
    @Override
    public void last(int rcLibPosi) {
        getRcCode(rcLibPosi);
    }

    @Override
    public void next(int rcLibPosi) {
        getRcCode(rcLibPosi);
    }

    /**
     * Commits library rcLibPosi. As in getRcCode, an empty library list stops at the empty check.
     */
    @Override
    public void seleted(final int rcLibPosi) {
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.getting_rc_code), false);
        dialog.setCancelable(false);
        // The library is fetched again by id instead of reusing the data getRcCode loaded.
        KookongSDK.getIRDataById(rids.get(rcLibPosi) + "", 3, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String msg, IrDataList response) {
                dialog.dismiss();
                irDatas.clear();
                irDatas.addAll(response.getIrDataList());
                if (checkIrLibIsNull(irDatas)) {
                    return;
                }
                kkNonACManager = new KKNonACManager(irDatas.get(0));
                sendRcParmas(kkNonACManager.getParams());

                rl_parent.setLayoutParams(getFullScreenParams(0));
                rcDevice.irDatas.clear();
                rcDevice.irDatas.addAll(irDatas);
                int count = numFragment.notifyDataSetChangedAdt();
                if (count < 1) {
                    mVPFragments.setNoScroll(true);
                } else {
                    mVPFragments.setNoScroll(false);
                }
                // A device whose data already changed is saved directly. Otherwise it is saved
                // only after checkDeviceInfo and the name dialog both succeed.
                if (isRcDataChange) {
                    setTitleText(rcDevice.mName, -16777216);
                    saveIrDevice(rcDevices, rcDevice);
                } else {
                    AddDeviceHelper.checkDeviceInfo(rcDevice, new AddDeviceHelper.AddDeviceLsn() {
                        @Override
                        public void onOk(final int gatewaySubDeviceId) {
                            // The suggested name is the title plus the position; e.g. title "Box"
                            // at position 4 gives "Box4".
                            RemoteDeviceManager.instance().showNetworkSynDeviceNameDialog(AtNewBox.this, rcDevices, rcDevice, new UploadListener() {
                                @Override
                                public void onOk(String name, long remoteId) {
                                    rcDevice.mName = name;
                                    // The upload's remoteId becomes both the remote id and the
                                    // device id before saving.
                                    rcDevice.setRemoteId(remoteId);
                                    rcDevice.setId(remoteId);
                                    rcDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                                    AddDeviceHelper.setDeviceToRoom(rcDevice);
                                    setTitleText(rcDevice.mName, -16777216);
                                    saveIrDevice(rcDevices, rcDevice);
                                }

                                // On this failure, and on the outer one, the library is already
                                // applied to rcDevice but not saved.
                                @Override
                                public void onFailde() {

                                }
                            }, getTitleTest() + rcLibPosi);
                        }

                        @Override
                        public void onFailde(String msg) {


                        }
                    });
                }

            }

            @Override
            public void onFail(Integer errCode, String errMsg) {
                dialog.dismiss();
                showFaildToast(errMsg);

            }
        });


    }


}
