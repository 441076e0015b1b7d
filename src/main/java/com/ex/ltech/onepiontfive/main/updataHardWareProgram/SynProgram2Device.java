package com.ex.ltech.onepiontfive.main.updataHardWareProgram;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ex.ltech.led.connetion.PipeFrameListener;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Writes a firmware file from the app's assets to a gateway over the xlink link, then asks the
 * gateway to check it. {@link #syn()} sends the file in numbered packets of up to 128 bytes, each
 * only after the gateway acknowledged the one before (a packet unanswered for 3 s is sent again,
 * up to 3 times), and reports the percentage sent. {@link #allFileCrc32Check()} then sends the
 * file's length and CRC32, and the gateway answers whether its copy matches. All listener calls
 * come on the main thread.
 *
 * <p>Frames (hex): packet {@code 66 BB F5 seqHi seqLo countHi countLo len data... sum EB}, where
 * sum is the low byte of the data bytes' sum, acknowledged by {@code 66 BB F5 seqHi seqLo ...};
 * check {@code 66 BB F6 length(4) crc32(4) EB}, answered by {@code 66 BB F6 status ...} with
 * status 00 for a match.
 */
public class SynProgram2Device {

    /** Result codes of a screen that ran an upgrade: done, or given up. */
    public static final int UPDATA_OK = 0x5A01;
    public static final int UPDATA_CANCEL = 0x5A02;
    /** Firmware files in the app's assets, by gateway generation. */
    public static final String IR_20_BIN_FILE_NAME = "IR20.bin";
    public static final String IR_30_BIN_FILE_NAME = "IR30.bin";

    private static final int PACKET_SIZE = 128;
    private static final long ACK_TIMEOUT_MS = 3000;
    private static final int MAX_RESENDS = 3;
    private static final byte HEAD_1 = 0x66;
    private static final byte HEAD_2 = (byte) 0xBB;
    private static final byte END = (byte) 0xEB;
    private static final byte CMD_PACKET = (byte) 0xF5;
    private static final byte CMD_CHECK = (byte) 0xF6;

    private final Activity mActivity;
    private final XDevice mDevice;
    private final String mFileName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private byte[] mFirmware;
    private int mPacketCount;
    private int mSeq;
    private int mResends;
    private boolean mSending;
    private boolean mChecking;
    private boolean mListening;
    private SynListener mSynListener;
    private Crc32AllFileListener mCrcListener;

    private final Runnable mAckTimeout = new Runnable() {
        @Override
        public void run() {
            if (mResends >= MAX_RESENDS) {
                if (mSending) {
                    mSending = false;
                    if (mSynListener != null) {
                        mSynListener.failed();
                    }
                } else if (mChecking) {
                    mChecking = false;
                    if (mCrcListener != null) {
                        mCrcListener.failed();
                    }
                }
                return;
            }
            mResends++;
            if (mSending) {
                sendPacket();
            } else if (mChecking) {
                sendCheck();
            }
        }
    };

    private final XlinkNetListener mNetListener = new PipeFrameListener() {
        @Override
        protected void onFrame(XDevice device, byte[] data) {
            SynProgram2Device.this.onFrame(device, data);
        }
    };

    public SynProgram2Device(Activity activity, XDevice device, String fileName) {
        mActivity = activity;
        mDevice = device;
        mFileName = fileName;
    }

    public void setListener(SynListener listener) {
        mSynListener = listener;
    }

    public void setCrc32AllFileListener(Crc32AllFileListener listener) {
        mCrcListener = listener;
    }

    /** Starts sending the file; the listener hears the percentages and then ok or failed. */
    public void syn() {
        if (mDevice == null || !loadFirmware()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSynListener != null) {
                        mSynListener.failed();
                    }
                }
            });
            return;
        }
        listen();
        mPacketCount = (mFirmware.length + PACKET_SIZE - 1) / PACKET_SIZE;
        mSeq = 0;
        mResends = 0;
        mSending = true;
        sendPacket();
    }

    /** Asks the gateway whether the file it got matches (length and CRC32). */
    public void allFileCrc32Check() {
        if (mDevice == null || mFirmware == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCrcListener != null) {
                        mCrcListener.failed();
                    }
                }
            });
            return;
        }
        listen();
        mResends = 0;
        mChecking = true;
        sendCheck();
    }

    /** Stops waiting for the gateway and stops listening to it. */
    public void close() {
        mSending = false;
        mChecking = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mListening) {
            mListening = false;
            XlinkAgent.getInstance().removeListener(mNetListener);
        }
    }

    private boolean loadFirmware() {
        if (mFirmware != null) {
            return mFirmware.length > 0;
        }
        InputStream in = null;
        try {
            in = mActivity.getAssets().open(mFileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            mFirmware = out.toByteArray();
            return mFirmware.length > 0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to do with a stream that will not close
                }
            }
        }
    }

    private void listen() {
        if (!mListening) {
            mListening = true;
            XlinkAgent.getInstance().addXlinkListener(mNetListener);
        }
    }

    private void sendPacket() {
        int offset = mSeq * PACKET_SIZE;
        int len = Math.min(PACKET_SIZE, mFirmware.length - offset);
        byte[] frame = new byte[len + 10];
        frame[0] = HEAD_1;
        frame[1] = HEAD_2;
        frame[2] = CMD_PACKET;
        frame[3] = (byte) (mSeq >> 8);
        frame[4] = (byte) mSeq;
        frame[5] = (byte) (mPacketCount >> 8);
        frame[6] = (byte) mPacketCount;
        frame[7] = (byte) len;
        int sum = 0;
        for (int i = 0; i < len; i++) {
            frame[8 + i] = mFirmware[offset + i];
            sum += mFirmware[offset + i] & 0xFF;
        }
        frame[8 + len] = (byte) sum;
        frame[9 + len] = END;
        send(frame);
    }

    private void sendCheck() {
        CRC32 crc32 = new CRC32();
        crc32.update(mFirmware);
        long crc = crc32.getValue();
        int length = mFirmware.length;
        byte[] frame = {HEAD_1, HEAD_2, CMD_CHECK,
                (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length,
                (byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc, END};
        send(frame);
    }

    private void send(byte[] frame) {
        mHandler.removeCallbacks(mAckTimeout);
        mHandler.postDelayed(mAckTimeout, ACK_TIMEOUT_MS);
        XlinkAgent.getInstance().sendPipeData(mDevice, frame, null);
    }

    private void onFrame(XDevice device, final byte[] data) {
        if (device == null || mDevice.getMacAddress() == null
                || !mDevice.getMacAddress().equalsIgnoreCase(device.getMacAddress())
                || data == null || data.length < 4 || data[0] != HEAD_1 || data[1] != HEAD_2) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSending && data[2] == CMD_PACKET && data.length >= 5
                        && (((data[3] & 0xFF) << 8) | (data[4] & 0xFF)) == mSeq) {
                    onPacketAcked();
                } else if (mChecking && data[2] == CMD_CHECK) {
                    mChecking = false;
                    mHandler.removeCallbacks(mAckTimeout);
                    if (mCrcListener != null) {
                        if (data[3] == 0) {
                            mCrcListener.ok();
                        } else {
                            mCrcListener.failed();
                        }
                    }
                }
            }
        });
    }

    private void onPacketAcked() {
        mHandler.removeCallbacks(mAckTimeout);
        mSeq++;
        mResends = 0;
        if (mSynListener != null) {
            mSynListener.onPercent(mSeq * 100 / mPacketCount);
        }
        if (mSeq >= mPacketCount) {
            mSending = false;
            if (mSynListener != null) {
                mSynListener.ok();
            }
        } else {
            sendPacket();
        }
    }

    /** Told how the transfer goes: percentages sent, then ok or failed. */
    public interface SynListener {
        void failed();

        void ok();

        void onPercent(int percent);
    }

    /** Told whether the gateway's copy of the file matches. */
    public interface Crc32AllFileListener {
        void failed();

        void ok();
    }
}
