/*
 * Fills the view fields of an AtDeviceList from its inflated layout and clears them again. bind
 * looks up each view by resource id and casts it to the field's type. It assigns the fields
 * directly, so they must stay non-private and in this package. unbind sets the same fields back to
 * null.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.led.R;

public class AtDeviceList$$ViewBinder<T extends AtDeviceList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is absent. The message
        // string names the field for that error and for a failed cast.
        target.mSceneArrow = finder.castView((View) finder.findRequiredView(source, R.id.m_scene_arrow, "field 'mSceneArrow'"), R.id.m_scene_arrow, "field 'mSceneArrow'");
        target.sceneGrid = finder.castView((View)finder.findRequiredView(source, R.id.horizontal_grid, "field 'sceneGrid'"), R.id.horizontal_grid, "field 'sceneGrid'");
        target.horizontalScrollView = finder.castView((View)finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'"), R.id.horizontalScrollView, "field 'horizontalScrollView'");
        target.lv = finder.castView((View)finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.mTvBottomLine = finder.castView((View)finder.findRequiredView(source, R.id.tv_bottomLine, "field 'mTvBottomLine'"), R.id.tv_bottomLine, "field 'mTvBottomLine'");
        target.mTvTitle = finder.castView((View)finder.findRequiredView(source, R.id.tv_device, "field 'mTvTitle'"),R.id.tv_device,"field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind sets is reset here, so the activity's views are no longer
        // referenced once unbound.
        target.mSceneArrow = null;
        target.sceneGrid = null;
        target.horizontalScrollView = null;
        target.lv = null;
        target.mTvBottomLine = null;
        target.mTvTitle =null;
    }
}
