/*
 * Displays a satellite table with one row per satellite, showing its identifier, signal strengths,
 * elevation, azimuth and a status label. InitData adds a headless CusomAsyncTaskFragment. onResume
 * starts its task with this activity as listener and 1000L, and onPause stops it. Each
 * asynTaskUpdateCallBack copies TopDeviceManage's GnssSateInfoBean list into mSateItemsDataArray
 * rows, sorts them by identifier string and refreshes SatelliteItemAdapter. LinkDetectedHandler
 * builds the same kind of rows from Satellite objects carried in a message with what 0. Both paths
 * rewrite the one list that the adapter reads.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.GnssSateInfoBean;
import com.peldeno.bean.Satellite;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.task.CusomAsyncTaskFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/MoudleCollect/SkinCollectGnssPageGnssInfoSatelliteListActivity")
public class SkinCollectGnssPageGnssInfoSatelliteListActivity extends SimpleToolbarActivity implements View.OnClickListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener {
    /**
     * Orders by numeric PRN, so 3 comes before 12. Equal PRNs compare as 0 whatever their system
     * is.
     */
    private class SatelliteItemComparator implements Comparator<Satellite> {
        @Override
        public int compare(Satellite first, Satellite second) {
            if (first.nPRN > second.nPRN)
                return 1;
            else if (first.nPRN < second.nPRN)
                return -1;
            return 0;
        }
    }

    /**
     * Compares identifier strings lexicographically, so all "C…" rows come before "G…" rows.
     * Within a system "G12" sorts before "G3", because '1' < '2'. Rows with no letter prefix start
     * with a digit and sort before every lettered row.
     */
    public class MyComparator implements Comparator<SatelliteItemData>{

        @Override
        public int compare(SatelliteItemData arg0, SatelliteItemData arg1) {
            int num = arg0.mSatelliteNum.compareTo(arg1.mSatelliteNum);
            if(num > 0){
                return 1;
            }else if(num < 0){
                return -1;
            }
            return 0;
        }
    }


    /**
     * Holds display strings only. Every field starts empty and is filled by whichever path builds
     * the row.
     */
    public class SatelliteItemData {
        public String mSatelliteNum = new String("");
        public String mSatelliteSnrl = new String("");
        public String mSatelliteElevatingAngle = new String("");
        public String mSatelliteAzimuthalAngle = new String("");
        public String mSatelliteStatus = new String("");
    }

    private class SatelliteItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public SatelliteItemAdapter(Context context) {
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mSateItemsDataArray.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.mLayoutInflater.inflate(R.layout.layout_setting_gnss_info_satellite_list_item, (ViewGroup) null);
            }

            TextView textViewSateNum = (TextView) convertView.findViewById(R.id.TextViewSateNum);
            if (textViewSateNum != null) {
                // Each getter indexes by position, so every row within getCount must exist in the
                // list when it is bound.
                textViewSateNum.setText(mSateItemsDataArray.get(position).mSatelliteNum);
            }

            TextView textViewSateSnrl = (TextView) convertView.findViewById(R.id.textViewSnrl);
            if (textViewSateSnrl != null) {
                textViewSateSnrl.setText(mSateItemsDataArray.get(position).mSatelliteSnrl);
            }

            TextView textViewSateElevatingAngle = (TextView) convertView.findViewById(R.id.textViewElevatingAngle);
            if (textViewSateElevatingAngle != null) {
                textViewSateElevatingAngle.setText(mSateItemsDataArray.get(position).mSatelliteElevatingAngle);
            }

            TextView textViewSateAzimuthalAngle = (TextView) convertView.findViewById(R.id.textViewAzimuthalAngle);
            if (textViewSateAzimuthalAngle != null) {
                textViewSateAzimuthalAngle.setText(mSateItemsDataArray.get(position).mSatelliteAzimuthalAngle);
            }

            TextView textViewSateStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
            if (textViewSateStatus != null) {
                textViewSateStatus.setText(mSateItemsDataArray.get(position).mSatelliteStatus);
            }

            return convertView;
        }
    }

    private ArrayList<SatelliteItemData> mSateItemsDataArray = new ArrayList<SatelliteItemData>();
    private CusomAsyncTaskFragment collectTaskFragment;
    private List<GnssSateInfoBean> mgpsSatsList = null;
    private SatelliteItemAdapter mSatelliteItemAdapter = null;
    private boolean mbResolution = false;
    @SuppressLint("HandlerLeak")
    private Handler LinkDetectedHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Satellite> gpsSatellites = (List<Satellite>) msg.obj;
                    if (gpsSatellites == null || gpsSatellites.size() <= 0) {
                        break;
                    }
                    if (gpsSatellites != null && gpsSatellites.size() > 0) {
                        // The rows are cleared only once data is present. The incoming list is
                        // sorted in place by PRN, so rows follow PRN order rather than identifier
                        // order.
                        mSateItemsDataArray.clear();
                        Collections.sort(gpsSatellites, new SatelliteItemComparator());
                    }
                    for (int i = 0; i < gpsSatellites.size(); i++) {
                        Satellite curSatellite = gpsSatellites.get(i);
                        SatelliteItemData curSatelliteItemData = new SatelliteItemData();
                        // The identifier is nSVSystem followed by the PRN.
                        curSatelliteItemData.mSatelliteNum = curSatellite.nSVSystem;
                        curSatelliteItemData.mSatelliteNum += String.valueOf(curSatellite.nPRN);
                        // Joins three signal values with slashes, for example "45/40/0".
                        curSatelliteItemData.mSatelliteSnrl = String.valueOf(curSatellite.nSNRL1_4);
                        curSatelliteItemData.mSatelliteSnrl += "/" + String.valueOf(curSatellite.nSNRL2_4);
                        curSatelliteItemData.mSatelliteSnrl += "/" + String.valueOf(curSatellite.nSNRL5_4);
                        curSatelliteItemData.mSatelliteElevatingAngle = String.valueOf(curSatellite.nElevation_Signed);
                        curSatelliteItemData.mSatelliteAzimuthalAngle = String.valueOf(curSatellite.nAzimuth);
                        // A non-zero nStatus gets the lock label, and zero gets the enable label.
                        if (curSatellite.nStatus != 0) {
                            curSatelliteItemData.mSatelliteStatus = getResources().getString(R.string.setting_rtk_gnss_info_lock);
                        } else {
                            curSatelliteItemData.mSatelliteStatus = getResources().getString(R.string.setting_rtk_gnss_info_enable);
                        }

                        mSateItemsDataArray.add(curSatelliteItemData);
                    }
                    mSatelliteItemAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    };

    private void InitData() {
        collectTaskFragment = new CusomAsyncTaskFragment();
        // The fragment is added by tag with no view. The commit is applied later by the fragment
        // manager, not at once.
        getFragmentManager().beginTransaction().add(collectTaskFragment, "CollectTaskFragment").commit();
    }

    private void InitUI() {
        ListView satelliteListView = (ListView) findViewById(R.id.listViewSatelliteList);
        // The adapter is created only if the layout has the list view.
        if (satelliteListView != null) {
            mSatelliteItemAdapter = new SatelliteItemAdapter(satelliteListView.getContext());
            satelliteListView.setAdapter(mSatelliteItemAdapter);
        }
    }

    @Override
    public void asynTaskUpdateCallBack(Boolean runningState) {
        try {
            TopDeviceManage m_topDeviceManage = TopDeviceManage.GetInstance(this);
            m_topDeviceManage.getmiSatInView();
            // The list is allocated once and then cleared and refilled on every update.
            if (mgpsSatsList == null) {
                mgpsSatsList = new ArrayList<GnssSateInfoBean>();
            }
            mgpsSatsList.clear();
            mgpsSatsList.addAll(m_topDeviceManage.getGnssSateInfoBeanList());
            mSateItemsDataArray.clear();
            for (int i = 0; i < mgpsSatsList.size(); i++) {
                GnssSateInfoBean curSatellite = mgpsSatsList.get(i);
                SatelliteItemData curSatelliteItemData = new SatelliteItemData();
                // Maps system codes 1, 2, 4, 13, 3 and 7 to the letters G, R, C, S, E and J. Any
                // other code gives an empty prefix, so the identifier is just the displayed PRN.
                if (curSatellite.getMsateSys() == 1) {
                    curSatelliteItemData.mSatelliteNum = "G";
                } else if (curSatellite.getMsateSys() == 2) {
                    curSatelliteItemData.mSatelliteNum = "R";
                } else if (curSatellite.getMsateSys() == 4) {
                    curSatelliteItemData.mSatelliteNum = "C";
                } else if (curSatellite.getMsateSys() == 13) {
                    curSatelliteItemData.mSatelliteNum = "S";
                } else if (curSatellite.getMsateSys() == 3) {
                    curSatelliteItemData.mSatelliteNum = "E";
                } else if (curSatellite.getMsateSys() == 7) {
                    curSatelliteItemData.mSatelliteNum = "J";
                } else {
                    curSatelliteItemData.mSatelliteNum = "";
                }
                curSatelliteItemData.mSatelliteNum += String.valueOf(curSatellite.getDisplayPrn());

                // Joins four signal values with slashes, for example "45/40/0/0".
                curSatelliteItemData.mSatelliteSnrl = String.valueOf(curSatellite.getSnr1());
                curSatelliteItemData.mSatelliteSnrl += "/" + String.valueOf(curSatellite.getSnr2());
                curSatelliteItemData.mSatelliteSnrl += "/" + String.valueOf(curSatellite.getSnr3());
                curSatelliteItemData.mSatelliteSnrl += "/" + String.valueOf(curSatellite.getSnr4());

                curSatelliteItemData.mSatelliteElevatingAngle = String.valueOf(curSatellite.getElevation());
                curSatelliteItemData.mSatelliteAzimuthalAngle = String.valueOf(curSatellite.getAzimuth());
                // On this path every row gets the lock label, unlike the handler path, which picks
                // it from nStatus.
                curSatelliteItemData.mSatelliteStatus = getResources().getString(R.string.setting_rtk_gnss_info_lock);

                mSateItemsDataArray.add(curSatelliteItemData);
            }
            MyComparator mComparator = new MyComparator();
            // Sorting happens after all rows are built, so the adapter only ever sees the finished
            // order.
            Collections.sort(mSateItemsDataArray, mComparator);
            mSatelliteItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the custom slide transition after finishing.
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_setting_gnss_info_satellite_list;
    }

    @Override
    public void onClick(View v) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_rtk_gnss_info_title);
        InitData();
        InitUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // Home finishes the activity, and the item is still passed on to super.
        if (menuitem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    protected void onPause() {
        // Stops the task before the activity pauses, and onResume starts it again, so updates run
        // only while the screen is in the foreground.
        collectTaskFragment.stopTask();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Starts the task with this activity as the listener and 1000L.
        collectTaskFragment.runTask(SkinCollectGnssPageGnssInfoSatelliteListActivity.this, 1000L);
        super.onResume();
    }
}
