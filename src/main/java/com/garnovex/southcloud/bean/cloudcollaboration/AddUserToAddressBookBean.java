/*
 * Groups a task id with the member entries, each an account and a nickname, to be added together.
 */
package com.garnovex.southcloud.bean.cloudcollaboration;

import java.util.ArrayList;

public class AddUserToAddressBookBean {
    public static class AddAddressBookUser {
        public  String memberAccount;
        public  String memberNick;
    }

    public String taskId;
    public ArrayList<AddAddressBookUser> cloudTaskMemberVoList;

}
