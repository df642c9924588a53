package com.peldeno.event;

/**
 * Events of the station reductions.
 */
public class ReduceEvent {

    /**
     * A reduced point: its feature id and its transformed coordinate. Both JTS packages the
     * callers use are accepted; the coordinate is kept in the org.locationtech form.
     */
    public static class TransformatEvent {
        private long fid;
        private org.locationtech.jts.geom.Coordinate coordinate;

        public TransformatEvent(long fid, org.locationtech.jts.geom.Coordinate coordinate) {
            this.fid = fid;
            this.coordinate = coordinate;
        }

        public TransformatEvent(long fid, com.vividsolutions.jts.geom.Coordinate coordinate) {
            this.fid = fid;
            this.coordinate = coordinate == null ? null
                    : new org.locationtech.jts.geom.Coordinate(coordinate.x, coordinate.y, coordinate.z);
        }

        public long getFid() {
            return fid;
        }

        public org.locationtech.jts.geom.Coordinate getCoordinate() {
            return coordinate;
        }
    }
}
