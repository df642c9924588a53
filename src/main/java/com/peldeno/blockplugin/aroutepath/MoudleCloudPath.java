/*
 * Holds the ARouter path strings for the cloud module: screen routes, then two commented sets of
 * server routes, the second being the Mix counterparts of the first. A caller passes one of these
 * to ARouter's build, so it must equal the path in the target's @Route annotation. ARouter uses
 * the first segment, ModuleCloud, as the group.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleCloudPath {
    // 云服务
    public static final String Cloud_Server ="/ModuleCloud/CloudServer";

    // Activity
    public static final String Path_CloudGroupActivity="/ModuleCloud/GroupMemberActivity"; // '群详情'
    public static final String Path_CreateNewTaskActivity ="/ModuleCloud/CreateNewTaskActivity"; // '新建任务'
    public static final String Path_GroupMemberActivity="/ModuleCloud/GroupMemberActivity";
    public static final String Path_InviteGroupActivityServer="/ModuleCloud/InviteGroupActivityServer"; // '邀请新成员'
    public static final String Path_InviteMemberActivity="/ModuleCloud/InviteMemberActivity"; // '邀请新成员'
    public static final String Path_InvitePhoneBookActivity="/ModuleCloud/InvitePhoneBookActivity";
    public static final String Path_PhoneBookActivity ="/ModuleCloud/PhoneBookActivity";
    public static final String Path_TaskListManagerActivity ="/ModuleCloud/TaskListManagerActivity"; // '任务管理'

    // 扫描机程环境
    public static final String Path_CloudItemDialogServer = "/ModuleCloud/CloudListDialogServer";
    public static final String Path_CloudTaskItemDialogServer = "/ModuleCloud/CloudTaskListDialogServer";
    public static final String Path_InvitePhoneBookActivityServer = "/ModuleCloud/InvitePhoneBookActivityServer"; // 请求界面 '请添加成员'
    public static final String Path_CloudGroupActivityServer = "/ModuleCloud/CloudGroupActivityServer"; // 请求界面 '群组'
    public static final String Path_GroupMemberActivityServer = "/ModuleCloud/GroupMemberActivityServer"; // 请求界面'群成员'
    public static final String Path_TaskListManagerActivityServer = "/ModuleCloud/TaskListManagerActivityServer"; // 请求界面 新建任务
    public static final String Path_PhoneBookActivityServer = "/ModuleCloud/PhoneBookActivityServer"; // 请求界面   '通讯录'
    public static final String Path_CloudPointDataActivityServer = "/ModuleCloud/CloudPointDataActivityServer";
    // 扫描机程混合环境
    public static final String Path_CloudItemDialogServer_Mix = "/ModuleCloud/CloudListDialogServerMix";
    public static final String Path_CloudTaskItemDialogServer_Mix = "/ModuleCloud/CloudTaskListDialogServerMix";
    /**
     * Its plain counterpart, Path_InviteGroupActivityServer, sits in the Activity block rather
     * than in the server set.
     */
    public static final String Path_InviteGroupActivityServer_Mix="/ModuleCloud/InviteGroupActivityServerMix"; // '邀请新成员'
    public static final String Path_InvitePhoneBookActivityServer_Mix = "/ModuleCloud/InvitePhoneBookActivityServerMix"; // 请求界面 '请添加成员'
    public static final String Path_CloudGroupActivityServer_Mix = "/ModuleCloud/CloudGroupActivityServerMix"; // 请求界面 '群组'
    public static final String Path_GroupMemberActivityServer_Mix = "/ModuleCloud/GroupMemberActivityServerMix"; // 请求界面'群成员'
    public static final String Path_TaskListManagerActivityServer_Mix = "/ModuleCloud/TaskListManagerActivityServerMix"; // 请求界面 新建任务
    public static final String Path_PhoneBookActivityServer_Mix = "/ModuleCloud/PhoneBookActivityServerMix"; // 请求界面   '通讯录'
    public static final String Path_CloudPointDataActivityServer_Mix = "/ModuleCloud/CloudPointDataActivityServerMix";
}
