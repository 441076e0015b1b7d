/*
 * Looks up five views of an ActGeoSetting by resource id and assigns them to its fields, then
 * clears those fields again on unbind. bind has to run after the activity's layout is set, because
 * the lookup reads the inflated view tree.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.zcw.togglebutton.ToggleButton;

public class ActGeoSetting$$ViewBinder<T extends ActGeoSetting>
    implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup passes the field description, so findRequiredView can name the field whose view
     * is missing from the layout; castView then casts the view to the field's type.
     */
    public void bind(final ButterKnife.Finder finder, final T t, Object obj)
    {
        t.settingActiGuide = (ImageView)finder.castView(finder.findRequiredView(obj, R.id.setting_acti_guide, "field 'settingActiGuide'"), R.id.setting_acti_guide, "field 'settingActiGuide'");
        t.tbGomehome = (ToggleButton)finder.castView(finder.findRequiredView(obj, R.id.tb_gomehome, "field 'tbGomehome'"), R.id.tb_gomehome, "field 'tbGomehome'");
        t.settingActiShare = (ImageView)finder.castView(finder.findRequiredView(obj, R.id.setting_acti_share, "field 'settingActiShare'"), R.id.setting_acti_share, "field 'settingActiShare'");
        t.tbLeavehome = (ToggleButton)finder.castView(finder.findRequiredView(obj, R.id.tb_leavehome, "field 'tbLeavehome'"), R.id.tb_leavehome, "field 'tbLeavehome'");
        t.settingActiVoiceBox = (ImageView)finder.castView(finder.findRequiredView(obj, R.id.setting_acti_voice_box, "field 'settingActiVoiceBox'"), R.id.setting_acti_voice_box, "field 'settingActiVoiceBox'");
    }

    /**
     * Nulls the same five fields that bind sets, so the activity stops holding the views.
     */
    public void unbind(T t)
    {
        t.settingActiGuide = null;
        t.tbGomehome = null;
        t.settingActiShare = null;
        t.tbLeavehome = null;
        t.settingActiVoiceBox = null;
    }
}
