/*
 * Creates or edits a tunnel outline module of type 1 in RoadDesignManage. The module is a name
 * typed into a text field plus a list of arc elements edited in an embedded
 * TunnelELineMoudleFragment. The intent extra "index" picks the mode, with -1 meaning a new
 * module, and the same index is passed to the fragment. Saving writes the name, rewrites every
 * element, posts an EventBusMessage and closes. Leaving by the title or the back key goes through
 * doexit, which may ask whether to save and then reuses the save path.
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

public class TunnelPBranchModelActivity extends SimpleToolbarActivity implements View.OnClickListener {
    private TunnelELineMoudleFragment tunnelELineMoudleFragment;
    private SkinCustomEditext edDeviceHight;
    /**
     * Position of the module being edited, or -1 when creating; onCreate reads it before initUI
     * passes it to the fragment.
     */
    private int index = -1;
    private MySlidingDrawer mySlidingDrawer;


    @Override
    public int inflateLayout() {
        return com.peldeno.moduletunnel.R.layout.tunnel_excavation_line_add;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.peldeno.moduletunnel.R.id.btSave) {
            //数据校验
            String str = Objects.requireNonNull(edDeviceHight.getText()).toString();
            // Either failed check shows a tip and keeps the screen open: an empty name, or no
            // elements in the fragment's list.
            if (TextUtils.isEmpty(str)) {
                ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_inpumoudlename));
                return;
            }
            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() <= 0) {
                ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.please_add_data));
                return;
            }
            if (index == -1) {//新建
                // The new module is appended at the current count, so after a successful add it
                // sits at count - 1; that index is used for its remark and elements. Example: with
                // 2 modules it is added at 2, the count becomes 3 and newIndex is 2.
                if (!RoadDesignManage.GetInstance().addOutLineMoudle(1, RoadDesignManage.GetInstance().getOutLineMoudleCount(1))) {
                    ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                    return;
                }
                int newIndex = RoadDesignManage.GetInstance().getOutLineMoudleCount(1) - 1;
                RoadDesignManage.GetInstance().setOutLineRemark(1, newIndex, edDeviceHight.getText().toString());

                List<TunnelElementItem> tunnelElementItems = tunnelELineMoudleFragment.getTunnelElementItemList();
                int i = 0;
                // Each item maps (X2, Y2) to the element's begin point, (X0, Y0) to the arc centre
                // and R to the radius.
                for (TunnelElementItem tunnelElementItem : tunnelElementItems) {
                    TunnelElement tunnelElement = new TunnelElement();
                    tunnelElement.setXBeginPoint(tunnelElementItem.getX2());
                    tunnelElement.setYBeginPoint(tunnelElementItem.getY2());

                    tunnelElement.setXCircleCenter(tunnelElementItem.getX0());
                    tunnelElement.setYCircleCenter(tunnelElementItem.getY0());

                    tunnelElement.setRadius(tunnelElementItem.getR());

                    // i advances only when the slot was added, so a failed add shows a tip but
                    // leaves no gap. The loop still continues, and the screen still closes
                    // afterwards.
                    if (RoadDesignManage.GetInstance().addTunnelElement(1, newIndex, i)) {
                        RoadDesignManage.GetInstance().setTunnelElement(1, newIndex, i, tunnelElement);
                        i++;
                    } else {
                        ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                    }
                }
                // The message carries no data; it only tells subscribers that the store changed,
                // and it is sent before the screen closes.
                EventBus.getDefault().post(new EventBusMessage());
                finish();
            } else {
                // Editing clears the old elements rather than updating them in place. The count is
                // read once, position 0 is deleted that many times, and the list is then written
                // again from slot 0.
                int count = RoadDesignManage.GetInstance().getTunnelElementCount(1, index);
                for (int i = 0; i < count; i++) {
                    RoadDesignManage.GetInstance().delTunnelElement(1, index, 0);
                }
                RoadDesignManage.GetInstance().setOutLineRemark(1, index, edDeviceHight.getText().toString());
                List<TunnelElementItem> tunnelElementItems = tunnelELineMoudleFragment.getTunnelElementItemList();
                int i = 0;
                for (TunnelElementItem tunnelElementItem : tunnelElementItems) {
                    TunnelElement tunnelElement = new TunnelElement();
                    tunnelElement.setXBeginPoint(tunnelElementItem.getX2());
                    tunnelElement.setYBeginPoint(tunnelElementItem.getY2());

                    tunnelElement.setXCircleCenter(tunnelElementItem.getX0());
                    tunnelElement.setYCircleCenter(tunnelElementItem.getY0());

                    tunnelElement.setRadius(tunnelElementItem.getR());
                    if (RoadDesignManage.GetInstance().addTunnelElement(1, index, i)) {
                        RoadDesignManage.GetInstance().setTunnelElement(1, index, i, tunnelElement);
                        i++;
                    } else {
                        ShowTipsInfo(getString(com.peldeno.moduletunnel.R.string.global_add_fail));
                    }
                }
                EventBus.getDefault().post(new EventBusMessage());
                finish();
            }
        } else if (id == com.peldeno.moduletunnel.R.id.tvTitle) {
            doexit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getIntent().getIntExtra("index", -1);
        setTitle(index == -1 ? com.peldeno.moduletunnel.R.string.primary_branch_moudle_add : com.peldeno.moduletunnel.R.string.primary_branch_moudle_edit);
        initUI();

        if (index != -1) {
            RoadMoudleName pRoadMoudleName = new RoadMoudleName();
            boolean flag = RoadDesignManage.GetInstance().getOutLineRemark(1, index, pRoadMoudleName);
            if (flag) {
                edDeviceHight.setText(pRoadMoudleName.getName());
            }
        }
    }

    /**
     * Closes without asking when there is nothing to keep: in edit mode when the element list is
     * empty, in add mode when the name is empty. Otherwise a read-only dialog asks whether to
     * save. Confirming runs the btSave branch of onClick with all its checks, and cancelling
     * closes without saving.
     */
    private void doexit() {
        if (index != -1) {
            if (tunnelELineMoudleFragment.getTunnelElementItemList().size() <= 0) {
                finish();
                return;
            }
        } else {
            //数据校验
            String str = Objects.requireNonNull(edDeviceHight.getText()).toString();
            if (TextUtils.isEmpty(str)) {
                finish();
                return;
            }
        }
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(TunnelPBranchModelActivity.this, getString(R.string.DialogTip), getResources().getString(com.peldeno.moduletunnel.R.string.Whether_or_not_to_save),
                str -> onClick(findViewById(com.peldeno.moduletunnel.R.id.btSave)));
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.setCancleListener(this::finish);
        simpleInputDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it goes through the same save prompt as a click on the title.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doexit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initUI() {
        // The fragment gets the same index plus outLineType 1, the type argument used for every
        // store call in this class.
        tunnelELineMoudleFragment = new TunnelELineMoudleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("outLineType", 1);
        tunnelELineMoudleFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(com.peldeno.moduletunnel.R.id.frameTop, tunnelELineMoudleFragment);
        transaction.commit();

        findViewById(com.peldeno.moduletunnel.R.id.btSave).setOnClickListener(this);

        edDeviceHight = findViewById(com.peldeno.moduletunnel.R.id.edDeviceHight);
        if (index != -1) {
            RoadMoudleName name = new RoadMoudleName();
            RoadDesignManage.GetInstance().getOutLineRemark(1, index, name);
            edDeviceHight.setText(name.getName());
        }

        getTvTitle().setOnClickListener(this);

        mySlidingDrawer = findViewById(com.peldeno.moduletunnel.R.id.sd);
        mySlidingDrawer.setData(6, new ArrayList<>());
        mySlidingDrawer.initView(getWindow().getDecorView());

    }

    /**
     * Replaces the drawer's legend with entries that Utils.updataLegend builds from the given
     * items. It needs initUI to have run, because mySlidingDrawer is assigned only there.
     */
    public void updataLegend(List<TunnelElementItem> tunnelElementItemList) {
        mySlidingDrawer.setData(6, Utils.updataLegend(tunnelElementItemList));
    }
}
