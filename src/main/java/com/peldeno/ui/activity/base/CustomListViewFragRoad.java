/*
 * A list screen that shows rows of a subclass's data in two side-by-side RecyclerViews: the left
 * one holds the first field and an optional icon, and the right one holds the remaining fields.
 * Subclasses supply the rows through getCountItem, getItemArraryList and getImageInFront, and
 * receive clicks, deletes and exports through the empty protected hooks. Per-row selection state
 * lives in itemStatusLinkedList, indexed by data position, and both adapters and initUI read it.
 * onCreateView runs initData, which finds the views, builds the header, sizes the status list,
 * renders the toolbar state and wires the adapters, in that order. The same toolbar click handler
 * switches a multi-select mode for deleting or exporting on and off.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CustomListViewFragRoad extends CustomFragment implements View.OnClickListener {
    public View mRootView = null;
    public TextView tvHint;
    protected TextView tv_currentTotalPage;
    protected RecyclerView recyclerViewLeft, recyclerViewRight;
    protected TextView tv_totalRecord;
    public LeftListAdapter primaryAdapter;
    public RightListAdapter msgAdapter;
    protected CheckBox checkboxAll;
    /**
     * True while the list is in multi-select mode. It is switched only inside onClick, and it
     * decides whether row clicks toggle checkboxes or report an item click.
     */
    protected boolean isSelectMore = false;
    /**
     * When false, a plain row click toggles a single exclusive highlight instead of only
     * forwarding the click to onItemChlick.
     */
    public boolean isNeedTocallback = true;
    protected boolean isNeedSelectMore = true;
    /**
     * Set by enterExportSelectMode just before entering select mode, so the mode shows the export
     * button instead of the delete button. Leaving select mode clears it.
     */
    private boolean isExport = false;
    /**
     * Number of checked rows. initUI recomputes it only while in select mode, and the delete and
     * export handlers read that last value.
     */
    protected int currentSelctCount = 0;

    protected boolean isShowAdd = true;
    private boolean isShowSelectMore = true;
    protected boolean isShowSeq = true;
    private boolean isPositiveSeq = true;
    private boolean isShowMultiBtn = false;
    private TextView selectMore;
    private TextView tvExport;
    private TextView tvPrimaryKey;
    protected ArrayList<String> mListHeadItemsName;
    private LinearLayout layoutHead;
    /**
     * One entry per data item, indexed by data position rather than display position.
     * initExtendData rebuilds it whenever the item count changes.
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    private boolean isPointsList = false;
    private boolean isCodesList = false;
    /**
     * Header column index, counted from 1 in the right-hand header, that is drawn as a clickable
     * text-and-arrow group. -1 means no column is clickable.
     */
    private int canClickIndex = -1;

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView() {
        // Each RecyclerView gets its own layout manager because one manager cannot be attached to
        // two views. The subclass used here swallows index errors during layout.
        LinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager1 = new MyLinearLayoutManager(getActivity());

        recyclerViewLeft.setLayoutManager(linearLayoutManager);
        recyclerViewRight.setLayoutManager(linearLayoutManager1);

        primaryAdapter = new LeftListAdapter();
        msgAdapter = new RightListAdapter();

        recyclerViewLeft.setAdapter(primaryAdapter);
        recyclerViewRight.setAdapter(msgAdapter);

        // Held in an array so that each anonymous listener can refer to the other one, which is
        // declared later.
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];

        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Detaching the left list's own listener during scrollBy stops the mirrored scroll
                // from echoing back to the right list and looping. The listener is reattached
                // right afterwards.
                recyclerViewLeft.removeOnScrollListener(scrollListeners[1]);
                recyclerViewLeft.scrollBy(dx, dy);
                recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
            }
        };

        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewRight.removeOnScrollListener(scrollListeners[0]);
                recyclerViewRight.scrollBy(dx, dy);
                recyclerViewRight.addOnScrollListener(scrollListeners[0]);
            }
        };

        // Each list mirrors the other's scroll by the same dx and dy, so rows stay aligned.
        recyclerViewRight.addOnScrollListener(scrollListeners[0]);
        recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Handles a row tap from either adapter, where pos is a data index. In select mode it only
     * flips that row's checkbox flag. Otherwise it either forwards pos directly, or toggles an
     * exclusive highlight and reports pos or -1; tapping row 2 twice reports 2 and then -1.
     */
    private void onItemCallBack(int pos) {
        if (!isSelectMore) {
            if (!isNeedTocallback) {
                // Clears every other row so that at most one row is highlighted.
                itemStatusLinkedList.get(pos).mIsItemSelected = !itemStatusLinkedList.get(pos).mIsItemSelected;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (pos != i) {
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                    }
                }

                if (itemStatusLinkedList.get(pos).mIsItemSelected)
                    onItemChlick(pos);
                else
                    onItemChlick(-1);
            } else
                onItemChlick(pos);
        } else
            itemStatusLinkedList.get(pos).mIsCheckBoxSelected = !itemStatusLinkedList.get(pos).mIsCheckBoxSelected;

        // Both adapters are rebound because the highlight and checkbox state are drawn in both
        // columns.
        refreshListViews();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshListViews() {
        primaryAdapter.notifyDataSetChanged();
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the ascending or descending arrow on the first header cell to match isPositiveSeq.
     */
    private void refreshPrimaryKey() {
        int drawableId = isPositiveSeq ? R.drawable.seq_small_to_big : R.drawable.seq_big_to_small;
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set first or
        // the arrow is drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvPrimaryKey.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Export hook. posList holds the data indices of the checked rows, and it is empty when
     * nothing is checked.
     */
    protected void onExport(List<Integer> posList) {
    }

    /**
     * Asks for confirmation and calls onDeleteItem only when the user confirms. Cancel just closes
     * the dialog.
     */
    protected void deleteTips() {
        final SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_delete, R.style.DialogBlackBgStyle);
        dialog.show();

        dialog.setTextTips(getResources().getString(R.string.delete_confirm));
        dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
            @Override
            public void onCancle() {
                dialog.dismiss();
            }

            @Override
            public void onComfirm() {
                onDeleteItem();
                dialog.dismiss();
            }
        });
    }

    /**
     * Row-click hook. pos is a data index, or -1 when an exclusive highlight was cleared.
     */
    protected void onItemChlick(int pos) {

    }

    protected void afterDelete() {

    }

    /**
     * Any delete select mode in progress is left first, so the following click re-enters select
     * mode with isExport set and the export button shown.
     */
    public void enterExportSelectMode() {
        if (isSelectMore && !isExport)
            exitSelectMode();
        if (!isSelectMore) {
            isExport = true;
            selectMore.performClick();
        }
    }

    /**
     * Leaves select mode through the same click path as the cancel label, which resets all flags
     * and the toolbar.
     */
    public void exitSelectMode() {
        if (isSelectMore)
            tv_totalRecord.performClick();
    }

    /**
     * Called once for each checked row, from the highest index down, so removing an item does not
     * shift the indices still to be deleted.
     */
    protected void deleteItem(int pos) {

    }

    protected void onDeleteItem() {

    }

    /**
     * Must return the row's field values, with entry 0 for the left column and one entry per
     * further header column. A null or empty list leaves the row unbound.
     */
    protected ArrayList<String> getItemArraryList(int position) {
        return new ArrayList<>();
    }

    /**
     * Return a drawable resource id that is greater than 0 to show an icon before the row's first
     * field. Any other value hides the icon.
     */
    protected int getImageInFront(int position) {
        return -1;
    }

    /**
     * Number of data rows. Both adapters and the status list are sized from this value.
     */
    protected int getCountItem() {
        return 0;
    }

    /**
     * Runs once from onCreateView. The order matters: tvPrimaryKey must exist before
     * refreshPrimaryKey and recreateHeadControl, and the status list must be sized before initUI
     * and the adapters read it.
     */
    public void initData() {

        // The stored sort direction is loaded only for point or code lists. Other lists start
        // ascending.
        if (isPointsList)
            isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isPositiveSequence();
        if (isCodesList)
            isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isCodePositiveSequence();

        tvPrimaryKey = (TextView) mRootView.findViewById(R.id.tvName);
        refreshPrimaryKey();

        tvHint = (TextView) mRootView.findViewById(R.id.tvHint);
        layoutHead = (LinearLayout) mRootView.findViewById(R.id.layoutHead);

        selectMore = (TextView) mRootView.findViewById(R.id.tv_multi_select);
        tv_totalRecord = (TextView) mRootView.findViewById(R.id.tv_totalRecord);
        // In select mode this label shows the cancel text, and clicking it leaves the mode.
        tv_totalRecord.setOnClickListener(this);

        tvExport = (TextView) mRootView.findViewById(R.id.tvExport);
        // The export button is optional in the layout, so every use of it is null-checked.
        if (tvExport != null)
            tvExport.setOnClickListener(this);

        tv_currentTotalPage = (TextView) mRootView.findViewById(R.id.tv_currentTotalPage);

        // isSelectMore is always false here on first creation, so the page counter and the
        // select-more button start hidden.
        if (!isSelectMore) {
            tv_currentTotalPage.setVisibility(View.GONE);
            selectMore.setVisibility(View.GONE);
        }

        recyclerViewLeft = (RecyclerView) mRootView.findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = (RecyclerView) mRootView.findViewById(R.id.recyclerViewRight);

        // Fills mListHeadItemsName, which the right adapter and both width helpers read for every
        // row.
        recreateHeadControl();
        initExtendData(getCountItem());

        // checkboxAll is still unassigned at this point. initUI's non-select branch null-checks
        // it, and the select branch cannot run yet.
        initUI();
        initRecyleView();
        checkboxAll = (CheckBox) mRootView.findViewById(R.id.checkBoxAll);
        // Sets every row's checkbox flag to the select-all state, then forces rows that cannot be
        // selected back to unchecked. The recount happens in notifyDataAdapter.
        checkboxAll.setOnClickListener((View v) -> {
            boolean isChecked = ((CheckBox) v).isChecked();
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = isChecked;
                if ((i < getCountItem() && !itemStatusLinkedList.get(i).mCanbeSelect))
                    itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
            }
            notifyDataAdapter();
        });

        selectMore.setOnClickListener(this);
        // Both columns route taps to the same handler, so tapping either half of a row acts on the
        // same data index.
        primaryAdapter.setClickCallBack((int pos) -> {
            onItemCallBack(pos);
        });
        msgAdapter.setClickCallBack((int pos) -> {
            onItemCallBack(pos);
        });
        // Flips the display order, saves it for point or code lists, and rebinds both lists.
        // Status entries stay attached to data indices.
        tvPrimaryKey.setOnClickListener((View v) -> {
            isPositiveSeq = !isPositiveSeq;
            if (isPointsList)
                ProgramConfigWrapper.GetInstance(getActivity()).setIsPositiveSequence(isPositiveSeq);
            if (isCodesList)
                ProgramConfigWrapper.GetInstance(getActivity()).setIsCodePositiveSequence(isPositiveSeq);
            refreshPrimaryKey();
            refreshListViews();
        });
    }

    /**
     * Creates the list lazily and rebuilds it with default entries only when its size differs from
     * size. With an unchanged count, earlier flags are kept even if the items themselves changed;
     * a count change from 5 to 4 clears every flag.
     */
    protected void initExtendData(int size) {
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<>();
        }

        if (size != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < size; i++) {
                ItemStatus itemData = new ItemStatus();
                itemStatusLinkedList.add(itemData);
            }
        }
    }

    /**
     * Updates the counters, toolbar labels and visibility from the current status list without
     * rebinding the rows. It is called after every check change and through notifyDataAdapter.
     */
    @SuppressLint("StringFormatMatches")
    public void initUI() {

        // Returns without doing anything while the fragment has no activity, because the string
        // and style lookups below need one.
        if (getActivity() == null)
            return;

        initExtendData(getCountItem());
        int count = getCountItem();

        // Counts the checked rows and compares them with the selectable rows to set the select-all
        // box. For example, 4 selectable and 4 checked leaves it checked, 3 of 4 leaves it
        // unchecked, and no selectable rows leaves it unchecked.
        if (isSelectMore) {
            int selectCount = 0;
            for (ItemStatus status : itemStatusLinkedList) {
                if (status.mIsCheckBoxSelected)
                    selectCount++;
            }
            currentSelctCount = selectCount;
            if (itemStatusLinkedList.size() != 0) {
                int canSelectCount = 0;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mCanbeSelect)
                        canSelectCount++;
                }
                if (canSelectCount != 0)
                    checkboxAll.setChecked(currentSelctCount == canSelectCount);
                else
                    checkboxAll.setChecked(false);
            } else
                checkboxAll.setChecked(false);

            // Shows the selected count, and the record label is relabelled as cancel for leaving
            // the mode.
            tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate), selectCount));
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            tv_totalRecord.setTextSize(20);

            // The add and multi-button areas are hidden while selecting, whatever isShowAdd and
            // isShowMultiBtn say.
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(View.GONE);
        } else {
            // Shows the total record count.
            tv_totalRecord.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), count));

            // The select-more button is shown only when there are rows and setSelectMore allowed
            // it. Otherwise it stays INVISIBLE and keeps its space.
            if (isNeedSelectMore)
                selectMore.setVisibility(count > 0 && isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
            tv_totalRecord.setTextColor(Color.parseColor("#4d4d4d"));
            tv_totalRecord.setTextSize(20);
            tv_currentTotalPage.setVisibility(View.GONE);

            if (checkboxAll != null && checkboxAll.isChecked()) {
                checkboxAll.setChecked(false);
                checkboxAll.performClick();
            }

            mRootView.findViewById(R.id.imgAddPoint).setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(isShowMultiBtn ? View.VISIBLE : View.GONE);

            // With sorting turned off, the arrow is removed and the header cell stops taking
            // clicks. This runs on every initUI call.
            if (!isShowSeq) {
                tvPrimaryKey.setCompoundDrawables(null, null, null, null);
                tvPrimaryKey.setEnabled(false);
                tvPrimaryKey.setFocusable(false);
                tvPrimaryKey.setClickable(false);
            }
        }
    }

    public boolean isInSelectMode() {
        return isSelectMore;
    }

    public boolean isPositiveSeq() {
        return isPositiveSeq;
    }

    /**
     * Recomputes the toolbar state first, then rebinds both lists so that rows reflect the updated
     * flags.
     */
    public void notifyDataAdapter() {
        initUI();
        refreshListViews();
    }

    /**
     * One handler drives the mode switches. The select-more button either enters select mode or
     * confirms deleting the checked rows. The record label leaves select mode, and the export
     * button hands the checked indices to onExport.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_multi_select) {

            if (isSelectMore) {
                // Relies on the count from the last initUI call; with nothing checked, only a tip
                // is shown.
                if (currentSelctCount <= 0) {
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                }
                final SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);

                dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                    @Override
                    public void onCancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {

                        // Bounded by both sizes so that a status list out of step with the data is
                        // never indexed past either end. The loop runs from the end for the reason
                        // given on deleteItem.
                        int minSize = Math.min(getCountItem(), itemStatusLinkedList.size());
                        for (int i = minSize - 1; i >= 0; i--) {
                            if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                                deleteItem(i);
                            }
                        }

                        // Runs once after all deletes. The click that follows then leaves select
                        // mode and clears every flag.
                        afterDelete();

                        // 初始化选择项
                        tv_totalRecord.performClick();

                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setTextTips(String.format(getResources().getString(R.string.delete_tips), currentSelctCount));

            } else {
                // Entering select mode relabels this button as delete, unless it is replaced by
                // the export button below.
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                selectMore.setText(getResources().getString(R.string.LayerManagerDelete));

                // Export mode needs both the flag and the optional button. Without the button, the
                // mode behaves as delete mode.
                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.VISIBLE);
                    selectMore.setVisibility(View.GONE);
                    setExportModeItemStatus();
                } else
                    setDeleteModeItemStatus();
                notifyDataAdapter();
            }
            // Runs for both branches; after a confirmed delete, isSelectMore is already false, so
            // the counter hides.
            tv_currentTotalPage.setVisibility(isSelectMore ? View.VISIBLE : View.GONE);

        } else if (v.getId() == R.id.tv_totalRecord) {

            // Does nothing outside select mode, so exitSelectMode and the delete confirmation can
            // click this label without checking the mode.
            if (isSelectMore) {
                isSelectMore = false;
                checkboxAll.setVisibility(View.GONE);

                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.GONE);
                    selectMore.setVisibility(isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
                }

                // Clears both the checkboxes and any single highlight, so the list leaves select
                // mode with nothing marked.
                for (ItemStatus statusData : itemStatusLinkedList) {
                    statusData.mIsCheckBoxSelected = false;
                    statusData.mIsItemSelected = false;
                }
                checkboxAll.setChecked(false);
                selectMore.setText(getResources().getString(R.string.batchDelete));

                isExport = false;
                notifyDataAdapter();
            }
        } else if (v.getId() == R.id.tvExport) {
            // Uses currentSelctCount from the last initUI call. An empty list is still passed to
            // onExport so it can react to nothing being selected.
            if (currentSelctCount <= 0)
                onExport(new ArrayList<>());
            else {
                // Collects data indices in ascending order, regardless of the current display
                // order.
                List<Integer> selectList = new ArrayList<>();
                for (int i = 0; i < itemStatusLinkedList.size(); i++)
                    if (itemStatusLinkedList.get(i).mIsCheckBoxSelected)
                        selectList.add(i);

                onExport(selectList);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resets the clickable header column before initData builds the header, so a column set
        // earlier has no effect on this build.
        mRootView = inflater.inflate(R.layout.skin_frag_list_view_road, container, false);
        setClickIndex(-1);
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Default header: the first name goes into the left header cell and the rest fill the right
     * header, in order. Subclasses override it to change the columns.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> listHeadItemsName = new ArrayList<>();
        listHeadItemsName.add(getString(R.string.pointName));
        listHeadItemsName.add(getString(R.string.mileage));
        listHeadItemsName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        listHeadItemsName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        listHeadItemsName.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return listHeadItemsName;
    }

    protected void onLayoutClick() {

    }

    /**
     * Rebuilds the right-hand header from recreateHead. Calling it again after setClickIndex is
     * what makes a clickable column appear.
     */
    protected void recreateHeadControl() {

        if (layoutHead == null) {
            return;
        }
        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        // Entry 0 is the left column's title, so the loop below starts at 1, matching the right
        // adapter's loop.
        tvPrimaryKey.setText(mListHeadItemsName.get(0));
        for (int index = 1; index < mListHeadItemsName.size(); index++) {
            TextView textView;
            // The chosen column becomes a horizontal group of text and a dropdown arrow that calls
            // onLayoutClick. Other columns are plain centred text.
            if (canClickIndex != -1 && canClickIndex == index) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                setLinearLayoutParams(false, linearLayout, mListHeadItemsName.size(), index);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setOnClickListener(v -> onLayoutClick());
                layoutHead.addView(linearLayout);
            } else {
                textView = new TextView(getActivity());
                setTextParams(textView, mListHeadItemsName.size(), index);
                textView.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                textView.setTextSize(20);
                textView.setText(mListHeadItemsName.get(index));
                layoutHead.addView(textView);
            }
        }
    }

    /**
     * Records which header column is clickable; the header is not rebuilt here.
     */
    protected void setClickIndex(int index) {
        canClickIndex = index;
    }

    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isFirst, LinearLayout linearLayout, int textNum, int index) {
        if (textNum == 0) {
            return;
        }

        linearLayout.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;
        // Usable width is the screen width minus 60 dp of side margins. textNum is the full header
        // size, including the left column.
        int tempWidth = screenWidth - CommonFunction.dip2px(getContext(), 30 * 2);
        int width = 0;
        // For example, with 1200 px usable: 3 columns give 440 px each; 5 columns in landscape
        // (usable width greater than the height) give 280; 7 columns in landscape give 320; and 5
        // columns in portrait give 440, so the right list scrolls sideways.
        if (textNum <= 3)
            width = tempWidth / textNum + 40;
        else if (tempWidth > screenHigh) {
            if (textNum > 5)
                width = tempWidth / 5 + 4 * 20;
            else
                width = tempWidth / textNum + 40;
        } else
            width = tempWidth / 3 + 40;

        if (isFirst) {
            width = width - 64;
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            // Column-specific widening keyed on header text: the azimuth column gets 20 more. When
            // the last column is the map-type column, it gets 150 more and the others lose 64.
            // When it is the time column, only it gets 180 more.
            if (mListHeadItemsName.get(index).compareTo(getString(R.string.RoadDesignItemInfoAzimuth)) == 0)
                width += 20;
            else if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {

                if (index == mListHeadItemsName.size() - 1)
                    width += 30 * 5;
                else
                    width = width - 64;
            } else if (index == mListHeadItemsName.size() - 1 &&
                    mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {

                width += 30 * 6;
            }
            linearLayout.setGravity(Gravity.CENTER);
        }
        // Full height so that the whole header cell area takes the click.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(getActivity());
        ImageView imageView = new ImageView(getActivity());

        textView.setMaxLines(1);
        textView.setTextSize(20);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setText(mListHeadItemsName.get(index));
        textView.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
        textView.setTextSize(20);
        imageView.setImageResource(R.drawable.pull_down_data);
        imageView.setPadding(10, 0, 0, 0);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
    }

    /**
     * Sets the width of a header or row text cell. Header and row cells both pass the full header
     * size and column index, so their widths match and the columns line up.
     */
    protected void setTextParams(TextView textView, int textNum, int index) {
        if (textNum == 0) {
            return;
        }
        textView.setMaxLines(1);
        textView.setTextSize(20);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;
        int tempWidth = screenWidth - CommonFunction.dip2px(getContext(), 30 * 2);
        int width = 0;
        if (textNum <= 3)
            width = tempWidth / textNum + 40;
        else if (tempWidth > screenHigh) {
            if (textNum > 5)
                width = tempWidth / 5 + 4 * 20;
            else
                width = tempWidth / textNum + 40;
        } else
            width = tempWidth / 3 + 40;

        // Same column adjustments as in setLinearLayoutParams; any change here must be made there
        // too, or the header and rows drift apart.
        if (mListHeadItemsName.get(index).compareTo(getString(R.string.RoadDesignItemInfoAzimuth)) == 0)
            width += 20;
        else if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {

            if (index == mListHeadItemsName.size() - 1)
                width += 30 * 5;
            else
                width = width - 64;
        } else if (index == mListHeadItemsName.size() - 1 &&
                mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {

            width += 30 * 6;
        }
        textView.setGravity(Gravity.CENTER);

        textView.setWidth(width);
    }

    /**
     * Read by initUI; it takes effect on the next initUI call.
     */
    public void setSelectMore(boolean showSelectMore) {
        isShowSelectMore = showSelectMore;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    /**
     * Replaces the add icon with the multi-button area, which is shown only outside select mode.
     */
    public void setShowMultiBtn() {
        isShowAdd = false;
        isShowMultiBtn = true;
    }

    /**
     * Only a false value acts, and only in initUI, where it removes the sort arrow and disables
     * the header click.
     */
    public void setShowSeq(boolean isShowSeq) {
        this.isShowSeq = isShowSeq;
    }

    /**
     * Marks this list as one whose sort direction is loaded from and saved to the point-list
     * setting.
     */
    protected void setIsPointList(boolean pointsList) {
        isPointsList = pointsList;
    }

    /**
     * Called on entering export select mode; it clears all flags. Subclasses can override it to
     * preset rows, for example by clearing mCanbeSelect.
     */
    protected void setExportModeItemStatus() {
        for (ItemStatus statusData : itemStatusLinkedList) {
            statusData.mIsCheckBoxSelected = false;
            statusData.mIsItemSelected = false;
        }
    }

    /**
     * Marks this list as one whose sort direction uses the code-list setting.
     */
    protected void setIsCodeList(boolean isCodesList) {
        this.isCodesList = isCodesList;
    }

    /**
     * Counterpart called on entering delete select mode; it clears the same flags by default.
     */
    protected void setDeleteModeItemStatus() {
        for (ItemStatus statusData : itemStatusLinkedList) {
            statusData.mIsCheckBoxSelected = false;
            statusData.mIsItemSelected = false;
        }
    }

    public interface ItemClickCallBack {
        void onItemClick(int pos);
    }

    /**
     * Per-row flags: a single highlight outside select mode, a checkbox state inside it, and
     * whether the row may be checked at all.
     */
    public static class ItemStatus {
        public boolean mIsItemSelected = false;
        public boolean mIsCheckBoxSelected = false;
        /**
         * When false, select mode hides and disables the row's checkbox, and select-all leaves the
         * row unchecked.
         */
        public boolean mCanbeSelect = true;
    }

    /**
     * Left column: the first field, an optional icon and the select-mode checkbox.
     */
    public class LeftListAdapter extends RecyclerView.Adapter<LeftListAdapter.ViewHolder> {

        private ItemClickCallBack clickCallBack;

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack clickCallBack) {
            this.clickCallBack = clickCallBack;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_frag_list_item_left_road, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            if (holder.itemView == null) {
                return;
            }

            // Maps the display position to a data index. For example, with 5 items in descending
            // order, display position 0 shows item 4 and position 4 shows item 0.
            int correctPosition = isPositiveSeq ? position : getItemCount() - position - 1;
            ArrayList<String> list = getItemArraryList(correctPosition);
            // A row with no data keeps whatever the recycled holder showed last.
            if (list == null || list.size() <= 0) {
                return;
            }

            int inFrontFlag = getImageInFront(correctPosition);
            if (inFrontFlag > 0) {
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(inFrontFlag);
            } else
                holder.img.setVisibility(View.GONE);

            // Stripes follow the display position, so they stay in place when the order flips,
            // while the highlight below follows the data index.
            if (position % 2 != 0)
                holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            else
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The size check skips the highlight when the status list is shorter than the data.
            if (itemStatusLinkedList.size() > correctPosition && itemStatusLinkedList.get(correctPosition).mIsItemSelected)
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            holder.tvPrimaryKey.setText(list.get(0));
            holder.itemView.setOnClickListener((View view) -> {
                if (clickCallBack != null)
                    clickCallBack.onItemClick(correctPosition);
            });

            // Every check change writes the flag by data index and reruns initUI to update the
            // counter and the select-all box.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                itemStatusLinkedList.get(correctPosition).mIsCheckBoxSelected = isChecked;
                initUI();
            });

            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);

                holder.checkBox.setChecked(itemStatusLinkedList.get(correctPosition).mIsCheckBoxSelected);
                // Rows that cannot be selected are unchecked, disabled and have their checkbox
                // hidden, so they cannot be tapped in select mode.
                if (!itemStatusLinkedList.get(correctPosition).mCanbeSelect) {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(false);
                    holder.itemView.setEnabled(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkBox.setEnabled(true);
                    holder.itemView.setEnabled(true);
                }

            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvPrimaryKey;
            public ImageView img;
            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
                checkBox = (CheckBox) itemView.findViewById(R.id.check);
                tvPrimaryKey = itemView.findViewById(R.id.tvPrimaryKey);
            }
        }
    }

    /**
     * Right column: one text cell for each header column after the first, rebuilt on every bind so
     * that header changes apply at once.
     */
    public class RightListAdapter extends RecyclerView.Adapter<RightListAdapter.ViewHolder> {

        private ItemClickCallBack clickCallBack;

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack clickCallBack) {
            this.clickCallBack = clickCallBack;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            if (holder.itemView == null) {
                return;
            }

            int correctPosition = isPositiveSeq ? position : getItemCount() - position - 1;
            ArrayList<String> list = getItemArraryList(correctPosition);
            if (list == null || list.size() <= 0) {
                return;
            }

            if (position % 2 != 0)
                holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            else
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            if (itemStatusLinkedList.size() > correctPosition && itemStatusLinkedList.get(correctPosition).mIsItemSelected)
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));

            // Sized to the full header; slot 0 stays unused because the left column shows field 0.
            TextView[] textViews = new TextView[mListHeadItemsName.size()];

            LinearLayout linearLayout = holder.linearLayout;
            linearLayout.removeAllViews();

            TextView textView = null;
            for (int index = 1; index < mListHeadItemsName.size(); index++) {
                textView = new TextView(getContext());
                setTextParams(textView, mListHeadItemsName.size(), index);
                textView.setTextColor(getResources().getColor(R.color.ui_signal_perference_right_tips_text_color));
                linearLayout.addView(textView);
                textViews[index] = textView;
            }
            // Requires getItemArraryList to return at least as many entries as the header has
            // names, or list.get throws for the missing column.
            for (int index = 1; index < mListHeadItemsName.size(); index++) {
                String text = list.get(index);
                textView = textViews[index];
                textView.setText(text);
            }

            // Tapping the right half reports the same data index as the left half.
            holder.itemView.setOnClickListener((View view) -> {
                if (clickCallBack != null)
                    clickCallBack.onItemClick(correctPosition);
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_fragment_list_item_right, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {

            return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linearLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                linearLayout = (LinearLayout) itemView.findViewById(R.id.layoutTextItems);
            }
        }
    }

    /**
     * Layout manager that catches IndexOutOfBoundsException from child layout, prints its stack
     * trace and leaves that layout pass unfinished instead of crashing.
     */
    private static class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
