/*
 * Exports a traverse survey, held in WireSurvey, its station surveys and their round surveys, as
 * spreadsheet and text files. Each public export method builds one fresh HSSFWorkbook sheet and
 * walks stations and then rounds. It keeps a single running row index, creating each row just
 * before filling it, and calls setCRABorder after a block's rows exist so spans can be merged and
 * centred. The spreadsheet exports end by handing the workbook to createXLS and return its success
 * flag, while exportData2SouthMap assembles bracketed text sections and writes them through
 * createTXT. numWithUnit, zenith, degreeToMin and createCellStyle are the shared formatting
 * helpers, and the class holds no state.
 */
package com.garnovex.moudleCollect.wire;

import android.content.Context;
import android.util.Log;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.wire.balance.LeftAndRightItem;
import com.garnovex.moudleCollect.wire.balance.MiddleItem;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WirePointSurvey;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;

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
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Holds only static export methods and helpers with no fields, so every call starts from a new
 * workbook or buffer and calls never affect each other.
 */
public class WireExportUtil {
    public WireExportUtil() {

    }

    /**
     * 普通导出
     */
    public static boolean exportSurveyData(Context context, String path, WireSurvey wireSurvey) {
        // Lays out one sheet: a header at row 0, then for each station a horizontal-angle block of
        // four rows per round, followed by two distance blocks of one row per round (front sides,
        // then back sides). startRowNum always holds the index of the last row written, and each
        // block pre-increments it before creating a row. A later block that forgot the increment
        // would overwrite the previous row.
        String sheetName = context.getString(R.string.wireCollectSheet);
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);
        // POI measures the default column width in characters, so every column is about 20
        // characters wide unless a cell's text wraps.
        sheet.setDefaultColumnWidth(20);
        // Arguments are font colour palette index, font size in points, horizontal centring and
        // bold. This bold, centred style is used only for the top header row.
        HSSFCellStyle cellStyleHead = createCellStyle(wb, (short) 8, (short) 12, true, true);
        // Used only for the distance header rows of each station. All data cells use
        // cellStyleContent2 instead.
        HSSFCellStyle cellStyleContent = createCellStyle(wb, (short) 8, (short) 12, true, false);
        HSSFCellStyle cellStyleContent2 = createCellStyle(wb, (short) 63, (short) 10, true, false);
        HSSFRow row = sheet.createRow(0);
        // POI row height is in twips (1/20 point), so 500 gives a 25-point header row that leaves
        // room for wrapped titles.
        row.setHeight((short) 500);
        String[] title1 = {
                context.getString(R.string.stationWire),
                context.getString(R.string.wireLocation),
                context.getString(R.string.wire_target),
                context.getString(R.string.wire_level_dial_degree),
                context.getString(R.string.observation_angleHalf),
                context.getString(R.string.observation_angleAverage),
                context.getString(R.string.observation_angleMoreWithColon)
        };
        // Header cells fill columns 0..6, matching the seven column positions the angle rows use
        // below.
        for (int i = 0; i < title1.length; i++) {
            HSSFCell cellhead = row.createCell(i);
            cellhead.setCellStyle(cellStyleHead);
            cellhead.setCellValue(title1[i]);
        }
        // Starts on the header row, so the first pre-increment puts the first data row at index 1.
        int startRowNum = 0;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            // First row of this station's angle block. After the rounds loop it bounds the merges
            // of the station-name column 0 and the station-average column 6. With two rounds the
            // block spans rows 1..8 and both columns are merged over 1..8.
            int startStationRow = startRowNum + 1;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                // Each round carries a left-face and a right-face point survey. The four rows
                // below take their readings from these two objects and their point names from the
                // round itself.
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                // First of the four rows for this round: station name, left-face label, front
                // target name, front reading, left half-round mean, round mean and station mean.
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                cell1.setCellValue(context.getString(R.string.left1));
                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                cell2.setCellValue(wireRoundSurvey.getLeftFrontPoint().getPointName());
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                cell3.setCellValue(ControlGlobalConstant.showAngleText(leftWirePointSurvey.getFrontSideHAngle()));
                HSSFCell cell4 = row.createCell(4);
                cell4.setCellStyle(cellStyleContent2);
                cell4.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getLeftAverageAngle()));
                HSSFCell cell5 = row.createCell(5);
                cell5.setCellStyle(cellStyleContent2);
                cell5.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getAverageAngle()));
                HSSFCell cell6 = row.createCell(6);
                cell6.setCellStyle(cellStyleContent2);
                // The station mean is written on every round's first row, but after the
                // station-wide merge of column 6 only the value in the station's first row stays
                // visible. A null array leaves the styled cell empty instead of failing.
                double[] average = wireStationSurvey.getAverageAngle();
                if (average != null) {
                    cell6.setCellValue(ControlGlobalConstant.showAngleText(average[0]));
                }

                // Second row: left face, back target. Columns 0, 1 and 4..6 stay empty so the
                // merges below can cover them.
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell22 = row.createCell(2);
                cell22.setCellStyle(cellStyleContent2);
                cell22.setCellValue(wireRoundSurvey.getLeftBackPoint().getPointName());
                HSSFCell cell33 = row.createCell(3);
                cell33.setCellStyle(cellStyleContent2);
                // Goes through numWithUnit, so a NaN back-side reading becomes an empty cell,
                // whereas the front-side reading above is formatted directly.
                cell33.setCellValue(numWithUnit(leftWirePointSurvey.getBackSideHAngle(), TYPE_ANGLE));

                // Merges the two left-face rows in the face-label column 1 and the left half-round
                // column 4. For the first round startRowNum is 2, so both merges span rows 1..2.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 1, 1), sheet);
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 4, 4), sheet);

                // Third row: right face, front target, with the right half-round mean in column 4.
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell23 = row.createCell(1);
                cell23.setCellStyle(cellStyleContent2);
                cell23.setCellValue(context.getString(R.string.right1));
                HSSFCell cell24 = row.createCell(2);
                cell24.setCellStyle(cellStyleContent2);
                cell24.setCellValue(wireRoundSurvey.getRightFrontPoint().getPointName());
                HSSFCell cell25 = row.createCell(3);
                cell25.setCellStyle(cellStyleContent2);
                cell25.setCellValue(ControlGlobalConstant.showAngleText(rightWirePointSurvey.getFrontSideHAngle()));
                HSSFCell cell26 = row.createCell(4);
                cell26.setCellStyle(cellStyleContent2);
                cell26.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getRightAverageAngle()));

                // Fourth row: right face, back target. The face label and mean cells are left for
                // the merges that follow.
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell34 = row.createCell(2);
                cell34.setCellStyle(cellStyleContent2);
                cell34.setCellValue(wireRoundSurvey.getRightBackPoint().getPointName());
                HSSFCell cell35 = row.createCell(3);
                cell35.setCellStyle(cellStyleContent2);
                cell35.setCellValue(ControlGlobalConstant.showAngleText(rightWirePointSurvey.getBackSideHAngle()));

                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 1, 1), sheet);
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 4, 4), sheet);
                // The round mean in column 5 covers all four rows of the round, from startRowNum -
                // 3 to startRowNum, for example rows 1..4 for the first round.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 3, startRowNum, 5, 5), sheet);

            }
            // Runs once per station after all its rounds, when the station's last angle row is
            // known.
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 0, 0), sheet);
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 6, 6), sheet);


            // The distance header row follows directly after the angle block, with no gap row.
            startRowNum++;
            row = sheet.createRow(startRowNum);
            // observation_SDMore appears twice so that columns 5 and 6 both carry the title before
            // they are merged into one cell at the next merge call.
            String[] title2 = {
                    context.getString(R.string.wire_sideName),
                    context.getString(R.string.observationN),
                    context.getString(R.string.left1),
                    context.getString(R.string.right1),
                    context.getString(R.string.observation_SDAverage),
                    context.getString(R.string.observation_SDMore),
                    context.getString(R.string.observation_SDMore),
            };
            for (int i = 0; i < title2.length; i++) {
                HSSFCell cell = row.createCell(i);
                cell.setCellStyle(cellStyleContent);
                cell.setCellValue(title2[i]);
            }
            // Merges the two duplicated titles across columns 5..6 of the header row only.
            setCRABorder(wb, new CellRangeAddress(startRowNum, startRowNum, 5, 6), sheet);
            // First data row of the front-side distance block, kept to bound the column merges
            // after the loop.
            int startRow = startRowNum + 1;
            // Numbers the rounds 1..n in column 1. It is reset to 0 for the back-side block.
            int count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                // Side name written as "station-front target", for example "A-B" when station A
                // has left-face front point B.
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getFrontPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                // Each row pairs the left-face front slope distance with the right-face back slope
                // distance, and column 4 holds the round's own front-side average of the two.
                cell2.setCellValue(numWithUnit(leftWirePointSurvey.getFrontSideSD(), TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                cell3.setCellValue(numWithUnit(rightWirePointSurvey.getBackSideSD(), TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(4);
                cell4.setCellStyle(cellStyleContent2);
                cell4.setCellValue(numWithUnit(wireRoundSurvey.getAverageFrontSideSD(), TYPE_DISTANCE));
                HSSFCell cell5 = row.createCell(5);
                cell5.setCellStyle(cellStyleContent2);
                // The station front-side mean is index 0 of getAverageDistance. It is written on
                // every row but is visible once after the block-wide merge of columns 5..6.
                cell5.setCellValue(numWithUnit(wireStationSurvey.getAverageDistance()[0], TYPE_DISTANCE));

            }
            // A two-dimensional merge: rows startRow..startRowNum by columns 5..6. It holds a
            // single station mean across all rounds.
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 5, 6), sheet);
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);

            // Restarts the row marker and the round counter for the back-side block, which mirrors
            // the front block with the back point and index 1 of the station mean.
            startRow = startRowNum + 1;
            count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getBackPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                // Mirrors the front block: the left-face back distance sits beside the right-face
                // front distance.
                cell2.setCellValue(numWithUnit(leftWirePointSurvey.getBackSideSD(), TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                cell3.setCellValue(numWithUnit(rightWirePointSurvey.getFrontSideSD(), TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(4);
                cell4.setCellStyle(cellStyleContent2);
                cell4.setCellValue(numWithUnit(wireRoundSurvey.getAverageBackSideSD(), TYPE_DISTANCE));
                HSSFCell cell5 = row.createCell(5);
                cell5.setCellStyle(cellStyleContent2);
                cell5.setCellValue(numWithUnit(wireStationSurvey.getAverageDistance()[1], TYPE_DISTANCE));
            }
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 5, 6), sheet);

            // Skips one row index that is never created, so a blank row separates consecutive
            // stations.
            startRowNum++;
        }

        // The sheet is complete only here. Any exception from writing it is turned into a false
        // return by createXLS.
        return createXLS(path, wb);
    }
    /**
     * 注意 V角的拆分
     */
    public static boolean exportSurveyData2(Context context, String path, WireSurvey wireSurvey) {
        // Same traversal as exportSurveyData, but each station gets its own header row. An
        // instrument-height column 1 shifts the angle columns one place right, a vertical-angle
        // block with a computed index correction follows the horizontal block, and the distance
        // columns show slope or horizontal distance according to wireSurvey.isSD().
        String sheetName = context.getString(R.string.wireCollectSheet);
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);




        HSSFCellStyle cellStyleHead = createCellStyle(wb, (short) 8, (short) 12,true,true);
        // Unlike the other exports, this header style is also centred vertically, because its
        // header rows are 25 points tall.
        setCenter(cellStyleHead);
        createCellStyle(wb, (short) 8, (short) 12,true,false);
        HSSFCellStyle cellStyleContent2 = createCellStyle(wb, (short) 63, (short) 10,true,false);

        // Declared without a value because every station, not the method start, creates the first
        // header row.
        HSSFRow row ;

        // Starts at -1 because each station pre-increments before writing its header, which puts
        // the first header at row 0.
        int startRowNum = -1;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            startRowNum++;
            String[] title1 = {
                    context.getString(R.string.stationWire),
                    context.getString(R.string.deviceHight),
                    context.getString(R.string.wireLocation),
                    context.getString(R.string.wire_target),
                    context.getString(R.string.wire_level_dial_degree),
                    context.getString(R.string.observation_angleHalf),
                    context.getString(R.string.observation_angleAverage),
                    context.getString(R.string.observation_angleMoreWithColon)
            };
            row = sheet.createRow(startRowNum);
            row.setHeight((short) 500);
            for (int i = 0; i < title1.length; i++) {
                HSSFCell cellhead = row.createCell(i);
                cellhead.setCellStyle(cellStyleHead);
                cellhead.setCellValue(title1[i]);
            }

            // First angle row of the station. It bounds the merges of the station, height and
            // station-mean columns after the rounds loop.
            int startStationRow = startRowNum + 1;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName());
                HSSFCell cellHeight = row.createCell(1);
                cellHeight.setCellStyle(cellStyleContent2);
                // Column 1 shows the station point's getTargetH value formatted as a distance.
                // Each round repeats it, and the merge of column 1 keeps only the first one
                // visible.
                cellHeight.setCellValue(ControlGlobalConstant.showDistanceText(wireStationSurvey.getStationPoint().getTargetH()));

                HSSFCell cell1 = row.createCell(2);
                cell1.setCellStyle(cellStyleContent2);
                cell1.setCellValue(context.getString(R.string.left1));
                HSSFCell cell2 = row.createCell(3);
                cell2.setCellStyle(cellStyleContent2);
                cell2.setCellValue(wireRoundSurvey.getLeftFrontPoint().getPointName());
                HSSFCell cell3 = row.createCell(4);
                cell3.setCellStyle(cellStyleContent2);
                cell3.setCellValue(ControlGlobalConstant.showAngleText(leftWirePointSurvey.getFrontSideHAngle()));
                HSSFCell cell4 = row.createCell(5);
                cell4.setCellStyle(cellStyleContent2);
                cell4.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getLeftAverageAngle()));
                HSSFCell cell5 = row.createCell(6);
                cell5.setCellStyle(cellStyleContent2);
                cell5.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getAverageAngle()));
                HSSFCell cell6 = row.createCell(7);
                cell6.setCellStyle(cellStyleContent2);
                // As in exportSurveyData, a null station mean leaves column 7 empty. Otherwise
                // only index 0 is shown, and only the first row stays visible after the merge.
                double[] average = wireStationSurvey.getAverageAngle();
                if (average != null) {
                    cell6.setCellValue(ControlGlobalConstant.showAngleText(average[0]));
                }

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell22 = row.createCell(3);
                cell22.setCellStyle(cellStyleContent2);
                cell22.setCellValue(wireRoundSurvey.getLeftBackPoint().getPointName());
                HSSFCell cell33 = row.createCell(4);
                cell33.setCellStyle(cellStyleContent2);
                cell33.setCellValue(numWithUnit(leftWirePointSurvey.getBackSideHAngle(), TYPE_ANGLE));

                // Everything sits one column to the right of exportSurveyData: face label in
                // column 2 and half-round mean in column 5, both merged over the two left-face
                // rows.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 2, 2), sheet);
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 5, 5), sheet);

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell23 = row.createCell(2);
                cell23.setCellStyle(cellStyleContent2);
                cell23.setCellValue(context.getString(R.string.right1));
                HSSFCell cell24 = row.createCell(3);
                cell24.setCellStyle(cellStyleContent2);
                cell24.setCellValue(wireRoundSurvey.getRightFrontPoint().getPointName());
                HSSFCell cell25 = row.createCell(4);
                cell25.setCellStyle(cellStyleContent2);
                cell25.setCellValue(ControlGlobalConstant.showAngleText(rightWirePointSurvey.getFrontSideHAngle()));
                HSSFCell cell26 = row.createCell(5);
                cell26.setCellStyle(cellStyleContent2);
                cell26.setCellValue(ControlGlobalConstant.showAngleText(wireRoundSurvey.getRightAverageAngle()));

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell34 = row.createCell(3);
                cell34.setCellStyle(cellStyleContent2);
                cell34.setCellValue(wireRoundSurvey.getRightBackPoint().getPointName());
                HSSFCell cell35 = row.createCell(4);
                cell35.setCellStyle(cellStyleContent2);
                cell35.setCellValue(ControlGlobalConstant.showAngleText(rightWirePointSurvey.getBackSideHAngle()));

                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 2, 2), sheet);
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 5, 5), sheet);
                // The round mean in column 6 spans the four rows of this round.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 3, startRowNum, 6, 6), sheet);

            }
            // Merges station name (0), instrument height (1) and station mean (7) over every angle
            // row of the station.
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 0, 0), sheet);
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 1, 1), sheet);
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 7, 7), sheet);


            //竖直角输出
            startRowNum++;
            // Vertical-block header. Columns 5..7 hold the index correction, the corrected
            // vertical angle and the target height.
            String[] title2 = {
                    context.getString(R.string.stationWire),
                    context.getString(R.string.deviceHight),
                    context.getString(R.string.wireLocation),
                    context.getString(R.string.wire_target),
                    context.getString(R.string.wire_vertical_dial_degree),
                    context.getString(R.string.correctIndex),
                    context.getString(R.string.verticalAngle),
                    context.getString(R.string.target_height)
            };
            // Header rows use the same 25-point height as the horizontal header.
            row = sheet.createRow(startRowNum);
            row.setHeight((short) 500);
            for (int i = 0; i < title2.length; i++) {
                HSSFCell cellhead = row.createCell(i);
                cellhead.setCellStyle(cellStyleHead);
                cellhead.setCellValue(title2[i]);
            }

            // First vertical-angle row, used to merge the station and height columns once the
            // block is done.
            int startVerticalRow = startRowNum + 1;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName());

                HSSFCell cellHeight = row.createCell(1);
                cellHeight.setCellStyle(cellStyleContent2);
                cellHeight.setCellValue(ControlGlobalConstant.showDistanceText(wireStationSurvey.getStationPoint().getTargetH()));

                HSSFCell cell1 = row.createCell(2);
                cell1.setCellStyle(cellStyleContent2);
                cell1.setCellValue(context.getString(R.string.left1));
                HSSFCell cell2 = row.createCell(3);
                cell2.setCellStyle(cellStyleContent2);
                cell2.setCellValue(wireRoundSurvey.getLeftFrontPoint().getPointName());
                HSSFCell cell3 = row.createCell(4);
                cell3.setCellStyle(cellStyleContent2);
                // The raw front reading is shown through SkinVerticalAngleDisplay, while the
                // computed columns use showAngleText.
                cell3.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(leftWirePointSurvey.getFrontSideVAngle()));

                // Half the amount by which the left-face front zenith reading and the right-face
                // back zenith reading miss 360 degrees. Example: readings of 89.9990 and 270.0030
                // sum to 360.0020, so the correction is (360.0020 - 360) / 2 = 0.0010 degrees.
                double halfVAngle = (zenith(leftWirePointSurvey.getFrontSideVAngle()) + zenith(rightWirePointSurvey.getBackSideVAngle()) - 360) / 2.0;
                HSSFCell cell4 = row.createCell(5);
                cell4.setCellStyle(cellStyleContent2);
                cell4.setCellValue(ControlGlobalConstant.showAngleText(halfVAngle));
                HSSFCell cell5 = row.createCell(6);
                cell5.setCellStyle(cellStyleContent2);
                // Vertical angle from the horizon: 90 minus the left zenith reading plus the
                // correction. With the example numbers this is 90 - 89.9990 + 0.0010 = 0.0020
                // degrees.
                cell5.setCellValue(ControlGlobalConstant.showAngleText(90 - zenith(leftWirePointSurvey.getFrontSideVAngle()) + halfVAngle));
                HSSFCell cell6 = row.createCell(7);
                cell6.setCellStyle(cellStyleContent2);
                // Target height of the left-face front point, formatted as a distance.
                cell6.setCellValue(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getFrontPoint().getTargetH()));

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell22 = row.createCell(3);
                cell22.setCellStyle(cellStyleContent2);
                cell22.setCellValue(wireRoundSurvey.getLeftBackPoint().getPointName());
                HSSFCell cell33 = row.createCell(4);
                cell33.setCellStyle(cellStyleContent2);
                cell33.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(leftWirePointSurvey.getBackSideVAngle()));

                // The same correction for the opposite pairing: the left-face back reading with
                // the right-face front reading.
                halfVAngle = (zenith(leftWirePointSurvey.getBackSideVAngle()) + zenith(rightWirePointSurvey.getFrontSideVAngle()) - 360 ) / 2.0;
                HSSFCell cell44 = row.createCell(5);
                cell44.setCellStyle(cellStyleContent2);
                cell44.setCellValue(ControlGlobalConstant.showAngleText(halfVAngle));
                HSSFCell cell55 = row.createCell(6);
                cell55.setCellStyle(cellStyleContent2);
                cell55.setCellValue(ControlGlobalConstant.showAngleText(90 - zenith(leftWirePointSurvey.getBackSideVAngle()) + halfVAngle));
                HSSFCell cell66 = row.createCell(7);
                cell66.setCellStyle(cellStyleContent2);
                cell66.setCellValue(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getBackPoint().getTargetH()));

                // Only the face-label column is merged here. The correction and angle columns hold
                // one value per row, so they need no merge.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 2, 2), sheet);

                // Right-face rows show only the raw readings. Their contribution is already folded
                // into the corrections on the left-face rows above.
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell23 = row.createCell(2);
                cell23.setCellStyle(cellStyleContent2);
                cell23.setCellValue(context.getString(R.string.right1));
                HSSFCell cell24 = row.createCell(3);
                cell24.setCellStyle(cellStyleContent2);
                cell24.setCellValue(wireRoundSurvey.getRightFrontPoint().getPointName());
                HSSFCell cell25 = row.createCell(4);
                cell25.setCellStyle(cellStyleContent2);
                cell25.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(rightWirePointSurvey.getFrontSideVAngle()));

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell34 = row.createCell(3);
                cell34.setCellStyle(cellStyleContent2);
                cell34.setCellValue(wireRoundSurvey.getRightBackPoint().getPointName());
                HSSFCell cell35 = row.createCell(4);
                cell35.setCellStyle(cellStyleContent2);
                cell35.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(rightWirePointSurvey.getBackSideVAngle()));

                // Merges the right-face label over its two rows.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 2, 2), sheet);

            }
            // Only the station and height columns span the whole vertical block.
            setCRABorder(wb, new CellRangeAddress(startVerticalRow, startRowNum, 0, 0), sheet);
            setCRABorder(wb, new CellRangeAddress(startVerticalRow, startRowNum, 1, 1), sheet);

            // The distance header goes on the row right after the vertical block, with no gap.
            startRowNum++;
            //距离输出
            String SDTitle = context.getString(wireSurvey.isSD() ? R.string.left1_sd : R.string.left1_hd);
            String SDTitle1 = context.getString(wireSurvey.isSD() ? R.string.right1_sd : R.string.right1_hd);
            // Column 1 gets an empty title and no data in this block, so the round number sits in
            // column 2 and the distances start at column 3.
            String[] title3 = {
                    context.getString(R.string.wire_sideName),
                    "",
                    context.getString(R.string.observationN),
                    SDTitle,
                    SDTitle1,
                    context.getString(R.string.observation_SDAverage),
            };
            row = sheet.createRow(startRowNum);
            for (int i = 0; i < title3.length; i++) {
                HSSFCell cell = row.createCell(i);
                cell.setCellStyle(cellStyleHead);
                cell.setCellValue(title3[i]);
            }
            // First row of the front-side distance block. Only column 0 is merged afterwards.
            int startRow = startRowNum + 1;
            int count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getFrontPoint().getPointName());
                HSSFCell cell1 = row.createCell(2);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(3);
                cell2.setCellStyle(cellStyleContent2);
                // The same isSD flag chooses which kind of distance each getter returns. A NaN
                // distance becomes an empty cell through numWithUnit.
                double leftSD = leftWirePointSurvey.getFrontSideD(wireSurvey.isSD());
                cell2.setCellValue(numWithUnit(leftSD, TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(4);
                cell3.setCellStyle(cellStyleContent2);
                double rightSD = rightWirePointSurvey.getBackSideD(wireSurvey.isSD());
                cell3.setCellValue(numWithUnit(rightSD, TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(5);
                cell4.setCellStyle(cellStyleContent2);
                // Column 5 is the round's own front-side average. This layout has no station-wide
                // mean column.
                double averageSD = wireRoundSurvey.getAverageFrontSideD(wireSurvey.isSD());
                cell4.setCellValue(numWithUnit(averageSD, TYPE_DISTANCE));

            }
            // Only the side-name column is merged. With one round the region is a single cell, and
            // setCRABorder just centres it.
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);


            // Back-side block: same layout, using the left-face back distance and the right-face
            // front distance.
            startRow = startRowNum + 1;
            count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getBackPoint().getPointName());
                HSSFCell cell1 = row.createCell(2);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(3);
                cell2.setCellStyle(cellStyleContent2);
                double leftSD = leftWirePointSurvey.getBackSideD(wireSurvey.isSD());
                cell2.setCellValue(numWithUnit(leftSD, TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(4);

                cell3.setCellStyle(cellStyleContent2);
                double rightSD = rightWirePointSurvey.getFrontSideD(wireSurvey.isSD());
                cell3.setCellValue(numWithUnit(rightSD, TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(5);
                cell4.setCellStyle(cellStyleContent2);
                double averageSD = wireRoundSurvey.getAverageBackSideD(wireSurvey.isSD());
                cell4.setCellValue(numWithUnit(averageSD, TYPE_DISTANCE));
            }
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);
            // Together with the pre-increment at the next station's header, this leaves one blank
            // row between stations.
            startRowNum++;
        }

        // Writes the finished workbook and reports whether the write succeeded.
        return createXLS(path, wb);
    }

    /** A stored vertical reading (counted from the horizon) as a zenith reading. */
    private static double zenith(double va) {
        // Scales degrees by 36000 into the unit verticalAngleTransform works in, converts with
        // mode 1, and scales back. For example, 90 degrees goes in as 3,240,000.
        return BaseCalculateManager.getInstance().verticalAngleTransform(va * 36000, 1) / 36000;
    }

    /**
     * Selects the formatter in numWithUnit. Any value other than TYPE_ANGLE is formatted as a
     * distance.
     */
    private static final int TYPE_ANGLE = 0;
    private static final int TYPE_DISTANCE = 1;
    private static String numWithUnit(double num, int type){
        // NaN marks a missing measurement and becomes an empty cell instead of a formatted number.
        if (Double.isNaN(num)) return "";
        if (type == TYPE_ANGLE){
            return ControlGlobalConstant.showAngleText(num);
        }else {
            return ControlGlobalConstant.showDistanceText(num);
        }
    }



    /**
     * 高程输出
     */
    public static boolean exportHeightData(Context context, String path, WireSurvey wireSurvey) {
        // Vertical readings and distances only: per station, a four-column header and four rows
        // per round of raw vertical readings, then the two distance blocks. There is no index
        // correction or vertical angle.
        String sheetName = context.getString(R.string.heightCollectSheet);
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);

        // Bold centred header style. Content cells all use cellStyleContent2.
        HSSFCellStyle cellStyleHead = createCellStyle(wb, (short) 8, (short) 12,true,true);
        createCellStyle(wb, (short) 8, (short) 12,true,false);
        HSSFCellStyle cellStyleContent2 = createCellStyle(wb, (short) 63, (short) 10,true,false);

        HSSFRow row ;

        // Starts at -1 so the first station's header lands on row 0.
        int startRowNum = -1;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            startRowNum++;
            String[] title1 = {
                    context.getString(R.string.stationWire),
                    context.getString(R.string.wireLocation),
                    context.getString(R.string.wire_target),
                    context.getString(R.string.wire_vertical_dial_degree),
            };
            row = sheet.createRow(startRowNum);
            row.setHeight((short) 500);
            for (int i = 0; i < title1.length; i++) {
                HSSFCell cellhead = row.createCell(i);
                cellhead.setCellStyle(cellStyleHead);
                cellhead.setCellValue(title1[i]);
            }

            // First reading row of the station, used to merge the station-name column after its
            // rounds.
            int startStationRow = startRowNum + 1;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                cell1.setCellValue(context.getString(R.string.left1));
                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                cell2.setCellValue(wireRoundSurvey.getLeftFrontPoint().getPointName());
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                // Raw left-face front vertical reading. The next three rows hold the left back,
                // right front and right back readings in the same column 3.
                cell3.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(leftWirePointSurvey.getFrontSideVAngle()));

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell22 = row.createCell(2);
                cell22.setCellStyle(cellStyleContent2);
                cell22.setCellValue(wireRoundSurvey.getLeftBackPoint().getPointName());
                HSSFCell cell33 = row.createCell(3);
                cell33.setCellStyle(cellStyleContent2);
                cell33.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(leftWirePointSurvey.getBackSideVAngle()));

                // The left-face label in column 1 spans its two rows.
                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 1, 1), sheet);


                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell23 = row.createCell(1);
                cell23.setCellStyle(cellStyleContent2);
                cell23.setCellValue(context.getString(R.string.right1));
                HSSFCell cell24 = row.createCell(2);
                cell24.setCellStyle(cellStyleContent2);
                cell24.setCellValue(wireRoundSurvey.getRightFrontPoint().getPointName());
                HSSFCell cell25 = row.createCell(3);
                cell25.setCellStyle(cellStyleContent2);
                cell25.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(rightWirePointSurvey.getFrontSideVAngle()));

                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell34 = row.createCell(2);
                cell34.setCellStyle(cellStyleContent2);
                cell34.setCellValue(wireRoundSurvey.getRightBackPoint().getPointName());
                HSSFCell cell35 = row.createCell(3);
                cell35.setCellStyle(cellStyleContent2);
                cell35.setCellValue(ControlGlobalConstant.SkinVerticalAngleDisplay(rightWirePointSurvey.getBackSideVAngle()));

                setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 1, 1), sheet);

            }
            // Station name merged over all of the station's reading rows.
            setCRABorder(wb, new CellRangeAddress(startStationRow, startRowNum, 0, 0), sheet);

            // The distance header comes directly after the readings.
            startRowNum++;
            //距离输出
            String[] title2 = {
                    context.getString(R.string.wire_sideName),
                    context.getString(R.string.observationN),
                    context.getString(wireSurvey.isSD() ? R.string.left1_sd : R.string.left1_hd),
                    context.getString(wireSurvey.isSD() ? R.string.right1_sd : R.string.right1_hd),
                    context.getString(R.string.observation_SDAverage),

            };
            row = sheet.createRow(startRowNum);
            for (int i = 0; i < title2.length; i++) {
                HSSFCell cell = row.createCell(i);
                cell.setCellStyle(cellStyleHead);
                cell.setCellValue(title2[i]);
            }
            // First row of the front-side distance block, used for the column 0 merge.
            int startRow = startRowNum + 1;
            int count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getFrontPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                // isSD chooses slope or horizontal distance, matching the header titles chosen
                // above.
                double leftSD = leftWirePointSurvey.getFrontSideD(wireSurvey.isSD());
                cell2.setCellValue(numWithUnit(leftSD, TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                double rightSD = rightWirePointSurvey.getBackSideD(wireSurvey.isSD());
                cell3.setCellValue(numWithUnit(rightSD, TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(4);
                cell4.setCellStyle(cellStyleContent2);
                double averageSD = wireRoundSurvey.getAverageFrontSideD(wireSurvey.isSD());
                cell4.setCellValue(numWithUnit(averageSD, TYPE_DISTANCE));

            }
            // With one round this is a single-cell region, which setCRABorder centres without
            // merging.
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);


            // Back-side distances: left-face back with right-face front, and the back-side average
            // in column 4.
            startRow = startRowNum + 1;
            count = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                startRowNum++;
                row = sheet.createRow(startRowNum);
                HSSFCell cell0 = row.createCell(0);
                cell0.setCellStyle(cellStyleContent2);
                cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName() + "-"
                        + leftWirePointSurvey.getBackPoint().getPointName());
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleContent2);
                count++;
                cell1.setCellValue(count);

                HSSFCell cell2 = row.createCell(2);
                cell2.setCellStyle(cellStyleContent2);
                double leftSD = leftWirePointSurvey.getBackSideD(wireSurvey.isSD());
                cell2.setCellValue(numWithUnit(leftSD, TYPE_DISTANCE));
                HSSFCell cell3 = row.createCell(3);
                cell3.setCellStyle(cellStyleContent2);
                double rightSD = rightWirePointSurvey.getFrontSideD(wireSurvey.isSD());
                cell3.setCellValue(numWithUnit(rightSD, TYPE_DISTANCE));

                HSSFCell cell4 = row.createCell(4);
                cell4.setCellStyle(cellStyleContent2);
                double averageSD = wireRoundSurvey.getAverageBackSideD(wireSurvey.isSD());
                cell4.setCellValue(numWithUnit(averageSD, TYPE_DISTANCE));
            }
            setCRABorder(wb, new CellRangeAddress(startRow, startRowNum, 0, 0), sheet);
            // Leaves a blank row before the next station's header.
            startRowNum++;
        }

        return createXLS(path, wb);
    }

    /**
     * 导出平差数据成xls格式--普通模式
     */
    public static boolean exportBalanceData(Context context, String path, WireSurvey wireSurvey) {
        // Height-difference table: four rows per station built from round-averaged point VD
        // values, then a two-row summary. Values are written as numeric cells rather than
        // formatted text, so they keep full double precision in the sheet.
        String sheetName = context.getString(R.string.heightBalanceSheet);
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);
        HSSFCellStyle cellStyleHead = createCellStyle(wb, (short) 8, (short) 12, true, true);
        createCellStyle(wb, (short) 8, (short) 12, true, false);
        HSSFCellStyle cellStyleContent2 = createCellStyle(wb, (short) 63, (short) 10, true, false);
        HSSFRow row;
        String[] title1 = {
                context.getString(R.string.stationWire),
                context.getString(R.string.point_num),
                context.getString(R.string.Rear_view_reading),
                context.getString(R.string.Forward_reading),
                context.getString(R.string.VDText),
                context.getString(R.string.AverageVD),
                context.getString(R.string.elevation),
                context.getString(R.string.remarks),
        };
        // Only one header row exists, at row 0. All stations share it.
        row = sheet.createRow(0);
        row.setHeight((short) 500);
        for (int i = 0; i < title1.length; i++) {
            HSSFCell cellhead = row.createCell(i);
            cellhead.setCellStyle(cellStyleHead);
            cellhead.setCellValue(title1[i]);
        }
        // Marks the header row. Each station pre-increments from here.
        int startRowNum = 0;

        // Running totals across stations. vdMidLeftVd adds left-front plus right-back means,
        // vdMidRightVd adds left-back plus right-front means, vdAll adds both face differences,
        // and vdMidVd adds the per-station mean differences.
        double vdAll = 0, vdMidLeftVd = 0, vdMidRightVd = 0, vdMidVd = 0;
        // Counts stations so the first one can also write the starting elevation.
        int count = 0;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            count++;
            startRowNum++;
            double vdLeftFront = 0, vdRightBack = 0, vdLeftBack = 0, vdRightFront = 0;

            // Sums each of the four target VD values over the station's rounds. They are divided
            // by the round count below.
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                vdLeftFront += wireRoundSurvey.getLeftFrontPoint().getVD();
                vdRightBack += wireRoundSurvey.getRightBackPoint().getVD();

                vdLeftBack += wireRoundSurvey.getLeftBackPoint().getVD();
                vdRightFront += wireRoundSurvey.getRightFrontPoint().getVD();

            }
            // Turns the sums into means. An empty round list gives 0/0 = NaN here, and the get(0)
            // below then throws IndexOutOfBoundsException.
            vdLeftFront = vdLeftFront / wireStationSurvey.getRoundSurveys().size();
            vdRightBack = vdRightBack / wireStationSurvey.getRoundSurveys().size();
            vdLeftBack = vdLeftBack / wireStationSurvey.getRoundSurveys().size();
            vdRightFront = vdRightFront / wireStationSurvey.getRoundSurveys().size();
            // Face differences: left is front minus back, right is back minus front. Example: left
            // front 1.250 and left back 0.850 give vdLeft 0.400; right back 1.252 and right front
            // 0.854 give vdRight 0.398; vd is then 0.399.
            double vdLeft = vdLeftFront - vdLeftBack;
            double vdRight = vdRightBack - vdRightFront;
            // Since (LF + RB) - (LB + RF) equals (LF - LB) + (RB - RF), the difference of these
            // two sums written in the summary always matches vdAll up to rounding. With the
            // example that is 2.502 - 1.704 = 0.798.
            vdMidLeftVd += vdLeftFront + vdRightBack;
            vdMidRightVd += vdLeftBack + vdRightFront;
            double vd = (vdLeft + vdRight) / 2;
            vdMidVd += vd;
            vdAll += vdLeft + vdRight;
            // Point names and the starting elevation come from the station's first round only.
            WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);

            // Row 1 of 4: station name, left-front point name and the left-front mean in column 2.
            row = sheet.createRow(startRowNum);
            HSSFCell cell0 = row.createCell(0);
            cell0.setCellStyle(cellStyleContent2);
            cell0.setCellValue(wireStationSurvey.getStationPoint().getPointName());
            HSSFCell cell1 = row.createCell(1);
            cell1.setCellStyle(cellStyleContent2);
            cell1.setCellValue(wireRoundSurvey.getLeftFrontPoint().getPointName());
            HSSFCell cell2 = row.createCell(2);
            cell2.setCellStyle(cellStyleContent2);
            cell2.setCellValue(vdLeftFront);
            // 第一个测站写入起始高程
            if (count == 1) {
                HSSFCell cellElevation = row.createCell(6);
                cellElevation.setCellStyle(cellStyleContent2);
                cellElevation.setCellValue(wireRoundSurvey.getLeftFrontPoint().getZ());
            }
            // Row 2: right-back mean under the left-front mean in column 2.
            startRowNum++;
            row = sheet.createRow(startRowNum);
            HSSFCell cell22 = row.createCell(2);
            cell22.setCellStyle(cellStyleContent2);
            cell22.setCellValue(vdRightBack);

            // Row 3: right-front point name, left-back mean in column 3 and the left difference in
            // column 4.
            startRowNum++;
            row = sheet.createRow(startRowNum);
            HSSFCell cell23 = row.createCell(1);
            cell23.setCellStyle(cellStyleContent2);
            cell23.setCellValue(wireRoundSurvey.getRightFrontPoint().getPointName());
            HSSFCell cell24 = row.createCell(3);
            cell24.setCellStyle(cellStyleContent2);
            cell24.setCellValue(vdLeftBack);
            HSSFCell cell41 = row.createCell(4);
            cell41.setCellStyle(cellStyleContent2);
            cell41.setCellValue(vdLeft);

            // Row 4: right-front mean, right difference, the station's mean difference and
            // getBackHeight in the elevation column 6.
            startRowNum++;
            row = sheet.createRow(startRowNum);
            HSSFCell cell34 = row.createCell(3);
            cell34.setCellStyle(cellStyleContent2);
            cell34.setCellValue(vdRightFront);
            HSSFCell cell42 = row.createCell(4);
            cell42.setCellStyle(cellStyleContent2);
            cell42.setCellValue(vdRight);
            HSSFCell cell43 = row.createCell(5);
            cell43.setCellStyle(cellStyleContent2);
            cell43.setCellValue(vd);

            HSSFCell cellElevation = row.createCell(6);
            cellElevation.setCellStyle(cellStyleContent2);
            cellElevation.setCellValue(wireStationSurvey.getBackHeight());

            // Station name merged over the station's four rows, startRowNum - 3 through
            // startRowNum.
            setCRABorder(wb, new CellRangeAddress(startRowNum - 3, startRowNum, 0, 0), sheet);
        }
        // Summary row, labelled with a review title and ∑, holding the four running totals in
        // columns 2..5.
        startRowNum++;
        row = sheet.createRow(startRowNum);
        HSSFCell cell25 = row.createCell(0);
        cell25.setCellStyle(cellStyleContent2);
        cell25.setCellValue(context.getString(R.string.review));
        HSSFCell cell26 = row.createCell(1);
        cell26.setCellStyle(cellStyleContent2);
        cell26.setCellValue("∑");
        HSSFCell cell44 = row.createCell(2);
        cell44.setCellStyle(cellStyleContent2);
        cell44.setCellValue(vdMidLeftVd);
        HSSFCell cell27 = row.createCell(3);
        cell27.setCellStyle(cellStyleContent2);
        cell27.setCellValue(vdMidRightVd);
        HSSFCell cell28 = row.createCell(4);
        cell28.setCellStyle(cellStyleContent2);
        cell28.setCellValue(vdAll);
        HSSFCell cell29 = row.createCell(5);
        cell29.setCellStyle(cellStyleContent2);
        cell29.setCellValue(vdMidVd);
        // Second summary row: the difference of the two reading sums, which doubles as a check
        // against vdAll.
        startRowNum++;
        row = sheet.createRow(startRowNum);
        HSSFCell cell45 = row.createCell(2);
        cell45.setCellStyle(cellStyleContent2);
        cell45.setCellValue(vdMidLeftVd - vdMidRightVd);
        // Merges the label, ∑, vdAll and vdMidVd columns over both summary rows, and columns 2..3
        // of the second row under the single difference value.
        setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 0, 0), sheet);
        setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 1, 1), sheet);
        setCRABorder(wb, new CellRangeAddress(startRowNum, startRowNum, 2, 3), sheet);
        setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 4, 4), sheet);
        setCRABorder(wb, new CellRangeAddress(startRowNum - 1, startRowNum, 5, 5), sheet);


        return createXLS(path, wb);
    }

    /**
     * 导出平差数据成xls--导线模式
     */
    public static boolean exportBalanceCalData(Context context, ArrayList<LeftAndRightItem> leftAndRightItems,
                                               ArrayList<MiddleItem> middleItems, double returnCoord,
                                               String path, String decimation) {
        // Appends a closing MiddleItem built from returnCoord and -1 to the caller's list. The
        // list grows by one on every call, and the extra item is read as middleItems.get(i) for
        // the last station row.
        MiddleItem middleItemLast = new MiddleItem(returnCoord, -1);
        middleItems.add(middleItemLast);
        String sheetName = context.getString(R.string.wireBalanceSheet);
        HSSFWorkbook wb = new HSSFWorkbook();
        // Bold centred style for the title and headers.
        HSSFCellStyle cellStyleHead = createCellStyle(wb, (short) 8, (short) 12,true,true);
        HSSFCellStyle cellStyleContent = createCellStyle(wb, (short) 63, (short) 10,true,false);
        // The same font without centring, used only for the free-text decimation block at the
        // bottom.
        HSSFCellStyle cellStyleContent2 = createCellStyle(wb, (short) 63, (short) 10,false,false);
        HSSFSheet sheet = wb.createSheet(sheetName);
        sheet.setDefaultColumnWidth(20);
        // The title takes rows 0..1 across all twelve columns. In the header, columns 0..5 each
        // span rows 2..3, and the three paired groups 6..7, 8..9 and 10..11 share one title in row
        // 2 with their x/y subtitles in row 3.
        CellRangeAddress region1 = new CellRangeAddress(0, 1, 0, 11);
        CellRangeAddress region2 = new CellRangeAddress(2, 3, 0, 0);
        CellRangeAddress region3 = new CellRangeAddress(2, 3, 1, 1);
        CellRangeAddress region4 = new CellRangeAddress(2, 3, 2, 2);
        CellRangeAddress region5 = new CellRangeAddress(2, 3, 3, 3);
        CellRangeAddress region6 = new CellRangeAddress(2, 3, 4, 4);
        CellRangeAddress region7 = new CellRangeAddress(2, 3, 5, 5);
        CellRangeAddress region8 = new CellRangeAddress(2, 2, 6, 7);
        CellRangeAddress region9 = new CellRangeAddress(2, 2, 8, 9);
        CellRangeAddress region10 = new CellRangeAddress(2, 2, 10, 11);
        sheet.addMergedRegion(region1);
        sheet.addMergedRegion(region2);
        sheet.addMergedRegion(region3);
        sheet.addMergedRegion(region4);
        sheet.addMergedRegion(region5);
        sheet.addMergedRegion(region6);
        sheet.addMergedRegion(region7);
        sheet.addMergedRegion(region8);
        sheet.addMergedRegion(region9);
        sheet.addMergedRegion(region10);
        HSSFRow row;
        // Title text goes in the top-left cell of the merged title region, which is the only cell
        // of that region Excel displays.
        row = sheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellStyle(cellStyleHead);
        cell.setCellValue(context.getString(R.string.wireBalanceSheet));

        row = sheet.createRow(2);
        // The empty strings fill the second column of each paired group so the merged row-2 cells
        // keep a uniform style.
        String[] title1 = {
                context.getString(R.string.pointName),
                context.getString(R.string.observationAngle),
                context.getString(R.string.correctTimes),
                context.getString(R.string.correctAngle),
                context.getString(R.string.coordinateAzimuth),
                context.getString(R.string.distanceWithM),
                context.getString(R.string.incrementalCal),
                "",
                context.getString(R.string.incrementalCorrect),
                "",
                context.getString(R.string.coordinateCal),
                ""
        };
        for (int i = 0; i < title1.length; i++) {
            HSSFCell cellhead = row.createCell(i);
            cellhead.setCellStyle(cellStyleHead);
            cellhead.setCellValue(title1[i]);
        }
        // Subtitles in row 3 start at column 6, under the three paired groups.
        row = sheet.createRow(3);
        String[] title2 = {
                "△x",
                "△y",
                "(△x)",
                "(△y)",
                "x",
                "y"
        };
        for (int i = 0; i < title2.length; i++) {
            HSSFCell cellhead = row.createCell(i + 6);
            cellhead.setCellStyle(cellStyleHead);
            cellhead.setCellValue(title2[i]);
        }
        // Data starts after header row 3. Each station adds two rows: a station row and a side row
        // drawn from middleItems.get(i).
        int startRow = 3;
        // middleItems must hold at least leftAndRightItems.size() entries after the append above,
        // since get(i) is read for every i. Two stations use rows 4..7 and put the footer at row
        // 8.
        for (int i = 0; i < leftAndRightItems.size(); i++) {
            startRow++;
            row = sheet.createRow(startRow);
            HSSFCell cell0_1 = row.createCell(0);
            cell0_1.setCellStyle(cellStyleContent);
            // Station row: name, observed angle, correction and corrected angle in columns 0..3,
            // and coordinates in columns 10..11.
            cell0_1.setCellValue(leftAndRightItems.get(i).getStationName());

            HSSFCell cell1_1 = row.createCell(1);
            cell1_1.setCellStyle(cellStyleContent);
            cell1_1.setCellValue(numWithUnit(leftAndRightItems.get(i).getObservationAngle(), TYPE_ANGLE));
            HSSFCell cell2_1 = row.createCell(2);
            cell2_1.setCellStyle(cellStyleContent);
            cell2_1.setCellValue(numWithUnit(leftAndRightItems.get(i).getCorrectTimes(), TYPE_ANGLE));

            HSSFCell cell3_1 = row.createCell(3);
            cell3_1.setCellStyle(cellStyleContent);
            cell3_1.setCellValue(numWithUnit(leftAndRightItems.get(i).getCorrectAngle(), TYPE_ANGLE));

            HSSFCell cell10_1 = row.createCell(10);
            cell10_1.setCellStyle(cellStyleContent);
            cell10_1.setCellValue(numWithUnit(leftAndRightItems.get(i).getX(), TYPE_DISTANCE));

            HSSFCell cell11_1 = row.createCell(11);
            cell11_1.setCellStyle(cellStyleContent);
            cell11_1.setCellValue(numWithUnit(leftAndRightItems.get(i).getY(), TYPE_DISTANCE));

            // The first station also repeats the first side's values on its station row, because
            // the first side's merge below starts one row earlier than for later stations.
            if (i == 0) {
                HSSFCell cell4_1 = row.createCell(4);
                cell4_1.setCellStyle(cellStyleContent);
                cell4_1.setCellValue(numWithUnit(middleItems.get(i).getCoordinateAzimuth(), TYPE_ANGLE));

                HSSFCell cell5_1 = row.createCell(5);
                cell5_1.setCellStyle(cellStyleContent);
                cell5_1.setCellValue(numWithUnit(middleItems.get(i).getDistance(), TYPE_DISTANCE));

                HSSFCell cell6 = row.createCell(6);
                cell6.setCellStyle(cellStyleContent);
                cell6.setCellValue(numWithUnit(middleItems.get(i).getIncrementalX(), TYPE_DISTANCE));

                HSSFCell cell7 = row.createCell(7);
                cell7.setCellStyle(cellStyleContent);
                cell7.setCellValue(numWithUnit(middleItems.get(i).getIncrementalY(), TYPE_DISTANCE));

                HSSFCell cell8 = row.createCell(8);
                cell8.setCellStyle(cellStyleContent);
                cell8.setCellValue(numWithUnit(middleItems.get(i).getIncrementalCorrectX(), TYPE_DISTANCE));

                HSSFCell cell9 = row.createCell(9);
                cell9.setCellStyle(cellStyleContent);
                cell9.setCellValue(numWithUnit(middleItems.get(i).getIncrementalCorrectY(), TYPE_DISTANCE));
            }
            // Side row: azimuth, distance, coordinate increments and their corrections in columns
            // 4..9, taken from middleItems.get(i).
            startRow++;
            row = sheet.createRow(startRow);
            HSSFCell cell4 = row.createCell(4);
            cell4.setCellStyle(cellStyleContent);
            cell4.setCellValue(numWithUnit(middleItems.get(i).getCoordinateAzimuth(), TYPE_ANGLE));

            HSSFCell cell5 = row.createCell(5);
            cell5.setCellStyle(cellStyleContent);
            cell5.setCellValue(numWithUnit(middleItems.get(i).getDistance(), TYPE_DISTANCE));

            HSSFCell cell6 = row.createCell(6);
            cell6.setCellStyle(cellStyleContent);
            cell6.setCellValue(numWithUnit(middleItems.get(i).getIncrementalX(), TYPE_DISTANCE));

            HSSFCell cell7 = row.createCell(7);
            cell7.setCellStyle(cellStyleContent);
            cell7.setCellValue(numWithUnit(middleItems.get(i).getIncrementalY(), TYPE_DISTANCE));

            HSSFCell cell8 = row.createCell(8);
            cell8.setCellStyle(cellStyleContent);
            cell8.setCellValue(numWithUnit(middleItems.get(i).getIncrementalCorrectX(), TYPE_DISTANCE));

            HSSFCell cell9 = row.createCell(9);
            cell9.setCellStyle(cellStyleContent);
            cell9.setCellValue(numWithUnit(middleItems.get(i).getIncrementalCorrectY(), TYPE_DISTANCE));

            // The station columns 0..3 and the coordinate columns 10..11 each span the station's
            // two rows, so each station reads as one entry.
            CellRangeAddress region30 = new CellRangeAddress(startRow - 1, startRow, 0, 0);
            CellRangeAddress region31 = new CellRangeAddress(startRow - 1, startRow, 1, 1);
            CellRangeAddress region32 = new CellRangeAddress(startRow - 1, startRow, 2, 2);
            CellRangeAddress region33 = new CellRangeAddress(startRow - 1, startRow, 3, 3);

            CellRangeAddress regionX = new CellRangeAddress(startRow - 1, startRow, 10, 10);
            CellRangeAddress regionY = new CellRangeAddress(startRow - 1, startRow, 11, 11);

            sheet.addMergedRegion(region30);
            sheet.addMergedRegion(region31);
            sheet.addMergedRegion(region32);
            sheet.addMergedRegion(region33);
            sheet.addMergedRegion(regionX);
            sheet.addMergedRegion(regionY);

            // No side merge after the last station, so the trailing middle item occupies a single
            // unmerged row.
            if (i != leftAndRightItems.size() - 1) {
                if (i == 0) {
                    // First side: rows startRow - 1 .. startRow + 1, that is rows 4..6 when
                    // startRow is 5. The merge covers the first station row, its side row and the
                    // next station row, and its visible values are the copies written on row 4.
                    region4 = new CellRangeAddress(startRow - 1, startRow + 1, 4, 4);
                    region5 = new CellRangeAddress(startRow - 1, startRow + 1, 5, 5);
                    region6 = new CellRangeAddress(startRow - 1, startRow + 1, 6, 6);
                    region7 = new CellRangeAddress(startRow - 1, startRow + 1, 7, 7);
                    region8 = new CellRangeAddress(startRow - 1, startRow + 1, 8, 8);
                    region9 = new CellRangeAddress(startRow - 1, startRow + 1, 9, 9);

                    sheet.addMergedRegion(region4);
                    sheet.addMergedRegion(region5);
                    sheet.addMergedRegion(region6);
                    sheet.addMergedRegion(region7);
                    sheet.addMergedRegion(region8);
                    sheet.addMergedRegion(region9);
                } else {
                    // Later sides span their own side row and the following station row, for
                    // example rows 7..8 for the second station, so each side sits visually between
                    // two stations.
                    region4 = new CellRangeAddress(startRow, startRow + 1, 4, 4);
                    region5 = new CellRangeAddress(startRow, startRow + 1, 5, 5);
                    region6 = new CellRangeAddress(startRow, startRow + 1, 6, 6);
                    region7 = new CellRangeAddress(startRow, startRow + 1, 7, 7);
                    region8 = new CellRangeAddress(startRow, startRow + 1, 8, 8);
                    region9 = new CellRangeAddress(startRow, startRow + 1, 9, 9);

                    sheet.addMergedRegion(region4);
                    sheet.addMergedRegion(region5);
                    sheet.addMergedRegion(region6);
                    sheet.addMergedRegion(region7);
                    sheet.addMergedRegion(region8);
                    sheet.addMergedRegion(region9);
                }
            }

        }

        // Footer below the last row: an auxiliary label merged over seven rows in column 0, and
        // the caller's decimation text merged over the same seven rows across columns 1..11.
        startRow++;
        row = sheet.createRow(startRow);
        HSSFCell cellNumX = row.createCell(0);
        cellNumX.setCellStyle(cellStyleContent);
        cellNumX.setCellValue(context.getString(R.string.auxiliary));
        CellRangeAddress regionHelp = new CellRangeAddress(startRow, startRow + 6, 0, 0);
        sheet.addMergedRegion(regionHelp);
        HSSFCell cellNumX2 = row.createCell(1);
        cellNumX2.setCellStyle(cellStyleContent2);
        cellNumX2.setCellValue(decimation);
        CellRangeAddress region3001 = new CellRangeAddress(startRow, startRow + 6, 1, 11);
        sheet.addMergedRegion(region3001);

        // Writes the workbook. The appended MiddleItem stays in the caller's list whether or not
        // the write succeeds.
        return createXLS(path, wb);
    }

    /**
     * 全站仪数据转成平差易格式
     */
    public static boolean exportData2SouthMap(String path, WireSurvey wireSurvey) {
        // Builds four plain-text sections: [NET] and [PARA] headers, a [STATION] list of points
        // and an [OBSER] list of observations. The station section is filled as a running
        // sequence: the first station's left-front point, then every station point, then the last
        // station's left-back point.
        StringBuilder builderPoint = new StringBuilder();
        StringBuilder builderAngle = new StringBuilder();
        builderPoint.append("[STATION]\r\n");
        builderAngle.append("[OBSER]\r\n");

        int count = 0;
        // Number of stations, used to detect the last one so its next point can be added after it.
        int pointSize = wireSurvey.getStationSurveys().size();
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            WirePointBean backBean = wireStationSurvey.getStationPoint();
            count++;
            //1.总导线第一个点，添加后视
            if (count == 1){
                // Only the first round of the first station supplies the preceding point.
                WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
                WirePointBean backBackBean = wireRoundSurvey.getLeftFrontPoint();
                builderPoint.append(addStationPoint(backBackBean));
            }
            //2.添加当前点
            WirePointBean nowBean = wireStationSurvey.getStationPoint();
            builderPoint.append(addStationPoint(nowBean));
            //3.最后一个点，添加下一个点
            if (count == pointSize){
                // Only the last station appends the point after it, taken from the left-back
                // target of its first round.
                WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
                WirePointBean nextBean = wireRoundSurvey.getLeftBackPoint();
                builderPoint.append(addStationPoint(nextBean));
            }
            //处理夹角和距离
            int sideCount = 0;
            // Per station, these collect the left-face back vertical readings and the per-round
            // mean distances over all rounds. They are averaged after the loop.
            double vAngle = 0, distance = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();
                sideCount++;
                vAngle += leftWirePointSurvey.getBackSideVAngle();
                // Round distance is the mean of the left-face back and right-face front distances,
                // slope or horizontal by isSD. Example: 100.004 and 99.998 give 100.001.
                distance += (leftWirePointSurvey.getBackSideD(wireSurvey.isSD()) + rightWirePointSurvey.getFrontSideD(wireSurvey.isSD())) / 2;

            }
            // Takes index 0 of the station mean angle as the horizontal angle written to the
            // observation line.
            double hAngle = wireStationSurvey.getAverageAngle()[0];
            distance = distance / sideCount;
            vAngle = vAngle / sideCount;
            // Slope distances are reduced to horizontal by cos of the averaged vertical angle in
            // degrees. Example: 100.000 at 2.0 degrees gives about 99.939. Horizontal distances
            // are kept unchanged.
            double roundDistance = wireSurvey.isSD() ? distance * Math.cos(Math.toRadians(vAngle)) : distance;
            //角度转换成 度.分秒 格式
            hAngle = degreeToMin(hAngle);
            Log.e("角度输出", roundDistance + "," + distance);
            //输出到文件里面
            builderAngle.append(backBean.getPointName()).append(",");
            builderAngle.append(wireStationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName()).append(",");
            builderAngle.append(",,,,,,,,,,,1");
            builderAngle.append("\r\n");
            builderAngle.append(backBean.getPointName()).append(",");
            builderAngle.append(wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName()).append(",");
            builderAngle.append(hAngle).append(",");
            builderAngle.append(roundDistance).append(",");
            builderAngle.append(",,,,,,,,,,1").append("\r\n");
        }
        //组装下
        String strHead =  "[NET]\r\n" +
                "Name:" + wireSurvey.getWireName() + "\r\n" +
                "Organ:EXAMPLE GROUP\r\n" +
                "Obser:EXAMPLE\r\n" +
                "Computer:EXAMPLE\r\n" +
                "Recorder:EXAMPLE\r\n" +
                "Remark:" + wireSurvey.getWireName() + "\r\n" +
                "Software:南方平差易2002\r\n";

        // Parameter section with every key present and every value empty.
        String strPara = "[PARA]\r\n" +
                "MO:\r\n" +
                "MS:\r\n" +
                "MR:\r\n" +
                "DistanceError:\r\n" +
                "DistanceMethod:\r\n" +
                "LevelMethod:\r\n" +
                "Mothed:\r\n" +
                "LevelTrigon:\r\n" +
                "TrigonObser:\r\n" +
                "Times:\r\n" +
                "Level:\r\n" +
                "Level1:\r\n" +
                "Limit:\r\n" +
                "Format:\r\n";
        // Sections are joined in a fixed order: net header, parameters, stations, then
        // observations.
        String totalStr = strHead + strPara + builderPoint.toString() + builderAngle.toString();
        // Writes the text and returns createTXT's success flag.
        return createTXT(path, totalStr);
    }

    /**
     * 导线测量添加点
     */
    private static String addStationPoint(WirePointBean beanStation) {
        // Produces one line of the station section. Points with isAvailable() true get the flag
        // field "10" followed by N and E. Any other point gets "00" and empty fields, so only the
        // name identifies it.
        StringBuilder builderPoint = new StringBuilder();
        if (beanStation.isAvailable()) {
            builderPoint.append(beanStation.getPointName()).append(",");
            builderPoint.append("10").append(",");
            builderPoint.append(beanStation.getN()).append(",");
            builderPoint.append(beanStation.getE()).append(",");
            builderPoint.append("\r\n");
        } else {
            builderPoint.append(beanStation.getPointName()).append(",");
            builderPoint.append("00").append(",");
            builderPoint.append(",,,,,").append("\r\n");
        }
        return builderPoint.toString();
    }

    /**
     * 角度（度）转成 度.分秒 形式的数值，转换失败返回0
     */
    private static double degreeToMin(double dd) {
        // anglePrintf receives the angle scaled by 36000 together with the arguments 3 and 2. The
        // replace chain below assumes its text uses °, ′ and ″ symbols with a decimal point.
        String strAngle = BaseCalculateManager.getInstance().anglePrintf(dd * 36000.0, 3, 2);
        double angleDouble = 0;
        try {
            // The order matters: dots are removed before ° becomes the dot, otherwise two decimal
            // points would remain. For example, "12°34′56.78″" becomes "12°3456.78", then
            // "12°345678", then "12.345678".
            strAngle = strAngle.replace("′", "").replace("″", "").replace(".", "").replace("°", ".");
            Log.e("导线测试", "" + strAngle);
            angleDouble = Double.parseDouble(strAngle);
        } catch (NumberFormatException e) {
            // Any string that still does not parse yields 0, which the caller writes as an angle
            // of 0 without any other signal.
            angleDouble = 0;
            Log.e("导线测试", "转换失败");
        }
        return angleDouble;
    }

    private static void setCRABorder(HSSFWorkbook wb, CellRangeAddress region, Sheet sheet)//合并单元格并居中
    {
        // A region of one cell is only centred, not merged. For example, with one round the
        // distance block's column 0 region is rows r..r, while columns 5..6 still form two cells
        // and are merged.
        if (region.getNumberOfCells() > 1) {   // a single round gives one-row regions
            sheet.addMergedRegion(region);
        }
        // Creates a new style on every call and puts it on the region's top-left cell. This
        // replaces that cell's previous style, including its font, with a centred style that uses
        // the workbook's default font.
        HSSFCellStyle style = wb.createCellStyle();
        setCenter(style);
        // The region's first row must already have been created, because the row is read and then
        // asked for a cell. A missing cell in that row is skipped.
        HSSFRow rowCenter = (HSSFRow) sheet.getRow(region.getFirstRow());
        Cell cellCenter = rowCenter.getCell(region.getFirstColumn());
        if (cellCenter != null) {
            cellCenter.setCellStyle(style);
        }

    }

    private static void setCenter(CellStyle style) {
        // Centres both horizontally and vertically, which places the value of a tall merged cell
        // in its middle.
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
    }

    /**
     * Replaces any existing file at path and streams the workbook into it. Any exception, for
     * example from a missing parent directory when createNewFile runs, is printed and turned into
     * false.
     */
    private static boolean createXLS(String path, HSSFWorkbook wb) {
        boolean result = true;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // Try-with-resources closes the stream even when write throws. The exception then
            // reaches the outer catch.
            try (FileOutputStream fileOut = new FileOutputStream(file)) {
                wb.write(fileOut);

                fileOut.flush();
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Same replace-then-write pattern as createXLS, for text. FileWriter encodes with the platform
     * default charset.
     */
    private static boolean createTXT(String pathName, String strData) {
        boolean result = true;
        try {
            File file = new File(pathName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // The writer reopens the path just created and writes the whole string in one append.
            // Closing the writer at the end of the try flushes it.
            try (FileWriter fileWritter = new FileWriter(pathName)) {
                fileWritter.append(strData);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * fontColor is an HSSF palette index and fontSize is in points. Wrapping is always on, so long
     * headers grow downward instead of spilling into the next column.
     */
    private static HSSFCellStyle createCellStyle(HSSFWorkbook wb,short fontColor,
                                                 short fontSize,boolean center,boolean bold) {
        HSSFCellStyle cellStyle = wb.createCellStyle();
        // Only horizontal alignment is set here. Vertical centring is added separately through
        // setCenter where a caller needs it.
        if (center)cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setWrapText(true);
        HSSFFont font = wb.createFont();
        if (bold)font.setBold(true);
        font.setFontHeightInPoints(fontSize);
        font.setColor(fontColor);
        cellStyle.setFont(font);
        return cellStyle;
    }
}
