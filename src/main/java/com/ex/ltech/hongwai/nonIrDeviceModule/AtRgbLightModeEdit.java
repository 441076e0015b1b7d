/*
 * Edits one user-defined RGB light mode (type, speed, brightness and a row of color slots) and
 * previews it on the device. onCreate takes a mode from RgbLightDiyModeFactory by the
 * "mode_position" extra, builds the controls, registers an Xlink listener and asks the device for
 * that mode. The first matching 74-character reply overwrites the mode and the controls. The
 * picker and the R/G/B fields set mCurColor and send it as a single color, which stops any
 * preview; tapping a slot stores mCurColor in it. While isPlay is true, changes to type, speed and
 * brightness are resent as mode edits.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.Util;
import com.ex.ltech.hongwai.view.CircleColorView;
import com.ex.ltech.hongwai.view.ColorEditView;
import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.hongwai.vo.RgbLightDiyModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.ArrayList;
import java.util.List;

public class AtRgbLightModeEdit extends NonIrDeviceAt {

    /**
     * Used when the device reports a speed of zero or less.
     */
    private static final int SPEED_DEFAULT = 5;
    LinearLayout mLayoutColor;
    ColorPickerView mColorPickerView;
    ImageView mIvPlay;
    SeekBar mSbSpeed;
    SeekBar mSbBrt;
    GridView mGvType;
    GridView mGvColor;
    ColorEditView mCevRed;
    ColorEditView mCevGreen;
    ColorEditView mCevBlue;

    private ItemModeTypeAdapter mItemModeTypeAdapter;
    private ItemColorAdapter mItemColorAdapter;
    /**
     * The last color from the picker or the R/G/B fields. Slot taps store it, and sendColor sends
     * it.
     */
    private int mCurColor;
    private RgbLightModeVo mDiyModeVo;
    /**
     * Counts picker drag callbacks so only some of them are sent; sendTime does the same for
     * brightness drags.
     */
    private int filterTime;
    private int sendTime;
    /**
     * Set once the first valid reply has been applied; later replies are ignored, so device data
     * loads at most once per screen.
     */
    private boolean isReceiveData;
    /**
     * Tracks whether a start-preview command was last sent. Only setPlay changes it, and setPlay
     * sends a command only when the value flips.
     */
    private boolean isPlay;
    /**
     * Index into the factory's mode list. It defaults to 0 when the extra is absent and must be a
     * valid index for that list.
     */
    private int modePosition;
    private RgbLightImpl mRgbLightImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rgb_light_mode_edit);
        ButterKnife.bind(this);
        modePosition = getIntent().getIntExtra("mode_position", 0);
        // initView must run before the query below, because initView sets mDiyModeVo, whose
        // modeNum is read there.
        initDevice();
        initView();
        mRgbLightImpl = new RgbLightImpl(cmd);
        // The listener is registered before the query is sent, so the device's reply has a
        // listener to reach.
        XlinkAgent.getInstance().addXlinkListener(mXlinkNetListener);
        mRgbLightImpl.queryDiyModeData(mDiyModeVo.modeNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIvPlay.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, so replies stop reaching this finished screen.
        XlinkAgent.getInstance().removeListener(mXlinkNetListener);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        Intent intent = new Intent(this, AtRgbLightSelectModePic.class);
        intent.putExtra("mode_data", mDiyModeVo);
        intent.putExtra("IR_DEVICE_ID_KEY", dId);
        intent.putExtra("mode_position", modePosition);
        intent.putExtra("GROUP_KEY", isGroupControl);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the next screen returns 38000, the same code is passed back and this screen closes
        // too, so the caller receives it directly.
        if (resultCode == 38000) {
            setResult(38000);
            finish();
        }
    }

    private void initView() {
        setViewTitle();
        setBgWhite();
        setTiTleText(getString(R.string.edit_mode));
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setEditStrRes(R.string.next);
        setBgWhite();
        showBottomLine();
        mColorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, float h, float v) {
                // With the modulo 15 test, 30 drag callbacks send only the 15th and 30th colors.
                filterTime++;
                // Clears the edit flag that mColorEditTouchListener sets on touch, before
                // changeColor rewrites the fields' text.
                mCevRed.setInEdit(false);
                mCevGreen.setInEdit(false);
                mCevBlue.setInEdit(false);
                // Picking a color stops a running preview so the device can show the plain color.
                setPlay(false);
                changeColor(color);
                // only send every 15th change while dragging
                if (filterTime % 15 == 0) {
                    sendColor(color);
                }
            }

            @Override
            public void onColorChangedFinish(int color, float h, float v) {
                mCevRed.setInEdit(false);
                mCevGreen.setInEdit(false);
                mCevBlue.setInEdit(false);
                setPlay(false);
                changeColor(color);
                sendColor(color);
            }
        });

        List<RgbLightModeVo> diyModeList = RgbLightDiyModeFactory.getDiyModeList(this);
        // modePosition must index into this list, or get throws.
        mDiyModeVo = Util.Copy(diyModeList.get(modePosition), RgbLightModeVo.class);

        // The list order sets the type number, since a tap stores position + 1: gradual is 1,
        // breath 2, jump 3, strobe 4 and static 5.
        List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.gradual));
        datas.add(getString(R.string.breath));
        datas.add(getString(R.string.jump));
        datas.add(getString(R.string.strobe));
        datas.add(getString(R.string.static_color));

        mItemModeTypeAdapter = new ItemModeTypeAdapter(this, datas);
        mGvType.setAdapter(mItemModeTypeAdapter);
        mGvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mItemModeTypeAdapter.setSelectPosition(position);
                // For example, tapping "strobe" at position 3 stores type 4.
                mDiyModeVo.type = position + 1;
                if (mItemModeTypeAdapter != null) {
                    mItemColorAdapter.setState(mDiyModeVo.type);
                }
                // Type 5 is the static color mode, so speed has no effect there and the speed bar
                // is disabled.
                mSbSpeed.setEnabled(mDiyModeVo.type != 5);
                preview(true);
            }
        });

        mItemColorAdapter = new ItemColorAdapter(this, mDiyModeVo.colorArray);
        mGvColor.setAdapter(mItemColorAdapter);
        mGvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In static mode only slot 0 accepts a color; taps on the other slots, which are
                // drawn gray, change nothing.
                if (mDiyModeVo.type == 5) {
                    if (position == 0) {
                        mDiyModeVo.colorArray[position] = mCurColor;
                        mItemColorAdapter.notifyData(mDiyModeVo.colorArray);
                    }
                } else {
                    mDiyModeVo.colorArray[position] = mCurColor;
                    mItemColorAdapter.notifyData(mDiyModeVo.colorArray);
                }
                setPlay(false);
            }
        });
        mGvColor.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                // A long press resets the slot to black. Unlike a short tap, it leaves the preview
                // running.
                mDiyModeVo.colorArray[position] = Color.BLACK;
                mItemColorAdapter.notifyData(mDiyModeVo.colorArray);
                return true;
            }
        });

        mSbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is zero-based and speed starts at 1, so progress 0 gives speed 1;
                    // refreshModeData subtracts 1 to go back.
                    mDiyModeVo.speed = seekBar.getProgress() + 1;
                    preview(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release always sends the final speed, with isTime true.
                mDiyModeVo.speed = seekBar.getProgress() + 1;
                preview(true);
            }
        });

        mSbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sendTime++;
                    // Maps progress to 0..255, offset by one: progress 0 gives (int)(255 * 1 /
                    // 100) = 2, progress 50 gives 130, and progress 99 gives 255.
                    mDiyModeVo.brt = (int) (255 * (float) (progress + 1) / 100);
                    // During a drag only every fifth change is sent, with isTime false; the
                    // release sends the final value.
                    if (sendTime % 5 == 0) {
                        preview(false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDiyModeVo.brt = (int) (255 * (float) (seekBar.getProgress() + 1) / 100);
                preview(true);
            }
        });

        // Loads the picker's starting color into mCurColor and the swatch, so a slot tap before
        // any picking still stores a defined color.
        changeColor(mColorPickerView.getCurColor());

        // The touch listener returns false, so each ColorEditView still handles its own touch
        // after the edit flags are set.
        mCevRed.setOnTouchListener(mColorEditTouchListener);
        mCevRed.setOnColorEditChangeListener(mColorEditChangeListener);
        mCevGreen.setOnTouchListener(mColorEditTouchListener);
        mCevGreen.setOnColorEditChangeListener(mColorEditChangeListener);
        mCevBlue.setOnTouchListener(mColorEditTouchListener);
        mCevBlue.setOnColorEditChangeListener(mColorEditChangeListener);
    }

    /**
     * Updates mCurColor, the swatch and the three fields only; nothing is sent to the device.
     * Color.rgb drops the alpha, so the swatch is always opaque.
     */
    private void changeColor(int color) {
        mCurColor = color;
        mLayoutColor.setBackgroundColor(Color.rgb(Color.red(mCurColor), Color.green(mCurColor),
                Color.blue(mCurColor)));
        mCevRed.setText(String.valueOf(Color.red(color)));
        mCevGreen.setText(String.valueOf(Color.green(color)));
        mCevBlue.setText(String.valueOf(Color.blue(color)));
    }

    /**
     * Sends the color at the mode's current brightness, so the brightness bar also affects
     * single-color sends.
     */
    private void sendColor(int color) {
        rcDevice.nonIrDevice.irCt1R = Color.red(color);
        rcDevice.nonIrDevice.irCt1G = Color.green(color);
        rcDevice.nonIrDevice.irCt1B = Color.blue(color);
        rcDevice.nonIrDevice.irCt1Brt = mDiyModeVo.brt;
        mRgbLightImpl.sendColor(rcDevice);
    }

    /**
     * For example, setPlay(false) while playing sends the stop command 226 once; calling it again
     * sends nothing because isPlay is already false.
     */
    private void setPlay(boolean play) {
        if (isPlay && !play) {
            // stop the mode preview on the device
            mRgbLightImpl.sendDiyModeEdit(rcDevice, 226, mDiyModeVo,
                    false);
            mIvPlay.setBackgroundResource(R.mipmap.music_paly);
        }
        if (!isPlay && play) {
            // start the mode preview on the device
            mRgbLightImpl.sendDiyModeEdit(rcDevice, 225, mDiyModeVo, false);
            mIvPlay.setBackgroundResource(R.mipmap.music_stop);
        }
        isPlay = play;
    }

    /**
     * Called by the play button's click handler; it toggles the preview.
     */
    public void onClick() {
        setPlay(!isPlay);
    }

    /**
     * Touching any of the three fields puts all three into edit mode; the picker callbacks clear
     * this again.
     */
    private View.OnTouchListener mColorEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCevRed.setInEdit(true);
            mCevGreen.setInEdit(true);
            mCevBlue.setInEdit(true);
            return false;
        }
    };

    private ColorEditView.OnColorEditChangeListener mColorEditChangeListener = new ColorEditView
            .OnColorEditChangeListener() {
        @Override
        public void onColorChange(View view, int color) {
            // Only the channel of the field that changed is replaced. For example, mCurColor (10,
            // 20, 30) plus a red edit of 200 gives (200, 20, 30), fully opaque.
            if (view.getId() == R.id.cev_red) {
                mCurColor = Color.rgb(color, Color.green(mCurColor), Color.blue(mCurColor));
            } else if (view.getId() == R.id.cev_green) {
                mCurColor = Color.rgb(Color.red(mCurColor), color, Color.blue(mCurColor));
            } else if (view.getId() == R.id.cev_blue) {
                mCurColor = Color.rgb(Color.red(mCurColor), Color.green(mCurColor), color);
            }
            setPlay(false);
            // Unlike changeColor, this leaves the field texts alone, so the field being typed in
            // is not overwritten.
            mLayoutColor.setBackgroundColor(mCurColor);
            sendColor(mCurColor);
        }
    };

    /**
     * Does nothing unless a preview is running. Drag updates pass isTime false; releases and taps
     * pass true.
     */
    private void preview(boolean isTime) {
        if (isPlay) {
            // send the edited mode while previewing
            mRgbLightImpl.sendDiyModeEdit(rcDevice, 228, mDiyModeVo, isTime);
        }
    }

    /**
     * data starts with the mode number (chars 0–1), then type, speed and brightness as two hex
     * digits each from char 2. Colors begin at char 10, six hex digits apiece, so the 58
     * characters hold up to eight colors.
     */
    private void refreshModeData(String data) {
        mDiyModeVo.type = Integer.parseInt(data.substring(2, 4), 16);
        mDiyModeVo.speed = Integer.parseInt(data.substring(4, 6), 16);
        mDiyModeVo.brt = Integer.parseInt(data.substring(6, 8), 16);
        // A brightness under 3% of 255 (7 or less; 8 is about 3.1%) is treated as full brightness,
        // 255.
        if (mDiyModeVo.brt * 100f / 255 < 3) {
            mDiyModeVo.brt = 255;
        }
        if (mDiyModeVo.type <= 0) {
            mDiyModeVo.type = 1;
        }
        if (mDiyModeVo.speed <= 0) {
            mDiyModeVo.speed = SPEED_DEFAULT;
        }
        // each color is 6 hex chars (RGB), starting at offset 10
        for (int i = 0; i < mDiyModeVo.colorArray.length; i++) {
            // For example, i = 1 reads red from chars 16–17, green from 18–19 and blue from 20–21.
            mDiyModeVo.colorArray[i] = Color.rgb(Integer.parseInt(data.substring(10 + i * 6, 12 +
                            i * 6), 16),
                    Integer.parseInt(data.substring(12 + i * 6, 14 + i * 6), 16),
                    Integer.parseInt(data.substring(14 + i * 6, 16 + i * 6), 16));
        }
        RgbLightDiyModeFactory.saveDiyModeList(this);
        // This runs from the network callback, so the view updates are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mItemColorAdapter.setState(mDiyModeVo.type);
                mSbSpeed.setEnabled(mDiyModeVo.type != 5);
                mItemModeTypeAdapter.setSelectPosition(mDiyModeVo.type - 1);
                mItemColorAdapter.notifyData(mDiyModeVo.colorArray);
                mSbSpeed.setProgress(mDiyModeVo.speed - 1);
                // For example, brt 255 gives progress (int)(100 - 3) = 97.
                mSbBrt.setProgress((int) ((float) mDiyModeVo.brt * 100 / 255 - 3));
            }
        });
    }

    private XlinkNetListener mXlinkNetListener = new XlinkNetListener() {

        @Override
        public void onStart(int error) {
        }

        @Override
        public void onLogin(int error) {
        }

        @Override
        public void onRecvPipeSyncData(short x, XDevice xd, byte[] datas) {
            // Sync data goes through the same filtering and parsing as ordinary pipe data.
            onRecvPipeData(x, xd, datas);
        }

        @Override
        public void onRecvPipeData(short x, XDevice xd, byte[] datas) {
            if (isReceiveData) {
                return;
            }
            String data = StringUtils.btye2Str(datas);
            // Replies of any other length are not this mode's data and are dropped.
            if (data.length() != 74) {
                return;
            }
            // Chars 12–13 hold the mode number, which must match the stored mode at modePosition.
            if (Integer.parseInt(data.substring(12, 14), 16) != RgbLightDiyModeFactory
                    .getDiyModeList(AtRgbLightModeEdit.this).get(modePosition).modeNum) {
                return;
            }
            // Only replies with "C9" at chars 70–71 are applied. The slice handed on starts at the
            // mode number, which is where refreshModeData's offsets are counted from.
            if ("C9".equals(data.substring(70, 72))) {
                refreshModeData(data.substring(12, 70));
                isReceiveData = true;
            }
        }

        @Override
        public void onDataPointUpdate(XDevice xDevice, List<DataPoint> list, int i) {

        }

        @Override
        public void onLocalDisconnect(int i) {

        }

        @Override
        public void onDisconnect(int i) {

        }

        @Override
        public void onDeviceStateChanged(XDevice xDevice, int i) {

        }

        @Override
        public void onEventNotify(EventNotify eventNotify) {

        }
    };

    /**
     * Draws the mode names as one segmented row with a single highlighted segment; selectPosition
     * starts at 0.
     */
    private static class ItemModeTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mNameList;
        private int selectPosition;

        public ItemModeTypeAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.mNameList = list;
        }

        public void setSelectPosition(int position) {
            // Out-of-range positions are ignored; for example, a device type of 7 maps to position
            // 6 and leaves the selection as it was.
            if (position < 0 || position >= mNameList.size()) {
                return;
            }
            selectPosition = position;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return selectPosition;
        }
        @Override
        public int getCount() {
            return mNameList.size();
        }

        @Override
        public String getItem(int position) {
            return mNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_mode_type, parent, false);
                holder.tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
                holder.line = view.findViewById(R.id.v_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tvTypeName.setText(mNameList.get(position));
            // Dividers are hidden just before the selected segment, on the selected segment
            // itself, and after the last segment, so the highlight has no line beside it.
            holder.line.setVisibility(position == selectPosition - 1 || position == selectPosition ||
                    position == mNameList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The first and last segments get the rounded left and right shapes; middle segments
            // get a plain fill.
            if (position == selectPosition) {
                if (position == 0) {
                    holder.tvTypeName.setBackgroundResource(R.drawable.shape_orange_left_press);
                } else {
                    if (position == mNameList.size() - 1) {
                        holder.tvTypeName.setBackgroundResource(R.drawable.shape_orange_right_press);
                    } else {
                        holder.tvTypeName.setBackgroundResource(R.color.seekbar_orange);
                    }
                }
                holder.tvTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.tvTypeName.setBackgroundResource(R.color.transparent100);
                holder.tvTypeName.setTextColor(mContext.getResources().getColor(R.color.seekbar_bg_gray));
            }
            return view;
        }

        class ViewHolder {
            TextView tvTypeName;
            View line;
        }
    }

    /**
     * Draws each slot of the color array as a circle; state holds the mode type and controls how
     * the slots are shown.
     */
    private static class ItemColorAdapter extends BaseAdapter {
        private Context mContext;
        private int[] colorArray;
        private int state;

        public ItemColorAdapter(Context context, int[] list) {
            this.mContext = context;
            this.colorArray = list;
        }

        /**
         * Swaps in the array and redraws. Callers pass back the same array they have just edited.
         */
        public void notifyData(int[] list) {
            this.colorArray = list;
            notifyDataSetChanged();
        }

        public void setState(int state) {
            this.state = state;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return colorArray.length;
        }

        @Override
        public Integer getItem(int position) {
            return colorArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_mode_color, parent, false);
                holder.mCircleColorView = (CircleColorView) view.findViewById(R.id.ccv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // static mode uses only the first color
            if (position != 0 && 5 == state) {
                // Only the display turns gray; the stored color in colorArray is kept.
                holder.mCircleColorView.changeColor(Color.GRAY);
            } else {
                holder.mCircleColorView.changeColor(colorArray[position]);
            }
            return view;
        }

        class ViewHolder {
            CircleColorView mCircleColorView;
        }
    }
}
