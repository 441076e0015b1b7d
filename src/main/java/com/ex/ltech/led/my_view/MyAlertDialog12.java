/*
 * Shows a centered, transparent-backed dialog with a scrollable message, a text field and OK and
 * cancel buttons. Its views are looked up only in onCreate, which runs when the dialog is first
 * shown, so the setters and showSoftKeyBorad need to be called after show(). Pressing OK hands the
 * typed text to the registered MyOnClickListener and then dismisses the dialog.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class MyAlertDialog12 extends AlertDialog {
	private TextView tv_my_edit_alertdialog_msg;
	public Button rv_my_edit_alertdialog_ok;
	public Button rv_my_edit_alertdialog_cancle;
	private LinearLayout viewBackGroud;
	public EditText et_my_edit_alertdialog;
	private Context context;

	private MyOnClickListener myListener;

	/**
	 * OK reports the text and dismisses only when a listener is set; with none, the dialog stays
	 * open. Cancel always dismisses.
	 */
	private View.OnClickListener btn_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.rv_my_edit_alertdialog_ok:
				if (myListener != null) {

					myListener.onMyEditAlertDialogBtnClick(v, et_my_edit_alertdialog.getText().toString());
					dismiss();
				}
				break;
			case R.id.rv_my_edit_alertdialog_cancle:
				dismiss();
				break;

			}

		}
	};

	Handler h = new Handler();

	@SuppressWarnings("deprecation")
	public MyAlertDialog12(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * 显示软键盘
	 */
	public void showSoftKeyBorad() {
		// 自动弹出键盘
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The flag 1 is InputMethodManager.SHOW_IMPLICIT. The field must already be looked up, so
		// this needs the dialog to have been shown.
		inputManager.showSoftInput(et_my_edit_alertdialog, 1);
	}

	@SuppressWarnings("deprecation")
	public MyAlertDialog12(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;

	}

	public MyAlertDialog12(Context context, int style) {
		super(context, style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(R.color.transparent100);
		// findView runs after setContentView because findViewById only finds views once the layout
		// is inflated.
		this.setContentView(R.layout.my_alertdialog_view_12);
		findView();
	}

	private void findView() {
		tv_my_edit_alertdialog_msg = (TextView) findViewById(R.id.tv_my_edit_alertdialog_msg);
		et_my_edit_alertdialog = (EditText) findViewById(R.id.et_my_edit_alertdialog);
		rv_my_edit_alertdialog_ok = (Button) findViewById(R.id.rv_my_edit_alertdialog_ok);
		rv_my_edit_alertdialog_cancle = (Button) findViewById(R.id.rv_my_edit_alertdialog_cancle);
		rv_my_edit_alertdialog_ok.setOnClickListener(btn_listener);
		rv_my_edit_alertdialog_cancle.setOnClickListener(btn_listener);
		
		// Lets a message longer than the TextView's height be scrolled inside it.
		tv_my_edit_alertdialog_msg.setMovementMethod(new ScrollingMovementMethod());
	}

	/**
	 * msgId is a string resource id, not the text itself.
	 */
	public void setMsg(int msgId) {
		tv_my_edit_alertdialog_msg.setText(msgId);
	}
	
	/**
	 * Sets only the placeholder hint; any text already typed is kept.
	 */
	public void setHintContent(String hintContent){
		et_my_edit_alertdialog.setHint(hintContent);
	}

	public void setMyOnClickListener(MyOnClickListener listener) {
		this.myListener = listener;
	}

	public interface MyOnClickListener {
		/**
		 * etContent is the field's text at the moment OK is pressed.
		 */
		void onMyEditAlertDialogBtnClick(View v, String etContent);
	}
}
