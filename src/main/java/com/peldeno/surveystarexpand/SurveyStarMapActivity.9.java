package com.peldeno.surveystarexpand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.data.SurveyMearsurePointManagerPageActivity;
import com.peldeno.ui.activity.gps.SettingPageGnssInfoActivity;
import com.peldeno.ui.activity.project.CommonItemPageStatkeoutAddPointActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.methods.CurveStakeManageExtend;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.RoadStakeManageExtend;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.methods.SurveyStakeManageExtend;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.FileManage;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.task.CusomAsyncTaskFragment;
import com.vividsolutions.jts.geom.Point;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.osmdroid.views.overlay.vector.GeoPackgeLayer;

/**
 * Map screen for total-station survey and stakeout. It routes menu choices to curve or road
 * stakeout, recomputes point coordinates from angle and distance readings, and shows angle error
 * codes.
 */
public class SurveyStarMapActivity extends CustomActivity implements View.OnClickListener,
		CustomTextInputDialog.onCustomDialogInputDataListener,
		CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
		CustomShowDataDialog.onCustomDialogDataShowListener,
		CusomAsyncTaskFragment.onAsynTaskUpdateListener,
		CustomSelectTemplateDialog.onNewCustomDialogSelectedListener{

	private int mSurveySide;

	private int mCurrentOperator = 0;
	private double mHa = 0.0;//水平度盘
	private double mHd = Double.NaN;//平距
	private double mVd = Double.NaN;//高差
	private double mN = Double.NaN;
	private double mE = Double.NaN;
	private double mZ = Double.NaN;

	private static RefreshDistanceDataHandler getDistanceDataHandler;

	/**
	 * These static fields are shared by every instance and are read by the static
	 * refreshVoidCommand.
	 */
	private static boolean mbIsSelectSaveImediatet = false;
	private static int mSurveyTime;
	private static TextView mTextviewTips;
    private static Parmas mParmas;

	private static long lSetLocationSysTime = 0;
    private ImageView imageViewShow;

	private TextView mTextViewStakeoutN = null;
	private TextView mTextViewStakeoutE = null;
	private TextView mTextViewStakeoutZ = null;

	private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();
	private TServiceAIDLBoardControlManager mServer = null;
	private MapMainActivityCommon mActivityCommon = null;

    @Override
    public void onNewCustomDialogSingleSelectedListener(int type, int index, ArrayList<String> data) {
        switch (type) {
            case 1: {
                switch (index) {
                    case 0: {
                        mActivityCommon.OnStakePre(mCurrentOperator);
                        // The current index is read after OnStakePre or OnStakeNext runs, so the
                        // point shown is the one after the step.
                        mStakeoutPoint = mActivityCommon.startStakeout(true, CurveStakeManageExtend.GetInstance().getCurrentStakeoutIndex());

                        showStakeoutPointCoor();
                    }
                    break;
                    case 1: {
                        mActivityCommon.OnStakeNext(mCurrentOperator);
                        mStakeoutPoint = mActivityCommon.startStakeout(true, CurveStakeManageExtend.GetInstance().getCurrentStakeoutIndex());

                        showStakeoutPointCoor();

                    }
                    break;
                    case 2: {
                        Intent intent = new Intent(this, CommonItemPageStatkeoutAddPointActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("UniqueIdentifier", 2);
                        String filename = SurveyStakeManageExtend.GetInstance().GetStakeoutFile();
                        // The extra is passed only when ".arc" occurs after the first character of
                        // the file name. A name starting with ".arc" gives 0 and is skipped.
                        int hassuffix = filename.indexOf(".arc");
                        if (hassuffix > 0) {
                            bundle.putString("type", SurveyStakeManageExtend.GetInstance().GetStakeoutFile());
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, ControlDataSourceGlobalUtil.code_main_setting_curve_stakeout);
                    }
                    break;
                }
                break;
            }
            case 2: {
                switch (index) {
                    case 0: {
                        mActivityCommon.OnStakePre(mCurrentOperator);
                        mStakeoutPoint = mActivityCommon.startStakeout(false, RoadStakeManageExtend.GetInstance().getCurrentStakeoutIndex());

                        showStakeoutPointCoor();

                    }
                    break;
                    case 1: {
                        mActivityCommon.OnStakeNext(mCurrentOperator);
                        mStakeoutPoint = mActivityCommon.startStakeout(false, RoadStakeManageExtend.GetInstance().getCurrentStakeoutIndex());

                        showStakeoutPointCoor();
                    }
                    break;
                    case 2: {
                        Intent intent = new Intent(this, CommonItemPageStatkeoutAddPointActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("UniqueIdentifier", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, ControlDataSourceGlobalUtil.code_main_setting_road_stakeout);
                    }
                    break;
                }
                break;
            }
            case 3: {
                switch (index) {
                    case 0: {
                        Intent intent = new Intent();
                        intent.setClass(this, SurveyMearsurePointManagerPageActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 1: {
                        // The GNSS info page opens only while the device reports SUCCESS. Any
                        // other status only shows a toast.
                        ConnectListener.CommanderStatus status = TopDeviceManage.GetInstance(getApplicationContext()).GetConnectedStatus();
                        if (status == ConnectListener.CommanderStatus.SUCCESS) {
                            Intent intent = new Intent(this, SettingPageGnssInfoActivity.class);
                            intent.putExtra("IsNotificationUpdate", true);
                            startActivity(intent);
                        } else
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                break;
            }

        }
    }

    /**
     * On success the line layer is rebuilt from the curve or road manager that matches isCurve. On
     * failure only a tip is shown. The result is returned either way.
     */
    private boolean addNewPile(boolean isCurve, Bundle bundle) {

		boolean result = mActivityCommon.addNewPile(isCurve, bundle);
		if (result) {
			if(isCurve)
			{
				ArrayList<Point> listPoint = new ArrayList<>();
				ArrayList<String> listText = new ArrayList<>();
				CurveStakeManageExtend.GetInstance().getVectorNodeText(listPoint, listText);
				mMapLayerManager.createCurveLineStrings(false,CurveStakeManageExtend.GetInstance().getLineStake(1.0),listPoint,listText);
			}
			else {
				ArrayList<Point> listPoint = new ArrayList<>();
				ArrayList<String> listText = new ArrayList<>();
				RoadStakeManageExtend.GetInstance().getVectorNodeText(listPoint, listText);
				mMapLayerManager.createCurveLineStrings(false,RoadStakeManageExtend.GetInstance().getLineStake(1.0),listPoint,listText);
			}
		} else {
			ShowTipsInfo(getResources().getString(R.string.addPileFaile));
		}
		return result;
	}

	private SurveyData.SurveyPoint savePoint = null;
	private SurveyData.SurveyPoint mStakeoutPoint = null;
	private double[] mdAngle = null;
	private MapLayerControlManager mMapLayerManager = null;

	/**
	 * Needs mStakeoutPoint to be non-null. clear() sets it to null, so call this only after a
	 * stakeout point has been set.
	 */
	private void showStakeoutPointCoor(){
		mTextViewStakeoutN.setText(CommonFunction.GetValueString("Np : ",ControlGlobalConstant.showDistanceText(mStakeoutPoint.N),"\t",ControlGlobalConstant.getDistanceUnit()));
		mTextViewStakeoutE.setText(CommonFunction.GetValueString("Ep : ",ControlGlobalConstant.showDistanceText(mStakeoutPoint.E),"\t",ControlGlobalConstant.getDistanceUnit()));
		mTextViewStakeoutZ.setText(CommonFunction.GetValueString("Zp : ",ControlGlobalConstant.showDistanceText(mStakeoutPoint.Z),"\t",ControlGlobalConstant.getDistanceUnit()));
	}

	/**
	 * mHa is in degrees and is converted to seconds before the side-dependent conversion. The
	 * target height is read from the input field on every call. Elements 0, 1 and 2 of the result
	 * become N, E and Z, and the point is saved right after.
	 */
	private void reCalculateCoordinate() {
		SurveyData.ReceiverProperty mReceverParty =
				SharedPreferencesWrapper.GetInstance(this).getSurveyStation();
		double[] dListSingleData =
				BaseCalculateManager.getInstance().horizontalAngleConversionL(mReceverParty.SurfaceUnit, mSurveySide,
						ControlGlobalConstant.DegreedTosecond(mHa));
		dListSingleData = BaseCalculateManager.getInstance().coordinateCalculate(dListSingleData,mHd,
				mVd, mParmas.FGrid, mParmas.GridSwitch,
				SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight(),
				StringToDouble(R.id.EditTextTargetHight),
				SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryPtNorth(),
				SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryPtEast(),
				SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryPHight());
		mN = dListSingleData[0];
		mE = dListSingleData[1];
		mZ = dListSingleData[2];
		onSaveData();
	}

private class RefreshDistanceDataHandler  extends  Handler {
	private WeakReference<SurveyStarMapActivity> mactivity;
	public RefreshDistanceDataHandler(SurveyStarMapActivity activity) {
		mactivity = new WeakReference<SurveyStarMapActivity>(activity);
	}
}

	/**
	 * Operator 2 skips both the clear message and clearing the list. Operators 7 and above keep
	 * the point list. initMainUiEvent runs last, after the state is reset.
	 */
	private void clear() {
		mStakeoutPoint = null;
		savePoint = null;
		mMapLayerManager.removeSurveySymbol();
		if(mCurrentOperator!=2){
			getDistanceDataHandler.sendEmptyMessage(4);
			if(mCurrentOperator<7){
				mPointList.clear();
			}
		}
		initMainUiEvent();
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        GeoPackgeLayer.Instance().onDestroy();
		EventBus.getDefault().unregister(this);

		FileManage.GetInstance().Close();
        //关闭激光指示
        mParmas.LaserIndication = 0;
        // Must follow the assignment above, because it sends the updated LaserIndication value to
        // the board service.
        ControlGlobalConstant.changeSetting(mServer,"LaserIndication");
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// The key is still passed to super after finish().
				finish();
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}


public static final void stopVoidCommand() {
     }

	private void onSaveDataDistanceEccentricity() {
     }

     /**
      * Static, so it works only through the static fields, which need to be set first. It blocks
      * the calling thread for 200 ms between clearing (message 4) and starting a measurement
      * (message 0). Message 0 is sent only when SurveyMode is 3.
      */
     public static final void refreshVoidCommand() throws InterruptedException {
         mTextviewTips.setText("正在语音控制中，请勿操作其它按扭！");
         // elapsedRealtime is monotonic, so wall-clock changes do not shift this timestamp.
         lSetLocationSysTime = SystemClock.elapsedRealtime();
         mbIsSelectSaveImediatet =false;
         mSurveyTime = mParmas.SurveyTime;
         getDistanceDataHandler.sendEmptyMessage(4);
         Thread.sleep(200);
         if(mParmas.SurveyMode==3 ){
             getDistanceDataHandler.sendEmptyMessage(0);
         }
     }

/**
 * Indexes 11 and 12 of mdAngle carry the horizontal and vertical angle error codes, going by their
 * labels. If both are zero, nothing changes. If both are nonzero, both are shown with labels. If
 * only one is nonzero, only its code is shown with an "E" prefix: mdAngle[11]=3.0 and
 * mdAngle[12]=0 shows "E3.0".
 */
public void refreahDataVali(){
	if(mdAngle!=null){
		if(mdAngle[11]!=0&&mdAngle[12]!=0){
			mTextviewTips.setText(String.format("%s%s%s\n%s%s%s",
					getResources().getString(R.string.HangleError),
					"E", String.valueOf(mdAngle[11]), getResources().getString(R.string.VangleError),"E",String.valueOf(mdAngle[12])));

			imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.warn));
		}else if(mdAngle[11]!=0||mdAngle[12]!=0){
			if (mdAngle[11]!=0) {
				mTextviewTips.setText(String.format("%s%s","E", String.valueOf(mdAngle[11])));
			}
			// The else-if above means exactly one of the two codes is nonzero here, so only one of
			// these setText calls runs.
			if (mdAngle[12]!=0) {
				mTextviewTips.setText(String.format("%s%s","E", String.valueOf(mdAngle[12])));
			}
			imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.warn));
		}
	}
 }
private MenuItem gpsItem;
    @Override
    public void onCustomDialogDataShow(int index) {

    }

    /**
     * EventBus calls this on the main thread, so the icon can be set directly. gpsItem must be
     * assigned before a connect result arrives.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus event) {
        HideLoadingDialog();

        // 设置GPS图标状态
        if (event.getIsConnectSuccess()) {
            gpsItem.setIcon(R.drawable.gps_open);
        } else {
            gpsItem.setIcon(R.drawable.gps_close);
        }
    }
}
