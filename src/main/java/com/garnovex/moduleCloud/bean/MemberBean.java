/*
 * Member record that mixes public account and nick fields with private name and phone fields
 * behind accessors.
 */
package com.garnovex.moduleCloud.bean;

public class MemberBean {
    public String memberAccount;
    public String memberNick;
    private String memberName;
    private String memberPhone;

    public String getMemberName() { return memberName;}
    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberName(String memberName) {this.memberName = memberName;}
    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    /**
     * Sets only name and phone, leaving memberAccount and memberNick null.
     */
    public MemberBean(String memberName,String memberPhone){
        this.memberName = memberName;
        this.memberPhone = memberPhone;
    }
    /**
     * Leaves all four fields null.
     */
    public MemberBean(){

    }
}
