/*
 * Drives one air-conditioner row in a device list, with a collapsed view and an expanded view
 * holding a power button, three mode buttons and a temperature picker. A KKACManagerV2 built from
 * the device's first IR data holds the current AC state. Each button press or temperature pick
 * changes that state, copies it back into the MyRcDevice as a string plus a mode number, and hands
 * the resulting parameters and IR key to onListViewInnerAcRcAciton. initAirView then redraws the
 * icons and visibility from the manager, so a state change must always run before the redraw.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView2;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.ir.ac.ACStateV2;

import java.util.ArrayList;

public class AirViewHold extends BaseViewHolder {

    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;
    Button complexMode1;
    Button complexMode2;
    Button complexMode3;
    Button complexMode4;
    MyTimePickerView2 complexWendu;
    TextView tvMode1;

    /**
     * Holds fifteen labels, "16°" through "30°". Index i stands for 16+i degrees, and
     * vo.currentWenduPosi stores an index into this list.
     */
    ArrayList<String> wendu=new ArrayList<>();
    ImageView ivWenduArrow;

    /**
     * changeAcView maps these command names to actions. They cannot clash with temperature labels,
     * which always end in "°".
     */
    final String AC_ON="AC_ON";
    final String AC_OFF="AC_OFF";
    final String AC_MODE="AC_MODE";
    final String AC_SPEED="AC_SPEED";
    final String AC_DIRECT="AC_DIRECT";
    KKACManagerV2 kkACManager;

    public AirViewHold(Context context, int showInView) {
        super(context, showInView);

        // vo.irDatas must hold at least one entry, because the manager is built from element 0.
        // The stored vo.acState string then restores the last saved AC state.
        kkACManager = new KKACManagerV2(vo.irDatas.get(0));
        kkACManager.setACStateV2FromString(vo.acState);


        wendu.add("16°");
        wendu.add("17°");
        wendu.add("18°");
        wendu.add("19°");
        wendu.add("20°");
        wendu.add("21°");
        wendu.add("22°");
        wendu.add("23°");
        wendu.add("24°");
        wendu.add("25°");
        wendu.add("26°");
        wendu.add("27°");
        wendu.add("28°");
        wendu.add("29°");
        wendu.add("30°");
    }

    public AirViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo, int showInView) {
        super(context, layoutInflater, vo, showInView, R.layout.it_air_rc_lv);

        kkACManager = new KKACManagerV2(vo.irDatas.get(0));
        kkACManager.setACStateV2FromString(vo.acState);

        wendu.add("16°");
        wendu.add("17°");
        wendu.add("18°");
        wendu.add("19°");
        wendu.add("20°");
        wendu.add("21°");
        wendu.add("22°");
        wendu.add("23°");
        wendu.add("24°");
        wendu.add("25°");
        wendu.add("26°");
        wendu.add("27°");
        wendu.add("28°");
        wendu.add("29°");
        wendu.add("30°");
    }

    @Override
    void findView() {

    }

    @Override
    void setDataView() {


        // When the device's saved state string differs from the manager's, the saved string is
        // reapplied. This keeps every icon drawn below in step with vo.acState.
        if (!vo.acState.equalsIgnoreCase(kkACManager.getACStateV2InString())){
            kkACManager.setACStateV2FromString(vo.acState);
        }

        complexMode1.setBackgroundResource(R.mipmap.white_on_off);
        name.setText(vo.mName);
        complexName.setText(vo.mName);
        if (vo.isShowListInfo){
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        }else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }

        // setSelected restores the saved picker index first, and initAirView runs after it. When
        // the current model allows temperature control, the manager's current temperature
        // overrides that index.
        complexWendu.setData(wendu);
        complexWendu.setTextCol(-1);
        complexWendu.setSelected(vo.currentWenduPosi);

        initAirView(complexWendu,complexMode2,complexMode3,complexMode4);


        setIr40DataView();
    }

    @Override
    void setListener() {
        // Finds the picked label's index and stores it in vo.currentWenduPosi, leaving the index
        // unchanged if no label matches. It then forwards the label to changeAcView as a
        // temperature command.
        complexWendu.setOnSelectListener(new MyTimePickerView2.onSelectListener() {
            @Override
            public void onSelect(String time) {
                for (int i = 0; i < wendu.size(); i++) {
                    if (wendu.get(i).equalsIgnoreCase(time)){
                        vo.currentWenduPosi=i;
                    }
                }
                changeAcView(time);
            }

            @Override
            public void onDown() {

            }
        });
    }

    @Override
    View createView(View convertView, MyRcDevice vo, int position) {
        this.vo=vo;
        this.position=position;
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    View createView(View convertView) {
        // A null row is inflated and bound. A non-null view whose id differs from getLayoutId() is
        // replaced by a fresh inflation and bound again, so the fields always point at the
        // returned view.
        if (convertView==null){
            convertView= layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this,convertView);
        }
        if (convertView.getId() != getLayoutId()) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }

        setDataView();
        setListener();

        return convertView;
    }

    @Override
    View getConvertView() {
        // Always inflates a new row and rebinds the holder's fields to it.
        convertView=layoutInflater.inflate(getLayoutId(),null);
        ButterKnife.bind(this,convertView);
        return convertView;
    }

    /**
     * The arrow views swap the collapsed and expanded layouts and report the new expanded flag
     * with this row's position. Each mode button sends one command through changeAcView and then
     * redraws the icons through initAirView.
     */
    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                onListViewItemShowHideAciton(true,position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false,position);
                break;

            case R.id.complex_mode_1:
                changeAcView(AC_ON);
                initAirView(complexWendu,complexMode2,complexMode3,complexMode4);
                break;
            case R.id.complex_mode_2:
                changeAcView(AC_MODE);
                initAirView(complexWendu,complexMode2,complexMode3,complexMode4);
                break;
            case R.id.complex_mode_3:
                changeAcView(AC_SPEED);
                initAirView(complexWendu,complexMode2,complexMode3,complexMode4);
                break;
            case R.id.complex_mode_4:
                changeAcView(AC_DIRECT);
                initAirView(complexWendu,complexMode2,complexMode3,complexMode4);
                break;
            
        }

    }
    private void changeAcView(String time) {
        int x=-1;
        // Command names map to 0 to 3, and any other string leaves x at -1. That value reaches the
        // default branch, which treats the string as a temperature.
        switch (time) {
            case AC_ON:
                x=0;
                break;
            case AC_MODE:
                x= 1;
                break;
            case AC_SPEED:
                x= 2;
                break;
            case AC_DIRECT:
                x= 3;
                break;
        }
        switch (x){
            case 0:
                kkACManager.changePowerState();
                break;
            case 1:
                // The mode advances from the value saved in vo.acModeState and wraps after 4. For
                // example, 2 goes to 3 and 4 goes to 0, matching the five mode icons in
                // initAirView.
                if(vo.acModeState<4){
                    kkACManager.getAcStateV2().changeToTargetModel(vo.acModeState+1);
                }else{
                    kkACManager.getAcStateV2().changeToTargetModel(0);
                }
                break;
            case 2:
                kkACManager.getCurrentACModel().changeWindSpeed();
                break;
            case 3:
                kkACManager.getAcStateV2().changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                break;
            // For example, "24°" has its last character removed to give "24", and the temperature
            // is set to 24.
            default:
                // Anything else is a temperature label such as "24°"
                kkACManager.getCurrentACModel().setTemperature(Integer.parseInt(time.substring(0, time.length() - 1)));
        }
        // Both values are written back after every change. vo.acModeState is the base from which
        // the next mode press advances, and vo.acState is what setDataView resyncs from.
        vo.acState=kkACManager.getACStateV2InString();
        
        vo.acModeState=kkACManager.getCurrentACModel().getModelType();

        onListViewInnerAcRcAciton(kkACManager.getAcParams(),
                kkACManager.getACKeyIr());
    }


    //初始化
    private void initAirView(MyTimePickerView2 airWendu, Button airMode, Button airSpeed, Button airDirect) {

        // The picker is moved only when the model reports temperature as controllable. Otherwise
        // it keeps whatever selection it already had.
        if (kkACManager.getCurrentACModel().isTempCanControl()) {
            airWendu.setSelected(kkACManager.getCurrentACModel().getCurTmp() + "°");
        }




        // Model types 0 to 4 each pick a mode icon. Any other type leaves the button's previous
        // background unchanged.
        switch (kkACManager.getCurrentACModel().getModelType()) {

            case 0:
                airMode.setBackgroundResource(R.mipmap.iv_n_yk_cold);
                break;
            case 1:
                airMode.setBackgroundResource(R.mipmap.warm_mode);
                break;
            case 2:
                airMode.setBackgroundResource(R.mipmap.air_show_auto);
                break;
            case 3:
                airMode.setBackgroundResource(R.mipmap.iv_n_yk_speed);
                break;
            case 4:
                airMode.setBackgroundResource(R.mipmap.iv_n_yk_humidification_mode);
                break;
            default:

                break;

        }

        // Wind speeds 0 to 3 are AUTO, LOW, MIDDLE and HIGH, as the case comments say. The icon is
        // left as it was when speed is not controllable.
        if(kkACManager.getCurrentACModel().isWindSpeedCanControl()){
            /**
             * 速度这里设置
             */
            switch(kkACManager.getCurrentACModel().getCurWindSpeed()){
            case 0:
                //AUTO
                airSpeed.setBackgroundResource(R.mipmap.n_rc_ac_fan_auto);
                break;
            case 1:
                //LOW
                airSpeed.setBackgroundResource(R.mipmap.n_rc_ac_fan_1);
                break;
            case 2:
                //MIDDLE
                airSpeed.setBackgroundResource(R.mipmap.n_rc_ac_fan_2);
                break;
            case 3:
                //HIGH
                airSpeed.setBackgroundResource(R.mipmap.n_rc_ac_fan_3);
                break;
            default:

                break;
        }
    }






        // The direction icon is reset to the swing image first. This way a hidden row, or a
        // direction type not matched below, does not keep an icon from an earlier state.
        airDirect.setBackgroundResource(R.mipmap.iv_n_yk_wind_speed_default);

        // When getPowerState() returns 1, tvMode1 is shown and the mode, speed and direction
        // buttons, the picker and its arrow are hidden. Any other value shows the controls and
        // picks the direction icon.
        if (kkACManager.getPowerState() == 1) {
            tvMode1.setVisibility(View.VISIBLE);
            complexMode2.setVisibility(View.INVISIBLE);
            complexMode3.setVisibility(View.INVISIBLE);
            complexMode4.setVisibility(View.INVISIBLE);
            complexWendu.setVisibility(View.INVISIBLE);
            ivWenduArrow.setVisibility(View.INVISIBLE);
        } else {
            tvMode1.setVisibility(View.GONE);
            complexMode2.setVisibility(View.VISIBLE);
            complexMode3.setVisibility(View.VISIBLE);
            complexMode4.setVisibility(View.VISIBLE);
            complexWendu.setVisibility(View.VISIBLE);
            ivWenduArrow.setVisibility(View.VISIBLE);

            ACStateV2.UDWindDirectType udWindDirectType = kkACManager.getAcStateV2().getCurUDDirectType();
            int curUDDirect = kkACManager.getAcStateV2().getCurUDDirect();
            switch (udWindDirectType) {

                case UDDIRECT_ONLY_SWING:
                    airDirect.setBackgroundResource(R.mipmap.iv_n_yk_wind_speed_default);
                    break;
                case UDDIRECT_ONLY_FIX:
                    airDirect.setBackgroundResource(R.mipmap.bt_n_yk_wind_direction_default);
                    break;
                case UDDIRECT_FULL:
                    // Under UDDIRECT_FULL a direction value of 0 means swinging, which gets the
                    // swing icon. Any other value gets the fixed-direction icon.
                    if (curUDDirect == 0) {
                        //上下摇摆，为摇摆图标
                        airDirect.setBackgroundResource(R.mipmap.iv_n_yk_wind_speed_default);
                    } else {
                        airDirect.setBackgroundResource(R.mipmap.bt_n_yk_wind_direction_default);
                    }
                    break;
            }

        }
    }
}
