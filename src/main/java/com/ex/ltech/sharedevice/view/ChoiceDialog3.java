/*
 * Sets the title, the message and a single OK button in the constructor, so show() is all a caller
 * needs.
 */
package com.ex.ltech.sharedevice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ex.ltech.led.R;

/**
 * Tells the user that a room still holding devices cannot be removed: move or delete its devices
 * first. One OK button closes it.
 */
public class ChoiceDialog3 extends AlertDialog {

    public ChoiceDialog3(Context context) {
        super(context);
        setTitle(R.string.tips);
        setMessage(context.getString(R.string.room_not_empty_tip));
        // The listener is null, so the click only closes the dialog.
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), (DialogInterface.OnClickListener) null);
    }
}
