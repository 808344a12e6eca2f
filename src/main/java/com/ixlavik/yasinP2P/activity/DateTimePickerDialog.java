/*
 * Wraps the platform DatePickerDialog around a text control. If the control's current text parses
 * as yyyy-MM-dd it sets the starting date; otherwise today is used. The picked date is written
 * back in the same format.
 */
package com.ixlavik.yasinP2P.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：选中的日期以yyyy-MM-dd写入传入的控件
 */
public class DateTimePickerDialog {

	private final Activity activity;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param inputDate 显示日期的控件（TextView或EditText），已有日期时以它为初值
	 * @param type      1：只选日期
	 */
	public void dateTimePicKDialog(final TextView inputDate, int type) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		try {
			// DateFormat.parse reads from the start of the text and may ignore anything after the
			// date. Empty or unparseable text throws ParseException and leaves the calendar at
			// today.
			calendar.setTime(format.parse(inputDate.getText().toString()));
		} catch (ParseException e) {
			// 没有日期时从今天开始
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar picked = Calendar.getInstance();
				// DatePicker months are 0-based like Calendar's, so monthOfYear is passed
				// unchanged. The time of day left over from getInstance() is dropped by the
				// date-only format.
				picked.set(year, monthOfYear, dayOfMonth);
				inputDate.setText(format.format(picked.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
