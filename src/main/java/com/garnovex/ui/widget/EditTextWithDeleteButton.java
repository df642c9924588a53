/*
 * An EditText that shows a clear icon at its right edge while it is focused and holds text, and
 * empties the text when a touch is released over that icon. Each field holds its own unit and
 * digit settings. These start from UnitSystem, can be overridden by XML attributes, and are
 * exposed through the IDataFormable getters, while parsing and formatting go through
 * DataFormableDefaults. On focus changes for the angle, length and area types the text is
 * rewritten between an editing form and a display form.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.garnovex.ui.R;
import com.garnovex.ui.unitsystem.UnitSystem;
import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AreaUnitType;
import com.garnovex.ui.unitsystem.units.DataFormableDefaults;
import com.garnovex.ui.unitsystem.units.IDataFormable;
import com.garnovex.ui.unitsystem.units.LengthUnitType;
import com.garnovex.ui.unitsystem.units.TextDataType;

public class EditTextWithDeleteButton extends AppCompatEditText implements IDataFormable {
	/**
	 * Gap in pixels between the text and the icon, passed to setCompoundDrawablePadding each time
	 * the icon is shown; being static, it is shared by every instance.
	 */
	private static int distance = 32;
	/**
	 * Left offset of the icon bounds set in init; with 0 the bounds start at the drawable's
	 * origin.
	 */
	int drawablePadding = 0;
	protected Drawable drawable;
	/**
	 * Cached in init and used twice: for the icon bounds and for the tap hit test in onTouchEvent.
	 */
	private int minimumHeight;
	private int minimumWidth;
	private TextDataType textDataType = TextDataType.Normal;

	/**
	 * Each unit setting copies its UnitSystem default when the view is constructed; initAttr or
	 * the public setters may then replace it for this field only.
	 */
	private LengthUnitType lengthUnitType = UnitSystem.lengthUnit;
	private int lenDigit = UnitSystem.lenDigit;
	private boolean showUnit = UnitSystem.showLengthUnit;
	private AngleData.AngleStyle angleStyle = UnitSystem.angleStyle;
	private int angleDigit = UnitSystem.lenDigit;
	private AngleData.AngleType angleType = AngleData.AngleType.NONE;
	private AreaUnitType areaUnitType = UnitSystem.areaUnitType;
	private int areaDigit = UnitSystem.areaDigit;
	private boolean showAreaUnit = UnitSystem.showAreaUnit;
	private boolean showDeleteButton = true;
	private boolean selectAllWhenFocus = false;

	/**
	 * Used from code rather than XML, so initAttr is skipped and every setting keeps its
	 * UnitSystem default.
	 */
	public EditTextWithDeleteButton(Context context){
		super(context);
		init();
	}

	/**
	 * init runs first so the icon and text watcher exist before initAttr applies the input type,
	 * hint and unit settings.
	 */
	public EditTextWithDeleteButton(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
		initAttr(attrs);
	}

	public EditTextWithDeleteButton(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		init();
		initAttr(attrs);
	}

	private void init() {
		//获得删除按钮的图片
		drawable = getResources().getDrawable(R.mipmap.sthlib_ui_edit_delete);
		minimumWidth = drawable.getMinimumWidth();
		minimumHeight= drawable.getMinimumHeight();

		//设置显示位置  getCompoundDrawables()返回四个数组：（0左，1上，2右，3下）
		drawable.setBounds(drawablePadding, 0, minimumWidth + drawablePadding, minimumHeight);

		//设置文本改变事件
		addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){

			}

			@Override
			public void afterTextChanged(Editable s){
				// Typing "5" into an empty focused field shows the icon; deleting back to "" hides
				// it. Nonempty text in an unfocused field leaves the icon unchanged.
				if (!s.toString().isEmpty() && showDeleteButton){
					if (hasFocus()){ //获取焦点才显示
						//改变的时候在右侧设置删除按钮，其他位置的drawable为null
						setCompoundDrawablePadding(distance);// 设置删除按钮与输入框的距离
						setCompoundDrawables(null, null, drawable, null);
					}
				} else{ //消失
					setCompoundDrawables(null, null, null, null);
				}
			}
		});
	}

	private void initAttr(AttributeSet attrs){
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_EditTextWithDeleteButton);
		// Attributes that are absent fall back to the field's current value, so an empty
		// AttributeSet leaves every setting as it was.
		int textType = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_textDataType, textDataType.getType());
		selectAllWhenFocus = array.getBoolean(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_slctAllWhenFocus, false);
		int inputTypeTmp = InputType.TYPE_CLASS_TEXT;
		TextDataType textDataType = TextDataType.fromType(textType);
		// Length, Angle and Area default to signed decimal number input; an explicit
		// android:inputType attribute still overrides this default.
		switch (textDataType){
			case Length:
			case Angle:
			case Area:
				inputTypeTmp = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			default:
				break;
		}
		int inputType = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_android_inputType, inputTypeTmp);
		int lengthUnit = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_lengthUnitType, lengthUnitType.getType());
		int lengthDigit = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_lengthDigit, this.lenDigit);
		int angleStyle = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_angleStyle, this.angleStyle.getType());
		int angleDigit = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_angleDigit, this.angleDigit);
		int angleType = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_angleType, this.angleType.toValue());
		boolean showUnit = array.getBoolean(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_showUnit, this.showUnit);
		int showAreaUnit = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_areaUnit, this.areaUnitType.getType());
		int areaDigit = array.getInt(R.styleable.sthlib_ui_EditTextWithDeleteButton_sthlib_ui_areaDigit, this.areaDigit);
		setInputType(inputType);
		setSelectAllOnFocus(selectAllWhenFocus);
		setShowUnit(showUnit);
		// Runs after setShowUnit so that the Angle and Normal types force showUnit back to false
		// whatever the attribute said.
		setTextDataType(TextDataType.fromType(textType));
		setLengthUnitType(LengthUnitType.fromType(lengthUnit));
		setLengthDigit(lengthDigit);
		setAngleStyle(AngleData.AngleStyle.Companion.fromType(angleStyle));
		setAngleDigit(angleDigit);
		setAngleType(AngleData.AngleType.Companion.fromType(angleType));

		setAreaUnit(AreaUnitType.fromType(showAreaUnit));
		setAreaDigit(areaDigit);
		// Recycled only after every attribute has been read; the TypedArray must not be used after
		// this call.
		array.recycle();
	}

	private void setAngleType(final AngleData.AngleType angleType) {
		this.angleType = angleType;
	}

	/**
	 * 清除字符
	 */
	protected void deleteAllText() {
		// Goes through setText, so the text watcher fires and hides the icon.
		setText("");
	}

	@Override
	public String getEditTextString() {
		// Returns "" instead of null, so callers can parse the result directly.
		return (getText() !=null ? getText().toString() : "");
	}

	// IDataFormable: the unit and digit getters answer this field's own settings; the formatting
	// goes through the interface's shared implementations.
	@Override
	public boolean isEmpty() {
		return DataFormableDefaults.isEmpty(this);
	}

	@Override
	public String valueStr() {
		return DataFormableDefaults.valueStr(this);
	}

	@Override
	public double value() {
		return DataFormableDefaults.value(this);
	}

	@Override
	public double degreeValue() {
		return DataFormableDefaults.degreeValue(this);
	}

	@Override
	public double lenValue() {
		return DataFormableDefaults.lenValue(this);
	}

	@Override
	public double areaValue() {
		return DataFormableDefaults.areaValue(this);
	}

	@Override
	public LengthUnitType getLenUnit() {
		return lengthUnitType;
	}

	@Override
	public int getLengthDigit() {
		return lenDigit;
	}

	@Override
	public AreaUnitType getAreaUnit() {
		return areaUnitType;
	}

	@Override
	public int getAreaDigit() {
		return areaDigit;
	}

	@Override
	public boolean isShowAreaUnit() {
		return showAreaUnit;
	}

	@Override
	public AngleData.AngleStyle getAngleStyle() {
		return angleStyle;
	}

	@Override
	public int getAngleDigit() {
		return angleDigit;
	}

	@Override
	public AngleData.AngleType getAngleType() {
		return angleType;
	}

	@Override
	public void setAngle(AngleData angleData, boolean showAngleLabel) {
		DataFormableDefaults.setAngle(this, angleData, showAngleLabel);
	}

	@Override
	public void setValue(double newValue) {
		DataFormableDefaults.setValue(this, newValue);
	}

	@Override
	public void setValue(String newText) {
		DataFormableDefaults.setValue(this, newText);
	}

	@Override
	public void setLenValue(String newText) {
		DataFormableDefaults.setLenValue(this, newText);
	}

	@Override
	public void setLenValue(double newMeter) {
		DataFormableDefaults.setLenValue(this, newMeter);
	}

	@Override
	public void setAreaValue(String text) {
		DataFormableDefaults.setAreaValue(this, text);
	}

	@Override
	public void setAreaValue(double sqMeter) {
		DataFormableDefaults.setAreaValue(this, sqMeter);
	}

	@Override
	public TextDataType getTextDataType() {
		return textDataType;
	}

	@Override
	public boolean isFocusing() {
		return isFocused();
	}

	@Override
	public boolean isShowLengthUnit() {
		return showUnit;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Mirrors the text watcher: the icon shows on gaining focus only when text is present and
		// showDeleteButton is set, and any loss of focus hides it.
		if (focused && showDeleteButton){
			//判断是否有值
			if (getText() == null || getText().toString().isEmpty()) {
				//没有值不显示删除按钮
			} else {
				setCompoundDrawablePadding(distance);// 设置删除按钮与输入框的距离
				setCompoundDrawables(null, null, drawable, null); //设置删除按钮
			}
		} else {
			setCompoundDrawables(null, null, null, null);//隐藏删除按钮
		}
		switch (textDataType){
			case Angle: {
				// On gaining focus the text is parsed by angleStyle and rewritten in its editing
				// form, or cleared when the angle is zero; on losing focus it is parsed again and
				// formatted with this field's angleType for display.
				if (focused){
					String strAngle = getEditTextString();
					double degree = AngleData.Companion.fromAppointFormat(strAngle, angleStyle, false);
					AngleData angleData = new AngleData(degree, AngleData.AngleType.NONE);
					if (angleData.isZero()) {
						setStringText("");
					} else {
						setStringText(angleData.toDMS(angleStyle, true, angleDigit, true));
					}
				} else {
					String strAngle = getEditTextString();
					double degree = AngleData.Companion.fromAppointFormat(strAngle, angleStyle, true);
					setStringText(new AngleData(degree, angleType).toDMS(angleStyle, true, angleDigit, false));
				}
				break;
			}
			case Length:
				// Reformats only when units are shown. A zero value becomes "" while focused so
				// the user starts from an empty box, and on losing focus setValue(0) writes it
				// back in formatted form.
				if (showUnit){
					final double rawValue = value();
					//获得焦点时值为0的不显示
					if (focused && Double.compare(rawValue, 0) == 0){
						setStringText("");
					} else{
						setValue(rawValue);
					}
				}
				break;
			case Area:
				// Follows the same rule as the length case, gated on showAreaUnit instead of
				// showUnit.
				if (showAreaUnit){
					final double rawValue = value();
					//获得焦点时值为0的不显示
					if (focused && Double.compare(rawValue, 0) == 0){
						setStringText("");
					} else{
						setValue(rawValue);
					}
				}
				break;
			case Normal:
				break;
			default:
				break;
		}

		if(selectAllWhenFocus && focused && !TextUtils.isEmpty(getText())){
			// Posted so the selection is made after this focus event and super.onFocusChanged have
			// finished.
			post(this::selectAll);
		}

		// Called last, so focus listeners invoked by the framework already see the rewritten text.
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning false without calling super keeps Enter from reaching the EditText, so this
		// key-down path inserts no line break.
		if (keyCode == KeyEvent.KEYCODE_ENTER){ //禁用回车换行键
			return false;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		switch (event.getAction()){
			case MotionEvent.ACTION_UP:
				float x = event.getX();
				float y = event.getY();
				//判断手指出触摸点是否在x坐标的 控件宽度-（minimumWidth+getPaddingRight()）距离边缘内。
				//getPaddingRight()是EditText中设置drawableRight图片后自带的右边距
				if (getCompoundDrawables()[2] != null && x > (getWidth() - minimumWidth - getPaddingRight()) && y <= getHeight() / 2 + minimumHeight / 2 && y >= getHeight() / 2 - minimumHeight / 2){
					//执行删除事件
					deleteAllText();
				}
				break;
			default:
				break;
		}
		// super runs even after a clear, so focus and cursor handling still take place.
		return super.onTouchEvent(event);
	}

	public void setAngleDigit(int digit){
		angleDigit = digit;
	}

	public void setAngleStyle(AngleData.AngleStyle style){
		angleStyle = style;
	}

	public void setAreaDigit(int digit){
		areaDigit = digit;
	}

	public void setAreaUnit(AreaUnitType unit){
		areaUnitType = unit;
	}

	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		// Focusability follows the enabled state, so a disabled field cannot take focus and never
		// triggers the rewrites in onFocusChanged.
		setFocusable(enabled);
		setFocusableInTouchMode(enabled);
	}

	public void setLengthDigit(int digit){
		lenDigit = digit;
	}

	public void setLengthUnitType(LengthUnitType unit){
		lengthUnitType = unit;
	}

	public void setSelectAllWhenFocus(boolean isSelectAllWhenFocus){
		// The field is read by onFocusChanged and the platform flag drives EditText's own
		// behaviour, so both are kept in step.
		this.selectAllWhenFocus = isSelectAllWhenFocus;
		setSelectAllOnFocus(isSelectAllWhenFocus);
	}

	public void setShowDeleteButton(boolean showDelButton){
		// Takes effect at the next text or focus change; an icon already on screen stays until
		// then.
		showDeleteButton = showDelButton;
	}

	public void setShowUnit(boolean show){
		// The stored flag gates the length reformatting in onFocusChanged and is read through
		// isShowLengthUnit.
		showUnit = show;
		switch (textDataType){
			case Length:
				break;
			case Angle:
				break;
			case Area:
				break;
			case Normal:
				break;
		}
	}

	@Override
	public void setStringText(String s) {
		setText(s);
	}

	public void setTextDataType(TextDataType dataType){
		textDataType = dataType;
		// Angle sets its input hint from the current angleStyle, and Angle and Normal force
		// showUnit to false, while Length and Area keep the existing flag.
		switch (textDataType){
			case Length:
				setShowUnit(showUnit);
				break;
			case Angle:
				setHint(AngleData.Companion.getAngleInputPrompt(angleStyle));
				setShowUnit(false);
				break;
			case Area:
				setShowUnit(showUnit);
				break;
			case Normal:
				setShowUnit(false);
				break;
			default:
				break;
		}
	}
}
