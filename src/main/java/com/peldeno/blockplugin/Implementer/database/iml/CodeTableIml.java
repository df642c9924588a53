/*
 * Routed service for CodeTable, keyed by FID, with Code and JCode columns plus two map style text
 * columns. importCodeMap reads code rows from the first sheet of a binary .xls workbook into
 * MapCodeBean objects. batchInsert has getInsertBeans turn them into multi-row INSERT statements
 * of at most 400 rows each and runs them all in one transaction. The remaining CRUD comes from
 * AttributeDaoIml through tablename and primaryKey.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.InsertBean;
import com.peldeno.bean.MapCodeBean;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellType;

@Route(path = "/Server/CodeServer")
public class CodeTableIml extends AttributeDaoIml implements IDatabaseService<AttributesRow> {
    /**
     * Maximum number of value tuples packed into one generated statement.
     */
    private static int Num_interval = 400;

    //转义SQL字符串中的单引号
    private static String escapeSql(Object value) {
        // Doubles each single quote so the value can sit inside a SQL literal: O'Neil becomes
        // O''Neil, and a null value becomes the text null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Splits the list into full chunks plus one remainder statement; for example, 1000 beans give
     * num 2 and remainder 200, so three statements of 400, 400 and 200 tuples. An empty list
     * yields no statements.
     */
    private List<InsertBean> getInsertBeans(List<MapCodeBean> mapCodeBeanList) {
        List<InsertBean> insertSql = new ArrayList<>();
        int num = mapCodeBeanList.size() / Num_interval;
        int remainder = mapCodeBeanList.size() % Num_interval;
        for (int j = 0; j < num; j++) {
            StringBuilder insertVal = new StringBuilder();
            // FID is left out of the column list, so SQLite assigns each new row's key.
            insertVal.append("insert into " + tablename() + "(Code,JCode,southMapColor,southMapType) values");
            for (int i = 0; i < Num_interval; i++) {
                MapCodeBean b = mapCodeBeanList.get(j * Num_interval + i);
                // Only the chunk's last tuple closes without a trailing comma, which keeps the
                // VALUES list valid.
                if (i == Num_interval - 1) {
                    insertVal.append("(").append("'").append(escapeSql(b.getCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getjCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getColor())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getType())).append("')");
                } else {
                    insertVal.append("(").append("'").append(escapeSql(b.getCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getjCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getColor())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getType())).append("'),");
                }

            }
            insertSql.add(new InsertBean(insertVal.toString()));
        }

        if (remainder > 0) {//余数 插入
            StringBuilder insertVal = new StringBuilder();
            // This last statement carries the leftover rows after the full chunks.
            insertVal.append("insert or replace into " + tablename() + "(Code,JCode,southMapColor,southMapType) values");
            for (int i = 0; i < remainder; i++) {
                // Skips the beans already placed in full chunks; with num 2, the remainder starts
                // at index 800.
                MapCodeBean b = mapCodeBeanList.get(Num_interval * num + i);
                if (i == remainder - 1) {
                    insertVal.append("(").append("'").append(escapeSql(b.getCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getjCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getColor())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getType())).append("')");
                } else {
                    insertVal.append("(").append("'").append(escapeSql(b.getCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getjCode())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getColor())).append("'").append(",");
                    insertVal.append("'").append(escapeSql(b.getType())).append("'),");
                }

            }
            insertSql.add(new InsertBean(insertVal.toString()));
        }
        return insertSql;
    }

    /**
     * 导入测图编码 excel
     */

    public static List<MapCodeBean> importCodeMap(String mPath) {
        List<MapCodeBean> mCodemapList = new ArrayList<>();
        try {
            //创建Excel工作簿
            InputStream is = new FileInputStream(mPath);
            // POIFSFileSystem with HSSFWorkbook reads only the binary .xls format.
            POIFSFileSystem fsPOIFS = new POIFSFileSystem(is);
            HSSFWorkbook workbook = new HSSFWorkbook(fsPOIFS);
            //得到工作簿的第一页
            HSSFSheet sheet = workbook.getSheetAt(0);
            //获得该工作簿共有多少行
            int rowCount = sheet.getLastRowNum();
            //读取数据
            for (int i = 1; i <= rowCount; i++) {
                // Reading starts at row 1, which treats row 0 as a header, and getLastRowNum is
                // zero-based and inclusive.
                HSSFRow row = sheet.getRow(i);
                if (row != null) {
                    HSSFCell cell = row.getCell(0);
                    HSSFCell cell1 = row.getCell(1);
                    HSSFCell cell2 = row.getCell(2);
                    HSSFCell cell3 = row.getCell(3);
                    // A row with any of its first four cells missing is skipped without notice.
                    if (cell != null && cell1 != null && cell2 != null && cell3 != null) {
                        // Cells are forced to string type so that numeric codes are read as text.
                        cell.setCellType(CellType.STRING);
                        cell1.setCellType(CellType.STRING);
                        cell2.setCellType(CellType.STRING);
                        cell3.setCellType(CellType.STRING);
                        MapCodeBean mCodemap = new MapCodeBean(cell.getStringCellValue(),
                                cell1.getStringCellValue(),
                                cell2.getStringCellValue(), cell3.getStringCellValue());
                        mCodemapList.add(mCodemap);
                    }
                }
            }
        } catch (IOException e) {
            // On an IOException, the rows read so far are returned, possibly none.
            e.printStackTrace();
        }
        return mCodemapList;
    }

    /**
     * 批量插入 400 一次事务
     */
    public void batchInsert(List<MapCodeBean> mapCodeBeanList) {
        // All chunks run in one transaction. If any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back. The exception is logged and rethrown
        // to the caller.
        List<InsertBean> list = getInsertBeans(mapCodeBeanList);
        //数据库插入过程

        SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();  //开始事务
        // With an empty bean list, no statement runs and an empty transaction is committed.
        try {
            for (InsertBean insertBean : list) {
                SurveyManager.geoPackage.getConnection().getDb().getDb().execSQL(insertBean.getSql()); //执行插入操作
            }
            SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();  //事务的成功标记
        } catch (Exception e1) {
            Log.d("编码导入", "insert，exception： " + e1);
            // The cause is wrapped in a RuntimeException, so callers need not declare it.
            throw new RuntimeException(e1);
        } finally {
            //结束事务
            try {
                // The null check keeps a package closed mid-insert from raising a second error in
                // finally.
                if (SurveyManager.geoPackage != null) {
                    SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();//结束事务
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        // Logs the completion time only after a commit, since a failure has already thrown above.
        Log.e("编码导入","完成时间"+System.currentTimeMillis() );
    }

    @Override
    public boolean createTable() {
        // Returns early when the table exists, leaving existing rows and schema untouched.
        if (SurveyManager.geoPackage.isTable(tablename())) {
            return true;
        }
        List<AttributesColumn> geometryColumns = new ArrayList<AttributesColumn>();
        int i = 0;
        geometryColumns.add(AttributesColumn.createPrimaryKeyColumn(i++, primaryKey(), true));
        // Code and JCode are required and default to an empty string, while the two map columns
        // may be null.
        geometryColumns.add(AttributesColumn
                .createColumn(i++, "Code", GeoPackageDataType.TEXT, true, ""));//代码
        geometryColumns.add(AttributesColumn
                .createColumn(i++, "JCode", GeoPackageDataType.TEXT, true, ""));//JCode
        geometryColumns.add(AttributesColumn
                .createColumn(i++, "southMapColor", GeoPackageDataType.TEXT, false, ""));//southMapColor
        geometryColumns.add(AttributesColumn
                .createColumn(i++, "southMapType", GeoPackageDataType.TEXT, false, ""));//southMapType

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(geometryColumns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    @Override
    public String primaryKey() {
        // The key is FID rather than the base class's ID, so queryID and queryWithID work on FID
        // here.
        return "FID";
    }

    @Override
    public String tablename() {
        return "CodeTable";
    }

}
