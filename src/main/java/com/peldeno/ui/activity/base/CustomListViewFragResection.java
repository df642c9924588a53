/*
 * Shows a table whose first column sits in a left RecyclerView and whose other columns sit in a
 * right RecyclerView, with each list's vertical scrolling mirrored onto the other. Subclasses
 * supply the rows and header through overridable hooks (getCountItem, getItemArraryList,
 * recreateHead, getImageInFront) and handle deletes and exports through empty callbacks. A
 * LinkedList of ItemStatus, indexed by data position, holds each row's highlight, checkbox and
 * selectability state; both adapters read it and initUI summarizes it. onCreateView runs initData,
 * which finds views, builds the header, sizes the status list, renders the header bar and then
 * creates the adapters, in that order. Clicks on the header views switch between normal mode and a
 * multi-select mode used either for deleting or for exporting.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDataMangerService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class CustomListViewFragResection extends CustomFragment implements View.OnClickListener {
    /**
     * Hint label taken from the layout; public so that subclasses and callers can set it.
     */
    public TextView tvHint;
    /**
     * Shows the record count in normal mode; in select mode it reads as cancel, and clicking it
     * leaves select mode.
     */
    protected TextView tv_totalRecord;
    /**
     * Shows the number of checked rows and is visible only while in select mode.
     */
    protected TextView tv_currentTotalPage;
    protected CheckBox checkboxAll;
    /**
     * Adapter for the left list, which shows column 0, the optional icon and the row checkbox.
     */
    public LeftListAdapter primaryAdapter;
    /**
     * Adapter for the right list, which shows columns 1 and up of each row.
     */
    public RightListAdapter msgAdapter;
    protected RecyclerView recyclerViewLeft;
    protected RecyclerView recyclerViewRight;
    private TextView tvPrimaryKey;
    /**
     * Enters select mode on its first click; inside delete select mode it becomes the delete
     * button.
     */
    private TextView selectMore;
    private TextView tvExport;
    public View mRootView = null;
    /**
     * True while rows show checkboxes; clicks then toggle checkboxes instead of reporting the row.
     */
    protected boolean isSelectMore = false;
    /**
     * When false, a row click toggles a single-row highlight before the hook runs; when true, the
     * click goes straight to onItemChlick.
     */
    public boolean isNeedTocallback = true;
    /**
     * When false, initUI never changes the visibility of the select-more button.
     */
    protected boolean isNeedSelectMore = true;
    /**
     * Set while the current select mode is for export rather than delete; cleared when select mode
     * is left.
     */
    private boolean isExport = false;
    /**
     * Number of checked rows, recounted by initUI only while in select mode and read by the delete
     * and export handlers.
     */
    protected int currentSelctCount = 0;
    protected boolean isShowAdd = true;
    /**
     * Set through setSelectMore; when false the select-more button stays INVISIBLE, so it keeps
     * its space in the layout.
     */
    private boolean isShowSelectMore = true;
    protected boolean isShowSeq = true;
    /**
     * True shows rows in data order and false shows them reversed; for point and code lists it is
     * loaded from and saved to ProgramConfigWrapper.
     */
    private boolean isPositiveSeq = true;
    private boolean isShowMultiBtn = false;
    private LinearLayout layoutHead;
    /**
     * Index 0 listens on the right list and index 1 on the left; kept so that a repeat
     * initRecyleView can detach the old pair.
     */
    private RecyclerView.OnScrollListener[] mirrorScrollListeners;
    private IDataMangerService service;
    private boolean isPointsList = false;
    private boolean isCodesList = false;
    /**
     * Header column index built as a clickable layout with an icon instead of plain text; -1 means
     * no such column.
     */
    private int canClickIndex = -1;
    /**
     * One entry per data row, indexed by data position rather than screen position, sized by
     * initExtendData.
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    /**
     * Header titles; index 0 labels the left list and the rest give the right-hand columns, so its
     * size sets how many cells each right row gets.
     */
    protected ArrayList<String> mListHeadItemsName;

    /**
     * Receives the data index of a clicked row, not its screen position.
     */
    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    /**
     * Selection state for one row; a row with mCanbeSelect false gets a hidden, disabled checkbox
     * and is left out when select-all is checked.
     */
    public static class ItemStatus {
        public ItemStatus() {
        }

        // 条目点击状态
        public boolean mIsItemSelected = false;
        // 多选配置
        public boolean mIsCheckBoxSelected = false;
        public boolean mCanbeSelect = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView() {

        recyclerViewLeft.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerViewRight.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.primaryAdapter = new LeftListAdapter();
        this.msgAdapter = new RightListAdapter();
        recyclerViewLeft.setAdapter(this.primaryAdapter);
        recyclerViewRight.setAdapter(this.msgAdapter);

        // onCreateView reuses mRootView after the first inflate, so the same RecyclerViews can
        // come back here; removing the old pair stops stale listeners from piling up.
        if (mirrorScrollListeners != null) {
            recyclerViewRight.removeOnScrollListener(mirrorScrollListeners[0]);
            recyclerViewLeft.removeOnScrollListener(mirrorScrollListeners[1]);
        }
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        mirrorScrollListeners = scrollListeners;
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 右侧滑动时，先移除左侧的监听，同步滚动左侧，再把监听添回去。
                recyclerViewLeft.removeOnScrollListener(scrollListeners[1]);
                recyclerViewLeft.scrollBy(dx, dy);
                recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same guard as on the right: the right list's listener is detached while the
                // mirrored scroll runs.
                recyclerViewRight.removeOnScrollListener(scrollListeners[0]);
                recyclerViewRight.scrollBy(dx, dy);
                recyclerViewRight.addOnScrollListener(scrollListeners[0]);

            }
        };
        recyclerViewRight.addOnScrollListener(scrollListeners[0]);
        recyclerViewLeft.addOnScrollListener(scrollListeners[1]);

    }

    /**
     * Hook called with the clicked data index, or with -1 when a single-select highlight is turned
     * off.
     */
    protected void onItemChlick(int position) {
    }

    /**
     * Routes a row click from either adapter. In select mode it only flips that row's checkbox
     * flag. Otherwise it either forwards the index directly, or keeps at most one highlighted row:
     * clicking row 2 while row 0 is lit lights 2 and clears 0, and clicking 2 again clears it and
     * reports -1. Both lists are then rebound so the highlight shows on both halves of the row.
     */
    private void onItemCallBack(int position) {
        if (!isSelectMore) {
            if (!isNeedTocallback) {
                this.itemStatusLinkedList.get(position).mIsItemSelected = !this.itemStatusLinkedList.get(position).mIsItemSelected;
                for (int i = 0; i < this.itemStatusLinkedList.size(); i++) {
                    if (position != i) {
                        this.itemStatusLinkedList.get(i).mIsItemSelected = false;
                    }
                }

                if (this.itemStatusLinkedList.get(position).mIsItemSelected) {
                    onItemChlick(position);
                } else {
                    onItemChlick(-1);
                }

            } else {
                onItemChlick(position);
            }
        } else {
            this.itemStatusLinkedList.get(position).mIsCheckBoxSelected = !this.itemStatusLinkedList.get(position).mIsCheckBoxSelected;
        }

        refreshListViews();
    }

    /**
     * Both lists must rebind together, because one data row is split across the two adapters.
     */
    private void refreshListViews() {
        this.primaryAdapter.notifyDataSetChanged();
        this.msgAdapter.notifyDataSetChanged();
    }

    /**
     * Drawable resource for the left-list icon of a data row; any value of 0 or less hides the
     * icon.
     */
    protected int getImageInFront(int pos) {
        return -1;
    }

    /**
     * Row count used by both adapters and to size the status list; both adapters read it on every
     * bind, so it must match the data at that moment.
     */
    protected int getCountItem() {
        return 0;
    }

    /**
     * Cell strings of one data row: index 0 goes to the left list, and indices 1 up to the header
     * size minus one go to the right. A null or empty result leaves that row's views unbound.
     */
    protected ArrayList<String> getItemArraryList(int pos) {
        return new ArrayList<>();
    }

    /**
     * Asks for confirmation with input disabled and runs onDeleteItem only when the dialog's
     * callback fires.
     */
    protected void deleteTips() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.delete_confirm), Input -> onDeleteItem());
        dialog.setEdiable(false);
        dialog.show();
    }

    /**
     * Called once per checked row during batch delete, from the highest index down.
     */
    protected void deleteItem(int pos) {

    }

    /**
     * Called once after every checked row has gone through deleteItem.
     */
    protected void afterDelete() {
    }

    protected void onLayoutClick() {

    }

    protected void onDeleteItem() {

    }

    /**
     * Receives the checked data indices in ascending order, or an empty list when nothing is
     * checked.
     */
    protected void onExport(List<Integer> selectionList) {
    }

    /**
     * Leaves delete select mode first if it is active, then sets isExport and clicks the
     * select-more button, so onClick takes its export branch. If export select mode is already
     * active, nothing changes.
     */
    public void enterExportSelectMode() {
        if (this.isSelectMore && !isExport) {
            exitSelectMode();
        }
        if (!this.isSelectMore) {
            isExport = true;
            selectMore.performClick();
        }
    }

    public void exitSelectMode() {
        // Clicking tv_totalRecord in select mode runs the same cancel path as a user tap.
        if (this.isSelectMore) {
            tv_totalRecord.performClick();
        }
    }

    /**
     * Wires up the fragment's views. The order matters: tvPrimaryKey and layoutHead must be found
     * before recreateHeadControl uses them, the status list must be sized before initUI reads it,
     * and the adapters must exist before their click callbacks are set.
     */
    public void initData() {

        // The sort direction is read from config only for point or code lists; other lists keep
        // the field's current value.
        if (this.isPointsList) {
            this.isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isPositiveSequence();
        }
        if (this.isCodesList) {
            this.isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isCodePositiveSequence();
        }
        this.tvPrimaryKey = mRootView.findViewById(R.id.tvName);
        this.tvPrimaryKey.setSelected(this.isPositiveSeq);

        this.tvHint = mRootView.findViewById(R.id.tvHint);
        this.layoutHead = mRootView.findViewById(R.id.layoutHead);

        this.selectMore = mRootView.findViewById(R.id.tv_multi_select);
        this.tv_totalRecord = mRootView.findViewById(R.id.tv_totalRecord);
        tv_totalRecord.setOnClickListener(this);
        this.tvExport = mRootView.findViewById(R.id.tvExport);
        // tvExport may be absent from the inflated layout, so every later use checks it for null.
        if (tvExport != null) {
            tvExport.setOnClickListener(this);
        }
        this.tv_currentTotalPage = mRootView.findViewById(R.id.tv_currentTotalPage);
        if (!this.isSelectMore) {
            this.tv_currentTotalPage.setVisibility(View.GONE);
            this.selectMore.setVisibility(View.GONE);
        }

        this.recyclerViewLeft = mRootView.findViewById(R.id.recyclerViewLeft);
        this.recyclerViewRight = mRootView.findViewById(R.id.recyclerViewRight);
        // Builds the header first, because setTextParams reads mListHeadItemsName when the rows
        // are bound.
        recreateHeadControl();
        initExtendData(getCountItem());
        // On this first call checkboxAll has not been looked up yet; initUI's normal-mode branch
        // null-checks it, and its select-mode branch is skipped because isSelectMore is normally
        // false here.
        initUI();

        this.initRecyleView();

        this.checkboxAll = mRootView.findViewById(R.id.checkBoxAll);
        this.checkboxAll.setOnClickListener(v -> {
            CheckBox checkBox = (CheckBox) v;
            boolean checked = checkBox.isChecked();
            // Select-all sets every flag to the box's state, then clears it again for rows marked
            // unselectable. Example: 3 rows with row 1 unselectable become true, false, true.
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = checked;
                // The bound on getCountItem skips rows that have a status entry but no matching
                // data row.
                if (i < getCountItem() && !this.itemStatusLinkedList.get(i).mCanbeSelect) {
                    itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                }
            }
            notifyDataAdapter();
        });

        selectMore.setOnClickListener(this);

        this.primaryAdapter.setClickCallBack(this::onItemCallBack);
        this.msgAdapter.setClickCallBack(this::onItemCallBack);

        // Tapping the first-column header flips the row order; the status list is not reordered,
        // because adapters map each screen position back to a data index when binding.
        this.tvPrimaryKey.setOnClickListener(v -> {
            isPositiveSeq = !isPositiveSeq;
            if (isPointsList) {
                ProgramConfigWrapper.GetInstance(getActivity()).setIsPositiveSequence(isPositiveSeq);
            }
            if (isCodesList) {
                ProgramConfigWrapper.GetInstance(getActivity()).setIsCodePositiveSequence(isPositiveSeq);
            }
            this.tvPrimaryKey.setSelected(isPositiveSeq);
            refreshListViews();
        });
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void initUI() {
        if (getActivity() == null) {
            return;
        }
        // Resizes the status list in case getCountItem changed; when the count differs, every
        // existing flag is reset.
        initExtendData(getCountItem());
        int countRecord = getCountItem();
        if (this.isSelectMore) {
            currentSelctCount = 0;
            for (ItemStatus item : itemStatusLinkedList) {
                if (item.mIsCheckBoxSelected) {
                    currentSelctCount++;
                }
            }
            if (itemStatusLinkedList.size() == 0) {
                this.checkboxAll.setChecked(false);
            } else {
                int canBeSelectCount = 0;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mCanbeSelect) {
                        canBeSelectCount++;
                    }
                }
                // When no row is selectable, select-all stays unticked even though 0 equals 0.
                if (canBeSelectCount != 0) {
                    this.checkboxAll.setChecked(currentSelctCount == canBeSelectCount);
                } else {
                    this.checkboxAll.setChecked(false);
                }
            }

            this.tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate), currentSelctCount));
            this.tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            this.tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            this.tv_totalRecord.setTextSize(service.getTextSize(0));
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(View.GONE);
            return;
        }

        this.tv_totalRecord.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), countRecord));

        if (isNeedSelectMore) {
            // With no records the button becomes INVISIBLE rather than GONE, so the header layout
            // does not shift.
            this.selectMore.setVisibility((countRecord > 0 && isShowSelectMore) ? View.VISIBLE : View.INVISIBLE);
        }

        this.tv_totalRecord.setTextColor(getResources().getColor(service.getTextColor(2)));
        this.tv_totalRecord.setTextSize(service.getTextSize(0));
        this.tv_currentTotalPage.setVisibility(View.GONE);

        if (this.checkboxAll != null && this.checkboxAll.isChecked()) {
            this.checkboxAll.setChecked(false);
            this.checkboxAll.performClick();
        }

        mRootView.findViewById(R.id.imgAddPoint).setVisibility(this.isShowAdd ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llMultiBtn).setVisibility(this.isShowMultiBtn ? View.VISIBLE : View.GONE);
        // When the sequence header is turned off, its drawable is removed and it stops taking
        // taps, so the sort order can no longer change.
        if (!isShowSeq) {
            tvPrimaryKey.setCompoundDrawables(null, null, null, null);
            tvPrimaryKey.setEnabled(false);
            tvPrimaryKey.setFocusable(false);
            tvPrimaryKey.setClickable(false);
        }

    }

    /**
     * Recomputes the header state before rebinding the rows, so counts and checkboxes agree.
     */
    public void notifyDataAdapter() {
        initUI();
        refreshListViews();
    }

    public boolean isInSelectMode() {
        return this.isSelectMore;
    }

    public boolean isPositiveSeq() {
        return this.isPositiveSeq;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_multi_select) {
            if (isSelectMore) {
                // The delete branch is reachable only in delete mode, because export mode hides
                // the select-more button.
                if (currentSelctCount <= 0) {
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                }

                SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), String.format(getResources().getString(R.string.delete_tips), currentSelctCount), Input -> {
                    // Deletes from the highest index down, so removing a row does not shift the
                    // rows still waiting. With rows 1 and 3 checked, 3 goes first and 1 still
                    // points at the same item.
                    for (int i = Math.min(getCountItem(), itemStatusLinkedList.size()) - 1; i >= 0; i--) {
                        if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                            deleteItem(i);
                        }
                    }
                    afterDelete();
                    // Goes through the cancel path, which clears all flags and leaves select mode
                    // after the delete.
                    tv_totalRecord.performClick();
                });
                dialog.setEdiable(false);
                dialog.show();
            } else {
                // isSelectMore must be set before notifyDataAdapter, so that initUI and the
                // adapters take their select-mode paths.
                isSelectMore = true;
                this.checkboxAll.setVisibility(View.VISIBLE);
                selectMore.setText(getResources().getString(R.string.LayerManagerDelete));
                selectMore.setSelected(true);

                if (this.isExport && tvExport != null) {
                    tvExport.setVisibility(View.VISIBLE);
                    selectMore.setVisibility(View.GONE);
                    // Export mode shows the export button in place of the delete button and resets
                    // row state through an overridable hook.
                    setExportModeItemStatus();
                } else {
                    setDeleteModeItemStatus();
                }

                notifyDataAdapter();
            }
            this.tv_currentTotalPage.setVisibility(isSelectMore ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.tv_totalRecord) {
            // Clicks here do nothing outside select mode; the label only shows the count then.
            if (isSelectMore) {
                isSelectMore = false;

                this.checkboxAll.setVisibility(View.GONE);
                if (this.isExport && tvExport != null) {
                    tvExport.setVisibility(View.GONE);
                    // The select-more button is restored only after export mode, because delete
                    // mode left it visible.
                    selectMore.setVisibility(isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
                }

                for (ItemStatus it : itemStatusLinkedList) {
                    it.mIsCheckBoxSelected = false;
                    it.mIsItemSelected = false;
                }
                this.checkboxAll.setChecked(false);
                selectMore.setText(getResources().getString(R.string.batchDelete));
                selectMore.setSelected(false);

                this.isExport = false;
                notifyDataAdapter();
            }
        } else if (v.getId() == R.id.tvExport) {
            // With nothing checked, onExport still runs, with an empty list.
            if (currentSelctCount <= 0) {
                onExport(new ArrayList<>());
                return;
            }
            // 导出选中的条目
            List<Integer> selectionList = new ArrayList<>();
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                    selectionList.add(i);
                }
            }
            onExport(selectionList);
        }
    }

    /**
     * Overridable hook run on entering delete select mode; by default it clears every checkbox and
     * highlight.
     */
    protected void setDeleteModeItemStatus() {
        for (ItemStatus it : itemStatusLinkedList) {
            it.mIsCheckBoxSelected = false;
            it.mIsItemSelected = false;
        }
    }

    /**
     * Overridable hook run on entering export select mode; by default it resets every row exactly
     * as the delete hook does.
     */
    protected void setExportModeItemStatus() {
        for (ItemStatus it : itemStatusLinkedList) {
            it.mIsCheckBoxSelected = false;
            it.mIsItemSelected = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only on the first call, when service is still null; later
        // calls return the same view after running initData again.
        if (service == null) {
            service = ImlProviderCreator.getDataMangerActivityProvider();
            mRootView = inflater.inflate(service.getCustomListViewFragDataViewID(), container, false);
        }
        // Resets the clickable header column before initData builds the header, so the header
        // starts with plain text columns.
        setClickIndex(-1);
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Default header of five titles; the first labels the left list, and the other four become the
     * right-hand columns.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.pointName));
        head.add(getString(R.string.mileage));
        head.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        head.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        head.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return head;
    }

    /**
     * Rebuilds the header row from recreateHead, putting title 0 in the left header and one view
     * per remaining title in layoutHead. It does nothing when the layout has no layoutHead.
     */
    protected void recreateHeadControl() {
        if (this.layoutHead == null) {
            return;
        }
        this.layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        tvPrimaryKey.setText(mListHeadItemsName.get(0));
        for (int i = 1; i < mListHeadItemsName.size(); i++) {

            // The clickable column gets a layout holding text and an icon, built by
            // setLinearLayoutParams, and its taps go to onLayoutClick.
            if (this.canClickIndex != -1 && this.canClickIndex == i) {
                LinearLayout layout = new LinearLayout(getActivity());
                setLinearLayoutParams(false, layout, mListHeadItemsName.size(), i);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setOnClickListener(v -> onLayoutClick());
                this.layoutHead.addView(layout);
                continue;
            }
            TextView textview = new MarqueeText(getActivity());
            setTextParams(textview, mListHeadItemsName.size(), i);
            textview.setTextColor(getResources().getColor(service.getTextColor(0)));
            textview.setTextSize(service.getTextSize(0));
            textview.setText(mListHeadItemsName.get(i));
            this.layoutHead.addView(textview);
        }
    }

    protected void setClickIndex(int canClickIndex) {
        this.canClickIndex = canClickIndex;
    }

    protected void setIsPointList(boolean isPointsList) {
        this.isPointsList = isPointsList;
    }

    protected void setIsCodeList(boolean isCodesList) {
        this.isCodesList = isCodesList;
    }

    /**
     * Returns the service's color string for a screen position; Color.parseColor throws
     * IllegalArgumentException if the string is not a color format it accepts.
     */
    protected String setListItemBackground(int pos) {
        return service.getBackgroundColor(pos);
    }

    /**
     * Binds columns 1 and up of each row into freshly created TextViews whose widths match the
     * header cells.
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

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getRightListAdapterViewID(), parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder.itemView == null) {
                return;
            }
            final int i;
            if (!isPositiveSeq) {
                i = getItemCount() - position - 1;
            } else {
                i = position;
            }

            ArrayList<String> result = getItemArraryList(i);
            if (result == null || result.size() <= 0) {
                return;
            }
            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));

            if (itemStatusLinkedList.size() > i && itemStatusLinkedList.get(i).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }

            // Slot 0 stays empty because column 0 is shown in the left list. Cells are rebuilt on
            // every bind, so a recycled row never keeps cells from an earlier header.
            TextView[] tvNames;
            tvNames = new TextView[mListHeadItemsName.size()];
            LinearLayout relativeLayout = holder.linearLayout;
            relativeLayout.removeAllViews();
            for (int k = 1; k < mListHeadItemsName.size(); k++) {
                TextView tv = new TextView(getContext());
                setTextParams(tv, mListHeadItemsName.size(), k);
                tv.setTextColor(getResources().getColor(service.getTextColor(0)));
                relativeLayout.addView(tv);
                tvNames[k] = tv;
            }

            // Needs at least as many strings in the row as there are header titles; a shorter row
            // throws IndexOutOfBoundsException.
            for (int k = 1; k < mListHeadItemsName.size(); k++) {
                String resultItem = result.get(k);
                tvNames[k].setText(resultItem);
            }
            holder.itemView.setOnClickListener(v -> {
                if (this.clickCallBack != null) {
                    this.clickCallBack.onItemClick(i);
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView == null) {
                return;
            }
            final int i;
            if (!isPositiveSeq) {
                i = getItemCount() - position - 1;
            } else {
                i = position;
            }

            ArrayList<String> result = getItemArraryList(i);
            if (result == null || result.size() <= 0) {
                return;
            }
            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));

            if (itemStatusLinkedList.size() > i && itemStatusLinkedList.get(i).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }

            TextView[] tvNames;
            tvNames = new TextView[mListHeadItemsName.size()];
            LinearLayout relativeLayout = holder.linearLayout;
            relativeLayout.removeAllViews();
            for (int k = 1; k < mListHeadItemsName.size(); k++) {
                TextView tv = new TextView(getContext());
                setTextParams(tv, mListHeadItemsName.size(), k);
                tv.setTextColor(getResources().getColor(service.getTextColor(0)));
                relativeLayout.addView(tv);
                tvNames[k] = tv;
            }

            for (int k = 1; k < mListHeadItemsName.size(); k++) {
                String resultItem = result.get(k);
                tvNames[k].setText(resultItem);
            }
            holder.itemView.setOnClickListener(v -> {
                if (this.clickCallBack != null) {
                    this.clickCallBack.onItemClick(i);
                }
            });
        }

        /**
         * Holds the container that receives the per-column TextViews of one right-hand row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linearLayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.layoutTextItems);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Binds column 0, the optional icon and the checkbox of each row; in select mode it also shows
     * and enables each row's checkbox.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getLeftListAdapterViewID(), parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.itemView == null) {
                return;
            }
            final int i;
            if (!isPositiveSeq) {
                i = getItemCount() - position - 1;
            } else {
                i = position;
            }

            ArrayList<String> result = getItemArraryList(i);
            if (result == null || result.size() <= 0) {
                return;
            }
            int imgFront = getImageInFront(i);
            if (imgFront > 0) {
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(imgFront);
            } else {
                holder.img.setVisibility(View.GONE);
            }
            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));

            if (itemStatusLinkedList.size() > i && itemStatusLinkedList.get(i).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }

            holder.tvPrimaryKey.setText(result.get(0));

            holder.itemView.setOnClickListener(v -> {
                if (this.clickCallBack != null) {
                    this.clickCallBack.onItemClick(i);
                }
            });

            // The listener is attached before setChecked below, so restoring a checked state also
            // writes the flag back and reruns initUI to update the selected count.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = isChecked;
                initUI();
            });

            // Rows that cannot be selected keep their space with an INVISIBLE checkbox and become
            // disabled, so they match the select-all rule.
            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(itemStatusLinkedList.get(i).mIsCheckBoxSelected);
                if (!itemStatusLinkedList.get(i).mCanbeSelect) {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(false);
                    holder.itemView.setEnabled(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkBox.setEnabled(true);
                    holder.itemView.setEnabled(true);
                }
            } else {
                // Outside select mode the checkbox is removed from the layout and the row is
                // enabled again, undoing any earlier disabling.
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView == null) {
                return;
            }
            final int i;
            if (!isPositiveSeq) {
                i = getItemCount() - position - 1;
            } else {
                i = position;
            }

            ArrayList<String> result = getItemArraryList(i);
            if (result == null || result.size() <= 0) {
                return;
            }
            int imgFront = getImageInFront(i);
            if (imgFront > 0) {
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(imgFront);
            } else {
                holder.img.setVisibility(View.GONE);
            }
            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));

            if (itemStatusLinkedList.size() > i && itemStatusLinkedList.get(i).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }

            holder.tvPrimaryKey.setText(result.get(0));

            holder.itemView.setOnClickListener(v -> {
                if (this.clickCallBack != null) {
                    this.clickCallBack.onItemClick(i);
                }
            });

            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = isChecked;
                initUI();
            });
            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(itemStatusLinkedList.get(i).mIsCheckBoxSelected);
                if (!itemStatusLinkedList.get(i).mCanbeSelect) {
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

        /**
         * Looks up the icon, checkbox and first-column label of a left-hand row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvPrimaryKey;
            public CheckBox checkBox;
            public ImageView img;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.img = itemView.findViewById(R.id.img);
                this.checkBox = itemView.findViewById(R.id.check);
                this.tvPrimaryKey = itemView.findViewById(R.id.tvPrimaryKey);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Sets isShowSelectMore; it takes effect the next time initUI runs in normal mode.
     */
    public void setSelectMore(boolean isShowSelectMore) {
        this.isShowSelectMore = isShowSelectMore;
    }

    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
    }

    /**
     * Keeps one status entry per row. The list is rebuilt only when the count changes, so with the
     * same count old flags survive even if the rows changed; a change from 3 to 4 rows resets
     * every flag to the defaults.
     */
    protected void initExtendData(int count) {

        if (this.itemStatusLinkedList == null) {
            this.itemStatusLinkedList = new LinkedList<>();
        }

        if (count != this.itemStatusLinkedList.size()) {
            this.itemStatusLinkedList.clear();
            for (int i = 0; i < count; i++) {
                ItemStatus status = new ItemStatus();
                this.itemStatusLinkedList.add(status);
            }
        }

    }

    /**
     * Sizes one column cell from the screen width minus the value dip2px returns for 60. Example:
     * width 1080 and height 2160, with padding 180, give 900. With a 4-title header each cell is
     * 900 / 4 + 40 = 265. With 5 or more titles on this tall screen, it still uses 900 / 4 + 40.
     * On a screen wider than it is tall, up to 6 titles share the width, and more than 6 use a
     * sixth plus 80.
     */
    protected void setTextParams(TextView textView, int headSize, int index) {
        // Returns before any division, so an empty header leaves the view untouched.
        if (headSize == 0)
            return;

        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int padding = CommonFunction.dip2px(getContext(), 60.0F);
        int otherHeight = screenWidth - padding;

        int targetWidth;

        if (headSize <= 4) {
            targetWidth = otherHeight / headSize;
            targetWidth += 40;
        } else {
            if (otherHeight > screenHeight) {
                if (headSize > 6) {
                    targetWidth = otherHeight / 6;
                    targetWidth += 80;
                } else {
                    targetWidth = otherHeight / headSize;
                    targetWidth += 40;
                }

            } else {
                targetWidth = otherHeight / 4;
                targetWidth = targetWidth + 40;
            }

        }

        // When the last header title equals the mapTypeName string, the last column gets 150 more
        // pixels and every other column 64 fewer, and the time-title rule below is skipped.
        if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {
            if (index == mListHeadItemsName.size() - 1) {
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(targetWidth + 150);

            } else {
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(targetWidth - 64);
            }
            return;
        }

        // A last column titled with the collect-time string gets 180 extra pixels; every other
        // column keeps the base width.
        if (index == mListHeadItemsName.size() - 1
                && this.mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
            targetWidth = targetWidth + 180;
        }

        textView.setGravity(Gravity.CENTER);
        textView.setWidth(targetWidth);
    }

    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isMain, LinearLayout layout, int headerLen, int index) {
        if (headerLen == 0)
            return;
        layout.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int padding = CommonFunction.dip2px(getContext(), 60.0F);
        int otherHeight = screenWidth - padding;

        int targetWidth;

        if (headerLen <= 4) {
            targetWidth = otherHeight / headerLen;
            targetWidth += 40;
        } else {
            if (otherHeight > screenHeight) {
                if (headerLen > 6) {
                    targetWidth = otherHeight / 6;
                    targetWidth += 80;
                } else {
                    targetWidth = otherHeight / headerLen;
                    targetWidth += 40;
                }
            } else {
                targetWidth = otherHeight / 4;
                targetWidth = targetWidth + 40;
            }
        }

        if (isMain) {
            layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            targetWidth -= 64;
        } else {
            if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {
                if (index == mListHeadItemsName.size() - 1) {
                    layout.setGravity(Gravity.CENTER);
                    targetWidth = targetWidth + 150;
                } else {
                    layout.setGravity(Gravity.CENTER);
                    targetWidth -= 64;
                }
            } else if (index == mListHeadItemsName.size() - 1
                    && this.mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
                layout.setGravity(Gravity.CENTER);
                targetWidth = targetWidth + 180;
            } else {
                layout.setGravity(Gravity.CENTER);
            }
        }

        // The cell fills the header's height and takes the computed width.
        layout.setLayoutParams(new LinearLayout.LayoutParams(targetWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(getActivity());
        ImageView imageView = new ImageView(getActivity());
        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setText(mListHeadItemsName.get(index));
        textView.setTextColor(getResources().getColor(service.getTextColor(0)));
        textView.setTextSize(service.getTextSize(0));
        imageView.setImageResource(service.getDrawable(0));
        imageView.setPadding(10, 0, 0, 0);
        layout.addView(textView);
        layout.addView(imageView);

    }

    /**
     * When false, the next initUI disables the first-column header, so the row order can no longer
     * be flipped.
     */
    public void setShowSeq(boolean select) {
        this.isShowSeq = select;
    }

    /**
     * Layout manager that catches IndexOutOfBoundsException during a layout pass and prints it,
     * instead of letting it leave onLayoutChildren.
     */
    protected static class MyLinearLayoutManager extends LinearLayoutManager {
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

    /**
     * Shows the multi-button row in place of the add button; both flags take effect the next time
     * initUI runs in normal mode.
     */
    public void setShowMultiBtn() {
        this.isShowAdd = false;
        this.isShowMultiBtn = true;
    }
}
