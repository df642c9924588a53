/*
 * Creates or edits one bridge pier module held by RoadDesignManage: a name typed in
 * ed_bridgeMoudleName plus a list of BridgeBase points from BridgePierMoudleFragment. In add mode
 * onCreate appends an empty module right away, so finish deletes it again when the user leaves it
 * without points. saveData writes the name, then each point, and closes with RESULT_OK. finish
 * either deletes that empty module, keeps the screen open until a name is typed, or asks through a
 * SimpleInputDialog whether to save.
 */
package com.peldeno.modulebridge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.BridgePierMoudleFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.BridgeBase;

import java.util.List;

/**
 * 桥墩模块
 */
public class BridgePierMoudleActivity extends SimpleToolbarActivity {
    private BridgePierMoudleFragment fragment;
    private SkinCustomEditext ed_bridgeMoudleName;
    private boolean isEdit = false;//是否是编辑
    /**
     * In add mode this is the module count before adding, e.g. 3 existing modules put the new one
     * at index 3.
     */
    private int currentMoudleIndex = 0;

    @Override
    public int inflateLayout() {
        return R.layout.bridge_pier_add_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.moudle_add);

        // getAction is dereferenced, so the starting intent must carry an action; "edit" selects
        // edit mode, and any other action adds a module.
        isEdit = getIntent().getAction().compareTo("edit")==0;
        if (isEdit){
            currentMoudleIndex = getIntent().getIntExtra("index", 0);
            setTitle(R.string.moudle_modify);
        }else{
            currentMoudleIndex = RoadDesignManage.GetInstance().getBridgePierMoudleCount();
            boolean b = RoadDesignManage.GetInstance().addBridgePierMoudle(currentMoudleIndex);

            Log.e("tag", "b = " + b);
        }
        initUI();
    }

    private void initUI(){
        fragment = new BridgePierMoudleFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameTop, fragment);
        fragmentTransaction.commit();

        ed_bridgeMoudleName = findViewById(R.id.ed_bridgeMoudleName);
        if (isEdit){
            // Edit mode takes the shown name from the intent's "name" extra.
            String editTransName = getIntent().getStringExtra("name");
            ed_bridgeMoudleName.setText(editTransName);
        }

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    private void saveData(){
        // A name of only spaces counts as empty, yet the untrimmed text is what gets stored.
        if(TextUtils.isEmpty(ed_bridgeMoudleName.getText().toString().trim())){
            ShowTipsInfo(getResources().getString(R.string.please_inpumoudlename));
        }
        else{
            List<BridgeBase> list = fragment.getListdata();
            // An empty point list writes nothing and leaves the screen open.
            if(list.size() > 0){
                if(RoadDesignManage.GetInstance().setBridgePierMoudleName(currentMoudleIndex,
                        ed_bridgeMoudleName.getText().toString())){
                    for(int i = 0; i < list.size(); i++){

                        // When setting point i reports failure, the point is added at i instead,
                        // so the list is written in order from index 0.
                        if(!RoadDesignManage.GetInstance().setBridgePierMoudlePoint(currentMoudleIndex, i, list.get(i))){
                            RoadDesignManage.GetInstance().addBridgePierMoudlePoint(currentMoudleIndex, i, list.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    // super.finish skips this class's finish override, so the save prompt is not
                    // shown again.
                    super.finish();
                }else{
                    // If the name cannot be set, no points are written and the screen stays open.
                    ShowTipsInfo(getResources().getString(R.string.global_add_fail));
                }
            }else{
                ShowTipsInfo(getResources().getString(R.string.pleaseAddModuleFirst));
            }
        }
    }

    @Override
    public void finish() {
        boolean saveFlag = false;
        // A new module with neither name nor points: remove the slot added in onCreate and close.
        if(TextUtils.isEmpty(ed_bridgeMoudleName.getText().toString().trim()) &&
                fragment.getListdata().size() <= 0 && !isEdit){
            RoadDesignManage.GetInstance().delBridgePierMoudle(currentMoudleIndex);
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            super.finish();
            return;
        }

        // With no name the activity neither saves nor closes, in add and edit mode alike.
        if(TextUtils.isEmpty(ed_bridgeMoudleName.getText().toString().trim())){
            ShowTipsInfo(getResources().getString(R.string.please_inpumoudlename));
        }else{
            // A named new module with no points is also removed rather than saved.
            if(fragment.getListdata().size() <= 0 && !isEdit){
                RoadDesignManage.GetInstance().delBridgePierMoudle(currentMoudleIndex);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                super.finish();
                return;
            }
            saveFlag = true;
        }

        if(saveFlag){
            //是否保存提示
            SimpleInputDialog dialog = new SimpleInputDialog(BridgePierMoudleActivity.this,
                    getString(com.peldeno.custombasicui.R.string.DialogTip), getResources().getString(R.string.Whether_or_not_to_save),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String _strContent) {
                            // saveData closes the screen only on success; a failed save leaves it
                            // open.
                            saveData();
                        }
                    });
            dialog.setEdiable(false);
            dialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                @Override
                public void onCancleInput() {
                    // Declining closes through the base finish without calling saveData.
                    BridgePierMoudleActivity.super.finish();
                }
            });
            dialog.show();
        }
    }
}
