/*
 * Adds only a constructor and passes the item list on, so the behaviour is that of the led dialog.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;

import java.util.List;

/**
 * The action sheet of {@link com.ex.ltech.led.my_view.ActionSelectDialog} under the name the
 * non-IR device screens use; its rows (SelectItem, ItemAction) are that class's.
 */
public class ActionSelectDialog extends com.ex.ltech.led.my_view.ActionSelectDialog {

    public ActionSelectDialog(Context context, List<SelectItem> list) {
        super(context, list);
    }
}
