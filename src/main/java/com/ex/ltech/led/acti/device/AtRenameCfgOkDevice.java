/*
 * Reuses the rename screen and changes only how it ends: both exits set the success result before
 * finishing.
 */
package com.ex.ltech.led.acti.device;

import com.ex.ltech.led.Global;

/**
 * Names a device that SmartLink has just put on the Wi-Fi (extra "device_mac"). The device is
 * configured whether or not the user names it, so both saving and going back return
 * {@link Global#net_config_ok}.
 */
public class AtRenameCfgOkDevice extends AtDeviceRename {

    @Override
    protected void onNameSaved() {
        setResult(Global.net_config_ok);
        finish();
    }

    @Override
    protected void onMenu() {
        setResult(Global.net_config_ok);
        super.onMenu();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through onMenu, so it returns the success result too.
        onMenu();
    }
}
