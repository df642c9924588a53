/*
 * Lists the members of the selected cloud task with a check mark each and lets the user change
 * their permission on one file, whose id arrives as the intent action. Data comes from
 * CloudFileLimitViewModel: onResume requests the rights for the selected task and listens to
 * taskRight, which rebuilds selectStatus and the list. Each tap calls settingCloudFileRight, and
 * selectStatus and the views change only when the callback brings a non-null code. checkAll then
 * derives the select-all box from selectStatus.
 */
package com.garnovex.moduleCloud;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moduleCloud.bean.CloudFileBean;
import com.garnovex.moduleCloud.bean.CloudTaskMemberList;
import com.garnovex.moduleCloud.viewmodel.CloudFileLimitViewModel;

import java.util.HashMap;

public class CloudFileLimitActivity extends SimpleToolbarActivity {

    private RecyclerView recyclerView;
    private FileLimitAdapter adapter;
    private CloudFileLimitViewModel viewModel;
    private CloudFileBean cloudFileBean;
    private TextView cbAll;
    /**
     * Keys are adapter positions 0 to n-1, and each value says whether that member holds the
     * permission; checkAll relies on every key in that range being present.
     */
    private HashMap<Integer, Boolean> selectStatus = new HashMap<>();

    @Override
    public int inflateLayout() {
        return R.layout.layout_cloud_file_limit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CloudFileLimitViewModel.class);
        // The file id comes from the intent's action string, not from an extra.
        viewModel.setFileID(getIntent().getAction());
        setTitle(getResources().getString(R.string.cloud_invite_limit));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileLimitAdapter(R.layout.layout_cloud_file_limit_list_item);
        recyclerView.setAdapter(adapter);
        cbAll = findViewById(R.id.cbAll);
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before data arrives, or when there are no members, the box only flips its look
                // and no request is sent.
                if (adapter == null || cloudFileBean == null || cloudFileBean.getCloudTaskMemberList().size() == 0) {
                    cbAll.setSelected(!cbAll.isSelected());
                    return;
                }
                if (!cbAll.isSelected()) {
                    // Selecting all sends a single request carrying the first member; on success
                    // every row is marked selected.
                    viewModel.settingCloudFileRight("1", "1", cloudFileBean.getCloudTaskMemberList().get(0), code -> {
                        if (code == null) {
                            return;
                        }
                        for (int i = 0; i < cloudFileBean.getCloudTaskMemberList().size(); i++) {
                            selectStatus.put(i, true);
                        }
                        cbAll.setSelected(true);
                        adapter.notifyDataSetChanged();
                    });
                } else {
                    // Clearing all sends one request per member; each success clears its own row
                    // and the box, so a failed request leaves its row selected.
                    for (int i = 0; i < cloudFileBean.getCloudTaskMemberList().size(); i++) {
                        // index copies i because the lambda needs an effectively final value.
                        int index = i;
                        viewModel.settingCloudFileRight("0", "0", cloudFileBean.getCloudTaskMemberList().get(i), code -> {
                            if (code == null) {
                                return;
                            }
                            selectStatus.put(index, false);
                            cbAll.setSelected(false);
                            adapter.notifyItemChanged(index);
                        });
                    }
                }
            }
        });
    }

    private class FileLimitAdapter extends BaseQuickAdapter<CloudTaskMemberList, BaseViewHolder> {

        public FileLimitAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CloudTaskMemberList list) {
            TextView tvName = helper.itemView.findViewById(R.id.tv_name);
            tvName.setText(list.memberNick);
            TextView cb = helper.itemView.findViewById(R.id.cbCheck);
            // The tag holds the row's position at bind time, so the click handler can later tell
            // whether this view has been rebound.
            cb.setTag(helper.getAdapterPosition());
            View tvCreator = helper.itemView.findViewById(R.id.tv_creator);
            // Rows with adminFlag 1 show the creator label and hide the check box, but their
            // selectStatus entry still counts in checkAll.
            if (list.adminFlag == 1) {
                tvCreator.setVisibility(View.VISIBLE);
                cb.setVisibility(View.GONE);
            } else {
                tvCreator.setVisibility(View.GONE);
                cb.setVisibility(View.VISIBLE);
            }
            // A row shows as checked whenever select-all is on, even if its own entry is false.
            cb.setSelected(cbAll.isSelected() || Boolean.TRUE.equals(selectStatus.get(helper.getAdapterPosition())));
            cb.setOnClickListener(view1 -> {
                int position = (int) cb.getTag();
                boolean selected = !cb.isSelected();
                // The first argument reflects the select-all box and the second the new state; for
                // example, an unchecked box sends "1".
                viewModel.settingCloudFileRight(cbAll.isSelected() ? "1" : "0", cb.isSelected() ? "0" : "1", list, code -> {
                    if (code == null) {
                        return;
                    }
                    selectStatus.put(position, selected);
                    // The clicked view shows the new state while it still holds that row; once
                    // rebound elsewhere, the row is redrawn where it is bound now.
                    if ((int) cb.getTag() == position) {
                        cb.setSelected(selected);
                    } else {
                        notifyItemChanged(position);
                    }
                    checkAll();
                });
            });
        }
    }

    /**
     * Starting from true, any false entry clears the box, and with no entries it ends selected.
     * selectStatus.get(i) is unboxed, so a missing key throws NullPointerException.
     */
    private void checkAll() {
        boolean isSelect = true;
        for (int i = 0; i < selectStatus.size(); i++) {
            if (selectStatus.get(i) == false) {
                isSelect = false;
                break;
            }
        }
        cbAll.setSelected(isSelect);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so taskRight updates reach this screen only while it is in the
        // foreground.
        viewModel.taskRight.removeOnPropertyChangedCallback(taskRightCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh rights each time the screen returns, then listens for the result.
        viewModel.getCloudFileRight(CloudApiManager.getInstance().currentSelectTask.getValue());
        viewModel.taskRight.addOnPropertyChangedCallback(taskRightCallBack);
    }

    private Observable.OnPropertyChangedCallback taskRightCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            cloudFileBean = viewModel.taskRight.get();
            if (cloudFileBean == null)
                return;
            selectStatus.clear();
            for (int i = 0; i < cloudFileBean.getCloudTaskMemberList().size(); i++) {
                // A member counts as selected only when memberPermissions is 1.
                selectStatus.put(i, cloudFileBean.getCloudTaskMemberList().get(i).memberPermissions == 1);
            }
            // checkAll on the next line recomputes the box from selectStatus, so its result
            // decides the final state; for example, one member with permission 0 leaves the box
            // cleared even if accessStatus is 1.
            cbAll.setSelected(cloudFileBean.accessStatus == 1);
            checkAll();
            // The list is swapped in after selectStatus is rebuilt, so rows bind with the new
            // states.
            adapter.setNewData(cloudFileBean.getCloudTaskMemberList());
        }
    };
}
