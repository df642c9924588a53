package com.peldeno.shp;

import android.os.AsyncTask;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.project.ProjectManage;

import org.nocrala.tools.gis.data.esri.shapefile.ShapeFileReader;
import org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an ESRI shapefile (.shp) in the background and hands every shape to the callback, in file
 * order. Coordinates are plane coordinates of the map coordinate system; getCoord gives the
 * transform that turns them into latitude and longitude.
 */
public class ShapeReader extends AsyncTask<Void, Void, Boolean> {

    /**
     * Callbacks of a read. Both run on the reading thread.
     */
    public interface IShapeCallBack {
        /**
         * Called once, after trying to open the file: false when it cannot be opened or is not a
         * shapefile (no shape follows then).
         */
        void onFileOpenListener(boolean opened);

        /**
         * Called for each shape read; reader is the reader itself, so the callback can cancel it.
         */
        void onSingleSahpeListnenr(AbstractShape shape, ShapeReader reader);
    }

    private final IShapeCallBack callBack;
    private final String shapePath;// shp文件路径
    private CCoordTransform coord;

    public ShapeReader(IShapeCallBack callBack, String shapePath) {
        this.callBack = callBack;
        this.shapePath = shapePath;
        this.coord = ProjectManage.GetInstance().getMapCoordTransform();
    }

    /**
     * The map coordinate system's transform (plane to latitude/longitude).
     */
    public CCoordTransform getCoord() {
        return coord;
    }

    public String getShapePath() {
        return shapePath;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        InputStream is = null;
        ShapeFileReader reader;
        try {
            is = new FileInputStream(shapePath);
            reader = new ShapeFileReader(is);
        } catch (IOException e) {
            e.printStackTrace();
            close(is);
            callBack.onFileOpenListener(false);
            return false;
        }
        callBack.onFileOpenListener(true);
        try {
            AbstractShape shape;
            while (!isCancelled() && (shape = reader.next()) != null) {
                callBack.onSingleSahpeListnenr(shape, this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(is);
        }
        return true;
    }

    private static void close(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
