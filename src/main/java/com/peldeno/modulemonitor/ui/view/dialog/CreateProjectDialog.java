/*
 * Shows a centred dialog where the user enters a new project's name, creator and remark, and
 * passes these values to a listener once the name passes validation. The constructor builds the
 * dialog from the view returned by the monitor create-project provider. onViewInflated then keeps
 * the dialog and looks up the buttons and edit fields. onClick reads those fields, so clicks rely
 * on that callback having run first. show only displays the dialog built in the constructor.
 */
package com.peldeno.modulemonitor.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.service.DialogSourceMonitor;
import com.peldeno.utils.DialogFactory;

public class CreateProjectDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    private OnCreateNewProjectListener createNewProjectListener = null;
    private Context context;
    private Dialog dialog;
    private EditText etName;
    private EditText etCreator;
    private EditText etMark;

    public CreateProjectDialog(Context context) {
        this.context = context;

        dialog = DialogFactory.createDialog(context,
                ((DialogSourceMonitor) ImlProviderCreator.getMonitorCreateProjectProvider()).returnCreateProjectView(),
                CreateProjectDialog.this,
                Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {
        if (R.id.btnCancel == view.getId()) {
            if (null != dialog)
                dialog.dismiss();
        } else if (R.id.btnCreate == view.getId()) {
            String name = etName.getText().toString();
            String creator = etCreator.getText().toString();
            String mark = etMark.getText().toString();
            // Only the name is checked; creator and remark may be empty. When either check fails,
            // the toast appears and the dialog stays open with its input intact.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(context.getString(R.string.pleaseInputProjectName));
                return;
            }
            // The lookup uses the application context, so the manager instance is not tied to this
            // dialog's context.
            if (MonitorProjectManager.getInstance(context.getApplicationContext()).hasSameNameProject(name)) {
                ToastUtils.showShort(context.getString(R.string.hasSameNameProject));
                return;
            }
            // The listener runs before the dialog is dismissed, and the dialog is dismissed even
            // when no listener is set.
            if (null != createNewProjectListener) {
                createNewProjectListener.createNewProject(name, creator, mark);
            }
            if (null != dialog)
                dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Replaces the dialog kept from the constructor with the one passed here, so dismiss acts
        // on the dialog that holds these views.
        this.dialog = dialog;
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnCreate).setOnClickListener(this);

        etName = view.findViewById(R.id.etProjectName);
        etCreator = view.findViewById(R.id.etCreator);
        etMark = view.findViewById(R.id.etMark);
        // Name and creator get a Next action, so the keyboard moves to the following field. The
        // no-fullscreen flag stops the keyboard from switching to a fullscreen editor.
        etName.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        etCreator.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_FULLSCREEN);


    }

    public void setCreateNewProjectListener(OnCreateNewProjectListener listener) {
        createNewProjectListener = listener;

    }

    public void show() {
        dialog.show();
    }

    public interface OnCreateNewProjectListener {

        void createNewProject(String name, String creator, String mark);

    }


}
