/*
 * Converts map-code records between in-memory rows and the first sheet of an Excel workbook. Both
 * directions use the same four-column order: JCode, Code, southMapColor, southMapType.
 * exportCodeMap writes a bordered, centered title row and one row for each selected attribute row.
 * importCodeMap reads the first sheet back into MapCodeBean objects and reports skipped rows
 * through ExportListener.
 */
package com.peldeno.utils;

import com.peldeno.bean.MapCodeBean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * 文件输入输出工具类
 */
public class ExcelFileIOUtil {
    /**
     * 导出图层数据
     *
     * @param filePath   导出文件的全路径名称
     * @param attributes 数据源
     * @param checkLays  选中图层
     * @param titles     标题
     */
    public static boolean exportCodeMap(String filePath, List<AttributesRow> attributes,
                                        ArrayList<Integer> checkLays, List<String> titles) {
        // HSSFWorkbook produces the binary .xls format.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Sheet1");
        //标题
        HSSFRow rowTitle = sheet.createRow(0);
        //标题格式
        CellStyle style = workbook.createCellStyle();
        // A single style object is shared by the title cells and the data cells, so every cell
        // gets the same solid fill, thin borders and centering.
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setAlignment(HorizontalAlignment.CENTER);

        rowTitle.createCell(0).setCellStyle(style);
        // titles must hold at least four entries. Only the first four are used, and a shorter list
        // throws before the try block is reached.
        rowTitle.getCell(0).setCellValue(titles.get(0));
        rowTitle.createCell(1).setCellStyle(style);
        rowTitle.getCell(1).setCellValue(titles.get(1));
        rowTitle.createCell(2).setCellStyle(style);
        rowTitle.getCell(2).setCellValue(titles.get(2));
        rowTitle.createCell(3).setCellStyle(style);
        rowTitle.getCell(3).setCellValue(titles.get(3));

        int beginRow = 1;
        // checkLays holds indices into attributes, and output rows follow its order. For example,
        // [4, 1] writes attributes[4] to row 1 and attributes[1] to row 2. A duplicated index
        // writes the same data twice.
        for (int i = 0; i < checkLays.size(); i++) {
            AttributesRow attributesRow = attributes.get(checkLays.get(i));
            HSSFRow dataRow = sheet.createRow(beginRow);
            dataRow.createCell(0).setCellStyle(style);
            // Each value is cast to String, so a column that holds a non-string value throws
            // ClassCastException out of the method.
            dataRow.getCell(0).setCellValue((String) attributesRow.getValue("JCode"));
            dataRow.createCell(1).setCellStyle(style);
            dataRow.getCell(1).setCellValue((String) attributesRow.getValue("Code"));
            dataRow.createCell(2).setCellStyle(style);
            dataRow.getCell(2).setCellValue((String) attributesRow.getValue("southMapColor"));
            dataRow.createCell(3).setCellStyle(style);
            dataRow.getCell(3).setCellValue((String) attributesRow.getValue("southMapType"));
            beginRow++;
        }
        try {
            FileOutputStream output = new FileOutputStream(filePath);
            workbook.write(output);
            output.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Excel 导入接口,返回表格数据
     *
     * @param filePath        文件完整路径
     * @param supportTemplate 标题列表
     */
    public static List<MapCodeBean> importCodeMap(String filePath, List<String> supportTemplate, ExportListener listener) {
        List<MapCodeBean> spotMapCodes = new ArrayList<>();
        try {
            // WorkbookFactory detects whether the file is .xls or .xlsx from its content.
            Workbook workbook = WorkbookFactory.create(new FileInputStream(filePath));
            if (workbook == null) {
                return null;
            }
            Sheet sheet = workbook.getSheetAt(0);
            int lastRowNum = sheet.getLastRowNum();
            // A sheet with no row after the header returns null rather than an empty list.
            if (lastRowNum < 1) {
                workbook.close();
                return null;
            }
            Row headRow = sheet.getRow(0);
            short lastCellNum = headRow.getLastCellNum();
            // getLastCellNum is one past the last header cell index. A contiguous four-title
            // header gives 4, which must equal the template size.
            if (lastCellNum != supportTemplate.size()) {
                workbook.close();
                return null;
            }
            int falseCount = 0;
            DataFormatter dataFormatter = new DataFormatter();
            // Row 0 is the header, so data starts at 1 and lastRowNum is inclusive.
            for (int i = 1; i <= lastRowNum; i++) {
                Row row = sheet.getRow(i);
                // Null rows are skipped without counting as failures.
                if (row == null) {
                    continue;
                }
                // Rows with fewer than two cells count as failures. Rows with two or three cells
                // are still read.
                if (row.getLastCellNum() < 2) {
                    falseCount++;
                    continue;
                }
                // DataFormatter returns each cell's displayed text, and a missing cell becomes an
                // empty string.
                String jCode = dataFormatter.formatCellValue(row.getCell(0));
                String code = dataFormatter.formatCellValue(row.getCell(1));
                String southMapColor = dataFormatter.formatCellValue(row.getCell(2));
                String southMapType = dataFormatter.formatCellValue(row.getCell(3));
                MapCodeBean mapCodeBean = new MapCodeBean(jCode, code, southMapColor, southMapType);
                spotMapCodes.add(mapCodeBean);
            }
            workbook.close();
            if (listener != null) {
                // total is lastRowNum, meaning every row after the header, including null ones. A
                // header plus five rows reports a total of 5.
                listener.onResult(falseCount, lastRowNum);
            }
            return spotMapCodes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Called once by importCodeMap after a successful read, with the number of rejected rows and
     * the number of rows after the header.
     */
    public interface ExportListener {
        void onResult(int fail, int total);
    }
}
