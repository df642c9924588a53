/*
 * Screen for adding or editing one outline model of type 2, together with its list of arc
 * elements, all stored through the RoadDesignManage singleton. onCreate reads an "index" extra,
 * where -1 means a new model and any other value selects an existing one. initUI then embeds a
 * TunnelELineMoudleFragment that holds the element items being edited and receives that same
 * index. Saving reads the name field and the fragment's item list, writes the remark and every
 * element into the store, posts an EventBusMessage and closes. The back key and a tap on the title
 * both go through doexit, which offers to save when items exist.
 */
package com.peldeno.moduletunnel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.custombasicui.R;
import com.peldeno.moduletunnel.bean.EventBusMessage;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.moduletunnel.fragment.TunnelELineMoudleFragment;
import com.peldeno.moduletunnel.utils.Utils;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;
import com.garnovex.road.TunnelElement;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TunnelTLiningModelActivity extends SimpleToolbarActivity implements View.OnClickListener{


    /**
     * Holds the position of the model created by a save in add mode, taken as the store's model
     * count minus one after the add; it is not a running count.
     */
    private int  outLineMoudleCount =0;
    /**
     * Next element position used while saving a new model; it is reset to 0 before each save and
     * advances only when an element add succeeds.
     */
    private int tunnelElementCount = 0;
    /**
     * -1 in add mode, otherwise the position of the model being edited; it is set from the intent
     * before initUI runs.
     */
    private int index = -1;

    private SkinCustomEditext edDeviceHight;
    private TunnelELineMoudleFragment tunnelELineMoudleFragment;
    private MySlidingDrawer mySlidingDrawer;


    /**
     * Asks whether to save only when the fragment holds at least one item, and closes at once when
     * it holds none. Confirming runs the save button's own handler, so its checks still apply: an
     * empty name shows a tip and leaves the screen open. Cancelling closes without saving.
     */
    private void doexit(){
        if (index == -1) {
            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() > 0) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(TunnelTLiningModelActivity.this,
                        getString(R.string.DialogTip), getResources().getString(com.peldeno.moduletunnel.R.string.Whether_or_not_to_save),new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String content) {
                        // The entered content is ignored; confirming only triggers the save
                        // button's handler.
                        onClick(findViewById(com.peldeno.moduletunnel.R.id.btSave));
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                    @Override
                    public void onCancleInput() {
                        finish();
                    }
                });
                simpleInputDialog.show();
            }else{
                finish();
            }
        }else{
            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() > 0) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(TunnelTLiningModelActivity.this,
                        getString(R.string.DialogTip), getResources().getString(com.peldeno.moduletunnel.R.string.Whether_or_not_to_save),new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String content) {
                        onClick(findViewById(com.peldeno.moduletunnel.R.id.btSave));
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                    @Override
                    public void onCancleInput() {
                        finish();
                    }
                });
                simpleInputDialog.show();
            }else{
                finish();
            }
        }
    }



    private void initUI() {
        // The fragment is created here, after onCreate has read index, and receives that index
        // plus the type value 2 used for every store call on this screen.
        tunnelELineMoudleFragment = new TunnelELineMoudleFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        args.putInt("outLineType",2);
        tunnelELineMoudleFragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(com.peldeno.moduletunnel.R.id.frameTop, tunnelELineMoudleFragment);
        ft.commit();

        edDeviceHight = (SkinCustomEditext) findViewById(com.peldeno.moduletunnel.R.id.edDeviceHight);

        findViewById(com.peldeno.moduletunnel.R.id.btSave).setOnClickListener(this);

        // In edit mode the stored remark of the selected model prefills the name field; onCreate
        // repeats this, but only when the lookup reports success.
        if (index!=-1){
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            RoadDesignManage.GetInstance().getOutLineRemark(2,index,roadMoudleName);
            edDeviceHight.setText(roadMoudleName.getName());
        }

        // Tapping the title reaches doexit through onClick, the same path the back key takes.
        getTvTitle().setOnClickListener(this);

        mySlidingDrawer = (MySlidingDrawer) findViewById(com.peldeno.moduletunnel.R.id.sd);
        // The legend starts empty and is replaced later through updataLegend.
        mySlidingDrawer.setData(6, new ArrayList<>());
        mySlidingDrawer.initView(getWindow().getDecorView());
    }

    @Override
    public int inflateLayout() {
        return com.peldeno.moduletunnel.R.layout.tunnel_excavation_line_add;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.peldeno.moduletunnel.R.id.btSave) {
                // A save needs a non-empty name and at least one element item; if either is
                // missing, a tip is shown and the screen stays open.
                if (TextUtils.isEmpty(edDeviceHight.getText().toString())){
                    ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_inpumoudlename));
                    return;
                }

                if(tunnelELineMoudleFragment.getTunnelElementItemList().size()<=0) {
                    ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_add_data));
                    return;
                }
                if (index==-1){

                    // The new model is appended at the position equal to the current count, and
                    // its index is the new count minus one. For example, with 3 models the add
                    // uses 3, the count then returns 4, and the new model's index is 3.
                    if (RoadDesignManage.GetInstance().addOutLineMoudle(2, RoadDesignManage.GetInstance().getOutLineMoudleCount(2))){

                        outLineMoudleCount = RoadDesignManage.GetInstance().getOutLineMoudleCount(2)-1;
                        tunnelElementCount = 0;
                        RoadDesignManage.GetInstance().setOutLineRemark(2,outLineMoudleCount,edDeviceHight.getText().toString());

                        // Each item maps x2,y2 to the begin point, x0,y0 to the circle center and
                        // r to the radius; its type is not copied. A slot is added before it is
                        // filled. The position advances only when the add succeeds, so after a
                        // failed add the tip is shown and the next item targets the same position.
                        for (int i=0;i<tunnelELineMoudleFragment.getTunnelElementItemList().size();i++){
                            TunnelElement tunnelElement = new TunnelElement();
                            tunnelElement.setXBeginPoint(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getX2());
                            tunnelElement.setYBeginPoint(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getY2());
                            tunnelElement.setXCircleCenter(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getX0());
                            tunnelElement.setYCircleCenter(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getY0());
                            tunnelElement.setRadius(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getR());
                            if (RoadDesignManage.GetInstance().addTunnelElement(2,outLineMoudleCount,tunnelElementCount)){
                                RoadDesignManage.GetInstance().setTunnelElement(2,outLineMoudleCount,tunnelElementCount,tunnelElement);
                                tunnelElementCount++;
                            }else{
                                ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                            }
                        }
                        // Subscribers are notified after the store changes, and the screen closes
                        // even if some element adds showed a failure tip.
                        EventBus.getDefault().post(new EventBusMessage());
                        finish();
                    }else{
                        ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                    }
                }else{
                    // Editing replaces every element. The count is read once, then position 0 is
                    // deleted that many times; for example, 4 stored elements give four deletes at
                    // 0. The items are then written again starting from position 0.
                    int roadCount = RoadDesignManage.GetInstance().getTunnelElementCount(2,index);
                    for (int i=0;i<roadCount;i++) {
                        RoadDesignManage.GetInstance().delTunnelElement(2,index,0);
                    }

                    RoadDesignManage.GetInstance().setOutLineRemark(2,index,edDeviceHight.getText().toString());
                    int tunnelCount = 0;
                    for (int i=0;i<tunnelELineMoudleFragment.getTunnelElementItemList().size();i++){
                        TunnelElement tunnelElement = new TunnelElement();
                        tunnelElement.setXBeginPoint(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getX2());
                        tunnelElement.setYBeginPoint(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getY2());
                        tunnelElement.setXCircleCenter(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getX0());
                        tunnelElement.setYCircleCenter(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getY0());
                        tunnelElement.setRadius(tunnelELineMoudleFragment.getTunnelElementItemList().get(i).getR());
                        if (RoadDesignManage.GetInstance().addTunnelElement(2,index,tunnelCount)){
                            RoadDesignManage.GetInstance().setTunnelElement(2,index,tunnelCount,tunnelElement);
                            tunnelCount++;
                        }else{
                            ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                        }
                    }
                    EventBus.getDefault().post(new EventBusMessage());
                    finish();
                }
        } else if (viewId == com.peldeno.moduletunnel.R.id.tvTitle) {
                doexit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be read before initUI, which passes index to the fragment and checks it to
        // prefill the name.
        index = getIntent().getIntExtra("index", -1);
        // The title reflects the mode: add when index is -1, edit otherwise.
        setTitle(index==-1?com.peldeno.moduletunnel.R.string.two_lining_moudle_add:com.peldeno.moduletunnel.R.string.two_lining_moudle_edit);
        initUI();
        if (index!=-1){
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            if (RoadDesignManage.GetInstance().getOutLineRemark(2,index,roadMoudleName)){
                edDeviceHight.setText(roadMoudleName.getName());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the save prompt in doexit replaces the default close.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            doexit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the drawer legend from the given items through Utils.updataLegend, using the same
     * first argument 6 as initUI.
     */
    public void updataLegend(List<TunnelElementItem> tunnelElementItems){
        mySlidingDrawer.setData(6, Utils.updataLegend(tunnelElementItems));
    }
}
