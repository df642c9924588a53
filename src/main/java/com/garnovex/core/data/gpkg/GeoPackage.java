/*
 * Exposes GeoPackage databases as both a vector and a raster driver, backed by one
 * GeoPackageManager obtained from the Android context. Options supply the database name, which is
 * also used as a file path, and an optional SRS install choice. open finds or registers the
 * database and wraps it in a GeoPackageWorkspace, while create builds a new database, installs
 * spatial reference systems and then the given schema. canOpen and canCreate probe by really
 * performing the operation and then undoing it, so they touch storage.
 */
package com.garnovex.core.data.gpkg;

import android.content.Context;

import com.garnovex.core.data.Driver;
import com.garnovex.core.raster.RasterDriver;
import com.garnovex.core.util.Key;
import com.garnovex.core.util.Messages;
import com.garnovex.core.util.Util;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDriver;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import mil.nga.geopackage.GeoPackageException;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.validate.GeoPackageValidate;

public class GeoPackage implements VectorDriver<GeoPackageWorkspace>, RasterDriver<GeoPackageWorkspace> {

    public enum SrsInstallType {
        EMPTY, FREQUENTLY_USED, ALL
    }

    static Set<Driver.Capability> CAPABILITIES = Util.set(CREATE, DESTROY, UPDATE, APPEND, BOUND, RESAMPLE);
    public static final Key<String> NAME = new Key<>("name", String.class);
    public static final Key<SrsInstallType> SRS_INSTALL_TYPE = new Key<>("srs_install_type", SrsInstallType.class);

    /**
     * Shared by every call below; the manager tracks databases by name and can refer to external
     * files.
     */
    private GeoPackageManager mGeoPackageManager;

    public GeoPackage(Context context) {
        Objects.requireNonNull(context, "context must not be null");
        this.mGeoPackageManager = GeoPackageFactory.getManager(context);
    }

    @Override
    public String name() {
        return "GeoPackage";
    }

    @Override
    public String family() {
        return "jeo";
    }

    @Override
    public List<String> aliases() {
        return Arrays.asList("gpkg");
    }

    @Override
    public boolean isEnabled(Messages messages) {
        return true;
    }

    @Override
    public List<Key<?>> keys() {
        return Arrays.asList(NAME,SRS_INSTALL_TYPE);
    }

    @Override
    public Class<GeoPackageWorkspace> type() {
        return GeoPackageWorkspace.class;
    }

    @Override
    public Set<Driver.Capability> capabilities() {
        return CAPABILITIES;
    }

    @Override
    public boolean canOpen(Map<?, Object> options, Messages messages) {
        // Opens and then closes a workspace, so success means the database could be opened; for an
        // unknown name, it also stays registered with the manager afterwards.
        try {
            GeoPackageWorkspace workspace = open(options);
            if (workspace != null) {
                workspace.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public GeoPackageWorkspace open(Map<?, Object> options) throws IOException {
        // The same string serves as the database name and as the path of the file to link.
        String name = NAME.get(options);
        if (name != null) {
            try {
                if (!mGeoPackageManager.exists(name)) {
                    // Unknown database: register the file as an external link first
                    if (mGeoPackageManager.importGeoPackageAsExternalLink(name, name, true)) {
                        mil.nga.geopackage.GeoPackage gpkg = mGeoPackageManager.open(name);
                        if (gpkg != null) {
                            return new GeoPackageWorkspace(options,gpkg,this);
                        }
                    } else {
                        return null;
                    }
                } else {
                    mil.nga.geopackage.GeoPackage gpkg = mGeoPackageManager.open(name);
                    if (gpkg != null) {
                        return new GeoPackageWorkspace(options,gpkg,this);
                    }
                }
            } catch (GeoPackageException e) {
                // Library failures are reported as null rather than as an IOException, the same as
                // a missing name or a failed import.
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean canCreate(Map<?, Object> options, Messages messages) {
        String name = NAME.get(options);
        if (name != null) {
            // A throwaway database is created and deleted at once; true means the manager could
            // create a database under this name.
            if (mGeoPackageManager.create(name)) {
                mGeoPackageManager.delete(name);
                return true;
            }
        }
        return false;
    }

    @Override
    public GeoPackageWorkspace create(Map<?, Object> options, Schema schema) throws IOException {
        String name = NAME.get(options);
        SrsInstallType srsInstallType = SRS_INSTALL_TYPE.get(options);
        if (name != null) {
            File file = new File(name);
            // A registration that still points to a file no longer on disk is dropped, so the name
            // can be created again.
            if (!file.exists()) {
                if (mGeoPackageManager.existsAtExternalFile(file)) {
                    mGeoPackageManager.delete(name);
                }
            }
            boolean bRet = false;
            try {
                // A name with the GeoPackage file extension is created as a file at that path; any
                // other name becomes a database in the manager's own storage.
                if (GeoPackageValidate.hasGeoPackageExtension(file)) {
                    bRet = mGeoPackageManager.createFile(name,file);
                } else {
                    bRet = mGeoPackageManager.create(name);
                }
            } catch (GeoPackageException exception) {
                // Only the message is carried over; the library exception is not attached as the
                // cause.
                throw new IOException(exception.getMessage());
            }
            if (bRet) {
                mil.nga.geopackage.GeoPackage gpkg = mGeoPackageManager.open(name);
                if (gpkg != null) {
                    GeoPackageWorkspace workspace = new GeoPackageWorkspace(options,gpkg,this);
                    // EMPTY installs nothing, while FREQUENTLY_USED and an absent option both
                    // install the frequently used set; ALL installs every WKT system.
                    if (srsInstallType != null) {
                        if (srsInstallType == SrsInstallType.FREQUENTLY_USED) {
                            GeoPackageUtil.installFrequentlyUsedWtkSpatialReferenceSystem(workspace);
                        } else if (srsInstallType == SrsInstallType.ALL) {
                            GeoPackageUtil.installAllWktSpatialReferenceSystem(workspace);
                        }
                    } else {
                        GeoPackageUtil.installFrequentlyUsedWtkSpatialReferenceSystem(workspace);
                    }
                    // The schema is created only after the workspace exists and its SRS rows are
                    // installed.
                    workspace.create(schema);
                    return workspace;
                }
            }
        }
        // Reached when the name is missing, creation returns false, or the new database cannot be
        // opened.
        return null;
    }
}
