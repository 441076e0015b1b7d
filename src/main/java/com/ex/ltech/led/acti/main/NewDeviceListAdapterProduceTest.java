/*
 * Renders each Device as a draggable list row. Six buttons per row send fixed command bytes
 * straight to that row's device through the XlinkAgent pipe. The rest of the row is drawn from
 * strings cached in shared preferences under keys ending in the device MAC. The product ID picks
 * the icon, which views are shown and how the status text is built; for some products the run
 * state, stored colour, mode index or scene index refine that text. Two helpers turn stored JSON
 * into mode and scene lists and return null when nothing usable is stored; callers catch the
 * failures that follow.
 */
package com.ex.ltech.led.acti.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.vo.CtSceneVo;
import com.ex.ltech.led.vo.ModeVo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SendPipeListener;

import java.util.List;

public class NewDeviceListAdapterProduceTest extends BaseItemDraggableAdapter<Device, BaseViewHolder> {
    public NewDeviceListAdapterProduceTest(List<Device> deviceList) {
        super(R.layout.item_act_new_device_list_produce_test, deviceList);
    }


    /**
     * Runs on every bind, including rebinds of recycled rows, so listeners and view states are set
     * again each time from the current preferences.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Device vo) {


        // Each click builds a command with CmdDateBussiness and sends it to this row's XDevice.
        // button40 through button44 call getColorCmd with the same first two arguments and 255 in
        // exactly one of the last four positions, a different position per button. The send
        // callback is empty, so results are not acted on.
        helper.setOnClickListener(R.id.button40, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] cmd = CmdDateBussiness.instance().getColorCmd(210, 255, 255, 0, 0,0);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });

        helper.setOnClickListener(R.id.button41, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] cmd = CmdDateBussiness.instance().getColorCmd(210, 255, 0, 255, 0,0);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });

        helper.setOnClickListener(R.id.button43, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] cmd = CmdDateBussiness.instance().getColorCmd(210, 255, 0, 0, 255,0);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });

        helper.setOnClickListener(R.id.button44, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] cmd = CmdDateBussiness.instance().getColorCmd(210, 255, 0, 0, 0,255);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });

        helper.setOnClickListener(R.id.button45, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button45 and button46 use getCtColorCmd instead, swapping 255 and 0 between its
                // last two arguments.
                byte[] cmd = CmdDateBussiness.instance().getCtColorCmd(210, 255, 0,255);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });

        helper.setOnClickListener(R.id.button46, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] cmd = CmdDateBussiness.instance().getCtColorCmd(210, 255, 255,0);
                XlinkAgent.getInstance().sendPipeData(vo.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {

                    }
                });
            }
        });



        // Each status value is stored per device as a string keyed by a prefix plus the MAC. A
        // missing key yields the empty string, which the checks below treat as missing data, or as
        // off for the plug switch.
        String mac = vo.getMacAddress();
        String runState = UserFerences.getUserFerences(mContext).spFerences.getString("runType" + mac, "");
        String colorStr = UserFerences.getUserFerences(mContext).spFerences.getString("dType" + mac, "");
        String name = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + mac, "");

        // Replaces the generic SDK name, compared case-insensitively, with the stored one; if no
        // name is stored, vo's name becomes empty.
        if ("xlink_dev".equalsIgnoreCase(vo.getName())) {
            vo.setName(name);
        }

        // The label uses the stored name when one exists, otherwise Device.getDefaultName for the
        // product ID, so it never shows vo's own name.
        helper.setText(R.id.tv_device_name, TextUtils.isEmpty(name) ? Device.getDefaultName(vo.getXDevice().getProductId()) : name);


        // The product ID selects the row layout. IDs not listed fall to default, which changes
        // nothing beyond the name and the six button listeners.
        switch (vo.getXDevice().getProductId()) {
            case "3864ebbb24cf4cab9d3ce823a0cfe93f":
            case "160fa2af1948f800160fa2af1948f801":
            case "160fa6b3051b03e9160fa6b3051b0c01":

                // These are the base settings for this group: status text shows online or offline
                // and the colour swatch is hidden, and the online branch below may override both.
                // iv_click is registered as a child click so the adapter's child-click listener
                // receives it.
                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_light_belt)
                        .setGone(R.id.iv_click, true)
                        .setVisible(R.id.iv_more, true)
                        .setGone(R.id.iv_next, false)
                        .setGone(R.id.v_color, false)
                        .setText(R.id.tv_device_state, vo.isOnline() ? R.string.device_online : R.string.device_offline)
                        .setGone(R.id.tv_device_state, true)
                        .addOnClickListener(R.id.iv_click);


                if (vo.isOnline()) {

                    // runState picks what replaces the plain online text: D2 shows a colour
                    // swatch, D3 a mode name and D4 the off text. Any other value keeps online.
                    if ("D2".equals(runState)) {
                        helper.setGone(R.id.v_color, true).setGone(R.id.tv_device_state, false);
                        try {
                            // Only dType "00" sets a swatch colour; other types leave the swatch
                            // visible with whatever background it already had.
                            if ("00".equals(colorStr)) {
                                String dR, dG, dB;
                                dR = UserFerences.getUserFerences(mContext).spFerences.getString("dR" + mac, "");
                                dG = UserFerences.getUserFerences(mContext).spFerences.getString("dG" + mac, "");
                                dB = UserFerences.getUserFerences(mContext).spFerences.getString("dB" + mac, "");


                                if (!TextUtils.isEmpty(dR) && !TextUtils.isEmpty(dG) && !TextUtils.isEmpty(dB)) {
                                    // Each channel is stored as hex, e.g. dR "ff", dG "80", dB
                                    // "00" give Color.argb(255, 255, 128, 0). A non-hex value
                                    // throws, and the catch leaves the swatch unchanged.
                                    helper.setBackgroundColor(R.id.v_color, Color.argb(0xff, Integer.valueOf(dR, 16), Integer.valueOf(dG, 16), Integer.valueOf(dB, 16)));
                                }
                            } else if ("02".equals(colorStr)) {
                            }
                        } catch (Exception e1) {
                        }
                    } else if ("D3".equals(runState)) {

                        helper.setGone(R.id.v_color, false).setGone(R.id.tv_device_state, true);
                        String state = UserFerences.getUserFerences(mContext).spFerences.getString("dModeRunStatus" + mac, "");
                        // posi defaults to 0. If the first parse fails, customPosi is never parsed
                        // and both end as 0; if only the second fails, posi keeps its parsed
                        // value.
                        int posi = 0, customPosi;
                        try {
                            posi = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dModeInsidePosi" + mac, ""));
                            customPosi = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dModeCustomPosi" + mac, ""));
                        } catch (Exception e) {
                            customPosi = 0;
                        }

                        // Mode names appear only when the stored run status is "01"; otherwise the
                        // text stays online.
                        if ("01".equals(state)) {



                            // posi 1–8 and 10 map to fixed strings; 0, 9 and any other value leave
                            // the earlier text.
                            switch (posi) {
                                case 1:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_11));
                                    break;
                                case 2:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_22));
                                    break;
                                case 3:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_33));
                                    break;
                                case 4:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_44));
                                    break;
                                case 5:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_55));
                                    break;
                                case 6:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_66));
                                    break;
                                case 7:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_77));
                                    break;
                                case 8:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.mode_text_88));
                                    break;
                                case 10:
                                    helper.setText(R.id.tv_device_state, mContext.getString(R.string.big_loop));
                                    break;
                            }
                            // A positive custom index overrides any built-in name set just above.
                            if (customPosi > 0) {
                                String  str= "";
                                try {
                                    // custom modes are stored after the 8 built-in ones
                                    str = initCustomModes(mac).get(customPosi + 8 - 1).getTvName();
                                } catch (Exception e) {
                                }
                                // If the list is null or too short, the lookup throws, str stays
                                // empty and the status text is cleared. For example, customPosi 1
                                // reads list index 8.
                                helper.setText(R.id.tv_device_state,str);
                            }
                        } else if ("02".equals(colorStr)) {
                        }

                    } else if ("D4".equals(runState)) {
                        // D4 forces the off text even though the device is online.
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.off))
                                .setGone(R.id.v_color, false).setGone(R.id.tv_device_state, true);
                    }


                }
                break;


            case "160fa2b3051a03e9160fa2b3051ac601":
            case "df9725268da14c08ba806ec5a69edbf6":
            case "fc02a10aec1c46b8922630f6acd15ed6":

                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_light_belt)
                        .setGone(R.id.iv_click, true)
                        .setVisible(R.id.iv_more, true)
                        .setGone(R.id.iv_next, false)
                        .setGone(R.id.v_color, false)
                        .setText(R.id.tv_device_state, vo.isOnline() ? R.string.device_online : R.string.device_offline)
                        .setGone(R.id.tv_device_state, true)
                        .addOnClickListener(R.id.iv_click);


                if (vo.isOnline()) {

                    // The status comes from the stored scene first: dCtScenePosi is parsed and
                    // used to index the stored scene list. A missing index, a null list or an
                    // out-of-range index throws and falls through to the brightness text.
                    try {
                        int ctScenPosi = Integer.parseInt(UserFerences.getUserFerences(mContext).spFerences.getString("dCtScenePosi" + mac, ""));
                        String tempName = initCtSceneVos(mac).get(ctScenPosi).getName();
                        // An empty scene name leaves the online text and does not fall back to
                        // brightness, because no exception is thrown.
                        if (!TextUtils.isEmpty(tempName)) {

                            helper.setText(R.id.tv_device_state, tempName);
                        }

                    } catch (Exception e) {
                        // no stored scene: show brightness as a percentage instead
                        String ctBrt = UserFerences.getUserFerences(mContext).spFerences.getString("ctBrt" + mac, "");
                        if (!TextUtils.isEmpty(ctBrt)) {
                            // ctBrt is a hex byte scaled to a whole percent by integer division,
                            // e.g. "80" gives 128*100/255 = 50 and "ff" gives 100. Math.floor on
                            // the next line does not change the already truncated int.
                            int ctBrI = (Integer.valueOf(ctBrt, 16) * 100 / 255);
                            ctBrI = (int) Math.floor(ctBrI);
                            helper.setText(R.id.tv_device_state, mContext.getString(R.string.brt) + ctBrI + "%");
                        }
                    }


                    // This check runs after the scene and brightness text so that off takes
                    // precedence over both.
                    if ("D4".equals(runState)) {
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.off));
                    }

                }


                break;

            case "5b05f623bdcf48d9b0fc1507a79bb847":
            case "160fa2b2db6403e9160fa2b2db646801":
            case "160fa2afd1a7f600160fa2afd1a7f601":
                // For this group the status is always online or offline. The click and more icons
                // are hidden, the next arrow is shown and no child click is registered.
                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_controller)
                        .setGone(R.id.v_color, false)
                        .setGone(R.id.tv_device_state, true)
                        .setGone(R.id.iv_click, false)
                        .setVisible(R.id.iv_more, false)
                        .setText(R.id.tv_device_state, vo.isOnline() ? R.string.device_online : R.string.device_offline)
                        .setGone(R.id.iv_next, true);
                break;
            case "160fa8b575e303e9160fa8b575e31601":
                // Uses the same icon as the previous group, but shows the click and more icons and
                // registers iv_click for child clicks in place of the next arrow.
                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_controller)
                        .setGone(R.id.v_color, false)
                        .setGone(R.id.tv_device_state, true)
                        .setGone(R.id.iv_click, true)
                        .setVisible(R.id.iv_more, true)
                        .setGone(R.id.iv_next, false)
                        .setText(R.id.tv_device_state, vo.isOnline() ? R.string.device_online : R.string.device_offline)
                        .addOnClickListener(R.id.iv_click);
                break;
            case "8e28d6ebd1634ecf86161997912b895e":
                // The plug row shows on only when plugSwitch is "01"; empty or any other value
                // shows off, and the online state is not consulted.
                String dPlugSwitch = UserFerences.getUserFerences(mContext).spFerences.getString("plugSwitch" + vo.getMacAddress(), "");
                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_smartlot)
                        .setGone(R.id.v_color, false)
                        .setGone(R.id.tv_device_state, true)
                        .setGone(R.id.iv_click, false)
                        .setVisible(R.id.iv_more, false)
                        .setText(R.id.tv_device_state, "01".equals(dPlugSwitch) ? mContext.getString(R.string.on) : mContext.getString(R.string.off))
                        .setGone(R.id.iv_next, true);
                break;
            case "160fa2b1d84e03e9160fa2b1d84eaa01":
                // Shows online or offline text with the next arrow, and no child click.
                helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_gateway)
                        .setGone(R.id.v_color, false)
                        .setGone(R.id.tv_device_state, true)
                        .setGone(R.id.iv_click, false)
                        .setVisible(R.id.iv_more, false)
                        .setText(R.id.tv_device_state, vo.isOnline() ? R.string.device_online : R.string.device_offline)
                        .setGone(R.id.iv_next, true);
                break;

            default:
                break;
        }


    }


    /**
     * Parses the JSON list stored under the MAC plus ModeDataKey. Gson returns null for an empty
     * string and malformed JSON is caught, so callers get null in both cases and must handle it.
     */
    private List<ModeVo> initCustomModes(String mac) {
        String modeTempStr = UserFerences.getUserFerences(mContext).spFerences.getString(mac + "ModeDataKey", "");
        List<ModeVo> tempList = null;
        try {
            tempList = new Gson().fromJson(modeTempStr, new TypeToken<List<ModeVo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        return tempList;
    }

    /**
     * Works the same way for the scene list stored under the MAC plus CtSceneVos. A null result
     * makes the caller's lookup throw, which its catch turns into the brightness fallback.
     */
    private List<CtSceneVo> initCtSceneVos(String mac) {
        String modeTempStr = UserFerences.getUserFerences(mContext).spFerences.getString(mac + "CtSceneVos", "");
        List<CtSceneVo> tempList = null;
        try {
            tempList = new Gson().fromJson(modeTempStr, new TypeToken<List<CtSceneVo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        return tempList;
    }


}
