/*
 * Collects APN server, user name and password in a dialog fragment prefilled from its arguments.
 * The host activity is expected to implement onNetConfigListener. The confirm button dismisses the
 * dialog, then reads the three fields and passes their text with the caller's identifier to that
 * listener. Cancel closes the dialog without a callback.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.garnovex.ui.R;

public class SettingPageNetConfigAPNDialog extends DialogFragment {
    public interface onNetConfigListener {
        /**
         * UniqueIdentifier echoes the value given to newInstance so a host can tell several such
         * dialogs apart.
         */
        public void onApnConfigListener(int UniqueIdentifier, String strApnServer, String strApnUser,String strApnPasswd);
    }

    private onNetConfigListener mOnListener;

    /**
     * Set by setupUI from the inflated layout and read by onSure when the user confirms.
     */
    private EditText mServerInputEditView;
    private EditText mUserInputEditView;
    private EditText mPassWdInputEditView;
    private Button mButtonPositive;
    private int mUniqueIdentifier = -1;

    /**
     * Each value goes under a key that onCreateDialog reads back, so the prefill text survives
     * fragment recreation along with the arguments.
     */
    public static SettingPageNetConfigAPNDialog newInstance(String strTitle, String strApnServer, String strApnUser, String strPasswd, int UniqueIdentifier) {
        SettingPageNetConfigAPNDialog dialog = new SettingPageNetConfigAPNDialog();

        Bundle bdl = new Bundle();
        bdl.putString("SelectTemplateTitle", strTitle);
        bdl.putInt("SelectTemplateIdentifier", UniqueIdentifier);
        bdl.putString("SelectTemplateServer", strApnServer);
        bdl.putString("SelectTemplateUser", strApnUser);
        bdl.putString("SelectTemplatePasswd", strPasswd);
        dialog.setArguments(bdl);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface gets the dialog dismissed during attach,
        // and mOnListener stays null, so onSure would skip the callback.
        try {
            mOnListener = (onNetConfigListener) activity;
        } catch (ClassCastException e) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String strDlgTitle = getArguments().getString("SelectTemplateTitle");
        mUniqueIdentifier = getArguments().getInt("SelectTemplateIdentifier");

        String ApnServer  = getArguments().getString("SelectTemplateServer");
        String ApnUser    = getArguments().getString("SelectTemplateUser");
        String ApnPasswd  = getArguments().getString("SelectTemplatePasswd");

        // dismiss runs before onSure, but the fields still hold their views, so the text typed so
        // far is read after the dismiss request.
        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getActivity()).setTitle(strDlgTitle).setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null).setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                onSure();
            }
        });

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_apn, null);
        setupUI(view, ApnServer, ApnUser, ApnPasswd);
        builder.setView(view);

        CustomAlertNewDialog a = builder.create();
        // The delegate is registered with an empty body, so dialog creation adds no extra button
        // handling.
        a.SetSuperDelegated(new CustomAlertNewDialog.OnSuperDelegated() {
            @Override
            public void onCreateComplete(Dialog dialog) {
            }
        });

        return a;
    }

    /**
     * Text goes out unvalidated, so empty fields reach the listener as "".
     */
    private void onSure() {
        String strServer = mServerInputEditView.getText().toString();
        String strUser   = mUserInputEditView.getText().toString();
        String strPasswd = mPassWdInputEditView.getText().toString();
        if(mOnListener != null) {
            mOnListener.onApnConfigListener(mUniqueIdentifier, strServer, strUser, strPasswd);
        }
    }

    /**
     * The three fields are wired and prefilled only when all of them exist in the layout,
     * otherwise the references stay as found and nothing is set.
     */
    private void setupUI(View view, String strServer, String strUser,String strPasswd) {
        if (view == null) {
            return;
        }

        mServerInputEditView = (EditText)view.findViewById(R.id.editTextApnConfigServer);
        mUserInputEditView = (EditText) view.findViewById(R.id.editTextApnConfigUser);
        mPassWdInputEditView = (EditText) view.findViewById(R.id.editTextApnConfigPasswd);

        if (mServerInputEditView != null && mUserInputEditView != null && mPassWdInputEditView != null) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if ((mServerInputEditView.getText().toString().length() != 0) && (mUserInputEditView.getText().toString().length() != 0) && mPassWdInputEditView.getText().toString().length() != 0) {
                    }
                }
            };
            // The watcher is attached before the setText calls below, so prefilling fires it once
            // for each field.
            mServerInputEditView.addTextChangedListener(textWatcher);
            mUserInputEditView.addTextChangedListener(textWatcher);
            mPassWdInputEditView.addTextChangedListener(textWatcher);

            mServerInputEditView.setText(strServer);
            mUserInputEditView.setText(strUser);
            mPassWdInputEditView.setText(strPasswd);
        }
    }
}
