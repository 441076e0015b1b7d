/*
 * Links the gv_content view of an AtSelectedColorBg layout to its mGvContent field on bind and
 * sets the field back to null on unbind.
 */
package com.ex.ltech.led.acti.colors;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectedColorBg$$ViewBinder<T extends com.ex.ltech.led.acti.colors.AtSelectedColorBg>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the target field, so an error from a missing view can say which
    // field it was for.
    View view = finder.findRequiredView(source, R.id.gv_content, "field 'mGvContent'");
    target.mGvContent = finder.<GridView>castView(view, R.id.gv_content, "field 'mGvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mGvContent = null;
  }
}
