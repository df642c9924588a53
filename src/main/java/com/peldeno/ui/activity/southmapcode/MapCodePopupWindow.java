/*
 * Builds a popup that fills an EditText with a code picked from a recent-use grid, a grid of all
 * codes, or a substring search list. createPopupWindow is the only entry point. It stores the
 * context and the provider service, inflates the service's layout, creates the MapPopupWindow and
 * then wires every view through initViews, in that order because MapCodeAdapter reads the service
 * and item clicks dismiss popupWindow. Recent codes are kept both in recentCodes and as a
 * comma-joined string in ProgramConfigWrapper. Focus on the search box swaps the choose panel for
 * the search panel, and Cancel swaps it back.
 */
package com.peldeno.ui.activity.southmapcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IPopupMapCodeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapCodePopupWindow implements View.OnClickListener{
    private RecyclerView rvSearch;
    private ImageView imgDelete;
    private LinearLayout layoutChoose;
    private LinearLayout layoutCancelSV;
    private RecyclerView rvUsedRecent;
    private LinearLayout layoutUseRecently;
    /**
     * Whether the recent-use grid is expanded; tapping its header toggles it, and
     * refreshUseRecentlyRV applies it.
     */
    private boolean isShowUseRecently = true;
    private ImageView ivUseRecently;
    private TextView tvCancelSV;
    private EditText etSearch;
    /**
     * Full code list from PointMapCodeManager; both the all-codes grid and the search filter read
     * it.
     */
    private List<String> allCodes = new ArrayList<>();
    /**
     * In-memory recent codes, oldest first; a recent-grid tap that finds 10 or more entries drops
     * the oldest before adding.
     */
    private List<String> recentCodes;
    private Context context;
    private MapCodeAdapter usedRecentAdapter;
    private MapCodeAdapter codesAdapter;
    private SearchAdapter searchAdapter;
    private List<String> listSearch = new ArrayList<>();
    /**
     * Supplies the popup layout, its width resource and the grid item layout; it must be set
     * before any MapCodeAdapter is created.
     */
    private IPopupMapCodeService service;
    private MapPopupWindow popupWindow;
    /**
     * Panel states for setFragmentStatus: choose shows the grids, search shows the filtered list.
     */
    private static final int TYPE_CHOOSE = 0X00;
    private static final int TYPE_SEARCH = 0X01;

    /**
     * Converts dp to pixels with the screen density and rounds by adding 0.5 before truncating; at
     * density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, returned as 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initData() {
        String jCodeRecently = ProgramConfigWrapper.GetInstance(context).getJCodeRecently();
        recentCodes = new ArrayList<>();
        // An empty stored string leaves the recent list empty; otherwise the comma-separated
        // values load in stored order.
        if (jCodeRecently.compareTo("") != 0) {
            recentCodes.addAll(Arrays.asList(jCodeRecently.split(",")));
        }
        allCodes = PointMapCodeManager.getInstance(context).getMapCodes();
    }

    /**
     * Sets up the recent-use grid and the all-codes grid, five columns each; a tap in either grid
     * writes the code into etMapCode and closes the popup.
     */
    @SuppressLint("SetTextI18n")
    private void initRecycleViews(View parent, EditText etMapCode) {
        rvUsedRecent = parent.findViewById(R.id.rvUseRecently);
        //最近使用
        usedRecentAdapter = new MapCodeAdapter();
        usedRecentAdapter.setOnItemClickListener((adapter, view, position) -> {
            String choose = usedRecentAdapter.getData().get(position);
            etMapCode.setText(choose);
            // The split is taken before the choice is appended, so codes holds only the earlier
            // entries.
            StringBuilder recentlyCodes = new StringBuilder(ProgramConfigWrapper.GetInstance(context).getJCodeRecently());
            String[] codes = recentlyCodes.toString().split(",");
            recentlyCodes.append(",");
            recentlyCodes.append(choose);
            // 超过 10 个时只保留最近的记录, 并带上本次选择
            if (codes.length > 10) {
                // With more than 10 stored entries the string is rebuilt from the last 9 plus the
                // choice: 11 stored codes c0..c10 keep c2..c10 and the new one, 10 in all.
                recentlyCodes = new StringBuilder();
                for (int i = codes.length - 9; i < codes.length; i++) {
                    recentlyCodes.append(codes[i]);
                    recentlyCodes.append(",");
                }
                recentlyCodes.append(choose);
            }
            ProgramConfigWrapper.GetInstance(context).setJCodeRecently(recentlyCodes.toString());
            // The in-memory list is trimmed separately from the stored string.
            if (recentCodes.size() >= 10) {
                recentCodes.remove(0);
            }
            recentCodes.add(choose);
            // The same code can appear more than once, because neither list removes an earlier
            // copy of the choice.
            usedRecentAdapter.setNewData(recentCodes);
            popupWindow.dismiss();
        });
        rvUsedRecent.setLayoutManager(new GridLayoutManager(context, 5));
        rvUsedRecent.addItemDecoration(new MyItemDecoration(18));
        usedRecentAdapter.setNewData(recentCodes);
        rvUsedRecent.setAdapter(usedRecentAdapter);
        rvUsedRecent.setNestedScrollingEnabled(false);
        //输入编码列表
        RecyclerView rv = parent.findViewById(R.id.rvJCode);
        codesAdapter = new MapCodeAdapter();
        // Unlike the recent grid, picking from all codes does not record the code as recently
        // used.
        codesAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = codesAdapter.getData().get(position);
            etMapCode.setText(s);
            popupWindow.dismiss();
        });
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        rv.addItemDecoration(new MyItemDecoration(18));
        codesAdapter.setNewData(allCodes);
        rv.setAdapter(codesAdapter);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Must run after popupWindow and service are set; initData comes first because the grids are
     * filled from recentCodes and allCodes.
     */
    @SuppressLint("SetTextI18n")
    private void initViews(View parent, EditText etMapCode) {
        initData();
        initRecycleViews(parent,etMapCode);
        etSearch = parent.findViewById(R.id.search_input);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        imgDelete = parent.findViewById(R.id.search_delete);
        layoutCancelSV = parent.findViewById(R.id.llCancelSV);
        tvCancelSV = parent.findViewById(R.id.tvCancelSV);
        layoutChoose = parent.findViewById(R.id.layoutChoose);
        rvSearch = parent.findViewById(R.id.rvJCodeSearch);

        // Gaining focus shows the search panel; losing it returns to the choose panel.
        etSearch.setOnFocusChangeListener((view, b) -> {
            if (b) setFragmentStatus(TYPE_SEARCH);
            else setFragmentStatus(TYPE_CHOOSE);
        });

        // The listener reads searchAdapter only when text changes, and by then searchAdapter has
        // been assigned further down this method.
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = s + "";
                // Each change builds a fresh list of every code that contains the typed text,
                // case-sensitive; empty text keeps them all, and "12" matches "A12B".
                listSearch = new ArrayList<>();
                for (String text : allCodes) {
                    if (text.contains(search)) {
                        listSearch.add(text);
                    }
                }
                searchAdapter.setNewData(listSearch);
            }
        });

        imgDelete.setOnClickListener(this);
        tvCancelSV.setOnClickListener(this);
        layoutUseRecently = parent.findViewById(R.id.layoutUseRecently);
        ivUseRecently = parent.findViewById(R.id.ivUseRecently);
        //搜索列表
        searchAdapter = new SearchAdapter();
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = searchAdapter.getData().get(position);
            etMapCode.setText(s);
            popupWindow.dismiss();
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        // Starts with every code, so the search list is full before anything is typed.
        searchAdapter.setNewData(allCodes);
        rvSearch.setAdapter(searchAdapter);
        layoutUseRecently.setOnClickListener(this);
        // Runs last because it needs ivUseRecently and rvUsedRecent to be found already.
        refreshUseRecentlyRV();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshUseRecentlyRV() {
        ivUseRecently.setBackground(context.getResources().getDrawable(isShowUseRecently ? R.drawable.map_code_arrow_up : R.drawable.map_code_arrow_down));
        rvUsedRecent.setVisibility(isShowUseRecently ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the visibility of the two panels; a status other than the two constants changes
     * nothing.
     */
    private void setFragmentStatus(int status) {
        if (status == TYPE_CHOOSE) {
            layoutChoose.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.GONE);
            layoutCancelSV.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
        } else if (status == TYPE_SEARCH) {
            layoutChoose.setVisibility(View.GONE);
            imgDelete.setVisibility(View.VISIBLE);
            layoutCancelSV.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.VISIBLE);
        }
    }

    public MapPopupWindow createPopupWindow(Context context, EditText etMapCode) {
        this.context = context;
        // The provider decides the layout and the width, so its layout must contain every view ID
        // this class looks up.
        this.service = ImlProviderCreator.getPopupMapCodeProvider();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the popup itself becomes its container.
        View parent = layoutInflater.inflate(service.getMapCodePopupWindowView(), null);
        popupWindow = new MapPopupWindow(context, parent, service.getDimenID());
        initViews(parent,etMapCode);
        return popupWindow;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_delete) {
            // Clearing the text refires the filter, which brings back the full list; focus and
            // panel stay as they are.
            etSearch.setText("");
        } else if (id == R.id.tvCancelSV) {
            // Cancel also drops focus and forces the choose panel, so the search panel is not left
            // open.
            etSearch.setText("");
            etSearch.clearFocus();
            setFragmentStatus(TYPE_CHOOSE);
        } else if (id == R.id.layoutUseRecently) {
            isShowUseRecently = !isShowUseRecently;
            refreshUseRecentlyRV();
        }
    }

    /**
     * Gives each grid cell a left gap of space + 2 and a top gap of space, in pixels; with 18 that
     * is 20 px left and 18 px top, with no right or bottom gap.
     */
    private static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public MyItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = space + 2;
            outRect.right = 0;
            outRect.top = space;
            outRect.bottom = 0;
        }
    }

    /**
     * Static because its item layout is a fixed resource, unlike MapCodeAdapter's.
     */
    private static class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchAdapter() {
            super(R.layout.skin_pop_map_code_search_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View convertView = helper.itemView;
            // Rows without a view are skipped.
            if (convertView == null) {
                return;
            }
            TextView tvCode = convertView.findViewById(R.id.tvCode);
            tvCode.setText(item);
        }
    }

    /**
     * Inner, non-static class because its item layout comes from the outer service, which must
     * already be set when it is constructed.
     */
    private class MapCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MapCodeAdapter() {
            super(service.getMapCodeAdapterView());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View convertView = helper.itemView;
            if (convertView == null) {
                return;
            }
            TextView tvCode = convertView.findViewById(R.id.tvCode);
            tvCode.setText(item);
        }
    }
}
