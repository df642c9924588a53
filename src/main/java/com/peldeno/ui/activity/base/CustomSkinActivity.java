/*
 * Base activity that adds a progress dialog, a collect dialog and, for one app identifier, a
 * floating ball. onCreate applies the custom theme and records this activity in
 * ControlDataSourceGlobalUtil.map_activity_context. It builds the ball only when addFloatBall is
 * still true and app_identifier equals 52, so setAddFloatBall has an effect only if called before
 * onCreate reaches that check. The ball is shown when the window attaches and hidden when it
 * detaches. Cancelling the collect dialog stops the point survey through the survey service.
 */
package com.peldeno.ui.activity.base;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.weight.floatball.FloatBallManager;
import com.peldeno.ui.weight.floatball.ball.FloatBallCfg;
import com.peldeno.ui.weight.floatball.utils.DensityUtil;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

public class CustomSkinActivity  extends BaseActivity
        implements CollectDialog.OnCancelListener{

    private DoDialog dialog;
    private CollectDialog collectDialog;
    protected FloatBallManager mFloatBallManager = null;
    private boolean addFloatBall=true;



    /**
     * The ball is 100dp converted to pixels. A click handler is added only when the manager has no
     * menu items, and it opens the road survey screen only while the global front flag is false,
     * setting the flag first so repeat taps don't open it again.
     */
    private void initSinglePageFloatBall(){
        int size = DensityUtil.dip2px(this, 100);
        Drawable normalDrawable = getResources().getDrawable(R.drawable.float_ball_selector);
        FloatBallCfg ballCfg = new FloatBallCfg(size, normalDrawable, FloatBallCfg.Gravity.LEFT_CENTER);
        mFloatBallManager = new FloatBallManager(this, ballCfg);
        if(mFloatBallManager.getMenuItemSize()==0){
            mFloatBallManager.setOnFloatBallClickListener(() -> {
                if(!ControlDataSourceGlobalUtil.isIsRoadMeasInFront()){
                    ControlDataSourceGlobalUtil.setIsRoadMeasInFront(true);
                    ARouter.getInstance().build("/MoudleRoad/RoadStarSurveyAct").navigation();
                }
            });
        }
    }

    /**
     * Any earlier dialog is dismissed before the field is replaced, so only the newest DoDialog is
     * held.
     */
    public void showDialog(String msg){
        closeDialog();
        dialog = new DoDialog(this, msg);
        dialog.show();
    }

    /**
     * Same effect as closeDialog; the reference is kept after dismissal, so
     * setDialogDismissListener still reaches the last dialog.
     */
    public void showContent(){
        if (dialog != null)
            dialog.dismiss();
    }
    public void showTipShow(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    public void closeDialog(){
        if (dialog != null)
            dialog.dismiss();
    }

    public void setAddFloatBall(boolean addFloatBall){
        this.addFloatBall=addFloatBall;
    }

    /**
     * Always true here; a subclass can return false to keep the ball hidden when the window
     * attaches.
     */
    public boolean isShowFloatBall(){
        return true;
    }

    /**
     * Applies only to the current dialog, so it must be called after showDialog, which makes a new
     * dialog each time.
     */
    public void setDialogDismissListener(DialogInterface.OnDismissListener listener){
        if (dialog !=null)
            dialog.setDismissListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.customTheme);
        ControlDataSourceGlobalUtil.map_activity_context=this;
        if(addFloatBall){
            if(ControlDataSourceGlobalUtil.app_identifier == 52) {
                initSinglePageFloatBall();
            }
        }
    }
    /**
     * Made once and reused, and show is skipped while it is visible, so repeated calls don't stack
     * dialogs.
     */
    public void showCollectDialog() {
        if (collectDialog == null)
            collectDialog=new CollectDialog(this,this);
        if (!collectDialog.isShowing())
            collectDialog.show();
    }

    public void dismissCollectDialog() {
        if (collectDialog != null)
            collectDialog.dismiss();
    }
    @Override
    public void onCancel() {
        ControlGlobalConstant.stopSurveyPoint(SurveyDataRefreshManager.getInstance(this).getServiceAIDL());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFloatBallManager != null && isShowFloatBall()) {
            mFloatBallManager.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the ball whether or not isShowFloatBall allowed it to show.
        if (mFloatBallManager != null ) {
            mFloatBallManager.hide();
        }
    }

    /**
     * A length typed in the system's distance unit, in meters (ControlGlobalConstant.StringToDouble1).
     */
    public double StringToDouble1(String str) {
        return ControlGlobalConstant.StringToDouble1(str);
    }

    /**
     * The length in the EditText with this id, in meters; an empty field takes its hint
     * (ControlGlobalConstant.StringToDouble).
     */
    public double StringToDouble(int editTextId) {
        return ControlGlobalConstant.StringToDouble((EditText) findViewById(editTextId));
    }

}
