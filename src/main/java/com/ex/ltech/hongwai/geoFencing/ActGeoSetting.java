/*
 * Shows the two geofence rules (arriving home and leaving home) and syncs them with the gateway
 * through MyXlinkManeger. On creation it loads the stored IrGeoSettings, or a new one, into the
 * static irGeoSetting. It then asks the gateway for the go-home rule and, a second later, the
 * leave-home rule. Both replies go to one listener, which parses the hex reply into a GeoSetting
 * and replaces the matching rule. The static irGeoSetting and type are shared with
 * ActGeoSettingDetail, which edits the chosen rule in place. Save sends both rules back and
 * finishes on the second reply, and onDestroy clears irGeoSetting.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.led.vo.RepeatDayVo;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.ex.ltech.onepiontfive.main.vo.IrGeoSettings;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

public class ActGeoSetting extends MyBaseActivity {

    ImageView settingActiGuide;
    ToggleButton tbGomehome;
    ImageView settingActiShare;
    ToggleButton tbLeavehome;
    ImageView settingActiVoiceBox;

    /**
     * Shared with ActGeoSettingDetail. It is set to null in onDestroy and after a successful save,
     * so readers must expect null.
     */
    public static IrGeoSettings irGeoSetting;
    public static int TYPE_GOHOME = 1;
    public static int TYPE_LEAVEHOME = 2;
    /**
     * Chooses which rule getCurrentSetting and the detail screen work on. goHome and leaveHome set
     * it before opening the detail screen.
     */
    public static int type = TYPE_GOHOME;
    ProgressDialog dialog;
    /**
     * The rule parsed from the most recent reply. Each reply replaces it, and onDestroy stores
     * this object, not irGeoSetting.
     */
    GeoSetting setting;

    /**
     * Reads the static object, so it only works while irGeoSetting is set.
     */
    public static GeoSetting getCurrentSetting() {
        return type == ActGeoSetting.TYPE_GOHOME ? irGeoSetting.getGoHomeGeoSpaceVo() : irGeoSetting.getLeaveHomeGeoSpaceVo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_geo_setting);
        // The stored rules give something to edit even if the gateway never answers; the replies
        // then overwrite them.
        irGeoSetting = (IrGeoSettings) MyDbV2.getInstance().getBean(IrGeoSettings.class);
        if (irGeoSetting == null) {
            irGeoSetting = new IrGeoSettings();
        }
        System.out.println(new Gson().toJson(irGeoSetting));
        ButterKnife.bind(this);
        // Both reads use onSenderLsn, which tells the replies apart by their rule byte. The
        // leave-home read is posted 1000 ms later on this thread's looper.
        getGoHomeGeoSetting();
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLeaveHomeGeoSetting();
            }
        }, 1000);
        setTitleView();
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.data_req));
        // The dialog is dismissed by the leave-home (02) reply, or when a read times out.
        dialog.show();

        // Flipping a switch sets the start flag in the shared rule and sends the whole go-home
        // rule at once. Only a successful reply stores it; a timeout leaves the change in memory
        // but unstored.
        tbGomehome.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                irGeoSetting.getGoHomeGeoSpaceVo().setStart(b);
                MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(irGeoSetting.getGoHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
                    @Override
                    public void onOk(String s, String s1) {
                        MyDbV2.getInstance().putBean(irGeoSetting);
                    }

                    @Override
                    public void onTimeout() {
                        Toast.makeText(ActGeoSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Same as the go-home switch, but for the leave-home rule.
        tbLeavehome.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                irGeoSetting.getLeaveHomeGeoSpaceVo().setStart(b);
                MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(irGeoSetting.getLeaveHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
                    @Override
                    public void onOk(String s, String s1) {
                        MyDbV2.getInstance().putBean(irGeoSetting);
                    }

                    @Override
                    public void onTimeout() {
                        Toast.makeText(ActGeoSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    public void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.geo_fencing);
        // The title's edit text is black on new IR hardware and color8 otherwise.
        if (RcConstant.isNewIr40Hardware()) {
            setEditStrColor(getResources().getColor(R.color.black));
        } else {
            setEditStrColor(getResources().getColor(R.color.color8));
        }
        showBottomLine();
        setBgWhite();
    }

    /**
     * Sends the go-home rule, then the leave-home rule 1000 ms later. Only the second reply ends
     * the screen: it closes the dialog, stores the data, clears irGeoSetting, returns RESULT_OK
     * and finishes. A timeout on the first send is silent.
     */
    @Override
    protected void onEdit() {
        super.onEdit();
        dialog.show();
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(irGeoSetting.getGoHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
            @Override
            public void onOk(String s, String s1) {
                MyDbV2.getInstance().putBean(irGeoSetting);
            }
            @Override
            public void onTimeout() {
            }
        });
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen was destroyed within that second, irGeoSetting is already null and
                // the second send is skipped.
                if (irGeoSetting == null) {
                    return;
                }
                MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setIrGeoSetting(irGeoSetting.getLeaveHomeGeoSpaceVo()), "1EF2", 10, new OnSenderLsn() {
                    @Override
                    public void onOk(String s, String s1) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        MyDbV2.getInstance().putBean(irGeoSetting);
                        irGeoSetting =null;//清空这个数据
                        setResult(RESULT_OK);
                        finish();
                    }
                    @Override
                    public void onTimeout() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(ActGeoSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, 1000);
        // Runs right away, before either reply has arrived.
        MyApp.getApp().startGeoFence();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The reply is hex text read by character pairs. [2,4) is the rule (01 go home, 02 leave
     * home), [4,6) the start flag, [6,8) the scene id, [8,10) the repeat days, [10,12) full time,
     * [12,16) the start hour and minute, and [16,20) the end hour and minute.
     */
    OnSenderLsn onSenderLsn = new OnSenderLsn() {  //get the geosetting form remote
        @Override
        public void onOk(String s, String s1) {
            if (irGeoSetting == null) {
                return;
            }
            setting = new GeoSetting();
            //radar status
            setting.setStart(s.substring(4, 6).equalsIgnoreCase("01"));
            //touch scene index
            setting.setTouchSceneIndex(Integer.parseInt(s.substring(6, 8), 16));
            //repeat data
            String repeatData = StringUtils.hexString2binaryString(s.substring(8, 10));
            // Keeps the first bit and reverses the other seven, which needs at least 8 characters.
            // For example "00000011" becomes "0" + "1100000" = "01100000".
            repeatData =repeatData.substring(0,1)+ StringUtils.reverse(repeatData.substring(1, 8));  //传过来的是星期天放数组末尾。
            System.out.println("repeatData get: " + repeatData);
            // "01111111" selects only item 0 and leaves the other items at their defaults. Any
            // other pattern sets item j from the j-th non-empty character, so the list needs at
            // least as many items as there are bits.
            if (repeatData.equalsIgnoreCase("01111111")) {
                ((RepeatDayVo) setting.getRepeatDayVos().get(0)).setSeleted(true);
            } else {
                String[] split = repeatData.split("");
                int j = 0;
                for (int i = 0; i < split.length; i++) {
                    // Skips the empty string that split("") can return at index 0, so j stays in
                    // step with the bits.
                    if(split[i].equals("")) continue;
                    ((RepeatDayVo) setting.getRepeatDayVos().get(j)).setSeleted(split[i].equals("1"));
                    j++;
                }
            }
            //full time status
            setting.setFullTime(s.substring(10, 12).equalsIgnoreCase("01"));
            //start time
            String str = getMyHHmmStr(Integer.parseInt(s.substring(12, 14), 16)) + ":" + getMyHHmmStr(Integer.parseInt(s.substring(14, 16), 16));
            setting.setStartTime(str);
            str = getMyHHmmStr(Integer.parseInt(s.substring(16, 18), 16)) + ":" + getMyHHmmStr(Integer.parseInt(s.substring(18, 20), 16));
            setting.setEndTime(str);
            //unset times come back as ff
            if(setting.getStartTime().contains("255")|setting.getStartTime().equals("0:0")){
                setting.setStartTime("00:00");
            }
            if(setting.getEndTime().contains("255")|setting.getEndTime().equals("0:0")){
                setting.setEndTime("00:00");
            }
            // Takes the name of the scene whose id equals the index. If several match, the last
            // one wins; if none match, the name is left unset.
            AbsSceneBiz absSceneBiz = SceneBizFactory.getSceneBiz();
            for (int i = 0; i < absSceneBiz.getSceneVos().sceneVos.size(); i++) {
                if (absSceneBiz.getSceneVos().sceneVos.get(i).getId() == setting.getTouchSceneIndex()) {
                    setting.setSceneName(absSceneBiz.getSceneVos().sceneVos.get(i).getName());
                }
            }
            if (s.substring(2, 4).equalsIgnoreCase("01")) {
                setting.setName(getResources().getString(R.string.home_immediately));
                irGeoSetting.setGoHomeGeoSpaceVo(setting);
            }

            // The leave-home read is sent second, so its reply closes the dialog. It then sets
            // both switches from the shared object, which by now holds both replies.
            if (s.substring(2, 4).equalsIgnoreCase("02")) {
                setting.setName(getResources().getString(R.string.is_away_from_home));
                irGeoSetting.setLeaveHomeGeoSpaceVo(setting);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (irGeoSetting.getGoHomeGeoSpaceVo().isStart()) {
                    tbGomehome.setToggleOn();
                } else {
                    tbGomehome.setToggleOff();
                }
                if (irGeoSetting.getLeaveHomeGeoSpaceVo().isStart()) {
                    tbLeavehome.setToggleOn();
                } else {
                    tbLeavehome.setToggleOff();
                }
                test();
            }//02离家回来自动执行的场景，01到家自动执行的场景
            System.out.println();
        }

        // A timeout on either read closes the dialog and shows a toast.
        @Override
        public void onTimeout() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(ActGeoSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * true asks for the go-home rule and false for the leave-home rule; the reply is handled by
     * onSenderLsn.
     */
    private void getGoHomeGeoSetting() {
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getIrGeoSetting(true), "1ff2", 19, onSenderLsn);
    }

    private void getLeaveHomeGeoSetting() {
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getIrGeoSetting(false), "1ff2", 19, onSenderLsn);
    }

    /**
     * type is static, so assigning it through this reaches the same field ActGeoSettingDetail
     * reads in onCreate.
     */
    public void goHome(View view) {
        this.type = TYPE_GOHOME;
        startActivity(new Intent(this, ActGeoSettingDetail.class));
    }
    public void leaveHome(View view) {
        this.type = TYPE_LEAVEHOME;
        startActivity(new Intent(this, ActGeoSettingDetail.class));
    }

    public void location(View view) {
        // Picks the AMap-based screen when the platform flag is set, and the Google Maps screen
        // otherwise.
        if (MyApp.getApp().isTxappcenterPlatfrom()) {
            startActivity(new Intent(this, ActGaoDeMap.class));
        } else {
            startActivity(new Intent(this, ActGoogleMap.class));
        }
    }

    /**
     * Clears the shared rules, stores the last parsed reply and restarts the geofence.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        irGeoSetting = null;//清空这个数据
        MyDbV2.getInstance().putBean(setting);
        MyApp.getApp().startGeoFence();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    /**
     * Pads only values 0–9, e.g. 5 gives "05"; 12 stays "12" and 255 stays "255".
     */
    private String getMyHHmmStr(int time) {
        return time < 10 ? "0" + time : time + "";
    }

    private void test() {
    }

}
