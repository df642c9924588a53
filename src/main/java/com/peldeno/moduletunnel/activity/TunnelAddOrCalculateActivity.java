/*
 * Builds one excavation-line element from design parameters instead of typed coordinates. The
 * start point and start azimuth come from the previous element when one exists. For the first
 * element the start point is typed and the azimuth is 0. On calculate, the fields are checked for
 * the chosen input mode and the shared tunnel-parameter list in RoadDesignManage is cleared. One
 * TunnelParam is then stored at index 0, and the transform result for that index gives the circle
 * centre, end point and radius of a new TunnelElementItem. That item passes the same check as
 * manual entry and is posted on EventBus before the screen closes.
 */
package com.peldeno.moduletunnel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelParam;

import de.greenrobot.event.EventBus;

public class TunnelAddOrCalculateActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * 0 means distance, height and radius are entered. 1 means a circle angle plus a radius. The
     * radio listener sets the value.
     */
    private int inputType=0;
    private RadioGroup rgType;
    private EditText etBeginAngle;
    private SkinCustomDistanceEditext etBeginX,etBeginY,etDistance,etRadius,etHeight;
    private CustomEditTextForNumeral etCircleAngle;
    private TextView tvDistance,tvHeight,tvRadius;
    private boolean isFirst=true;
    private TunnelElementItem  previousTunnelElementItem;
    private double xBegin,yBegin,firstY2;
    /**
     * One-element array used as the output parameter of getTunnelAzimuth and then as the start
     * azimuth for the transform.
     */
    private double[] azimuty=new double[1];
    /**
     * Read from the "listCount" extra in initData.
     */
    private int count=0;
    private int outLineType;

    private void initData() {
        count = getIntent().getIntExtra("listCount",0);
        isFirst=getIntent().getBooleanExtra("isFirst",true);
        outLineType=getIntent().getIntExtra("outLineType",0);

        if(!isFirst)
        {
            previousTunnelElementItem=getIntent().getParcelableExtra("previousTunnelElementItem");
            xBegin=getIntent().getDoubleExtra("xBegin",0);
            yBegin=getIntent().getDoubleExtra("yBegin",0);
            firstY2=getIntent().getDoubleExtra("firstY2",0);
        }
    }

    private void initView() {
        etCircleAngle=findViewById(R.id.etCircleAngle);
        // Shows the angle unit text produced by textDegreeShowRd next to the circle-angle field.
        etCircleAngle.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        etBeginAngle=findViewById(R.id.etBeginAngle);
        // The start azimuth is computed, not typed, so the field is read-only.
        etBeginAngle.setEnabled(false);
        tvDistance=findViewById(R.id.tvDistance);
        tvHeight=findViewById(R.id.tvHeight);
        tvRadius=findViewById(R.id.tvRadius);
        etRadius=findViewById(R.id.etRadius);
        etDistance=findViewById(R.id.etDistance);
        etBeginX=findViewById(R.id.etBeginX);
        etBeginY=findViewById(R.id.etBeginY);
        etHeight=findViewById(R.id.etHeight);

        rgType=findViewById(R.id.rgType);

        // Mode 1 hides the radius field and relabels the distance and height rows as circle angle
        // and radius. In that mode etHeight holds the radius and etCircleAngle takes the place of
        // etDistance.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rbType1){
                inputType=0;
                tvRadius.setVisibility(View.VISIBLE);
                etRadius.setVisibility(View.VISIBLE);
                etCircleAngle.setVisibility(View.GONE);
                etDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(getString(R.string.tunnel_distance_withcolon));
                tvHeight.setText(getString(R.string.tunnel_height_withcolon));
            }else {
                inputType=1;
                tvRadius.setVisibility(View.INVISIBLE);
                etRadius.setVisibility(View.INVISIBLE);
                etCircleAngle.setVisibility(View.VISIBLE);
                etDistance.setVisibility(View.GONE);
                tvDistance.setText(getString(R.string.tunnel_circle_angle_withcolon));
                tvHeight.setText(getString(R.string.tunnel_radius_withcolon));
            }
        });

        getExtra().setOnClickListener(this);
        findViewById(R.id.tvCalculate).setOnClickListener(this);


        // For a later element the start point is fixed to the previous element's end point. The
        // fields are disabled and styled as unavailable.
        if(!isFirst)
        {
            etBeginX.setEnabled(false);
            etBeginY.setEnabled(false);
            etBeginX.setBackground(getResources().getDrawable(R.drawable.skin_et_bg_un_enable));
            etBeginY.setBackground(getResources().getDrawable(R.drawable.skin_et_bg_un_enable));

            etBeginX.setText(ControlGlobalConstant.showDistanceText(previousTunnelElementItem.getX2()));
            etBeginY.setText(ControlGlobalConstant.showDistanceText(previousTunnelElementItem.getY2()));

            // Rebuilds the previous element in the library's TunnelElement form so
            // getTunnelAzimuth can derive the direction at (xBegin, yBegin) into azimuty[0].
            TunnelElement tunnelElement=new TunnelElement();
            tunnelElement.setXCircleCenter(previousTunnelElementItem.getX0());
            tunnelElement.setYCircleCenter(previousTunnelElementItem.getY0());
            tunnelElement.setXBeginPoint(previousTunnelElementItem.getX2());
            tunnelElement.setYBeginPoint(previousTunnelElementItem.getY2());
            tunnelElement.setRadius(previousTunnelElementItem.getR());
            RoadDesignManage.GetInstance().getTunnelAzimuth(xBegin,yBegin,tunnelElement,azimuty);
        }else {

            azimuty[0]=0;
        }

        // For NaN, only the displayed text is replaced by 0. azimuty[0] keeps its value, and that
        // value is what the transform receives.
        if(Double.isNaN(azimuty[0])){
            etBeginAngle.setText(ControlGlobalConstant.showAngleText(0.0));
        }else{
            etBeginAngle.setText(ControlGlobalConstant.showAngleText(azimuty[0]));
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_tunnel_add_or_calculate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Types 0 and 1 have their own titles; any other value uses the type-2 title.
        if(outLineType==0)
        {
            setTitle(R.string.tunnel_title_add_or_calculate_0);
        }else if(outLineType==1){
            setTitle(R.string.tunnel_title_add_or_calculate_1);
        }else {
            setTitle(R.string.tunnel_title_add_or_calculate_2);
        }

        setExtra(R.string.main_point_input);
        initView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.tv_extra) {
            // The manual-entry screen always opens in add mode. It gets the same first-element
            // context, so its own extra button can return here with it.
            Intent intent=new Intent(TunnelAddOrCalculateActivity.this,TunnelAddExcavationLineActivity.class);
            intent.putExtra("type","add");
            intent.putExtra("outLineType",outLineType);
            intent.putExtra("isFirst",isFirst);
            if(!isFirst)
            {
                intent.putExtra("previousTunnelElementItem", previousTunnelElementItem);
                intent.putExtra("firstY2",firstY2);
                intent.putExtra("xBegin",xBegin);
                intent.putExtra("yBegin",yBegin);
            }

            startActivity(intent);
            finish();
        }else if(id==R.id.tvCalculate){

            // Each mode requires only the fields it shows. Mode 0 needs distance and radius, and
            // mode 1 needs the circle angle. Start point, azimuth text and the height field are
            // required in both.
            if(inputType==0){
                if(TextUtils.isEmpty(etBeginX.getText().toString())
                        ||TextUtils.isEmpty(etBeginY.getText().toString())
                        ||TextUtils.isEmpty(etHeight.getText().toString())
                        ||TextUtils.isEmpty(etBeginAngle.getText().toString())
                        ||TextUtils.isEmpty(etDistance.getText().toString())
                        ||TextUtils.isEmpty(etRadius.getText().toString())){
                    ShowTipsInfo(getString(R.string.please_input_info));
                    return;
                }
            }else {
                if(TextUtils.isEmpty(etBeginX.getText().toString())
                        ||TextUtils.isEmpty(etBeginY.getText().toString())
                        ||TextUtils.isEmpty(etBeginAngle.getText().toString())
                        ||TextUtils.isEmpty(etHeight.getText().toString())
                        ||TextUtils.isEmpty(etCircleAngle.getText().toString())){
                    ShowTipsInfo(getString(R.string.please_input_info));
                    return;
                }
            }

            // The count is read once before the loop, and delTunnelParam is called with each index
            // from 0 to count-1.
            int iTunnelParamCount =RoadDesignManage.GetInstance().getTunnelParamCount();
            for (int i=0;i< iTunnelParamCount;i++)
            {
                RoadDesignManage.GetInstance().delTunnelParam(i);
            }
            TunnelParam tunnelParam=new TunnelParam();
            tunnelParam.setType(inputType);
            tunnelParam.setDirection(true);
            if(inputType==0){
                tunnelParam.setLen(ControlGlobalConstant.StringToDouble1(etDistance.getText().toString()));
                tunnelParam.setHeight(ControlGlobalConstant.StringToDouble1(etHeight.getText().toString()));
                tunnelParam.setRadius(ControlGlobalConstant.StringToDouble1(etRadius.getText().toString()));
            }else {
                // In mode 1 the circle angle is converted with stringToTransAngle, and the radius
                // comes from etHeight, whose label the radio listener changed.
                tunnelParam.setCircleAngle(ControlGlobalConstant.stringToTransAngle(etCircleAngle.getText().toString()));
                tunnelParam.setRadius(ControlGlobalConstant.StringToDouble1(etHeight.getText().toString()));
            }
            Log.d("test",tunnelParam.getXBegin()+"..."+tunnelParam.getYBegin()+"..."+tunnelParam.getAzimuth()+"..."+tunnelParam.getLen()+"..."+tunnelParam.getHeight()+"..."+tunnelParam.getRadius());
            // The parameter is added at index 0, the same index getTunnelTransformResult reads
            // next.
            RoadDesignManage.GetInstance().addTunnelParam(0, tunnelParam);

            TunnelParam tunnelParamResult=new TunnelParam();
            // The transform takes the typed or inherited start point and azimuty[0]; the two
            // trailing arguments are passed as 0.0.
            RoadDesignManage.GetInstance().getTunnelTransformResult(0, tunnelParamResult, ControlGlobalConstant.StringToDouble1(etBeginX.getText().toString()),
                    ControlGlobalConstant.StringToDouble1(etBeginY.getText().toString()),azimuty[0],0.0,0.0);

            TunnelElementItem tunnelElementItem=new TunnelElementItem();
            tunnelElementItem.setX0(tunnelParamResult.getXCircle());
            tunnelElementItem.setY0(tunnelParamResult.getYCircle());
            tunnelElementItem.setX2(tunnelParamResult.getXPoints());
            tunnelElementItem.setY2(tunnelParamResult.getYPoints());
            tunnelElementItem.setR(tunnelParamResult.getRadius());
            // Calculated elements are always posted as additions, never as edits.
            tunnelElementItem.setType("add");


            // Same acceptance rule as manual entry. A warning blocks the post only when the radius
            // is non-zero, the end point lies more than 0.0001 beyond the radius from the centre,
            // and the element is not a later one ending at Y exactly 100.
            boolean isTip1=tunnelElementItem.getR()!=0;
            boolean isTip2= Math.sqrt(Math.pow(tunnelElementItem.getX2()-tunnelElementItem.getX0(),2)+
                    Math.pow(tunnelElementItem.getY2()-tunnelElementItem.getY0(),2))-tunnelElementItem.getR()>0.0001;
            boolean isTip3=!isFirst&&tunnelElementItem.getY2()==100? false:true;
            if(isTip1 && isTip2 && isTip3) {
                ShowTipsInfo(getString(R.string.tunnel_tip_1));
                return;
            }

            EventBus.getDefault().post(tunnelElementItem);
            finish();
        }
    }
}
