/*
 * Gives the M-series LED pages one list-page builder and a set of frame builders. A page passes
 * its rows, icons and a RowCode to modeListPage. On a tap, the RowCode builds a frame from the
 * host's current device, which is stored with a status text in the host's InnerRcVo step and sent
 * once through SocketManager. Every frame builder calls CmdDateBussiness.controlIrMBankLedLight
 * with the device's bank, a command code and the device id, clamping brightness into MIN_BRT to
 * 255. Subclasses must run inside an AtYkLedMode whose mRcDevice and its nonIrDevice are set.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedMode;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.List;

/**
 * Base of the mode and colour pages of AtYkLedMode (the effect picker of the M1 to M8 LED
 * remotes). It builds the gateway frame for a picked effect, in the same form LedMImpl sends
 * from the remote screens, without changing the stored device: the page keeps the frame as the
 * scene step's code and sends it once as a preview.
 */
public class BaseLedFragment extends Fragment {

    /** Icons of the M7 dynamic list, in the order of LedModesVo.initM7DynamicMode. */
    public static final int[] M7_MODE_LIST_RES = {
            R.mipmap.ic_led_mode_tricolor_jump, R.mipmap.ic_led_mode_colorful_jump,
            R.mipmap.ic_led_mode_tricolor_gradient, R.mipmap.ic_led_mode_colorful_gradient,
            R.mipmap.ic_led_mode_tricolor_strobe, R.mipmap.ic_led_mode_auto};
    /** Icons of the M8 dynamic list (also the M6 list, which is its first seven rows). */
    public static final int[] M8_MODE_LIST_RES = {
            R.mipmap.ic_led_mode_tricolor_jump, R.mipmap.ic_led_mode_colorful_jump,
            R.mipmap.ic_led_mode_tricolor_gradient, R.mipmap.ic_led_mode_colorful_gradient,
            R.mipmap.ic_led_mode_tricolor_strobe, R.mipmap.ic_led_mode_colorful_strobe,
            R.mipmap.ic_led_mode_auto, R.mipmap.ic_led_mode_program};
    /** The jump and gradient icons, for the dynamic rows of the M3 and M4 lists. */
    public static final int[] M3_MODE_LIST_RES = {
            R.mipmap.ic_led_mode_tricolor_jump, R.mipmap.ic_led_mode_colorful_jump,
            R.mipmap.ic_led_mode_tricolor_gradient, R.mipmap.ic_led_mode_colorful_gradient};
    /**
     * Colour lists carry no pictures: LedModeListAdapter paints a row past the end of its icon
     * array in the row's own colour.
     */
    public static final int[] M8_COLOR_LIST_RES = new int[0];

    /** Command codes of the M-bank frame (the second argument of controlIrMBankLedLight). */
    private static final int CODE_BRT = 2;
    private static final int CODE_COLOR = 3;
    private static final int CODE_DYNAMIC = 4;
    private static final int CODE_AUTO = 5;
    private static final int CODE_LOOP = 8;
    private static final int CODE_DELAY_CLOSE = 9;
    /** The lowest brightness the M-bank lights take, as in LedMImpl.sendDimBrt. */
    private static final int MIN_BRT = 16;

    /** Turns the tapped row of a mode list page into the frame to send. */
    protected interface RowCode {
        /**
         * Called at tap time with the host's device, so the frame carries the device's settings
         * then, not when the page was built.
         */
        byte[] code(MyRcDevice device, int position, LedModeVo row);
    }

    protected AtYkLedMode getAtYkLedMode() {
        // Cast on every call; it fails before the fragment is attached or under another activity.
        return (AtYkLedMode) getActivity();
    }

    /**
     * Inflates a list page of {@code rows} (row pictures {@code res}). A tapped row is marked, and
     * its frame (from {@code code}) kept as the scene step's code and sent once; the step's text is
     * {@code status}, or the row's name when that is null.
     */
    protected View modeListPage(LayoutInflater inflater, ViewGroup container, final List<LedModeVo> rows,
            int[] res, final String status, final RowCode code) {
        View view = inflater.inflate(R.layout.ft_led_mode_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.lv_content);
        // The adapter and the click handler share the same rows list, so a tap position maps
        // straight to its row.
        final LedModeListAdapter adapter = new LedModeListAdapter(getActivity(), rows, res);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPosition(position);
                LedModeVo row = rows.get(position);
                InnerRcVo step = getAtYkLedMode().innerRcVo;
                // The frame replaces the step's code on every tap, so only the last picked row is
                // kept.
                step.ledCodeLib = code.code(getAtYkLedMode().mRcDevice, position, row);
                // A page that passes a fixed status stores that text whichever row is tapped.
                step.setStatus(status != null ? status : row.name);
                // The preview is the same bytes that were stored.
                SocketManager.instance().sendData(step.ledCodeLib);
            }
        });
        return view;
    }

    /** A dynamic pattern (modeNum 0 to 5) at the speed stored for that pattern. */
    protected byte[] getDynamicPattern(MyRcDevice d, int modeNum) {
        // The colour slots are zero; the pattern number and its stored speed fill the last two
        // places.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_DYNAMIC,
                d.nonIrDevice.nonIrDeviceId, true, brt(d), 0, 0, 0, 0, modeNum,
                d.nonIrDevice.getSpeed(modeNum));
    }

    protected byte[] getAutoPattern(MyRcDevice d) {
        // Auto mode uses pattern slot 0 and the device's autoModeSpeed.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_AUTO,
                d.nonIrDevice.nonIrDeviceId, true, brt(d), 0, 0, 0, 0, 0, d.nonIrDevice.autoModeSpeed);
    }

    /** The program-play loop through the stored patterns. */
    protected byte[] getDynamicLoop(MyRcDevice d) {
        // Brightness and every colour slot are zero here; only the loop speed is given.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_LOOP,
                d.nonIrDevice.nonIrDeviceId, true, 0, 0, 0, 0, 0, 0, d.nonIrDevice.DynamicLoopSpeed);
    }

    /** A static colour at the device's brightness. */
    protected byte[] getColor(MyRcDevice d, LedModeVo vo) {
        // r, g and b come from the row, the brightness from the device.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_COLOR,
                d.nonIrDevice.nonIrDeviceId, true, brt(d), vo.irLedR, vo.irLedG, vo.irLedB, 0, 0, 0);
    }

    /** A brightness level (0 to 255) of a single-colour dimmer. */
    protected byte[] getBrightness(MyRcDevice d, int brt) {
        // The requested level is clamped, e.g. 10 becomes 16 and 300 becomes 255.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_BRT,
                d.nonIrDevice.nonIrDeviceId, true, Math.max(MIN_BRT, Math.min(255, brt)), 0, 0, 0, 0, 0, 0);
    }

    /** Switches a dimmer off after its delay. */
    protected byte[] getDelayClose(MyRcDevice d) {
        // Every other builder passes true in this flag; here it is false and all values are zero.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_DELAY_CLOSE,
                d.nonIrDevice.nonIrDeviceId, false, 0, 0, 0, 0, 0, 0, 0);
    }

    /** A colour temperature: irLedR is the warm channel and irLedG the cold one. */
    protected byte[] getColorTem(MyRcDevice d, LedModeVo vo) {
        // Same command code as getColor, with the blue slot zero.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_COLOR,
                d.nonIrDevice.nonIrDeviceId, true, brt(d), vo.irLedR, vo.irLedG, 0, 0, 0, 0);
    }

    /** The colour-temperature light's own mode (modeNum 0, its only one). */
    protected byte[] getColorTemMode(MyRcDevice d, LedModeVo vo) {
        // Unlike getDynamicPattern, the pattern number is taken from the row.
        return CmdDateBussiness.instance().controlIrMBankLedLight(bank(d), CODE_DYNAMIC,
                d.nonIrDevice.nonIrDeviceId, true, brt(d), 0, 0, 0, 0, vo.modeNum,
                d.nonIrDevice.getSpeed(vo.modeNum));
    }

    /** The bank number of an M-series light is its type less 13 (M1 is type 14). */
    private int bank(MyRcDevice d) {
        // E.g. type 14 gives bank 1 and type 21 gives bank 8.
        return d.nonIrDevice.mType - 13;
    }

    private int brt(MyRcDevice d) {
        // The device's stored brightness clamped to MIN_BRT to 255, so a stored 0 still sends 16.
        return Math.max(MIN_BRT, Math.min(255, d.nonIrDevice.irLedBrt));
    }
}
