/*
 * Keeps one process-wide list of CadLayerBean settings. The list is read from cadLayerConfig.json
 * in the project config directory when the singleton is built or reset, and the whole file is
 * rewritten after each add, delete or update. getLayerList hands out the live list, so direct
 * edits to it reach disk only on the next save. The directory is asked of ProjectManage on every
 * load and save, so reset rereads from whatever directory it reports at that moment.
 */
package com.peldeno.ui.layer.control;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovex.project.ProjectManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide store of CAD layer settings. They are kept as JSON in cadLayerConfig.json under the
 * project config directory and loaded when the instance is first created or reset.
 */
public class CadLayerManage {
    /**
     * A bare file name that is joined to the config directory on each load and save.
     */
    private final String configPath = "cadLayerConfig.json";
    private static CadLayerManage cadLayerManage;
    private List<CadBean.CadLayerBean> layerList;

    private CadLayerManage() {
        layerList = loadLayerConfig();
    }

    /**
     * The first call builds the instance, which loads the file. Later calls return that same
     * instance.
     */
    public static CadLayerManage getInstance() {
        if (cadLayerManage == null) {
            synchronized (CadLayerManage.class) {
                if (cadLayerManage == null) {
                    cadLayerManage = new CadLayerManage();
                }
            }
        }
        return cadLayerManage;
    }

    /**
     * Returns an empty list when the config directory does not exist. A missing file inside an
     * existing directory throws FileNotFoundException, which is caught below and also gives an
     * empty list.
     */
    private List<CadBean.CadLayerBean> loadLayerConfig() {
        List<CadBean.CadLayerBean> ret = new ArrayList<>();
        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!file.exists()) {
            return ret;
        }
        File file2 = new File(file, configPath);
        StringBuilder builder = new StringBuilder();
        try (FileInputStream fileInputStream = new FileInputStream(file2);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            // Lines are joined with no separator. This is harmless between JSON tokens, because
            // line breaks there are only whitespace.
            String line = bufferedReader.readLine();
            while (line != null) {
                builder.append(line);
                line = bufferedReader.readLine();
            }
            Gson gson = new Gson();
            ret = gson.fromJson(builder.toString(), new TypeToken<ArrayList<CadBean.CadLayerBean>>() {
            }.getType());
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean add(CadBean.CadLayerBean bean) {
        layerList.add(bean);
        return (save());
    }

    /**
     * Removes the first element that equals bean. CadLayerBean does not override equals, so this
     * matches by identity. The file is saved even when nothing was removed.
     */
    public boolean delete(CadBean.CadLayerBean bean) {
        layerList.remove(bean);
        return (save());
    }

    /**
     * An index out of range throws before save runs, so the file is left unchanged.
     */
    public boolean delete(int pos) {
        layerList.remove(pos);
        return (save());
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<CadBean.CadLayerBean> getLayerList() {
        return layerList;
    }


    /**
     * Drops any in-memory changes that were never saved.
     */
    public void reset() {
        this.layerList = loadLayerConfig();
    }

    /**
     * Returns false when the config directory is missing or the write fails. The old file is
     * deleted first and the list is then written as JSON in the platform default charset.
     */
    public boolean save() {
        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!file.exists()) {
            return false;
        }
        File file2 = new File(file, configPath);
        if (file2.exists()) {
            file2.delete();
        }
        Gson gson = new Gson();
        String json = gson.toJson(layerList);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
            fileOutputStream.write(json.getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces the element at pos. An index out of range throws before anything is saved.
     */
    public boolean update(int pos, CadBean.CadLayerBean cadLayerBean) {
        layerList.set(pos, cadLayerBean);
        return save();
    }
}
