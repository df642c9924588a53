/*
 * Enlarges the numbers a NumberPicker shows: each addView form passes the new child to updateView,
 * which sets text size 26 on an EditText child, whichever form is used to attach it.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class QNumberPicker extends NumberPicker {
	public QNumberPicker(Context context) {
		super(context);
	}

	public QNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child) {
		super.addView(child);

		updateView(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);

		updateView(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);

		updateView(child);
	}

	/**
	 * Set size of numbers in the number picker
	 */
	public void updateView(View view) {
		// Set number size.
		if (view instanceof EditText) {
			((EditText) view).setTextSize(26);
		}
	}
}
