/*
 * Controls one RGB light, or a group of lights, through a power switch, a brightness slider and a
 * color picker whose background image can be replaced. Each user change writes the new value into
 * rcDevice.nonIrDevice, sets isStateChange and passes the device to RgbLightImpl to send. The
 * inherited saveIrDevice persists the state when leaving through onMenu, while camera and crop
 * results are saved at once. Image choices arrive from the camera, the crop screen or an event-bus
 * message, and the event-bus registration lasts from onCreate to onDestroy.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.group.ActGroupSet;
import com.ex.ltech.hongwai.view.ActionSelectDialog;
import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.colors.AtSelectedColorBg;
import com.ex.ltech.led.utils.BitmapUtils;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.utils.FileUtil;
import com.ex.ltech.led.vo.SelectedColorBgMsg;
import com.ex.ltech.util.CameraUtils;
import com.ex.ltech.util.StringUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtRgbLight extends NonIrDeviceAt{

    private RgbLightImpl mRgbLightImpl;
    View mViewOff;
    LinearLayout mLayoutPower;
    SeekBar mSbBrt;
    ColorPickerView mColorPickerView;
    ImageView mIvPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rgb_light);
        ButterKnife.bind(this);
        initDevice();
        initView();
        // Created after initView, which is fine because the listeners that call mRgbLightImpl only
        // fire on later user input.
        mRgbLightImpl = new RgbLightImpl(cmd);
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }


    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(rcDevice.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
        // The stored onOff flag picks which of the two views is shown, so the screen opens in the
        // light's last known state.
        showOffView(!rcDevice.nonIrDevice.onOff);
        // Group control hides the photo button, and setColorBg also ignores any stored image in
        // that case.
        mIvPhoto.setVisibility(isGroupControl?View.GONE:View.VISIBLE);
        setColorBg();
        // The stored progress is shifted back to the slider's scale; the listeners save
        // progress+1.
        mSbBrt.setProgress(rcDevice.nonIrDevice.irLightBrtProgrees - 1);
        // Restores the picker marker to the last saved touch point, which changeColor stores along
        // with the color.
        mColorPickerView.setPickerPoint(rcDevice.nonIrDevice.irCt1X1,rcDevice.nonIrDevice.irCt1Y1);
        mColorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int c, float x, float y) {
                // only send every 15th change while dragging
                filterTime++;
                if(filterTime%15==0){
                    changeColor(c, x, y);
                }
            }

            @Override
            public void onColorChangedFinish(int c, float x, float y) {
                // The end of a drag always sends, so the final color is never lost to the
                // every-15th filter.
                changeColor(c, x, y);
            }
        });



        mSbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send during movement; the final value is sent again with
                // isFinish set when the touch ends.
                if(fromUser){
                    changeBrt(seekBar.getProgress()+1, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changeBrt(seekBar.getProgress()+1, true);
            }
        });


    }

    private void setColorBg() {
        // The stored path has three forms: empty or group control uses the default image, a
        // numeric string is a drawable resource id written by onSelectedColorBgMsg, and anything
        // else is a file path. A failed parse or read is printed and the old background stays.
        if(isGroupControl||TextUtils.isEmpty(rcDevice.nonIrDevice.irCt1PicPath)){
            mColorPickerView.changeBg(BitmapFactory.decodeResource(getResources(),R.mipmap.bg_color_2));
        }else{
            if(StringUtil.isNumeric(rcDevice.nonIrDevice.irCt1PicPath)){
                try {
                    mColorPickerView.changeBg(BitmapUtils.readBitMap(getResources(), Integer.parseInt(rcDevice.nonIrDevice.irCt1PicPath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                mColorPickerView.changeBg(BitmapFactory.decodeFile(rcDevice.nonIrDevice.irCt1PicPath));
            }
        }
    }

    /**
     * 调整亮度
     */
    private void changeBrt(int bright, boolean isFinish) {
        isStateChange = true;
        rcDevice.nonIrDevice.irLightBrtProgrees = bright;
        // Maps the 1-based slider value to a 0-255 byte; for example progress 49 gives bright 50,
        // and 50*255/100 = 127.5 truncates to 127.
        rcDevice.nonIrDevice.irCt1Brt = (int) (bright*255.0f/100);
        // A low value such as bright 1 gives 2.55, truncated to 2, and is raised to the floor of
        // 3.
        if(rcDevice.nonIrDevice.irCt1Brt<3)rcDevice.nonIrDevice.irCt1Brt = 3;
        mRgbLightImpl.sendBrt(rcDevice, isFinish);


    }

    private int filterTime;

    private void changeColor(int c, float x, float y) {
        isStateChange = true;
        rcDevice.nonIrDevice.irCt1R = Color.red(c);
        rcDevice.nonIrDevice.irCt1G = Color.green(c);
        rcDevice.nonIrDevice.irCt1B = Color.blue(c);
        rcDevice.nonIrDevice.irCt1X1 = x;
        rcDevice.nonIrDevice.irCt1Y1 = y;
        mRgbLightImpl.sendColor(rcDevice);
    }

    private void changeOnoff(boolean isOn) {
        rcDevice.nonIrDevice.onOff = isOn;
        mRgbLightImpl.sendOnOff(rcDevice);

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Changes are persisted only when isStateChange is set; every change on this screen sets it.
        if(isStateChange){
            saveIrDevice(rcDevices,rcDevice);
        }
        // Result 110000 tells the caller to close as well; onActivityResult below passes the same
        // code on, so a chain of screens closes together.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        if(isGroupControl){
            // Both branches use request code 0 (000000 is just 0), so their replies are handled by
            // the resultCode checks in onActivityResult rather than by request code.
            startActivityForResult(new Intent(this, ActGroupSet.class).putExtra("GROUP_KEY", true).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        }else{
            startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 000000);
        }
    }


    private static int SHOT_REQ_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // A camera result uses currentFile, which goCamera filled in; the previous image file
            // is deleted before the new path replaces it.
            if (requestCode == SHOT_REQ_CODE) {
                if(!TextUtils.isEmpty(rcDevice.nonIrDevice.irCt1PicPath)){
                    FileUtil.deleteFile(rcDevice.nonIrDevice.irCt1PicPath);
                }
                rcDevice.nonIrDevice.irCt1PicPath = currentFile.getPath();
                mColorPickerView.changeBg(BitmapFactory.decodeFile(rcDevice.nonIrDevice.irCt1PicPath));
                saveIrDevice();
            }
        }
        // These checks are independent ifs, not an else chain, so one result can match more than
        // one of them.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        }
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
        if (resultCode == 26) {
            setResult(26);
            finish();
        }
        if (resultCode == 100000) {
            // A rename reply carries the new name, which updates the device and the title and
            // marks the state for saving on exit.
            setTiTleText(rcDevice.mName = data.getStringExtra("RC_NAME_KEY"));
            isStateChange = true;
        }
        if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same cache file, overwriting the last one; the crop is fixed to
        // a 2:3 aspect ratio.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(2, 3).start(AtRgbLight.this);

    }

    private void handleCrop(int resultCode, final Intent result) {
        if (resultCode == RESULT_OK) {
            // Decoding and writing the image run on a worker thread; only the field update, the
            // view change and the save go back to the UI thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final Bitmap tempBm = BitmapUtils.getBitmapFromUri(
                            getApplicationContext(), Crop.getOutput(result));

                    // A timestamp in the file name gives each saved image its own path, so the old
                    // file can be deleted separately.
                    final String bitmapPath = Environment.getExternalStorageDirectory()
                            + "/ltech/led/image/"
                            + System.currentTimeMillis() + ".jpg";
                    FileUtil.saveMyBitmap(bitmapPath,
                            tempBm, "/ltech/led/image");

                    // The old image is deleted while the field still holds its path, before the UI
                    // thread assigns the new one.
                    if(!TextUtils.isEmpty(rcDevice.nonIrDevice.irCt1PicPath )){
                        FileUtil.deleteFile(rcDevice.nonIrDevice.irCt1PicPath );
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rcDevice.nonIrDevice.irCt1PicPath = bitmapPath;
                            mColorPickerView.changeBg(tempBm);
                            saveIrDevice();
                        }
                    });

                }
            }).start();
        }
    }

    private File currentFile;

    public void onClick(View v) {
        Intent intent = null;
        // Only the five ids wired in the view binder arrive here; mode and DIY screens get the
        // device id and the group flag.
        switch (v.getId()){
            case R.id.layout_mode:
                intent = new Intent(this, AtRgbLightMode.class);
                intent.putExtra("IR_DEVICE_ID_KEY", dId);
                intent.putExtra("GROUP_KEY", isGroupControl);
                startActivity(intent);
                break;
            case R.id.layout_power_off:
                showOffView(true);
                changeOnoff(false);
                isStateChange = true;
                break;
            case R.id.layout_power_on:
                showOffView(false);
                changeOnoff(true);
                isStateChange = true;
                break;
            case R.id.iv_photo:
                showSelectDialog();
                break;
            case R.id.layout_diy_mode:
                intent = new Intent(this, AtRgbLightDiy.class);
                intent.putExtra("IR_DEVICE_ID_KEY", dId);
                intent.putExtra("GROUP_KEY", isGroupControl);
                startActivity(intent);
                break;
        }

    }

    private ActionSelectDialog mActionSelectDialog;
    private void showSelectDialog() {
        // The dialog is built once and reused, and the isShowing check keeps a second tap from
        // showing it twice.
        if(mActionSelectDialog==null){
            List<ActionSelectDialog.SelectItem> list = new ArrayList<>();
            list.add(new ActionSelectDialog.SelectItem(getString(R.string.take_photo), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int position) {
                   goCamera();
                }
            }));
            list.add(new ActionSelectDialog.SelectItem(getString(R.string.phone_photo), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int position) {
                    goPhoto();
                }
            }));
            list.add(new ActionSelectDialog.SelectItem(getString(R.string.default_gallery), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int position) {
                    // The chosen background does not come back as an activity result but as a
                    // SelectedColorBgMsg event, handled below.
                    startActivity(new Intent(AtRgbLight.this,AtSelectedColorBg.class));
                }
            }));
            list.add(new ActionSelectDialog.SelectItem(getString(R.string.reset), new ActionSelectDialog.ItemAction() {
                @Override
                public void act(View view, int position) {
                    reset();
                }
            }));

            mActionSelectDialog = new ActionSelectDialog(this,list);
        }
        if(!mActionSelectDialog.isShowing()){
            mActionSelectDialog.show();
        }

    }

    private void reset() {
        // Reset only marks the state as changed, so the cleared path is saved when leaving through
        // onMenu.
        if(!TextUtils.isEmpty(rcDevice.nonIrDevice.irCt1PicPath)){
            FileUtil.deleteFile(rcDevice.nonIrDevice.irCt1PicPath);
        }
        rcDevice.nonIrDevice.irCt1PicPath = "";
        isStateChange = true;
        mColorPickerView.changeBg(BitmapFactory.decodeResource(getResources(),R.mipmap.bg_color_2));
    }

    private void goPhoto() {
        Crop.pickImage(this);
    }

    private void goCamera() {
        CameraUtils.checkPermission(AtRgbLight.this, new CameraUtils.ICheckPermission() {
            @Override
            public void onGranted() {
                // The current file is passed in and replaced by the value goCamera returns, which
                // onActivityResult reads later.
                currentFile = CameraUtils.goCamera(MyApp.getApp().getCurrentActivity(), currentFile);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    private void showOffView(boolean isOff) {
        // The off overlay and the power layout are always opposite, so exactly one is visible.
        mViewOff.setVisibility(isOff ? View.VISIBLE:View.GONE);
        mLayoutPower.setVisibility(isOff ? View.GONE:View.VISIBLE);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedColorBgMsg(SelectedColorBgMsg msg) {
        // The resource id is kept as a decimal string, the form setColorBg detects with isNumeric
        // when it restores the background.
        mColorPickerView.changeBg(BitmapUtils.readBitMap(getResources(),msg.getGbRes()));
        rcDevice.nonIrDevice.irCt1PicPath = msg.getGbRes()+"";
        isStateChange = true;
    }
}
