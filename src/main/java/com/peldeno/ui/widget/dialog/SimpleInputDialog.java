/*
 * Deprecated dialog for entering one value, built from a root layout supplied by a provider from
 * ImlProviderCreator. Each constructor creates the dialog through DialogFactory and, on Zx
 * devices, maps F3/F4 to confirm/cancel. DialogFactory calls back onViewInflated, which binds the
 * views, so the setters only work after it has run. The value comes either from a plain EditText,
 * whose numeric text is clamped to [min, max], or from an angle editor chosen by isAngle. Confirm
 * sends the active field's text to OnInputListener.
 */
package com.peldeno.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.ProjectionZonation;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseUIService;
import com.garnovex.location.SouthLocation;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

@Deprecated
public class SimpleInputDialog implements DialogFactory.DialogViewInflatedListener {
	private OnCancleListener cancleListener;
	private OnInputListener listener;

	private final Dialog dialog;
	private EditText etValue;
	private Drawable etBackground;
	private TextView tvTip;
	private View layout;
	private String defaultValue;
	private final String dialogTitle;
	private CustomEditTextForNumeral angleInput;
	private TextView tvSure;
	private TextView tvCancel;
	private TextView tvReset;
	private TextView tvTips;
	private boolean isAngle;
	private TextView tvUnit;
	private View llInput;
	/**
	 * Bounds used only by the clamp watcher, and only for the numeric input types that
	 * isNumberInput accepts. setRegionRange replaces them.
	 */
	private double max = 9.9999999999E07;
	private double min = -9.9999999999E07;
	/**
	 * When false, the dialog becomes a message display: confirm and the input row are hidden,
	 * tvTip is shown, and setEtValue writes to tvTip.
	 */
	private boolean showConfirm = true;
	private boolean showCancel = true;
	private IBaseUIService iml;
	/**
	 * Left empty, the reset button keeps the label from the layout.
	 */
	private String extraStr = "";

	public void setMultiLine() {
		etValue.setSingleLine(false);
		etValue.setLines(2);
	}

	public void setMultiLine(int lines) {
		etValue.setSingleLine(false);
		etValue.setLines(lines);
	}

	public void setTextUnit(String unit) {
		tvUnit.setVisibility(View.VISIBLE);
		tvUnit.setText(unit);
	}

	@SuppressLint("SetTextI18n")
	public void setTextViewTips(String tips) {
		tvTips.setVisibility(View.VISIBLE);
		tvTips.setText(tips + " : ");
	}

	public EditText getEtValue() {
		return etValue;
	}

	/**
	 * Routes the value to tvTip in message mode, to the angle editor when isAngle is set, and
	 * otherwise to the plain field.
	 */
	public void setEtValue(String value) {
		if (!showConfirm) {
			tvTip.setText(value);
			return;
		}
		if (isAngle) {
			angleInput.setText(value);
		} else {
			etValue.setText(value);
		}
	}

	public void setHint(String s) {
		etValue.setHint(s);
	}

	public void setInputType(int fFloat) {
		etValue.setInputType(fFloat);
	}

	public void setTvSureText(String description) {
		tvSure.setText(description);
	}

	public void setTvCancelText(String description) {
		tvCancel.setText(description);
	}

	public void setSureButtongText(String txt) {
		tvSure.setText(txt);
	}


	@Deprecated
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setEdiable(boolean b) {
		setEditAble(b);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setEditAble(boolean b) {
		if (!b) {
			etValue.setFocusable(false);
			etValue.setFocusableInTouchMode(false);
			if (etValue.getBackground() != null) etBackground = etValue.getBackground();
			etValue.setBackground(null);
			etValue.setEnabled(false);
			iml.customizationMethod(null);
			if (ImlProviderCreator.isZx()) {
				ViewParent parent = etValue.getParent();
				if (parent instanceof View) {
					View parentView = (View) parent;
				}
			}
		} else {
			etValue.setFocusable(true);
			etValue.setFocusableInTouchMode(true);
			if (etBackground != null) etValue.setBackground(etBackground);
			etValue.setEnabled(true);
			etValue.requestFocus();
			etValue.requestFocusFromTouch();
		}
	}

	public SimpleInputDialog(Context context, String title, String defaultValue, OnInputListener listener) {
		this.defaultValue = defaultValue;
		this.dialogTitle = title;
		this.listener = listener;
		iml = ImlProviderCreator.getSimpleInputProvider();
		dialog = DialogFactory.createDialog(context, iml.getRootViewID(), this, Gravity.CENTER);
		setZxKeyEvent();

	}

	private boolean isNumberInput(EditText etValue) {
		// Matches the input type exactly against four combinations. A plain TYPE_CLASS_NUMBER, or
		// any extra flag, does not match, so such a field is not clamped.
		return etValue.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) || etValue.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED) || etValue.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED) || etValue.getInputType() == (InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	/**
	 * On Zx devices, key-down of F3 clicks confirm and F4 clicks cancel. It returns false when the
	 * view is not found, so the event is not consumed. Key-up and all other keys pass through.
	 */
	private void setZxKeyEvent() {
		if (!ImlProviderCreator.isZx()) {
			return;
		}
		if (dialog == null) {
			return;
		}
		final View sureView = dialog.findViewById(R.id.tvSure);
		final View cancleView = dialog.findViewById(R.id.tvCancel);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int code, KeyEvent keyEvent) {
				switch (keyEvent.getAction()) {
					case KeyEvent.ACTION_DOWN:
						if (code == KeyEvent.KEYCODE_F3) {
							if (sureView != null) {
								sureView.performClick();
								return true;
							}
							return false;

						} else if (code == KeyEvent.KEYCODE_F4) {
							if (cancleView != null) {
								cancleView.performClick();
								return true;
							}
							return false;
						}
				}
				return false;
			}
		});
	}

	/**
	 * Takes no input listener. It suits showConfirm false, where the dialog only shows text.
	 */
	public SimpleInputDialog(Context context, String title, boolean showConfirm) {
		this.dialogTitle = title;
		this.showConfirm = showConfirm;
		iml = ImlProviderCreator.getSimpleInputProvider();
		dialog = DialogFactory.createDialog(context, iml.getRootViewID(), this, Gravity.CENTER);
		setZxKeyEvent();
	}

	/**
	 * 带有重置按键的对话框
	 */
	public SimpleInputDialog(Context context, String title, String defaultValue, String extraStr, OnInputListener listener) {
		this.defaultValue = defaultValue;
		this.dialogTitle = title;
		this.extraStr = extraStr;
		this.listener = listener;
		// This variant hides cancel. Its alternative action is the reset button, labelled with
		// extraStr and shown once showReset is called.
		showCancel = false;
		iml = ImlProviderCreator.getSimpleInputProvider();
		dialog = DialogFactory.createDialog(context, iml.getRootViewID(), this, Gravity.CENTER);
		setZxKeyEvent();
	}

	public SimpleInputDialog(Context context, String title, OnInputListener listener) {
		this.dialogTitle = title;
		this.listener = listener;
		iml = ImlProviderCreator.getSimpleInputProvider();
		dialog = DialogFactory.createDialog(context, iml.getRootViewID(), this, Gravity.CENTER);
		setZxKeyEvent();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void onViewInflated(View view, final Dialog dialog) {
		iml.setRootView(view);
		((TextView) view.findViewById(R.id.tvTitle)).setText(dialogTitle);
		etValue = (EditText) view.findViewById(R.id.etValue);
		tvTip = (TextView) view.findViewById(R.id.tvTip);
		layout = view.findViewById(R.id.layout);
		llInput = view.findViewById(R.id.llInput);

		// The plain field gets the default only when it is non-empty, while the angle editor below
		// receives defaultValue as is.
		if (!TextUtils.isEmpty(defaultValue)) {
			etValue.setText(defaultValue);
		}
		// Clamp numeric input to the configured range
		etValue.addTextChangedListener(new SimpleTexChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps numeric input inside [min, max] by replacing an out-of-range value with
				// the bound. For example, with max 100, typing 150 gives "100". NumberFormat uses
				// at most three fraction digits, rounded toward the range and always with '.', so
				// the default max shows as 99999999.999. The setText re-enters this listener, but
				// the text then lies within the range and is left alone. Partial text such as ""
				// or "-" fails to parse and is left unchanged.
				if (isNumberInput(etValue) && start >= 0) {
					try {
						NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
						format.setGroupingUsed(false);
						double d = Double.parseDouble(s.toString());
						if (d > max) {
							format.setRoundingMode(RoundingMode.FLOOR);
							String str = format.format(max);
							etValue.setText(str);
							return;
						}
						if (d < min) {
							format.setRoundingMode(RoundingMode.CEILING);
							String str = format.format(min);
							etValue.setText(str);
							return;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		});
		tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvUnit = (TextView) view.findViewById(R.id.tvUnit);
		angleInput = (CustomEditTextForNumeral) view.findViewById(R.id.EditTextAngleDegree);
		angleInput.setText(defaultValue);
		// When the global AngleUnit setting equals 3, the angle editor uses the textDegreeShow
		// format string.
		if (ControlGlobalConstant.p.AngleUnit == 3) {
			angleInput.SetShowString(ControlGlobalConstant.textDegreeShow());
		}

		tvCancel = view.findViewById(R.id.tvCancel);
		// Dismisses first and then notifies the cancel listener, if one is set.
		tvCancel.setOnClickListener(v -> {
			dialog.dismiss();
			if (cancleListener != null) {
				cancleListener.onCancleInput();
			}
		});
		tvSure = view.findViewById(R.id.tvSure);
		// Passes the raw text with no check beyond the clamp watcher, and dismisses even when no
		// listener is set.
		tvSure.setOnClickListener(v -> {
			if (listener != null) {
				if (isAngle) {
					listener.onCompleteInput(angleInput.getText().toString());
				} else {
					listener.onCompleteInput(etValue.getText().toString());
				}
			}
			dialog.dismiss();
		});
		tvReset = view.findViewById(R.id.tvReset);
		if (extraStr.compareTo("") != 0) {
			tvReset.setText(extraStr);
		}
		tvReset.setOnClickListener(v -> {
			if (resetListener != null) {
				resetListener.onResetListener(etValue);
			}
		});

		// Message mode: only the tip text, plus cancel if it is shown, remains visible.
		if (!showConfirm) {
			tvSure.setVisibility(View.GONE);
			view.findViewById(R.id.llInput).setVisibility(View.GONE);
			tvTip.setVisibility(View.VISIBLE);
		}

		if (!showCancel) {
			tvCancel.setVisibility(View.GONE);
		}
	}

	/**
	 * Stays null until showReset. Until then, reset clicks do nothing.
	 */
	private OnResetListener resetListener = null;

	public interface OnResetListener {
		void onResetListener(EditText input);
	}

	/**
	 * The reset listener always receives the plain etValue field, even when the angle editor is
	 * the visible input.
	 */
	public void showReset(OnResetListener listener2) {
		resetListener = listener2;
		tvReset.setVisibility(View.VISIBLE);
	}

	public interface OnInputListener {
		void onCompleteInput(String result);
	}

	public interface OnCancleListener {
		void onCancleInput();
	}

	public void setCancleListener(OnCancleListener cancleListener) {
		this.cancleListener = cancleListener;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Replaces the input row with a tip. The confirm button stays visible and still reports the
	 * hidden field's text.
	 */
	public void setTvTip(String tips) {
		llInput.setVisibility(View.GONE);
		tvTip.setVisibility(View.VISIBLE);
		tvTip.setText(tips);
	}

	/**
	 * Replaces all existing input filters with a single length filter.
	 */
	public void setInputType(int inputType, int maxLength) {
		etValue.setInputType(inputType);
		etValue.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(maxLength)
		});
	}

	/**
	 * Fills the angle editor with the central meridian of the 3-degree zone at the current
	 * longitude. Changing the radio choice recomputes it for 3- or 6-degree zones, and any other
	 * checked id writes 0. When not in demo mode and the location is invalid, it shows a toast and
	 * leaves the editor unchanged. The 6-degree lookup truncates the longitude to int first.
	 */
	public void setRadiogroup() {
		layout.findViewById(R.id.rg_center).setVisibility(View.VISIBLE);
		ProjectionZonation zonation = new ProjectionZonation();
		if (!ProgramConfigWrapper.GetInstance(null).isDemoing() && !SouthLocation.GetInstance().isVaild()) {
			Toast.makeText(layout.getContext(), layout.getContext().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
		} else {
			int iNum = zonation.GetNumber_3d(SouthLocation.GetInstance().getLongitude());
			double B0 = zonation.GetCentralMeridian_3d(iNum);
			angleInput.setText(ControlGlobalConstant.showAngleforDif(B0));
		}
		((RadioGroup) layout.findViewById(R.id.rg_center)).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) (group, checkedId) -> {
			if (!ProgramConfigWrapper.GetInstance(null).isDemoing() && !SouthLocation.GetInstance().isVaild()) {
				Toast.makeText(layout.getContext(), layout.getContext().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
			} else {
				double B0 = 0;
				if (checkedId == R.id.rb_3) {
					int iNum = zonation.GetNumber_3d(SouthLocation.GetInstance().getLongitude());
					B0 = zonation.GetCentralMeridian_3d(iNum);
				} else if (checkedId == R.id.rb_6) {
					int iNum = zonation.GetNumber_6d((int) SouthLocation.GetInstance().getLongitude());
					B0 = zonation.GetCentralMeridian_6d(iNum);
				}
				angleInput.setText(ControlGlobalConstant.showAngleforDif(B0));
			}
		});
	}

	public void setlayoutWidth(int width, int height) {
		layout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	/**
	 * Only later text changes are checked against the new bounds. Text already in the field is not
	 * re-clamped.
	 */
	public void setRegionRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Only true changes visibility. Passing false clears the flag, so confirm reads etValue, but
	 * whatever views are shown stay as they are.
	 */
	public void setAngle(boolean isAngle) {
		this.isAngle = isAngle;
		if (isAngle) {
			angleInput.setVisibility(View.VISIBLE);
			etValue.setVisibility(View.GONE);
		}
	}

	/**
	 * Same switch as setAngle, but it also puts the angle editor into difference display with the
	 * textDegreeShowDiff format.
	 */
	public void setShowAngleDiff(boolean isAngle) {
		this.isAngle = isAngle;
		if (isAngle) {
			angleInput.setVisibility(View.VISIBLE);
			etValue.setVisibility(View.GONE);
			angleInput.setNormalAngleShowDif(true);
			angleInput.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
		}
	}

	public void setMaxAngle(double value) {
		angleInput.setMaxAngle(value);
	}

	public void setMinAngle(double value) {
		angleInput.setMinAngle(value);
	}

	public void setAngleFormat(String format) {
		angleInput.SetShowString(format);
	}

	public void setCancelButtonVisibility(int visibility) {
		tvCancel.setVisibility(visibility);
	}
}
