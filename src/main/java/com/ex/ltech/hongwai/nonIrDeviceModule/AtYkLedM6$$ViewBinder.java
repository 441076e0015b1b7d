/*
 * Connects an AtYkLedM6 screen to its layout. bind looks up two container views and stores them in
 * the target's fields. It then gives the power-on button and the buttons b1 to b28 a click
 * listener each, and every listener forwards to target.onViewClicked, so one handler serves all of
 * them. unbind clears only the two stored fields. All lookups go through the ButterKnife Finder
 * against the source object, so bind can only run once that source already holds the inflated
 * layout.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * T is bounded by AtYkLedM6 so the binder can write its package-private view fields and call
 * onViewClicked directly. ButterKnife.bind(this) in AtYkLedM6 finds this binder by its class name.
 */
public class AtYkLedM6$$ViewBinder<T extends AtYkLedM6> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view only long enough to attach its listener; it is reassigned for
    // every id and not kept.
    View view;
    // findRequiredView throws, with the quoted description, if the id is absent from the layout.
    // castView throws if the view is not a PercentRelativeLayout. So a layout change that renames
    // or retypes this view fails here at bind time rather than later.
    target.mLayoutOn = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn'"), R.id.layout_on, "field 'mLayoutOn'");
    // Same required lookup and checked cast, here to LinearLayout.
    target.mScrollViewContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scrollView_content, "field 'mScrollViewContent'"), R.id.scrollView_content, "field 'mScrollViewContent'");
    // Power-on button. The description names the handler method, so a missing id reports which
    // method lost its view.
    view = finder.findRequiredView(source, R.id.bOn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked tells the buttons apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // The ids are bound in the order bOn, b2, b3, b4, b1, then b5 to b28. The order has no effect
    // because every listener calls the same method.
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
    view = finder.findRequiredView(source, R.id.b4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b1 is bound after b4 but behaves like the others: a required lookup, then a debounced
    // forward to onViewClicked.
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
    // b7 and b8, like b11 and b12, also get long-touch handling in AtYkLedM6.onCreate. This click
    // listener works independently of that.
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
    // From here through b28 each button maps to one fixed colour case in onViewClicked.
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
    view = finder.findRequiredView(source, R.id.b20, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    view = finder.findRequiredView(source, R.id.b24, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b25, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b26, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b27, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the 29 click bindings (bOn plus b1 to b28). A new button needs its own block here
    // and a matching case in onViewClicked, or it will bind but do nothing.
    view = finder.findRequiredView(source, R.id.b28, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the two view fields are reset to null. The click listeners stay on their views, and each
   * still holds target through its anonymous class.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutOn = null;
    target.mScrollViewContent = null;
  }
}
