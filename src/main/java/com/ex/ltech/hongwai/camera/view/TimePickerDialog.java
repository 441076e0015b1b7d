/*
 * Bottom-sheet dialog for choosing a year, month and day from three scroll pickers. The
 * constructor sets the layout, binds the views and then fills the pickers with zero-padded
 * strings. setSelectTime presets the wheels. A tap on cancel or confirm dismisses the dialog and
 * then reports to the optional listener. On confirm, a day past the end of the chosen month is
 * clamped to that month's last day.
 */
package com.ex.ltech.hongwai.camera.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerDialog extends Dialog {

	TextView mTvCancel;
	TextView mTvConfirm;
	MyTimePickerView mMpvYear;
	MyTimePickerView mMpvMonth;
	MyTimePickerView mMpvDay;

	private onClickListener mOnClickListener;

	private List<String> stringListMonth;
	private List<String> stringListDay;
	private List<String> stringListYear;
	/**
	 * Pads numbers below 10 to two digits, so 5 becomes "05" while 1990 stays "1990".
	 */
	private DecimalFormat df = new DecimalFormat("00");// 格式化时间格式为 00


	public TimePickerDialog(Context context) {
		super(context);
		// The window feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_camera_time_pick);
		// Binding must come before init, which dereferences the picker fields.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		// Full width, content height and bottom gravity make the dialog sit as a strip along the
		// screen's bottom edge.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawableResource(R.color.transparent100);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim1);
		setCanceledOnTouchOutside(true);
		mMpvYear.setTextCol(Color.BLACK);
		mMpvMonth.setTextCol(Color.BLACK);
		mMpvDay.setTextCol(Color.BLACK);
		// The null checks keep any list already built; on a fresh dialog they always run.
		if (stringListMonth == null) {
			stringListMonth = new ArrayList<String>();
			for (int i = 1; i <= 12; i++) {
				stringListMonth.add(df.format(i));
			}
		}
		mMpvMonth.setData(stringListMonth);
		if (stringListDay == null) {
			stringListDay = new ArrayList<String>();
			// Every month offers 31 days; on confirm the day is limited to the selected month's length.
			for (int i = 1; i <= 31; i++) {
				stringListDay.add(df.format(i));
			}
		}
		mMpvDay.setData(stringListDay);
		if (stringListYear == null) {
			stringListYear = new ArrayList<String>();
			// Years 1990 to 2050 inclusive give 61 entries.
			for (int i = 1990; i <= 2050; i++) {
				stringListYear.add(df.format(i));
			}
		}
		mMpvYear.setData(stringListYear);
	}

	/**
	 * Takes a string resource id and returns the dialog so that setup calls can be chained.
	 */
	public TimePickerDialog setCancelText(int cancelText) {
		mTvCancel.setText(cancelText);
		return this;
	}

	public TimePickerDialog setConfirmText(int confirmText) {
		mTvConfirm.setText(confirmText);
		return this;
	}

	/**
	 * The lists hold padded strings, so callers pass values such as "2020", "03", "07".
	 */
	public void setSelectTime(String year, String month, String day){
		mMpvYear.setSelected(year);
		mMpvMonth.setSelected(month);
		mMpvDay.setSelected(day);
	}



	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				dismiss();
				if(mOnClickListener != null){
					mOnClickListener.onCancel();
				}
				break;
			case R.id.tv_confirm:
				// The dialog is dismissed before the listener runs. With no listener, both buttons
				// only close it.
				dismiss();
				if(mOnClickListener != null){
					String year = mMpvYear.getValue();
					String month = mMpvMonth.getValue();
					String day = mMpvDay.getValue();
					// Calendar months are zero-based, hence month minus 1. Example: year "2023",
					// month "02", day "31" builds February 2023, whose maximum is 28, so day
					// becomes "28".
					int maxDay = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month) - 1, 1)
							.getActualMaximum(Calendar.DAY_OF_MONTH);
					if (Integer.parseInt(day) > maxDay) {
						day = df.format(maxDay);
					}
					mOnClickListener.onConfirm(year, month, day);
				}
				break;
		}
	}


	public void setOnClickListener(onClickListener monClickListener) {
		this.mOnClickListener = monClickListener;
	}


	/**
	 * 时间选择对话框的点击监听
	 */
	public interface onClickListener {
		void onConfirm(String year, String month, String day);

		void onCancel();
	}
}
