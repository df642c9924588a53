/*
 * Keeps one process-wide registry of loaded symbol tables keyed by path, created lazily on the
 * first getInstance call. Tables are added either from any file path or from a built-in asset,
 * which is first copied to the app's external cache and then loaded from there.
 */
package com.garnovex.map.render.feature.symbol;

import android.content.Context;

import com.garnovex.utils.file.AssetsFileHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class SymbolTableManager {
    private static SymbolTableManager symbolTableManager = null;
    private Map<String, SymbolTable> symbolTableMap = new LinkedHashMap<>();

    public enum SymbolTableBuiltIn {
        SYMBOL_TABLE_DEFINE_500
    };

    /**
     * Maps each built-in to its asset file name; that name, not the cache path, is the registry
     * key.
     */
    private  Map<SymbolTableBuiltIn, String> symbolTableBuiltInStringMap = new LinkedHashMap<SymbolTableBuiltIn, String>();

    private SymbolTableManager()
    {
        symbolTableBuiltInStringMap.put(SymbolTableBuiltIn.SYMBOL_TABLE_DEFINE_500, "Symbol500JM.db");
    }

    public static SymbolTableManager getInstance(){
        if (symbolTableManager == null) {
            symbolTableManager = new SymbolTableManager();
        }
        return symbolTableManager;
    }

    public void addSymbolTable(String path)
    {
        // Always opens and parses the file again, replacing any table already stored under the
        // same path.
        SymbolTable symbolTable = new SymbolTable(path);
        symbolTableMap.put(path, symbolTable);
    }

    public SymbolTable getSymbolTable(String path)
    {
        return symbolTableMap.get(path);
    }

    public void removeSymbolTable(String path)
    {
        symbolTableMap.remove(path);
    }

    public SymbolTable getSymbolTable(SymbolTableBuiltIn symbolTableBuiltIn)
    {
        String path = symbolTableBuiltInStringMap.get(symbolTableBuiltIn);
        if (path == null) {
            return null;
        }
        return symbolTableMap.get(path);
    }

    public void addSymbolTable(SymbolTableBuiltIn symbolTableBuiltIn, Context context)
    {
        String resPath =  symbolTableBuiltInStringMap.get(symbolTableBuiltIn);
        if (resPath == null) {
            return;
        }
        // A built-in is copied and parsed only once; later calls return without reloading.
        if (symbolTableMap.containsKey(resPath)) {
            return;
        }
        AssetsFileHelper.CopyResourceFileToExternalCacheDir(context, "/" + resPath, false);
        // Loaded from the cache copy but stored under the bare asset name, so getSymbolTable with
        // the enum finds it.
        SymbolTable symbolTable = new SymbolTable(context.getExternalCacheDir() + "/" + resPath);
        symbolTableMap.put(resPath, symbolTable);
    }
}
