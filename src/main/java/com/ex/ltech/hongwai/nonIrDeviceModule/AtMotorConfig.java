/*
 * Walks the user through pairing a 433 MHz motor or airer: it loads the brand's list of code
 * libraries, lets the user step through them with left and right, and sends test codes over the
 * socket. It then saves the chosen library as a device. onCreate builds myRcDevice from the intent
 * extras and selects library 0; codeLibPosi is the current index, and myRcDevice.codeLibrary is
 * reset from it on each change. The save path checks the device, asks for a name through a network
 * dialog, and stores the device locally and in a room. It then opens the device's control screen
 * and finishes with result 10000, the same code onActivityResult passes on.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.CodeLibrarys;
import com.ex.ltech.hongwai.vo.Device433DataVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.AtAirerActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.utils.StringUtils;

public class AtMotorConfig extends MyBaseActivity {
    RelativeLayout rlBottom;
    RelativeLayout rlTop;
    TextView tvBrank;
    TextView ivSeleted;
    TextView tvTip;
    TextView tvCodeLibPosi;
    /**
     * Checkbox state toggled by rl_seleted; tv_next reveals the top panel only while this is true,
     * except for type 25 devices, which go straight to saving.
     */
    boolean selected;
    CmdDateBussiness cmdDateBussiness;
    Device433DataVo device433DataVo;
    CodeLibrarys codeLibrarys;
    /**
     * Zero-based index into codeLibrarys.codeLibraryList; tv_left and tv_right keep it between 0
     * and size - 1, and the counter shows it plus one.
     */
    int codeLibPosi;
    /**
     * Random bytes set by create4Random and read by the three code builders; the builders only
     * copy these values into the codes, so they must be set before any builder runs.
     */
    private int randomValue1;
    private int randomValue2;
    private int randomValue3;
    private int randomValue4;
    /**
     * Device being configured; its id, type and name come from the intent, and the name and id are
     * replaced by server values after a successful upload.
     */
    MyRcDevice myRcDevice;
    private MyRcDevices rcDevices;
    /**
     * Bound to the looper of the thread running onCreate, the main thread, so the delayed second
     * test code is sent from there.
     */
    Handler handler;

    @Override
    protected void onMenu() {
        super.onMenu();
        // The menu button acts as back and closes the screen without setting a result.
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_cfg_mode);
        // Binding must come before any view use, because the view fields are null until then.
        ButterKnife.bind(this);
        setTitleView();
        // The brand NAME extra is shown here and is also the lookup key for the code library
        // below, which reads it back from this view.
        tvBrank.setText(getIntent().getStringExtra("NAME"));
        cmdDateBussiness = CmdDateBussiness.instance();
        myRcDevice = new MyRcDevice();
        // Missing extras fall back to -1, which matches neither type 13 nor type 25 checked on
        // save.
        myRcDevice.setId(getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1L));
        myRcDevice.mType = getIntent().getIntExtra("D_TYPE_KEY", -1);
        myRcDevice.mName = getIntent().getStringExtra("NAME");
        // load the 433 MHz code libraries for this brand
        device433DataVo = new Device433DataVo(this, MyApp.deviceMacAddress);
        // selectedCodeLib then reads index 0 of this list, so an empty library list makes List.get
        // throw here.
        codeLibrarys = device433DataVo.getMotorCodeLibrary(tvBrank.getText().toString());
        selectedCodeLib();
        handler = new Handler(Looper.myLooper());
        // The counter is set after the first library is chosen; with 5 libraries it shows (1/5).
        setCodeLibPosiTv();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10000 from a later screen is passed up unchanged and this screen closes as well,
        // matching the code the save path sets.
        if (resultCode == 10000) {
            setResult(10000);
            finish();
        }
    }

    private void setCodeLibPosiTv() {
        // For example, codeLibPosi 2 with 7 libraries shows (3/7).
        tvCodeLibPosi.setText(String.format("(%d/%d)", codeLibPosi + 1, codeLibrarys.codeLibraryList.size()));
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.cfg_mode);
    }


    private void selectedCodeLib() {
        // Points the device at the list entry itself rather than a copy, so later edits to its key
        // codes change the loaded library too.
        myRcDevice.codeLibrary = codeLibrarys.codeLibraryList.get(codeLibPosi);
        test();
    }

    private void create4Random() {
        // Math.random() * 255 truncates to 0..254, so 255 never occurs.
        randomValue1 = (int) (Math.random() * 255);
        randomValue2 = (int) (Math.random() * 255);
        randomValue3 = (int) (Math.random() * 255);
        randomValue4 = (int) (Math.random() * 255);
        // Re-reads the current library before patching it; each brand branch rewrites key arrays
        // in place, and each assignment stores back the same array the builder returned.
        myRcDevice.codeLibrary = codeLibrarys.codeLibraryList.get(codeLibPosi);
        if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_duya))) {
            // Duya keys get the shared random bytes plus a fixed command byte per key, so the four
            // keys differ only in that byte.
            myRcDevice.codeLibrary.singleKeyList.get(0).code = (createDuyaMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(0).code, 0xcc));
            myRcDevice.codeLibrary.singleKeyList.get(1).code = (createDuyaMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(1).code, 0x11));
            myRcDevice.codeLibrary.singleKeyList.get(2).code = (createDuyaMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(2).code, 0x55));
            myRcDevice.codeLibrary.singleKeyList.get(3).code = (createDuyaMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(3).code, 0x33));
        }
        // This brand needs at least four keys, each at least 11 bytes long.
        if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_lansen))) {
            myRcDevice.codeLibrary.singleKeyList.get(0).code = (createLansenMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(0).code));
            myRcDevice.codeLibrary.singleKeyList.get(1).code = (createLansenMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(1).code));
            myRcDevice.codeLibrary.singleKeyList.get(2).code = (createLansenMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(2).code));
            myRcDevice.codeLibrary.singleKeyList.get(3).code = (createLansenMotorCodes(myRcDevice.codeLibrary.singleKeyList.get(3).code));
        }
        // This brand patches ten keys, so its library must hold at least ten single keys.
        if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.liang_bai_airer))) {
            myRcDevice.codeLibrary.singleKeyList.get(0).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(0).code));
            myRcDevice.codeLibrary.singleKeyList.get(1).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(1).code));
            myRcDevice.codeLibrary.singleKeyList.get(2).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(2).code));
            myRcDevice.codeLibrary.singleKeyList.get(3).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(3).code));
            myRcDevice.codeLibrary.singleKeyList.get(4).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(4).code));
            myRcDevice.codeLibrary.singleKeyList.get(5).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(5).code));
            myRcDevice.codeLibrary.singleKeyList.get(6).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(6).code));
            myRcDevice.codeLibrary.singleKeyList.get(7).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(7).code));
            myRcDevice.codeLibrary.singleKeyList.get(8).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(8).code));
            myRcDevice.codeLibrary.singleKeyList.get(9).code = (createLBestCodes(myRcDevice.codeLibrary.singleKeyList.get(9).code));
        }
        test();
    }

    private byte[] createDuyaMotorCodes(byte[] code, int intCmd) {
        // Overwrites the five bytes ending three from the end; a 12-byte code gets random bytes at
        // indices 5..8 and the command at 9, leaving 10 and 11 untouched.
        code[code.length - 7] = (byte) randomValue1;
        code[code.length - 6] = (byte) randomValue2;
        code[code.length - 5] = (byte) randomValue3;
        code[code.length - 4] = (byte) randomValue4;
        code[code.length - 3] = (byte) intCmd;
        return code;
    }

    private byte[] createLansenMotorCodes(byte[] code) {
        // Only two random bytes are used here; byte 9 keeps its library value but still counts in
        // the checksum.
        code[7] = (byte) randomValue1;
        code[8] = (byte) randomValue2;
        StringUtils.btye2Str(code);
        // checksum of bytes 7..9 goes into byte 10
        int sum = 0;
        for (int i = 7; i < 10; i++) {
            // Reads each byte as unsigned 0..255, so a negative Java byte adds its true value.
            int temp = code[i] < 0 ? (code[i] & 0xff) : code[i];
            sum += temp;
        }
        // The cast keeps only the low eight bits: 0xF0 + 0x20 + 0x05 = 277 is stored as 0x15.
        code[10] = (byte) (sum);
        StringUtils.btye2Str(code);
        return code;
    }

    private byte[] createLBestCodes(byte[] code) {
        // Three random bytes go into indices 9..11.
        code[9] = (byte) randomValue1;
        code[10] = (byte) randomValue2;
        code[11] = (byte) randomValue3;
        // checksum from byte 9 up to the checksum byte
        int sum = 0;
        // Sums each byte from 9 up to, but not including, the checksum slot; a 16-byte code sums
        // indices 9..12 and stores at 13, leaving the last two bytes as they are.
        for (int i = 9; i < (code.length - 3); i++) {
            int temp = code[i] < 0 ? (code[i] & 0xff) : code[i];
            sum += temp;
        }
        code[code.length - 3] = (byte) (sum);
        return code;
    }

    /**
     * One click handler serves all six bound views, which are told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seleted:
                // The toggle also switches the icon and the tip colour between the two states.
                selected = !selected;
                if (selected) {
                    ivSeleted.setBackgroundResource(R.mipmap.time_seleted);
                    tvTip.setTextColor(Color.parseColor("#f25d5f"));
                } else {
                    ivSeleted.setBackgroundResource(R.mipmap.h_timing_choose_n);
                    tvTip.setTextColor(Color.parseColor("#FF8F8F8F"));
                }
                break;
            case R.id.tv_next:
                // Type 25 devices have no second step: the click goes to the save branch by
                // calling this method again with the save view.
                if (myRcDevice.mType == 25) {
                    onViewClicked(findViewById(R.id.tv_save));
                } else if (selected) {
                    rlBottom.setVisibility(View.GONE);
                    rlTop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cfg:
                // Sends the current library's test codes; which keys are sent depends on the brand
                // name, and a name matching no branch sends nothing.
                if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_duya)) |
                        myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_sien)) |
                        myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_baizhen))) {
                    SocketManager.instance().sendData(cmdDateBussiness.ctrlMotor(myRcDevice.codeLibrary.singleKeyList.get(0).code));
                    // Key 0 goes at once and key 1 follows 600 ms later; the runnable reads
                    // myRcDevice only when it runs, so stepping libraries within that delay sends
                    // key 1 of the new library.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SocketManager.instance().sendData(cmdDateBussiness.ctrlMotor(myRcDevice.codeLibrary.singleKeyList.get(1).code));
                        }
                    }, 600);
                } else if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_lansen))) {
                    // This brand sends key 0 only.
                    SocketManager.instance().sendData(cmdDateBussiness.ctrlMotor(myRcDevice.codeLibrary.singleKeyList.get(0).code));
                } else if (myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_aoke)) |
                        myRcDevice.mName.equalsIgnoreCase(getString(R.string.motor_idemo))) {
                    // These brands send key 1 only.
                    SocketManager.instance().sendData(cmdDateBussiness.ctrlMotor(myRcDevice.codeLibrary.singleKeyList.get(1).code));
                }
                break;
            case R.id.tv_left:
                // Stops at the first library; each step reselects the library and refreshes the
                // counter.
                if (codeLibPosi > 0) {
                    codeLibPosi--;
                    selectedCodeLib();
                    setCodeLibPosiTv();
                }
                break;
            case R.id.tv_right:
                // The upper bound is size - 1, so with 5 libraries the index stops at 4.
                if (codeLibPosi < codeLibrarys.codeLibraryList.size() - 1) {
                    codeLibPosi++;
                    selectedCodeLib();
                    setCodeLibPosiTv();
                }
                break;
            case R.id.tv_save:
                // Loads the device list stored under the gateway MAC address; the first device
                // starts from an empty list.
                rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
                if (rcDevices == null) {
                    rcDevices = new MyRcDevices();
                }
                // checkDeviceInfo hands onOk a gateway sub-device id, which is kept for use after
                // the upload.
                AddDeviceHelper.checkDeviceInfo(myRcDevice, new AddDeviceHelper.AddDeviceLsn() {
                    @Override
                    public void onOk(final int deviceId) {

                        // The dialog's default name is the brand name followed by the random-list
                        // entry at the current library index.
                        RemoteDeviceManager.instance().showNetworkSynDeviceNameDialog
                                (AtMotorConfig.this, rcDevices, myRcDevice, new UploadListener() {
                                            @Override
                                            public void onOk(String deviceName, long serverDeviceID) {
                                                // The server id replaces the intent id and becomes
                                                // both local and remote id before the device is
                                                // placed in a room and saved.
                                                myRcDevice.mName = deviceName;
                                                myRcDevice.setGatewaySubDeviceId(deviceId);
                                                myRcDevice.setId(serverDeviceID);
                                                myRcDevice.setRemoteId(serverDeviceID);
                                                AddDeviceHelper.setDeviceToRoom(myRcDevice);
                                                RcDbHelper.getInstance().saveIrDevice(rcDevices, myRcDevice);
                                                // Type 13 opens the motor control screen and type 25
                                                // the airer screen, both with the new id; any other
                                                // type opens nothing but still closes.
                                                if (myRcDevice.mType == 13)
                                                    startActivity(new Intent(AtMotorConfig.this,
                                                            AtMotor.class).putExtra(
                                                            "IR_DEVICE_ID_KEY", myRcDevice
                                                            .getId()));
                                                if (myRcDevice.mType == 25)
                                                    startActivity(new Intent(AtMotorConfig.this,
                                                            AtAirerActivity.class).putExtra
                                                            ("IR_DEVICE_ID_KEY",
                                                                    myRcDevice.getId
                                                                            ()));
                                                // Result 10000 lets the caller close as well, as
                                                // onActivityResult in this class does.
                                                setResult(10000);
                                                finish();
                                            }

                                            @Override
                                            public void onFailde() {
                                            }
                                        },
                                        getIntent().getStringExtra("NAME") + device433DataVo.getRandomList().get(codeLibPosi));
                    }

                    @Override
                    public void onFailde(String msg) {
                    }
                });
                break;
        }
    }

    private void test() {
    }
}
