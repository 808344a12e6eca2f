/*
 * Number stepper laid out as a minus button, a number field and a plus button. The field's text is
 * the only source of the count. Every change, typed or set through setNum, passes through
 * afterTextChanged, which parses the text into num and notifies the listener. The buttons step num
 * by one and stay within 0..maxNum, but typed input is not limited to that range.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 份数加减控件：减号按钮、数字框、加号按钮
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener {
	/**
	 * Always mirrors the last parsed field text; it is written only by the TextWatcher.
	 */
	private int num;
	private int maxNum;
	private Button subButton, addButton;
	private EditText editText;
	private OnNumChangeListener onNumChangeListener;

	public interface OnNumChangeListener {
		public void onNumChange(View view, int num);
	}

	/**
	 * @param maxNum   加号按钮能加到的最大份数
	 * @param editable 数字框能否直接输入
	 */
	public AddAndSubView(Context context, int maxNum, boolean editable) {
		super(context);
		this.maxNum = maxNum;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		subButton = new Button(context);
		subButton.setText("-");
		subButton.setOnClickListener(this);
		addButton = new Button(context);
		addButton.setText("+");
		addButton.setOnClickListener(this);
		editText = new EditText(context);
		editText.setGravity(Gravity.CENTER);
		// Number input type allows digits only, so typed values cannot be negative.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setEnabled(editable);
		// Set before the watcher is attached, so this initial "0" triggers no listener call and
		// num starts at its default 0.
		editText.setText("0");
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty or unparsable text, such as a cleared field or digits beyond int range,
				// counts as 0.
				try {
					num = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
					num = 0;
				}
				if (onNumChangeListener != null) {
					onNumChangeListener.onNumChange(AddAndSubView.this, num);
				}
			}
		});
		addView(subButton);
		// Weight 1 with zero width lets the field take all the space left between the two buttons.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(addButton);
	}

	@Override
	public void onClick(View v) {
		// With maxNum 5 and num 5, plus does nothing; with num 0, minus does nothing.
		if (v == subButton && num > 0) {
			setNum(num - 1);
		} else if (v == addButton && num < maxNum) {
			setNum(num + 1);
		}
	}

	public int getNum() {
		return num;
	}

	/**
	 * 改变数字框，并通知OnNumChangeListener
	 */
	public void setNum(int num) {
		// No clamping here; the watcher updates num and calls the listener.
		editText.setText(String.valueOf(num));
		// Moves the cursor to the end so further typing appends.
		editText.setSelection(editText.length());
	}

	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}
}
