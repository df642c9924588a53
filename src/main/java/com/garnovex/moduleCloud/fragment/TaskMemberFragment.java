/*
 * Lists the members of the current cloud task and lets the task creator remove a member through a
 * menu followed by a confirmation dialog. Two buttons open the phone-book and group invite
 * screens. On each resume the fragment adds membersInTaskCallBack to viewModel.membersInTask and
 * asks for the members; when the list arrives it is sorted, the creator flag is worked out from
 * it, and the adapter is refilled. The callback is removed in onPause, so updates only reach the
 * views while the fragment is resumed.
 */
package com.garnovex.moduleCloud.fragment;

import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.adapter.MemberListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.moduleCloud.InviteGroupActivity;
import com.garnovex.moduleCloud.InvitePhoneBookActivity;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.adapter.TaskMemberAdapter;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;
import com.garnovex.southcloud.SpUtils4SouthCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TaskMemberFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView tvAddFromAddressBook;
    private TextView tvAddFromGroup;
    private RecyclerView rvTaskMembers;
    private TaskMemberAdapter taskMemberAdapter;
    /**
     * Menu entries for a tapped member; built once in initData, it holds only the remove entry, so
     * any selection index means remove.
     */
    private ArrayList<IndexAppBean> indexAppBeans;
    /**
     * Created directly rather than through a ViewModelProvider, so it belongs to this fragment
     * instance and is rebuilt along with the fragment's view.
     */
    private TaskMemberViewModel viewModel;

    /**
     * Recomputed each time the member list arrives; until the first list comes back it is false,
     * so taps on members only show the not-supported toast.
     */
    private boolean isCreator;

    private void initData() {

        indexAppBeans = new ArrayList<>();

        IndexAppBean appBean = new IndexAppBean();
        appBean.setAppName(getString(R.string.RemoveMember));
        appBean.setIconRes(R.mipmap.cloud_remove_menber);
        indexAppBeans.add(appBean);
    }

    private void initView(View view) {


        tvAddFromAddressBook = view.findViewById(R.id.tvAddFromAddressBook);
        tvAddFromAddressBook.setOnClickListener(this);
        tvAddFromGroup = view.findViewById(R.id.tvAddFromGroup);
        tvAddFromGroup.setOnClickListener(this);

        rvTaskMembers =  view.findViewById(R.id.rvTaskMembers);
        taskMemberAdapter = new TaskMemberAdapter(getContext() ,R.layout.item_phone_book_member);
        taskMemberAdapter.setListener(new MemberListener() {
            @Override
            public void onItemViewClick(TaskMemberBean memberBean) {

                // Members who are not the task creator cannot manage other members.
                if (!isCreator) {
                    SSToastUtil.showShort(getString(R.string.NotSupport));
                    return;
                }

                ICloudDialogService iCloudDialogService = ImlProviderCreator.getICloudDialogServiceProvider();
                iCloudDialogService.setList(indexAppBeans);
                iCloudDialogService.setTitle(getString(R.string.TaskManagement));
                iCloudDialogService.setSourceListener(new OnSelectSourceListener() {
                    @Override
                    public void onSelect(int index) {

                        // The remove only runs from the confirm action of a non-editable input
                        // dialog, so the typed text is ignored and the selected memberBean is what
                        // gets removed.
                        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.DialogRemoveMember), text -> viewModel.delMemberInTask(memberBean));
                        simpleInputDialog.setEdiable(false);
                        simpleInputDialog.show();
                    }
                });
                iCloudDialogService.showDialog(getActivity());
            }
        });
        rvTaskMembers.setAdapter(taskMemberAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAddFromAddressBook) {
            Intent intent = new Intent(getActivity(), InvitePhoneBookActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tvAddFromGroup) {
            Intent intent = new Intent(getActivity(), InviteGroupActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_task_member, container, false);
        viewModel = new TaskMemberViewModel();

        // 初始化数据
        initData();

        // 初始化view
        initView(rootView);

        return rootView;
    }

    private Observable.OnPropertyChangedCallback membersInTaskCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // A null list, for example before any fetch has finished, leaves the adapter and
            // isCreator unchanged.
            ArrayList<TaskMemberBean> memberBeans = viewModel.membersInTask.get();
            if (memberBeans == null) {
                return;
            }

            // Sorts in place: a member with adminFlag 1 (the creator) goes first, and the rest are
            // ordered by joinStatus from high to low; for example joinStatus values 0, 2, 1 end up
            // in the order 2, 1, 0.
            Collections.sort(memberBeans, new Comparator<TaskMemberBean>() {
                @Override
                public int compare(TaskMemberBean o1, TaskMemberBean o2) {
                    if (o1.adminFlag == 1) {        //如果是创建者
                        return -1;
                    }
                    if (o2.adminFlag == 1) {
                        return 1;
                    }
                    return o2.joinStatus - o1.joinStatus;
                }
            });

            // Relies on the sort putting the creator at index 0, so the current user counts as
            // creator only when the first member's account equals the stored user mobile.
            isCreator = memberBeans.size() > 0 && memberBeans.get(0).memberAccount.compareTo(SpUtils4SouthCloud.getUserMobile()) == 0;

            taskMemberAdapter.setNewData(memberBeans);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        viewModel.membersInTask.removeOnPropertyChangedCallback(membersInTaskCallBack);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is added before the fetch starts, so the list that comes back is sure to
        // reach the adapter.
        viewModel.membersInTask.addOnPropertyChangedCallback(membersInTaskCallBack);
        viewModel.getMembersByTaskId();
    }
}
