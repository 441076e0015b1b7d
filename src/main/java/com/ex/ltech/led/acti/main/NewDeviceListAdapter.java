/*
 * Binds each device in a draggable list to one row, filling its name, icon, visible controls and a
 * status line. Everything shown comes from shared preferences keyed by a prefix plus the device
 * MAC address, not from the device itself. convert reads the common values first, then branches on
 * the product id to pick the icon and which views appear; the light-strip branches read extra
 * saved state such as colour, mode or scene. Two helpers turn saved JSON into mode and scene lists
 * so a saved index can be turned into a label.
 */
package com.ex.ltech.led.acti.main;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.vo.CtSceneVo;
import com.ex.ltech.led.vo.ModeVo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.xlink.wifi.js.bean.Device;

import java.util.List;

/**
 * Row layout and click handling come from the base adapter; item dragging is only possible if a
 * caller enables it on that base class.
 */
public class NewDeviceListAdapter extends BaseItemDraggableAdapter<Device, BaseViewHolder> {
    /**
     * The list is handed to the base adapter, which renders it with the single row layout used by
     * every device type.
     */
    public NewDeviceListAdapter(List<Device> data) {
        super(R.layout.item_act_new_device_list, data);
    }
    /**
     * Called by the base adapter each time a row is bound, so each preference read below happens
     * on every scroll rebind; in this library setGone(id, true) shows a view and setGone(id,
     * false) removes it, while setVisible hides without freeing space.
     */
    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // runType, dType and dName are stored per device under the prefix joined to the MAC, and
        // default to an empty string when nothing has been saved.
        String runType = UserFerences.getUserFerences(mContext).spFerences.getString("runType"+item.getMacAddress(),"");
        String dType = UserFerences.getUserFerences(mContext).spFerences.getString("dType"+item.getMacAddress(),"");
        String dName = UserFerences.getUserFerences(mContext).spFerences.getString("dName"+item.getMacAddress(),"");
        // A device still carrying the literal name "xlink_dev" gets the saved name written back
        // into the list item itself, so later readers of the item see it too.
        if("xlink_dev".equalsIgnoreCase(item.getName())){
            item.setName(dName);
        }
        // When no name was saved, the label falls back to a default derived from the product id.
        helper.setText(R.id.tv_device_name,TextUtils.isEmpty(dName)?Device.getDefaultName(item.getXDevice().getProductId()):dName);
        // Product ids that match no case leave the row exactly as the inflated or recycled view
        // already looked.
        switch(item.getXDevice().getProductId()){
            case "8e28d6ebd1634ecf86161997912b895e"://智能插座
            {
                // The switch state is a saved string; only "01" reads as on, and anything else,
                // including nothing saved, reads as off.
                String plugSwitch = UserFerences.getUserFerences(mContext).spFerences.getString("plugSwitch"+item.getMacAddress(),"");
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_smartlot)
                        .setGone(R.id.v_color,false)
                        .setGone(R.id.tv_device_state,true)
                        .setGone(R.id.iv_click,false)
                        .setVisible(R.id.iv_more,false)
                        .setText(R.id.tv_device_state,"01".equals(plugSwitch)?mContext.getString(R.string.on):mContext.getString(R.string.off))
                        .setGone(R.id.iv_next,true);

                break;
            }
            case "3864ebbb24cf4cab9d3ce823a0cfe93f"://灯带
            case "160fa2af1948f800160fa2af1948f801"://灯带
            case "160fa6b3051b03e9160fa6b3051b0c01"://灯带
            {
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_light_belt)
                        .setGone(R.id.iv_click,true)
                        .setVisible(R.id.iv_more,true)
                        .setGone(R.id.iv_next,false)
                        .setGone(R.id.v_color,false)
                        .setGone(R.id.tv_device_state,true)
                        .setText(R.id.tv_device_state,item.isOnline()?R.string.device_online:R.string.device_offline)
                        .addOnClickListener(R.id.iv_click);
                // Offline strips keep the plain offline text; the run-type checks below only apply
                // to online devices.
                if(item.isOnline()){
                    // For this run type the colour swatch replaces the text, so only one of the
                    // two is visible.
                    if("D2".equals(runType)){
                        helper.setGone(R.id.v_color,true).setGone(R.id.tv_device_state,false);
                        try{
                            // Each channel is stored as hex text, e.g. dR "FF", dG "80", dB "00"
                            // gives argb(255, 255, 128, 0); the swatch is only set when all three
                            // are saved, and a bad hex string throws into the catch, leaving the
                            // previous colour.
                            if("00".equals(dType)){//rgb

                                String dR = UserFerences.getUserFerences(mContext).spFerences.getString("dR"+item.getMacAddress(),"");
                                String dG = UserFerences.getUserFerences(mContext).spFerences.getString("dG"+item.getMacAddress(),"");
                                String dB = UserFerences.getUserFerences(mContext).spFerences.getString("dB"+item.getMacAddress(),"");
                                if(!TextUtils.isEmpty(dR)&&!TextUtils.isEmpty(dG)&&!TextUtils.isEmpty(dB)){
                                    helper.setBackgroundColor(R.id.v_color,
                                            Color.argb(255,Integer.valueOf(dR,16),Integer.valueOf(dG,16),Integer.valueOf(dB,16)));
                                }
                            }
                            if("02".equals(dType)){

                            }
                        }catch (Exception e){

                        }
                    }
                    // This run type shows the running mode name as text and hides the swatch.
                    if("D3".equals(runType)){
                        helper.setGone(R.id.v_color,false).setGone(R.id.tv_device_state,true);
                        String dModeRunStatus = UserFerences.getUserFerences(mContext).spFerences.getString("dModeRunStatus"+item.getMacAddress(),"");
                        int dMi = 0;
                        int dMc = 0;
                        try {
                            // Both indexes are parsed in one try, so a missing or non-numeric
                            // built-in index also leaves the custom index at 0.
                            dMi = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dModeInsidePosi"+item.getMacAddress(),""));
                            dMc = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dModeCustomPosi"+item.getMacAddress(),""));
                        }catch (Exception e){}
                        if("01".equals(dModeRunStatus)){
                            // A built-in index of 0, 9 or above 10 matches no case and leaves the
                            // online text set earlier.
                            switch (dMi){
                                case 1:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_11));
                                    break;
                                case 2:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_22));
                                    break;
                                case 3:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_33));
                                    break;
                                case 4:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_44));
                                    break;
                                case 5:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_55));
                                    break;
                                case 6:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_66));
                                    break;
                                case 7:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_77));
                                    break;
                                case 8:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.mode_text_88));
                                    break;
                                case 10:
                                    helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.big_loop));
                                    break;
                            }
                            // A positive custom index overrides whatever the built-in switch
                            // wrote; e.g. dMc 1 reads entry 1+8-1 = 8, the ninth element of the
                            // saved list.
                            if(dMc>0){
                                // custom modes are stored after the 8 built-in ones
                                String modeVoStr = "";
                                try{
                                    // If the saved list can't be read or is too short, the
                                    // exception is dropped and the state text is set to an empty
                                    // string.
                                    modeVoStr = initCustomModes(item.getMacAddress()).get(dMc+8-1).getTvName();
                                }catch(Exception e){}
                                helper.setText(R.id.tv_device_state,modeVoStr);
                            }
                        }else if("02".equals(dType)){

                        }
                    }
                // Whatever the earlier branches showed, this run type finally shows off text with
                // the swatch hidden.
                if("D4".equals(runType)){
                    helper.setText(R.id.tv_device_state,mContext.getString( R.string.off)).setGone(R.id.v_color,false).setGone(R.id.tv_device_state,true);
                }
            }
            break;
            }
            // Same layout as the light strips, with the click icon routed to the adapter's child
            // click listener, but no saved state is read.
            case "160fa8b575e303e9160fa8b575e31601":
            {
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_controller)
                        .setGone(R.id.v_color,false)
                        .setGone(R.id.tv_device_state,true)
                        .setGone(R.id.iv_click,true)
                        .setVisible(R.id.iv_more,true)
                        .setGone(R.id.iv_next,false)
                        .setText(R.id.tv_device_state,item.isOnline()?R.string.device_online:R.string.device_offline)
                        .addOnClickListener(R.id.iv_click);

                break;
            }
            // These devices show a forward arrow instead of the click and more icons, so the whole
            // row is the only touch target.
            case "5b05f623bdcf48d9b0fc1507a79bb847":
            case "160fa2b2db6403e9160fa2b2db646801":
            case "160fa2afd1a7f600160fa2afd1a7f601":
            {
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_controller)
                        .setGone(R.id.v_color,false)
                        .setGone(R.id.tv_device_state,true)
                        .setGone(R.id.iv_click,false)
                        .setVisible(R.id.iv_more,false)
                        .setText(R.id.tv_device_state,item.isOnline()?R.string.device_online:R.string.device_offline)
                        .setGone(R.id.iv_next,true);

                break;
            }
            case "160fa2b1d84e03e9160fa2b1d84eaa01"://网关
            {
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_gateway)
                        .setGone(R.id.v_color,false)
                        .setGone(R.id.tv_device_state,true)
                        .setGone(R.id.iv_click,false)
                        .setVisible(R.id.iv_more,false)
                        .setText(R.id.tv_device_state,item.isOnline()?R.string.device_online:R.string.device_offline)
                        .setGone(R.id.iv_next,true);

                break;
            }
            case "160fa2b3051a03e9160fa2b3051ac601"://双色温灯带
            case "fc02a10aec1c46b8922630f6acd15ed6":
            case "df9725268da14c08ba806ec5a69edbf6":
            {
                helper.setBackgroundRes(R.id.iv_icon,R.mipmap.icon_light_belt)
                        .setGone(R.id.iv_click,true)
                        .setVisible(R.id.iv_more,true)
                        .setGone(R.id.iv_next,false)
                        .setGone(R.id.v_color,false)
                        .setText(R.id.tv_device_state,item.isOnline()?R.string.device_online:R.string.device_offline)
                        .setGone(R.id.tv_device_state,true)
                        .addOnClickListener(R.id.iv_click);
                // The status starts as the online text and is replaced by a scene name, a
                // brightness or off text in the steps below.
                if(item.isOnline()){
                    try {
                        // The saved scene index selects an entry of the saved scene list; any
                        // failure here, such as no index, unreadable list or index out of range,
                        // drops to the brightness fallback.
                        int dCtScenePosi = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dCtScenePosi"+item.getMacAddress(),""));
                        String dScene = initCtSceneVos(item.getMacAddress()).get(dCtScenePosi).getName();
                        if(!TextUtils.isEmpty(dScene)){
                            helper.setText(R.id.tv_device_state,dScene);
                        }
                    }catch (Exception e){
                        String ctBrt  = UserFerences.getUserFerences(mContext).spFerences.getString("ctBrt"+item.getMacAddress(),"");
                        if(!TextUtils.isEmpty(ctBrt)){
                            // Brightness is one hex byte scaled to a percent with integer
                            // division, e.g. ctBrt "80" is 128, 128*100/255 = 50, shown as "50%".
                            helper.setText(R.id.tv_device_state,mContext.getString(R.string.brt)+ (int)Math.floor(Integer.valueOf(ctBrt,16)*100/255)+"%" );
                        }
                    }
                    // Checked last so this run type's off text wins over both scene and
                    // brightness.
                    if("D4".equals(runType)){
                        helper.setText(R.id.tv_device_state,this.mContext.getString(R.string.off));
                    }
                }

                break;
            }

        }
    }

    /**
     * 获取之前保存着数据
     */
    private List<ModeVo> initCustomModes(String mac){

        // Reads the JSON list saved under MAC + "ModeDataKey" and parses it into modes; badly
        // formed JSON leaves the result null, so callers index into it inside a try.
        String modeDate = UserFerences.getUserFerences(mContext).spFerences.getString(mac + "ModeDataKey", "");
        Gson gson = new Gson();
        List<ModeVo> list = null;
        try{
            list = gson.fromJson(modeDate, new TypeToken<List<ModeVo>>(){}.getType());
        }catch(JsonSyntaxException e){

        }
        return list;
    }

    /**
     * Same pattern for the list saved under MAC + "CtSceneVos"; the result may be null, and the
     * only caller wraps its use in a try that falls back to brightness.
     */
    private List<CtSceneVo> initCtSceneVos(String mac){

        String stringDate = UserFerences.getUserFerences(mContext).spFerences.getString(mac + "CtSceneVos", "");
        Gson gson = new Gson();
        List<CtSceneVo> list = null;
        try{
            list = gson.fromJson(stringDate, new TypeToken<List<CtSceneVo>>(){}.getType());
        }catch(JsonSyntaxException e){

        }
        return list;
    }
}
