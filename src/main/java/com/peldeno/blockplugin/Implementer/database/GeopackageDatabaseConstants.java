/*
 * Holds only string constants that name GeoPackage columns and tables; the class has no behaviour.
 * ID and FID are the join keys that the table migration in GeopackagaDatabaseHelper uses for
 * attribute and feature tables respectively.
 */
package com.peldeno.blockplugin.Implementer.database;

public class GeopackageDatabaseConstants {

    public static final String attributes = "attributes";
    /**
     * This is the join key used when refilling rebuilt attribute tables, so each attribute table
     * that passes through that migration needs a column with this name.
     */
    public static final String ID = "ID";
    /**
     * This is the join key for rebuilt feature tables. It differs from fid below only in letter
     * case, and SQLite matches column names without regard to case, so within one table both refer
     * to the same column.
     */
    public static final String FID = "FID";
    public static final String DATETIME = "DateTime";
    public static final String STATIONTYPE = "StationType";
    public static final String STATIONID = "StationID";
    public static final String LONGITUDE = "Longitude";
    public static final String LATITUDE = "Latitude";
    public static final String ALTITUDE = "Altitude";
    public static final String B_CODE = "B_Code";
    public static final String B_POINT_NAME = "B_Point_name";
    public static final String BACKSIGNANGLE = "BackSignAngle";
    public static final String AZIMUTH = "Azimuth";
    public static final String DISTANCE = "Distance";
    public static final String HEIGHT_OF_ANTENNA = "HeightOfAntenna";
    public static final String TYPE_OF_ANTENNA = "TypeOfAntenna";
    public static final String TYPE_OF_DIFF = "TypeOfDiff";
    public static final String HRMS = "HRMS";
    public static final String VRMS = "Vrms";
    public static final String SATINVIEW = "SatInView";
    public static final String SATINLOCK = "SatInLock";
    public static final String AGE_OF_DIFF = "AgeOfDiff";
    public static final String PDOP = "PDOP";
    public static final String HDOP = "HDOP";
    public static final String VDOP = "VDOP";
    public static final String UTCDATE = "UTCDate";
    public static final String UTCTIME = "UTCTime";
    public static final String JCODE = "JCode";
    /**
     * The constant name is spelled DESCRIPTIOM while its value is Description; code must refer to
     * it by the name as it stands.
     */
    public static final String DESCRIPTIOM = "Description";
    public static final String EAST = "East";
    public static final String NORTH = "North";
    public static final String POINT_NAME = "PointName";
    public static final String DEVICEHIGH = "DeviceHigh";
    public static final String REDUCTION_DHA = "ReductionDha";
    public static final String TARGETHIGH = "TargetHigh";
    public static final String HA = "HA";
    public static final String VA = "VA";
    public static final String SD = "SD";
    public static final String N = "N";
    public static final String E = "E";
    public static final String Z = "Z";
    public static final String HD = "HD";
    public static final String VD = "VD";
    public static final String DN = "dN";
    public static final String DE = "dE";
    public static final String DZ = "dZ";
    public static final String Y = "Y";
    public static final String X = "X";
    /**
     * CODE and code hold Code and code. As SQLite column names these are equal, so one table
     * cannot define both.
     */
    public static final String CODE = "Code";
    public static final String code = "code";
    public static final String SPACE_DISTANCE = "SpaceDistance";
    public static final String HIGH = "High";
    /**
     * The names carry GEOM but the values do not: these hold geo_x, geo_y and geo_z.
     */
    public static final String GEOM_X = "geo_x";
    public static final String GEOM_Y = "geo_y";
    public static final String GEOM_Z = "geo_z";
    /**
     * TYPE and type follow the same case rule as CODE and code and name the same SQLite column.
     */
    public static final String TYPE = "Type";
    public static final String type = "type";
    public static final String OFFSET1 = "Offset1";
    public static final String MILEAGE1 = "Mileage1";
    public static final String VELOCITY = "Velocity";
    public static final String LOCALTIME = "LocalTime";
    public static final String LOCALDATE = "LocalDate";
    public static final String southMapType = "southMapType";
    public static final String relevanceFid = "relevance_fid";
    public static final String southMapJCode = "southMapJCode";
    public static final String southMapRealJCode = "southMapRealJCode";
    public static final String southMapColor = "southMapColor";
    public static final String southMapConnectPoint = "southMapConnectPoint";
    /**
     * These values are shorter than their constant names: allowHight holds allowH and ultraHight
     * holds ultraH.
     */
    public static final String allowHight = "allowH";
    public static final String ultraHight = "ultraH";
    public static final String vido = "vido";
    public static final String fid = "fid";
    public static final String geometry = "geometry";
    public static final String tunnel_mileage = "tunnel_mileage";
    public static final String tunnelX = "tunnelX";
    public static final String tunnelY = "tunnelY";
    public static final String tunnel_elevation = "tunnel_elevation_design";
    public static final String in_air = "in_air";
    public static final String tunnel_V_shift = "tunnel_V_shift";
    public static final String tunnel_H_shift = "tunnel_H_shift";
    public static final String tunnel_value = "tunnel_value";
    public static final String tunnel_deviation = "tunnel_deviation";
    public static final String relevanceLayerType = "relevance_layer_type";
    /**
     * This holds datetime, which SQLite treats as the same column name as DATETIME's DateTime.
     */
    public static final String datetime = "datetime";
    public static final String layer = "layer";
    public static final String scale = "scale";
    public static final String IDS = "ids";
    public static final String name = "name";
    public static final String image = "image";
    public static final String radio = "radio";
    public static final String text = "text";
    /**
     * From here on the constants are table names, not column names, and every one ends in _T or
     * Table. LINE_TABLE holds Line_T and LineTable holds LineTable, which are two distinct tables
     * despite the similar constant names.
     */
    public static final String HANDSUPTable="HandsUp_T";
    public static final String MapCodePointTable="MapCodePointTable";
    public static final String POLYGON_TABLE="Polygon_T";
    public static final String MARK_TABLE="Mark_T";
    public static final String POINT_TABLE="Point_T";
    public static final String LINE_TABLE="Line_T";
    public static final String AirportTable="Airport_T";
    public static final String ETSTable="ETSTable";
    public static final String GNSSTable="GNSSTable";
    public static final String CodeTable="CodeTable";
    public static final String TUNNELTable="TunnelTable";
    public static final String LineTable="LineTable";
    public static final String SurveyTable="SurveyTable";
    public static final String STAKEOUTTable="StakeOutTable";
    public static final String TransversaTable="transversaTable";
    public static final String ETSSTATIONTABLE="ETSStationTable";
}
