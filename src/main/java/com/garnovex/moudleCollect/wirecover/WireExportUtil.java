/*
 * Writes wire-survey results to files: two Excel sheets built with Apache POI HSSF and one
 * sectioned, comma-separated text file. exportSurveyData and exportBalanceCalData build a workbook
 * row by row. Each keeps a running row counter and calls setCRABorder to merge a range once the
 * rows it spans exist, then hands the whole in-memory workbook to createXLS. exportData2SouthMap
 * collects station and observation lines in separate StringBuilders, puts fixed header sections in
 * front of them and writes the result through createTXT. numWithUnit, addStationPoint and
 * degreeToMin format single values, and each public method returns false when writing the file
 * throws.
 */
package com.garnovex.moudleCollect.wirecover;

import android.content.Context;
import android.util.Log;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.wirecover.balance.LeftAndRightItem;
import com.garnovex.moudleCollect.wirecover.balance.MiddleItem;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;
import com.garnovex.moudleCollect.wirecover.model.WirePointSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireStationSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Holds only static helpers and two constants, so each export call builds its own workbook or
 * buffers and calls share no state.
 */
public class WireExportUtil {
    /**
     * Selectors for numWithUnit, which treats any value other than TYPE_ANGLE as a distance, not
     * only TYPE_DISTANCE.
     */
    private static final int TYPE_ANGLE = 0;
    private static final int TYPE_DISTANCE = 1;


    /**
     * Builds a new style with its own font in the given workbook; b turns on centred alignment,
     * bold sets the font weight, and wrapping is always on. The exports create their styles once
     * up front and reuse them for every cell instead of making one per cell.
     */
    private static HSSFCellStyle createCellStyle(HSSFWorkbook workbook, short color, short height, boolean b, boolean bold) {
        HSSFCellStyle style = workbook.createCellStyle();
        if (b)
            style.setAlignment(HorizontalAlignment.CENTER);
        style.setWrapText(true);
        HSSFFont font = workbook.createFont();
        if (bold) {
            font.setBold(true);//加粗字体
        }
        font.setFontHeightInPoints(height);
        font.setColor(color);
        style.setFont(font);
        return style;
    }

    /**
     * Replaces any file at path with the serialized workbook and returns true. Any exception,
     * including a missing parent folder that makes createNewFile throw, is printed and turned into
     * false.
     */
    private static boolean createXLS(String path, HSSFWorkbook workbook) {
        try {
            File savePath = new File(path);
            if (savePath.exists()) {
                savePath.delete();
            }
            savePath.createNewFile();
            FileOutputStream fos = new FileOutputStream(savePath);
            try {
                workbook.write(fos);
                fos.flush();
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Text counterpart of createXLS: it writes the whole string in one append with the same
     * replace, close and false-on-exception behaviour.
     */
    private static boolean createTXT(String path, String data) {
        try {
            File savePath = new File(path);
            if (savePath.exists()) {
                savePath.delete();
            }
            savePath.createNewFile();
            FileWriter fw = new FileWriter(path);
            try {
                fw.append(data);
            } finally {
                fw.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty string for NaN, so missing readings leave a blank cell, and otherwise
     * formats through ControlGlobalConstant as angle or distance text. Only values passed through
     * this helper get the NaN blank.
     */
    private static String numWithUnit(double d, int type) {
        if (Double.isNaN(d)) {
            return "";
        } else if (type == TYPE_ANGLE) {
            return ControlGlobalConstant.showAngleText(d);
        } else {
            return ControlGlobalConstant.showDistanceText(d);
        }
    }

    /**
     * Merges the range only when it covers two or more cells, so callers can pass a region of any
     * size without checking it. The merged cell shows the value of its top-left cell.
     */
    private static void setCRABorder(HSSFWorkbook workbook, CellRangeAddress rangeAddress, Sheet sheet) {
        //合并单元格
        if (rangeAddress.getNumberOfCells() > 1) {   // a single round gives one-row regions
            sheet.addMergedRegion(rangeAddress);
        }
    }

    /**
     * Lays out one block per station. First come four rows per round (left front, left back, right
     * front, right back), then a side-length header row, one row per round for the first side and
     * one row per round for the second side, then a blank row. Merges are added after the rows
     * they span have been filled.
     */
    public static boolean exportSurveyData(Context context, String path, WireSurvey surveyData) {
        String sheetName = context.getString(R.string.wireCollectSheet);
        final HSSFWorkbook workbook = new HSSFWorkbook();
        // 创建一个Excel的Sheet页面
        final HSSFSheet sheet = workbook.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);

        //标题栏式
        HSSFCellStyle title1 = createCellStyle(workbook, (short) 8, (short) 12, true, true);
        HSSFCellStyle title2 = createCellStyle(workbook, (short) 8, (short) 12, true, false);
        //文字样式
        HSSFCellStyle cellStyle = createCellStyle(workbook, (short) 63, (short) 10, true, false);

        //标题行
        String[] strTitle = new String[]{context.getString(R.string.stationWire),context.getString(R.string.wireLocation),context.getString(R.string.wire_target), context.getString(R.string.wire_level_dial_degree), context.getString(R.string.observation_angleHalf), context.getString(R.string.observation_angleAverage), context.getString(R.string.observation_angleMoreWithColon)};
        // Row 0 holds the headers, and rowNo starts at 0, so the first ++rowNo writes the first
        // station at row 1.
        HSSFRow row = sheet.createRow(0);
        row.setHeight((short) (500));
        for (int i = 0; i < strTitle.length; i++) {
            HSSFCell cell = row.createCell(i);
            cell.setCellStyle(title1);
            cell.setCellValue(strTitle[i]);
        }

        int rowNo = 0;
        WirePointSurvey leftWirePointSurvey;
        WirePointSurvey rightWirePointSurvey;
        for (WireStationSurvey stationSurvey : surveyData.getStationSurveys()) {
            // The left and right point surveys of the first round name the sides below; each
            // round's angle and distance cells use that round's own readings. A station with no
            // rounds throws here.
            leftWirePointSurvey = stationSurvey.getRoundSurveys().get(0).getLeftWirePointSurvey();
            rightWirePointSurvey = stationSurvey.getRoundSurveys().get(0).getRightWirePointSurvey();
            //导线边
            int startRow = rowNo + 1;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                // Pre-increment moves rowNo to the round's first row; after the four createRow
                // calls, rowNo points at the round's last row, which the later merges count back
                // from.
                HSSFRow row1 = sheet.createRow(++rowNo);
                HSSFCell cell1 = row1.createCell(0);
                cell1.setCellStyle(cellStyle);
                cell1.setCellValue(stationSurvey.getStationPoint().getPointName());

                HSSFCell cell2 = row1.createCell(1);
                cell2.setCellStyle(cellStyle);
                cell2.setCellValue(context.getString(R.string.left1));

                HSSFCell cell3 = row1.createCell(2);
                cell3.setCellStyle(cellStyle);
                cell3.setCellValue(roundSurvey.getLeftFrontPoint().getPointName());

                HSSFCell cell4 = row1.createCell(3);
                cell4.setCellStyle(cellStyle);
                cell4.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getLeftWirePointSurvey().getFrontSideHAngle()));

                HSSFCell cell5 = row1.createCell(4);
                cell5.setCellStyle(cellStyle);
                cell5.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getLeftAverageAngle()));

                HSSFCell cell6 = row1.createCell(5);
                cell6.setCellStyle(cellStyle);
                cell6.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getAverageAngle()));

                HSSFCell cell7 = row1.createCell(6);
                cell7.setCellStyle(cellStyle);
                // The station-wide average goes on every round's first row, but the merge of
                // column 6 at the end of the station shows only the first round's copy.
                double[] averageAngle = stationSurvey.getAverageAngle();
                if(averageAngle!=null){
                    cell7.setCellValue(ControlGlobalConstant.showAngleText(averageAngle[0]));
                }
                row1 = sheet.createRow(++rowNo);
                HSSFCell cell8 = row1.createCell(2);
                cell8.setCellStyle(cellStyle);
                cell8.setCellValue(roundSurvey.getLeftBackPoint().getPointName());
                HSSFCell cell9 = row1.createCell(3);
                cell9.setCellStyle(cellStyle);
                cell9.setCellValue(numWithUnit(roundSurvey.getLeftWirePointSurvey().getBackSideHAngle(), TYPE_ANGLE));
                // rowNo-1 and rowNo are the two left-side rows just written, so the side label in
                // column 1 and the half-round value in column 4 each span both rows.
                setCRABorder(workbook, new CellRangeAddress(rowNo-1, rowNo,1, 1), sheet);
                setCRABorder(workbook, new CellRangeAddress(rowNo-1, rowNo, 4, 4), sheet);

                row1 = sheet.createRow(++rowNo);
                HSSFCell cell10 = row1.createCell(1);
                cell10.setCellStyle(cellStyle);
                cell10.setCellValue(context.getString(R.string.right1));

                cell1 = row1.createCell(2);
                cell1.setCellStyle(cellStyle);
                cell1.setCellValue(roundSurvey.getRightFrontPoint().getPointName());
                cell3 = row1.createCell(3);
                cell3.setCellStyle(cellStyle);
                cell3.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getRightWirePointSurvey().getFrontSideHAngle()));
                cell6 = row1.createCell(4);
                cell6.setCellStyle(cellStyle);
                cell6.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getRightAverageAngle()));

                row1 = sheet.createRow(++rowNo);
                cell8 = row1.createCell(2);
                cell8.setCellStyle(cellStyle);
                cell8.setCellValue(roundSurvey.getRightBackPoint().getPointName());
                cell9 = row1.createCell(3);
                cell9.setCellStyle(cellStyle);
                cell9.setCellValue(ControlGlobalConstant.showAngleText(roundSurvey.getRightWirePointSurvey().getBackSideHAngle()));
                setCRABorder(workbook, new CellRangeAddress(rowNo-1, rowNo, 1, 1), sheet);
                setCRABorder(workbook, new CellRangeAddress(rowNo-1, rowNo, 4, 4), sheet);
                // rowNo-3 to rowNo spans all four rows of this round, so the round average in
                // column 5 covers both the left and the right side.
                setCRABorder(workbook, new CellRangeAddress(rowNo-3, rowNo, 5, 5), sheet);
            }
            // With two rounds starting from rowNo 0, the rounds fill rows 1 to 8, so columns 0 and
            // 6 merge over rows 1 to 8 and the side-length header goes on row 9.
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 0, 0), sheet);
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 6, 6), sheet);
            //边长汇总
            rowNo++;
            HSSFRow row1 = sheet.createRow(rowNo);
            // The last two titles are the same string, and the merge of columns 5 and 6 just below
            // shows it once.
            String[] strTitle1 = new String[]{context.getString(R.string.wire_sideName), context.getString(R.string.observationN), context.getString(R.string.left1), context.getString(R.string.right1), context.getString(R.string.observation_SDAverage), context.getString(R.string.observation_SDMore), context.getString(R.string.observation_SDMore)};
            for (int i = 0; i < strTitle1.length; i++) {
                HSSFCell cell = row1.createCell(i);
                cell.setCellStyle(title2);
                cell.setCellValue(strTitle1[i]);
            }
            setCRABorder(workbook, new CellRangeAddress(rowNo, rowNo, 5, 6), sheet);

            //写入一测边
            int number = 0;
            startRow = rowNo + 1;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                row1 = sheet.createRow(++rowNo);
                HSSFCell cell = row1.createCell(0);
                cell.setCellStyle(cellStyle);
                // The side name always uses the first round's left front point, so every row of
                // this block carries the same name, and the column 0 merge collapses them.
                cell.setCellValue(stationSurvey.getStationPoint().getPointName() + "-" + leftWirePointSurvey.getFrontPoint().getPointName());
                HSSFCell cell1 = row1.createCell(1);
                cell1.setCellStyle(cellStyle);
                // Rounds are numbered from 1 inside each side block; number is reset before the
                // second block.
                cell1.setCellValue(++number);
                HSSFCell cell2 = row1.createCell(2);
                cell2.setCellStyle(cellStyle);
                cell2.setCellValue(numWithUnit(roundSurvey.getLeftWirePointSurvey().getFrontSideSD(), TYPE_DISTANCE));
                HSSFCell cell3 = row1.createCell(3);
                cell3.setCellStyle(cellStyle);
                cell3.setCellValue(numWithUnit(roundSurvey.getRightWirePointSurvey().getBackSideSD(), TYPE_DISTANCE));
                HSSFCell cell4 = row1.createCell(4);
                cell4.setCellStyle(cellStyle);
                cell4.setCellValue(numWithUnit(roundSurvey.getAverageFrontSideSD(), TYPE_DISTANCE));
                HSSFCell cell5 = row1.createCell(5);
                cell5.setCellStyle(cellStyle);
                // The same station average is written on each row, then columns 5 and 6 are merged
                // over the block so that it appears once.
                cell5.setCellValue(numWithUnit(stationSurvey.getAverageDistance()[0], TYPE_DISTANCE));
            }
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 5, 6), sheet);
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 0, 0), sheet);
            //写入二测边
            number = 0;
            startRow = rowNo + 1;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                row1 = sheet.createRow(++rowNo);
                HSSFCell cell = row1.createCell(0);
                cell.setCellStyle(cellStyle);
                // The second side is named from the first round's left back point; the left back
                // and right front distances of each round fill its Left and Right columns, the
                // reverse of the first block.
                cell.setCellValue(stationSurvey.getStationPoint().getPointName() + "-" + leftWirePointSurvey.getBackPoint().getPointName());
                HSSFCell cell1 = row1.createCell(1);
                cell1.setCellStyle(cellStyle);
                cell1.setCellValue(++number);
                HSSFCell cell2 = row1.createCell(2);
                cell2.setCellStyle(cellStyle);
                cell2.setCellValue(numWithUnit(roundSurvey.getLeftWirePointSurvey().getBackSideSD(), TYPE_DISTANCE));
                HSSFCell cell3 = row1.createCell(3);
                cell3.setCellStyle(cellStyle);
                cell3.setCellValue(numWithUnit(roundSurvey.getRightWirePointSurvey().getFrontSideSD(), TYPE_DISTANCE));
                HSSFCell cell4 = row1.createCell(4);
                cell4.setCellStyle(cellStyle);
                cell4.setCellValue(numWithUnit(roundSurvey.getAverageBackSideSD(), TYPE_DISTANCE));
                HSSFCell cell5 = row1.createCell(5);
                cell5.setCellStyle(cellStyle);
                cell5.setCellValue(numWithUnit(stationSurvey.getAverageDistance()[1], TYPE_DISTANCE));
            }
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 0, 0), sheet);
            setCRABorder(workbook, new CellRangeAddress(startRow, rowNo, 5, 6), sheet);
            // Leaves one empty row between station blocks; with the two-round example, the blocks
            // end at row 13 and the next station starts at row 15.
            rowNo++;
        }
        // Only file writing turns into false; an exception while building the sheet, such as a
        // station with no rounds, propagates to the caller.
        return createXLS(path, workbook);
    }

    /**
     * Writes a traverse adjustment table in which each point takes two rows and each line's values
     * sit in columns 4 to 9, merged across the boundary between two points. It appends to
     * linesData, which must then hold at least as many items as pointsData, or get(i) throws.
     */
    public static boolean exportBalanceCalData(Context context,ArrayList<LeftAndRightItem> pointsData,ArrayList<MiddleItem> linesData, double distance, String path, String comment) {
        // This adds an item to the caller's own list, so the list grows by one on every call.
        linesData.add(new MiddleItem(distance, -1));
        String sheetName = context.getString(R.string.wireBalanceSheet);
        final HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFCellStyle title = createCellStyle(workbook, (short) 8, (short) 12, true, true);
        HSSFCellStyle title2 = createCellStyle(workbook, (short) 63, (short) 10, true, false);
        HSSFCellStyle cellStyle = createCellStyle(workbook, (short) 63, (short) 10, false, false);
        // 创建一个Excel的Sheet页面
        final HSSFSheet sheet = workbook.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);

        //1.标题
        setCRABorder(workbook, new CellRangeAddress(0, 1, 0, 11), sheet);
        HSSFCell cell = sheet.createRow(0).createCell(0);
        cell.setCellStyle(title);
        cell.setCellValue(context.getString(R.string.wireBalanceSheet));

        //2.标题一
        HSSFRow row = sheet.createRow(2);
        // The empty strings fill the second cell of each column pair that the row 2 merges of
        // columns 6 to 7, 8 to 9 and 10 to 11 join under one heading.
        String[] rowStrArr = new String[]{
                context.getString(R.string.pointName),
                context.getString(R.string.observationAngle),
                context.getString(R.string.correctTimes),
                context.getString(R.string.correctAngle),
                context.getString(R.string.coordinateAzimuth),
                context.getString(R.string.distanceWithM),
                context.getString(R.string.incrementalCal), "",
                context.getString(R.string.incrementalCorrect), "",
                context.getString(R.string.coordinateCal), ""
        };

        // Columns 0 to 5 have no second-level heading, so each is merged down through row 3; only
        // columns 6 to 11 get the sub-headings written into row 3.
        setCRABorder(workbook, new CellRangeAddress(2, 3, 0, 0), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 3, 1, 1), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 3, 2, 2), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 3, 3, 3), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 3, 4, 4), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 3, 5, 5), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 2, 6, 7), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 2, 8, 9), sheet);
        setCRABorder(workbook, new CellRangeAddress(2, 2, 10, 11), sheet);
        for (int i = 0; i < rowStrArr.length; i++) {
            HSSFCell c = row.createCell(i);
            c.setCellStyle(title);
            c.setCellValue(rowStrArr[i]);
        }

        //3.标题二
        row = sheet.createRow(3);
        String[] rowStrArr4 = new String[]{
                "△x",
                "△y",
                "(△x)",
                "(△y)",
                "x",
                "y"
        };
        for (int i = 0; i < rowStrArr4.length; i++) {
            HSSFCell c = row.createCell(i + 6);
            c.setCellStyle(title);
            c.setCellValue(rowStrArr4[i]);
        }

        //4.内容1
        int number = 3;
        for (int i = 0; i < pointsData.size(); i++) {
            // The first of the point's two rows holds the point's own values: name, angles and
            // coordinates in columns 0 to 3, 10 and 11.
            row = sheet.createRow(++number);
            cell = row.createCell(0);
            cell.setCellStyle(title2);
            LeftAndRightItem item = pointsData.get(i);
            cell.setCellValue(item.getStationName());

            cell = row.createCell(1);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(item.getObservationAngle(), TYPE_ANGLE));

            cell = row.createCell(2);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(item.getCorrectTimes(), TYPE_ANGLE));

            cell = row.createCell(3);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(item.getCorrectAngle(), TYPE_ANGLE));

            cell = row.createCell(10);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(item.getX(), TYPE_DISTANCE));

            cell = row.createCell(11);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(item.getY(), TYPE_DISTANCE));

            if (i == 0) {
                cell = row.createCell(4);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getCoordinateAzimuth(), TYPE_ANGLE));

                cell = row.createCell(5);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getDistance(), TYPE_DISTANCE));

                cell = row.createCell(6);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalX(), TYPE_DISTANCE));

                cell = row.createCell(7);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalY(), TYPE_DISTANCE));

                cell = row.createCell(8);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalCorrectX(), TYPE_DISTANCE));

                cell = row.createCell(9);
                cell.setCellStyle(title2);
                cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalCorrectY(), TYPE_DISTANCE));
            }

            // The second row carries line i in columns 4 to 9; for the last point this reads the
            // item appended at the top of the method when linesData has exactly one more item than
            // pointsData.
            row = sheet.createRow(++number);
            cell = row.createCell(4);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getCoordinateAzimuth(), TYPE_ANGLE));

            cell = row.createCell(5);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getDistance(), TYPE_DISTANCE));

            cell = row.createCell(6);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalX(), TYPE_DISTANCE));

            cell = row.createCell(7);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalY(), TYPE_DISTANCE));

            cell = row.createCell(8);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalCorrectX(), TYPE_DISTANCE));

            cell = row.createCell(9);
            cell.setCellStyle(title2);
            cell.setCellValue(numWithUnit(linesData.get(i).getIncrementalCorrectY(), TYPE_DISTANCE));
            //合并单元格
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 0, 0), sheet);
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 1, 1), sheet);
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 2, 2), sheet);
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 3, 3), sheet);
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 10, 10), sheet);
            setCRABorder(workbook, new CellRangeAddress(number - 1, number, 11, 11), sheet);
            // With three points on rows 4 to 9, i = 0 merges the line columns over rows 4 to 6 and
            // i = 1 over rows 7 to 8. The last point's row 9 gets no merge, so each line sits
            // between the two points it joins.
            if ((i != pointsData.size() - 1)) {
                if (i == 0) {
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 4, 4), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 5, 5), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 6, 6), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 7, 7), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 8, 8), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number - 1, number + 1, 9, 9), sheet);
                } else {
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 4, 4), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 5, 5), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 6, 6), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 7, 7), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 8, 8), sheet);
                    setCRABorder(workbook, new CellRangeAddress(number, number + 1, 9, 9), sheet);
                }
            }
        }

        //5.附加文字
        row = sheet.createRow(++number);
        cell = row.createCell(0);
        cell.setCellStyle(title2);
        cell.setCellValue(context.getString(R.string.auxiliary));
        setCRABorder(workbook, new CellRangeAddress(number, number + 6, 0, 0), sheet);
        cell = row.createCell(1);
        cell.setCellStyle(cellStyle);
        cell.setCellValue(comment);
        setCRABorder(workbook, new CellRangeAddress(number, number + 6, 1, 11), sheet);

        return createXLS(path, workbook);
    }

    /**
     * Formats one point as a single CRLF-terminated line. An available point writes name, the code
     * "10", N and E with a trailing comma; otherwise it writes name, "00" and five empty fields.
     */
    private static String addStationPoint(WirePointBean wirePointBean) {
        StringBuilder sb = new StringBuilder();
        if (wirePointBean.isAvailable()) {
            sb.append(wirePointBean.getPointName());
            sb.append(",");
            sb.append("10");
            sb.append(",");
            sb.append(wirePointBean.getN());
            sb.append(",");
            sb.append(wirePointBean.getE());
            sb.append(",");
            sb.append("\r\n");
        } else {
            sb.append(wirePointBean.getPointName());
            sb.append(",");
            sb.append("00");
            sb.append(",,,,,");
            sb.append("\r\n");
        }
        return sb.toString();
    }

    /**
     * Writes a sectioned text file in this order: [NET], [PARA], then all [STATION] lines, then
     * all [OBSER] lines. Stations and observations are collected in separate builders because each
     * station adds to both sections. Every station must have at least one round, or get(0) throws.
     */
    public static boolean exportData2SouthMap(String path, WireSurvey survey) {
        StringBuilder sbStation = new StringBuilder();
        StringBuilder sbRound = new StringBuilder();
        sbStation.append("[STATION]");
        sbStation.append("\r\n");
        sbRound.append("[OBSER]");
        sbRound.append("\r\n");

        // Used to spot the last station; with no stations the loop is skipped and only the headers
        // and the two empty section tags are written.
        int stationCount = survey.getStationSurveys().size();
        int stationIndex = 0;

        for (WireStationSurvey stationSurvey : survey.getStationSurveys()) {
            WirePointBean wirePointBean = stationSurvey.getStationPoint();

            //起始测站
            if (stationIndex == 0) {
                // The point before the first station is taken from the first station's first round
                // (left front), so n stations give n + 2 station lines.
                sbStation.append(addStationPoint(stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint()));
            }

            sbStation.append(addStationPoint(wirePointBean));
            //结束测站
            if (stationIndex == stationCount - 1) {
                // The point after the last station is taken from the last station's first round
                // (left back).
                sbStation.append(addStationPoint(stationSurvey.getRoundSurveys().get(0).getLeftBackPoint()));
            }


            // These three totals run over all rounds of the station and are divided by count after
            // the loop.
            double fAngle = 0;
            double count = 0;
            double distance = 0;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = roundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = roundSurvey.getRightWirePointSurvey();
                count += 1.0f;
                fAngle += leftWirePointSurvey.getBackSideVAngle();
                // Each round contributes the mean of its left back and right front slope
                // distances; for example, 100.0 and 100.2 add 100.1.
                distance += (leftWirePointSurvey.getBackSideSD() + rightWirePointSurvey.getFrontSideSD()) / 2;
            }

            // Horizontal angle taken from the station's stored average, the same value as column 6
            // of the survey sheet.
            double hAngle = stationSurvey.getAverageAngle()[0];
            double dAvg = distance / count;

            double fAvg = fAngle / count;
            // 平距 = 斜距 * cos(平均竖直角)
            distance = Math.cos(Math.toRadians(fAvg)) * dAvg;
            Log.e("角度输出", distance + "," + dAvg);
            // The first observation line per station names only the station and its left front
            // point, with empty fields before the trailing "1".
            sbRound.append(wirePointBean.getPointName());
            sbRound.append(",");
            sbRound.append(stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName());
            sbRound.append(",");
            sbRound.append(",,,,,,,,,,,");
            sbRound.append("1");
            sbRound.append("\r\n");

            // The second line gives the left back point, the angle converted by degreeToMin and
            // the horizontal distance written as Java's default double text.
            sbRound.append(wirePointBean.getPointName());
            sbRound.append(",");
            sbRound.append(stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName());
            sbRound.append(",");
            sbRound.append(degreeToMin(hAngle));
            sbRound.append(",");
            sbRound.append(distance);
            sbRound.append(",,,,,,,,,,");
            sbRound.append("1");
            sbRound.append("\r\n");

            stationIndex++;
        }

        // The [NET] and [PARA] headers are built last but placed first, ahead of the accumulated
        // station and observation text.
        StringBuilder sb = new StringBuilder();
        sb.append("[NET]");
        sb.append("\r\n");
        sb.append("Name:");
        sb.append(survey.getWireName());
        sb.append("\r\n");
        sb.append("Organ:ACME MAPPING");
        sb.append("\r\n");
        sb.append("Obser:ACME");
        sb.append("\r\n");
        sb.append("Computer:ACME");
        sb.append("\r\n");
        sb.append("Recorder:ACME");
        sb.append("\r\n");
        sb.append("Remark:");
        sb.append(survey.getWireName());
        sb.append("\r\n");
        sb.append("Software:南方平差易2002");
        sb.append("\r\n");

        sb.append("[PARA]");
        sb.append("\r\n");
        sb.append("MO:");
        sb.append("\r\n");
        sb.append("MS:");
        sb.append("\r\n");
        sb.append("MR:");
        sb.append("\r\n");
        sb.append("DistanceError:");
        sb.append("\r\n");
        sb.append("DistanceMethod:");
        sb.append("\r\n");
        sb.append("LevelMethod:");
        sb.append("\r\n");
        sb.append("Mothed:");
        sb.append("\r\n");
        sb.append("LevelTrigon:");
        sb.append("\r\n");
        sb.append("TrigonObser:");
        sb.append("\r\n");
        sb.append("Times:");
        sb.append("\r\n");
        sb.append("Level:");
        sb.append("\r\n");
        sb.append("Level1:");
        sb.append("\r\n");
        sb.append("Limit:");
        sb.append("\r\n");
        sb.append("Format:");
        sb.append("\r\n");
        sb.append(sbStation.toString());
        sb.append(sbRound.toString());
        return createTXT(path, sb.toString());
    }

    /**
     * Formats value × 36000 through anglePrintf, then turns the printed angle string into a
     * number. It removes the minute and second marks and every period, and turns the degree mark
     * into the decimal point.
     */
    private static double degreeToMin(double value) {
        String str = BaseCalculateManager.getInstance().anglePrintf(value * 10 * 60 * 60, 3, 2);
        double result = 0;
        try {
            // A string such as "12°34′56.78″" becomes "12.345678"; a period removed before the
            // degree mark is replaced keeps only one decimal point.
            str = str.replace("′", "").replace("″", "").replace(".", "").replace("°", ".");
            Log.e("导线测试", str + "");
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            Log.e("导线测试", "转换失败");
        }

        // On a parse failure the method logs and returns 0, so the observation line then carries
        // an angle of 0.0.
        return result;
    }
}
