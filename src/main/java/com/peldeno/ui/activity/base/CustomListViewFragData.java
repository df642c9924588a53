/*
 * Shows a table of rows as two side-by-side RecyclerViews: the left one holds an optional icon, a
 * checkbox and column 0, and the right one holds the remaining columns, with scrolling mirrored
 * between them. Subclasses supply the row count, each row's cell strings, the header titles and
 * hooks for click, delete and export, while the fragment keeps one ItemStatus per data row in a
 * shared list that both adapters and the footer read. onCreateView runs initData, which finds the
 * views, builds the header, sizes the status list, draws the footer through initUI and then
 * creates the adapters. Clicks on the batch button and on the record label switch a checkbox mode,
 * used for batch delete or export, on and off. Each change is redrawn through initUI and a notify
 * on both adapters.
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

@SuppressWarnings("ConstantConditions")
public class CustomListViewFragData extends CustomFragment implements View.OnClickListener {
    public View mRootView = null;
    /**
     * True while checkbox mode is on, for batch delete or export; onClick flips it and every bind
     * reads it to show or hide row checkboxes.
     */
    protected boolean isSelectMore = false;
    public boolean isNeedTocallback = true;  //是否需要回调
    protected boolean isNeedSelectMore = true;  //是否需要多选功能
    /**
     * Marks that the current checkbox mode was entered through enterExportSelectMode; leaving the
     * mode through tv_totalRecord clears it.
     */
    private boolean isExport = false;
    /**
     * Number of checked rows, recomputed only in initUI while in checkbox mode; onClick uses it to
     * refuse an empty delete and to send an empty export list.
     */
    protected int currentSelctCount = 0;
    /**
     * One ItemStatus per data row, indexed by data index rather than screen position;
     * initExtendData keeps its size equal to getCountItem().
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    protected CheckBox checkboxAll;
    protected boolean isShowAdd = true;
    private boolean isShowSelectMore = true;
    protected boolean isShowSeq = true;
    /**
     * True shows rows in data order, false reversed; for a points or codes list it is loaded from
     * and saved to ProgramConfigWrapper.
     */
    private boolean isPositiveSeq = true;
    private boolean isShowMultiBtn = false;
    public LeftListAdapter primaryAdapter;
    public RightListAdapter msgAdapter;
    protected RecyclerView recyclerViewLeft;
    protected RecyclerView recyclerViewRight;
    private LinearLayout layoutHead;
    /**
     * Column titles from recreateHead: entry 0 heads the left list, the rest head the right list
     * and also set how many cells each right row builds.
     */
    protected ArrayList<String> mListHeadItemsName;
    private TextView tvPrimaryKey;
    public TextView tvHint;
    private boolean isPointsList = false;
    private boolean isCodesList = false;
    protected TextView tv_totalRecord;
    private TextView selectMore;
    private TextView tvExport;
    protected TextView tv_currentTotalPage;
    /**
     * Header column, counted from 1, that is drawn as a clickable layout instead of plain text; -1
     * means none.
     */
    private int canClickIndex = -1;
    /**
     * Listeners installed by the last initRecyleView call, kept so a later call can detach them
     * before attaching a new pair.
     */
    private RecyclerView.OnScrollListener[] mScrollListeners;

    /**
     * Provider set once in onCreateView; it supplies the layouts, text colors, text sizes, header
     * icon and row backgrounds used throughout.
     */
    private IDataMangerService service;

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView() {
        // Both lists use the layout manager that catches layout index errors, since both read the
        // same item count.
        recyclerViewLeft.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerViewRight.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        primaryAdapter = new LeftListAdapter();
        msgAdapter = new RightListAdapter();
        recyclerViewLeft.setAdapter(primaryAdapter);
        recyclerViewRight.setAdapter(msgAdapter);
        //绑定两个recyclerview的滚动 当其中一个滚动时另外一个跟着它滚动
        if (mScrollListeners != null) {
            recyclerViewRight.removeOnScrollListener(mScrollListeners[0]);
            recyclerViewLeft.removeOnScrollListener(mScrollListeners[1]);
        }
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Detaching the partner's listener before scrolling it stops its onScrolled from
                // feeding the same offset back into this list; it is reattached right after.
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
        recyclerViewRight.addOnScrollListener(scrollListeners[0]);
        recyclerViewLeft.addOnScrollListener(scrollListeners[1]);
        mScrollListeners = scrollListeners;
    }

    /**
     * 列表项被点击事件处理
     *
     * @param position 列表中的位置
     */
    private void onItemCallBack(int position) {
        // Outside checkbox mode a click selects a row, and inside it a click toggles that row's
        // checkbox state. position is the data index sent by the adapters, already mapped for
        // reversed order.
        if (!isSelectMore) {
            //不需要回调时切换该项的单选状态
            if (!isNeedTocallback) {
                // Clicking the selected row again deselects it, so with row 2 selected a second
                // click on row 2 leaves nothing selected and calls onItemChlick(-1).
                itemStatusLinkedList.get(position).mIsItemSelected = !itemStatusLinkedList.get(position).mIsItemSelected;
                //保证只有一个被选中
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (position != i) {
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                    }
                }
                if (itemStatusLinkedList.get(position).mIsItemSelected)
                    onItemChlick(position);
                else
                    onItemChlick(-1);
            } else {
                // When callbacks are wanted the selection highlight stays as it is and the
                // subclass just receives the index.
                onItemChlick(position);
            }
        } else {
            itemStatusLinkedList.get(position).mIsCheckBoxSelected = !itemStatusLinkedList.get(position).mIsCheckBoxSelected;
        }

        // Both adapters are refreshed together so the highlight and checkbox stay aligned across
        // the two panes.
        refreshListViews();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshListViews() {
        primaryAdapter.notifyDataSetChanged();
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Hook for subclasses; receives a data index, or -1 when the single selection was cleared.
     */
    protected void onItemChlick(int position) {

    }

    /**
     * Shows a non-editable confirm dialog; onDeleteItem runs only from the dialog's confirm
     * callback, and the text passed to it is ignored.
     */
    protected void deleteTips() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip),
                getString(R.string.delete_confirm), inputString -> onDeleteItem());
        dialog.setEdiable(false);
        dialog.show();
    }

    protected void onDeleteItem() {

    }

    /**
     * A checkbox mode opened for delete is closed first, then clicking selectMore with isExport
     * set makes onClick open the export variant; if export mode is already on, nothing happens.
     */
    public void enterExportSelectMode() {
        if (isSelectMore && !isExport) {
            exitSelectMode();
        }
        if (!isSelectMore) {
            isExport = true;
            selectMore.performClick();
        }
    }

    /**
     * While checkbox mode is on, tv_totalRecord acts as the cancel button (initUI labels it so),
     * so clicking it runs the same reset as a user cancel.
     */
    public void exitSelectMode() {
        if (isSelectMore) {
            tv_totalRecord.performClick();
        }
    }

    /**
     * Receives the data indices of the checked rows in ascending order, or an empty list when none
     * are checked.
     */
    protected void onExport(List<Integer> selectPosition) {

    }

    protected void onLayoutClick() {
    }

    /**
     * Subclasses return the cells for a data row: index 0 goes to the left list and indices 1 to
     * header size minus 1 go to the right list, so the list must be at least as long as the
     * header. With null or empty, that row is not bound.
     */
    protected ArrayList<String> getItemArraryList(int position) {
        return new ArrayList<>();
    }

    /**
     * Catches IndexOutOfBoundsException thrown during layout and prints it instead of letting it
     * propagate out of RecyclerView layout.
     */
    public static class MyLinearLayoutManager extends LinearLayoutManager {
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
     * Per-row flags stored in itemStatusLinkedList at the row's data index.
     */
    public static class ItemStatus {
        public boolean mIsItemSelected = false; //适用于单项被选中时
        public boolean mIsCheckBoxSelected = false; //多项被确定被选中时
        public boolean mCanbeSelect = true;  //（多项被确定时）是否能允许被用户选中
    }

    //初始化数据
    public void initData() {
        // When both list flags are set the codes setting wins because it is read last; the flags
        // must be set before onCreateView for the saved order to load.
        if (isPointsList) {
            isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isPositiveSequence();
        }
        if (isCodesList) {
            isPositiveSeq = ProgramConfigWrapper.GetInstance(getActivity()).isCodePositiveSequence();
        }
        tvPrimaryKey = (TextView) mRootView.findViewById(R.id.tvName);
        tvPrimaryKey.setSelected(isPositiveSeq);
        tvHint = (TextView) mRootView.findViewById(R.id.tvHint);
        layoutHead = (LinearLayout) mRootView.findViewById(R.id.layoutHead);
        selectMore = mRootView.findViewById(R.id.tv_multi_select);
        tv_totalRecord = mRootView.findViewById(R.id.tv_totalRecord);
        tv_totalRecord.setOnClickListener(this);
        tvExport = mRootView.findViewById(R.id.tvExport);
        if (tvExport != null) {
            tvExport.setOnClickListener(this);
        }
        tv_currentTotalPage = mRootView.findViewById(R.id.tv_currentTotalPage);
        // Outside checkbox mode the page counter and batch button start hidden; initUI may show
        // the batch button again.
        if (!isSelectMore) {
            tv_currentTotalPage.setVisibility(View.GONE);
            selectMore.setVisibility(View.GONE);
        }
        recyclerViewLeft = (RecyclerView) mRootView.findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = (RecyclerView) mRootView.findViewById(R.id.recyclerViewRight);
        // Order matters: the header must exist before initUI and the adapters, since setTextParams
        // and the right adapter read mListHeadItemsName. initUI runs before checkboxAll is looked
        // up, which is why its non-select branch checks checkboxAll for null.
        recreateHeadControl();
        initExtendData(getCountItem());
        initUI();
        initRecyleView();
        checkboxAll = (CheckBox) mRootView.findViewById(R.id.checkBoxAll);
        // Select-all copies the box's new state to every status, then forces rows below
        // getCountItem() whose mCanbeSelect is false back to unchecked, and rebuilds counts
        // through notifyDataAdapter.
        checkboxAll.setOnClickListener(v -> {
            boolean pIsAll = ((CheckBox) v).isChecked();
            for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                itemStatusLinkedList.get(i).mIsCheckBoxSelected = pIsAll;
                if (i < getCountItem()) {
                    if (!itemStatusLinkedList.get(i).mCanbeSelect) {
                        //如果设置设置项不允许被选中，则状态一直为未选中
                        itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                    }
                }
            }
            notifyDataAdapter();
        });
        selectMore.setOnClickListener(this);
        // Both panes report clicks with the data index, so a click on either side acts on the same
        // row.
        primaryAdapter.setClickCallBack(this::onItemCallBack);
        msgAdapter.setClickCallBack(this::onItemCallBack);
        // Tapping the primary header flips the display order, saves it for points or codes lists
        // and rebinds the rows; the header itself is not rebuilt.
        tvPrimaryKey.setOnClickListener(v -> {
            isPositiveSeq = !isPositiveSeq;
            if (isPointsList) {
                ProgramConfigWrapper.GetInstance(getActivity()).setIsPositiveSequence(isPositiveSeq);
            }
            if (isCodesList) {
                ProgramConfigWrapper.GetInstance(getActivity()).setIsCodePositiveSequence(isPositiveSeq);
            }
            tvPrimaryKey.setSelected(isPositiveSeq);
            refreshListViews();
        });
    }

    /**
     * Row count shared by both adapters and initExtendData; the base returns 0, giving an empty
     * list.
     */
    protected int getCountItem() {
        return 0;
    }

    //initExtendData可被子类重写
    protected void initExtendData(int size) {
        // Statuses are rebuilt only when the count changes, and then all are reset to defaults:
        // going from 5 rows to 4 clears every selection, while new content with the same count
        // keeps the old flags on the same indices.
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<CustomListViewFragData.ItemStatus>();
        }
        if (size != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < size; i++) {
                ItemStatus itemStatus = new ItemStatus();
                itemStatusLinkedList.add(itemStatus);
            }
        }
    }

    /**
     * Brings the status list in line with the row count, then draws the footer for the current
     * mode: in checkbox mode the checked count, the select-all state and a cancel label; otherwise
     * the record count, the batch button and the add or multi buttons. Returns early when the
     * fragment has no activity.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void initUI() {
        if (getActivity() == null) return;
        initExtendData(getCountItem());
        int countItems = getCountItem();
        if (isSelectMore) {
            int count = 0;
            for (ItemStatus item : itemStatusLinkedList)
                if (item.mIsCheckBoxSelected) {
                    count++;
                }
            currentSelctCount = count;
            // Select-all shows checked only when every selectable row is checked: with 4 rows, 3
            // selectable and 3 checked it is checked; with no rows or no selectable rows it is
            // unchecked.
            if (itemStatusLinkedList.size() != 0) {
                int totalNum = 0;
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mCanbeSelect) {
                        totalNum++;
                    }
                }
                if (totalNum != 0) {
                    checkboxAll.setChecked(currentSelctCount == totalNum);
                } else {
                    checkboxAll.setChecked(false);
                }
            } else {
                checkboxAll.setChecked(false);
            }
            tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate), count));
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            tv_totalRecord.setTextSize(service.getTextSize(0));
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(View.GONE);
        } else {
            tv_totalRecord.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), countItems));
            if (isNeedSelectMore) {
                // INVISIBLE rather than GONE keeps the button's space when there are no rows or
                // the button is switched off.
                selectMore.setVisibility((countItems > 0 && isShowSelectMore) ? View.VISIBLE : View.INVISIBLE);
            }
            tv_totalRecord.setTextColor(getResources().getColor(service.getTextColor(2)));
            tv_totalRecord.setTextSize(service.getTextSize(0));
            tv_currentTotalPage.setVisibility(View.GONE);
            if (checkboxAll != null && checkboxAll.isChecked()) {
                checkboxAll.setChecked(false);
                checkboxAll.performClick();
            }
            // The add and multi-button areas appear only outside checkbox mode, as set by
            // setShowAdd and setShowMultiBtn.
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
            mRootView.findViewById(R.id.llMultiBtn).setVisibility(isShowMultiBtn ? View.VISIBLE : View.GONE);
            // Without a sort toggle the primary header loses its drawables and stops taking
            // clicks, so the order cannot be flipped.
            if (!isShowSeq) {
                tvPrimaryKey.setCompoundDrawables(null, null, null, null);
                tvPrimaryKey.setEnabled(false);
                tvPrimaryKey.setFocusable(false);
                tvPrimaryKey.setClickable(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call, while service is still null; later calls
        // reuse mRootView and rerun initData, which finds the views again, rebuilds the header and
        // replaces both adapters. canClickIndex is reset to -1 just before that.
        if (service == null) {
            service = ImlProviderCreator.getDataMangerActivityProvider();
            mRootView = inflater.inflate(service.getCustomListViewFragDataViewID(), container, false);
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
     * Returns early when the header layout was not found. The column at canClickIndex becomes a
     * clickable layout that calls onLayoutClick, and the other columns become marquee text views;
     * since onCreateView resets canClickIndex before initData, a clickable column needs
     * setClickIndex after that reset and another call here.
     */
    protected void recreateHeadControl() {
        if (layoutHead == null)
            return;
        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        tvPrimaryKey.setText(mListHeadItemsName.get(0));
        for (int i = 1; i < mListHeadItemsName.size(); i++) {
            if (canClickIndex != -1 && canClickIndex == i) {
                LinearLayout layout = new LinearLayout(getActivity());
                setLinearLayoutParams(false, layout, mListHeadItemsName.size(), i);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setOnClickListener(v -> onLayoutClick());
                layoutHead.addView(layout);
            } else {
                TextView tvItem = new MarqueeText(getActivity());
                setTextParams(tvItem, mListHeadItemsName.size(), i);
                tvItem.setTextColor(getResources().getColor(service.getTextColor(0)));
                tvItem.setTextSize(service.getTextSize(0));
                tvItem.setText(mListHeadItemsName.get(i));
                layoutHead.addView(tvItem);
            }
        }
    }

    protected void setClickIndex(int i) {
        canClickIndex = i;
    }

    /**
     * Default five columns; subclasses override it to change titles and column count, which also
     * changes how many cells each row must supply.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> items = new ArrayList<String>();
        items.add(getString(R.string.pointName));
        items.add(getString(R.string.mileage));
        items.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        items.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        items.add(getString(R.string.RoadDesignItemInfoAzimuth));

        return items;
    }

    /**
     * Set before onCreateView so that initData loads, and the header toggle saves, the points
     * order setting.
     */
    protected void setIsPointList(boolean isPointsList) {
        this.isPointsList = isPointsList;
    }

    protected void setIsCodeList(boolean isCodesList) {
        this.isCodesList = isCodesList;
    }

    /**
     * Builds a clickable header cell. Its width follows the same rule as setTextParams, and a
     * single-line title and an icon from service are added. isAlignLeft narrows the cell by 64 px
     * and aligns it left; otherwise the wider last-column cases apply.
     */
    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isAlignLeft, LinearLayout linearLayout, int countItems, int index) {
        if (countItems == 0) {
            return;
        }
        linearLayout.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Usable width is the screen width less 60 dp, and at most four columns share it. Example:
        // a 1080 px screen with dip2px giving 180 leaves 900; with 5 header entries each cell is
        // 900 / 4 + 40 = 265 px.
        int width = dm.widthPixels - CommonFunction.dip2px(requireContext(), 60.0f);
        int itemWidth = 0;
        if (countItems <= 4) {
            itemWidth = width / countItems;
        } else {
            itemWidth = width / 4;
        }
        itemWidth += 40;

        if (isAlignLeft) {
            itemWidth -= 64;
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            // When the last title equals mapTypeName, the last column gets 150 px more and the
            // others 64 px less; otherwise a last column titled with the collect-time string gets
            // 180 px more.
            if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {
                if (index == mListHeadItemsName.size() - 1) {
                    itemWidth += 150;
                } else {
                    itemWidth -= 64;
                }
            } else if ((index == mListHeadItemsName.size() - 1) &&
                    mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
                itemWidth += 180;
            }

            linearLayout.setGravity(Gravity.CENTER);
        }
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(getActivity());
        ImageView imageView = new ImageView(getActivity());

        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setText(mListHeadItemsName.get(index));
        textView.setTextColor(getResources().getColor(service.getTextColor(0)));
        textView.setTextSize(service.getTextSize(0));
        imageView.setImageResource(service.getDrawable(0));
        imageView.setPadding(10, 0, 0, 0);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
    }

    /**
     * Sizes a single-line marquee cell so that header cells and right-list cells with the same
     * index get the same width, keeping the columns aligned; countItems is the header size
     * including column 0.
     */
    protected void setTextParams(TextView textView, int countItems, int index) {
        if (countItems == 0) {
            return;
        }
        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - CommonFunction.dip2px(requireContext(), 60.0f);
        int itemWidth = 0;
        if (countItems <= 4) {
            itemWidth = width / countItems;
        } else {
            itemWidth = width / 4;
        }
        itemWidth += 40;

        if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.mapTypeName)) == 0) {
            if (index == mListHeadItemsName.size() - 1) {
                itemWidth += 150;
            } else {
                itemWidth -= 64;
            }
        } else if ((index == mListHeadItemsName.size() - 1) &&
                mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
            itemWidth += 180;
        }
        textView.setGravity(Gravity.CENTER);

        textView.setWidth(itemWidth);
    }

    protected void afterDelete() {
    }

    protected void deleteItem(int pos) {

    }

    /**
     * Recomputes the counts and the footer, then rebinds both lists; used after any change to the
     * status list.
     */
    public void notifyDataAdapter() {
        initUI();
        refreshListViews();
    }

    public boolean isInSelectMode() {
        return isSelectMore;
    }

    public boolean isPositiveSeq() {
        return isPositiveSeq;
    }

    @Override
    public void onClick(View v) {
        // tv_multi_select enters checkbox mode, or deletes while the mode is on; tv_totalRecord
        // leaves the mode; tvExport hands the checked rows to onExport.
        if (v.getId() == R.id.tv_multi_select) {
            if (isSelectMore) {
                if (currentSelctCount <= 0) {
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                } else {
                    SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), String.format(getResources().getString(R.string.delete_tips), currentSelctCount), inputString -> {
                        // Deleting from the highest index down keeps lower indices valid while
                        // subclasses remove rows: with rows 1 and 3 checked, 3 goes first so row 1
                        // is still at index 1. The bound takes the smaller of the two sizes so
                        // neither list is read past its end.
                        for (int i = Math.min(getCountItem(), itemStatusLinkedList.size()) - 1; i >= 0; i--) {
                            if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                                deleteItem(i);
                            }
                        }
                        afterDelete();
                        // Leaving the mode after afterDelete clears the statuses and redraws with
                        // the new row count.
                        tv_totalRecord.performClick();
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                }
            } else {
                // Entering the mode relabels the batch button as delete; in export mode that
                // button is hidden and tvExport is shown instead.
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                selectMore.setText(getResources().getString(R.string.LayerManagerDelete));
                selectMore.setSelected(true);
                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.VISIBLE);
                    selectMore.setVisibility(View.GONE);
                    setExportModeItemStatus();
                } else {
                    setDeleteModeItemStatus();
                }

                notifyDataAdapter();
            }
            tv_currentTotalPage.setVisibility(isSelectMore ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.tv_totalRecord) {
            if (isSelectMore) {
                isSelectMore = false;
                checkboxAll.setVisibility(View.GONE);
                if (isExport && tvExport != null) {
                    tvExport.setVisibility(View.GONE);
                    selectMore.setVisibility(isShowSelectMore ? View.VISIBLE : View.INVISIBLE);
                }

                // Both flags are cleared, so a single selection made before the mode is dropped
                // too.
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
        } else if (v.getId() == R.id.tvExport) {
            // Export can be triggered with nothing checked, and the subclass then gets an empty
            // list.
            if (currentSelctCount <= 0) {
                onExport(new ArrayList<>());
            } else {
                List<Integer> indexs = new ArrayList<>();
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                        indexs.add(i);
                    }
                }
                onExport(indexs);
            }
        }
    }

    /**
     * Background string for a screen position; the adapters parse it with Color.parseColor, so it
     * must be a color string that method accepts.
     */
    protected String setListItemBackground(int position) {
        return service.getBackgroundColor(position);
    }

    /**
     * Delete mode and export mode both start from cleared flags; a subclass can override either
     * method to mark rows unselectable through mCanbeSelect before the lists redraw.
     */
    protected void setDeleteModeItemStatus() {
        for (ItemStatus item : itemStatusLinkedList) {
            item.mIsCheckBoxSelected = false;
            item.mIsItemSelected = false;
        }
    }

    protected void setExportModeItemStatus() {
        for (ItemStatus item : itemStatusLinkedList) {
            item.mIsCheckBoxSelected = false;
            item.mIsItemSelected = false;
        }
    }

    /**
     * 获取索引为position的列表图标资源
     *
     * @param position 索引位置
     * @return 返回图片资源文件ID
     */
    protected int getImageInFront(int position) {
        // The default -1 hides the icon; the left adapter shows only IDs greater than 0.
        return -1;
    }

    /**
     * Controls whether the batch button may show outside checkbox mode; it does not enter the
     * mode.
     */
    public void setSelectMore(boolean isShowSelectMore) {
        this.isShowSelectMore = isShowSelectMore;
    }

    public void setShowAdd(boolean bShow) {
        this.isShowAdd = bShow;
    }

    /**
     * Swaps the add button for the multi-button area; takes effect on the next initUI outside
     * checkbox mode.
     */
    public void setShowMultiBtn(){
        this.isShowAdd = false;
        this.isShowMultiBtn = true;
    }

    public void setShowSeq(boolean isShowSeq) {
        this.isShowSeq = isShowSeq;
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    /**
     * Left pane: optional icon, checkbox and column 0 for each row.
     */
    public class LeftListAdapter extends RecyclerView.Adapter<LeftListAdapter.ViewHolder> {
        private ItemClickCallBack itemClickCallBack;

        @Override
        public int getItemCount() {
            return  getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack callBack) {
            itemClickCallBack = callBack;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getLeftListAdapterViewID(), parent, false);
            return new ViewHolder(view);  //返回一个RecyclerView.ViewHolder对象
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
            // Reversed order maps screen position to data index: with 5 rows, position 0 binds
            // data row 4. The background still uses the screen position, so the row colors stay
            // tied to screen rows.
            int tempPos = pos;
            if (!isPositiveSeq) {
                tempPos = getItemCount() - pos - 1;
            }
            final int itemPos = tempPos;
            ArrayList<String> strList = getItemArraryList(tempPos);

            if (strList != null && strList.size() > 0) {
                int imgResID = getImageInFront(tempPos);
                if (imgResID > 0) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img.setBackgroundResource(imgResID);
                } else {
                    holder.img.setVisibility(View.GONE);
                }

                holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(pos)));
                if(itemStatusLinkedList.size() > tempPos) {
                    // A selected row's background is replaced by a fixed highlight color; the size
                    // check avoids reading past a status list shorter than the row count.
                    if (itemStatusLinkedList.get(tempPos).mIsItemSelected)
                        holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
                }

                holder.tvPrimaryKey.setText(strList.get(0));
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickCallBack != null) {
                        itemClickCallBack.onItemClick(itemPos);
                    }
                });
                // The listener is attached before setChecked below, so a recycled holder no longer
                // writes into its previous row; a state change during bind goes through it,
                // writing the same value back and rerunning initUI.
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    itemStatusLinkedList.get(itemPos).mIsCheckBoxSelected = isChecked;
                    initUI();
                });

                // In checkbox mode, rows marked unselectable get a hidden, disabled checkbox and a
                // disabled row click.
                if (isSelectMore) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(itemStatusLinkedList.get(tempPos).mIsCheckBoxSelected);
                    if (!itemStatusLinkedList.get(tempPos).mCanbeSelect) {
                        //如果对应的设置项的mCanbeSelect被设置于false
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
        }

        /**
         * Payloads are ignored; this repeats the full bind.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int tempPos = position;
            if (!isPositiveSeq) {
                tempPos = getItemCount() - position - 1;
            }
            final int itemPos = tempPos;
            ArrayList<String> strList = getItemArraryList(tempPos);

            if (strList != null && strList.size() > 0) {
                int imgResID = getImageInFront(tempPos);
                if (imgResID > 0) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img.setBackgroundResource(imgResID);
                } else {
                    holder.img.setVisibility(View.GONE);
                }

                holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
                if(itemStatusLinkedList.size() > tempPos) {
                    if (itemStatusLinkedList.get(tempPos).mIsItemSelected)
                        holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
                }
                holder.tvPrimaryKey.setText(strList.get(0));
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickCallBack != null) {
                        itemClickCallBack.onItemClick(itemPos);
                    }
                });
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    itemStatusLinkedList.get(itemPos).mIsCheckBoxSelected = isChecked;
                    initUI();
                });

                if (isSelectMore) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(itemStatusLinkedList.get(tempPos).mIsCheckBoxSelected);
                    if (!itemStatusLinkedList.get(tempPos).mCanbeSelect) {
                        //如果对应的设置项的mCanbeSelect被设置于false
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
        }

        /**
         * A single view type, so any recycled holder can bind any row.
         */
        @Override
        public int getItemViewType(int pos) {
            return 0;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView img;
            public CheckBox checkBox;
            public TextView tvPrimaryKey;


            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                checkBox = itemView.findViewById(R.id.check);
                tvPrimaryKey = itemView.findViewById(R.id.tvPrimaryKey);

            }

        }
    }

    /**
     * Right pane: the remaining columns of each row, built as text cells on every bind.
     */
    public class RightListAdapter extends RecyclerView.Adapter<RightListAdapter.ViewHolder> {
        private ItemClickCallBack itemClickCallBack;

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        public void setClickCallBack(ItemClickCallBack callBack) {
            itemClickCallBack = callBack;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getRightListAdapterViewID(), parent, false);
            return new ViewHolder(view);  //返回一个RecyclerView.ViewHolder对象
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
            int tempPos = pos;
            if (!isPositiveSeq) {
                tempPos = getItemCount() - pos - 1;
            }
            final int itemPos = tempPos;
            ArrayList<String> strList = getItemArraryList(tempPos);

            if (strList != null && strList.size() > 0) {
                holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(pos)));
                if(itemStatusLinkedList.size() > tempPos) {
                    if (itemStatusLinkedList.get(tempPos).mIsItemSelected)
                        holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
                }
                // Cells are recreated on every bind so the column count follows the current
                // header; slot 0 of the array stays empty because column 0 lives in the left pane.
                TextView[] tv = new TextView[mListHeadItemsName.size()];
                LinearLayout layout =  holder.linearLayout;
                layout.removeAllViews();
                for (int i = 1; i < mListHeadItemsName.size(); i++) {
                    TextView item = new TextView(getContext());
                    setTextParams(item, mListHeadItemsName.size(), i);
                    item.setTextColor(getResources().getColor(service.getTextColor(0)));
                    layout.addView(item);
                    tv[i] = item;
                }

                // Reads strList entries 1 to header size minus 1, so a shorter list throws here.
                for (int i = 1; i < mListHeadItemsName.size(); i++) {
                    String str = strList.get(i);
                    tv[i].setText(str);
                }
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickCallBack != null) {
                        itemClickCallBack.onItemClick(itemPos);
                    }
                });
            }
        }

        /**
         * Payloads are ignored; this repeats the full bind, including rebuilding the cells.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int tempPos = position;
            if (!isPositiveSeq) {
                tempPos = getItemCount() - position - 1;
            }
            final int itemPos = tempPos;
            ArrayList<String> strList = getItemArraryList(tempPos);

            if (strList != null && strList.size() > 0) {
                holder.itemView.setBackgroundColor(Color.parseColor(setListItemBackground(position)));
                if(itemStatusLinkedList.size() > tempPos) {
                    if (itemStatusLinkedList.get(tempPos).mIsItemSelected)
                        holder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
                }
                TextView[] tv = new TextView[mListHeadItemsName.size()];
                LinearLayout layout =  holder.linearLayout;
                layout.removeAllViews();
                for (int i = 1; i < mListHeadItemsName.size(); i++) {
                    TextView item = new TextView(getContext());
                    setTextParams(item, mListHeadItemsName.size(), i);
                    item.setTextColor(getResources().getColor(service.getTextColor(0)));
                    layout.addView(item);
                    tv[i] = item;
                }

                for (int i = 1; i < mListHeadItemsName.size(); i++) {
                    String str = strList.get(i);
                    tv[i].setText(str);
                }
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickCallBack != null) {
                        itemClickCallBack.onItemClick(itemPos);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int pos) {
            return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout linearLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.layoutTextItems);

            }

        }
    }
}
