/*
 * Builds a custom progress dialog from a message and style stored in the fragment arguments. The
 * message can be changed while the dialog is showing. show is overridden so the fragment can be
 * added even after the host has saved its state.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class SelectTemplateProgressDialog extends DialogFragment {

    public static SelectTemplateProgressDialog newInstance(String message) {
        // Style 0 is the default, and onCreateDialog uses the same value when the argument is
        // missing.
        return newInstance(message,0);
    }
    public static SelectTemplateProgressDialog newInstance(String message, int style) {
        SelectTemplateProgressDialog fragment = new SelectTemplateProgressDialog();
        Bundle args = new Bundle();
        // A null message is simply not stored, so getString in onCreateDialog returns null for it.
        if (null != message) {
            args.putString("Message", message);
        }
        args.putInt("style",style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String msg = getArguments().getString("Message");
        int style = getArguments().getInt("style",0);
        XJCustomProgressDialog ret = XJCustomProgressDialog.createDialog(getActivity(),msg,style);
        return ret;
    }

    public void setMessage(final String message) {
        // getDialog returns null before onCreateDialog has run and after the dialog is gone, so
        // calls made then are ignored.
        XJCustomProgressDialog dialog = (XJCustomProgressDialog) this.getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setMessage(message);
    }

    // Marks the fragment as shown via reflection and commits allowing state loss,
    // so showing after onSaveInstanceState does not throw.
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Both fields are looked up on the immediate superclass; if either is missing or
            // cannot be accessed, the catch blocks fall back to the standard show, which commits
            // normally.
            Field dismiss = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismiss.setAccessible(true);
            shown.setAccessible(true);
            // The flags are set before the transaction so they are already in place when the
            // fragment is added.
            dismiss.setBoolean(this, false);
            shown.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException e) {
            super.show(manager, tag);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            super.show(manager, tag);
            e.printStackTrace();
        }

    }
}
