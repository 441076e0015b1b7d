/*
 * A centered two-button confirm dialog built on Dialog, reporting the tapped button as 0 for yes
 * and -1 for no. onCreate loads the layout, binds and wires the yes and no views, and sets the
 * width to 80% of the screen. Clicks are debounced: a tap arms isClick and schedules the callback
 * half a second later on h, and taps during that wait are dropped.
 */
package com.ex.ltech.led.my_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class MyAlertDialog8 extends Dialog {

	public MyAlertDialog8(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyAlertDialog8(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public MyAlertDialog8(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 先创建原控件
		init();
	}
	 public  void showDiyStyle() {
		 // show() comes first so that onCreate has loaded the layout and bound yes and no before
		 // their texts are replaced.
		 MyAlertDialog8.this.show();
	       ((TextView) findViewById(R.id.title)).setText(R.string.unuesable_try_other);
	       yes.setText(R.string.try_diy);
	       no.setText(R.string.cancel);
	    }
	private void init() {
		// 通过Window设置宽高
		this.setContentView(R.layout.my_alertdialog_view_8);
		findView();
		
		final float scale = context.getResources().getDisplayMetrics().density;
		int heightPixels = (int) (260*scale+0.5f);
		initWindow(0.80f,heightPixels,Gravity.CENTER);
	}
	/**
	 * True from a tap until its delayed callback runs; while it is set, further taps are ignored.
	 */
	private boolean isClick;
	private void initWindow(float widthPercent, int heightPX, int gravity) {
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸方法1
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent100);
        WindowManager.LayoutParams p = window.getAttributes();  
        // For example, 0.80 of a 720 px screen gives 576 px; the height stays wrap-content.
        p.width = (int) (d.widthPixels * widthPercent);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        setCanceledOnTouchOutside(false);
    }
	private void findView() {
		yes = ((TextView) this.findViewById(R.id.yes));
		no = ((TextView) this.findViewById(R.id.no));
		yes.setOnClickListener(btn_listener);
		no.setOnClickListener(btn_listener);
	}
	private TextView rv_my_alertdialog_1;

	private TextView tv_my_alertdialog_msg;
	private LinearLayout viewBackGroud;
	private TextView yes,no;
	
	/**
	 * 给两个按钮加上点击监听
	 */
	private View.OnClickListener btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	        if(isClick){
	        	return;
	        }
			switch (v.getId()) {
			case R.id.no:
				h.postDelayed(new Runnable() {
					public void run() {
						// Cleared before the listener check, so the dialog accepts taps again even
						// when no listener is set.
						isClick = false;
						// Without a listener, the dialog is not dismissed.
						if (myListener != null){
							myListener.onClick(-1);
							MyAlertDialog8.this.dismiss();
						}
					}
				}, 500);
				break;
			case R.id.yes:
				h.postDelayed(new Runnable() {
					public void run() {
						isClick = false;
						if (myListener != null){
							myListener.onClick(0);
							MyAlertDialog8.this.dismiss();
						}
					}
				}, 500);
				break;
			}
			// Set after the switch, so a second tap within 500 ms returns at the guard above
			// instead of queueing another callback.
			isClick = true;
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
	private MyOnClickListener myListener;

	/**
	 * 自定义点击接口
	 *
	 */
	public interface MyOnClickListener {
		/**
		 * 按钮点击
		 * @param which          确定为0，取消为-1
		 */
		void onClick(int which);
	}
	/**
	 * 给View添加点击事件
	 */
	public void setMyOnClickListener(MyOnClickListener myListener) {
		this.myListener = myListener;
	}

	private Context context;
	
}
