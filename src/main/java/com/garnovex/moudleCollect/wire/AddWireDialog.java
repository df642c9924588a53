/*
 * Collects a wire's name, a level and a left or right direction in a dialog and hands them to
 * onAddWireListener. The constructor fills the seven level labels and fetches the popup provider.
 * onViewInflated must run before any click, because it binds the buttons, the level picker and the
 * radio group to fields. Picks update mLevel and isLeft in place. tvSure reads them, with the
 * name, only after the name passes checkParam.
 */
package com.garnovex.moudleCollect.wire;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.ISelectPopupWindowService;

import java.util.ArrayList;

/**
 * 导线对话框
 *
 */
public class AddWireDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private Dialog dialog;
    private Context context;
    private SkinCustomEditext etName;
    /**
     * May be null; tvSure then still validates and dismisses but reports nothing.
     */
    private final onAddWireListener listener;

    //默认等级
    private int mLevel = 3;
    private TextView selectLevel;
    private View selectView;
    /**
     * Labels in level order: position 0 is level 1, so level 7 is the last entry.
     */
    private final ArrayList<String> levelList = new ArrayList<String>();
    /**
     * Starts true and changes only through the radio group's listener.
     */
    private boolean isLeft = true;
    private ISelectPopupWindowService addWireDialogProvider;

    public interface onAddWireListener {
        /**
         * @param isLeft true 左旋 false 右旋
         */
        void onInputComplete(String name, int level, boolean isLeft);
    }

    public AddWireDialog(Context context, onAddWireListener listener) {
        this.context = context;
        this.listener = listener;
        levelList.add(context.getString(R.string.N_2d));
        levelList.add(context.getString(R.string.N_3d));
        levelList.add(context.getString(R.string.N_4d));
        levelList.add(context.getString(R.string.N_1j));
        levelList.add(context.getString(R.string.N_2j));
        levelList.add(context.getString(R.string.N_3j));
        levelList.add(context.getString(R.string.tug));
        addWireDialogProvider = ImlProviderCreator.getAddWireDialogProvider();
    }

    private boolean checkParam() {
        // TextUtils.isEmpty tests only for zero length, so a name made of spaces passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputWireName), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onClickSure() {
        if (!checkParam())
            return;
        if (listener != null) {
            listener.onInputComplete(etName.getText().toString(), mLevel, isLeft);
        }
        // Reached only after validation, so an empty name leaves the dialog open for another try.
        dialog.dismiss();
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

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Replaces the constructor's context with the dialog view's context, which the toast and
        // the level popup then use.
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        selectView = view.findViewById(R.id.llSelect);
        addWireDialogProvider.setRootView(view);
        selectView.setOnClickListener(selectView -> {
            // The popup receives the current level to mark the selection. Its callback shows the
            // chosen label and stores position + 1, so picking the fourth entry (position 3) gives
            // level 4.
            addWireDialogProvider.show(context, dialog, levelList, mLevel, (value, position) -> {
                selectLevel.setText((String) value);
                mLevel = position + 1;
            });
        });
        selectLevel = view.findViewById(R.id.selectLevel);
        // The level is one-based on the list position, so the default 3 shows the third entry.
        selectLevel.setText(levelList.get(mLevel - 1));

        RadioGroup group = view.findViewById(R.id.rgAddWire);
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            if (checkedId == R.id.rdLeft)
                isLeft = true;
            else if (checkedId == R.id.rdRight)
                isLeft = false;
        });

        etName = view.findViewById(R.id.etWireName);
    }
}
