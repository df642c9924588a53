/*
 * A FrameLayout holding a code text field and two buttons, one of which shows at a time. The
 * spinner button opens a list window that writes the picked value into the field. The select
 * button opens a point-code dialog, which can open a map popup and, on confirm, stores jCode, code
 * and connection point id. initView picks which button shows from the quick-JCode config and
 * isSave, and setSave turns isSave on and reapplies it. Callers run updateJCodeToCode() before
 * getCode() so the field holds the code looked up in CodeTable.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.MapCodePopupWindow;
import com.peldeno.ui.activity.southmapcode.MapPopupWindow;
import com.peldeno.ui.activity.southmapcode.PointMapCodeDialog;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.ToastUtil;

import java.util.Objects;

public class CodeSelectView extends FrameLayout {
    private Context context;
    /**
     * Starts false and only setSave sets it. With the quick-JCode config it decides locked mode in
     * initView and the early return in updateJCodeToCode.
     */
    private boolean isSave=false;
    private String code;//编码
    private EditText etCode;
    private ImageView ivCodeSpinner,ivCodeSelect;
    private View llCode;
    private String connectPointId;//连接点
    /**
     * Stays null until a dialog confirm or refreshAfterSave sets it; while it is null,
     * updateJCodeToCode() does nothing.
     */
    private String jCode;
    /**
     * Optional; when null, dialog show and dismiss notify nobody.
     */
    private OnViewStatusChangedListener changedListener=null;
    public interface OnViewStatusChangedListener{
        void onShow();
        void onDismiss();
    }
    public CodeSelectView(Context context) {
        super(context);
         addCodeView(context);
        initView();
    }

    public CodeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
         addCodeView(context);
        initView();
    }
    /**
     * Both constructors call this before initView, because initView reads the context and child
     * views assigned here.
     */
    private void addCodeView(Context context){
        this.context=context;
        addView(LayoutInflater.from(context).inflate(R.layout.skin_view_code_select,null));
        llCode=findViewById(R.id.llCode);
        etCode=findViewById(R.id.etCode);

        ivCodeSpinner=findViewById(R.id.ivCodeSpinner);
        ivCodeSelect=findViewById(R.id.ivCodeSelect);


        // The picked value goes straight into the field; jCode, code and connectPointId are left
        // as they were.
        ivCodeSpinner.setOnClickListener(v -> new PointCodeSelectWindow(getContext(), etCode::setText).show(llCode));
        ivCodeSelect.setOnClickListener(v -> {
            //show 点编码对话框
            PointMapCodeDialog pointMapDialog=new PointMapCodeDialog(context);
            // A new dialog and a new PointMapCodeDialog are built on each click, so every listener
            // below is bound to this click's instance.
            Dialog jCodeDialog= DialogFactory.createDialog(context, R.layout.skin_dialog_map_jcode, pointMapDialog, Gravity.CENTER);
            pointMapDialog.setOnChooseCodeListener(mapCode -> {
                // hide() rather than dismiss(), so the dismiss listener below, and with it
                // onDismiss(), does not fire while the map popup is open. Closing the popup, or
                // failing to build it, shows the same dialog again.
                jCodeDialog.hide();
                MapPopupWindow popupWindow=new MapCodePopupWindow().createPopupWindow(Objects.requireNonNull(context), mapCode);
                if(popupWindow==null){
                    jCodeDialog.show();
                    ToastUtil.showToast(context,context.getString(R.string.mapDialogFail));
                    return;
                }
                // Casts the context to Activity, so the popup path needs the view to be inflated
                // with an Activity context.
                popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(),Gravity.END, 0, 0);
                popupWindow.setOnDismissListener(()-> jCodeDialog.show());
            });
            // Stores all three values and shows code in the field. getCode() reads the field, so
            // text typed afterwards replaces what it returns.
            pointMapDialog.setOnConfirmListener((jcode, code, connectPointId) -> {
                this.jCode=jcode;
                this.code=code;
                this.connectPointId=connectPointId;
                etCode.setText(code);//显示mapCode
                jCodeDialog.dismiss();
            });
            jCodeDialog.setOnShowListener(dialog -> {
                if(changedListener!=null){
                    changedListener.onShow();
                }
            });
            jCodeDialog.setOnDismissListener(dialog -> {
                if(changedListener!=null){
                    changedListener.onDismiss();
                }
            });
            jCodeDialog.show();
        });
    }
    @SuppressLint("NewApi")
    private void initView(){
        // Locked only when both the config flag and isSave are true. For example, quick mode on
        // and a fresh view (isSave false) gives an editable field with the spinner shown; after
        // setSave() the field is disabled, the spinner is gone and the select button shows.
        boolean locked=ProgramConfigWrapper.GetInstance(context).isQuickJCode() && isSave;
        etCode.setEnabled(!locked);
        etCode.setFocusable(!locked);
        etCode.setClickable(!locked);
        etCode.setBackground(locked?context.getDrawable(R.drawable.skin_et_left_un_bg):context.getDrawable(R.drawable.skin_et_left_bg));
        ivCodeSpinner.setVisibility(locked?GONE:VISIBLE);
        ivCodeSelect.setVisibility(locked?VISIBLE:GONE);
    }

    /**
     * Returns the field text, not the code field set by confirm or refreshAfterSave.
     */
    public String getCode(){
        return etCode.getText().toString();
    }

    public String getConnectPointId() {
        return  connectPointId;
    }

    public String getJCode(){
        return jCode;
    }
    public boolean isSave() {
        return isSave;
    }

    /**
     * When the manager has no last point, all three values stay unchanged. Otherwise jCode becomes
     * "+", which is non-empty, so in locked quick mode updateJCodeToCode() returns early. The
     * field text is not touched here.
     */
    public void refreshAfterSave(){
        MapCodePoint codePoint=PointMapCodeManager.getInstance(context).getLastCodePoint();
        if(codePoint ==null){
            return;
        }
        this.jCode="+";
        this.code= codePoint.getRealCode();
        this.connectPointId=codePoint.getId()+"";
    }
    public void setChangedListener(OnViewStatusChangedListener changedListener) {
        this.changedListener = changedListener;
    }
    public void setCode(String code) {
        etCode.setText(code);
    }

    /**
     * One-way: nothing in this class sets isSave back to false.
     */
    public void setSave() {
        this.isSave=true;
        initView();
    }

    //点编码转为真实编码
    public void updateJCodeToCode() {
        // Returns without touching the field while no jCode has been set.
        if(jCode==null){
            return;
        }
        //是快速+模式不用转换
        if (ProgramConfigWrapper.GetInstance(context).isQuickJCode() && isSave) {
            // In locked quick mode a non-empty jCode keeps the field as it is; an empty jCode
            // falls through to the lookup.
            if(!jCode.isEmpty()){
                return;
            }
        }
        //点编码转为真实编码
        String jCodeStr=etCode.getText().toString();
        if(TextUtils.isEmpty(jCodeStr)){
            return;
        }
        // Matches the JCode column with LIKE against the field text. For example, with field text
        // "A1", a matching row puts that row's column 1 into the field; with no row the field is
        // set to "A1" again.
        String strSql=String.format("select * from %s where %s like '%s'", "CodeTable", "JCode", jCodeStr.replace("'", "''"));
        // The DAO is looked up through the ARouter path, and the cast requires the service
        // registered there to be an AttributeDaoIml.
        AttributeDaoIml attributeDaoIml=(AttributeDaoIml)ARouter.getInstance().build("/Server/CodeServer").navigation();
        Cursor cursor=attributeDaoIml.rawQuery(strSql);
        String code;
        if (cursor!= null && cursor.moveToNext()){
            // Column index 1 relies on the column order of CodeTable for select *.
            code=cursor.getString(1);
            cursor.close();
        }else{
            if(cursor!=null){
                cursor.close();
            }
            code=jCodeStr;
        }
        etCode.setText(code);
    }
    /**
     * Leaves the view state alone. When isSave is true the conversion goes to
     * ControlGlobalConstant; otherwise the input comes back unchanged.
     */
    public String updateJCodeToCode(String jCode){
        if(isSave){
            return ControlGlobalConstant.updateJCodeToCode(jCode);
        }else{
            return jCode;
        }
    }
}
