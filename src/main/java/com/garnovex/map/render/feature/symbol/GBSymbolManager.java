/*
 * Loads map symbol definitions from a bundled SQLite database into in-memory Rule lookups keyed by
 * code string. init creates the single shared instance once. Construction copies the database out
 * of the assets into the external cache directory, reads the assist, work-definition, color and
 * symbol tables in that order, then closes the database. Each symbol picks up its main color
 * through getColor, which maps code to a work-definition color number and then to an ARGB color.
 * Callers use getInstance to look up symbols, sub-codes and colors.
 */
package com.garnovex.map.render.feature.symbol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

import com.garnovex.core.util.render.Rule;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class GBSymbolManager {

	private static final String TAG = "GBSymbolManager";
	private static final String DB_NAME = "Symbol500JM.db";
	private static final String TABLE_SYMBOL = "SYS_SYMBOL";
	private static final String TABLE_SYMBOL_ASSIST = "SYS_SYMBOLASSIST";
	private static final String TABLE_WORK_DEF = "SYS_WORKDEF";
	private static final String TABLE_COLOR = "SYS_COLOR";
	private static final String TABLE_TEXT_STYLE = "SYS_TEXTSTYLE";

	/**
	 * Null until init runs, so getInstance and getSymbolValue depend on init having been called
	 * first.
	 */
	private static GBSymbolManager gbSymbolManager = null;

	public static void init(Context context) {
		// A second init call keeps the first instance and ignores the context passed in.
		if (gbSymbolManager == null) {
			gbSymbolManager = new GBSymbolManager(context);
		}
	}

	public static GBSymbolManager getInstance() {
		return gbSymbolManager;
	}

	private Context context;
	private Rule symbolRule = new Rule();
	private Rule symbolAssistRule = new Rule();
	private Rule workDefRule = new Rule();
	private Rule colorRule = new Rule();

	private GBSymbolManager(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		// If the copy fails, no tables are read and every lookup stays empty.
		if (copyDBFileToSystem()) {
			initSymbol();
		}
	}

	/*
	 * Copies the symbol DB from the assets into the external cache directory if it is not there yet
	 */
	private boolean copyDBFileToSystem() {
		File fileDB = new File(context.getExternalCacheDir() + "/" + DB_NAME);

		// An existing file is reused as is, without being compared to the asset.
		if (!fileDB.exists()) {
			FileOutputStream fos = null;
			InputStream is = null;
			try {
				fos = new FileOutputStream(fileDB);
				is = context.getAssets().open(DB_NAME);
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}

				is.close();
				fos.close();
			} catch (Exception e) {
				closeQuietly(is);
				closeQuietly(fos);
				// Removing the partial file lets a later launch try the copy again instead of
				// treating a truncated file as present.
				fileDB.delete();
				return false;
			}
		}
		return true;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception ignored) {
			}
		}
	}

	private void initSymbol() {
		File fileDB = new File(context.getExternalCacheDir() + "/" + DB_NAME);
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(fileDB, null);
		// Order matters: getSymbolRule calls getColor, which reads workDefRule and colorRule, so
		// both must be filled before the symbols are loaded.
		getSymbolAssistRule(database);
		getWorkDefRule(database);
		getColorRule(database);
		getSymbolRule(database);
		database.close();
	}

	private void getSymbolRule(SQLiteDatabase database) {
		Cursor cursor = database
				.rawQuery("SELECT code,statement,sequence FROM " + TABLE_SYMBOL + " ORDER BY code,Sequence", null);
		while (cursor.moveToNext()) {
			int code = cursor.getInt(0);
			String statement = cursor.getString(1);
			int sequence = cursor.getInt(2);

			Rule rule = new Rule();
			rule.put("code", code);
			rule.put("statement", statement);
			rule.put("sequence", sequence);

			// Rows arrive sorted by code then sequence, so the first row of each code becomes the
			// stored entry and carries mainColor, and later rows with that code are added to it;
			// e.g. rows (12,1) and (12,2) give one entry "12" holding the second row.
			if (symbolRule.get(String.valueOf(code)) == null) {
				rule.put("mainColor", getColor(code));
				symbolRule.put(String.valueOf(code), rule);
			} else {
				((Rule) (symbolRule.get(String.valueOf(code)))).add(rule);
			}
		}
		cursor.close();
	}

	private void getSymbolAssistRule(SQLiteDatabase database) {
		Cursor cursor = database
				.rawQuery("SELECT code,statement,sequence FROM " + TABLE_SYMBOL_ASSIST + " ORDER BY code,Sequence", null);
		while (cursor.moveToNext()) {
			int code = cursor.getInt(0);
			String statement = cursor.getString(1);
			int sequence = cursor.getInt(2);

			Rule rule = new Rule();
			rule.put("code", code);
			rule.put("statement", statement);
			rule.put("sequence", sequence);

			if (symbolAssistRule.get(String.valueOf(code)) == null) {
				symbolAssistRule.put(String.valueOf(code), rule);
			} else {
				((Rule) (symbolAssistRule.get(String.valueOf(code)))).add(rule);
			}
		}
		cursor.close();
	}

	private void getWorkDefRule(SQLiteDatabase database) {
		String strSql = "SELECT code,colornumber,width,usercode,cadlayer FROM " + TABLE_WORK_DEF + " ORDER BY code";
		Cursor cursor = database.rawQuery(strSql, null);
		while (cursor.moveToNext()) {
			int code = cursor.getInt(0);
			int colornumber = cursor.getInt(1);
			double width = cursor.getDouble(2);
			int usercode = cursor.getInt(3);
			String cadlayer = cursor.getString(4);

			Rule rule = new Rule();
			rule.put("code", code);
			rule.put("colorNumber", colornumber);
			rule.put("width", width);
			rule.put("userCode", usercode);
			rule.put("cadLayer", cadlayer);
			// A repeated code replaces the earlier row under the same string key.
			workDefRule.put(String.valueOf(code), rule);
		}
		cursor.close();
	}

	private void getColorRule(SQLiteDatabase database) {
		Cursor cursor = database
				.rawQuery("SELECT *from " + TABLE_COLOR + " order by colornumber", null);
		while (cursor.moveToNext()) {
			// Columns are read by position from SELECT *, so this relies on the table's column
			// order: number, then red, green, blue.
			int colornumber = cursor.getInt(0);
			int r = cursor.getInt(1);
			int g = cursor.getInt(2);
			int b = cursor.getInt(3);
			int rr = (int) cursor.getDouble(4);
			int gg = (int) cursor.getDouble(5);
			int bb = (int) cursor.getDouble(6);
			int cc = (int) cursor.getDouble(7);


			// Alpha is fixed at 255, so every stored color is opaque; e.g. r=255, g=128, b=0 gives
			// 0xFFFF8000.
			int color = Color.argb(255, r, g, b);

			colorRule.put(String.valueOf(colornumber), color);
		}
		cursor.close();
	}

	public Rule getSymbol(Object code) {
		try {
			// Code 0 means no symbol; the code is compared by its string form, so both Integer 0
			// and "0" return null.
			if (String.valueOf(code).equals("0")) {
				return null;
			}

			return (Rule) symbolRule.get(String.valueOf(code));
		} catch (Exception e) {
			return null;
		}
	}

	public Rule getSubCode(int code) {
		return (Rule) symbolAssistRule.get(String.valueOf(code));
	}

	public int getColor(int code) {
		// Red is the fallback when the code has no work definition or its color number has no
		// color entry; the failed lookup throws, is logged, and leaves this value.
		int color = Color.RED;
		try {
			int colorNumber = (Integer) ((Rule) workDefRule.get(String.valueOf(code))).get("colorNumber");
			color = (Integer) colorRule.get(String.valueOf(colorNumber));
		} catch (Exception e) {
			Log.e(TAG, e.toString() + "\ngetColor: " + code);
		}
		return color;
	}

	/**
	 * Converts millimetres to pixels with the display metrics of the context given to init; e.g. 1
	 * mm at 160 dpi is about 6.3 px.
	 */
	public static float getSymbolValue(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
				gbSymbolManager.context.getResources().getDisplayMetrics());
	}
	
}
