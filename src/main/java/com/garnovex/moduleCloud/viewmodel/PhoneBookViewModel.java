/*
 * Manages the user's address book. Add, delete and edit each send one repository request and, when
 * the result code is "0", reload the whole list through getPhoneBookList. On success they return
 * before dismissDialog, because the reload opens its own dialog and dismisses it when its reply
 * arrives. getPhoneBookList turns the reply into typed entries, stores them in addressBookInfos
 * and posts the reply on returnCode with its data replaced by the typed list.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.southcloud.bean.AddressBookInfoBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneBookViewModel extends CloudBaseViewModel {
    public ObservableField<ArrayList<AddressBookInfoBean.AddressBookInfo>> addressBookInfos = new ObservableField<>();
    public PhoneBookViewModel() {
        // The list starts as null rather than empty and stays so until the first successful reload
        // sets it.
        addressBookInfos.set(null);
    }

    public void addUserInPhoneBook(String namestring, String phoneStrinString, String emailStringString){
        showDialog();
        repository.addUserToAddressBook(namestring,phoneStrinString,emailStringString).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        // Add shows fixed success and failure strings rather than the server
                        // message; a transport failure also shows the failure string.
                        SSToastUtil.showShort(R.string.CloudAddSuccess);
                        getPhoneBookList();
                        return;
                    }else{
                        SSToastUtil.showShort(R.string.CloudAddFail);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SSToastUtil.showShort(R.string.CloudAddFail);
                dismissDialog();
            }
        });
    }


    public void delUserInPhoneBook(String id){
        showDialog();
        repository.deleteUserFromAddressBook(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        // Delete follows the same pattern as add, with its own fixed strings.
                        SSToastUtil.showShort(R.string.CloudDeleteSuccess);
                        getPhoneBookList();
                        return;
                    }else{
                        SSToastUtil.showShort(R.string.CloudDeleteError);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SSToastUtil.showShort(R.string.CloudDeleteError);
                dismissDialog();
            }
        });
    }

    public void editUserInPhoneBook(String id,String nikeName,String phone,String email){
        showDialog();
        repository.updateAddressBook(id,nikeName,phone,email).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    // Edit shows the server's message whatever the outcome, unlike add and delete.
                    SSToastUtil.showShort(code.msg);
                    if(code.code.compareTo("0") == 0){
                        getPhoneBookList();
                        return;
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }


    public void getPhoneBookList(){
        showDialog();
        repository.getAddressBookList("").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    // The result code is not checked here; any reply with the success HTTP status
                    // replaces the list.
                    CloudReturnCode code =  GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    ArrayList<AddressBookInfoBean.AddressBookInfo> list = new ArrayList<>();
                    // A null data field gives an empty list and skips the cast.
                    for(int i = 0;code.data != null && i < ((ArrayList<Object>)code.data).size();i++){
                        AddressBookInfoBean.AddressBookInfo info = GsonUtils.fromJson(GsonUtils.toJson(((ArrayList<Object>)code.data).get(i)), AddressBookInfoBean.AddressBookInfo.class);
                        list.add(info);
                    }
                    // data is swapped for the typed list, so returnCode observers receive
                    // AddressBookInfo entries instead of raw parsed JSON.
                    code.data = list;
                    addressBookInfos.set(list);
                    // returnCode is posted after addressBookInfos is set, so both carry the same
                    // list instance.
                    returnCode.postValue(code);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }
}
