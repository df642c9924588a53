/*
 * Keeps the list of NTRIP settings in a process-wide singleton backed by a JSON file in the
 * project's config directory. The constructor reads the file and immediately writes it back. Every
 * add, delete and update changes the in-memory list and then rewrites the whole file through
 * save(). Reading falls back to two default entries when the file cannot be read or parsed, and to
 * an empty list when the config directory does not exist.
 */
package com.garnovex.moudleCollect.gps;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class NTRIPParaManage {

    //文件名
    private static final String FILE_NAME = "ntripConfig.json";

    /**
     * The list is shared with callers through getNtripParaBeans, and its order gives the positions
     * used by delete and update.
     */
    private ArrayList<NTRIPParaBean> ntripParaBeans;

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NTRIPParaManage ntripParaManage = null;

    private NTRIPParaManage() {
        ntripParaBeans = loadNTRIPParaBeans();
        save();
    }

    /**
     * Replaces the field itself rather than filling an existing list; the error path of
     * loadNTRIPParaBeans then returns this new list.
     */
    private void addDefaultModule() {
        ntripParaBeans = new ArrayList<>();
        ntripParaBeans.add(new NTRIPParaBean("Example", "172.16.10.74", 6600, "YOUR_USERNAME", "YOUR_PASSWORD", "0700_MSM4", false));
        ntripParaBeans.add(new NTRIPParaBean("Example", "203.0.113.10", 6600, "YOUR_USERNAME", "YOUR_PASSWORD", "0700_MSM4", false));
    }

    public static NTRIPParaManage getInstance() {
        if (ntripParaManage == null) {
            synchronized (NTRIPParaManage.class) {
                if (ntripParaManage == null) {
                    ntripParaManage = new NTRIPParaManage();
                }
            }
        }

        return ntripParaManage;
    }

    /**
     * 从文件中加载数据
     */
    private ArrayList<NTRIPParaBean> loadNTRIPParaBeans() {
        // Returned empty when the config directory is missing, so the manager starts with no
        // entries and save() then fails the same directory check.
        ArrayList<NTRIPParaBean> beans = new ArrayList<>();
        File cacheFileDir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!cacheFileDir.exists()) return beans;

        File jsonFile = new File(cacheFileDir, FILE_NAME);

        StringBuilder jsonStr = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;

        try {
            fileInputStream = new FileInputStream(jsonFile);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = bufferedReader.readLine();
            while (line != null) {
                jsonStr.append(line);
                line = bufferedReader.readLine();
            }

            Type type = new TypeToken<ArrayList<NTRIPParaBean>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson yields null for empty input, such as a zero-length file, hence the check below.
            // It fills fields directly, so user names and passwords come back still shifted, as
            // the bean expects.
            beans = gson.fromJson(jsonStr.toString(), type);
            if (beans == null) {
                beans = new ArrayList<>();
            }
        } catch (IOException | JsonSyntaxException e) {
            // A missing file also lands here, because FileNotFoundException is an IOException, so
            // a first launch gets the two defaults.
            IOFileManage.saveLog("Cros配置 json文件加载异常", e.getMessage(), "jsonException.txt", false, false);
            addDefaultModule();
            return ntripParaBeans;
        } finally {
            try {
                // Closing the reader also closes the wrapped stream; the stream is closed on its
                // own only when the reader was never built.
                if (bufferedReader != null) {
                    bufferedReader.close();
                } else if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException ignored) {
            }
        }

        int size = beans.size();
        // Among the first two entries only, any entry that still matches a default (name, host,
        // port) but carries "0800_MSM4" gets its accept point set to "0700_MSM4". Later entries
        // are left alone.
        if (size != 0) {
            int count = Math.min(size, 2);
            for (int index = 0; index < count; ++index) {
                NTRIPParaBean ntripPara = beans.get(index);
                if (ntripPara.getParaName().equals("Example") &&
                        (ntripPara.getIp().equals("172.16.10.74") || ntripPara.getIp().equals("203.0.113.10")) &&
                        ntripPara.getPort() == 6600 &&
                        ntripPara.getAcceptPoint().equals("0800_MSM4")) {
                    ntripPara.setAcceptPoint("0700_MSM4");
                }
            }
        }

        return beans;
    }

    private boolean save() {
        File cacheFileDir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!cacheFileDir.exists()) return false;

        File jsonFile = new File(cacheFileDir, FILE_NAME);

        //转换成 json
        Gson gson = new Gson();
        String jsonValue = gson.toJson(ntripParaBeans);

        // Checks the serialized text before opening the file, so a failed serialization leaves the
        // existing file untouched.
        if (!StringUtil.isJSON(jsonValue)) {
            IOFileManage.saveLog("Cros配置 json文件更新异常", "获取json字符串失败," + jsonValue, "jsonException.txt", false, false);
            return false;
        }

        try (FileOutputStream outStream = new FileOutputStream(jsonFile)) {
            outStream.write(jsonValue.getBytes());
            // Forces the bytes to storage before returning true.
            outStream.getFD().sync();
        } catch (IOException e) {
            IOFileManage.saveLog("Cros配置 json文件更新异常", e.getMessage(), "jsonException.txt", false, false);
            return false;
        }

        return true;
    }

    /**
     * 添加一条记录
     */
    public boolean add(NTRIPParaBean newData) {
        ntripParaBeans.add(newData);
        return save();
    }

    /**
     * 删除一条记录
     */
    public boolean delete(int position) {
        // Positions outside 0..size-1 are rejected without touching the list or the file.
        if (position < 0 || ntripParaBeans.size() <= position) return false;
        ntripParaBeans.remove(position);
        return save();
    }

    public ArrayList<NTRIPParaBean> getNtripParaBeans() {
        return ntripParaBeans;
    }

    public void reset() {
        // Only drops the static reference, so the next getInstance builds a new manager that
        // reloads from the file. Anyone still holding the old instance keeps using its list.
        ntripParaManage = null;
    }

    /**
     * 更新修改过的数据
     */
    public boolean update(int position, NTRIPParaBean newData) {
        // There is no bounds check here, so an out-of-range position throws
        // IndexOutOfBoundsException from ArrayList before anything is saved.
        ntripParaBeans.set(position, newData);
        return save();
    }

    public void updateLists() {
        ntripParaBeans.clear();
        ntripParaBeans.addAll(loadNTRIPParaBeans());
        save();
    }

}
