/*
 * Loads a symbol library from an SQLite file into memory once, at construction, and then answers
 * lookups from those maps without touching the database again. The constructor fills four maps:
 * code definitions from sys_workdef, colours from sys_color, and main and assist symbol rules
 * grouped by code. getColor chains two of them, going from code definition to colour number to
 * colour value. getRule and getSubRule return the grouped rule lists. All keys are strings, so
 * integer codes are converted with String.valueOf before lookup.
 */
package com.garnovex.map.render.feature.symbol;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 符号库
 */
public class SymbolTable {
    private static final String TAG = SymbolTable.class.getSimpleName();

    //SymbolTable型文件中的主符号表
    private Map<String, List<Symbol>> symbolMap = new LinkedHashMap<String, List<Symbol>>();

    //SymbolTable型文件中的辅助符号表
    private Map<String, List<Symbol>> assistSymbolMap = new LinkedHashMap<String, List<Symbol>>();

    //SymbolTable型文件中的颜色表
    private Map<String, Integer> colorMap = new LinkedHashMap<String, Integer>();

    //SymbolTable型文件中的编码定义表
    private Map<String, Symbol> wokdefSymbol = new LinkedHashMap<String, Symbol>();

    public SymbolTable(String fileName) {
        // openOrCreateDatabase creates an empty file when none exists, so the queries below then
        // fail on missing tables and the exception leaves the constructor; the finally block still
        // closes the database.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(fileName), null);
        try {
            getWorkDefRule(db);
            getColorRule(db);
            getSymbolRule(db, symbolMap, "SYS_SYMBOL");
            getSymbolRule(db, assistSymbolMap, "SYS_SYMBOLASSIST");
        } finally {
            db.close();
        }
    }

    private void getColorRule(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT *from sys_color order by colornumber", null);
        while (cursor.moveToNext()) {
            int colorNumber = cursor.getInt(0);
            int red = cursor.getInt(1);
            int green = cursor.getInt(2);
            int blue = cursor.getInt(3);
            cursor.getDouble(4);
            cursor.getDouble(5);
            cursor.getDouble(6);
            cursor.getDouble(7);
            // Alpha is fixed at 255, so for example a row with number 3 and channels 255, 0, 0 is
            // stored under key "3" as opaque red.
            colorMap.put(String.valueOf(colorNumber), Color.argb(255, red, green, blue));
        }
        cursor.close();
    }

    /**
     * 符号定义表
     *
     * @param db
     * @param map
     * @param name
     */
    private void getSymbolRule(SQLiteDatabase db, Map<String, List<Symbol>> map, String name) {
        Cursor cursor = db.rawQuery("SELECT code,statement,sequence FROM " + name + " ORDER BY code,Sequence", null);
        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            String statement = cursor.getString(1);
            int sequence = cursor.getInt(2);

            Symbol sym = new Symbol();
            sym.put("code", code);
            sym.put("statement", statement);
            sym.put("sequence", sequence);
            // String.valueOf on a null code yields "null", so rows without a code are grouped
            // under that key.
            if (map.get(String.valueOf(code)) == null) {
                List<Symbol> list = new ArrayList<Symbol>();
                list.add(sym);
                map.put(String.valueOf(code), list);
            } else {
                map.get(String.valueOf(code)).add(sym);
            }
        }
        cursor.close();
    }

    /**
     * 编码定义表
     *
     * @param db
     */
    private void getWorkDefRule(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT code,colornumber,width,usercode,cadlayer,username FROM sys_workdef ORDER BY code", null);
        while (cursor.moveToNext()) {
            int code = cursor.getInt(0);
            int colorNumber = cursor.getInt(1);
            double width = cursor.getDouble(2);
            int usercode = cursor.getInt(3);
            String cadlayer = cursor.getString(4);
            String username = cursor.getString(5);

            Symbol sym = new Symbol();
            sym.put("code", code);
            sym.put("colorNumber", colorNumber);
            sym.put("width", width);
            sym.put("userCode", usercode);
            sym.put("cadLayer", cadlayer);
            sym.put("userName", username);
            wokdefSymbol.put(String.valueOf(code), sym);
        }
        cursor.close();
    }

    /**
     * 功能：根据符号码到符号定义表查到相关记录，返回记录中的色彩编号所对应的色彩值
     *
     * @param code : 元素的三位符号码
     * @return 色彩值
     */
    public int getColor(String code) {
        int colorIndex = 0;
        try {
            // Example: code "101", whose definition has colour number 3, resolves to the colour
            // stored under "3". A missing definition or colour number throws here or on the
            // unboxing below, and the catch turns that into the logged fallback.
            colorIndex = (int) wokdefSymbol.get(code).get("colorNumber");
            return (int) colorMap.get(String.valueOf(colorIndex));
        } catch (Exception ex) {
            Log.e(TAG, ex.toString() + "\ngetColor: " + code);

            // The fallback is Color.RED.
            return Color.RED;
        }
    }

    /**
     * 功能：到符号定义表中根据符号码找到符号规则
     *
     * @param code:      元素的三位符号码
     */
    public List<Symbol> getRule(String code) {
        try {
            // A null code throws on equals and the catch returns null, the same result as code "0"
            // or an unknown code.
            if (code.equals("0")) return null;
            return symbolMap.get(code);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 功能：至辅助符号定义表中，根据辅助符号码找到相应的辅助符号规则
     *
     * @param subCode : 辅助符号码
     * @return 辅助符号规则列表
     */
    public List<Symbol> getSubRule(int subCode) {
        // The int is turned into its decimal string to match the keys read from the assist table;
        // an unknown code gives null.
        return assistSymbolMap.get(String.valueOf(subCode));
    }

    public Map<String, Symbol> getWorkDefSymbol() {
        // Returns the internal map itself, so changes made through it are seen by getColor.
        return wokdefSymbol;
    }
}
