/*
 * Shows the members of the group already selected in CloudGroupActivity and lets the user manage
 * them through the view model that activity shares. onResume registers three property callbacks on
 * that view model and requests the member list; onPause removes them again. The callbacks push
 * results into the list adapter, the toolbar title and an invite-code dialog. Menus are built by
 * getIndexAppBeans, which also records a menu mode in `use`. dialogOperation then reads the tapped
 * index according to that mode, so a menu list must always be built before its dialog is shown.
 */
package com.garnovex.moduleCloud.activity;

import com.garnovex.moduleCloud.CloudGroupActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.adapter.GroupMemberAdapter;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.util.ShearPlateUtils;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.MemberGroupViewModel;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.GroupUsersInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Route(path = "/ModuleCloud/GroupMemberActivity")
public class GroupMemberActivity extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Id of the current group, cached in onCreate; used for the invite-code request and for
     * leaving the group.
     */
    private int groupId;

    private RecyclerView rvGroupMember;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * Menu mode recorded by getIndexAppBeans: 0 is the leader's toolbar menu, 1 is the leader's
     * per-member menu and 2 is a plain member's toolbar menu. dialogOperation uses it to decide
     * what an index means.
     */
    private int use;
    /**
     * Fetched from the provider in onCreate and rebuilt with this activity before anything else is
     * set up.
     */
    private IBaseService service;
    /**
     * The same instance as CloudGroupActivity.viewModel, not one created here, so requests made
     * from this screen act on that shared state.
     */
    private MemberGroupViewModel viewModel;

    private TextView tvExit;
    private TextView tvSelectAll;
    private TextView tvDelete;
    /**
     * Bar for batch operations (exit, select all, delete). Menu index 2 in mode 0 shows it and
     * hides the divider; exit and a confirmed delete reverse both.
     */
    private LinearLayout llOperation;
    private View divider;

    //当前用户是否是组长
    private boolean isGroupLeader;


    /**
     * Runs after getInviteCode delivers a code. It shows the code in a read-only dialog whose
     * confirm button, labelled copy, puts the value on the clipboard.
     */
    private Observable.OnPropertyChangedCallback inviteCodeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Skips notifications that leave no code set.
            if (viewModel.inviteCode.get() == null) {
                return;
            }
            SimpleInputDialog inputDialog = new SimpleInputDialog(GroupMemberActivity.this,
                    getResources().getString(R.string.cloud_invite_code),
                    viewModel.inviteCode.get(),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String value) {
                            ShearPlateUtils.copyPlainTextToShearPlate(getApplicationContext(),value);
                        }
                    });
            inputDialog.setTvSureText(getString(R.string.copy));
            // Read-only, so the value copied is exactly the code that was received.
            inputDialog.setEdiable(false);
            inputDialog.show();
        }
    };

    /**
     * Runs whenever the member list changes. It resizes the search box to the member count, sorts
     * admins first, fills the adapter and works out whether the current user leads the group.
     */
    private Observable.OnPropertyChangedCallback currentUsersCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ArrayList<GroupUsersInfoBean.UserInfo> userInfos = viewModel.currentUsers.get();
            if (userInfos == null) {
                return;
            }
            setSearchViewNew(userInfos.size(), onSearchListener);
            etSearchInput.setHint(getString(R.string.search));
            // Sorts the view model's own list in place, so later search resets also show this
            // order. Entries with adminFlag 1 come first and all others compare equal;
            // Collections.sort is stable, so flags [0,1,0,1] become [1,1,0,0] with each group
            // keeping its original order.
            Collections.sort(userInfos, new Comparator<GroupUsersInfoBean.UserInfo>() {
                @Override
                public int compare(GroupUsersInfoBean.UserInfo result1, GroupUsersInfoBean.UserInfo result2) {
                    // 降序排序
                    if (result1.getAdminFlag() == 1 && result2.getAdminFlag() != 1) {
                        return -1;
                    }
                    if (result1.getAdminFlag() != 1 && result2.getAdminFlag() == 1) {
                        return 1;
                    }
                    return 0;
                }
            });


            groupMemberAdapter.setNewData(userInfos);
            if (userInfos.size() > 0) {
                // The user counts as leader when their mobile equals the username of the first
                // entry after sorting, which is an admin whenever the group has one. An empty list
                // leaves the previous value of isGroupLeader unchanged.
                isGroupLeader = SpUtils4SouthCloud.getUserMobile().compareTo(userInfos.get(0).getUsername()) == 0;
            }
        }
    };

    /**
     * Keeps the title in step with currentGroupInfo, for example after a rename through
     * updateGroup.
     */
    private Observable.OnPropertyChangedCallback currentGroupCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (viewModel.currentGroupInfo.get() == null) {
                return;
            }
            setTitle(viewModel.currentGroupInfo.get().getGroupName());
        }
    };

    /*
     * @Description 搜索
     */
    private OnSearchListener onSearchListener = new OnSearchListener() {
        @Override
        public void onClose() {

        }

        @Override
        public void onQueryTextSubmit(String query) {

        }

        // Empty text restores the full list from the view model. Otherwise it builds a new list of
        // members whose username contains the text, case-sensitively; "138" matches "13800001111".
        // The view model's list is never altered here.
        @Override
        public void onQueryTextChange(String newText) {
            ArrayList<GroupUsersInfoBean.UserInfo> adapterData = null;
            if (newText.isEmpty()) {
                adapterData = viewModel.currentUsers.get();
            } else {
                adapterData = new ArrayList<>();
                ArrayList<GroupUsersInfoBean.UserInfo> userInfos = viewModel.currentUsers.get();
                for (GroupUsersInfoBean.UserInfo userInfo : userInfos) {
                    if (userInfo.getUsername().contains(newText)) {
                        adapterData.add(userInfo);
                    }
                }
            }
            groupMemberAdapter.setNewData(adapterData);
        }
    };

    private GroupMemberAdapter.GroupMemberListener groupMemberListener = new GroupMemberAdapter.GroupMemberListener() {
        @Override
        public void onItemViewClick(GroupUsersInfoBean.UserInfo userInfo) {
            // Select-all shows as checked when the number of chosen members equals the row count
            // minus one; with 5 rows, choosing 4 checks it. The adapter gets the same state with
            // false as the second argument, whereas the select-all button passes true.
            tvSelectAll.setSelected(groupMemberAdapter.getChoiceCount() ==
                    groupMemberAdapter.getItemCount() - 1);
            groupMemberAdapter.setSelectAll(groupMemberAdapter.getChoiceCount() ==
                    groupMemberAdapter.getItemCount() - 1, false);
        }

        // Only the leader gets a per-member menu, built in mode 1 with a single remove item. Its
        // index 0 reaches dialogOperation together with the tapped member; everyone else just sees
        // a toast.
        @Override
        public void onItemChildViewClick(View view, GroupUsersInfoBean.UserInfo userInfo) {
            if (isGroupLeader) {
                ICloudDialogService dialogService = ImlProviderCreator.getICloudDialogServiceProvider();
                dialogService.setList(getIndexAppBeans(1));
                dialogService.setTitle(getString(R.string.GroupManagement));
                dialogService.setSourceListener(index -> {
                    dialogOperation(index, userInfo);
                });
                dialogService.showDialog(GroupMemberActivity.this);
            } else {
                SSToastUtil.showShort(getString(R.string.NotSupport));
            }
        }
    };

    @Override
    public int inflateLayout() {
        return R.layout.activity_group_member;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSelectAll) {
            tvSelectAll.setSelected(!tvSelectAll.isSelected());
            // Flips the button first, then hands its new state to the adapter.
            groupMemberAdapter.setSelectAll(tvSelectAll.isSelected(), true);
        } else if (view.getId() == R.id.tvDelete) {
            // Delete needs at least one chosen member; otherwise it shows a toast and opens no
            // dialog.
            if (groupMemberAdapter.getChoiceCount() <= 0) {
                SSToastUtil.showShort(R.string.SurfaceManagerOperationNoSelectData);
                return;
            }
            SimpleInputDialog inputDialog = new SimpleInputDialog(GroupMemberActivity.this,
                    getString(R.string.DialogTip),
                    getResources().getString(R.string.DialogRemoveGroup),
                    value -> {
                        // On confirm, sends one removeGroupMember call for each chosen member,
                        // using that member's own group id. It then applies the same reset as the
                        // exit button: hide the bar, clear the choice mode and empty the
                        // selections.
                        for (GroupUsersInfoBean.UserInfo userInfo : groupMemberAdapter.getChoiceItems().values()) {
                            viewModel.removeGroupMember(userInfo.getGroupId(), userInfo);
                        }
                        llOperation.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        tvSelectAll.setSelected(false);
                        groupMemberAdapter.setShowChoice(false);
                        groupMemberAdapter.setSelectAll(false, false);
                        groupMemberAdapter.getChoiceItems().clear();
                    });
            inputDialog.setEdiable(false);
            inputDialog.show();
        } else if (view.getId() == R.id.iv_extra) {
            // The toolbar image registered in initView. The leader gets the three-item mode-0 menu
            // at a fixed larger size; others get the single leave item of mode 2.
            ICloudDialogService dialogService = ImlProviderCreator.getICloudDialogServiceProvider();
            dialogService.setSourceListener((int index) -> {
                dialogOperation(index, null);
            });
            if (isGroupLeader) {
                Resources resources = getResources();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.dimen_450dp),
                        resources.getDimensionPixelSize(R.dimen.dimen_214dp));
                dialogService.setList(getIndexAppBeans(0));
                dialogService.showDialog(GroupMemberActivity.this, params);
            } else {
                dialogService.setList(getIndexAppBeans(2));
                dialogService.showDialog(GroupMemberActivity.this);
            }

        } else if (view.getId() == R.id.tvExit) {
            // Leaves batch mode: restores the divider and clears the select-all state, the choice
            // markers and the chosen items.
            llOperation.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            tvSelectAll.setSelected(false);
            groupMemberAdapter.setShowChoice(false);
            groupMemberAdapter.setSelectAll(false, false);
            groupMemberAdapter.getChoiceItems().clear();
        }
    }

    /**
     * Requires CloudGroupActivity.viewModel to be set with a non-null currentGroupInfo, because
     * the group id and title are read from it here without a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ImlProviderCreator.getGroupMemberActivityProvider();
        service.rebuild(this);
        viewModel = CloudGroupActivity.viewModel;
        groupId = CloudGroupActivity.viewModel.currentGroupInfo.get().getId();
        setTitle(CloudGroupActivity.viewModel.currentGroupInfo.get().getGroupName());
        initView();
    }

    /**
     * Looks up the views, wires the click listeners and attaches the adapter. This runs in
     * onCreate, so the adapter exists before onResume registers the callbacks that fill it.
     */
    private void initView() {
        tvExit = findViewById(R.id.tvExit);
        tvExit.setOnClickListener(this);
        tvSelectAll = findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);
        llOperation = findViewById(R.id.llOperation);
        divider = findViewById(R.id.divider);
        rvGroupMember = findViewById(R.id.rvGroupMember);
        groupMemberAdapter = new GroupMemberAdapter(this, R.layout.item_group_member);
        groupMemberAdapter.setListener(groupMemberListener);
        rvGroupMember.setAdapter(groupMemberAdapter);
        getImg().setOnClickListener(this);
    }


    /**
     * Index 0 means rename in mode 0, remove the given member in mode 1 and leave the group in
     * mode 2. Indexes 1 and 2 occur only in the three-item mode-0 menu: request the invite code,
     * and enter batch selection.
     */
    private void dialogOperation(int index, GroupUsersInfoBean.UserInfo userInfo) {
        switch (index) {
            case 0:
                if (use == 0) {
                    //管理员进入界面
                    editGroupName(viewModel.currentGroupInfo.get());
                } else if (use == 1) {
                    //移除成员
                    SimpleInputDialog inputDialog = new SimpleInputDialog(GroupMemberActivity.this,
                            getString(R.string.DialogTip),
                            getResources().getString(R.string.DialogRemoveMember),
                            value -> {
                                // userInfo is null when the menu came from the toolbar rather than
                                // a member row.
                                if (userInfo == null) {
                                    return;
                                }
                                viewModel.removeGroupMember(userInfo.getGroupId(),
                                        userInfo);
                            });
                    inputDialog.setEdiable(false);
                    inputDialog.show();
                } else if (use == 2) {
                    SimpleInputDialog inputDialog = new SimpleInputDialog(GroupMemberActivity.this,
                            getString(R.string.DialogTip),
                            getResources().getString(R.string.DialogOutGroup),
                            value -> viewModel.outGroup(groupId, new CloudBaseViewModel.CloudReturnCodeListener() {
                                @Override
                                public void returnStatus(CloudReturnCode code) {
                                    if (code == null) {
                                        return;
                                    }
                                    // A code string equal to "0" means leaving succeeded, and the
                                    // screen closes. A null result or any other code keeps it
                                    // open.
                                    if (code.code.compareTo("0") == 0) {
                                        finish();
                                    }
                                }
                            }));
                    inputDialog.setEdiable(false);
                    inputDialog.show();
                }
                break;
            case 1:
                // The code arrives later through inviteCodeCallback.
                viewModel.getInviteCode(groupId);
                break;
            case 2:
                // Enters batch mode; the bar's buttons are then handled in onClick.
                llOperation.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                groupMemberAdapter.setShowChoice(true);
                break;
            default:
        }
    }


    /**
     * Empty input shows a tip and changes nothing. Otherwise it sets the new name on the GroupInfo
     * object passed in, which in practice is the one held by currentGroupInfo, and sends it to
     * updateGroup.
     */
    private void editGroupName(GroupInfoBean.GroupInfo groupInfo) {
        SimpleInputDialog inputDialog = new SimpleInputDialog(this,
                getResources().getString(R.string.cloud_edit_group),
                "",
                new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String value) {
                        if (TextUtils.isEmpty(value)) {
                            ShowTipsInfo(getString(R.string.cloud_input_group_name));
                            return;
                        }
                        groupInfo.setGroupName(value);
                        viewModel.updateGroup(groupInfo);
                    }
                });
        inputDialog.show();
        inputDialog.setTextViewTips(getString(R.string.GroupName));
    }

    /**
     * Besides building the list, stores its argument in `use`. Item order fixes the indexes that
     * dialogOperation handles; for example, mode 0 yields rename at 0, invite code at 1 and remove
     * at 2. Any other mode returns an empty list.
     */
    private ArrayList<IndexAppBean> getIndexAppBeans(int use) {
        this.use = use;
        ArrayList<IndexAppBean> indexAppBeans = new ArrayList<>();
        switch (use) {
            case 0:
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.ChangeGroupName));
                indexAppBean.setIconRes(R.mipmap.cloud_edit);
                indexAppBeans.add(indexAppBean);
                indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.GetGroupInviteCode));
                indexAppBean.setIconRes(R.mipmap.cloud_get_invite_code);
                indexAppBeans.add(indexAppBean);
                indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.RemoveMember));
                indexAppBean.setIconRes(R.mipmap.cloud_remove_menber);
                indexAppBeans.add(indexAppBean);
                break;
            case 1:
                indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.RemoveMember));
                indexAppBean.setIconRes(R.mipmap.cloud_remove_menber);
                indexAppBeans.add(indexAppBean);
                break;
            case 2:
                indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.OutGroup));
                indexAppBean.setIconRes(R.mipmap.cloud_remove_menber);
                indexAppBeans.add(indexAppBean);
                break;
            default:

        }
        return indexAppBeans;
    }

    /**
     * Registers the three callbacks and then asks for the group's members. It runs on every
     * resume, so the list is reloaded each time the screen returns.
     */
    private void initData() {
        viewModel.inviteCode.addOnPropertyChangedCallback(inviteCodeCallback);
        viewModel.currentUsers.addOnPropertyChangedCallback(currentUsersCallback);
        viewModel.currentGroupInfo.addOnPropertyChangedCallback(currentGroupCallback);
        //查询当前组的成员
        viewModel.listGroupMember(viewModel.currentGroupInfo.get().getId(), false);
    }

    /**
     * Removes exactly the callbacks added in initData. Without this, each resume would add another
     * copy, and the shared view model would keep updating this activity while it is off screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewModel.inviteCode.removeOnPropertyChangedCallback(inviteCodeCallback);
        viewModel.currentUsers.removeOnPropertyChangedCallback(currentUsersCallback);
        viewModel.currentGroupInfo.removeOnPropertyChangedCallback(currentGroupCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }


}
