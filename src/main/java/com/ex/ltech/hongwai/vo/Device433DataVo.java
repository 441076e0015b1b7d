/*
 * Builds the byte frames of 433 remote keys for several motor and airer layouts and stamps them
 * with per-instance random ID bytes. Each builder passes a head, a tail and per-key code arrays to
 * insertCodeLibrary2MotorVo, which joins them with intArr2ByteArr into one group of keys. A
 * layout-specific insert routine then overwrites fixed offsets in each frame with randomValue1 to
 * randomValue4 and, for the Lansen, AoKe and airer layouts, an eight-bit sum. The random values
 * are shared state: the two-argument constructor sets them through initRandomId,
 * getDuYaCodeLibrary re-rolls them after each of its groups, and randomList logs every roll as a
 * string. getMotorCodeLibrary picks a builder by display name, while getMotorCodeLibrarys builds
 * unstamped templates.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 433的模块所集合的各个 设备的配置
 */
public class Device433DataVo {
    int dType;
    String macId;
    /**
     * Read only by getMotorCodeLibrarys to look up library names; it stays null when the
     * no-argument constructor is used.
     */
    Context ct;
    // 马达
    List<CodeLibrarys> codeLibrarys;

    // 每次生成的随机码记录
    ArrayList<String> randomList = new ArrayList<>();
    // 每次插码的随机码
    private int randomValue1, randomValue2, randomValue3, randomValue4;

    /**
     * Returns the live list, not a copy. Each initRandomId call appends one entry, so after
     * construction it holds one entry and each getDuYaCodeLibrary call adds ten more.
     */
    public ArrayList<String> getRandomList() {
        return randomList;
    }

    /**
     * Leaves ct null, randomList empty and all four random values at 0, so keys stamped before any
     * initRandomId call get zero ID bytes.
     */
    public Device433DataVo() {
        super();
    }

    /**
     * @param macID
     *            所解析的目标设备ID
     */
    public Device433DataVo(Context mc, String macID) {
        ct = mc;
        this.macId = macID;
        // Rolls the values the next library will stamp. getDuYaCodeLibrary re-rolls them
        // afterwards, so libraries built later from this instance use the newest values, not this
        // first set.
        initRandomId();
    }

    private void initRandomId() {
        // Math.random() is below 1.0, so each value lies in 0 to 254. The (byte) casts in the
        // insert methods store values above 127 as negative bytes with the same low eight bits.
        randomValue1 = (int) (Math.random() * 255);
        randomValue2 = (int) (Math.random() * 255);
        randomValue3 = (int) (Math.random() * 255);
        randomValue4 = (int) (Math.random() * 255);
        // The four decimal numbers are joined with no separator or padding, e.g. 12, 5, 200 and 7
        // give the entry 1252007.
        randomList.add("" + randomValue1 + randomValue2 + randomValue3
                + randomValue4);
    }

    /**
     * Compares name case-insensitively with display strings from MyApp. The motor_duya, motor_sien
     * and motor_baizhen names share the DuYa frames, motor_aoke and motor_idemo share the AoKe
     * frames, and motor_lansen and liang_bai_airer each have their own builder.
     */
    public CodeLibrarys getMotorCodeLibrary(String name) {
        CodeLibrarys c = null;
        if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_duya))) {
            c = getDuYaCodeLibrary();

        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_sien))) {
            c = getDuYaCodeLibrary();
        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_baizhen))) {
            c = getDuYaCodeLibrary();
        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_lansen))) {
            c = getLansenCodeLibrary();
        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.liang_bai_airer))) {
            c = getLiangBaCodeLibrary();
        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_aoke))) {
            c = getAoKeCodeLibrary();
        } else if (name.equalsIgnoreCase(MyApp.getApp().getResString(
                R.string.motor_idemo))) {
            c = getAoKeCodeLibrary();
        }

        // A name that matches no branch leaves c null, and this line then throws
        // NullPointerException, so callers must pass one of the seven strings above. The stored
        // name keeps the caller's spelling, not the resource's.
        c.name = name;

        return c;
    }

    /**
     * 对通用的插入随机码
     */
    private void insertRandomId2DuYaCode(byte[] b) {

        // DuYa frames are 15 bytes (8 head, 5 key, 2 tail), so this writes indices 8 to 11. It
        // replaces the first four key bytes with the ID, e.g. up becomes head, r1, r2, r3, r4,
        // 0x11, 0, 100.
        b[b.length - 7] = (byte) randomValue1;
        b[b.length - 6] = (byte) randomValue2;
        b[b.length - 5] = (byte) randomValue3;
        b[b.length - 4] = (byte) randomValue4;

    }

    /**
     * 插入随机码
     */
    private void insertRandomId2LansenCode(byte[] b) {
        // Lansen frames are 15 bytes (7 head, 4 key, 4 tail), so indices 7 and 8 are the first two
        // key bytes. Both start as 0 and take the two-byte ID.
        b[7] = (byte) randomValue1;
        b[8] = (byte) randomValue2;
        // 累加校验和
        int tt = 0;
        // Sums indices 7 to 9 as unsigned values: the two ID bytes plus the command byte. Both
        // branches add the same 0 to 255 value, because b[i] & 0xff equals b[i] when b[i] is
        // non-negative.
        for (int i = 7; i < 10; i++) {
            if (b[i] >= 0) {
                tt += b[i];
            } else {
                tt += b[i] & 0xff;
            }
        }
        // Keeps only the low eight bits and overwrites the key's fourth byte, which starts as
        // 0x00. E.g. IDs 200 and 100 with stop 0x01 sum to 301, which is stored as 45.
        b[10] = (byte) tt;
    }

    /**
     * AoKe frames are 18 bytes (8 head, 8 key, 2 tail), so the key occupies indices 8 to 15. Index
     * 8 keeps its fixed 0xa3 and is not summed.
     */
    private void insertRandomId2AoKeCode(byte[] b) {
        b[9] = (byte) randomValue1;
        // Indices 10 and 11 both receive randomValue2, so this layout carries two distinct random
        // bytes.
        b[10] = (byte) (randomValue2);
        b[11] = (byte) randomValue2;
        // 累加校验和
        int tt = 0;
        // Covers indices 9 to 14: the three ID bytes, the fixed 1 and 0, and the command byte.
        // E.g. IDs 1 and 2 with up 0x0b give 1 + 2 + 2 + 1 + 0 + 11 = 17, stored in b[15].
        for (int i = 9; i < 15; i++) {
            if (b[i] >= 0) {
                tt += b[i];
            } else {
                tt += b[i] & 0xff;
            }
        }
        b[15] = (byte) tt;
    }

    /**
     * 兰森马达的配码方式
     */
    private CodeLibrarys getLansenCodeLibrary() {

        // The four Lansen keys share this head and tail. Their key arrays differ only in the third
        // byte, which is the one summed with the ID; each key's last byte is replaced by the
        // checksum.
        int[] head = new int[] { 2, 1, 65, 65, 65, 95, 4 };
        int[] middle = new int[] { 1, 2, 6, 60 };

        int[] configByte = new int[] { 0, 0, 0x51, 0x00 };
        int[] upCode = new int[] { 0, 0, 0x21, 0x00 };
        int[] stopCode = new int[] { 0, 0, 0x01, 0x00 };
        int[] downCode = new int[] { 0, 0, 0x11, 0x00 };

        // Yields one CodeLibrary holding one group of four keys. The get(0) to get(3) calls below
        // rely on the name order config, up, stop, down.
        CodeLibrarys l = new CodeLibrarys();
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte,
                upCode, stopCode, downCode);
        // Nothing re-rolls the values between these calls, so all four keys carry the same two ID
        // bytes and differ only in command and checksum.
        this.insertRandomId2LansenCode(l.codeLibraryList.get(0).singleKeyList
                .get(0).code);
        this.insertRandomId2LansenCode(l.codeLibraryList.get(0).singleKeyList
                .get(1).code);
        this.insertRandomId2LansenCode(l.codeLibraryList.get(0).singleKeyList
                .get(2).code);
        this.insertRandomId2LansenCode(l.codeLibraryList.get(0).singleKeyList
                .get(3).code);

        return l;
    }

    /**
     * 安科的马达
     */
    private CodeLibrarys getAoKeCodeLibrary() {

        // In the AoKe key arrays the command sits at key offset 6, which is frame index 14, inside
        // the summed range.
        int[] head2 = new int[] { 1, 1, 2, 50, 6, 60, 30, 8 };
        int[] middle2 = new int[] { 0, 0 };

        int[] configByte = new int[] { 0xa3, 0, 0, 0, 1, 0, 0x0b, 0 };
        int[] upCode = new int[] { 0xa3, 0, 0, 0, 1, 0, 0x0b, 0 };
        int[] stopCode = new int[] { 0xa3, 0, 0, 0, 1, 0, 0x23, 0 };
        int[] downCode = new int[] { 0xa3, 0, 0, 0, 1, 0, 0x43, 0 };

        CodeLibrarys l = new CodeLibrarys();
        insertCodeLibrary2MotorVo(l, head2, middle2, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte,
                upCode, stopCode, downCode);
        // All four keys share the current random values, because nothing re-rolls them between
        // calls.
        this.insertRandomId2AoKeCode(l.codeLibraryList.get(0).singleKeyList
                .get(0).code);
        this.insertRandomId2AoKeCode(l.codeLibraryList.get(0).singleKeyList
                .get(1).code);
        this.insertRandomId2AoKeCode(l.codeLibraryList.get(0).singleKeyList
                .get(2).code);
        this.insertRandomId2AoKeCode(l.codeLibraryList.get(0).singleKeyList
                .get(3).code);

        return l;
    }

    /**
     * 得到杜雅马达的配置
     */
    private CodeLibrarys getDuYaCodeLibrary() {
        // Builds ten groups of four keys from one head and tail. The loop at the end stamps each
        // group with its own ID.
        CodeLibrarys l = new CodeLibrarys();

        int[] head = new int[] { 1, 1, 2, 55, 10, 70, 35, 5 };
        int[] middle = new int[] { 0, 100 };

        // c aliases l, so the object returned is the same one the loop stamps.
        CodeLibrarys c = l;
        // The stamping overwrites the first four bytes of each key array. Only the fifth byte
        // (0xcc, 0x11, 0x55 or 0x33, by key) carries over from these arrays, so after stamping the
        // groups differ by ID alone.
        int[] configByte = new int[] { 0xb1, 0x76, 0xd2, 0x71, 0xcc };
        int[] upCode = new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x11 };
        int[] stopCode = new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x55 };
        int[] downCode = new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte,
                upCode, stopCode, downCode);

        int[] configByte2 = new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0xcc };
        int[] upCode2 = new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x11 };
        int[] stopCode2 = new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x55 };
        int[] downCode2 = new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte2,
                upCode2, stopCode2, downCode2);

        int[] configByte3 = new int[] { 0x0b, 0xae, 0x59, 0x01, 0xcc };
        int[] upCode3 = new int[] { 0x0b, 0xae, 0x59, 0x01, 0x11 };
        int[] stopCode3 = new int[] { 0x0b, 0xae, 0x59, 0x01, 0x55 };
        int[] downCode3 = new int[] { 0x0b, 0xae, 0x59, 0x01, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte3,
                upCode3, stopCode3, downCode3);

        int[] configByte4 = new int[] { 0x10, 0x55, 0xa9, 0x15, 0xcc };
        int[] upCode4 = new int[] { 0x10, 0x55, 0xa9, 0x15, 0x11 };
        int[] stopCode4 = new int[] { 0x10, 0x55, 0xa9, 0x15, 0x55 };
        int[] downCode4 = new int[] { 0x10, 0x55, 0xa9, 0x15, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte4,
                upCode4, stopCode4, downCode4);

        int[] configByte5 = new int[] { 0x20, 0x41, 0x3a, 0x69, 0xcc };
        int[] upCode5 = new int[] { 0x20, 0x41, 0x3a, 0x69, 0x11 };
        int[] stopCode5 = new int[] { 0x20, 0x41, 0x3a, 0x69, 0x55 };
        int[] downCode5 = new int[] { 0x20, 0x41, 0x3a, 0x69, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte5,
                upCode5, stopCode5, downCode5);

        int[] configByte6 = new int[] { 0x0a, 0x1e, 0x52, 0x34, 0xcc };
        int[] upCode6 = new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x11 };
        int[] stopCode6 = new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x55 };
        int[] downCode6 = new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte6,
                upCode6, stopCode6, downCode6);

        int[] configByte7 = new int[] { 0xc0, 0xe0, 0x10, 0x01, 0xcc };
        int[] upCode7 = new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x11 };
        int[] stopCode7 = new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x55 };
        int[] downCode7 = new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte7,
                upCode7, stopCode7, downCode7);

        int[] configByte8 = new int[] { 0x11, 0x23, 0x1b, 0x22, 0xcc };
        int[] upCode8 = new int[] { 0x11, 0x23, 0x1b, 0x22, 0x11 };
        int[] stopCode8 = new int[] { 0x11, 0x23, 0x1b, 0x22, 0x55 };
        int[] downCode8 = new int[] { 0x11, 0x23, 0x1b, 0x22, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte8,
                upCode8, stopCode8, downCode8);

        int[] configByte9 = new int[] { 0x42, 0xa0, 0x58, 0xc1, 0xcc };
        int[] upCode9 = new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x11 };
        int[] stopCode9 = new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x55 };
        int[] downCode9 = new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte9,
                upCode9, stopCode9, downCode9);

        int[] configByte10 = new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0xcc };
        int[] upCode10 = new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x11 };
        int[] stopCode10 = new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x55 };
        int[] downCode10 = new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x33 };
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" }, configByte10,
                upCode10, stopCode10, downCode10);

        // 每组码库使用一组新的随机码
        for (int i = 0; i < l.codeLibraryList.size(); i++) {

            // Each group gets the values current before its own initRandomId call. Group 0 uses
            // whatever was rolled last, the constructor's roll on a fresh instance, and each later
            // group uses the next roll.
            insertRandomId2DuYaCode(l.codeLibraryList.get(i).singleKeyList
                    .get(0).code);
            insertRandomId2DuYaCode(l.codeLibraryList.get(i).singleKeyList
                    .get(1).code);
            insertRandomId2DuYaCode(l.codeLibraryList.get(i).singleKeyList
                    .get(2).code);
            insertRandomId2DuYaCode(l.codeLibraryList.get(i).singleKeyList
                    .get(3).code);
            // Re-rolls after every group, so ten new entries land in randomList. The instance ends
            // up holding a set that no DuYa group carries, and libraries built afterwards from
            // this instance stamp that set.
            initRandomId();
        }
        return c;
    }

    /**
     * 插入 3 位随机码，求和直到倒数第三位之前，结果写入倒数第三位
     */
    private void insertRandomId2BestCodes(byte[] b) {
        // All three ID bytes come from one roll. Index 8, the fixed first key byte, is left out of
        // the sum.
        b[9] = (byte) randomValue1;
        b[10] = (byte) randomValue2;
        b[11] = (byte) randomValue3;
        // 累加校验和
        int tt = 0;
        // For an 18-byte airer frame the loop covers indices 9 to 14. E.g. IDs 1, 2 and 3 with up
        // (0x02, 0 and 0x0b at indices 12 to 14) give 1 + 2 + 3 + 2 + 0 + 11 = 19.
        for (int i = 9; i < b.length - 3; i++) {
            if (b[i] >= 0) {
                tt += b[i];
            } else {
                tt += b[i] & 0xff;
            }
        }
        b[b.length - 3] = (byte) tt;
    }

    /**
     * 得到良拜晾衣机的马达的配置
     */
    public CodeLibrarys getLiangBaCodeLibrary() {

        // Unlike the other builders it is public. It builds one group of ten keys, stamped with
        // the instance's current values.
        CodeLibrarys l = new CodeLibrarys();

        int[] head = new int[] { 6, 1, 2, 50, 6, 60, 20, 8 };
        int[] middle = new int[] { 0, 0 };

        // The keys differ at frame indices 12 and 14. The first four arrays have 0x02 and the last
        // six 0x01 at index 12, and both indices fall inside the summed range.
        int[] upCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X0B, 0X00 };
        int[] downCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X43, 0X00 };
        int[] stopCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X23, 0X00 };
        int[] wakeUp = new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X50, 0X00 };
        int[] lightCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X0B, 0X00 };
        int[] disinfectCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X23,
                0X00 };
        int[] airDryCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X43, 0X00 };
        int[] dryStatusCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X53,
                0X00 };
        int[] musicCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X60, 0X00 };
        int[] letGoCode = new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X24, 0X00 };

        // The arrays follow the name order, and insertCodeLibrary2MotorVo pairs them by index, so
        // dryStatusCode, the eighth array, is labeled IR_AIRER_KEY_NAME_FIRE_DRY.
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_AIRER_KEY_NAME_UP", "IR_AIRER_KEY_NAME_DOWN",
                "IR_AIRER_KEY_NAME_STOP", "IR_AIRER_KEY_NAME_WAKE_UP",
                "IR_AIRER_KEY_NAME_LIGHTING", "IR_AIRER_KEY_NAME_DISINFECT",
                "IR_AIRER_KEY_NAME_WIND_DRY", "IR_AIRER_KEY_NAME_FIRE_DRY",
                "IR_AIRER_KEY_NAME_MUSIC", "IR_AIRER_KEY_NAME_LET_GO" }, upCode,
                downCode, stopCode, wakeUp, lightCode, disinfectCode,
                airDryCode, dryStatusCode, musicCode, letGoCode);
        // 10 个按键码都插入随机码并求和
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(0).code);
        // Indices 0 to 9 must match the ten arrays above; adding a key needs another call here.
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(1).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(2).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(3).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(4).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(5).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(6).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(7).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(8).code);
        this.insertRandomId2BestCodes(l.codeLibraryList.get(0).singleKeyList
                .get(9).code);
        return l;
    }

    /**
     * 生成杜雅、兰森、良拜三种码库（不插入随机码）
     */
    private List<CodeLibrarys> getMotorCodeLibrarys() {
        // A separate instance from the no-argument constructor serves only as a holder for the
        // list. Its random values are never used, and this instance's random state is left
        // unchanged.
        Device433DataVo vo = new Device433DataVo();
        vo.codeLibrarys = new ArrayList<>();

        CodeLibrarys l = new CodeLibrarys();
        // Uses ct.getString, not MyApp's lookup, so on an instance made with the no-argument
        // constructor this line throws NullPointerException.
        l.name = ct.getString(R.string.motor_duya);

        // These are the same head, tail and key bytes the DuYa, Lansen and airer builders use. No
        // insert routine runs, so the frames keep the fixed key bytes, including the zeros at the
        // ID and checksum positions.
        int[] head = new int[] { 1, 1, 2, 55, 10, 70, 35, 5 };
        int[] middle = new int[] { 0, 100 };
        int[] airerHead = new int[] { 6, 1, 2, 50, 6, 60, 20, 8 };
        int[] airerMiddle = new int[] { 0, 0 };
        int[] lansenHead = new int[] { 2, 1, 65, 65, 65, 95, 4 };
        int[] lansenMiddle = new int[] { 1, 2, 6, 60 };

        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0xb1, 0x76, 0xd2, 0x71, 0xcc },
                new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x11 },
                new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x55 },
                new int[] { 0xb1, 0x76, 0xd2, 0x71, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0xcc },
                new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x11 },
                new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x55 },
                new int[] { 0xfd, 0x4c, 0x9d, 0x11, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x0b, 0xae, 0x59, 0x01, 0xcc },
                new int[] { 0x0b, 0xae, 0x59, 0x01, 0x11 },
                new int[] { 0x0b, 0xae, 0x59, 0x01, 0x55 },
                new int[] { 0x0b, 0xae, 0x59, 0x01, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x10, 0x55, 0xa9, 0x15, 0xcc },
                new int[] { 0x10, 0x55, 0xa9, 0x15, 0x11 },
                new int[] { 0x10, 0x55, 0xa9, 0x15, 0x55 },
                new int[] { 0x10, 0x55, 0xa9, 0x15, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x20, 0x41, 0x3a, 0x69, 0xcc },
                new int[] { 0x20, 0x41, 0x3a, 0x69, 0x11 },
                new int[] { 0x20, 0x41, 0x3a, 0x69, 0x55 },
                new int[] { 0x20, 0x41, 0x3a, 0x69, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x0a, 0x1e, 0x52, 0x34, 0xcc },
                new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x11 },
                new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x55 },
                new int[] { 0x0a, 0x1e, 0x52, 0x34, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0xc0, 0xe0, 0x10, 0x01, 0xcc },
                new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x11 },
                new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x55 },
                new int[] { 0xc0, 0xe0, 0x10, 0x01, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x11, 0x23, 0x1b, 0x22, 0xcc },
                new int[] { 0x11, 0x23, 0x1b, 0x22, 0x11 },
                new int[] { 0x11, 0x23, 0x1b, 0x22, 0x55 },
                new int[] { 0x11, 0x23, 0x1b, 0x22, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0x42, 0xa0, 0x58, 0xc1, 0xcc },
                new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x11 },
                new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x55 },
                new int[] { 0x42, 0xa0, 0x58, 0xc1, 0x33 });
        insertCodeLibrary2MotorVo(l, head, middle, new String[] {
                "IR_MOTOR_KEY_NAME_CONFIG", "IR_MOTOR_KEY_NAME_UP",
                "IR_MOTOR_KEY_NAME_STOP", "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0xcc },
                new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x11 },
                new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x55 },
                new int[] { 0xc2, 0xa5, 0x1f, 0x29, 0x33 });
        // The returned list holds three entries in the order DuYa (all ten groups), Lansen, airer.
        vo.codeLibrarys.add(l);

        CodeLibrarys lansen = new CodeLibrarys();
        lansen.name = ct.getString(R.string.motor_lansen);
        insertCodeLibrary2MotorVo(lansen, lansenHead, lansenMiddle,
                new String[] { "IR_MOTOR_KEY_NAME_CONFIG",
                        "IR_MOTOR_KEY_NAME_UP", "IR_MOTOR_KEY_NAME_STOP",
                        "IR_MOTOR_KEY_NAME_DOWN" },
                new int[] { 0, 0, 0x51, 0x00 }, new int[] { 0, 0, 0x21, 0x00 },
                new int[] { 0, 0, 0x01, 0x00 }, new int[] { 0, 0, 0x11, 0x00 });
        StringUtils.btye2Str(lansen.codeLibraryList.get(0).singleKeyList
                .get(0).code);
        vo.codeLibrarys.add(lansen);

        CodeLibrarys airer = new CodeLibrarys();
        airer.name = ct.getString(R.string.liang_bai_airer);
        insertCodeLibrary2MotorVo(airer, airerHead, airerMiddle, new String[] {
                "IR_AIRER_KEY_NAME_UP", "IR_AIRER_KEY_NAME_DOWN",
                "IR_AIRER_KEY_NAME_STOP", "IR_AIRER_KEY_NAME_WAKE_UP",
                "IR_AIRER_KEY_NAME_LIGHTING", "IR_AIRER_KEY_NAME_DISINFECT",
                "IR_AIRER_KEY_NAME_WIND_DRY", "IR_AIRER_KEY_NAME_FIRE_DRY",
                "IR_AIRER_KEY_NAME_MUSIC", "IR_AIRER_KEY_NAME_LET_GO" },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X0B, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X43, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X23, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X02, 0, 0X50, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X0B, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X23, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X43, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X53, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X60, 0X00 },
                new int[] { 0Xa3, 0x00, 0x00, 0, 0X01, 0, 0X24, 0X00 });
        vo.codeLibrarys.add(airer);
        return vo.codeLibrarys;
    }

    /**
     * 将按键码插入码库
     * 
     * @param l
     * @param head
     *            头
     * @param middle
     *            尾部
     * @param name
     *            遥控码位的名字
     * @param remoteCodes
     *            遥控码
     */
    private void insertCodeLibrary2MotorVo(CodeLibrarys l, int[] head,
            int[] middle, String[] name, int[]... remoteCodes) {
        // Each call adds exactly one group to l, so a group's index equals the number of earlier
        // calls on the same l.
        CodeLibrary z = new CodeLibrary();
        // name[i] labels remoteCodes[i]. name needs at least as many entries as remoteCodes, or
        // this throws ArrayIndexOutOfBoundsException; extra names are ignored.
        for (int i = 0; i < remoteCodes.length; i++) {
            // 合并3个数组
            SingleKey k = new SingleKey(name[i],
                    intArr2ByteArr(head, remoteCodes[i], middle));
            // intArr2ByteArr allocates a new array for each key, so no two keys are built on a
            // shared array.
            z.singleKeyList.add(k);
        }
        l.codeLibraryList.add(z);
    }

    /**
     * Joins head, key and tail in that order. E.g. DuYa's 8, 5 and 2 values give a 15-byte frame
     * with the key at indices 8 to 12 and the tail at 13 to 14.
     */
    private byte[] intArr2ByteArr(int[] head, int[] mid, int[] end) {
        byte[] b = new byte[head.length + mid.length + end.length];
        for (int i = 0; i < head.length; i++) {
            // The cast keeps the low eight bits, so 0xb1 (177) is stored as -79; the insert
            // routines' & 0xff reads it back as 177.
            b[i] = (byte) head[i];
        }
        for (int i = 0; i < mid.length; i++) {
            b[i + head.length] = (byte) mid[i];
        }
        for (int i = 0; i < end.length; i++) {
            b[i + head.length + mid.length] = (byte) end[i];
        }
        return b;
    }
}
