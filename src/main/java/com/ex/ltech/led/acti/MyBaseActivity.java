/*
 * Gives every screen one title bar and the helpers that fill it in. setViewTitle either adopts the
 * bar from the screen's own layout or inflates one and stacks it above the screen's view. It then
 * keeps the bar's views in fields, wires both left views to onMenu and the right button to onEdit,
 * and hides the optional parts. Every helper below reads those fields, so it can be called only
 * after setViewTitle has run; before that the fields are null. Screens change the bar only through
 * these helpers and react only through the two overridable hooks.
 */
package com.ex.ltech.led.acti;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ex.ltech.led.R;
import com.ex.ltech.util.LanguageUtil;

/**
 * Base of the app's screens: a title bar with a left button (back, {@link #onMenu()}), a centred
 * title, an optional left text and a right button (text or image, {@link #onEdit()}), plus toast
 * and start helpers.
 * <p>
 * {@link #setViewTitle()} runs after setContentView. It uses the title bar the screen's layout
 * already holds (layout {@code title_view} included, root id {@code rl_titlerl_title}); otherwise
 * it inflates {@code title_view} and puts it on top of the screen.
 */
public class MyBaseActivity extends AppCompatActivity {
    /**
     * Background given only to a bar inflated here; a bar from the screen's layout keeps its own.
     */
    private static final int TITLE_BG_DARK = 0xFF2B2B33;

    private View mTitleBar;
    private TextView mBtnMenu;
    private TextView mTvTitle;
    private TextView mTvDevice;
    private TextView mBtnEdit;
    private View mBottomLine;

    /**
     * Runs before onCreate. The context passed to super backs getResources from then on, so
     * wrapping it here makes every string of the screen follow the stored language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the language chosen in the app's settings.
        super.attachBaseContext(LanguageUtil.getInstance().onAttach(newBase));
    }

    /** Sets up the title bar; call once the content view is set. */
    protected void setViewTitle() {
        // A second call keeps the views and listeners already set up and does nothing.
        if (mTitleBar != null) {
            return;
        }
        View existing = findViewById(R.id.rl_titlerl_title);
        if (existing != null) {
            mTitleBar = existing;
        } else {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            mTitleBar = getLayoutInflater().inflate(R.layout.title_view, content, false);
            // The first child of the content frame is the view that setContentView placed there.
            // When no content view is set it is null, and the bar stands alone.
            View screen = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(mTitleBar);
            if (screen != null) {
                content.removeView(screen);
                // Height 0 with weight 1 lets the screen take all the height left under the bar
                // instead of its own measured height.
                column.addView(screen, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTitleBar.setBackgroundColor(TITLE_BG_DARK);
        }
        mBtnMenu = (TextView) mTitleBar.findViewById(R.id.btn_title_view_menu);
        mTvTitle = (TextView) mTitleBar.findViewById(R.id.tv_title_view_title);
        mTvDevice = (TextView) mTitleBar.findViewById(R.id.tv_title_view_device);
        mBtnEdit = (TextView) mTitleBar.findViewById(R.id.btn_title_view_edit);
        mBottomLine = mTitleBar.findViewById(R.id.v_title_view_bottom_line);
        // The back button and the left text share this listener, so both end in onMenu.
        View.OnClickListener menuClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenu();
            }
        };
        mBtnMenu.setOnClickListener(menuClick);
        mTvDevice.setOnClickListener(menuClick);
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit();
            }
        });
        // These parts start hidden on every screen. A screen shows them through setDeviceTextRes,
        // the setEdit helpers and showBottomLine; the left button keeps the layout's visibility.
        mTvDevice.setVisibility(View.GONE);
        mBtnEdit.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);
    }

    /** The title bar's left button; screens override it, mostly to go back. */
    protected void onMenu() {
    }

    /** The title bar's right button. */
    protected void onEdit() {
    }

    protected void setMenuBackgroundRes(int resId) {
        // Also brings the button back after hideMenu.
        mBtnMenu.setVisibility(View.VISIBLE);
        mBtnMenu.setBackgroundResource(resId);
    }

    protected void hideMenu() {
        mBtnMenu.setVisibility(View.GONE);
    }

    protected void setTiTleText(String text) {
        mTvTitle.setText(text);
    }

    protected void setTiTleTextRes(int resId) {
        mTvTitle.setText(resId);
    }

    protected void setTiTleTextColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /** White bar with black text. */
    protected void setBgWhite() {
        mTitleBar.setBackgroundColor(Color.WHITE);
        // The left text and the right button turn black too, so they stay readable on white; a
        // later setEditStrColor call overrides the button's colour.
        mTvTitle.setTextColor(Color.BLACK);
        mTvDevice.setTextColor(Color.BLACK);
        mBtnEdit.setTextColor(Color.BLACK);
    }

    /** See-through bar, for screens with a picture behind the title. */
    protected void setBgAlpha() {
        mTitleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    protected void showBottomLine() {
        mBottomLine.setVisibility(View.VISIBLE);
    }

    /** Text on the left of the bar, in place of the back icon; a tap calls {@link #onMenu()}. */
    protected void setDeviceTextRes(String text, int color) {
        mTvDevice.setVisibility(View.VISIBLE);
        mTvDevice.setText(text);
        // The colour goes through resolveColor, so an R.color id works here as well as a colour
        // value.
        mTvDevice.setTextColor(resolveColor(color));
    }

    protected void setDeviceTextBold() {
        mTvDevice.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** Right button as text of the given colour (a colour value or an R.color id). */
    protected void setEditTextRes(int textRes, int color) {
        // Text first, then colour; setEditStr is also what makes the button visible.
        setEditStrRes(textRes);
        setEditStrColor(color);
    }

    /** Right button as text, with no picture behind it. */
    protected void setEditImageText(int textRes, int color) {
        // Resource 0 removes any picture an earlier setEditImageRes call left behind.
        mBtnEdit.setBackgroundResource(0);
        setEditTextRes(textRes, color);
    }

    protected void setEditStrRes(int textRes) {
        setEditStr(getString(textRes));
    }

    protected void setEditStr(String text) {
        mBtnEdit.setVisibility(View.VISIBLE);
        mBtnEdit.setText(text);
    }

    protected void setEditStrColor(int color) {
        mBtnEdit.setTextColor(resolveColor(color));
    }

    /** Right button as a picture, with no text. */
    protected void setEditImageRes(int resId) {
        mBtnEdit.setVisibility(View.VISIBLE);
        // Clears text from an earlier setEdit call, so only the picture shows.
        mBtnEdit.setText("");
        mBtnEdit.setBackgroundResource(resId);
    }

    protected void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Starts cls for a result with an int and a long extra. */
    protected void goAct4result2(Class<?> cls, int requestCode, String key1, int value1, String key2, long value2) {
        // The result comes back to onActivityResult with requestCode.
        Intent intent = new Intent(this, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Callers pass either a colour value or an R.color id; an id of this app's resources is looked
     * up, anything else is taken as the colour itself.
     */
    private int resolveColor(int color) {
        // Resource ids of the app's own package carry 0x7F in the top byte. Example: an R.color id
        // such as 0x7F060012 is looked up, while Color.BLACK (0xFF000000) is returned unchanged.
        if ((color & 0xFF000000) == 0x7F000000) {
            try {
                return getResources().getColor(color);
            } catch (Resources.NotFoundException e) {
                // A value shaped like an id, but with no such colour, is used as the colour
                // itself.
                return color;
            }
        }
        return color;
    }
}
