/*
 * Shows a two-pane table: the left RecyclerView holds the first column (with an optional icon and
 * a multi-select checkbox) and the right one holds the remaining columns. The two panes scroll
 * together. A subclass supplies the row count, each row's strings and the header names, and
 * receives clicks, deletions and exports through the empty hook methods. Per-row flags live in
 * itemStatusLinkedList, indexed by data index, while isPositiveSeq can reverse the on-screen
 * order. onCreateView gets the service and root view and then runs initData, which finds views,
 * builds the header, sizes the status list, fills the UI and creates the adapters, in that order.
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

public class CustomListViewFragPrism extends CustomFragment implements View.OnClickListener{

    /**
     * Left pane shows only column 0 (the primary key); the right pane shows columns 1 and up, and
     * both share one row order.
     */
    protected RecyclerView recyclerViewLeft;
    protected RecyclerView recyclerViewRight;
    public TextView tvHint;
    protected TextView tv_currentTotalPage;
    protected TextView tv_totalRecord;
    private TextView tvPrimaryKey;
    /**
     * Inflated only on the first onCreateView, while service is still null; later calls reuse this
     * same view.
     */
    public View mRootView = null;
    /**
     * Supplies layout ids, text sizes, text colors, drawables and row background colors; every
     * method that builds views depends on it being set in onCreateView first.
     */
    private IDataMangerService service;

    /**
     * True while in multi-select mode; it makes left-row checkboxes visible and turns a row click
     * into a checkbox toggle.
     */
    protected boolean isSelectMore = false;
    /**
     * When false, a plain row click toggles a single highlighted row; when true, every click goes
     * straight to onItemChlick.
     */
    public boolean isNeedTocallback = true;
    protected boolean isNeedSelectMore = true;
    /**
     * Set by enterExportSelectMode so the next entry into select mode shows the export button
     * instead of delete; cleared when select mode is cancelled.
     */
    private boolean isExport = false;
    /**
     * Number of checked rows, recomputed by initUI in select mode; the delete and export handlers
     * read it.
     */
    protected int currentSelctCount = 0;
    protected boolean isShowAdd = true;

    private TextView selectMore;
    private TextView tvExport;
    protected CheckBox checkboxAll;
    private boolean isShowSelectMore = true;
    protected boolean isShowSeq = true;
    /**
     * Display order; false maps display position p to data index count - p - 1 in both adapters.
     */
    private boolean isPositiveSeq = true;
    private boolean isShowMultiBtn = false;

    /**
     * Together with the next flag, picks which ProgramConfigWrapper setting seeds and stores the
     * sort order.
     */
    private boolean isPointsList = false; // 判断是否是点成果列表
    private boolean isCodesList = false; // 判断是否是编码成果列表


    /**
     * Header texts: entry 0 labels tvPrimaryKey, and entries 1 and up label the right header and
     * the right-row cells, so each row's string list needs at least this many entries.
     */
    protected ArrayList<String> mListHeadItemsName;
    /**
     * One ItemStatus per data index (not per display position); initExtendData rebuilds it
     * whenever its size differs from getCountItem().
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    public LeftListAdapter primaryAdapter;
    public RightListAdapter msgAdapter;

    private LinearLayout layoutHead;
    /**
     * Header column index built as a clickable layout with an icon instead of plain text; -1 means
     * no such column.
     */
    private int canClickIndex = -1;
    /**
     * Slot 0 is attached to the right list and slot 1 to the left list; they are kept so a later
     * initRecyleView can detach the old pair before attaching a new one.
     */
    private RecyclerView.OnScrollListener[] mScrollListeners;

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView(){
        recyclerViewLeft.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerViewRight.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        primaryAdapter = new LeftListAdapter();
        msgAdapter = new RightListAdapter();
        recyclerViewLeft.setAdapter(primaryAdapter);
        recyclerViewRight.setAdapter(msgAdapter);

        // Without this, a listener pair from an earlier call would stay attached and mirror each
        // scroll a second time.
        if (mScrollListeners != null) {
            recyclerViewRight.removeOnScrollListener(mScrollListeners[0]);
            recyclerViewLeft.removeOnScrollListener(mScrollListeners[1]);
        }
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        mScrollListeners = scrollListeners;
        // Each listener detaches the opposite pane's listener around scrollBy, so the mirrored
        // scroll is not echoed back and does not loop; e.g. dragging the right list by dy=30
        // scrolls the left list by 30 while listener 1 is detached.
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewLeft.removeOnScrollListener(scrollListeners[1]);
                recyclerViewLeft.scrollBy(dx, dy);
                recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewRight.removeOnScrollListener(scrollListeners[0]);
                recyclerViewRight.scrollBy(dx, dy);
                recyclerViewRight.addOnScrollListener(scrollListeners[0]);
            }
        };
        recyclerViewRight.addOnScrollListener(scrollListeners[0]);
        recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Routes a row click by mode. Example with isNeedTocallback false: clicking row 3 selects it,
     * clears all others and calls onItemChlick(3); clicking row 3 again deselects it and calls
     * onItemChlick(-1).
     */
    private void onItemCallBack(int index) {
        if (!isSelectMore) {
            if (isNeedTocallback == false) {
                itemStatusLinkedList.get(index).mIsItemSelected = !itemStatusLinkedList.get(index).mIsItemSelected;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (index != i) {
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                    }
                }
                if (itemStatusLinkedList.get(index).mIsItemSelected) {
                    onItemChlick(index);
                } else {
                    onItemChlick(-1);
                }
            } else {
                onItemChlick(index);
            }
        } else {
            // In select mode a click only flips the row's checkbox flag; the subclass is not
            // called.
            itemStatusLinkedList.get(index).mIsCheckBoxSelected = !itemStatusLinkedList.get(index).mIsCheckBoxSelected;
        }
        // Both adapters rebind so the highlight or checkbox shows in both panes.
        refreshListViews();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshListViews(){
        primaryAdapter.notifyDataSetChanged();
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation in a dialog with input disabled; onDeleteItem runs only when the
     * dialog completes.
     */
    protected void deleteTips()
    {
        SimpleInputDialog deleteTipsDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.delete_confirm), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                onDeleteItem();
            }
        });
        deleteTipsDialog.setEdiable(false);
        deleteTipsDialog.show();
    }

    /**
     * Leaves a delete-mode selection first, so that the performClick below goes through onClick's
     * entry branch with isExport set; it does nothing further if export mode is already active.
     */
    public void enterExportSelectMode(){
        if (isSelectMore == true && isExport == false){
            exitSelectMode();
        }
        if (isSelectMore == false){
            isExport = true;
            selectMore.performClick();
        }
    }

    /**
     * In select mode tv_totalRecord acts as the cancel button, so clicking it runs the exit branch
     * of onClick.
     */
    public void exitSelectMode(){
        if(isSelectMore == true){
            tv_totalRecord.performClick();
        }
    }

    /**
     * Hook giving the column strings of one data index, with entry 0 as the primary key; an empty
     * or null list makes both adapters skip binding that row.
     */
    protected ArrayList<String> getItemArraryList(int index){
        return new ArrayList<>();
    }

    /**
     * Requires mRootView and service. Order matters: tvPrimaryKey and layoutHead must be found
     * before recreateHeadControl, the status list must be sized before initUI, and the adapters
     * from initRecyleView must exist before their click callbacks are set.
     */
    public void initData() {

        mRootView.findViewById(R.id.tv_currentTotalPage).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tvAddPrism).setVisibility(View.VISIBLE);
        // Initial sort order comes from the stored preference for point or code lists; other lists
        // keep the field's current value.
        if(isPointsList){isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isPositiveSequence();}  //初始化待升/正序按钮
        if(isCodesList){isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isCodePositiveSequence();}  //初始化待升/正序按钮

        tvPrimaryKey = mRootView.findViewById(R.id.tvName);
        tvPrimaryKey.setSelected(isPositiveSeq);

        tvHint = mRootView.findViewById(R.id.tvHint);
        layoutHead = mRootView.findViewById(R.id.layoutHead);

        selectMore = mRootView.findViewById(R.id.tv_multi_select);

        tv_totalRecord = mRootView.findViewById(R.id.tv_totalRecord);
        tv_totalRecord.setOnClickListener(this);

        tvExport = mRootView.findViewById(R.id.tvExport);
        if(tvExport != null){
            tvExport.setOnClickListener(this);
        }

        tv_currentTotalPage = mRootView.findViewById(R.id.tv_currentTotalPage);

        // Outside select mode the multi-select button starts hidden; initUI then shows it only
        // when there are rows.
        if(!isSelectMore){
            tv_currentTotalPage.setVisibility(View.GONE);
            selectMore.setVisibility(View.GONE);
        }
        recyclerViewLeft = mRootView.findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = mRootView.findViewById(R.id.recyclerViewRight);
        this.recreateHeadControl();
        initExtendData(getCountItem());
        initUI();
        initRecyleView();

        checkboxAll = mRootView.findViewById(R.id.checkBoxAll);
        // Sets every row to the box's new state and then clears rows marked mCanbeSelect false;
        // e.g. 5 rows with row 2 unselectable gives 4 checked, and initUI then finds 4 of 4
        // selectable rows checked.
        checkboxAll.setOnClickListener(v -> {
            boolean ischecked = ((CheckBox) v).isChecked();
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = ischecked;
                if(i < getCountItem() && !itemStatusLinkedList.get(i).mCanbeSelect){
                    itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                }
            }
            notifyDataAdapter();
        });

        selectMore.setOnClickListener(this);
        this.primaryAdapter.setClickCallBack(index -> CustomListViewFragPrism.this.onItemCallBack(index));
        this.msgAdapter.setClickCallBack(index -> CustomListViewFragPrism.this.onItemCallBack(index));
        // Tapping the primary-key header flips the order, stores it for point or code lists, and
        // rebinds both panes with the reversed index mapping.
        tvPrimaryKey.setOnClickListener(view -> {
            isPositiveSeq = !isPositiveSeq;
            if(isPointsList){ProgramConfigWrapper.GetInstance(getActivity()).setIsPositiveSequence(isPositiveSeq);}
            if(isCodesList){ProgramConfigWrapper.GetInstance(getActivity()).setIsCodePositiveSequence(isPositiveSeq);}
            tvPrimaryKey.setSelected(isPositiveSeq);
            refreshListViews();
        });

    }

    /**
     * Rebuilds only when the size differs, so equal counts keep every flag, while any count change
     * resets all flags; e.g. deleting 1 of 10 rows yields 9 fresh statuses.
     */
    protected void initExtendData(int count) {
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<>();
        }
        if(count != itemStatusLinkedList.size()){
            itemStatusLinkedList.clear();
            for (int i = 0; i < count; i++) {
                ItemStatus demo = new ItemStatus();
                itemStatusLinkedList.add(demo);
            }
        }
    }

    /**
     * Syncs header controls with the row statuses; it runs after each row checkbox change and from
     * notifyDataAdapter, and returns early when the fragment has no activity.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void initUI()
    {
        if(getActivity() == null){return;}
        initExtendData(getCountItem());

        int count = getCountItem();
        if (isSelectMore) {
            int iSelectCount = 0;
            for(ItemStatus itemStatus : itemStatusLinkedList){
                if(itemStatus.mIsCheckBoxSelected){
                    iSelectCount++;
                }
            }
            currentSelctCount = iSelectCount;

            // With no rows the select-all box is simply unchecked.
            if (itemStatusLinkedList.size() == 0){
                checkboxAll.setChecked(false);
            } else{
                int canBeSelectCount = 0;
                for(int i = 0; i < itemStatusLinkedList.size(); i++){
                    if(itemStatusLinkedList.get(i).mCanbeSelect){
                        canBeSelectCount ++;
                    }
                }

                // Select-all shows checked only when every selectable row is checked; e.g. 3
                // selectable with 3 checked gives checked, 2 checked gives unchecked, and 0
                // selectable gives unchecked.
                if(canBeSelectCount != 0){
                    checkboxAll.setChecked(currentSelctCount == canBeSelectCount);
                }else {
                    checkboxAll.setChecked(false);
                }
            }

            // In select mode the count label shows the checked count and tv_totalRecord turns into
            // the cancel label.
            tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate),iSelectCount));
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            tv_totalRecord.setTextSize(service.getTextSize(0));
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(View.GONE);

        } else {
            // Outside select mode tv_totalRecord shows the record count, and selectMore appears
            // only with at least one row and isShowSelectMore; INVISIBLE keeps its space in the
            // layout.
            tv_totalRecord.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), count));
            if(isNeedSelectMore) {
                selectMore.setVisibility(count > 0 && isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
            }
            tv_totalRecord.setTextColor(getResources().getColor(service.getTextColor(2)));
            tv_totalRecord.setTextSize(service.getTextSize(0));

            tv_currentTotalPage.setVisibility(View.GONE);
            if(checkboxAll != null && checkboxAll.isChecked()){
                checkboxAll.setChecked(false);
                checkboxAll.performClick();
            }
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(isShowMultiBtn?View.VISIBLE:View.GONE);
            // With sequence display off, the primary-key header loses its icon and stops
            // responding to taps, so the order cannot be toggled.
            if (isShowSeq == false){
                tvPrimaryKey.setCompoundDrawables(null, null, null, null);
                tvPrimaryKey.setEnabled(false);
                tvPrimaryKey.setFocusable(false);
                tvPrimaryKey.setClickable(false);
            }
        }
    }

    public boolean isInSelectMode()
    {
        return isSelectMore;
    }

    public boolean isPositiveSeq()
    {
        return isPositiveSeq;
    }

    /**
     * Call after the subclass's data changes: initUI resizes the status list and refreshes the
     * header, then both panes rebind.
     */
    public void notifyDataAdapter() {
        initUI();
        refreshListViews();
    }

    /**
     * Handles the three header buttons: multi-select or delete, total-record or cancel, and
     * export.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_multi_select) {
            if (isSelectMore) {
                // Deleting with nothing checked only shows a tip and stays in select mode.
                if(currentSelctCount <= 0){
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                }
                SimpleInputDialog deleteTipsDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), String.format(getResources().getString(R.string.delete_tips),currentSelctCount), new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String text) {

                        // Walks from the highest index down so each deletion cannot shift indexes
                        // still to be visited; e.g. rows 1 and 4 checked calls deleteItem(4), then
                        // deleteItem(1), then afterDelete, and the cancel click exits the mode.
                        for (int i = Math.min(getCountItem(), itemStatusLinkedList.size()) - 1; i >= 0; i--) {
                            if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                                deleteItem(i);
                            }
                        }
                        afterDelete();
                        tv_totalRecord.performClick();
                    }
                });
                deleteTipsDialog.setEdiable(false);
                deleteTipsDialog.show();

            } else {
                // Entering select mode: selectMore becomes the delete button and the row flags are
                // reset through the mode hook.
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                selectMore.setText(getResources().getString(R.string.LayerManagerDelete));
                selectMore.setSelected(true);

                // Export entry swaps the delete button for tvExport; without a tvExport view it
                // falls back to delete mode.
                if(isExport == true && tvExport != null){
                    tvExport.setVisibility(View.VISIBLE);
                    selectMore.setVisibility(View.GONE);
                    setExportModeItemStatus();
                }else {
                    setDeleteModeItemStatus();
                }
                notifyDataAdapter();
            }

            tv_currentTotalPage.setVisibility( isSelectMore ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.tv_totalRecord) {
            // Cancel clears every checkbox and highlight flag, restores the batch-delete label and
            // ends export mode.
            if (isSelectMore) {

                isSelectMore = false;
                checkboxAll.setVisibility(View.GONE);
                if(isExport == true && tvExport != null){
                    tvExport.setVisibility(View.GONE);
                    selectMore.setVisibility(isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
                }
                for (ItemStatus item : itemStatusLinkedList) {
                    item.mIsCheckBoxSelected = false;
                    item.mIsItemSelected = false;
                }
                checkboxAll.setChecked(false);
                selectMore.setText(getResources().getString(R.string.batchDelete));
                selectMore.setSelected(false);
                isExport = false;
                notifyDataAdapter();
            }
        } else if (v.getId() == R.id.tvExport){
            // With nothing checked, onExport gets an empty list; otherwise it gets the checked
            // data indexes in ascending order.
            if(currentSelctCount <=0 ){
                onExport(new ArrayList<>());
            }else {
                List<Integer>   checkItemIndexList = new ArrayList<>();
                for(int i = 0; i < itemStatusLinkedList.size(); i++){
                    if(itemStatusLinkedList.get(i).mIsCheckBoxSelected){
                        checkItemIndexList.add(i);
                    }
                }
                onExport(checkItemIndexList);
            }

        }
    }

    /**
     * The service and root view are created only on the first call; later calls reset the
     * clickable header index and rerun initData on the same view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(service == null){
            service = ImlProviderCreator.getDataMangerActivityProvider();
            mRootView = inflater.inflate(service.getCustomListViewFragPrismViewID(), container, false);
        }
        setClickIndex(-1);
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Default header names for subclasses to override; entry 0 becomes the primary-key column and
     * the rest become right-pane columns.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> listHeadItemsType = new ArrayList<>();
        listHeadItemsType.add(getString(R.string.pointName));
        listHeadItemsType.add(getString(R.string.mileage));
        listHeadItemsType.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        listHeadItemsType.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        listHeadItemsType.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return listHeadItemsType;
    }

    /**
     * Rebuilds the right-pane header from recreateHead: each entry from index 1 becomes a
     * MarqueeText, except the entry at canClickIndex, which becomes a clickable layout calling
     * onLayoutClick.
     */
    protected void recreateHeadControl(){
        if(layoutHead == null) return;

        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        tvPrimaryKey.setText(mListHeadItemsName.get(0));

        for(int i=1; i<mListHeadItemsName.size(); i++){
            //未设置header时
            if (canClickIndex == -1 || canClickIndex != i) {
                TextView textView = new MarqueeText(getActivity());
                setTextParams(textView, mListHeadItemsName.size(), i);

                textView.setTextColor(getResources().getColor(service.getTextColor(0)));
                textView.setTextSize(service.getTextSize(0));
                textView.setText(mListHeadItemsName.get(i));
                layoutHead.addView(textView);
            } else {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                setLinearLayoutParams(false, linearLayout, mListHeadItemsName.size(), i);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                linearLayout.setOnClickListener(v -> onLayoutClick());
                layoutHead.addView(linearLayout);
            }
        }

    }

    /**
     * onCreateView resets this to -1 before initData builds the header, so an earlier value does
     * not reach that first header build.
     */
    protected void setClickIndex(int index) {
         canClickIndex = index;
    }


    /**
     * Hook run when the clickable header column is tapped.
     */
    protected void onLayoutClick() {
    }

    /**
     * Hook run when entering delete mode, after the list exists; by default it clears both
     * selection flags on every row.
     */
    protected void setDeleteModeItemStatus() {
        for ( ItemStatus item : itemStatusLinkedList) {
            item.mIsCheckBoxSelected = false;
            item.mIsItemSelected = false;
        }
    }

    /**
     * Hook run when entering export mode; by default it behaves like the delete-mode hook.
     */
    protected void setExportModeItemStatus() {
        for ( ItemStatus item : itemStatusLinkedList) {
            item.mIsCheckBoxSelected = false;
            item.mIsItemSelected = false;
        }
    }

    protected void setIsCodeList(boolean isCodeList){
        isCodesList = isCodeList;
    }

    protected void setIsPointList(boolean isPointList){
        isPointsList = isPointList;
    }

    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isPrimaryKey, LinearLayout linearLayout, int itemCount, int index) {
        if(itemCount == 0){
            return;
        }

        //设置宽度
        linearLayout.setPadding(1, 0, 1, 0);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        width = width - CommonFunction.dip2px(getContext(),60);
        // Width example: if the screen is 1080 px and dip2px gives 180, then 900 px remain; 5
        // columns in portrait give 900/4+40 = 265. The landscape test compares the reduced width
        // with the height.
        if (itemCount <= 4) {
            width = width / itemCount + 40;
        } else if (width > height) {
            if (itemCount > 6) {
                width = width / 6 + 80;
            } else {
                width = width / itemCount + 40;
            }
        } else {
            width = width / 4 + 40;
        }
        // The primary-key branch narrows the cell by 64 and left-aligns it.
        if (isPrimaryKey) {
            width = width - 64;
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            // True when the last header equals the mapTypeName string: the last column then gains
            // 150 and the others lose 64; otherwise only a last column titled with the time-title
            // string gains 180.
            if (!mListHeadItemsName.get(mListHeadItemsName.size() - 1).equals(getString(R.string.mapTypeName)) == false) {
                if (index == mListHeadItemsName.size() - 1) {
                    width = width + 150;
                }else {
                    width = width - 64;
                }
            } else {
                if(index == mListHeadItemsName.size() - 1 && mListHeadItemsName.get(mListHeadItemsName.size() - 1).equals(getString(R.string.setting_item_collect_condition_time_title)) == true){
                    width = width + 180;
                }
            }
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        //设置属性头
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

        linearLayout.addView(textView);
        linearLayout.addView(imageView);
    }

    /**
     * Background color string for a display position (not a data index), parsed by
     * Color.parseColor in both adapters, so any striping follows screen order.
     */
    protected String setListItemBackground(int position){
        return service.getBackgroundColor(position);
    }

    public void setSelectMore(boolean isShowSelectMore) {
        this.isShowSelectMore = isShowSelectMore;
    }

    public void setShowAdd(boolean ifShow){
        this.isShowAdd = ifShow;
    }

    /**
     * initUI shows the multi-button bar outside select mode only when this has been called; it
     * also clears the add flag.
     */
    public void setShowMultiBtn(){
        this.isShowAdd = false;
        this.isShowMultiBtn = true;
    }

    public void setShowSeq(boolean ifShow){
        this.isShowSeq = ifShow;
    }


    /**
     * Uses the same width rule as setLinearLayoutParams, and is applied both to header texts and
     * to right-row cells so that columns line up.
     */
    protected void setTextParams(TextView textView, int itemCount, int index) {
        if(itemCount == 0){
            return;
        }

        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setPadding(1,0,1,0);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        width = width - CommonFunction.dip2px(getContext(),60);
        if (itemCount <= 4) {
            width = width / itemCount + 40;
        } else if (width > height) {
            if (itemCount > 6) {
                width = width / 6 + 80;
            } else {
                width = width / itemCount + 40;
            }
        } else {
            width = width / 4 + 40;
        }

        if (!mListHeadItemsName.get(mListHeadItemsName.size() - 1).equals(getString(R.string.mapTypeName)) == false) {
            if (index == mListHeadItemsName.size() - 1) {
                width = width + 150;
            }else {
                width = width - 64;
            }
        } else {
            if(index == mListHeadItemsName.size() - 1 && mListHeadItemsName.get(mListHeadItemsName.size() - 1).equals(getString(R.string.setting_item_collect_condition_time_title)) == true){
                width = width + 180;
            }
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        textView.setWidth(width);
    }

    /**
     * Per-row flags: the highlighted single selection, the multi-select check, and whether the row
     * may be checked at all (unselectable rows are hidden from checkboxes and forced unchecked by
     * select-all).
     */
    static public class ItemStatus {
        public boolean mIsItemSelected = false;
        public boolean mIsCheckBoxSelected = false;
        public boolean mCanbeSelect = true;
    }

    /**
     * Hook run after the deleteTips dialog confirms.
     */
    protected void onDeleteItem(){

    }
    /**
     * Called once per checked data index, highest first, during batch delete.
     */
    protected void deleteItem(int i){

    }
    /**
     * Receives the clicked data index, or -1 when a single-selection row is deselected.
     */
    protected void onItemChlick(int i){

    }

    /**
     * Row count for both adapters and the status list; the default 0 shows an empty table.
     */
    protected int getCountItem(){
        return 0;
    }

    /**
     * Runs after the batch delete loop and before select mode is cancelled.
     */
    protected void afterDelete(){

    }

    /**
     * Receives the checked data indexes when the export button is tapped.
     */
    protected void onExport(List<Integer> checkItemIndexList){

    }

    /**
     * Resource id of a left-row icon; any value of 0 or less hides the icon.
     */
    protected int getImageInFront(int index){
        return -1;
    }

    /**
     * Receives a data index, already mapped through the sort order.
     */
    public interface ItemClickCallBack {
        public void onItemClick(final int index);
    }

    /**
     * Catches IndexOutOfBoundsException thrown during layout and prints its stack trace, so a
     * layout pass with an inconsistent item count does not end in that exception.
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

    /* Leftlist adapter */
    public class LeftListAdapter extends RecyclerView.Adapter<LeftListAdapter.ViewHolder> {


        /**
         * Set by initData to route clicks to onItemCallBack; while null, row clicks do nothing.
         */
        private ItemClickCallBack clickCallBack;

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack callBack) {
            clickCallBack = callBack;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getLeftListAdapterPrismViewID(), parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if (holder.itemView == null) {
                return;
            }

            final int index = (isPositiveSeq) ? position : (getItemCount() - position - 1);
            ArrayList<String> items = getItemArraryList(index);

            if(items == null ||items.size() <=0){
                return;
            }

            int imgID = getImageInFront(index);
            if(imgID >0){
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(imgID);
            }else {
                holder.img.setVisibility(View.GONE);
            }

            // Background follows display position, then the fixed highlight color replaces it for
            // a selected row.
            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
            if (itemStatusLinkedList.size() > index && itemStatusLinkedList.get(index).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }
            holder.tvPrimaryKey.setText(items.get(0));
            holder.itemView.setOnClickListener(v -> {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(index);
                }
            });

            // This listener is attached before the setChecked calls below, so restoring the stored
            // state also fires it whenever the box's state changes, writing the value back and
            // recounting through initUI.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                itemStatusLinkedList.get(index).mIsCheckBoxSelected = b;
                initUI();
            });

            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(itemStatusLinkedList.get(index).mIsCheckBoxSelected);
                // Unselectable rows in select mode show no checkbox and cannot be clicked.
                if( !itemStatusLinkedList.get(index).mCanbeSelect){
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(false);
                    holder.itemView.setEnabled(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }else{
                    holder.checkBox.setEnabled(true);
                    holder.itemView.setEnabled(true);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView == null) {
                return;
            }

            final int index = (isPositiveSeq) ? position : (getItemCount() - position - 1);
            ArrayList<String> items = getItemArraryList(index);

            if(items == null ||items.size() <=0){
                return;
            }

            int imgID = getImageInFront(index);
            if(imgID >0){
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(imgID);
            }else {
                holder.img.setVisibility(View.GONE);
            }

            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
            if (itemStatusLinkedList.size() > index && itemStatusLinkedList.get(index).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }
            holder.tvPrimaryKey.setText(items.get(0));
            holder.itemView.setOnClickListener(v -> {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(index);
                }
            });

            holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                itemStatusLinkedList.get(index).mIsCheckBoxSelected = b;
                initUI();
            });

            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(itemStatusLinkedList.get(index).mIsCheckBoxSelected);
                if( !itemStatusLinkedList.get(index).mCanbeSelect){
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(false);
                    holder.itemView.setEnabled(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }else{
                    holder.checkBox.setEnabled(true);
                    holder.itemView.setEnabled(true);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
            }
        }

        /**
         * Holds the icon, checkbox and primary-key text of one left row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public CheckBox checkBox;
            public TextView tvPrimaryKey;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.img);
                checkBox = view.findViewById(R.id.check);
                tvPrimaryKey = view.findViewById(R.id.tvPrimaryKey);
            }
        }

    }

    /* Rightlist adapter */
    public class RightListAdapter extends RecyclerView.Adapter<RightListAdapter.ViewHolder> {

        /**
         * Set by initData; the same callback as the left adapter, so a click in either pane acts
         * the same.
         */
        private ItemClickCallBack clickCallBack;

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack callBack) {
            clickCallBack = callBack;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getRightListAdapterViewID(), parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if (holder.itemView == null) {
                return;
            }

            final int index = (isPositiveSeq) ? position : (getItemCount() - position - 1);

            ArrayList<String> items = getItemArraryList(index);

            if(items == null ||items.size() <=0){
                return;
            }

            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
            if (itemStatusLinkedList.size() > index && itemStatusLinkedList.get(index).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }
            // Slot 0 stays empty because column 0 lives in the left pane.
            TextView[] textViews = new TextView[mListHeadItemsName.size()];

            LinearLayout linearLayout = holder.linearLayout;
            linearLayout.removeAllViews();
            for(int i=1;i<mListHeadItemsName.size(); i++){
                TextView textView = new TextView(getContext());
                setTextParams(textView, mListHeadItemsName.size(), i);
                textView.setTextColor(getResources().getColor(service.getTextColor(0)));
                linearLayout.addView(textView);
                textViews[i] = textView;
            }

            for(int i=1; i<mListHeadItemsName.size(); i++){
                String item = items.get(i);
                textViews[i].setText(item);
            }

            holder.itemView.setOnClickListener(v -> {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(index);
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView == null) {
                return;
            }

            final int index = (isPositiveSeq) ? position : (getItemCount() - position - 1);
            ArrayList<String> items = getItemArraryList(index);

            if(items == null ||items.size() <=0){
                return;
            }

            holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
            if (itemStatusLinkedList.size() > index && itemStatusLinkedList.get(index).mIsItemSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }
            TextView[] textViews = new TextView[mListHeadItemsName.size()];

            LinearLayout linearLayout = holder.linearLayout;
            linearLayout.removeAllViews();
            for(int i=1;i<mListHeadItemsName.size(); i++){
                TextView textView = new TextView(getContext());
                setTextParams(textView, mListHeadItemsName.size(), i);
                textView.setTextColor(getResources().getColor(service.getTextColor(0)));
                linearLayout.addView(textView);
                textViews[i] = textView;
            }

            for(int i=1; i<mListHeadItemsName.size(); i++){
                String item = items.get(i);
                textViews[i].setText(item);
            }

            holder.itemView.setOnClickListener(v -> {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(index);
                }
            });
        }

        /**
         * Wraps the row layout that receives one generated cell per right-pane column.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linearLayout;

            public ViewHolder(View view) {
                super(view);
                linearLayout = view.findViewById(R.id.layoutTextItems);

            }
        }

    }
}
