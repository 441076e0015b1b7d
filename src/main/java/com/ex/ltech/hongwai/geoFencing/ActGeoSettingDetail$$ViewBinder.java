/*
 * Looks up five views of an ActGeoSettingDetail by resource id and assigns them to its fields,
 * then clears those fields on unbind. bind has to run after setContentView, because the views come
 * from the inflated layout.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.zcw.togglebutton.ToggleButton;

public class ActGeoSettingDetail$$ViewBinder<T extends ActGeoSettingDetail>
    implements ButterKnife.ViewBinder<T>
{
    /**
     * The field description passed with each id lets findRequiredView name the field whose view is
     * missing; castView casts the view to the field's type.
     */
    public void bind(final ButterKnife.Finder finder, final T t, Object obj)
    {
        t.tvPerformScene = (TextView)finder.castView(finder.findRequiredView(obj, R.id.tv_perform_scene, "field 'tvPerformScene'"), R.id.tv_perform_scene, "field 'tvPerformScene'");
        t.tvRepeatDate = (TextView)finder.castView(finder.findRequiredView(obj, R.id.tv_repeat_date, "field 'tvRepeatDate'"), R.id.tv_repeat_date, "field 'tvRepeatDate'");
        t.tbFullTime = (ToggleButton)finder.castView(finder.findRequiredView(obj, R.id.tb_full_time, "field 'tbFullTime'"), R.id.tb_full_time, "field 'tbFullTime'");
        t.tvGeoStart = (TextView)finder.castView(finder.findRequiredView(obj, R.id.tv_geo_start, "field 'tvGeoStart'"), R.id.tv_geo_start, "field 'tvGeoStart'");
        t.tvGeoEnd = (TextView)finder.castView(finder.findRequiredView(obj, R.id.tv_geo_end, "field 'tvGeoEnd'"), R.id.tv_geo_end, "field 'tvGeoEnd'");
    }

    /**
     * Nulls exactly the fields that bind set, so the activity stops holding its views.
     */
    public void unbind(T t)
    {
        t.tvPerformScene = null;
        t.tvRepeatDate = null;
        t.tbFullTime = null;
        t.tvGeoStart = null;
        t.tvGeoEnd = null;
    }
}
