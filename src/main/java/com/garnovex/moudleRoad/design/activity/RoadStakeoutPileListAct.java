/*
 * Shows the calculated stakeout piles as up to three swipeable tabs: middle, left and right. A tab
 * exists only for each pile type whose calculate flag is saved in config. Each tab's fragment
 * receives the start and end mileage and the whole-line flag as arguments. Search text is routed
 * to the fragment on the current tab. After the pages are built, the stake road file is opened on
 * a background task and every existing list is refreshed on success.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.design.frament.RoadLeftPileListFrag;
import com.garnovex.moudleRoad.design.frament.RoadMidPilesLisFrag;
import com.garnovex.moudleRoad.design.frament.RoadRightPileListFrag;

import java.util.ArrayList;
import java.util.List;

public class RoadStakeoutPileListAct extends SimpleToolbarActivity implements View.OnClickListener{
    private final Context context = this;
    /**
     * titles and fragments are parallel lists in middle, left, right order. A tab position
     * therefore does not fix a pile type, which is why the handlers below test each fragment's
     * class.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private SkinControlScrollViewpager viewPager;
    private RoadMidPilesLisFrag midPilesListFrag;
    private RoadLeftPileListFrag leftPilesListFrag;
    private RoadRightPileListFrag rightPilesListFrag;
    /**
     * Static so the launch helpers can hand values to the next instance before it is created.
     * onCreate then refills the calculate flags and mileage from config; isAllLine keeps the value
     * set by launch, default true.
     */
    private static boolean isAllLine = true;
    private static boolean[] shouldCal = new boolean[3];

    private static double[] mileage = new double[2];
    /**
     * True while a page is being dragged or while the stake file is loading; search changes are
     * ignored while it is set.
     */
    private boolean isScrolling = false;
    private DoDialog doDialog;

    @Override
    public int inflateLayout() {
        return R.layout.act_road_stakeout_workspace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.pile_by_pile_coordinate_list);

        findViews();
        shouldCal[0] = ProgramConfigWrapper.GetInstance(context).getCalMidPile();
        shouldCal[1] = ProgramConfigWrapper.GetInstance(context).getCalLeftPile();
        shouldCal[2] = ProgramConfigWrapper.GetInstance(context).getCalRightPile();

        mileage[0] = ProgramConfigWrapper.GetInstance(context).getStartMileage();
        mileage[1] = ProgramConfigWrapper.GetInstance(context).getEndMileage();

        initViewPager();
        // Registers a search box for as many pages as were built. A text change is applied to the
        // current page's list only, and only when no drag or load is in progress.
        setSearchViewNew(fragments.size(), new OnSearchListener() {
            @Override
            public void onQueryTextSubmit(String query) {

            }

            @Override
            public void onQueryTextChange(String query) {
                if(isScrolling){
                    return;
                }
                int position = viewPager.getCurrentItem();
                setNeedRefresh(position);
                if (fragments.get(position) instanceof RoadMidPilesLisFrag) {
                    midPilesListFrag.search(query);
                } else if (fragments.get(position) instanceof RoadLeftPileListFrag) {
                    leftPilesListFrag.search(query);
                } else if (fragments.get(position) instanceof RoadRightPileListFrag) {
                    rightPilesListFrag.search(query);
                }
            }

            @Override
            public void onClose() {

            }
        });

        openStakeoutFile();

    }

    private void findViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vg);
    }

    /**
     * Builds one fragment per enabled pile type. With only left and right enabled, for example,
     * there are two tabs, and position 0 is the left list.
     */
    private void initViewPager() {
        titles.clear();
        fragments.clear();
        if (shouldCal[0]) {
            titles.add(getString(R.string.middlePile));
            midPilesListFrag = new RoadMidPilesLisFrag();
            Bundle arg = new Bundle();
            arg.putDouble("START_MILEAGE", mileage[0]);
            arg.putDouble("END_MILEAGE", mileage[1]);
            arg.putBoolean("STAKEOUT_ALL_LINE", isAllLine);
            midPilesListFrag.setArguments(arg);
            fragments.add(midPilesListFrag);
        }

        if (shouldCal[1]) {
            titles.add(getString(R.string.leftPile));
            leftPilesListFrag = new RoadLeftPileListFrag();
            Bundle arg = new Bundle();
            arg.putDouble("START_MILEAGE", mileage[0]);
            arg.putDouble("END_MILEAGE", mileage[1]);
            arg.putBoolean("STAKEOUT_ALL_LINE", isAllLine);
            leftPilesListFrag.setArguments(arg);
            fragments.add(leftPilesListFrag);
        }

        if (shouldCal[2]) {
            titles.add(getString(R.string.rightPile));
            rightPilesListFrag = new RoadRightPileListFrag();
            Bundle arg = new Bundle();
            arg.putDouble("START_MILEAGE", mileage[0]);
            arg.putDouble("END_MILEAGE", mileage[1]);
            arg.putBoolean("STAKEOUT_ALL_LINE", isAllLine);
            rightPilesListFrag.setArguments(arg);
            fragments.add(rightPilesListFrag);
        }



        TitleViewPageAdapter adapter = new TitleViewPageAdapter(titles, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps every page alive off screen, so switching tabs does not recreate the lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                // State 1 is the pager's dragging state, so search is blocked only while a drag is
                // in progress.
                isScrolling = position == 1;
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the base class reports that the search view for the new page is empty, that
                // page's list filter is cleared with an empty query.
                if(emptySearchView(position)) {
                    if (fragments.get(position) instanceof RoadMidPilesLisFrag) {
                        midPilesListFrag.search("");
                    } else if (fragments.get(position) instanceof RoadLeftPileListFrag) {
                        leftPilesListFrag.search("");
                    } else if (fragments.get(position) instanceof RoadRightPileListFrag) {
                        rightPilesListFrag.search("");
                    }
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Sets the shared static values before starting the screen. The calculate flags and mileage
     * are refilled from config in onCreate, so only the whole-line flag keeps its passed value.
     */
    public static void launch(Context context, boolean[] shouldCal, boolean isAllLine, double[] mileage) {
        Intent intent = new Intent(context, RoadStakeoutPileListAct.class);
        RoadStakeoutPileListAct.shouldCal = shouldCal;
        RoadStakeoutPileListAct.isAllLine = isAllLine;
        RoadStakeoutPileListAct.mileage = mileage;

        context.startActivity(intent);
    }

    public static void launch(Context context, boolean isAllLine) {
        Intent intent = new Intent(context, RoadStakeoutPileListAct.class);
        RoadStakeoutPileListAct.isAllLine = isAllLine;

        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * On any returned result, only the middle pile list is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (midPilesListFrag != null) {
            midPilesListFrag.refreshUI();
        }
    }

    /**
     * The loading dialog cannot be dismissed with Back, and isScrolling blocks search until the
     * file is open. The file named by the road design manager is opened off the main thread. The
     * result is handled on the main thread: on success each existing list is refreshed and search
     * is unblocked, while on failure isScrolling stays set until the pager reports a non-dragging
     * state.
     */
    private void openStakeoutFile() {
        doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show(getString(R.string.LoadingFileTips));
        isScrolling = true;
        new AsyncTask<Integer, Boolean, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Integer... params) {
                boolean isSuccess = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if(result){
                    ShowTipsInfo(getString(R.string.OpenFileSuccess));
                    if (midPilesListFrag != null) {
                        midPilesListFrag.refreshUI();
                    }
                    if(leftPilesListFrag != null){
                        leftPilesListFrag.refreshUI();
                    }
                    if(rightPilesListFrag != null){
                        rightPilesListFrag.refreshUI();
                    }
                    isScrolling = false;
                } else {
                    ShowTipsInfo(getString(R.string.OpenFileFail));
                }
                doDialog.dismiss();
            }
        }.execute(0);
    }
}
