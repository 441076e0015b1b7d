/*
 * Feeds a ListView with one row per MyRcDevice and picks the row holder class from the device's
 * mType. getItemViewType returns mType, so the list recycles a row only for a device of the same
 * type number. That lets getView cast a recycled view's tag to the holder class for that type. A
 * new row gets its holder from createNewAbsViewHold; getConvertView inflates the view, and the
 * holder is stored as the view's tag. Every row is then refreshed through createView with the
 * device and position. Camera holders are also kept in cameraViewHolds, indexed by row position,
 * so the owner can pause or release them.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import java.util.ArrayList;

public class DeviceListAdt extends BaseAdapter {

    Context context;
    /**
     * The constructor keeps the caller's list by reference, and getCount and getView read it
     * directly.
     */
    ArrayList<MyRcDevice> myRcDevices;

    /**
     * Slots are indexed by row position, and null marks a row with no camera holder recorded.
     */
    ArrayList<CameraViewHold> cameraViewHolds = new ArrayList<>();
    /**
     * After saveCameraViewHolds this equals the number of devices, e.g. 4 devices give 4. getView
     * reuses a recycled camera row only when it is 1.
     */
    int cameraCount = 0;

    public DeviceListAdt(Context context, ArrayList<MyRcDevice> myRcDevices) {
        this.context = context;
        this.myRcDevices = myRcDevices;
    }

    public ArrayList<MyRcDevice> getMyRcDevices() {
        return myRcDevices;
    }

    /**
     * The slot list is cleared without pausing or releasing the camera holders it held.
     */
    public void setMyRcDevices(ArrayList<MyRcDevice> myRcDevices) {
        this.myRcDevices = myRcDevices;
        saveCameraViewHolds();
    }

    /**
     * With 3 devices this leaves [null, null, null] and cameraCount 3. Until it runs once,
     * cameraViewHolds is empty.
     */
    public void saveCameraViewHolds(){
        cameraCount = 0;
        cameraViewHolds.clear();
        // one empty slot per device, filled in getView when a camera holder is created
        for (int i = 0; i < myRcDevices.size();i++) {
            cameraViewHolds.add(null);
            cameraCount ++;
        }
    }

    @Override
    public int getCount() {
        return myRcDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is the item id, so ids follow positions rather than devices.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns mType, so every device's mType must be between 0 and 36 to fit
        // this count.
        return 37;
    }

    /**
     * Returns null for an mType with no case, such as 0, 4, 7, 31, 34 or anything above 36.
     * Several mTypes share a holder: 14 to 22 give LedViewHold, and 27, 28, 29 and 35 give
     * KeySwitchViewHold.
     */
    private AbsViewHold createNewAbsViewHold(int type, int position) {
        AbsViewHold absViewHold = null;
        switch (type) {
            case 2:
                absViewHold = new TvViewHold(context, R.layout.it_tv_rc_lv);// 电视遥控器
                break;
            case 1:
                absViewHold = new StbViewHold(context, R.layout.it_stb_rc_lv);// 机顶盒遥控器
                break;
            case 3:
                absViewHold = new TvBoxViewHold(context, R.layout.it_simple_rc_lv);// 盒子遥控器
                break;
            case 8:
                absViewHold = new FanViewHold(context, R.layout.it_fan_rc_lv);// 风扇遥控器
                break;
            case 5:
                // Type 5 uses the constructor that takes an inflater, the device and the position
                // instead of a layout id.
                absViewHold = new AirViewHold(context, LayoutInflater.from(context), myRcDevices.get(position), position);// 空调遥控器
                break;
            case 9:
                absViewHold = new DiyViewHold(context, R.layout.it_diy_rc_lv);// DIY遥控器
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                absViewHold = new LedViewHold(context, R.layout.it_led_rc_lv);// LED灯光遥控器
                break;
            case 6:
                absViewHold = new ProjectorViewHold(context, R.layout.it_projector_rc_lv);// 投影仪遥控器
                break;
            case 10:
                absViewHold = new K1RFPanelViewHold(context, R.layout.it_k1rfrc_lv);// K1遥控器
                break;
            case 11:
                absViewHold = new K2RFPanelViewHold(context, R.layout.it_k2rf_rc_lv);// K2遥控器
                break;
            case 13:
                absViewHold = new MotorViewHold(context, R.layout.it_motor_rc_lv);// 窗帘电机遥控器
                break;
            case 25:
                absViewHold = new AirerViewHold(context, R.layout.it_airer_lv);// 晾衣架面板
                break;
            case 23:
                absViewHold = new DimViewHold(context, R.layout.it_dim_rc_lv);// 调光
                break;
            case 24:
                absViewHold = new TkPanelViewHold(context, R.layout.it_tk_rc_lv);// TK面板
                break;
            case 26:
                absViewHold = new RgbLightViewHold(context, R.layout.it_rgb_rc_lv);// rgb
                break;
            case 27:
            case 28:
            case 29:
            case 35:
                absViewHold = new KeySwitchViewHold(context, R.layout.it_key_switch_rc_lv);// 开关
                break;
            case 30:
                absViewHold = new WirelessSensorViewHold(context, R.layout.it_wireless_sensor_rc_lv);// 无线传感器
                break;
            case 32:
                absViewHold = new AirPurifierViewHold(context, R.layout.it_air_purifier_rc_lv);// 空气净化器
                break;
            case 33:
                absViewHold = new HeaterViewHold(context, R.layout.it_heater_rc_lv);// 暖风机
                break;
            case 12:
                absViewHold = new CtViewHold(context, R.layout.it_ct_rc_lv);// 色温
                break;
            case 36:
                absViewHold = new CameraViewHold(context, R.layout.it_ez_camera_lv);// 萤石摄像头
                break;
        }
        return absViewHold;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyRcDevice vo = myRcDevices.get(position);

        AbsViewHold absViewHold = null;
        if (convertView == null) {
            absViewHold = createNewAbsViewHold(vo.mType, position);
            // For an mType with no holder, convertView stays as passed and is returned as is.
            if(absViewHold!=null){
                convertView = absViewHold.getConvertView();
                convertView.setTag(absViewHold);
            }
        } else {
            // These casts depend on recycling by view type: a recycled view always comes from a
            // row with the same mType, so its tag is that type's holder class.
            switch (vo.mType) {
                case 2:
                    absViewHold = (TvViewHold) convertView.getTag();
                    break;
                case 1:
                    absViewHold = (StbViewHold) convertView.getTag();
                    break;
                case 3:
                    absViewHold = (TvBoxViewHold) convertView.getTag();
                    break;
                case 8:
                    absViewHold = (FanViewHold) convertView.getTag();
                    break;
                case 5:
                    absViewHold = (AirViewHold) convertView.getTag();
                    break;
                case 9:
                    absViewHold = (DiyViewHold) convertView.getTag();
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    absViewHold = (LedViewHold) convertView.getTag();
                    break;
                case 6:
                    absViewHold = (ProjectorViewHold) convertView.getTag();
                    break;
                case 10:
                    absViewHold = (K1RFPanelViewHold) convertView.getTag();
                    break;
                case 11:
                    absViewHold = (K2RFPanelViewHold) convertView.getTag();
                    break;
                case 13:
                    absViewHold = (MotorViewHold) convertView.getTag();
                    break;
                case 25:
                    absViewHold = (AirerViewHold) convertView.getTag();
                    break;
                case 23:
                    absViewHold = (DimViewHold) convertView.getTag();
                    break;
                case 24:
                    absViewHold = (TkPanelViewHold) convertView.getTag();
                    break;
                case 26:
                    absViewHold = (RgbLightViewHold) convertView.getTag();
                    break;
                case 27:
                case 28:
                case 29:
                case 35:
                    absViewHold = (KeySwitchViewHold) convertView.getTag();
                    break;
                case 30:
                    absViewHold = (WirelessSensorViewHold) convertView.getTag();
                    break;
                case 32:
                    absViewHold = (AirPurifierViewHold) convertView.getTag();
                    break;
                case 33:
                    absViewHold = (HeaterViewHold) convertView.getTag();
                    break;
                case 12:
                    absViewHold = (CtViewHold) convertView.getTag();
                    break;
                case 36:
                    // When cameraCount is not 1, the recycled view is dropped and a new camera
                    // holder and view are built for this row.
                    if(cameraCount == 1) {
                        absViewHold = (CameraViewHold) convertView.getTag();
                    }else{
                        absViewHold = createNewAbsViewHold(vo.mType, position);
                        if(absViewHold!=null){
                            convertView = absViewHold.getConvertView();
                            convertView.setTag(absViewHold);
                        }
                    }
                    break;
            }

        }
        if(absViewHold!=null) {
            // New and recycled holders alike are refreshed here with this row's device and
            // position.
            absViewHold.createView(convertView, vo, position);
            // Camera holders are recorded by row position so they can be paused or released later;
            // a position past the list end is appended after empty slots, and a replaced holder is released.
            if ((!cameraViewHolds.contains(absViewHold)) && absViewHold instanceof CameraViewHold) {
                if (position < cameraViewHolds.size()) {
                    // The holder being replaced at this position is paused and then released
                    // before it is overwritten.
                    CameraViewHold oldCameraViewHold = cameraViewHolds.get(position);
                    if (oldCameraViewHold != null) {
                        oldCameraViewHold.cameraPause();
                        oldCameraViewHold.cameraRelease();
                    }
                    cameraViewHolds.set(position, (CameraViewHold) absViewHold);
                } else {
                    // Example: with 3 slots and position 5, nulls are added at 3 and 4, then the
                    // holder lands at index 5.
                    while (cameraViewHolds.size() < position) {
                        cameraViewHolds.add(null);
                    }
                    cameraViewHolds.add((CameraViewHold) absViewHold);
                }
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        MyRcDevice vo = myRcDevices.get(position);
        // The view type is the device's mType, which is why getViewTypeCount must exceed every
        // mType in use.
        return vo.mType;
    }

    public void onDrag(int i, boolean b) {

    }

    private ArrayList<CameraViewHold> getCameraViewHolds(){
        return cameraViewHolds;
    }

    /**
     * Empty slots are skipped, and each camera is paused before it is released. The holders stay
     * in the list afterwards.
     */
    public void allCameraRelease(){
        for(CameraViewHold cameraViewHold : getCameraViewHolds()){
           if(cameraViewHold!=null){
               cameraViewHold.cameraPause();
               cameraViewHold.cameraRelease();
           }
        }
    }

    /**
     * Pauses every recorded camera but keeps the holders, so they can be used again.
     */
    public void allCameraPause(){
        for(CameraViewHold cameraViewHold : getCameraViewHolds()){
            if(cameraViewHold!=null){
                cameraViewHold.cameraPause();
            }
        }
    }

    /**
     * A position with no slot, such as any position before setMyRcDevices has run, only prints the
     * stack trace; a null slot is skipped.
     */
    public void cameraPause(int position){
        try {
            CameraViewHold cameraViewHold = getCameraViewHolds().get(position);
            if (cameraViewHold != null) {
                cameraViewHold.cameraPause();
            }
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
