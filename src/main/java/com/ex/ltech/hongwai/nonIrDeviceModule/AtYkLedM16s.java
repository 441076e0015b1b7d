/*
 * Lists the M16s keys in a RecyclerView and sends the tapped row's key code once. Three parallel
 * arrays drive the list: the adapter's items are only the indexes 0 to 19 into KEY_CODES,
 * KEY_NAMES and KEY_ICONS. So the three arrays must keep the same length and order, or a row shows
 * one key's name and sends another's code. press records the light's assumed on/off state before
 * sending, and back then saves it.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * M16s LED remote (device type 22): its on/off key and its 19 effect keys, each sent once as the
 * M16s key code (20 on/off; the effects as the scene effect picker AtYkModeM16 lists them).
 * Settings open AtRcSet; back saves a changed light and answers 110000.
 */
public class AtYkLedM16s extends RcSetDeviceAt {

    private static final int KEY_ON_OFF = 20;
    /**
     * Index 0 is the on/off key; the rest line up with KEY_NAMES and KEY_ICONS by position.
     */
    private static final int[] KEY_CODES = {KEY_ON_OFF,
            0x41, 0x42, 0x43, 0x44, 0x51, 0x52, 0x53, 0x54,
            0x61, 0x62, 0x63, 0x64, 0x71, 0x72, 0x73, 0x74, 0x23, 0x24, 0x34};
    private static final int[] KEY_NAMES = {R.string.on_off,
            R.string.mode_m16_0, R.string.mode_m16_1, R.string.mode_m16_2, R.string.mode_m16_3,
            R.string.mode_m16_4, R.string.mode_m16_5, R.string.mode_m16_6, R.string.mode_m16_7,
            R.string.mode_m16_8, R.string.mode_m16_9, R.string.mode_m16_10, R.string.mode_m16_11,
            R.string.mode_m16_12, R.string.mode_m16_13, R.string.mode_m16_14, R.string.mode_m16_15,
            R.string.mode_m16_mode1, R.string.mode_m16_mode2, R.string.mode_m16_atuo};
    private static final int[] KEY_ICONS = {R.mipmap.white_on_off,
            R.mipmap.m16s_icon_13, R.mipmap.m16s_icon_14, R.mipmap.m16s_icon_15, R.mipmap.m16s_icon_16,
            R.mipmap.m16s_icon_17, R.mipmap.m16s_icon_18, R.mipmap.m16s_icon_19, R.mipmap.m16s_icon_20,
            R.mipmap.m16s_icon_21, R.mipmap.m16s_icon_22, R.mipmap.m16s_icon_23, R.mipmap.m16s_icon_24,
            R.mipmap.m16s_icon_25, R.mipmap.m16s_icon_26, R.mipmap.m16s_icon_27, R.mipmap.m16s_icon_28,
            R.mipmap.m16s_icon_7, R.mipmap.m16s_icon_8, R.mipmap.m16s_icon_12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDevice();
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Items are indexes, not codes, so convert and the click listener can look up all three
        // arrays.
        List<Integer> keys = new ArrayList<Integer>();
        for (int i = 0; i < KEY_CODES.length; i++) {
            keys.add(i);
        }
        BaseQuickAdapter<Integer, BaseViewHolder> adapter =
                new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_led_mode_list, keys) {
                    @Override
                    protected void convert(BaseViewHolder helper, Integer item) {
                        helper.setText(R.id.tv_mode_name, KEY_NAMES[item])
                                .setImageResource(R.id.iv_mode_icon, KEY_ICONS[item])
                                .setGone(R.id.iv_mode_select, false);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // No header is added, so the adapter position equals the array index.
                press(KEY_CODES[position]);
            }
        });
        rv.setAdapter(adapter);
        showDeviceScreen(rv);
    }

    /** One key press; on/off toggles the light, an effect switches it on. */
    private void press(int keyCode) {
        // An effect key always sets irLedOnoff true, and only the on/off key flips it: two on/off
        // presses starting from off give on, then off.
        rcDevice.nonIrDevice.irLedOnoff = keyCode != KEY_ON_OFF || !rcDevice.nonIrDevice.irLedOnoff;
        isStateChange = true;
        // With times 1, cracySend posts a single send with no delay.
        cracySend(cmd.conctrolIrM16sBankLisght(rcDevice.nonIrDevice.nonIrDeviceId, keyCode), 1);
    }
}
