/*
 * A centered input dialog with a title, a scrollable message, a text field and two buttons.
 * onCreate runs init, which loads the layout, then binds the views and wires both buttons in
 * findView, then sizes the window from mHeightDp in setWindowHeight. The setters that touch views
 * (title, message, hint, button texts, colors) need those views, so they only work after show().
 * setHeight must come before show(), or be followed by another setWindowHeight call. Button taps
 * are reported to a MyOnClickListener with a flag that tells OK from cancel.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class MyAlertDialog25 extends AlertDialog {
	/**
	 * Dialog height in dp, turned into pixels by setWindowHeight.
	 */
	int mHeightDp = 135;
	private LinearLayout viewBackGroud;

	public MyAlertDialog25(Context context) {
		super(context);
		this.context = context;
	}

	public MyAlertDialog25(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyAlertDialog25(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * num is a string resource id, not a value to print, because setText(int) looks the text up.
	 */
	public void setLeftBtnTest(int num) {
		rv_my_edit_alertdialog_cancle.setText(num);
	}
	public void setRightBtnTest(int num) {
		rv_my_edit_alertdialog_ok.setText(num);
	}
	
	/**
	 * 输入框默认提示信息
	 * @param content
	 */
	public void setHintContent(String content) {
		et_my_edit_alertdialog.setHint(content);
	}
	
	public void setHeight(int h) {
		mHeightDp = h;
	}

	public void setWindowHeight() {
		// 通过Window设置宽高
		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics d = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸方法1
		Window window = this.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent100);
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Width spans the whole screen. The height converts dp to px with rounding, e.g. 135 dp at
		// density 2.0 gives 270.5, which is truncated to 270 px.
		p.width = d.widthPixels;
		final float scale = context.getResources().getDisplayMetrics().density;
		int heightPixels = (int) (mHeightDp * scale + 0.5f);
		p.height = heightPixels;
		window.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 先创建原控件
		init();
	}

	private void init() {
		// 通过Window设置宽高
		this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.getWindow().setBackgroundDrawableResource(R.color.transparent100);
		this.setContentView(R.layout.my_alertdialog_view_25);
		findView();
		// Runs after setContentView, so the size from mHeightDp replaces the wrap-content layout
		// set above.
		setWindowHeight();
	}

	public AlertDialog setMyContentView(int layoutResID) {
		super.setContentView(layoutResID);
		return this;
	}

	private void findView() {
		tv_title = (TextView) this.findViewById(R.id.title);
		tv_my_edit_alertdialog_msg = (TextView) this.findViewById(R.id.tv_my_edit_alertdialog_msg);
		et_my_edit_alertdialog = (EditText) this.findViewById(R.id.et_my_edit_alertdialog);
		rv_my_edit_alertdialog_ok = (Button) this.findViewById(R.id.rv_my_edit_alertdialog_ok);
		rv_my_edit_alertdialog_cancle = (Button) this.findViewById(R.id.rv_my_edit_alertdialog_cancle);
		rv_my_edit_alertdialog_ok.setOnClickListener(btn_listener);
		rv_my_edit_alertdialog_cancle.setOnClickListener(btn_listener);
		// Lets a message longer than its view scroll inside it.
		tv_my_edit_alertdialog_msg.setMovementMethod(new ScrollingMovementMethod());
	}

	private TextView tv_title;
	private TextView tv_my_edit_alertdialog_msg;
	public EditText et_my_edit_alertdialog;

	public Button rv_my_edit_alertdialog_ok;
	public Button rv_my_edit_alertdialog_cancle;

	/**
	 * 给两个按钮加上点击监听
	 */
	private View.OnClickListener btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.rv_my_edit_alertdialog_cancle:
					// Cancel always dismisses, whether or not a listener is set.
					if (myListener != null)
						myListener.onMyEditAlertDialogBtnClick(v, false);
					dismiss();
				break;
			case R.id.rv_my_edit_alertdialog_ok:
					// OK dismisses only after a listener has been notified; with none set, the
					// dialog stays open.
					if (myListener != null){
						myListener.onMyEditAlertDialogBtnClick(v, true);
						dismiss();
					}
				break;
			}
		}
	};

	Handler h = new Handler() {
	};

	@Override
	public void setTitle(int resId) {
		// Overrides the framework title to write into the layout's own title view, which exists
		// only after onCreate.
		tv_title.setText(resId);
	}

	public void setMsg(int resId) {
		tv_my_edit_alertdialog_msg.setText(resId);
	}
	public void showSoftKeyBorad() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a soft request, so the input method may decline to show the keyboard.
		imm.showSoftInput(et_my_edit_alertdialog, InputMethodManager.SHOW_IMPLICIT);
	}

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
		 * 按钮
		 * 
		 * @param isOK
		 *            是否为确定按钮
		 */
		void onMyEditAlertDialogBtnClick(View v, boolean isOK);
	}

	/**
	 * 给View添加点击事件
	 */
	public void setMyOnClickListener(MyOnClickListener myListener) {
		this.myListener = myListener;
	}

	private Context context;
	/**
	 * 设置msg文本为灰色
	 */
	public void setMsgTextGrayColor(){
		// The six-digit hex string is parsed as an opaque RGB color.
		tv_my_edit_alertdialog_msg.setTextColor(Color.parseColor("#858585"));
	}
	
	public void setCancelButtonGrayColor(){
		rv_my_edit_alertdialog_cancle.setTextColor(Color.parseColor("#858585"));
	}
}
