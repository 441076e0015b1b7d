/*
 * A dialog for naming a light group and picking its type. onCreate sets the layout, binds the
 * views through the ViewBinder and wires ok and cancel; ok validates the trimmed name and hands it
 * to MyOnClickListener. The delete button and the four type buttons route through onViewClicked,
 * which either clears the text or marks one type icon as selected and reports a numeric type to
 * LightTypeListener. afterTextChanged shows the delete button only while there is text. The views
 * exist only after onCreate, so setters that touch them must come after show().
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.ImageTextBigButton;
import com.ex.ltech.led.R;

public class LightGroupDialog extends AlertDialog {


    /**
     * Assigned by the ViewBinder during init and nulled by its unbind; these fields are null
     * before onCreate.
     */
    TextView tips;
    EditText et;
    ImageButton delEdText;

    Button cancle;
    Button ok;
    ImageTextBigButton dimType;
    ImageTextBigButton ctType;
    ImageTextBigButton rgbType;
    ImageTextBigButton sensorType;

    /**
     * Used for resources in init and for the window service in initWindow.
     */
    private Context context;
    private MyOnClickListener myListener;
    private LightTypeListener lightTypeListener;


    public LightGroupDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Selecting dimType immediately makes dim the default type and reports it to the new listener.
     * Since dimType is bound in onCreate, call this after the dialog has been shown.
     */
    public void setLightTypeListener(LightTypeListener lightTypeListener) {
        this.lightTypeListener = lightTypeListener;
        onViewClicked(dimType);
    }

    public LightGroupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    public LightGroupDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Writes to the same tips view that ok's validation uses, so a later failed check replaces
     * this message.
     */
    public void showExistDeviceTips(){
        tips.setText(R.string.light_group_dialog_t_8);
        tips.setVisibility(View.VISIBLE);
    }

    private void init() {
        //设置窗口大小尺寸
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL); //此处可以设置dialog显示的位置
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //调用内容显示
        setContentView(R.layout.light_group_dialog);

        //绑定控件
        ButterKnife.bind(this);
        // The checks run on the trimmed text, empty first and then byte length, and a failed check
        // leaves the dialog open. On success this handler never dismisses, so closing the dialog
        // is up to the listener.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et.getText().toString().trim())){
                    tips.setText(R.string.light_group_dialog_t_10);
                    tips.setVisibility(View.VISIBLE);
                    return;

                }  if (et.getText().toString().trim().getBytes().length > 36) {
                    // The limit counts bytes in the platform default charset (UTF-8 on Android),
                    // not characters. For example, 36 ASCII letters pass, but 13 CJK characters
                    // take 3 bytes each, 39 bytes in total, and are rejected.
                    tips.setText(R.string.light_group_dialog_t_9);
                    tips.setVisibility(View.VISIBLE);
                    return;
                }
                if (myListener!=null){
                    // The trimmed text is passed on; with no listener set, a valid name has no
                    // effect.
                    myListener.onClickOk(et.getText().toString().trim());

                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //初始化显示布局
        initWindow(1, (int) (300 * context.getResources().getDisplayMetrics().density + 0.5f),
                Gravity.BOTTOM);
    }



    private void findView(){


    }

    /**
     * Makes the window background transparent and sets its width to windowWeight times the screen
     * width. With 1, a screen 1080 px wide gives a 1080 px wide dialog; the height wraps its
     * content. The given gravity (BOTTOM from init) replaces the CENTER_HORIZONTAL set at the
     * start of init. Touches outside the dialog no longer cancel it, leaving cancle or the back
     * key.
     */
    private void initWindow(float windowWeight, int windowHeightDp, int gravity) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent100);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = (int) (outMetrics.widthPixels * windowWeight);//窗口宽度按屏幕宽度比例
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(gravity);

        //点击外部不消失
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Receives the validated, trimmed group name when ok is pressed.
     */
    public interface MyOnClickListener {
        public void onClickOk(String content);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myListener = myOnClickListener;
    }

    /**
     * Receives the fixed numeric type code chosen in onViewClicked.
     */
    public interface LightTypeListener{
        public void onSelectedLightType(int type);
    }

    public void setContent(String s){

    }

    /**
     * Guards afterTextChanged against running again while it is already running.
     */
    private boolean isEdit;

    /**
     * Called by the ViewBinder's TextWatcher after each edit, including the clearing done by the
     * delete button, so emptying the field always hides the delete button.
     */
    void afterTextChanged(Editable s) {
        if (isEdit) {
            return;
        }
        isEdit = true;

        delEdText.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

        isEdit = false;
    }

    /**
     * Dispatches on the view id. The delete button empties the field, and any other id resets all
     * four icons to unselected. Then, only if a LightTypeListener is set, it reports the code for
     * the clicked type button and shows that button's selected icon. Without a listener all four
     * icons stay unselected, which is why setLightTypeListener runs this again for dimType.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_ed_text:
                et.setText("");
                break;

            default:
                //清除选中项状态
                dimType.setMyImageDrawable(R.mipmap.group_icon_dim);
                ctType.setMyImageDrawable(R.mipmap.group_icon_ct);
                rgbType.setMyImageDrawable(R.mipmap.group_icon_rgb);
                sensorType.setMyImageDrawable(R.mipmap.group_icon_sensor);
                //显示选中状态
                if (lightTypeListener != null){
                    // Each button has a fixed code: dim 23, ct 12, rgb 26, sensor 30; an id
                    // matching none of them leaves every icon unselected.
                    switch(view.getId()){
                        case R.id.dim_type:
                            lightTypeListener.onSelectedLightType(23);
                            dimType.setMyImageDrawable(R.mipmap.group_icon_dim_sel);
                            break;
                        case R.id.ct_type:
                            lightTypeListener.onSelectedLightType(12);
                            ctType.setMyImageDrawable(R.mipmap.group_icon_ct_sel);
                            break;
                        case R.id.rgb_type:
                            lightTypeListener.onSelectedLightType(26);
                            rgbType.setMyImageDrawable(R.mipmap.group_icon_rgb_sel);
                            break;
                        case R.id.sensor_type:
                            lightTypeListener.onSelectedLightType(30);
                            sensorType.setMyImageDrawable(R.mipmap.group_icon_sensor_sel);
                            break;

                    }
                }
                break;
        }
    }
}
