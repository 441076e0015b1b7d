/*
 * Sends command frames to one LED device through SocketManager and matches the replies that come
 * back through XlinkAgent, resending unanswered packets on a main-thread handler. The singleton
 * keeps a queue of pending RecDataPacketInfo entries. The send overloads that take a function code
 * and tag add to this queue and restart resendRunnable, which resends the oldest entry until it is
 * answered or runs out of tries. onRecvPipeData filters replies by device MAC and by repeats,
 * handleResp turns each reply into a RecMsg, and the mMsgOk case finds the pending entry with the
 * same key and calls its listener. init must run before any send, since sends post to the handler
 * it creates.
 */
package com.ex.ltech.TextNewSender;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.utils.StringUtils;

import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.ArrayList;
import java.util.List;

public class MyXlinkManeger {

    /**
     * Protocol type accepted by setCommunicationProtocolType.
     */
    public static int ONE_O_ONE_PROTOCOL = 1;

    private static volatile MyXlinkManeger instance;

    public XDevice mXDevice;
    OnSenderLsn listener;
    RecDataPacketInfo recDataPacketInfo;
    /**
     * Payload-sized buffer from the last handleResp; only its length is used, to find the function
     * code.
     */
    byte[] destData;
    /**
     * Frame sequence number written by addCmdHeader; it runs from 1 through 256.
     */
    int cmdCount;

    /**
     * Pending packets in send order; only index 0 is resent, while a reply can remove any entry by
     * its key.
     */
    ArrayList<RecDataPacketInfo> recDataPacketLoop = new ArrayList<RecDataPacketInfo>();
    Handler handler;
    OnSenderLsn deviceStatusListener;
    /**
     * Text of the last reply accepted; an identical reply right after it is dropped.
     */
    String lastCmdContent = "";
    /**
     * Tells handleResp to read a one-byte or two-byte function code; one setting serves all
     * pending packets, and the last byte[] send with a code sets it.
     */
    boolean isSingleBtyeRespFuncCode;
    /**
     * Milliseconds between resends of the oldest pending packet.
     */
    int resendDelyTime = 1500;


    /**
     * A packet's resend count starts at 1; when it reaches this the packet gets onTimeout and is
     * removed.
     */
    final int ResendMaxTime = 10;
    /**
     * addRecDataPacketLoop keeps the queue at no more than 129 entries.
     */
    final int recDataPacketCountMax = 128;
    final int mMsgOk = 200;

    private MyXlinkManeger() {
    }

    public void setSingleBtyeRespFuncCode(boolean isSingleBtyeRespFuncCode) {
        this.isSingleBtyeRespFuncCode = isSingleBtyeRespFuncCode;
    }

    /**
     * Tells the current listener about a timeout 5 seconds after sendWithTimeOut; each new
     * sendWithTimeOut removes the earlier pending run first.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };


    public void setResendDelyTime(int resendDelyTime) {
        this.resendDelyTime = resendDelyTime;
    }

    /**
     * Restores the 1500 ms default.
     */
    public void resetResendDelyTime() {
        this.resendDelyTime = 1500;

    }

    public void setDeviceStatusListener(OnSenderLsn deviceStatusListener) {
        this.deviceStatusListener = deviceStatusListener;
    }

    /**
     * Drops both listeners and all pending packets; a resend already posted then finds the queue
     * empty and posts nothing more.
     */
    public void removeAllCallback() {
        setDeviceStatusListener(null);
        setListener(null);
        recDataPacketLoop.clear();

    }

    public void setListener(OnSenderLsn listener) {
        this.listener = listener;
    }

    /**
     * Creates the main-thread handler once, then registers the Xlink listener and connects.
     */
    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {


                        case mMsgOk: {
                            RecMsg recMsg = (RecMsg) msg.obj;
                            // Picks the first entry whose key matches, ignoring case. Example: a
                            // packet sent with code "A1" and tag 10 waits under "A1:10" and
                            // matches a 10-byte reply whose code reads "a1". Its onOk gets the
                            // reply without its first headDataLength bytes, that is, 12
                            // characters.
                            for (int i = 0; i < recDataPacketLoop.size(); i++) {
                                if (recDataPacketLoop.get(i).mTagKey.equalsIgnoreCase(recMsg.mTagKey)) {
                                    recDataPacketLoop.get(i).listener.onOk(StringUtils.btye2Str(recMsg.cmd).substring(headDataLength * 2), recMsg.macId);
                                    recDataPacketLoop.remove(i);
                                    // The resend loop goes on while other packets wait.
                                    if (recDataPacketLoop.isEmpty()) {
                                        handler.removeCallbacks(resendRunnable);
                                    }
                                    break;
                                }

                            }

                            break;
                        }


                    }
                }
            };
        }


        addXlinkListener();
    }


    /**
     * For ONE_O_ONE_PROTOCOL, sets a 6-byte header and 7 bytes of header plus end. Other types
     * leave both lengths as they are.
     */
    public void setCommunicationProtocolType(int type) {
        if (type == ONE_O_ONE_PROTOCOL) {
            headEndFrameDataLength = 7;
            headDataLength = 6;
        }

    }

    /**
     * Reply bytes that are not payload; handleResp ignores replies that are not at least one byte
     * longer.
     */
    int headEndFrameDataLength = 7;
    /**
     * Leading reply bytes cut off before the data goes to a pending packet's onOk.
     */
    public int headDataLength = 6;


    int resendTime = 0;
    /**
     * Runs every resendDelyTime ms while packets wait. With the default 1500 ms, a packet is
     * resent nine times, at 1.5 s through 13.5 s. At 15 s its count reaches 10, so it gets
     * onTimeout and is removed.
     */
    Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            if (recDataPacketLoop.size() > 0) {
                if (recDataPacketLoop.get(0).resendTime < ResendMaxTime) {
                    sendCmdData(recDataPacketLoop.get(0).cmd);
                    System.out.println(" resendRunnable : " + StringUtils.btye2Str3(recDataPacketLoop.get(0).cmd));
                    recDataPacketLoop.get(0).resendTime++;
                    handler.postDelayed(resendRunnable, resendDelyTime);
                } else {
                    recDataPacketLoop.get(0).listener.onTimeout();
                    recDataPacketLoop.remove(0);
                    // One loop goes on for the packets still waiting; with none it ends next run.
                    handler.removeCallbacks(resendRunnable);
                    handler.postDelayed(resendRunnable, resendDelyTime);

                }
            }


        }
    };

    /**
     * Frames a list of byte values as 0x66, 0xbb, sequence number, payload and 0xeb, then queues
     * it under "code:tag", sends it and restarts the resend timer. Example: payload [0x01, 0x02]
     * with sequence 5 becomes 66 BB 05 01 02 EB. The list passed in is changed in place.
     */
    public void send(ArrayList<Integer> cmdData, String cmdFuncCode, int mTag, OnSenderLsn listener) {
        addCmdHeader(cmdData);
        addCmdEnd(cmdData);
        addRecDataPacketLoop(recDataPacketInfo = new RecDataPacketInfo(getCmdData(cmdData), cmdFuncCode, mTag, listener));
        sendCmdData(getCmdData(cmdData));
        this.resendTime = 0;
        handler.removeCallbacks(resendRunnable);
        handler.postDelayed(resendRunnable, resendDelyTime);
    }

    public void send(byte[] cmdData, String cmdFuncCode, int mTag, OnSenderLsn listener) {
        // A two-character code means replies carry a one-byte function code; any other length
        // means two bytes.
        this.isSingleBtyeRespFuncCode = cmdFuncCode.length() == 2;
        addRecDataPacketLoop(recDataPacketInfo = new RecDataPacketInfo(cmdData, cmdFuncCode, mTag, listener));
        sendCmdData(cmdData);
        this.resendTime = 0;
        handler.removeCallbacks(resendRunnable);
        handler.postDelayed(resendRunnable, resendDelyTime);
    }

    /**
     * Sends three copies without queueing: now, then 5 ms and 10 ms later. The listener gets
     * replies only from onRecvPipeData.
     */
    public void sendMoreThanOnce(byte[] cmdData, OnSenderLsn listener) {
        this.listener = listener;
        sendCmdData(cmdData);
        sendCmdDataDelay(cmdData, 5);
        sendCmdDataDelay(cmdData, 10);

    }

    /**
     * Sends at delayTime, twice it and three times it, with nothing sent at once; for example, 100
     * gives 100, 200 and 300 ms.
     */
    public void sendMoreThanOnce(byte[] cmdData, int delayTime, OnSenderLsn listener) {
        this.listener = listener;
        sendCmdDataDelay(cmdData, delayTime);
        sendCmdDataDelay(cmdData, delayTime * 2);
        sendCmdDataDelay(cmdData, delayTime * 3);

    }

    /**
     * Sends once with no resend; the listener receives every reply that onRecvPipeData accepts.
     */
    public void send(byte[] cmdData, OnSenderLsn listener) {
        this.listener = listener;
        sendCmdData(cmdData);

    }

    public void sendWithTimeOut(byte[] cmdData, OnSenderLsn listener) {
        this.listener = listener;
        sendCmdData(cmdData);
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, 5 * 1000);

    }

    public void send(byte[] cmdData) {
        sendCmdData(cmdData);

    }

    /**
     * Sends now, then 5 ms and 10 ms later, with no listener change.
     */
    public void sendMoreThanOnce(final byte[] cmdData) {

        sendCmdData(cmdData);
        sendCmdDataDelay(cmdData, 5);
        sendCmdDataDelay(cmdData, 10);

    }

    /**
     * The delay is in milliseconds on the main-thread handler.
     */
    private void sendCmdDataDelay(final byte[] cmdData, int delay) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCmdData(cmdData);
            }
        }, delay);

    }


    public void sendMoreThanOnce(final byte[] cmdData, int delayTime) {

        sendCmdDataDelay(cmdData, delayTime);
        sendCmdDataDelay(cmdData, delayTime * 2);
        sendCmdDataDelay(cmdData, delayTime * 3);

    }

    /**
     * Narrows each Integer to its low 8 bits, so 0xbb fits and sequence 256 is sent as 0x00.
     */
    private byte[] getCmdData(ArrayList<Integer> cmdData) {
        byte[] msg = new byte[cmdData.size()];
        for (int i = 0; i < cmdData.size(); i++) {
            msg[i] = (byte) ((int) (cmdData.get(i)));
        }

        return msg;
    }

    /**
     * Finds the function code in a reply and posts the reply to the handler, where it is matched
     * against the pending packets.
     */
    private void handleResp(XDevice xDevice, byte[] msg) {
        String cmdStr = StringUtils.btye2Str(msg);
        if (msg.length < headEndFrameDataLength + 1) {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = mMsgOk;
        destData = new byte[msg.length - headEndFrameDataLength];
        // Example: a 10-byte reply gives a 3-byte destData and an end index of 2 × (6 + 3) = 18,
        // with two characters per byte as the offsets assume. A one-byte code is characters 16–18
        // (byte 8), and a two-byte code is characters 14–18 (bytes 7–8), the bytes just before the
        // last one. The reply length is passed as the tag.
        if (isSingleBtyeRespFuncCode)
            message.obj = new RecMsg(msg, cmdStr.substring(2 * (headDataLength + destData.length) - 2, 2 * (headDataLength + destData.length)),
                    msg.length,
                    xDevice.getMacAddress());
        else {
            message.obj = new RecMsg(msg, cmdStr.substring(2 * (headDataLength + destData.length) - 4, 2 * (headDataLength + destData.length)),
                    msg.length,
                    xDevice.getMacAddress());
        }

        handler.sendMessage(message);

    }
    private void addXlinkListener() {

        XlinkAgent.getInstance().addXlinkListener(new XlinkNetListener() {
            @Override
            public void onStart(int msg) {
            }

            @Override
            public void onLogin(int msg) {
            }

            @Override
            public void onDeviceStateChanged(XDevice xDevice, int state) {
            }

            @Override
            public void onRecvPipeData(short pipe, XDevice xDevice, final byte[] msg) {

                // Accepts a reply only from the device whose MAC matches MyApp.deviceMacAddress,
                // ignoring case.
                if (xDevice == null) {
                    return;
                }
                try {

                    String macAdress = xDevice.getMacAddress();
                    if (macAdress == null || macAdress.length() == 0) {

                        return;
                    }
                    if (!MyApp.deviceMacAddress.equalsIgnoreCase(macAdress)) {
                        return;
                    }

                    // A reply identical to the one just before it is dropped, even if it answers a
                    // different packet.
                    if (lastCmdContent.equalsIgnoreCase(StringUtils.btye2Str(msg))) {
                        return;
                    }
                    lastCmdContent = StringUtils.btye2Str(msg);
                    // handleResp queues the match for the main thread, while the two listeners
                    // below get the full reply text at once.
                    handleResp(xDevice, msg);
                    if (listener != null) {

                        listener.onOk(StringUtils.btye2Str(msg), xDevice.getMacAddress());

                    }

                    if (deviceStatusListener != null) {

                        deviceStatusListener.onOk(StringUtils.btye2Str(msg), xDevice.getMacAddress());

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecvPipeSyncData(short pipe, XDevice xDevice, byte[] msg) {
                // Sync data goes down the same path.
                onRecvPipeData(pipe, xDevice, msg);
            }

            @Override
            public void onDisconnect(int msg) {

            }

            @Override
            public void onEventNotify(EventNotify msg) {
            }

            @Override
            public void onDataPointUpdate(XDevice device, List<DataPoint> arg1, int arg2) {
            }

            @Override
            public void onLocalDisconnect(int err) {

            }
        });

        // Starts the local link and logs in with the appId and authKey stored in preferences, each
        // only when not yet connected.
        if (!XlinkAgent.getInstance().isConnectedLocal()) {
            XlinkAgent.getInstance().start();
        }

        MyApp.getApp().setAppid(SharedPreferencesUtil.queryIntValue("appId"));
        MyApp.getApp().setAuth(SharedPreferencesUtil.queryValue("authKey", ""));
        if (!XlinkAgent.getInstance().isConnectedOuterNet()) {
            XlinkAgent.getInstance().login(MyApp.getApp().getAppid(), MyApp.getApp().getAuth());

        }
        // Set once the login call has been made, not when its result comes back.
        MyApp.getApp().auth = true;


    }

    private void addCmdHeader(List<Integer> cmdData) {
        // When the count reaches 256, the next frame wraps it back to 1.
        if (cmdCount > 255) {
            cmdCount = 0;

        }
        cmdCount++;

        List<Integer> head = new ArrayList<>();
        head.add(0x66);
        head.add(0xbb);
        head.add(cmdCount);


        cmdData.addAll(0, head);
    }

    private void addCmdEnd(List<Integer> cmdData) {
        cmdData.add(0xeb);


    }

    /**
     * Commands go out through SocketManager, while replies arrive through the XlinkAgent listener.
     */
    private void sendCmdData(byte[] msg) {

        SocketManager.instance().sendData(msg);

    }


    /**
     * Double-checked locking on the volatile field makes sure only one instance is built.
     */
    public static MyXlinkManeger getInstance() {
        if (instance == null) {
            synchronized (MyXlinkManeger.class) {
                if (instance == null)
                    instance = new MyXlinkManeger();
            }
        }
        return instance;
    }


    private void addRecDataPacketLoop(RecDataPacketInfo recDataPacketInfo) {
        // When 129 entries are queued, drops the oldest and cancels the resend timer; each caller
        // reposts the timer right after.
        if (recDataPacketLoop.size() > recDataPacketCountMax) {
            recDataPacketLoop.remove(0);
            handler.removeCallbacks(resendRunnable);
        }
        recDataPacketLoop.add(recDataPacketInfo);

    }

    /**
     * Stops only the Xlink agent; the handler, queue and listeners stay.
     */
    public void stop() {
        XlinkAgent.getInstance().stop();
    }
}
