/*
 * Keeps the two listeners and the two query strategies that subclasses share. The queries hand off
 * to whichever strategy was set and do nothing when none is set. Subclasses report through the
 * getters, and the screen sets the listeners after init and clears them on destroy.
 */
package com.ex.ltech.hongwai.main.strategy;

import com.ex.ltech.hongwai.main.IGatewayListener;
import com.ex.ltech.hongwai.main.IcheckVersion;

/**
 * The gateway screen's logic, one subclass per gateway generation (Ir20Biz to Ir41Biz): its
 * start-up chain (factory-reset check, firmware version, sub-device query), the listeners it
 * reports to, and the two queries whose way of asking the gateway each generation plugs in.
 */
public abstract class AbstartMainBiz {

    /**
     * Null until the screen attaches it and null again after AtGateway.onDestroy, so a subclass
     * must check it before reporting.
     */
    private IGatewayListener iGatewayListener;
    private IcheckVersion icheckVersion;
    /**
     * The per-generation way of sending the device query; a setter can replace it at any time.
     */
    private IQueryIr$DevicesBehavior iQueryIr$DevicesBehavior;
    private IQueryIr$DevicesNameBehavior iQueryIr$DevicesNameBehavior;

    /** Starts the chain; called once when the gateway screen opens. */
    public abstract void init();

    /** Asks the gateway whether it was reset to factory settings (and clears local data if so). */
    public abstract void checkFactoryResetStatus();

    /** Reads the gateway's firmware version. */
    public abstract void checkVersion();

    /** The firmware is out of date: hands the upgrade to the screen. */
    public abstract void beginUpgrage(String oldVersion, String newVersion);

    /** The gateway screen is going away. */
    public abstract void onAtDestroy();

    public IGatewayListener getiGatewayListener() {
        return iGatewayListener;
    }

    public void setiGatewayListener(IGatewayListener iGatewayListener) {
        this.iGatewayListener = iGatewayListener;
    }

    public IcheckVersion getIcheckVersion() {
        return icheckVersion;
    }

    public void setIcheckVersion(IcheckVersion icheckVersion) {
        this.icheckVersion = icheckVersion;
    }

    public void setiQueryIr$DevicesBehavior(IQueryIr$DevicesBehavior behavior) {
        this.iQueryIr$DevicesBehavior = behavior;
    }

    public void setiQueryIr$DevicesNameBehavior(IQueryIr$DevicesNameBehavior behavior) {
        this.iQueryIr$DevicesNameBehavior = behavior;
    }

    /** Asks the gateway for its sub-devices, the way this generation does; nothing before init sets it. */
    public void queryIr$Devices() {
        // With no strategy set, nothing is sent and no error is raised.
        if (iQueryIr$DevicesBehavior != null) {
            iQueryIr$DevicesBehavior.queryIr$Devices();
        }
    }

    /** Asks the gateway for its sub-devices' names, for the generations that keep names. */
    public void queryIr$DevicesName() {
        // Same rule: nothing is sent when no name strategy is set.
        if (iQueryIr$DevicesNameBehavior != null) {
            iQueryIr$DevicesNameBehavior.queryIr$DevicesName();
        }
    }
}
