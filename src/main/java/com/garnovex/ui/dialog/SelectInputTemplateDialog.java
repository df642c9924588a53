/*
 * Shows a dialog with one text field plus cancel and confirm buttons, and hands the typed text to
 * a listener along with an integer identifier. Either newInstance overload stores the title,
 * identifier, input type, hint and length limit in the arguments, and onCreateDialog reads them,
 * inflates the edit layout and lets setupUI configure the field. The listener comes from the host
 * Activity in onAttach when it implements the interface, and setOnListener can replace it. A
 * delegate on the created dialog captures the confirm button so the text watcher can enable or
 * disable it.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnovex.ui.R;

public class SelectInputTemplateDialog extends DialogFragment{
	
	private onCustomDialogInputListener mOnListener;

	private int mUniqueIdentifier = -1;

	//处理editTextView
	private TextView mInputTextView;
	
	/**
	 * Null until the dialog's delegate runs. The watcher checks for null, so edits made before
	 * then leave the button alone.
	 */
	private Button mButtonPositive;
	
	/*
	 *	点击监听器
	 */
    public interface onCustomDialogInputListener {
        void onCustomDialogInputListener(int identifierByUI, String strInput);
    }
    
	/**  
	 * @param title dialog's title
	 * @param uniqueIdentifier dialogs's unique identifier
     * @return instance of SelectInputTemplate's dialog 
	 */
    public static SelectInputTemplateDialog newInstance(String title, int uniqueIdentifier, int intInputType, String strInputTip) {
    	
    	SelectInputTemplateDialog dialog = new SelectInputTemplateDialog();
        
        Bundle args = new Bundle();
        
        args.putString("SelectTemplateTitle", title);
        args.putInt("MultipleTemplateIdentifier", uniqueIdentifier);
        args.putInt("SelectTemplateInputType", intInputType);
        args.putString("SelectTemplateInputTip", strInputTip);
        // A value of -1 here means setupUI adds no length filter.
        args.putInt("SelectTemplateInputLength", -1);
        
        dialog.setArguments(args);
        
        return dialog;
    }
    
    public static SelectInputTemplateDialog newInstance(String title, int uniqueIdentifier, int intInputType, String strInputTip, int intInputLength ) {
    	
    	SelectInputTemplateDialog dialog = new SelectInputTemplateDialog();
        
        Bundle args = new Bundle();
        
        args.putString("SelectTemplateTitle", title);
        args.putInt("MultipleTemplateIdentifier", uniqueIdentifier);
        args.putInt("SelectTemplateInputType", intInputType);
        args.putString("SelectTemplateInputTip", strInputTip);
        args.putInt("SelectTemplateInputLength", intInputLength);
        
        dialog.setArguments(args);
        
        return dialog;
    }
    
    private void onSure()
    {
    	// With no field there is nothing to report, so the listener is not called. Otherwise the
    	// text is passed as typed, even if it is empty.
    	if(null == mInputTextView) return;
        
    	String strInput = mInputTextView.getText().toString();
    	
    	if(null != mOnListener) {
    		mOnListener.onCustomDialogInputListener(mUniqueIdentifier, strInput);
    	}
    }
    
    private void setupUI(View pView, int intInputType, int intInputLength) 
    {
        if(null == pView) return;
        
        mInputTextView = (TextView) pView.findViewById(R.id.editTextSelectTemplate);
        if(null == mInputTextView) return;
        
       	// A null hint leaves the layout's own hint in place.
       	String strInputTip = getArguments().getString("SelectTemplateInputTip");
       	if(null != strInputTip){
       		mInputTextView.setHint(strInputTip);
       	}
       	
       	if(-1 != intInputType) {
       		mInputTextView.setInputType(intInputType);
       	}
       	
       	// For example, a length of 6 adds LengthFilter(6), so a seventh typed character is
       	// dropped.
       	if(-1 != intInputLength) {
       		mInputTextView.setFilters(new InputFilter[]{
       		        new InputFilter.LengthFilter( intInputLength) });
       	}
       	
   		mInputTextView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	
			}
			
			// Enables confirm for any non-empty text and disables it when the field is cleared;
			// for example, typing "a" enables it and deleting that character disables it again.
			// The state changes only on edits, so before the first edit the button keeps whatever
			// state the dialog gave it.
			@Override
			public void afterTextChanged(Editable s) {
				// 输入为空时禁用确定按钮
				String strInput = mInputTextView.getText().toString();
				if(strInput.length() >0) {					
					if(null != mButtonPositive)
					{
						mButtonPositive.setEnabled(true);
					}
				} else {					
					if(null != mButtonPositive)
					{
						mButtonPositive.setEnabled(false);
					}
				}
			}
		});
    }
    
    @Override
    public void onAttach(Activity context) 
    {
        super.onAttach(context);
        
        // Uses the host Activity as the listener only if it implements the interface. A listener
        // set through setOnListener before attach is replaced when the Activity does implement it.
        if (context instanceof onCustomDialogInputListener) {
            mOnListener = (onCustomDialogInputListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {    
    	String title = getArguments().getString("SelectTemplateTitle");
    	mUniqueIdentifier = getArguments().getInt("MultipleTemplateIdentifier");
   	    int intInputType = getArguments().getInt("SelectTemplateInputType");
   	    int intInputLength = getArguments().getInt("SelectTemplateInputLength");
       
       CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getActivity())
       			.setTitle(title).setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null)
      .setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener()
      {
           @Override
           public void onClick(DialogInterface dialog, int which)
           {
                   // Closes the dialog, then reports the text. onSure reads mInputTextView, which
                   // still refers to the field after the dismiss.
                   dismiss();
                   onSure();
           }
      });

       // setupUI runs before setView and returns early if the inflated view or its field is
       // missing, which leaves mInputTextView null and makes onSure do nothing.
       View selectCiew = getActivity().getLayoutInflater().inflate(R.layout.sthlib_ui_custom_select_dialog_edit, null);
       setupUI(selectCiew, intInputType, intInputLength);
       
       builder.setView(selectCiew);
       
       CustomAlertNewDialog  dialog =  builder.create();
       
       dialog.SetSuperDelegated(new CustomAlertNewDialog.OnSuperDelegated()
       {
            @Override
            public void onCreateComplete(Dialog dialog)
            {
                mButtonPositive = ((CustomAlertNewDialog) dialog).GetAlertControl().getButton(DialogInterface.BUTTON_POSITIVE);
            }
        });
       
       return dialog;
    }

    /**
     * 设置监听器
     * @param onListener 监听器对象
     */
    public void setOnListener(onCustomDialogInputListener onListener) 
    {
        this.mOnListener = onListener;
    }
}
