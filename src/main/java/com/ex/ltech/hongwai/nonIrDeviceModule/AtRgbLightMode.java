/*
 * Shows a list of built-in light modes and sends the chosen one to the device through
 * RgbLightImpl. For one fixed device id it also shows a horizontal row of editable static colors.
 * onCreate binds views and builds both lists in initView. For that id it then queries the stored
 * colors with getColor, whose reply overwrites the shared StaticColorFactory list that the color
 * adapter shows. isEdit and selectPosition are shared by the color row, the edit button and the
 * mode list. In edit mode a color tap opens the editor; otherwise it selects and sends the color,
 * and starting a mode clears both flags.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.view.AlertTipDialog;
import com.ex.ltech.hongwai.vo.RgbLightDefaultModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.hongwai.vo.StaticColorFactory;
import com.ex.ltech.hongwai.vo.StaticColorVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AtRgbLightMode extends NonIrDeviceAt {

    ListView mLvContent;
    TextView mTvEdit;
    RecyclerView mRvColor;
    View mViewColorBg;
    TextView mTvStaticColor;
    TextView mTvDynamicMode;

    /**
     * Built-in modes, indexed by list row position.
     */
    private List<RgbLightModeVo> mRgbLightDefaultModeVoList;
    private BaseQuickAdapter<StaticColorVo, BaseViewHolder> mColorAdapter;
    private RgbLightImpl mRgbLightImpl;
    private AlertTipDialog mAlertTipDialog;

    /**
     * Shared by the color adapter's convert, its item click handler and onViewClicked; -1 in
     * selectPosition means no swatch is marked.
     */
    private boolean isEdit = false;
    private int selectPosition = -1;//默认没有选中

    /**
     * Scratch values reused for each record while getColor parses the reply.
     */
    private int red;
    private int green;
    private int blue;
    private int brt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rgb_light_mode);
        ButterKnife.bind(this);
        initDevice();
        initView();
        // The single sender used by both sendColor and sendDefaultMode.
        mRgbLightImpl = new RgbLightImpl(cmd);
        // Same id check that makes initView create mColorAdapter, which getColor's reply
        // refreshes, so this call has to come after initView.
        if ("160fa8b575e303e9160fa8b575e31601".equalsIgnoreCase(MyApp.devicePid)) {
            getColor();
        }


    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(getString(R.string.mode));
        setBgWhite();
        showBottomLine();
        mRgbLightDefaultModeVoList = RgbLightDefaultModeFactory.getDefaultList();
        DefaultModeAdapter mAdapter = new DefaultModeAdapter();
        mLvContent.setAdapter(mAdapter);
        // The static color views are shown only for this id; for any other id mColorAdapter stays
        // null, which is why later code checks it for null.
        if ("160fa8b575e303e9160fa8b575e31601".equalsIgnoreCase(MyApp.devicePid)) {
            //释放出静态颜色模式
            mTvEdit.setVisibility(View.VISIBLE);
            mRvColor.setVisibility(View.VISIBLE);
            mViewColorBg.setVisibility(View.VISIBLE);
            mTvStaticColor.setVisibility(View.VISIBLE);
            mTvDynamicMode.setVisibility(View.VISIBLE);


            mColorAdapter = new BaseQuickAdapter<StaticColorVo, BaseViewHolder>(R.layout.item_static_color, StaticColorFactory.getStaticColorList()) {

                @Override
                protected void convert(BaseViewHolder helper, StaticColorVo item) {
                    // setGone shows the edit badge only in edit mode, and shows the selection mark
                    // only outside edit mode on the row equal to selectPosition.
                    helper.setImageDrawable(R.id.civ_color, new ColorDrawable(Color.rgb(item.getRed(), item.getGreen(), item.getBlue())))
                            .setText(R.id.tv_color_name, item.getName())
                            .setGone(R.id.civ_edit, isEdit)
                            .setGone(R.id.civ_select, (!isEdit && helper.getAdapterPosition() == selectPosition)? true: false);
                    CircleImageView mCircleImageView = helper.getView(R.id.civ_color);
                    // Color.rgb returns an opaque ARGB int, so -1 (0xFFFFFFFF) means pure white; a
                    // white swatch gets a grey border and every other color a white one.
                    if (Color.rgb(item.getRed(), item.getGreen(), item.getBlue()) == -1) {
                        mCircleImageView.setBorderColor(Color.parseColor("#CCCCCC"));
                        mCircleImageView.setBorderWidth(1);
                    } else {
                        mCircleImageView.setBorderColor(Color.WHITE);
                        mCircleImageView.setBorderWidth(1);
                    }
                }
            };
            mColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Edit mode opens AtStaticColorEdit for this swatch with request code 0;
                    // editPosition is kept so onActivityResult can refresh just that item.
                    if (isEdit) {
                        editPosition = position;
                        Intent intent = new Intent(AtRgbLightMode.this, AtStaticColorEdit.class);
                        intent.putExtra("STATIC_COLOR_POSITION", editPosition);
                        intent.putExtra("IR_DEVICE_ID_KEY", dId);
                        intent.putExtra("GROUP_KEY", isGroupControl);
                        startActivityForResult(intent, 0);
                    } else {
                        // Outside edit mode the swatch is marked and its RGB is copied into
                        // rcDevice.nonIrDevice before sendColor, which is passed rcDevice.
                        selectPosition = position;
                        mColorAdapter.notifyDataSetChanged();
                        rcDevice.nonIrDevice.irCt1R = ((StaticColorVo) mColorAdapter.getData().get(position)).getRed();
                        rcDevice.nonIrDevice.irCt1G = ((StaticColorVo) mColorAdapter.getData().get(position)).getGreen();
                        rcDevice.nonIrDevice.irCt1B = ((StaticColorVo) mColorAdapter.getData().get(position)).getBlue();
                        mRgbLightImpl.sendColor(rcDevice);
                    }

                }
            });
            mRvColor.setAdapter(mColorAdapter);
            mRvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    /**
     * One row per entry of mRgbLightDefaultModeVoList; each row's start button runs that mode.
     */
    private class DefaultModeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRgbLightDefaultModeVoList.size();
        }

        @Override
        public RgbLightModeVo getItem(int position) {
            return mRgbLightDefaultModeVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View rowView = convertView;
            // A row is inflated only when there is no recycled view; the holder is stored as the
            // tag so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                rowView = LayoutInflater.from(AtRgbLightMode.this).inflate(R.layout.item_default_mode, parent, false);
                viewHolder.tvName = rowView.findViewById(R.id.tv_name);
                viewHolder.tvDes = rowView.findViewById(R.id.tv_des);
                viewHolder.tvStart = rowView.findViewById(R.id.tv_start);
                viewHolder.bg = rowView.findViewById(R.id.layout_bg);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(mRgbLightDefaultModeVoList.get(position).name);
            viewHolder.bg.setBackgroundResource(mRgbLightDefaultModeVoList.get(position).picResId);
            viewHolder.tvDes.setText(mRgbLightDefaultModeVoList.get(position).modeString);
            // The listener is set again on every bind, so a recycled row starts the mode of its
            // current position and not the one it was first built for.
            viewHolder.tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 退出编辑 刷新
                    if ("160fa8b575e303e9160fa8b575e31601".equalsIgnoreCase(MyApp.devicePid) && mColorAdapter != null) {
                        isEdit = false;
                        selectPosition = -1;
                        mTvEdit.setText(R.string.edit);
                        mColorAdapter.notifyDataSetChanged();
                    }
                    // 第0和第8个模式先弹出提示
                    if (position == 0 || position == 8) {

                        // For these two rows the mode starts only when the dialog's OK is pressed.
                        showAlertDialog(position);
                    } else {
                        startMode(position);
                    }
                    // Clears any marked swatch so no static color still looks active while a
                    // built-in mode runs.
                    if (selectPosition != -1) {
                        selectPosition = -1;
                        if (mColorAdapter != null) {
                            mColorAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            return rowView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvDes;
            TextView tvStart;
            RelativeLayout bg;
        }
    }

    /**
     * One dialog is created lazily and reused. Its title is the mode name, and its text is the
     * morning tip for position 0 and the sunset tip for any other position; only 0 and 8 reach
     * here. Cancel does nothing, and the isShowing check keeps a visible dialog from being shown
     * again.
     */
    private void showAlertDialog(final int position) {
        if (mAlertTipDialog == null) {
            mAlertTipDialog = new AlertTipDialog(this);
        }
        mAlertTipDialog.setDialogTitle(mRgbLightDefaultModeVoList.get(position).name);
        if (position == 0) {
            mAlertTipDialog.setDialogContent(getString(R.string.morning_tip));
        } else {
            mAlertTipDialog.setDialogContent(getString(R.string.sunset_tip));
        }
        mAlertTipDialog.setOnClickCallBack(new AlertTipDialog.OnClickCallBack() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOK() {
                startMode(position);
            }
        });
        if (!mAlertTipDialog.isShowing()) {
            mAlertTipDialog.show();
        }
    }

    private void startMode(int position) {
        // The mode's modeNum is sent, not the row position.
        mRgbLightImpl.sendDefaultMode(rcDevice, mRgbLightDefaultModeVoList.get(position).modeNum);
        //提示点击成功
        Toast.makeText(AtRgbLightMode.this, R.string.excuted, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bound to tv_edit by the view binder. It toggles edit mode, shows "finish" while editing, and
     * redraws the swatches so the edit badges and selection mark update.
     */
    public void onViewClicked() {
        isEdit = !isEdit;
        mTvEdit.setText(isEdit ? R.string.finish : R.string.edit);
        if (mColorAdapter != null) {
            mColorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Queries the device's stored static colors and rewrites the shared StaticColorFactory list
     * from the reply. The list is then saved and redrawn. On timeout nothing changes.
     */
    private void getColor() {

        MyXlinkManeger.getInstance().send(cmd.queryRgbStaticColor(), "1DF2", 243, new OnSenderLsn() {
            @Override
            public void onOk(String str, String cmd) {
                // The reply holds 8 records of 58 hex characters each: red, green, blue and
                // brightness take two characters each from offset 4, and the name takes the next
                // 48. For example, record 1 reads red from characters 62 and 63.
                for (int i = 0; i < 8; i++) {
                    red = Integer.parseInt(str.substring(4 + i * 58, 6 + i * 58), 16);
                    green = Integer.parseInt(str.substring(6 + i * 58, 8 + i * 58), 16);
                    blue = Integer.parseInt(str.substring(8 + i * 58, 10 + i * 58), 16);
                    brt = Integer.parseInt(str.substring(10 + i * 58, 12 + i * 58), 16);
                    // An all-zero record falls back to the color at the same index in the
                    // static_default_color resource array, at full brightness 255.
                    if (red == 0 && green == 0 && blue == 0 && brt == 0) {
                        int[] colorArray = MyApp.getApp().getResources().getIntArray(R.array.static_default_color);
                        StaticColorFactory.getStaticColorList().get(i).setRed(Color.red(colorArray[i]));
                        StaticColorFactory.getStaticColorList().get(i).setGreen(Color.green(colorArray[i]));
                        StaticColorFactory.getStaticColorList().get(i).setBlue(Color.blue(colorArray[i]));
                        StaticColorFactory.getStaticColorList().get(i).setBrt(255);
                    } else {
                        StaticColorFactory.getStaticColorList().get(i).setRed(red);
                        StaticColorFactory.getStaticColorList().get(i).setGreen(green);
                        StaticColorFactory.getStaticColorList().get(i).setBlue(blue);
                        StaticColorFactory.getStaticColorList().get(i).setBrt(brt);
                    }

                    // The name is characters 12 to 59 of the record; subEndZero trims the trailing
                    // zeros before bytesStr2WordStr converts it to text.
                    StaticColorFactory.getStaticColorList().get(i).setName(StringUtils.bytesStr2WordStr(StringUtils.subEndZero(str.substring(12 + i * 58, 60 + i * 58))));

                }
                // 保存
                StaticColorFactory.saveStaticColorList();
                // mColorAdapter is not null here, because getColor is only called under the same
                // id check that creates it.
                mColorAdapter.notifyDataSetChanged();

            }

            @Override
            public void onTimeout() {

            }
        });

    }
    /**
     * Set when a swatch is tapped in edit mode, and read when the editor returns.
     */
    private int editPosition;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 41000 redraws the edited swatch; any other result leaves the row as it
        // was.
        if (resultCode==41000){
            if (mColorAdapter!=null){
                mColorAdapter.notifyItemChanged(editPosition);
            }
        }
    }
}
