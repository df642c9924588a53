package com.peldeno.tiff;

import com.peldeno.shp.CustonShapeReader;

import java.io.File;
import java.util.List;

import org.gdal.gdal.Dataset;
import org.gdal.gdal.Driver;
import org.gdal.gdal.gdal;
import org.gdal.gdalconst.gdalconstConstants;

/**
 * Reads raster extents with GDAL and converts the corner coordinates through CustonShapeReader,
 * using the raster's projection.
 */
public class ReadGeoInfo {

    public static List<Double[]> getCoordinate(String fileName) {
        // Registers all GDAL drivers. Every method does this, so any of them can be the first GDAL
        // call.
        gdal.AllRegister();
        Dataset poDataset = gdal.Open(fileName, gdalconstConstants.GA_ReadOnly);
        if (poDataset == null) {
            return null;
        }

        int width = poDataset.getRasterXSize();
        int height = poDataset.getRasterYSize();

        double[] imgCdrnts = poDataset.GetGeoTransform();
        double leftTopX = imgCdrnts[0];
        double leftTopY = imgCdrnts[3];
        // Far corner from the affine geotransform: X = GT0 + col*GT1 + row*GT2 and Y = GT3 +
        // col*GT4 + row*GT5, taken at col = width and row = height. Example: origin (500000,
        // 4000000) with 10 m pixels (GT5 = -10) and 100x50 px gives (501000, 3999500).
        double rightBottomX = leftTopX + width * imgCdrnts[1] + height * imgCdrnts[2];
        double rightBottomY = leftTopY + width * imgCdrnts[4] + height * imgCdrnts[5];

        // The projection is read before delete, because the dataset cannot be used after it is
        // freed.
        CustonShapeReader custonShapeReader = new CustonShapeReader(poDataset.GetProjection());
        poDataset.delete();
        return custonShapeReader.getCoordinate(leftTopX, leftTopY, rightBottomX, rightBottomY);
    }

    /**
     * Converts the source to JPEG unless the destination already exists. Returns the corner
     * coordinates, or null when the source cannot be opened.
     */
    public static List<Double[]> tiff2jpg(String srcFileName, String dstfileName) {
        gdal.AllRegister();
        Dataset poDataset = gdal.Open(srcFileName, gdalconstConstants.GA_ReadOnly);
        if (poDataset == null) {
            return null;
        }
        File file = new File(dstfileName);
        Dataset pngDataset;
        // An existing destination is not rewritten, and the extents are then taken from the
        // source.
        if (!file.exists()) {
            Driver pngDriver = gdal.GetDriverByName("JPEG");
            pngDataset = pngDriver.CreateCopy(dstfileName, poDataset);
            pngDriver.delete();
        } else {
            pngDataset = poDataset;
        }
        int width = pngDataset.getRasterXSize();
        int height = pngDataset.getRasterYSize();

        double[] imgCdrnts = pngDataset.GetGeoTransform();
        double leftTopX = imgCdrnts[0];
        double leftTopY = imgCdrnts[3];
        double rightBottomX = leftTopX + width * imgCdrnts[1] + height * imgCdrnts[2];
        double rightBottomY = leftTopY + width * imgCdrnts[4] + height * imgCdrnts[5];

        CustonShapeReader custonShapeReader = new CustonShapeReader(pngDataset.GetProjection());
        poDataset.delete();
        pngDataset.delete();
        return custonShapeReader.getCoordinate(leftTopX, leftTopY, rightBottomX, rightBottomY);
    }

    /**
     * Same as tiff2jpg, but with the PNG driver.
     */
    public static List<Double[]> tiff2png(String srcFileName, String dstfileName) {
        gdal.AllRegister();
        Dataset poDataset = gdal.Open(srcFileName, gdalconstConstants.GA_ReadOnly);
        if (poDataset == null) {
            return null;
        }
        File file = new File(dstfileName);
        Dataset pngDataset;
        if (!file.exists()) {
            Driver pngDriver = gdal.GetDriverByName("PNG");
            pngDataset = pngDriver.CreateCopy(dstfileName, poDataset);
            pngDriver.delete();
        } else {
            pngDataset = poDataset;
        }
        int width = pngDataset.getRasterXSize();
        int height = pngDataset.getRasterYSize();

        double[] imgCdrnts = pngDataset.GetGeoTransform();
        double leftTopX = imgCdrnts[0];
        double leftTopY = imgCdrnts[3];
        double rightBottomX = leftTopX + width * imgCdrnts[1] + height * imgCdrnts[2];
        double rightBottomY = leftTopY + width * imgCdrnts[4] + height * imgCdrnts[5];

        CustonShapeReader custonShapeReader = new CustonShapeReader(pngDataset.GetProjection());
        poDataset.delete();
        pngDataset.delete();
        return custonShapeReader.getCoordinate(leftTopX, leftTopY, rightBottomX, rightBottomY);
    }

    /**
     * Converts to PNG without checking for an existing destination and returns no coordinates.
     */
    public static void tiffToPng(String srcFileName, String dstfileName) {
        gdal.AllRegister();
        Dataset poDataset = gdal.Open(srcFileName, gdalconstConstants.GA_ReadOnly);
        if (poDataset == null) {
            return;
        }
        Driver driver = gdal.GetDriverByName("PNG");
        Dataset dstDataset = driver.CreateCopy(dstfileName, poDataset);
        if (dstDataset != null) {
            dstDataset.delete();
        }
        poDataset.delete();
        driver.delete();
    }
}
