/*
 * Shows a centered rename prompt with a text field, a hidden tips line and an OK button. Views
 * exist only after onCreate runs init, which loads the layout, binds the views through findView
 * and sizes the window. Because of this, setContent and showExistDeviceTips only work once the
 * dialog has been shown. OK checks the entered text and passes it to the MyOnClickListener set
 * through setMyOnClickListener, without dismissing the dialog itself.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ex.ltech.led.R;

public class MyAlertDialog23 extends AlertDialog {
	private Context context;

	public MyAlertDialog23(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyAlertDialog23(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public MyAlertDialog23(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 先创建原控件
		init();
	}
	
	public void setContent(String content){
		et.setText(content);
	}
	/**
	 * 显示设备已存在!
	 */
	public void showExistDeviceTips(){
		// Makes the tips view from the layout visible; nothing in this class hides it again.
		tips.setVisibility(View.VISIBLE);
	}
	private void init() {
		// 通过Window设置宽高
		this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(R.layout.my_alertdialog_view_23);
		findView();
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Length is counted in bytes of the default charset, which is UTF-8 on Android: 12
				// three-byte CJK characters give 36 bytes and pass, while a 13th gives 39 and
				// shows the toast instead of calling back.
				if(et.getText().toString().getBytes().length >36){
					Toast.makeText(context, R.string.rename_count12, Toast.LENGTH_SHORT).show();
					return;
				}
				// With no listener set, a valid OK tap does nothing, and the dialog stays open
				// either way.
				if (myListener != null)
				myListener.onClickOk(et.getText().toString());
			}
		});
		findView();
		
		final float scale = context.getResources().getDisplayMetrics().density;
		int heightPixels = (int) (scale*240+0.5f);
		initWindow(0.85f,heightPixels,Gravity.CENTER);
	}

	private void initWindow(float widthPercent, int heightPX, int gravity) {
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸方法1
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent100);
        WindowManager.LayoutParams p = window.getAttributes();  
        // Width is a share of the full screen width, e.g. 0.85 of 1080 px gives 918 px; the height
        // stays wrap-content.
        p.width = (int) (d.widthPixels * widthPercent);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        // Taps outside the window no longer close the dialog.
        setCanceledOnTouchOutside(false);
    }
	private void findView() {
		et = ((EditText) this.findViewById(R.id.et));
		tips = ((TextView) findViewById(R.id.tips));
		ok = (TextView) findViewById(R.id.ok);
	}
	TextView ok;
	public EditText et;
	TextView tips;
	
	/**
     * 自定义接口
     */
    private MyOnClickListener myListener;

    /**
     * 自定义点击接口
     *
     */
    public interface MyOnClickListener {
        /**
         * 按钮1
         */
        void onClickOk(String content);
        
    }
    /**
     * 重复直接重命名
     *
     */
    public interface RepeatDeviceNameListener{
    	void repeated();
    	void nonRepeat();
    }
    /**
     * 给View添加点击事件
     */
    public void setMyOnClickListener(MyOnClickListener myListener) {
        this.myListener = myListener;
    }
}
