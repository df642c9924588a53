/*
 * Shows the hole-coordinate screen: a fragment for editing hole points, a sliding legend drawer,
 * and an export button. On creation the drawer and the hole list from the launching intent are set
 * up first. Tunnel outline elements are then read from RoadDesignManage for the outline type and
 * module index given in the intent. They are turned into legend entries and pushed into the drawer
 * together with the hole list. A blocking progress dialog covers the load, and any of the
 * observer's callbacks dismisses it.
 */
package com.peldeno.moduletunnel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.peldeno.bean.HoleItem;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.moduletunnel.fragment.HoleCoordinateFragment;
import com.peldeno.moduletunnel.utils.Utils;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.TunnelElement;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HoleCoordinateActivity extends SimpleToolbarActivity {
    private HoleCoordinateFragment holeCoordinateFragment;
    private MySlidingDrawer mySlidingDrawer;
    /**
     * Starts empty but is replaced in initView by the "list" parcelable extra, which updataLegend
     * later hands to the drawer.
     */
    private ArrayList<HoleItem> holeItems=new ArrayList<>();
    /**
     * Shown with the back key disabled so the screen cannot be left while the outline elements
     * load.
     */
    public DoDialog doDialog;

    public ArrayList<HoleItem> getHoleItems() {
        return holeItems;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_hole_coordinate;
    }

    public void initData() {
        doDialog=new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show();
        // Runs on an io thread and emits a single 0 once every element has been read and the
        // legend updated.
        Observable o = Observable.create(e -> {
            List<TunnelElementItem> itemList=new ArrayList<>();
            int outLineType= getIntent().getIntExtra("OutLineType",0);
            int MoudleIndex= getIntent().getIntExtra("MoudleIndex",0);
            // Indices 0 to count-1 are queried. An element whose getTunnelElement call returns
            // false is skipped, so itemList can be shorter than the count.
            int iTunnelCount=RoadDesignManage.GetInstance().getTunnelElementCount(outLineType,MoudleIndex);
            for(int i=0;i<iTunnelCount;i++)
            {
                TunnelElement tunnelElement=new TunnelElement();
                if(RoadDesignManage.GetInstance().getTunnelElement(outLineType,MoudleIndex,i,tunnelElement)){
                    itemList.add(new TunnelElementItem(tunnelElement.getXCircleCenter(),tunnelElement.getYCircleCenter(),tunnelElement.getXBeginPoint(),tunnelElement.getYBeginPoint(),tunnelElement.getRadius()));
                }
            }
            updataLegend(itemList);
            e.onNext(0);
        });
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Object result) {
                doDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {
                doDialog.dismiss();
            }
        });
    }

    public void initView() {
        setTitle(getString(R.string.hole_coordinate));
        mySlidingDrawer=findViewById(R.id.sd);
        // Seeds the drawer with an empty list under mode 7. The real legend and hole list arrive
        // later through updataLegend.
        mySlidingDrawer.setData(7,new ArrayList<>());
        mySlidingDrawer.initView(getWindow().getDecorView());

        holeCoordinateFragment=new HoleCoordinateFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rlFragment,holeCoordinateFragment).commit();
        holeItems=getIntent().getParcelableArrayListExtra("list");
        // The add button asks the fragment for its add-or-insert dialog with argument 1.
        findViewById(R.id.ivAdd).setOnClickListener(view -> holeCoordinateFragment.showAddOrInterpositionDialog(1));
        getImg().setImageResource(R.drawable.point_list_export);

        getImg().setOnClickListener(view -> {
            Intent intent=new Intent(HoleCoordinateActivity.this,FileExportActivity.class);
            intent.putExtra("type",0);
            // Exports the fragment's current hole list, not the holeItems received through the
            // intent, so edits made in the fragment are included.
            intent.putParcelableArrayListExtra("hole",holeCoordinateFragment.getHoleItems());
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because updataLegend uses mySlidingDrawer and
        // holeItems, which are only assigned in initView.
        initView();
        initData();
    }

    /**
     * Converts the elements to legend entries with Utils.updataLegend and replaces the drawer's
     * data, keeping mode 7 and passing the hole list.
     */
    public void updataLegend(List<TunnelElementItem> tunnelElementItem){
        List legendList= Utils.updataLegend(tunnelElementItem);
        mySlidingDrawer.setData(7,legendList,holeItems);
    }
}
