/*
 * Edits one side-slope template, fill or dig, held by RoadDesignManage, identified by a mark and
 * an index read from the launching intent. A fragment in frameTop lets the user add or edit items,
 * and their results come back through onActivityResult. There each bundle becomes a SideSlopItem,
 * is stored with addSideSlopMoudle (request 666) or setSideSlopMoudle (request 888), is re-read
 * into plateList and is posted over EventBus. Confirming needs a name and at least one stored
 * item, then returns the name and index to the caller. Both the back key and the title go through
 * the title click handler, which may ask whether to keep a newly added template.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.bean.SideSlopItem;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.fragment.SideSlopDesignAddFragment;
import com.garnovex.moudleRoad.design.bean.MessageWrap;
import com.garnovex.road.SideSlopeMark;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SideSlopDesignFillOrDigActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * Overwritten in initUI from the "SideSlopeMark" extra, whose default there is fill, so this
     * dig value only holds until onCreate runs.
     */
    private SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_DIG;
    /**
     * Read from "SlopeSideNew" and true by default; when false, initUI loads the existing items
     * into plateList.
     */
    private boolean isAdd = true; // 是否是新建操作
    /**
     * -1 means no template was given, and initUI then uses the current template count for the
     * mark; with 3 templates the index becomes 3.
     */
    private int indexSideSlope = -1;
    private SkinCustomEditext et_Name;
    private TextView tv_confirm;
    /**
     * Sent inside the RefreshActivityCallBack posted after each returned item.
     */
    private int type = 114;
    /**
     * Local copy of the template's items, replaced by a fresh manager read after every add or
     * edit; edits pick their item from it by SelectIndex.
     */
    private List<SideSlopItem> plateList = new ArrayList<SideSlopItem>();
    /**
     * Set once any item result has arrived; together with isAdd it makes leaving ask whether to
     * save.
     */
    private boolean isAddMoudle = false;


    public static void lanch(Context context) {
        context.startActivity(new Intent(context, SideSlopDesignFillOrDigActivity.class));
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_side_slope_add;
    }


    /**
     * After recreation the fragment manager has already restored the fragment in frameTop, so
     * adding another would stack a duplicate.
     */
    public void initFragments() {
        if (getSupportFragmentManager().findFragmentById(R.id.frameTop) != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SideSlopDesignAddFragment addSideSlopeFragment = new SideSlopDesignAddFragment();
        transaction.add(R.id.frameTop, addSideSlopeFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provisional title, replaced in initUI once the mark is known.
        setTitle(String.format("%s-%s", getString(R.string.side_slop_design), getString(R.string.Fill)));
        initFragments();
        initUI();

    }

    private void initUI() {
        indexSideSlope = getIntent().getIntExtra("SlopeSideIndex", -1);
        isAdd = getIntent().getBooleanExtra("SlopeSideNew", true);
        int intValue = getIntent()
                .getIntExtra("SideSlopeMark", SideSlopeMark.SIDESLOPE_MARK_FILL.swigValue());
        sideSlopeMark = SideSlopeMark.swigToEnum(intValue);
        if (sideSlopeMark == SideSlopeMark.SIDESLOPE_MARK_FILL) {
            setTitle(String.format("%s-%s", getString(R.string.side_slop_design), getString(R.string.Fill)));
        } else {
            setTitle(String.format("%s-%s", getString(R.string.side_slop_design), getString(R.string.Dig)));
        }

        // Resolve the index before loading items, because both the load and every later manager
        // call use it.
        if (indexSideSlope == -1) {
            indexSideSlope = RoadDesignManage.GetInstance().getMoudleCount(sideSlopeMark);
        }
        // Editing an existing template loads its items, so confirm's size check passes and edits
        // by SelectIndex find their item.
        if (!isAdd) {
            plateList = RoadDesignManage.GetInstance()
                    .getMoudleSideSlopJava(indexSideSlope, sideSlopeMark);
        }
        et_Name = (SkinCustomEditext) findViewById(R.id.et_Name);
        // getExtras() is used without a null check, so the launching intent must carry extras.
        String name = getIntent().getExtras().getString("SlopeSideName");
        et_Name.setText(name);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a new template that has already received an item prompts; in every other
                // case leaving just finishes.
                if(isAdd && isAddMoudle){
                    final SimpleTipsDialog dialog = new SimpleTipsDialog(SideSlopDesignFillOrDigActivity.this,
                            SideSlopDesignFillOrDigActivity.this.getResources().getString(R.string.tips),
                            R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
                    dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                        @Override
                        public void onCancle() {
                            // Cancel discards the new template by deleting the one at count - 1
                            // for this mark; with 4 templates it deletes index 3.
                            RoadDesignManage.GetInstance().delMoudle(RoadDesignManage.GetInstance()
                                    .getMoudleCount(sideSlopeMark) - 1,
                                    sideSlopeMark);
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onComfirm() {
                            dialog.dismiss();
                            // Saving goes through the same validation as the confirm button, so an
                            // empty name or an empty item list keeps the screen open.
                            tv_confirm.performClick();
                        }
                    });
                    dialog.show();
                    dialog.setTextTips(getString(R.string.Whether_or_not_to_save));
                } else {
                    finish();
                }
            }
        });


    }

    private void confirm() {
        if (TextUtils.isEmpty(et_Name.getText().toString().trim())) {
            ShowTipsInfo(getString(R.string.pleaseInputName));
            return;
        }
        // Both the cached list and a fresh read from the manager must be non-empty.
        if (plateList.size() == 0 || RoadDesignManage.GetInstance()
                .getMoudleSideSlopJava(indexSideSlope, sideSlopeMark).size() == 0) {
            ShowTipsInfo(getString(R.string.pleaseAddModuleFirst));
        } else {
            // Reuses the launching intent, so its original extras go back to the caller along with
            // the name and index.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("SlopeSideName", et_Name.getText().toString());
            bundle.putInt("SlopeSideIndex", indexSideSlope);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // A "MultipleTemplateIdentifier" of 1, which is also the default, means a new item; any
        // other value edits an existing one.
        boolean isNewItem = false;
        SideSlopItem item = new SideSlopItem();
        int multipleTemplateIdentifier = bundle
                .getInt("MultipleTemplateIdentifier", 1);
        isNewItem = multipleTemplateIdentifier == 1;
        if (!isNewItem) {
            int selectIndex = bundle
                    .getInt("SelectIndex", -1);
            // A missing or negative SelectIndex falls back to the first item.
            selectIndex = selectIndex < 0 ? 0 : selectIndex;
            item = plateList.get(selectIndex);
        }

        // Used as the name argument when the item is added.
        String name = bundle.getString("etHeading");
        String type = bundle.getString("type");
        item.setType(type);
        item.setName(bundle.getString("etHeading"));
        // Each type reads its own keys. For a new item, index0 is the current plate count: a
        // platform or slope height takes one index and a ditch takes three in a row, so with 5
        // plates a ditch gets 5, 6 and 7. Edited items keep their stored indexes.
        if (type.equals("platform")) {//平台
            item.setWidth(bundle.getDouble("dEtWidth"));
            item.setSlopeRatio(bundle.getDouble("dCrossSlop"));
            if (isNewItem) {
                item.setIndex0(RoadDesignManage.GetInstance()
                        .getMoudlePlateCount(indexSideSlope, sideSlopeMark));
            }
        } else if (type.equals("rectSideDitch")) {//矩形边沟
            item.setInHeight(bundle.getDouble("dInsideHeight"));
            item.setWidth(bundle.getDouble("dUnderSiderWidth"));
            item.setOutHeight(bundle.getDouble("dOutsideHeight"));
            if (isNewItem) {
                int index0 = RoadDesignManage.GetInstance()
                        .getMoudlePlateCount(indexSideSlope, sideSlopeMark);
                item.setIndex0(index0);
                item.setIndex1(index0 + 1);
                item.setIndex2(index0 + 2);
            }
        } else if (type.equals("trapSideDitch")) {//梯形边沟
            item.setInHeight(bundle.getDouble("dInsideHeight"));
            item.setInWidth(bundle.getDouble("dInsideWidth"));
            item.setWidth(bundle.getDouble("dUnderSiderWidth"));
            item.setOutHeight(bundle.getDouble("dOutsideHeight"));
            item.setOutWidth(bundle.getDouble("dOutsideWidth"));
            if (isNewItem) {
                int index0 = RoadDesignManage.GetInstance()
                        .getMoudlePlateCount(indexSideSlope, sideSlopeMark);
                item.setIndex0(index0);
                item.setIndex1(index0 + 1);
                item.setIndex2(index0 + 2);
            }
        } else if (type.equals("heightOfSlope")) {//边坡高度
            item.setInHeight(bundle.getDouble("dSlopHeight"));
            item.setSlopeRatio(bundle.getDouble("dGradient"));
            if (isNewItem) {
                item.setIndex0(RoadDesignManage.GetInstance()
                        .getMoudlePlateCount(indexSideSlope, sideSlopeMark));
            }
        }

        // Any other request code updates the item object but stores nothing, while the refresh
        // event and the flag below still run.
        switch (requestCode) {
            case 666:
                //add
                RoadDesignManage.GetInstance()
                        .addSideSlopMoudle(sideSlopeMark, item, name, indexSideSlope);
                plateList = RoadDesignManage.GetInstance()
                        .getMoudleSideSlopJava(indexSideSlope, sideSlopeMark);
                EventBus.getDefault().post(MessageWrap.getInstance(plateList));
                break;
            case 888:
                RoadDesignManage.GetInstance()
                        .setSideSlopMoudle(indexSideSlope, sideSlopeMark, item);
                plateList = RoadDesignManage.GetInstance()
                        .getMoudleSideSlopJava(indexSideSlope, sideSlopeMark);
                EventBus.getDefault().post(MessageWrap.getInstance(plateList));
                break;
        }
        //路基边坡刷新
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(this.type, 1));
        // Set for every returned bundle, edits included, so a later back press on a new template
        // prompts.
        isAddMoudle = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            confirm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press goes to the title handler so both exits share the save prompt;
        // repeated events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            tvTitle.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
