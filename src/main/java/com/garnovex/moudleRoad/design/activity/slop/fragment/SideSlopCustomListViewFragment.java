/*
 * Shows a paged, two-column list whose rows come from overridable hooks, with pull-down and
 * pull-up gestures that step back and forward through pages of fifty rows. A parallel list of
 * ItemStatus objects, one per item and indexed by absolute item position, holds each row's
 * highlight and checkbox state. The adapter reads the page index and status list on every bind,
 * and initUI recomputes the page count and status list after each change. A multi-select mode
 * swaps the header labels into delete and cancel actions, and confirmed deletions go through the
 * deleteItem and afterDelete hooks. initData must run after the root view is inflated because
 * every view lookup goes through mRootView.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldeno.ui.activity.base.CustomFragment;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SideSlopCustomListViewFragment extends CustomFragment implements View.OnClickListener {
    /**
     * Receives the absolute item index (page offset plus row position), not the row position
     * within the current page.
     */
    public static interface ItemClickCallBack {
        void onItemClick(int itemPosition);
    }

    private LinearLayout layoutHead;
    /**
     * Column titles from recreateHead; onBindViewHolder sizes its text-view array from this list
     * and reads one value per title from each item.
     */
    private ArrayList<String> mListHeadItemsName;
    private RecyclerView recyclerView;
    public MyAdapter pointAdapter;

    private TextView tv_totalRecord;
    private TextView tv_currentTotalPage;
    /**
     * Page count, recomputed by initUI only outside multi-select mode; at least 1 even when there
     * are no items.
     */
    private int toltalPage;

    private CheckBox checkboxAll;
    private RelativeLayout relativeLayout;

    /**
     * Per-item UI state: mIsItemSelected is the single highlighted row used when item clicks do
     * not go to onItemChlick, and mIsCheckBoxSelected marks rows chosen in multi-select mode.
     */
    protected class ItemStatus {
        public ItemStatus() {
            mIsItemSelected = false;
            mIsCheckBoxSelected = false;
        }

        public boolean mIsItemSelected;
        public boolean mIsCheckBoxSelected;
    }

    /**
     * Indexed by absolute item position, so its size must equal getCountItem for the adapter's
     * get(dex) calls to stay in range.
     */
    private LinkedList<ItemStatus> itemStatusLinkedList;
    public View mRootView = null;
    /**
     * Page size. With 120 items, pages 1 and 2 hold 50 rows each and page 3 holds 20.
     */
    protected final int itemLimit = 50;

    private int currentPageIndex = 1;
    private boolean isSelectMore = false;
    /**
     * When false, a plain item click toggles the exclusive row highlight instead of calling
     * onItemChlick.
     */
    protected boolean isNeedItemclickCallback = true;

    /**
     * Cached by initUI in multi-select mode; onClick uses it to refuse deletion when nothing is
     * checked and to fill the confirm text.
     */
    private int currentSelctCount = 0;

    private final Handler mHandler = new Handler();

    /**
     * Rebuilds every status only when the item count changes, so all selections are lost after an
     * add or delete. With an unchanged count the existing flags are kept.
     */
    private void initExtendData(int countItem) {
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<>();
        }
        if (countItem != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < countItem; i++) {
                ItemStatus itemStatus = new ItemStatus();
                itemStatusLinkedList.add(itemStatus);
            }
        }
    }

    private void initRecyleView() {
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointAdapter = new MyAdapter();
        recyclerView.setAdapter(pointAdapter);

        RefreshLayout mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsheader = new ClassicsHeader(getActivity());
        // Zero finish and rebound durations make the page switch show at once when the delayed
        // runnable finishes the gesture.
        classicsheader.setFinishDuration(0);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setFinishDuration(0);

        mRefreshLayout.setRefreshHeader(classicsheader);
        mRefreshLayout.setRefreshFooter(classicsFooter);

        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setReboundDuration(0);
        mRefreshLayout.setHeaderHeight(60f);
        mRefreshLayout.setFooterHeight(60f);
        mRefreshLayout.setEnableAutoLoadMore(false);

        // Pull-down goes to the previous page after a one-second delay. On page 1 it stays put but
        // still redraws and refreshes the labels.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPageIndex > 1) {
                            currentPageIndex--;
                        }
                        pointAdapter.notifyDataSetChanged();
                        refreshlayout.finishRefresh(0);
                        initUI();
                    }
                }, 1000);
            }
        });
        // Pull-up goes to the next page after a one-second delay, capped at toltalPage; auto
        // load-more is off, so only the gesture triggers it.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPageIndex < toltalPage) {
                            currentPageIndex++;
                        }
                        pointAdapter.notifyDataSetChanged();
                        refreshlayout.finishLoadMore(0);
                        initUI();
                    }
                }, 1000);
            }
        });
    }

    // Number of items shown on the given (1-based) page
    protected int GetCountSpecialPage(int pageIndex) {
        int index = pageIndex - 1;
        int countItem = 0;
        if (index < toltalPage - 1) {
            countItem = itemLimit;
        }
        if (index == toltalPage - 1) {
            if (getCountItem() != 0)
                countItem = getCountItem() - itemLimit * (toltalPage - 1);
            else
                countItem = 0;
        }
        return countItem;
    }

    /**
     * Shows only the current page; its row count and each row's absolute index both derive from
     * currentPageIndex.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return GetCountSpecialPage(currentPageIndex);
        }

        /**
         * Every row uses the same layout, so there is a single view type.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        private ItemClickCallBack clickCallBack;

        public void setClickCallBack(ItemClickCallBack itemClickItemCallBack) {
            clickCallBack = itemClickItemCallBack;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.side_slop_intersect_ele_list_item_layout, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (null == viewHolder.itemView) {
                return;
            }
            // Absolute item index: on page 2, row 3 maps to (2 - 1) * 50 + 3 = 53. The click and
            // checkbox handlers and the status lookups all use this index.
            int dex = (currentPageIndex - 1) * itemLimit + i;
            ArrayList<String> arrayList = getItemArraryList(dex);
            if (arrayList == null) {
                return;
            }
            TextView textViews[] = new TextView[mListHeadItemsName.size()];
            LinearLayout layoutTextItems = viewHolder.linearLayout;
            // Any positive return is used as a drawable resource; 0 or below hides the image and
            // frees its space.
            int backgroundImageRsource = getImageInFront(dex);
            if (backgroundImageRsource > 0) {
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setBackgroundResource(backgroundImageRsource);
            } else {
                viewHolder.img.setVisibility(View.GONE);
            }

            TextView tv1 = viewHolder.tv1;
            TextView tv2 = viewHolder.tv2;
            // The two text views first get the column titles and are then overwritten below with
            // the item's values, one per title in order.
            tv1.setText(mListHeadItemsName.get(0));
            tv2.setText(mListHeadItemsName.get(1));
            textViews[0] = tv1;
            textViews[1] = tv2;
            // The listener is attached before setChecked so that the change event fired by
            // setChecked writes to this row's item. A listener left from a recycled holder would
            // still hold its old index.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    itemStatusLinkedList.get(dex).mIsCheckBoxSelected = isChecked;
                    initUI();
                }
            });

            if (isSelectMore) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(itemStatusLinkedList.get(dex).mIsCheckBoxSelected);
            } else {
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
            }

            // Reads arrayList by column position, so the item list needs at least as many entries
            // as there are titles.
            int kk = 0;
            for (; kk < mListHeadItemsName.size(); kk++) {
                String text = arrayList.get(kk);
                textViews[kk].setText(text);
            }

            // Alternating stripes follow the row position within the page. A highlighted row then
            // overrides the stripe colour.
            if (i % 2 != 0) {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

            if (itemStatusLinkedList.get(dex).mIsItemSelected) {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickCallBack) {
                        clickCallBack.onItemClick(dex);
                    }
                }
            });

            // The row's horizontal scroll view takes its own taps, so it reports clicks separately
            // to the same callback and index.
            viewHolder.hsv.setOnClickMyScrollListener(new MyHorizontalScrollView.OnClickMyScrollListener() {
                @Override
                public void onClickMyScrollListener() {
                    if (null != clickCallBack) {
                        clickCallBack.onItemClick(dex);
                    }
                }
            });

        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i, List<Object> payloads) {
            super.onBindViewHolder(viewHolder, i, payloads);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public CheckBox checkBox;
            public LinearLayout linearLayout;
            public TextView tv1;
            public TextView tv2;
            public MyHorizontalScrollView hsv;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                checkBox = itemView.findViewById(R.id.check);
                linearLayout = itemView.findViewById(R.id.layoutTextItems);
                tv1 = itemView.findViewById(R.id.tv1);
                tv2 = itemView.findViewById(R.id.tv2);
                hsv = itemView.findViewById(R.id.hsv);
            }
        }
    }

    /**
     * Single-item delete confirmation; only the confirm button calls the onDeleteItem hook, and
     * both buttons close the dialog.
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
     * Hook: return a drawable resource id greater than 0 to show an icon in front of the row at
     * this absolute index.
     */
    protected int getImageInFront(int index) {
        return -1;
    }

    /**
     * Hook: total item count, which drives paging, the record label and the size of the status
     * list.
     */
    protected int getCountItem() {
        return 0;
    }

    /**
     * Hook: the column values for the item at this absolute index; returning null leaves the row's
     * views unbound.
     */
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> arrayList = new ArrayList<String>();
        return arrayList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.side_slop_intersect_ele_list_layout, container, false);
        initData();
        return mRootView;
    }

    /**
     * Drops pending page-change runnables so they cannot touch views after the view hierarchy is
     * gone.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected void onDeleteItem() {
    }


    /**
     * Order matters: initUI runs first to compute toltalPage and create the status list before the
     * adapter is built, and pointAdapter must exist before its click callback is set. checkboxAll
     * is only looked up afterwards; this first initUI does not touch it because multi-select mode
     * is still off.
     */
    public void initData() {
        layoutHead = mRootView.findViewById(R.id.layoutHead);
        tv_totalRecord = mRootView.findViewById(R.id.tv_totalRecord);
        tv_currentTotalPage = mRootView.findViewById(R.id.tv_currentTotalPage);
        initUI();
        initRecyleView();
        checkboxAll = mRootView.findViewById(R.id.checkBoxAll);
        // Select-all copies the box's new state to every item, not only those on the current page.
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                for (int kk = 0; kk < itemStatusLinkedList.size(); kk++) {
                    itemStatusLinkedList.get(kk).mIsCheckBoxSelected = isChecked;
                }
                notifyDataAdapter();
            }
        });
        TextView tvSelectMore = mRootView.findViewById(R.id.tv_multi_select);
        tvSelectMore.setOnClickListener(this);
        tv_totalRecord.setOnClickListener(this);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        // In multi-select mode a row tap toggles its checkbox state. Otherwise it either toggles
        // an exclusive highlight, clearing all other rows, or hands the index to onItemChlick.
        pointAdapter.setClickCallBack(new ItemClickCallBack() {
            @Override
            public void onItemClick(int itemPosition) {
                if (!isSelectMore) {
                    if (!isNeedItemclickCallback) {
                        itemStatusLinkedList.get(itemPosition).mIsItemSelected = !itemStatusLinkedList.get(itemPosition).mIsItemSelected;
                        for (int kk = 0; kk < itemStatusLinkedList.size(); kk++) {
                            if (itemPosition != kk) {
                                itemStatusLinkedList.get(kk).mIsItemSelected = false;
                            }
                        }
                    } else {
                        onItemChlick(itemPosition);
                    }
                } else {
                    itemStatusLinkedList.get(itemPosition).mIsCheckBoxSelected = !itemStatusLinkedList.get(itemPosition).mIsCheckBoxSelected;
                }
                notifyDataAdapter();
            }
        });
        recreateHeadControl();
        initExtendData(getCountItem());
    }

    /**
     * Rebuilds the header row from recreateHead. The first title has no left inset and each later
     * title is offset by 88 pixels.
     */
    protected void recreateHeadControl() {
        if (layoutHead == null) {
            return;
        }
        mListHeadItemsName = recreateHead();
        layoutHead.removeAllViews();
        for (int kk = 0; kk < mListHeadItemsName.size(); kk++) {
            TextView textView = new TextView(getActivity());
            if (kk == 0) {
                textView.setPadding(0, 0, 0, 0);
            } else {
                textView.setPadding(88, 0, 0, 0);
            }
            textView.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
            textView.setTextSize(20f);
            String name = mListHeadItemsName.get(kk);
            textView.setText(name);
            layoutHead.addView(textView);
        }
    }

    /**
     * Hook: column titles. The default gives two, matching the two text views in each row layout.
     */
    protected ArrayList<String> recreateHead() {
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(getString(R.string.side_slopo_type));
        arrayList.add(getString(R.string.side_slopo_parameter));
        return arrayList;
    }

    /**
     * In multi-select mode it counts checked items, turns the total-record label into a cancel
     * action and syncs select-all. The box is ticked when every item is checked, which also holds
     * when there are no items. Otherwise it recomputes paging and clamps currentPageIndex to the
     * new last page.
     */
    public void initUI() {
        if (isSelectMore) {
            int count = 0;
            for (ItemStatus itemStatus : itemStatusLinkedList) {
                if (itemStatus.mIsCheckBoxSelected) {
                    count++;
                }
            }
            currentSelctCount = count;
            tv_currentTotalPage.setText(String.format(getString(R.string.LayerManagerMenuTitleFormate), count));
            tv_totalRecord.setText(getResources().getString(R.string.global_cancel));
            tv_totalRecord.setTextAppearance(getActivity(), R.style.TextColorGray);
            tv_totalRecord.setTextSize(20);

            if (count == itemStatusLinkedList.size()) {
                checkboxAll.setChecked(true);
            } else {
                checkboxAll.setChecked(false);
            }
        } else {
            int countItem = getCountItem();
            tv_totalRecord.setText(String.format(getString(R.string.total_record), countItem));
            // Integer division rounded up, with a minimum of 1: 120 items give 2 + 1 = 3 pages,
            // 100 give 2, and 0 give 0 + 1 = 1.
            toltalPage = countItem / itemLimit;
            if (countItem % itemLimit != 0 || countItem == 0) {
                toltalPage++;
            }
            if (currentPageIndex > toltalPage) {
                currentPageIndex = toltalPage;
            }
            tv_currentTotalPage.setText(String.format(getString(R.string.current_total_page), currentPageIndex, toltalPage));
        }
        initExtendData(getCountItem());
    }

    protected void onItemChlick(int position) {
    }

    /**
     * Labels and the status list are refreshed before the redraw, so rows bind against the current
     * size.
     */
    protected void notifyDataAdapter() {
        initUI();
        pointAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(final View v) {
        final TextView tvSelectMore = mRootView.findViewById(R.id.tv_multi_select);
        if (v.getId() == R.id.tv_multi_select) {
            // The first tap on the multi-select label enters the mode and relabels it as delete. A
            // tap while already in the mode opens the delete confirmation, or shows a tip and
            // returns early when nothing is checked.
            if (isSelectMore) {
                if (currentSelctCount <= 0) {
                    ShowTipsInfo(getString(R.string.No_item_is_selected));
                    return;
                }
                final com.peldeno.ui.widget.simpleTips.SimpleTipsDialog dialog = new com.peldeno.ui.widget.simpleTips.SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
                dialog.setOnClickListner(new com.peldeno.ui.widget.simpleTips.SimpleTipsDialog.OnClickListner() {
                    @Override
                    public void onCancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        // Walks from the highest index down, so if deleteItem removes entries and
                        // shifts later ones, the lower indices still to be visited keep pointing
                        // at the same items.
                        for (int kk = itemStatusLinkedList.size() - 1; kk >= 0; kk--) {
                            if (itemStatusLinkedList.get(kk).mIsCheckBoxSelected) {
                                deleteItem(kk);
                            }
                        }
                        afterDelete();
                        // Reuses the cancel path to leave multi-select mode and clear every flag
                        // after deleting.
                        tv_totalRecord.performClick();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setTextTips(String.format(getResources().getString(R.string.delete_tips), currentSelctCount));
            } else {
                isSelectMore = true;
                checkboxAll.setVisibility(View.VISIBLE);
                tvSelectMore.setText(getResources().getString(R.string.delete_l));
            }
            // Runs as soon as the mode changes or the dialog opens, not after confirmation, so
            // newly shown checkboxes appear at once.
            notifyDataAdapter();
        } else if (v.getId() == R.id.tv_totalRecord) {
            // The total-record label works as a cancel button only in multi-select mode; outside
            // it the tap does nothing.
            if (isSelectMore) {
                isSelectMore = false;
                checkboxAll.setVisibility(View.INVISIBLE);
                checkboxAll.setChecked(false);
                for (ItemStatus itemStatus : itemStatusLinkedList) {
                    itemStatus.mIsCheckBoxSelected = false;
                    itemStatus.mIsItemSelected = false;
                }
                tvSelectMore.setText(getResources().getString(R.string.multi_select));
                notifyDataAdapter();
            }
        }
    }

    /**
     * Hook called once after all checked items have gone through deleteItem.
     */
    protected void afterDelete() {
    }

    /**
     * Hook called for each checked item, from the highest absolute index to the lowest.
     */
    protected void deleteItem(int index) {
    }
}
