/*
 * Shows live GNSS receiver status: a pair of satellite views filtered per constellation by check
 * boxes, plus a three-page swipe pager with position, base-station and extra values. onCreate gets
 * the device manager, adds a task fragment and builds the views. onResume starts the fragment's
 * repeating task with this activity as listener, and onPause stops it. Each tick calls
 * asynTaskUpdateCallBack, which fills the pager text from the device manager and location
 * singletons and then calls getStatusChanged to refresh the status line and the sorted satellite
 * list. Toolbar and options menu items open the satellite list or the debug data screen.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.GnssSateInfoBean;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.GnssSatelliteInfoView;
import com.peldeno.ui.widget.GnssSvrInfoView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.utils.StringManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.coordtransform.CCoordTransformGauss;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.location.SouthLocation;
import com.garnovex.task.CusomAsyncTaskFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Registered with ARouter under this path so other modules can open the screen by route instead of
 * by class reference.
 */
@Route(path = "/MoudleCollect/SkinCollectGnssPageGnssInfoActivity")
public class SkinCollectGnssPageGnssInfoActivity extends SimpleToolbarActivity implements View.OnClickListener, PopupWindow.OnDismissListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener, Toolbar.OnMenuItemClickListener {

    ImageView mImageViewPage0, mImageViewPage1, mImageViewPage2;
    private CusomAsyncTaskFragment collectTaskFragment;
    MarqueeText mTextSolutionStatue;
    TextView mTextViewTime, mTextLoadingTips;
    private TopDeviceManage deviceManage;
    /**
     * Pager pages in the fixed order point detail, base station detail, other detail; the list
     * index is the page index that onPageSelected maps to titles and dots.
     */
    private LinkedList<View> mSatelliteMapListViews = null;
    /**
     * Created once on the first status refresh, then cleared and refilled on every tick; the same
     * instance is handed to both satellite views.
     */
    private List<GnssSateInfoBean> mgpsSatsList = null;
    GnssSvrInfoView mGnssSvrInfo = null;
    GnssSatelliteInfoView mGnssSatelliteInfo = null;
    /**
     * Index of the page currently shown, kept in step with the pager by InitUI and onPageSelected.
     */
    private int mnInfoStatePage = 0;
    TextView mTextInfoState, mTextInfoViewGnssLon, mTextInfoViewGnssLat, mTextInfoViewGnssHigh;
    TextView mTextInfoView21, mTextInfoView22, mTextInfoView23, mTextInfoView24;
    TextView mTextBaseInfoView11, mTextBaseInfoView12, mTextBaseInfoView13;
    TextView mTextBaseInfoView21, mTextBaseInfoView22, mTextBaseInfoView23;
    TextView mTextInfo31, mTextInfo32, mTextInfo33, mTextInfo34, mTextInfo35, mTextInfo36;
    /**
     * Built lazily by getAzimuth on its first call and then reused, so its projection stays fixed
     * for the life of the activity.
     */
    private CCoordTransformGauss mCoordTransform = null;

    /**
     * Binds the views of the inflated layout, so it must run after the base class has set the
     * content view, which onCreate ensures by calling super.onCreate first.
     */
    private void InitUI() {
        mTextInfoState = (TextView) findViewById(R.id.textInfoState);
        mTextViewTime = (TextView) findViewById(R.id.textViewTime);
        mTextLoadingTips = (TextView) findViewById(R.id.textViewLoadingTips);

        mGnssSvrInfo = (GnssSvrInfoView) findViewById(R.id.GnssSvrInfoView);
        mGnssSatelliteInfo = (GnssSatelliteInfoView) findViewById(R.id.GnssSatelliteInfoView);

        // Each constellation box starts checked and forwards its state to both satellite views
        // together, so the two views always show the same set of systems.
        CheckBox mCheckBoxGps = (CheckBox) this.findViewById(R.id.checkBoxGps);
        mCheckBoxGps.setChecked(true);
        mCheckBoxGps.setOnCheckedChangeListener((compoundButton, b) -> {
            mGnssSvrInfo.setSateDisplayGps(b);
            mGnssSatelliteInfo.setSateDisplayGps(b);
        });
        CheckBox checkBoxBd = (CheckBox) this.findViewById(R.id.checkBoxBd);
        checkBoxBd.setChecked(true);
        checkBoxBd.setOnCheckedChangeListener((compoundButton, b) -> {
            mGnssSvrInfo.setSateDisplayBd(b);
            mGnssSatelliteInfo.setSateDisplayBd(b);
        });
        CheckBox checkBoxGlanass = (CheckBox) this.findViewById(R.id.checkBoxGlanass);
        checkBoxGlanass.setChecked(true);
        checkBoxGlanass.setOnCheckedChangeListener((compoundButton, b) -> {
            mGnssSvrInfo.setSateDisplayGlonass(b);
            mGnssSatelliteInfo.setSateDisplayGlonass(b);
        });
        CheckBox checkBoxGalileo = (CheckBox) this.findViewById(R.id.checkBoxGalileo);
        checkBoxGalileo.setChecked(true);
        checkBoxGalileo.setOnCheckedChangeListener((compoundButton, b) -> {
            mGnssSvrInfo.setSateDisplayGalileo(b);
            mGnssSatelliteInfo.setSateDisplayGalileo(b);
        });

        CheckBox checkBoxQzss = (CheckBox) this.findViewById(R.id.checkBoxQzss);
        checkBoxQzss.setChecked(true);
        checkBoxQzss.setOnCheckedChangeListener((compoundButton, b) -> {
            mGnssSvrInfo.setSateDisplayQzss(b);
            mGnssSatelliteInfo.setSateDisplayQzss(b);
        });

        // The detail TextViews are assigned only inside this block, and asynTaskUpdateCallBack
        // writes to them without null checks, so the layout must contain this pager.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPaperPointBaseStationInfo);
        if (null != viewPager) {
            mSatelliteMapListViews = new LinkedList<View>();
            View pointDetailView = this.getLayoutInflater().inflate(R.layout.layout_setting_gnss_info_point_detail, null);
            View baseStationDetailView = this.getLayoutInflater().inflate(R.layout.layout_setting_gnss_info_base_station_detail, null);
            View otherDetailView = this.getLayoutInflater().inflate(R.layout.layout_setting_gnss_info_other_detail, null);
            // Pages are added only when the point and base views inflated, in the order that
            // indexes 0, 1 and 2 in onPageSelected assume.
            if (null != baseStationDetailView && null != pointDetailView) {
                mSatelliteMapListViews.add(pointDetailView);
                mSatelliteMapListViews.add(baseStationDetailView);
                mSatelliteMapListViews.add(otherDetailView);
            }

            viewPager.setAdapter(new SelfPagerAdapter(mSatelliteMapListViews));
            mTextInfoViewGnssLon = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssLon);
            mTextInfoViewGnssLat = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssLat);
            mTextInfoViewGnssHigh = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssHigh);
            mTextInfoView21 = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssHrms);
            mTextInfoView22 = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssSpeed);
            mTextInfoView23 = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssDirection);
            mTextInfoView24 = (TextView) pointDetailView.findViewById(R.id.textInfoViewGnssAge);
            // This field belongs to the point page even though its siblings mTextInfo31 to
            // mTextInfo36 live on the other page.
            mTextInfo34 = (TextView) pointDetailView.findViewById(R.id.textInfo4);
            mTextBaseInfoView11 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView11);
            mTextBaseInfoView12 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView12);
            mTextBaseInfoView13 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView13);
            mTextBaseInfoView21 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView21);
            mTextBaseInfoView22 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView22);
            mTextBaseInfoView23 = (TextView) baseStationDetailView.findViewById(R.id.textBaseInfoView23);
            mTextInfo31 = (TextView) otherDetailView.findViewById(R.id.textInfo1);
            mTextInfo32 = (TextView) otherDetailView.findViewById(R.id.textInfo2);
            mTextInfo33 = (TextView) otherDetailView.findViewById(R.id.textInfo3);
            mTextInfo35 = (TextView) otherDetailView.findViewById(R.id.textInfo5);
            mTextInfo36 = (TextView) otherDetailView.findViewById(R.id.textInfo6);

            mImageViewPage0 = (ImageView) findViewById(R.id.imageViewPage_0);
            mImageViewPage1 = (ImageView) findViewById(R.id.imageViewPage_1);
            mImageViewPage2 = (ImageView) findViewById(R.id.imageViewPage_2);

            // The first page's title and dots are set by hand because the change listener is
            // attached only afterwards, so setCurrentItem(0) cannot reach it.
            mnInfoStatePage = 0;
            mTextInfoState.setText(this.getResources().getString(R.string.setting_rtk_gnss_info_point_detail));
            viewPager.setCurrentItem(0);
            if (null != mImageViewPage0)
                mImageViewPage0.setImageResource(R.drawable.shape_oval_selected);
            if (null != mImageViewPage1)
                mImageViewPage1.setImageResource(R.drawable.shape_oval);
            if (null != mImageViewPage2)
                mImageViewPage2.setImageResource(R.drawable.shape_oval);

            // Each selection sets the page title and marks exactly one dot as selected; an index
            // outside 0 to 2 changes nothing.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (i == 0) {
                        mnInfoStatePage = 0;
                        mTextInfoState.setText(SkinCollectGnssPageGnssInfoActivity.this.getResources().getString(R.string.setting_rtk_gnss_info_point_detail));
                        if (null != mImageViewPage0)
                            mImageViewPage0.setImageResource(R.drawable.shape_oval_selected);
                        if (null != mImageViewPage1)
                            mImageViewPage1.setImageResource(R.drawable.shape_oval);
                        if (null != mImageViewPage2)
                            mImageViewPage2.setImageResource(R.drawable.shape_oval);
                    } else if (i == 1) {
                        mnInfoStatePage = 1;
                        mTextInfoState.setText(SkinCollectGnssPageGnssInfoActivity.this.getResources().getString(R.string.setting_rtk_gnss_info_base_station_detail));
                        if (null != mImageViewPage1)
                            mImageViewPage1.setImageResource(R.drawable.shape_oval_selected);
                        if (null != mImageViewPage0)
                            mImageViewPage0.setImageResource(R.drawable.shape_oval);
                        if (null != mImageViewPage2)
                            mImageViewPage2.setImageResource(R.drawable.shape_oval);
                    } else if (i == 2) {
                        mnInfoStatePage = 2;
                        mTextInfoState.setText(SkinCollectGnssPageGnssInfoActivity.this.getResources().getString(R.string.setting_rtk_gnss_info_other_detail));
                        if (null != mImageViewPage2)
                            mImageViewPage2.setImageResource(R.drawable.shape_oval_selected);
                        if (null != mImageViewPage0)
                            mImageViewPage0.setImageResource(R.drawable.shape_oval);
                        if (null != mImageViewPage1)
                            mImageViewPage1.setImageResource(R.drawable.shape_oval);
                    }
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }


    /**
     * Decides whether base-station data is meaningful: always in demo mode, otherwise only with
     * the EXT link while logged in to CORS, or the UHF link with a status type of 2 or more. Any
     * other data link returns false.
     */
    private boolean checkShowBaseStation() {
        if (ProgramConfigWrapper.GetInstance(this.getApplicationContext()).isDemoing()) {
            return true;
        }
        String curDataLink = DeviceParManage.GetInstance().GetCurDataLink();
        boolean bFind = false;
        if (curDataLink.compareTo("EXT") == 0 && CorsStatueManage.GetInstance().isMbLogInCors()) {
            bFind = true;
        } else if (curDataLink.compareTo("UHF") == 0 && SouthLocation.GetInstance().getStatusType() >= 2) {
            bFind = true;
        }
        return bFind;
    }

    // Azimuth in degrees from the current position to the base, computed on a Gauss projection
    private double getAzimuth(double lat, double lon, double altitude, double latBase, double lonBase, double altitudeBase) {
        // Projection set once from the base longitude's central meridian, with a false easting of
        // 500000 and scale 1; later calls reuse it even if the base moves.
        if (null == mCoordTransform) {
            mCoordTransform = new CCoordTransformGauss();
            DataProjTranMctor pro = mCoordTransform.GetProjectionPar();
            pro.setDbCentMerd(CommonFunction.getCentMerd(lonBase));
            pro.setDbE(500000);
            pro.setDbScale(1);
            mCoordTransform.SetProjectionPar(pro);
        }

        // One-element arrays act as output parameters for BLHtoxyh.
        double[] x = new double[1];
        double[] y = new double[1];
        double[] h = new double[1];
        double[] xBase = new double[1];
        double[] yBase = new double[1];
        double[] hBase = new double[1];

        mCoordTransform.BLHtoxyh(lat, lon, altitude, x, y, h);
        mCoordTransform.BLHtoxyh(latBase, lonBase, altitudeBase, xBase, yBase, hBase);

        // atan2 of the y difference over the x difference; for example dy = 100 and dx = 100 gives
        // 45 degrees, dy = 100 and dx = 0 gives 90. Results lie in -180 to 180 and are not wrapped
        // to 0 to 360.
        double val = Math.atan2(yBase[0] - y[0], xBase[0] - x[0]);

        return val * 180.0 / Math.PI;
    }

    /**
     * Builds the status line and refreshes the satellite list. Any exception is printed and
     * swallowed, so a failing tick leaves whatever it had not reached showing its previous values.
     */
    private void getStatusChanged() {
        try {
            deviceManage.getiSatInView();
            int satinlock = deviceManage.getiSatInLock();
            int gpsinlock = deviceManage.getiGpsInLock();
            int bdinlock = deviceManage.getiBdInLock();
            int glonassinlock = deviceManage.getiGlonassInLock();
            int galileoinlock = deviceManage.getiGaileoInLock();

            if (null == mgpsSatsList) {
                mgpsSatsList = new ArrayList<>();
            }

            // Joins the non-zero per-system lock counts with '+', for example GPS 8, BeiDou 10 and
            // the rest 0 gives "G8+C10".
            String svrText2 = "";
            if (gpsinlock > 0) {
                svrText2 += "G" + gpsinlock;
            }

            if (bdinlock > 0) {
                if (svrText2.length() != 0)
                    svrText2 += "+";
                svrText2 += "C" + bdinlock;
            }

            if (glonassinlock > 0) {
                if (svrText2.length() != 0)
                    svrText2 += "+";
                svrText2 += "R" + glonassinlock;
            }

            if (galileoinlock > 0) {
                if (svrText2.length() != 0) {
                    svrText2 += "+";
                }
                svrText2 += "E" + galileoinlock;
            }
            if(deviceManage.getiQzssInLock() > 0){
                if(svrText2.length() != 0){
                    svrText2 += "+";
                }
                svrText2 += "J"+deviceManage.getiQzssInLock();
            }

            // When no per-system count is positive, the total lock count stands in, so the line
            // reads, for example, "(12/12)" instead of "(/12)".
            if (svrText2.length() == 0) {
                svrText2 = "" + satinlock;
            }
            String sDeviceStatus = getResources().getString(R.string.setting_rtk_gnss_info_satellite_status);
            // Final text is the localized title, the localized solution state and
            // "(counts/total)", e.g. "... - state(G8+C10/18)".
            sDeviceStatus += " - " + StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(deviceManage.getCurSolutionState()) + "(" + svrText2 + "/" + satinlock + ")";
            mTextLoadingTips.setText(sDeviceStatus);
            // Clear and refill keep the same list instance that both views already hold, then
            // sorting by PRN gives both views the same order.
            mgpsSatsList.clear();
            mgpsSatsList.addAll(deviceManage.getGnssSateInfoBeanList());
            MyComparator cmp = new MyComparator();
            Collections.sort(mgpsSatsList, cmp);
            mGnssSvrInfo.setGpsSatellitesList(mgpsSatsList);
            mGnssSatelliteInfo.setGpsSatellitesList(mgpsSatsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the task fragment by tag; it must exist before onResume and onPause use it, which
     * calling this from onCreate guarantees.
     */
    private void initData() {
        collectTaskFragment = new CusomAsyncTaskFragment();
        getFragmentManager().beginTransaction().add(collectTaskFragment, "CollectTaskFragment").commit();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the periodic refresh while the screen is not visible, so no callback touches the
        // views in the background.
        collectTaskFragment.stopTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the refresh on every resume, passing this activity as the listener whose
        // asynTaskUpdateCallBack the task calls.
        collectTaskFragment.runTask(this, 1000L);
    }

    /**
     * Opens the debug data screen with a left-push transition; overridePendingTransition must
     * follow startActivity to apply to it.
     */
    private void onGnssData() {
        Intent intent = new Intent(this, SkinCollectGnssPageDebugActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
    }

    /**
     * Opens the satellite list screen with the same left-push transition as onGnssData.
     */
    private void onGnssSatelliteList() {
        Intent intent = new Intent(this, SkinCollectGnssPageGnssInfoSatelliteListActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_info_satellite_map;
    }

    @Override
    @TargetApi(13)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_rtk_gnss_info_title);
        deviceManage = TopDeviceManage.GetInstance(this.getApplicationContext());
        initData();
        InitUI();
        Display display = getWindowManager().getDefaultDisplay();
        Point szWindow = new Point();
        display.getSize(szWindow);

        setOnMenuItemClickListener(this);
        this.inflateMenu(R.menu.gnss_menu);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Swallows the hardware menu key on both press and release so it opens nothing here; every
     * other key goes to the default dispatch.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听菜单键被按下事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Runs once per task tick. The base-station fields are cleared before being refilled only when
     * checkShowBaseStation is true, so stale base values disappear as soon as the link no longer
     * qualifies.
     */
    @Override
    public void asynTaskUpdateCallBack(Boolean bTaskFinished) {
        mTextViewTime.setText("" + TopDeviceManage.GetInstance(this.getApplicationContext()).getT());
        mTextInfoViewGnssLon.setText(CommonFunction.getStrDegreeFromDecimalDegree(deviceManage.getCurLongitude(), 1, 10));
        mTextInfoViewGnssLat.setText(CommonFunction.getStrDegreeFromDecimalDegree(deviceManage.getCurLatitude(), 1, 10));
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device language is.
        mTextInfoViewGnssHigh.setText(String.format(Locale.ENGLISH, "%.3f", deviceManage.getCurAltitude()));
        mTextInfoView21.setText(String.format(Locale.ENGLISH, "%.3f", deviceManage.getAccuracy()));
        mTextInfoView22.setText(String.format(Locale.ENGLISH, "%.3f", deviceManage.getSpeed()));
        mTextInfoView23.setText(String.format(Locale.ENGLISH, "%.3f", deviceManage.getBearing()));
        mTextInfoView24.setText(String.valueOf(SouthLocation.GetInstance().getAgeOfDiff()));
        mTextBaseInfoView11.setText("");
        mTextBaseInfoView12.setText("");
        mTextBaseInfoView13.setText("");
        mTextBaseInfoView11.setText("");
        mTextBaseInfoView21.setText("");
        mTextBaseInfoView22.setText("");
        mTextBaseInfoView23.setText(String.format("id:%s", ""));
        if (checkShowBaseStation()) {
            mTextBaseInfoView23.setText(String.format("id:%s", TopDeviceManage.GetInstance(this).getRefStationID()));
            mTextBaseInfoView11.setText(CommonFunction.getStrDegreeFromDecimalDegree(SouthLocation.GetInstance().getBaseLongitude(), 1, 10));
            mTextBaseInfoView12.setText(CommonFunction.getStrDegreeFromDecimalDegree(SouthLocation.GetInstance().getBaseLatitude(), 1, 10));
            mTextBaseInfoView13.setText(String.format(Locale.ENGLISH, "%.3f", SouthLocation.GetInstance().getBaseAltitude()));
            // Straight-line distance from the current position to the base, computed by
            // GetDistance from both positions' latitude, longitude and altitude.
            mTextBaseInfoView21.setText(String.format(Locale.ENGLISH, "%.3f", CommonFunction.GetDistance(deviceManage.getCurLatitude(), deviceManage.getCurLongitude(), deviceManage.getCurAltitude(),
                    SouthLocation.GetInstance().getBaseLatitude(), SouthLocation.GetInstance().getBaseLongitude(), SouthLocation.GetInstance().getBaseAltitude())));
            // Azimuth to the base from getAzimuth, shown in degree text like the coordinates but
            // with a different last argument.
            mTextBaseInfoView22.setText(CommonFunction.getStrDegreeFromDecimalDegree(
                    getAzimuth(deviceManage.getCurLatitude(), deviceManage.getCurLongitude(), deviceManage.getCurAltitude(),
                            SouthLocation.GetInstance().getBaseLatitude(), SouthLocation.GetInstance().getBaseLongitude(), SouthLocation.GetInstance().getBaseAltitude()), 1, 6));

        }
        // Expects numbers separated by '|'. With exactly three fields they fill the other page in
        // order. With four or more, the first goes to mTextInfo34 on the point page and the next
        // three fill the other page, so "1.5|2|3|4" shows 1.500 there and 2.000, 3.000, 4.000
        // here. Fewer than three leaves the fields unchanged, and a non-numeric field throws
        // NumberFormatException.
        String otherInfo = deviceManage.getGnssOtherInfo();
        String[] strList = otherInfo.split("\\|");
        if (strList.length == 3) {
            mTextInfo31.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[0])));
            mTextInfo32.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[1])));
            mTextInfo33.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[2])));
        }
        if (strList.length > 3) {
            mTextInfo31.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[1])));
            mTextInfo32.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[2])));
            mTextInfo33.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[3])));
            mTextInfo34.setText(String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(strList[0])));
        }
        // Satellite status is refreshed last, after all pager text for this tick.
        getStatusChanged();
    }

    /**
     * Orders satellites by ascending PRN only; equal PRNs compare as 0, so Collections.sort, being
     * stable, keeps their input order.
     */
    public class MyComparator implements Comparator<GnssSateInfoBean> {
        @Override
        public int compare(GnssSateInfoBean lhs, GnssSateInfoBean rhs) {
            if (lhs.getPrn() > rhs.getPrn()) {
                return 1;
            } else if (lhs.getPrn() < rhs.getPrn()) {
                return -1;
            }
            return 0;
        }
    }


    /**
     * Serves a fixed list of pre-inflated views, and each page's key object is the view itself, so
     * isViewFromObject is an identity check. Views are added and removed but never re-inflated, so
     * the TextView references taken in InitUI stay valid.
     */
    public class SelfPagerAdapter extends PagerAdapter {


        public List<View> mListViews;

        public SelfPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }


        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The options menu uses the same menu resource that onCreate inflates into the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnss_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.itemGnssList) {
            onGnssSatelliteList();
        } else if (itemId == R.id.itemGnssData) {
            onGnssData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.itemGnssList) {
            onGnssSatelliteList();
        } else if (itemId == R.id.itemGnssData) {
            onGnssData();
        }
        return false;
    }
}
