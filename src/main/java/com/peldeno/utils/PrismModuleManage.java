/*
 * Keeps the list of prism definitions in memory and stores it as a JSON file in a folder on
 * external storage, with one shared instance from getInstance. The constructor loads the list and
 * then saves it at once, so the file is written on first use. If the folder is missing, the file
 * is unreadable, or the JSON is invalid or empty, loading falls back to four default entries. Each
 * change made through add, delete, update or updateSelected rewrites the whole file. The selected
 * index lives in memory and is rebuilt on load from each bean's isSelected flag.
 */
package com.peldeno.utils;

import android.os.Environment;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.bean.PrismBean;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PrismModuleManage
{
    /**
     * Resolved once when the class loads; load and save both rebuild the file path from this
     * folder.
     */
    private static final String folderPath = Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_surveystarExpand";
    private static final String FILE_NAME = "prismModule.json";

    /**
     * A single final list that is also handed to callers by getPrismBeans; updateLists refills it
     * in place, so existing references see the new content.
     */
    private final ArrayList<PrismBean> prismBeans;
    //储存哪个棱镜被选中了
    private int indexSelected = 0;
    private static PrismModuleManage manage = null;

    private PrismModuleManage()
    {
        // Load, then save: the loaded or default list is written back, so the file exists after
        // the first getInstance even if it was missing or broken.
        prismBeans = loadPrismBeans();
        save();
    }

    public void updateLists() {
        // Refills from disk without saving; indexSelected changes only if a loaded bean is flagged
        // selected or the defaults are used.
        prismBeans.clear();
        prismBeans.addAll(loadPrismBeans());
    }

    //默认的一些模式
    private ArrayList<PrismBean> getDefaultModule() {
        ArrayList<PrismBean> prismBeans = new ArrayList<>();
        prismBeans.add(new PrismBean(StringUtils.getString(R.string.Southern_circular_prism), -0.03f, 1, "default", true));
        prismBeans.add(new PrismBean(StringUtils.getString(R.string.Leica_circular_prism), -0.0344f, 1, "default", false));
        prismBeans.add(new PrismBean(StringUtils.getString(R.string.Leica360_prism), -0.0113f,  1, "default", false));
        prismBeans.add(new PrismBean(StringUtils.getString(R.string.L_shaped_small_prism), -0.0254f,  1, "default", false));

        // Building the defaults also resets the selection to the first entry, which is the only
        // one flagged selected, and writes IPsm into content-provider record 1, so every fallback
        // changes that record too.
        indexSelected = 0;
        //更新默认的模式
        Parmas parmas = ContentProviderManager.query(1);
        parmas.IPsm = -30f;
        ContentProviderManager.Instance(null).update(1, parmas);

        return prismBeans;
    }

    public static PrismModuleManage getInstance() {
        // The outer test skips locking once an instance exists; the inner test stops two first
        // callers from both building one, since each build reads and rewrites the file.
        if (manage == null) {
            synchronized (PrismModuleManage.class) {
                if (manage == null)
                    manage = new PrismModuleManage();
            }
        }
        return manage;
    }

    private ArrayList<PrismBean> loadPrismBeans() {
        ArrayList<PrismBean> beans;
        File folder = new File(folderPath);

        // A missing folder gives the defaults here; a missing file in an existing folder throws
        // FileNotFoundException and reaches the catch below with the same result.
        if (!folder.exists())
            return getDefaultModule();
        File prismModuleFile = new File(folder, FILE_NAME);
        try (FileInputStream fis = new FileInputStream(prismModuleFile);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis))) {
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            line = bufferedReader.readLine();
            while (line != null) {
                // Lines are joined without separators, which is harmless for JSON because line
                // breaks are only whitespace between tokens.
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            beans = new Gson().fromJson(stringBuilder.toString(), new TypeToken<ArrayList<PrismBean>>() {
            }.getType());
            // Gson returns null for empty input, so an empty file also falls back to the defaults.
            if (beans != null) {
                int index = 0;
                for (PrismBean prismBean : beans) {
                    // The first bean flagged selected wins; for example, flags false, true, true
                    // give index 1. If no flag is set, indexSelected keeps its previous value.
                    if (prismBean.isSelected()) {
                        indexSelected = index;
                        break;
                    }
                    index++;
                }
            } else
                return getDefaultModule();
            // On every load, the stored names of the first four entries are replaced with the
            // current locale's strings, as refreshPrismName does.
            if (beans.size() >= 4) {
                beans.get(0).setName(StringUtils.getString(R.string.Southern_circular_prism));
                beans.get(1).setName(StringUtils.getString(R.string.Leica_circular_prism));
                beans.get(2).setName(StringUtils.getString(R.string.Leica360_prism));
                beans.get(3).setName(StringUtils.getString(R.string.L_shaped_small_prism));
            }
        } catch (IOException | JsonSyntaxException e) {
            // An unreadable file or malformed JSON is logged and replaced by the defaults; the
            // constructor's save then overwrites the bad file.
            IOFileManage.saveLog("Star 棱镜json文件更新异常", e.getMessage(), "jsonPrismError.txt", false, false);
            return getDefaultModule();
        }
        return beans;
    }

    //储存到文件里面
    private boolean save() {
        File folder = new File(folderPath);
        if (!folder.exists()) folder.mkdirs();
        File prismModuleFile = new File(folder, FILE_NAME);
        // The whole list is serialized each time, and the file is truncated and rewritten, not
        // appended to.
        String data = new Gson().toJson(prismBeans);
        //prismBeans的json数据不可能不正常,但是还是保险起见加上检测
        if (!StringUtil.isJSON(data)) {
            IOFileManage.saveLog("Star 棱镜json文件更新异常", "获取json字符串失败," + data, "jsonPrismError.txt",
                    false, false);
            return false;
        }
        try (FileOutputStream fos = new FileOutputStream(prismModuleFile)) {
            fos.write(data.getBytes());
            // sync forces the bytes to the storage device before true is returned, not just into
            // OS buffers.
            fos.getFD().sync();
        } catch (IOException e) {
            IOFileManage.saveLog("Star 棱镜json文件更新异常", e.getMessage(), "jsonPrismError.txt",
                    false, false);
            // On failure the in-memory list keeps the change; only the file falls behind.
            return false;
        }
        return true;
    }

	/**
     * @return 是否添加成功
     */
    public boolean add(PrismBean prismBean) {
        // ArrayList.add always returns true, so the result is in effect that of save.
        boolean add = prismBeans.add(prismBean);
        if (add)
            return save();
        else
            return false;
    }

    /**
     * 删除一个模式，若删除项在选中项之前则选中索引前移
     */
    public boolean delete(int index) {
        // Only the upper bound is checked; index must also be non-negative for remove. Example:
        // with selection 3, deleting 1 moves the selection to 2, still the same bean. Only
        // deletions before the selection shift it.
        if (prismBeans.size() <= index)
            return false;
        if (index < indexSelected)
            indexSelected--;
        prismBeans.remove(index);
        return save();
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public ArrayList<PrismBean> getPrismBeans() {
        // Returns the live list, not a copy: callers' edits change the manager's state but reach
        // the file only with the next saving call.
        return prismBeans;
    }

    public void reset() {
        // The next getInstance builds a new manager that reloads from the file; anyone still
        // holding this object keeps working on the old list.
        manage = null;
    }

    /**
     * @param index 需要被选择的index
     */
    public void setIndexSelected(int index) {
        // Changes memory only: the isSelected flags and the file are untouched, so after a reload
        // the index comes from the flags again. updateSelected keeps both in step.
        indexSelected = index;
    }

    public boolean update(int index, PrismBean prismBean) {
        // index must be within 0..size-1, or set throws before anything is saved.
        prismBeans.set(index, prismBean);
        return save();
    }

    /**
     * 更新当前index选择，并且抹除上一个选中的
     * 假设当前460是选中的，如果更新646为选中，就设置646的true，并且设置460的为false
     * @param now 当前被选中的
     * @param old 上一个被选中的
     */
    public boolean updateSelected(int now, int old) {
        // Sets the flag on now, clears it on old, moves the index and saves, so the choice
        // survives a reload through loadPrismBeans.
        PrismBean prismBean = prismBeans.get(now);
        prismBean.setSelected(true);
        prismBeans.set(now, prismBean);
        PrismBean prismBeanOld = prismBeans.get(old);
        prismBeanOld.setSelected(false);
        prismBeans.set(old, prismBeanOld);
        indexSelected = now;
        return save();
    }

    /**
     * 更改一下名字，方便多国语环境
     */
    public void refreshPrismName() {
        // Renames in memory only and saves nothing; each load renames these entries again anyway.
        if (prismBeans != null && prismBeans.size() >= 4) {
            prismBeans.get(0).setName(StringUtils.getString(R.string.Southern_circular_prism));
            prismBeans.get(1).setName(StringUtils.getString(R.string.Leica_circular_prism));
            prismBeans.get(2).setName(StringUtils.getString(R.string.Leica360_prism));
            prismBeans.get(3).setName(StringUtils.getString(R.string.L_shaped_small_prism));
        }
    }
}
