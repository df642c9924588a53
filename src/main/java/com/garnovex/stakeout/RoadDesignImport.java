/*
 * Imports road design files into the project's road data directory as .road files. importRoadFile
 * chooses a loader from the type code and the file extension. Most formats go through
 * importOtherFile, which hands the file to southRoadLib and saves the loaded design and extra
 * stakes. xlsx goes through readXlsx, which reads an intersection table from each sheet with
 * Apache POI and saves one .road file per sheet, using getCellAsString to turn cells into text.
 * Each path starts southRoadLib design and setting-out handles and ends them in a finally block.
 */
package com.garnovex.stakeout;

import android.util.Log;

import com.garnovex.project.ProjectManage;
import com.garnovex.road.Intersection;
import com.garnovex.road.RoadError;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.SettingOutHandle;
import com.garnovex.road.southRoadLib;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RoadDesignImport {

	/**
	 * Evaluates the cell, formulas included, and returns its text. Booleans become "true" or
	 * "false", and numbers use Java's double form, so 1 becomes "1.0". Date-formatted numbers come
	 * out as dd/MM/yy, and strings are returned as they are. Other types give "". A null row, or a
	 * cell that evaluates to null, ends in a caught NullPointerException, which also yields "".
	 */
	public static String getCellAsString(Row row, int c, FormulaEvaluator formulaEvaluator) {
	    String value = "";
	    try {
	        Cell cell = row.getCell(c);
	        CellValue cellValue = formulaEvaluator.evaluate(cell);
	        switch (cellValue.getCellType()) {
	            case BOOLEAN:
	                value = ""+cellValue.getBooleanValue();
	                break;
	            case NUMERIC:
	                double numericValue = cellValue.getNumberValue();
	                if(DateUtil.isCellDateFormatted(cell)) {
	                    double date = cellValue.getNumberValue();
	                    SimpleDateFormat formatter =
	                    new SimpleDateFormat("dd/MM/yy");
	                    value = formatter.format(DateUtil.getJavaDate(date));
	                } else {
	                    value = ""+numericValue;
	                }
	                break;
	            case STRING:
	                value = cellValue.getStringValue();
	                break;
	            default:
	        }
	    } catch (NullPointerException e) {
	        
	    }
	    return value;
	}
	
	/**
	 * Loads the file through southRoadLib. Only when LoadExtraFile reports IO_SUCCEED are the
	 * design and extra stakes saved to one .road project file; any other result or any exception
	 * gives false.
	 */
	private static boolean importOtherFile(String path)
	{
		RoadHandle RoadHandle1 = southRoadLib.StartRoadDesign();
		SettingOutHandle SettingOutHandle1 = southRoadLib.StartSettingOut();
		try
		{
			RoadError roadError = southRoadLib.LoadExtraFile(RoadHandle1, path);
	        if(roadError == RoadError.IO_SUCCEED)
	        {
	            File file = new File(path);
				String filename = file.getName();
				// The project name keeps the file's base name, so "/data/K1.rd" becomes "K1.road".
				String name = file.getName().substring(0, filename.lastIndexOf('.')) + ".road";
				String strProject = StringUtil.processFileName(ProjectManage.GetInstance().GetRoadDataDirectory(), name, "road");
	            southRoadLib.SaveProject(RoadHandle1, strProject);
				if(path.endsWith(".rd"))//read extra stake information from the *.rd file
				{
					southRoadLib.LoadExtraStakeFromRD(SettingOutHandle1, path);
				}
	            southRoadLib.SaveExtraStakeToProject(SettingOutHandle1, strProject);
				return true;
	        }
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			// This runs on every exit, including the true return and swallowed exceptions, so both
			// handles are always ended.
			southRoadLib.EndSettingOut(SettingOutHandle1);
			southRoadLib.EndRoadDesign(RoadHandle1);
		}
		return false;
	}

	/**
	 * The extension and the type code must agree, otherwise the result is false. The pairs are 0
	 * rd, 1 ip, 2 xlsx, 3 rod, 4 pm, 5 jd, and 6 either sec or xml. Every type except 2 goes
	 * through importOtherFile.
	 */
	public static boolean importRoadFile(int type, String path)
	{
		if(path.isEmpty()) 
			return false;
	    // The extension is the text after the last '.', compared ignoring case, so "a.b.RD" gives
	    // "RD" and matches type 0.
	    String extension = path.substring(path.lastIndexOf('.') + 1);
		if (extension.equalsIgnoreCase("rd") && type == 0)
		{
			boolean result = importOtherFile(path);
			return result;		
		}
		else if (extension.equalsIgnoreCase("ip") && type == 1)
		{
			boolean result = importOtherFile(path);
			return result;
		}
		else if (extension.equalsIgnoreCase("xlsx") && type == 2)
		{
			// readXlsx itself returns false only on IOException. Other exceptions, such as a
			// NumberFormatException from a bad coordinate, are logged here and fall through to
			// return false.
			try
			{
				boolean result = readXlsx(path);
				return result;
			}
			catch(Exception e)
			{
				Log.e("egstar3", e.getMessage());
				e.printStackTrace();
			}
		}
		else if (extension.equalsIgnoreCase("rod") && type == 3)//rod文件
		{
			boolean result = importOtherFile(path);
			return result;		
		}
		else if (extension.equalsIgnoreCase("pm") && type == 4)//pm文件
		{
			boolean result = importOtherFile(path);
			return result;
		}
		else if (extension.equalsIgnoreCase("jd") && type == 5)//jd文件
		{
			boolean result = importOtherFile(path);
			return result;
		}
		else if (extension.equalsIgnoreCase("sec") && type == 6)//sec文件
		{
			boolean result = importOtherFile(path);
			return result;
		}
		else if (extension.equalsIgnoreCase("xml") && type == 6)//xml文件
		{
			boolean result = importOtherFile(path);
			return result;
		}
		return false;
	}
	
	/**
	 * Reads each sheet as a table of intersections and saves one .road file per sheet. It returns
	 * true once every sheet has been visited, and false on an IOException while opening or reading
	 * the workbook.
	 */
	public static boolean readXlsx(String path)
	{
		// One Intersection is reused for every row and sheet. Each column step below sets its
		// fields before AddIntersection, and a row with an empty id is skipped before it is added.
		Intersection intersection = new Intersection();
		FileInputStream is = null;
		XSSFWorkbook xssfWorkbook = null;
		try 
        {  
            is = new FileInputStream(path);  
            xssfWorkbook = new XSSFWorkbook(is);
            nextSheet:
            for(int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++)
            {
            	// Each sheet gets its own handles. The finally below ends them even when the sheet
            	// is skipped by continue nextSheet or a parse exception.
            	RoadHandle RoadHandle1 = southRoadLib.StartRoadDesign();
            	SettingOutHandle SettingOutHandle1 = southRoadLib.StartSettingOut();
            	try
            	{
            	XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
            	String sheetName = xssfSheet.getSheetName();
	            int rowStart = 0;  
	            int rowEnd = xssfSheet.getLastRowNum() + 1;  
	            XSSFFormulaEvaluator formulaEvaluator = xssfWorkbook.getCreationHelper().createFormulaEvaluator();
	            // The column indexes default to 0, so any header not found in the scanned rows
	            // makes that field read from the first column.
	            int nColIndenx_id = 0, nColIndenx_X = 0, nColIndenx_Y = 0, nColIndenx_lenth = 0, nColIndenx_R = 0, nColIndenx_RL = 0;  
	            for (int rowNum = rowStart; rowNum < rowEnd; rowNum++) {  
	            	Row xssfRow = xssfSheet.getRow(rowNum);
	                if (null == xssfRow) {  
	                    // a missing header row leaves this sheet unsaved
	                    continue nextSheet;  
	                }  
	                int cellNum = xssfRow.getLastCellNum();
	                // Every cell of each row is compared against the header texts, so the last
	                // match of each header wins. A cell reading "1.0", which is how
	                // getCellAsString formats a numeric 1, ends the header search.
	                for (int cellNo = 0; cellNo < cellNum; cellNo++) {
	                	String cellValue = getCellAsString(xssfRow, cellNo, formulaEvaluator);
	                    if(cellValue.equals("交  点  号"))
	                    	nColIndenx_id = cellNo;
	                    if(cellValue.equals("N (X)"))
	                    	nColIndenx_X = cellNo;
	                    if(cellValue.equals("E (Y)"))
	                    	nColIndenx_Y = cellNo;
	                    if(cellValue.equals("半    径"))
	                    	nColIndenx_R = cellNo;
	                    if(cellValue.equals("线长度"))
	                    	nColIndenx_lenth = cellNo;
	                    if(cellValue.equals("线参数"))
	                    	nColIndenx_RL = cellNo;
	                    if(cellValue.equals("1.0"))
	                    {
	                    	nextRow:
	                    	for (rowNum = rowNum + 1; rowNum < rowEnd; rowNum++) {  
		                        xssfRow = xssfSheet.getRow(rowNum);
		                        double dR = 0.0f, dLength1 = 0.0f, dLength2 = 0.0f;
		                        // The steps run in order 0 to 5 because step 5 uses dR, dLength1
		                        // and dLength2 set by steps 3 and 4 of the same row.
		                        for(int Col = 0; Col < 6; Col++)
		                        {
		                        	switch(Col)
		                        	{		                        		
		                        	case 0:
		                        	{
		                        		String cellValue_id = getCellAsString(xssfRow, nColIndenx_id, formulaEvaluator);
		                        		// A missing row also yields an empty id, since
		                        		// getCellAsString returns "" for a null row, so such rows
		                        		// are skipped.
		                        		if(cellValue_id.equals(""))
		                        			continue nextRow;
		                        		intersection.setName(cellValue_id);
		                        		break;
		                        	}
		                        	case 1:
		                        	{
		                        		String cellValue_N = getCellAsString(xssfRow, nColIndenx_X, formulaEvaluator);
		                        		// N and E must parse as numbers. An empty or text value
		                        		// throws NumberFormatException, which is not caught in
		                        		// readXlsx. The import then stops, while sheets saved
		                        		// earlier stay on disk.
		                        		double dN = Double.parseDouble(cellValue_N);
		                        		intersection.setNorth(dN);
		                        		break;
		                        	}
		                        	case 2:
		                        	{
		                        		String cellValue_E = getCellAsString(xssfRow, nColIndenx_Y, formulaEvaluator);
		                        		double dE = Double.parseDouble(cellValue_E);
		                        		intersection.setEast(dE);
		                        		break;
		                        	}
		                        	case 3:
		                        	{
		                        		String cellValue_R = getCellAsString(xssfRow, nColIndenx_R, formulaEvaluator);
		                        		if(cellValue_R.equals(""))
		                        		{
		                        			intersection.setRadius(0.0);
		                        			break;
		                        		}
		                        		dR = Double.parseDouble(cellValue_R);
		                        		intersection.setRadius(dR);
		                        		break;
		                        	}
		                        	case 4:
		                        	{
		                        		String cellValue_ll = getCellAsString(xssfRow, nColIndenx_lenth, formulaEvaluator);
		                        		if(cellValue_ll.equals(""))
		                        		{
		                        			intersection.setLength1(0.0);
		                        			intersection.setLength2(0.0);
		                        			break;
		                        		}
		                        		// Two values stacked in one cell with a newline give
		                        		// length1 and length2, so "120\n80" gives 120 and 80. A
		                        		// single value such as "100" sets both to 100.
		                        		int  index= cellValue_ll.lastIndexOf("\n");   
		                        		if(index != -1)
		                        		{
		                        			int nstringLength = cellValue_ll.length();
		                        			String str_left = cellValue_ll.substring(0, index);
		                        			String str_right = cellValue_ll.substring(index+1, nstringLength);
		                        			dLength1 = Double.parseDouble(str_left);
		                        			dLength2 = Double.parseDouble(str_right);  
		                        		}
		                        		else
		                            	{
		                            		dLength1 = Double.parseDouble(cellValue_ll);
		                            		dLength2 = Double.parseDouble(cellValue_ll);
		                            	}
		                        		intersection.setLength1(dLength1);
		                        		intersection.setLength2(dLength2);
		                        		break;
		                        	}
		                        	case 5: 
		                        	{
		                        		String cellValue_lRadius = getCellAsString(xssfRow, nColIndenx_RL, formulaEvaluator);
		                        		if(cellValue_lRadius.equals(""))
		                        		{
		                        			intersection.setStartRadius(0.0);
		                        			intersection.setEndRadius(0.0);
		                        			break;
		                        		}
		                        		
		                        		int  index= cellValue_lRadius.lastIndexOf("\n");   
		                        		double dParam1 = 0.0f, dParam2 = 0.0f;
		                        		if(index != -1)
		                        		{
		                        			int nLength2 = cellValue_lRadius.length();
		                        			String str_left = cellValue_lRadius.substring(0, index);
		                        			String str_right = cellValue_lRadius.substring(index+1, nLength2);
		                        			dParam1 = Double.parseDouble(str_left);
		                        			dParam2 = Double.parseDouble(str_right);  
		                        		}
		                            	else
		                            	{
		                            		dParam1 = Double.parseDouble(cellValue_lRadius);
		                            		dParam2 = Double.parseDouble(cellValue_lRadius);
		                            	}
		                        		
		                        		double dStartRadius = 0.0f, dEndingRadius = 0.0f;
		                        		
		                        		// With A as the parameter, L the length and R the radius:
		                        		// if A²/L equals R, the radius is -1; otherwise it is
		                        		// A²·R/(A² − L·R). For example, A=100, L=50, R=100 gives
		                        		// 10000·100/(10000 − 5000) = 200, while A=100, L=100,
		                        		// R=100 hits the equality and gives -1. NaN or negative
		                        		// results become 0, and an empty radius (R=0) also gives
		                        		// 0.
		                        		if(Math.pow(dParam1, 2.0)/dLength1 == dR)
		                        			dStartRadius = -1.0f;
		                        		else
		                        		{
		                        			dStartRadius = Math.pow(dParam1, 2.0)*dR/(Math.pow(dParam1, 2.0) - dLength1*dR);
		                        			if(Double.isNaN(dStartRadius) || dStartRadius < 0.0f)
		                        				dStartRadius = 0.0f;
		                        		}
		                        		
		                        		// The same rule applies to the end radius, using the
		                        		// second parameter and the second length.
		                        		if(Math.pow(dParam2, 2.0)/dLength2 == dR)
		                        			dEndingRadius = -1.0f;
		                        		else
		                        		{
		                        			dEndingRadius = Math.pow(dParam2, 2.0)*dR/(Math.pow(dParam2, 2.0) - dLength2*dR);
		                        			if(Double.isNaN(dEndingRadius) || dEndingRadius < 0.0f)
		                        				dEndingRadius = 0.0f;
		                        		}
		                        		intersection.setStartRadius(dStartRadius);
		                        		intersection.setEndRadius(dEndingRadius);
		                        		break;
		                        	}
		                        	default:
		                        		break;
		                        	}
		                        }
		                        southRoadLib.AddIntersection(RoadHandle1, intersection, -1);
		                    }
	                    }
	                }
            	}
            	// Spaces are removed from the sheet name, so a sheet named "Line A" is saved as
            	// "LineA.road".
            	String strName = sheetName + ".road";
            	strName = strName.replace(" ", "");
    			String strProject = StringUtil.processFileName(ProjectManage.GetInstance().GetRoadDataDirectory(), strName, "road");
    			southRoadLib.SaveProject(RoadHandle1, strProject);
            	}
            	finally
            	{
    			southRoadLib.EndSettingOut(SettingOutHandle1);
    			southRoadLib.EndRoadDesign(RoadHandle1);
            	}
            }
            
            // This also covers sheets skipped for a missing row and a workbook with no sheets.
            return true;
        } catch (IOException e) {  
            return false;
	    } finally {
	        // The workbook is closed before the stream, and close failures are ignored.
	        if (xssfWorkbook != null) {
	            try { xssfWorkbook.close(); } catch (IOException e) { }
	        }
	        if (is != null) {
	            try { is.close(); } catch (IOException e) { }
	        }
	    }
	}
}
