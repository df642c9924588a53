package com.garnovex.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garnovex.ui.R;
import com.garnovex.ui.databinding.SthlibUiCustomAlertNewDialogBinding;
import com.garnovex.ui.databinding.SthlibUiCustomSelectNewDialogBinding;

/**
 * Builds the views of a CustomAlertNewDialog from what its Builder collected: title (or a custom
 * title view), help button, message, single-choice list, custom view and up to three buttons.
 * A part that was not given is hidden.
 */
public class CustomAlertNewController {
    /**
     * The dialog the parts belong to; callers dismiss it through this.
     */
    public final DialogInterface mDialogInterface;
    private final Context mContext;

    CharSequence mTitle;
    View mCustomTitleView;
    CharSequence mMessage;
    View mView;
    CharSequence mPositiveText;
    DialogInterface.OnClickListener mPositiveListener;
    CharSequence mNegativeText;
    DialogInterface.OnClickListener mNegativeListener;
    CharSequence mNeutralText;
    DialogInterface.OnClickListener mNeutralListener;
    CharSequence[] mItems;
    int mCheckedItem = -1;
    DialogInterface.OnClickListener mItemListener;
    boolean mShowHelpButton;
    View.OnClickListener mHelpListener;

    private SthlibUiCustomAlertNewDialogBinding binding;

    public CustomAlertNewController(Context context, DialogInterface dialogInterface) {
        mContext = context;
        mDialogInterface = dialogInterface;
    }

    /**
     * Inflates and fills the dialog's layout and returns its root.
     */
    View installContent() {
        binding = SthlibUiCustomAlertNewDialogBinding.inflate(LayoutInflater.from(mContext));
        setupTitle();
        setupContent();
        setupCustom();
        setupButtons();
        return binding.getRoot();
    }

    private void setupTitle() {
        binding.helpButton.setVisibility(mShowHelpButton ? View.VISIBLE : View.GONE);
        binding.helpButton.setOnClickListener(v -> {
            if (mHelpListener != null) {
                mHelpListener.onClick(v);
            }
        });
        if (mCustomTitleView != null) {
            // The custom title takes the place of the built-in title row.
            binding.titleTemplate.setVisibility(View.GONE);
            binding.topPanel.addView(mCustomTitleView, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (TextUtils.isEmpty(mTitle) && !mShowHelpButton) {
            binding.topPanel.setVisibility(View.GONE);
        } else {
            binding.alertTitle.setText(mTitle);
            binding.icon.setVisibility(View.GONE);
        }
    }

    private void setupContent() {
        if (mMessage != null) {
            binding.message.setText(mMessage);
        } else {
            binding.scrollView.setVisibility(View.GONE);
        }
        if (mItems != null) {
            RecycleListView listView = SthlibUiCustomSelectNewDialogBinding.inflate(LayoutInflater.from(mContext)).getRoot();
            // The row layout's root is the CheckedTextView itself.
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(mContext,
                    R.layout.sthlib_ui_custom_select_dialog_singlechoice_new, mItems);
            listView.setAdapter(adapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (mCheckedItem >= 0 && mCheckedItem < mItems.length) {
                listView.setItemChecked(mCheckedItem, true);
                listView.setSelection(mCheckedItem);
            }
            listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                if (mItemListener != null) {
                    mItemListener.onClick(mDialogInterface, position);
                }
            });
            binding.contentPanel.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (mMessage == null) {
            binding.contentPanel.setVisibility(View.GONE);
        }
    }

    private void setupCustom() {
        if (mView != null) {
            binding.custom.addView(mView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            binding.customPanel.setVisibility(View.GONE);
        }
    }

    private void setupButtons() {
        boolean any = setupButton(binding.buttonYes, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
        any |= setupButton(binding.buttonNo, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
        any |= setupButton(binding.buttonCancel, mNeutralText, mNeutralListener, DialogInterface.BUTTON_NEUTRAL);
        if (!any) {
            binding.buttonPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A button without text is hidden. A click runs the listener and then closes the dialog.
     */
    private boolean setupButton(Button button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialogInterface, which);
            }
            mDialogInterface.dismiss();
        });
        return true;
    }

    /**
     * The button for DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; null before
     * the dialog has been shown or for another value.
     */
    public Button getButton(int whichButton) {
        if (binding == null) {
            return null;
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return binding.buttonYes;
            case DialogInterface.BUTTON_NEGATIVE:
                return binding.buttonNo;
            case DialogInterface.BUTTON_NEUTRAL:
                return binding.buttonCancel;
            default:
                return null;
        }
    }

    public LinearLayout GetContentPanel() {
        return binding == null ? null : binding.contentPanel;
    }

    public FrameLayout GetCustomPanle() {
        return binding == null ? null : binding.customPanel;
    }

    public LinearLayout GetButtonPanel() {
        return binding == null ? null : binding.buttonPanel;
    }

    /**
     * The list view of the dialog's choice lists.
     */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
