/*
 * Abstract base for the device configuration flows: subclasses implement init, learn, testOnOff,
 * save, setDid, delDevice and removeXLinkListener, and report to the screen through the nested
 * View interface. It holds the device and device list that subclasses fill, plus shared protocol
 * constants.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;

public abstract class Biz {
    protected MyRcDevice myDevice;
    protected MyRcDevices rcDevices;

    public interface SaveListener {
        void onSaveOk();
    }

    /**
     * The activity implements it: showOkDialog opens the test and confirm dialog, and deviceFull
     * shows a toast and closes the screen.
     */
    public interface View {
        void showOkDialog();

        void deviceFull();
    }

    abstract void handleRecCode(byte[] contentBytes);

    public abstract void init(int nonIrDeviceId);

    public abstract void learn();

    public abstract void testOnOff();

    public abstract void save(SaveListener saveListener);

    public abstract void setDid(long longExtra);

    public abstract void delDevice();

    public abstract void removeXLinkListener();

    final int ir$ledDevicesMaxOder = 15;
    final String ledLightOderRespFunctionCode = "D8";
    final int ir$TkPanelMaxOder = 3;
    final String TkPanelOderRespFunctionCode = "E4";
    final String TkPanelLearnRespFunctionCode = "E5";
    final String delLedLightRespFunctionCode = "D9";
    String lastRecCode = "";
    private String dName;

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public MyRcDevices getRcDevices() {
        return rcDevices;
    }

    public MyRcDevice getMyDevice() {
        return myDevice;
    }
}
