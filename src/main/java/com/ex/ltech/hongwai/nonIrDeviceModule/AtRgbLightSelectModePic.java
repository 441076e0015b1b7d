/*
 * Takes the edited mode from the intent and shows a name field above a three-column grid of ten
 * pictures. mPicResId holds the picture choice between taps. onEdit checks the name, writes the
 * name and picture into the mode, sends SAVE to the light, replaces the mode in the DIY list,
 * saves the list and returns RESULT_SAVED.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.vo.RgbLightDiyModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.led.R;

import java.util.List;

/**
 * Last step of editing an RGB light's DIY mode (extras {@code mode_data}, the edited mode,
 * {@code IR_DEVICE_ID_KEY}, {@code mode_position}, {@code GROUP_KEY}): the user names the mode and
 * picks its picture. Save stores the mode in the light (RgbLightModeVo.SAVE) and in the DIY mode
 * list at mode_position, and answers 38000 so the editing screens close.
 */
public class AtRgbLightSelectModePic extends NonIrDeviceAt {

    private static final int RESULT_SAVED = 38000;
    /** The light keeps names of at most this many bytes. */
    private static final int MAX_NAME_BYTES = 24;
    private static final int[] PICTURES = {R.mipmap.bg_mode_1, R.mipmap.bg_mode_2, R.mipmap.bg_mode_3,
            R.mipmap.bg_mode_4, R.mipmap.bg_mode_5, R.mipmap.bg_mode_6, R.mipmap.bg_mode_7,
            R.mipmap.bg_mode_8, R.mipmap.bg_mode_9, R.mipmap.bg_mode_10};

    private RgbLightModeVo mModeVo;
    private int mModePosition;
    private EditText mEtName;
    private int mPicResId;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDevice();
        // mode_data is required: without it, reading picResId on the line after next throws
        // NullPointerException.
        mModeVo = (RgbLightModeVo) getIntent().getSerializableExtra("mode_data");
        // Defaults to 0 when the extra is missing; onEdit replaces an entry only if the position
        // is within the list.
        mModePosition = getIntent().getIntExtra("mode_position", 0);
        // Starts from the mode's current picture, so that picture shows undimmed when the screen
        // opens.
        mPicResId = mModeVo.picResId;
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        mEtName = new EditText(this);
        mEtName.setSingleLine(true);
        mEtName.setHint(R.string.lbl_name);
        mEtName.setText(mModeVo.name);
        content.addView(mEtName, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rv = new RecyclerView(this);
        // Three columns for ten pictures give four rows, the last holding one picture.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mPicAdapter = new PictureAdapter();
        rv.setAdapter(mPicAdapter);
        // Height 0 with weight 1 gives the grid all the height left below the name field.
        content.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setViewTitle();
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.select_image);
        setEditStrRes(R.string.save);
    }

    @Override
    protected void onMenu() {
        finish();
    }

    /** Save. */
    @Override
    protected void onEdit() {
        String name = mEtName.getText().toString().trim();
        // A name that is empty after trimming, or longer than 24 bytes, gets the same toast and
        // nothing is saved.
        if (name.length() == 0 || name.getBytes().length > MAX_NAME_BYTES) {
            toast(R.string.rename_count8);
            return;
        }
        mModeVo.name = name;
        mModeVo.picResId = mPicResId;
        mModeVo.picPath = "";
        // The light is told to save before the local list changes; the local list is updated even
        // so.
        new RgbLightImpl(cmd).sendDiyModeEdit(rcDevice, RgbLightModeVo.SAVE, mModeVo, true);
        List<RgbLightModeVo> modes = RgbLightDiyModeFactory.getDiyModeList(this);
        // An out-of-range position skips the replacement, but the list is still saved and
        // RESULT_SAVED is still returned.
        if (mModePosition >= 0 && mModePosition < modes.size()) {
            modes.set(mModePosition, mModeVo);
        }
        RgbLightDiyModeFactory.saveDiyModeList(this);
        toast(R.string.saveok);
        setResult(RESULT_SAVED);
        finish();
    }

    /** The pictures; all but the chosen one are dimmed. */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            int size = (int) (96 * getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Created as an anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(iv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes PICTURES directly; getItemCount keeps it within the array.
            final int res = PICTURES[position];
            ImageView iv = (ImageView) holder.itemView;
            iv.setImageResource(res);
            // Compared by resource id, so only the chosen picture shows at full opacity.
            iv.setAlpha(res == mPicResId ? 1f : 0.4f);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicResId = res;
                    // Rebinds every item so the picture chosen before dims and the new one
                    // brightens.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PICTURES.length;
        }
    }
}
