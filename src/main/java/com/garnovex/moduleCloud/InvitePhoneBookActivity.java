/*
 * Lists the phone book so the user can pick contacts to add to the currently selected task.
 * onResume attaches two observers, then asks PhoneBookViewModel for the contact list and
 * TaskMemberViewModel for the task's members. Whichever answer arrives, checkUnableSelect marks
 * contacts already in the task as selected and locked. Selection lives in selectStatus and
 * unableSelect, both keyed by a contact's position in the full list groupsName, so search
 * filtering only changes what the adapter shows. The confirm button sends only the unlocked
 * selected contacts and closes the screen when the returned code is "0".
 */
package com.garnovex.moduleCloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.MemberBean;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.PhoneBookViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;
import com.garnovex.southcloud.bean.AddressBookInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Route(path = "/ModuleCloud/InvitePhoneBookActivity")
public class InvitePhoneBookActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleToolbarActivity.OnSearchListener {

    private PhoneBookViewModel viewModel;
    private TaskMemberViewModel taskMemberViewModel;
    /**
     * View ids given to the buttons built in initView; only the first is created, and onClick
     * recognizes it by this id.
     */
    private int[] textButtonIds =new int[]{1111,2222};
    /**
     * Full contact list last delivered by the view model; positions in it are the keys of
     * selectStatus and unableSelect, even while the adapter shows a filtered list.
     */
    private ArrayList<AddressBookInfoBean.AddressBookInfo> groupsName = new ArrayList();
    /**
     * Maps a position to TRUE for every selected row; a deselected row is removed rather than set
     * FALSE, so size() counts selected rows, locked ones included.
     */
    private HashMap<Integer,Boolean> selectStatus=new HashMap<>();
    /**
     * Positions of contacts whose phone matches the account of a member already in the task.
     */
    private ArrayList<Integer> unableSelect=new ArrayList<>();
    private IBaseService service;
    private AdrressBookAdapter adapter;
    private RecyclerView recyclerView;


    // Entries already in the task are marked selected and locked
    private void checkUnableSelect(ArrayList<AddressBookInfoBean.AddressBookInfo> data) {
        ArrayList<TaskMemberBean> members = taskMemberViewModel.membersInTask.get();
        if (members == null) {
            return;
        }
        // Old locks are cleared before recomputing, so a contact no longer in the task becomes
        // selectable again; selections the user made on unlocked rows stay in selectStatus.
        for (Integer locked : unableSelect) {
            selectStatus.remove(locked);
        }
        unableSelect.clear();
        // Each member is compared with every contact, so two contacts with the same phone are both
        // locked. Example: member account "A" and data ["B", "A"] give selectStatus {1=true} and
        // unableSelect [1].
        for (int i = 0; i < members.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getFriendPhone().compareTo(members.get(i).memberAccount) == 0) {
                    selectStatus.put(j, true);
                    unableSelect.add(j);
                }
            }
        }
    }

    private Observable.OnPropertyChangedCallback addressBookInfosCallback = new Observable.OnPropertyChangedCallback(){

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if(viewModel.addressBookInfos.get() == null){
                return;
            }

            // Locks are recomputed against the new list before the adapter receives it, so convert
            // reads current positions.
            groupsName = viewModel.addressBookInfos.get();
            checkUnableSelect(groupsName);
            // Passes the contact count and this activity, which implements OnSearchListener and so
            // receives onQueryTextChange.
            setSearchViewNew(groupsName.size(),InvitePhoneBookActivity.this);
            etSearchInput.setHint(getResources().getString(R.string.search));
            adapter.setNewData(groupsName);


        }
    };

    /**
     * Members may arrive before or after the contact list, so this recomputes locks against
     * whatever groupsName holds now and redraws every row; with an empty groupsName nothing gets
     * locked.
     */
    private Observable.OnPropertyChangedCallback taskMemberCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (taskMemberViewModel.membersInTask.get() == null) {
                return;
            }
            checkUnableSelect(groupsName);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public int inflateLayout() {
        return R.layout.cloud_address_layout;
    }

    private void initView(){
        service.rebuild(this);
        getImg().setOnClickListener(this);
        LinearLayout layoutButton = findViewById(R.id.layoutButton);
        String[] content = new String[]{getString(R.string.skin_sure)};
        for (int i=0;i<1;i++) {
            TextView btnTmp= new TextView(getApplicationContext());
            // Button size is 110 by 40 scaled by screen density, with a bottom margin of 20 scaled
            // the same way; at density 2 that gives 220 by 80 pixels and a 40 pixel margin.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenDensity() *110),(int)(ScreenUtils.getScreenDensity()*40));
            layoutParams.gravity= Gravity.CENTER;
            layoutParams.setLayoutDirection(Gravity.CENTER);
            layoutParams.bottomMargin= (int) (ScreenUtils.getScreenDensity()*20);


            btnTmp.setText(content[i]);
            btnTmp.setTextSize(20);
            btnTmp.setId(textButtonIds[i]);
            btnTmp.setOnClickListener(this);
            btnTmp.setTextAppearance(R.style.cloudResYellowBtn);
            btnTmp.setBackground(getDrawable(R.drawable.cloud_res_btn_yellow_bg_selector));
            btnTmp.setGravity(Gravity.CENTER);
            btnTmp.setLayoutParams(layoutParams);
            layoutButton.addView(btnTmp);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
         adapter = new AdrressBookAdapter(R.layout.cloud_listview_phone_item_layout);
        recyclerView.setAdapter(adapter);

        // PhoneBookViewModel comes from ViewModelProvider bound to this activity, while
        // TaskMemberViewModel is built directly with new and is not kept by ViewModelProvider.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(PhoneBookViewModel.class);
        taskMemberViewModel = new TaskMemberViewModel();
        Integer[] indexs=new Integer[selectStatus.keySet().size()];
        selectStatus.keySet().toArray(indexs);


        tvTitle.setOnClickListener(v -> {
            finish();
        });


    }

    @Override
    public void onClick(View v) {
        if(v.getId() == textButtonIds[0]) {
            // Keys are the selected positions in the whole list, locked rows included. An empty map
            // means nothing at all is selected.
            final int length = selectStatus.keySet().size();
            Integer[] indexs=new Integer[length];
            selectStatus.keySet().toArray(indexs);
            if(length == 0){
                SSToastUtil.showShort(R.string.noSelectData);
                return;
            }

            List<MemberBean> members = new ArrayList<>();
            // Locked positions are skipped so that only newly chosen contacts are sent. Example:
            // keys {1, 3} with unableSelect [1] produce one MemberBean, built from
            // groupsName.get(3).
            for (int i=0;i<length;i++) {
                boolean isUnable = false;
                for(int j = 0; j < unableSelect.size(); j ++){
                    if(Objects.equals(unableSelect.get(j), indexs[i])) {
                        isUnable = true;
                    }
                }
                if(!isUnable){
                    MemberBean memberBean = new MemberBean();
                    memberBean.memberAccount = groupsName.get(indexs[i]).getFriendPhone();
                    memberBean.memberNick = groupsName.get(indexs[i]).getFriendRemark();
                    members.add(memberBean);
                }

            }



            // Reached when every selected row is locked, which gives the same toast as selecting
            // nothing.
            if(members.isEmpty()){
                SSToastUtil.showShort(R.string.noSelectData);
                return;
            }
            // The request targets the task held in CloudApiManager's currentSelectTask. Only code
            // "0" resets the button text and finishes; a null or any other code leaves the screen
            // and the selection as they are.
            taskMemberViewModel.addMemberInTask(CloudApiManager.getInstance().currentSelectTask.getValue(), members, new CloudBaseViewModel.CloudReturnCodeListener() {
                @Override
                public void returnStatus(CloudReturnCode cloudReturnCode) {
                    if (cloudReturnCode == null) {
                        return;
                    }
                    if (cloudReturnCode.code.compareTo("0") == 0) {
                        ((TextView)findViewById(textButtonIds[0])).setText(getString(R.string.skin_sure));
                        finish();
                    }
                }
            });

        }else if(v.getId() == R.id.iv_extra){
            // Opens the phone book management screen; on return, onResume fetches the list again.
            Intent intent = new Intent(this, PhoneBookActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onQueryTextSubmit(String query) {

    }

    @Override
    public void onQueryTextChange(String newText) {
        ArrayList<AddressBookInfoBean.AddressBookInfo> data;

        // An empty query restores the full list; otherwise a contact stays when its phone or
        // remark contains the text as a case-sensitive substring.
        if (newText.isEmpty()) {
            data = viewModel.addressBookInfos.get();
        } else {
            data = new ArrayList<>();

            for (AddressBookInfoBean.AddressBookInfo adressBean : viewModel.addressBookInfos.get()) {
                if (adressBean.getFriendPhone().contains(newText)
                        || adressBean.getFriendRemark().contains(newText)) {
                    data.add(adressBean);
                }
            }
        }

        // Locks are computed against the full list, not the filtered one, so the keys stay
        // full-list positions.
        checkUnableSelect(groupsName);
        adapter.setNewData(data);
    }

    @Override
    public void onClose() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service= ImlProviderCreator.getInvitePhoneBookActivityProvider();
        initView();
        setTitle(R.string.AddFromAddressBook);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Observers are attached only while the screen is visible, so updates that arrive while
        // paused are not applied; onResume requests both lists again.
        viewModel.addressBookInfos.removeOnPropertyChangedCallback(addressBookInfosCallback);
        taskMemberViewModel.membersInTask.removeOnPropertyChangedCallback(taskMemberCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each observer is attached before its request starts, so even an answer set at once
        // reaches it.
        viewModel.addressBookInfos.addOnPropertyChangedCallback(addressBookInfosCallback);
        viewModel.getPhoneBookList();
        taskMemberViewModel.membersInTask.addOnPropertyChangedCallback(taskMemberCallback);
        taskMemberViewModel.getMembersByTaskId();
    }

    /**
     * Binds each contact's remark, its phone in parentheses and its unit, plus a selection state
     * read from selectStatus.
     */
    private class AdrressBookAdapter extends BaseQuickAdapter< AddressBookInfoBean.AddressBookInfo, BaseViewHolder>{

        public AdrressBookAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, AddressBookInfoBean.AddressBookInfo item) {
                ((TextView)helper.itemView.findViewById(R.id.tvName)).setText(item.getFriendRemark());
                ((TextView)helper.itemView.findViewById(R.id.tvPhone)).setText("("+item.getFriendPhone()+")");
                ((TextView)helper.itemView.findViewById(R.id.tvUnit)).setText(item.getFriendUnit());
                TextView tvSelect = helper.itemView.findViewById(R.id.ckbSelect);
                // A row counts as selected only when its position in the whole list maps to TRUE,
                // so a search does not move a choice to another contact. Locked rows are shown
                // disabled and take no clicks.
                int position = groupsName.indexOf(item);
                tvSelect.setSelected( ( selectStatus.get(position)!=null && Boolean.TRUE.equals(selectStatus.get(position))));
                tvSelect.setEnabled(!unableSelect.contains(position));

                View viewSpace=helper.itemView.findViewById(R.id.layoutSpace);
                // Views are recycled and the listener is set only on unlocked rows, so a view may
                // still hold a listener created for an earlier position. The tag carries the
                // current position, and the check in onClick ignores clicks from such a stale
                // listener.
                viewSpace.setTag(position);
                viewSpace.setClickable(!unableSelect.contains(position));
                if(viewSpace.isClickable())
                viewSpace.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        int index=(Integer)v.getTag();
                        if(index != position)
                            return;
                        tvSelect.setSelected(!tvSelect.isSelected());
                        if(tvSelect.isSelected()) {
                            // TRUE is stored on select and the key is removed on deselect, which
                            // keeps size() equal to the selected count.
                            selectStatus.put(position, tvSelect.isSelected());
                        }
                        else {
                            selectStatus.remove(position);
                        }
                        TextView btn=findViewById(textButtonIds[0]);
                        // Locked rows sit in selectStatus too, so they are subtracted. Example:
                        // two locked rows plus three picked give a size of 5, and the text shows
                        // (3).
                        String strBtnText= getString(R.string.skin_sure)+"("+(selectStatus.size()-unableSelect.size())+")";
                        btn.setText(strBtnText);
                    }
                });

            }
        }
    }
