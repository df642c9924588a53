/*
 * Migrates the tables of one GeoPackage into the column layout of another when their user versions
 * differ. updateDatabase drives the process: it opens a temporary survey package and stamps it
 * with VERSION. It then hands that package and the existing one to onUpgrade, deletes the
 * temporary files and reopens the survey. onUpgrade pairs tables by name and rebuilds each one in
 * the second package: it renames the table, recreates it from the columns that match by position,
 * copies the data, then appends and refills the remaining columns. The class is used as a lazily
 * created singleton.
 */
package com.peldeno.blockplugin.Implementer.database;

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

public class GeopackagaDatabaseHelper {

    /**
     * This is the target user version. It is not final, and tempSaperator copies its value when
     * the singleton is built, so a later change does not reach that suffix.
     */
    public static int VERSION = 10207;

    /**
     * With the current VERSION this reads _TEMP_GPKG10207, so a survey named Road gets a temporary
     * package named Road_TEMP_GPKG10207.
     */
    private String tempSaperator = "_TEMP_GPKG" + VERSION;

    private static volatile GeopackagaDatabaseHelper mHelper;

    /**
     * Uses double-checked locking. The volatile field makes the published instance visible to
     * other threads, and the second null check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static GeopackagaDatabaseHelper getInstance() {
        if (mHelper == null) {
            synchronized (GeopackagaDatabaseHelper.class) {
                if (mHelper == null) {
                    mHelper = new GeopackagaDatabaseHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * Returns false with nothing changed when both user versions match, and true after migrating
     * otherwise. The first argument supplies the source layouts and table lists; every change is
     * made in the second.
     */
    public boolean onUpgrade(GeoPackage oldGeoPackage, GeoPackage currentGeoPackage) {

        if (oldGeoPackage.getUserVersion().intValue() == currentGeoPackage.getUserVersion().intValue()) {
            return false;
        }
        // 属性表
        List<String> oldAttributesTables = oldGeoPackage.getAttributesTables();
        List<String> currentAttributeTables = currentGeoPackage.getAttributesTables();
        for (String tableName : oldAttributesTables) {
            if (currentAttributeTables.contains(tableName)) {
                onUpgrade(oldGeoPackage.getAttributesDao(tableName), currentGeoPackage.getAttributesDao(tableName));
            }
        }

        // 要素表
        List<String> oldFeatureTables = oldGeoPackage.getFeatureTables();
        List<String> currentFeatureTables = currentGeoPackage.getFeatureTables();
        for (String tableName : oldFeatureTables) {
            if (currentFeatureTables.contains(tableName)) {
                onUpgrade(oldGeoPackage.getFeatureDao(tableName), currentGeoPackage.getFeatureDao(tableName));
            }
        }


        // Attribute tables that exist only in the second package are deleted from it; feature
        // tables get no such cleanup.
        for (String currentTableName : currentAttributeTables) {
            if (!oldAttributesTables.contains(currentTableName)) {
                currentGeoPackage.deleteTable(currentTableName);
            }
        }

        return true;
    }

    public void updateDatabase(String rootDir, String SurveyName) {

        GeoPackage oldGeoPackage = SurveyManager.geoPackage;
        // Returns at once once the package already carries VERSION, which is the stamp this method
        // sets at its end.
        if (oldGeoPackage.getUserVersion() == VERSION) {
            return;
        }
        String backupName = SurveyName + tempSaperator;
        SurveyManager.InstanceManger(null).openOrCreateSurveyManager(rootDir, backupName);
        // oldGeoPackage was captured before openOrCreateSurveyManager; this second read of the
        // same field is what serves as the temporary package.
        GeoPackage tempGeoPackage = SurveyManager.geoPackage;
        // The stamp guarantees that onUpgrade sees two different versions, since the check above
        // showed that the existing package does not carry VERSION.
        tempGeoPackage.getDatabase().setUserVersion(VERSION);
        // The temporary package goes first, so its layouts act as the source and the existing
        // package's tables are the ones rebuilt.
        this.onUpgrade(tempGeoPackage, oldGeoPackage);

        File file = new File(rootDir);

        // Deletes every entry in rootDir whose name contains the suffix, not only the entry for
        // this survey.
        for (File item : file.listFiles()) {
            if (item.getName().contains(tempSaperator)) {
                item.delete();
            }
        }

        // Stamped only after migration, so a run that throws partway leaves the version unchanged
        // and the next call tries again.
        oldGeoPackage.getDatabase().setUserVersion(VERSION);
        SurveyManager.InstanceManger(null).reOpenDatabase(SurveyName);
    }

    /**
     * 如果原始属性表和最新的属性表列对不上,只需要添加新列,删除旧列还暂时不支持;
     * <p>
     * 移除列,往新的表内添加数据,删除旧表
     *
     * @param dao          数据库中原有的
     * @param curreountDao 新生成的表dao
     */

    private void onUpgrade(AttributesDao dao, AttributesDao curreountDao) {
        String tableName = dao.getTableName();
        // The backup name adds the version of the first package's database; a table Points with
        // version 3 becomes Points_version_3.
        String oldTabelName = tableName + "_version_" + dao.getDatabaseConnection().getDb().getVersion();
        // All SQL below runs on the second package's connection, although the table name and
        // layouts come from the first.
        GeoPackageDatabase geoPackageDatabase = curreountDao.getDatabaseConnection();

        UserCoreRow oldCoreRow = dao.newRow();
        UserCoreRow currentCoreRow = curreountDao.newRow();

        String[] oldColumns = oldCoreRow.getColumnNames();             //原始数据库表中数据
        String[] currentColumns = currentCoreRow.getColumnNames();      //最新版本数据库表数据
        StringBuilder selectClumns = new StringBuilder();
        List<AttributesColumn> addColumns = new ArrayList<>();
        List<AttributesColumn> removeColumns = new ArrayList<>();

        int currentPosition = 0;
        // Columns are compared strictly by position, not looked up by name. For first [ID, a, b]
        // and second [ID, b]: ID matches and is kept, and a differs from b, so it goes to
        // removeColumns. b falls past the end of the second array; that exception is caught, so b
        // is also listed there.
        for (int index = 0; index < oldColumns.length; index++) {
            String oldColumn = oldColumns[index];
            boolean currentPositionfindoldName = false;
            try {
                String currentColumn = currentColumns[currentPosition];
                if (oldColumn.compareTo(currentColumn) == 0) {
                    currentPositionfindoldName = true;
                    selectClumns.append('[')
                            .append(oldColumn)
                            .append(']')
                            .append(" , ");
                    addColumns.add((AttributesColumn) oldCoreRow.getColumn(oldColumn));
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


            if (!currentPositionfindoldName) {
                removeColumns.add((AttributesColumn) oldCoreRow.getColumn(oldColumn));
            }
            currentPosition++;
        }


        // Equal length with no mismatch means identical names in identical order, so the table is
        // left untouched.
        if (oldColumns.length == currentColumns.length && removeColumns.size() == 0) {
            ///相同的表不需要升级
            return;
        }
        // Renaming first frees the original name for the new table while keeping the data
        // reachable for the copy and the refill.
        geoPackageDatabase.execSQL(String.format("ALTER TABLE %s RENAME TO %s", tableName, oldTabelName));
        // Removes only the last comma: "[a] , [b] , " becomes "[a] , [b]" followed by two spaces.
        // At least one column must have matched, or lastIndexOf gives -1.
        selectClumns.delete(selectClumns.lastIndexOf(","), selectClumns.length() - 1);
        StringBuilder createTableSql = new StringBuilder();
        createTableSql.append("CREATE TABLE ")
                .append(tableName)
                .append("(");
        for (int index = 0; index < addColumns.size(); index++) {

            createTableSql.append(CoreSQLUtils.quoteWrap(addColumns.get(index).getName()))
                    .append(" ")
                    .append(addColumns.get(index).getDataType().name());
            if (addColumns.get(index).isPrimaryKey()) {
                createTableSql.append(" NOT NULL PRIMARY KEY AUTOINCREMENT");
            }
            // The closing ); is added together with the last column, so addColumns must be
            // non-empty for the statement to be complete.
            if (index != addColumns.size() - 1) {
                createTableSql.append(" ,");
            } else {
                createTableSql.append(");");
            }
        }
        geoPackageDatabase.execSQL(createTableSql.toString());


        geoPackageDatabase.execSQL(String.format("insert into [%s](%s) select %s from  %s", tableName, selectClumns, selectClumns, oldTabelName));

        for (UserColumn userColumn : removeColumns) {
            // Each unmatched column from the first package is appended to the rebuilt table with
            // its default value, so a position mismatch changes the column order rather than
            // dropping the column.
            geoPackageDatabase.execSQL("ALTER TABLE " + CoreSQLUtils.quoteWrap(tableName) + " ADD COLUMN " + CoreSQLUtils.quoteWrap(userColumn.getName()) + " " + userColumn.getDataType().name() + " DEFAULT " + userColumn.getDefaultValue() + ";");

        }

        for (UserColumn userColumn : removeColumns) {

            boolean existOld = false;
            // A column is refilled only when its name appears somewhere in the second package's
            // original layout; columns known only to the first package keep their default.
            for (int index = 0, length = currentColumns.length; index < length; index++) {

                String column = currentColumns[index];
                if (column.compareTo(userColumn.getName()) == 0) {
                    existOld = true;
                    break;
                }
            }
            if (existOld) {
                // This correlated update joins each rebuilt row to its backup row on ID; rows
                // without a matching ID get NULL.
                geoPackageDatabase.execSQL(String.format("update %s set %s = ( select %s from %s where %s.%s = %s.%s)", tableName, userColumn.getName(), userColumn.getName(), oldTabelName, tableName, GeopackageDatabaseConstants.ID, oldTabelName, GeopackageDatabaseConstants.ID));
            }
        }
        geoPackageDatabase.execSQL(String.format("DROP TABLE %s", oldTabelName));

    }

    /**
     * Does the same rebuild as the attributes overload, except that geometry columns are declared
     * by their geometry type name, appended columns get no DEFAULT clause, and refills join on
     * FID.
     */
    private void onUpgrade(FeatureDao dao, FeatureDao currentDao) {

        String tableName = dao.getTableName();
        String oldTabelName = tableName + "_version_" + dao.getDatabaseConnection().getDb().getVersion();
        GeoPackageDatabase geoPackageDatabase = currentDao.getDatabaseConnection();

        UserCoreRow oldCoreRow = dao.newRow();
        UserCoreRow currentCoreRow = currentDao.newRow();

        String[] oldColumns = oldCoreRow.getColumnNames();             //原始数据库表中数据
        String[] currentColumns = currentCoreRow.getColumnNames();      //最新版本数据库表数据
        StringBuilder selectClumns = new StringBuilder();
        List<FeatureColumn> addColumns = new ArrayList<>();
        List<FeatureColumn> removeColumns = new ArrayList<>();

        int currentPosition = 0;
        for (int index = 0; index < oldColumns.length; index++) {
            String oldColumn = oldColumns[index];
            boolean currentPositionfindoldName = false;
            try {
                String currentColumn = currentColumns[currentPosition];
                if (oldColumn.compareTo(currentColumn) == 0) {
                    currentPositionfindoldName = true;
                    selectClumns.append('[')
                            .append(oldColumn)
                            .append(']')
                            .append(" , ");
                    addColumns.add((FeatureColumn) oldCoreRow.getColumn(oldColumn));
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


            if (!currentPositionfindoldName) {
                removeColumns.add((FeatureColumn) oldCoreRow.getColumn(oldColumn));
            }
            currentPosition++;
        }


        if (oldColumns.length == currentColumns.length && removeColumns.size() == 0) {
            ///相同的表不需要升级
            return;
        }
        geoPackageDatabase.execSQL(String.format("ALTER TABLE %s RENAME TO %s", tableName, oldTabelName));
        selectClumns.delete(selectClumns.lastIndexOf(","), selectClumns.length() - 1);
        StringBuilder createTableSql = new StringBuilder();
        createTableSql.append("CREATE TABLE ")
                .append(tableName)
                .append("(");
        for (int index = 0; index < addColumns.size(); index++) {

            createTableSql.append(CoreSQLUtils.quoteWrap(addColumns.get(index).getName()))
                    .append(" ")
                    .append(addColumns.get(index).isGeometry()
                            ? addColumns.get(index).getGeometryType().name()
                            : addColumns.get(index).getDataType().name());
            if (addColumns.get(index).isPrimaryKey()) {
                createTableSql.append(" NOT NULL PRIMARY KEY AUTOINCREMENT");
            }
            if (index != addColumns.size() - 1) {
                createTableSql.append(" ,");
            } else {
                createTableSql.append(");");
            }
        }
        geoPackageDatabase.execSQL(createTableSql.toString());


        geoPackageDatabase.execSQL(String.format("insert into [%s](%s) select %s from  %s", tableName, selectClumns, selectClumns, oldTabelName));

        for (FeatureColumn userColumn : removeColumns) {
            geoPackageDatabase.execSQL("ALTER TABLE " + CoreSQLUtils.quoteWrap(tableName) + " ADD COLUMN " + CoreSQLUtils.quoteWrap(userColumn.getName()) + " "
                    + (userColumn.isGeometry() ? userColumn.getGeometryType().name() : userColumn.getDataType().name()) + ";");

        }

        for (UserColumn userColumn : removeColumns) {

            boolean existOld = false;
            for (int index = 0, length = currentColumns.length; index < length; index++) {

                String column = currentColumns[index];
                if (column.compareTo(userColumn.getName()) == 0) {
                    existOld = true;
                    break;
                }
            }
            if (existOld) {
                geoPackageDatabase.execSQL(String.format("update %s set %s = ( select %s from %s where %s.%s = %s.%s)", tableName, userColumn.getName(), userColumn.getName(), oldTabelName, tableName, GeopackageDatabaseConstants.FID, oldTabelName, GeopackageDatabaseConstants.FID));
            }
        }
        geoPackageDatabase.execSQL(String.format("DROP TABLE %s", oldTabelName));

    }

}
