/*
 * Callback through which TaskMemberAdapter hands a tapped member back.
 */
package com.garnovex.moduleCloud.adapter;

import com.garnovex.moduleCloud.bean.TaskMemberBean;

public interface MemberListener {
    void onItemViewClick(TaskMemberBean addressBookInfo) ;//通过传参方式再把实体带回到主界面
}
