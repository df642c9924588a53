/*
 * Lists a road's side slope change points as rows of mileage, change mode, left template and right
 * template, and lets the user add, edit and delete them through RoadDesignManage. getCountItem
 * rebuilds combineList by pairing left and right slopes that share a mileage, and
 * getItemArraryList renders each pair for the list base class. initData registers with EventBus
 * and calls loadData, which redesigns the road on a worker thread when it has changed and posts a
 * ProgressBarEvent; onEventMainThread then collects the stake mileages offered in the add/edit
 * dialog. UiViewListner drives that dialog, maps picker positions to fill and dig templates, and
 * validates the mileage before writing to the road design.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.bean.SideSlopJava;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.CustomListViewWithDrawableFragment;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialogWithRadio;
import com.garnovex.road.RoadError;
import com.garnovex.road.SideSlope;
import com.garnovex.road.SideSlope.SideSlopeMode;
import com.garnovex.road.SideSlopeMark;
import com.garnovex.road.StakeCoordinate;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import static com.garnovex.road.RoadError.ROAD_DESIGN_SUCCEED;
import static com.garnovex.road.SectionDirection.SECTION_DIRECTION_LEFT;
import static com.garnovex.road.SectionDirection.SECTION_DIRECTION_RIGHT;
import static com.garnovex.road.SideSlope.SideSlopeMode.SIDESLOPE_MODE_GRADIENT;
import static com.garnovex.road.SideSlope.SideSlopeMode.SIDESLOPE_MODE_MUTATION;
import static com.garnovex.road.SideSlopeMark.SIDESLOPE_MARK_DIG;
import static com.garnovex.road.SideSlopeMark.SIDESLOPE_MARK_FILL;

public class SideSlopDesignListFragment extends CustomListViewWithDrawableFragment implements SimpleOperaDialog.OnSelectListener {
    /**
     * Row index of the last tapped list entry, set in onItemChlick; stays -1 until a row is
     * tapped, and both onDeleteItem and the edit dialog read combineList at this position.
     */
    private int mnSeclectItem = -1;
    /**
     * Maps a position in stakeMileage to the stake coordinate index j it came from, so a picked
     * mileage string can be resolved back through getStakeCoordinate.
     */
    public HashMap<Integer, Integer> mIdArrayList;//里程 ，id
    /**
     * Fill and dig template lists; getItemArraryList and the edit dialog look up template names in
     * them by getSideSlopIndex.
     */
    private List<SideSlopJava> fillMoudleList = new ArrayList<SideSlopJava>();
    private List<SideSlopJava> digMoudleList = new ArrayList<SideSlopJava>();
    /**
     * Template list read by onPositiveClick at the picker position chosen from allMoudleListName.
     */
    private List<SideSlopJava> allMoudleList = new ArrayList<SideSlopJava>();
    /**
     * One entry per list row, each a two-element list of [left slope, right slope] at the same
     * mileage; either element can be null but not both, and rows are ordered by mileage.
     */
    private List<List<SideSlopJava>> combineList = new ArrayList<List<SideSlopJava>>();
    /**
     * Picker labels: fill template names, then dig names, plus a trailing "不使用模板" entry in edit
     * mode, so a dig template's position is its own index plus the fill count.
     */
    private ArrayList<String> allMoudleListName = new ArrayList<>();
    /**
     * Filled by onEventMainThread: the key is the stake coordinate position j, the value a
     * single-entry map from that stake's getIndex to the stake.
     */
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<Integer, HashMap<Integer, StakeCoordinate>>();
    /**
     * Display text of each stake whose getIndex is 0, as offered in the mileage picker.
     */
    private ArrayList<String> stakeMileage = new ArrayList<>();
    /**
     * The same mileages with trailing zeros removed by removLastZero, used to match typed text
     * against stakes.
     */
    private ArrayList<String> stakeMileageName = new ArrayList<>();
    private DialogFrame dialogFrame;
    private MySlidingDrawer mySlidingDrawer;
    /**
     * Mileage of every row, used by onPositiveClick to reject a second slope at an existing
     * mileage; right-only mileages are appended after the left ones, so the order is not the row
     * order.
     */
    private List<Double> nameList = new ArrayList<Double>();
    /**
     * Row mileages in row order, handed to the sliding drawer.
     */
    private List<Double> mileagList = new ArrayList<Double>();
    /**
     * Written by the background design thread in loadData and read on the main thread when a
     * failure event arrives.
     */
    private RoadError roadError;
    private DoDialog doDialog;
    /**
     * Mileage text of the row being edited, so saving an edit at its own mileage is not taken as a
     * duplicate.
     */
    private String editName;
    /**
     * Subscription of the stake loading pipeline, disposed in onDestroy.
     */
    private Disposable loadDisposable;

    public SideSlopDesignListFragment() {
        super();
        mIdArrayList = new HashMap<>();
    }


    /**
     * Labels for the change mode picker; position 0 is the gradient mode and 1 the mutation mode,
     * matching how UiViewListner maps mode to SideSlopeMode.
     */
    private ArrayList<String> getAllChangeMode() {
        ArrayList<String> logArray = new ArrayList<>();
        logArray.add(getResources().getString(R.string.linear));
        logArray.add(getResources().getString(R.string.mutation));

        return logArray;
    }

    /**
     * Refreshes digMoudleList from RoadDesignManage and returns its template names in the same
     * order, so a name's position equals the template's index in that list.
     */
    private ArrayList<String> getAllDig() {
        ArrayList<String> logArray = new ArrayList<>();

        digMoudleList = RoadDesignManage.GetInstance().getMoudleSideSlop(SIDESLOPE_MARK_DIG);
        for (int i = 0; i < digMoudleList.size(); i++) {
            logArray.add(digMoudleList.get(i).getSideSlopName());
        }
        return logArray;
    }

    /**
     * Like getAllDig, but refreshes and names the fill templates.
     */
    private ArrayList<String> getAllFill() {
        ArrayList<String> logArray = new ArrayList<>();

        fillMoudleList = RoadDesignManage.GetInstance().getMoudleSideSlop(SIDESLOPE_MARK_FILL);
        for (int i = 0; i < fillMoudleList.size(); i++) {
            logArray.add(fillMoudleList.get(i).getSideSlopName());
        }
        return logArray;
    }

    /**
     * Builds the picker labels as fill names followed by dig names: with 3 fill and 2 dig
     * templates the dig entries sit at 3 and 4, and with identify 1 (editing) the "no template"
     * entry is added at 5, the last position, which onPositiveClick treats as clearing that side.
     * It also refreshes allMoudleList and both template lists, and stores the result in
     * allMoudleListName.
     */
    private ArrayList<String> getAllMoudle(int identify) {
        ArrayList<String> logArray = new ArrayList<>();

        allMoudleList = RoadDesignManage.GetInstance().getAllSideSlopMoudle();
        logArray.addAll(getAllFill());
        logArray.addAll(getAllDig());

        if (identify == 1) {
            logArray.add("不使用模板");
        }
        allMoudleListName.clear();
        allMoudleListName.addAll(logArray);

        return logArray;
    }

    /**
     * Column headers in the order getItemArraryList fills each row: change point pile number,
     * change mode, left template, right template.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(getString(R.string.change_point_pile_num));
        arrayList.add(getString(R.string.change_mode));
        arrayList.add(getString(R.string.left_template));
        arrayList.add(getString(R.string.right_template));
        return arrayList;
    }


    /**
     * Opens the add/edit dialog in edit mode (identify 1), which prefills its fields from the row
     * at mnSeclectItem.
     */
    private void onEditPoint() {
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.edit_template), R.layout.dialog_add_side_slop, R.style.DialogBlackBgStyle, new UiViewListner(1));
        dialogFrame.show();
    }

    /**
     * Removes the slopes of the row at position from both sides, passing each slope's mark and
     * index; it does not refresh the list itself.
     */
    @Override
    protected void deleteItem(int position) {
        List<SideSlopJava> newlist = combineList.get(position);
        if (newlist == null) {
            return;
        }
        // Element 0 holds the left slope and element 1 the right; a null side has nothing to
        // delete.
        if (newlist.get(0) != null) {
            RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_LEFT, newlist.get(0).getSlopeMark(), newlist.get(0).getIndex());
        }
        if (newlist.get(1) != null) {
            RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_RIGHT, newlist.get(1).getSlopeMark(), newlist.get(1).getIndex());
        }
    }

    /**
     * Rebuilds combineList, nameList and mileagList from the current road design and returns the
     * row count, so it must run before getItemArraryList indexes combineList.
     */
    @Override
    public int getCountItem() {
        // Compares by the sign of the mileage difference rather than casting it to int, so a
        // difference such as 0.4 still orders the slopes instead of truncating to 0.
        Comparator<SideSlopJava> comparator = new Comparator<SideSlopJava>() {
            public int compare(SideSlopJava s1, SideSlopJava s2) {
                return s1.getMileage() - s2.getMileage() > 0 ? 1 : s1.getMileage() - s2.getMileage() == 0 ? 0 : -1;
            }
        };
        List<SideSlopJava> leftlist = RoadDesignManage.GetInstance().getMoudleSideSlop(SECTION_DIRECTION_LEFT);
        Collections.sort(leftlist, comparator);
        List<SideSlopJava> rightlist = RoadDesignManage.GetInstance().getMoudleSideSlop(SECTION_DIRECTION_RIGHT);
        Collections.sort(rightlist, comparator);
        // Mileages in the same sorted order as the slope lists, so indexOf on this list gives the
        // position of the matching slope.
        List<Double> listLeftSort = new ArrayList<Double>();
        for (SideSlopJava s : leftlist) {
            listLeftSort.add(s.getMileage());
        }
        List<Double> listRightSort = new ArrayList<Double>();
        for (SideSlopJava s : rightlist) {
            listRightSort.add(s.getMileage());
        }
        combineList.clear();

        nameList.clear();

        // Every left slope becomes a row; a right slope with exactly the same mileage (Double
        // equality) is paired into it, otherwise the right side stays null.
        for (int i = 0; i < leftlist.size(); i++) {
            ArrayList<SideSlopJava> getlist = new ArrayList<SideSlopJava>();
            getlist.add(null);
            getlist.add(null);
            if (listRightSort.contains(leftlist.get(i).getMileage())) {
                getlist.set(0, leftlist.get(i));
                getlist.set(1, rightlist.get(listRightSort.indexOf(leftlist.get(i).getMileage())));
            } else {
                getlist.set(0, leftlist.get(i));
                getlist.set(1, null);
            }
            nameList.add(getlist.get(0).getMileage());

            // A copy is stored so each row holds its own two-element list.
            combineList.add((List<SideSlopJava>) getlist.clone());
        }
        // Right slopes with no left slope at their mileage become right-only rows.
        for (int h = 0; h < rightlist.size(); h++) {
            if (!listLeftSort.contains(rightlist.get(h).getMileage())) {
                ArrayList<SideSlopJava> getlist = new ArrayList<SideSlopJava>();
                getlist.add(null);
                getlist.add(rightlist.get(h));
                nameList.add(getlist.get(1).getMileage());
                if (combineList.size() != 0) {
                    // Inserts before the first row whose mileage (its left slope, or the right one
                    // when left is null) is larger, and appends after the last row otherwise; with
                    // rows at 100 and 300, a right-only slope at 200 goes in at position 1.
                    for (int mm = 0; mm < combineList.size(); mm++) {
                        if (rightlist.get(h).getMileage() < (combineList.get(mm).get(0) == null ? combineList.get(mm).get(1) : combineList.get(mm).get(0)).getMileage()) {
                            combineList.add(mm, (List<SideSlopJava>) getlist.clone());
                            break;
                        } else if (mm == (combineList.size() - 1)) {
                            combineList.add((List<SideSlopJava>) getlist.clone());
                            break;
                        }
                    }
                } else {
                    combineList.add((List<SideSlopJava>) getlist.clone());
                }
            }
        }
        // mileagList follows the final row order, taking each row's left mileage when present.
        mileagList.clear();
        for (int i = 0; i < combineList.size(); i++) {
            mileagList.add((combineList.get(i).get(0) != null ? combineList.get(i).get(0) : combineList.get(i).get(1)).getMileage());
        }

        // The drawer is only assigned in initData, so a count taken before that only rebuilds the
        // lists.
        if (mySlidingDrawer != null) {
            mySlidingDrawer.setMileagList(mileagList);
        }
        return combineList.size();
    }

    /**
     * Produces the four cells for row i; the mileage and change mode come from the left slope, or
     * from the right slope when the left is null, so a row shows one mode for both sides.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        ArrayList<String> logArray = new ArrayList<>();
        List<SideSlopJava> list = combineList.get(i);
        SideSlopJava sideSlopJava = list.get(0) != null ? list.get(0) : list.get(1);
        logArray.add(ControlGlobalConstant.showDistanceText(sideSlopJava.getMileage()));
        logArray.add(getString(sideSlopJava.getSlopeMode() == SideSlopeMode.SIDESLOPE_MODE_GRADIENT ? R.string.linear : R.string.mutation));
        if (list.get(0) != null) {
            // Template names are looked up by getSideSlopIndex in the fill or dig list matching
            // the slope's mark; an index outside that list gives an empty cell.
            if (list.get(0).getSlopeMark() == SIDESLOPE_MARK_FILL) {
                if (list.get(0) != null && list.get(0).getSideSlopIndex() >= 0 && list.get(0).getSideSlopIndex() < fillMoudleList.size()) {
                    logArray.add(fillMoudleList.get(list.get(0).getSideSlopIndex()).getSideSlopName());
                } else {
                    logArray.add("");
                }
            } else if (sideSlopJava.getSlopeMark() == SIDESLOPE_MARK_DIG) {
                if (list.get(0) != null && list.get(0).getSideSlopIndex() >= 0 && list.get(0).getSideSlopIndex() < digMoudleList.size()) {
                    logArray.add(digMoudleList.get(list.get(0).getSideSlopIndex()).getSideSlopName());
                } else {
                    logArray.add("");
                }
            }
        } else {
            logArray.add("");
        }

        if (list.get(1) != null) {
            if (list.get(1).getSlopeMark() == SIDESLOPE_MARK_FILL) {
                if (list.get(1) != null && list.get(1).getSideSlopIndex() >= 0 && list.get(1).getSideSlopIndex() < fillMoudleList.size()) {
                    logArray.add(fillMoudleList.get(list.get(1).getSideSlopIndex()).getSideSlopName());
                } else {
                    logArray.add("");
                }
            } else if (list.get(1).getSlopeMark() == SIDESLOPE_MARK_DIG) {
                if (list.get(1) != null && list.get(1).getSideSlopIndex() >= 0 && list.get(1).getSideSlopIndex() < digMoudleList.size()) {
                    logArray.add(digMoudleList.get(list.get(1).getSideSlopIndex()).getSideSlopName());
                } else {
                    logArray.add("");
                }
            }
        } else {
            logArray.add("");
        }
        return logArray;
    }

    /**
     * Shows the add button and wires it to the dialog in add mode (identify 0), hooks up the
     * drawer, caches the fill and dig templates, registers for ProgressBarEvent and starts
     * loading; the isRegistered check keeps the fragment from registering twice.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.increase), R.layout.dialog_add_side_slop, R.style.DialogBlackBgStyle, new UiViewListner(0));
                dialogFrame.show();
            }
        });
        mySlidingDrawer = (MySlidingDrawer) mRootView.findViewById(R.id.sd);
        mySlidingDrawer.setData(4, 0, 0);
        mySlidingDrawer.initView(mRootView);
        mySlidingDrawer.setMileagList(mileagList);


        RoadDesignManage roadDesignManage = RoadDesignManage.GetInstance();
        fillMoudleList = roadDesignManage.getMoudleSideSlop(SIDESLOPE_MARK_FILL);
        digMoudleList = roadDesignManage.getMoudleSideSlop(SIDESLOPE_MARK_DIG);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    /**
     * Clears the stake lists so a reload does not duplicate picker entries, shows a loading dialog
     * that the back key cannot close, then posts ProgressBarEvent 1 to continue or 0 to report an
     * error; onEventMainThread dismisses the dialog for both.
     */
    public void loadData() {
        stakeMileage.clear();
        stakeMileageName.clear();

        doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show(getResources().getString(R.string.loadingtipe));
        // Only a changed road is redesigned; designRoad runs on a separate thread and stores its
        // result in roadError before the event is posted.
        if (RoadDesignManage.GetInstance().isChangeRoad()) {
            Thread demoThread = new Thread() {
                @Override
                public void run() {
                    roadError = RoadDesignManage.GetInstance().designRoad();
                    // A missing vertical curve counts as success, so the list still loads; any
                    // other non-success result posts 0.
                    if (ROAD_DESIGN_SUCCEED != roadError && roadError != RoadError.ERROR_LACK_VERTICAL_CURVE)
                        EventBus.getDefault().post(new ProgressBarEvent(0));
                    else {
                        EventBus.getDefault().post(new ProgressBarEvent(1));
                    }
                }
            };
            demoThread.start();
        } else {
            EventBus.getDefault().post(new ProgressBarEvent(1));
        }
    }

    /**
     * Deletes both sides of the row chosen in onItemChlick and refreshes the list; mnSeclectItem
     * must be a valid row.
     */
    @Override
    protected void onDeleteItem() {
        List<SideSlopJava> newlist = combineList.get(mnSeclectItem);
        if (newlist == null) {
            return;
        }
        if (newlist.get(0) != null) {
            RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_LEFT, newlist.get(0).getSlopeMark(), newlist.get(0).getIndex());
        }
        if (newlist.get(1) != null) {
            RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_RIGHT, newlist.get(1).getSlopeMark(), newlist.get(1).getIndex());
        }
        notifyDataAdapter();

    }

    /**
     * Disposes the stake loading so its callback no longer runs, and dismisses the loading dialog
     * before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (dialogFrame != null) {
            dialogFrame = null;
        }
        if (doDialog != null) {
            doDialog.dismiss();
            doDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Pairs with the register call in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Event 1 reads all stake coordinates on an io thread
     * and keeps those with getIndex 0 as picker entries, then dismisses the loading dialog on the
     * main thread; event 0 shows the design error text.
     */
    public void onEventMainThread(ProgressBarEvent event) {
        if (event == null) {
            return;
        }
        if (event.getMessage() == 1) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) {
                    int count = RoadDesignManage.GetInstance().getStakeCoordinateCount();
                    for (int j = 0; j < count; j++) {

                        StakeCoordinate stakeCoordinate = new StakeCoordinate();
                        RoadDesignManage.GetInstance().getStakeCoordinate(j, stakeCoordinate);
                        HashMap<Integer, StakeCoordinate> hashMap = new HashMap<>();
                        hashMap.put(stakeCoordinate.getIndex(), stakeCoordinate);
                        diffType.put(j, hashMap);
                        // Only stakes with getIndex 0 are offered; mIdArrayList records that the
                        // entry just appended at position size-1 came from coordinate j, so if
                        // coordinates 0 and 3 qualify the map holds 0→0 and 1→3.
                        if (stakeCoordinate.getIndex() == 0) {
                            stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                            stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));
                            mIdArrayList.put(stakeMileage.size() - 1, j);
                        }
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onComplete() {
                    doDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onSubscribe(Disposable s) {
                    loadDisposable = s;
                }
            });
        } else if (event.getMessage() == 0) {
            // The swigValue of roadError indexes the roadError string array; a value past its end
            // falls back to a generic failure text.
            String[] roadErrorArray = getResources().getStringArray(R.array.roadError);
            int errorValue = roadError.swigValue();
            if (errorValue < roadErrorArray.length) {
                ShowTipsInfo(roadErrorArray[errorValue]);
            } else {
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            }
            doDialog.dismiss();

        }
    }

    /**
     * Remembers the row and offers edit (index 0) or delete (index 1), which onSelect handles.
     */
    @Override
    protected void onItemChlick(int position) {
        this.mnSeclectItem = position;
        ArrayList<String> selectdata = new ArrayList<String>();
        selectdata.add(getResources().getString(R.string.edit_template));
        selectdata.add(getResources().getString(R.string.LayerManagerDelete));
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), selectdata, -1, SideSlopDesignListFragment.this).show();
    }

    @Override
    public void onSelect(int index) {
        switch (index) {
            case 0:
                onEditPoint();
                break;
            case 1:
                // Deletion goes through deleteTips rather than calling onDeleteItem directly.
                deleteTips();
                break;
        }
    }

    /**
     * Backs the add/edit dialog: identify 0 adds slopes at a new mileage, identify 1 replaces the
     * slopes of the selected row. The dialog holds the picked mileage, one change mode for both
     * sides, and a template picker position per side.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {
        private SkinCustomDistanceEditext et_axisPlieNum;
        private SkinCustomEditext et_changeMode;
        private TextView tv_leftTemplate;
        private TextView tv_rightTemplate;
        private ImageView iv_axisPlieNum;
        private ImageView iv_leftTemplate;
        private ImageView iv_rightTemplate;
        private ImageView iv_changeMode;
        private int identify = 0;
        /**
         * Picker position from getAllChangeMode: 0 is gradient, 1 is mutation.
         */
        private int mode = 0;
        /**
         * Positions in allMoudleListName chosen for each side; -1 means nothing picked.
         */
        private int editIndexLeft = -1;
        private int editIndexRight = -1;
        private LinearLayout ll_changeMode;
        private LinearLayout ll_leftTemplate;
        private LinearLayout ll_rightTemplate;
        /**
         * getIndex of the slope being edited on each side, needed together with its mark to delete
         * it; -1 when that side had no slope.
         */
        private int editindexL = -1;
        private int editindexR = -1;
        /**
         * Mark of the slope being edited on each side, passed to deleteSideSlope.
         */
        private SideSlopeMark lastLeftSideslopmark;
        private SideSlopeMark lastRightSideslopmark;

        public UiViewListner(int dir) {
            identify = dir;
        }

        /**
         * Binds the dialog views, prefills the first stake mileage, rebuilds the template labels,
         * and in edit mode fills every field from the selected row; getAllMoudle has to run before
         * that prefill because the dig offsets use the refreshed fillMoudleList size.
         */
        @Override
        public void coverView(View view) {
            if (view == null) {
                return;
            }
            et_axisPlieNum = view.findViewById(R.id.et_axisPlieNum);
            et_changeMode = view.findViewById(R.id.et_changeMode);
            tv_leftTemplate = view.findViewById(R.id.et_leftTemplate);
            tv_rightTemplate = view.findViewById(R.id.et_rightTemplate);
            iv_axisPlieNum = view.findViewById(R.id.iv_axisPlieNum);
            iv_changeMode = view.findViewById(R.id.iv_changeMode);
            iv_leftTemplate = view.findViewById(R.id.iv_leftTemplate);
            iv_rightTemplate = view.findViewById(R.id.iv_rightTemplate);
            ll_changeMode = view.findViewById(R.id.ll_changeMode);
            ll_leftTemplate = view.findViewById(R.id.ll_leftTemplate);
            ll_rightTemplate = view.findViewById(R.id.ll_rightTemplate);
            if (stakeMileage.size() > 0) {
                et_axisPlieNum.setText(stakeMileage.get(0));
            }
            getAllMoudle(identify);

            if (identify == 1) {
                List<SideSlopJava> newlist = combineList.get(mnSeclectItem);
                SideSlopJava sideSlopJava = newlist.get(0) != null ? newlist.get(0) : newlist.get(1);
                // The mode is taken from the left slope when present, as in getItemArraryList.
                mode = (sideSlopJava.getSlopeMode() == SideSlopeMode.SIDESLOPE_MODE_GRADIENT ? 0 : 1);
                et_changeMode.setText(getAllChangeMode().get(mode));
                if (newlist.get(0) != null) {
                    editindexL = newlist.get(0).getIndex();
                    lastLeftSideslopmark = newlist.get(0).getSlopeMark();
                    if (newlist.get(0).getSlopeMark() == SIDESLOPE_MARK_FILL) {
                        editIndexLeft = newlist.get(0).getSideSlopIndex();
                        // When the template index falls outside the list, the slope's own name is
                        // shown instead.
                        tv_leftTemplate.setText(fillMoudleList.size() > 0 && newlist.get(0).getSideSlopIndex() >= 0 && newlist.get(0).getSideSlopIndex() < fillMoudleList.size() ? fillMoudleList.get(newlist.get(0).getSideSlopIndex()).getSideSlopName() : newlist.get(0).getSideSlopName());
                    } else if (newlist.get(0).getSlopeMark() == SIDESLOPE_MARK_DIG) {
                        // Dig templates follow the fill ones in the picker, so the picker position
                        // adds the fill count: with 3 fill templates, dig index 1 becomes 4.
                        editIndexLeft = newlist.get(0).getSideSlopIndex() + fillMoudleList.size();
                        tv_leftTemplate.setText(digMoudleList.size() > 0 && newlist.get(0).getSideSlopIndex() >= 0 && newlist.get(0).getSideSlopIndex() < digMoudleList.size() ? digMoudleList.get(newlist.get(0).getSideSlopIndex()).getSideSlopName() : newlist.get(0).getSideSlopName());
                    }
                }


                if (newlist.get(1) != null) {
                    editindexR = newlist.get(1).getIndex();
                    lastRightSideslopmark = newlist.get(1).getSlopeMark();
                    if (newlist.get(1).getSlopeMark() == SIDESLOPE_MARK_FILL) {
                        editIndexRight = newlist.get(1).getSideSlopIndex();
                        tv_rightTemplate.setText(fillMoudleList.size() > 0 && newlist.get(1).getSideSlopIndex() >= 0 && newlist.get(1).getSideSlopIndex() < fillMoudleList.size() ? fillMoudleList.get(newlist.get(1).getSideSlopIndex()).getSideSlopName() : newlist.get(1).getSideSlopName());
                    } else if (newlist.get(1).getSlopeMark() == SIDESLOPE_MARK_DIG) {
                        editIndexRight = newlist.get(1).getSideSlopIndex() + fillMoudleList.size();
                        tv_rightTemplate.setText(digMoudleList.size() > 0 && newlist.get(1).getSideSlopIndex() >= 0 && newlist.get(1).getSideSlopIndex() < digMoudleList.size() ? digMoudleList.get(newlist.get(1).getSideSlopIndex()).getSideSlopName() : newlist.get(1).getSideSlopName());
                    }
                }

                et_axisPlieNum.setText(ControlGlobalConstant.showDistanceText(sideSlopJava.getMileage()));
                // Recorded after formatting so onPositiveClick can compare unchanged text exactly.
                editName = et_axisPlieNum.getText().toString();
            }
            iv_axisPlieNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a stake copies its display text into the mileage field;
                    // onPositiveClick later resolves that text to the stake's exact mileage.
                    SimpleOperaDialogWithRadio simpleOperaDialogWithRadio = new SimpleOperaDialogWithRadio(getActivity(), getResources().getString(R.string.choosePileMileage), stakeMileage, -1, new SimpleOperaDialogWithRadio.OnSelectListener() {
                        @Override
                        public void onSelect(int index) {
                            et_axisPlieNum.setText(stakeMileage.get(index));
                        }

                    });
                    simpleOperaDialogWithRadio.show();
                }
            });

            iv_changeMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectWindow selectWindow = new SelectWindow(getActivity(), getAllChangeMode(), new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int irow, String code) {
                            et_changeMode.setText(code);
                            mode = irow;
                        }
                    });
                    selectWindow.show(ll_changeMode);

                }
            });
            iv_leftTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectWindow selectWindow = new SelectWindow(getActivity(), allMoudleListName, new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int irow, String code) {
                            editIndexLeft = irow;
                            tv_leftTemplate.setText(code);
                        }
                    });
                    selectWindow.show(ll_leftTemplate);

                }
            });
            iv_rightTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectWindow selectWindow = new SelectWindow(getActivity(), allMoudleListName, new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int irow, String code) {
                            editIndexRight = irow;
                            tv_rightTemplate.setText(code);
                        }
                    });
                    selectWindow.show(ll_rightTemplate);
                }
            });
        }

        /**
         * Validates, then writes: a mileage is required, in edit mode at least one side must carry
         * a real template, and the mileage must not already be used (except by the row being
         * edited) and must lie within the road's range. It then builds a SideSlope per side and
         * adds it, or in edit mode deletes the old slope and adds the new one.
         */
        @Override
        public void onPositiveClick() {
            if (TextUtils.isEmpty(et_axisPlieNum.getText().toString())) {
                ShowTipsInfo(getString(R.string.Input_tips2));
                return;
            }
            if (identify == 1) {
                // The last picker position is the "no template" entry in edit mode; if both sides
                // are unset or set to it there is nothing to save.
                if ((editIndexLeft >= 0 && editIndexLeft == allMoudleListName.size() - 1) || editIndexLeft < 0) {
                    if ((editIndexRight >= 0 && editIndexRight == allMoudleListName.size() - 1) || editIndexRight < 0) {
                        ShowTipsInfo(getString(R.string.sideSlop_edit_tips));
                        return;
                    }
                }
            }
            double newMileage = ControlGlobalConstant.StringToDouble1(et_axisPlieNum.getText().toString());
            // Text matching a stake, ignoring trailing zeros, is replaced by that stake's stored
            // mileage so it equals the value the road design holds.
            if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(et_axisPlieNum.getText().toString()))) {
                int index = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(et_axisPlieNum.getText().toString()));
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                RoadDesignManage.GetInstance().getStakeCoordinate(mIdArrayList.get(index), stakeCoordinate);
                newMileage = stakeCoordinate.getMileage();

            }
            if (identify == 0) {
                if (nameList.contains(newMileage)) {
                    ShowTipsInfo(getString(R.string.could_not_add_tip));
                    return;
                }
            }
            if (identify == 1) {
                if (nameList.contains(newMileage) && !editName.equals(et_axisPlieNum.getText().toString())) {
                    ShowTipsInfo(getString(R.string.could_not_add_tip));
                    return;
                }
            }
            // After the call arrayList[0] serves as the lower bound and the return value as the
            // upper bound; both ends are accepted.
            double[] arrayList = new double[1];
            double roadMileage = RoadDesignManage.GetInstance().getRoadMileage(arrayList);
            if (newMileage < arrayList[0] || newMileage > roadMileage) {
                ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
                return;
            }

            // Each add or delete call overwrites this, so the failure tip reflects only the last
            // call made.
            boolean addFlag = false;

            SideSlopJava leftSS = null;
            SideSlopJava rightSS = null;
            // In add mode any picked position is used; in edit mode the "no template" position is
            // excluded. The position indexes allMoudleList directly.
            if (identify == 0 && editIndexLeft >= 0 || identify == 1 && (editIndexLeft >= 0 && editIndexLeft < allMoudleListName.size() - 1)) {
                if (allMoudleList.size() > 0) {
                    leftSS = allMoudleList.get(editIndexLeft);
                }
            }
            if (identify == 0 && editIndexRight >= 0 || identify == 1 && (editIndexRight >= 0 && editIndexRight < allMoudleListName.size() - 1)) {
                if (allMoudleList.size() > 0) {
                    rightSS = allMoudleList.get(editIndexRight);
                }
            }
            // A side with no template still gets an empty SideSlopJava, so the SideSlope building
            // below has an object to read.
            if (leftSS == null) {
                leftSS = new SideSlopJava();
            }
            if (rightSS == null) {
                rightSS = new SideSlopJava();
            }


            // Both sides take the dialog's single change mode.
            SideSlopJava newSide = leftSS;
            SideSlope sideSlope = new SideSlope();
            sideSlope.setMoudleIndex(newSide.getSideSlopIndex());

            if (newSide.getVectorPlate() != null) {
                sideSlope.setPlateList(newSide.getVectorPlate());
            }
            sideSlope.setMode(mode == 0 ? SIDESLOPE_MODE_GRADIENT : SIDESLOPE_MODE_MUTATION);

            SideSlopJava newSide1 = rightSS;
            SideSlope sideSlopeRight = new SideSlope();
            sideSlopeRight.setMoudleIndex(newSide1.getSideSlopIndex());

            if (newSide1.getVectorPlate() != null) {
                sideSlopeRight.setPlateList(newSide1.getVectorPlate());
            }
            sideSlopeRight.setMode(mode == 0 ? SIDESLOPE_MODE_GRADIENT : SIDESLOPE_MODE_MUTATION);

            // The template objects take the new mileage, which is the value passed to
            // addSideSlope.
            leftSS.setMileage(newMileage);
            rightSS.setMileage(newMileage);

            // Add mode adds only the sides that had a template picked.
            if (identify == 0) {
                if (editIndexLeft >= 0) {
                    addFlag = RoadDesignManage.GetInstance().addSideSlope(leftSS.getMileage(), SECTION_DIRECTION_LEFT, leftSS.getSlopeMark(), sideSlope);
                }
                if (editIndexRight >= 0) {
                    addFlag = RoadDesignManage.GetInstance().addSideSlope(rightSS.getMileage(), SECTION_DIRECTION_RIGHT, rightSS.getSlopeMark(), sideSlopeRight);
                }
            } else {
                if (editIndexLeft == allMoudleListName.size() - 1 && editIndexRight == allMoudleListName.size() - 1 || editIndexLeft == -1 && editIndexRight == allMoudleListName.size() - 1 || editIndexLeft == allMoudleListName.size() - 1 && editIndexRight == -1) {

                } else {
                    // A side that was picked, or that already had a slope (the prefill set its
                    // position), first loses its old slope; it gets a new one only if a real
                    // template was chosen, so picking "no template" removes that side.
                    if (editIndexLeft >= 0) {
                        if (editindexL >= 0) {
                            addFlag = RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_LEFT, lastLeftSideslopmark, editindexL);
                        }
                        if (editIndexLeft >= 0 && editIndexLeft < allMoudleListName.size() - 1) {
                            addFlag = RoadDesignManage.GetInstance().addSideSlope(leftSS.getMileage(), SECTION_DIRECTION_LEFT, leftSS.getSlopeMark(), sideSlope);
                        }
                    }


                    if (editIndexRight >= 0) {
                        if (editindexR >= 0) {
                            addFlag = RoadDesignManage.GetInstance().deleteSideSlope(SECTION_DIRECTION_RIGHT, lastRightSideslopmark, editindexR);
                        }
                        if (editIndexRight >= 0 && editIndexRight < allMoudleListName.size() - 1) {
                            addFlag = RoadDesignManage.GetInstance().addSideSlope(rightSS.getMileage(), SECTION_DIRECTION_RIGHT, rightSS.getSlopeMark(), sideSlopeRight);
                        }
                    }
                }

            }
            // Whatever the outcome, the list is refreshed and the dialog closed.
            if (!addFlag) {
                ShowTipsInfo(getString(R.string.global_add_fail));
            }
            notifyDataAdapter();
            dialogFrame.dismiss();
        }

        /**
         * Closes the dialog without writing anything.
         */
        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }
    }
}
