/*
 * Dialog for naming a device and choosing its room, which reports both strings to an
 * OnSaveListener when Save is tapped. Views are bound only in onCreate, so the setters that touch
 * views need the dialog created first, normally by show. The room row opens a RoomDialog picker
 * that writes the chosen name back into the room text. setDeviceType shows or hides that row, and
 * setRoomNames hides it for an empty list, so the order of these calls decides the result.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.RoomDialog;
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.util.List;

public class ConfigDeviceDialog extends AlertDialog {

    ImageView ivDevice;
    EditText tvName;
    TextView tvRoom;
    RelativeLayout rlDRoom;

    TextView tvSave;

    String dName;
    private Context context;

    public ConfigDeviceDialog(Context context) {
        super(context);
        this.context = context;
    }

    private OnSaveListener myListener;
    RoomDialog roomPickerDialog;
    List<String> roomNames;


    public List<String> getRoomNames() {
        return roomNames;
    }

    public void setRoomNames(List<String> roomNames) {
        this.roomNames = roomNames;
        // An empty list hides the room row, and a non-empty one leaves it as setDeviceType set it.
        // The picker reads the list only when it is first created.
        if (roomNames.isEmpty()) {
            rlDRoom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setdName(String name) {
        // An empty name keeps whatever the name field already shows.
        if (!name.isEmpty()) {
            tvName.setText(name);
        }
    }

    public void setDeviceType(int deviceTypeIndex) {
        // The index must be a valid position in RcConstant.mRoomDeviceImages. The room row shows
        // only when isNewIr40Hardware() is true and isIrDevice rejects this index.
        ivDevice.setBackgroundResource(RcConstant.mRoomDeviceImages[deviceTypeIndex]);
        if(RcConstant.isNewIr40Hardware() && !RcConstant.isIrDevice(deviceTypeIndex)){
            rlDRoom.setVisibility(View.VISIBLE);
        }else{
            rlDRoom.setVisibility(View.GONE);
        }
    }

    public void setTkPanelIcon(int iconId) {
        ViewUtils.setTkIcon(iconId, ivDevice);
    }

    public void setDefaultRoomText(String defaultRoomText) {
        this.tvRoom.setText(defaultRoomText);
    }

    private void init() {
        // initWindow runs after this, and its CENTER gravity replaces CENTER_HORIZONTAL.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_set_device_room);
        ButterKnife.bind(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myListener != null) {
                    // Sends the current text of both views, so a room never picked reports
                    // whatever setDefaultRoomText put there; with no listener the tap does
                    // nothing.
                    myListener.onSave(tvName.getText().toString(), tvRoom.getText().toString());
                }
            }
        });
        rlDRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once with the roomNames current at the first click, then
                // reused; a tap while it is showing is ignored.
                if (roomPickerDialog == null) {
                    roomPickerDialog = new RoomDialog(context, roomNames);
                }
                if (roomPickerDialog.isShowing()) {
                    return;
                }
                roomPickerDialog.show();

                // The listener is set again each time the picker opens; confirm copies the picked
                // room into the room text, and cancel leaves it unchanged.
                roomPickerDialog.setOnClickListener(new RoomDialog.onClickListener() {
                    @Override
                    public void onConfirm(String roomName) {
                        tvRoom.setText(roomName);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        initWindow(Gravity.CENTER);
    }

    private void initWindow(int gravity) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent100);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Writes the full screen size, read from the default display's metrics, into the window
        // attributes object.
        p.width = dm.widthPixels;
        p.height = dm.heightPixels;
        dialogWindow.setGravity(gravity);
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.myListener = onSaveListener;

    }


    public interface OnSaveListener {
        void onSave(String name, String room);
    }

    public interface RepeatDeviceNameListener {
        void repeated();

        void nonRepeat();
    }


}
