/*
 * Lists local survey points with their sync status for the selected cloud task, and keeps a local
 * relation table in step with the remote task point store. The loaders build the PointBean list
 * through initData and post it to observers. reUploadPoints then walks that list, adding unknown
 * points to the task or flagging known ones as edited, and finishes with syncRelationPoint, which
 * pushes every flagged relation row. Each relation row links a local pointID and pointType to a
 * taskID and cloudPointID, and carries editStatue and deleteStatue flags. Request callbacks
 * insert, update or delete those rows on success, and mark the list row at selectPosition on some
 * failures.
 */
package com.garnovex.moduleCloud.viewmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonObject;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.blockplugin.Implementer.database.iml.CloudRelationTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.StationTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request goes through the inherited repository, and every response is checked against the
 * inherited netCodeSuccess before its body is parsed.
 */
public class PointDataViewModel extends CloudBaseViewModel {
    /**
     * Rebuilt on each initData call; reUploadPoints iterates it and the failure callbacks index
     * it, so one of the loaders must have run first.
     */
    public List<PointBean> listData;
    /**
     * Carries the same listData reference each time initData posts it.
     */
    public MutableLiveData<List<PointBean>> mutListData = new MutableLiveData<>();
    /**
     * statues is 0 when the point is not in the task, 1 when it is in the task with both flags
     * clear, 2 when an edit is pending or an edit request failed, and 3 when a delete request
     * failed.
     */
    public static class PointBean{
        public ContentValues contentValues;
        public String creator;
        public int statues;
    }
    /**
     * Receives selectPosition after a successful add or edit and after a failed edit or delete, so
     * observers can refresh that row.
     */
    public MutableLiveData<Integer> mutablePosition = new MutableLiveData<>();
    /**
     * An index into listData for the failure callbacks; -1 means no row, and those callbacks then
     * return without touching the list.
     */
    public int selectPosition = -1;

    /**
     * Wraps each ContentValues in a PointBean and sets its statues from the current task's
     * relation row, if there is one.
     */
    private void initData(List<ContentValues> lists){
        // A null input leaves the previous listData and its posted value as they were.
        if(lists==null) return;
        listData = new ArrayList<>();

        for (ContentValues item:lists) {
            PointBean temp = new PointBean();
            temp.contentValues = item;
            // With no selected task, every bean keeps the default statues of 0.
            if(CloudApiManager.getInstance().currentSelectTask.getValue() != null){
                // isPointInTask returns its cursor already moved onto the first match, so the
                // flags can be read without another move.
                Cursor pointInTaskPointInfo = isPointInTask(item.getAsInteger("FID"),getPointType(item));
                if(pointInTaskPointInfo != null){
                    int editStatueIndex = pointInTaskPointInfo.getColumnIndex("editStatue");
                    int deleteStatueIndex = pointInTaskPointInfo.getColumnIndex("deleteStatue");
                    // Both flags clear gives 1 and a set edit flag gives 2; a row with only the
                    // delete flag set falls through both branches and keeps 0.
                    if(pointInTaskPointInfo.getInt(editStatueIndex)==0 && pointInTaskPointInfo.getInt(deleteStatueIndex)==0) {
                        temp.statues = 1;
                    }else if(pointInTaskPointInfo.getInt(editStatueIndex) != 0) {
                        temp.statues = 2;
                    }
                    pointInTaskPointInfo.close();
                }else {
                    temp.statues = 0;
                }
            }
            listData.add(temp);
            // postValue runs once per item, and LiveData delivers only the latest pending value,
            // so observers may see just the final list.
            mutListData.postValue(listData);
        }
    }

    /**
     * compareTo returning 0 means the task's createUser string equals the stored user mobile
     * value; this needs a selected task or the getValue() result is dereferenced as null.
     */
    private boolean isCreator(){
        return CloudApiManager.getInstance().currentSelectTask.getValue().createUser.compareTo(SpUtils4SouthCloud.getUserMobile())==0;
    }

    public void geCallPointData(){
        // Feeds initData from PointManager's coordinate point list; getAllData and getPartData
        // differ only in where the list comes from.
        initData(PointManager.getInstance(null).getAllCoordinatePoint());
    }

    public void getAllData() {
        initData(PointManager.getInstance(null).getPointList());
    }

    public void getPartData(List<ContentValues> lists) {
        initData(lists);
    }

    /**
     * Delegates to PointManager so that type lookups here and in reUploadPoints agree.
     */
    public int getPointType(ContentValues lines){
        return PointManager.getInstance(null).getType(lines);
    }

    public ArrayList<AttributesRow> initRelation(){
        // The relation table service is looked up through ARouter by path on every call rather
        // than held in a field.
        CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
        return cloudRelationTableIml.queryAll();
    }
    /**
     * 查询该点是不是上传到了云点库
     * @param pointID
     * @return 关系表查询结果
     */
    public Cursor isPointInCloud(long pointID,int pointType){
        // Matches relation rows by pointID and pointType across every task; unlike isPointInTask,
        // the cursor is returned unmoved, so callers loop with moveToNext and must close it.
        String pointIDSrring = String.valueOf(pointID);
        CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
        return cloudRelationTableIml.rawQuery( String.format("select * from %s where (%s like %s and %s like %s)",cloudRelationTableIml.tablename(),"pointID",pointIDSrring,"pointType",pointType));
    }

    /**
     * 查询该点是不是在当前任务列表里
     * @param pointID
     * @return null 不在 否则 返回点信息
     */
    public Cursor isPointInTask(long pointID,int pointType){
        // Without a selected task nothing can be in a task, so the caller gets null.
        if(CloudApiManager.getInstance().currentSelectTask.getValue() == null){
            return null;
        }
        String pointIDString = String.valueOf(pointID);
        CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
        Cursor pointCursor;
        // 1000 站心点、1001 后视点还要按点类型匹配
        if(pointType==SurveyPointType.type_station_point||pointType==SurveyPointType.type_backsign_point){
            pointCursor=cloudRelationTableIml.rawQuery( String.format("select * from %s where (%s like %s and %s like %s and %s like %s)",cloudRelationTableIml.tablename(),"pointID",pointIDString,"taskID", CloudApiManager.getInstance().currentSelectTask.getValue().id,"pointType",pointType));
        }else{
            // Other point types match on pointID and taskID alone.
            pointCursor=cloudRelationTableIml.rawQuery( String.format("select * from %s where (%s like %s and %s like %s)",cloudRelationTableIml.tablename(),"pointID",pointIDString,"taskID", CloudApiManager.getInstance().currentSelectTask.getValue().id));

        }

        // On a match, the cursor is handed back positioned on its first row; the caller reads it
        // without moving and must close it.
        if (pointCursor.moveToNext()) {
            return pointCursor;
        } else {
            pointCursor.close();
            return null;
        }
    }

    /**
     * 1000站心点 1001 后视点 拆成两个点
     * @param item
     */
    public List<ContentValues> queryStationAndBack(ContentValues item){
        // Expands one station record into its station and backsight rows, found by StationID being
        // equal to the item's DateTime value.
        IDatabaseService stationTableIml = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();

        String sqlStr = "Select Type,PointName,Code,DeviceHigh,N,E,Z,ID,StationID From ETSStationTable Where StationID = "+item.getAsString("DateTime");
        List<ContentValues> res_list = new ArrayList<>();
        // Columns are read by index in the order of the select list, from Type at 0 to StationID
        // at 8.
        final Cursor cursor = stationTableIml.rawQuery(sqlStr);
        while (cursor.moveToNext())
        {
            ContentValues line =  new ContentValues();
            //local data handel
            int typeStat = cursor.getInt(0);
            String pointNameStat = cursor.getString(1);
            // A backsight row with an empty name is dropped, so a station set up without a
            // backsight yields only the station row.
            if(typeStat==SurveyPointType.type_backsign_point&& pointNameStat.isEmpty()){
                continue;
            }
            line.put("Type",typeStat);
            line.put("PointName",pointNameStat);
            line.put("Code",cursor.getString(2));
            line.put("DeviceHigh",cursor.getDouble(3));

            // getString returning null marks an SQL NULL, which becomes NaN rather than the 0.0
            // that getDouble would give.
            if(cursor.getString(4) != null) line.put("geo_x",cursor.getDouble(4));
            else line.put("geo_x",Double.NaN);
            if(cursor.getString(5) != null) line.put("geo_y",cursor.getDouble(5));
            else line.put("geo_y",Double.NaN);
            if(cursor.getString(6) != null) line.put("geo_z",cursor.getDouble(6));
            else line.put("geo_z",Double.NaN);
            // ID and StationID are stored under FID and DateTime, the keys that
            // uploadPointToCurrentTask and its relation insert read.
            line.put("FID",cursor.getString(7));
            line.put("DateTime",cursor.getString(8));

            res_list.add(line);
        }
        cursor.close();
        return res_list;
    }
    // 单个重新自动上传实现
    public void reUploadPoints(Context context) {
        Log.d("自动同步","reUploadPoints");
        // Each guard logs and returns: the user must be logged in, a task selected, and that
        // task's dataAutoStatus equal to 1.
        if(!SpUtils4SouthCloud.getIsLogin()){
            Log.d("自动同步","未登录");
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue() == null) {
            Log.d("自动同步","当前未启动任务，无法上传到云点库");
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue().dataAutoStatus != 1){
            Log.d("自动同步","当前任务未开启数据协同按钮");
            return;
        }
        boolean isStationPoint;
        // Points that are already clean in the task, with statues 1, are skipped; every other bean
        // is either flagged for update or added to the task.
        for (PointBean item:listData) {
            if(item.statues==1){
                continue;
            }
            ContentValues line = item.contentValues;
            long fid = PointManager.getInstance(context).getFID (line);
            int pointType = PointManager.getInstance(context).getType(line);
            Log.d("自动同步","名称 "+PointManager.getInstance(context).getPointName(line)+",类型 "+pointType);
            // True for input, import and calculated points; it is passed as isStationOrBackPoint,
            // so their upload leaves out the hd, vd, sd, ha and va fields.
            isStationPoint = pointType==SurveyPointType.type_input_point||pointType==SurveyPointType.type_inport_point||pointType ==SurveyPointType.type_calculate_point;
            Cursor inTaskCursor = isPointInTask(fid,pointType);
            // A point already in the task is flagged as edited in the relation table, and
            // updateCloud then pushes it straight away.
            if(inTaskCursor!=null){//更新
                inTaskCursor.close();
                updateRelationTable(line,false);
            }else{//上传
                //站心点和后视点
                if(pointType ==SurveyPointType.type_station_point){
                    // A station point is uploaded as its separate station and backsight rows, each
                    // getting its own relation row.
                    uploadStationPointToCurrentTask(line);
                }else{
                    uploadPointToCurrentTask(line,isStationPoint);
                }
            }
        }
        // Runs after the loop so that flags set during it, and any left from earlier runs, are
        // pushed in one pass.
        syncRelationPoint();
    }

    //关系表数据编辑同步，有编辑标志就选存云，有删除标志就先联网删除云点数据
    public void syncRelationPoint(){
        // With -1, failures raised by this pass leave listData alone, and successes post -1 to
        // mutablePosition.
        selectPosition = -1;
        // Selects this task's relation rows with either flag nonzero; this needs a selected task,
        // which reUploadPoints has already checked.
        String sql = String.format("taskID like %s and (editStatue != 0 or deleteStatue != 0)", CloudApiManager.getInstance().currentSelectTask.getValue().id);
        SurveyPointTableIml surveyPointTableIml =  (SurveyPointTableIml) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        StationTableIml stationTableIml =  (StationTableIml) ARouter.getInstance().build("/Server/StationServer").navigation();
        CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
        ArrayList<AttributesRow> relationRows = cloudRelationTableIml.query(sql);

        boolean pointIsDelete;
        for (AttributesRow relationLine:relationRows) {
            // The delete flag wins over the edit flag; rows whose flags are nonzero but not
            // exactly 1 are skipped.
            if((Long)relationLine.getValue("deleteStatue")==1){
                pointIsDelete = true;
            }else if((Long)relationLine.getValue("editStatue")==1){
                pointIsDelete = false;
            }else continue;

            long pointType = 0;
            try {
                //0 ~2002 1000 1001 !!!!!!!!
                pointType = (Long)(relationLine.getValue("pointType"));
            }catch (Exception e){
                Log.e("TAG", "syncRelationPoint: "+e );
            }
            // Only used by the survey point branch; the station branch builds its own filter on
            // ID.
            String where = String.format(Locale.ENGLISH,"%s like %d and %s like %d", "FID", relationLine.getValue("pointID"),"Type", pointType);
            ContentValues line = null;
            int lineCount = 0;
            if(pointType ==SurveyPointType.type_station_point||pointType ==SurveyPointType.type_backsign_point){
                //从站心点里查
                ArrayList<AttributesRow> stationRows = stationTableIml.query(String.format(Locale.ENGLISH,"%s like %d and %s like %d", "ID", relationLine.getValue("pointID"),"Type", pointType));
                lineCount = stationRows.size();
                if(lineCount!=0){
                    // Station rows store coordinates as N, E, Z and the station key as StationID,
                    // so they are copied under the geo and DateTime keys that
                    // updatePointToCurrentTask reads.
                    line = stationRows.get(0).toContentValues();
                    line.put("FID",stationRows.get(0).getId());
                    line.put("geo_x",line.getAsDouble("N"));
                    line.put("geo_y",line.getAsDouble("E"));
                    line.put("geo_z",line.getAsDouble("Z"));
                    line.put("DateTime",line.getAsString("StationID"));
                }
            }else{
                ArrayList<FeatureRow> pointRows = surveyPointTableIml.query(where);
                lineCount = pointRows.size();
                if(lineCount!=0){
                    line = pointRows.get(0).toContentValues();
                    line.put("FID",pointRows.get(0).getId());
                }
            }

            // No local row means the point was removed locally; only a delete flag leads to a
            // call, and an edit-flagged row with no local point is left as it is.
            if(lineCount==0){//当前任务的关系表点库里找不到，只能说明的它在云点库是删除状态
                //清掉云点库里的
                if(pointIsDelete){
                    // The delete branch of updatePointToCurrentTask never reads localdata, so null
                    // is passed.
                    updatePointToCurrentTask(null, (Long) relationLine.getValue("cloudPointID"),true);
                }
            }else{//如果找到了就做编辑更新
                // updateCloud finds the cloudPointID again through isPointInTask, and sends either
                // a remove or an edit request.
                updateCloud(line, pointIsDelete);
            }
        }
    }

    public void updateCloud(ContentValues line, boolean isDelete) {
        // Nothing is sent when the point has no relation row in the current task.
        Cursor result = isPointInTask(line.getAsLong("FID"),getPointType(line));
        if (result != null){
            // The cursor is still on the first match that isPointInTask moved to, so cloudPointID
            // is read from that row.
            updatePointToCurrentTask(line,result.getLong(result.getColumnIndex("cloudPointID")),isDelete);
            result.close();
        }
    }

    //第三个参数 是否是删除操作
    public void updatePointToCurrentTask(ContentValues localdata,long cloudPointID,boolean flag){
        // The same three guards as in reUploadPoints, here returning silently.
        if(!SpUtils4SouthCloud.getIsLogin()){
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue() == null) {
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue().dataAutoStatus != 1){
            return;
        }
        if(flag){
            // Removes the cloud point; on an HTTP success whose body code is "0", every relation
            // row holding that cloudPointID is deleted.
            repository.removeTaskPoint(cloudPointID).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if(response.code()==netCodeSuccess){
                        CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                        if(cloudReturnCode.code.compareTo("0")==0){
                            AttributeDaoIml cloudRelationTableIml =  (AttributeDaoIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                            cloudRelationTableIml.delete(String.format(Locale.ENGLISH, "cloudPointID == %d",cloudPointID), null);
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed delete marks the selected list row with statues 3 and posts its
                    // position.
                    if(selectPosition==-1) return;
                    PointBean tempData = listData.get(selectPosition);
                    tempData.statues=3;
                    listData.set(selectPosition,tempData);
                    mutablePosition.setValue(selectPosition);
                }
            });
        }else{
            TaskPointInfoBean.TaskPointInfo item = new TaskPointInfoBean.TaskPointInfo();
            // Setting id to the existing cloudPointID makes this an edit of that cloud point
            // rather than a new one.
            item.id = cloudPointID;
            item.taskId = CloudApiManager.getInstance().currentSelectTask.getValue().id;
            item.pointName =localdata.getAsString("PointName");
            item.pointCoding = localdata.getAsString("Code");
            item.pointSource =  "TS-"+SpUtils4SouthCloud.getUserMobile();
            Map<String, Object> addParamsMap = new HashMap<>();
            addParamsMap.put("north",localdata.getAsDouble("geo_x"));
            addParamsMap.put("east",localdata.getAsDouble("geo_y"));
            addParamsMap.put("high",localdata.getAsDouble("geo_z"));
            addParamsMap.put("latitude",0.0);
            addParamsMap.put("longitude",0.0);
            addParamsMap.put("BaseAltitude",0.0);
            item.extension = GsonUtils.toJson(addParamsMap);
            // DateTime must hold epoch milliseconds as text; Long.parseLong throws on anything
            // else, before any request is made.
            item.acquisitionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(localdata.getAsString("DateTime")));
            repository.editTaskPointInfo(item).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if(response.code()==netCodeSuccess){
                        CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                        if(cloudReturnCode.code.compareTo("0")==0){
                            //关系表更新
                            LinkedTreeMap contrast = (LinkedTreeMap) cloudReturnCode.data;
                            AttributeDaoIml cloudRelationTableIml =  (AttributeDaoIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                            // The first relation row with the old cloudPointID receives the id
                            // returned by the server, both flags cleared and the new time.
                            ArrayList<AttributesRow> lastRow = cloudRelationTableIml.query(String.format("%s like %s", "cloudPointID",String.valueOf(cloudPointID)));

                            Double cloudPointIDNUm = (Double)contrast.get("id");
                            lastRow.get(0).setValue("cloudPointID",cloudPointIDNUm.longValue());
                            lastRow.get(0).setValue("editStatue",0);
                            lastRow.get(0).setValue("deleteStatue",0);
                            lastRow.get(0).setValue("time",item.acquisitionTime);
                            cloudRelationTableIml.update(lastRow.get(0));
                            // Retrofit on Android runs enqueue callbacks on the main thread, which
                            // is why setValue is used here rather than postValue.
                            mutablePosition.setValue(selectPosition);
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if(selectPosition==-1) return;
                    PointBean tempData = listData.get(selectPosition);
                    // A failed edit marks the selected list row with statues 2 and posts its
                    // position.
                    tempData.statues=2;
                    listData.set(selectPosition,tempData);
                    mutablePosition.setValue(selectPosition);
                }
            });
            }
        }

    /**
     * Flags the point's relation row as edited or deleted, then pushes the change at once through
     * updateCloud.
     */
    public void updateRelationTable(ContentValues item,boolean isDeleted){
        int pointType = getPointType(item);
        Cursor cloudPointFID = isPointInCloud(item.getAsLong("FID"),pointType);
        // For each relation row of this point in any task, the first row matching its pointID and
        // pointType gets the flag set and is saved.
        while (cloudPointFID.moveToNext()) {
            long tempPointID = cloudPointFID.getLong(cloudPointFID.getColumnIndex("pointID"));
            CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
            ArrayList<AttributesRow> pointResult = cloudRelationTableIml.query(String.format(Locale.ENGLISH, "pointID == %s and pointType == %d", tempPointID, pointType));
            if(isDeleted){
                pointResult.get(0).setValue("deleteStatue",1);
            }else {
                pointResult.get(0).setValue("editStatue",1);
            }
            cloudRelationTableIml.update(pointResult.get(0));
        }
        cloudPointFID.close();
        // updateCloud only acts if the point also has a relation row in the current task.
        updateCloud(item,isDeleted);
    }

    public void uploadPointToCurrentTask(ContentValues line, boolean isStationOrBackPoint){
        // Guards match updatePointToCurrentTask; when one fails, no request or relation row is
        // created.
        if(!SpUtils4SouthCloud.getIsLogin()){
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue() == null) {
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue().dataAutoStatus != 1){
            return;
        }
        // The endpoint takes a list, but this method always sends exactly one point.
        List<TaskPointInfoBean.TaskPointInfo> temp = new ArrayList<>();
        TaskPointInfoBean.TaskPointInfo taskPointInfo = new TaskPointInfoBean.TaskPointInfo();
        taskPointInfo.taskId = CloudApiManager.getInstance().currentSelectTask.getValue().id;
        taskPointInfo.pointName =line.getAsString("PointName");
        taskPointInfo.pointCoding = line.getAsString("Code");
        taskPointInfo.pointSource =  "TS-"+SpUtils4SouthCloud.getUserMobile();
        // The local Type becomes the cloud pointType as text and is parsed back to an int for the
        // relation row.
        taskPointInfo.pointType = String.valueOf(line.getAsInteger("Type"));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("north",line.getAsDouble("geo_x"));
        paramsMap.put("east",line.getAsDouble("geo_y"));
        paramsMap.put("high",line.getAsDouble("geo_z"));
        paramsMap.put("latitude",0.0);
        paramsMap.put("longitude",0.0);
        paramsMap.put("BaseAltitude",0.0);
        // Observation values are only sent for points that are not station-like; this assumes the
        // HD, VD, SD, HA and VA keys are present.
        if(!isStationOrBackPoint){//非开站点
            paramsMap.put("hd",line.getAsDouble("HD"));
            paramsMap.put("vd",line.getAsDouble("VD"));
            paramsMap.put("sd",line.getAsDouble("SD"));
            paramsMap.put("ha",line.getAsDouble("HA"));
            paramsMap.put("va",line.getAsDouble("VA"));
        }
        taskPointInfo.extension = GsonUtils.toJson(paramsMap);
        taskPointInfo.acquisitionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(line.getAsString("DateTime")));
        temp.add(taskPointInfo);
        repository.addTaskPointInfo(CloudApiManager.getInstance().currentSelectTask.getValue().id,temp).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==netCodeSuccess){
                    CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if(cloudReturnCode.code.compareTo("0")==0){
                        //关系表插入
                        ArrayList<LinkedTreeMap> contrastList = (ArrayList<LinkedTreeMap>) cloudReturnCode.data;
                        LinkedTreeMap contrast = contrastList.get(0);
                        AttributeDaoIml cloudRelationTableIml =  (AttributeDaoIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                        AttributesRow relationRow = cloudRelationTableIml.createNewRow();

                        Double taskNum = (Double) contrast.get("taskId");
                        Double pointNum = (Double) contrast.get("id");
                        // FID is read as an Integer, so the local ID must fit in an int.
                        relationRow.setValue("pointID",Long.valueOf(line.getAsInteger("FID").longValue()));
                        relationRow.setValue("taskID",taskNum.longValue());
                        relationRow.setValue("cloudPointID",pointNum.longValue());
                        relationRow.setValue("editStatue",0);
                        relationRow.setValue("deleteStatue",0);
                        relationRow.setValue("time",taskPointInfo.acquisitionTime);
                        relationRow.setValue("pointType",Integer.parseInt(taskPointInfo.pointType));
                        cloudRelationTableIml.insert(relationRow);

                        // Posts selectPosition so observers can refresh after the relation row is
                        // in place.
                        mutablePosition.setValue(selectPosition);
                    }
                }
            }

            // A failed add changes nothing, so a later reUploadPoints still sees the point as not
            // in the task and tries it again.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    public void uploadStationPointToCurrentTask(ContentValues item){
        // Each expanded row is sent with isStationOrBackPoint true, so none of them carries
        // observation fields.
        List<ContentValues> stationAndBackPointList = queryStationAndBack(item);
        for (ContentValues item2:stationAndBackPointList) {
            uploadPointToCurrentTask(item2,true);
        }
    }

    /**
     * Same upload as the ContentValues overload, but reads a map with keys such as pointName,
     * pointCode, type, N, E, Z and createTime; String.valueOf turns a missing name or code into
     * the text "null".
     */
    public void uploadPointToCurrentTask(HashMap<String,Object> paramsMap, boolean isStationOrBackPoint){
        if(!SpUtils4SouthCloud.getIsLogin()){
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue() == null) {
            return;
        }
        if(CloudApiManager.getInstance().currentSelectTask.getValue().dataAutoStatus != 1){
            return;
        }
        List<TaskPointInfoBean.TaskPointInfo> temp = new ArrayList<>();
        TaskPointInfoBean.TaskPointInfo taskPointInfo = new TaskPointInfoBean.TaskPointInfo();
        taskPointInfo.taskId = CloudApiManager.getInstance().currentSelectTask.getValue().id;
        taskPointInfo.pointName = String.valueOf(paramsMap.get("pointName")) ;
        taskPointInfo.pointCoding = String.valueOf(paramsMap.get("pointCode"));
        taskPointInfo.pointSource =  "TS-"+SpUtils4SouthCloud.getUserMobile();
        // A Double type such as 1000.0 is formatted with %.0f to "1000"; any other value goes to
        // %d, which needs an integral type.
        if(paramsMap.get("type") instanceof Double){
            taskPointInfo.pointType = String.format(Locale.ENGLISH,"%.0f",(Double)paramsMap.get("type"));
        }else {
            taskPointInfo.pointType = String.format(Locale.ENGLISH,"%d",paramsMap.get("type"));
        }
        Map<String, Object> addParamsMap = new HashMap<>();
        addParamsMap.put("north",(Double) paramsMap.get("N"));
        addParamsMap.put("east",(Double) paramsMap.get("E"));
        addParamsMap.put("high",(Double) paramsMap.get("Z"));
        addParamsMap.put("latitude",0.0);
        addParamsMap.put("longitude",0.0);
        addParamsMap.put("BaseAltitude",0.0);
        if(!isStationOrBackPoint){//非开站点
            addParamsMap.put("hd",(Double) paramsMap.get("Hd"));
            addParamsMap.put("vd",(Double) paramsMap.get("Vd"));
            addParamsMap.put("sd",(Double) paramsMap.get("Sd"));
            // Only the two angles are passed through ControlGlobalConstant.secondToDegreed; the
            // three distances are sent as they are.
            addParamsMap.put("ha",ControlGlobalConstant.secondToDegreed((Double) paramsMap.get("Ha")));
            addParamsMap.put("va",ControlGlobalConstant.secondToDegreed((Double) paramsMap.get("Va")));
        }
        taskPointInfo.extension = GsonUtils.toJson(addParamsMap);
        // createTime must be a String of epoch milliseconds; any other type fails the cast.
        taskPointInfo.acquisitionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong((String)paramsMap.get("createTime")));
        temp.add(taskPointInfo);
        repository.addTaskPointInfo(CloudApiManager.getInstance().currentSelectTask.getValue().id,temp).enqueue(new Callback<JsonObject>() {
            @Override  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==netCodeSuccess){
                    CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if(cloudReturnCode.code.compareTo("0")==0){
                        //关系表插入
                        ArrayList<LinkedTreeMap> contrastList = (ArrayList<LinkedTreeMap>) cloudReturnCode.data;
                        LinkedTreeMap contrast = contrastList.get(0);
                        CloudRelationTableIml cloudRelationTableIml =  (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                        SurveyPointTableIml surveyPointTableIml =  (SurveyPointTableIml) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

                        AttributesRow line = cloudRelationTableIml.createNewRow();

                        Double taskNum = (Double) contrast.get("taskId");
                        Double pointNum = (Double) contrast.get("id");

                        // When the map has no FID, the pointID comes from the survey point table's
                        // queryID.
                        line.setValue("pointID",paramsMap.get("FID")!=null?paramsMap.get("FID"):surveyPointTableIml.queryID());
                        line.setValue("taskID",taskNum.longValue());
                        line.setValue("cloudPointID",pointNum.longValue());
                        line.setValue("editStatue",0);
                        line.setValue("deleteStatue",0);
                        line.setValue("time",taskPointInfo.acquisitionTime);
                        line.setValue("pointType",Integer.parseInt(taskPointInfo.pointType));
                        // Unlike the other overload, a success here inserts the relation row but
                        // posts nothing to mutablePosition.
                        cloudRelationTableIml.insert(line);

                    }
                }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
