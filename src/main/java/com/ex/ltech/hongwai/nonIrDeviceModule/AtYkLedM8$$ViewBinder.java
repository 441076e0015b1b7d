/*
 * Connects the views of the M8 LED remote screen to an AtYkLedM8 instance. bind looks up each
 * required view in source through the finder and stores seven of them in the target's
 * package-visible fields. It then attaches click listeners to the 28 numbered buttons, bOn and
 * iv_color_bg, so that every tap is forwarded to target.onViewClicked. For b4 and b17 to b27 it
 * also forwards long presses to target.onLongClick. unbind clears only the stored fields, and bind
 * must run after the layout holding all these ids is in place, because a missing id makes the
 * lookup fail.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

/**
 * Generic over T, so the same binder serves AtYkLedM8 and any subclass of it. It keeps no state of
 * its own, so one instance can bind many targets.
 */
public class AtYkLedM8$$ViewBinder<T extends AtYkLedM8> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run one after another with no rollback. If a later id is missing, the fields
     * assigned and the listeners attached before it stay on the target.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup below: each findRequiredView call overwrites it before the next
        // cast or listener uses it.
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent, so a layout without layout_on stops binding here instead of leaving mLayoutOn
        // null. castView then converts the view to the field's declared type and fails with the
        // same description on a type mismatch.
        view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn'");
        target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
        // layout_color is the slider panel that AtYkLedM8.showLayoutColor makes visible after a
        // long press on b17 to b20.
        view = finder.findRequiredView(source, R.id.layout_color, "field 'mLayoutColor'");
        target.mLayoutColor = finder.castView(view, R.id.layout_color, "field 'mLayoutColor'");
        // iv_color and tv_color show which channel the panel is editing; showLayoutColor sets
        // their background and text for each channel.
        view = finder.findRequiredView(source, R.id.iv_color, "field 'mIvColor'");
        target.mIvColor = finder.castView(view, R.id.iv_color, "field 'mIvColor'");
        view = finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor'");
        target.mTvColor = finder.castView(view, R.id.tv_color, "field 'mTvColor'");
        view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
        target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
        // The activity treats this seek bar's progress as a percent and scales it to and from 0 to
        // 255 channel values.
        view = finder.findRequiredView(source, R.id.sb_color, "field 'mSbColor'");
        target.mSbColor = finder.castView(view, R.id.sb_color, "field 'mSbColor'");
        view = finder.findRequiredView(source, R.id.scrollView_content, "field 'mScrollViewContent'");
        target.mScrollViewContent = finder.castView(view, R.id.scrollView_content, "field 'mScrollViewContent'");
        // iv_color_bg gets only a click listener. The activity handles that click by hiding the
        // slider panel and does not run the zoom animation for it.
        view = finder.findRequiredView(source, R.id.iv_color_bg, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener calls doClick for the first tap and drops further
                    // clicks that arrive before its re-enable task has run on the main thread, so
                    // a quick double tap does not send a command twice.
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // Passes the clicked view itself, so onViewClicked picks its action by
                        // switching on v.getId().
                        target.onViewClicked(v);
                    }
                });
        // bOn sits inside layout_on. Its click sets the on flag, resends the last active mode, and
        // then hides the overlay through showLayoutOn.
        view = finder.findRequiredView(source, R.id.bOn, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b1, b2, b3, b5, b6 and b7 each select a fixed colour in the activity. They are bound in
        // a different order from their numbers, and each listener works on its own.
        view = finder.findRequiredView(source, R.id.b2, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b3, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b4 is the only button before b17 that also takes a long press. A tap turns the light
        // off; a long press restores the default patterns, brightness, white level and speeds,
        // then saves.
        view = finder.findRequiredView(source, R.id.b4, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    // Long presses use a plain OnLongClickListener with no debouncing. The boolean
                    // from onLongClick is handed back to Android, and because the activity always
                    // returns true, the release after a long press does not also fire the click
                    // listener.
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b1, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b5, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b6, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b7, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b8 switches the device to its auto pattern. Once auto mode is set, taps on b12 and b16
        // are ignored.
        view = finder.findRequiredView(source, R.id.b8, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b9 to b11 and b13 to b15 each set a dynamic mode on the device and send it.
        view = finder.findRequiredView(source, R.id.b9, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b10, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b11, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b12 and b16 get only tap listeners here. The activity also registers its own long-touch
        // handling for them in initView, which repeats the same click path while the button is
        // held.
        view = finder.findRequiredView(source, R.id.b12, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b13, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b14, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b15, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b16, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // b17 to b20 toggle the red, green, blue and white channels on a tap. A long press records
        // the id in the activity's longClickViewId and opens the slider panel if that channel is
        // currently on.
        view = finder.findRequiredView(source, R.id.b17, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b18, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b19, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        // For b20 the activity's tap sends a white command instead of a colour. Its long press
        // opens the white slider, which keeps its percent at 6 or more.
        view = finder.findRequiredView(source, R.id.b20, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        // b21 to b27 map to stored colour slots 0 to 6. A tap recalls the slot, and a long press
        // saves the current colour into it and persists the device list.
        view = finder.findRequiredView(source, R.id.b21, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b22, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b23, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b24, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b25, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b26, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.b27, "method 'onViewClicked' and method 'onLongClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        ((View) view).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View v
                    ) {
                        return target.onLongClick(v);
                    }
                });
        // b28 starts the dynamic loop. It is the last view bound and has no long-press handler.
        view = finder.findRequiredView(source, R.id.b28, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * unbind clears the seven view fields so the target no longer references those views. It does
     * not remove the listeners, which keep a reference to the target for as long as the views
     * exist.
     */
    @Override
    public void unbind(T target) {
        // These assignments only drop the target's references and leave the views themselves
        // untouched.
        target.mLayoutOn = null;
        target.mLayoutColor = null;
        target.mIvColor = null;
        target.mTvColor = null;
        target.mTvPercent = null;
        target.mSbColor = null;
        target.mScrollViewContent = null;
    }
}
