/*
 * Brings an existing GeoPackage's tables up to VERSION by comparing them with a temporary
 * GeoPackage opened in the same directory. updateDatabase opens the temporary package through
 * MonitorDBManager and passes it to onUpgrade as the layout to match, with the old package as the
 * one to change. It then deletes the temporary files, stamps the old package with VERSION and
 * reopens it. The private onUpgrade overloads rebuild each shared table: columns whose names line
 * up by position are copied, the rest are appended and refilled by ID, and attribute tables
 * missing from the reference are dropped.
 */
package com.peldeno.modulemonitor.database;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesDao;
import mil.nga.geopackage.db.CoreSQLUtils;
import mil.nga.geopackage.db.GeoPackageDatabase;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.user.UserColumn;
import mil.nga.geopackage.user.UserCoreRow;

public class MonitorDatabaseHelper {
    /**
     * Schema version stored as the GeoPackage user version; updateDatabase does nothing when the
     * open package already reports this value.
     */
    public static int VERSION = 10209;
    /**
     * Suffix for the temporary package name, built from VERSION when the helper is constructed;
     * updateDatabase deletes every file in the directory whose name contains it.
     */
    private  String tempSaperator =  "_TEMP_GPKG"+VERSION;
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed helper.
     */
    private static volatile MonitorDatabaseHelper mHelper;


    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static MonitorDatabaseHelper getInstance() {

        if (mHelper == null) {
            synchronized (MonitorDatabaseHelper.class) {
                if (mHelper == null)
                    mHelper = new MonitorDatabaseHelper();
            }
        }

        return mHelper;
    }



    /**
     * Works only when the two user versions differ; when they match it returns false and changes
     * nothing. Attribute and feature tables that exist under the same name in both packages are
     * rebuilt. After that, attribute tables that source lacks are deleted from target, while
     * feature tables found only in target are kept.
     */
    public boolean onUpgrade(GeoPackage source,GeoPackage target){

       if(  source.getUserVersion().intValue() !=   target.getUserVersion().intValue() ){

           List<String> sourceAttributeTables = source.getAttributesTables();
           List<String> targetAttributeTables = target.getAttributesTables();

           for(String attributeTable: sourceAttributeTables ){
               if(targetAttributeTables.contains(attributeTable))
                   onUpgrade(source.getAttributesDao(attributeTable),target.getAttributesDao(attributeTable));
           }


           List<String> sourceFeatureTables = source.getFeatureTables();
           List<String> targetFeatureTables = target.getFeatureTables();

           for(String featureTable: sourceFeatureTables ){
               if(targetFeatureTables.contains(featureTable))
                   onUpgrade(source.getFeatureDao(featureTable), target.getFeatureDao(featureTable));
            }


           // 删除源库中已不存在的属性表
           for(String attributetable : targetAttributeTables){
               if(!sourceAttributeTables.contains(attributetable))
                   target.deleteTable(attributetable);
           }

            return true ;
        }
        else  {
            return  false ;
        }

    }



    /**
     * Returns at once if the current package already has VERSION. Otherwise it opens orignName
     * plus the temp suffix in orignDir and treats MonitorDBManager.getGeoPackage() after that open
     * as the new package.
     */
    public void  updateDatabase( String  orignDir,String  orignName){

        GeoPackage source = MonitorDBManager.getGeoPackage();

        if(source.getUserVersion() == VERSION){
            return ;
        }else {
            String  targetName = orignName + tempSaperator;
            MonitorDBManager.getInstance(null).openOrCreateDB(orignDir, targetName);
            GeoPackage target = MonitorDBManager.getGeoPackage();
            // The new package must carry a different version from the old one, because onUpgrade
            // returns false and touches no table when the two versions are equal.
            target.getDatabase().setUserVersion(VERSION);

            // The temporary package goes in as source, the layout to match, and the old package
            // goes in as target, whose tables are rebuilt.
            onUpgrade(target, source);

            // 更新完了之后删除相关的生成的文件，包括sqlite文件；
            File dir = new File(orignDir);
            File[] files = dir.listFiles();

            for(File file : files){
                if(file.getName().contains(tempSaperator)){
                    file.delete();
                }
            }
            // The version is stamped only after the rebuild, so if an exception escapes earlier
            // the old version stays and the next call runs the upgrade again.
            source.getDatabase().setUserVersion(VERSION);
            // Reopens the original package by name, because the openOrCreateDB call above left the
            // manager on the temporary one.
            MonitorDBManager.getInstance(null).reOpenDatabase(orignName);

        }
    }

    /** 更新属性表数据，将表更新至新的创建的库中； */
    private void onUpgrade(AttributesDao source,AttributesDao target ){


        // The old table is renamed to this name, for example monitorLimit_version_3 when the
        // connection reports version 3, and it exists only until the final DROP.
        String sourceName = source.getTableName();
        String cachedName = sourceName + "_version_" + source.getDatabaseConnection().getDb().getVersion();
        // All SQL below runs on target's connection, the package being rebuilt; source only
        // supplies column names and definitions.
        GeoPackageDatabase db = target.getDatabaseConnection();

        UserCoreRow sourceRow = source.newRow();
        UserCoreRow targetRow = target.newRow();
        String[] sourceColumns = sourceRow.getColumnNames();
        String[] targetColumns = targetRow.getColumnNames();

        StringBuilder   extraSql = new StringBuilder();
        List<AttributesColumn>  cachedColumns = new ArrayList<>();
        List<AttributesColumn>  addedColumns = new ArrayList<>();

        // Columns are matched by position, not by name. Example: source [id, a, b, c] against
        // target [id, b, c]. id matches at 0, a and b mismatch at 1 and 2, and c at 3 runs past
        // target's end into the catch. The result is cachedColumns [id], addedColumns [a, b, c]
        // and extraSql "[id] , ".
        int i = 0 ;
        for(String name : sourceColumns ){
            boolean simular = true;
            try{
                if(name.compareTo(targetColumns[i]) == 0){
                    extraSql.append('[').append(name).append(']').append(" , ");
                    cachedColumns.add((AttributesColumn) sourceRow.getColumn(name));
                }else{
                    simular = false;
                }
            }catch (IndexOutOfBoundsException e) {
                // Reached when source has more columns than target; each of those trailing columns
                // is treated as added.
                simular = false;
                e.printStackTrace();
            }

            if(!simular) { //dont match
                addedColumns.add((AttributesColumn)sourceRow.getColumn(name));
            }
            i++ ;

        }

        // Equal column counts with every position matching mean the layouts already agree, so the
        // table is left as it is.
        if(sourceColumns.length == targetColumns.length &&  addedColumns.size()==0  ){
            return ;
        }

        // With no column matched by position there is nothing to build the new table from, so
        // the old table is left untouched.
        if(cachedColumns.isEmpty()){
            return ;
        }

        // step1 :将老的表重命名
        db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",sourceName,cachedName));

        // step2:将新的表 根据字段新建
        extraSql.delete( extraSql.lastIndexOf(","),extraSql.length()-1);

        // The trim above removes the last comma but keeps the final space, so "[id] , [x] , "
        // becomes "[id] , [x] ". That list names the columns on both sides of the copy INSERT.
        StringBuilder createTableSql = new StringBuilder();
        createTableSql.append("CREATE TABLE ").append( sourceName ).append("(");

        // new Table
        for(i =0 ; i <cachedColumns.size();i++){
            // Only the positionally matched columns go into the new table, in source order and
            // with their source type names.
            createTableSql.append(CoreSQLUtils.quoteWrap(cachedColumns.get(i).getName())).append(" ");
            createTableSql.append(cachedColumns.get(i).getDataType().name());
            if(cachedColumns.get(i).isPrimaryKey()){
                // A primary key column gets NOT NULL PRIMARY KEY AUTOINCREMENT after its type
                // name.
                createTableSql.append(" NOT NULL PRIMARY KEY AUTOINCREMENT");
            }
            // Every column but the last is followed by " ,", and the last one closes the
            // statement; the isEmpty return above ensures there is at least one column.
            if(! (i == cachedColumns.size()-1)) {
                createTableSql.append(" ,");
            }
            else
                createTableSql.append(");");
        }
        db.execSQL( createTableSql.toString() );


        // step3 :将老的表中的数据插入到新表
        db.execSQL(    String.format("insert into [%s](%s) select %s from  %s",
                sourceName,
                extraSql,
                extraSql,
                cachedName)
        );

        // step4 ：将新增加的字段加入到新表结构里； 并将相应数据插入到新表；

        for (UserColumn column : addedColumns){
            // Each added column is appended with its source default as the DEFAULT clause, and the
            // rows copied earlier take that default.
            db.execSQL("ALTER TABLE "+ CoreSQLUtils.quoteWrap(sourceName ) + " ADD COLUMN "+ CoreSQLUtils.quoteWrap(column.getName()) + " " + column.getDataType().name()+" DEFAULT "
            +  column.getDefaultValue() +";");
        }

        // Appended columns start with defaults. This pass restores the values of those that also
        // existed in the old table under the same name, such as b and c in the example, by reading
        // the renamed copy.
        for(UserColumn column : addedColumns){

            //谨慎，如果下面那句话没有执行，并且新增的字段又不允许空值，那就会发生数据库报错，所以为了避免出现这类问题，一般不建议数据库手动加字段；
            boolean exist = false;
            // The name is looked up among all of target's old columns, whatever their position.
            for(String column2:targetColumns){
                if(column2.compareTo(column.getName())==0){
                    exist = true;
                    break;
                }
            }

            if(exist) {
                // Correlated update: each row takes the value from the cached row with the same
                // ID, or NULL if no cached row matches.
                db.execSQL(String.format("update %s set %s = ( select %s from %s where %s.%s = %s.%s)",
                        sourceName,
                        column.getName(),
                        column.getName(),
                        cachedName,
                        sourceName,
                        "ID",
                        cachedName,
                        "ID"
                ));
            }
        }

        // Drops the renamed copy once its data has been moved into the new table.
        db.execSQL(String.format("DROP TABLE %s",cachedName));




    }

    /**
     * Runs the same positional rebuild as the attributes overload, but for feature tables. Added
     * columns are appended without a DEFAULT clause.
     */
    private void  onUpgrade(FeatureDao source,FeatureDao target){

        String sourceName = source.getTableName();
        String cachedName = sourceName + "_version_" + source.getDatabaseConnection().getDb().getVersion();
        GeoPackageDatabase db = target.getDatabaseConnection();

        UserCoreRow sourceRow = source.newRow();
        UserCoreRow targetRow = target.newRow();
        String[] sourceColumns = sourceRow.getColumnNames();
        String[] targetColumns = targetRow.getColumnNames();

        StringBuilder   extraSql = new StringBuilder();
        List<FeatureColumn>  cachedColumns = new ArrayList<>();
        List<FeatureColumn>  addedColumns = new ArrayList<>();

        int i = 0 ;
        for(String name : sourceColumns ){
            boolean simular = true;
            try{
                if(name.compareTo(targetColumns[i]) == 0){
                    extraSql.append('[').append(name).append(']').append(" , ");
                    cachedColumns.add((FeatureColumn) sourceRow.getColumn(name));
                }else{
                    simular = false;
                }
            }catch (IndexOutOfBoundsException e) {
                simular = false;
                e.printStackTrace();
            }

            if(!simular) { //dont match
                addedColumns.add((FeatureColumn) sourceRow.getColumn(name));
            }
            i++ ;

        }

        if(sourceColumns.length == targetColumns.length  &&  addedColumns.size()==0   ){
            return ;
        }

        // step1 :将老的表重命名
        db.execSQL(String.format("ALTER TABLE %s RENAME TO %s",sourceName,cachedName));

        // step2:将新的表 根据字段新建
        extraSql.delete( extraSql.lastIndexOf(","),extraSql.length()-1);

        StringBuilder createTableSql = new StringBuilder();
        createTableSql.append("CREATE TABLE ").append( sourceName ).append("(");

        // new Table
        for(i =0 ; i <cachedColumns.size();i++){
            createTableSql.append(CoreSQLUtils.quoteWrap(cachedColumns.get(i).getName())).append(" ");
            createTableSql.append(cachedColumns.get(i).getDataType().name());
            if(cachedColumns.get(i).isPrimaryKey()){
                createTableSql.append(" NOT NULL PRIMARY KEY AUTOINCREMENT");
            }
            if(! (i == cachedColumns.size()-1)) {
                createTableSql.append(" ,");
            }
            else
                createTableSql.append(");");
        }
        db.execSQL( createTableSql.toString() );


        // step3 :将老的表中的数据插入到新表
        db.execSQL(    String.format("insert into [%s](%s) select %s from  %s",
                sourceName,
                extraSql,
                extraSql,
                cachedName)
        );

        // step4 ：将新增加的字段加入到新表结构里； 并将相应数据插入到新表；

        for (UserColumn column : addedColumns){
            // With no DEFAULT clause, the rows copied earlier hold NULL in each appended column
            // until the update below refills it.
            db.execSQL("ALTER TABLE "+  CoreSQLUtils.quoteWrap(sourceName)  + " ADD COLUMN "+  CoreSQLUtils.quoteWrap(column.getName()) + " "+ column.getDataType().name()+";");
        }



        for(UserColumn column : addedColumns){

            //谨慎，如果下面那句话没有执行，并且新增的字段又不允许空值，那就会发生数据库报错，所以为了避免出现这类问题，一般不建议数据库手动加字段；
            boolean exist = false;
            for(String column2:targetColumns){
                if(column2.compareTo(column.getName())==0){
                    exist = true;
                    break;
                }
            }

            if(exist) {
                // Same ID-matched refill from the renamed copy as in the attributes overload.
                db.execSQL(String.format("update %s set %s = ( select %s from %s where %s.%s = %s.%s)",
                        sourceName,
                        column.getName(),
                        column.getName(),
                        cachedName,
                        sourceName,
                        "ID",
                        cachedName,
                        "ID"
                ));
            }
        }

        // Drops the renamed copy after its rows and the refilled columns have been moved.
        db.execSQL(String.format("DROP TABLE %s",cachedName));




    }
}
