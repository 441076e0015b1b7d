/*
 * Number field for one 0–255 color channel. While edit mode is on, every text change is normalized
 * (empty becomes 0, a leading zero is dropped, values above 255 are capped) and the resulting
 * value is sent to a listener. Normalizing calls setText, which runs the watcher again, so each
 * branch returns and leaves the report to that nested pass.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ColorEditView extends AppCompatEditText {

    /**
     * Off by default, so text set from code is not normalized or reported until edit mode is
     * turned on.
     */
    private boolean isInEdit;

    private OnColorEditChangeListener changeListener;

    public ColorEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ColorEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorEditView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        addTextChangedListener(watcher);
    }


    public boolean isInEdit() {
        return isInEdit;
    }

    /**
     * Leaving edit mode also drops focus.
     */
    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        if (!isInEdit) {
            clearFocus();
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A dot removes the last count characters from the end of the text, which re-enters
            // the watcher with the shorter text.
            if (s.toString().contains(".")) {
                CharSequence temp = getText().subSequence(0, getText().length() - count);
                setText(temp);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is kept at the end even when not editing.
            setSelection(getText().length());
            if (!isInEdit) return;
            if (TextUtils.isEmpty(s)) {
                // E.g. deleting "5" leaves "", which becomes "0" and is reported as 0 by the
                // nested pass.
                setText("0");
                return;
            }
            if (s.toString().startsWith("0") && s.length() > 1) {
                // E.g. typing 7 after "0" gives "07", which becomes "7".
                setText(s.subSequence(1, s.length()));
                return;
            }
            int bright = 0;
            String hexNum = getText().toString().trim();
            if (!TextUtils.isEmpty(hexNum)) {
                bright = Integer.valueOf(hexNum);
                if (bright > 255) {
                    // E.g. "300" is replaced by "255", and the nested pass reports 255.
                    setText("255");
                    return;
                }
            }
            setSelection(getText().length());
            if (changeListener != null) {
                // The listener receives this view so one listener can serve several channel
                // fields.
                changeListener.onColorChange(ColorEditView.this, bright);
            }
        }
    };

    public void setOnColorEditChangeListener(OnColorEditChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    public interface OnColorEditChangeListener {
        void onColorChange(View v, int rgbValue);
    }


}
