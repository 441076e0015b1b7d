/*
 * Base row holder for the device list: it keeps the row's device, its position and its view, and
 * turns UI actions into messages for other parts of the app. Actions on non-IR devices, such as
 * brightness sent as "DIM_BRT,value,isSend", go straight to the AtDeviceList context on older
 * hardware and are posted on the event bus on IR40 hardware. Star taps and IR commands are posted
 * on the event bus, tagged with the device id. setParams, or the older constructor, must supply vo
 * and position before any method that reads them runs. The view-building hooks do nothing here and
 * return null.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.AcRcMsg;
import com.ex.ltech.hongwai.vo.ListViewItemShowHideMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonAcRcMsg;
import com.ex.ltech.hongwai.vo.NonRcMsg;
import com.ex.ltech.hongwai.vo.StarMsg;
import com.ex.ltech.led.R;

import org.greenrobot.eventbus.EventBus;

public class BaseViewHolder extends AbsViewHold {

    MyRcDevice vo;
    Context context;
    public LayoutInflater layoutInflater;
    View convertView;
    int position;
    RunnableAnimaion runnableAnimaion;
    Handler handler;
    int layoutId;

    public BaseViewHolder(Context context, int layoutId) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        runnableAnimaion = new RunnableAnimaion();
        // Bound to the creating thread's looper, which the delayed brightness send relies on, so
        // build holders on the UI thread.
        handler = new Handler(Looper.myLooper());
    }

    @Deprecated
    BaseViewHolder(Context context, LayoutInflater inflater, MyRcDevice vo, int position, int layoutId) {
        this.context = context;
        this.layoutInflater = inflater;
        this.vo = vo;
        this.position = position;
        this.layoutId = layoutId;
        runnableAnimaion = new RunnableAnimaion();
        handler = new Handler(Looper.myLooper());
    }


    @Override
    View createView(View convertView) {
        return null;
    }

    @Override
    View createView(View convertView, MyRcDevice device, int position) {
        return null;
    }

    @Override
    void setDataView() {

    }

    @Override
    void findView() {

    }

    @Override
    void setListener() {

    }

    /**
     * p*********** public***************************************************************************************************************************************************************
     */

    /**
     * 设置设备图标
     *
     * @param convertView
     */
    public void setSimpleItemIcon(View convertView) {
        if (RcConstant.isNewIr40Hardware()) {
            // The icon table is indexed by the device type, so mType must lie within its range.
            convertView.setBackgroundResource(RcConstant.mRoomDeviceImages[vo.mType]);
        }
    }

    /**
     * 针对收藏功能的
     */
    public void setIr40DataView() {
        // Chooses between two star buttons: the listed types also have a second star in their
        // complex layout, and the other types have only the simple one.
        boolean isSimple = true;
        ImageView ivSimpleStar = (ImageView) convertView.findViewById(R.id.rl_simple_bt_star);
        ImageView ivComplexStar = null;

        // 这些类型带有复杂布局的收藏按钮
        if (vo.mType == 32
                || vo.mType == 10
                || vo.mType == 11
                || vo.mType == 24
                || vo.mType == 1
                || vo.mType == 5
                || vo.mType == 2
                || vo.mType == 9
                || vo.mType == 2
                || vo.mType == 32
                || vo.mType == 33
                || vo.mType == 13) {
            ivComplexStar = (ImageView) convertView.findViewById(R.id.rl_complex_bt_star);
            isSimple = false;

        }


        if (RcConstant.isNewIr40Hardware()) {
            // Type 35 never shows the simple star, although a listener is still set on it.
            ivSimpleStar.setVisibility(vo.mType == 35 ? View.GONE : View.VISIBLE);
            setStarListener(ivSimpleStar);
            final int RES_SEL = R.mipmap.index_icon_collect_sel;
            final int RES_DEFAULT = R.mipmap.index_icon_collect_default;

            if (isSimple) {
                ivSimpleStar.setBackgroundResource(vo.isStar() ? RES_SEL : RES_DEFAULT);
            } else {
                setStarListener(ivComplexStar);
                ivSimpleStar.setBackgroundResource(vo.isStar() ? R.mipmap.index_icon_collect_sel : R.mipmap.index_icon_collect_default);
                // Type 9 shows the selected icon on its complex star. Other complex types show the
                // _w variant.
                if (vo.mType != 9) {
                    ivComplexStar.setBackgroundResource(vo.isStar() ? R.mipmap.index_icon_collect_w : R.mipmap.index_icon_collect_default);
                } else {
                    ivComplexStar.setBackgroundResource(vo.isStar() ? RES_SEL : R.mipmap.index_icon_collect_default);
                }
            }
        } else {
            // On older hardware both stars are hidden.
            ivSimpleStar.setVisibility(View.GONE);
            if (!isSimple) {
                ivComplexStar.setVisibility(View.GONE);
            }
        }

        if (RcConstant.isNewIr40Hardware()) {
            try {
                // Types 23, 12 and 26 keep the icon from their layout. For other types, a type
                // outside the icon table, or a missing view, is caught and logged.
                if (vo.mType != 23 && vo.mType != 12 && vo.mType != 26) {
                    convertView.findViewById(R.id.rl_simple_ic).setBackgroundResource(RcConstant.mRoomDeviceImages[vo.mType]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setStarListener(ImageView complexStar) {
        complexStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the opposite of the current star state and leaves vo unchanged. The
                // event-bus receiver applies the change. The toast reports the new state.
                boolean isStar = !vo.isStar();
                EventBus.getDefault().post(new StarMsg(isStar, vo.getId()));
                int msgRes = isStar ? R.string.favourite_ok : R.string.favourite_cancel;
                Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onListViewInnerNonRcAciton(String action, int position) {
        // On older hardware the context must be an AtDeviceList, or the cast fails.
        if (!RcConstant.isNewIr40Hardware()) {
            ((AtDeviceList) context).onListViewInnerNonRcAciton(new NonRcMsg(action, position));
        } else {
            EventBus.getDefault().post(new NonRcMsg(action, position));
        }

    }

    public void onListViewInnerNonAcRcAciton(String action, int param) {
        // The device is copied to the global parameters before the post, so receivers can read
        // them.
        RcConstant.setIrDeviceRoomParam(vo);//同步信息到全局变量
        EventBus.getDefault().post(new NonAcRcMsg(action, param, vo.getId()));
    }

    public void onListViewInnerAcRcAciton(byte[] btArr, byte[] btArr1) {
        RcConstant.setIrDeviceRoomParam(vo);//同步信息到全局变量
        EventBus.getDefault().post(new AcRcMsg(btArr,btArr1, vo.getId()));
    }

    public void onListViewItemShowHideAciton(boolean isShow, int position) {
        EventBus.getDefault().post(new ListViewItemShowHideMsg(isShow, position));
    }

    public void ctBrt(int value, boolean isSend) {
        // Example: value 40 with isSend false gives "DIM_BRT,40,false", sent with this holder's
        // position.
        String action = "DIM_BRT" + "," + value + "," + isSend;
        onListViewInnerNonRcAciton(action, position);
    }


    /**
     * ********* getters and setters******************************************************************************************************
     */

    public void setParams(Context context, LayoutInflater inflater, MyRcDevice vo, int position, int layoutId) {
        this.context = context;
        this.layoutInflater = inflater;
        this.vo = vo;
        this.position = position;
        this.layoutId = layoutId;
    }

    @Override
    View getConvertView() {
        return convertView;
    }




    /**
     * ***********显示隐藏*************************************************************************************************************************************************************
     */

    public void showViewAnimaion(View showView) {
        showView.setVisibility(View.VISIBLE);
    }


    public void hideViewAnimaion(View hideView) {
        hideView.setVisibility(View.GONE);
    }

    public void zoomInZoomOutAnimation(View hideView) {
        AnimationUtils.zoomInZoomOutAnimation(hideView);
    }


    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Hides its view when run. view must be set before it is posted.
     */
    class RunnableAnimaion implements Runnable {
        View view;

        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 亮度监听
     */
    public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count. Progress below 1 is raised to 1, so a drag to 0 sends
            // "DIM_BRT,1,false" as a preview without a final send.
            if (fromUser) {
                if (progress < 1)
                    seekBar.setProgress(1);
                ctBrt(seekBar.getProgress(), false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // When the drag ends, the value is clamped the same way, and 50 ms later it is sent
            // with isSend true as the final value.
            if (seekBar.getProgress() < 1)
                seekBar.setProgress(1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ctBrt(seekBar.getProgress(), true);
                }
            }, 50);

            // The device is marked online at once, without waiting for any reply.
            vo.nonIrDevice.isOnLine = true;
        }
    };
}
