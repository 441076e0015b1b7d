/*
 * Helps an Activity take a photo with the system camera app. checkPermission asks for
 * storage-write and camera access through MyPermissionUtil and turns its callbacks into ones
 * without arguments. After onGranted, goCamera starts the capture and returns the file the image
 * is to be written to. The result then reaches the activity under request code 1.
 */
package com.ex.ltech.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class CameraUtils {
    public static void checkPermission(Activity mActivity, ICheckPermission iCheckPermission) {
        MyPermissionUtil.request(mActivity, new MyPermissionUtil.ICheckPermission() {
                    @Override
                    public void onGranted(List<String> granted) {
                        iCheckPermission.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> denied, String reason) {
                        iCheckPermission.onDenied();
                    }
                },

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

    }

    /**
     * Both branches return a newly named, timestamped file, so callers must keep the return value
     * rather than the file they passed in.
     */
    public static File goCamera(Activity activity,File NewHeaderFile) {
        File outputImage = NewHeaderFile;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
            outputImage.getParentFile().mkdirs();
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.ex.ltech.led" ,outputImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity. startActivityForResult(intent, 1);
        } else {
            File outImage = null;
            File parentFile = new File(Environment.getExternalStorageDirectory(), "/ltech/led/" + "mainTitle");
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            outImage = new File(parentFile, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri photoOutputUri = Uri.fromFile(outImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
            activity. startActivityForResult(intent, 1);
            return outImage;
        }

        return outputImage;
    }

    public interface ICheckPermission {
        void onGranted();

        void onDenied();
    }
}
