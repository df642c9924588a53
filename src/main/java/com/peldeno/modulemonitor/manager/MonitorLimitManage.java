package com.peldeno.modulemonitor.manager;

import android.content.Context;

import com.peldeno.modulemonitor.bean.LimitBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.database.MonitorLimitIml;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCursor;

/**
 * Singleton that keeps a list of limit beans that mirrors the rows of a database table, plus the
 * index of the limit currently marked as applied. refreshIml binds the table helper and reloads
 * the list; when the table is empty, it inserts an applied "default" limit. changeSelectLimit
 * writes the applied flag to every row and bean and updates the working index. Because it matches
 * rows and beans by position, the list must stay in the table's queryAll order. Lookups by id
 * either select a limit in memory or read the table directly.
 */
public class MonitorLimitManage {
    private static Context mContext;
    private static MonitorLimitManage monitorLimitManage;
    private List<LimitBean> limitBeans = new ArrayList<>();
    private MonitorLimitIml limitIml;
    /**
     * Starts at -1, so getWorkingLimit throws until a limit is selected through changeSelectLimit,
     * useDefaultLimit or getLimitBeansByID. refreshList does not reset it.
     */
    private int indexWorking = -1;

    private MonitorLimitManage() {
    }

    public static MonitorLimitManage getInstance(Context context) {
        if (monitorLimitManage == null) {
            mContext = context;
            monitorLimitManage = new MonitorLimitManage();
        }
        return monitorLimitManage;
    }

    // 转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void refreshIml() {
        limitIml = MonitorDBManager.getInstance(mContext).getLimitIml();
        refreshList();
    }

    public void refreshList() {
        loadLimits();
        // After an empty load, this adds a default limit marked as applied. It is added to both
        // the table and the list, but indexWorking is not changed.
        if (limitBeans.size()==0){
            LimitBean bean=new LimitBean("default", 20.0,20.0,20.0,20.0,20.0,20.0,0.1, ControlGlobalConstant.getCurrentTime());
            bean.setApply(true);
            add(bean);
        }
    }

    private void loadLimits() {
        List<AttributesRow> limits = limitIml.queryAll();
        // Clears the list in place, so callers that hold the list returned by getLimitBeansByID
        // see the reload.
        limitBeans.clear();
        for (AttributesRow row : limits) {
            limitBeans.add(limitIml.returnBeanWithRow(row));
        }
    }

    public void add(LimitBean bean) {
        // The bean joins the list only when the insert succeeds, which keeps the list and the
        // table in step.
        if (limitIml.insert(limitIml.returnRowWithBean(bean))) {
            limitBeans.add(bean);
        }
    }

    public void delete(LimitBean bean) {
        int index = limitBeans.indexOf(bean);
        if (limitIml.delete(String.format("limitID == '%s'", bean.getLimitID()), null)) {
            limitBeans.remove(bean);
            // When an earlier entry is removed, indexWorking shifts down so it still points to the
            // same limit. For example, with working index 3, deleting index 1 gives 2. Deleting
            // the working entry itself leaves the index unchanged.
            if (index != -1 && index < indexWorking) {
                indexWorking--;
            }
        }
    }

    public void update(int position, LimitBean bean) {
        // The list entry is replaced only when the database update reports success.
        if (limitIml.updateWithBean(position, bean)) {
            limitBeans.set(position, bean);
        }
    }

    public LimitBean getWorkingLimit(){
        return limitBeans.get(indexWorking);
    }

    public String changeSelectLimit(int checkedId) {
        // Selecting the already working index does nothing. Otherwise every row and bean gets
        // isApply true only at checkedId and false everywhere else.
        if (indexWorking != checkedId) {
            List<AttributesRow> limitRows = limitIml.queryAll();
            for (int i = 0; i < limitRows.size(); i++) {
                AttributesRow row = limitRows.get(i);
                // Rows and beans share index i, which relies on limitBeans having been loaded in
                // queryAll order.
                row.setValue("isApply", i == checkedId);
                limitIml.update(row);
                LimitBean bean=limitBeans.get(i);
                bean.setApply(i==checkedId);
            }
            indexWorking = checkedId;
        }

        return limitBeans.get(indexWorking).getLimitID();
    }

    public String useDefaultLimit() {
        // Index 0 is treated as the default limit: it is the first row loaded, and it is the one
        // inserted when the table was empty.
        if (indexWorking!=0){
            changeSelectLimit(0);
        }

        return limitBeans.get(0).getLimitID();
    }

    public LimitBean getLimitBeanByID(String limitID) {
        LimitBean bean = null;
        // Takes the newest row with this id. When there is none, it falls back to the oldest row
        // named "default", and returns null if that is missing too.
        UserCursor limitCursor = limitIml.attributesRawQuery("SELECT * FROM '" + limitIml.tablename() + "' WHERE limitID = '" + escapeSql(limitID) + "' ORDER BY ID DESC LIMIT 1");
        if (limitCursor.moveToNext()) {
            bean = limitIml.returnBeanWithRow((AttributesRow) limitCursor.getRow());
        } else {
            limitCursor.close();
            limitCursor = limitIml.attributesRawQuery("SELECT * FROM '" + limitIml.tablename() + "' WHERE limitName = 'default' ORDER BY ID ASC LIMIT 1");
            if (limitCursor.moveToNext()) {
                bean = limitIml.returnBeanWithRow((AttributesRow) limitCursor.getRow());
            }
        }
        limitCursor.close();
        return bean;
    }

    /**
     * Makes the limit with this id the working one, or index 0 when the id is not in the list,
     * then returns the whole list with its updated isApply flags.
     */
    public List<LimitBean> getLimitBeansByID(String limitID) {
        int position=-1;
        for (int i=0;i<limitBeans.size();i++){
            LimitBean bean=limitBeans.get(i);
            if (bean.getLimitID().equals(limitID)){
                position=i;
                break;
            }
        }

        if (position!=-1){
            changeSelectLimit(position);
        }else {
            useDefaultLimit();
        }

        return limitBeans;
    }
}
