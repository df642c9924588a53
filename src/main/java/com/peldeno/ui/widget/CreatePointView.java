/*
 * Supplies the content and behaviour for a create-point dialog built through DialogFactory.
 * onViewInflated binds the name, N/E/Z, code and button views and stores the dialog. A tap on the
 * sure button validates the fields, converts the code, dismisses the dialog and passes a new
 * SurveyPoint to the listener. The longer constructors can prefill a name, a confirm label and a
 * fixed coordinate, and register a soft-keyboard listener that toggles the dialog's setCanDismiss.
 * onViewInflated must run before any click or setEtPointName, since those use the views and dialog
 * it assigns.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.methods.PointManager;

import org.locationtech.jts.geom.Coordinate;

public class CreatePointView implements  DialogFactory.DialogViewInflatedListener1, View.OnClickListener {
    private EditText etPointName;
    private EditText etN;
    private EditText etE;
    private EditText etZ;
    private Coordinate coordinate;
    private CodeSelectView codeSelectView;
    private final OnCreatePointListener listener;
    private KeyBoardDialog dialog;

    /**
     * An empty string means "keep the default"; onViewInflated checks both of these against "".
     */
    private String confirmStr="";
    private String pointName="";
    private Context context;
    /**
     * With this constructor the coordinate stays null, so N/E/Z remain editable, and no keyboard
     * listener is registered.
     */
    public CreatePointView(OnCreatePointListener listener){this.listener=listener;}

    /**
     * Checks name, N, E and Z in that order, and the first empty one shows a toast and returns
     * false. Only emptiness is checked here; parsing the text to numbers is left to DoubleUtil.
     */
    private boolean checkParam(){
        if (TextUtils.isEmpty(etPointName.getText().toString())) {
            Toast.makeText(context, R.string.pleaseInputPointName, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(etN.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(etE.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(etZ.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    private void onClickSure(){
        if(!checkParam()){
            return;
        }
        //编码转换
       codeSelectView.updateJCodeToCode();
        dialog.dismiss();
        // Without a listener, sure only validates, converts and closes the dialog.
        if(listener!=null){
            SurveyData.SurveyPoint point=new SurveyData.SurveyPoint();
            point.N=DoubleUtil.valueOf(etN.getText().toString());
            point.E=DoubleUtil.valueOf(etE.getText().toString());
            point.Z=DoubleUtil.valueOf(etZ.getText().toString());
            point.pointName = etPointName.getText().toString();
            point.pointCode=codeSelectView.getCode();
           listener.onCreatePoint(point);
        }

    }

    public interface OnCreatePointListener{
        void onCreatePoint(SurveyData.SurveyPoint point);
    }
    /**
     * softOffset is a one-element array so the anonymous listener can change it: 0 means hidden
     * and 1 means shown, and each callback acts only on a real change. A shown keyboard calls
     * setCanDismiss(true) and a hidden one calls setCanDismiss(false), on the dialog stored by
     * onViewInflated.
     */
    public CreatePointView(Activity activity,OnCreatePointListener listener){
        this.listener=listener;
        SoftKeyBoardListener softKeyBoardListener=new SoftKeyBoardListener(activity);
        int[] softOffset=new int[]{0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(final int height) {
                if(softOffset[0]==0){
                    return;
                }
                dialog.setCanDismiss(false);
                softOffset[0]=0;
            }

            @Override
            public void keyBoardShow(final int height) {
                if(softOffset[0]==1){
                    return;
                }
                dialog.setCanDismiss(true);
                softOffset[0]=1;
            }
        });
    }
    /**
     * Same keyboard handling as the constructor above, plus the values that onViewInflated uses to
     * prefill the name, coordinate and confirm label.
     */
    public CreatePointView(Activity activity,String name,String confirmText,Coordinate coordinate,OnCreatePointListener listener){
        this.listener = listener;
        this.coordinate=coordinate;
        this.pointName =name;
        this.confirmStr=confirmText;
        SoftKeyBoardListener softKeyBoardListener=new SoftKeyBoardListener(activity);
        int[] softOffset=new int[]{0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(final int height) {
                if(softOffset[0]==0){
                    return;
                }
                dialog.setCanDismiss(false);
                softOffset[0]=0;
            }

            @Override
            public void keyBoardShow(final int height) {
                if(softOffset[0]==1){
                    return;
                }
                dialog.setCanDismiss(true);
                softOffset[0]=1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dialog.dismiss();
        } else if (v.getId() ==R.id.tvSure) {
            onClickSure();
        }
    }
    /**
     * Disables only the direct parent, and only when that parent is a View; a null view is
     * ignored.
     */
    private void setParentDisable(@Nullable View view){
        if(view==null){
            return;
        }
        ViewParent parent=view.getParent();
        if(parent instanceof View){
            ((View)parent).setEnabled(false);
        }
    }
    @Override
    public void onViewInflated(View view,KeyBoardDialog dialog){
        this.dialog=dialog;
        context=view.getContext();
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        TextView tvSure=view.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);
        // Initial focus goes to etExtra, not to the name field.
        view.findViewById(R.id.etExtra).requestFocus();
        etPointName = view.findViewById(R.id.etPointName);
        // Uses the name given to the constructor if it is non-empty, otherwise PointManager's last
        // name.
        etPointName.setText(pointName.compareTo("")!=0?pointName:PointManager.getInstance(context.getApplicationContext()).getLastName());
        codeSelectView=view.findViewById(R.id.codeSelectView);
        etN=view.findViewById(R.id.etN);
        etE=view.findViewById(R.id.etE);
        etZ=view.findViewById(R.id.etZ);
        TextView tvUnit1=view.findViewById(R.id.tvUnit1);
        TextView tvUnit2=view.findViewById(R.id.tvUnit2);
        TextView tvUnit3=view.findViewById(R.id.tvUnit3);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        // Maps x to N, y to E and z to Z, and then disables all three fields so a supplied
        // coordinate cannot be edited. For Survey_ZX the parent views are disabled; for other
        // programs only the backgrounds change.
        if (coordinate != null) {
            etN.setText(ControlGlobalConstant.showDistanceText(coordinate.x));
            etE.setText(ControlGlobalConstant.showDistanceText(coordinate.y));
            etZ.setText(ControlGlobalConstant.showDistanceText(coordinate.z));
            if (ImlProviderCreator.currentProgramEnum == ImlProviderCreator.ProgramEnum.Survey_ZX) {
                setParentDisable(etN);
                setParentDisable(etE);
                setParentDisable(etZ);
            }else{
                //disable background
                etN.setBackground(context.getDrawable(R.drawable.skin_et_bg_un_enable));
                etE.setBackground(context.getDrawable(R.drawable.skin_et_bg_un_enable));
                etZ.setBackground(context.getDrawable(R.drawable.skin_et_bg_un_enable));
            }
            etN.setEnabled(false);
            etE.setEnabled(false);
            etZ.setEnabled(false);
        }
        if(confirmStr.compareTo("")!=0){
            tvSure.setText(confirmStr);
        }
    }
    /**
     * Requires onViewInflated to have run first, since etPointName is assigned there.
     */
    public void setEtPointName(String name){
        etPointName.setText(name);
    }
}
