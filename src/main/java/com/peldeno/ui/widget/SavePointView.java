/*
 * Handles a save-point dialog built through DialogFactory. The dialog prefills the last point name
 * from PointManager, lets a CodeSelectView pick codes, and can override the title. onViewInflated
 * binds every view and must run before clicks, setPointName or showCodeView. Confirming refreshes
 * the codes, requires a non-empty name, then dismisses the dialog and passes the name, jCode, code
 * and connect point id to whichever listener is set.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;

public class SavePointView implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    /**
     * Each constructor sets only one of these two listeners.
     */
    private ISavePointListener listener = null;
    private OnSavePointListener listener2 = null;

    private Dialog dialog;

    private EditText etName;

    private Context context;

    private CodeSelectView codeSelectView;

    private View linearCode;

    /**
     * An empty title leaves the layout's own title text in place.
     */
    private String title = "";

    public SavePointView(OnSavePointListener listener) {
        this.listener2 = listener;
    }
    public SavePointView(String title,OnSavePointListener listener) {
        this.listener2 = listener;
        this.title = title;
    }

    public SavePointView(String title,ISavePointListener listener) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        }
    }

    private void onClickSure() {

        // This runs before the name check, so it happens even when the save is then refused.
        codeSelectView.updateJCodeToCode();

        if (TextUtils.isEmpty(etName.getText().toString())) {
            // An empty name shows a toast and keeps the dialog open.
            Toast.makeText(context, R.string.pleaseInputPointName, Toast.LENGTH_SHORT).show();
            return;
        }

        // Both listeners are checked, so the result reaches any listener that is set.
        if (listener != null) {
            dialog.dismiss();

            listener.onSavePoint(etName.getText().toString(), codeSelectView.getJCode(), codeSelectView.getCode(),codeSelectView.getConnectPointId());
        }

        if (listener2 != null) {
            dialog.dismiss();

            listener2.onSavePoint(etName.getText().toString(), codeSelectView.getJCode(), codeSelectView.getCode(),codeSelectView.getConnectPointId());
        }

    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;

        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        if(tvTitle != null){
            // The title is applied only when one was given.
            if(title.compareTo("") != 0)
            {
                tvTitle.setText(title);
            }
        }

        etName = (EditText) view.findViewById(R.id.etName);
        // The name field starts with the last name PointManager holds.
        etName.setText(PointManager.getInstance(context.getApplicationContext()).getLastName());

        codeSelectView = (CodeSelectView) view.findViewById(R.id.codeSelectView);
        codeSelectView.setSave();
        codeSelectView.refreshAfterSave();
        // hide the dialog while the code selection view is shown
        codeSelectView.setChangedListener(new CodeSelectView.OnViewStatusChangedListener() {
            @Override
            public void onDismiss() {
                // Brings the dialog back once the code picker closes.
                dialog.show();
            }

            @Override
            public void onShow() {
                // hide, not dismiss, is used so the same dialog and its entered name can be shown
                // again.
                dialog.hide();
            }
        });

        linearCode = view.findViewById(R.id.linearCode);
    }

    public interface OnSavePointListener {

        void onSavePoint(String pointName, String jCode, String code,String connectId);
    }

    public void setPointName(String pointName){
        // This needs onViewInflated to have run, since etName is only assigned there.
        etName.setText(pointName);
    }

    public void showCodeView(boolean isShow){
        // INVISIBLE hides the code row but keeps its space in the layout.
        linearCode.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
