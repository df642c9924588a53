/*
 * Converts coordinate system definitions between older XML forms and the current
 * CoordinateReferenceSystem class using XStream. getCrsFromXml reads a file and checks the class
 * of the root object. The older CoordinateSystem and CoordinateReferenceSystem types go through
 * their static convertTo methods, and the current type is returned as is. The save methods write
 * either the current type or, after convertFrom, the older CoordinateSystem form. Loading reports
 * any failure as null, while saving returns false only when the output file cannot be opened.
 */
package com.garnovex.core.transform.compatible;

import com.thoughtworks.xstream.XStream;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 与老版本的坐标系的兼容模块。
 */
public class CompatibleUtil {
    static com.garnovex.core.transform.CoordinateReferenceSystem getCrsFromCoordinateSystem(CoordinateSystem system) {
    	return CoordinateSystem.convertTo(system);
    }
    
    static com.garnovex.core.transform.CoordinateReferenceSystem getCrsFromOldCrs(CoordinateReferenceSystem system) {
    	return CoordinateReferenceSystem.convertTo(system);
    }

    /**
     * Returns null when the file is missing, when reading or parsing throws, or when the root
     * object is none of the three recognised types.
     */
    public static com.garnovex.core.transform.CoordinateReferenceSystem getCrsFromXml(String fileName) {
        try {
            File file = new File(fileName);
            // A missing file returns null without printing anything, unlike a failure inside the
            // try.
            if(!file.exists())
                return null;

            XStream xstream = new XStream();
            // Default security rejects every type not allowed explicitly. The wildcard allows all
            // classes under com.garnovex.core.transform, which covers both the old and the
            // current CRS classes.
            XStream.setupDefaultSecurity(xstream);
            xstream.allowTypesByWildcard(new String[] {"com.garnovex.core.transform.**"});
            // These aliases map XML root element names to classes. The current class is read under
            // the same versioned name that saveCrsToXml writes, so its files load back here.
            xstream.alias("CoordinateSystem", CoordinateSystem.class);
            xstream.alias("CoordinateReferenceSystem", CoordinateReferenceSystem.class);
            xstream.alias("CoordinateReferenceSystem_1_0_0", com.garnovex.core.transform.CoordinateReferenceSystem.class);
            xstream.autodetectAnnotations(true);
            Object o;
            // try-with-resources closes the stream before conversion, including when fromXML
            // throws.
            try (FileInputStream in = new FileInputStream(file)) {
                o = xstream.fromXML(in);
            }
            if (o instanceof CoordinateSystem) {
                CoordinateSystem cs = (CoordinateSystem) o;
                return getCrsFromCoordinateSystem(cs);
            }
            else if (o instanceof CoordinateReferenceSystem) {
            	CoordinateReferenceSystem oldCrs = (CoordinateReferenceSystem) o;
            	return getCrsFromOldCrs(oldCrs);
            }
            else if (o instanceof com.garnovex.core.transform.CoordinateReferenceSystem) {
            	com.garnovex.core.transform.CoordinateReferenceSystem newCrs = (com.garnovex.core.transform.CoordinateReferenceSystem)o;
            	return newCrs;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static CoordinateSystem getCsFromCoordinateReferenceSystem(com.garnovex.core.transform.CoordinateReferenceSystem system) {
    	return CoordinateSystem.convertFrom(system);
    }
    
    /**
     * Uses the same versioned alias as the loader. Only FileNotFoundException is caught, so any
     * other exception from toXML propagates. True is returned once the stream has been closed.
     */
    public static boolean saveCrsToXml(com.garnovex.core.transform.CoordinateReferenceSystem system, String filePath) {
        try {
            XStream xstream = new XStream();
            xstream.alias("CoordinateReferenceSystem_1_0_0", com.garnovex.core.transform.CoordinateReferenceSystem.class);
            xstream.autodetectAnnotations(true);
            FileOutputStream out = new FileOutputStream(new File(filePath));
            try {
                xstream.toXML(system, out);
            } finally {
                closeQuietly(out);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts to the older CoordinateSystem first and writes it under the "CoordinateSystem"
     * alias, which getCrsFromXml maps back through convertTo.
     */
    public static boolean saveCrsToXmlForSurveyStar(com.garnovex.core.transform.CoordinateReferenceSystem system, String filePath) {
        try {
            XStream xstream = new XStream();
            CoordinateSystem cs = getCsFromCoordinateReferenceSystem(system);
            xstream.alias("CoordinateSystem", CoordinateSystem.class);
            xstream.autodetectAnnotations(true);
            FileOutputStream out = new FileOutputStream(new File(filePath));
            try {
                xstream.toXML(cs, out);
            } finally {
                closeQuietly(out);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A close failure is printed, not thrown, so the save methods still return true after it.
     */
    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
