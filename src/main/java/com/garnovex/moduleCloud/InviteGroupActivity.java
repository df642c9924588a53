/*
 * Lets the user tick whole groups and add their members to the cloud task that is currently
 * selected. On resume, two property callbacks are registered and the view models are asked for the
 * group list and for the task's current members. Each callback copies the new data into
 * allGroupList/allChildList or membersInTask, works out which groups are already fully in the
 * task, and refreshes the list and the search box. The search listener rebuilds the two parallel
 * lists from the view model, and the adapter draws rows from them, reading and writing ticks in
 * the static selectStatus by group id. The confirm button turns ticked groups into MemberBeans,
 * leaving out members already in the task, and finishes once the add call reports back.
 */
package com.garnovex.moduleCloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.MemberBean;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.MemberGroupViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.GroupUsersInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteGroupActivity extends SimpleToolbarActivity implements View.OnClickListener {
    private IBaseService service;
    private int[] textButtonIds = new int[]{1111, 2222, 3333, 4444};//text按钮的id
    /**
     * Static, so a selection survives finishing and reopening this screen. Keys are group ids, so
     * a tick stays with its group when a search filters the list; values tell whether the group
     * is ticked, and an unticked group may stay as false.
     */
    public static HashMap<Integer, Boolean> selectStatus = new HashMap<Integer, Boolean>();//记录被选择的状态
    private ExpandableListView expandableListView;
    private ExpandableListAdapter adapter;
    private int selectGroupId = -1;
    private MemberGroupViewModel viewModel;
    private TaskMemberViewModel taskMemberViewModel;

    /**
     * True when the screen opened with no ticks carried over; decides whether cancelling clears
     * selectStatus or restores selectStatusCopy.
     */
    private boolean isneadClear = true;
    /**
     * Snapshot of selectStatus taken on entry, put back when the title is tapped so ticks made
     * during this visit are dropped.
     */
    private HashMap<Integer, Boolean> selectStatusCopy = new HashMap<Integer, Boolean>();//选择后的

    /**
     * Member lists shown by the adapter, aligned by index with allGroupList: entry i holds the
     * members of group i, and both lists are rebuilt together on load and on every search.
     */
    private List<ArrayList<GroupUsersInfoBean.UserInfo>> allChildList = new ArrayList<>();
    private ArrayList<GroupInfoBean.GroupInfo> allGroupList = new ArrayList<>();
    /**
     * Keyed by position in the filtered list, not by group id, so it must be recomputed whenever
     * allChildList changes.
     */
    private HashMap<Integer, Boolean> unableSelect = new HashMap<>(); // 成员已全部在任务中的分组
    /**
     * Members already in the current task, copied from taskMemberViewModel; used to disable groups
     * and to skip existing members when adding.
     */
    private ArrayList<TaskMemberBean> membersInTask = new ArrayList<>();

    @Override
    public int inflateLayout() {
        return R.layout.cloud_group_layout;
    }

    private void initView() {
        // An empty map means nothing was carried over from an earlier visit; otherwise a copy is
        // kept so a cancel can roll back. Example: enter with {5=true}, tick group 7, tap the
        // title, and selectStatus is {5=true} again.
        isneadClear = selectStatus.size() == 0;
        if (!isneadClear) selectStatusCopy = (HashMap<Integer, Boolean>) selectStatus.clone();

        LinearLayout linearLayout = findViewById(R.id.layoutButton);
        String[] textButtonTexts = new String[]{getString(R.string.skin_sure)};

        for (int i = 0; i < textButtonTexts.length; i++) {
            TextView textView = new TextView(getApplicationContext());
            // Sizes are in dp, converted to pixels by screen density: with density 3 the button is
            // 330 by 120 px with a 60 px bottom margin.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int) (110 * ScreenUtils.getScreenDensity()), (int) (ScreenUtils.getScreenDensity() * 40));
            linearLayoutParams.gravity = Gravity.CENTER;
            //这里是为了居中
            linearLayoutParams.setLayoutDirection(Gravity.CENTER);
            linearLayoutParams.bottomMargin = (int) (ScreenUtils.getScreenDensity() * 20);
            textView.setText(textButtonTexts[i]);
            textView.setTextSize(20);
            // The id lets onClick recognise this button; label i pairs with textButtonIds[i], so
            // with one label only the first id is used.
            textView.setId(textButtonIds[i]);
            textView.setOnClickListener(this);
            textView.setTextAppearance(R.style.cloudResYellowBtn);
            textView.setBackground(this.getDrawable(R.drawable.cloud_res_btn_yellow_bg_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(linearLayoutParams);
            linearLayout.addView(textView);
        }
        initExpandableListener();
        // The title works as cancel: it undoes ticks from this visit before finishing.
        tvTitle.setOnClickListener(view -> {
            if (isneadClear)
                selectStatus.clear();//清除选择的内容
            else selectStatus = (HashMap<Integer, Boolean>) selectStatusCopy.clone();
            finish();
        });
        this.getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteGroupActivity.this, CloudGroupActivity.class);
                // Opens the group management screen with request code 1000.
                startActivityForResult(intent, 1000);
            }
        });
    }

    private void initExpandableListener() {
        expandableListView = findViewById(R.id.group_list);
        adapter = new ExpandableListAdapter(getApplicationContext());
        expandableListView.setAdapter(adapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                selectGroupId = groupPosition;
                // Returning false lets the list still expand or collapse the tapped group.
                return false;
            }
        });
    }

    //刷新列表
    private void refreshExpandableListener() {
        adapter.notifyDataSetChanged();
        etSearchInput.setHint(getString(R.string.search));
        // Runs after each data change, so the search view is set up again with the current number
        // of loaded groups.
        setSearchViewNew(viewModel.groups.get().size(), new OnSearchListener() {
            @Override
            public void onQueryTextSubmit(String query) {

            }

            @Override
            public void onQueryTextChange(String newText) {
                // Both sources are indexed together below, so both must be present.
                if (viewModel.groups.get() == null || viewModel.groupChild.get() == null) return;
                allGroupList.clear();
                allChildList.clear();
                // An empty query restores the full, unfiltered lists.
                if (newText.isEmpty()) {
                    allGroupList.addAll(viewModel.groups.get());
                    allChildList.addAll(viewModel.groupChild.get());
                } else {
                    List<ArrayList<GroupUsersInfoBean.UserInfo>> groupChilds = viewModel.groupChild.get();
                    ArrayList<GroupInfoBean.GroupInfo> groups = viewModel.groups.get();
                    // Matching is a case-sensitive substring test. A group is kept if its name
                    // matches, or else if any member's username matches; the first matching member
                    // stops the scan, so the group is added once. Example: the query "li" keeps a
                    // group named "Survey" that has a member "alice".
                    for (int i = 0; i < groups.size(); i++) {
                        if (!groups.get(i).getGroupName().contains(newText)) {
                            for (int j = 0; j < groupChilds.get(i).size(); j++) {
                                if (groupChilds.get(i).get(j).getUsername().contains(newText)) {
                                    allChildList.add(groupChilds.get(i));
                                    allGroupList.add(groups.get(i));
                                    break;
                                }
                            }
                        } else {
                            allChildList.add(groupChilds.get(i));
                            allGroupList.add(groups.get(i));
                        }
                    }
                }
                // Positions shift after filtering, so the disabled map is rebuilt before the list
                // redraws.
                checkGroupChildIsAllInvite();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Registered on groupChild only, but it reads groups as well, so it does nothing until both
     * are non-null.
     */
    private Observable.OnPropertyChangedCallback groupsCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel.groups.get() == null || viewModel.groupChild.get() == null) return;
            allGroupList.clear();
            allGroupList.addAll(viewModel.groups.get());
            allChildList.clear();
            allChildList.addAll(viewModel.groupChild.get());
            checkGroupChildIsAllInvite();
            refreshExpandableListener();
        }
    };

    /**
     * Fires when the task's member list arrives, so groups can be disabled against it.
     */
    private Observable.OnPropertyChangedCallback taskMemberCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (taskMemberViewModel.membersInTask.get() == null) return;
            membersInTask.clear();
            membersInTask.addAll(taskMemberViewModel.membersInTask.get());
            checkGroupChildIsAllInvite();
            refreshExpandableListener();
        }
    };

    /**
     * Marks position i true when every member of group i has a username equal to some
     * memberAccount in membersInTask. A group larger than membersInTask cannot be fully contained,
     * so it is marked false without a scan. Example: task members [a,b,c] make group [a,b] true
     * and group [a,d] false, because d leaves allIn false and breaks the outer loop. An empty
     * group leaves allIn false.
     */
    public void checkGroupChildIsAllInvite() {
        unableSelect.clear();
        for (int i = 0; i < allChildList.size(); i++) {
            if (membersInTask.size() >= allChildList.get(i).size()) {
                boolean allIn = false;
                for (int j = 0; j < allChildList.get(i).size(); j++) {
                    for (TaskMemberBean bean : membersInTask) {
                        // compareTo returning 0 means an exact, case-sensitive match.
                        if (allChildList.get(i).get(j).getUsername().compareTo(bean.memberAccount) == 0) {
                            allIn = true;
                        } else {
                            allIn = false;
                        }
                        if (allIn) break;
                    }
                    if (!allIn) break;
                }
                unableSelect.put(i, allIn);
            } else {
                unableSelect.put(i, false);
            }
        }
    }

    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private Context myContext;

        public ExpandableListAdapter(Context context) {
            myContext = context;
        }

        @Override
        public int getGroupCount() {
            return allGroupList.size() == 0 ? 0 : allGroupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Guards positions beyond the child list, so a group without a member entry shows no
            // children.
            if (groupPosition >= allChildList.size() || allChildList.size() == 0)
                return 0;
            else
                return allChildList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return allGroupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return allChildList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, which move when the search filters the list, so hasStableIds
            // returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) myContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cloud_listview_item_layout, null);
            }
            TextView textView = convertView.findViewById(R.id.tvName);
            textView.setText(allGroupList.get(groupPosition).getGroupName());
            convertView.findViewById(R.id.ivMore).setVisibility(View.GONE);
            boolean isEnable = true;
            // A group whose members are all in the task is shown disabled; a group missing from
            // the map stays enabled.
            if (unableSelect.get(groupPosition) != null) {
                isEnable = Boolean.TRUE.equals(!unableSelect.get(groupPosition));
            }

            TextView textViewCheckBox = convertView.findViewById(R.id.ckbSelect);
            // Ticks are keyed by group id rather than position, so they follow the group through
            // filtering.
            int groupId = allGroupList.get(groupPosition).getId();
            boolean state = false;
            if (selectStatus.get(groupId) != null) {
                state = Boolean.TRUE.equals(selectStatus.get(groupId));
            }
            textViewCheckBox.setSelected(state);
            textViewCheckBox.setEnabled(isEnable);
            View checkLayout = convertView.findViewById(R.id.layoutCheck);
            // The tag records the position this view was bound for, and the click compares it with
            // the captured position before toggling.
            checkLayout.setTag(groupPosition);
            if (isEnable) {
                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((Integer) view.getTag() == groupPosition) {
                            textViewCheckBox.setSelected(!textViewCheckBox.isSelected());
                            boolean selected = textViewCheckBox.isSelected();
                            // Unticking stores false rather than removing the key.
                            selectStatus.put(groupId, textViewCheckBox.isSelected());
                        }
                    }
                });
            }
            ImageView imageView = convertView.findViewById(R.id.ivTab);
            // The arrow is turned 180 degrees while the group is open.
            if (expandableListView.isGroupExpanded(groupPosition)) {
                imageView.setRotation(180);
            } else {
                imageView.setRotation(0);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) myContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cloud_expandlist_item_layout, null);
            }
            TextView textView = convertView.findViewById(R.id.tvContainer);
            String nickName = allChildList.get(groupPosition).get(childPosition).getUsername();
            String value = nickName;
            // An admin flag of 1 adds the group role label in full-width parentheses.
            if (allChildList.get(groupPosition).get(childPosition).getAdminFlag() == 1) {
                value = nickName + "（" + getString(R.string.group_older) + "）";
            }
            textView.setText(value);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == textButtonIds[0]) {
            // Returns when the map has no entries at all.
            if (selectStatus.size() == 0) return;
            List<MemberBean> memberBeansList = new ArrayList<>();
            // Every group's member list, filtered out or not, is matched to its tick by the group
            // id its members carry.
            for (ArrayList<GroupUsersInfoBean.UserInfo> group : viewModel.groupChild.get()) {
                // A group's id is read from its first member, so an empty member list cannot be
                // matched and is skipped.
                if (!group.isEmpty() && Boolean.TRUE.equals(selectStatus.get(group.get(0).getGroupId()))) {
                    for (GroupUsersInfoBean.UserInfo member : group) {
                        boolean outSide = false;
                        for (TaskMemberBean bean : membersInTask) {
                            // Members already in the task are left out so they are not added
                            // twice.
                            if (bean.memberAccount.compareTo(member.getUsername()) == 0) {
                                outSide = true;
                                break;
                            }
                        }
                        if (!outSide) {
                            MemberBean memberBean = new MemberBean();
                            memberBean.memberAccount = member.getUsername();
                            // Only the account is sent; the nickname is left empty.
                            memberBean.memberNick = "";
                            memberBeansList.add(memberBean);
                        }
                    }
                }
            }
            // Adds to the task currently selected in CloudApiManager. The screen closes once the
            // listener gets a non-null return code and stays open on null.
            taskMemberViewModel.addMemberInTask(CloudApiManager.getInstance().currentSelectTask.getValue(), memberBeansList, new CloudBaseViewModel.CloudReturnCodeListener() {
                @Override
                public void returnStatus(CloudReturnCode cloudReturnCode) {
                    if (cloudReturnCode == null) return;
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets this screen's provider and lets it rebuild against this activity before the title
        // and views are set.
        service = ImlProviderCreator.getInviteGroupActivityProvider();
        service.rebuild(this);
        setTitle(getString(R.string.AddFromGroup));
        //分组成员
        viewModel = new MemberGroupViewModel();
        taskMemberViewModel = new TaskMemberViewModel();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks are removed while paused and added back in onResume, so updates that arrive in
        // the background are not applied to the lists.
        viewModel.groupChild.removeOnPropertyChangedCallback(groupsCallBack);
        taskMemberViewModel.membersInTask.removeOnPropertyChangedCallback(taskMemberCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each callback is registered before its load request so the reply is not missed; both
        // loads run again on every resume.
        viewModel.groupChild.addOnPropertyChangedCallback(groupsCallBack);
        //加载分组信息
        viewModel.getGroupList(0, 10, true);
        taskMemberViewModel.membersInTask.addOnPropertyChangedCallback(taskMemberCallBack);
        taskMemberViewModel.getMembersByTaskId();
    }
}
