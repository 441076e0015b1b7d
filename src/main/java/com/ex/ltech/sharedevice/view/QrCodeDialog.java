package com.ex.ltech.sharedevice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

import java.nio.charset.Charset;
import java.util.BitSet;

/**
 * Shows a share invite code as a QR code for the other phone to scan, with the code written
 * under it. Refresh asks the {@link OnClickListener} for a new code and copy hands it the code
 * shown; neither closes the dialog, the back key does. {@link #setQrCode} may be called while it
 * shows.
 */
public class QrCodeDialog extends AlertDialog {

    private final ImageView mIvQrCode;
    private final TextView mTvCode;
    private String mQrCode = "";
    private OnClickListener mOnClickListener;

    public QrCodeDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, 0);
        mIvQrCode = new ImageView(context);
        int qrSize = (int) (200 * density);
        body.addView(mIvQrCode, new LinearLayout.LayoutParams(qrSize, qrSize));
        mTvCode = new TextView(context);
        mTvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvCode.setTextColor(Color.BLACK);
        mTvCode.setGravity(Gravity.CENTER);
        mTvCode.setTextIsSelectable(true);
        body.addView(mTvCode);
        TextView tip = new TextView(context);
        tip.setText(R.string.share_scan_tip);
        tip.setTextColor(Color.GRAY);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, pad / 2, 0, 0);
        body.addView(tip);
        setView(body);
        // Clicks are wired in show(): AlertDialog's own handlers would close the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.refresh), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.copy), (DialogInterface.OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onRefresh();
                }
            }
        });
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCopy(mQrCode);
                }
            }
        });
    }

    /** Shows {@code code} as text and as a QR image (none if the code is too long for one). */
    public void setQrCode(String code) {
        mQrCode = code == null ? "" : code;
        mTvCode.setText(mQrCode);
        boolean[][] modules = QrEncoder.encode(mQrCode.getBytes(Charset.forName("UTF-8")));
        mIvQrCode.setImageBitmap(modules == null ? null : toBitmap(modules, 8));
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /** Draws the modules black on white, {@code scale} pixels each, with the 4-module margin. */
    private static Bitmap toBitmap(boolean[][] modules, int scale) {
        int border = 4;
        int size = (modules.length + border * 2) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int my = y / scale - border;
                int mx = x / scale - border;
                boolean dark = my >= 0 && mx >= 0 && my < modules.length && mx < modules.length && modules[my][mx];
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /** Told that the user wants a new code, or the shown code copied. */
    public interface OnClickListener {
        void onRefresh();

        void onCopy(String code);
    }

    /**
     * A QR code encoder for byte data at error correction level M, versions 1 to 10 (up to 213
     * bytes), always with data mask 0; this is all an invite code needs.
     */
    static final class QrEncoder {
        /** Error correction codewords per block, by version (index 0 unused). */
        private static final int[] ECC_PER_BLOCK = {0, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26};
        /** Error correction blocks, by version. */
        private static final int[] NUM_BLOCKS = {0, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5};
        /** The format bits of level M. */
        private static final int ECL_M_BITS = 0;

        private final int mVersion;
        private final int mSize;
        private final boolean[][] mModules;
        private final boolean[][] mIsFunction;

        private QrEncoder(int version) {
            mVersion = version;
            mSize = version * 4 + 17;
            mModules = new boolean[mSize][mSize];
            mIsFunction = new boolean[mSize][mSize];
        }

        /** The dark modules, indexed [y][x]; null when the data does not fit version 10. */
        static boolean[][] encode(byte[] data) {
            for (int version = 1; version <= 10; version++) {
                int countBits = version < 10 ? 8 : 16;
                int dataBits = 4 + countBits + data.length * 8;
                int capacity = numDataCodewords(version) * 8;
                if (dataBits > capacity || data.length >= (1 << countBits)) {
                    continue;
                }
                BitBuffer bits = new BitBuffer();
                bits.append(0x4, 4);
                bits.append(data.length, countBits);
                for (byte b : data) {
                    bits.append(b & 0xFF, 8);
                }
                bits.append(0, Math.min(4, capacity - bits.length));
                bits.append(0, (8 - bits.length % 8) % 8);
                for (int pad = 0xEC; bits.length < capacity; pad ^= 0xEC ^ 0x11) {
                    bits.append(pad, 8);
                }
                QrEncoder qr = new QrEncoder(version);
                qr.drawFunctionPatterns();
                qr.drawCodewords(qr.addEccAndInterleave(bits.toBytes()));
                qr.applyMask0();
                qr.drawFormatBits();
                return qr.mModules;
            }
            return null;
        }

        private static int numRawDataModules(int version) {
            int result = (16 * version + 128) * version + 64;
            if (version >= 2) {
                int numAlign = version / 7 + 2;
                result -= (25 * numAlign - 10) * numAlign - 55;
                if (version >= 7) {
                    result -= 36;
                }
            }
            return result;
        }

        private static int numDataCodewords(int version) {
            return numRawDataModules(version) / 8 - ECC_PER_BLOCK[version] * NUM_BLOCKS[version];
        }

        private void setFunction(int x, int y, boolean dark) {
            mModules[y][x] = dark;
            mIsFunction[y][x] = true;
        }

        private void drawFunctionPatterns() {
            for (int i = 0; i < mSize; i++) {
                setFunction(6, i, i % 2 == 0);
                setFunction(i, 6, i % 2 == 0);
            }
            drawFinderPattern(3, 3);
            drawFinderPattern(mSize - 4, 3);
            drawFinderPattern(3, mSize - 4);
            int[] align = alignmentPatternPositions();
            int n = align.length;
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    // The three corners with finder patterns get no alignment pattern.
                    if (!(i == 0 && j == 0 || i == 0 && j == n - 1 || i == n - 1 && j == 0)) {
                        drawAlignmentPattern(align[i], align[j]);
                    }
                }
            }
            drawFormatBits();
            drawVersion();
        }

        private void drawFinderPattern(int x, int y) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    int xx = x + dx;
                    int yy = y + dy;
                    if (xx >= 0 && xx < mSize && yy >= 0 && yy < mSize) {
                        setFunction(xx, yy, dist != 2 && dist != 4);
                    }
                }
            }
        }

        private void drawAlignmentPattern(int x, int y) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    setFunction(x + dx, y + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }

        private int[] alignmentPatternPositions() {
            if (mVersion == 1) {
                return new int[0];
            }
            int numAlign = mVersion / 7 + 2;
            int step = (mVersion * 4 + numAlign * 2 + 1) / (numAlign * 2 - 2) * 2;
            int[] result = new int[numAlign];
            result[0] = 6;
            for (int i = result.length - 1, pos = mSize - 7; i >= 1; i--, pos -= step) {
                result[i] = pos;
            }
            return result;
        }

        /** Format bits of level M with mask 0, in both copies (before masking they hold places). */
        private void drawFormatBits() {
            int data = ECL_M_BITS << 3;
            int rem = data;
            for (int i = 0; i < 10; i++) {
                rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
            }
            int bits = (data << 10 | rem) ^ 0x5412;
            for (int i = 0; i <= 5; i++) {
                setFunction(8, i, bit(bits, i));
            }
            setFunction(8, 7, bit(bits, 6));
            setFunction(8, 8, bit(bits, 7));
            setFunction(7, 8, bit(bits, 8));
            for (int i = 9; i < 15; i++) {
                setFunction(14 - i, 8, bit(bits, i));
            }
            for (int i = 0; i < 8; i++) {
                setFunction(mSize - 1 - i, 8, bit(bits, i));
            }
            for (int i = 8; i < 15; i++) {
                setFunction(8, mSize - 15 + i, bit(bits, i));
            }
            setFunction(8, mSize - 8, true);
        }

        private void drawVersion() {
            if (mVersion < 7) {
                return;
            }
            int rem = mVersion;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = mVersion << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean dark = bit(bits, i);
                int a = mSize - 11 + i % 3;
                int b = i / 3;
                setFunction(a, b, dark);
                setFunction(b, a, dark);
            }
        }

        /** Splits the data into blocks, adds each block's error correction, and interleaves. */
        private byte[] addEccAndInterleave(byte[] data) {
            int numBlocks = NUM_BLOCKS[mVersion];
            int eccLen = ECC_PER_BLOCK[mVersion];
            int rawCodewords = numRawDataModules(mVersion) / 8;
            int numShortBlocks = numBlocks - rawCodewords % numBlocks;
            int shortBlockLen = rawCodewords / numBlocks;
            byte[][] blocks = new byte[numBlocks][];
            byte[] divisor = reedSolomonDivisor(eccLen);
            for (int i = 0, k = 0; i < numBlocks; i++) {
                int dataLen = shortBlockLen - eccLen + (i < numShortBlocks ? 0 : 1);
                byte[] part = new byte[dataLen];
                System.arraycopy(data, k, part, 0, dataLen);
                k += dataLen;
                byte[] ecc = reedSolomonRemainder(part, divisor);
                // Short blocks get a placeholder byte so all blocks line up; it is skipped below.
                byte[] block = new byte[shortBlockLen + 1];
                System.arraycopy(part, 0, block, 0, dataLen);
                System.arraycopy(ecc, 0, block, shortBlockLen + 1 - eccLen, eccLen);
                blocks[i] = block;
            }
            byte[] result = new byte[rawCodewords];
            int k = 0;
            for (int i = 0; i < shortBlockLen + 1; i++) {
                for (int j = 0; j < numBlocks; j++) {
                    if (i != shortBlockLen - eccLen || j >= numShortBlocks) {
                        result[k++] = blocks[j][i];
                    }
                }
            }
            return result;
        }

        /** Places the codewords' bits in the zigzag order, two columns at a time from the right. */
        private void drawCodewords(byte[] codewords) {
            int i = 0;
            for (int right = mSize - 1; right >= 1; right -= 2) {
                if (right == 6) {
                    right = 5;
                }
                for (int vert = 0; vert < mSize; vert++) {
                    for (int j = 0; j < 2; j++) {
                        int x = right - j;
                        boolean upward = ((right + 1) & 2) == 0;
                        int y = upward ? mSize - 1 - vert : vert;
                        if (!mIsFunction[y][x] && i < codewords.length * 8) {
                            mModules[y][x] = bit(codewords[i >>> 3], 7 - (i & 7));
                            i++;
                        }
                    }
                }
            }
        }

        private void applyMask0() {
            for (int y = 0; y < mSize; y++) {
                for (int x = 0; x < mSize; x++) {
                    if (!mIsFunction[y][x] && (x + y) % 2 == 0) {
                        mModules[y][x] = !mModules[y][x];
                    }
                }
            }
        }

        private static boolean bit(int value, int i) {
            return ((value >>> i) & 1) != 0;
        }

        private static byte[] reedSolomonDivisor(int degree) {
            byte[] result = new byte[degree];
            result[degree - 1] = 1;
            int root = 1;
            for (int i = 0; i < degree; i++) {
                for (int j = 0; j < degree; j++) {
                    result[j] = (byte) gfMultiply(result[j] & 0xFF, root);
                    if (j + 1 < degree) {
                        result[j] ^= result[j + 1];
                    }
                }
                root = gfMultiply(root, 0x02);
            }
            return result;
        }

        private static byte[] reedSolomonRemainder(byte[] data, byte[] divisor) {
            byte[] result = new byte[divisor.length];
            for (byte b : data) {
                int factor = (b ^ result[0]) & 0xFF;
                System.arraycopy(result, 1, result, 0, result.length - 1);
                result[result.length - 1] = 0;
                for (int i = 0; i < result.length; i++) {
                    result[i] ^= (byte) gfMultiply(divisor[i] & 0xFF, factor);
                }
            }
            return result;
        }

        /** Product in GF(2^8) modulo x^8 + x^4 + x^3 + x^2 + 1. */
        private static int gfMultiply(int x, int y) {
            int z = 0;
            for (int i = 7; i >= 0; i--) {
                z = (z << 1) ^ ((z >>> 7) * 0x11D);
                z ^= ((y >>> i) & 1) * x;
            }
            return z;
        }

        /** Bits appended most significant first. */
        private static final class BitBuffer {
            private final BitSet mBits = new BitSet();
            int length;

            void append(int value, int count) {
                for (int i = count - 1; i >= 0; i--) {
                    mBits.set(length++, ((value >>> i) & 1) != 0);
                }
            }

            byte[] toBytes() {
                byte[] result = new byte[length / 8];
                for (int i = 0; i < length; i++) {
                    if (mBits.get(i)) {
                        result[i >>> 3] |= (byte) (0x80 >>> (i & 7));
                    }
                }
                return result;
            }
        }
    }
}
