/*
 * Keeps one lazily created, process-wide list of cloud web address entries, mirrored to a JSON
 * file in the project's config data directory. Loading parses the file with Gson and falls back to
 * two built-in entries when the file is unreadable, malformed or holds an empty array. The
 * constructor then writes the list straight back to the file. Each mutator changes the in-memory
 * list first and then rewrites the whole file, returning whether that write succeeded, so memory
 * and disk can differ after a failed save.
 */
package com.peldeno.utils.manager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.peldeno.bean.CloudWebAddressBean;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CloudWebAddressManage {
    /**
     * This list is final and shared: updateLists refills the same list instead of replacing it, so
     * references handed out by getAddressBeans stay live.
     */
    private final ArrayList<CloudWebAddressBean> addressBeans;
    private static final String FILE_NAME = "cloudWebAddressConfig.json";
    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private volatile static CloudWebAddressManage addressManage;

    private CloudWebAddressManage() {
        this.addressBeans = loadAddressBeans();
        // Writes right after loading, so fallback defaults are persisted on first use whenever the
        // directory exists.
        save();
    }

    private ArrayList<CloudWebAddressBean> addDefaultModule() {
        ArrayList<CloudWebAddressBean> addressBeans = new ArrayList<>();
        addressBeans.add(new CloudWebAddressBean("示例", "http://cloud.example",15010));
        addressBeans.add(new CloudWebAddressBean("教育定制", "https://api.education.example/api/partner/map/",-1));
        return addressBeans;
    }

    public static CloudWebAddressManage getInstance() {
        if (addressManage == null) {
            synchronized (CloudWebAddressManage.class) {
                if (addressManage == null) {
                    addressManage = new CloudWebAddressManage();
                }
            }
        }
        return addressManage;
    }

    private ArrayList<CloudWebAddressBean> loadAddressBeans() {
        ArrayList<CloudWebAddressBean> addressBeans = new ArrayList<>();
        File dir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        // A missing directory yields an empty list, not the defaults.
        if (!dir.exists()) {
            return addressBeans;
        }
        File file = new File(dir, FILE_NAME);
        FileInputStream fis = null;
        BufferedReader br;
        StringBuilder str = new StringBuilder();
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the catch
            // below supplies the defaults.
            fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));
            String temp = br.readLine();
            while (temp != null) {
                str.append(temp);
                temp = br.readLine();
            }
            Gson gson = new Gson();
            addressBeans = gson.fromJson(str.toString(), new TypeToken<ArrayList<CloudWebAddressBean>>() {
            }.getType());
            // Gson returns null for empty input, and that case stays an empty list; only a parsed
            // empty array gets the defaults.
            if (addressBeans == null) {
                addressBeans = new ArrayList<>();
            } else if (addressBeans.size() == 0) {
                addressBeans = addDefaultModule();
            }
        } catch (IOException | JsonSyntaxException e) {
            IOFileManage.saveLog("Cloud web配置 json文件加载异常", e.getMessage(), "jsonException.txt", false, false);
            addressBeans = addDefaultModule();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return addressBeans;
    }

    private boolean save() {
        File dir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!dir.exists()) {
            return false;
        }
        File file = new File(dir, FILE_NAME);
        Gson gson = new Gson();
        String json = gson.toJson(addressBeans);
        if (!StringUtil.isJSON(json)) {
            IOFileManage.saveLog("Cloud web配置 json文件更新异常", "获取json字符串失败," + json, "jsonException.txt", false, false);
            return false;
        }
        // Overwrites the whole file; sync forces the bytes to storage before success is reported.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(json.getBytes());
            fileOutputStream.getFD().sync();
            return true;
        } catch (IOException e) {
            IOFileManage.saveLog("Cloud web配置 json文件更新异常", e.getMessage(), "jsonException.txt", false, false);
            return false;
        }
    }

    public boolean add(CloudWebAddressBean addressBean) {
        addressBeans.add(addressBean);
        return save();
    }

    public boolean delete(int position) {
        // Position must not be negative; a position at or past the end returns false without
        // saving.
        if (addressBeans.size() <= position) {
            return false;
        }
        addressBeans.remove(position);
        return save();
    }

    public ArrayList<CloudWebAddressBean> getAddressBeans() {
        return addressBeans;
    }

    public void reset() {
        // Clears only the static reference, so the next getInstance builds a new instance and
        // reloads the file, while existing references keep the old list.
        addressManage = null;
    }

    public boolean update(int index, CloudWebAddressBean addressBean) {
        // Index must lie in 0..size-1, because ArrayList.set throws otherwise.
        addressBeans.set(index, addressBean);
        return save();
    }

    public void updateLists() {
        addressBeans.clear();
        addressBeans.addAll(loadAddressBeans());
        save();
    }
}
