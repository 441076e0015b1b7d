/*
 * Talks to a scene-capable remote hub through MyXlinkManeger: it reads the hub's scene list,
 * starts or deletes a scene, loads a scene's steps, and saves a scene as a name, an icon and then
 * one command per step. Each operation sends one command and parses the hex string reply in its
 * OnSenderLsn. The scene list is cached per device address in MyDbV2. Saving is a chain: the name
 * reply triggers the icon command, that reply triggers the step sends 300 ms later, and each step
 * reply triggers the next through the shared sceneStepPosi counter.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IDelSceneListener;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.ISaveSceneListener;
import com.ex.ltech.hongwai.scene.ISceneInfoListener;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.scene.MyBiz;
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
import java.util.Timer;
import java.util.TimerTask;

public class Ir41SceneBiz extends AbsSceneBiz {
    /**
     * Declared but not read in the shown code; the scene list is passed in as a parameter or read
     * from MyDbV2 instead.
     */
    SceneVos sceneVos;


    CmdDateBussiness cmd;
    Context c;
    /**
     * Assigned in saveScene from MyDb and reused by every later step of the same save chain.
     */
    MyRcDevices rcDevices;

    public Ir41SceneBiz(Context c) {
        this.c = c;
        cmd = CmdDateBussiness.instance();
        // Bound to the looper of the thread that constructs this object.
        handler=new Handler(Looper.myLooper());

        business = new MyBiz(c);

    }

    Handler handler;

    @Override
    public void saveSceneVos(SceneVos vos) {
        MyDbV2.getInstance().putBean(MyApp.deviceMacAddress, vos);
    }


    @Override
    public void saveScene(final SceneVo sceneVo, final ISaveSceneListener listener) {
        sysOut("保存名字");
        MyXlinkManeger.getInstance().send(cmd.geChangeSceneNameCmd(sceneVo.getId(), sceneVo.getName()), "00F0", 10, new OnSenderLsn() {
            @Override
            public void onOk(String style, String s2) {
                sysOut("保存名字成功");
                MyXlinkManeger.getInstance().send(cmd.getSceneIconSetCmd(sceneVo.getId(), sceneVo.getIconPos()), "16F2", 11, new OnSenderLsn() {
                    @Override
                    public void onOk(String s, String s2) {
                        rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                sendSceneStep(sceneVo, rcDevices, listener);
                            }
                        }, 300);

                    }

                    @Override
                    public void onTimeout() {

                    }
                });
            }

            @Override
            public void onTimeout() {


            }
        });


    }

    @Override
    public void refreshSceneData(final IRefreshSceneListener listener) {
        MyXlinkManeger.getInstance().send(cmd.getSceneTitleCmd(), "02EC", 321, new OnSenderLsn() {
            @Override
            public void onOk(String style, String s2) {
                SceneVos vos = initDefaultSceneVos(c);
                SceneVo vo;
                // The reply holds 12 records of 52 hex characters each. Character 0 is 'F' for a
                // present record, characters 2–3 give the icon position in hex (e.g. "0A" gives
                // 10), and characters 4–51 give a 24-byte name with trailing zero bytes stripped.
                for (int i = 0; i < 12; i++) {
                    if ("F".equalsIgnoreCase(style.substring(0, 1))) {
                        vo = new SceneVo();
                        vo.setId(i + 1);
                        vo.setIconPos(Integer.parseInt(style.substring(2, 4), 16));
                        String n = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(style.substring(4, 52)));
                        if (!TextUtils.isEmpty(n)) {
                            vo.setName(n);
                        }
                        System.out.println(vo.getName() + i);
                        // The first four records overwrite the default slots by index, and later
                        // ones are appended. set() throws if the default list has fewer than four
                        // entries.
                        if (i > 3) {

                            vos.sceneVos.add(vo);
                        } else {
                            vos.sceneVos.set(i, vo);
                        }

                    }
                    // Advances past the record even when it is skipped, so that record i always
                    // maps to scene id i+1.
                    style = style.substring(52);
                }
                saveSceneVos(vos);
                if (null != listener) {
                    listener.onOk();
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

        return getSceneVos(c, MyApp.deviceMacAddress);
    }

    /**
     * Falls back to the defaults when nothing is cached. It then gives each of the first four
     * slots that has an empty name a localized default name, in memory only and without saving.
     */
    public static SceneVos getSceneVos(Context c, String deviceAddr) {

        SceneVos vos = (SceneVos) MyDbV2.getInstance().getBean(deviceAddr, SceneVos.class);
        if (vos == null) {
            vos = initDefaultSceneVos(c);
        }
        if (null != vos.sceneVos.get(0) && vos.sceneVos.get(0).getName().isEmpty()) {
            vos.sceneVos.get(0).setName(c.getString(R.string.huijia));
        }
        if (null != vos.sceneVos.get(1) && vos.sceneVos.get(1).getName().isEmpty()) {
            vos.sceneVos.get(1).setName(c.getString(R.string.lijia));
        }
        if (null != vos.sceneVos.get(2) && vos.sceneVos.get(2).getName().isEmpty()) {
            vos.sceneVos.get(2).setName(c.getString(R.string.shuijiao));
        }
        if (null != vos.sceneVos.get(3) && vos.sceneVos.get(3).getName().isEmpty()) {
            vos.sceneVos.get(3).setName(c.getString(R.string.qichuang));
        }

        return vos;
    }


    @Override
    public void send(final SceneVos sceneVos, final int posi, final IStartSceneListener listener) {

        // The reply's first hex character is the scene id (0–15) and the second is a decimal
        // status. With status 0 the listener is told the scene started; any other status only
        // shows a toast. A reply for a different id is ignored.
        MyXlinkManeger.getInstance().send(cmd.getStartSceneCmd(sceneVos.sceneVos.get(posi).getId()), "00ED", 10, new OnSenderLsn() {
            @Override
            public void onOk(String style, String s2) {
                int sceneId = Integer.parseInt(style.substring(0, 1), 16);
                int s = Integer.parseInt(style.substring(1, 2));
                if (sceneId == sceneVos.sceneVos.get(posi).getId()) {
                    if (s == 0) {
                        listener.ok();
                    } else {
                        Toast.makeText(c, R.string.scene_wait, Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onTimeout() {
            }
        });
    }

    @Override
    public void delScene(final SceneVos sceneVos, final int posi, final IDelSceneListener listeners) {
        MyXlinkManeger.getInstance().send(cmd.getDelSceneCmd(sceneVos.sceneVos.get(posi).getId()), "00EE", 10, new OnSenderLsn() {
            @Override
            public void onOk(String style, String s2) {
                int sceneId = Integer.parseInt(style.substring(0, 2), 16);
                if (sceneId == sceneVos.sceneVos.get(posi).getId()) {
                    Toast.makeText(c, R.string.deleted_scene, Toast.LENGTH_SHORT).show();
                    listeners.ok();
                }

            }

            @Override
            public void onTimeout() {
                listeners.faild();
            }
        });
    }

    @Override
    public void getSceneInfo(int sceneId, final ISceneInfoListener listener) {
        final ArrayList<InnerRcVo> innerRcVos = new ArrayList<>();
        // An id of -1 sends nothing, so the listener is never called.
        if (sceneId != -1) {

            // The reply comes as one frame per step, and all frames are collected into innerRcVos.
            MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.getSceneInfoCmd(sceneId), new OnSenderLsn() {
                @Override
                public void onOk(String style, String s2) {
                    try {
                        // Offsets below are in hex characters after the 12-character prefix is
                        // dropped. A frame counts only if the four characters just before its last
                        // two read "01EC".
                        style = style.substring(12);
                        String iTime = style.substring(style.length() - 6, style.length() - 2);
                        if (!iTime.equalsIgnoreCase("01EC")) {
                            return;
                        }
                        // Characters 10–27 give the bound device id. A value beyond the long range
                        // throws, and the catch below drops the whole frame.
                        long did = Long.parseLong(style.substring(10, 28), 16);
                        boolean isExitsDevice = isExistDevice(did);
                        if (isExitsDevice) {
                            InnerRcVo vo = new InnerRcVo();
                            vo.setId(Integer.parseInt(style.substring(2, 4), 16));
                            vo.setmType(Integer.parseInt(style.substring(8, 10), 16));
                            vo.setBindedDid(did);
                            // getMyRcDevice is reached only after isExistDevice confirms the id,
                            // so steps for unknown devices are silently skipped.
                            vo.nonIrDevice = getMyRcDevice(vo.getBindedDid()).nonIrDevice;
                            vo.setSpaceTime(Integer.parseInt(style.substring(34, 36), 16));
                            String s = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(style.substring(36, 108)));
                            vo.setName(s);
                            vo.setStatus(StringUtils.bytesStr2WordStr(StringUtils.subEndZero(style.substring(108, 156))));


                            String lenStr = style.substring(156, 158);
                            int len = 0;
                            try {
                                // An unreadable length leaves len at 0, which makes the stored
                                // step data empty.
                                len = Integer.parseInt(lenStr, 16);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            vo.setRoomId(Integer.parseInt(style.substring(158, 160), 16));

                            // The data starts at character 158, the same place as the room id, so
                            // byte 0 of the stored field is the room id. This matches the layout
                            // getRfDataField and getIrDataField build.
                            String data = style.substring(158, 158 + len * 2);
                            vo.setSceneStepDataField(StringUtils.hexStringToByte(data));
                            innerRcVos.add(vo);
                        }
                        // Characters 4–5 equal to characters 2–3 mark the last frame. The list is
                        // then delivered and the sender's listener is cleared so that later frames
                        // are ignored.
                        if (Integer.parseInt(style.substring(4, 6), 16) == Integer.parseInt(style.substring(2, 4), 16)) {
                            listener.onLoadSceneInfoOk(innerRcVos);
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
        // After the base list is built, devices from any saved light groups are appended so that
        // scenes can also target groups.
        super.initMyRcDevices();
        LightGroups lightGroup = (LightGroups) MyDbV2.getInstance().getBean(LightGroups.class);
        if (null != lightGroup) {
            super.rcDevices.myRcDevices.addAll(lightGroup.groupDevices.myRcDevices);
        }
    }

    KKACManagerV2 kkACManager;
    KKNonACManager kkNonACManager;
    private MyBiz business;

    public void saveSceneVos40(SceneVo vo) {
        // Resets the step counter. It is the only reset in the shown code, so it must run before a
        // new save, or sendSceneStep starts at a stale index.
        sceneStepPosi = 0;
    }

    int sceneStepPosi = 0;

    @Override
    public int calculateSendTime(SceneVos vos, int posi) {
        // Always one send per scene, whatever the scene or position.
        return 1;
    }

    private void sendSceneStep(final SceneVo sceneVo, MyRcDevices rcDevices, final ISaveSceneListener listener) {
        // Needs at least one step, since get(sceneStepPosi) throws on an empty list. The index is
        // read here, before the increment at the end of this method.
        MyXlinkManeger.getInstance().send(cmd.getSaveRoomSceneInfoCmd(sceneVo, sceneStepPosi, getStepData((InnerRcVo) sceneVo.getInnerRcVos().get(sceneStepPosi), rcDevices)), "00EA", 11, new OnSenderLsn() {
            @Override
            public void onOk(String s, String s2) {
                // By the time the reply arrives, sceneStepPosi already points at the next step.
                // With two steps: step 0 is sent and the counter becomes 1; its reply sees 1<2 and
                // schedules step 1, making it 2; that reply sees 2<2 false and calls ok. Timer
                // tasks run on a background thread, so ok is not called on the main thread.
                if (sceneStepPosi < sceneVo.getInnerRcVos().size()) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            sendSceneStep(sceneVo, Ir41SceneBiz.this.rcDevices, listener);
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

        // Runs as soon as the send is issued, not when the reply comes.
        sceneStepPosi++;
    }


    private void saveSceneName() {

    }

    /**
     * Step data loaded by getSceneInfo is reused as it is. Otherwise a packet is built and encoded
     * as RF for type 1 or IR for type 0; any other packet type returns null.
     */
    private byte[] getStepData(InnerRcVo vo, MyRcDevices rcDevices) {

        byte[] data = null;
        byte[] stepData = null;
        if (vo.getSceneStepDataField() == null) {
            SceneStepDataPacket packet = DataPackagingManager.instance().getIrSceneDataPacket(vo, rcDevices);
            if (packet.getType() == 1) {
                stepData = getRfDataField(packet, vo);

            } else if (packet.getType() == 0) {
                stepData = getIrDataField(packet, vo);

            }

        } else {
            stepData = vo.getSceneStepDataField();

        }
        sysOut("保存的步骤数据" + (null == stepData ? data : StringUtil.byte2Hexstr(stepData)));
        return stepData;

    }


    public static byte[] getRfDataField(SceneStepDataPacket packet, InnerRcVo vo) {
        byte[] buf;

        // Types 25 and 13 copy the whole RF key behind the room-id byte, giving length L+1.
        if (vo.getmType() == 25 | vo.getmType() == 13) {
            buf = new byte[packet.getKeyRf().length + 1];
            System.arraycopy(packet.getKeyRf(), 0, buf, 1, packet.getKeyRf().length);

        } else if (vo.getmType() == 23 | vo.getmType() == 12 | vo.getmType() == 26 | vo.getmType() == 134 | vo.getmType() == 133 | vo.getmType() == 132) {
            // Skips a 12-byte header and leaves out the key's last byte. For a 20-byte key the
            // buffer is 8 bytes: the room id, then key bytes 12–18.
            buf = new byte[packet.getKeyRf().length - 12];
            System.arraycopy(packet.getKeyRf(), 12, buf, 1, packet.getKeyRf().length - 12 - 1);
        } else if (vo.getmType() == 22) {
            // The same scheme as above, but the header here is 8 bytes.
            buf = new byte[packet.getKeyRf().length - 8];
            System.arraycopy(packet.getKeyRf(), 8, buf, 1, packet.getKeyRf().length - 8 - 1);
        } else {
            buf = new byte[packet.getKeyRf().length - 12];
            System.arraycopy(packet.getKeyRf(), 12, buf, 1, packet.getKeyRf().length - 12 - 1);
        }

        // Byte 0 always carries the room id; casting to byte keeps only its low 8 bits.
        buf[0] = (byte) vo.getRoomId();


        return buf;


    }


    /**
     * Layout: room id, params length, params, F0 0F, signal-one length, signal one, and, when a
     * second key exists, F0 0F, signal-two length and signal two. Each length is stored in one
     * byte, so lengths above 255 wrap.
     */
    public static byte[] getIrDataField(SceneStepDataPacket packet, InnerRcVo vo) {
        byte[] buf;
        byte[] ir_data = packet.getIrParmas();
        byte[] irSignal_1 = packet.getKeyIrOne();
        byte[] irSignal_2 = packet.getKeyIrTwo();
        byte[] ir_data_length = new byte[]{(byte) ir_data.length};
        byte[] irSignal_1_length = new byte[]{(byte) irSignal_1.length};
        byte[] split = new byte[]{((byte) 0xf0), ((byte) 0x0f)};
        byte[] scene_tpye = new byte[]{(byte) vo.getRoomId()};
        if (null != packet.getKeyIrTwo()) {
            byte[] irSignal_2_length = new byte[]{(byte) irSignal_2.length};
            buf = mergeArray(scene_tpye, ir_data_length, ir_data, split, irSignal_1_length, irSignal_1, split, irSignal_2_length, irSignal_2);
        } else {
            buf = mergeArray(scene_tpye, ir_data_length, ir_data, split, irSignal_1_length, irSignal_1);
        }


        return buf;


    }

    /**
     * 数组合并方法 [将任意长度且类型一致的数组合并成一个数组，并返回]
     *
     * @return 合并后的数组
     */
    public static byte[] mergeArray(byte[]... datas) {
        // Two passes: the first sums the lengths to size the result exactly, and the second copies
        // each array at a running offset. Empty arrays add nothing, and a null argument throws on
        // .length.
        int count = datas.length;
        int datasLength = 0;
        for (int i = 0; i < count; i++) {
            datasLength += datas[i].length;
        }
        byte[] dataNew = new byte[datasLength];

        int destPosi = 0;
        for (int i = 0; i < count; i++) {
            int iLength = datas[i].length;
            if (iLength == 0) {
                continue;
            }
            System.arraycopy(datas[i], 0, dataNew, destPosi, iLength);
            destPosi += iLength;
        }
        return dataNew;
    }


}
