/*
 * Builds its body in code: a square image above the selectable code, then a tip. Both buttons are
 * re-hooked after super.show(), so clicks reach the listener without closing the dialog. setQrCode
 * keeps the text in mQrCode, which copy reads, and redraws the image through encode. Until the
 * caller sets a code, the image is empty and copy hands over an empty string.
 */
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a share invite code as a QR code for the other phone to scan, with the code written
 * under it. Refresh asks the {@link OnClickListener} for a new code and copy hands it the code
 * shown; neither closes the dialog, the back key does. {@link #setQrCode} may be called while it
 * shows.
 */
public class QrCodeDialog extends AlertDialog {

    private final ImageView mIvQrCode;
    private final TextView mTvCode;
    /**
     * Never null: setQrCode maps null to empty, so onCopy always gets a string.
     */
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
        // A 200 dp box, e.g. 600 px at density 3; the bitmap is scaled to fit it.
        int qrSize = (int) (200 * density);
        body.addView(mIvQrCode, new LinearLayout.LayoutParams(qrSize, qrSize));
        mTvCode = new TextView(context);
        mTvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvCode.setTextColor(Color.BLACK);
        mTvCode.setGravity(Gravity.CENTER);
        // Selectable so the code can also be copied by hand.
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
        // The button views exist only once super.show() has created the dialog; getButton returns
        // null before that.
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
                    // Passes the code shown at click time, so a refresh that calls setQrCode first
                    // changes what is copied.
                    mOnClickListener.onCopy(mQrCode);
                }
            }
        });
    }

    /** Shows {@code code} as text and as a QR image (none if it is empty or too long for one). */
    public void setQrCode(String code) {
        mQrCode = code == null ? "" : code;
        mTvCode.setText(mQrCode);
        // Scale 8: a version 1 code has 21 modules, plus a 4-module quiet zone on each side makes
        // 29, giving a 232 px square.
        mIvQrCode.setImageBitmap(encode(mQrCode, 8));
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Encodes {@code text} (UTF-8, error correction level M, 4-module quiet zone) and draws it
     * black on white, {@code scale} pixels a module; null if it does not fit a QR code.
     */
    private static Bitmap encode(String text, int scale) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // Quiet zone in modules, added on every side.
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix;
        try {
            // Size 0 asks for the bare matrix: one pixel a module, quiet zone included.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Each module becomes a scale-by-scale block: pixel (x, y) takes module (x / scale, y /
        // scale), so with scale 8, pixels 0 to 7 of a row all read module 0.
        int width = matrix.getWidth() * scale;
        int height = matrix.getHeight() * scale;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x / scale, y / scale) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 matches the int colours passed to setPixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Told that the user wants a new code, or the shown code copied. */
    public interface OnClickListener {
        void onRefresh();

        void onCopy(String code);
    }
}
