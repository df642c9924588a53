/*
 * Lets the user type one excavation-line element directly: circle centre, end point and radius.
 * The launching intent sets add or edit mode and the outline type. For elements after the first,
 * it also carries the previous element and start values. initData reads these before onCreate
 * picks a title and initView fills the fields. Confirm checks the input, posts the new
 * TunnelElementItem on EventBus and closes the screen. The toolbar extra button swaps to the
 * calculate screen and forwards the same context.
 */
package com.peldeno.moduletunnel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;

import de.greenrobot.event.EventBus;

public class TunnelAddExcavationLineActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private SkinCustomDistanceEditext etCircleX,etCircleY,etTunnelX,etTunnelY,etRadius;
    /**
     * Overwritten in initData by the "type" extra. If that extra is missing this becomes null,
     * which selects the edit titles in onCreate but skips the edit prefill in initView.
     */
    private String type="add";
    private TunnelElementItem tunnelElementItem;
    private int outLineType;
    /**
     * Read from the "isFirst" extra, defaulting to true. When false, the previous element and the
     * three values below are also read and later forwarded to the calculate screen.
     */
    private boolean isFirst;
    private TunnelElementItem  previousTunnelElementItem;
    /**
     * Only set when this is not the first element; otherwise they stay 0.
     */
    private double firstY2,xBegin,yBegin;

    private void initData() {
        type=getIntent().getStringExtra("type");
        outLineType=getIntent().getIntExtra("outLineType",0);
        if("edit".equals(type))
        {
            // Only edit mode reads an existing item, and initView relies on it being set whenever
            // type is "edit".
            tunnelElementItem=getIntent().getParcelableExtra("TunnelElementItem");
            getExtra().setVisibility(View.GONE);
        }
        isFirst=getIntent().getBooleanExtra("isFirst",true);
        if(!isFirst)
        {
            previousTunnelElementItem=getIntent().getParcelableExtra("previousTunnelElementItem");
            firstY2=getIntent().getDoubleExtra("firstY2",0);
            xBegin=getIntent().getDoubleExtra("xBegin",0);
            yBegin=getIntent().getDoubleExtra("yBegin",0);
        }
    }

    private void initView() {
        getExtra().setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        etCircleX=findViewById(R.id.etCircleX);
        etCircleY=findViewById(R.id.etCircleY);
        etTunnelX=findViewById(R.id.etTunnelX);
        etTunnelY=findViewById(R.id.etTunnelY);
        etRadius=findViewById(R.id.etRadius);
        if("edit".equals(type))
        {
            // Values go through showDistanceText so they appear in the current display format.
            etCircleX.setText(ControlGlobalConstant.showDistanceText(tunnelElementItem.getX0()));
            etCircleY.setText(ControlGlobalConstant.showDistanceText(tunnelElementItem.getY0()));
            etTunnelX.setText(ControlGlobalConstant.showDistanceText(tunnelElementItem.getX2()));
            etTunnelY.setText(ControlGlobalConstant.showDistanceText(tunnelElementItem.getY2()));
            etRadius.setText(ControlGlobalConstant.showDistanceText(tunnelElementItem.getR()));
            getExtra().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_tunnel_add_excavation_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Types 0 and 1 have their own titles; any other value falls through to the type-2 titles.
        if(outLineType==0)
        {
            if("add".equals(type))
            {
                setTitle(R.string.tunnel_title_add_0);
            }else {
                setTitle(R.string.tunnel_title_edit_0);
            }
        }else if(outLineType==1){
            if("add".equals(type))
            {
                setTitle(R.string.tunnel_title_add_1);
            }else {
                setTitle(R.string.tunnel_title_edit_1);
            }
        }else {
            if("add".equals(type))
            {
                setTitle(R.string.tunnel_title_add_2);
            }else {
                setTitle(R.string.tunnel_title_edit_2);
            }
        }

        // The extra button is labelled here, before initView attaches the click listener to it.
        setExtra(R.string.calculate_main_point);
        initView();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.tv_extra) {
            Intent intent=new Intent(TunnelAddExcavationLineActivity.this,TunnelAddOrCalculateActivity.class);
            intent.putExtra("isFirst",isFirst);
            intent.putExtra("outLineType",outLineType);
            if(!isFirst)
            {
                intent.putExtra("previousTunnelElementItem", previousTunnelElementItem);
                intent.putExtra("firstY2",firstY2);
                intent.putExtra("xBegin",xBegin);
                intent.putExtra("yBegin",yBegin);
            }
            startActivity(intent);
            // Finishing here means the calculate screen replaces this one rather than stacking on
            // top of it.
            finish();
        }else if(id==R.id.tvConfirm){
            // All five fields must be non-empty. Otherwise a prompt asks for input and nothing is
            // posted.
            if(!TextUtils.isEmpty(etCircleX.getText().toString())
                    &&!TextUtils.isEmpty(etCircleY.getText().toString())
                    &&!TextUtils.isEmpty(etTunnelX.getText().toString())
                    &&!TextUtils.isEmpty(etTunnelY.getText().toString())
                    &&!TextUtils.isEmpty(etRadius.getText().toString())
            ){
                TunnelElementItem tunnePointItem=new TunnelElementItem();
                tunnePointItem.setX0(ControlGlobalConstant.StringToDouble1(etCircleX.getText().toString()));
                tunnePointItem.setY0(ControlGlobalConstant.StringToDouble1(etCircleY.getText().toString()));
                tunnePointItem.setX2(ControlGlobalConstant.StringToDouble1(etTunnelX.getText().toString()));
                tunnePointItem.setY2(ControlGlobalConstant.StringToDouble1(etTunnelY.getText().toString()));
                tunnePointItem.setR(ControlGlobalConstant.StringToDouble1(etRadius.getText().toString()));
                tunnePointItem.setType(type);

                // The warning blocks the post only when all three flags are true. These are: the
                // radius is non-zero, the end point lies more than 0.0001 beyond the radius from
                // the centre, and the item is not a later element whose end Y is exactly 100.
                // Example: centre (0,0), end (3,4) and radius 2 give distance 5, and 5−2=3>0.0001,
                // so a first element is rejected. With radius 5 the difference is 0, so it is
                // accepted.
                boolean isTip1=tunnePointItem.getR()!=0;
                boolean isTip2= Math.sqrt(Math.pow(tunnePointItem.getX2()-tunnePointItem.getX0(),2)+Math.pow(tunnePointItem.getY2()-tunnePointItem.getY0(),2))-tunnePointItem.getR()>0.0001;
                boolean isTip3=!isFirst&&tunnePointItem.getY2()==100? false:true;
                if(isTip1 && isTip2 && isTip3) {
                    ShowTipsInfo(getString(R.string.tunnel_tip_1));
                    return;
                }

                // The item carries the type so the subscriber can tell an add from an edit.
                EventBus.getDefault().post(tunnePointItem);
                finish();
            }else
                ShowTipsInfo(getString(R.string.please_input_info));
        }

    }
}
