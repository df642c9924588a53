/*
 * Writes rows of text into .xls workbooks through Apache POI's HSSF classes. Each operation either
 * loads the whole workbook from disk or creates a new one. It then changes the workbook in memory
 * and writes all of it back over the same file. createExcel builds a header row in each named
 * sheet. The writeToExcel and createExcelss variants then add or replace data rows, taking the
 * sheet name and target row from fixed positions in each string list.
 */
package com.garnovex.basiccommon;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * All working state is static. Every method without a path argument works on the file at
 * excelPath, and each replaces the shared workbook field.
 */
public class ExcelWrite {
    /**
     * Created once by getInstance, which ignores the path on later calls; the public constructor
     * can still be called directly and changes excelPath for everyone.
     */
    private static ExcelWrite write;
    private static String excelPath = "";
    private static HSSFWorkbook workbook;
    //单例模式
    public static ExcelWrite getInstance(String path) {
        // The unlocked check skips the lock once the instance exists, and the check inside the
        // lock stops two threads that both saw null from each building one.
        if (write == null) {
            synchronized (ExcelWrite.class) {
                if (write == null) {
                    write = new ExcelWrite(path);
                }
            }
        }
        return write;
    }

    public ExcelWrite(String path) {
        // Writes the static field through this, so each new instance redirects every static method
        // to its path.
        this.excelPath = path;
    }

    //判断文件是否存在
    public static boolean fileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    //判断Excel的sheet是否存在
    public static boolean sheetExist(String path, String sheetName) {
        // Reads the whole workbook into the shared field just to look up the sheet. A missing file
        // gives false, and a file that cannot be read as .xls throws its exception unchecked.
        File file = new File(path);
        HSSFSheet sheet_name = null;
        if (!file.exists()) {
            return false;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            workbook = new HSSFWorkbook(in);
            //如果已经存在此sheet 直接将sheet取出
            sheet_name = workbook.getSheet(sheetName);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return sheet_name != null;
    }

    //在excel创建sheet并在sheet添加数据
    public static void createExcel(ArrayList<String> sheetNames, ArrayList<String> titles) throws FileNotFoundException {
        // Starts from an empty workbook, so an existing file at excelPath is overwritten rather
        // than extended. titles needs at least ten entries, for columns 0 to 9. The file is
        // written after each sheet, and each write holds every sheet made so far, so the last
        // write leaves all of them; an empty sheetNames writes nothing.
        workbook = new HSSFWorkbook();

        for (String sheetName : sheetNames) {
            HSSFSheet sheet = workbook.createSheet(sheetName);
            FileOutputStream out = null;
            try {
                HSSFRow row = sheet.createRow(0);
                for (int j = 0; j < 10; j++) {
                    row.createCell((short) j)
                            .setCellValue(titles.get(j));
                }
                //增加L1和L2列
                row.createCell((short) 10)
                        .setCellValue("L1");
                row.createCell((short) 11)
                        .setCellValue("L2");
                out = new FileOutputStream(excelPath);
                workbook.write(out);
            } catch (Exception e) {
                throw sneakyThrow(e);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //在excel已存在sheet添加数据
    public static void createExcelss(List<ArrayList<String>> data) throws FileNotFoundException {
        // Each inner list is [sheetName, twelve values], so it needs at least 13 entries, and the
        // named sheet must exist. The row goes below the last used one: a sheet holding only its
        // header has getLastRowNum 0, so the values land in row 1, cells 0 to 11.
        try {
            FileInputStream in = new FileInputStream(excelPath);
            POIFSFileSystem poifs = new POIFSFileSystem(in);
            workbook = new HSSFWorkbook(poifs);
            int i = 0;
            for (ArrayList<String> sheetData : data) {
                HSSFSheet sheet = workbook.getSheet(sheetData.get(0));
                // Activation goes by position i, the order of the lists in data, not by the sheet
                // found by name, so the workbook needs at least as many sheets as lists.
                workbook.setActiveSheet(i);
                workbook.getSheetAt(i).setSelected(true);
                FileOutputStream out = null;
                try {
                    HSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);  //在现有行号后追加数据
                    for (int j = 0; j < 12; j++) {
                        row.createCell((short) j)
                                .setCellValue(sheetData.get(j + 1));   //设置单元文件内容
                    }
                    out = new FileOutputStream(excelPath);
                    workbook.write(out);
                } catch (Exception e) {
                    throw e;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    //把数据写入excel
    public static void writeToExcel(String tabel, ArrayList<String> data) throws FileNotFoundException {
        File file = new File(excelPath);
        try {
            workbook = new HSSFWorkbook(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        HSSFSheet sheet = workbook.getSheet(tabel);       //读取的表格  
        // The last entry is the target row index, parsed before the try, so a non-numeric entry
        // throws NumberFormatException directly. Cells 0 to 11 take data[1] to data[12], and
        // data[0] is not read. For example, a 14-entry list ending in "5" fills row 5.
        int linenum = Integer.parseInt(data.get(data.size() - 1));
        FileOutputStream out = null;
        try {
            // Without a header row nothing is added, but the file is still rewritten; createRow at
            // an index that already holds a row replaces that row.
            HSSFRow row1 = sheet.getRow(0);
            if (row1 != null) {
                HSSFRow row = sheet.createRow(linenum);  //在现有行号后追加数据  
                int columnNum = 12;
                for (int j = 0; j < columnNum; j++) {
                    row.createCell(j)
                            .setCellValue(data.get(j + 1));   //设置单元格内容
                }
            }
            out = new FileOutputStream(excelPath);
            workbook.write(out);
        } catch (Exception e) {
            throw sneakyThrow(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把每组数据写入以其第一项命名的sheet
     *
     * @throws java.io.FileNotFoundException if an error occurs
     */
    public static void writeToExcel(List<ArrayList<String>> value) throws FileNotFoundException {
        File file = new File(excelPath);
        try {
            workbook = new HSSFWorkbook(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Each group names its sheet in data[0] and its row index in its last entry. The file is
        // rewritten after every group, so an exception partway through leaves the earlier groups
        // saved.
        for (ArrayList<String> data : value) {
            HSSFSheet sheet = workbook.getSheet(data.get(0));       //读取的表格
            int linenum = Integer.parseInt(data.get(data.size() - 1));
            Log.e("tab", linenum + "");
            FileOutputStream out = null;
            try {
                HSSFRow row1 = sheet.getRow(0);
                if (row1 != null) {
                    HSSFRow row = sheet.createRow(linenum);  //在现有行号后追加数据
                    int columnNum = 12;
                    for (int j = 0; j < columnNum; j++) {
                        row.createCell(j)
                                .setCellValue(data.get(j + 1));   //设置单元格内容
                    }
                }
                out = new FileOutputStream(excelPath);
                workbook.write(out);
            } catch (Exception e) {
                throw sneakyThrow(e);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //删除Excel文件
    public static boolean deleteExcel(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            boolean re = false;
            // Returns true for any path that is a regular file, and false for a directory or a
            // missing path.
            if (file.isFile()) {
                file.delete();
                re = true;
            }
            return re;
        }
    }

    //把数据写入excel
    public static void writeToExcel(String filePath, String tabel, List<String> data) throws FileNotFoundException {
        File file = new File(filePath);
        try {
            workbook = new HSSFWorkbook(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Reads and writes filePath instead of excelPath, and takes the column count from the
        // header row instead of fixing it at 12.
        HSSFSheet sheet = workbook.getSheet(tabel);       //读取的表格
        int linenum = Integer.parseInt(data.get(data.size() - 1));
        // getLastCellNum is one past the last cell index. With 12 header cells the loop below
        // fills cells 0..11.
        int colNum = sheet.getRow(0).getLastCellNum();
        FileOutputStream out = null;
        try {
            // The loop runs once, so exactly one row, linenum, is written; data needs more than
            // colNum entries, since the last cell reads data[colNum].
            int addRowNum = 1;
            HSSFRow row1 = sheet.getRow(0);
            if (row1 != null) {
                for (int j = 0; j < addRowNum; j++) {
                    // Row linenum is written, and cell i gets data[i + 1].
                    HSSFRow row = sheet.createRow(linenum);
                    for (short i = 0; i < colNum; i++) {
                        row.createCell(i)
                                .setCellValue(data.get(i + 1));  // 值
                    }
                }
            }
            out = new FileOutputStream(filePath);
            workbook.write(out);
        } catch (Exception e) {
            throw sneakyThrow(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] args) {
    }

    //不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
