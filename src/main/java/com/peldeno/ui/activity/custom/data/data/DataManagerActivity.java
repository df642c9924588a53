/*
 * Hosts the data management screen: a tabbed pager of raw data, code data (left out when
 * isExportRadar is set) and graphics, plus a search box and an operations menu. It does not act on
 * data itself. Search text and chosen menu actions are posted on EventBus as events tagged with
 * the current page index, for whichever subscriber handles that page. It registers with EventBus
 * in onResume and unregisters in onPause, and its own event handlers are empty. A Back press first
 * leaves a fragment's select mode before it closes the activity.
 */
package com.peldeno.ui.activity.custom.data.data;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.activity.custom.data.data.fragment.CodeDataManagerFragment2;
import com.peldeno.ui.activity.custom.data.data.fragment.DataGraphFragment;
import com.peldeno.ui.activity.custom.data.data.fragment.RawDataManagerFragment2;
import com.peldeno.ui.activity.custom.setting.keyFunc.CrossLightFunc;
import com.peldeno.ui.activity.custom.setting.keyFunc.LaserDownToPointFunc;
import com.peldeno.ui.activity.custom.setting.keyFunc.LaserIndicationFunc;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.ui.weight.SkinControlScrollViewpager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DataManagerActivity extends CustomSkinActivity implements View.OnClickListener{

    protected TabLayout tabLayout;
    protected SkinControlScrollViewpager viewPager;
    private final ArrayList<String> title = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView tvTitle;
    private SearchView searchView;
    private RawDataManagerFragment2 rawDataManagerFragment2;
    private CodeDataManagerFragment2 codeDataManagerFragment2;

    private View layoutOther;
    private ImageView ivBack;

    /**
     * Action codes sent in RefreshActivityCallBack together with the page index.
     */
    public static final int clear_data = 1001;
    public static final int import_data = 1002;
    public static final int export_data = 1003;
    public static final int filter_data = 1004;
    /**
     * The latest search text typed; it is posted on every change.
     */
    private String strSearch = "";


    /**
     * Handles a pick in the operations menu by its position in the list built in onClick: 0
     * removes after confirmation, 1 imports, 2 exports and 3 filters. The filter entry exists only
     * on the data page when isExportRadar is set.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int selected) {
            // When this identifier is set and control is not allowed, every menu action is refused
            // with a toast.
            if(ControlDataSourceGlobalUtil.app_identifier == 52 && !ControlGlobalConstant.isAllowControlTS()){
                Toast.makeText(getApplicationContext(), getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
                return;
        }
            if(selected == 0) {
                showConfirmDeleteDialog();
            } else if(selected == 1){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), import_data));
            }else if(selected == 2){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), export_data));
            }else if(selected == 3){
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), filter_data));
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With isExportRadar set, the activity needs a non-empty pwd extra; without one it closes
        // before any layout is set.
        if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            String pwd = getIntent().getStringExtra("pwd");
            if(TextUtils.isEmpty(pwd)){
                finish();
                return;
            }
        }

        setContentView(R.layout.skin_data_activity_survey);
        initView();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onPause() {
        // Events reach this activity only between onResume and onPause. The isRegistered check is
        // needed because EventBus throws when an already registered subscriber is registered
        // again.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initView() {
        setTitle(getResources().getString(R.string.MianBottomShowSurvey));

        tabLayout =  findViewById(R.id.tablayout);
        viewPager =  findViewById(R.id.vg);
        // Titles and fragments must be added in the same order so that each tab label matches its
        // page. In radar mode both lists drop the code entry, which moves graphics from index 2 to
        // index 1.
        title.add(getResources().getString(R.string.data));
        if(!ProgramConfigWrapper.GetInstance(this).isExportRadar())
            title.add(getResources().getString(R.string.Code));
        title.add(getResources().getString(R.string.graphics));
        rawDataManagerFragment2 = new RawDataManagerFragment2();
        codeDataManagerFragment2 = new CodeDataManagerFragment2();

        fragments.add(rawDataManagerFragment2);
        if(!ProgramConfigWrapper.GetInstance(this).isExportRadar())
               fragments.add(codeDataManagerFragment2);
        fragments.add(new DataGraphFragment());

        TitleViewPageAdapter titleViewPageAdapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(titleViewPageAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // There are at most three pages, so a limit of 3 keeps every page created while the user
        // swipes.
        viewPager.setOffscreenPageLimit(3);
        tvTitle = findViewById(R.id.title);
        layoutOther = findViewById(R.id.layoutOther);
        ivBack = findViewById(R.id.back);
        layoutOther.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        searchView =  findViewById(R.id.search);
        // Reaches into the SearchView's internal text field to set its text colour to white.
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchView .findViewById(R.id.search_src_text);
        textView.setTextColor(Color.WHITE);
        tvTitle.setText(getResources().getString(R.string.data));
        // Closing the search posts a null query for the current page.
        searchView.setOnCloseListener(() -> {
            EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(), null));
            return false;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Both submit and every text change post the query with the current page index;
            // returning false leaves the SearchView's default handling in place.
            @Override public boolean onQueryTextSubmit(final String query) {
                EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(), query));
                return false;
            }

            @Override public boolean onQueryTextChange(final String newText) {
                strSearch = newText;
                EventBus.getDefault().post(new EventRegister.MessageEvent(viewPager.getCurrentItem(), strSearch));
                return false;
            }
        });

        // Passes the graphics tab index, which drops by one when the code tab is absent.
        if(ProgramConfigWrapper.GetInstance(this).isExportRadar())
            viewPager.setNotScrollPosition(1);
        else {
            viewPager.setNotScrollPosition(2);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // On the graphics page the operations menu and the search box are hidden; on any other
            // page both are shown.
            @Override public void onPageSelected(int position) {
                if(ProgramConfigWrapper.GetInstance(DataManagerActivity.this).isExportRadar()) {
                    if (position == 1) {
                        findViewById(R.id.layoutOther).setVisibility(View.GONE);
                        findViewById(R.id.search).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutOther).setVisibility(View.VISIBLE);
                        findViewById(R.id.search).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (position == 2) {
                        findViewById(R.id.layoutOther).setVisibility(View.GONE);
                        findViewById(R.id.search).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutOther).setVisibility(View.VISIBLE);
                        findViewById(R.id.search).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override public void onBackPressed() {
        // Pages 0 and 1 are checked against the raw and code fragments. If that fragment is in
        // select mode, Back only leaves that mode and the activity stays open.
        if(viewPager.getCurrentItem() == 0) {
            if (rawDataManagerFragment2.isInSelectMode()) {
                rawDataManagerFragment2.exitSelectMode();
                return;
            }
        } else if(viewPager.getCurrentItem() == 1){
            if (codeDataManagerFragment2.isInSelectMode()) {
                codeDataManagerFragment2.exitSelectMode();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * These handlers are empty; they give the class onEvent methods for EventBus to find when it
     * registers.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {

    }

    public void onEventMainThread(CrossLightFunc.OnCrossLightChangedEvent event) {

    }

    public void onEventMainThread(LaserDownToPointFunc.OnLaserDownToPointChangedEvent event) {

    }

    public void onEventMainThread(LaserIndicationFunc.OnLaserIndicationFuncChangedEvent event) {

    }

    @Override public void onClick(View view) {
        if(view.getId() == R.id.layoutOther){
            // Builds the menu for the current page: data entries on page 0 and code entries on any
            // other page. Positions line up with the cases in onSelectListener.
            ArrayList<String> strings = new ArrayList<>();
            if(viewPager.getCurrentItem() == 0) {

                strings.add(getString( R.string.skin_remove_data));
                strings.add(getString( R.string.skin_input_data));
                strings.add(getString(R.string.skin_output_data));
                if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar())
                    strings.add(getString(R.string.filter));
            } else {
                strings.add(getString( R.string.skin_remove_code));
                strings.add(getString( R.string.skin_input_code));
                strings.add(getString(R.string.skin_output_code));

            }
            SimpleListSelectDialog simpleListSelectDialog = new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                    R.layout.skin_project_dialog_manager_list_item, strings, -1, onSelectListener);
            simpleListSelectDialog.show();
        }else if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * Shows a non-editable confirmation dialog. Only its confirm callback posts clear_data, tagged
     * with the page that is current at that moment.
     */
    private void showConfirmDeleteDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                getResources().getString(R.string.sureToDeleteData), s -> EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(), clear_data)));
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    /**
     * On each touch-down while a focused EditText is touched outside its bounds, the search view
     * loses focus; the event is still dispatched as usual.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                searchView.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Compares the touch point with the view's bounds in window coordinates. The inequalities
        // are strict, so a touch exactly on an edge counts as outside. A null or non-EditText
        // focus returns false.
        if (v instanceof EditText) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
