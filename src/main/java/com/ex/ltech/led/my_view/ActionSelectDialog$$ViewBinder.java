/*
 * Binds ActionSelectDialog's views after running the BaseDialog binder, which wires the background
 * click. It looks up the list, the background layout and the title by id and casts them into the
 * dialog's fields. It also sends cancel-button clicks to onViewClicked(View), and unbind clears
 * the same three fields.
 */
package com.ex.ltech.led.my_view;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class ActionSelectDialog$$ViewBinder<T extends ActionSelectDialog> extends BaseDialog$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base background click is also wired for this subclass.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_select_content, "field 'lvSelectContent'");
    target.lvSelectContent = finder.<ListView>castView(view, R.id.lv_select_content, "field 'lvSelectContent'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mLayoutBg = finder.<RelativeLayout>castView(view, R.id.layout_bg, "field 'mLayoutBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The cancel view is needed only for its click, so it gets no field; the debouncing listener
    // drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.lvSelectContent = null;
    target.mLayoutBg = null;
    target.mTvTitle = null;
  }
}
