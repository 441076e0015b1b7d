package com.ex.ltech.onepiontfive.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ex.ltech.led.BaseBusiness;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.PipeFrameListener;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SendPipeListener;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

/**
 * Sends raw command frames to the device open now (MyApp.deviceMacAddress) and hands every frame
 * that device sends back to the {@link MySendListener}, on the main thread. After a send it keeps
 * listening until the device has been quiet for 5 s; if nothing came back by then it reports a
 * timeout. A send the link refuses is reported as a failure, once per round of sends.
 */
public class MyBusiness extends BaseBusiness {

    private static final long QUIET_MS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MySendListener mListener;
    private boolean mListening;
    private boolean mReplied;
    private boolean mFailReported;

    private final Runnable mQuiet = new Runnable() {
        @Override
        public void run() {
            stopListening();
            if (!mReplied && !mFailReported && mListener != null) {
                mListener.onTimeOut();
            }
        }
    };

    private final XlinkNetListener mNetListener = new PipeFrameListener() {
        @Override
        protected void onFrame(XDevice device, byte[] data) {
            onReply(device, data);
        }
    };

    public MyBusiness(Context context) {
        super(context);
    }

    public void setMySendListener(MySendListener listener) {
        mListener = listener;
    }

    /** Sends {@code cmd} as it is to the device open now. */
    public void sendCmd(byte[] cmd) {
        if (!mListening) {
            mListening = true;
            mReplied = false;
            mFailReported = false;
            XlinkAgent.getInstance().addXlinkListener(mNetListener);
        }
        mHandler.removeCallbacks(mQuiet);
        mHandler.postDelayed(mQuiet, QUIET_MS);
        XDevice device = DeviceManage.getxDevice();
        if (device == null) {
            reportFail();
            return;
        }
        int messageId = XlinkAgent.getInstance().sendPipeData(device, cmd, new SendPipeListener() {
            @Override
            public void onSendLocalPipeData(XDevice device, int result, int messageId) {
                if (result != 0) {
                    reportFail();
                }
            }
        });
        if (messageId < 0) {
            reportFail();
        }
    }

    private void onReply(XDevice device, final byte[] data) {
        if (device == null || !MyApp.deviceMacAddress.equalsIgnoreCase(device.getMacAddress())) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mListening) {
                    return;
                }
                mReplied = true;
                mHandler.removeCallbacks(mQuiet);
                mHandler.postDelayed(mQuiet, QUIET_MS);
                if (mListener != null) {
                    mListener.onOk(data);
                }
            }
        });
    }

    private void reportFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mFailReported && !mReplied && mListener != null) {
                    mFailReported = true;
                    mListener.onFail();
                }
            }
        });
    }

    private void stopListening() {
        if (mListening) {
            mListening = false;
            XlinkAgent.getInstance().removeListener(mNetListener);
        }
    }

    /** Told each frame the device sent back, or that the send failed or got no answer. */
    public interface MySendListener {
        void onOk(byte[] data);

        void onFail();

        void onTimeOut();
    }
}
