/*
 * Keeps the current project's road-design defaults in one ConfigBean and persists them as
 * roadConfig.json through Gson. These are road name, name suffix, start mileage, mileage interval,
 * design mode and a validity flag. The shared instance loads from the project configuration
 * directory when it is constructed, while readConfig(String) and saveConfig(String) work on any
 * directory. Every getter and setter delegates to the bean. The design mode is stored as an int,
 * which getDesignMode and setDesignMode map to DesignMode values. Saving writes a temporary file
 * and renames it over the old one.
 */
package com.garnovex.project;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovex.road.DesignMode;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RoadConfigManager {
    @Keep
    public class ConfigBean {
        private String roadName = StringUtil.getCurrentDataTime("yyyyMMdd") + ".road";
        private String nameExt = "K0";
        private double startMileage = 0;
        private double mileageInterval = 100.0;
        private int designMode = 0;
        /**
         * This field has no initializer, so it is false until set.
         */
        private boolean isVali;


        public String getRoadName() {
            return roadName;
        }

        public String getNameExt() {
            return nameExt;
        }

        public double getStartMileage() {
            return startMileage;
        }

        public double getMileageInterval() {
            return mileageInterval;
        }

        public int getDesignMode() {
            return designMode;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public void setNameExt(String nameExt) {
            this.nameExt = nameExt;
        }

        public void setStartMileage(double startMileage) {
            this.startMileage = startMileage;
        }

        public void setMileageInterval(double mileageInterval) {
            this.mileageInterval = mileageInterval;
        }

        public void setDesignMode(int designMode) {
            this.designMode = designMode;
        }

        public void setVali(boolean vali) {
            isVali = vali;
        }

        public boolean isVail() {
            return isVali;
        }
    }

    /**
     * volatile, so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile RoadConfigManager manager = null;
    private ConfigBean configBean;

    public static RoadConfigManager getInstance() {
        if (manager == null) {
            synchronized (RoadConfigManager.class) {
                if (manager == null) {
                    manager = new RoadConfigManager();
                }
            }
        }
        return manager;
    }

    /**
     * Loads at once, so the bean reflects the configuration directory at construction time; a
     * later project change is picked up only by calling readConfig() again.
     */
    public RoadConfigManager() {
        readConfig();
    }



    public void readConfig() {
        File dir = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        Log.d("test",ProjectManage.GetInstance().GetProjectConfigDirectory());
        // A missing directory gives a fresh default bean, and no file is read.
        if (!dir.exists()) {
            configBean = new ConfigBean();
            return;
        }
        File file = new File(dir,"roadConfig.json");
        StringBuilder json = new StringBuilder();
        try {
            String line;
            // A missing roadConfig.json throws FileNotFoundException, which is printed; configBean
            // then keeps its previous value, or gets defaults below if it had none.
            FileInputStream open = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(open));
            try {
                line = reader.readLine();
                while (line != null) {
                    json.append(line);
                    line = reader.readLine();
                }
            } finally {
                reader.close();
            }
            // Gson returns null for empty content, and the check below replaces that null with a
            // default bean.
            configBean = new Gson().fromJson(json.toString(),
                    new TypeToken<ConfigBean>(){}.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (configBean == null) {
            configBean = new ConfigBean();
        }
    }

    public void readConfig(String configPath) {
        File dir = new File(configPath);
        Log.d("test",ProjectManage.GetInstance().GetProjectConfigDirectory());
        // Unlike readConfig(), the defaults here drop the .road suffix, so roadName is only the
        // yyyyMMdd date.
        if (!dir.exists()) {
            configBean = new ConfigBean();
            configBean.setRoadName(StringUtil.getCurrentDataTime("yyyyMMdd"));
            configBean.designMode = 0;
            configBean.nameExt = "K0";
            configBean.startMileage = 0;
            configBean.mileageInterval = 100;
            return;
        }
        File file = new File(dir,"roadConfig.json");
        StringBuilder json = new StringBuilder();
        try {
            String line;
            FileInputStream open = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(open));
            try {
                line = reader.readLine();
                while (line != null) {
                    json.append(line);
                    line = reader.readLine();
                }
            } finally {
                reader.close();
            }
            configBean = new Gson().fromJson(json.toString(),
                    new TypeToken<ConfigBean>(){}.getType());
            // If the file is missing or cannot be read, this method leaves configBean unchanged
            // rather than falling back to defaults.
            if (configBean == null) {
                configBean = new ConfigBean();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void saveConfig() {
        // Uses the configuration directory as it is now, which may not be the one read at
        // construction.
        saveConfig(ProjectManage.GetInstance().GetProjectConfigDirectory());
    }
    public void saveConfig(String configPath) {
        File dir = new File(configPath);
        // Nothing is saved when the directory is missing, and the directory is not created.
        if (!dir.exists()) {
            return;
        }
        File file = new File(dir,"roadConfig.json");
        // The settings are written to a temporary file first, which then replaces the old file.
        File tmp = new File(dir,"roadConfig.json.tmp");
        // getBytes below encodes this JSON with the platform default charset.
        String json = new Gson().toJson(configBean);
        try {
            FileOutputStream stream = new FileOutputStream(tmp);
            try {
                stream.write(json.getBytes());
            } finally {
                stream.close();
            }
            // If the first rename fails, the old file is deleted and the rename is tried once
            // more.
            if (!tmp.renameTo(file)) {
                if (file.exists()) {
                    file.delete();
                }
                tmp.renameTo(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getRoadName() {
        return configBean.getRoadName();
    }

    public String getNameExt() {
        return configBean.getNameExt();
    }

    public double getStartMileage() {
        return configBean.getStartMileage();
    }

    public double getMileageInterval() {
        return configBean.getMileageInterval();
    }

    public DesignMode getDesignMode() {
        // Maps the stored int 0 to intersection, 1 to element and 2 to coordinate; any other
        // value, such as 7, reads as intersection.
        switch (configBean.getDesignMode()) {
            case 0:
            default:
                return DesignMode.DESIGN_MODE_INTERSECTION;
            case 1:
                return DesignMode.DESIGN_MODE_ELEMENT;
            case 2:
                return DesignMode.DESIGN_MODE_COORDINATE;
        }
    }

    public void setRoadName(String roadName) {
        configBean.setRoadName(roadName);
    }

    public void setNameExt(String nameExt) {
        configBean.setNameExt(nameExt);
    }

    public void setStartMileage(double startMileage) {
        configBean.setStartMileage(startMileage);
    }

    public void setMileageInterval(double mileageInterval) {
        configBean.setMileageInterval(mileageInterval);
    }

    /**
     * Inverse of getDesignMode, so each mode survives a save and reload as the same int.
     */
    public void setDesignMode(DesignMode designMode) {
        switch (designMode) {
            case DESIGN_MODE_ELEMENT:
                configBean.setDesignMode(1);
                break;
            case DESIGN_MODE_COORDINATE:
                configBean.setDesignMode(2);
                break;

            case DESIGN_MODE_INTERSECTION:
            default:
                configBean.setDesignMode(0);
        }
    }

    public boolean isVail() {
        return configBean.isVail();
    }

    public void setVali(boolean isVail) {
        configBean.setVali(isVail);
    }
}
