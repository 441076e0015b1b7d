/*
 * Drives scene management over the MyXlinkManeger link: each operation sends one command built by
 * CmdDateBussiness, reads the reply hex string in an OnSenderLsn callback and reports to the
 * caller's listener. Saving is a chain: saveScene sends the name, and once the device acknowledges
 * it, sendSceneStep sends one step per acknowledgement, 300 ms apart. The field sceneStepPosi is
 * the index shared along that chain. refreshSceneData parses the scene list from a single reply
 * and stores it in MyDbV2 under the current device address. getSceneInfo builds a scene's steps
 * from a series of replies, one step each, and mergeArray joins byte arrays when steps are packed.
 */
package com.ex.ltech.hongwai.scene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.SceneStepDataPacket;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KKNonACManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Ir40SceneBiz extends AbsSceneBiz {

    CmdDateBussiness cmd;
    Context context;
    /**
     * Devices used to pack steps, loaded from MyDb in saveScene; this declaration hides the
     * parent's rcDevices, which initMyRcDevices fills instead.
     */
    MyRcDevices rcDevices;
    KKNonACManager kkNonACManager;
    KKACManagerV2 kkACManager;
    SceneVos sceneVos;
    /**
     * Index of the step sendSceneStep sends next; it grows by one per send and is set back to 0
     * only in saveSceneVos40, so a new save starts at a stale index unless that call comes first.
     */
    int sceneStepPosi = 0;
    Handler handler;
    private MyBiz business;


    public Ir40SceneBiz(Context context) {
        this.context = context;
        cmd = CmdDateBussiness.instance();
        handler = new Handler(Looper.myLooper());
        business = new MyBiz(context);
    }

    @Override
    public void saveSceneVos(final SceneVos s) {
        // Stored under MyApp.deviceMacAddress, so each device keeps its own scene list.
        MyDbV2.getInstance().putBean(MyApp.deviceMacAddress, s);
    }


    @Override
    public void saveScene(final SceneVo v, final ISaveSceneListener listener) {
        sysOut("保存名字");
        // Step data goes out only after the device acknowledges the name change; on timeout
        // nothing more is sent and the listener is never called.
        MyXlinkManeger.getInstance().send(cmd.geChangeSceneNameCmd(v.getId(), v.getName()),
                "00F0", 10, new OnSenderLsn() {

                    @Override
                    public void onOk(String cmdback, String msgCode) {
                        sysOut("保存名字成功");
                        // Reloads the device list into the field so steps are packed against
                        // current device data; the 300 ms timer delays the first step and runs it
                        // on the Timer's thread.
                        rcDevices = MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress,
                                MyRcDevices.class);
                        Timer t = new Timer();
                        t.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                sendSceneStep(v, rcDevices, listener);
                            }
                        }, 300);
                    }

                    @Override
                    public void onTimeout() {

                    }
                });

    }


    private void saveSceneName() {

    }

    @Override
    public void refreshSceneData(final IRefreshSceneListener listener) {
        String key = "02EC";
        MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.getSceneTitleCmd(),
                new OnSenderLsn() {

                    @Override
                    public void onOk(String cmdback, String msgCode) {
                        // Only replies whose four characters before the final two equal 02EC are
                        // parsed; others are ignored while the callback waits for the next reply.
                        if (!key.equals(cmdback.substring(cmdback.length() - 6, cmdback.length() - 2))) {
                            return;
                        }
                        // Replies of any length other than 616 or 618 characters are dropped
                        // without calling the listener.
                        if (cmdback.length() == 616 || cmdback.length() == 618) {
                            // After the 12-character header, the payload is read as 12 slots of 50
                            // hex characters, 600 in all.
                            String cmdSubstring = cmdback.substring(12);
                            SceneVos sceneVos = initDefaultSceneVos(context);
                            for (int i = 0; i < 12; i++) {
                                // Slots 0 to 3 are skipped and keep the defaults from
                                // initDefaultSceneVos; a later slot whose first character is F
                                // becomes a scene with id i + 1, named from characters 2 to 49, so
                                // slot 4 gives id 5.
                                if (i > 3) {
                                    if ("F".equalsIgnoreCase(cmdSubstring.substring(0, 1))) {
                                        SceneVo vo = new SceneVo();
                                        vo.setId(i + 1);
                                        //取字符串转换为中文
                                        vo.setName(StringUtils.bytesStr2WordStr(StringUtils.subEndZero
                                                (cmdSubstring.substring(2, 50))));
                                        System.out.println(vo.getName() + i);
                                        sceneVos.sceneVos.add(vo);
                                    }
                                }
                                // Moves to the next slot whether or not this one produced a scene.
                                cmdSubstring = cmdSubstring.substring(50);
                            }
                            saveSceneVos(sceneVos);
                            if (null != listener) {
                                listener.onOk();
                            }
                            MyXlinkManeger.getInstance().setListener(null);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (null != listener) {
                            listener.onTimeout();
                        }
                    }
                });

    }

    @Override
    public SceneVos getSceneVos() {
        return getSceneVos(context, MyApp.deviceMacAddress);
    }

    @Override
    public void send(final SceneVos s, final int posi, final IStartSceneListener listener) {
        // The command carries the scene's stored id, not the list position.
        MyXlinkManeger.getInstance().send(cmd.getStartSceneCmd(s.sceneVos.get(posi).getId()),
                "00ED", 10, new OnSenderLsn() {

                    @Override
                    public void onOk(String cmdback, String msgCode) {
                        // The first reply character is read as a hex scene id and the second as a
                        // decimal status; only a reply for the requested scene counts, with status
                        // 0 calling ok and any other status showing the scene_wait toast.
                        int parseInt = Integer.parseInt(cmdback.substring(0, 1), 16);
                        int parseInt2 = Integer.parseInt(cmdback.substring(1, 2));
                        if (parseInt == s.sceneVos.get(posi).getId()) {
                            if (parseInt2 == 0) {
                                listener.ok();
                            } else {
                                Toast.makeText(context, R.string.scene_wait, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // A timeout calls neither ok nor faild.
                    @Override
                    public void onTimeout() {

                    }
                });

    }

    @Override
    public void delScene(final SceneVos sceneVos, final int position, final IDelSceneListener listener) {
        MyXlinkManeger.getInstance().send(cmd.getDelSceneCmd(sceneVos.sceneVos.get(position).getId()),
                "00EE", 10, new OnSenderLsn() {

                    @Override
                    public void onOk(String cmdback, String msgCode) {
                        // The first two reply characters are the hex id of the deleted scene; a
                        // reply for any other id is ignored, while a timeout reports faild.
                        int parseInt = Integer.parseInt(cmdback.substring(0, 2), 16);
                        if (parseInt == sceneVos.sceneVos.get(position).getId()) {
                            Toast.makeText(context, R.string.deleted_scene, Toast.LENGTH_SHORT).show();
                            listener.ok();
                        }
                    }

                    @Override
                    public void onTimeout() {
                        listener.faild();
                    }
                });
    }


    @Override
    public void getSceneInfo(int sceneId, final ISceneInfoListener listener) {
        // Both objects persist across every reply to this request, and each reply adds at most one
        // step.
        final SceneVo sceneVo = new SceneVo();
        final List<InnerRcVo> linshiInner = new ArrayList<InnerRcVo>();
        int posi = sceneId;
        // An id of -1 sends nothing, and a timeout does nothing, so in both cases the listener is
        // never called.
        if (posi != -1) {
            MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.getSceneInfoCmd(posi),
                    new OnSenderLsn() {

                        @Override
                        public void onOk(String cmdback, String msgCode) {

                            // Any parse failure, such as a reply too short for the offsets below,
                            // only prints the stack trace; that reply adds no step and loading
                            // waits for the next one.
                            try {
                                // Offsets in hex characters after the 12-character header: 0-2
                                // scene id, 2-4 step id, 4-6 compared with the step id, 8-10 type,
                                // 10-28 bound device id, 34-36 space time, 36-108 name, 108-156
                                // status, 156-158 data length n in bytes, then 2n characters of
                                // data.
                                String dataStr = cmdback.substring(12);
                                String lastSixKey = "01EC";
                                // Replies whose four characters before the final two are not 01EC,
                                // in any letter case, are ignored.
                                if (!dataStr.substring(dataStr.length() - 6, dataStr.length() - 2).equalsIgnoreCase(lastSixKey)) {
                                    return;
                                }

                                sceneVo.setId(Integer.parseInt(dataStr.substring(0, 2), 16));
                                InnerRcVo irVo = new InnerRcVo();
                                irVo.setId(Integer.parseInt(dataStr.substring(2, 4), 16));
                                irVo.setmType(Integer.parseInt(dataStr.substring(8, 10), 16));
                                irVo.setBindedDid(Long.parseLong(dataStr.substring(10, 28), 16));

                                com.ex.ltech.hongwai.vo.MyRcDevice myRcDevices2 = getMyRcDevice(irVo.getBindedDid());
                                irVo.nonIrDevice = myRcDevices2.nonIrDevice;

                                irVo.setSpaceTime(Integer.parseInt(dataStr.substring(34, 36), 16));
                                String nameHex = dataStr.substring(36, 108);
                                String strSubEndZero = StringUtils.subEndZero(nameHex);
                                irVo.setName(StringUtils.bytesStr2WordStr(strSubEndZero));
                                String hexName = dataStr.substring(108, 156);
                                irVo.setStatus(StringUtils.bytesStr2WordStr(StringUtils.subEndZero(hexName)));
                                int length = 0;
                                try {

                                    // If the length field is not hex, length stays 0 and the step
                                    // gets an empty data field; a field of 05 gives n = 5, so the
                                    // data spans characters 158 to 168.
                                    length = Integer.parseInt(dataStr.substring(156, 158), 16);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                String dataFieldHex = dataStr.substring(158, 158 + length * 2);
                                irVo.setSceneStepDataField(StringUtils.hexStringToByte(dataFieldHex));

                                //只保留绑定设备仍存在的步骤
                                if (isExistDevice(irVo.getBindedDid())) {
                                    linshiInner.add(irVo);
                                }
                                //数据全部接收完毕
                                int parseInt = Integer.parseInt(dataStr.substring(4, 6), 16);
                                int parseInt2 = Integer.parseInt(dataStr.substring(2, 4), 16);
                                // Completion is judged from the ids even if this step was dropped
                                // above, so a missing device on the last step still ends the load;
                                // the list handed back ends with an entry marked setIsAdd(true)
                                // after the real steps.
                                if (parseInt == parseInt2) {
                                    InnerRcVo irVoAdd = new InnerRcVo();
                                    irVoAdd.setIsAdd(true);
                                    linshiInner.add(irVoAdd);
                                    sceneVo.setInnerRcVos(linshiInner);
                                    listener.onLoadSceneInfoOk(linshiInner);
                                    MyXlinkManeger.getInstance().setListener(null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onTimeout() {

                        }
                    });
        }
    }


    @Override
    public void initMyRcDevices() {
        // The base call fills the parent's rcDevices; stored light groups, if any, are appended to
        // that list, not to this class's own field.
        super.initMyRcDevices();
        //以下求包ir，非ir和wifi群组
        LightGroups myBean1 = MyDbV2.getInstance().getBean(LightGroups.class);
        if (myBean1 != null) {
            super.rcDevices.myRcDevices.addAll(myBean1.groupDevices.myRcDevices);
        }
    }


    public void saveSceneVos40(SceneVo sceneVo) {
        // The only place sceneStepPosi is reset; the SceneVo argument is not read.
        sceneStepPosi = 0;
    }


    /**
     * Sends the step at sceneStepPosi and, on each acknowledgement, schedules the next one 300 ms
     * later, so steps go out one at a time in list order; a step that already has a data field is
     * sent as it stands.
     */
    private void sendSceneStep(final SceneVo sceneVo, MyRcDevices rcDevices, final ISaveSceneListener listener) {
        byte[] bs = null;
        //SceneStepDataField为null 说明不是收藏，按设备重新打包
        if (sceneVo.getInnerRcVos().get(sceneStepPosi).getSceneStepDataField() == null) {
            SceneStepDataPacket packet = DataPackagingManager.instance().getIrSceneDataPacket(sceneVo.getInnerRcVos().get(sceneStepPosi), rcDevices);
            // Type 0 is packed as a length byte and irParams, the two junge bytes, a length byte
            // and keyIr1, then, when keyIr2 exists, junge again, a length byte and keyIr2; each
            // length is cast to byte, keeping its low 8 bits, so a 300-byte array is written as
            // 44.
            if (packet.getType() == 0) {
                byte[] irParams = packet.getIrParmas();
                byte[] keyIr1 = packet.getKeyIrOne();
                byte[] keyIr2 = packet.getKeyIrTwo();
                byte[] irParamsLength = new byte[]{(byte) irParams.length};
                byte[] keyIr1Length = new byte[]{(byte) keyIr1.length};
                byte[] junge = new byte[]{-16, 15};
                if (packet.getKeyIrTwo() != null) {
                    byte[] keyIr2Length = new byte[]{(byte) keyIr2.length};
                    bs = mergeArray(irParamsLength, irParams, junge, keyIr1Length, keyIr1, junge, keyIr2Length, keyIr2);
                } else {
                    bs = mergeArray(irParamsLength, irParams, junge, keyIr1Length, keyIr1);
                }
            } else if (packet.getType() == 1) {
                // For type 1 the RF key is trimmed by device type: types 25 and 13 keep it whole,
                // 22 drops the first 8 bytes and the last one, and every other type, the is24s set
                // included, drops the first 12 and the last; a 20-byte key of type 23 leaves bytes
                // 12 to 18, 7 in all.
                boolean isKPlus = (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 25) | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 13);
                boolean is24s = (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 23) | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 12)
                        | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 26) | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 134)
                        | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 133) | (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 132);
                if (isKPlus) {
                    bs = packet.getKeyRf();
                } else if (is24s) {
                    bs = new byte[packet.getKeyRf().length - 12 - 1];
                    System.arraycopy(packet.getKeyRf(), 12, bs, 0, packet.getKeyRf().length - 12 - 1);
                } else if (sceneVo.getInnerRcVos().get(sceneStepPosi).getmType() == 22) {
                    bs = new byte[packet.getKeyRf().length - 8 - 1];
                    System.arraycopy(packet.getKeyRf(), 8, bs, 0, packet.getKeyRf().length - 8 - 1);
                } else {
                    bs = new byte[packet.getKeyRf().length - 12 - 1];
                    System.arraycopy(packet.getKeyRf(), 12, bs, 0, packet.getKeyRf().length - 12 - 1);
                }
            }
        } else {
            //收藏时给的数据
            bs = sceneVo.getInnerRcVos().get(sceneStepPosi).getSceneStepDataField();
        }
        // A packet type other than 0 or 1 leaves bs null at this point.
        sysOut("保存的步骤数据" + StringUtil.byte2Hexstr(bs));
        // A reply handled after send returns sees sceneStepPosi already incremented below, so the
        // check uses the next index: with three entries, steps 0 and 1 are sent and ok is called
        // without sending entry 2, the last one. A timeout ends the chain without calling the
        // listener.
        MyXlinkManeger.getInstance().send(cmd.getSaveSceneInfoCmd(sceneVo, sceneStepPosi, bs),
                "00EA", 11, new OnSenderLsn() {

                    @Override
                    public void onOk(String cmdback, String msgCode) {
                        if (sceneStepPosi < sceneVo.getInnerRcVos().size() - 1) {
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    // Passes the field, so the list loaded in saveScene serves
                                    // every step.
                                    sendSceneStep(sceneVo, Ir40SceneBiz.this.rcDevices, listener);
                                }
                            }, 300);
                        } else {
                            listener.ok();
                        }
                    }

                    @Override
                    public void onTimeout() {

                    }
                });
        sceneStepPosi += 1;
    }

    @Override
    public int calculateSendTime(SceneVos sceneVos, int position) {
        //预估计算发送时间
        return 1;
    }

    /**
     * Concatenates the arrays in argument order: one pass sums their lengths, a second copies each
     * at a running offset, so lengths 1, 3 and 2 give 6 bytes with copies at 0, 1 and 4. Empty
     * arrays are skipped, and a null one throws NullPointerException during the sum.
     */
    public static byte[] mergeArray(byte[]... arrays) {
        int arraysLength = 0;
        // 获取总共多少长度
        for (int i = 0; i < arrays.length; i++) {
            arraysLength += arrays[i].length;
        }
        // 定义变量来标识该写的开始位置
        byte[] myArray = new byte[arraysLength];
        int pos = 0;
        for (int i = 0; i < arrays.length; i++) {
            arraysLength = arrays[i].length;
            if (arraysLength != 0) {
                System.arraycopy(arrays[i], 0, myArray, pos, arraysLength);
                pos += arraysLength;
            }
        }
        return myArray;
    }

}
