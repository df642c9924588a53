/*
 * Shows SouthWebViewFragment inside a borderless DialogFragment, driven by the same extras bundle
 * as SouthWebViewActivity. onViewCreated hooks the back key and adds the fragment as a child. The
 * fragment's onCanFinish and the back key both close the dialog through ensureExit, which asks for
 * confirmation when EXTRA_ENSURE_EXIT is set. Builder reuses the activity's bundle setup but shows
 * the dialog instead of starting an activity.
 */
package com.garnovex.ui.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CustomAlertNewDialog;

public class SouthWebViewDialog extends DialogFragment implements DialogInterface.OnKeyListener{
    private View mRootView;
    private SouthWebViewFragment webViewFragment;

    /**
     * Same rule as the activity version, but uses a two-button alert: only the positive button
     * runs the action, and the negative one has no listener.
     */
    private void ensureExit(final Runnable runnable){
        Bundle bundle = getArguments();
        if(bundle!=null&&bundle.getBoolean(SouthWebViewActivity.EXTRA_ENSURE_EXIT, false)){
            String ensureMsg = bundle.getString(SouthWebViewActivity.EXTRA_ENSURE_MSG, getString(R.string.sthlib_ui_ensure_close_window));
            CustomAlertNewDialog.Builder customBuilder = new CustomAlertNewDialog.Builder(this.getContext());
            customBuilder.setTitle(getString(R.string.sthlib_ui_tip));
            customBuilder.setMessage(ensureMsg);
            customBuilder.setPositiveButton(getString(R.string.sthlib_ui_global_sure),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            runnable.run();
                        }
                    });
            customBuilder.setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null);
            customBuilder.show();
        }else{
            runnable.run();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, so it happens here,
        // before the view is returned. The empty ColorDrawable is transparent, and zero decor
        // padding lets the layout reach the window edges.
        Dialog dialog = getDialog();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable());
        mRootView = inflater.inflate(R.layout.sthlib_ui_dialog_south_web_view, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        if (null!=dialog) {
            // Back presses go to onKey, and touches outside cannot close the dialog.
            // setCancelable(true) in onCreate still lets the back key cancel it.
            dialog.setOnKeyListener(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        showWebView();
    }

    /**
     * Builds a fresh fragment on each call and uses replace, so a repeated call swaps out the
     * previous fragment instead of stacking a second one. The fragment gets the dialog's own
     * arguments bundle object.
     */
    public void showWebView(){
        webViewFragment = new SouthWebViewFragment();
        Bundle bundle = getArguments();
        webViewFragment.setArguments(bundle);
        webViewFragment.setSouthWebViewFragmentListener(new SouthWebViewFragment.OnSouthWebViewFragmentListener() {
            @Override
            public void onCanFinish() {
                ensureExit(new Runnable() {
                    @Override
                    public void run() {
                        Dialog dialog = getDialog();
                        if(dialog!=null){
                            dialog.cancel();
                        }
                    }
                });
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.webViewFragmentContainer, webViewFragment).commit();
    }

    /**
     * Acts only on the first back-key down event. When history is exhausted and confirmation is
     * required, the dialog is cancelled after confirmation and true is returned. Without
     * confirmation, false lets the default back handling cancel the cancelable dialog. After a
     * step back in history, true consumes the event.
     */
    @Override
    public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(webViewFragment.canFinishOrGoBack()){
                Bundle bundle = getArguments();
                if(bundle!=null&&bundle.getBoolean(SouthWebViewActivity.EXTRA_ENSURE_EXIT, false)){
                    ensureExit(new Runnable() {
                        @Override
                        public void run() {
                            dialog.cancel();
                        }
                    });
                }else{
                    return false;
                }
            }
            return true;
        }
        return false;
        }

    public static class Builder extends SouthWebViewActivity.Builder{

        public Builder(String url, String title, boolean showClose) {
            super(url, title, showClose);
        }

        /**
         * Left empty so this builder never starts SouthWebViewActivity; use show to open the
         * dialog.
         */
        @Deprecated
        @Override
        public void start(Context context) {

        }

        /**
         * The builder's bundle becomes the dialog's arguments.
         */
        public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag){
            SouthWebViewDialog southWebViewDialog = new SouthWebViewDialog();
            southWebViewDialog.setArguments(mBundle);
            southWebViewDialog.show(fragmentManager, tag);
        }
    }
}
