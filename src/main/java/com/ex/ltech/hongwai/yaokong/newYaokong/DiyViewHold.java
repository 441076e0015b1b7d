/*
 * Holds and fills one list row with a simple layout and an expanded layout. setDataView writes the
 * name into both, shows the one vo.isShowListInfo selects, and gives up to four buttons icons
 * taken from vo.diyKeys. onViewClicked plays a zoom animation and sets room data for the device.
 * It then either swaps the two layouts and reports the new state by position, or posts a
 * DiyDeviceMsg naming the pressed slot on the default EventBus.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.DiyDeviceMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import org.greenrobot.eventbus.EventBus;

public class DiyViewHold extends BaseViewHolder {
    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;
    Button complexMode1;
    Button complexMode2;
    Button complexMode3;
    Button complexMode4;

    public DiyViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo, int position) {
        super(context, layoutInflater, vo, position, R.layout.it_diy_rc_lv);
    }

    public DiyViewHold(Context context, int type) {
        super(context,type);
    }

    @Override
    View getConvertView() {
        // Inflates without a parent and binds every field. The three-argument createView never
        // binds, so it depends on this having run first.
        View view = layoutInflater.inflate(getLayoutId(),null);
        ButterKnife.bind(this,view);
        convertView = view;
        return view;
    }

    @Override
    void findView() {

    }

    @Override
    void setListener() {

    }

    @Override
    void setDataView() {
        name.setText(vo.mName);
        // Both labels get the name so the text is right whichever container is showing.
        complexName.setText(vo.mName);
        if(vo.isShowListInfo) {//显示复杂的
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        }else {//显示简单的
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }
        // Button icons are reset on every redraw, so a reused row never keeps icons from a device
        // with more keys.
        initDiyInnerView(vo, complexMode1, complexMode2, complexMode3, complexMode4);
        setIr40DataView();
    }

    @Override
    View createView(View view, MyRcDevice vo, int position) {
        this.vo = vo;
        this.position = position;
        setDataView();
        setListener();
        return view;
    }

    @Override
    View createView(View view) {
        if(view == null) {
            view = layoutInflater.inflate(getLayoutId(),null);
            ButterKnife.bind(this,view);
        }
        // Replaces any view whose id differs from the layout id with a fresh inflation. Unlike the
        // three-argument form, this one does not call setListener, which is empty in this class
        // anyway.
        if(view.getId() != getLayoutId()) {
            view = layoutInflater.inflate(getLayoutId(),null);
            ButterKnife.bind(this,view);
        }
        setDataView();
        return view;
    }

    public void onViewClicked(View view) {
        // The animation and the room setup run for every clicked view, before the switch,
        // including the arrow areas.
        zoomInZoomOutAnimation(view);
        //设置子view所存在room的数据
        RcConstant.setIrDeviceRoomParam(vo);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                // The layouts swap through animations rather than through setDataView; changing
                // the flag is left to onListViewItemShowHideAciton.
                onListViewItemShowHideAciton(true,position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false,position);
                break;
            case R.id.complex_mode_1:
                // Subscribers get the slot string and the row position. Slot n belongs to
                // complexModen, which shows diyKeys entry n-1 when that entry exists.
                EventBus.getDefault().post(new DiyDeviceMsg("DIY_KAY_1",position));
                break;
            case R.id.complex_mode_2:
                EventBus.getDefault().post(new DiyDeviceMsg("DIY_KAY_2",position));
                break;
            case R.id.complex_mode_3:
                EventBus.getDefault().post(new DiyDeviceMsg("DIY_KAY_3",position));
                break;
            case R.id.complex_mode_4:
                EventBus.getDefault().post(new DiyDeviceMsg("DIY_KAY_4",position));
                break;
        }
    }


    /**
     * 初始化diy的view，（有什么keys显示什么button）
     * @param device
     */
    private void initDiyInnerView(MyRcDevice device, Button... views) {
        // Every button first gets the default background, so slots beyond the key count keep it.
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundResource(R.mipmap.white_on_off);
        }

        int size = device.diyKeys.size();
        // Capped at four to match the four buttons passed in; the loop needs views to have at
        // least that many entries. Example: six keys fill all four buttons, while two keys fill
        // buttons 1 and 2 and leave 3 and 4 at the default.
        if (size > 4)
            size = 4;
        for (int i = 0; i < size; i++) {
            Button b = views[i];
            int k = device.diyKeys.get(i).getRes();
            // getRes values 1 to 19 choose the matching numbered icon and 20 chooses the diy icon.
            // Any other value keeps the default set by the first loop.
            switch (k) {
                case 1:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k1);
                    break;
                case 2:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k2);
                    break;
                case 3:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k3);
                    break;
                case 4:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k4);
                    break;
                case 5:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k5);
                    break;
                case 6:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k6);
                    break;
                case 7:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k7);
                    break;
                case 8:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k8);
                    break;
                case 9:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k9);
                    break;
                case 10:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k10);
                    break;
                case 11:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k11);
                    break;
                case 12:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k12);
                    break;
                case 13:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k13);
                    break;
                case 14:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k14);
                    break;
                case 15:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k15);
                    break;
                case 16:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k16);
                    break;
                case 17:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k17);
                    break;
                case 18:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k18);
                    break;
                case 19:
                    b.setBackgroundResource(R.mipmap.n_rc_diy_k19);
                    break;
                case 20:
                    b.setBackgroundResource(R.mipmap.diy_diy_ic);
                    break;
            }
        }
    }


}
