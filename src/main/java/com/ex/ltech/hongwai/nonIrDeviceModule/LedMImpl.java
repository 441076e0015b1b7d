/*
 * Keeps the LED state in a remote device's nonIrDevice record and turns that state into command
 * frames sent through the Xlink manager. The mode setters (colour, dynamic, auto, DIY, loop,
 * colour temperature) rewrite the mode flags and clear the per-channel and loop flags. The send
 * methods build a frame with CmdDateBussiness, passing the device type minus 13 and an action
 * code, then dispatch it. Callers change state first and then call the matching send. Dispatch
 * goes through crazySend, which repeats a frame on the main thread, or filterSend, which drops
 * frames that come within 180 ms of the last one, using the static curTime shared by all
 * instances.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;

public class LedMImpl {
    /**
     * Frame builder used by every send method; each call builds one byte array, which is then
     * posted one or more times.
     */
    private CmdDateBussiness cmd;
    /**
     * Time of the last filtered send, written inside the posted task, so it marks when the send
     * ran rather than when it was asked for.
     */
    private static long curTime = 0;

    public LedMImpl(CmdDateBussiness cmd) {
        this.cmd = cmd;
    }


    // Sends the same data n times, 180 ms apart
    public static void crazySend(final byte[] data, int n) {
        System.out.println("crazySend");
        for (int i = 0; i < n; i++) {
            // Each repeat is scheduled up front, i * 180 ms later; for n = 3 the delays are 0, 180
            // and 360 ms, and the method returns at once.
            MyApp.postToMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    MyXlinkManeger.getInstance().send(data);
                }
            }, i * 180);
        }
    }

    // Drops the data if the last send was less than 180 ms ago
    public static void filterSend(final byte[] data) {
        // A dropped frame is not retried. For example, with the last send at t = 1000, a call at
        // 1150 gives 150 and is dropped, while one at 1181 passes. Because curTime changes only
        // when the posted task runs, calls made before that task runs compare against the older
        // time.
        if (System.currentTimeMillis() - curTime > 180) {
            MyApp.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    MyXlinkManeger.getInstance().send(data);
                    curTime = System.currentTimeMillis();
                }
            });
        }
    }

    /**
     * irLedBrtTemp is saved only when not already in DIY, so repeated calls do not overwrite the
     * saved value with the forced 255 set below.
     */
    public void setDiyMode(MyRcDevice d) {
        if (!d.nonIrDevice.diyMode) {
            d.nonIrDevice.irLedBrtTemp = d.nonIrDevice.irLedBrt;
        }
        d.nonIrDevice.dynamicMode = false;
        d.nonIrDevice.autoMode = false;
        d.nonIrDevice.diyMode = true;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedBrt = 255;
    }

    /**
     * Restores the brightness saved on entering DIY, but only for mType 20 or 21, and only while
     * diyMode is still true.
     */
    public static void resetCurrentBrt(MyRcDevice d) {
        if ((d.mType == 20 || d.mType == 21) && d.nonIrDevice.diyMode) {
            d.nonIrDevice.irLedBrt = d.nonIrDevice.irLedBrtTemp;
        }
    }

    public void setColorMode(MyRcDevice d, LedModeVo vo) {

        // Must run before diyMode is cleared below, or the restore condition in resetCurrentBrt is
        // false and the forced DIY brightness of 255 stays.
        resetCurrentBrt(d);
        d.nonIrDevice.autoMode = false;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.irLedR = vo.irLedR;
        d.nonIrDevice.irLedG = vo.irLedG;
        d.nonIrDevice.irLedB = vo.irLedB;
        // handleDiyColor acts only when all three channel flags are false, so clearing them here
        // lets it apply later.
        d.nonIrDevice.irLedROnOff = false;
        d.nonIrDevice.irLedGOnOff = false;
        d.nonIrDevice.irLedBOnOff = false;
        d.nonIrDevice.irLedDynamicLoop = false;
        d.nonIrDevice.diyMode = false;
    }

    public void setDynamicMode(MyRcDevice d, LedModeVo vo) {
        resetCurrentBrt(d);
        d.nonIrDevice.autoMode = false;
        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.dynamicMode = true;
        d.nonIrDevice.irLedModeNum = vo.modeNum;
        d.nonIrDevice.irLedROnOff = false;
        d.nonIrDevice.irLedGOnOff = false;
        d.nonIrDevice.irLedBOnOff = false;
        d.nonIrDevice.irLedDynamicLoop = false;

        d.nonIrDevice.diyMode = false;
    }

    public void setAutoMode(MyRcDevice d) {
        resetCurrentBrt(d);
        d.nonIrDevice.dynamicMode = false;
        d.nonIrDevice.autoMode = true;

        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedROnOff = false;
        d.nonIrDevice.irLedGOnOff = false;
        d.nonIrDevice.irLedBOnOff = false;
        d.nonIrDevice.irLedDynamicLoop = false;

        d.nonIrDevice.diyMode = false;

    }

    /**
     * Copies the current colour and brightness into pattern slot num, without sending anything;
     * sendSaveDiyColor sends the matching frame.
     */
    public void saveDiyColor(MyRcDevice d, int num) {
        d.nonIrDevice.patterns.get(num).r = d.nonIrDevice.irLedR;
        d.nonIrDevice.patterns.get(num).g = d.nonIrDevice.irLedG;
        d.nonIrDevice.patterns.get(num).b = d.nonIrDevice.irLedB;
        d.nonIrDevice.patterns.get(num).brt = d.nonIrDevice.irLedBrt;
    }

    /**
     * Moves brightness into the colour channels: each non-zero channel takes the brightness value,
     * and brightness goes to 255. For example, R=200, G=0, B=50, brt=128 becomes R=128, G=0,
     * B=128, brt=255.
     */
    public void handleDiyColor(MyRcDevice d) {
        if (!d.nonIrDevice.irLedROnOff && !d.nonIrDevice.irLedGOnOff && !d.nonIrDevice.irLedBOnOff) {
            if (d.nonIrDevice.irLedR > 0) {
                d.nonIrDevice.irLedR = d.nonIrDevice.irLedBrt;
            }
            if (d.nonIrDevice.irLedG > 0) {
                d.nonIrDevice.irLedG = d.nonIrDevice.irLedBrt;
            }
            if (d.nonIrDevice.irLedB > 0) {
                d.nonIrDevice.irLedB = d.nonIrDevice.irLedBrt;
            }
            d.nonIrDevice.irLedBrt = 255;
        }
    }

    /**
     * Enters DIY with the colour and brightness of slot num. As in setDiyMode, the brightness is
     * saved first only when not already in DIY. Unlike setDiyMode, this leaves dynamicMode as it
     * is.
     */
    public void getDiyColor(MyRcDevice d, int num) {
        if (!d.nonIrDevice.diyMode) {
            d.nonIrDevice.irLedBrtTemp = d.nonIrDevice.irLedBrt;
        }
        d.nonIrDevice.autoMode = false;
        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedROnOff = false;
        d.nonIrDevice.irLedGOnOff = false;
        d.nonIrDevice.irLedBOnOff = false;
        d.nonIrDevice.irLedDynamicLoop = false;

        d.nonIrDevice.diyMode = true;
        d.nonIrDevice.irLedR = d.nonIrDevice.patterns.get(num).r;
        d.nonIrDevice.irLedG = d.nonIrDevice.patterns.get(num).g;
        d.nonIrDevice.irLedB = d.nonIrDevice.patterns.get(num).b;
        d.nonIrDevice.irLedBrt = d.nonIrDevice.patterns.get(num).brt;
    }

    public void setDynamicLoop(MyRcDevice d) {

        resetCurrentBrt(d);
        d.nonIrDevice.irLedDynamicLoop = true;
        d.nonIrDevice.autoMode = false;
        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedROnOff = false;
        d.nonIrDevice.irLedGOnOff = false;
        d.nonIrDevice.irLedBOnOff = false;

        d.nonIrDevice.diyMode = false;
        // Each call moves the loop type one step: 154 to 155, 155 to 156, 156 back to 154. Any
        // other value stays unchanged.
        if (d.nonIrDevice.dynamicLoopType == 154) {
            d.nonIrDevice.dynamicLoopType = 155;
        } else if (d.nonIrDevice.dynamicLoopType == 155) {
            d.nonIrDevice.dynamicLoopType = 156;
        } else if (d.nonIrDevice.dynamicLoopType == 156) {
            d.nonIrDevice.dynamicLoopType = 154;
        }
    }

    /**
     * progress runs 0..100; G is progress*255/100 truncated and R is the rest. For example, 40
     * gives G=102 and R=153. Blue and brightness are left unchanged.
     */
    public void setColorTem(MyRcDevice d, float progress) {
        d.nonIrDevice.irLedOnoff = true;
        d.nonIrDevice.irLedModeNum = -1;
        d.nonIrDevice.irLedProgress = progress;
        d.nonIrDevice.irLedG = (int) (progress * 255 / 100);
        d.nonIrDevice.irLedR = 255 - d.nonIrDevice.irLedG;
    }

    public void changeWhiteOn(MyRcDevice d) {
        d.nonIrDevice.irLedWOnOff = !d.nonIrDevice.irLedWOnOff;
    }

    public void sendColor(MyRcDevice d) {
        // Action 3 carries on/off, brightness and R, G and B, and is sent twice.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 3, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, d.nonIrDevice.irLedB, 0, 0, 0), 2);
    }


    public void filterSendColor(MyRcDevice d) {
        LedMImpl.filterSend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 3, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, d.nonIrDevice.irLedB, 0, 0, 0));
    }

    public void sendBrt(MyRcDevice d) {
        // Action 2 sends brightness together with the current colour, three times.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 2, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, d.nonIrDevice.irLedB, 0, 0, 0), 3);
    }

    public void sendDimBrt(MyRcDevice d, boolean isFilter) {
        // Clamps brightness to 16..255 and writes the clamped value back to the device before
        // sending; the colour fields go out as zero.
        if (d.nonIrDevice.irLedBrt < 16) {
            d.nonIrDevice.irLedBrt = 16;
        }
        if (d.nonIrDevice.irLedBrt > 255) {
            d.nonIrDevice.irLedBrt = 255;
        }
        if (isFilter) {
            LedMImpl.filterSend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 2, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, 0, 0));
        } else {
            LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 2, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, 0, 0), 3);
        }
    }

    /**
     * Always sends the off flag, whatever irLedOnoff holds, and sends it only once; the stored
     * on/off state is not changed.
     */
    public void sendCloseCmd(MyRcDevice d) {
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 1, d.nonIrDevice.nonIrDeviceId, false, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, d.nonIrDevice.irLedB, 0, 0, 0), 1);
    }

    public void sendDimOnOff(MyRcDevice d) {
        // When the light is off, brightness is sent as 0 rather than the stored value.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 1, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedOnoff ? d.nonIrDevice.irLedBrt : 0, 0, 0, 0, 0, 0, 0), 3);
    }

    public void sendDimCloseDelay(MyRcDevice d) {
        // Action 9 with the off flag and all values zero.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 9, d.nonIrDevice.nonIrDeviceId, false, 0, 0, 0, 0, 0, 0, 0), 3);
    }

    public void sendDynamicPattern(MyRcDevice d) {
        // Refreshes speed from the per-mode store for the current mode number, so each pattern is
        // sent with its own remembered speed.
        d.nonIrDevice.speed = d.nonIrDevice.getSpeed(d.nonIrDevice.irLedModeNum) ;
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 4, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, d.nonIrDevice.irLedModeNum, d.nonIrDevice.speed), 3);
    }

    public void sendAutoPattern(MyRcDevice d) {
        // Auto mode uses its own stored autoModeSpeed rather than a per-mode value.
        d.nonIrDevice.speed = d.nonIrDevice.autoModeSpeed;
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 5, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, 0, d.nonIrDevice.speed), 3);
    }

    /**
     * Steps down by 30 with a floor of 16: 40 gives 10, which is clamped to 16; at 16 nothing
     * changes.
     */
    public void handleMinusBrt(MyRcDevice d) {
        if (d.nonIrDevice.irLedBrt > 16) {
            d.nonIrDevice.irLedBrt -= 30;
            if (d.nonIrDevice.irLedBrt < 16) {
                d.nonIrDevice.irLedBrt = 16;
            }
        }
    }

    /**
     * Steps up by 30 with a cap of 255: 240 gives 270, which is clamped to 255.
     */
    public void handleAddBrt(MyRcDevice d) {
        if (d.nonIrDevice.irLedBrt < 255) {
            d.nonIrDevice.irLedBrt += 30;
            if (d.nonIrDevice.irLedBrt > 255) {
                d.nonIrDevice.irLedBrt = 255;
            }
        }
    }

    /**
     * Keeps speed in 1..8. The new value is stored as DynamicLoopSpeed while the loop is active,
     * otherwise under the current mode number. Nothing is sent here.
     */
    public void handleMinusSpeed(MyRcDevice d) {
        if (d.nonIrDevice.speed > 1) {
            d.nonIrDevice.speed--;
            if (d.nonIrDevice.irLedDynamicLoop) {
                d.nonIrDevice.DynamicLoopSpeed = d.nonIrDevice.speed;
            } else {
                d.nonIrDevice.setSpeed(d.nonIrDevice.irLedModeNum,d.nonIrDevice.speed);
            }
        }
    }


    /**
     * Upper end of the same 1..8 range, stored the same way as handleMinusSpeed.
     */
    public void handleAddSpeed(MyRcDevice d) {
        if (d.nonIrDevice.speed < 8) {
            d.nonIrDevice.speed++;
            if (d.nonIrDevice.irLedDynamicLoop) {
                d.nonIrDevice.DynamicLoopSpeed = d.nonIrDevice.speed;
            } else {
                d.nonIrDevice.setSpeed(d.nonIrDevice.irLedModeNum,d.nonIrDevice.speed);
            }
        }
    }

    /**
     * Action 6 drives the white channel, using irLedWOnOff as the on/off flag and irLedW as the
     * level; all other fields are zero.
     */
    public void sendSetWhiteCmd(MyRcDevice d, boolean isFilter) {
        if (isFilter) {
            LedMImpl.filterSend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 6, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedWOnOff, 0, 0, 0, 0, d.nonIrDevice.irLedW, 0, 0));
        } else {
            LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 6, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedWOnOff, 0, 0, 0, 0, d.nonIrDevice.irLedW, 0, 0), 3);
        }
    }

    public void sendSaveDiyColor(MyRcDevice d, int num) {
        // Uses the save builder with action 8 and the slot num, carrying the colour and brightness
        // that saveDiyColor stores locally.
        LedMImpl.crazySend(cmd.saveIrMBankLedLight((d.nonIrDevice.mType - 13), 8, d.nonIrDevice.nonIrDeviceId, num, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, d.nonIrDevice.irLedB, 0, 0, 0), 3);
    }

    public void sendDynamicLoopSpeed(MyRcDevice d) {
        d.nonIrDevice.speed = d.nonIrDevice.DynamicLoopSpeed;
        // Same save frame with the slot argument fixed at 1, carrying only brightness and the loop
        // speed.
        LedMImpl.crazySend(cmd.saveIrMBankLedLight((d.nonIrDevice.mType - 13), 8, d.nonIrDevice.nonIrDeviceId, 1, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, 0, d.nonIrDevice.speed), 3);
    }
    public void sendDynamicLoop(MyRcDevice d) {
        d.nonIrDevice.speed = d.nonIrDevice.DynamicLoopSpeed;
        // Passes dynamicLoopType (cycled by setDynamicLoop) in the slot position, with the loop
        // speed.
        LedMImpl.crazySend(cmd.saveIrMBankLedLight((d.nonIrDevice.mType - 13), 8, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.dynamicLoopType, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, 0, d.nonIrDevice.speed), 3);
    }


    public void sendSwitchOnDynamicLoop(MyRcDevice d) {
        d.nonIrDevice.speed = d.nonIrDevice.DynamicLoopSpeed;
        // Action 8 here goes through the control builder, not the save builder, and sends on/off
        // and the loop speed.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 8, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, 0, 0, 0, 0, 0, 0, d.nonIrDevice.speed), 3);
    }

    public void sendColorTem(MyRcDevice d, boolean isFilter) {
        if (isFilter) {
            // Blue is sent as 0; only R and G carry the colour temperature.
            LedMImpl.filterSend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 3, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, 0, 0, 0, 0));
        } else {
            LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 3, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, d.nonIrDevice.irLedR, d.nonIrDevice.irLedG, 0, 0, 0, 0), 2);
        }
    }

    public void sendColorTemMode(MyRcDevice d) {
        // Same frame as sendDynamicPattern, but it sends the stored speed without refreshing it
        // from the mode.
        LedMImpl.crazySend(cmd.controlIrMBankLedLight((d.nonIrDevice.mType - 13), 4, d.nonIrDevice.nonIrDeviceId, d.nonIrDevice.irLedOnoff, d.nonIrDevice.irLedBrt, 0, 0, 0, 0, d.nonIrDevice.irLedModeNum, d.nonIrDevice.speed), 3);
    }
}
