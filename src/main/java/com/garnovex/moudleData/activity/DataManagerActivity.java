/*
 * Hosts four tabbed pages (raw data, codes, map codes, graphics) in a view pager and routes
 * toolbar actions and search text to them. Menu choices and queries are not carried out here: they
 * are posted on the EventBus together with the current page index, for subscribers to handle. The
 * last shown page is saved in the program config on pause and restored on resume. Back first
 * leaves the select mode of the raw-data or code page before closing the activity, and a tap
 * outside the focused text field clears the search focus.
 */
package com.garnovex.moudleData.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDataMangerService;
import com.garnovex.moudleData.fragment.CodeDataManagerFragment2;
import com.garnovex.moudleData.fragment.DataGraphFragment;
import com.garnovex.moudleData.fragment.MapCodeManagerFragment;
import com.garnovex.moudleData.fragment.RawDataManagerFragment2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@Route(path = "/MoudleData/DataManagerActivity")
public class DataManagerActivity extends CustomSkinActivity implements View.OnClickListener {

    protected TabLayout tabLayout;
    protected SkinControlScrollViewpager viewPager;
    /**
     * Titles and fragments are kept in the same order, so index n of each belongs to tab n.
     */
    protected final ArrayList<String> title = new ArrayList<>();
    protected final ArrayList<Fragment> fragments = new ArrayList<>();
    private String strSearch = "";
    protected IDataMangerService service;

    /**
     * Action codes sent inside RefreshActivityCallBack so subscribers can tell the requested
     * operation apart.
     */
    public static final int clear_data = 1001;
    public static final int import_data = 1002;
    public static final int export_data = 1003;
    public static final int filter_data = 1004;
    public static final int cloud_data = 1005;

    protected CodeDataManagerFragment2 codeDataManagerFragment2;
    private RawDataManagerFragment2 rawDataManagerFragment2;


    /**
     * Indexes match the menu entries built in onClick: 0 asks for delete confirmation, 1 import, 2
     * export, 3 cloud, each posted with the current page index.
     */
    protected SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int index) {

            // When app_identifier equals 52 and control is not allowed, only a toast is shown and
            // no action is taken.
            if (ControlDataSourceGlobalUtil.app_identifier == 52 && !ControlGlobalConstant.isAllowControlTS()) {
                Toast.makeText(getApplicationContext(), getString(com.peldeno.custombasicui.R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
                return;
            }

            if (index == 0) {
                showConfirmDeleteDialog();
            } else if(index == 1){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), import_data));
            } else if(index == 2){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), export_data));
            } else if(index == 3){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), cloud_data));
            }
        }
    };
    private SearchView searchView;

    /**
     * True only when the focused view is an EditText and the touch falls outside its on-screen
     * box; the comparisons are strict, so a touch on the edge also counts as outside. A null view
     * fails instanceof and gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Checked only on ACTION_DOWN; the event is still passed to super, so the tapped view receives
     * it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                searchView.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The adapter takes the title and fragment lists in matching order, and an offscreen limit of
     * 3 keeps all four pages created at once.
     */
    public void initView(){
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);
        title.add(getResources().getString(R.string.data));
        title.add(getResources().getString(R.string.Code));
        title.add(getString(R.string.mapJCodeData));
        title.add(getResources().getString(R.string.graphics));
        rawDataManagerFragment2 = new RawDataManagerFragment2();
        codeDataManagerFragment2 = new CodeDataManagerFragment2();
        MapCodeManagerFragment mapCodeManagerFragment = new MapCodeManagerFragment();
        fragments.add(rawDataManagerFragment2);
        fragments.add(codeDataManagerFragment2);
        fragments.add(mapCodeManagerFragment);
        fragments.add(new DataGraphFragment());
        TitleViewPageAdapter viewPageAdapter = new TitleViewPageAdapter(title,fragments,getSupportFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
        TextView tv = findViewById(R.id.title);
        View view = findViewById(R.id.layoutOther);
        ImageView back = findViewById(R.id.back);
        view.setOnClickListener(this);
        back.setOnClickListener(this);
        searchView = findViewById(R.id.search);
        // The search field's inner EditText is looked up by id to recolour its text from the
        // service theme.
        EditText editText = ((EditText)searchView.findViewById(R.id.search_src_text));
        editText.setTextColor(getResources().getColor(service.getTextColor(3)));
        tv.setText(getResources().getString(R.string.data));
        // Closing the search posts a null query for the current page.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(),null));
                return false;
            }
        });

        // Both submit and each text change post the query for the current page; returning false
        // leaves the default SearchView handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(),query));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                strSearch = newText;
                EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(),strSearch));
                return false;
            }
        });
        viewPager.setNotScrollPosition(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The graphics page (index 3) hides the action menu and search box; every other page
            // shows them again.
            @Override
            public void onPageSelected(int position) {
                if(position==3){
                    findViewById(R.id.layoutOther).setVisibility(View.GONE);
                    findViewById(R.id.search).setVisibility(View.GONE);

                }else{
                    findViewById(R.id.layoutOther).setVisibility(View.VISIBLE);
                    findViewById(R.id.search).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * On page 0 or 1 a back press that finds that page in select mode only leaves select mode;
     * otherwise the activity closes as normal.
     */
    @Override
    public void onBackPressed() {

        if(rawDataManagerFragment2 != null) {
            if(viewPager.getCurrentItem()==0 && rawDataManagerFragment2.isInSelectMode()) {
                rawDataManagerFragment2.exitSelectMode();
                return;
            }
        }

        if(codeDataManagerFragment2 != null) {
            if(viewPager.getCurrentItem()==1 && codeDataManagerFragment2.isInSelectMode()) {
                codeDataManagerFragment2.exitSelectMode();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Menu entries depend on the current page; their positions are what onSelectListener receives
     * as index. Page 3 gets an empty list, but its menu button is hidden there.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutOther) {
            ArrayList<String> ts = new ArrayList<>();
            if(viewPager.getCurrentItem()==0){
                ts.add(getString(R.string.skin_remove_data));
                ts.add(getString(R.string.skin_input_data));
                ts.add(getString(R.string.skin_output_data));
            }else if(viewPager.getCurrentItem()==1){
                ts.add(getString(R.string.skin_remove_code));
                ts.add(getString(R.string.skin_input_code));
                ts.add(getString(R.string.skin_output_code));
            }else if(viewPager.getCurrentItem()==2){
                ts.add(getString(R.string.skin_remove_data));
                ts.add(getString(R.string.skin_output_data));
            }

            SimpleListSelectDialog simpleListSelectDialog = new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, ts, -1, onSelectListener);
            simpleListSelectDialog.show();
        }else if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * service must be set before initView, which reads its text colour, and the layout must be
     * inflated before any findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ImlProviderCreator.getDataMangerActivityProvider();
        setContentView(service.getRootViewID());
        initView();
        service.setRootView(findViewById(R.id.drawerView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves the current page so onResume can reopen it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ProgramConfigWrapper.GetInstance(this).setLastDataPage(viewPager.getCurrentItem());
    }

    /**
     * A saved index at or past the number of fragments is ignored and the pager keeps its current
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int pageIndex = ProgramConfigWrapper.GetInstance(this).getLastDataPage();
        if (pageIndex < fragments.size()) {
            viewPager.setCurrentItem(pageIndex);
        }
    }


    /**
     * The input dialog is made read-only and serves as a yes/no confirmation; its value is ignored
     * and completing it posts clear_data for the current page.
     */
    protected void showConfirmDeleteDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteData), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String editValue) {
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), clear_data));
            }
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }
}
