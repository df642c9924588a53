/*
 * Shows a paged table of records in a RecyclerView inside a pull-to-refresh layout, with a header
 * row, a record count, a page indicator and a multi-select mode for batch delete or export.
 * Subclasses supply the data through getCountItem and getItemArraryList and react through
 * deleteItem, onItemChlick, onExport and afterDelete; layout IDs, colours and text sizes come from
 * a service obtained from ImlProviderCreator. Per-record selection state lives in
 * itemStatusLinkedList, indexed by absolute record number, and initUI resizes it, recomputes the
 * page count and rewrites the footer texts. Pulling down moves to the previous page and pulling up
 * to the next, each after a one-second delay.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomHScrollView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.ui.widget.smartrefresh.MySmartRefreshLayout;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.componentthirdfram.interfaces.ICustomListViewFragmentService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements OnClickListener so that the batch-select button, the record-count label and the
 * export button all route their clicks to the single onClick below.
 */
public class CustomListViewFragment extends CustomFragment implements View.OnClickListener  {
    public View mRootView = null;
    private TextView tvExport;
    /**
     * One entry per record, indexed by absolute record number across all pages rather than by
     * adapter position.
     */
    protected LinkedList<ItemStatus> itemStatusLinkedList;
    protected CheckBox checkboxAll;
    protected ArrayList<String> mListHeadItemsName;
    public TextView tvHint;

    private ICustomListViewFragmentService service;

    /**
     * mIsItemSelected marks the single highlighted row outside select mode, mIsCheckBoxSelected is
     * the tick used in select mode, and mCanbeSelect false keeps a row out of select-all and
     * disables its checkbox.
     */
    public class ItemStatus {
        public boolean mIsItemSelected = false;
        public boolean mIsCheckBoxSelected = false;
        public boolean mCanbeSelect = true;
    }

    /**
     * 每页多少个数字
     */
    protected final int itemLimit = 50;
    /**
     * One-based; initUI clamps it down to toltalPage after the record count shrinks.
     */
    protected int currentPageIndex = 1; // 当前显示第几页

    private CustomHScrollView headScrollView;
    /**
     * 当前页/总页数显示
     */
    protected TextView tv_currentTotalPage;
    /**
     * 列表控件
     */
    protected RecyclerView recyclerView;
    /**
     * 总记录
     */
    protected TextView tv_totalRecord;
    /**
     * 批量删除
     */
    private TextView selectmore;
    /**
     * 多选状态判断（批量删除控件）
     */
    protected boolean isSelectMore = false;
    /**
     * When true, a row tap goes straight to onItemChlick; when false, taps toggle an exclusive
     * highlight first.
     */
    public boolean isNeedTocallback = true;
    /**
     * When false, initData hides the batch-select button and initUI never shows it again.
     */
    protected boolean isNeedSelectMore = true;
    /**
     * True while select mode was entered for export instead of delete; cleared when select mode is
     * left.
     */
    private boolean isExport = false;
    /**
     * Recomputed by initUI only while in select mode, so outside it the value from the last select
     * session remains.
     */
    protected int currentSelctCount = 0;
    /**
     * After initUI this is at least 1, even with zero records; before initUI runs it is 0.
     */
    private int toltalPage;
    /**
     * Default no-op hooks for subclasses; indices passed to them are absolute record numbers.
     */
    protected void deleteItem(int index){}
    protected void onItemChlick(int index){}
    protected void onLayoutClick(){}
    protected void onExport(List<Integer> listIndex){}
    protected void afterDelete(){}
    /**
     * Default of 0 means an empty table; this count drives the page count and the size of
     * itemStatusLinkedList.
     */
    protected int getCountItem(){return 0;}
    /**
     * A positive resource ID shows it as the row's leading image; any other value hides the image.
     */
    protected int getImageInFront(int index){return -1;}
    /**
     * Converts an absolute record index to a position on the current page, e.g. on page 3 with 50
     * per page, index 120 gives 120 - 100 = 20.
     */
    public int getAdpaterIndex(int index){
        return  index - (currentPageIndex  - 1) * itemLimit;
    }
    /**
     * Rows shown on a given page: with 120 records toltalPage is 3, so pages 1 and 2 give 50, page
     * 3 gives 120 - 2 * 50 = 20 and page 4 gives 0. Returns 0 until initUI has set toltalPage.
     */
    protected int GetCountSpecialPage(int index) {
        if (toltalPage == 0)
            return 0;
        if (index - 1 < toltalPage - 1) {
            return itemLimit;
        } else if (index - 1 == toltalPage - 1) {
            if (getCountItem() != 0)
                return (getCountItem() - ((toltalPage - 1) * itemLimit));// 结余数
            else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The service must be in place before inflating, because it supplies the root layout ID.
        service = ImlProviderCreator.getCustomListViewFragmentProvider();

        mRootView = inflater.inflate(service.getRootViewID(), container, false);
        // Clears any clickable header column before initData builds the header; a subclass wanting
        // one must call setClickIndex and then recreateHeadControl afterwards.
        setClickIndex(-1);
        initData();
        return  mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean isShowAdd = true;
    public void initData() {
        // Covers a call to initData when onCreateView has not set the service.
        if (service == null)
            service = ImlProviderCreator.getCustomListViewFragmentProvider();
        headScrollView = (CustomHScrollView) mRootView.findViewById(R.id.headScrollView);
        tvHint = mRootView.findViewById(R.id.tvHint);
        layoutHead = mRootView.findViewById(R.id.layoutHead);
        selectmore = (TextView) mRootView.findViewById(R.id.tv_multi_select);
        tv_totalRecord = (TextView) mRootView.findViewById(R.id.tv_totalRecord);
        // This label doubles as the cancel button while in select mode, which onClick relies on.
        tv_totalRecord.setOnClickListener(this);
        tvExport = mRootView.findViewById(R.id.tvExport);
        if(tvExport != null)
            tvExport.setOnClickListener(this);
        tv_currentTotalPage = (TextView) mRootView.findViewById(R.id.tv_currentTotalPage);
        if (!isNeedSelectMore)
            selectmore.setVisibility(View.GONE);
        //获取recycleView控件
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        // initUI runs while checkboxAll and pointAdapter are still unset; its non-select branch
        // checks checkboxAll for null, and initUI does not touch pointAdapter.
        initUI();
        initRecyleView();// 绑定适配器控件
        // 点击全选
        checkboxAll = (CheckBox) mRootView.findViewById(
                R.id.checkBoxAll);
        // Copies the select-all state onto every status, then clears the tick again for rows that
        // cannot be selected; notifyDataAdapter then recounts currentSelctCount and refreshes the
        // rows.
        checkboxAll.setOnClickListener(new OnClickListener() {  // 点击全选按钮
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                boolean isChecked = cb.isChecked();
                for(int i = 0; i < itemStatusLinkedList.size(); i++){
                    itemStatusLinkedList.get(i).mIsCheckBoxSelected = isChecked;
                    if(i < getCountItem()){
                        if(!itemStatusLinkedList.get(i).mCanbeSelect){
                            itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                        }
                    }

                }
                notifyDataAdapter();
            }
        });
        selectmore.setOnClickListener(this);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        // Receives the absolute record index. In select mode a tap toggles the row's tick;
        // otherwise it either forwards the tap or toggles an exclusive highlight, reporting -1 to
        // onItemChlick when the highlight is removed.
        pointAdapter.setClickCallBack(new ItemClickCallBack() {
            @Override
            public void onItemClick(int index) {
                if (isSelectMore) {
                    itemStatusLinkedList.get(index).mIsCheckBoxSelected = !itemStatusLinkedList.get(index).mIsCheckBoxSelected;
                }else{
                        if(isNeedTocallback)
                            onItemChlick(index);
                        else{
                            itemStatusLinkedList.get(index).mIsItemSelected = !itemStatusLinkedList.get(index).mIsItemSelected;
                            for(int i =0; i <itemStatusLinkedList.size(); i++){
                                if(index != i)
                                    itemStatusLinkedList.get(i).mIsItemSelected = false;
                            }
                            if(itemStatusLinkedList.get(index).mIsItemSelected)
                                onItemChlick(index);
                            else
                                onItemChlick(-1);
                        }
                }
                notifyDataAdapter();
            }
        });

        // The header is built only after all views are found, since recreateHeadControl also fills
        // mListHeadItemsName, which row binding needs for its column count.
        recreateHeadControl();
        initExtendData(getCountItem());
    }
    private LinearLayout layoutHead;
    private int canClickIndex = -1;
    /**
     * Index of the header column drawn as a clickable cell with a dropdown icon, or -1 for none;
     * it only takes effect at the next recreateHeadControl.
     */
    protected void setClickIndex(int canClickIndex){
        this.canClickIndex = canClickIndex;
    }
    /**
     * Default column titles; subclasses override them, and the count sets how many cells every row
     * gets, so getItemArraryList must return at least that many strings.
     */
    protected ArrayList<String> recreateHead(){
        ArrayList<String> mListHeadItemsName = new ArrayList<String>();
        mListHeadItemsName.clear();
        mListHeadItemsName.add(getString(R.string.pointName));
        mListHeadItemsName.add(getString(R.string.mileage));
        mListHeadItemsName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        mListHeadItemsName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        mListHeadItemsName.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return mListHeadItemsName;
    }
    /**
     * Returns early when the layout has no header container, leaving mListHeadItemsName unchanged.
     */
    protected void recreateHeadControl(){
        if(layoutHead == null){
            return;
        }
        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        for(int i = 0; i < mListHeadItemsName.size(); i++){
            boolean isClickEnable = false;
            // With -1 no column is clickable and every header cell is plain text.
            if(canClickIndex != -1){
                isClickEnable = canClickIndex == i;
            }
            if(isClickEnable){
                LinearLayout linearLayout = new LinearLayout(getActivity());
                setLinearLayoutParams(i == 0, linearLayout, mListHeadItemsName.size(),i);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLayoutClick();
                    }
                });
                layoutHead.addView(linearLayout);
            }else{
                MarqueeText text = new MarqueeText(getActivity());
                setTextParams(i == 0, text, mListHeadItemsName.size());
                text.setTextColor(getResources().getColor(service.getTextColor(1)));
                text.setText(mListHeadItemsName.get(i));
                layoutHead.addView(text);
            }
        }
    }
    /**
     * Leaves a delete-mode selection first, then enters select mode by simulating a click on the
     * batch-select button with isExport already set, so onClick shows the export button instead.
     */
    public void enterExportSelectMode(){
        if (isSelectMore && !isExport) {
            exitSelectMode();
        }
        if(!isSelectMore) {
            isExport = true;
            selectmore.performClick();
        }
    }
    /**
     * Leaves select mode by simulating a tap on the record-count label, which onClick treats as
     * cancel.
     */
    public void exitSelectMode(){
        if(isSelectMore)
        tv_totalRecord.performClick();
    }
    public boolean isInSelectMode(){
       return isSelectMore;
    }
    /**
     * Rebuilds only when the count differs, and a rebuild discards every existing flag; with an
     * unchanged count the old flags stay, even if the records themselves changed.
     */
    protected void initExtendData(int countItem){
        if(itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList();
        }
        if(countItem != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < countItem; i++) {
                ItemStatus status = new ItemStatus();
                itemStatusLinkedList.add(status);
            }
        }
    }

    public void initUI() {
        if (getActivity() == null) {
            return;
        }
        initExtendData(getCountItem());
        int totalRecord = getCountItem();
        /**
         * 计算总页数
         */
        this.toltalPage = totalRecord / itemLimit;
        if (totalRecord % itemLimit != 0||totalRecord==0) {
            toltalPage++;
        }
        // Keeps the page valid after deletions reduce the total, e.g. on page 3 when the count
        // drops to 60 the page becomes 2.
        if (currentPageIndex > toltalPage) {
            currentPageIndex = toltalPage;
        }
        // In select mode the footer shows the ticked count, and the select-all box is ticked only
        // when every selectable row is ticked, e.g. 10 rows with 2 unselectable and 8 ticked.
        if (isSelectMore) {
            int checkBoxCheckedCount = 0;
            for (ItemStatus status : itemStatusLinkedList) {
                if(status.mIsCheckBoxSelected) {
                    checkBoxCheckedCount++;
                }
            }
            currentSelctCount = checkBoxCheckedCount;
            // 选中点个数显示
            int isCanbeselect = 0;
            if(itemStatusLinkedList.size() != 0) {
                for (int i = 0; i < itemStatusLinkedList.size(); i++) {
                    if (itemStatusLinkedList.get(i).mCanbeSelect)
                        isCanbeselect++;
                }
                if(isCanbeselect != 0) {
                    if (currentSelctCount == isCanbeselect)
                        checkboxAll.setChecked(true);
                    else
                        checkboxAll.setChecked(false);
                }else{
                    checkboxAll.setChecked(false);
                }
            }else
                checkboxAll.setChecked(false);
            // The page indicator shows the selection count instead, and the record-count label
            // turns into a grey cancel label.
            tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate), checkBoxCheckedCount));
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            tv_totalRecord.setTextSize(service.getTextSize(0));
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        } else {
            tv_totalRecord.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), totalRecord));
            if (isNeedSelectMore)
            selectmore.setVisibility(totalRecord > 0 ? View.VISIBLE : View.INVISIBLE);
            tv_totalRecord.setTextColor(getResources().getColor(service.getTextColor(2)));
            tv_totalRecord.setTextSize(16);
            tv_currentTotalPage.setText(String.format(getString(R.string.current_total_page), currentPageIndex, toltalPage));
            if (null != checkboxAll && checkboxAll.isChecked()) {
                checkboxAll.setChecked(false);
                checkboxAll.performClick();
            }
            // The add button only appears outside select mode, and only when setShowAdd allowed
            // it.
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * initUI runs first so the page count and status list are current before the adapter asks for
     * getItemCount.
     */
    public void notifyDataAdapter() {
        initUI();
        pointAdapter.notifyDataSetChanged();
    }

    public interface ItemClickCallBack {
        void onItemClick(int index);
    }

    /**
     * Shows only the current page's slice of records; getItemCount comes from GetCountSpecialPage.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ItemClickCallBack clickCallBack;

        //设置RecyclerView子项的点击事件
        public void setClickCallBack(ItemClickCallBack clickCallBack0) {
            this.clickCallBack = clickCallBack0;
        }

        @NonNull
        @Override
        //创建RecyclerView的ViewHolder对象
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //获取item.xml的布局
            View view = LayoutInflater.from(parent.getContext()).inflate(service.getAdapterID(), parent, false);
            //将view对象传到创建的ViewHolder构造方法中，来创建一个ViewHolder对象
            MyAdapter.ViewHolder viewHolder = new MyAdapter.ViewHolder(view);
            return viewHolder;
        }

        // 在当前条目上，如果有checkbox，则设置onclick事件
        @Override
        @SuppressLint("ResourceType")
        //绑定RecyclerView的条目内部的控件（）
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            if (holder.itemView == null)
                return;
            // Absolute record index, e.g. position 3 on page 2 gives 3 + 50 = 53.
            final int dataIndex = position + (currentPageIndex - 1) * itemLimit;
            final ArrayList<String> itemArrayList = getItemArraryList(dataIndex);
            // A null or empty row leaves the recycled view showing whatever it held before.
            if (itemArrayList != null && itemArrayList.size() > 0) {
                final TextView[] textView = new TextView[mListHeadItemsName.size()];
                LinearLayout linearLayout = holder.linearLayout;
                int imgValue  = getImageInFront(dataIndex);
                if(imgValue > 0) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img.setBackgroundResource(imgValue);
                }else
                    holder.img.setVisibility(View.GONE);
                // Cells are recreated on every bind so that the row always matches the current
                // column count and widths.
                linearLayout.removeAllViews();
                for(int i = 0; i < mListHeadItemsName.size(); i++){
                    MarqueeText text = new MarqueeText(getContext());
                    setTextParams(i == 0, text, mListHeadItemsName.size());
                    // Uses the highlight colour for the selected row and the normal colour
                    // otherwise, including when the status list is shorter than dataIndex.
                    text.setTextColor(CustomListViewFragment.this.getResources().getColor(itemStatusLinkedList.size() > dataIndex ? (itemStatusLinkedList.get(dataIndex).mIsItemSelected ? service.getTextColor(3) : service.getTextColor(1)) : service.getTextColor(1)));
                    linearLayout.addView(text);
                    textView[i] = text;
                }
                // Set before the setChecked calls below, so a state change during binding writes
                // to this row's status instead of the row this recycled holder showed before.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        itemStatusLinkedList.get(dataIndex).mIsCheckBoxSelected = isChecked;
                        initUI();
                    }
                });
                if (isSelectMore) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if(itemStatusLinkedList.get(dataIndex).mIsCheckBoxSelected){
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                    // Unselectable rows are unticked, disabled and hidden, and the row itself is
                    // disabled so taps on it are ignored.
                    if(!itemStatusLinkedList.get(dataIndex).mCanbeSelect){
                        holder.checkBox.setChecked(false);
                        holder.checkBox.setEnabled(false);
                        holder.itemView.setEnabled(false);
                        holder.checkBox.setVisibility(View.INVISIBLE);
                    } else{
                        holder.checkBox.setEnabled(true);
                        holder.itemView.setEnabled(true);
                    }
                }
                else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.itemView.setEnabled(true);
                }
                for (int i = 0; i < mListHeadItemsName.size(); i++) {
                    // Reads one string per header column, so a shorter list from getItemArraryList
                    // throws here.
                    String text = itemArrayList.get(i);
                    textView[i].setText(text);
                }
                // The service picks a background by page position first; the highlight colour then
                // overrides it for the selected row.
                service.setBackgroundColor(holder.itemView, position);
                if(itemStatusLinkedList.size() > dataIndex && itemStatusLinkedList.get(dataIndex).mIsItemSelected)
                    holder.itemView.setBackgroundColor(android.graphics.Color.parseColor("#e6bf6c"));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBack != null) {
                            // Hands the absolute index to the callback, not the adapter position.
                            clickCallBack.onItemClick(dataIndex);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public CheckBox checkBox;
            public LinearLayout linearLayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                checkBox = itemView.findViewById(R.id.check);
                linearLayout = itemView.findViewById(R.id.layoutTextItems);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }
        @Override
        public int getItemCount() {
            // Row count for the current page only.
            return GetCountSpecialPage(currentPageIndex);
        }
    }
    public MyAdapter pointAdapter;

    /**
     * Default empty list makes every row keep its previous contents; subclasses override to supply
     * one string per column.
     */
    protected ArrayList<String> getItemArraryList(int position){
        ArrayList<String> itemArrayList = new ArrayList<>();
        return itemArrayList;
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView() {
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        pointAdapter = new MyAdapter();
        recyclerView.setAdapter(pointAdapter);
        SmartRefreshLayout refreshLayout = (MySmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        // Zero finish and rebound durations make the header and footer vanish as soon as the page
        // switch completes.
        classicsHeader.setFinishDuration(0);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setFinishDuration(0);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(0);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        // With auto load-more off, the next page only loads on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // After one second steps back one page; on page 1 it only refreshes. The Handler
                // is created on the thread running this listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 说明不是首页
                        if (currentPageIndex > 1) {
                            currentPageIndex--;
                        }
                        // The adapter reads toltalPage set by the last initUI; initUI afterwards
                        // updates the page indicator text.
                        pointAdapter.notifyDataSetChanged();
                        refreshlayout.finishRefresh(0);
                        initUI();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the last page the index stays, so pulling up only refreshes.
                        if (currentPageIndex < toltalPage)
                            currentPageIndex++;
                        pointAdapter.notifyDataSetChanged();
                        refreshlayout.finishLoadMore(0);
                        initUI();
                    }
                }, 1000);
            }
        });
    }
    /**
     * Builds a clickable header cell holding the column title and a dropdown icon, sized with the
     * same width rule as setTextParams so it lines up with the row cells.
     */
    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean isFirst, LinearLayout linearLayoutParams,
                                                int listsize, int itemindex) {
        if(listsize == 0)
            return;
        linearLayoutParams.setPadding(1, 0, 1, 0);
        DisplayMetrics dm  = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        int screenHeight = dm.heightPixels;

        int itemColumSize;
        // Usable width is the screen width less 60 dp, e.g. 1080 px at density 3 gives 1080 - 180
        // = 900.
        int textWidth = screenWidth - CommonFunction.dip2px(getContext() , 60);
        if (listsize <= 3) {
            // For one to three columns each gets an equal share plus 40 px, e.g. 900 / 3 + 40 =
            // 340; zero columns returned early.
            int width = textWidth / listsize + 40;
            itemColumSize = width;
        } else {
            // When the usable width exceeds the screen height, up to five columns share the width
            // and more are sized as if five with 80 px extra, e.g. 1740 / 5 + 80 = 428; otherwise
            // each is a third plus 40 px, so rows can be wider than the screen.
            if(textWidth > screenHeight){
                if (listsize > 5) {
                    int width = textWidth / 5 + 80;
                    itemColumSize = width;
                } else {
                    int width = textWidth / listsize + 40;
                    itemColumSize = width;
                }
            }
            else{
                int width = textWidth / 3 + 40;
                itemColumSize = width;
            }
        }
        if(isFirst){
            // The first column is 64 px narrower and left-aligned.
            itemColumSize -= 64;
            linearLayoutParams.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        else
            linearLayoutParams.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        linearLayoutParams.setLayoutParams(new LinearLayout.LayoutParams(itemColumSize, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(getActivity());
        ImageView imageView = new ImageView(getActivity());
        textView.setMaxLines(1);
        textView.setTextSize(service.getTextSize(0));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Reads mListHeadItemsName, so it must run after recreateHeadControl has assigned it.
        textView.setText(mListHeadItemsName.get(itemindex));
        textView.setTextColor(getResources().getColor(service.getTextColor(0)));
        textView.setTextSize(service.getTextSize(0));
        imageView.setImageResource(R.drawable.skin_spinner_click);
        imageView.setPadding(10, 0, 0, 0);
        linearLayoutParams.addView(textView);
        linearLayoutParams.addView(imageView);
    }
    /**
     * Gives header and row cells the same fixed width in pixels so the columns line up; the first
     * column is 64 px narrower and left-aligned.
     */
    protected void setTextParams(boolean isFirst, MarqueeText textview,
                                        int listsize) {
        if(listsize == 0)
            return;
        textview.setMaxLines(1);
        textview.setTextSize(service.getTextSize(0));
        textview.setSingleLine(true);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        textview.setPadding(10, 0, 10, 0);
        DisplayMetrics dm  = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int itemColumSize;
        int textWidth = screenWidth - CommonFunction.dip2px(getContext() , 60);
        if (listsize <= 3) {
            int width = textWidth / listsize + 40;
            itemColumSize = width;
        } else {
            if(textWidth > screenHeight){
                if (listsize > 5) {
                    int width = textWidth / 5 + 80;
                    itemColumSize = width;
                } else {
                    int width = textWidth / listsize + 40;
                    itemColumSize = width;
                }
            }
            else{
                int width = textWidth / 3 + 40;
                itemColumSize = width;
            }
        }
        if(isFirst) {
            textview.setPadding(0, 0, 1, 0);
            itemColumSize -= 64;
            textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        else
            textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textview.setWidth(itemColumSize);
    }
    /**
     * Export and delete modes clear the same flags, but stay separate so subclasses can override
     * either one.
     */
    protected void setExportModeItemStatus(){
        for (ItemStatus status : itemStatusLinkedList) {
            status.mIsItemSelected = false;
            status.mIsCheckBoxSelected = false;
        }
    }
    protected void setDeleteModeItemStatus() {
        for (ItemStatus status : itemStatusLinkedList) {
            status.mIsItemSelected = false;
            status.mIsCheckBoxSelected = false;
        }
    }
    /**
     * Routes clicks by view ID: batch-select, the record-count label acting as cancel, and export.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_multi_select) {
            if (isSelectMore) {
                // Outside select mode a click enters it; inside select mode a click asks to delete
                // the ticked rows, or shows a tip when none are ticked.
                if(currentSelctCount <= 0) {
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                }
                final SimpleTipsDialog deleteTipsDialog = new SimpleTipsDialog(getActivity(),
                        getResources().getString(R.string.tips),
                        R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
                deleteTipsDialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                    @Override
                    public void onCancle() {
                        deleteTipsDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {

                        // Runs from the highest index down so deleting a record does not shift the
                        // indices still to be visited, e.g. with 2 and 5 ticked it deletes 5 then
                        // 2; the bound stays within both the record count and the status list.
                        for (int i = Math.min(getCountItem(), itemStatusLinkedList.size()) - 1; i >= 0; i--) {
                            // 如果为true则删除
                            if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
                                deleteItem(i);
                            }
                        }
                        // After the subclass finishes deleting, a simulated cancel tap leaves
                        // select mode and refreshes the list.
                        afterDelete();
                        tv_totalRecord.performClick();
                        deleteTipsDialog.dismiss();
                    }
                });
                deleteTipsDialog.show();
                deleteTipsDialog.setTextTips(String.format(getResources().getString(R.string.delete_tips), currentSelctCount));
            } else {
                // Enters select mode: shows select-all, relabels the button, then clears every
                // flag for the chosen mode.
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                selectmore.setText(getResources().getString(R.string.LayerManagerDelete));
                // In export mode the export button replaces the delete button.
                if(isExport && tvExport != null){
                    tvExport.setVisibility(View.VISIBLE);
                    selectmore.setVisibility(View.GONE);
                    setExportModeItemStatus();
                } else
                    setDeleteModeItemStatus();
                notifyDataAdapter();
            }
        } else if (v.getId() == R.id.tv_totalRecord) {
            // Cancel only acts in select mode: it clears every flag, restores the button texts and
            // visibility, and resets isExport.
            if (isSelectMore) {
                isSelectMore = false;
                checkboxAll.setVisibility(View.GONE);
                if(isExport && tvExport != null){
                    tvExport.setVisibility(View.GONE);
                    selectmore.setVisibility(View.VISIBLE);
                }
                for (ItemStatus status : itemStatusLinkedList) {
                    status.mIsItemSelected = false;
                    status.mIsCheckBoxSelected = false;
                }
                checkboxAll.setChecked(false);
                selectmore.setText(getResources().getString(R.string.batchDelete));
                isExport = false;
                notifyDataAdapter();
            }
        }else if(v.getId() == R.id.tvExport){
            // Passes an empty list when nothing is ticked; otherwise it passes the ticked absolute
            // indices in ascending order.
            if(currentSelctCount <= 0)
                onExport(new ArrayList<>());
            else{
                List<Integer> list = new ArrayList<>();
                for(int i = 0; i < itemStatusLinkedList.size(); i++){
                    if(itemStatusLinkedList.get(i).mIsCheckBoxSelected)
                        list.add(i);
                }
                onExport(list);
            }
        }
    }

    /**
     * Returns to the first page; the table only shows it after the next notifyDataAdapter.
     */
    public void initCurrentPageIndex() {
        currentPageIndex = 1;
    }
    private static class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        //构造函数，配置canScrollVertically或者canScrollHorizontally，当然也可以在调用处链式调用setOrientation
        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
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
     * Asks for confirmation of a single delete and calls onDeleteItem on confirm; the dialog is
     * dismissed on either button.
     */
    protected void deleteTips(){
        final SimpleTipsDialog deleteTipsDialog = new SimpleTipsDialog(getActivity(),
                getResources().getString(R.string.tips),
                R.layout.dialog_delete, R.style.DialogBlackBgStyle);
        deleteTipsDialog.show();
        deleteTipsDialog.setTextTips(getResources().getString(R.string.delete_confirm));
        deleteTipsDialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
            @Override
            public void onCancle() {
                deleteTipsDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                onDeleteItem();
                deleteTipsDialog.dismiss();
            }
        });
    }
    protected void onDeleteItem(){

    }
    /**
     * Only read by initUI, so it shows on the next refresh.
     */
    public void setShowAdd(boolean isShow){
        this.isShowAdd =isShow;
    }
}
