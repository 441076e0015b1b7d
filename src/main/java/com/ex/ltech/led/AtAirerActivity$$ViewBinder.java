/*
 * Binds AtAirerActivity's background layout field and routes seven buttons (up, stop, down, light,
 * wind dry, hot dry and disinfect) to its onViewClicked, which tells them apart by view id. Each
 * button gets its own ButterKnife DebouncingOnClickListener. That listener ignores a click that
 * arrives before the main thread has run again after an earlier click, so a rapid double tap sends
 * one command. unbind only clears mLayoutBackground; the click listeners stay attached to their
 * views.
 */
package com.ex.ltech.led;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AtAirerActivity$$ViewBinder<T extends AtAirerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'");
    target.mLayoutBackground = finder.castView(view, R.id.layout_background, "field 'mLayoutBackground'");
    // The description names the method, so a missing button id fails binding with an error that
    // points at onViewClicked.
    view = finder.findRequiredView(source, R.id.ib_up, "method 'onViewClicked'");
    // doClick passes on the clicked view, which here is the same view the listener was set on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_stop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_light, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_wind_dry, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_hot_dry, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_disinfect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayoutBackground = null;
  }
}
