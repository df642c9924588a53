/*
 * Lists the designed pile points in PileByPileListFragment, with a search box, three filter
 * checkboxes, and buttons to add a pile or stake out the selected one. onCreate attaches or reuses
 * the fragment, wires the search callbacks and checkboxes, then loads the road's stakeout file
 * into RoadStakeManage on a background task. The list refreshes once that task finishes. The
 * offset (setover) arrives through a static field that lanch sets, not through the intent, and is
 * passed on to the fragment, AddPileActivity and RoadStakeoutActivity together with the "from"
 * value. Static image-view fields let visibilyUI show or hide the flag and add buttons from
 * outside the instance.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.PileByPileListFragment;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.road.SettingOutMode;

public class PileByPileCoordinateListActivity extends SimpleToolbarActivity {

    private PileByPileListFragment pileByPileListFragment;

    /**
     * All three filters start true. Each checkbox listener updates its own flag and then passes
     * all three to the fragment, so the fragment always receives the full filter state.
     */
    protected boolean mShowCalculatePoint = true;

    protected boolean mShowKeyPoint = true;

    protected boolean mShowOtherPoint = true;


    /**
     * Static so the static visibilyUI can reach them. They hold the views of the instance that
     * last ran initUI, until that instance is destroyed.
     */
    private static ImageView stakeoutFlag;
    private static ImageView stakeoutAdd;

    private DoDialog doDialog;

    /**
     * Set by lanch just before the activity starts. It is shared by every instance and keeps the
     * value from the most recent lanch call.
     */
    private static double setover;

    /**
     * Read from the intent in initUI. It is only forwarded to AddPileActivity and
     * RoadStakeoutActivity.
     */
    private  int from = -1;

    @Override
    public int inflateLayout() {
        return R.layout.activity_pile_by_pile_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pile_by_pile_coordinate_list);

        initfrgment();
        setSearchViewNew(1, new OnSearchListener() {
            @Override
            public void onQueryTextSubmit(String query) {
                // The dialog cannot be dismissed with the back key, so it stays up until the
                // search has run.
                doDialog = new DoDialog(PileByPileCoordinateListActivity.this);
                doDialog.enableKeyBack(false);
                doDialog.show(getResources().getString(R.string.searching));

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The search itself runs on the UI thread. The short sleep on a worker
                            // thread defers it so the searching dialog can be drawn first.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pileByPileListFragment.search(query);
                                doDialog.dismiss();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onQueryTextChange(String newText) {
            }

            @Override
            public void onClose() {
                // Closing the search view clears the filter by searching for the empty string.
                pileByPileListFragment.search("");
            }
        });

        initUI();
        openStakeoutFile();
    }

    private void initUI() {
        CheckBox checkBox = findViewById(R.id.cb_identificationPoint);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowKeyPoint = isChecked;
                pileByPileListFragment.setValue(mShowCalculatePoint,mShowKeyPoint,mShowOtherPoint);
            }
        });

        checkBox = findViewById(R.id.cb_addPilePoint);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowOtherPoint = isChecked;
                pileByPileListFragment.setValue(mShowCalculatePoint,mShowKeyPoint,mShowOtherPoint);
            }
        });

        checkBox = findViewById(R.id.cb_calculationPoint);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowCalculatePoint = isChecked;
                pileByPileListFragment.setValue(mShowCalculatePoint,mShowKeyPoint,mShowOtherPoint);
            }
        });

        iv_extra.setBackgroundResource(android.R.drawable.ic_menu_search);
        iv_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        stakeoutFlag = findViewById(R.id.imgflag);
        stakeoutAdd = findViewById(R.id.imgAdd);

        // Only the add and flag click handlers use from, and they run later, so reading it here
        // after the fragment setup is soon enough.
        this.from = getIntent().getIntExtra("from",-1);
    }


    private void initfrgment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager already holds the restored fragment
        // in frameTop. It is reused so a second copy is not added.
        if (fragmentManager.findFragmentById(R.id.frameTop) instanceof PileByPileListFragment) {
            pileByPileListFragment = (PileByPileListFragment) fragmentManager.findFragmentById(R.id.frameTop);
            return;
        }
        pileByPileListFragment = new PileByPileListFragment();

        Bundle args = new Bundle();
        // The fragment gets the setover left in the static field by the latest lanch call.
        args.putDouble("setover",setover);
        pileByPileListFragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameTop,pileByPileListFragment);
        transaction.commit();
    }

    public static void lanch(Context context, double setover,int from){
        Intent intent = new Intent(context,PileByPileCoordinateListActivity.class);
        intent.putExtra("from",from);
        // The static field is written before startActivity, so onCreate of the new instance reads
        // this value in initfrgment.
        PileByPileCoordinateListActivity.setover=setover;
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries an intent refreshes the list, whatever the request or result
        // code. A return with no data leaves the list as it is.
        if (data != null){
            pileByPileListFragment.refreshUI();
        }
    }


    public void onClickAdd(View view){
        Intent intent = new Intent(getApplicationContext(), AddPileActivity.class);

        Bundle args = new Bundle();
        // The offset travels under the key "offetset" inside a Bundle that is itself stored as the
        // "data" extra, next to the current coordinates.
        args.putDouble("offetset", setover);
        args.putInt("from",from);

        intent.putExtra("coordinates", pileByPileListFragment.getCoordinates());
        intent.putExtra("data", args);
        // Request code 1000 returns through onActivityResult, which refreshes the list when the
        // added pile comes back with data.
        startActivityForResult(intent, 1000);
    }

    public void onClickFlag(View view){
        // A negative position means no row is selected, so the user gets a toast and nothing is
        // launched.
        int pos = pileByPileListFragment.mnSeclectItem;
        if(pos < 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
            return;
        }
        // The list position is mapped in two steps. For example, position 2 gives
        // mIdArrayList.get(2), and that id is looked up in mIndexListvectorInt to get the stake
        // index.
        int index = pileByPileListFragment.mIndexListvectorInt.get(pileByPileListFragment.mIdArrayList.get(pos));
        // The stake must be set in stake mode before the stakeout screen opens, because that
        // screen only receives the offset, from and the coordinates.
        RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, index);
        RoadStakeoutActivity.launchRoadStakeoutPoint(PileByPileCoordinateListActivity.this,setover,from,pileByPileListFragment.getCoordinates());
    }

    private void openStakeoutFile() {
        doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        new AsyncTask<Integer, Boolean, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                doDialog.show(getString(R.string.LoadingFileTips));
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                // The list is refreshed whether or not the file opened. Only the tip text depends
                // on the result.
                pileByPileListFragment.refreshUI();
                if (isSuccess) {
                    ShowTipsInfo(getString(R.string.OpenFileSuccess));
                } else {
                    ShowTipsInfo(getString(R.string.OpenFileFail));
                }
                doDialog.dismiss();
            }

            @Override
            protected Boolean doInBackground(Integer... params) {
                // The stakeout file is the one whose path RoadDesignManage reports for the current
                // design.
                String fullPathProjectName = RoadDesignManage.GetInstance().getFileName();
                return RoadStakeManage.GetInstance().StakeRoadFile(fullPathProjectName);
            }
        }.execute(new Integer[]{Integer.valueOf(0)});
    }


    public static void visibilyUI(boolean bShow){
        // Returns quietly while no live instance has set the views, for example before the first
        // initUI or after onDestroy cleared them.
        if (stakeoutFlag == null || stakeoutAdd == null) {
            return;
        }
        stakeoutFlag.setVisibility(bShow ? View.VISIBLE : View.GONE);
        stakeoutAdd.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only if they still hold this instance's views. A newer instance
        // that ran initUI since then keeps its own references.
        if (stakeoutFlag == findViewById(R.id.imgflag)) {
            stakeoutFlag = null;
            stakeoutAdd = null;
        }
    }


}
