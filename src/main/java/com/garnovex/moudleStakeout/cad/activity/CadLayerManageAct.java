/*
 * Lists the layers of the open drawing and lets the user toggle each layer's visibility, lock and
 * freeze state, writing every change straight to that layer's table record and then calling
 * MxFunction.openCurrentLayer(). onCreate wires the views, the import action and the
 * background-colour setting, and onResume rebuilds the list from MxFunction.getAllLayer() each
 * time the screen returns. Frozen layers are forced off in the drawing, so the visibility the user
 * wants for them is kept in the static layerVisableRecord map, keyed by layer id, and restored on
 * rebuild. Closing reports RESULT_OK; an import result carrying "data" is passed through
 * unchanged.
 */
package com.garnovex.moudleStakeout.cad.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LandaRex.McDbLayerTableRecord;
import com.LandaRex.MxFunction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.layer.control.CadBean;
import com.peldeno.ui.layer.control.CadLayerManage;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ICadLayerManageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CadLayerManageAct extends SimpleToolbarActivity {
    /**
     * A result with this request code, RESULT_OK and a "data" extra is forwarded to this
     * activity's caller.
     */
    public static final int REQUEST_CODE = 0x13A;
    private CadLayerAdapter layerAdapter;
    private RecyclerView rvLayers;
    private ImageView ivAddLayer;
    /**
     * The same list instance is reused and cleared on every rebuild.
     */
    private List<CadBean.CadLayerBean> layerNames;

    /**
     * Static, so it survives recreation of the activity; it maps a layer id (m_lId) to the
     * visibility chosen while that layer is frozen.
     */
    public static Map<Long, Boolean> layerVisableRecord = new HashMap<>();
    private ICadLayerManageService service;

    private class CadLayerAdapter extends BaseQuickAdapter<CadBean.CadLayerBean, BaseViewHolder> {
        public CadLayerAdapter() {
            super(R.layout.item_cad_layer);
        }

        @Override
        protected void convert(BaseViewHolder helper, CadBean.CadLayerBean item) {
            View itemView = helper.itemView;
            if (null == itemView) {
                return;
            }
            ImageView ivVisible = itemView.findViewById(R.id.ivLayerVisible);
            ImageView ivLock = helper.itemView.findViewById(R.id.ivLayerLock);
            ImageView ivFreeze = helper.itemView.findViewById(R.id.ivLayerFreeze);
            TextView tvName = helper.itemView.findViewById(R.id.tvLayerName);
            // Lock and freeze icons are only hidden, not disabled; their listeners are still set
            // below.
            if (!ControlGlobalConstant.isSouthDevice()) {
                ivLock.setVisibility(View.GONE);
                ivFreeze.setVisibility(View.GONE);
            }
            updateItemUI(item, ivVisible, ivLock, ivFreeze);
            tvName.setText(item.getLayerName());
            ivVisible.setOnClickListener(v -> {
                item.setVisible(!item.isVisible());
                // Null icons are skipped, so only the visibility icon is redrawn.
                updateItemUI(item, ivVisible, null, null);
                // A frozen layer stays off in the drawing; only the wanted visibility is
                // remembered, so thawing can restore it.
                if (item.isFrozen()) {
                    McDbLayerTableRecord mcDbLayerTabRecord = new McDbLayerTableRecord(item.getLayerName());
                    layerVisableRecord.put(mcDbLayerTabRecord.m_lId, item.isVisible());
                } else {
                    McDbLayerTableRecord layerTable = new McDbLayerTableRecord(item.getLayerName());
                    // An unfrozen layer's off flag is the inverse of visible and is applied at
                    // once.
                    layerTable.setIsOff(!item.isVisible());
                    MxFunction.openCurrentLayer();
                }
            });
            ivLock.setOnClickListener(v -> {
                item.setEditable(!item.isEditable());
                updateItemUI(item, null, ivLock, null);
                McDbLayerTableRecord layerTab = new McDbLayerTableRecord(item.getLayerName());
                // Locked is the inverse of editable.
                layerTab.setIsLocked(!item.isEditable());
                MxFunction.openCurrentLayer();
            });
            ivFreeze.setOnClickListener(v -> {
                item.setFrozen(!item.isFrozen());
                McDbLayerTableRecord layerTabRec = new McDbLayerTableRecord(item.getLayerName());
                // Freezing always turns the layer off; thawing restores the off flag from the
                // visible flag, e.g. visible true gives setIsOff(false).
                if (item.isFrozen()) {
                    layerTabRec.setIsOff(true);
                } else {
                    layerTabRec.setIsOff(!item.isVisible());
                }
                updateItemUI(item, null, null, ivFreeze);
                layerTabRec.setFrozen(item.isFrozen());
                MxFunction.openCurrentLayer();
                // Recorded on every freeze toggle, so a rebuild while the layer is still frozen
                // reads this value instead of the forced off flag.
                layerVisableRecord.put(layerTabRec.m_lId, item.isVisible());
            });
        }
    }

    /**
     * Replaces the shared layer list with one entry per path, named by the text after the last
     * "/": "/a/b/plan.dwg" gives "plan.dwg", and a path without "/" is kept whole because
     * lastIndexOf returns -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateData(ArrayList<String> dwgPaths) {
        CadLayerManage.getInstance().getLayerList().clear();
        for (String dwgPath : dwgPaths) {
            int nameEnd = dwgPath.lastIndexOf("/");
            String name = dwgPath.substring(nameEnd + 1);
            CadBean.CadLayerBean pointListMap = new CadBean.CadLayerBean(dwgPath, name);
            CadLayerManage.getInstance().add(pointListMap);
        }
    }

    /**
     * Any null icon argument is skipped, so a caller can refresh just one icon.
     */
    private void updateItemUI(CadBean.CadLayerBean cadFile, ImageView ivVisible, ImageView ivLock, ImageView ivFreeze) {
        if (null != ivVisible) {
            ivVisible.setImageResource(cadFile.isVisible() ? R.drawable.cad_layer_show : R.drawable.cad_layer_hide);
        }
        if (null != ivLock) {
            ivLock.setImageResource(cadFile.isEditable() ? R.drawable.cad_layer_unlock : R.drawable.cad_layer_lock);
        }
        if (null != ivFreeze) {
            ivFreeze.setImageResource(cadFile.isFrozen() ? R.drawable.cad_layer_freeze : R.drawable.cad_layer_thaw);
        }
    }

    private void findViews() {
        rvLayers = findViewById(R.id.rcvLayer);
        ivAddLayer = findViewById(R.id.ivAdd);
    }

    private void initData() {
        if (this.layerNames == null) {
            this.layerNames = new ArrayList<>();
        }
        this.layerNames.clear();
        // The list is cleared and the adapter notified first, so an empty list shows when either
        // early return below is taken.
        layerAdapter.notifyDataSetChanged();
        long[] pIdArray = MxFunction.getAllLayer();
        if (null == pIdArray) {
            return;
        }
        if(MxFunction.currentFileName().isEmpty()) {
            return;
        }
        for (int i = 0; i < pIdArray.length; i++) {
            McDbLayerTableRecord mcDbLayerTabRecord = new McDbLayerTableRecord(pIdArray[i]);
            // The layer named "skechLayer" is left out of the list.
            if(0 == mcDbLayerTabRecord.getName().compareTo("skechLayer")) {
                continue;
            }
            CadBean.CadLayerBean cadFile = new CadBean.CadLayerBean(MxFunction.currentFileName(), mcDbLayerTabRecord.getName());
            cadFile.setFrozen(mcDbLayerTabRecord.isFrozen());
            // Editable is the inverse of the record's locked flag.
            cadFile.setEditable(!mcDbLayerTabRecord.isLocked());
            if (cadFile.isFrozen()) {
                boolean visible;
                // For a frozen layer the remembered choice wins; without one, visibility comes
                // from the off flag, e.g. off true gives false.
                if (layerVisableRecord.get(pIdArray[i]) == null) {
                    visible = !mcDbLayerTabRecord.isOff();
                } else {
                    visible = layerVisableRecord.get(pIdArray[i]);
                }
                cadFile.setVisible(visible);
            } else {
                cadFile.setVisible(!mcDbLayerTabRecord.isOff());
            }
            layerNames.add(cadFile);
        }
        layerAdapter.setNewData(layerNames);
    }

    private void initRec() {
        rvLayers.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData runs in onResume, which follows onCreate.
        layerAdapter = new CadLayerAdapter();
        rvLayers.setAdapter(layerAdapter);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_map_layer_manage;
    }

    private void initUI() {
        initRec();
        findViewById(R.id.llOSM).setVisibility(View.GONE);
        ivAddLayer.setOnClickListener(v -> service.startImportActivity(this));
        getExtra().setOnClickListener(v -> {
            ArrayList<String> moduleList = new ArrayList<>();
            moduleList.add(getString(R.string.colorBlack));
            moduleList.add(getString(R.string.colorWhite));
            // Preselects index 0 for black and 1 for white.
            int seletedItem = ProgramConfigWrapper.GetInstance(this).isCADBackColorBlack() ? 0 : 1;
            new SimpleListSelectDialog(this, getString(R.string.cadBackColorSetting), moduleList, seletedItem,
                    index -> {
                        // The choice is only saved to the configuration; nothing is redrawn here.
                        if (index == 0) {
                            ProgramConfigWrapper.GetInstance(this).setCADBackColorBlack(true);
                        } else {
                            ProgramConfigWrapper.GetInstance(this).setCADBackColorBlack(false);
                        }

                    }).show();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initUI, whose add-layer click calls the service.
        service = ImlProviderCreator.getCadLayerManageProvider();
        setTitle(getString(R.string.cadLayerManage));
        setExtra(getString(R.string.cadBackColorSetting));
        findViews();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume lets layers from an import, or changes made elsewhere,
        // appear.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data && data.hasExtra("data")) {
                    setResult(Activity.RESULT_OK, data);
                    // super.finish() skips the overridden finish(), which would replace this
                    // forwarded result with an empty intent.
                    super.finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every other close reports RESULT_OK with an empty intent and plays the slide-out
        // animation.
        setResult(Activity.RESULT_OK, new Intent());
        super.finish();
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }
}
