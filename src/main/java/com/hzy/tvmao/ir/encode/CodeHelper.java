/*
 * Produces infrared key codes for one remote, either from wave codes parsed out of the
 * constructor's params or from the native "code" library, optionally post-processed by a BeanShell
 * script. The constructor sorts params by key into the version, a script, wave-code tables, and
 * entries forwarded to the native initRemote. Instances with the same remoteId share native state,
 * counted in the static refMap, so the first instance initialises it and the last one releases it.
 * Callers call getKeyIr for each key press and must call release once they are done with an
 * instance.
 */
package com.hzy.tvmao.ir.encode;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import bsh.Interpreter;

import com.hzy.tvmao.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeHelper {

    static {
        // Loaded in the static initialiser so every native method below is bound before any
        // instance exists.
        System.loadLibrary("code");
    }

    /**
     * 初始化编码库
     *
     * @param context   上下文对象
     * @param libSoPath 库文件名
     */
    public static synchronized native boolean init(Context context, String libSoPath);

    private native static synchronized byte[][] enc(int callKey, int power,
                                                    int mode, int temperature, int windSpeed, int swing,
                                                    int udWindMode, int functionId, byte[] keyData);

    private native static synchronized int initRemote(int remoteId, int version, String[] initData);

    private native static synchronized void release(int remoteId);

    /**
     * Maps "functionId&stateValue" to a ready byte code; stays null when params carry neither
     * wave-code form, which sends every getKeyIr call to the native encoder.
     */
    private Map<String, byte[]> waveCodeMap = null;

    private String script = null;
    private int remoteId;
    private int frequency;

    /**
     * Counts live instances per remoteId across all CodeHelper objects, guarded by synchronizing
     * on the map itself.
     */
    private static final SparseIntArray refMap;

    /**
     * Makes sure one instance decrements refMap only once, even if release is called repeatedly.
     */
    private boolean released = false;

    private static final int FUNC_KEY_ID_POWER = 1;  // 开关功能
    private static final int FUNC_KEY_ID_MODE = 2;  // 模式功能
    private static final int FUNC_KEY_ID_TEMPUP = 3;
    private static final int FUNC_KEY_ID_TEMPDOWN = 4;
    private static final int FUNC_KEY_ID_WIND = 5;  // 风速功能
    private static final int FUNC_KEY_ID_UDWIND = 6;  // 上下扫风功能
    private static final int FUNC_KEY_ID_LRWIND = 7;

    private static final int VERSION_1510 = 1510;
    private static final int VERSION_1511 = 1511;
    private static final int VERSION_1514 = 1514;

    static {
        refMap = new SparseIntArray();
    }

    public int getRemoteId() {
        return remoteId;
    }

    public int getFrequency() {
        return frequency;
    }

    public CodeHelper(int remoteId, int frequency, Map<Integer, String> params) {
        this.remoteId = remoteId;
        // Truncates to a multiple of 10, e.g. 38123 becomes 38120; the 1510 parsing below divides
        // by this value.
        this.frequency = frequency / 10 * 10; // 除以10取整再乘以10

        List<String> values = new ArrayList<String>();
        int version = 1;
        for (Map.Entry<Integer, String> entry : params.entrySet()) {
            switch (entry.getKey()) {
                case 1000:
                    version = Integer.parseInt(entry.getValue().trim());
                    break;
                case VERSION_1511:
                    // 创建时的脚本
                    script = entry.getValue().trim();
                    break;
                case VERSION_1510:
                    // When both wave-code forms are present, the 1514 form always wins whatever
                    // order the map iterates in, because this branch then does nothing.
                    if (params.containsKey(VERSION_1514)) {
                        break;
                    }
                    waveCodeMap = new HashMap<String, byte[]>();
                    // Integer division, e.g. 38000 gives 26, the unit in which the durations below
                    // are expressed.
                    int interval = (int) (1000000 / this.frequency);
                    String[] vs = entry.getValue().trim().split("\\|");
                    for (String value : vs) {
                        value = value.trim();
                        int index1 = value.indexOf('&');

                        // Each "|"-separated item reads "functionId&key1,key2&payload"; the text
                        // before the first "&" is the function id.
                        String functionId = value.substring(0, index1).trim();

                        int index2 = value.indexOf('&', index1 + 1);
                        String keys = value.substring(index1 + 1, index2);

                        value = value.substring(index2 + 1);
                        int[] intervals = StringUtils.splitToInts(value, ",");
                        // One leading zero byte, then each duration as a big-endian 16-bit count;
                        // e.g. 9000 / 26 = 346 is stored as 0x01, 0x5A.
                        byte[] bs = new byte[intervals.length * 2 + 1];
                        bs[0] = 0;
                        int waveValue;
                        int bIndex;
                        for (int i = 0; i < intervals.length; i++) {
                            waveValue = (int) (intervals[i] / interval);
                            bIndex = i * 2 + 1;
                            bs[bIndex] = (byte) (waveValue >> 8);
                            bs[bIndex + 1] = (byte) (waveValue & 0xFF);
                        }
                        // All listed keys share the same array; an empty key list still yields one
                        // entry "functionId&", which getKeyIr uses as its fallback.
                        for (String key : keys.split(",")) {
                            waveCodeMap.put(functionId + "&" + key, bs);
                        }
                    }
                    break;
                case VERSION_1514:
                    waveCodeMap = new HashMap<String, byte[]>();
                    String[] vs4 = entry.getValue().trim().split("\\|");
                    for (String value : vs4) {
                        value = value.trim();
                        int index1 = value.indexOf('&');

                        String functionId = value.substring(0, index1).trim();

                        int index2 = value.indexOf('&', index1 + 1);
                        String keys = value.substring(index1 + 1, index2);

                        value = value.substring(index2 + 1);
                        // Here the payload is already a byte list and is stored as parsed, with no
                        // frequency conversion.
                        byte[] bs = StringUtils.parseBytes(value);
                        for (String key : keys.split(",")) {
                            waveCodeMap.put(functionId + "&" + key, bs);
                        }
                    }
                    break;
                default:
                    // Keys 1001 to 1500 are passed to the native side as "key|value" strings;
                    // other keys are dropped.
                    if (entry.getKey() > 1000 && entry.getKey() < 1501) {
                        values.add(entry.getKey() + "|" + entry.getValue().trim());
                    }
                    break;
            }
        }

        String[] initData = values.toArray(new String[values.size()]);
        int recCount;
        // Reading and bumping under one lock keeps two constructors from both seeing a count of 1.
        synchronized (refMap) {
            // SparseIntArray returns 0 for a missing id, so the first instance gets 1.
            recCount = refMap.get(remoteId) + 1;
            refMap.put(remoteId, recCount);
        }
        if (recCount == 1) {
            // Only the first instance for an id initialises native state; later instances reuse
            // it, and their version and initData are never sent.
            initRemote(remoteId, version, initData);
        }
    }

    /**
     * 在字节数组头部添加0x00
     *
     * @param originalData 原始数据项
     * @return 返回添加后的数组
     */
    private byte[] addLeadZero(byte[] originalData) {
        // Gives native codes the same leading 0 byte that the 1510 wave codes carry.
        byte[] arr = new byte[originalData.length + 1];
        arr[0] = 0;
        System.arraycopy(originalData, 0, arr, 1, originalData.length);
        return arr;
    }

    public byte[] getKeyIr(int power, int mode, int temperature, int windSpeed, int swing,
                           int udWindMode, int functionId, byte[] keyData) {
        // Wave codes take priority; the lookup key pairs the function with the one state value
        // that matters for it, e.g. function 1 with power 0 gives "1&0".
        if (waveCodeMap != null && waveCodeMap.size() > 0) {
            byte[] bs = null;
            String key = "";
            switch (functionId) {
                case CodeHelper.FUNC_KEY_ID_POWER:
                    key = functionId + "&" + power;
                    break;
                case CodeHelper.FUNC_KEY_ID_MODE:
                    key = functionId + "&" + mode;
                    break;
                case CodeHelper.FUNC_KEY_ID_TEMPUP:
                // Both temperature keys look up by the target temperature, and both swing keys by
                // udWindMode.
                case CodeHelper.FUNC_KEY_ID_TEMPDOWN:
                    key = functionId + "&" + temperature;
                    break;
                case CodeHelper.FUNC_KEY_ID_WIND:
                    key = functionId + "&" + windSpeed;
                    break;
                case CodeHelper.FUNC_KEY_ID_UDWIND:
                case CodeHelper.FUNC_KEY_ID_LRWIND:
                    key = functionId + "&" + udWindMode;
                    break;
            }
            if (key.length() > 0) {
                bs = waveCodeMap.get(key);
            }
            // Falls back to the entry with no state value; an unknown functionId only ever reaches
            // this lookup.
            if (bs == null) {
                bs = waveCodeMap.get(functionId + "&");
            }
            if (bs != null) {
                return bs;
            }
        }

        // Reached when there is no wave-code table or neither lookup matched; only the first
        // returned array is used.
        byte[][] bs = enc(remoteId, power, mode, temperature, windSpeed, swing, udWindMode, functionId, keyData);
        if (script != null && script.length() > 0) {
            Interpreter interpreter = new Interpreter();
            try {
                // The script's return value is discarded, so it shapes the output only by changing
                // the bound bytes array in place.
                interpreter.set("bytes", bs[0]);
                interpreter.set("power", power);
                interpreter.set("mode", mode);
                interpreter.set("temperature", temperature);
                interpreter.set("windSpeed", windSpeed);
                interpreter.set("udWindMode", udWindMode);
                interpreter.set("functionId", functionId);

                interpreter.eval(script);
            } catch (Exception e) {
                Log.e("CodeHelper", "evaluate script failed for remote " + remoteId, e);
            }
        }
        return addLeadZero(bs[0]);
    }

    public synchronized void release() {
        if (!released) {
            int recCount;
            synchronized (refMap) {
                // A count of 0 means this was the last instance for the id, so its entry is
                // removed and the native state freed below.
                recCount = refMap.get(remoteId) - 1;
                if (recCount > 0) {
                    refMap.put(remoteId, recCount);
                } else {
                    refMap.delete(remoteId);
                }
            }
            if (recCount == 0) {
                release(remoteId);
            }
            released = true;
        }
    }
}
