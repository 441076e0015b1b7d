/*
 * Fills the seven view fields of AtCfg4ActivityBackup from a layout source, and clears them again.
 * ButterKnife uses this binder when the activity calls ButterKnife.bind(this) in onCreate. That
 * call comes before startSmartLink writes to info, so the fields are set in time. unbind nulls the
 * same seven fields, so the target stops holding the views.
 */
package com.ex.ltech.led.acti.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtCfg4ActivityBackup$$ViewBinder<T extends AtCfg4ActivityBackup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line looks up a required view by id and casts it to the field's type. The quoted
        // field name identifies the field in ButterKnife's error if the view is missing or has the
        // wrong type.
        target.ivCfgOk = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cfg_ok, "field 'ivCfgOk'"), R.id.iv_cfg_ok, "field 'ivCfgOk'");
        target.ivCfgNoOk = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cfg_no_ok, "field 'ivCfgNoOk'"), R.id.iv_cfg_no_ok, "field 'ivCfgNoOk'");
        target.deviceConnet = (Button) finder.castView((View) finder.findRequiredView(source, R.id.device_connet, "field 'deviceConnet'"), R.id.device_connet, "field 'deviceConnet'");
        target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.ivBottomLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bottom_left, "field 'ivBottomLeft'"), R.id.iv_bottom_left, "field 'ivBottomLeft'");
        target.ivBottomRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bottom_right, "field 'ivBottomRight'"), R.id.iv_bottom_right, "field 'ivBottomRight'");
        target.mInfo1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info_1, "field 'mInfo1'"), R.id.info_1, "field 'mInfo1'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set and order as bind assigns them, so no view
        // reference outlives the unbind.
        target.ivCfgOk = null;
        target.ivCfgNoOk = null;
        target.deviceConnet = null;
        target.info = null;
        target.ivBottomLeft = null;
        target.ivBottomRight = null;
        target.mInfo1 = null;
    }
}
