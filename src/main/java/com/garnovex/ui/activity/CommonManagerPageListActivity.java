/*
 * Shows a paged list of records inside an activity, with a scrolling header row, a checkbox
 * selection mode and hooks for bulk remove, import and export. The record count comes from
 * getItemsCount and each row's texts come from getIndexDataArray, both placeholders here that
 * subclasses replace along with the delete, add, import and click hooks. initListviewData,
 * ResetEveryPageOffestArray, ResetPageItemsIndex and DoListViewItemsNumsChange must run in that
 * order, because each fills state the next one reads: the page count, the first record of each
 * page, the record indices of the current page, and one ItemStatus per visible row. The adapter
 * maps a row position through mPageItemsIndex to a record index. Pull gestures, setScrollToPage
 * and jumpToSelectPoint change pages by funnelling into refreshUI or onPageChange.
 */
package com.garnovex.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovex.ui.R;
import com.garnovex.ui.activity.listview.SimpleFooter;
import com.garnovex.ui.activity.listview.SimpleHeader;
import com.garnovex.ui.activity.listview.ZrcListView;
import com.garnovex.ui.dialog.CustomAlertNewDialog;
import com.peldeno.ui.widget.CustomHScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as checkbox listener for the select-all box and as click listener for the edit text and
 * toolbar buttons; onCheckedChanged and onClick dispatch by view id.
 */
public class CommonManagerPageListActivity extends BaseCustomActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    /**
     * Looked up only in initUI, so code that touches it directly, such as jumpToSelectPoint and
     * finish, needs initUI to have run.
     */
    protected ZrcListView rightListView;// 主要实现list的操作
    protected ArrayList<String> mListHeadItemsName = new ArrayList<>();
    /**
     * Must stay positive because page counts divide by it. With the default, 250 records give
     * three pages of 100, 100 and 50 rows.
     */
    protected int mMaxShowLinesPage = 100;// 每页显示的数据数
    protected String mstrNoDataTip = "";
    protected int mValidDataCount = 0;
    protected int mCurrentSelectPageIndex = 0;//当前选中的页数 从0编号
    protected int mPagesCount = 0;// 数据总页数
    protected int mRecordCount = 0;
    /**
     * With 250 records and 100 per page it holds 0, 100 and 200.
     */
    protected ArrayList<Integer> mEveryPageOffestArray = new ArrayList<>();//包含分页数据在数据库中的各自偏移
    /**
     * Row position p shows record mPageItemsIndex.get(p); the adapter, the click handlers and
     * deletes all translate row positions through this list.
     */
    protected ArrayList<Integer> mPageItemsIndex = new ArrayList<>();// 当前页数据在数据库--所有数据中的偏移
    /**
     * Starts at -1 so that the first SetActionBarStatus(0) call gets past its same-status check
     * and takes effect.
     */
    protected int mCurrentListViewStatus = -1;// 0--普通状态 1--选择状态
    protected ListNumsColAdapter mColAdapter = null;
    protected LinearLayout mListHead = null;
    private Handler mHandler;// 存放调度执行的handler
    private View historyView = null;
    protected View mBarSurface;
    protected TextView mTextViewCount;

    protected TextView mTitleCenter = null;
    protected CheckBox mCheckBoxAllBox;
    protected TextView mTextViewEdit;
    protected TextView mTextViewName;
    protected View layoutBottomToolbar;
    protected View listLayout;
    protected boolean mItemCanLongClick = true;
    protected ArrayList<Integer> mSelectList = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox and is read when removal or import is confirmed, to choose
     * between the whole-data path and the per-row path.
     */
    protected boolean mbCheckAll = false;
    /**
     * Count shown in the selection title: mRecordCount when select-all covers every record,
     * otherwise the number of ticked rows on this page.
     */
    protected int mnSelectCount = 0;
    protected boolean mbMoreSelect = false;
    /**
     * Resource id passed to getImageInFront; -1 hides the leading image of every row.
     */
    protected int mndrawableId = -1;
    /**
     * Holds an absolute record index rather than a row position, so the highlight in getView
     * follows the record; -1 means no row is highlighted.
     */
    protected int mnOnclickSelect = -1;//点击行设置不同背景颜色刷新
    protected int deleteAllDataTipsID = R.string.sthlib_ui_is_delete_all_data;
    protected int mItemViewId = R.layout.sthlib_ui_layout_common_feature_manager_page_list_item;
    protected int mRootViewId = R.layout.sthlib_ui_layout_common_feature_manager_page_list;
    /**
     * One entry per row of the current page, holding checkbox visibility and selection; it is
     * rebuilt on every page change, which drops earlier ticks.
     */
    protected LinkedList<ItemStatus> mItemsExtendData;

    /**
     * Creates the list lazily so callers never see null, even before the first page is built.
     */
    protected LinkedList<ItemStatus> GetItemsExtendData() {
        if (mItemsExtendData == null)
            mItemsExtendData = new LinkedList<>();
        return mItemsExtendData;
    }

    /**
     * Placeholder record count; while it returns 0 the list shows the no-data tip and has no
     * pages.
     */
    protected int getItemsCount() {
        return 0;
    }

    /**
     * Removes every non-digit character and parses what is left, so "A12b3" gives 123 and a string
     * with no digits gives 0. Minus signs are removed too, so "-5" gives 5. A run of digits beyond
     * int range makes Integer.parseInt throw NumberFormatException.
     */
    protected int getStringExtractInt(String strValue) {
        Pattern p = Pattern.compile("[^0-9]");// 匹配除数字以外的字符
        Matcher m = p.matcher(strValue);
        String strResult = m.replaceAll("").trim();
        int nResult = Integer.parseInt(strResult.isEmpty() || strResult == "" ? "0" : strResult);
        return nResult;
    }

    /**
     * 初始化按钮的响应函数
     */
    protected void initButtonListener() {
        // Each button is optional in the layout, so only the buttons that are found get this
        // activity as listener and are routed through onClick.
        if (findViewById(R.id.barRemove) != null) {
            findViewById(R.id.barRemove).setOnClickListener(this);
        }
        if (findViewById(R.id.btAdd) != null) {
            findViewById(R.id.btAdd).setOnClickListener(this);
        }
        if (findViewById(R.id.btImport) != null) {
            findViewById(R.id.btImport).setOnClickListener(this);
        }

        if (findViewById(R.id.btSetting) != null) {
            findViewById(R.id.btSetting).setOnClickListener(this);
        }

        if (findViewById(R.id.buttonCancel) != null) {
            findViewById(R.id.buttonCancel).setOnClickListener(this);
        }
    }

    private void initListviewData() {
        mRecordCount = getItemsCount();
        // The flag halves the page size once and is cleared at once, so repeated refreshes do not
        // keep halving it.
        if (mbShowDoublePage) {
            mMaxShowLinesPage /= 2;
            mbShowDoublePage = false;
        }
        // Ceiling division: 250 records at 100 per page give 2 full pages plus 1 for the remaining
        // 50, so 3 pages; 200 records give exactly 2 and 0 records give 0.
        mPagesCount = mRecordCount / mMaxShowLinesPage + (mRecordCount % mMaxShowLinesPage != 0 ? 1 : 0);
    }

    private boolean mbShowDoublePage = false;

    protected void OnListSizeChangeForUI() {
        // Layouts without the no-data panel skip this; otherwise the panel shows mstrNoDataTip
        // when there are no records and is removed from the layout when there are some.
        View layoutTransformParameterDataTips = findViewById(R.id.layoutTransformParameterDataTips);
        if (layoutTransformParameterDataTips != null) {
            if (mRecordCount == 0) {
                layoutTransformParameterDataTips.setVisibility(View.VISIBLE);
                ((TextView) layoutTransformParameterDataTips.findViewById(R.id.textViewNoDataTips)).setText(mstrNoDataTip);
            } else {
                layoutTransformParameterDataTips.setVisibility(View.GONE);
            }
        }
    }

    protected void OnExternalImport() {
        // Collects the row positions on the current page whose checkbox is ticked, not record
        // indices; sureExternalImport receives them with the select-all flag and has to map them
        // through mPageItemsIndex if it needs records.
        ArrayList<Integer> vList = new ArrayList<>();
        for (int i = 0; i < GetItemsExtendData().size(); i++) {
            ItemStatus item_status = GetItemsExtendData().get(i);
            if (item_status.mIsCheckBoxSelected) {
                vList.add(i);
            }
        }
        // With nothing ticked a tip is shown and the import hook is not called.
        if (vList.size() == 0) {
            ShowTipsInfo(getString(R.string.sthlib_ui_surface_manager_operation_no_select_data));
            return;
        }
        sureExternalImport(vList, mbCheckAll);
    }


    /**
     * 获取分页后每个数据区的偏移位置
     */
    public void ResetEveryPageOffestArray() {
        mEveryPageOffestArray.clear();
        int recordIndex = 0;
        int nValidRecordIndex = 0;
        // Walks every page up to its row count and stores the index of its first row. For 250
        // records at 100 per page the loop adds 0, 100 and 200 and counts 250 records.
        for (int i = 0; i < mPagesCount; i++) {
            for (int j = 0; j < GetCountSpecialPage(i) && recordIndex < mRecordCount; j++) {
                if (j == 0) {
                    mEveryPageOffestArray.add(recordIndex);
                }
                recordIndex++;
                nValidRecordIndex++;
            }
        }

        // If the walk counted fewer records than mRecordCount, the record and page counts are cut
        // back to the walked total so later page math agrees with the offsets.
        if (nValidRecordIndex != mRecordCount) {
            mRecordCount = nValidRecordIndex;

            mPagesCount = mRecordCount / mMaxShowLinesPage + (mRecordCount % mMaxShowLinesPage != 0 ? 1 : 0);
        }
    }

    protected void OnRemove() {
        ArrayList<Integer> vList = new ArrayList<>();
        for (int i = 0; i < GetItemsExtendData().size(); i++) {
            ItemStatus item_status = GetItemsExtendData().get(i);
            if (item_status.mIsCheckBoxSelected) {
                vList.add(i);
            }
        }
        if (vList.size() == 0) {
            ShowTipsInfo(getString(R.string.sthlib_ui_surface_manager_operation_no_select_data));
            return;
        }
        // Select-all asks with the configurable delete-all text; otherwise the generic remove text
        // is used.
        String contentTips = mbCheckAll ? getString
                (deleteAllDataTipsID) : getResources().getString(R.string.sthlib_ui_surface_manager_remove_tip_content);
        // vList is captured now, but mbCheckAll is read when the user confirms, so the confirm
        // step sees the checkbox state at that moment.
        showRemoveDialog(contentTips, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onAlertDialogRemoveItemsSure(vList, mbCheckAll);
            }
        });
    }

    protected void onAlertDialogRemoveItemsSure(ArrayList<Integer> vList, boolean bAll) {
        // With bAll set, the positions are ignored and deleteAllData handles every record.
        if (bAll)
            deleteAllData();
        else {
            // Positions are mapped to record indices and deleted from last to first, so that if
            // deleteItem shifts later records down, the indices still waiting stay correct. For
            // example, ticked rows 2 and 5 on page 1 delete record 105 and then record 102.
            for (int i = vList.size() - 1; i >= 0; i--) {
                int nRecordIndex = mPageItemsIndex.get(vList.get(i));
                deleteItem(nRecordIndex);
            }
        }

        // Recounts and rebuilds the same page, clamped if it no longer exists, and then leaves
        // selection mode.
        refreshUI(true);
        SetActionBarStatus(0);
    }

    /**
     * Empty hook: removal changes no data until a subclass fills this and deleteItem.
     */
    protected void deleteAllData() {

    }

    protected void deleteItem(int nRecordIndex) {

    }

    /**
     * 重置当前页数据的具体项, 即页面数据索引的处理
     *
     * @param nPageIndex 页面索引
     */
    public void ResetPageItemsIndex(int nPageIndex) {
        // A page index out of range returns before the list is cleared, so the previous page's
        // indices stay in place.
        if (nPageIndex >= mEveryPageOffestArray.size()) {
            return;
        }

        int nCountSpecialPage = GetCountSpecialPage(nPageIndex);
        int nOffest = mEveryPageOffestArray.get(nPageIndex);
        mPageItemsIndex.clear();
        // Adds consecutive record indices starting at the page's offset; page 2 of 250 records
        // yields 200 through 249.
        for (int i = 0; i < nCountSpecialPage; i++) {
            // Early stops: the last page stops when the offset reaches mRecordCount, and an
            // earlier page stops on reaching the last page's first offset.
            if (nPageIndex == mPagesCount - 1) {
                if (nOffest >= mRecordCount) {
                    return;
                }
            } else if (nPageIndex < mPagesCount - 1 && nOffest >= mEveryPageOffestArray.get(mPagesCount - 1)) {
                return;
            }

            mPageItemsIndex.add(nOffest++);
        }
    }

    /**
     * 获取指定页面的数据数
     *
     * @param nPageIndex 页面索引
     * @return 页面的数据数
     */
    protected int GetCountSpecialPage(int nPageIndex) {
        // Gives mMaxShowLinesPage for every page before the last, the remainder for the last page
        // and 0 outside the range; for 250 records page 2 gives 250 - 100*2 = 50. With no pages,
        // page 0 counts as past the last page, so it gives 0.
        if (nPageIndex < 0) {
            return 0;
        }

        if (nPageIndex < mPagesCount - 1) {
            return mMaxShowLinesPage;
        } else if (nPageIndex == mPagesCount - 1) {
            return mRecordCount - mMaxShowLinesPage * (mPagesCount - 1);
        } else {
            return 0;
        }
    }

    /**
     * 重置显示项 由于不重新读取数据库，则直接重置分页偏移等数据即可
     *
     * @param nPageIndex
     */
    protected void ResetListView(int nPageIndex) {
        // Reuses the current mRecordCount and mPagesCount, so initListviewData must run first
        // whenever the record count may have changed.
        ResetEveryPageOffestArray();
        mCurrentSelectPageIndex = nPageIndex;
        // Clamps the page: with 3 pages a request for page 7 lands on page 2; with no pages the
        // index becomes -1 and is then raised back to 0.
        if (mCurrentSelectPageIndex >= mPagesCount) {
            mCurrentSelectPageIndex = mPagesCount - 1;
        }

        if (mCurrentSelectPageIndex < 0) {
            mCurrentSelectPageIndex = 0;
        }
        ResetPageItemsIndex(mCurrentSelectPageIndex);
    }

    /**
     * 初始化相关数据
     */
    protected void initData() {
        mListHead = findViewById(R.id.surfaceManagerListHead);
        // View lookups come first because later steps read the header layout and the title views
        // set there.
        initDetailData();
        mListHeadItemsName = readListHeadItemsFromWhere();

        // The handler is created here, before initUI installs the pull listeners that post delayed
        // work to it.
        mHandler = new Handler();
        recreateHeadControl();
        // Counts, offsets, page indices and row statuses are built in dependency order, starting
        // on page 0.
        initListviewData();
        ResetListView(0);
        // mColAdapter is still null at this point, so only the row statuses and the toolbar texts
        // are updated.
        DoListViewItemsNumsChange();
    }

    /**
     * Each lookup may return null for a layout that lacks the view, so later code null-checks
     * these fields before using them.
     */
    protected void initDetailData() {
        mTitleCenter = findViewById(R.id.textViewShowPageIndex);
        mCheckBoxAllBox = findViewById(R.id.checkBoxAll);
        mTextViewCount = findViewById(R.id.textViewShowNumsRecord);
        mTextViewEdit = findViewById(R.id.textViewEdit);
        mBarSurface = findViewById(R.id.barSurface);
        layoutBottomToolbar = findViewById(R.id.layoutBottomToolbar);
        listLayout = findViewById(R.id.listLayout);
        if (mTextViewEdit != null) {
            mTextViewEdit.setOnClickListener(this);
        }
        if (mCheckBoxAllBox != null) {
            mCheckBoxAllBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Rebuilds one header TextView per column name, sized by setTextParams with the same column
     * count the rows use, so header and row columns line up. It returns early when
     * surfaceManagerListHead is missing; otherwise layoutTextItems must exist.
     */
    protected void recreateHeadControl() {
        if (mListHead == null) {
            return;
        }

        LinearLayout layout_headData = findViewById(R.id.layoutTextItems);
        layout_headData.removeAllViews();
        for (int i = 0; i < mListHeadItemsName.size(); i++) {
            TextView headTV = new TextView(this);
            setTextParams(headTV, mListHeadItemsName.size());
            headTV.setTextColor(getResources().getColor(R.color.sthlib_ui_btn_txt));
            headTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            headTV.setText(mListHeadItemsName.get(i));
            layout_headData.addView(headTV);
        }
    }

    /**
     * The width starts as the screen width minus 60dp and is then split by the column count.
     * Example at 1080x1920 px and density 3: 1080 - 180 = 900, so two columns get 900/2 + 40 = 490
     * px each.
     */
    protected void setTextParams(TextView tv, int nItem) {
        // Zero columns leave the view untouched, which also avoids dividing by zero.
        if (nItem == 0) {
            return;
        }

        tv.setMaxLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        tv.setPadding(1, 0, 1, 0);
        tv.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int extra = dip2px(this, 60f);
        int mWidth = width - extra;
        if (nItem <= 3) { // 三个以内
            mWidth /= nItem;
            mWidth += 40;
        } else {
            // With four or more columns: if the usable width exceeds the screen height, at most
            // five columns share it plus 20 px, so 1920x1080 with seven columns gives (1920-180)/5
            // + 20 = 368; otherwise three columns share it, giving 900/3 + 40 = 340.
            if (mWidth > height) {
                final int MAX_ROLL = 5;
                if (nItem > MAX_ROLL) {
                    mWidth /= MAX_ROLL;
                } else {
                    mWidth /= nItem;
                }
                mWidth += 20;
            } else {
                mWidth /= 3;
                mWidth += 40;
            }
        }
        tv.setWidth(mWidth);
    }

    /**
     * Converts dp to px and rounds to nearest by adding 0.5 before truncating: 60dp at density
     * 1.33 gives 79.8 + 0.5 = 80.3, so 80.
     */
    protected int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reached from a row long-press; switches to selection mode and shows the edit toolbar.
     */
    protected void OnEdit() {
        SetActionBarStatus(1);
        ShowUITips(true);
    }

    protected void SetActionBarStatus(int nActionBarStatus) {
        // A request for the current status returns early and keeps the current ticks.
        if (mCurrentListViewStatus == nActionBarStatus) {
            return;
        }

        // Normal mode hides and unticks every row checkbox; selection mode shows them unticked and
        // sets the title to zero selected. Both branches invalidate the options menu so that menu
        // code can read the new mode.
        if (nActionBarStatus == 0) {
            mCurrentListViewStatus = 0;
            invalidateOptionsMenu();
            for (ItemStatus item_Extend : GetItemsExtendData()) {
                item_Extend.mIsCheckBoxSelected = false;
                item_Extend.mIsCheckBoxVisible = false;
            }
            if (mTextViewEdit != null) {
                mTextViewEdit.setText(getString(R.string.sthlib_ui_multiple_selection));
            }
        } else if (1 == nActionBarStatus) {
            mCurrentListViewStatus = 1;
            invalidateOptionsMenu();
            for (ItemStatus item_Extend : GetItemsExtendData()) {
                item_Extend.mIsCheckBoxSelected = false;
                item_Extend.mIsCheckBoxVisible = true;
            }
            selectNumberTitle(0);
            if (mTextViewEdit != null) {
                mTextViewEdit.setText(getString(R.string.sthlib_ui_global_cancel));
            }
        }

        if (mColAdapter != null) {
            mColAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes one row's horizontal scroll view follow the header: each header scroll is replayed on
     * that row's view with smoothScrollTo. getView registers one of these per inflated row.
     */
    class OnScrollChangedListenerImp implements
            CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(CustomHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    /**
     * Forwards touches on the header to its horizontal scroll view and returns false, so the
     * header's own touch handling still runs.
     */
    private class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            if (mListHead != null) {
                ((CustomHScrollView) mListHead
                        .findViewById(R.id.headHorizontalScrollView))
                        .onTouchEvent(arg1);
            }
            return false;
        }
    }

    /**
     * A row long-press enters selection mode through OnEdit.
     */
    private class OnLongClickListener implements ZrcListView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(ZrcListView parent, View view, int position, long id) {
            OnEdit();
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initUI() {
        rightListView = (ZrcListView) findViewById(R.id.listViewCommonFeatureItems);
        if (mListHead != null) {
            mListHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        }
        mTextViewName = (TextView) findViewById(R.id.textIndex);
        // textIndex must be present in the layout because it is used without a null check.
        mTextViewName.setText(getString(R.string.sthlib_ui_data_name));
        // The flag is read only once here, so changing mItemCanLongClick after initUI has no
        // effect.
        if (mItemCanLongClick) {
            rightListView
                    .setOnItemLongClickListener(new OnLongClickListener());
        }
        rightListView.setOnItemClickListener(new OnItemClickListener());

        // 设置HeadView样式
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        rightListView.setHeadable(header);

        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        rightListView.setFootable(footer);
        // Each list touch is also passed to the header's horizontal scroll view; the header's
        // scroll changes are then relayed to every row by OnScrollChangedListenerImp.
        rightListView.setOnTouchListener(new View.OnTouchListener() {

            int y1;
            int y2;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListHead != null) {
                    ((CustomHScrollView) mListHead.findViewById(R.id.headHorizontalScrollView)).onTouchEvent(event);
                }
                // y1 is taken on down and y2 is updated on each move, so on up y1 - y2 is how far
                // the finger travelled upward; more than 300 px starts load-more when a next page
                // exists.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    y1 = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    y2 = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 向上滑动超过300像素时加载下一页
                    if (y1 - y2 > 300 ) {
                        if (mCurrentSelectPageIndex + 1 <= mPagesCount - 1) {
                            rightListView.startLoadMore();
                            // The load-more start listener is set again on each qualifying swipe;
                            // it advances only in normal mode with a later page present, and
                            // otherwise stops the loading footer.
                            rightListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                                @Override
                                public void onStart() {
                                    if (mCurrentListViewStatus == 0 && mPagesCount > 1 && mCurrentSelectPageIndex + 1 <= mPagesCount - 1) {
                                        loadMore(true);
                                    } else {
                                        rightListView.stopLoadMore();
                                    }
                                }
                            });
                        }
                    }
                }
                // Logs the vertical distance of the gesture for each event the list receives.
                Log.i("Y",String.valueOf(y2-y1));
                return false;
            }
        });
        // Pulling down from the top goes to the previous page through refresh, but only in normal
        // mode with more than one page; otherwise the header shows the load-failed text.
        rightListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                if (mCurrentListViewStatus == 0 && mPagesCount > 1) {
                    refresh(true);
                } else {
                    rightListView.setRefreshFail(getString(R.string.sthlib_ui_custom_data_load_faile));
                }
            }
        });
        // 为ListView填充数据
        mColAdapter = new ListNumsColAdapter(this);
        rightListView.setAdapter(mColAdapter);
        // Starts in normal mode with the page-count toolbar showing.
        SetActionBarStatus(0);
        ShowUITips(false);
    }

    /**
     * After a 1 s delay on mHandler, moves to the next page if one exists, rebuilds it with
     * refreshUI and scrolls to its first row. If there is no next page, or bTop is false, it only
     * stops the footer.
     */
    private void loadMore(boolean bTop) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bTop) {
                    if (mCurrentSelectPageIndex + 1 <= mPagesCount - 1) {
                        mCurrentSelectPageIndex++;
                        rightListView.setLoadMoreSuccess();
                        refreshUI(true);
                        if (rightListView != null) {
                            rightListView.setSelection(0);
                        }
                    } else {
                        rightListView.stopLoadMore();
                    }
                } else {
                    rightListView.stopLoadMore();
                }
            }
        }, 1000);
    }

    /**
     * After 0.5 s, steps back one page when not already on page 0 and reports success; otherwise
     * it reports failure. From page 2 the list shows page 1.
     */
    private void refresh(boolean bTop) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentSelectPageIndex >= 1) {
                    mCurrentSelectPageIndex--;
                    if (mCurrentSelectPageIndex >= 0 && mCurrentSelectPageIndex < mPagesCount && bTop) {
                        refreshUI(true);
                        rightListView.setRefreshSuccess(getString(R.string.sthlib_ui_custom_data_load_succeed));
                    } else {
                        rightListView.setRefreshFail(getString(R.string.sthlib_ui_custom_data_load_faile));
                    }
                } else {
                    rightListView.setRefreshFail(getString(R.string.sthlib_ui_custom_data_load_faile));
                }
            }
        }, 500);
    }

    protected void onExportSome(ArrayList<Integer> vList) {

    }

    protected void onExportAll() {

    }

    /**
     * 生成不与已有文件重名的文件路径，重名时在文件名后追加 _序号
     */
    protected String ProcessFileName(String strFolder, String strName, String strExtension) {
        // Checks only whether files exist and creates nothing. With folder "out", name "pts" and
        // extension ".csv", if out/pts.csv and out/pts_1.csv exist it returns out/pts_2.csv.
        String strPath = strFolder + "/" + strName + strExtension;
        File file = new File(strPath);
        int nIndex = 0;
        while (file.exists()) {
            nIndex++;
            strPath = strFolder + "/" + strName + "_" + nIndex + strExtension;
            file = new File(strPath);
        }
        return strPath;
    }

    /**
     * Ignores targets out of range and the current page, so neither causes a rebuild or a mode
     * reset.
     */
    protected void setScrollToPage(int to_page_index, boolean bSmooth) {
        if (to_page_index < 0 || to_page_index >= mPagesCount
                || mCurrentSelectPageIndex == to_page_index) {
            return;
        }

        mCurrentSelectPageIndex = to_page_index;
        onPageChange(bSmooth);
    }

    /**
     * Rebuilds the page indices first, because DoListViewItemsNumsChange reads them, and then
     * leaves selection mode.
     */
    private void onPageChange(boolean bSmooth) {
        ResetPageItemsIndex(mCurrentSelectPageIndex);
        DoListViewItemsNumsChange();
        SetActionBarStatus(0);
    }

    /**
     * 处理当前页面显示的数据数量
     */
    protected void DoListViewItemsNumsChange() {
        // Makes one fresh ItemStatus per row holding its absolute record index; this relies on
        // mPageItemsIndex having at least as many entries as the page's row count.
        int nCountSpecialPage = GetCountSpecialPage(mCurrentSelectPageIndex);
        GetItemsExtendData().clear();
        for (int i = 0; i < nCountSpecialPage; i++) {
            ItemStatus item_extend = new ItemStatus();
            item_extend.mTheItemRecordIndex = mPageItemsIndex.get(i);
            GetItemsExtendData().add(item_extend);
        }

        if (mColAdapter != null) {
            mColAdapter.notifyDataSetChanged();
        }
        ShowUITips(false);
    }

    /**
     * layoutToolbarSurface is used without a null check, so every layout that uses this activity
     * must contain it.
     */
    protected void ShowUITips(boolean ShowEdit) {
        if (ShowEdit) {
            findViewById(R.id.layoutToolbarSurface).setVisibility(View.GONE);
            if (mCheckBoxAllBox != null) {
                mCheckBoxAllBox.setVisibility(View.VISIBLE);
            }
            if (mTextViewCount != null) {
                mTextViewCount.setVisibility(View.GONE);
            }

            if (mBarSurface != null) {
                mBarSurface.setVisibility(View.VISIBLE);
            }
            setEditRemoveStatue();
        } else {
            findViewById(R.id.layoutToolbarSurface).setVisibility(View.VISIBLE);
            if (mBarSurface != null) {
                mBarSurface.setVisibility(View.GONE);
            }

            if (mTextViewCount != null) {
                mTextViewCount.setVisibility(View.VISIBLE);
            }
            if (mCheckBoxAllBox != null) {
                mCheckBoxAllBox.setVisibility(View.GONE);
            }

            // The record total shown is mRecordCount across all pages, not the number of rows on
            // this page.
            if (mTextViewCount != null) {
                mTextViewCount.setText(String.format(getResources().getString
                        (R.string.sthlib_ui_surface_manager_nums_record_tip), mRecordCount));
            }
            // The title shows the 1-based page as "index/count": page index 1 of 3 formats 2 and
            // 3. With no pages, the index shown is 0.
            if (mTitleCenter != null) {
                int nPageCountIndex = 0;
                if (mPagesCount <= 0) {
                    nPageCountIndex = 0;
                } else {
                    nPageCountIndex = mCurrentSelectPageIndex + 1;
                }
                String strPageIndex = String.format(getResources().getString(R.string.sthlib_ui_surface_manager_page_index_tip), nPageCountIndex);
                String strPageCount = String.format(getResources().getString(R.string.sthlib_ui_surface_manager_page_count_tip), mPagesCount);
                mTitleCenter.setText(strPageIndex + "/" + strPageCount);
            }
            invalidateOptionsMenu();

            // With no records the list and the edit switch are made invisible but keep their space
            // in the layout.
            if (mRecordCount == 0) {
                findViewById(R.id.listLayout).setVisibility(View.INVISIBLE);
                if (mTextViewEdit != null) {
                    mTextViewEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
                if (mTextViewEdit != null) {
                    mTextViewEdit.setVisibility(View.VISIBLE);
                }
            }
            setCommonStatue();
        }
    }

    /**
     * Formats the selection count into the title, replacing the page text while selection mode is
     * on.
     */
    private void selectNumberTitle(int nSelectCount) {
        if (mTitleCenter == null) {
            return;
        }
        String formate = getResources().getString(R.string.sthlib_ui_layer_manager_menu_title_formate);
        String strTitle = String.format(formate, nSelectCount);
        mTitleCenter.setText(strTitle);
    }

    /**
     * Hook called at the end of the edit branch of ShowUITips, after the select-all box and the
     * remove bar are shown.
     */
    protected void setEditRemoveStatue() {

    }

    /**
     * Hook called at the end of the normal branch of ShowUITips, after counts, title and list
     * visibility are set.
     */
    protected void setCommonStatue() {

    }


    /**
     * By default returns nID for every row, so one image shows on all rows unless a subclass
     * overrides it; getView hides the image when this returns -1.
     */
    protected int getImageInFront(int nPos, int nID) {
        return nID;
    }

    /**
     * 列表项点击监听
     */
    private class OnItemClickListener implements ZrcListView.OnItemClickListener {
        @TargetApi(16)
        @Override
        public void onItemClick(ZrcListView parent, View view, int position,
                                long id) {
            // In selection mode a tap toggles that row's flag and redraws, and getView then ticks
            // the checkbox. In normal mode the tapped record is highlighted and onListItemClick
            // gets its absolute record index, so position 3 on page 1 passes 103.
            if (mCurrentListViewStatus == 1) {
                for (int i = 0; i < GetItemsExtendData().size(); i++) {
                    ItemStatus item_status = GetItemsExtendData().get(i);
                    if (position == i) {
                        item_status.mIsCheckBoxSelected = !item_status.mIsCheckBoxSelected;
                    }
                }
                if (mColAdapter != null) {
                    mColAdapter.notifyDataSetChanged();
                }
            } else {
                mnOnclickSelect = mPageItemsIndex.get(position);
                onListItemClick(view, mPageItemsIndex.get(position));
                mColAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives an absolute record index despite its parameter name.
     */
    protected void onListItemClick(View view, int position) {

    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean bChecked) {
        // Only the select-all box is registered with this listener. When it is ticked, every row
        // on this page is marked and the count becomes mRecordCount, so with 250 records the title
        // reads 250 although only 100 rows are shown.
        if (view.getId() == mCheckBoxAllBox.getId()) {
            mbCheckAll = bChecked;
            mnOnclickSelect = -1;
            if (mbCheckAll) {
                for (ItemStatus item_Extend : GetItemsExtendData()) {
                    item_Extend.mIsCheckBoxSelected = true;
                }
                mnSelectCount = mRecordCount;
                selectNumberTitle(mnSelectCount);
            } else {
                // An untick also arrives when the adapter clears select-all after a single row is
                // unticked. The adapter first sets mnSelectCount to the partial count, so this
                // guard keeps the remaining ticks; rows are cleared only when the count equals all
                // records or zero.
                if (mnSelectCount == mRecordCount || mnSelectCount == 0) {
                    for (ItemStatus item_Extend : GetItemsExtendData()) {
                        item_Extend.mIsCheckBoxSelected = false;
                    }
                }
            }
            if (mColAdapter != null) {
                mColAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Background color for the tapped row; subclasses can override it.
     */
    protected int getSelectedItemBackgroundColor() {
        return getResources().getColor(R.color.sthlib_ui_list_item_selected_new);
    }

    /**
     * Also listens to the row checkboxes it binds, through its own onCheckedChanged.
     */
    public class ListNumsColAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        private Context mContext;

        private int mCurrentItems = -1;

        public List<ViewHolder> mHolderList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        public ListNumsColAdapter(Context mContext) {
            this.mContext = mContext;
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count is the current page's size, so the list never asks for more rows than
            // mPageItemsIndex covers.
            int mTheItems = GetCountSpecialPage(mCurrentSelectPageIndex);
            if (mCurrentItems != mTheItems) {
                mCurrentItems = mTheItems;
            }
            return mTheItems;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(16)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int nItems = mListHeadItemsName.size();
            ViewHolder holder = null;
            View viewConvertView = convertView;
            // New rows are inflated, registered to follow the header's horizontal scroll, and
            // given one TextView per header column; recycled rows take their holder from the view
            // tag.
            if (viewConvertView == null) {
                holder = new ViewHolder();
                viewConvertView = mLayoutInflater.inflate(mItemViewId, null);
                holder.layoutItem = viewConvertView.findViewById(R.id.layoutItem);
                holder.isSelectedCheckBox = viewConvertView.findViewById(R.id.checkBoxIsSelected);
                holder.customHScrollView = viewConvertView.findViewById(R.id.headHorizontalScrollView);
                holder.imageViewPointStyle = viewConvertView.findViewById(R.id.imageviewPointStyle);
                holder.headIndex = viewConvertView.findViewById(R.id.textIndex);
                if (mListHead != null) {
                    ((CustomHScrollView) mListHead.findViewById(R.id.headHorizontalScrollView))
                            .AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.customHScrollView));
                }
                viewConvertView.setTag(holder);

                holder.items = new TextView[nItems];
                holder.layout_items = viewConvertView.findViewById(R.id.layoutTextItems);
                holder.layout_items.setClickable(true);
                holder.layout_items.removeAllViews();
                for (int i = 0; i < nItems; i++) {
                    TextView txtItem = new TextView(mContext);
                    txtItem.setGravity(Gravity.CENTER_VERTICAL);
                    setTextParams(txtItem, nItems);
                    txtItem.setTextColor(getResources().getColor(R.color.sthlib_ui_btn_txt));
                    txtItem.setMaxLines(3);
                    holder.layout_items.addView(txtItem);
                    holder.items[i] = txtItem;
                }
            } else {
                holder = (ViewHolder) viewConvertView.getTag();
            }
            // Entry 0 of the row data fills the index column and entries 1 to n fill the n
            // columns, so getIndexDataArray must return the header count plus one strings; an
            // empty list hides the row.
            ArrayList<String> pItems = getIndexDataArray(mPageItemsIndex.get(position));
            if (pItems.size() > 0 && holder.items != null) {
                // Display each text
                holder.layoutItem.setVisibility(View.VISIBLE);
                holder.headIndex.setText(String.valueOf(pItems.get(0)));
                for (int i = 0; i < holder.items.length; i++) {
                    String strInfo = pItems.get(i + 1);
                    holder.items[i].setText(strInfo);
                }
            } else {
                holder.layoutItem.setVisibility(View.GONE);
            }

            // getImageInFront is evaluated for each row; -1 hides the image.
            if (getImageInFront(position, mndrawableId) != -1) {
                holder.imageViewPointStyle.setVisibility(View.VISIBLE);
                holder.imageViewPointStyle
                        .setImageResource(getImageInFront(position, mndrawableId));
            } else {
                holder.imageViewPointStyle.setVisibility(View.GONE);
            }
            // Checkbox state comes from the row's ItemStatus. In selection mode the tag holds the
            // row position that onCheckedChanged uses to find that ItemStatus.
            if (position < GetItemsExtendData().size()) {
                if (holder.isSelectedCheckBox != null) {
                    if (mCurrentListViewStatus == 1) {
                        holder.isSelectedCheckBox.setTag(position);
                        holder.isSelectedCheckBox.setVisibility(GetItemsExtendData()
                                .get(position).mIsCheckBoxVisible ? View.VISIBLE
                                : View.INVISIBLE);
                        holder.isSelectedCheckBox
                                .setChecked(GetItemsExtendData().get(position)
                                        .mIsCheckBoxSelected);
                        holder.isSelectedCheckBox.setOnCheckedChangeListener(this);

                    } else {
                        // In normal mode a hidden checkbox uses GONE, giving its space back to the
                        // row.
                        holder.isSelectedCheckBox
                                .setVisibility(GetItemsExtendData().get(position)
                                        .mIsCheckBoxVisible ? View.VISIBLE
                                        : View.GONE);
                    }
                }

            }
            // The highlight compares record indices, so it marks the tapped record only while that
            // record is on the shown page.
            int nPosition = mPageItemsIndex.get(position);
            if (nPosition == mnOnclickSelect) {
                holder.layoutItem.setBackgroundColor(getSelectedItemBackgroundColor());
            } else {
                holder.layoutItem.setBackgroundColor(getResources().getColor(R.color.sthlib_ui_white));
            }
            return viewConvertView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores the tick in the row's ItemStatus, then counts the ticked rows on the page.
            Integer nTag = (Integer) buttonView.getTag();
            GetItemsExtendData().get(nTag).mIsCheckBoxSelected = isChecked;
            int nSelect = 0;
            for (ItemStatus item_Extend : GetItemsExtendData()) {
                if (item_Extend.mIsCheckBoxSelected) {
                    nSelect++;
                }
            }
            // When the records span several pages and select-all is still ticked, a full page of
            // ticks keeps the count at mRecordCount. Otherwise the count is the page's ticks and
            // select-all follows whether every row is ticked: with 100 rows, unticking one shows
            // 99 and clears select-all.
            if (((mRecordCount > mMaxShowLinesPage)) && mCheckBoxAllBox != null && mCheckBoxAllBox.isChecked() && nSelect == GetItemsExtendData().size()) {
                mnSelectCount = mRecordCount;
                selectNumberTitle(mnSelectCount);
            } else {
                mnSelectCount = nSelect;
                if (mCheckBoxAllBox != null) {
                    mCheckBoxAllBox.setChecked(nSelect >= getCount());
                }
                selectNumberTitle(nSelect);
            }
        }
    }

    /**
     * Builds a two-button confirm dialog. The confirm button calls the listener with a null view,
     * so listeners must not rely on their argument; cancel does nothing beyond the dialog's own
     * handling.
     */
    protected void showRemoveDialog(@NonNull
                                            String strContent, @Nullable
                                            final View.OnClickListener onClickListener) {
        final CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(this);
        builder.setTitle(getString(R.string.sthlib_ui_tip));
        builder.setMessage(strContent);
        builder.setNegativeButton(R.string.sthlib_ui_global_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        builder.setPositiveButton(getString(R.string.sthlib_ui_global_sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        int whichButton) {
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }
                }).show();
    }

    /**
     * Empty hook; it receives row positions on the current page and the select-all flag from
     * OnExternalImport.
     */
    protected void sureExternalImport(ArrayList<Integer> vList, boolean bAll) {

    }

    /**
     * Returning a non-null view makes onCreate use it instead of mRootViewId.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Placeholder row data: the header count plus one copies of "index:index", so record 7 with
     * two columns gives three "7:7" strings.
     */
    public ArrayList<String> getIndexDataArray(int nRecordIndex) {
        ArrayList<String> strResultArrayList = new ArrayList<>();
        int nCount = mListHeadItemsName.size();
        for (int i = 0; i <= nCount; i++) {
            String strInfo = String.valueOf(nRecordIndex) + ":" + String.valueOf(nRecordIndex);
            strResultArrayList.add(strInfo);
        }
        return strResultArrayList;
    }

    /**
     * Per-row UI state for the current page; mTheItemRecordIndex is the absolute record index and
     * stays -1 until set.
     */
    public static class ItemStatus {
        public boolean mIsCheckBoxVisible = false;
        public boolean mIsCheckBoxSelected = false;
        public int mTheItemRecordIndex = -1;
    }

    /**
     * Caches a row's views in the row's tag so that recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView headIndex;
        TextView[] items;
        LinearLayout layout_items;
        ImageView imageViewPointStyle;
        CheckBox isSelectedCheckBox;
        CustomHScrollView customHScrollView;// 自定义的横向滚动视图
        LinearLayout layoutItem;
    }

    /**
     * <p>从什么地方读取表头信息</p>
     */
    public ArrayList<String> readListHeadItemsFromWhere() {
        // Default labels for two columns; it is called once in initData, before the header is
        // built.
        ArrayList<String> resultList = new ArrayList<>();
        resultList.add("点名");
        resultList.add("编码");
        return resultList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView takes precedence; with it null and mRootViewId 0, no content is set.
        if (getContentView() != null) {
            setContentView(getContentView());
        } else {
            if (mRootViewId != 0) {
                setContentView(mRootViewId);
            }
        }
        mstrNoDataTip = getString(R.string.sthlib_ui_now_operation_deny_for_no_data);
        // initData must come before initUI because it sets mHandler, the counts and the first page
        // that the adapter and listeners read; initButtonListener then wires the toolbar buttons.
        initData();
        initUI();
        initButtonListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page index is saved; selection mode and ticks are not restored.
        outState.putInt("CurrentPageSelectIndex", mCurrentSelectPageIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        restoreUIInstanceState(state);
    }

    protected void restoreUIInstanceState(Bundle state) {
        // Bundle.getInt returns 0 for a missing key, so a missing value restores page 0.
        int nCurrentSelectPageIndex = state.getInt("CurrentPageSelectIndex");
        recreateHeadControl();
        initListviewData();
        OnListSizeChangeForUI();
        // Rebuilds the saved page, clamped to the available pages, and refreshes its rows and
        // title.
        ResetListView(nCurrentSelectPageIndex);
        onPageChange(true);
    }

    /**
     * Toggles between modes. On entering selection mode the select-all box is unticked first, and
     * SetActionBarStatus then resets every row's tick.
     */
    protected void handleMultipleChoice() {
        if (mCurrentListViewStatus == 0) {
            if (mCheckBoxAllBox != null) {
                mCheckBoxAllBox.setChecked(false);
            }
            SetActionBarStatus(1);
            ShowUITips(true);
        } else if (mCurrentListViewStatus == 1) {
            SetActionBarStatus(0);
            ShowUITips(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The edit text and the cancel button both toggle selection mode; the other buttons go to
        // their hooks.
        if (view.getId() == R.id.textViewEdit) {
            handleMultipleChoice();
        } else if (view.getId() == R.id.barRemove) {
            OnRemove();
        } else if (view.getId() == R.id.btAdd) {
            onAdd();
        } else if (view.getId() == R.id.btImport) {
            onImport();
        } else if (view.getId() == R.id.btSetting) {
            onSetting();
        } else if (view.getId() == R.id.buttonCancel) {
            handleMultipleChoice();
        }
    }

    protected void onAdd() {

    }

    protected void onImport() {

    }

    protected void onSetting() {

    }

    protected void jumpToSelectPoint(int nJumpIndex) {
        // Accepts indices 0 through mRecordCount. The page is the index divided by the page size,
        // so with 100 per page index 137 lands on page 1, row 37.
        if (nJumpIndex < 0 || nJumpIndex > mRecordCount) {
            return;
        }
        int nPage = nJumpIndex / mMaxShowLinesPage;
        boolean bPageChanged = mCurrentSelectPageIndex != nPage;
        mCurrentSelectPageIndex = nPage;
        // On the first page the page is rebuilt only when it changes, then the scroll happens.
        // There is no item click.
        if (mCurrentSelectPageIndex <= 0) {
            if (bPageChanged) {
                refreshUI(Boolean.TRUE);
            }
            if (nJumpIndex > 5) {
                rightListView.setSelection(nJumpIndex - 4);
            }
            return;
        }
        refreshUI(Boolean.TRUE);
        // Rows past 5 are scrolled so the target sits four rows below the top: row 37 selects 33,
        // while row 3 selects itself.
        int nSelectIndex = nJumpIndex % mMaxShowLinesPage;
        if (nSelectIndex > 5) {
            rightListView.setSelection(nSelectIndex - 4);
        } else {
            rightListView.setSelection(nSelectIndex);
        }
        // A fresh item view is inflated only to pass to performItemClick; in normal mode
        // OnItemClickListener then highlights record 137 and calls onListItemClick with it.
        LayoutInflater theInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = theInflater.inflate(R.layout.sthlib_ui_layout_common_feature_manager_page_list_item, null);
        rightListView.performItemClick(itemView, nJumpIndex % mMaxShowLinesPage, R.id.layoutItem);
    }

    /**
     * Recounts records, rebuilds offsets, page indices and row statuses, and clears the highlight.
     * bKeepPage must not be null because it is unboxed; false passes mPagesCount, which
     * ResetListView clamps to the last page.
     */
    protected void refreshUI(Boolean bKeepPage) {
        initListviewData();
        OnListSizeChangeForUI();
        if (bKeepPage) {
            ResetListView(mCurrentSelectPageIndex);
        } else {
            ResetListView(mPagesCount);
        }
        DoListViewItemsNumsChange();
        mnOnclickSelect = -1;
    }

    /**
     * Scrolls to the top only when there are rows and the list exists.
     */
    protected void jumpToSelectFrist() {
        if (mRecordCount > 0 && rightListView != null) {
            rightListView.setSelection(0);
        }
    }

    /**
     * Returns true when it left selection mode, so a caller can treat a back action as handled;
     * returns false when the list was already in normal mode.
     */
    protected boolean pageRecover() {
        if (mCurrentListViewStatus != 0) {
            SetActionBarStatus(0);
            ShowUITips(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops pending load-more and refresh runnables so they cannot touch the list after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In selection mode, finish only leaves selection mode and the activity stays open.
        // Otherwise a cancel event ends any pull gesture on the list before finishing.
        if (mCurrentListViewStatus != 0) {
            SetActionBarStatus(0);
            ShowUITips(false);
        } else {
            rightListView.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
            super.finish();
        }
    }

    protected void setTextName(String strName) {
        // Null or empty names are ignored, keeping the default label set in initUI.
        if (mTextViewName != null && !TextUtils.isEmpty(strName)) {
            mTextViewName.setText(strName);
        }
    }
}
