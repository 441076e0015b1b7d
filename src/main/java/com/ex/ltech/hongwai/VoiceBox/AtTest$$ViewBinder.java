/*
 * Wires an AtTest screen to its layout. bind looks up the text view and the list view by resource
 * id and stores them on the target. It then attaches a click listener to each of the twenty-five
 * buttons, button14 through button38, and every one of them forwards to the single
 * target.onViewClicked(View). ButterKnife.bind drives this binder, so bind must run before the
 * target touches its fields. unbind clears only the two view fields, and the button listeners stay
 * attached to their views.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

/**
 * The binder is generic over T, so it also serves subclasses of AtTest. The target's fields are
 * assigned directly, so they must not be private.
 */
public class AtTest$$ViewBinder<T extends AtTest> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root object that ButterKnife searches, here the activity, and finder knows how
   * to search that kind of source. Each lookup throws if the id is absent from the layout, and its
   * description string names the field or method, so the error points at the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each value is used before the next
    // assignment overwrites it.
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    // castView checks the found view against the field's declared type, here TextView, and fails
    // with the same description if the types do not match.
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    // lv must be a ListView in the layout, because AtTest later sets its adapter and item listener
    // on it.
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // From here each button gets its own listener instance, but every one calls the same method.
    // The description says method rather than field because no field keeps a reference to the
    // button.
    view = finder.findRequiredView(source, R.id.button14, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap does not append the button's text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // v is the clicked button itself, which onViewClicked casts to Button to read its label.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button15, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button16, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button17, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button18, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button19, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button20, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button21, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button22, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button23, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button24, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button25, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button26, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button27, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button28, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button29, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button30, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button31, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button32, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button33, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button34, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button35, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button36, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button37, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // button38 is the last button bound here. button39 in the same layout is not bound by this
    // binder, and AtTest gives it its own listener in onCreate.
    view = finder.findRequiredView(source, R.id.button38, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the two fields are set to null, which releases the views held by the target. The
   * listeners set in bind stay on their buttons and still call into the target if a button is
   * clicked afterwards.
   */
  @Override public void unbind(T target) {
    target.textView11 = null;
    target.lv = null;
  }
}
