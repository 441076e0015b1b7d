/*
 * Wires an AtYkLedM7 screen's views to its fields and handlers. bind looks up each view by
 * resource id in the given source and stores two of them in the activity's fields. It also
 * attaches listeners that forward to the activity's onViewClicked and onLongClick. Every button
 * from bOn and b1 to b28 gets the same debounced click forwarder, and b4, b20 and b24 to b28 also
 * get a long-click forwarder. unbind clears the two stored fields, so bind must run before the
 * activity reads them.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Generic over T so the same binder serves AtYkLedM7 and any subclass. It writes the target's
 * package-private fields directly, which only works because it sits in the same package.
 */
public class AtYkLedM7$$ViewBinder<T extends AtYkLedM7> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener reaches the activity through
    // target and receives the clicked view as v, so reassigning this variable later does not
    // change which button a listener serves.
    View view;
    // The quoted string is only the description ButterKnife puts in its error message when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn'");
    // castView converts the found view to the field's declared type, so a view of another type
    // under R.id.layout_on makes binding fail here. mLayoutOn is the panel that
    // AtYkLedM7.showLayoutOn shows or hides.
    target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
    view = finder.findRequiredView(source, R.id.scrollView_content, "field 'mScrollViewContent'");
    // Bound the same way, with LinearLayout as the cast type taken from the field.
    target.mScrollViewContent = finder.castView(view, R.id.scrollView_content, "field 'mScrollViewContent'");
    // Buttons are not kept in fields; the activity tells them apart by v.getId() inside
    // onViewClicked, so any id added here also needs a case there.
    view = finder.findRequiredView(source, R.id.bOn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks on debounced views until its re-enable post
    // runs. A fast double tap therefore sends one command rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b4 has two handlers. A short press in onViewClicked turns the light off, and a long press in
    // onLongClick restores default colors and brightness.
    view = finder.findRequiredView(source, R.id.b4, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The long-click result is passed straight back to Android. AtYkLedM7.onLongClick always
    // returns true, which consumes the long press, so the click listener above does not also fire
    // on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // Binding order has no effect on behavior, since each view gets its own listener objects.
    view = finder.findRequiredView(source, R.id.b1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b10, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b11, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b12, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b13, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b14, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b15, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b16, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b17, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b18, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b19, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b20 pairs a click that recalls DIY color slot 0 with a long click that saves the current
    // color into slot 0.
    view = finder.findRequiredView(source, R.id.b20, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b21, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b22, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b23, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b24 to b28 follow b20's pattern for slots 1, 5, 4, 3 and 2 in that order. The slot for each
    // id is chosen inside AtYkLedM7, not here.
    view = finder.findRequiredView(source, R.id.b24, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b25, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b26, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b27, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // Last binding. b11, b12, b17 to b19 and b21 to b23 get only click listeners here. Their
    // long-touch handling is registered separately by bindLongTouchEvent in AtYkLedM7.onCreate.
    view = finder.findRequiredView(source, R.id.b28, "method 'onViewClicked' and method 'onLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  /**
   * Only the two fields are cleared; the listeners attached in bind remain set on the views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutOn = null;
    target.mScrollViewContent = null;
  }
}
