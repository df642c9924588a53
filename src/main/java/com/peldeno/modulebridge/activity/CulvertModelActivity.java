/*
 * Creates or edits one culvert model held by RoadDesignManage. In add mode onCreate appends an
 * empty model slot at once; in edit mode it works on the index passed in the intent.
 * CulvertModelFragment supplies the list of BridgeBase points, and saveData writes the name and
 * then each point into that slot. The finish override handles back navigation: a new model with no
 * points is deleted and the screen closes, an empty name otherwise keeps the screen open with a
 * tip, and anything else asks whether to save.
 */
package com.peldeno.modulebridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.CulvertModelFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.BridgeBase;

import java.util.List;

public class CulvertModelActivity extends SimpleToolbarActivity {

    /**
     * True when the intent action is "edit"; in that mode no slot is created or deleted here.
     */
    private boolean isEdit = false;
    private CulvertModelFragment fragment;
    private SkinCustomEditext et_bridgeModelName;
    /**
     * Model slot in RoadDesignManage that all reads, writes and deletes in this screen address.
     */
    private int currentModelIndex = 0;

    @Override
    public int inflateLayout() {
        return R.layout.bridge_pier_add_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.culvert_model_add);

        // Only the exact action "edit" selects edit mode; any other action string is add mode.
        isEdit = getIntent().getAction().compareTo("edit") == 0;
        if (isEdit) {
            currentModelIndex = getIntent().getIntExtra("index", 0);
            setTitle(R.string.culvert_model_modify);
        } else {
            // The new slot goes after the existing models. For example, with 3 models the new one
            // gets index 3.
            currentModelIndex = RoadDesignManage.GetInstance().getCulvertModelCount();
            // The slot exists before the user enters anything, which is why finish must delete it
            // when a new model is left without points.
            boolean b = RoadDesignManage.GetInstance().addCulvertModel(currentModelIndex);
            Log.e("culvert", "b = " + b);
        }
        initUI();
    }

    private void initUI() {
        fragment = new CulvertModelFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameTop, fragment);
        ft.commit();


        et_bridgeModelName = findViewById(R.id.ed_bridgeMoudleName);
        if (isEdit) {
            String bridgeModelName = getIntent().getStringExtra("name");
            et_bridgeModelName.setText(bridgeModelName);

        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存涵洞模型
                saveData();
            }
        });

    }

    /**
     * Requires a non-empty trimmed name and at least one point. It stops with a tip on the first
     * failure, so nothing is written unless both checks pass.
     */
    private void saveData() {
        String modelName = et_bridgeModelName.getText().toString().trim();
        if (TextUtils.isEmpty(modelName)) {
            ShowTipsInfo(getResources().getString(R.string.please_inpumoudlename));
            return;
        }
        List<BridgeBase> data = fragment.getListData();
        if (data.size() <= 0) {
            ShowTipsInfo(getResources().getString(R.string.pleaseAddModuleFirst));
            return;
        }
        // The name is stored as typed, including any surrounding spaces; the trim above only
        // affects the emptiness check.
        boolean b = RoadDesignManage.GetInstance().setCulvertModelName(currentModelIndex, et_bridgeModelName.getText().toString());
        if (!b) {
            ShowTipsInfo(getResources().getString(R.string.global_add_fail));
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            Log.e("culvert", "" + data.size());
            // Each point is first set at position i, and added at i only if the set fails. For a
            // new model this means every point is added; in edit mode existing positions are
            // overwritten.
            boolean b1 = RoadDesignManage.GetInstance().setCulvertModelPoint(currentModelIndex, i, data.get(i));
            if (!b1) {
                boolean b2 = RoadDesignManage.GetInstance().addCulvertModelPoint(currentModelIndex, i, data.get(i));
                Log.e("culvert", "bd=" + b2);
            }
            Log.e("culvert", "set successfully");
        }

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        // This calls super.finish so the overridden finish, with its save prompt, is bypassed
        // after a successful save.
        super.finish();
    }


    /**
     * Back-navigation gate. New-model cleanup comes first so that no empty slot is left behind,
     * then the name check, then the save prompt.
     */
    @Override
    public void finish() {
        //点击返回按钮
        if (TextUtils.isEmpty(et_bridgeModelName.getText().toString().trim()) && fragment.getListData().size() <= 0 &&
                !isEdit) {
            RoadDesignManage.GetInstance().delCulvertModel(currentModelIndex);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            super.finish();
            return;
        }
        if (TextUtils.isEmpty(et_bridgeModelName.getText().toString().trim())) {
            ShowTipsInfo(getResources().getString(R.string.please_inpumoudlename));
            if (!isEdit && fragment.getListData().size() <= 0) {
                RoadDesignManage.GetInstance().delCulvertModel(currentModelIndex);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                super.finish();
            }
            return;
        }

        if (fragment.getListData().size() <= 0 && !isEdit) {
            RoadDesignManage.GetInstance().delCulvertModel(currentModelIndex);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            super.finish();
            return;
        }

        // The dialog is set to read-only, so it is only a yes/no prompt. Confirming runs saveData,
        // which keeps the screen open if validation fails.
        SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(com.peldeno.custombasicui.R.string.DialogTip),
                getResources().getString(R.string.Whether_or_not_to_save), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String filename) {
                saveData();
            }
        });
        inputDialog.setEdiable(false);
        inputDialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
            @Override
            public void onCancleInput() {
                // Leaves without saving; the qualified super call avoids re-entering this override
                // and reopening the dialog.
                CulvertModelActivity.super.finish();
            }
        });
        inputDialog.show();
    }
}
