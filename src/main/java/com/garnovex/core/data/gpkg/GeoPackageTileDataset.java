/*
 * Serves tiles from a GeoPackage tile table through the TileDataset interface. A single read
 * queries the table by zoom, column and row. The range read returns a cursor that walks every x, y
 * and z within the given bounds and calls the single read for each position. Metadata comes from
 * the table's DAO and driver details from the owning workspace, while pyramid describes the tile
 * matrices.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.data.Cursor;
import com.garnovex.core.data.Driver;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.tile.Tile;
import com.garnovex.core.tile.TileDataset;
import com.garnovex.core.tile.TilePyramid;
import com.garnovex.core.tile.TilePyramidBuilder;
import com.garnovex.core.util.Key;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import mil.nga.geopackage.tiles.matrix.TileMatrix;
import mil.nga.geopackage.tiles.user.TileDao;
import mil.nga.geopackage.tiles.user.TileRow;

import org.locationtech.proj4j.CoordinateReferenceSystem;

class GeoPackageTileDataset implements TileDataset {
    private GeoPackageWorkspace mWorkspace;
    private TileDao mTileDao;
    private CoordinateReferenceSystem mCrs;

    public GeoPackageTileDataset(TileDao tileDao, GeoPackageWorkspace workspace) {
        this.mTileDao = tileDao;
        this.mWorkspace = workspace;
    }

    /**
     * Arguments reach the DAO in x, y, z order, which is column, row, then zoom; only the raw tile
     * bytes are copied into the Tile.
     */
    @Override
    public Tile read(long z, long x, long y) throws IOException {
        // A missing tile row yields null.
        TileRow tileRow = mTileDao.queryForTile(x, y, z);
        if (tileRow == null) {
            return null;
        }
        Tile tile = new Tile();
        tile.data(tileRow.getTileData());
        return tile;
    }

    @Override
    public Cursor<Tile> read(long minZoom, long maxZoom, long x0, long x1, long y0, long y1) throws IOException {
        {
            return new Cursor<Tile>() {
                int z = (int)minZoom;

                int y = (int)y0;
                // x starts one before x0 because hasNext advances the position before reporting
                // it, so hasNext must be called exactly once before each next.
                int x = (int)x0 - 1;
                Tile next;
                @Override
                public boolean hasNext() throws IOException {
                    // Positions advance x first, then y, then z; for x 0..1, y 0..0 and zooms
                    // 0..1, the cursor yields (z,x,y) = (0,0,0), (0,1,0), (1,0,0), (1,1,0).
                    x++;
                    if (x > x1) {
                        x = (int)x0;
                        y++;
                        if (y > y1) {
                            y = (int)y0;
                            z++;
                        }
                    }
                    // Iteration stops once z passes maxZoom, so that zoom level itself is
                    // still visited.
                    if (z > maxZoom) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Tile next() throws IOException {
                    // Missing tiles come back as null rather than being skipped.
                    return GeoPackageTileDataset.this.read(z,x,y);
                }

                @Override
                public void close() {

                }
            };
        }
    }

    @Override
    public Driver<?> driver() {
        return mWorkspace.mDriver;
    }

    @Override
    public Map<Key<?>, Object> driverOptions() {
        return mWorkspace.driverOptions();
    }

    @Override
    public String name() {
        return mTileDao.getTableName();
    }

    @Override
    public CoordinateReferenceSystem crs() throws IOException {
        return mCrs;
    }

    @Override
    public Bounds bounds() throws IOException {
        return GeoPackageUtil.boundingBox2Bounds(mTileDao.getBoundingBox());
    }

    @Override
    public void close() {

    }

    @Override
    public TilePyramid pyramid() throws IOException {
        TilePyramidBuilder tilePyramidBuilder = TilePyramid.build();
        tilePyramidBuilder.bounds(GeoPackageUtil.boundingBox2Bounds(mTileDao.getBoundingBox()));
        List<TileMatrix> tileMatrices = mTileDao.getTileMatrices();
        // With no tile matrices, the pyramid carries only the bounds.
        if (tileMatrices.isEmpty()){
            return tilePyramidBuilder.pyramid();
        }
        TileMatrix tileMatrix = tileMatrices.get(0);
        // Tile size is taken from the first matrix and the grid count from the number of matrices,
        // so every level is described with that first size.
        tilePyramidBuilder.tileSize((int)tileMatrix.getTileWidth(),(int)tileMatrix.getTileHeight());
        tilePyramidBuilder.grids(tileMatrices.size());
        return tilePyramidBuilder.pyramid();
    }
}
