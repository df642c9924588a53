package com.garnovex.moduleCloud.bean;

/**
 * A member offered for adding to a task. It carries the same name and phone as MemberBean.
 */
public class AddMemberBean extends MemberBean {

    public AddMemberBean(String memberName, String memberPhone) {
        super(memberName, memberPhone);
    }

    public AddMemberBean() {
    }
}
