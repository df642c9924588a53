/*
 * Shows a two-part table. The first column sits in the left RecyclerView and the other columns in
 * the right RecyclerView, with a header row above the right side. Subclasses supply the column
 * titles through recreateHead and the rows through getCountItem and getItemArraryList. They then
 * call notifyDataAdapter to refresh the total and both lists. onCreateView inflates the layout and
 * calls initData, which finds the views, builds the header, creates the adapters and links the
 * scrolling of the two lists. The header cells and the row cells use the same width rules, so the
 * columns line up.
 */
package com.peldeno.modulemonitor.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.modulemonitor.R;
import com.peldeno.ui.activity.base.CustomFragment;
import com.garnovex.basiccommon.CommonFunction;

import java.util.ArrayList;
import java.util.List;

public class CustomListViewFragMonitor extends CustomFragment {

    /**
     * Set in onCreateView before initData runs; every view lookup goes through it.
     */
    public View mRootView = null;
    public LeftListAdapter primaryAdapter;
    public RightListAdapter msgAdapter;
    public TextView tvHint;

    /**
     * Column titles. Index 0 is the left column, which is not drawn in the header, and indices 1
     * onward are the right-side columns. Its size sets how many cells each right row gets.
     */
    protected ArrayList<String> mListHeadItemsName;
    protected RecyclerView recyclerViewLeft;
    protected RecyclerView recyclerViewRight;
    private LinearLayout layoutHead;
    private TextView tvTotal;

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyleView() {
        recyclerViewLeft.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerViewRight.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        primaryAdapter = new LeftListAdapter();
        msgAdapter = new RightListAdapter();
        recyclerViewLeft.setAdapter(primaryAdapter);
        recyclerViewRight.setAdapter(msgAdapter);

        // Mirror scrolling between the two lists; each listener is detached while it drives the other list to avoid feedback loops
        final RecyclerView.OnScrollListener[] scrollListeners = {null, null};
        // The listeners are held in an array so each anonymous listener can refer to the other
        // before both exist. This one sits on the right list and copies its scroll to the left
        // list.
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
     * Hook for one row's values, indexed like mListHeadItemsName: 0 for the left cell, then one
     * value per right column. By default it returns an empty list, and the adapters skip binding
     * an empty row.
     */
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> arraylist = new ArrayList<String>();
        return arraylist;
    }

    /**
     * Order matters here. The header needs layoutHead, initUI must find tvTotal before
     * notifyDataAdapter uses it, and the adapters must exist before they are notified.
     */
    public void initData() {
        tvHint = (TextView) mRootView.findViewById(R.id.tvHint);
        layoutHead = (LinearLayout) mRootView.findViewById(R.id.layoutHead);
        recyclerViewLeft = (RecyclerView) mRootView.findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = (RecyclerView) mRootView.findViewById(R.id.recyclerViewRight);
        recreateHeadControl();
        initUI();
        initRecyleView();
        notifyDataAdapter();
    }

    @SuppressLint("StringFormatMatches")
    public void initUI() {
        // tvTotal is only looked up while attached to an activity; notifyDataAdapter dereferences
        // it without a check.
        if (getActivity() != null) {
            tvTotal = (TextView) mRootView.findViewById(R.id.tv_totalRecord);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataAdapter() {
        // Refreshes the record count text from getCountItem, then redraws both lists in full.
        tvTotal.setText(String.format(getString(R.string.SurfaceManagerNumsRecordTip), getCountItem()));
        primaryAdapter.notifyDataSetChanged();
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_monitor_list_view, container, false);
        initData();

        return mRootView;
    }

    /**
     * Default column set of five; the first entry becomes the left column.
     */
    protected ArrayList<String> recreateHead() {
        ArrayList<String> listName = new ArrayList<String>();
        listName.add(getString(R.string.pointName));
        listName.add(getString(R.string.mileage));

        listName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        listName.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        listName.add(getString(R.string.RoadDesignItemInfoAzimuth));
        return listName;
    }

    protected void recreateHeadControl() {
        if (layoutHead == null) {
            return;
        }

        layoutHead.removeAllViews();
        mListHeadItemsName = recreateHead();
        // Starts at 1, so the left column's title is skipped. Example: five titles give four
        // header cells.
        for (int i = 1; i < mListHeadItemsName.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            setLinearLayoutParams(false, linearLayout, mListHeadItemsName.size(), i);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            layoutHead.addView(linearLayout);
        }
    }

    @SuppressLint("RtlHardcoded")
    protected void setLinearLayoutParams(boolean FromleftToright, LinearLayout layout, int count, int index) {
        // A count of zero returns before the division by count.
        if (count == 0) {
            return;
        }

        layout.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int newWidth = screenWidth - CommonFunction.dip2px(requireActivity(), 60);
        int columnWidth = newWidth / 4;
        if (count <= 4) {
            columnWidth = newWidth / count;
            columnWidth += 40;
        } else {
            if (newWidth > screenHeight) {
                if (count > 6) {
                    columnWidth = newWidth / 6;
                    columnWidth += 80;
                } else {
                    columnWidth = newWidth / count;
                    columnWidth += 40;
                }
            } else {
                columnWidth = newWidth / 4;
                columnWidth += 40;
            }
        }

        // Left-to-right cells are narrowed by 64 and left-aligned. Otherwise they are centred, and
        // the last column is widened by 180 when its title matches the collect-time title.
        if (FromleftToright) {
            columnWidth -= 64;
            layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            if (index == mListHeadItemsName.size() - 1) {
                if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
                    columnWidth += 180;
                }
            }
            layout.setGravity(Gravity.CENTER);
        }
        layout.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = new TextView(getActivity());
        tv.setMaxLines(1);
        tv.setTextSize(20);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setText(mListHeadItemsName.get(index));
        tv.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
        tv.setTextSize(20);
        layout.addView(tv);
    }

    /**
     * Repeats the header width rules for row cells (the centred case), so both must be changed
     * together or the columns drift apart.
     */
    protected void setTextParams(TextView tv, int count, int index) {
        if (count == 0) {
            return;
        }

        tv.setMaxLines(1);
        tv.setTextSize(20);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int newWidth = screenWidth - CommonFunction.dip2px(requireActivity(), 60);
        int columnWidth = newWidth / 4;
        if (count <= 4) {
            columnWidth = newWidth / count;
            columnWidth += 40;

        } else {
            if (newWidth > screenHeight) {
                if (count > 6) {
                    columnWidth = newWidth / 6;
                    columnWidth += 80;
                } else {
                    columnWidth = newWidth / count;
                    columnWidth += 40;
                }
            } else {
                columnWidth = newWidth / 4;
                columnWidth += 40;
            }
        }

        if (index == mListHeadItemsName.size() - 1) {
            if (mListHeadItemsName.get(mListHeadItemsName.size() - 1).compareTo(getString(R.string.setting_item_collect_condition_time_title)) == 0) {
                columnWidth += 180;
            }
        }

        tv.setGravity(Gravity.CENTER);
        tv.setWidth(columnWidth);
    }

    /**
     * Hook for the row count; both adapters return it, so the two lists always have the same
     * number of rows.
     */
    protected int getCountItem() {
        return 0;
    }

    /**
     * Catches an IndexOutOfBoundsException thrown during layout and prints it, so that layout pass
     * ends without the exception being thrown on.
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
     * Left pane: binds only index 0 of each row.
     */
    public class LeftListAdapter extends RecyclerView.Adapter<LeftListAdapter.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_fragment_list_item_left, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ArrayList<String> listItems = getItemArraryList(position);
            // For a null or empty row the holder is left as it is.
            if (listItems == null || listItems.size() <= 0) {
                return;
            }

            // Odd rows get a grey background and even rows white, matching the right pane row for
            // row.
            if (position % 2 != 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            holder.itemView.setEnabled(true);
            holder.tvPrimaryKey.setText(listItems.get(0));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvPrimaryKey;
            public ViewHolder(View itemView) {
                super(itemView);
                tvPrimaryKey = (TextView) itemView.findViewById(R.id.tvPrimaryKey);
            }
        }
    }

    /**
     * Right pane: builds one TextView per column after the first on every bind.
     */
    public class RightListAdapter extends RecyclerView.Adapter<RightListAdapter.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return getCountItem();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_fragment_list_item_right, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ArrayList<String> listItems = getItemArraryList(position);
            if (listItems == null || listItems.size() <= 0) {
                return;
            }

            if (position % 2 != 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // The array is sized to the title count; slot 0 stays empty because both loops start
            // at 1.
            TextView[] listTextView = new TextView[mListHeadItemsName.size()];
            LinearLayout linearLayout = holder.linearLayout;
            // Holders are recycled, so old cells are removed before new ones are built.
            linearLayout.removeAllViews();
            for (int i = 1; i < mListHeadItemsName.size(); i++) {
                TextView tv = new TextView(getContext());
                setTextParams(tv, mListHeadItemsName.size(), i);
                tv.setTextColor(getResources().getColor(R.color.ui_signal_perference_right_tips_text_color));
                linearLayout.addView(tv);
                listTextView[i] = tv;
            }

            // Each row must have at least as many values as there are titles; otherwise get throws
            // IndexOutOfBoundsException.
            for (int i = 1; i < mListHeadItemsName.size(); i++) {
                String value = listItems.get(i);
                listTextView[i].setText(value);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linearLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                // The container that receives the cells created in onBindViewHolder.
                linearLayout = (LinearLayout) itemView.findViewById(R.id.layoutTextItems);
            }
        }
    }
}
