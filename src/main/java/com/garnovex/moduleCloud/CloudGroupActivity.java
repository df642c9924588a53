/*
 * Shows the user's cloud groups as an expandable list, with each group row opening onto its
 * members, and a row of four generated buttons to reload, create a group, join one by invite code,
 * and confirm the checked groups. initData fetches the groups and gives allChildList one empty
 * list per group. getListChild then requests every group's members, and listGroupUsers drops each
 * reply into the matching position. The inner adapter reads groupInfos and allChildList in
 * parallel by index. Checks live in the static selectStatus by group id: confirm returns them as
 * result extras, and the title tap restores or clears them. Every subscription is added to
 * disposables, which onDestroy disposes.
 */
package com.garnovex.moduleCloud;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.GroupUsersInfoBean;
import com.garnovex.southcloud.bean.HttpStringDataBean;
import com.garnovex.southcloud.bean.UserGroupInfoBean;
import com.garnovex.southcloud.network.repository.CloudProjectRepository;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.moduleCloud.viewmodel.MemberGroupViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Implements OnClickListener only for the four buttons built in initView; onClick tells them apart
 * by the ids in textButtonIds.
 */
public class CloudGroupActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. It is keyed by group id, so a
     * stored check stays with its group when a reload moves or drops groups.
     */
    public static HashMap<Integer, Boolean> selectStatus = new HashMap<>();
    /**
     * A non-static inner class, so it reads groupInfos and allChildList from this activity
     * directly instead of holding its own copy.
     */
    private ExpandableListAdapter adapter;
    /**
     * View ids for the generated buttons, in the same order as the titles in initView: reload,
     * new, join, confirm. onClick compares v.getId() with these entries.
     */
    private int[] textButtonIds = new int[]{1111, 2222, 3333, 4444};
    /**
     * Replaced by the reply's list on each successful load rather than refilled, so code must read
     * the field at use time. Position i pairs with allChildList position i.
     */
    private ArrayList<GroupInfoBean.GroupInfo> groupInfos = new ArrayList<>();
    private ExpandableListView expandableListView;
    /**
     * Holds the member list from the most recent listGroupUsers reply. The same list object is
     * what gets stored in allChildList.
     */
    private ArrayList<GroupUsersInfoBean.UserInfo> childInfos = new ArrayList<>();
    /**
     * One member list per group, in groupInfos order. initData fills it with empty lists, and
     * listGroupUsers swaps in each group's members as they arrive.
     */
    private List<ArrayList<GroupUsersInfoBean.UserInfo>> allChildList = new ArrayList<>();
    /**
     * Shown when a connected load starts. It is dismissed by refreshExpandableListener or by the
     * load's onError.
     */
    private DoDialog dialog;
    /**
     * A list position, not a group id, taken from the last tapped header or more-button. operator
     * uses it as an index into groupInfos.
     */
    private int selectGroupId = -1;
    /**
     * True when selectStatus held nothing at screen start. The title tap then clears all checks
     * instead of restoring selectStatusCopy.
     */
    private boolean isneadClear = true;
    /**
     * Snapshot of selectStatus taken at start, used only when the map already had entries then.
     */
    private HashMap<Integer, Boolean> selectStatusCopy = new HashMap<>();

    /**
     * Created in onCreate before initView, because initView reaches initData, which issues
     * requests through it.
     */
    private CloudProjectRepository repository;
    /**
     * Collects every request subscription so that onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Group data shared with GroupMemberActivity, which shows the group in currentGroupInfo.
     */
    public static MemberGroupViewModel viewModel = new MemberGroupViewModel();

    /**
     * Shows typed letters in upper case (invite codes).
     */
    public static class UpperCaseTransform extends android.text.method.ReplacementTransformationMethod {
        /**
         * ReplacementTransformationMethod maps the character at index i of getOriginal to the
         * character at the same index of getReplacement, so both arrays must keep the same order
         * and length. Only the displayed text changes; the stored text keeps what was typed.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        /**
         * Locale.ROOT keeps the upper-casing fixed to plain A–Z. A device locale could otherwise
         * map some letters differently.
         */
        private static final char[] UPPER = "abcdefghijklmnopqrstuvwxyz".toUpperCase(Locale.ROOT).toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }

    @Override
    public int inflateLayout() {
        // The layout must contain the group_list and layoutButton views that
        // initExpandableListener and initView look up.
        return R.layout.cloud_group_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title text is set here; tvTitle is given its click action later in initView.
        setTitle(getString(R.string.cloud_group_commanager));
        // Must come before initView, since initView ends by calling initData, which uses the
        // repository.
        repository = new CloudProjectRepository();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending replies from reaching observers that would touch this finished
        // screen's views and dialog.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Starts one member request per group from an IO-thread task. Each listGroupUsers call does
     * its own work off the main thread and delivers its reply on the main thread. onSuccess fires
     * once every request has been started, not necessarily answered, so each reply also refreshes
     * the adapter by itself.
     */
    private void getListChild(final ArrayList<GroupInfoBean.GroupInfo> groupInfos) {
        // Connectivity is checked asynchronously; the callback decides whether to fetch members or
        // show the offline tip.
        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (isSuccess) {

                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                        @Nullable
                        @Override
                        public Boolean doInBackground() {

                            // Walks the list passed in by initData. For 3 groups this makes 3
                            // subscriptions and at least about 300 ms of pauses.
                            for (GroupInfoBean.GroupInfo groupInfo : groupInfos) {
                                listGroupUsers(groupInfo.getId());
                                try {
                                    // A 100 ms pause after starting each group's request before
                                    // the next one.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    // An interrupt only prints its trace; the loop carries on with
                                    // the next group.
                                    e.printStackTrace();
                                }
                            }
                            // The value is ignored; onSuccess only refreshes.
                            return true;
                        }

                        @Override
                        public void onSuccess(@Nullable Boolean result) {
                            // ThreadUtils runs onSuccess on the main thread, so dismissing the
                            // dialog and notifying the adapter here is done on that thread.
                            refreshExpandableListener();
                        }
                    });
                } else {
                    // Offline: no member requests are made, and the groups already shown stay
                    // without members.
                    showTip(getString(R.string.unable_to_connect_to_server));
                }
            }
        });
    }

    /**
     * Reloads groups and members from scratch. allChildList gets one entry per group on each load,
     * so it must be emptied here or the new entries would land after the old ones.
     */
    private void initData() {
        // Emptying the lists and notifying at once clears the screen before the reply, so no stale
        // rows stay visible while loading.
        groupInfos.clear();
        childInfos.clear();
        allChildList.clear();
        adapter.notifyDataSetChanged();

        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isConnect) {
                if (isConnect) {
                    // Shown only when connected; the offline branch never opens it.
                    dialog.show();

                    // The request runs on an IO thread, map turns the raw reply into
                    // UserGroupInfoBean, and observeOn moves onNext and onError to the main
                    // thread, where the lists and adapter are touched.
                    repository.listUserGroups(1, 10)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(HttpResponseMapper.getMapper(UserGroupInfoBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserGroupInfoBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@NotNull UserGroupInfoBean typeBean) {
                                    // Only code 0 updates the lists. Any other code leaves them as
                                    // cleared at the start of initData.
                                    if (typeBean.getCode() == 0) {
                                        groupInfos = typeBean.getData();
                                        // Cleared again and refilled with one empty list per group
                                        // so indexes match. For example, 3 groups give [[], [],
                                        // []], ready for listGroupUsers to set each position.
                                        allChildList.clear();
                                        for (int i = 0; i < groupInfos.size(); i++) {
                                            allChildList.add(new ArrayList<>());
                                        }
                                        adapter.notifyDataSetChanged();
                                        // With no groups there are no member requests, so the
                                        // refresh is done here to dismiss the dialog. Otherwise
                                        // getListChild's onSuccess does it.
                                        if (groupInfos.size() == 0) {
                                            refreshExpandableListener();
                                        } else {
                                            getListChild(groupInfos);
                                        }
                                    }

                                    LogUtils.iTag("project/cloudProjectGroupUser/listUserGroups",
                                            new String[]{"typeBean.getCode()=" + typeBean.getCode(),
                                                    "groupInfos.size()=" + groupInfos.size()});
                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    // The dialog is closed here because no member fetch will
                                    // follow to close it.
                                    dialog.dismiss();
                                    LogUtils.iTag("project/cloudProjectGroupUser/listUserGroups",
                                            new String[]{"e.getMessage()=" + e.getMessage()});

                                    ShowTipsInfo(getString(R.string.get_group_error));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    showTip(getString(R.string.unable_to_connect_to_server));
                }
            }
        });
    }

    private void initExpandableListener() {
        // Must run before initData, which calls adapter.notifyDataSetChanged.
        expandableListView = (ExpandableListView) findViewById(R.id.group_list);
        // The application context is used only to inflate the row layouts.
        adapter = new ExpandableListAdapter(getApplicationContext());
        expandableListView.setAdapter(adapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Records the tapped position. Returning false lets the list expand or collapse
                // the group as usual.
                selectGroupId = groupPosition;
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                // Admins and the current user themselves get no member operations
                if (allChildList.get(groupPosition).get(childPosition).getAdminFlag() != 1 && allChildList.get(groupPosition).get(childPosition).getUsername().compareTo(SpUtils4SouthCloud.getUserMobile()) != 0) {
                    // Option order matters: position 0 is transfer and any other position is
                    // remove, as onSelect below reads it.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getString(R.string.groupTransfer));
                    list.add(getString(R.string.removeMembers));
                    new SimpleListSelectDialog(CloudGroupActivity.this, getString(R.string.operation), R.layout.skin_project_dialog_manager_list_item, list, -1, new SimpleListSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Position 0 transfers the group to the tapped member's username; the
                            // admin check repeats the outer condition.
                            if (position == 0) {
                                if (allChildList.get(groupPosition).get(childPosition).getAdminFlag() != 1) {
                                    transferToUser(groupInfos.get(groupPosition).getId(), allChildList.get(groupPosition).get(childPosition).getUsername());
                                } else {
                                    ShowTipsInfo(getString(R.string.chosseMembers));
                                }
                            } else {
                                // Removes the member by the username and group id taken from the
                                // same positions that were tapped.
                                removeGroupMember(groupInfos.get(groupPosition).getId(), allChildList.get(groupPosition).get(childPosition).getUsername());
                            }
                        }
                    }).show();
                }

                // Returns false in every case, so the list's default child click handling still
                // runs.
                return false;
            }
        });
    }

    private void initView() {
        // An empty map at start means there is nothing to restore on leaving by the title.
        isneadClear = selectStatus.size() == 0 ? true : false;
        if (!isneadClear) {
            // clone makes a new map with the same keys and values. Integer and Boolean are
            // immutable, so later puts on selectStatus do not change the snapshot.
            selectStatusCopy = (HashMap<Integer, Boolean>) selectStatus.clone();
        }

        dialog = new DoDialog(this, "");
        LinearLayout layoutButton = (LinearLayout) findViewById(R.id.layoutButton);

        // Title order matches textButtonIds, so button i gets title i and id textButtonIds[i].
        String[] title = new String[]{getString(R.string.cloud_refhesh),
                getString(R.string.cloud_new),
                getString(R.string.cloud_include_group),
                getString(R.string.skin_sure)
        };
        for (int i = 0; i < 4; i++) {
            TextView textButton = new TextView(getApplicationContext());
            // LayoutParams takes pixels, so each button is 166 by 80 pixels whatever the screen
            // density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(166, 80);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = 50;
            textButton.setLayoutParams(params);
            textButton.setText(title[i]);
            textButton.setTextSize(20.0f);
            textButton.setId(textButtonIds[i]);
            textButton.setOnClickListener(this);
            // The first three buttons (reload, new, join) get the normal style; the fourth,
            // confirm, gets the deep style and background.
            if (i <= 2) {
                textButton.setTextAppearance(R.style.buttonUIStyle);
                textButton.setBackground(getDrawable(R.drawable.skin_btn_selector));
            } else {
                textButton.setTextAppearance(R.style.buttonUIStyleDeepOri);
                textButton.setBackground(getDrawable(R.drawable.skin_btn_deep_yellow_selector));
            }

            textButton.setGravity(Gravity.CENTER);
            layoutButton.addView(textButton);
        }

        // The adapter is set before the first load, since initData notifies it right away.
        initExpandableListener();
        initData();

        // Leaving by the title undoes this visit's check changes. For example, entering with
        // {7=true}, checking 9 and then tapping the title leaves {7=true}. Entering with nothing
        // checked leaves the map empty.
        tvTitle.setOnClickListener(v -> {
            if (isneadClear) {
                selectStatus.clear();
            } else {
                // Assigns a fresh clone to the static field, so the snapshot itself stays
                // untouched.
                selectStatus = (HashMap<Integer, Boolean>) selectStatusCopy.clone();
            }
            finish();
        });
    }

    /**
     * Fetches one group's members and stores them in allChildList at that group's position only
     * when the reply has code 0, is non-empty and its first member carries the requested group id.
     * The adapter pairs allChildList.get(i) with groupInfos.get(i); a group without such a reply
     * keeps its empty list.
     */
    private void listGroupUsers(final int groupId) {

        // Same threading as the group load: request on IO, reply mapped to GroupUsersInfoBean,
        // observed on the main thread.
        repository.listGroupUsers(groupId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(HttpResponseMapper.getMapper(GroupUsersInfoBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupUsersInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NotNull GroupUsersInfoBean infoBean) {

                        if (infoBean.getCode() == 0) {
                            // The field is set even when the reply is empty, so the log below
                            // reports the size of this reply.
                            childInfos = infoBean.getData();

                            if (childInfos.size() > 0) {
                                // Replies can arrive in any order, so the target position is found
                                // by group id, not by request order. A reply whose first member
                                // belongs to another group is ignored.
                                if (groupId == childInfos.get(0).getGroupId()) {
                                    // Bounded by both sizes, so a reply that lands after a reload
                                    // shrank the lists cannot index past them. For groups with ids
                                    // [7, 9], a reply for 9 goes to position 1.
                                    for (int i = 0; i < groupInfos.size() && i < allChildList.size(); i++) {
                                        if (groupInfos.get(i).getId() == groupId) {
                                            allChildList.set(i, childInfos);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        LogUtils.iTag("project/cloudProjectGroupUser/listGroupUsers",
                                new String[]{"groupId=" + groupId,
                                        "infoBean.getCode()=" + infoBean.getCode(),
                                        "childInfos.size()=" + childInfos.size()});
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        LogUtils.iTag("project/cloudProjectGroupUser/listGroupUsers",
                                new String[]{"groupId=" + groupId,
                                        "e.getMessage()=" + e.getMessage()});
                        // Each failed group shows its own tip, so with several failures several
                        // tips appear.
                        ShowTipsInfo(getString(R.string.operator_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Safe to call whether or not the dialog is open; it then redraws the list from the current
     * lists.
     */
    private void refreshExpandableListener() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends one username as a single-item list, then shows the server's message and reloads,
     * whatever the reply code.
     */
    private void removeGroupMember(final int groupId, final String username) {
        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (isSuccess) {
                    // The same IO and main-thread split as the other requests; the reply is mapped
                    // to HttpStringDataBean.
                    repository.removeGroupMember(groupId, Collections.singletonList(username))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(HttpResponseMapper.getMapper(HttpStringDataBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<HttpStringDataBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@NotNull HttpStringDataBean dataBean) {
                                    ShowTipsInfo(dataBean.getMsg());
                                    initData();
                                    LogUtils.iTag("project/cloudProjectGroupUser/removeGroupMember",
                                            new String[]{"groupId=" + groupId,
                                                    "Username=" + username,
                                                    "dataBean.getData()=" + dataBean.getData()});
                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    LogUtils.iTag("project/cloudProjectGroupUser/removeGroupMember",
                                            new String[]{"groupId=" + groupId,
                                                    "Username=" + username,
                                                    "e.getMessage()=" + e.getMessage()});
                                    ShowTipsInfo(getString(R.string.operator_fail));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    showTip(getString(R.string.unable_to_connect_to_server));
                }
            }
        });
    }

    /**
     * Hands the group to the member with the given username. A reload follows only on code 0, but
     * the server message is shown in both cases.
     */
    private void transferToUser(final int groupId, final String targetPhone) {
        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (isSuccess) {
                    repository.transferToUser(groupId, targetPhone)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(HttpResponseMapper.getMapper(HttpStringDataBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<HttpStringDataBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@NotNull HttpStringDataBean dataBean) {
                                    LogUtils.iTag("project/cloudProjectGroupUser/outGroup",
                                            new String[]{"groupId=" + groupId,
                                                    "dataBean=" + dataBean.toString()});
                                    if (dataBean.getCode() == 0) {
                                        initData();
                                    }
                                    ShowTipsInfo(dataBean.getMsg());
                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    LogUtils.iTag("project/cloudProjectGroupUser/outGroup",
                                            new String[]{"groupId=" + groupId,
                                                    "e.getMessage()=" + e.getMessage()});
                                    ShowTipsInfo(getString(R.string.operator_fail));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    showTip(getString(R.string.unable_to_connect_to_server));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button's generated id is matched against textButtonIds, so the order there decides
        // which branch runs.
        if (v.getId() == textButtonIds[0]) {
            initData();
            //刷新
        } else if (v.getId() == textButtonIds[1]) {
            //创建
            SimpleInputDialog dialog = new SimpleInputDialog(this, getResources().getString(R.string.cloud_add_groud), "", new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(final String input) {
                    // TextUtils.isEmpty is true for null or an empty string; input made only of
                    // spaces still goes through.
                    if (TextUtils.isEmpty(input)
                            ) {
                        ShowTipsInfo(getString(R.string.cloud_input_group_name));
                    } else {
                        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) {
                                if (isSuccess) {
                                    // A new group is sent with the typed name and an empty invite
                                    // code.
                                    GroupInfoBean.GroupInfo mGroupInfo = new GroupInfoBean.GroupInfo();
                                    mGroupInfo.setInviteCode("");
                                    mGroupInfo.setGroupName(input);

                                    // This reply is a raw JsonObject with no mapper. onNext
                                    // reloads for any reply and does not check a code.
                                    repository.addGroup(mGroupInfo)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {
                                                    disposables.add(d);
                                                }

                                                @Override
                                                public void onNext(@NotNull JsonObject typeBean) {
                                                    initData();
                                                    LogUtils.iTag("project/cloudProjectGroup/saveOrUpdate",
                                                            new String[]{"groupName=" + input,
                                                                    "typeBean.get(\"data\").getAsString()=" + typeBean.get("data").getAsString()});
                                                }

                                                @Override
                                                public void onError(@NotNull Throwable e) {
                                                    LogUtils.iTag("project/cloudProjectGroup/saveOrUpdate",
                                                            new String[]{"groupName=" + input,
                                                                    "e.getMessage()=" + e.getMessage()});
                                                    ShowTipsInfo(getString(R.string.operator_fail));
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                } else {
                                    showTip(getString(R.string.unable_to_connect_to_server));
                                }
                            }
                        });
                    }
                }
            });

            // The tip text is set after show.
            dialog.show();
            dialog.setTextViewTips(getString(R.string.name2));
        } else if (v.getId() == textButtonIds[2]) {
            //加入
            SimpleInputDialog dialog = new SimpleInputDialog(this, getResources().getString(R.string.cloud_input_group), "", new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(final String input) {
                    if (TextUtils.isEmpty(input)) {
                        ShowTipsInfo(getString(R.string.cloud_input_invite_code));
                    } else {
                        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) {
                                if (isSuccess) {
                                    repository.inviteToGroup(input)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .map(HttpResponseMapper.getMapper(HttpStringDataBean.class))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<HttpStringDataBean>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {
                                                    disposables.add(d);
                                                }

                                                @Override
                                                public void onNext(@NotNull HttpStringDataBean dataBean) {
                                                    // The server message is shown first, and only code 0
                                                    // triggers a reload.
                                                    ShowTipsInfo(dataBean.getMsg());
                                                    LogUtils.iTag("project/cloudProjectGroupUser/inviteToGroup",
                                                            new String[]{"inviteCode=" + input,
                                                                    "dataBean.getCode()=" + dataBean.getCode()});

                                                    if (dataBean.getCode() == 0) {
                                                        initData();
                                                    }
                                                }

                                                @Override
                                                public void onError(@NotNull Throwable e) {
                                                    LogUtils.iTag("project/cloudProjectGroupUser/inviteToGroup",
                                                            new String[]{"inviteCode=" + input,
                                                                    "e.getMessage()=" + e.getMessage()});
                                                    ShowTipsInfo(getString(R.string.operator_fail));
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                } else {
                                    showTip(getString(R.string.unable_to_connect_to_server));
                                }
                            }
                        });
                    }
                }
            });

            dialog.show();
            dialog.setTextViewTips(getString(R.string.cloud_invite_code));
        } else if (v.getId() == textButtonIds[3]) {
            // The first check catches an empty map. A map holding only false entries passes it and
            // is caught by the emptiness check further down.
            if (selectStatus.size() == 0) {
                SSToastUtil.showShort(getString(R.string.PleaseChooseTip1));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();
                // Groups are read in list order; a checked id no longer listed is left out.
                for (GroupInfoBean.GroupInfo group : groupInfos) {
                    if (Boolean.TRUE.equals(selectStatus.get(group.getId()))) {
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(",");
                            stringBuffer1.append(",");
                        }
                        // For example, checks {7=true, 9=true} give "7,9", and the two names are
                        // joined the same way, in list order.
                        stringBuffer.append(group.getId());
                        stringBuffer1.append(group.getGroupName());
                    }
                }
                // Covers checks that are all false or belong to groups no longer listed. For
                // example, {7=false} builds two empty strings and shows the same tip.
                if (stringBuffer.toString().isEmpty() && stringBuffer1.toString().isEmpty()) {
                    SSToastUtil.showShort(getString(R.string.PleaseChooseTip1));
                } else {
                    Intent intent = new Intent();
                    // The "phone" extra holds the comma-joined group ids and "name" holds the
                    // matching names, in the same order.
                    intent.putExtra("phone", stringBuffer.toString());
                    intent.putExtra("name", stringBuffer1.toString());
                    // The caller gets RESULT_OK only on this path. Leaving by the title finishes
                    // without setting a result here.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Operations on the group at selectGroupId: 0 rename, 1 delete, 2 show invite code, 3 leave.
     * The more-menu maps a creator's three options to 0–2 by position and a non-creator's single
     * option to 3. Network is checked by that menu before this runs.
     */
    private void operator(int mType) {
        if (mType == 0) {
            SimpleInputDialog dialog = new SimpleInputDialog(this, getResources().getString(R.string.edit_template), "", new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(final String input) {
                    if (TextUtils.isEmpty(input)) {
                        ShowTipsInfo(getString(R.string.cloud_input_group_name));
                    } else {
                        // Renames the GroupInfo held in groupInfos in place, then sends that
                        // object. The reload that follows replaces the list.
                        GroupInfoBean.GroupInfo mGroupInfo = groupInfos.get(selectGroupId);
                        mGroupInfo.setGroupName(input);

                        // A raw JsonObject reply; onNext reloads for any reply without checking a
                        // code.
                        repository.updateGroup(mGroupInfo)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<JsonObject>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(@NotNull JsonObject typeBean) {
                                        initData();
                                        LogUtils.iTag("project/cloudProjectGroup/saveOrUpdate",
                                                new String[]{"groupName=" + input,
                                                        "typeBean.get(\"data\").getAsString()=" + typeBean.get("data").getAsString()});
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        LogUtils.iTag("project/cloudProjectGroup/saveOrUpdate",
                                                new String[]{"groupName=" + input,
                                                        "e.getMessage()=" + e.getMessage()});
                                        ShowTipsInfo(getString(R.string.operator_fail));
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
            });

            dialog.show();
        } else if (mType == 1) {
            // Sent with the id at the stored position. The reply is read as raw JSON for its code,
            // msg and data fields.
            repository.deleteGroup(groupInfos.get(selectGroupId).getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(@NotNull JsonObject jsonObject) {

                            // A non-zero code shows the server's msg. Code 0 shows the data text
                            // and reloads the groups.
                            if (jsonObject.get("code").getAsInt() != 0) {
                                String errorReason = jsonObject.get("msg").getAsString();
                                SSToastUtil.showShort(errorReason);
                            } else if (jsonObject.get("code").getAsInt() == 0) {
                                String statusResult = jsonObject.get("data").getAsString();
                                SSToastUtil.showShort(statusResult);

                                initData();
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            ShowTipsInfo(getString(R.string.operator_fail));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (mType == 2) {
            // The subscription is made inside doInBackground, and the dialog is opened from the
            // Runnable handed to ThreadUtils.runOnUiThread. The returned 0 is not used by onSuccess.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
                @Nullable
                @Override
                public Integer doInBackground() {

                    // This chain has no observeOn, so onNext is not moved to the main thread by
                    // it, and the dialog is therefore built inside runOnUiThread.
                    repository.getInviteCode(groupInfos.get(selectGroupId).getId())
                            .map(HttpResponseMapper.getMapper(HttpStringDataBean.class))
                            .subscribe(new Observer<HttpStringDataBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(@NotNull HttpStringDataBean dataBean) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog opens prefilled with the code from
                                            // dataBean.getData().
                                            SimpleInputDialog dialog = new SimpleInputDialog(CloudGroupActivity.this, getResources().getString(R.string.cloud_invite_code), dataBean.getData(), new SimpleInputDialog.OnInputListener() {
                                                @Override
                                                public void onCompleteInput(String input) {
                                                    // Copies whatever the field holds when confirmed,
                                                    // including any edits to the prefilled code.
                                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                    cmb.setText(input);
                                                    ShowTipsInfo(getString(R.string.copy_success_tips));
                                                }
                                            });

                                            dialog.show();
                                        }
                                    });
                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    ShowTipsInfo(getString(R.string.operator_fail));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                    return 0;
                }

                @Override
                public void onSuccess(@Nullable Integer result) {
                }
            });
        } else if (mType == 3) {
            // exit
            outGroup(groupInfos.get(selectGroupId).getId());
        }
    }

    /**
     * Leaves the group, then shows the server message and reloads, whatever the reply code.
     */
    private void outGroup(final int groupId) {
        // The same IO and main-thread split, with the reply mapped to HttpStringDataBean.
        repository.outGroup(groupId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(HttpResponseMapper.getMapper(HttpStringDataBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpStringDataBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NotNull HttpStringDataBean dataBean) {
                        LogUtils.iTag("project/cloudProjectGroupUser/outGroup",
                                new String[]{"groupId=" + groupId,
                                        "dataBean.getData()=" + dataBean.getData()});
                        ShowTipsInfo(dataBean.getMsg());
                        initData();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        LogUtils.iTag("project/cloudProjectGroupUser/outGroup",
                                new String[]{"groupId=" + groupId,
                                        "e.getMessage()=" + e.getMessage()});
                        ShowTipsInfo(getString(R.string.operator_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private Context myContext;

        public ExpandableListAdapter(Context context) {
            myContext = context;
        }

        @Override
        public int getGroupCount() {
            // Both branches return the list size, so an empty list gives 0.
            return groupInfos.size() == 0 ? 0 : groupInfos.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Returns 0 for any position without a member list, such as while allChildList is
            // shorter than groupInfos.
            if (i >= allChildList.size() || allChildList.size() == 0) {
                //访问非法控制
                return 0;
            } else {
                return allChildList.get(i).size();
            }
        }

        @Override
        public Object getGroup(int i) {
            return groupInfos.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return allChildList.get(i).get(i1);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids and hasStableIds is false, so ids are not kept across
            // reloads.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every child reports id 0.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {

            // Inflates only when there is no recycled row. The row height is set to 80 pixels.
            if (view == null) {
                LayoutInflater infalInflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = infalInflater.inflate(R.layout.cloud_listview_item_layout, null);
                ViewGroup.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
                view.setLayoutParams(lp);
            }

            TextView name = (TextView) view.findViewById(R.id.tvName);
            name.setText(groupInfos.get(groupPosition).getGroupName());

            // A group with no entry counts as unchecked.
            boolean isCheck = Boolean.TRUE.equals(selectStatus.get(groupInfos.get(groupPosition).getId()));
            final TextView tvCheckBox = (TextView) view.findViewById(R.id.ckbSelect);
            // The selected state chooses which checkbox background is drawn below.
            tvCheckBox.setSelected(isCheck);
            if (tvCheckBox.isSelected()) {
                tvCheckBox.setBackgroundResource(R.drawable.skin_checkbox_check);
            } else {
                tvCheckBox.setBackgroundResource(R.drawable.skin_checkbox_normal);
            }

            View layoutCheck = view.findViewById(R.id.layoutCheck);
            // The tag stores this bind's position. The listener is replaced on each bind, so the
            // check below compares it with the captured position.
            layoutCheck.setTag(Integer.valueOf(groupPosition));
            layoutCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    if (tag == groupPosition) {
                        // Flips the selection, switches the background to match, and then stores
                        // the result in selectStatus.
                        tvCheckBox.setSelected(!tvCheckBox.isSelected());
                        if (tvCheckBox.isSelected()) {
                            tvCheckBox.setBackgroundResource(R.drawable.skin_checkbox_check);
                        } else {
                            tvCheckBox.setBackgroundResource(R.drawable.skin_checkbox_normal);
                        }
                        // The check is stored per group id, so it survives row recycling and is
                        // what the confirm button reads.
                        selectStatus.put(groupInfos.get(groupPosition).getId(), tvCheckBox.isSelected());
                    }
                }
            });

            ImageView ivTab = (ImageView) view.findViewById(R.id.ivTab);
            // The arrow is drawn at 0 degrees when the group is open and 180 degrees when it is
            // closed, and is reset on every bind.
            if (expandableListView.isGroupExpanded(groupPosition)) {
                ivTab.setRotation(0);
            } else {
                ivTab.setRotation(180);
            }

            View layoutMore = view.findViewById(R.id.layoutMore);
            layoutMore.setTag(Integer.valueOf(groupPosition));
            layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the row's position, not its group id; operator indexes groupInfos
                    // with it.
                    selectGroupId = (Integer) v.getTag();

                    final ArrayList listData = new ArrayList();
                    String userPhoneNum = SpUtils4SouthCloud.getUserMobile();
                    // The creator is found by comparing the group's createUser with the stored
                    // user mobile. A match gets rename, delete and invite code; anyone else gets
                    // only leave.
                    if (groupInfos.get(groupPosition).getCreateUser().compareTo(userPhoneNum) == 0) {
                        listData.add(getString(R.string.cloud_edit_group));
                        listData.add(getString(R.string.cloud_delete_group));
                        listData.add(getString(R.string.cloud_invite_code));
                    } else {
                        listData.add(getString(R.string.cloud_exit_group));
                    }

                    new SimpleListSelectDialog(CloudGroupActivity.this, getString(R.string.operation), R.layout.skin_project_dialog_manager_list_item, listData, -1, new SimpleListSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Network is checked here, so operator itself does not check again
                            // before its requests.
                            NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isSuccess) {
                                    if (isSuccess) {
                                        // A one-entry menu belongs to a non-creator, so its only
                                        // choice is sent as 3 (leave). Otherwise the tapped
                                        // position is passed on as is: 0 rename, 1 delete, 2
                                        // invite code.
                                        if (listData.size() == 1) {
                                            operator(3);
                                        } else {
                                            operator(position);
                                        }
                                    } else {
                                        showTip(getString(R.string.unable_to_connect_to_server));
                                    }
                                }
                            });
                        }
                    }).show();
                }
            });

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row. The row height is set to 70 pixels.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.cloud_expandlist_item_layout, null);
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
                convertView.setLayoutParams(lp);
            }

            TextView child = (TextView) convertView.findViewById(R.id.tvContainer);
            String phoneNum = allChildList.get(groupPosition).get(childPosition).getUsername();
            // A member with adminFlag 1 gets the group_older label in full-width parentheses after
            // the username. Any other value shows the username alone.
            String name = allChildList.get(groupPosition).get(childPosition).getAdminFlag() == 1 ? phoneNum + "（" + getString(R.string.group_older) + "）" : phoneNum;
            child.setText(name);

            return convertView;
        }
    }
}
