/*
 * Adds or edits one excavation-line template (outline type 0) of the shared road design. A
 * template is a name typed in edDeviceHight plus the arc elements collected by an embedded
 * TunnelELineMoudleFragment. The "index" intent extra picks the mode: -1 creates a new template,
 * any other value edits that template, and the fragment gets the same value. Saving copies each
 * fragment item into a TunnelElement, writes it into the design, posts an EventBusMessage and
 * closes. Leaving by the back key or the title goes through doexit, which asks before discarding
 * entered data.
 */
package com.peldeno.moduletunnel.activity;

import android.annotation.SuppressLint;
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
import java.util.Objects;

public class TunnelELineMoudleActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private SkinCustomEditext edDeviceHight;
    private MySlidingDrawer mySlidingDrawer;
    private TunnelELineMoudleFragment tunnelELineMoudleFragment;
    /**
     * -1 means add mode. onCreate sets it from the intent before initUI passes it to the fragment.
     */
    private int index = -1;

    /**
     * Exits without asking when nothing is worth keeping: in edit mode when the fragment has no
     * elements, and in add mode when the name is empty. Otherwise a read-only confirm dialog
     * appears. Confirming replays a click on the save button, and cancelling finishes.
     */
    private void doexit() {
        if (index != -1) {
            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() <= 0) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(Objects.requireNonNull(edDeviceHight.getText()).toString())) {
                finish();
                return;
            }
        }
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(com.peldeno.moduletunnel.R.string.Whether_or_not_to_save), aBoolean -> onClick(findViewById(com.peldeno.moduletunnel.R.id.btSave)));
        dialog.setEdiable(false);
        dialog.setCancleListener(this::finish);
        dialog.show();
    }

    private void initUI() {
        tunnelELineMoudleFragment = new TunnelELineMoudleFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the same mode index and outline type 0 that this screen writes to.
        bundle.putInt("index", index);
        bundle.putInt("outLineType", 0);
        tunnelELineMoudleFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(com.peldeno.moduletunnel.R.id.frameTop, tunnelELineMoudleFragment);
        transaction.commit();

        edDeviceHight = findViewById(com.peldeno.moduletunnel.R.id.edDeviceHight);

        findViewById(com.peldeno.moduletunnel.R.id.btSave).setOnClickListener(this);
        getTvTitle().setOnClickListener(this);


        mySlidingDrawer = findViewById(com.peldeno.moduletunnel.R.id.sd);
        // Starts with an empty legend; updataLegend refills it with the same first argument, 6.
        mySlidingDrawer.setData(6, new ArrayList<>());
        mySlidingDrawer.initView(getWindow().getDecorView());
    }

    @Override
    public int inflateLayout() {
        return com.peldeno.moduletunnel.R.layout.tunnel_excavation_line_add;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.peldeno.moduletunnel.R.id.btSave) {
            // Save is ignored while the legend drawer is open.
            if(mySlidingDrawer.isOpened()){
                return;
            }

            if (TextUtils.isEmpty(Objects.requireNonNull(edDeviceHight.getText()).toString())) {
                ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_inpumoudlename));
                return;
            }

            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() <= 0) {
                ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_add_data));
                return;
            }

            if (index == -1) {
                // Appends at a position equal to the current count, so the new template's index is
                // count minus one. With 2 templates, it is added at 2 and then read back as index
                // 2.
                if (RoadDesignManage.GetInstance().addOutLineMoudle(0, RoadDesignManage.GetInstance().getOutLineMoudleCount(0))) {
                    int moudleIndex = RoadDesignManage.GetInstance().getOutLineMoudleCount(0) - 1;

                    RoadDesignManage.GetInstance().setOutLineRemark(0, moudleIndex, edDeviceHight.getText().toString());

                    int elementIndex = 0;
                    for (TunnelElementItem tunnelElementItem : tunnelELineMoudleFragment.getTunnelElementItemList()) {
                        TunnelElement tunnelElement = new TunnelElement();
                        // The begin point comes from X2/Y2, the circle centre from X0/Y0 and the
                        // radius from R of the fragment item.
                        tunnelElement.setXBeginPoint(tunnelElementItem.getX2());
                        tunnelElement.setYBeginPoint(tunnelElementItem.getY2());
                        tunnelElement.setXCircleCenter(tunnelElementItem.getX0());
                        tunnelElement.setYCircleCenter(tunnelElementItem.getY0());
                        tunnelElement.setRadius(tunnelElementItem.getR());

                        // elementIndex advances only after a successful add, so the next item
                        // takes the slot of a failed one. A failure shows a tip, but the loop
                        // still finishes and the screen still closes.
                        if (RoadDesignManage.GetInstance().addTunnelElement(0, moudleIndex, elementIndex)) {
                            RoadDesignManage.GetInstance().setTunnelElement(0, moudleIndex, elementIndex, tunnelElement);
                            elementIndex++;
                        } else {
                            ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                        }
                    }
                    // Listeners are told the template set changed before the screen closes.
                    EventBus.getDefault().post(new EventBusMessage());
                    super.finish();
                } else {
                    ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                }
            } else {
                int tunnelElementCount = RoadDesignManage.GetInstance().getTunnelElementCount(0, index);
                // Deletes at position 0 once per element counted before the loop, emptying the
                // template so the fragment's list can be written back from position 0.
                for (int i = 0; i < tunnelElementCount; i++) {
                    int delIndex = 0;
                    RoadDesignManage.GetInstance().delTunnelElement(0, index, delIndex);
                }

                RoadDesignManage.GetInstance().setOutLineRemark(0, index, edDeviceHight.getText().toString());

                int elementIndex = 0;
                for (TunnelElementItem tunnelElementItem : tunnelELineMoudleFragment.getTunnelElementItemList()) {
                    TunnelElement tunnelElement = new TunnelElement();
                    tunnelElement.setXBeginPoint(tunnelElementItem.getX2());
                    tunnelElement.setYBeginPoint(tunnelElementItem.getY2());
                    tunnelElement.setXCircleCenter(tunnelElementItem.getX0());
                    tunnelElement.setYCircleCenter(tunnelElementItem.getY0());
                    tunnelElement.setRadius(tunnelElementItem.getR());

                    if (RoadDesignManage.GetInstance().addTunnelElement(0, index, elementIndex)) {
                        RoadDesignManage.GetInstance().setTunnelElement(0, index, elementIndex, tunnelElement);
                        elementIndex++;
                    } else {
                        ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                    }
                }
                EventBus.getDefault().post(new EventBusMessage());
                super.finish();
            }
        } else if (id == com.peldeno.moduletunnel.R.id.tvTitle) {
            doexit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getIntent().getIntExtra("index", -1);
        setTitle(index == -1 ? com.peldeno.moduletunnel.R.string.excavatoin_line_moudle_add : com.peldeno.moduletunnel.R.string.excavatoin_line_moudle_edit);

        initUI();

        if (index != -1) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            // The name field is filled only when the stored remark can be read; otherwise it stays
            // empty.
            if (RoadDesignManage.GetInstance().getOutLineRemark(0, index, roadMoudleName)) {
                edDeviceHight.setText(roadMoudleName.getName());
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that doexit decides whether to leave.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doexit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the drawer legend from the given element items through Utils.updataLegend, with the
     * same first argument, 6, used in initUI.
     */
    public void updataLegend(List<TunnelElementItem> tunnelElementItemList) {
        mySlidingDrawer.setData(6, Utils.updataLegend(tunnelElementItemList));
    }


}
