/*
 * Shows the light's DIY modes in a grid, sends the tapped mode to the device or, in edit mode,
 * opens an editor for that slot, and fills in mode names the device reports back. On creation it
 * loads the device, builds the grid from RgbLightDiyModeFactory's list, registers a network
 * listener and asks the device for the names. Pipe replies of the expected length and marker are
 * cut into per-mode blocks, decoded, written into the factory list, saved and pushed to the
 * adapter. The activity's isEdit flag and the adapter's copy are kept in step by setEditMode.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ex.ltech.hongwai.vo.RgbLightDiyModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.List;

public class AtRgbLightDiy extends NonIrDeviceAt {

    private DiyModeAdapter mDiyModeAdapter;
    private RgbLightImpl mRgbLightImpl;

    /**
     * Activity-level edit flag; setEditMode copies it into the adapter so click handling and row
     * drawing agree.
     */
    private boolean isEdit;
    @Bind(R.id.gv_content)
    GridView mGvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rgb_light_diy);
        ButterKnife.bind(this);

        initDevice();
        initView();

        // The command helper is built from the inherited cmd, and the listener is registered
        // before the name query so the reply to queryDiyModeName is not missed.
        mRgbLightImpl = new RgbLightImpl(cmd);
        XlinkAgent.getInstance().addXlinkListener(xlinkNetListener);
        mRgbLightImpl.queryDiyModeName();
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops pipe callbacks from reaching this activity and its adapter after it
        // is destroyed.
        XlinkAgent.getInstance().removeListener(xlinkNetListener);
        super.onDestroy();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // The edit button toggles, so each press flips between edit and normal mode.
        setEditMode(!isEdit);
    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(getString(R.string.diy_mode));
        setBgWhite();
        showBottomLine();

        mDiyModeAdapter = new DiyModeAdapter(this, RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this));
        mGvContent.setAdapter(mDiyModeAdapter);

        mGvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDiyModeAdapter == null) {
                    return;
                }

                // In edit mode a tap opens the mode editor for that slot, passing the device id,
                // the slot position and the group flag; its result is handled in onActivityResult.
                if (mDiyModeAdapter.isEditMode()) {
                    Intent intent = new Intent(AtRgbLightDiy.this, AtRgbLightModeEdit.class);
                    intent.putExtra("IR_DEVICE_ID_KEY", rcDevice.getId());
                    intent.putExtra("mode_position", position);
                    intent.putExtra("GROUP_KEY", isGroupControl);
                    startActivityForResult(intent, 0);

                } else {
                    // Otherwise the slot's modeNum is sent to the device and the slot is drawn as
                    // selected; position indexes the same factory list the adapter shows.
                    mRgbLightImpl.sendDiyMode(rcDevice, RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this).get(position).modeNum);
                    mDiyModeAdapter.setSelectPosition(position);
                }
            }
        });

        // Applies the starting flag, false unless set earlier, so the title button text and the
        // adapter begin consistent.
        setEditMode(isEdit);
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        setEditStr(getString(isEdit ? R.string.finish : R.string.edit));
        if (mDiyModeAdapter != null) {
            mDiyModeAdapter.setEditMode(isEdit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 38000 triggers a reload: the device is reloaded, edit mode is left and
        // the adapter gets the factory list again, so it shows whatever the factory now holds.
        if (resultCode == 38000) {
            initDevice();
            setEditMode(false);
            if (mDiyModeAdapter != null) {
                mDiyModeAdapter.notifyData(RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this));
            }
        }
    }

    private static class DiyModeAdapter extends BaseAdapter {
        private boolean isEdit;
        /**
         * -1 means no slot is highlighted; it changes only when a slot is tapped in normal mode.
         */
        private int selectPosition = -1;
        private Context mContext;
        private List<RgbLightModeVo> mList;

        public DiyModeAdapter(Context context, List<RgbLightModeVo> list) {
            this.mContext = context;
            this.mList = list;
        }

        public void setEditMode(boolean isEdit) {
            this.isEdit = isEdit;
            notifyDataSetChanged();
        }

        public boolean isEditMode() {
            return isEdit;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return this.selectPosition;
        }


        /**
         * Replaces the backing list outright and redraws every row; callers pass the current
         * factory list.
         */
        public void notifyData(List<RgbLightModeVo> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public RgbLightModeVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new one is inflated and its child views cached in a
            // ViewHolder tag, while a recycled one reuses that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diy_mode, parent, false);
                holder.tvModeName = (TextView) convertView.findViewById(R.id.tv_mode_name);
                holder.ivEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
                holder.vEditBg = convertView.findViewById(R.id.v_edit_bg);
                holder.ivModePic = (ImageView) convertView.findViewById(R.id.iv_mode_pic);
                holder.layoutBg = (RelativeLayout) convertView.findViewById(R.id.layout_bg);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.vEditBg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            holder.ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // An empty stored name falls back to the factory's default name for that position, so
            // a slot the device never named still shows text.
            holder.tvModeName.setText(mList.get(position).name.isEmpty() ? RgbLightDiyModeFactory.getDefaultModeName(position) : mList.get(position).name);
            // The orange outline and orange text appear only on the selected slot and only outside
            // edit mode; in edit mode every slot looks unselected.
            holder.layoutBg.setBackgroundResource((isEdit == false && selectPosition == position) ? R.drawable.orange_stroke : R.color.transparent100);
            holder.tvModeName.setTextColor((isEdit == false && selectPosition == position) ? mContext.getResources().getColor(R.color.seekbar_orange) : Color.BLACK);
            // Glide loads the custom picture path and shows the built-in picResId both while
            // loading and when the load fails.
            Glide.with(mContext)
                    .load(mList.get(position).picPath)
                    .placeholder(mList.get(position).picResId)
                    .error(mList.get(position).picResId)
                    .into(holder.ivModePic);

            return convertView;
        }

        class ViewHolder {
            ImageView ivModePic;
            TextView tvModeName;
            ImageView ivEdit;
            View vEditBg;
            RelativeLayout layoutBg;
        }

    }


    /**
     * Called from the pipe listener with the 400 characters between offsets 12 and 412 of the
     * reply, room for eight 50-character blocks.
     */
    private void refreshName(final String strData) {
        String s1 = getString(R.string.diy_mode_1);
        String s2 = getString(R.string.diy_mode_2);
        String s3 = getString(R.string.diy_mode_3);
        String s4 = getString(R.string.diy_mode_4);
        String s5 = getString(R.string.diy_mode_5);
        String s6 = getString(R.string.diy_mode_6);
        String s7 = getString(R.string.diy_mode_7);
        String s8 = getString(R.string.diy_mode_8);
        // Each mode name occupies a 50-char hex block; the first 2 chars of each block are skipped
        for (int i = 0; i < RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this).size(); i++) {
            // For slot i the range is 2+50i to 50(i+1); for i=1 that is 52 to 100, the 48
            // characters left after skipping the block's first two.
            String modeStr = StringUtils.toStringHex1(strData.substring(2 + 50 * i, 50 * (i + 1)));
            // Trailing zeros are stripped before conversion to text, and the name is stored only
            // if something non-blank remains, so a blank slot keeps its earlier or default name.
            String zeroMModeStr = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(strData.substring(2 + 50 * i, 50 * (i + 1))));
            if (!TextUtils.isEmpty(zeroMModeStr.trim())) {
                RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this).get(i).name = zeroMModeStr.trim();
            }
        }

        // Persists the updated names so later getDiyModeList calls return them.
        RgbLightDiyModeFactory.saveDiyModeList(AtRgbLightDiy.this);

        // The adapter refresh is posted through handler instead of running inline in the network
        // callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mDiyModeAdapter != null)
                    mDiyModeAdapter.notifyData(RgbLightDiyModeFactory.getDiyModeList(AtRgbLightDiy.this));
            }
        });
    }

    private XlinkNetListener xlinkNetListener = new XlinkNetListener() {
        @Override
        public void onDeviceStateChanged(XDevice xDevice, int i) {

        }

        @Override
        public void onEventNotify(EventNotify eventNotify) {

        }

        @Override
        public void onRecvPipeData(short i, XDevice xDevice, byte[] bytes) {
            String strData = StringUtils.btye2Str(bytes);
            // Only replies exactly 416 characters long are parsed, which also keeps the fixed
            // substrings below within range.
            if (strData.length() != 416) {
                return;
            }
            // "C9" marks a reply carrying the DIY mode names
            String hb = strData.substring(412, 414);
            if ("C9".equals(hb)) {
                refreshName(strData.substring(12, 412));
            }
        }

        @Override
        public void onDataPointUpdate(XDevice xDevice, List<DataPoint> list, int i) {

        }

        @Override
        public void onRecvPipeSyncData(short i, XDevice xDevice, byte[] bytes) {
            // Sync pipe data goes through the same length check and parsing as ordinary pipe data.
            onRecvPipeData(i, xDevice, bytes);
        }

        @Override
        public void onStart(int i) {

        }

        @Override
        public void onDisconnect(int i) {

        }

        @Override
        public void onLocalDisconnect(int i) {

        }

        @Override
        public void onLogin(int i) {

        }
    };
}
