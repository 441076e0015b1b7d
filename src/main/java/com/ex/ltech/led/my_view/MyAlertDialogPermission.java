/*
 * A permission prompt dialog with a title, an MTextView body and OK and cancel buttons. onCreate
 * loads the layout and binds the views, so setTitle and setContent only work after show(). Each
 * button tap posts a listener call 500 ms later on h, passing the tapped view and whether it was
 * OK. The dialog is then dismissed, but only if a listener is set.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class MyAlertDialogPermission extends AlertDialog {
	private LinearLayout viewBackGroud;

	public MyAlertDialogPermission(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyAlertDialogPermission(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public MyAlertDialogPermission(Context context) {
		super(context);
		this.context = context;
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
		this.setContentView(R.layout.my_alertdialog_permission);
		findView();
	}

	@Override
	public void setTitle(int resId) {
		// Overrides the framework title so the text lands in the layout's own title view.
		tvTitle.setText(resId);
	}
	
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setContent(String content) {
		// The text goes through MTextView's own setter, then a paragraph spacing of 5 is applied,
		// and invalidate() forces a redraw.
		tvContent.setMText(content);
		tvContent.setParagraphSpacingDP(5);
		tvContent.invalidate();
	}

	private void findView() {
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvContent = (MTextView) this.findViewById(R.id.tv_content);
		rv_my_alertdialog_ok = (TextView) this.findViewById(R.id.rv_my_alertdialog_ok);
		rv_my_alertdialog_cancle = (TextView) this.findViewById(R.id.rv_my_alertdialog_cancle);
		rv_my_alertdialog_ok.setOnClickListener(btn_listener);
		rv_my_alertdialog_cancle.setOnClickListener(btn_listener);
	}

	private TextView tvTitle;
	MTextView tvContent;

	public TextView rv_my_alertdialog_ok;
	public TextView rv_my_alertdialog_cancle;

	/**
	 * 给两个按钮加上点击监听
	 */
	private View.OnClickListener btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.rv_my_alertdialog_cancle:
				// v is final so the delayed runnable can pass it on; with no listener, the tap
				// neither reports nor dismisses.
				h.postDelayed(new Runnable() {
					public void run() {
						if (myListener != null){
							myListener.onClick(v, false);
							MyAlertDialogPermission.this.dismiss();
						}
					}
				}, 500);
				break;
			case R.id.rv_my_alertdialog_ok:
				h.postDelayed(new Runnable() {
					public void run() {
						if (myListener != null){
							myListener.onClick(v, true);
							MyAlertDialogPermission.this.dismiss();
						}
					}
				}, 500);
				break;
			}
		}
	};

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs the
	 * dialog.
	 */
	Handler h = new Handler() {
	};

	/**
	 * 自定义接口
	 */
	private MyAlertDialog.MyOnClickListener myListener;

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
		void onClick(View v,boolean isOK);
	}

	/**
	 * 给View添加点击事件
	 */
	public void setMyOnClickListener(MyAlertDialog.MyOnClickListener myListener) {
		// The stored listener is typed as MyAlertDialog.MyOnClickListener, not the interface
		// nested in this class, so callers must pass that other type.
		this.myListener = myListener;
	}

	private Context context;

}
