/*
 * Lists the target ellipsoids of a coordinate-system item and checks the row whose index matches
 * the item's selected index. Tapping a named row stores that index and posts a DestEllipsoidEvent
 * with the row's name, semi-major axis and oblateness on EventBus. Tapping the "User Define" row
 * instead opens a dialog, and confirmed values are written into the adapter's last row before the
 * event is posted. coordinateSystemItem is shared with the hosting CoordinateSystemSettingActivity
 * or the global data-source manager, and an OnCoordinateChangedEvent swaps it and reloads the
 * list. onCreateView must set service before building the adapter and coordinateSystemItem before
 * setData.
 */
package com.garnovex.moudleProject.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemEllipsoidItem;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.componentthirdfram.interfaces.ICoordinateSystemSettingService;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DestEllipsoidFragment extends Fragment implements DialogFactory.DialogViewInflatedListener {
    /**
     * Exact name that marks the custom row; compared with compareTo and used as the default event
     * name.
     */
    private String Userdefine = "User Define";
    private DestEllipsoidAdapter adapter;
    private ControlDataSourceCoordinateSystemItem coordinateSystemItem;
    private RecyclerView rvDestEllipsoid;
    private ICoordinateSystemSettingService service;
    /**
     * Inner (non-static) class so its default name can read Userdefine; the outer fragment sets
     * its private fields directly after using the one-argument constructor.
     */
    public class DestEllipsoidEvent {
        /**
         * -1 by default; the public constructor always overwrites it with the caller's value.
         */
        private int selectDestEllipsoid = -1;
        public Double getSelectDbOblateness() {
            return selectDbOblateness;
        }

        public int getSelectDestEllipsoid() {
            return selectDestEllipsoid;
        }

        public Double getSelectDestEllipsoidDbMajorSemiAxis() {
            return selectDestEllipsoidDbMajorSemiAxis;
        }

        public String getSelectDestEllipsoidName() {
            return selectDestEllipsoidName;
        }

        private String selectDestEllipsoidName = Userdefine;
        private Double selectDestEllipsoidDbMajorSemiAxis = 0.0;
        private Double selectDbOblateness = 0.0;

        /**
         * Private all-fields constructor, not used by the code shown; callers use the index-only
         * constructor and assign the rest.
         */
        private DestEllipsoidEvent(int selectDestEllipsoid, String selectDestEllipsoidName,
                                   Double selectDestEllipsoidDbMajorSemiAxis, Double selectDbOblateness) {
            this.selectDestEllipsoid = selectDestEllipsoid;
            this.selectDestEllipsoidName = selectDestEllipsoidName;
            this.selectDestEllipsoidDbMajorSemiAxis = selectDestEllipsoidDbMajorSemiAxis;
            this.selectDbOblateness = selectDbOblateness;
        }

        public DestEllipsoidEvent(int selectDestEllipsoid) {
            this.selectDestEllipsoid = selectDestEllipsoid;
        }
    }

    private void notifyCoordinateSystemSettingActivity(DestEllipsoidEvent event) {
        // Posted on the default EventBus, which delivers it to whatever subscriber takes this
        // type.
        EventBus.getDefault().post(event);
    }

    private class DestEllipsoidAdapter extends BaseQuickAdapter<ControlDataSourceCoordinateSystemEllipsoidItem, BaseViewHolder> {
        public DestEllipsoidAdapter() {
            // Reads service, so an adapter can only be built after onCreateView has assigned it.
            super(service.getDestEllipsoidAdapterViewID());
        }
        @Override
        protected void convert(BaseViewHolder helper,ControlDataSourceCoordinateSystemEllipsoidItem item) {
            final TextView tvTitle = helper.itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(item.GetEllipsoidName());

            final TextView majorSemiAxisTextView = helper.itemView.findViewById(R.id.tvMajorSemiAxis);
            majorSemiAxisTextView.setText(Double.toString(item.GetMajorSemiAxis()));

            final TextView oblatnessTextView = helper.itemView.findViewById(R.id.tvOblateness);
            oblatnessTextView.setText(Double.toString(item.GetOblateness()));

            CheckBox checkBox = (CheckBox) helper.itemView.findViewById(R.id.ivCheck);
            // Reads the selected index on every bind, so notifyDataSetChanged after a selection
            // moves the check mark without extra state.
            int nInitDestEllipsoid = coordinateSystemItem.GetDestEllipsoidSelectIndex();
            int index = adapter.getData().indexOf(item);
            ControlDataSourceCoordinateSystemEllipsoidItem selectMinorItemList = adapter.getItem(index);
            // The row is checked when its own getIndex equals the selected index; an else branch
            // resets the box because holders are reused for other rows.
            if (selectMinorItemList.getIndex() == nInitDestEllipsoid) {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives change
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider supplies both layout ids; it must be set before the adapter constructor
        // below uses it.
        service = ImlProviderCreator.getCoordinateSystemSettingActivityProvider();
        View view = inflater.inflate(service.getDestEllipsoidFragmentViewID(), null);
        rvDestEllipsoid = (RecyclerView) view.findViewById(R.id.rvDestEllipsoid);
        rvDestEllipsoid.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DestEllipsoidAdapter();
        rvDestEllipsoid.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ControlDataSourceCoordinateSystemEllipsoidItem list = (ControlDataSourceCoordinateSystemEllipsoidItem)adapter.getItem(position);
                // Only an exact "User Define" name opens the custom dialog; with this fragment as
                // listener, onViewInflated wires the dialog up.
                if (list.GetEllipsoidName().compareTo(Userdefine) == 0) {
                    DialogFactory.createDialog(getActivity(), R.layout.skin_dialog_ellis, DestEllipsoidFragment.this, Gravity.CENTER_VERTICAL).show();
                } else {
                    // The shared item's selection is updated first, so the rebind triggered next
                    // checks the new row.
                    coordinateSystemItem.SetDestEllipsoidSelectIndex(list.getIndex());
                    DestEllipsoidFragment.this.adapter.notifyDataSetChanged();
                    // The event carries the list position here, while the custom-dialog path uses
                    // the row's getIndex value.
                    DestEllipsoidEvent event = new DestEllipsoidEvent(position);
                    event.selectDbOblateness = list.GetOblateness();
                    event.selectDestEllipsoidDbMajorSemiAxis = list.GetMajorSemiAxis();
                    event.selectDestEllipsoidName = list.GetEllipsoidName();
                    notifyCoordinateSystemSettingActivity(event);
                }
            }
        });

        // Assumes the host is CoordinateSystemSettingActivity; when it has no item yet, the map or
        // control data source's item is taken depending on isMapSetting.
        CoordinateSystemSettingActivity coordinateSystemSettingActivity = (CoordinateSystemSettingActivity)getActivity();
        coordinateSystemItem = coordinateSystemSettingActivity.getCoordinateSystemItem();
        if(coordinateSystemItem == null) {
            coordinateSystemItem = coordinateSystemSettingActivity.isMapSetting()?ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem():ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
        }

        setData();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so setData can touch
     * the adapter and RecyclerView directly.
     */
    public void onEventMainThread(OnCoordinateChangedEvent event) {

        coordinateSystemItem = event.getCoordinateSystemItem();
        setData();

    }

    private void setData() {
        // The adapter gets a cloned list, so a later setNewData does not hand the item's own list
        // object to the adapter.
        ArrayList<ControlDataSourceCoordinateSystemEllipsoidItem> selectMinorItemLists = (ArrayList<ControlDataSourceCoordinateSystemEllipsoidItem>) coordinateSystemItem.GetEllipsoidItemsList().clone();
        adapter.setNewData(selectMinorItemLists);
        int index = coordinateSystemItem.GetDestEllipsoidSelectIndex();
        // Scrolls only for an in-range index; e.g. -1 or an index past the list end skips
        // scrolling.
        if (index >=0 && index < selectMinorItemLists.size()) {
            rvDestEllipsoid.scrollToPosition(index);
        }
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        // Called once the dialog view is inflated; the adapter's last row is the one the dialog
        // edits, and its current values prefill both fields.
        ControlDataSourceCoordinateSystemEllipsoidItem item = adapter.getItem(adapter.getItemCount() - 1);
        final SkinCustomEditext editext_major_semi_axis = (SkinCustomEditext)view.findViewById(R.id.edMajorSemiAxis);
        final SkinCustomEditext editext_oblateness = (SkinCustomEditext)view.findViewById(R.id.edOblateness);
        editext_major_semi_axis.setText("" + item.GetMajorSemiAxis());
        editext_oblateness.setText("" + item.GetOblateness());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // If either field is empty, the dialog stays open. Non-numeric text also leaves
            // it open.
            if (!TextUtils.isEmpty(editext_major_semi_axis.getText().toString()) && !TextUtils.isEmpty(editext_oblateness.getText().toString())) {
                Double dbOblateness;
                Double dbMajorSemiAxis;
                // Both values are parsed before any state changes, so a bad entry leaves the item
                // and selection untouched.
                try {
                    dbOblateness = Double.valueOf(editext_oblateness.getText().toString());
                    dbMajorSemiAxis = Double.valueOf(editext_major_semi_axis.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Selection and event use the row's own getIndex, not its list position.
                coordinateSystemItem.SetDestEllipsoidSelectIndex(item.getIndex());
                DestEllipsoidEvent event = new DestEllipsoidEvent(item.getIndex());
                event.selectDbOblateness = dbOblateness;
                event.selectDestEllipsoidDbMajorSemiAxis = dbMajorSemiAxis;
                event.selectDestEllipsoidName = Userdefine;
                // Writing the values into the row updates its displayed numbers and prefills them
                // the next time the dialog opens.
                item.SetMajorSemiAxis(event.selectDestEllipsoidDbMajorSemiAxis);
                item.SetOblateness(event.selectDbOblateness);
                adapter.notifyDataSetChanged();
                notifyCoordinateSystemSettingActivity(event);
                dialog.dismiss();
            }
        });
    }
}
