/*
 * Builds a dialog that first offers a single-choice list and, once the title's pen icon is tapped,
 * swaps the list for a text field with confirm and cancel buttons. Either newInstance overload
 * stores the arguments, and onCreateDialog reads them, inflates a custom title holding the pen
 * icon, and inflates an edit layout that becomes the dialog's custom view. A delegate registered
 * on the created dialog captures its buttons and hides the custom panel and the first button-panel
 * child, so the list shows alone at first, and the pen click reverses that. Row taps and confirmed
 * non-empty text reach the listener through separate methods, both tagged with the identifier.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovex.ui.R;

import java.util.ArrayList;

public class CustomSelectTemplateWithInputDialog extends DialogFragment
{

    private ArrayList<String> mItemInfoLinkedList;
    private onCustomDialogWithInputSelectedListener mOnListener;

    /**
     * Copied from the arguments in onCreateDialog and passed to both listener callbacks; it is -1
     * only before that.
     */
    private int mUniqueIdentifier = -1;

    //处理editTextView
    private EditText mInputTextView;

    private Button mButtonPositive;
    private Button mButtonNegative;

    private ImageView mPenView;

    /*
     *	选择对话框点击监听器
     */
    public interface onCustomDialogWithInputSelectedListener {
        /**
         * The first method is called when a list row is tapped. The input method is called only
         * from the positive button, and only with non-empty text.
         */
        void onCustomDialogWithEditSingleSelectedListener(int identifierByUI, int sel, ArrayList<String> itemInfo);
        void onCustomDialogWithEditInputListener(int identifierByUI, String strInput);
    }

    /* 帮助按钮点击 */
    private View.OnClickListener mOnHelpButtonListener;
    /* 是否显示帮助按钮, 为true就会有帮助按钮 */
    private boolean mShowHelpButton = false;
    /**  
     * @param title 标题
     * @param itemListData 选择项条目
     * @param defaultSel 默认选择，无默认为-1
     * @param identifierByUI 该选择对话框的唯一标识，用于区分不同的选择对话框
     * @return 选择对话框的实例
     */
    public static CustomSelectTemplateWithInputDialog newInstance(String title, ArrayList<String> itemListData, int defaultSel, int identifierByUI,
                                                                  int intInputType, int intInputLength) {

    	CustomSelectTemplateWithInputDialog instance = new CustomSelectTemplateWithInputDialog();

        Bundle bundle = new Bundle();
        
        bundle.putString("SelectTemplateTitle", title);
        bundle.putSerializable("SelectTemplateListData", itemListData);
        bundle.putInt("SelectTemplateDefault", defaultSel);
        bundle.putInt("SelectTemplateIdentifier", identifierByUI);
        bundle.putInt("SelectTemplateInputType", intInputType);
        bundle.putInt("SelectTemplateInputLength", intInputLength);
        
        instance.setArguments(bundle);
        
        return instance;
    }


    /**
     * Adds a title colour and a title icon resource. The shorter overload leaves both keys out, so
     * onCreateDialog falls back to -1 and keeps the layout's own colour and icon.
     */
    public static CustomSelectTemplateWithInputDialog newInstance(String title, ArrayList<String> itemListData, int defaultSel, int identifierByUI,
                                                                  int intInputType, int intInputLength, int titleColor, int iconId) {

        CustomSelectTemplateWithInputDialog instance = new CustomSelectTemplateWithInputDialog();

        Bundle bundle = new Bundle();

        bundle.putString("SelectTemplateTitle", title);
        bundle.putSerializable("SelectTemplateListData", itemListData);
        bundle.putInt("SelectTemplateDefault", defaultSel);
        bundle.putInt("SelectTemplateIdentifier", identifierByUI);
        bundle.putInt("SelectTemplateInputType", intInputType);
        bundle.putInt("SelectTemplateInputLength", intInputLength);
        bundle.putInt("SelectTemplateTitleColor", titleColor);
        bundle.putInt("SelectTemplateIconRes", iconId );

        instance.setArguments(bundle);

        return instance;
    }


    /**
     * Looks up the EditText again inside the given panel, replacing mInputTextView, and attaches a
     * watcher that only keeps a copy of the text. It returns quietly if either the panel or the
     * field is absent.
     */
    private void setupUIForInput(View pView)
    {
        if(null == pView)
            return ;
        
        mInputTextView = (EditText) pView.findViewById(R.id.editTextSelectTemplate);
        if(null == mInputTextView)
            return ;
        
        mInputTextView.addTextChangedListener(new TextWatcher()
        {
            private String mText = new String();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                this.mText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }
    
    @Override
    public void onAttach(Activity context) 
    {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        String title = getArguments().getString("SelectTemplateTitle");
        mItemInfoLinkedList = (ArrayList<String>) getArguments().getSerializable("SelectTemplateListData");
        int defaultilSel = getArguments().getInt("SelectTemplateDefault");
        mUniqueIdentifier = getArguments().getInt("SelectTemplateIdentifier");
        int intInputType = getArguments().getInt("SelectTemplateInputType");
        int intInputLength = getArguments().getInt("SelectTemplateInputLength");
        // The default of -1 applies when the shorter newInstance was used. As an ARGB int, -1 is
        // also opaque white (0xFFFFFFFF), so passing white is treated the same as passing no
        // colour.
        int colorTitle = getArguments().getInt("SelectTemplateTitleColor", -1 );
        int resIdIconInTitle = getArguments().getInt("SelectTemplateIconRes", -1 );

        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getActivity()).setTitle(title)

            .setSingleChoiceItems(mItemInfoLinkedList.toArray(new CharSequence[mItemInfoLinkedList.size()]), defaultilSel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // A row tap closes the dialog and reports the index and the list, without
                    // reading the text field.
                    dismiss();

                    if(null != mOnListener) 
                    {
                        mOnListener.onCustomDialogWithEditSingleSelectedListener(mUniqueIdentifier, which, mItemInfoLinkedList);
                    }
                }
            })

            .setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null)
            .setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Starts empty so that a missing field reads as no input. Empty text is not
                    // reported, so pressing the positive button with nothing typed sends nothing
                    // to the listener.
                    String strInput = "";
                    
                    if(null != mInputTextView) 
                    {
                        strInput = mInputTextView.getText().toString();
                    }
                    
                    if(!strInput.isEmpty())
                    {
                        if(null != mOnListener) 
                        {
                            mOnListener.onCustomDialogWithEditInputListener(mUniqueIdentifier, strInput );
                        }
                    }
                }
            });

        // Inflated without a parent. Its alertTitle view receives the same title text and the
        // optional colour, and its pen view switches the dialog into input mode.
        View titleCiew = getActivity().getLayoutInflater().inflate(R.layout.sthlib_ui_custom_alert_title_with_edit_new, null);
        if (null != titleCiew) {
            mPenView = (ImageView) titleCiew.findViewById(R.id.pen);

            if (null != mPenView) {
                // The pen click hides the list panel, shows the input panel, hides the pen itself,
                // and shows the first button-panel child that onCreateComplete hid, then wires up
                // the input field found inside the custom panel. getDialog() is used because the
                // built dialog object is a local of onCreateDialog.
                mPenView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((CustomAlertNewDialog) getDialog()).GetAlertControl().GetContentPanel().setVisibility(View.GONE);
                        ((CustomAlertNewDialog) getDialog()).GetAlertControl().GetCustomPanle().setVisibility(View.VISIBLE);
                        // Uses INVISIBLE rather than GONE, so the pen still keeps its place in the
                        // title layout.
                        mPenView.setVisibility(View.INVISIBLE);

                        ((CustomAlertNewDialog) getDialog()).GetAlertControl().GetButtonPanel().getChildAt(0).setVisibility(View.VISIBLE);
                        setupUIForInput( ((CustomAlertNewDialog) getDialog()).GetAlertControl().GetCustomPanle() );
                    }
                });

                // A value of -1 keeps the icon the layout declares, and the shorter newInstance
                // always yields -1 here.
                if (resIdIconInTitle != -1) {
                    mPenView.setImageResource(resIdIconInTitle);
                }
            }

            TextView text = (TextView) titleCiew.findViewById(R.id.alertTitle);
            if(text != null) {
                text.setText(title);
                if (colorTitle != -1) {
                    text.setTextColor(colorTitle);
                }
            }
        }
        builder.setCustomTitle(titleCiew);

        View selectCiew = getActivity().getLayoutInflater().inflate(R.layout.sthlib_ui_custom_select_dialog_edit, null);
        if(null != selectCiew)
        {
            // mInputTextView first points at the field in this view; setupUIForInput later looks
            // it up again in the custom panel.
            mInputTextView = (EditText) selectCiew.findViewById(R.id.editTextSelectTemplate);

            if(null != mInputTextView) {
                // A value of -1 leaves the layout's input type; otherwise the raw InputType flags
                // given to newInstance are applied.
                if (-1 != intInputType) {
                    mInputTextView.setInputType(intInputType);
                    // The hint is set only when the identifier is 200 and an input type was given,
                    // because this check sits inside the input-type check.
                    if( 200 == mUniqueIdentifier ){
                        mInputTextView.setHint( getResources().getString(R.string.sthlib_ui_surface_page_input_extensions) );
                    }
                }
            }

            if (null != mInputTextView) {
                // A value of -1 means no limit. For example, a length of 8 adds LengthFilter(8),
                // which rejects characters typed past the eighth; setFilters replaces any filters
                // the layout set.
                if (-1 != intInputLength){
                    mInputTextView.setFilters(new InputFilter[] {
                            new InputFilter.LengthFilter(intInputLength) });
                }
            }
        }
        builder.setView(selectCiew);

        builder.setShowHelpButton(mShowHelpButton)
                .setOnHelpButtonListener(mOnHelpButtonListener);

        CustomAlertNewDialog  dialog =  builder.create();

        // The delegate stores the positive and negative buttons and hides the input panel and the
        // first button-panel child, so the list shows alone until the pen is tapped.
        dialog.SetSuperDelegated( new CustomAlertNewDialog.OnSuperDelegated()
        {
            @Override
            public void onCreateComplete(Dialog dialog)
            {
                mButtonPositive = ((CustomAlertNewDialog) dialog).GetAlertControl().getButton(DialogInterface.BUTTON_POSITIVE);
                mButtonNegative = ((CustomAlertNewDialog) dialog).GetAlertControl().getButton(DialogInterface.BUTTON_NEGATIVE);

                ((CustomAlertNewDialog) getDialog()).GetAlertControl().GetCustomPanle().setVisibility(View.GONE);
                ((CustomAlertNewDialog) dialog).GetAlertControl().GetButtonPanel().getChildAt(0).setVisibility(View.GONE);
            }
        });

        return dialog;
    }

    /**
     * 设置监听器
     * @param listener 监听器对象
     */
    public void setListener(onCustomDialogWithInputSelectedListener listener) 
    {
        this.mOnListener = listener;
    }

    public void setOnHelpButtonListener(View.OnClickListener onHelpButtonListener) {
        mOnHelpButtonListener = onHelpButtonListener;
    }

    public void setShowHelpButton(boolean showHelpButton) {
        mShowHelpButton = showHelpButton;
    }
}
