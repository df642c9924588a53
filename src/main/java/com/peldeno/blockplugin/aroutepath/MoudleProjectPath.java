/*
 * Lists ARouter path strings for the project screens. ProjectIml.checkProjectFolder navigates to
 * the create-project and project-manager routes using these same strings as literals, so a change
 * here must be made there too.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleProjectPath {

    public static final String Path_AddCoordinateSystemTemplateActivity="/MoudleProject/AddCoordinateSystemTemplateActivity"; // '坐标系模板设置'
    public static final String Path_CoordinateSystemSettingActivity="/MoudleProject/CoordinateSystemSettingActivity"; // '转换设置'
    public static final String Path_CreateProjectActivity="/MoudleProject/CreateProjectActivity"; // '新建项目'
    public static final String Path_CustomProjectManagerActivity="/MoudleProject/CustomProjectManagerActivity"; // '项目管理'
    public static final String Path_ProjectAttrActivity="/MoudleProject/ProjectAttrActivity"; // '项目属性'

}
