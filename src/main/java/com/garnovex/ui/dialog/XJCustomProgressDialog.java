/*
 * Builds a centered progress dialog with a spinning image and an optional message line, using one
 * of two layouts chosen by style. Each dialog is non-cancelable and swallows the Back key. The
 * static factory keeps the newest instance, and setMessage changes the text after creation.
 */
package com.garnovex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovex.ui.R;

public class XJCustomProgressDialog extends Dialog {
	/**
	 * STYLE_WHITE picks the second content layout; any other value, STYLE_BLACK included, uses the
	 * default one.
	 */
	public final static int STYLE_BLACK = 0;
	public final static int STYLE_WHITE = 1;

	/**
	 * Holds the most recently created dialog.
	 */
	private static XJCustomProgressDialog mDialog = null;

	/**
	 * Consumes Back key events whose repeat count is 0, which covers a single press and release;
	 * repeats from holding the key fall through, but the dialog is non-cancelable anyway.
	 */
	private static DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				return true;
			}
		}
		return false;
	};

	public XJCustomProgressDialog(Context context) {
		super(context);
	}

	public XJCustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static XJCustomProgressDialog createDialog(Context context, String strMsg) {
		return createDialog(context, strMsg, STYLE_BLACK);
	}

	public static XJCustomProgressDialog createDialog(Context context, String strMsg, int iStyle) {
		// Each call overwrites the static reference with the newest dialog; an earlier one is not
		// dismissed here.
		mDialog = new XJCustomProgressDialog(context, R.style.sthlib_ui_custom_progress_dialog);

		View view = LayoutInflater.from(context).inflate((iStyle == STYLE_WHITE ? R.layout.sthlib_ui_custom_progress_dialog_content_style2 : R.layout.sthlib_ui_custom_progress_dialog_content), null);
		ImageView imageViewProg = (ImageView) view.findViewById(R.id.imageViewProgreeDialogLoading);

		//设置旋转动画
		imageViewProg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.sthlib_ui_loading_animation));

		TextView tv = (TextView)view.findViewById(R.id.textViewProgressDialogMsg);
		// A null or empty message hides the text line, so a dialog built that way shows only the
		// spinner until setMessage supplies text.
		if (strMsg == null || strMsg.length() == 0) {
			tv.setVisibility(View.GONE);
		} else {
			//重要 -- 提示信息显示，必须调用该语句
			tv.setVisibility(View.VISIBLE);
			tv.setSelected(true);
		}
		tv.setText(strMsg);

		mDialog.setContentView(view);
		mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;//置窗体为屏幕中心
		mDialog.setCancelable(false);//置不能表里取消
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnKeyListener(keyListener);

		return mDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (mDialog == null) {
			return;
		}
	}

	/**
	 * Null is ignored, and "" clears the text without hiding the line; any non-empty message makes
	 * the line visible and selected, for example after a spinner-only creation.
	 */
	public void setMessage(String msg) {
		TextView tv = (TextView) findViewById(R.id.textViewProgressDialogMsg);
		if (tv != null) {
			if (msg != null) {
				tv.setText(msg);
				if (msg.length() > 0) {
					tv.setVisibility(View.VISIBLE);
					tv.setSelected(true);
				}
			}
		}
	}
}
