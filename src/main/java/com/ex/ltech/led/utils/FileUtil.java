package com.ex.ltech.led.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps on external storage: cropped pictures and camera snapshots.
 */
public class FileUtil {
    /** Folder of the app's pictures, below the external storage root. */
    public static final String IMAGE_DIR = "/ltech/led/image";

    /** A new snapshot path in the picture folder, named by the current time. */
    public static String getEzShotFilePath() {
        return Environment.getExternalStorageDirectory() + IMAGE_DIR + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Writes the picture as JPEG to path, first making the folder dir (below the external
     * storage root). Returns whether it was written.
     */
    public static boolean saveMyBitmap(String path, Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(Environment.getExternalStorageDirectory() + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
