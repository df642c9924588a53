/*
 * Manages the address book: shows its contacts, filters them by search, and adds or removes
 * entries through PhoneBookViewModel. onResume requests the list and attaches an observer that
 * hands each new list to MemberAdapter. The toolbar image opens a menu whose first item shows
 * AddMemberSetDialog and whose second enters a multi-select delete mode with the llOperation bar;
 * a row's child view opens a one-item menu that removes that contact. Delete mode ends through
 * tvExit or after a confirmed deletion, and both hide the bar, clear select-all and hide the
 * choice markers.
 */
package com.garnovex.moduleCloud;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.adapter.MemberAdapter;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.view.AddMemberSetDialog;
import com.garnovex.moduleCloud.viewmodel.PhoneBookViewModel;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.bean.AddressBookInfoBean;

import java.util.ArrayList;

@Route(path = "/ModuleCloud/PhoneBookActivity")
public class PhoneBookActivity extends SimpleToolbarActivity implements SimpleToolbarActivity.OnSearchListener , View.OnClickListener {

    private RecyclerView rvChoiceTaskMembers;
    private TextView tvSelectAll;
    private TextView tvDelete;
    private LinearLayout llOperation;
    private View divider;
    private MemberAdapter memberAdapter;
    private DialogFrame dialogFrame;
    private TextView tvExit;
    private PhoneBookViewModel viewModel;
    private IBaseService service;
    /**
     * Last list delivered by the view model.
     */
    private ArrayList<AddressBookInfoBean.AddressBookInfo> addressBookInfos;

    /**
     * Ignores a null list; otherwise stores it, sets up the search view with its size and this
     * activity as listener, and replaces the adapter's data.
     */
    private Observable.OnPropertyChangedCallback addressBookInfosCallBack = new Observable.OnPropertyChangedCallback(){

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            if(viewModel.addressBookInfos.get() == null){
                return;
            }

            addressBookInfos = viewModel.addressBookInfos.get();
            setSearchViewNew(addressBookInfos.size(),PhoneBookActivity.this);
            etSearchInput.setHint(getResources().getString(R.string.search));

            memberAdapter.setNewData(addressBookInfos);
        }
    };


    @Override
    public int inflateLayout() {
        return R.layout.activity_phone_book;
    }


    public void initView(){
        tvExit = findViewById(R.id.tvExit);
        tvExit.setOnClickListener(this);
        tvSelectAll = findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);
        llOperation = findViewById(R.id.llOperation);
        divider = findViewById(R.id.divider);
        rvChoiceTaskMembers = findViewById(R.id.rvChoiceTaskMembers);
        memberAdapter = new MemberAdapter(PhoneBookActivity.this,R.layout.item_phone_book_member);
        memberAdapter.setListener(new MemberAdapter.MemberListener() {
            @Override
            public void onItemChildViewClick(View view, AddressBookInfoBean.AddressBookInfo selectBean) {

                // The menu has a single entry, so position 0 is the only choice that acts; it
                // deletes just the tapped contact by its id.
                ArrayList<IndexAppBean> indexAppBeanArrayList = new ArrayList<>();
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.RemoveMember));
                indexAppBean.setIconRes(R.mipmap.cloud_remove_menber);
                indexAppBeanArrayList.add(indexAppBean);
                // A dialog service is fetched on each tap; this local variable hides the service
                // field.
                ICloudDialogService service = ImlProviderCreator.getICloudDialogServiceProvider();
                service.setList(indexAppBeanArrayList);
                service.setSourceListener(new OnSelectSourceListener() {
                    @Override
                    public void onSelect(int position) {
                        if (position == 0) {
                            viewModel.delUserInPhoneBook(selectBean.getId());
                        }
                    }
                });

                service.setTitle(getString(R.string.AddressBookManagement));
                service.showDialog(PhoneBookActivity.this);



            }

            @Override
            public void onItemViewClick(AddressBookInfoBean.AddressBookInfo selectBean) {

                // Keeps select-all in step after a row toggle: it is selected only when the chosen
                // count equals the item count. Example: 5 rows with 5 chosen selects it, while 5
                // rows with 4 chosen clears it. The adapter gets false as the second argument
                // here, where the select-all button passes true.
                tvSelectAll.setSelected(memberAdapter.getChoiceCount() == memberAdapter.getItemCount());
                memberAdapter.setSelectAll(memberAdapter.getChoiceCount() == memberAdapter.getItemCount(),false);
            }
        });
        rvChoiceTaskMembers.setAdapter(memberAdapter);

        getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Menu positions follow insertion order: 0 is add member and 1 is remove member.
                ArrayList<IndexAppBean> indexAppBeanArrayList = new ArrayList<>();
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.AddMember));
                indexAppBean.setIconRes(R.mipmap.cloud_add_menber);
                indexAppBeanArrayList.add(indexAppBean);
                IndexAppBean indexAppBean1 = new IndexAppBean();
                indexAppBean1.setAppName(getString(R.string.RemoveMember));
                indexAppBean1.setIconRes(R.mipmap.cloud_remove_menber);
                indexAppBeanArrayList.add(indexAppBean1);
                ICloudDialogService service = ImlProviderCreator.getICloudDialogServiceProvider();
                service.setList(indexAppBeanArrayList);
                service.setTitle(getString(R.string.AddressBookManagement));
                service.setSourceListener(new OnSelectSourceListener() {
                    @Override
                    public void onSelect(int position) {
                        if (position == 0) {
                            // The dialog receives the view model so it can add the entry itself.
                            AddMemberSetDialog dialog = new AddMemberSetDialog(PhoneBookActivity.this,viewModel);
                            dialog.show();

                        }else if(position == 1){
                            // Entering delete mode shows the operation bar, hides the divider,
                            // drops choices left from an earlier round and shows the choice
                            // markers.
                            llOperation.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.GONE);
                            memberAdapter.removeChoiceItems();
                            memberAdapter.setShowTvChoice(true);
                        }
                    }
                });

                service.showDialog(PhoneBookActivity.this);



            }
        });
        service.rebuild(this);
    }



    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvSelectAll){
            // Toggles select-all and applies the new state to every row.
            tvSelectAll.setSelected(!tvSelectAll.isSelected());
            memberAdapter.setSelectAll(tvSelectAll.isSelected(),true);
        }else  if(v.getId() == R.id.tvDelete){
            // Deletion needs at least one chosen row; otherwise only a toast is shown.
            if(memberAdapter.getChoiceCount() <= 0){
                SSToastUtil.showShort(R.string.SurfaceManagerOperationNoSelectData);
                return;
            }

            final SimpleInputDialog dialog=new SimpleInputDialog(this,
                    getString(R.string.DialogTip),
                    getResources().getString(R.string.DialogRemoveMember),
                    (String content) -> {
                // On confirm, one delete request is sent per chosen contact, by id, and then
                // delete mode ends the same way tvExit ends it. The lambda ignores the content
                // argument.
                for(AddressBookInfoBean.AddressBookInfo adressBean : memberAdapter.getChoiceItems().values()){
                    viewModel.delUserInPhoneBook(adressBean.getId());
                }

                llOperation.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
                tvSelectAll.setSelected(false);
                memberAdapter.setShowTvChoice(false);

            });
            dialog.setEdiable(false);
            dialog.show();
        }else  if(v.getId() == R.id.tvExit){
            // Leaves delete mode without deleting anything.
            llOperation.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            tvSelectAll.setSelected(false);
            memberAdapter.setShowTvChoice(false);
        }
    }

    @Override
    public void onQueryTextSubmit(String query) {

    }

    @Override
    public void onQueryTextChange(String newText) {

        ArrayList<AddressBookInfoBean.AddressBookInfo> data;

        // An empty query shows the full list; otherwise a contact stays when its phone or remark
        // contains the text, case-sensitively. The adapter then holds only the matches, so the
        // select-all comparison in onItemViewClick counts the visible rows.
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
        memberAdapter.setNewData(data);
    }

    @Override
    public void onClose() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service= ImlProviderCreator.getPhoneBookActivityProvider();
        setTitle(getString(R.string.cloud_phone_book));
        // The view model comes from ViewModelProvider bound to this activity, so the add dialog
        // and the row menus act on the same instance the observer watches.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(PhoneBookViewModel.class);
        initView();
        // When an account interface exists and reports no login, only a toast is shown and the
        // screen stays open. A RemoteException from the login check is shown as a toast and
        // printed.
        try {
            if(SouthCloudHelper.instance.getAccountInterface() != null) {
                if (!SouthCloudHelper.instance.getAccountInterface().isLogin()) {
                    SSToastUtil.showShort(R.string.DialogNotLogin);
                }

            }
        } catch (RemoteException e) {
            SSToastUtil.showShort("异常"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching the observer while paused keeps list updates from reaching a hidden screen;
        // onResume requests the list again.
        viewModel.addressBookInfos.removeOnPropertyChangedCallback(addressBookInfosCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again on every resume, so changes made by the add dialog or by
        // other screens show up on return.
        viewModel.getPhoneBookList();
        viewModel.addressBookInfos.addOnPropertyChangedCallback(addressBookInfosCallBack);
    }
}
