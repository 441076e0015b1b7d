/*
 * Builds the example phrases shown as voice-control tips, held in one list that is cleared and
 * refilled in place. The list first holds the thirteen category names from setTypeString, and
 * passing the index of one of them to setTipStrings swaps in that category's example phrases.
 * setTipStrings reads the entry at the given index from the current list and compares its text
 * with each category name. The meaning of an index therefore depends on what the list holds at the
 * time of the call, and getTipStrings hands out that live list.
 */
package com.ex.ltech.hongwai.voice;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceTipStringVos {
    /**
     * Shared by every setter. Each setter clears it before adding, so it holds one tip set at a
     * time, and it stays empty until the first setTipStrings call.
     */
    private List<String> tipStrings = new ArrayList<>();

    /**
     * Returns the field itself, so a caller sees every later setTipStrings change. Any edits a
     * caller makes also change what setTipStrings compares against.
     */
    public List<String> getTipStrings() {
        return tipStrings;
    }

    /**
     * The thirteen entries are the category names that setTipStrings tests against. Each name's
     * position is the index a caller passes to open that category, so reordering them changes
     * which index opens which set.
     */
    private void setTypeString(){
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.tv));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_box));
        tipStrings.add(MyApp.getApp().getResString(R.string.n_rc_tv_box));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_con));
        tipStrings.add(MyApp.getApp().getResString(R.string.fan));
        tipStrings.add(MyApp.getApp().getResString(R.string.projection));
        tipStrings.add(MyApp.getApp().getResString(R.string.light));
        tipStrings.add(MyApp.getApp().getResString(R.string.curtain));
        tipStrings.add(MyApp.getApp().getResString(R.string.clothes_hanger));
        tipStrings.add(MyApp.getApp().getResString(R.string.switch_rf_1));
        tipStrings.add(MyApp.getApp().getResString(R.string.switch_rf_2));
        tipStrings.add(MyApp.getApp().getResString(R.string.switch_6));
        tipStrings.add(MyApp.getApp().getResString(R.string.scene));
    }

    /**
     * Every phrase set is read from resources through MyApp each time it is built, so it follows
     * the app's current language. This one adds five TV entries.
     */
    private void setTvTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_voice_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_voice_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_voice_volume_add));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_voice_volume_minus));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_voice_channel_1));
    }

    /**
     * Chosen when the selected entry equals the tv_box label; the n_rc_tv_box label leads to
     * setBoxTipString instead.
     */
    private void setSTBTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.stb_voice_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.stb_voice_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.stb_voice_volume_add));
        tipStrings.add(MyApp.getApp().getResString(R.string.stb_voice_volume_minus));
        tipStrings.add(MyApp.getApp().getResString(R.string.stb_voice_channel_1));
    }

    private void setBoxTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_box_voice_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_box_voice_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_box_voice_volume_add));
        tipStrings.add(MyApp.getApp().getResString(R.string.tv_box_voice_volume_minus));
    }

    /**
     * Fourteen entries, eleven of which come one per air-mode resource, the same count as the
     * air-mode words VoiceHelper loads.
     */
    private void setAirTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_26));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_on_1));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_off_1));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_1));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_2));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_3));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_4));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_5));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_6));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_7));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_8));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_9));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_10));
        tipStrings.add(MyApp.getApp().getResString(R.string.air_voice_air_mode_11));
    }

    private void setCtLightTipString(){
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.light_voice_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.light_voice_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.light_brt_percent));
    }

    private void setCurtainTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.curtain_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.curtain_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.curtain_stop));
    }

    private void setClothesHangerTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.clothes_up));
        tipStrings.add(MyApp.getApp().getResString(R.string.clothes_down));
        tipStrings.add(MyApp.getApp().getResString(R.string.clothes_stop));
    }

    /**
     * Panel tips are built as the panel label, a space, then the way command, so each entry reads
     * as one spoken phrase.
     */
    private void setRF1TipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.one_way_panel) + " " +MyApp.getApp().getResString(R.string.one_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.one_way_panel) + " " +MyApp.getApp().getResString(R.string.one_way_close));

    }

    /**
     * The two-way panel reuses the one_way open and close strings for its first way, then adds the
     * two_way pair, giving four entries.
     */
    private void setRF2TipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.two_way_panel) + " " +MyApp.getApp().getResString(R.string.one_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.two_way_panel) + " " +MyApp.getApp().getResString(R.string.one_way_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.two_way_panel) + " " +MyApp.getApp().getResString(R.string.two_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.two_way_panel) + " " +MyApp.getApp().getResString(R.string.two_way_close));
    }

    /**
     * Chosen by the switch_6 category. It pairs the smart_panel label with open and close for ways
     * one to four, giving eight entries.
     */
    private void setTkTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.one_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.one_way_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.two_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.two_way_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.three_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.three_way_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.four_way_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.smart_panel) + " " +MyApp.getApp().getResString(R.string.four_way_close));
    }

    private void setFanTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.fan_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.fan_close));
        tipStrings.add(MyApp.getApp().getResString(R.string.fan_open_speed));
        tipStrings.add(MyApp.getApp().getResString(R.string.fan_put_wind));
    }

    private void setProjectionTipString() {
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.projection_open));
        tipStrings.add(MyApp.getApp().getResString(R.string.projection_close));
    }

    private void setSceneTipString(){
        tipStrings.clear();
        tipStrings.add(MyApp.getApp().getResString(R.string.scene_at_home));
        tipStrings.add(MyApp.getApp().getResString(R.string.scene_out_home));
        tipStrings.add(MyApp.getApp().getResString(R.string.scene_sleep));
        tipStrings.add(MyApp.getApp().getResString(R.string.scene_get_up));
    }

    /**
     * Empties the list when the selected entry names no category, for example a phrase picked
     * while a tip set is showing. The next setTipStrings call then sees an out-of-range index and
     * rebuilds the categories.
     */
    private void reset() {
        tipStrings.clear();
    }

    /**
     * Any negative or out-of-range index rebuilds the category list, including every index while
     * the list is empty, as on first use. Example: on a new object, setTipStrings(0) loads the
     * categories, and setTipStrings(0) again finds the tv label at index 0 and switches to the TV
     * phrases.
     */
    public void setTipStrings(int type) {
        if(type < 0 || type >= tipStrings.size()){
            setTypeString();
            return;
        }
        // Branches compare text, not positions, so the first branch whose label equals the entry
        // wins. If two resources shared the same text in some language, both would go to the
        // earlier branch.
        if (MyApp.getApp().getResString(R.string.tv).equals(tipStrings.get(type))) {
            setTvTipString();
        } else if (MyApp.getApp().getResString(R.string.tv_box).equals(tipStrings.get(type))){
            setSTBTipString();
        } else if (MyApp.getApp().getResString(R.string.n_rc_tv_box).equals(tipStrings.get(type))){
            setBoxTipString();
        } else if(MyApp.getApp().getResString(R.string.air_con).equals(tipStrings.get(type))){
            setAirTipString();
        } else if (MyApp.getApp().getResString(R.string.light).equals(tipStrings.get(type))) {
            setCtLightTipString();
        } else if (MyApp.getApp().getResString(R.string.curtain).equals(tipStrings.get(type))) {
            setCurtainTipString();
        } else if (MyApp.getApp().getResString(R.string.clothes_hanger).equals(tipStrings.get(type))) {
            setClothesHangerTipString();
        } else if (MyApp.getApp().getResString(R.string.switch_rf_1).equals(tipStrings.get(type))) {
            setRF1TipString();
        } else if (MyApp.getApp().getResString(R.string.switch_rf_2).equals(tipStrings.get(type))) {
            setRF2TipString();
        } else if (MyApp.getApp().getResString(R.string.switch_6).equals(tipStrings.get(type))) {
            setTkTipString();
        } else if (MyApp.getApp().getResString(R.string.fan).equals(tipStrings.get(type))) {
            setFanTipString();
        } else if (MyApp.getApp().getResString(R.string.projection).equals(tipStrings.get(type))) {
            setProjectionTipString();
        } else if (MyApp.getApp().getResString(R.string.scene).equals(tipStrings.get(type))) {
            setSceneTipString();
        } else{
            reset();
        }

    }
}
