/*
 * Holds the single project-wide coordinate-system manager, extending CCoordinateSystemManage with
 * the state of the loaded file and one project option, useDestEllipsoidPar. OpenSystemFile loads a
 * file and then reads the option from ProjectConfig.xml in the project configuration directory. It
 * marks the manager usable and, if the file is not encrypted, already decrypted. unEncrypt unlocks
 * an encrypted file, and Save writes it back to the remembered path. A failed load turns on the
 * check-parameter flag, which recomputes the central meridian from the current parameters.
 * saveConfig stores the option as a bare XML-serialised boolean.
 */
package com.garnovex.project;

import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.location.CoordTransformFactory;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ProjectCoordSystemManage extends CCoordinateSystemManage {
    private static ProjectCoordSystemManage m_CoordSystemManage = null;

    /**
     * Returned by getCentMerd; it keeps 10000000000.0 until setChcekPar(true) recomputes it from
     * GetCoordinateSystemPar().
     */
    private double mdbCentMerd = 10000000000.0;

    public double getCentMerd() {
        return mdbCentMerd;
    }

    private boolean mbChcekPar = false;

    public boolean getChcekPar() {
        return mbChcekPar;
    }

    private boolean mbUseable = false;

    private boolean mbUnEncrypt = false;

    private String mstrCoordSystemPathName = "";

    private boolean useDestEllipsoidPar = false;// 存储到工程配置文件

    public static ProjectCoordSystemManage GetInstance() {
        if (m_CoordSystemManage == null) {
            m_CoordSystemManage = new ProjectCoordSystemManage();
        }
        return m_CoordSystemManage;
    }

    @Override
    public void initManage() {
        mbUseable = false;
        mbUnEncrypt = false;
        mstrCoordSystemPathName = "";
        super.initManage();
    }

    public boolean isUnEncrypt() {
        return mbUnEncrypt;
    }

    public boolean isUseable() {
        return mbUseable;
    }

    public boolean OpenSystemFile(String strFileName) {
        // Returns true at once when the same path is already loaded and usable, so repeated opens
        // neither reload the file nor reread the config.
        if (mbUseable) {
            if (strFileName.compareTo(mstrCoordSystemPathName) == 0) {
                return true;
            }
        }
        // The flags are cleared before loading, so a failed load leaves the manager unusable and
        // not decrypted.
        mbChcekPar = false;
        mbUseable = false;
        mbUnEncrypt = false;
        if (LoadformFile(strFileName)) {
            // loadConfig runs only after a successful load, so a failed load keeps the old
            // useDestEllipsoidPar value.
            loadConfig();// 读取Config文件
            mbUseable = true;
            if (!isEncrypt()) mbUnEncrypt = true;
            mstrCoordSystemPathName = strFileName;
            return true;
        } else {
            setChcekPar(true);
            mstrCoordSystemPathName = "";
            return false;
        }

    }

    /**
     * Returns 0 when the file is not encrypted or unlocks, 1 for a rejected password, and 2 for a
     * rejected product code.
     */
    public int unEncrypt(String strPswd, String strProductCode) {
        if (!isEncrypt()) {
            return 0;
        }
        if (!unEncrypt(strPswd))
            return 1;
        else if (!isUseable(strProductCode)) {
            // On a rejected product code the flags and path are cleared after the base initManage
            // runs, so OpenSystemFile must be called again.
            initManage();
            mbUseable = false;
            mbUnEncrypt = false;
            mstrCoordSystemPathName = "";
            return 2;
        } else
            mbUnEncrypt = true;
        return 0;
    }

    /**
     * Refuses while unusable or while isEncrypt() reports true, so only an opened, unlocked file
     * is written back to its own path.
     */
    public boolean Save() {
        if (!isUseable()) return false;
        if (isEncrypt()) return false;
        return this.SaveasFile(mstrCoordSystemPathName);
    }

    public void setChcekPar(boolean bChcekPar) {
        mbChcekPar = bChcekPar;
        if (mbChcekPar) {
            mdbCentMerd = CoordTransformFactory.getCentMerd(this.GetCoordinateSystemPar());
        }
    }

    public boolean isUseDestEllipsoidPar() {
        return useDestEllipsoidPar;
    }

    public void setUseDestEllipsoidPar(boolean useDestEllipsoidPar) {
        this.useDestEllipsoidPar = useDestEllipsoidPar;
    }

    public void loadConfig() {
        XStream xstream = new XStream();
        // Only primitive types and their boxed forms may be deserialised; any other content
        // throws, the exception is printed, and the option keeps its previous value.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // The alias names the root element ProjectConfig, matching what saveConfig writes.
        xstream.alias("ProjectConfig", boolean.class);
        xstream.autodetectAnnotations(true);
        try {
            File strConfigFileName = new File(
                    ProjectManage.GetInstance().GetProjectConfigDirectory(), "ProjectConfig.xml");
            // Without the file the option falls back to false.
            if (strConfigFileName.exists()) {
                try (InputStream is = new FileInputStream(strConfigFileName)) {
                    useDestEllipsoidPar = (Boolean) xstream.fromXML(is);
                }
            } else
                useDestEllipsoidPar = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveConfig() {
        XStream xstream = new XStream();
        xstream.alias("ProjectConfig", boolean.class);
        xstream.autodetectAnnotations(true);
        try {
            File strConfigFileName = new File(
                    ProjectManage.GetInstance().GetProjectConfigDirectory(), "ProjectConfig.xml");
            // Overwrites ProjectConfig.xml; a write failure is only printed.
            try (OutputStream os = new FileOutputStream(strConfigFileName)) {
                xstream.toXML(useDestEllipsoidPar, os);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
