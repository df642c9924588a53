package com.peldeno.bean;

import java.util.List;

/**
 * The raw inputs of a free station reduction, as FreedomStationReductionActivity saves them with
 * Gson (saveOriginalData) and reads them back for a replay: station A at index 0, B at index 1.
 * The field names are the JSON keys, so they must stay the same on both sides.
 */
public class OriginalDataBean {

    private List<StationData> stationDataList;

    public OriginalDataBean(List<StationData> stationDataList) {
        this.stationDataList = stationDataList;
    }

    public List<StationData> getStationDataList() {
        return stationDataList;
    }

    /**
     * One station: its own point, its sight to the common point C (pointC and etsData), the
     * points surveyed from it and its back point. type is not written by the constructor and
     * stays 0.
     */
    public static class StationData {
        private int type;
        private String pointName;
        private String stationId;
        private double n;
        private double e;
        private double z;
        private SurveyData pointC;
        private ETSData etsData;
        private List<SurveyData> surveyDataList;
        private BackStationData backStationData;

        public StationData(String pointName, String stationId, double n, double e, double z, SurveyData pointC,
                           ETSData etsData, List<SurveyData> surveyDataList, BackStationData backStationData) {
            this.pointName = pointName;
            this.stationId = stationId;
            this.n = n;
            this.e = e;
            this.z = z;
            this.pointC = pointC;
            this.etsData = etsData;
            this.surveyDataList = surveyDataList;
            this.backStationData = backStationData;
        }

        public int getType() {
            return type;
        }

        public String getPointName() {
            return pointName;
        }

        public String getStationId() {
            return stationId;
        }

        public double getN() {
            return n;
        }

        public double getE() {
            return e;
        }

        public double getZ() {
            return z;
        }

        public SurveyData getPointC() {
            return pointC;
        }

        public ETSData getEtsData() {
            return etsData;
        }

        public List<SurveyData> getSurveyDataList() {
            return surveyDataList;
        }

        public BackStationData getBackStationData() {
            return backStationData;
        }

        /**
         * A surveyed point with its coordinates. type is not written by the constructor and
         * stays 0.
         */
        public static class SurveyData {
            private int type;
            private int fid;
            private String pointName;
            private double geo_x;
            private double geo_y;
            private double geo_z;

            public SurveyData(int fid, String pointName, double geo_x, double geo_y, double geo_z) {
                this.fid = fid;
                this.pointName = pointName;
                this.geo_x = geo_x;
                this.geo_y = geo_y;
                this.geo_z = geo_z;
            }

            public int getType() {
                return type;
            }

            public int getFid() {
                return fid;
            }

            public String getPointName() {
                return pointName;
            }

            public double getGeo_x() {
                return geo_x;
            }

            public double getGeo_y() {
                return geo_y;
            }

            public double getGeo_z() {
                return geo_z;
            }
        }

        /**
         * The station's back point row; the two angles are kept as the text the table holds.
         */
        public static class BackStationData {
            private String pointName;
            private String stationId;
            private double n;
            private double e;
            private double z;
            private String backSignAngle;
            private String reductionDha;

            public BackStationData(String pointName, String stationId, double n, double e, double z,
                                   String backSignAngle, String reductionDha) {
                this.pointName = pointName;
                this.stationId = stationId;
                this.n = n;
                this.e = e;
                this.z = z;
                this.backSignAngle = backSignAngle;
                this.reductionDha = reductionDha;
            }

            public String getPointName() {
                return pointName;
            }

            public String getStationId() {
                return stationId;
            }

            public double getN() {
                return n;
            }

            public double getE() {
                return e;
            }

            public double getZ() {
                return z;
            }

            public String getBackSignAngle() {
                return backSignAngle;
            }

            public String getReductionDha() {
                return reductionDha;
            }
        }

        /**
         * One observation of the ETS table: angles, distances and target height.
         */
        public static class ETSData {
            private int fid;
            private String stationId;
            private double ha;
            private double va;
            private double sd;
            private double hd;
            private double vd;
            private double targetHigh;

            public ETSData(int fid, String stationId, double ha, double va, double sd, double hd, double vd,
                           double targetHigh) {
                this.fid = fid;
                this.stationId = stationId;
                this.ha = ha;
                this.va = va;
                this.sd = sd;
                this.hd = hd;
                this.vd = vd;
                this.targetHigh = targetHigh;
            }

            public int getFid() {
                return fid;
            }

            public String getStationId() {
                return stationId;
            }

            public double getHA() {
                return ha;
            }

            public double getVA() {
                return va;
            }

            public double getSD() {
                return sd;
            }

            public double getHD() {
                return hd;
            }

            public double getVD() {
                return vd;
            }

            public double getTargeHigh() {
                return targetHigh;
            }
        }
    }
}
