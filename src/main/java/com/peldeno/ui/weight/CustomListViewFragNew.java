/*
 * Base fragment for a paged, column-based record list with a header row, a multi-select mode for
 * batch deletion or export, and pull-to-page navigation. Subclasses supply the data through
 * getCountItem, getItemArraryList and the other hook methods. This class keeps a per-item
 * ItemStatus list the same size as the item count and shows page-sized slices of 50 rows.
 * onCreateView inflates the layout and runs initData, which wires the views, builds the adapter
 * and header, and calls initUI. State changes go through notifyDataAdapter, which reruns initUI to
 * recompute page count, selection count and header texts before refreshing the RecyclerView.
 */
package com.peldeno.ui.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.ui.widget.smartrefresh.MySmartRefreshLayout;
import com.peldeno.ui.activity.base.CustomFragment;
import com.garnovex.basiccommon.CommonFunction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the click listener for the multi-select, record-count and export views, so all three
 * taps route to onClick.
 */
public   class CustomListViewFragNew extends CustomFragment implements View.OnClickListener {
    public View mRootView=null;
    public TextView tvHint;
    protected ArrayList<String> mListHeadItemsName;
    /**
     * Rows per page; the page count, the row offset in onBindViewHolder and the per-page row count
     * all divide by it.
     */
    protected final int itemLimit = 50;
    protected RecyclerView recyclerView;
    /**
     * One-based page number; refresh and load-more move it by one, and initUI clamps it to
     * toltalPage.
     */
    protected int currentPageIndex = 1;
    private LinearLayout layoutHead;
    /**
     * True while checkboxes are shown; item taps then toggle mIsCheckBoxSelected instead of
     * highlighting a row.
     */
    protected boolean isSelectMore = false;
    /**
     * When false, a normal tap toggles a single highlighted row and reports its index or -1; when
     * true, every tap goes straight to onItemChlick.
     */
    public boolean isNeedTocallback = true;
    /**
     * Read in initData and initUI; when false the multi-select button stays hidden.
     */
    protected boolean isNeedSelectMore = true;
    private TextView selectmore;
    /**
     * Set by enterExportSelectMode before entering select mode, so the export button takes the
     * place of the delete button; cleared whenever select mode is left.
     */
    private boolean isExport = false;
    private TextView tvExport;

    protected TextView tv_totalRecord;
    protected TextView tv_currentTotalPage;
    protected CheckBox checkboxAll;
    /**
     * Number of checked items, recounted on each initUI call while in select mode; the delete
     * dialog and export read it.
     */
    protected int currentSelctCount = 0;
    private boolean isShowAdd = true;

    /**
     * Header column drawn as a clickable text-and-arrow cell; INDEX_NOT_SHOW means every column is
     * plain text.
     */
    private int canClickIndex = INDEX_NOT_SHOW;
    private final static int INDEX_NOT_SHOW = -1;
    /**
     * Read only in the touch handler on tv_totalRecord, where it also lets that handler hide the
     * export button.
     */
    private boolean exportEnable = true;
    /**
     * Selection flags indexed by absolute item index across all pages, not by adapter position;
     * initExtendData keeps its size equal to getCountItem.
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    /**
     * Page count computed in initUI; it stays 0 until initUI has run once.
     */
    private int toltalPage;

    /**
     * Per-item flags: mIsItemSelected highlights a row in normal mode, mIsCheckBoxSelected marks
     * it for delete or export, and mCanbeSelect set to false hides its checkbox and keeps it out
     * of select-all.
     */
    public static class ItemStatus {
        public boolean mIsItemSelected = false;
        public boolean mIsCheckBoxSelected = false;
        public boolean mCanbeSelect = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_fragment_list_view_new, container, false);
        // Resets the clickable header column on every view creation, so a subclass that needs one
        // must call setClickIndex afterwards and then recreateHeadControl.
        setClickIndex(INDEX_NOT_SHOW);
        initData();
        return mRootView;
    }

    protected void setClickIndex(int index) {
        canClickIndex = index;
    }

    /**
     * Finds the views, then builds the adapter before setClickCallBack is attached to it. The
     * header is built last but before any row binds, which matters because onBindViewHolder sizes
     * each row by mListHeadItemsName.
     */
    public void initData() {
        tvHint = mRootView.findViewById(R.id.tvHint);
        layoutHead = mRootView.findViewById(R.id.layoutHead);
        selectmore = mRootView.findViewById(R.id.tv_multi_select);
        tv_totalRecord = mRootView.findViewById(R.id.tv_totalRecord);
        tv_totalRecord.setOnClickListener(this);
        tvExport = mRootView.findViewById(R.id.tvExport);
        if (tvExport != null) {
            tvExport.setOnClickListener(this);
        }

        tv_currentTotalPage = mRootView.findViewById(R.id.tv_currentTotalPage);
        if (!isNeedSelectMore) {
            selectmore.setVisibility(View.GONE);
        }
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        // This first initUI call runs before checkboxAll is looked up, which is why initUI checks
        // it for null.
        initUI();
        initRecyleView();

        checkboxAll = mRootView.findViewById(R.id.checkBoxAll);
        // Select-all copies the box state to every flag, then clears it again for items that may
        // not be selected, so those stay unchecked.
        checkboxAll.setOnClickListener(v -> {
            boolean isChecked = ((CheckBox) v).isChecked();
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = isChecked;
                if (i < getCountItem() && !itemStatusLinkedList.get(i).mCanbeSelect) {
                    itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                }
            }
            notifyDataAdapter();
        });

        selectmore.setOnClickListener(this);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);

        // The callback receives the absolute item index computed in onBindViewHolder.
        pointAdapter.setClickCallBack(index -> {
            if (!isSelectMore) {
                if (!isNeedTocallback) {
                    // Toggles the tapped row and clears all others, so at most one row is
                    // highlighted; onItemChlick then gets the index, or -1 when the same row was
                    // tapped a second time.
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
                // In select mode a tap flips the checkbox flag; notifyDataAdapter then recounts
                // the selection and redraws.
                itemStatusLinkedList.get(index).mIsCheckBoxSelected = !itemStatusLinkedList.get(index).mIsCheckBoxSelected;
            }
            notifyDataAdapter();
        });
        recreateHeadControl();
        // Sizes the status list to the current item count; it does nothing when initUI has already
        // done so.
        initExtendData(getCountItem());
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void initRecyleView() {
        // The custom layout manager catches IndexOutOfBoundsException during layout.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        pointAdapter = new MyAdapter();
        recyclerView.setAdapter(pointAdapter);
        MySmartRefreshLayout refreshLayout = mRootView.findViewById(R.id.refreshLayout);

        // Header and footer finish with zero duration and the rebound is zero, so a pull becomes a
        // page change without animation; auto load-more is off, so the next page loads only on an
        // upward drag.
        ClassicsHeader header = new ClassicsHeader(Objects.requireNonNull(getActivity()));
        header.setFinishDuration(0);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setFinishDuration(0);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(0);
        refreshLayout.setHeaderHeight(60.0f);
        refreshLayout.setFooterHeight(60.0f);
        refreshLayout.setEnableAutoLoadMore(false);

        // Pulling down goes back one page, never below 1, after a 1000 ms delay posted on a
        // Handler of the creating thread; initUI then refreshes the page label.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> new Handler().postDelayed(() -> {
            if (currentPageIndex > 1) {
                currentPageIndex--;
            }
            pointAdapter.notifyDataSetChanged();
            refreshLayout1.finishRefresh(0);
            initUI();
        }, 1000));

        // Pulling up goes forward one page, never past toltalPage; on the last page the same page
        // is simply redrawn.
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> new Handler().postDelayed(() -> {
            if (currentPageIndex < toltalPage) {
                currentPageIndex++;
            }
            pointAdapter.notifyDataSetChanged();
            refreshLayout12.finishLoadMore(0);
            initUI();
        }, 1000));
    }

    /**
     * Default column titles; subclasses override it to change the header, and each row list from
     * getItemArraryList needs at least as many entries.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> head = new ArrayList<String>();
        head.add(getString(R.string.pointName));
        head.add(getString(R.string.mileage));
        head.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        head.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        head.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return head;
    }

    /**
     * Rebuilds the header from recreateHead: every column is a fixed-width TextView except the one
     * at canClickIndex, which becomes a LinearLayout that forwards taps to onLayoutClick. It
     * returns early if the header layout has not been found yet.
     */
    protected void recreateHeadControl() {
        if (layoutHead == null) {
            return;
        }
        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();

        for (int i = 0; i < mListHeadItemsName.size(); i++) {
            if (canClickIndex == INDEX_NOT_SHOW || canClickIndex != i) {
                TextView textView = new TextView(getActivity());
                setTextParams(i == 0, textView, mListHeadItemsName.size());
                textView.setTextColor(getResources().getColor(R.color.resNormalText));
                textView.setText(mListHeadItemsName.get(i));
                layoutHead.addView(textView);
            } else {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                setLinearLayoutParams(i == 0, linearLayout, mListHeadItemsName.size(), i);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setOnClickListener(v -> onLayoutClick());
                layoutHead.addView(linearLayout);
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isFirstItem, LinearLayout linearLayout, int textViewNum, int index) {
        // With no columns there is no width to divide, so nothing is set.
        if (textViewNum == 0) {
            return;
        }
        linearLayout.setPadding(1, 0, 1, 0);
        DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int nSpacing = CommonFunction.dip2px(Objects.requireNonNull(getContext()), 60.0f);
        width -= nSpacing;
        int calculateWidth;
        // Example: 900 px left after the spacing and 3 columns give 900 / 3 + 40 = 340 px; the
        // first column is 64 px narrower, 276 px.
        if (textViewNum <= 3) {
            calculateWidth = width / textViewNum + 40;
        } else {
            // With more than three columns, a landscape screen fits up to five across, using width
            // / 5 + 80 once there are more than five; a portrait screen always sizes columns as
            // for three, so four or more columns together exceed the usable width.
            if (width > height) {
                if (textViewNum > 5) {
                    calculateWidth = width / 5 + 80;
                } else {
                    calculateWidth = width / textViewNum + 40;
                }
            } else {
                calculateWidth = width / 3 + 40;
            }
        }
        int extraWidth = 64;
        if (isFirstItem) {
            calculateWidth -= extraWidth;
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            linearLayout.setGravity(Gravity.CENTER);
        }
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(calculateWidth, LinearLayout.LayoutParams.MATCH_PARENT));


        //设置里面的两个控件了文本和三角号
        TextView textView = new TextView(getActivity());
        ImageView imageView = new ImageView(getActivity());
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Reads the title by index from mListHeadItemsName, so that list must be filled first, as
        // recreateHeadControl does.
        textView.setText(mListHeadItemsName.get(index));
        textView.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
        imageView.setImageResource(R.drawable.skin_spinner_click);
        imageView.setPadding(10, 0, 0, 0);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
    }

    @SuppressLint("RtlHardcoded")
    protected void setTextParams(boolean isFirst, TextView textView, int textViewNum) {
        if (textViewNum == 0) {
            return;
        }
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(1, 0, 1, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The width is held as a long, so the division and offset run in 64-bit arithmetic before
        // the cast back to int.
        long lWidth = width;
        int nSpacing = CommonFunction.dip2px(Objects.requireNonNull(getContext()), 60.0f);
        lWidth -= nSpacing;
        int nRetWidth;
        if (textViewNum <= 3) {
            nRetWidth = (int) (lWidth / textViewNum + 40L);
        } else {
            if (lWidth > height) {
                if (textViewNum > 5) {
                    nRetWidth = (int) (lWidth / 5 + 80L);
                } else {
                    nRetWidth = (int) (lWidth / textViewNum + 40L);
                }
            } else {
                nRetWidth = (int) (lWidth / 3 + 40L);
            }
        }
        int extraWidth = 64;
        if (isFirst) {
            // The first column loses its left padding and 64 px of width; header and row cells
            // share this, so both shrink equally.
            textView.setPadding(0, 0, 1, 0);
            nRetWidth -= extraWidth;
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setWidth(nRetWidth);
    }

    @Override
    public void onClick(View v) {
        // The same button enters select mode and, once in it, acts as the delete button.
        if (v.getId() == R.id.tv_multi_select) {
            if (isSelectMore) {
                //不允许直接删除，删除之前需要弹窗提示
                if (currentSelctCount <= 0) {
                    // With nothing checked a tip is shown and select mode stays on.
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                } else {
                    SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
                    dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                        @Override
                        public void onCancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onComfirm() {
                            // Walks from the highest index down, so deleting one item does not
                            // shift the indexes of checked items still to be visited; the bound
                            // keeps i inside both getCountItem and the status list.
                            for (int i = Math.min(getCountItem(), itemStatusLinkedList.size()) - 1; i >= 0; i--) {
                                if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                                    deleteItem(i);
                                }
                            }
                            // afterDelete lets the subclass react to the removals, then the
                            // simulated tap on tv_totalRecord leaves select mode through the
                            // branch below.
                            afterDelete();
                            tv_totalRecord.performClick();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // The text is set after show(); the count is the one from the last initUI
                    // recount.
                    dialog.setTextTips(String.format(getResources().getString(R.string.delete_tips), currentSelctCount));
                    return;
                }
            } else {
                // Entering select mode: in export mode the export button is shown and the delete
                // button hidden.
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                selectmore.setText(getResources().getString(R.string.LayerManagerDelete));
                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.VISIBLE);
                    selectmore.setVisibility(View.GONE);
                    setExportModeItemStatus();
                } else {
                    setDeleteModeItemStatus();
                }
            }
            notifyDataAdapter();
        } else if (v.getId() == R.id.tv_totalRecord) {
            // Acts only in select mode, where this view is the cancel label; it clears every flag,
            // restores the button texts and ends export mode.
            if (isSelectMore) {
                isSelectMore = false;
                checkboxAll.setVisibility(View.GONE);
                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.GONE);
                    selectmore.setVisibility(View.VISIBLE);
                }
                for (ItemStatus itemStatus : itemStatusLinkedList) {
                    itemStatus.mIsCheckBoxSelected = false;
                    itemStatus.mIsItemSelected = false;
                }
                checkboxAll.setChecked(false);
                selectmore.setText(getResources().getString(R.string.batchDelete));
                isExport = false;
                notifyDataAdapter();
            }
        } else if (v.getId() == R.id.tvExport) {
            // With nothing checked onExport gets an empty list; otherwise it gets the absolute
            // indexes of checked items in ascending order.
            if (currentSelctCount <= 0) {
                //没有选择任何点
                onExport(new ArrayList<>());
            } else {
                List<Integer> exportList = new ArrayList<>();
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                        exportList.add(i);
                    }
                }
                onExport(exportList);
            }
        }
    }

    /**
     * Hook run on entering delete selection; the default clears all flags so no earlier highlight
     * or check carries over.
     */
    protected void setDeleteModeItemStatus() {
        for (ItemStatus itemStatus : itemStatusLinkedList) {
            itemStatus.mIsCheckBoxSelected = false;
            itemStatus.mIsItemSelected = false;
        }
    }

    /**
     * Hook run on entering export selection, with the same default as the delete hook.
     */
    protected void setExportModeItemStatus() {
        for (ItemStatus itemStatus : itemStatusLinkedList) {
            itemStatus.mIsCheckBoxSelected = false;
            itemStatus.mIsItemSelected = false;
        }
    }

    /**
     * Leaves select mode through the same onClick path as tapping the cancel label.
     */
    public void exitSelectMode() {
        if (isSelectMore) {
            tv_totalRecord.performClick();
        }
    }

    /**
     * Leaving delete selection first resets isExport, so it is set afterwards and before the
     * simulated tap, which lets onClick show the export button.
     */
    public void enterExportSelectMode() {
        if (isSelectMore && !isExport) {
            exitSelectMode();
        }
        if (!isSelectMore) {
            isExport = true;
            selectmore.performClick();
        }
    }

    //TODO:需要重载的方法
    protected void deleteItem(int index) {

    }

    protected void afterDelete() {

    }

    /**
     * Total item count over all pages; the default 0 gives one empty page.
     */
    protected int getCountItem() {
        return 0;
    }

    /**
     * Cell texts for the item at an absolute index; a null or empty list leaves the row unbound.
     */
    protected ArrayList<String> getItemArraryList(int index) {
        return new ArrayList<>();
    }

    /**
     * Drawable shown before the row; 0 or less hides the image.
     */
    protected int getImageInFront(int index) {
        return -1;
    }

    /**
     * Tap on the clickable header column chosen with setClickIndex.
     */
    protected void onLayoutClick() {

    }

    /**
     * Called when the deleteTips dialog is confirmed.
     */
    protected void onDeleteItem() {

    }

    /**
     * Receives absolute indexes of the checked items, or an empty list.
     */
    protected void onExport(List<Integer> list) {

    }

    /**
     * Receives an absolute index, or -1 when a single-select row was deselected.
     */
    protected void onItemChlick(int index) {

    }
    //TODO:需要重载的方法

    public boolean isInSelectMode() {
        return isSelectMore;
    }

    public MyAdapter pointAdapter ;

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataAdapter() {
        initUI();
        pointAdapter.notifyDataSetChanged();
    }

    /**
     * Turning this off changes only the touch handler on tv_totalRecord.
     */
    public void setExportUnEnable() {
        exportEnable = false;
    }

    @SuppressLint({"StringFormatMatches", "ClickableViewAccessibility"})
    public void initUI() {
        // Returns while detached, since the string and style lookups below need the activity.
        if (getActivity() == null){
            return;
        }
        // Resizes the status list first; a changed count resets every flag.
        initExtendData(getCountItem());
        int totalRecord = getCountItem();
        // Example: 120 items give 120 / 50 = 2 plus 1 for the 20 left over, so 3 pages; 100 items
        // give 2; 0 items still give 1 page.
        toltalPage = totalRecord / itemLimit;
        if (totalRecord % itemLimit != 0||totalRecord==0) {
            toltalPage++;
        }
        // Pulls the current page back after the data shrinks, e.g. page 3 becomes 2 when 120 items
        // drop to 100.
        if (currentPageIndex > toltalPage) {
            currentPageIndex = toltalPage;
        }
        if (isSelectMore) {   //表明在删除模式,修改控件的显示和title
            int checkedItemCount = 0;
            for (ItemStatus itemStatus : itemStatusLinkedList) {
                if (itemStatus.mIsCheckBoxSelected) {
                    checkedItemCount++;
                }
            }
            currentSelctCount = checkedItemCount;
            if (itemStatusLinkedList.size() != 0) {
                //判断checkbox是否全选了
                int canUsedCount = 0;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mCanbeSelect) {
                        canUsedCount++;
                    }
                }
                // Select-all shows checked only when the checked count equals the number of
                // selectable items; with none selectable it stays unchecked.
                if (canUsedCount != 0) {
                    checkboxAll.setChecked(currentSelctCount == canUsedCount);
                } else {
                    checkboxAll.setChecked(false);
                }
            } else {
                checkboxAll.setChecked(false);
            }

            String strNums = String.format(getString(R.string.LayerManagerMenuTitleFormate), checkedItemCount);
            int strLen = strNums.length();
            SpannableString spannableString = new SpannableString(strNums);
            // The first two characters and the last get the plain style and the span from index 2
            // to length - 1 the count style, e.g. 2 to 11 for a 12-character text; the formatted
            // text must be at least three characters long.
            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.resDataList), 0, 2, 33);
            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.resDataListCount), 2, strLen - 3 + 2, 33);
            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.resDataList), strLen - 1, strLen, 33);

            tv_currentTotalPage.setText(spannableString);
            // In select mode this view becomes the cancel label.
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            // The listener returns true, so it consumes touches and a tap no longer reaches the
            // click listener; performClick still reaches onClick. The listener stays installed
            // after select mode ends, where ACTION_UP only resets the color.
            tv_totalRecord.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tv_totalRecord.setTextColor(Color.parseColor("#777777"));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isSelectMore) {
                            isSelectMore = false;
                            checkboxAll.setVisibility(View.GONE);
                            // Unlike onClick, this path also hides the export button when
                            // exportEnable is set.
                            if (tvExport != null && (isExport || exportEnable)) {
                                tvExport.setVisibility(View.GONE);
                                selectmore.setVisibility(View.VISIBLE);
                            }
                            for (ItemStatus itemStatus : itemStatusLinkedList) {
                                itemStatus.mIsCheckBoxSelected = false;
                                itemStatus.mIsItemSelected = false;
                            }
                            checkboxAll.setChecked(false);
                            selectmore.setText(getResources().getString(R.string.batchDelete));
                            tv_totalRecord.setTextColor(getResources().getColor(R.color.resDataTitle));
                            isExport = false;
                            notifyDataAdapter();
                        }
                        tv_totalRecord.setTextColor(getResources().getColor(R.color.resHSVItem));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        tv_totalRecord.setTextColor(getResources().getColor(R.color.resHSVItem));
                        break;
                }
                return true;
            });
            tv_totalRecord.setTextColor(getResources().getColor(R.color.resHSVItem));
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        } else {
            // Normal mode: this view shows the record count and the other label shows the current
            // and total page.
            String strNums = String.format(getString(R.string.SurfaceManagerNumsRecordTip), totalRecord);
            SpannableString recordNums = new SpannableString(strNums);
            int strLen = strNums.length();
            recordNums.setSpan(new TextAppearanceSpan(Objects.requireNonNull(getActivity()), R.style.resDataList), 0, strLen, 33);
            tv_totalRecord.setText(recordNums);
            if (isNeedSelectMore) {
                // With no records the batch button is hidden but keeps its space.
                selectmore.setVisibility(totalRecord > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            String strPagePosition = String.format(getString(R.string.current_total_page), currentPageIndex, toltalPage);
            int strPageLen = strPagePosition.length();
            SpannableString pagePosition = new SpannableString(strPagePosition);
            pagePosition.setSpan(new TextAppearanceSpan(Objects.requireNonNull(getActivity()), R.style.resDataList), 0, strPageLen, 33);

            tv_currentTotalPage.setText(pagePosition);
            tv_currentTotalPage.setText(pagePosition);
            if (checkboxAll != null) {
                if (checkboxAll.isChecked()) {
                    checkboxAll.setChecked(false);
                    checkboxAll.performClick();
                }
            }
            // The add button shows only outside select mode and only while isShowAdd is true.
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rows on a one-based page: earlier pages hold 50 and the last holds the remainder. Example:
     * 120 items, page 3 gives 120 - 2 * 50 = 20, page 1 gives 50. Before initUI sets toltalPage,
     * and for a page past the last, the result is 0.
     */
    protected int GetCountSpecialPage(int nCurrentPage) {
        if (toltalPage == 0) {
            return 0;
        }
        nCurrentPage = nCurrentPage - 1;
        int sum = 0;
        if (nCurrentPage < toltalPage - 1) {
            sum = itemLimit;
        }
        if (nCurrentPage == toltalPage - 1) {
            sum = getCountItem() - nCurrentPage * itemLimit;
            // With no items the single page holds zero rows.
            if (getCountItem() == 0)
                sum = 0;
        }
        return sum;
    }

    protected void initExtendData(int nCount) {
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<>();
        }
        int nSize = itemStatusLinkedList.size();
        // The list is rebuilt only when the count changed, and then every entry is new, so all
        // selection and mCanbeSelect flags reset even if one item was added or removed.
        if (nCount != nSize) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < nCount; i++) {
                ItemStatus itemStatus = new ItemStatus();
                itemStatusLinkedList.add(itemStatus);
            }
        }
    }

    /**
     * Shows only the rows of currentPageIndex; positions are page-relative and are turned into
     * absolute item indexes for data, flags and the click callback.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ItemClickCallBack clickCallBack;

        public void setClickCallBack(ItemClickCallBack clickCallBack) {
            this.clickCallBack = clickCallBack;
        }

        @Override
        public int getItemViewType(int position) {
            // One row type for every position.
            return 0;
        }

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_fragment_list_item_new, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder.itemView == null) {
                return;
            }
            // Example: page 2, position 5 gives (2 - 1) * 50 + 5 = 55.
            final int index = (currentPageIndex - 1) * itemLimit + position;
            ArrayList<String> strListValue = getItemArraryList(index);
            if (strListValue == null || strListValue.size() <= 0) {
                return;
            }
            TextView[] textViews = new TextView[mListHeadItemsName.size()];
            LinearLayout ll = holder.linearLayout;

            int imgRes = getImageInFront(index);
            if (imgRes > 0) {
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackgroundResource(imgRes);
            } else {
                holder.img.setVisibility(View.GONE);
            }

            // Removing all cells before adding keeps exactly one cell per header column on a
            // recycled row.
            ll.removeAllViews();
            for (int i = 0; i < mListHeadItemsName.size(); i++) {
                TextView textView = new TextView(getContext());
                setTextParams(i == 0, textView, mListHeadItemsName.size());
                // Text is black for the highlighted item; indexes beyond the status list fall back
                // to the normal color.
                textView.setTextColor(itemStatusLinkedList.size() > index ? (itemStatusLinkedList.get(index).mIsItemSelected ? Color.parseColor("#000000") : getResources().getColor(R.color.resHSVItem)) : getResources().getColor(R.color.resHSVItem));
                ll.addView(textView);
                textViews[i] = textView;
            }
            // The new listener is set before setChecked below, so a recycled holder's old
            // listener, bound to another index, never sees this change; if setChecked changes the
            // state, the new listener stores the same value and reruns initUI.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                itemStatusLinkedList.get(index).mIsCheckBoxSelected = isChecked;
                initUI();
            });

            if (isSelectMore) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(itemStatusLinkedList.get(index).mIsCheckBoxSelected);
                // Items that may not be selected get an unchecked, disabled, invisible checkbox
                // and a disabled row.
                if (!itemStatusLinkedList.get(index).mCanbeSelect) {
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

            for (int i = 0; i < mListHeadItemsName.size(); i++) {
                // Assumes the row list has an entry for each header column.
                String strText = strListValue.get(i);
                textViews[i].setText(strText);
            }

            // Odd positions on the page get the alternate background; a highlighted item overrides
            // both.
            if (position % 2 != 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            if (itemStatusLinkedList.size() > index) {
                if(itemStatusLinkedList.get(index).mIsItemSelected){
                    holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
                }
            }
            // Taps pass the absolute index, not the page position.
            holder.itemView.setOnClickListener(
                    v -> {
                        if (clickCallBack != null) {
                            clickCallBack.onItemClick(index);
                        }
                    }
            );
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Delegates to the two-argument bind, so payload updates redraw the whole row.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            // Row count for the current page only, e.g. 20 on the last page of 120 items.
            return GetCountSpecialPage(currentPageIndex);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public CheckBox checkBox;
            public LinearLayout linearLayout;

            public ViewHolder(@NonNull View view) {
                super(view);
                img = view.findViewById(R.id.img);
                checkBox = view.findViewById(R.id.check);
                linearLayout = view.findViewById(R.id.layoutTextItems);
            }
        }

    }

    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
    }

    /**
     * Receives absolute item indexes.
     */
    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    /**
     * Inverse of the bind offset: absolute index 55 on page 2 gives position 5; an index from
     * another page falls outside 0 to 49.
     */
    public int getAdpaterIndex(int position) {
        return position - (currentPageIndex - 1) * itemLimit;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Catches IndexOutOfBoundsException from a layout pass and prints the stack trace instead of
     * letting it propagate.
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

    /**
     * Confirmation for a single delete, separate from batch delete; the listener is attached after
     * show(), and confirm calls onDeleteItem before dismissing.
     */
    protected void deleteTips() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_delete, R.style.DialogBlackBgStyle);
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
     * Resets to the first page; the label and rows follow on the next initUI or notifyDataAdapter
     * call.
     */
    public void initCurrentPageIndex() {
        currentPageIndex = 1;
    }
}
