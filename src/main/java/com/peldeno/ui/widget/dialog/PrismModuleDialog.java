/*
 * Edits a prism entry (name, type, constant, creator) in a centered dialog and saves it through
 * PrismModuleManage. It adds a new entry when no bean is passed and otherwise updates the entry at
 * index. The constructor works on a copy of the bean and keeps the working type, constant and
 * leicaConstant in fields. onViewInflated fills the views and keeps the two constant fields in
 * step; on Sure it writes the fields back into the copy before saving. The constant is shown
 * multiplied by 1000 and divided by 1000 again on save.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.PrismBean;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.PrismModuleListAct;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.PrismModuleManage;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrismModuleDialog implements DialogFactory.DialogViewInflatedListener {
    private final Context context;
    private final Dialog dialog;
    private final boolean isAdd;
    private final boolean isShow;
    private final PrismBean prismBean;
    private final int index;
    private int type;
    private float constant;
    private String leicaConstant;
    private OnSureClick click = null;

    public PrismModuleDialog(Context context, PrismBean prismBean, boolean isShow, int index) {

        this.context = context;
        this.isShow = isShow;
        this.index = index;
        // A null bean means add mode, which creates a blank entry with type 1. Otherwise the
        // fields are copied into a new bean, so edits do not reach the caller's object until
        // saved.
        if (prismBean == null) {
            isAdd = true;
            this.prismBean = new PrismBean("", 0, 1, "", false);
        } else {
            isAdd = false;
            this.prismBean = new PrismBean(prismBean.getName(), prismBean.getConstant(), prismBean.getType(), prismBean.getCreator(), prismBean.isSelected());
        }
        type = this.prismBean.getType();
        // For example, a stored constant of 0.0175 becomes 17.5 here and is shown as "17.5".
        constant = this.prismBean.getConstant() * 1000;
        leicaConstant = String.valueOf(constant + 34.4);
        dialog = DialogFactory.createDialog(context, R.layout.dialog_prism_module, this, Gravity.CENTER);
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView btnPrismModule = view.findViewById(R.id.btnPrismModule);
        // In show mode, the title becomes the prism-constant heading and an extra button closes
        // this dialog and opens the prism module list. Otherwise an existing entry gets the edit
        // title, and an add keeps the layout's default title.
        if (this.isShow) {
            tvTitle.setText(context.getString(R.string.PrismConstant));
            btnPrismModule.setVisibility(View.VISIBLE);
            btnPrismModule.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(context,PrismModuleListAct.class);
                context.startActivity(intent);
            });
        } else {
            if (!this.isAdd) {
                tvTitle.setText(context.getString(R.string.prismModuleEdit));
            }
        }
        EditText nameEdit = view.findViewById(R.id.etPrismName);
        Spinner typeSpinner = view.findViewById(R.id.spPrismType);
        EditText constantEdit = view.findViewById(R.id.etPrismConstant);
        EditText leicaConstantEdit = view.findViewById(R.id.etLeicaConstant);
        EditText creatorEdit = view.findViewById(R.id.etPrismCreator);
        nameEdit.setText(this.prismBean.getName());
        constantEdit.setText(String.format(Locale.ENGLISH, "%.01f", this.constant));
        leicaConstantEdit.setText(this.prismBean.getLeicaConstant());
        creatorEdit.setText(this.prismBean.getCreator());
        //棱镜类型
        List<String> typeInfos = new ArrayList<>();
        typeInfos.add(context.getString(R.string.noReflectorDefined));
        typeInfos.add(context.getString(R.string.reflectorPrism));
        typeInfos.add(context.getString(R.string.reflectorPlate));
        ArrayAdapter<String> infoAdapter = new ArrayAdapter<>(context, R.layout.skin_calculate_activity_unit_conversion_spinner_item, typeInfos);
        typeSpinner.setAdapter(infoAdapter);
        // The spinner position is the type value, so type must be 0, 1 or 2 to match the three
        // entries listed above.
        typeSpinner.setSelection(this.prismBean.getType());
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //棱镜常数与徕卡常数联动
        constantEdit.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acting only while this field has focus stops a loop. Setting the other field's
                // text fires that field's listener too, but it is not focused, so it returns at
                // once.
                if (!constantEdit.hasFocus()) return;
                String newStr = s.toString() + "";
                if (newStr.compareTo(constant + "") == 0) return;
                try {
                    constant = Float.parseFloat(newStr);
                    // Values above 100 in size are rejected by resetting the text to "0". That
                    // setText re-enters this listener while focused, which parses 0 and writes
                    // 34.4 into the other field. A valid value like 2 gives "36.4" there.
                    if (Math.abs(constant) > 100) {
                        ToastUtil.showToast(PrismModuleDialog.this.context, PrismModuleDialog.this.context.getString(R.string.constantErrorTip));
                        constantEdit.setText("0");
                    } else {
                        leicaConstant = String.format(Locale.ENGLISH, "%.01f", constant + 34.4);
                        leicaConstantEdit.setText(leicaConstant);
                    }
                } catch (NumberFormatException e) {
                    leicaConstantEdit.setText("");
                }
            }
        });

        leicaConstantEdit.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!leicaConstantEdit.hasFocus()) return;
                String newStr = s.toString() + "";
                if (newStr.compareTo(leicaConstant) == 0) return;
                try {
                    float originConstant= Float.parseFloat(newStr);
                    // Above 135 in size, both fields go back to the zero state: 34.4 here and 0.0
                    // for the constant.
                    if (Math.abs(originConstant) > 135) {
                        ToastUtil.showToast(context, context.getString(R.string.constantErrorTip));
                        leicaConstantEdit.setText("34.4");
                        constant = 0;
                        constantEdit.setText(constant + "");
                    } else {
                        // The result is rounded to one decimal before being parsed back, so 36.4
                        // gives "2.0" and a constant of 2.0.
                        String constantStr = String.format(Locale.ENGLISH, "%.01f", (originConstant - 34.4));
                        constant = Float.parseFloat(constantStr);
                        leicaConstant = newStr;
                        constantEdit.setText(constantStr);
                    }
                } catch (NumberFormatException e) {
                    constantEdit.setText("");
                }
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // Only name, constant and creator are required. An empty value shows a toast and keeps
            // the dialog open.
            if (TextUtils.isEmpty(nameEdit.getText().toString()) ||
                    TextUtils.isEmpty(constantEdit.getText().toString()) ||
                    TextUtils.isEmpty(creatorEdit.getText().toString())) {
                ToastUtils.showShort(context.getString(R.string.paramsNoEnough));
                return;
            }
            //保存棱镜参数
            this.prismBean.setName(nameEdit.getText().toString());
            this.prismBean.setType(type);
            // Undoes the display scaling, so 17.5 is stored as about 0.0175.
            this.prismBean.setConstant(this.constant / 1000);
            this.prismBean.setLeicaConstant(leicaConstant);
            this.prismBean.setCreator(creatorEdit.getText().toString());
            boolean isSuccess;
            if (this.isAdd) {
                //添加棱镜
                isSuccess = PrismModuleManage.getInstance().add(this.prismBean);
                ToastUtils.showShort(context.getString(isSuccess ? R.string.addPrismSuccess : R.string.addPrismFail));
            } else {
                //编辑棱镜
                isSuccess = PrismModuleManage.getInstance().update(this.index, this.prismBean);
                ToastUtils.showShort(context.getString(isSuccess ? R.string.editPrismSuccess : R.string.editPrismFail));
            }
            // The callback gets the save result, and the dialog closes whether or not the save
            // succeeded.
            if (this.click != null) {
                this.click.onSureClick(isSuccess);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public void setOnSureClick(OnSureClick onSureClick) {
        this.click = onSureClick;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSureClick {
        void onSureClick(boolean isSuccess);
    }

}
