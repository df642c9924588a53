/*
 * Builds the content of an add-wire dialog and reports the entered wire to a listener.
 * DialogFactory calls onViewInflated, which binds the views, fills the level and type pickers from
 * the label lists built in the constructor, and keeps the chosen level, type and left/right side
 * in fields. The sure button checks the name, passes name, level, side and type to the listener,
 * and dismisses. Cancel only dismisses. setTitle and setmType write to views, so they work only
 * after onViewInflated has run.
 */
package com.garnovex.moudleCollect.wirecover;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SelectPopupWindow;

import java.util.ArrayList;

public class AddWireDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    public interface onAddWireListener {
        /**
         * level is a 1-based position in the dialog's level list, type a 0-based index into its
         * type list, and isLeft is true for the left radio button or when the group was never
         * touched.
         */
        void onInputComplete(String name, int level, boolean isLeft, int type);
    }

    private Context context;
    private final onAddWireListener listener;
    private TextView tvTitle;
    private Dialog dialog;
    private SkinCustomEditext etName;
    /**
     * 1-based position in levelList, from 1 to 7; the default 3 selects the third label.
     */
    private int mLevel = 3;
    /**
     * 0-based index into typeList, so 0 or 1.
     */
    private int mType = 0;
    private TextView selectLevel;
    private TextView tvselectType;
    private final ArrayList<String> levelList = new ArrayList<>();
    private final ArrayList<String> typeList = new ArrayList<>();
    private View selectView;
    private View selectType;
    /**
     * Starts true, so the listener reports the left side if the user never changes the radio
     * group.
     */
    private boolean isLeft = true;

    /**
     * Builds seven level labels and two type labels once; their order fixes what each mLevel and
     * mType value means.
     */
    public AddWireDialog(Context context, onAddWireListener l) {
        this.context = context;
        this.listener = l;
        levelList.add(context.getString(R.string.N_2d));
        levelList.add(context.getString(R.string.N_3d));
        levelList.add(context.getString(R.string.N_4d));
        levelList.add(context.getString(R.string.N_1j));
        levelList.add(context.getString(R.string.N_2j));
        levelList.add(context.getString(R.string.N_3j));
        levelList.add(context.getString(R.string.tug));

        typeList.add(context.getString(R.string.wire_type_1));
        typeList.add(context.getString(R.string.wire_type_2));
    }

    /**
     * Only an empty name is rejected, with a toast; TextUtils.isEmpty checks length, so a name of
     * spaces passes.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputWireName), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A failed check leaves the dialog open; with a null listener the dialog simply closes.
     */
    private void onClickSure() {
        if (!checkParam()) return;
        if (listener != null)
            listener.onInputComplete(etName.getText().toString(), mLevel, isLeft, mType);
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
        // Replaces the constructor's context with the view's context, which later toasts and
        // popups use.
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(R.string.add_wire));


        MarqueeText levelTv = view.findViewById(R.id.tv_level);
        levelTv.setText(context.getString(R.string.wireLevel1));
        view.findViewById(R.id.layoutType).setVisibility(View.VISIBLE);
        selectView = view.findViewById(R.id.llSelect);
        selectView.setOnClickListener(v -> {
            new SelectPopupWindow(context, levelList, (content, position) -> {
                selectLevel.setText(content);
                // The popup position is 0-based, and adding 1 keeps mLevel 1-based: picking the
                // first label gives 1.
                mLevel = position + 1;
            }).show(selectView);
        });

        selectType = view.findViewById(R.id.ivselectType);
        selectType.setOnClickListener(v -> {
            new SelectPopupWindow(context, typeList, (content, position) -> {
                tvselectType.setText(content);
                // The type stays 0-based, matching typeList and setmType.
                mType = position;
            }).show(selectType);
        });

        selectLevel = view.findViewById(R.id.selectLevel);
        // mLevel is 1-based, so the default of 3 shows the third levelList entry.
        selectLevel.setText(levelList.get(mLevel - 1));
        tvselectType = view.findViewById(R.id.selectType);
        tvselectType.setText(typeList.get(mType));

        RadioGroup radioGroup = view.findViewById(R.id.rgAddWire);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdLeft) {
                isLeft = true;
            } else if (checkedId == R.id.rdRight) {
                isLeft = false;
            }
        });

        etName = view.findViewById(R.id.etWireName);
    }

    public void setTitle() {
        tvTitle.setText(context.getString(R.string.add_wire));
    }

    /**
     * Needs onViewInflated to have bound tvselectType, and mType must be 0 or 1, or the list
     * lookup throws.
     */
    public void setmType(int mType) {
        this.mType = mType;
        tvselectType.setText(typeList.get(mType));
    }
}
