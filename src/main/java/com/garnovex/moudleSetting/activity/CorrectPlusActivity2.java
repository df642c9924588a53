/*
 * Edits six correction constants held in the shared Parmas object: three "Plus" values and three
 * "Multiple" values, each in its own EditText. onCreate binds the fields and fills them from
 * parmas. It then attaches watchers that reset a field to "10" when its absolute value goes over a
 * limit: 100 for the Plus fields and 10 for the Multiple fields. The setting button rejects the
 * save if any field is blank. Otherwise it parses all six into parmas, writes parmas through
 * ContentProviderManager with id 1, announces "CONST" to the survey service and closes. Cancel
 * only closes.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.moudleSetting.R;

@Route(path = "/MoudleSetting/CorrectPlusActivity2")
public class CorrectPlusActivity2 extends SimpleToolbarActivity implements View.OnClickListener {
	
	/**
	 * Same object as ControlGlobalConstant.p, not a copy, so the assignments in onClick change the
	 * shared settings directly.
	 */
	private Parmas parmas = null;

	/**
	 * Plus fields as bound in onCreate: Prime is edPlus1 and PlusConstanceP, No is edPlus2 and
	 * PlusConstanceN, Flect is edPlus3 and PlusConstanceR.
	 */
	private EditText etPlusWithPrime = null;
	private EditText etPlusWithNo = null;
	private EditText etPlusWithFlect = null;
	/**
	 * Multiple fields: Prime is edMix1 and MultipleConstanceP, No (etMixsWithNo) is edMix2 and
	 * MultipleConstanceN, Flect is edMix3 and MultipleConstanceR.
	 */
	private EditText etMixWithPrime = null;
	private EditText etMixsWithNo = null;
	private EditText etMixWithFlect = null;

	@Override
	public int inflateLayout() {
		return R.layout.skin_setting_activity_correct_plus_parms_2;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.tvSetting) {
			// Trimming makes whitespace-only input count as blank, and one blank field aborts the
			// whole save before parmas is touched.
			if (TextUtils.isEmpty(etPlusWithPrime.getText().toString().trim()) ||
				TextUtils.isEmpty(etPlusWithNo.getText().toString().trim()) ||
				TextUtils.isEmpty(etPlusWithFlect.getText().toString().trim()) ||
				TextUtils.isEmpty(etMixWithFlect.getText().toString().trim()) ||
				TextUtils.isEmpty(etMixWithPrime.getText().toString().trim()) ||
				TextUtils.isEmpty(etMixsWithNo.getText().toString().trim())){
				Toast.makeText(CorrectPlusActivity2.this, getString(R.string.InputValueIsUnvalid), Toast.LENGTH_SHORT).show();
				return;
			}

			// The untrimmed text is parsed here. Three of the six results pass through a float
			// cast, which rounds them to single precision before storing; 0.1 becomes about
			// 0.100000001.
			parmas.PlusConstanceN = StringToDouble(etPlusWithNo.getText().toString());
			parmas.PlusConstanceP = (float) StringToDouble(etPlusWithPrime.getText().toString());
			parmas.PlusConstanceR = StringToDouble(etPlusWithFlect.getText().toString());
			parmas.MultipleConstanceN = (float)StringToDouble(etMixsWithNo.getText().toString());
			parmas.MultipleConstanceP = StringToDouble(etMixWithPrime.getText().toString());
			parmas.MultipleConstanceR = (float)StringToDouble(etMixWithFlect.getText().toString());

			// Runs only after all six fields are assigned, so the stored record receives every new
			// value together.
			ContentProviderManager.Instance(CorrectPlusActivity2.this).update(1, parmas);

			// Sent after the update, so the stored record already holds the new constants when the
			// "CONST" change is announced.
			ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
			finish();
		} else if (v.getId() == R.id.tvCancel) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.constancePlus);
		parmas = ControlGlobalConstant.p;

		etPlusWithPrime = (EditText) findViewById(R.id.edPlus1);
		etPlusWithNo = (EditText) findViewById(R.id.edPlus2);
		etPlusWithFlect = (EditText) findViewById(R.id.edPlus3);

		etMixWithPrime = (EditText) findViewById(R.id.edMix1);
		etMixsWithNo = (EditText) findViewById(R.id.edMix2);
		etMixWithFlect = (EditText) findViewById(R.id.edMix3);

		// These setText calls run before any watcher is attached, so an initial value over the
		// limit is shown as stored and is not reset.
		etPlusWithPrime.setText(ControlGlobalConstant.showDistanceText(parmas.PlusConstanceP));
		etPlusWithNo.setText(ControlGlobalConstant.showDistanceText(parmas.PlusConstanceN));
		etPlusWithFlect.setText(ControlGlobalConstant.showDistanceText(parmas.PlusConstanceR));
		etMixWithPrime.setText(ControlGlobalConstant.showDistanceText(parmas.MultipleConstanceP));
		etMixsWithNo.setText(ControlGlobalConstant.showDistanceText(parmas.MultipleConstanceN));
		etMixWithFlect.setText(ControlGlobalConstant.showDistanceText(parmas.MultipleConstanceR));

		findViewById(R.id.tvSetting).setOnClickListener(this);
		findViewById(R.id.tvCancel).setOnClickListener(this);

		//输入值的有效性校验，如果超过100也报错
		etPlusWithNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is skipped. Text that does not parse, such as "-" or "1.2.", throws
				// and the catch swallows it, leaving the partial input in place. Math.abs applies
				// the limit in both directions: "150" and "-150" both fail. Typing "101" gives 101
				// > 100, so the toast shows and the text becomes "10". That setText fires this
				// watcher again with "10", which passes, so the reset happens only once.
				if (s.length() > 0) {
					try {
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if (distanceToProsm > 100.0) {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.PlusError), Toast.LENGTH_SHORT).show();
							etPlusWithNo.setText("10");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});

		etPlusWithPrime.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the No field: an absolute value over 100 is replaced by "10".
				if (s.length() > 0) {
					try {
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if(distanceToProsm > 100.0){
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.PlusError), Toast.LENGTH_SHORT).show();
							etPlusWithPrime.setText("10");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

			}
		});

		etPlusWithFlect.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same 100 limit and "10" reset as the other Plus fields.
				if (s.length() > 0) {
					try{
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if(distanceToProsm > 100.0){
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.PlusError), Toast.LENGTH_SHORT).show();
							etPlusWithFlect.setText("10");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		etMixsWithNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Multiple fields use a limit of 10. Typing "10.5" resets the field to "10". The
				// reset value equals the limit, and the check is a strict >, so it is accepted
				// without looping.
				if (s.length() > 0) {
					try{
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if(distanceToProsm > 10.0){
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.MultipleError), Toast.LENGTH_SHORT).show();
							etMixsWithNo.setText("10");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		etMixWithPrime.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same limit of 10 as the No field of the Multiple group.
				if (s.length() > 0) {
					try{
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if(distanceToProsm > 10.0){
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.MultipleError), Toast.LENGTH_SHORT).show();
							etMixWithPrime.setText("10");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		etMixWithFlect.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same limit of 10 and "10" reset as the other Multiple fields.
				if (s.length() > 0) {
					try{
						double distanceToProsm = Math.abs(Double.parseDouble(s.toString()));
						if(distanceToProsm > 10.0){
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.MultipleError), Toast.LENGTH_SHORT).show();
							etMixWithFlect.setText("10");
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});
	}
}
